/*
 * Butter Knife binds the activity's fields to views found by id in source. The required lookups
 * throw if a view is missing, and the description string names the field in that error. The back
 * button and the close-time row both route their clicks to the same target.onClick, which must
 * tell them apart by the view's id. unbind undoes the binding: it clears the fields, detaches both
 * listeners and drops the target, so a second call fails.
 */
package com.obrelor.router.app.activity.Anew.SystemMaintance;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

/** Butter Knife binding of the activity: its view fields, and onClick on the back button and the time row. */
public class SystemMaintanceActivity_ViewBinding implements Unbinder {
    /**
     * Also serves as the bound marker: unbind sets it to null, and a null here means the bindings
     * were already cleared.
     */
    private SystemMaintanceActivity target;
    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View viewBack;
    private View viewCloseTime;

    public SystemMaintanceActivity_ViewBinding(final SystemMaintanceActivity target, View source) {
        this.target = target;
        target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
        viewBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(viewBack, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        // DebouncingOnClickListener drops a tap that arrives while an earlier tap is still being
        // handled, so one quick double tap calls onClick once.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewCloseTime = Utils.findRequiredView(source, R.id.layout_close_time, "field 'layoutCloseTime' and method 'onClick'");
        target.layoutCloseTime = Utils.castView(viewCloseTime, R.id.layout_close_time, "field 'layoutCloseTime'", RelativeLayout.class);
        viewCloseTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tbRebootBtn = Utils.findRequiredViewAsType(source, R.id.tb_reboot_btn, "field 'tbRebootBtn'", ToggleButton.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the views can still be
        // reached.
        SystemMaintanceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTimeLimit = null;
        target.btnBack = null;
        target.layoutCloseTime = null;
        target.tbRebootBtn = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCloseTime.setOnClickListener(null);
        viewCloseTime = null;
    }
}
