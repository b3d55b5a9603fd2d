/*
 * Binds the four item views of ModifyDeviceAdapter.ViewHolder by resource id when it is
 * constructed, and releases them in unbind. The constructor looks up each id in the given source
 * view and casts it to the field's type. Unbind clears the holder's fields and can succeed only
 * once.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ModifyDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ModifyDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModifyDeviceAdapter.ViewHolder target;

  public ModifyDeviceAdapter$ViewHolder_ViewBinding(ModifyDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_dev_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_dev_product, "field 'mTvProduct'", TextView.class);
    target.mTvAlias = Utils.findRequiredViewAsType(source, R.id.tv_dev_alias, "field 'mTvAlias'", TextView.class);
    target.mIvChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'mIvChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    ModifyDeviceAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvProduct = null;
    target.mTvAlias = null;
    target.mIvChecked = null;
  }
}
