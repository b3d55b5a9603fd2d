/*
 * Binds the schedule activity's view fields and handlers to views found under a root view, then
 * undoes all of it in unbind. The constructor looks up each view by id, stores it on the activity,
 * and sends every click target to the activity's single onClick handler. The schedule name field
 * also gets a text watcher that forwards only afterTextChanged. Each view that gets a listener is
 * also held here, so unbind can detach that listener after the activity's fields are cleared. The
 * view lookups must run once per binding, and unbind may run only once.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddSchdule;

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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;

public class AddOrModifyScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound marker: unbind sets it to null and treats a null value as already
   * unbound.
   */
  private AddOrModifyScheduleActivity target;

  /**
   * Views given listeners are held apart from the activity's fields, because unbind nulls those
   * fields before detaching the listeners.
   */
  private View scheduleNameView;
  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher scheduleNameTextWatcher;
  private View startLayoutView;
  private View endLayoutView;
  private View saveButtonView;
  private View ivBarMenuView;
  private View ivGrayBackView;

  public AddOrModifyScheduleActivity_ViewBinding(AddOrModifyScheduleActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AddOrModifyScheduleActivity_ViewBinding(final AddOrModifyScheduleActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used to build the error message if the lookup or type cast
    // fails.
    target.mEnableSwitch = Utils.findRequiredViewAsType(source, R.id.tlb_enable_switch, "field 'mEnableSwitch'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.tv_schdule_name, "field 'mSchduleName' and method 'afterTextChanged'");
    target.mSchduleName = Utils.castView(view, R.id.tv_schdule_name, "field 'mSchduleName'", EditText.class);
    scheduleNameView = view;
    // Only afterTextChanged is forwarded, so the activity sees each finished edit once rather than
    // the before and during callbacks.
    scheduleNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(scheduleNameTextWatcher);
    target.tvAddStart = Utils.findRequiredViewAsType(source, R.id.tv_add_start, "field 'tvAddStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_layout, "field 'startLayout' and method 'onClick'");
    target.startLayout = Utils.castView(view, R.id.start_layout, "field 'startLayout'", LinearLayout.class);
    startLayoutView = view;
    // All five click targets call the same target.onClick, so that method must tell them apart by
    // the clicked view, usually its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddEnd = Utils.findRequiredViewAsType(source, R.id.tv_add_end, "field 'tvAddEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_layout, "field 'endLayout' and method 'onClick'");
    target.endLayout = Utils.castView(view, R.id.end_layout, "field 'endLayout'", LinearLayout.class);
    endLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectTimeLayout = Utils.findRequiredViewAsType(source, R.id.select_time_layout, "field 'selectTimeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_schdule_save, "field 'mSchduleSave' and method 'onClick'");
    target.mSchduleSave = Utils.castView(view, R.id.btn_schdule_save, "field 'mSchduleSave'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bar_menu, "field 'ivBarMenu' and method 'onClick'");
    target.ivBarMenu = Utils.castView(view, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
    ivBarMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.maintanceList = Utils.findRequiredViewAsType(source, R.id.maintance_list, "field 'maintanceList'", GridView.class);
    target.starHour = Utils.findRequiredViewAsType(source, R.id.star_picker_hour, "field 'starHour'", WheelView.class);
    target.startMinu = Utils.findRequiredViewAsType(source, R.id.start_picker_minu, "field 'startMinu'", WheelView.class);
    target.startPickerLayout = Utils.findRequiredViewAsType(source, R.id.start_picker_layout, "field 'startPickerLayout'", LinearLayout.class);
    target.endHour = Utils.findRequiredViewAsType(source, R.id.end_picker_hour, "field 'endHour'", WheelView.class);
    target.endMinu = Utils.findRequiredViewAsType(source, R.id.end_picker_minu, "field 'endMinu'", WheelView.class);
    target.endPickerLayout = Utils.findRequiredViewAsType(source, R.id.end_picker_layout, "field 'endPickerLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    // This view has no field on the activity; only its click listener is bound, so this class
    // holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    ivGrayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOrModifyScheduleActivity target = this.target;
    // A second unbind, or one after a failed constructor left target unset, fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a failure partway through still leaves the binding
    // marked as unbound.
    this.target = null;

    target.mEnableSwitch = null;
    target.mSchduleName = null;
    target.tvAddStart = null;
    target.startLayout = null;
    target.tvAddEnd = null;
    target.endLayout = null;
    target.selectTimeLayout = null;
    target.mSchduleSave = null;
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

    ((TextView) scheduleNameView).removeTextChangedListener(scheduleNameTextWatcher);
    scheduleNameTextWatcher = null;
    scheduleNameView = null;
    startLayoutView.setOnClickListener(null);
    startLayoutView = null;
    endLayoutView.setOnClickListener(null);
    endLayoutView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    ivBarMenuView.setOnClickListener(null);
    ivBarMenuView = null;
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
  }
}
