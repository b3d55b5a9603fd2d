/*
 * Binds the three views of a MoreNovaListAdapter row holder onto its fields by id, and unbind
 * clears those fields again. findRequiredViewAsType fails when a view is missing or has the wrong
 * type, naming the field in its message. A second unbind call throws IllegalStateException because
 * target is already null.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class MoreNovaListAdapter$MoreNovaListHolder_ViewBinding implements Unbinder {
  private MoreNovaListAdapter.MoreNovaListHolder target;

  public MoreNovaListAdapter$MoreNovaListHolder_ViewBinding(MoreNovaListAdapter.MoreNovaListHolder target,
      View source) {
    this.target = target;

    target.ivNovaMoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_node_type, "field 'ivNovaMoreIcon'", ImageView.class);
    target.tvNovaMoreLocation = Utils.findRequiredViewAsType(source, R.id.tv_node_location, "field 'tvNovaMoreLocation'", TextView.class);
    target.tvNovaMoreSn = Utils.findRequiredViewAsType(source, R.id.tv_nova_more_sn, "field 'tvNovaMoreSn'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreNovaListAdapter.MoreNovaListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what lets the check above catch repeated
    // unbinds.
    this.target = null;

    target.ivNovaMoreIcon = null;
    target.tvNovaMoreLocation = null;
    target.tvNovaMoreSn = null;
  }
}
