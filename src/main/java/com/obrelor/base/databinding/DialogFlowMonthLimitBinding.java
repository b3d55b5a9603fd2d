/*
 * Binds the dialog_flow_month_limit layout: a title, an edit field for a limit, a container named
 * layoutMax, a RadioGroup, three radio buttons rbUnitGb, rbUnitMb and rbUnitTb, and cancel and
 * confirm buttons. inflate creates the tree and hands it to bind, which resolves all nine ids in a
 * fixed order and builds the object only when every one is found. Fields are final and public, so
 * after binding callers read the views directly and the set of views never changes for an
 * instance.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

public final class DialogFlowMonthLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText editLimit;

  @NonNull
  public final LinearLayoutCompat layoutMax;

  @NonNull
  public final AppCompatRadioButton rbUnitGb;

  @NonNull
  public final AppCompatRadioButton rbUnitMb;

  @NonNull
  public final AppCompatRadioButton rbUnitTb;

  @NonNull
  public final RadioGroup rgUnit;

  @NonNull
  public final AppCompatTextView textDialogTitle;

  private DialogFlowMonthLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatEditText editLimit, @NonNull LinearLayoutCompat layoutMax,
      @NonNull AppCompatRadioButton rbUnitGb, @NonNull AppCompatRadioButton rbUnitMb,
      @NonNull AppCompatRadioButton rbUnitTb, @NonNull RadioGroup rgUnit,
      @NonNull AppCompatTextView textDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editLimit = editLimit;
    this.layoutMax = layoutMax;
    this.rbUnitGb = rbUnitGb;
    this.rbUnitMb = rbUnitMb;
    this.rbUnitTb = rbUnitTb;
    this.rgUnit = rgUnit;
    this.textDialogTitle = textDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlowMonthLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlowMonthLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only provides layout parameters, because attachToRoot is false. When
    // attachToParent is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_flow_month_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlowMonthLimitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_limit;
      AppCompatEditText editLimit = ViewBindings.findChildViewById(rootView, id);
      if (editLimit == null) {
        break missingId;
      }

      id = R.id.layout_max;
      LinearLayoutCompat layoutMax = ViewBindings.findChildViewById(rootView, id);
      if (layoutMax == null) {
        break missingId;
      }

      // The three radio buttons and rgUnit are each looked up from the root on their own, so each
      // field holds a direct reference however they are nested in the layout.
      id = R.id.rb_unit_gb;
      AppCompatRadioButton rbUnitGb = ViewBindings.findChildViewById(rootView, id);
      if (rbUnitGb == null) {
        break missingId;
      }

      id = R.id.rb_unit_mb;
      AppCompatRadioButton rbUnitMb = ViewBindings.findChildViewById(rootView, id);
      if (rbUnitMb == null) {
        break missingId;
      }

      id = R.id.rb_unit_tb;
      AppCompatRadioButton rbUnitTb = ViewBindings.findChildViewById(rootView, id);
      if (rbUnitTb == null) {
        break missingId;
      }

      // rgUnit is checked after the three buttons, so a layout missing both rb_unit_mb and rg_unit
      // reports rb_unit_mb.
      id = R.id.rg_unit;
      RadioGroup rgUnit = ViewBindings.findChildViewById(rootView, id);
      if (rgUnit == null) {
        break missingId;
      }

      id = R.id.text_dialog_title;
      AppCompatTextView textDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The cast assumes the root is a
      // ConstraintLayout and otherwise throws ClassCastException.
      return new DialogFlowMonthLimitBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          editLimit, layoutMax, rbUnitGb, rbUnitMb, rbUnitTb, rgUnit, textDialogTitle);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // names the view, for example ending in id/edit_limit when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
