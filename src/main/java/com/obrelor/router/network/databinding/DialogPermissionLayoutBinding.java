/*
 * Binds the views of dialog_permission_layout to typed fields. inflate builds the tree and hands
 * its root to bind. bind resolves two buttons, two image views (imagePerm and imagePermission) and
 * two text views. It constructs a binding only when all six are found, and throws otherwise.
 * Callers fill the texts and images, attach listeners to btnCancel and btnConfirm, and show the
 * tree obtained from getRoot.
 */
package com.obrelor.router.network.databinding;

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

import com.obrelor.router.network.R;

public final class DialogPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * imagePerm and imagePermission come from the distinct IDs image_perm and image_permission and
   * are separate views.
   */
  @NonNull
  public final AppCompatImageView imagePerm;

  @NonNull
  public final AppCompatImageView imagePermission;

  @NonNull
  public final AppCompatTextView textDialogContent;

  @NonNull
  public final AppCompatTextView textDialogTitle;

  private DialogPermissionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatImageView imagePerm, @NonNull AppCompatImageView imagePermission,
      @NonNull AppCompatTextView textDialogContent, @NonNull AppCompatTextView textDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.imagePerm = imagePerm;
    this.imagePermission = imagePermission;
    this.textDialogContent = textDialogContent;
    this.textDialogTitle = textDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and is not attached, so the caller must add it to a
    // container or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's root rather than parent. The
    // optional addView below then attaches it, and bind still receives the layout root.
    View root = inflater.inflate(R.layout.dialog_permission_layout, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its ID for the error message.
    int id;
    // Six lookups run in a fixed order, and the first null breaks to the throw. For example, if
    // image_perm and text_dialog_title are both missing, only image_perm is reported.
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

      id = R.id.image_perm;
      AppCompatImageView imagePerm = ViewBindings.findChildViewById(rootView, id);
      if (imagePerm == null) {
        break missingId;
      }

      // Both image lookups must succeed; neither image is optional.
      id = R.id.image_permission;
      AppCompatImageView imagePermission = ViewBindings.findChildViewById(rootView, id);
      if (imagePermission == null) {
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

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogPermissionLayoutBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          imagePerm, imagePermission, textDialogContent, textDialogTitle);
    }
    // The resource name, such as com.obrelor.router.network:id/image_permission, makes the missing
    // view identifiable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
