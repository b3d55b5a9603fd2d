/*
 * Binds the activity's views by id and routes clicks on the back icon and upgrade button to
 * UpdateControlActivity.onClick. The one-argument constructor uses the window's decor view as the
 * lookup root. The two-argument one looks up each required view, casting it to its field type. It
 * keeps the two clickable views so unbind can clear their listeners. unbind nulls every bound
 * field and may succeed only once.
 */
package com.obrelor.old.router.Anew.Mesh.MeshUpdate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class UpdateControlActivity_ViewBinding implements Unbinder {
  private UpdateControlActivity target;

  private View ivGrayBackView;

  private View btnUpgradeView;

  public UpdateControlActivity_ViewBinding(UpdateControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateControlActivity_ViewBinding(final UpdateControlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    ivGrayBackView = view;
    // ButterKnife's DebouncingOnClickListener filters repeated taps before it calls doClick, which
    // forwards the view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.rvDevVersionList = Utils.findRequiredViewAsType(source, R.id.rv_dev_version_list, "field 'rvDevVersionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btnUpgrade' and method 'onClick'");
    target.btnUpgrade = Utils.castView(view, R.id.btn_upgrade, "field 'btnUpgrade'", Button.class);
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateControlActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.rvDevVersionList = null;
    target.btnUpgrade = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
  }
}
