/*
 * Connects the activity's annotated view fields and click handler to views found under a root
 * view, and later releases them. Lookups by id fail with an exception if a view is missing or has
 * the wrong type. The three clickable views (back, next and other mode) get debouncing listeners
 * that all forward to target.onClick. These views are kept in fields so unbind can remove their
 * listeners. unbind clears every bound field on the activity and works only once.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;

public class SettingGuideStaticActivity_ViewBinding implements Unbinder {
  private SettingGuideStaticActivity target;

  private View view7f0900bc;

  private View view7f0903fb;

  private View view7f0903fc;

  /**
   * Searches the decor view of the activity's window, so setContentView must have run first, as it
   * does in onCreate before ButterKnife.bind.
   */
  public SettingGuideStaticActivity_ViewBinding(SettingGuideStaticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingGuideStaticActivity_ViewBinding(final SettingGuideStaticActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view7f0900bc = view;
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mSettingGuideStaticIp = Utils.findRequiredViewAsType(source, R.id.id_setting_guide_static_ip, "field 'mSettingGuideStaticIp'", CleanableEditText.class);
    target.mSettingGuideStaticMask = Utils.findRequiredViewAsType(source, R.id.id_setting_guide_static_mask, "field 'mSettingGuideStaticMask'", CleanableEditText.class);
    target.mSettingGuideStaticGateway = Utils.findRequiredViewAsType(source, R.id.id_setting_guide_static_gateway, "field 'mSettingGuideStaticGateway'", CleanableEditText.class);
    target.mSettingGuideStaticDns1 = Utils.findRequiredViewAsType(source, R.id.id_setting_guide_static_dns1, "field 'mSettingGuideStaticDns1'", CleanableEditText.class);
    target.mSettingGuideStaticDns2 = Utils.findRequiredViewAsType(source, R.id.id_setting_guide_static_dns2, "field 'mSettingGuideStaticDns2'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.id_seeting_guide_next_btn, "field 'mSeetingGuideNextBtn' and method 'onClick'");
    target.mSeetingGuideNextBtn = Utils.castView(view, R.id.id_seeting_guide_next_btn, "field 'mSeetingGuideNextBtn'", Button.class);
    view7f0903fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_seeting_guide_other_mode, "field 'mSeetingGuideOtherMode' and method 'onClick'");
    target.mSeetingGuideOtherMode = Utils.castView(view, R.id.id_seeting_guide_other_mode, "field 'mSeetingGuideOtherMode'", TextView.class);
    view7f0903fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.id_setting_guide_mode_tip, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingGuideStaticActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mSettingGuideStaticIp = null;
    target.mSettingGuideStaticMask = null;
    target.mSettingGuideStaticGateway = null;
    target.mSettingGuideStaticDns1 = null;
    target.mSettingGuideStaticDns2 = null;
    target.mSeetingGuideNextBtn = null;
    target.mSeetingGuideOtherMode = null;
    target.tip = null;

    // Removing the listeners drops the views' references to the activity through the click
    // handlers.
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
    view7f0903fc.setOnClickListener(null);
    view7f0903fc = null;
  }
}
