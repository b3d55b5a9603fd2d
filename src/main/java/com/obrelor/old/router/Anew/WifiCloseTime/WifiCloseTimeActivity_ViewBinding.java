/*
 * Binds the nine view fields of a WifiCloseTimeActivity, its header controls, the four time
 * pickers and the day row, to views found by id, and unbind sets them back to null. The
 * one-argument constructor searches the activity's window decor view. Each lookup goes through
 * ButterKnife's Utils and fails with the quoted field description when the id is missing or the
 * view is not of the requested class.
 */
package com.obrelor.old.router.Anew.WifiCloseTime;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.numberpicker.NumberPicker;

public class WifiCloseTimeActivity_ViewBinding implements Unbinder {
    private WifiCloseTimeActivity target;

    public WifiCloseTimeActivity_ViewBinding(WifiCloseTimeActivity target) {
        // The activity must already have its content view set, or the required lookups find
        // nothing under the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WifiCloseTimeActivity_ViewBinding(WifiCloseTimeActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveBtn'", TextView.class);
        target.mStartHour = Utils.findRequiredViewAsType(source, R.id.start_hour, "field 'mStartHour'", NumberPicker.class);
        target.mStartMinute = Utils.findRequiredViewAsType(source, R.id.start_minute, "field 'mStartMinute'", NumberPicker.class);
        target.mEndHour = Utils.findRequiredViewAsType(source, R.id.end_hour, "field 'mEndHour'", NumberPicker.class);
        target.mEndMinute = Utils.findRequiredViewAsType(source, R.id.end_minute, "field 'mEndMinute'", NumberPicker.class);
        target.dayLayout = Utils.findRequiredViewAsType(source, R.id.wifi_close_time_layout_day, "field 'dayLayout'", RelativeLayout.class);
        target.dayLimitTv = Utils.findRequiredViewAsType(source, R.id.wifi_close_time_tv_day_limit, "field 'dayLimitTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WifiCloseTimeActivity target = this.target;
        // A second call to unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's click handlers and picker reads would see null fields, so
        // they must not run again.
        target.backBtn = null;
        target.headerTitle = null;
        target.saveBtn = null;
        target.mStartHour = null;
        target.mStartMinute = null;
        target.mEndHour = null;
        target.mEndMinute = null;
        target.dayLayout = null;
        target.dayLimitTv = null;
    }
}
