/*
 * Binds dialog_privacy_layout: a ConstraintLayout root with an AppCompatCheckBox, two
 * AppCompatButtons, a LinearLayoutCompat and three AppCompatTextViews. inflate builds the tree
 * from the resource and passes its root to bind, which resolves all seven children by id before
 * calling the private constructor. Because bind throws on the first missing child, a caller never
 * receives a partly filled binding. All fields are final and stay fixed to the views found at bind
 * time.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

public final class DialogPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox boxAgree;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Lookups search all descendants of rootView, so this container and any views nested in it are
   * found at any depth.
   */
  @NonNull
  public final LinearLayoutCompat layoutPrivacy;

  @NonNull
  public final AppCompatTextView textDialogContent;

  @NonNull
  public final AppCompatTextView textDialogTitle;

  @NonNull
  public final AppCompatTextView textPrivacy;

  private DialogPrivacyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox boxAgree, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnConfirm, @NonNull LinearLayoutCompat layoutPrivacy,
      @NonNull AppCompatTextView textDialogContent, @NonNull AppCompatTextView textDialogTitle,
      @NonNull AppCompatTextView textPrivacy) {
    this.rootView = rootView;
    this.boxAgree = boxAgree;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.layoutPrivacy = layoutPrivacy;
    this.textDialogContent = textDialogContent;
    this.textDialogTitle = textDialogTitle;
    this.textPrivacy = textPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added as the last child of parent through addView. With
   * false, parent, which may be null, only provides layout parameters.
   */
  @NonNull
  public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in the order box_agree, btn_cancel, btn_confirm, layout_privacy,
   * text_dialog_content, text_dialog_title, text_privacy. id is overwritten before each lookup, so
   * a layout lacking both text_dialog_title and text_privacy reports text_dialog_title.
   */
  @NonNull
  public static DialogPrivacyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.box_agree;
      AppCompatCheckBox boxAgree = ViewBindings.findChildViewById(rootView, id);
      if (boxAgree == null) {
        break missingId;
      }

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

      id = R.id.layout_privacy;
      LinearLayoutCompat layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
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

      id = R.id.text_privacy;
      AppCompatTextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout but
      // has all seven children therefore throws ClassCastException instead of the missing-view
      // exception.
      return new DialogPrivacyLayoutBinding((ConstraintLayout) rootView, boxAgree, btnCancel,
          btnConfirm, layoutPrivacy, textDialogContent, textDialogTitle, textPrivacy);
    }
    // Reached only after a failed lookup, so the resource-name lookup adds no work when binding
    // succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
