/*
 * Binds the dialog_image_normal_layout layout: title and content texts, an image view and cancel
 * and confirm buttons, each kept in a final public field. inflate builds the view tree and passes
 * it to bind, which looks up the five ids in order and returns an instance only when all are
 * present. getRoot then gives back the root that bind was given.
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

public final class DialogImageNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView imageContent;

  @NonNull
  public final AppCompatTextView textDialogContent;

  @NonNull
  public final AppCompatTextView textDialogTitle;

  private DialogImageNormalLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatImageView imageContent, @NonNull AppCompatTextView textDialogContent,
      @NonNull AppCompatTextView textDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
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
  public static DialogImageNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached; use the three-argument form to supply a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching. attachToParent decides separately, via
    // addView, and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_image_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageNormalLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups go btn_cancel, btn_confirm, image_content, text_dialog_content, text_dialog_title.
      // A break leaves id at the first absent one, for example image_content when only it is
      // missing.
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

      return new DialogImageNormalLayoutBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          imageContent, textDialogContent, textDialogTitle);
    }
    // The resource name, package:id/entry, goes into the NullPointerException message, so callers
    // see which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
