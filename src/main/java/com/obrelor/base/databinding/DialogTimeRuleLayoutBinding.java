/*
 * Binds dialog_time_rule_layout: a ConstraintLayout root holding two AppCompatButtons, a nested
 * ConstraintLayout, a plain View, a RecyclerView, a header AppCompatTextView and two
 * TimeWheelLayouts, wheelStart and wheelEnd. Inflation and binding follow one path: inflate
 * creates the tree, bind finds all eight children by id, and the private constructor stores them
 * in final fields. A missing child stops bind with an exception naming that child, so a binding is
 * never created with some views unset.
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

public final class DialogTimeRuleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * A second ConstraintLayout inside the root. Lookups search all descendants of rootView, so
   * children nested inside it are found the same way as direct children of the root.
   */
  @NonNull
  public final ConstraintLayout layoutTime;

  /**
   * Bound as a plain View, so any view class with id line_center satisfies the lookup; only the id
   * is checked.
   */
  @NonNull
  public final View lineCenter;

  @NonNull
  public final RecyclerView listRepeat;

  @NonNull
  public final AppCompatTextView textHeader;

  /**
   * A separate TimeWheelLayout from wheelStart, bound through its own id wheel_end; the two fields
   * never refer to the same view unless both ids resolve to it.
   */
  @NonNull
  public final TimeWheelLayout wheelEnd;

  @NonNull
  public final TimeWheelLayout wheelStart;

  private DialogTimeRuleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull ConstraintLayout layoutTime, @NonNull View lineCenter,
      @NonNull RecyclerView listRepeat, @NonNull AppCompatTextView textHeader,
      @NonNull TimeWheelLayout wheelEnd, @NonNull TimeWheelLayout wheelStart) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.layoutTime = layoutTime;
    this.lineCenter = lineCenter;
    this.listRepeat = listRepeat;
    this.textHeader = textHeader;
    this.wheelEnd = wheelEnd;
    this.wheelStart = wheelStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeRuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned View is the layout root, adds it to parent
   * only when attachToParent is true (parent must then be non-null), and binds it.
   */
  @NonNull
  public static DialogTimeRuleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_time_rule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btn_cancel, btn_confirm, layout_time, line_center, list_repeat, text_header,
   * wheel_end, wheel_start. wheel_end is checked before wheel_start, so a layout missing both
   * reports wheel_end.
   */
  @NonNull
  public static DialogTimeRuleLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.layout_time;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.line_center;
      View lineCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineCenter == null) {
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

      id = R.id.wheel_end;
      TimeWheelLayout wheelEnd = ViewBindings.findChildViewById(rootView, id);
      if (wheelEnd == null) {
        break missingId;
      }

      id = R.id.wheel_start;
      TimeWheelLayout wheelStart = ViewBindings.findChildViewById(rootView, id);
      if (wheelStart == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root cast here still throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogTimeRuleLayoutBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          layoutTime, lineCenter, listRepeat, textHeader, wheelEnd, wheelStart);
    }
    // Only reached through a break, with id holding the first missing view's id; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
