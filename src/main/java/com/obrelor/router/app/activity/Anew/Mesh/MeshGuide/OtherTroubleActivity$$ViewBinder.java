/*
 * Connects the troubleshooting screen's six view fields to the views in its layout by id and fails
 * at once if any is missing. Unlike the DHCP binder it sets no click listeners; the activity
 * attaches those itself after binding. unbind clears the same six fields.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class OtherTroubleActivity$$ViewBinder<T extends OtherTroubleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is bound only as a field; its tap handling comes from the activity's
    // initViews.
    view = finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack'");
    target.ivGrayBack = finder.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu'");
    target.tvBarMenu = finder.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'");
    view = finder.findRequiredView(source, R.id.mesh_static_trouble_title, "field 'meshStaticTroubleTitle'");
    target.meshStaticTroubleTitle = finder.castView(view, R.id.mesh_static_trouble_title, "field 'meshStaticTroubleTitle'");
    view = finder.findRequiredView(source, R.id.static_trouble_reason, "field 'staticTroubleReason'");
    target.staticTroubleReason = finder.castView(view, R.id.static_trouble_reason, "field 'staticTroubleReason'");
    view = finder.findRequiredView(source, R.id.mesh_static_trouble_try, "field 'mTry'");
    target.mTry = finder.castView(view, R.id.mesh_static_trouble_try, "field 'mTry'");
  }

  /**
   * Each field set in bind is nulled here, so the activity does not keep its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.meshStaticTroubleTitle = null;
    target.staticTroubleReason = null;
    target.mTry = null;
  }
}
