/*
 * Binds four views of a row for the unmanaged-router holder from its inflated view into the
 * holder's fields, and releases them on unbind.
 */
package com.obrelor.old.router.Anew.Mesh.MeshRouters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class RouterListAdapter$UnmanageRouterHolder_ViewBinding implements Unbinder {
  private RouterListAdapter.UnmanageRouterHolder target;

  @UiThread
  public RouterListAdapter$UnmanageRouterHolder_ViewBinding(
      RouterListAdapter.UnmanageRouterHolder target, View source) {
    this.target = target;

    target.itemIvNew = Utils.findRequiredViewAsType(source, R.id.item_iv_new, "field 'itemIvNew'", ImageView.class);
    target.itemIvIcon = Utils.findRequiredViewAsType(source, R.id.item_iv_icon, "field 'itemIvIcon'", ImageView.class);
    target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
    // The view at this ID must be a Button; any other widget class there makes the lookup throw.
    target.itemBtnManage = Utils.findRequiredViewAsType(source, R.id.item_btn_manage, "field 'itemBtnManage'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouterListAdapter.UnmanageRouterHolder target = this.target;
    // A binding unbinds once; the null target left by the first call marks it as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIvNew = null;
    target.itemIvIcon = null;
    target.itemTvName = null;
    target.itemBtnManage = null;
  }
}
