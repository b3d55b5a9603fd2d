/*
 * Binds dialog_one_picker_layout, whose ConstraintLayout root contains cancel and confirm
 * AppCompatButtons, a header AppCompatTextView and an OptionWheelLayout from the wheelpicker
 * library. inflate creates the view tree and hands its root to bind. bind resolves the four
 * children by id and passes them, with the root, to the private constructor. Any missing child
 * stops construction with an exception, so every binding that exists has all fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.obrelor.base.R;

public final class DialogOnePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatTextView textHeader;

  /**
   * Typed as the library's OptionWheelLayout. The generic lookup result is assigned to this type,
   * so a view with id wheel_option of another class makes bind throw ClassCastException.
   */
  @NonNull
  public final OptionWheelLayout wheelOption;

  private DialogOnePickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatTextView textHeader, @NonNull OptionWheelLayout wheelOption) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.textHeader = textHeader;
    this.wheelOption = wheelOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout with parent serving only as the source of layout parameters. It adds the
   * root to parent when attachToParent is true, then binds. A null parent is allowed only when
   * attachToParent is false, since otherwise addView is called on it.
   */
  @NonNull
  public static DialogOnePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_one_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btn_cancel, btn_confirm, text_header, wheel_option. The first null breaks out
   * of the labelled block with id still holding that view's id. If rootView is not a
   * ConstraintLayout, all children may be found and the cast at construction still throws
   * ClassCastException.
   */
  @NonNull
  public static DialogOnePickerLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.text_header;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.wheel_option;
      OptionWheelLayout wheelOption = ViewBindings.findChildViewById(rootView, id);
      if (wheelOption == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is what lets the fields be
      // declared @NonNull.
      return new DialogOnePickerLayoutBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          textHeader, wheelOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
