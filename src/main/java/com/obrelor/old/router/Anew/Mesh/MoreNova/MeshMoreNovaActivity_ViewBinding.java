/*
 * Sets the activity's four view fields from its layout and clears them again on unbind. The
 * one-argument constructor searches under the window's decor view, and unbind may run only once
 * per binding.
 */
package com.obrelor.old.router.Anew.Mesh.MoreNova;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class MeshMoreNovaActivity_ViewBinding implements Unbinder {
  private MeshMoreNovaActivity target;

  @UiThread
  public MeshMoreNovaActivity_ViewBinding(MeshMoreNovaActivity target) {
    // Searching the whole window requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeshMoreNovaActivity_ViewBinding(MeshMoreNovaActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.rvMoreNovaList = Utils.findRequiredViewAsType(source, R.id.rv_more_nova_list, "field 'rvMoreNovaList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeshMoreNovaActivity target = this.target;
    // A second unbind fails here, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.rvMoreNovaList = null;
  }
}
