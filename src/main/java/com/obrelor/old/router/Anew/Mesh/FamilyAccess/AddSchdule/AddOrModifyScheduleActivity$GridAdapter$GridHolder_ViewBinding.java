/*
 * Fills a weekday grid cell's holder with its label text view and divider line, looked up by id in
 * the cell view, and unbind clears both again.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddSchdule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class AddOrModifyScheduleActivity$GridAdapter$GridHolder_ViewBinding implements Unbinder {
  private AddOrModifyScheduleActivity.GridAdapter.GridHolder target;

  public AddOrModifyScheduleActivity$GridAdapter$GridHolder_ViewBinding(
      AddOrModifyScheduleActivity.GridAdapter.GridHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a layout that lacks either id fails here instead of leaving a
    // null field.
    target.tv = Utils.findRequiredViewAsType(source, R.id.grid_item_tv, "field 'tv'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.grid_item_line, "field 'line'");
  }

  @Override
  public void unbind() {
    AddOrModifyScheduleActivity.GridAdapter.GridHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.line = null;
  }
}
