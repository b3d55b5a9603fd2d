/*
 * Binds SelecteDevHolder's five view fields by resource id from the row view, and clears them
 * again on unbind.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.SelecteDevice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SelecteG0DevAdapter$SelecteDevHolder_ViewBinding implements Unbinder {
  private SelecteG0DevAdapter.SelecteDevHolder target;

  /**
   * Each lookup goes through ButterKnife's required-view helpers. A missing view or the wrong view
   * type throws an exception that names the field given in the string.
   */
  public SelecteG0DevAdapter$SelecteDevHolder_ViewBinding(SelecteG0DevAdapter.SelecteDevHolder target,
      View source) {
    this.target = target;

    target.mItemIcon = Utils.findRequiredViewAsType(source, R.id.select_dev_item_icon, "field 'mItemIcon'", ImageView.class);
    target.mItemName = Utils.findRequiredViewAsType(source, R.id.select_dev_item_name, "field 'mItemName'", TextView.class);
    target.mItemCheck = Utils.findRequiredViewAsType(source, R.id.select_dev_item_check, "field 'mItemCheck'", CheckBox.class);
    target.itemLongLine = Utils.findRequiredView(source, R.id.item_long_line, "field 'itemLongLine'");
    target.mOtherName = Utils.findRequiredViewAsType(source, R.id.dev_other_name, "field 'mOtherName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind finds it null and throws instead
    // of clearing twice.
    SelecteG0DevAdapter.SelecteDevHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemIcon = null;
    target.mItemName = null;
    target.mItemCheck = null;
    target.itemLongLine = null;
    target.mOtherName = null;
  }
}
