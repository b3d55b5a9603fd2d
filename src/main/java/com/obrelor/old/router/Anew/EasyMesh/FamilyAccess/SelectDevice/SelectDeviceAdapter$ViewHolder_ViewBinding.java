/*
 * Butter Knife binding for one row holder of SelectDeviceAdapter: it reads the icon, product,
 * alias and check views from the row's own view and clears them again on unbind.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.SelectDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SelectDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectDeviceAdapter.ViewHolder target;

  /**
   * Rows have no window, so there is only the constructor that takes the inflated row view as the
   * search root.
   */
  public SelectDeviceAdapter$ViewHolder_ViewBinding(SelectDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_dev_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_dev_product, "field 'mTvProduct'", TextView.class);
    target.mTvAlias = Utils.findRequiredViewAsType(source, R.id.tv_dev_alias, "field 'mTvAlias'", TextView.class);
    target.mIvChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'mIvChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvProduct = null;
    target.mTvAlias = null;
    target.mIvChecked = null;
  }
}
