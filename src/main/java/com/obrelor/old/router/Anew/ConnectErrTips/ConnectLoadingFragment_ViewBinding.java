/*
 * Binds the loading image view by id from the given root view into the fragment's mLoading, and
 * clears it and the fragment reference on unbind.
 */
package com.obrelor.old.router.Anew.ConnectErrTips;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ConnectLoadingFragment_ViewBinding implements Unbinder {
  private ConnectLoadingFragment target;

  public ConnectLoadingFragment_ViewBinding(ConnectLoadingFragment target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.id_connect_loading, "field 'mLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConnectLoadingFragment target = this.target;
    // Throws on a repeated unbind, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
  }
}
