/*
 * Looks up the time text, weekday text and on/off toggle of a ScheduleNewHolder row by id and
 * assigns them to the holder, so the adapter can read and write them without its own lookups.
 * unbind releases all three and can succeed only once per binding object.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.Schedules;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SchedulesAdapter$ScheduleNewHolder_ViewBinding implements Unbinder {
  private SchedulesAdapter.ScheduleNewHolder target;

  public SchedulesAdapter$ScheduleNewHolder_ViewBinding(SchedulesAdapter.ScheduleNewHolder target,
      View source) {
    this.target = target;

    target.tvBedTime = Utils.findRequiredViewAsType(source, R.id.tv_bed_time, "field 'tvBedTime'", TextView.class);
    target.tvBedWeekend = Utils.findRequiredViewAsType(source, R.id.tv_bed_weekend, "field 'tvBedWeekend'", TextView.class);
    // The view is cast to ToggleButton, matching the field type that the adapter calls setChecked
    // on.
    target.btnBedToggle = Utils.findRequiredViewAsType(source, R.id.btn_bed_toggle, "field 'btnBedToggle'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    SchedulesAdapter.ScheduleNewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBedTime = null;
    target.tvBedWeekend = null;
    target.btnBedToggle = null;
  }
}
