/*
 * Turns the dialog_mul_select_layout resource into an object that holds typed references to its
 * ConstraintLayout root, two AppCompatButtons, a RecyclerView and two AppCompatTextViews. Both
 * inflate overloads lead into bind. bind looks up every child by id and builds an instance only
 * when all five are found; otherwise it throws before any instance exists. The fields are final
 * and set once in the private constructor, so every returned binding has all references non-null
 * and callers can read them without null checks.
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

import com.obrelor.base.R;

public final class DialogMulSelectLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same object that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final AppCompatTextView textDialogContent;

  @NonNull
  public final AppCompatTextView textDialogTitle;

  private DialogMulSelectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull RecyclerView rvContent, @NonNull AppCompatTextView textDialogContent,
      @NonNull AppCompatTextView textDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rvContent = rvContent;
    this.textDialogContent = textDialogContent;
    this.textDialogTitle = textDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMulSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attachToRoot false, so the parent only supplies
   * layout parameters for the root. Attaching, when asked for, is done afterwards with addView. A
   * true attachToParent therefore requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DialogMulSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mul_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order: btn_cancel, btn_confirm, rv_content, text_dialog_content,
   * text_dialog_title. Only the first missing one is reported: if both btn_confirm and rv_content
   * are absent, the message names btn_confirm. rootView must itself be a ConstraintLayout, or the
   * cast in the return throws ClassCastException.
   */
  @NonNull
  public static DialogMulSelectLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.text_dialog_content;
      AppCompatTextView textDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (textDialogContent == null) {
        break missingId;
      }

      id = R.id.text_dialog_title;
      AppCompatTextView textDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogTitle == null) {
        break missingId;
      }

      return new DialogMulSelectLayoutBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          rvContent, textDialogContent, textDialogTitle);
    }
    // Converts the numeric id to its resource name, of the form package:id/entry, so the exception
    // message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
