/*
 * Fills a device row holder's icon, product label, alias and check-mark fields from the row view,
 * and sets them back to null on unbind.
 */
package com.obrelor.old.router.Anew.EasyMesh.StaticIP.SelectDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SelectDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectDeviceAdapter.ViewHolder target;

  public SelectDeviceAdapter$ViewHolder_ViewBinding(SelectDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or the view has another type; the quoted
    // field name goes into that error message.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_dev_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_dev_product, "field 'mTvProduct'", TextView.class);
    target.mTvAlias = Utils.findRequiredViewAsType(source, R.id.tv_dev_alias, "field 'mTvAlias'", TextView.class);
    target.mIvChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'mIvChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectDeviceAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already dropped the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvProduct = null;
    target.mTvAlias = null;
    target.mIvChecked = null;
  }
}
