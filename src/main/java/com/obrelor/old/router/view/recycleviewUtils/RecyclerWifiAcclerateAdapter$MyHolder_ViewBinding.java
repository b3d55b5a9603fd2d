/*
 * Fills a MyHolder's four view fields, including a RotateImageView, from a wifi acceleration item
 * view, and clears them on unbind.
 */
package com.obrelor.old.router.view.recycleviewUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.RotateImageView;

public class RecyclerWifiAcclerateAdapter$MyHolder_ViewBinding implements Unbinder {
  private RecyclerWifiAcclerateAdapter.MyHolder target;

  public RecyclerWifiAcclerateAdapter$MyHolder_ViewBinding(RecyclerWifiAcclerateAdapter.MyHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw an error that names the
    // field from the quoted string.
    target.mRotateImageView = Utils.findRequiredViewAsType(source, R.id.wif_acclerate_rotate_view, "field 'mRotateImageView'", RotateImageView.class);
    target.mCheckName = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_tv_check_name, "field 'mCheckName'", TextView.class);
    target.mCheckDone = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_tv_check_done, "field 'mCheckDone'", TextView.class);
    target.mCheckImageView = Utils.findRequiredViewAsType(source, R.id.wifi_acclerate_iv_check, "field 'mCheckImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecyclerWifiAcclerateAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the check above and throws instead of
    // clearing the fields twice.
    this.target = null;

    target.mRotateImageView = null;
    target.mCheckName = null;
    target.mCheckDone = null;
    target.mCheckImageView = null;
  }
}
