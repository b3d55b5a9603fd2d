/*
 * Binds the fragment's router list RecyclerView from the given root view when constructed, and
 * unbind drops both that view reference and the binding's own hold on the fragment.
 */
package com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class LocalRoutersFragment_ViewBinding implements Unbinder {
  private LocalRoutersFragment target;

  public LocalRoutersFragment_ViewBinding(LocalRoutersFragment target, View source) {
    this.target = target;

    target.rlvRouters = Utils.findRequiredViewAsType(source, R.id.rlv_routers, "field 'rlvRouters'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalRoutersFragment target = this.target;
    // A second unbind call fails here, because the first call already set the stored target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvRouters = null;
  }
}
