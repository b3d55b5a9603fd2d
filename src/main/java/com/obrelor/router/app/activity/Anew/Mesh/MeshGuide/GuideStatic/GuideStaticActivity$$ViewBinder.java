/*
 * Connects the static-IP guide screen's views to its activity fields and sends their events to the
 * activity. bind finds each required view by id in the source and casts it into the matching
 * field. It adds debounced click listeners to the back and Next buttons, which forward to onClick,
 * and text watchers to the IP, mask, gateway and first DNS fields, which forward to
 * afterTextChanged. unbind sets every field that bind filled back to null. bind has to run before
 * the activity reads any of these fields.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideStatic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;
import com.obrelor.old.router.view.CleanableEditText;

public class GuideStaticActivity$$ViewBinder<T extends com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideStatic.GuideStaticActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id. The description string names the field
    // and method that need the view, so that failure can point to them.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    // castView converts the view to the field's declared type, ImageButton, so a layout view of
    // another type fails here instead of at first use.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener ignores taps that come right after a handled one, which keeps a
    // double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSave and headerTitle are bound without listeners, and the activity only sets their
    // visibility and text.
    target.tvSave = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
    target.headerTitle = finder.castView(finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    // The view is kept in a local so the same instance receives both the field assignment and the
    // text watcher.
    view = finder.findRequiredView(source, R.id.mesh_guide_static_ip, "field 'mSettingGuideStaticIp' and method 'afterTextChanged'");
    target.mSettingGuideStaticIp = finder.castView(view, R.id.mesh_guide_static_ip, "field 'mSettingGuideStaticIp'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // TextWatcher needs all three callbacks, so the before and during callbacks are left empty.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only the after-change callback is forwarded. The activity ignores the Editable and
        // re-reads all four watched fields.
        target.afterTextChanged(p0);
      }
    });
    // The mask, gateway and DNS1 fields get the same field-plus-watcher wiring as the IP field.
    view = finder.findRequiredView(source, R.id.mesh_guide_static_mask, "field 'mSettingGuideStaticMask' and method 'afterTextChanged'");
    target.mSettingGuideStaticMask = finder.castView(view, R.id.mesh_guide_static_mask, "field 'mSettingGuideStaticMask'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_guide_static_gateway, "field 'mSettingGuideStaticGateway' and method 'afterTextChanged'");
    target.mSettingGuideStaticGateway = finder.castView(view, R.id.mesh_guide_static_gateway, "field 'mSettingGuideStaticGateway'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_guide_static_dns1, "field 'mSettingGuideStaticDns1' and method 'afterTextChanged'");
    target.mSettingGuideStaticDns1 = finder.castView(view, R.id.mesh_guide_static_dns1, "field 'mSettingGuideStaticDns1'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    });
    // DNS2 gets no watcher, so editing it never changes whether Next is enabled.
    target.mSettingGuideStaticDns2 = finder.castView(finder.findRequiredView(source, R.id.mesh_guide_static_dns2, "field 'mSettingGuideStaticDns2'"), R.id.mesh_guide_static_dns2, "field 'mSettingGuideStaticDns2'");
    // Next shares onClick with the back button, and the activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.setting_guide_next_btn, "field 'mSeetingGuideNextBtn' and method 'onClick'");
    target.mSeetingGuideNextBtn = finder.castView(view, R.id.setting_guide_next_btn, "field 'mSeetingGuideNextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mOtherMode and mStaticTip are only bound here. The activity sets their text, and for
    // mOtherMode also its link behaviour.
    target.mOtherMode = finder.castView(finder.findRequiredView(source, R.id.setting_guide_other_mode, "field 'mOtherMode'"), R.id.setting_guide_other_mode, "field 'mOtherMode'");
    target.mStaticTip = finder.castView(finder.findRequiredView(source, R.id.mesh_guide_staticip_tip, "field 'mStaticTip'"), R.id.mesh_guide_staticip_tip, "field 'mStaticTip'");
  }

  @Override
  public void unbind(T target) {
    // unbind only clears the fields. The listeners attached in bind stay on the views.
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mSettingGuideStaticIp = null;
    target.mSettingGuideStaticMask = null;
    target.mSettingGuideStaticGateway = null;
    target.mSettingGuideStaticDns1 = null;
    target.mSettingGuideStaticDns2 = null;
    target.mSeetingGuideNextBtn = null;
    target.mOtherMode = null;
    target.mStaticTip = null;
  }
}
