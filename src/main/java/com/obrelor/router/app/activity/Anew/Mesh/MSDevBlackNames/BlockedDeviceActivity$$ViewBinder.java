/*
 * Copies three title-bar views from the inflated layout into the activity's fields when bind runs,
 * and clears them in unbind. Each lookup uses findRequiredView, so a layout missing one of these
 * ids makes bind throw rather than leave a field null.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MSDevBlackNames;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class BlockedDeviceActivity$$ViewBinder<T extends BlockedDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivGrayBack = finder.castView((View) finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack'"), R.id.iv_gray_back, "field 'ivGrayBack'");
    target.tvTitleName = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'");
    target.tvBarMenu = finder.castView((View) finder.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu'"), R.id.tv_bar_menu, "field 'tvBarMenu'");
  }

  /**
   * Nulls the three fields so the activity stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
  }
}
