/*
 * Finds the name text and the radio button of one group-selection row in the given view and stores
 * them on the holder. unbind clears both fields and throws if called a second time.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class GroupSelecteAdapter$GroupHolder_ViewBinding implements Unbinder {
  private GroupSelecteAdapter.GroupHolder target;

  @UiThread
  public GroupSelecteAdapter$GroupHolder_ViewBinding(GroupSelecteAdapter.GroupHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.location_list_item_name, "field 'tvName'", TextView.class);
    // This lookup also checks that the view is a RadioButton, and otherwise throws an exception
    // that names rbCheck.
    target.rbCheck = Utils.findRequiredViewAsType(source, R.id.location_list_item_check, "field 'rbCheck'", RadioButton.class);
  }

  @Override
  public void unbind() {
    GroupSelecteAdapter.GroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rbCheck = null;
  }
}
