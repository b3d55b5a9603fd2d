/*
 * Looks up the seven child views of one blacklist row inside the given row view and stores them in
 * the holder's fields, then clears them again on unbind. The constructor must run before the
 * holder's fields are read, and unbind may run only once for each binding.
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

public class DevBlackNameAdapter$BlackNameHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private DevBlackNameAdapter.BlackNameHolder target;

  @UiThread
  public DevBlackNameAdapter$BlackNameHolder_ViewBinding(DevBlackNameAdapter.BlackNameHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception if the id is absent from the row layout. The quoted text
    // names the field in that error.
    target.devBlackItemIcon = Utils.findRequiredViewAsType(source, R.id.dev_black_item_icon, "field 'devBlackItemIcon'", ImageView.class);
    target.devBlackItemName = Utils.findRequiredViewAsType(source, R.id.dev_black_item_name, "field 'devBlackItemName'", TextView.class);
    target.devBlackItemMac = Utils.findRequiredViewAsType(source, R.id.dev_black_item_mac, "field 'devBlackItemMac'", TextView.class);
    target.devBlackItemRemove = Utils.findRequiredViewAsType(source, R.id.dev_black_item_remove, "field 'devBlackItemRemove'", Button.class);
    // These two are kept as plain View, so no cast to a narrower type is checked.
    target.blackListItemLong = Utils.findRequiredView(source, R.id.black_list_item_long, "field 'blackListItemLong'");
    target.blackListItemShort = Utils.findRequiredView(source, R.id.black_list_item_short, "field 'blackListItemShort'");
    target.mOtherName = Utils.findRequiredViewAsType(source, R.id.dev_other_name, "field 'mOtherName'", TextView.class);
  }

  @Override
  public void unbind() {
    DevBlackNameAdapter.BlackNameHolder target = this.target;
    // The field is copied to a local and nulled before the views are cleared, so a repeated unbind
    // call throws instead of clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devBlackItemIcon = null;
    target.devBlackItemName = null;
    target.devBlackItemMac = null;
    target.devBlackItemRemove = null;
    target.blackListItemLong = null;
    target.blackListItemShort = null;
    target.mOtherName = null;
  }
}
