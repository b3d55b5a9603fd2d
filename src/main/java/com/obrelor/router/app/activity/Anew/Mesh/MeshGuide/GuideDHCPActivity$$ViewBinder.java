/*
 * Connects the six views of the DHCP guide screen to fields of GuideDHCPActivity and disconnects
 * them again. bind finds each view by id in source, casts it and stores it on target, and for the
 * next button it also installs the click listener. unbind nulls the six fields. Every lookup is
 * required, so each id must be present in the layout.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

public class GuideDHCPActivity$$ViewBinder<T extends GuideDHCPActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.setting_guide_next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = finder.castView(view, R.id.setting_guide_next_btn, "field 'mNextBtn'");
    // Clicks on the next button go through a debouncing listener to target.onClick, so clicks
    // repeated in quick succession do not each start the connect sequence.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_guide_other_mode, "field 'mOtherMode'");
    target.mOtherMode = finder.castView(view, R.id.setting_guide_other_mode, "field 'mOtherMode'");
    view = finder.findRequiredView(source, R.id.dhcp_tips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.dhcp_tips, "field 'mTips'");
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mNextBtn = null;
    target.mOtherMode = null;
    target.mTips = null;
  }
}
