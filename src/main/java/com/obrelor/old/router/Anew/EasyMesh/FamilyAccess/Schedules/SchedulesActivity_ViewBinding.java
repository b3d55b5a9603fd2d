/*
 * Butter Knife binding for SchedulesActivity: it looks up each annotated view by id, checks its
 * type, stores it in the activity's fields, and clears those fields again on unbind.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.Schedules;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SchedulesActivity_ViewBinding implements Unbinder {
    private SchedulesActivity target;

    /**
     * Uses the window's decor view as the root, so every id is searched in the whole content tree.
     */
    public SchedulesActivity_ViewBinding(SchedulesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing or the view has another type, naming the
     * field in the message.
     */
    public SchedulesActivity_ViewBinding(SchedulesActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        target.mScheduleSwitch = Utils.findRequiredViewAsType(source, R.id.schedule_switch, "field 'mScheduleSwitch'", ToggleButton.class);
        target.mTotalSwitchLayout = Utils.findRequiredViewAsType(source, R.id.schedule_manage_layout, "field 'mTotalSwitchLayout'", LinearLayout.class);
        target.mLine = Utils.findRequiredView(source, R.id.schedule_line, "field 'mLine'");
        target.mRvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'mRvSchedule'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SchedulesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mScheduleSwitch = null;
        target.mTotalSwitchLayout = null;
        target.mLine = null;
        target.mRvSchedule = null;
    }
}
