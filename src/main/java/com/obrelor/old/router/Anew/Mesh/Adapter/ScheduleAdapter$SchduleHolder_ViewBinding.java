/*
 * Binds the rule-name and time text views of a ScheduleAdapter row holder by id, and unbind nulls
 * them. A missing or mistyped view makes findRequiredViewAsType fail with the field name in its
 * message. Calling unbind twice throws IllegalStateException.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ScheduleAdapter$SchduleHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.SchduleHolder target;

  public ScheduleAdapter$SchduleHolder_ViewBinding(ScheduleAdapter.SchduleHolder target, View source) {
    this.target = target;

    target.timeRuleName = Utils.findRequiredViewAsType(source, R.id.time_rule_name, "field 'timeRuleName'", TextView.class);
    target.tvBedTime = Utils.findRequiredViewAsType(source, R.id.tv_bed_time, "field 'tvBedTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleAdapter.SchduleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeRuleName = null;
    target.tvBedTime = null;
  }
}
