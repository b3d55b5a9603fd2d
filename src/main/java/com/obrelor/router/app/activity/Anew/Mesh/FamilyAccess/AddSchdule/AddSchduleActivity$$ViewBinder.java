/*
 * Connects the schedule editing screen's fields to the views of its inflated layout, and later
 * lets go of them. bind looks up each view by resource id through the ButterKnife finder, casts it
 * to the field's widget type and stores it straight into the target activity. The schedule name
 * field also gets a text watcher that hands each finished edit to the activity's afterTextChanged.
 * unbind clears the same set of fields, so bind has to run before any of them is used, and after
 * unbind they all read null.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.AddSchdule;

import android.text.Editable;
import android.text.TextWatcher;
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

/**
 * Generic over T so one binder serves the activity or any subclass. The activity's bound fields
 * have no access modifier, so this class, living in the same package, can assign them directly.
 */
public class AddSchduleActivity$$ViewBinder<T extends AddSchduleActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mEnableSwitch = (ToggleButton) finder.castView(
                (View) finder.findRequiredView(source, R.id.tlb_enable_switch, "field 'mEnableSwitch'"),
                R.id.tlb_enable_switch, "field 'mEnableSwitch'");
        // The name view is looked up only once and kept in temp, because two bindings hang off
        // this one id: the field and the text listener.
        View temp = (View) finder.findRequiredView(source, R.id.tv_schdule_name, "field 'mSchduleName' and method 'afterTextChanged'");
        target.mSchduleName = (EditText) finder.castView(temp, R.id.tv_schdule_name, "field 'mSchduleName'");
        ((TextView) temp).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        target.tvAddStart = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_add_start, "field 'tvAddStart'"),
                R.id.tv_add_start, "field 'tvAddStart'");
        target.startLayout = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.start_layout, "field 'startLayout'"),
                R.id.start_layout, "field 'startLayout'");
        target.tvAddEnd = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_add_end, "field 'tvAddEnd'"),
                R.id.tv_add_end, "field 'tvAddEnd'");
        target.endLayout = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.end_layout, "field 'endLayout'"),
                R.id.end_layout, "field 'endLayout'");
        target.selectTimeLayout = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.select_time_layout, "field 'selectTimeLayout'"),
                R.id.select_time_layout, "field 'selectTimeLayout'");
        target.mSchduleSave = (Button) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn_schdule_save, "field 'mSchduleSave'"),
                R.id.btn_schdule_save, "field 'mSchduleSave'");
        target.ivGrayBack = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack'"),
                R.id.iv_gray_back, "field 'ivGrayBack'");
        target.tvTitleName = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"),
                R.id.tv_title_name, "field 'tvTitleName'");
        target.ivBarMenu = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_bar_menu, "field 'ivBarMenu'"),
                R.id.iv_bar_menu, "field 'ivBarMenu'");
        target.maintanceList = (GridView) finder.castView(
                (View) finder.findRequiredView(source, R.id.maintance_list, "field 'maintanceList'"),
                R.id.maintance_list, "field 'maintanceList'");
        // The four wheel fields drive the start and end hour and minute pickers. Their ids must
        // match the ones the activity compares in its touch handler.
        target.starHour = (WheelView) finder.castView(
                (View) finder.findRequiredView(source, R.id.star_picker_hour, "field 'starHour'"),
                R.id.star_picker_hour, "field 'starHour'");
        target.startMinu = (WheelView) finder.castView(
                (View) finder.findRequiredView(source, R.id.start_picker_minu, "field 'startMinu'"),
                R.id.start_picker_minu, "field 'startMinu'");
        target.startPickerLayout = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.start_picker_layout, "field 'startPickerLayout'"),
                R.id.start_picker_layout, "field 'startPickerLayout'");
        target.endHour = (WheelView) finder.castView(
                (View) finder.findRequiredView(source, R.id.end_picker_hour, "field 'endHour'"),
                R.id.end_picker_hour, "field 'endHour'");
        target.endMinu = (WheelView) finder.castView(
                (View) finder.findRequiredView(source, R.id.end_picker_minu, "field 'endMinu'"),
                R.id.end_picker_minu, "field 'endMinu'");
        target.endPickerLayout = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.end_picker_layout, "field 'endPickerLayout'"),
                R.id.end_picker_layout, "field 'endPickerLayout'");
        target.contentLayout = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'"),
                R.id.content_layout, "field 'contentLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears the activity's references to every view that bind filled. Any code that reads
        // these fields after unbind gets null, so nothing may touch the views through them from
        // then on.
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
