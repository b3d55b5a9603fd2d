/*
 * Binds TimeLimitInfoActivity's back icon, title, text menu and add button into its fields by
 * resource id, and sets them to null on unbind.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class TimeLimitInfoActivity$$ViewBinder<T extends TimeLimitInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout missing one of these ids fails binding with that field's
   * name in the message. The activity must set its content view first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack'");
    target.ivGrayBack = finder.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu'");
    target.tvBarMenu = finder.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'");
    view = finder.findRequiredView(source, R.id.btn_time_add, "field 'btnTimeAdd'");
    target.btnTimeAdd = finder.castView(view, R.id.btn_time_add, "field 'btnTimeAdd'");
  }

  /**
   * Clears all four fields so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.btnTimeAdd = null;
  }
}
