/*
 * Binds the dialog_image_single_layout layout, which has a title, a content text, an image and one
 * confirm button, with no cancel button. inflate builds the tree and calls bind. bind resolves the
 * four ids one after another and constructs the binding only when all four are found; otherwise it
 * throws a NullPointerException naming the first missing id. The resulting fields are final, so
 * one instance always refers to the same views.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

public final class DialogImageSingleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView imageContent;

  @NonNull
  public final AppCompatTextView textDialogContent;

  @NonNull
  public final AppCompatTextView textDialogTitle;

  private DialogImageSingleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView imageContent,
      @NonNull AppCompatTextView textDialogContent, @NonNull AppCompatTextView textDialogTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imageContent = imageContent;
    this.textDialogContent = textDialogContent;
    this.textDialogTitle = textDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself: the parent only lends layout parameters, and a true
    // attachToParent adds the root afterwards, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_image_single_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageSingleLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Starting with btn_confirm, each step sets id before searching, so the id left at a break
      // is always the one not found.
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.image_content;
      AppCompatImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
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

      // The unchecked cast ties the binding to a ConstraintLayout root, and getRoot returns this
      // same object.
      return new DialogImageSingleLayoutBinding((ConstraintLayout) rootView, btnConfirm,
          imageContent, textDialogContent, textDialogTitle);
    }
    // With image_content absent, id equals R.id.image_content here and the message ends in
    // id/image_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
