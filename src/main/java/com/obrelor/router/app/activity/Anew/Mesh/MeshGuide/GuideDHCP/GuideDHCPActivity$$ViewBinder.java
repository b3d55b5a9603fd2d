/*
 * Connects the DHCP guide screen's view fields to the views in its layout and wires its click
 * handlers. bind looks up six required views by id, casts each into its field on the target, and
 * hooks the back and next buttons to the target's single onClick, which tells them apart by view
 * id. unbind clears the same six fields so the screen no longer holds its views.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideDHCP;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

public class GuideDHCPActivity$$ViewBinder<T extends GuideDHCPActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // A debouncing listener drops a click that comes too soon after the previous one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.setting_guide_next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = finder.castView(view, R.id.setting_guide_next_btn, "field 'mNextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_guide_other_mode, "field 'mOtherMode'");
    target.mOtherMode = finder.castView(view, R.id.setting_guide_other_mode, "field 'mOtherMode'");
    view = finder.findRequiredView(source, R.id.dhcp_tips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.dhcp_tips, "field 'mTips'");
  }

  /**
   * Must null every field that bind set; a field added to bind but left out here would keep its
   * view referenced.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mNextBtn = null;
    target.mOtherMode = null;
    target.mTips = null;
  }
}
