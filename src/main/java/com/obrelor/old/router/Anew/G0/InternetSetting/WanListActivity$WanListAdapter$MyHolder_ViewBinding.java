/*
 * Generated ButterKnife binder for one WAN list row: the constructor looks up the row's name and
 * type TextViews in the inflated item view and stores them in the holder. unbind() clears both
 * holder fields again.
 */
package com.obrelor.old.router.Anew.G0.InternetSetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class WanListActivity$WanListAdapter$MyHolder_ViewBinding implements Unbinder {
  private WanListActivity.WanListAdapter.MyHolder target;

  public WanListActivity$WanListAdapter$MyHolder_ViewBinding(WanListActivity.WanListAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.itemWanName = Utils.findRequiredViewAsType(source, R.id.item_wan_name, "field 'itemWanName'", TextView.class);
    target.itemTypeWan = Utils.findRequiredViewAsType(source, R.id.item_type_wan, "field 'itemTypeWan'", TextView.class);
  }

  @Override
  public void unbind() {
    WanListActivity.WanListAdapter.MyHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemWanName = null;
    target.itemTypeWan = null;
  }
}
