/*
 * Connects an AddViewHolder to its row views: the constructor looks up add_layout and
 * add_click_layout in the given view and stores them in the holder's fields. unbind later nulls
 * those fields, so the holder stops referencing the row's views.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.Schedules;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SchedulesAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private SchedulesAdapter.AddViewHolder target;

  public SchedulesAdapter$AddViewHolder_ViewBinding(SchedulesAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'mAddLayout'", LinearLayout.class);
    target.mAddClickLayout = Utils.findRequiredViewAsType(source, R.id.add_click_layout, "field 'mAddClickLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SchedulesAdapter.AddViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddLayout = null;
    target.mAddClickLayout = null;
  }
}
