/*
 * Attaches the six view fields of a port-forwarding row holder to the child views of its inflated
 * row, and detaches them again. The constructor finds each view by id in the row and casts it to
 * the field's type; Utils.findRequiredViewAsType throws if a view is missing or has the wrong
 * type, using the quoted field name in the message. unbind then sets every field back to null.
 */
package com.obrelor.old.router.Anew.EasyMesh.Port.PortList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class PortListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PortListAdapter.ViewHolder target;

  @UiThread
  public PortListAdapter$ViewHolder_ViewBinding(PortListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvDevIcon = Utils.findRequiredViewAsType(source, R.id.iv_dev_icon, "field 'mIvDevIcon'", ImageView.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_dev_product, "field 'mTvProduct'", TextView.class);
    target.mTvDevAlias = Utils.findRequiredViewAsType(source, R.id.tv_dev_alias, "field 'mTvDevAlias'", TextView.class);
    target.mTvDevIp = Utils.findRequiredViewAsType(source, R.id.tv_dev_ip, "field 'mTvDevIp'", TextView.class);
    target.mTvDevPort = Utils.findRequiredViewAsType(source, R.id.tv_dev_port, "field 'mTvDevPort'", TextView.class);
    target.mTvDevPortocal = Utils.findRequiredViewAsType(source, R.id.tv_dev_portocal, "field 'mTvDevPortocal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortListAdapter.ViewHolder target = this.target;
    // unbind works only once: target is set to null on the next line, so a second call fails here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDevIcon = null;
    target.mTvProduct = null;
    target.mTvDevAlias = null;
    target.mTvDevIp = null;
    target.mTvDevPort = null;
    target.mTvDevPortocal = null;
  }
}
