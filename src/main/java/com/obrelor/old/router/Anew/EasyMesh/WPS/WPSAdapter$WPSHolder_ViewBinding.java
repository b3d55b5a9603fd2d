/*
 * Binds a WPS list row holder to its views. The constructor looks up the node icon, alias, WPS and
 * WPS-time views in the row's view by id and stores them on the holder. unbind clears those fields
 * again so the row's views are released.
 */
package com.obrelor.old.router.Anew.EasyMesh.WPS;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class WPSAdapter$WPSHolder_ViewBinding implements Unbinder {
  private WPSAdapter.WPSHolder target;

  public WPSAdapter$WPSHolder_ViewBinding(WPSAdapter.WPSHolder target, View source) {
    this.target = target;

    target.mIvNode = Utils.findRequiredViewAsType(source, R.id.iv_node, "field 'mIvNode'", ImageView.class);
    target.mTvAlias = Utils.findRequiredViewAsType(source, R.id.tv_node_alias, "field 'mTvAlias'", TextView.class);
    target.mTvWps = Utils.findRequiredViewAsType(source, R.id.tv_wps, "field 'mTvWps'", TextView.class);
    target.mTvWpsTime = Utils.findRequiredViewAsType(source, R.id.tv_wps_time, "field 'mTvWpsTime'", TextView.class);
  }

  @Override
  public void unbind() {
    WPSAdapter.WPSHolder target = this.target;
    // A second unbind call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNode = null;
    target.mTvAlias = null;
    target.mTvWps = null;
    target.mTvWpsTime = null;
  }
}
