/*
 * Resolves the four child views of a router-list row from the given view into the holder's fields
 * and clears them on unbind. A missing id or a wrong view class stops construction with an
 * exception naming the field.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class LocalRouterAdapter$LocalRouterHolder_ViewBinding implements Unbinder {
  private LocalRouterAdapter.LocalRouterHolder target;

  @UiThread
  public LocalRouterAdapter$LocalRouterHolder_ViewBinding(
      LocalRouterAdapter.LocalRouterHolder target, View source) {
    this.target = target;

    target.itemIvNew = Utils.findRequiredViewAsType(source, R.id.item_iv_new, "field 'itemIvNew'", ImageView.class);
    target.itemIvIcon = Utils.findRequiredViewAsType(source, R.id.item_iv_icon, "field 'itemIvIcon'", ImageView.class);
    target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
    // This is the button that LocalRouterHolder attaches its click listener to right after
    // binding.
    target.itemBtnManage = Utils.findRequiredViewAsType(source, R.id.item_btn_manage, "field 'itemBtnManage'", Button.class);
  }

  @Override
  public void unbind() {
    LocalRouterAdapter.LocalRouterHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIvNew = null;
    target.itemIvIcon = null;
    target.itemTvName = null;
    target.itemBtnManage = null;
  }
}
