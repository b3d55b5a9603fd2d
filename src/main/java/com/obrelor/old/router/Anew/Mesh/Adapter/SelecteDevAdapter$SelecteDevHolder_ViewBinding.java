/*
 * Binds the five views of one device-selection row into the holder's fields by resource id, and
 * clears them again on unbind. Each lookup is required, so a row layout lacking any of these ids
 * fails at bind time, and the error names the quoted field.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SelecteDevAdapter$SelecteDevHolder_ViewBinding implements Unbinder {
  private SelecteDevAdapter.SelecteDevHolder target;

  public SelecteDevAdapter$SelecteDevHolder_ViewBinding(SelecteDevAdapter.SelecteDevHolder target,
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
    SelecteDevAdapter.SelecteDevHolder target = this.target;
    // Unbind works once per instance: the target is nulled just below, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemIcon = null;
    target.mItemName = null;
    target.mItemCheck = null;
    target.itemLongLine = null;
    target.mOtherName = null;
  }
}
