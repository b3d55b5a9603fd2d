/*
 * Binds the five views of WifiTimeSwitchActivity into its package-visible fields in the
 * ButterKnife style, and clears them again on unbind.
 */
package com.obrelor.router.app.activity.Anew.WifiTimeSwitch;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class WifiTimeSwitchActivity_ViewBinding implements Unbinder {
    private WifiTimeSwitchActivity target;

    public WifiTimeSwitchActivity_ViewBinding(WifiTimeSwitchActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target,target.getWindow().getDecorView());
    }

    public WifiTimeSwitchActivity_ViewBinding(WifiTimeSwitchActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing, naming the field in the message; the class
        // argument must match the layout's view type.
        target.headerTitle = Utils.findRequiredViewAsType(source,R.id.header_title,"field 'headerTitle'",TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source,R.id.btn_back,"field 'backBtn'",ImageButton.class);
        target.switchTbtn = Utils.findRequiredViewAsType(source,R.id.wifi_time_switch_tb,"field 'switchTbtn'",ToggleButton.class);
        target.closeTimeLayout = Utils.findRequiredViewAsType(source,R.id.wifi_time_switch_layout_close_time,"field 'closeTimeLayout'",RelativeLayout.class);
        target.timeLimitTv = Utils.findRequiredViewAsType(source,R.id.wifi_time_switch_tv_time_limit,"field 'timeLimitTv'",TextView.class);
    }

    @Override
    public void unbind() {
        WifiTimeSwitchActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.headerTitle = null;
        target.backBtn = null;
        target.switchTbtn = null;
        target.closeTimeLayout = null;
        target.timeLimitTv = null;
    }
}
