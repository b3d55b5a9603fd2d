/*
 * Binds views from the layout to fields of GuideDHCPActivity and sends clicks on three of them to
 * its onClick. The constructor finds each view by id in the source view, which defaults to the
 * window's decor view, and fails through Utils when a required view is missing or has the wrong
 * type. It keeps the clickable views so unbind can remove their listeners. unbind nulls the
 * target's fields and may run only once.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideDHCP;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class GuideDHCPActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private GuideDHCPActivity target;

  private View btnBackView;

  private View nextBtnView;

  private View otherModeView;

  public GuideDHCPActivity_ViewBinding(GuideDHCPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideDHCPActivity_ViewBinding(final GuideDHCPActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, then forwards
    // the view so its id picks the action in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step, with no saved reference.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_guide_next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.setting_guide_next_btn, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_guide_other_mode, "field 'mOtherMode' and method 'onClick'");
    target.mOtherMode = Utils.castView(view, R.id.setting_guide_other_mode, "field 'mOtherMode'", TextView.class);
    otherModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTips = Utils.findRequiredViewAsType(source, R.id.dhcp_tips, "field 'mTips'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideDHCPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mNextBtn = null;
    target.mOtherMode = null;
    target.mTips = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // classes.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    otherModeView.setOnClickListener(null);
    otherModeView = null;
  }
}
