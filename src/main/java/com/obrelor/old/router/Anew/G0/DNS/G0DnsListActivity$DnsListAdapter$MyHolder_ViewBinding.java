/*
 * Binds the two text views of one WAN list row holder by resource id and clears them again on
 * unbind, so the row's name and DNS-type labels exist only while bound.
 */
package com.obrelor.old.router.Anew.G0.DNS;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class G0DnsListActivity$DnsListAdapter$MyHolder_ViewBinding implements Unbinder {
  private G0DnsListActivity.DnsListAdapter.MyHolder target;

  public G0DnsListActivity$DnsListAdapter$MyHolder_ViewBinding(
      G0DnsListActivity.DnsListAdapter.MyHolder target, View source) {
    this.target = target;

    target.itemWanName = Utils.findRequiredViewAsType(source, R.id.item_wan_name, "field 'itemWanName'", TextView.class);
    target.itemTypeWan = Utils.findRequiredViewAsType(source, R.id.item_type_wan, "field 'itemTypeWan'", TextView.class);
  }

  @Override
  public void unbind() {
    G0DnsListActivity.DnsListAdapter.MyHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemWanName = null;
    target.itemTypeWan = null;
  }
}
