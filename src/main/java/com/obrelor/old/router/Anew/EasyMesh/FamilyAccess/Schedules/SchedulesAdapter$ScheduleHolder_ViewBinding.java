/*
 * Fills a ScheduleHolder's single tvBedTime field from the row view at construction and clears it
 * on unbind. findRequiredViewAsType throws if the tv_bed_time id is absent from the layout.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.Schedules;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SchedulesAdapter$ScheduleHolder_ViewBinding implements Unbinder {
  private SchedulesAdapter.ScheduleHolder target;

  public SchedulesAdapter$ScheduleHolder_ViewBinding(SchedulesAdapter.ScheduleHolder target,
      View source) {
    this.target = target;

    target.tvBedTime = Utils.findRequiredViewAsType(source, R.id.tv_bed_time, "field 'tvBedTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SchedulesAdapter.ScheduleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.tvBedTime = null;
  }
}
