/*
 * Connects the seven views of the select-device screen to fields of the activity, and disconnects
 * them again. bind looks up each view by its resource id in source through the Finder, casts it to
 * the field's type and stores it on target. unbind sets the same seven fields back to null, so the
 * activity holds no view references afterwards. No click handling is attached here; the activity
 * registers its own listeners after binding.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class SelectDeviceActivity$$ViewBinder<T extends SelectDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every id here
    // must exist in the bound layout; the quoted text names the field in that failure's message.
    view = finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack'");
    target.ivGrayBack = finder.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu'");
    target.tvBarMenu = finder.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'");
    view = finder.findRequiredView(source, R.id.select_dev_list, "field 'selectDevList'");
    target.selectDevList = finder.castView(view, R.id.select_dev_list, "field 'selectDevList'");
    view = finder.findRequiredView(source, R.id.select_dev_layout, "field 'selectDevLayout'");
    target.selectDevLayout = finder.castView(view, R.id.select_dev_layout, "field 'selectDevLayout'");
    view = finder.findRequiredView(source, R.id.select_no_dev_layout, "field 'selectNoDevLayout'");
    target.selectNoDevLayout = finder.castView(view, R.id.select_no_dev_layout, "field 'selectNoDevLayout'");
    view = finder.findRequiredView(source, R.id.select_online_num, "field 'selectOnlineNum'");
    target.selectOnlineNum = finder.castView(view, R.id.select_online_num, "field 'selectOnlineNum'");
  }

  @Override
  public void unbind(T target) {
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.selectDevList = null;
    target.selectDevLayout = null;
    target.selectNoDevLayout = null;
    target.selectOnlineNum = null;
  }
}
