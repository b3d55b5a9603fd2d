/*
 * Connects the views of the schedule editing screen to the fields of an AddSchduleActivity, and
 * later drops them. bind takes a finder and a source that holds the inflated layout. For each of
 * nineteen ids it looks the view up, casts it to the field's declared type and stores it on the
 * target. unbind sets the same nineteen fields back to null. The activity calls ButterKnife.bind
 * right after setContentView, so every id looked up here must exist in that layout.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;

public class AddSchduleActivity$$ViewBinder<T extends AddSchduleActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: when an id is absent from the source, the finder fails and reports
     * the quoted field description, so binding stops at startup instead of leaving a field null.
     * castView then turns the found View into the field's type, for example WheelView for the four
     * picker ids or ToggleButton for the enable switch.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same local view is reused for every pair of calls; its value only matters between
        // each find and the cast that follows it.
        view = finder.findRequiredView(source, R.id.tlb_enable_switch, "field 'mEnableSwitch'");
        target.mEnableSwitch = finder.castView(view, R.id.tlb_enable_switch, "field 'mEnableSwitch'");
        view = finder.findRequiredView(source, R.id.tv_schdule_name, "field 'mSchduleName'");
        target.mSchduleName = finder.castView(view, R.id.tv_schdule_name, "field 'mSchduleName'");
        view = finder.findRequiredView(source, R.id.tv_add_start, "field 'tvAddStart'");
        target.tvAddStart = finder.castView(view, R.id.tv_add_start, "field 'tvAddStart'");
        view = finder.findRequiredView(source, R.id.start_layout, "field 'startLayout'");
        target.startLayout = finder.castView(view, R.id.start_layout, "field 'startLayout'");
        view = finder.findRequiredView(source, R.id.tv_add_end, "field 'tvAddEnd'");
        target.tvAddEnd = finder.castView(view, R.id.tv_add_end, "field 'tvAddEnd'");
        view = finder.findRequiredView(source, R.id.end_layout, "field 'endLayout'");
        target.endLayout = finder.castView(view, R.id.end_layout, "field 'endLayout'");
        view = finder.findRequiredView(source, R.id.select_time_layout, "field 'selectTimeLayout'");
        target.selectTimeLayout = finder.castView(view, R.id.select_time_layout, "field 'selectTimeLayout'");
        view = finder.findRequiredView(source, R.id.btn_schdule_save, "field 'mSchduleSave'");
        target.mSchduleSave = finder.castView(view, R.id.btn_schdule_save, "field 'mSchduleSave'");
        view = finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack'");
        target.ivGrayBack = finder.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'");
        view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.iv_bar_menu, "field 'ivBarMenu'");
        target.ivBarMenu = finder.castView(view, R.id.iv_bar_menu, "field 'ivBarMenu'");
        // maintanceList is the GridView that the activity fills with the seven weekday cells
        // through its ScheduleAdapter.
        view = finder.findRequiredView(source, R.id.maintance_list, "field 'maintanceList'");
        target.maintanceList = finder.castView(view, R.id.maintance_list, "field 'maintanceList'");
        // The four picker ids bind to WheelView fields; the activity attaches their hour and
        // minute adapters later, not here.
        view = finder.findRequiredView(source, R.id.star_picker_hour, "field 'starHour'");
        target.starHour = finder.castView(view, R.id.star_picker_hour, "field 'starHour'");
        view = finder.findRequiredView(source, R.id.start_picker_minu, "field 'startMinu'");
        target.startMinu = finder.castView(view, R.id.start_picker_minu, "field 'startMinu'");
        view = finder.findRequiredView(source, R.id.start_picker_layout, "field 'startPickerLayout'");
        target.startPickerLayout = finder.castView(view, R.id.start_picker_layout, "field 'startPickerLayout'");
        view = finder.findRequiredView(source, R.id.end_picker_hour, "field 'endHour'");
        target.endHour = finder.castView(view, R.id.end_picker_hour, "field 'endHour'");
        view = finder.findRequiredView(source, R.id.end_picker_minu, "field 'endMinu'");
        target.endMinu = finder.castView(view, R.id.end_picker_minu, "field 'endMinu'");
        view = finder.findRequiredView(source, R.id.end_picker_layout, "field 'endPickerLayout'");
        target.endPickerLayout = finder.castView(view, R.id.end_picker_layout, "field 'endPickerLayout'");
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    }

    /**
     * Clears each field set in bind so the activity stops holding its views after unbinding; the
     * list matches bind one for one, so a field added to bind must also be cleared here.
     */
    @Override public void unbind(T target) {
        target.mEnableSwitch = null;
        target.mSchduleName = null;
        target.tvAddStart = null;
        target.startLayout = null;
        target.tvAddEnd = null;
        target.endLayout = null;
        target.selectTimeLayout = null;
        target.mSchduleSave = null;
        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.ivBarMenu = null;
        target.maintanceList = null;
        target.starHour = null;
        target.startMinu = null;
        target.startPickerLayout = null;
        target.endHour = null;
        target.endMinu = null;
        target.endPickerLayout = null;
        target.contentLayout = null;
    }
}
