/*
 * Connects each view field of ParentControlUpFragment to the view with the matching ID in the
 * inflated layout, and clears those fields again on unbind. Binding happens once per instance, and
 * so does unbinding: a second unbind throws. After unbinding, the fragment's view fields are null,
 * which is why setmTimeDisplay checks for null before touching its views.
 */
package com.obrelor.old.router.Anew.ParentControlUpFragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ParentControlUpFragment_ViewBinding implements Unbinder {
  private ParentControlUpFragment target;

  /**
   * Each lookup throws, naming the field, if source lacks the ID or holds a view of another type,
   * so the layout must contain all ten views.
   */
  public ParentControlUpFragment_ViewBinding(ParentControlUpFragment target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mDeviceImage = Utils.findRequiredViewAsType(source, R.id.id_parent_control_device_image, "field 'mDeviceImage'", ImageView.class);
    target.mTimeHourDisplay = Utils.findRequiredViewAsType(source, R.id.id_id_parent_control_time_hour_display, "field 'mTimeHourDisplay'", TextView.class);
    target.mTimeDayDisplay = Utils.findRequiredViewAsType(source, R.id.id_id_parent_control_time_day_display, "field 'mTimeDayDisplay'", TextView.class);
    target.mTimeMinuteDisplay = Utils.findRequiredViewAsType(source, R.id.id_id_parent_control_time_minute_display, "field 'mTimeMinuteDisplay'", TextView.class);
    target.upView = Utils.findRequiredViewAsType(source, R.id.id_device_one_up_view, "field 'upView'", LinearLayout.class);
    target.mDayUnit = Utils.findRequiredViewAsType(source, R.id.id_id_parent_control_time_day_unit, "field 'mDayUnit'", TextView.class);
    target.mHourUnit = Utils.findRequiredViewAsType(source, R.id.id_id_parent_control_time_hour_unit, "field 'mHourUnit'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.id_parent_control_access_type, "field 'typeText'", TextView.class);
  }

  @Override
  public void unbind() {
    ParentControlUpFragment target = this.target;
    // Clearing target before the fields makes any later unbind fail at this check rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.headerTitle = null;
    target.mDeviceImage = null;
    target.mTimeHourDisplay = null;
    target.mTimeDayDisplay = null;
    target.mTimeMinuteDisplay = null;
    target.upView = null;
    target.mDayUnit = null;
    target.mHourUnit = null;
    target.typeText = null;
  }
}
