/*
 * Attaches the four views of one firmware list row (node type icon, location, current version and
 * new-version label) to a FirmwareAdapter.ViewHolder, and nulls them again on unbind.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.FirmwareUpdate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class FirmwareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FirmwareAdapter.ViewHolder target;

  public FirmwareAdapter$ViewHolder_ViewBinding(FirmwareAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of another type fails here, and the quoted
    // field name labels the error.
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_node_type, "field 'mIvType'", ImageView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_node_location, "field 'mTvLocation'", TextView.class);
    target.mTvVer = Utils.findRequiredViewAsType(source, R.id.tv_node_ver, "field 'mTvVer'", TextView.class);
    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_node_new, "field 'mTvNew'", TextView.class);
  }

  @Override
  public void unbind() {
    FirmwareAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call throws instead of running twice.
    this.target = null;

    target.mIvType = null;
    target.mTvLocation = null;
    target.mTvVer = null;
    target.mTvNew = null;
  }
}
