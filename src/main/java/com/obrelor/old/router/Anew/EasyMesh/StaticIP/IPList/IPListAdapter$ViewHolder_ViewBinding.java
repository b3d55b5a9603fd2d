/*
 * Binds and releases the five views of one static IP list row for ButterKnife. The constructor
 * looks up each view by id under the row's root view and stores it in the holder's fields. unbind
 * drops the stored holder and nulls those fields again, so it can succeed only once per binding.
 */
package com.obrelor.old.router.Anew.EasyMesh.StaticIP.IPList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class IPListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IPListAdapter.ViewHolder target;

  public IPListAdapter$ViewHolder_ViewBinding(IPListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvDevIcon = Utils.findRequiredViewAsType(source, R.id.iv_dev_icon, "field 'mIvDevIcon'", ImageView.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_dev_product, "field 'mTvProduct'", TextView.class);
    target.mTvDevAlias = Utils.findRequiredViewAsType(source, R.id.tv_dev_alias, "field 'mTvDevAlias'", TextView.class);
    target.mTvDevIp = Utils.findRequiredViewAsType(source, R.id.tv_dev_ip, "field 'mTvDevIp'", TextView.class);
    target.mTvDevMac = Utils.findRequiredViewAsType(source, R.id.tv_dev_mac, "field 'mTvDevMac'", TextView.class);
  }

  @Override
  public void unbind() {
    IPListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDevIcon = null;
    target.mTvProduct = null;
    target.mTvDevAlias = null;
    target.mTvDevIp = null;
    target.mTvDevMac = null;
  }
}
