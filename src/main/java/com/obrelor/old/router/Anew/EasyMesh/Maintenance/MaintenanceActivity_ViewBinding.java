/*
 * Connects each view field of MaintenanceActivity to its view in the layout and later releases
 * those references. The constructor looks up every view by id under a root view and stores it in
 * the activity's package-private fields. unbind clears the fields again, and it can run only once
 * per instance.
 */
package com.obrelor.old.router.Anew.EasyMesh.Maintenance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.numberpicker.NumberPicker;

public class MaintenanceActivity_ViewBinding implements Unbinder {

    private MaintenanceActivity target;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole activity
     * content.
     */
    public MaintenanceActivity_ViewBinding(MaintenanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MaintenanceActivity_ViewBinding(MaintenanceActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception when the id is absent or the view has another type;
        // the quoted field name labels that error.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        target.mMaintenanceSwitch = Utils.findRequiredViewAsType(source, R.id.maintenance_switch, "field 'mMaintenanceSwitch'", ToggleButton.class);
        target.mMaintenanceLayout = Utils.findRequiredViewAsType(source, R.id.maintenance_layout, "field 'mMaintenanceLayout'", LinearLayout.class);
        target.mTvReboot = Utils.findRequiredViewAsType(source, R.id.tv_reboot_time, "field 'mTvReboot'", TextView.class);
        target.mPickerHour = Utils.findRequiredViewAsType(source, R.id.picker_hour, "field 'mPickerHour'", NumberPicker.class);
        target.mPickerMinute = Utils.findRequiredViewAsType(source, R.id.picker_minute, "field 'mPickerMinute'", NumberPicker.class);
        target.mDelaySwitch = Utils.findRequiredViewAsType(source, R.id.delay_reboot_switch, "field 'mDelaySwitch'", ToggleButton.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    }

    @Override
    public void unbind() {
        MaintenanceActivity target = this.target;
        // target is cleared before the fields, so a second unbind call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mMaintenanceSwitch = null;
        target.mMaintenanceLayout = null;
        target.mTvReboot = null;
        target.mPickerHour = null;
        target.mPickerMinute = null;
        target.mDelaySwitch = null;
        target.mBtnSave = null;
    }
}
