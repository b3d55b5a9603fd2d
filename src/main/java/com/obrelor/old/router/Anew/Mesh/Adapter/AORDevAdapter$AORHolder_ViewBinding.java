/*
 * Wires the four views of one device-selection row into the fields of an AORDevAdapter.AORHolder,
 * and clears them again on unbind. The constructor looks up each view by id in the row layout and
 * casts it to the field's type. unbind drops those references once, so the holder no longer keeps
 * the views.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class AORDevAdapter$AORHolder_ViewBinding implements Unbinder {
  private AORDevAdapter.AORHolder target;

  @UiThread
  public AORDevAdapter$AORHolder_ViewBinding(AORDevAdapter.AORHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view is of
    // another type, so the row layout must contain all four ids.
    target.mItemIcon = Utils.findRequiredViewAsType(source, R.id.select_dev_item_icon, "field 'mItemIcon'", ImageView.class);
    target.mItemName = Utils.findRequiredViewAsType(source, R.id.select_dev_item_name, "field 'mItemName'", TextView.class);
    target.mItemCheck = Utils.findRequiredViewAsType(source, R.id.select_dev_item_check, "field 'mItemCheck'", CheckBox.class);
    target.mOtherName = Utils.findRequiredViewAsType(source, R.id.dev_other_name, "field 'mOtherName'", TextView.class);
  }

  @Override
  public void unbind() {
    AORDevAdapter.AORHolder target = this.target;
    // Only one unbind is allowed: the first call nulls target, and any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemIcon = null;
    target.mItemName = null;
    target.mItemCheck = null;
    target.mOtherName = null;
  }
}
