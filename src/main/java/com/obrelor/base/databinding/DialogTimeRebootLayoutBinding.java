/*
 * Binds dialog_time_reboot_layout: a ConstraintLayout root with two AppCompatButtons, a
 * RecyclerView named listDate, a header AppCompatTextView and a TimeWheelLayout from the
 * wheelpicker library. Either inflate overload inflates the resource and passes the root to bind.
 * bind finds all five children by id and constructs the binding only if none is missing, so the
 * public fields are always non-null.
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

public final class DialogTimeRebootLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listDate;

  @NonNull
  public final AppCompatTextView textHeader;

  @NonNull
  public final TimeWheelLayout wheelStart;

  private DialogTimeRebootLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull RecyclerView listDate, @NonNull AppCompatTextView textHeader,
      @NonNull TimeWheelLayout wheelStart) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.listDate = listDate;
    this.textHeader = textHeader;
    this.wheelStart = wheelStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeRebootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout parameters during inflation but is attached to only when attachToParent is
   * true, through addView. With true, parent must not be null.
   */
  @NonNull
  public static DialogTimeRebootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_time_reboot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go btn_cancel, btn_confirm, list_date, text_header, wheel_start, and stop at the first
   * null. A view found under rootView with the right id but the wrong class throws
   * ClassCastException at the assignment instead of the missing-view exception.
   */
  @NonNull
  public static DialogTimeRebootLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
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

      id = R.id.list_date;
      RecyclerView listDate = ViewBindings.findChildViewById(rootView, id);
      if (listDate == null) {
        break missingId;
      }

      id = R.id.text_header;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.wheel_start;
      TimeWheelLayout wheelStart = ViewBindings.findChildViewById(rootView, id);
      if (wheelStart == null) {
        break missingId;
      }

      return new DialogTimeRebootLayoutBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          listDate, textHeader, wheelStart);
    }
    // Produces a message such as "Missing required view with ID: <package>:id/wheel_start" when
    // only the wheel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
