/*
 * Binds the views of the activity_4g08_mobile_data_conf layout to typed final fields, so callers
 * reach them without their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each required child by id in a fixed order, wraps the title view
 * in its own binding, and hands everything to the private constructor. If any child is absent,
 * bind stops at the first gap and throws, so it never returns a half-filled instance.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.router.R;

public final class Activity4g08MobileDataConfBinding implements ViewBinding {
  /**
   * Kept private; callers get the same object through getRoot, the ViewBinding entry point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatToggleButton btnSwitchClear;

  @NonNull
  public final AppCompatToggleButton btnSwitchLimit;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ClearEditText editSms;

  @NonNull
  public final LinearLayoutCompat layoutClear;

  @NonNull
  public final LinearLayoutCompat layoutLimit;

  @NonNull
  public final LinearLayoutCompat layoutMonthAlter;

  @NonNull
  public final LinearLayoutCompat layoutMonthConf;

  @NonNull
  public final LinearLayoutCompat layoutSimInfo;

  @NonNull
  public final LinearLayoutCompat layoutStartDate;

  /**
   * Holds the nested binding built from the view found under page_title, not that view itself, so
   * the title's children are reached through it.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textModify;

  @NonNull
  public final AppCompatTextView textMonthAlter;

  @NonNull
  public final AppCompatTextView textMonthConf;

  @NonNull
  public final AppCompatTextView textSendSmsTest;

  @NonNull
  public final AppCompatTextView textStartDate;

  @NonNull
  public final AppCompatTextView textUsedFlow;

  @NonNull
  public final AppCompatTextView textUsedFlowLabel;

  @NonNull
  public final AppCompatTextView textUsedFlowUnit;

  @NonNull
  public final AppCompatTextView textVlanIdLabel;

  @NonNull
  public final AppCompatTextView textWorkSim;

  @NonNull
  public final AppCompatTextView textWorkSimId;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private Activity4g08MobileDataConfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnSwitchClear, @NonNull AppCompatToggleButton btnSwitchLimit,
      @NonNull View divideLine, @NonNull ClearEditText editSms,
      @NonNull LinearLayoutCompat layoutClear, @NonNull LinearLayoutCompat layoutLimit,
      @NonNull LinearLayoutCompat layoutMonthAlter,
      @NonNull LinearLayoutCompat layoutMonthConf, @NonNull LinearLayoutCompat layoutSimInfo,
      @NonNull LinearLayoutCompat layoutStartDate, @NonNull LayoutSecondTextTitleBinding pageTitle,
      @NonNull AppCompatTextView textModify, @NonNull AppCompatTextView textMonthAlter,
      @NonNull AppCompatTextView textMonthConf, @NonNull AppCompatTextView textSendSmsTest,
      @NonNull AppCompatTextView textStartDate, @NonNull AppCompatTextView textUsedFlow,
      @NonNull AppCompatTextView textUsedFlowLabel,
      @NonNull AppCompatTextView textUsedFlowUnit,
      @NonNull AppCompatTextView textVlanIdLabel, @NonNull AppCompatTextView textWorkSim,
      @NonNull AppCompatTextView textWorkSimId) {
    this.rootView = rootView;
    this.btnSwitchClear = btnSwitchClear;
    this.btnSwitchLimit = btnSwitchLimit;
    this.divideLine = divideLine;
    this.editSms = editSms;
    this.layoutClear = layoutClear;
    this.layoutLimit = layoutLimit;
    this.layoutMonthAlter = layoutMonthAlter;
    this.layoutMonthConf = layoutMonthConf;
    this.layoutSimInfo = layoutSimInfo;
    this.layoutStartDate = layoutStartDate;
    this.pageTitle = pageTitle;
    this.textModify = textModify;
    this.textMonthAlter = textMonthAlter;
    this.textMonthConf = textMonthConf;
    this.textSendSmsTest = textSendSmsTest;
    this.textStartDate = textStartDate;
    this.textUsedFlow = textUsedFlow;
    this.textUsedFlowLabel = textUsedFlowLabel;
    this.textUsedFlowUnit = textUsedFlowUnit;
    this.textVlanIdLabel = textVlanIdLabel;
    this.textWorkSim = textWorkSim;
    this.textWorkSimId = textWorkSimId;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type, a covariant override of the
   * ViewBinding method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * for the caller to place.
   */
  @NonNull
  public static Activity4g08MobileDataConfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4g08MobileDataConfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attach is false
    // so the call returns the inflated root rather than the parent, and attaching is done in the
    // next step instead.
    View root = inflater.inflate(R.layout.activity_4g08_mobile_data_conf, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh root makes a layout that lacks a required id fail here, at inflate time,
    // rather than at first use.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate. rootView must hold every id
   * below and be a ConstraintLayout, or the null checks or the final cast fail.
   */
  @NonNull
  public static Activity4g08MobileDataConfBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still names the lookup that failed.
    // Reaching the return inside the block means every view was found, and the code after the
    // block does not run.
    missingId: {
      id = R.id.btn_switch_clear;
      // findChildViewById searches beneath rootView and returns the first view with the id, or
      // null when none carries it.
      AppCompatToggleButton btnSwitchClear = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchClear == null) {
        break missingId;
      }

      id = R.id.btn_switch_limit;
      AppCompatToggleButton btnSwitchLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchLimit == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, if edit_sms and text_modify are both absent, the break happens here
      // and the message names edit_sms.
      id = R.id.edit_sms;
      ClearEditText editSms = ViewBindings.findChildViewById(rootView, id);
      if (editSms == null) {
        break missingId;
      }

      id = R.id.layout_clear;
      LinearLayoutCompat layoutClear = ViewBindings.findChildViewById(rootView, id);
      if (layoutClear == null) {
        break missingId;
      }

      id = R.id.layout_limit;
      LinearLayoutCompat layoutLimit = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimit == null) {
        break missingId;
      }

      id = R.id.layout_month_alter;
      LinearLayoutCompat layoutMonthAlter = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthAlter == null) {
        break missingId;
      }

      id = R.id.layout_month_conf;
      LinearLayoutCompat layoutMonthConf = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthConf == null) {
        break missingId;
      }

      id = R.id.layout_sim_info;
      LinearLayoutCompat layoutSimInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimInfo == null) {
        break missingId;
      }

      id = R.id.layout_start_date;
      LinearLayoutCompat layoutStartDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartDate == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Found as a plain View because only its id matters here; LayoutSecondTextTitleBinding binds
      // its children next.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining checks. A
      // view missing later discards it along with the views found so far.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_modify;
      AppCompatTextView textModify = ViewBindings.findChildViewById(rootView, id);
      if (textModify == null) {
        break missingId;
      }

      id = R.id.text_month_alter;
      AppCompatTextView textMonthAlter = ViewBindings.findChildViewById(rootView, id);
      if (textMonthAlter == null) {
        break missingId;
      }

      id = R.id.text_month_conf;
      AppCompatTextView textMonthConf = ViewBindings.findChildViewById(rootView, id);
      if (textMonthConf == null) {
        break missingId;
      }

      id = R.id.text_send_sms_test;
      AppCompatTextView textSendSmsTest = ViewBindings.findChildViewById(rootView, id);
      if (textSendSmsTest == null) {
        break missingId;
      }

      id = R.id.text_start_date;
      AppCompatTextView textStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textStartDate == null) {
        break missingId;
      }

      id = R.id.text_used_flow;
      AppCompatTextView textUsedFlow = ViewBindings.findChildViewById(rootView, id);
      if (textUsedFlow == null) {
        break missingId;
      }

      id = R.id.text_used_flow_label;
      AppCompatTextView textUsedFlowLabel = ViewBindings.findChildViewById(rootView, id);
      if (textUsedFlowLabel == null) {
        break missingId;
      }

      id = R.id.text_used_flow_unit;
      AppCompatTextView textUsedFlowUnit = ViewBindings.findChildViewById(rootView, id);
      if (textUsedFlowUnit == null) {
        break missingId;
      }

      id = R.id.text_vlan_id_label;
      AppCompatTextView textVlanIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (textVlanIdLabel == null) {
        break missingId;
      }

      id = R.id.text_work_sim;
      AppCompatTextView textWorkSim = ViewBindings.findChildViewById(rootView, id);
      if (textWorkSim == null) {
        break missingId;
      }

      id = R.id.text_work_sim_id;
      AppCompatTextView textWorkSimId = ViewBindings.findChildViewById(rootView, id);
      if (textWorkSimId == null) {
        break missingId;
      }

      // All lookups passed. The cast still throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new Activity4g08MobileDataConfBinding((ConstraintLayout) rootView, btnSwitchClear,
          btnSwitchLimit, divideLine, editSms, layoutClear, layoutLimit, layoutMonthAlter,
          layoutMonthConf, layoutSimInfo, layoutStartDate, binding_pageTitle, textModify,
          textMonthAlter, textMonthConf, textSendSmsTest, textStartDate, textUsedFlow,
          textUsedFlowLabel, textUsedFlowUnit, textVlanIdLabel, textWorkSim, textWorkSimId);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with its id named, instead of surfacing later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
