/*
 * Binds the dialog_duration_rule_layout layout, which pairs cancel and confirm buttons with a
 * header text, a RecyclerView named listRepeat and a TimeWheelLayout from the wheelpicker library.
 * inflate builds the tree and passes it to bind. bind resolves the five ids in order and returns
 * an instance only when all are found; otherwise it throws with the name of the first one missing.
 * The binding only holds references: no adapter is set on listRepeat and the wheel is not
 * configured here, so callers do both after getting the binding.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.obrelor.base.R;

public final class DialogDurationRuleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final RecyclerView listRepeat;

  @NonNull
  public final AppCompatTextView textHeader;

  @NonNull
  public final TimeWheelLayout wheelDuration;

  private DialogDurationRuleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull RecyclerView listRepeat, @NonNull AppCompatTextView textHeader,
      @NonNull TimeWheelLayout wheelDuration) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.listRepeat = listRepeat;
    this.textHeader = textHeader;
    this.wheelDuration = wheelDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDurationRuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDurationRuleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the root with addView after inflation, so it needs a non-null
    // parent. The one-argument inflate passes null and false.
    View root = inflater.inflate(R.layout.dialog_duration_rule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDurationRuleLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.list_repeat;
      RecyclerView listRepeat = ViewBindings.findChildViewById(rootView, id);
      if (listRepeat == null) {
        break missingId;
      }

      id = R.id.text_header;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.wheel_duration;
      // The lookup is typed by the variable it is assigned to, so a view with this id but of
      // another class fails with a ClassCastException instead of the missing-view error.
      TimeWheelLayout wheelDuration = ViewBindings.findChildViewById(rootView, id);
      if (wheelDuration == null) {
        break missingId;
      }

      return new DialogDurationRuleLayoutBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          listRepeat, textHeader, wheelDuration);
    }
    // For a layout without wheel_duration, id holds R.id.wheel_duration here and the message ends
    // in its resource name, package:id/wheel_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
