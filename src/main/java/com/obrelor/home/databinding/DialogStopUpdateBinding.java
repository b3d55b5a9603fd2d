/*
 * Wraps the dialog_stop_update layout and exposes its root ConstraintLayout plus four required
 * children: a confirm button, an icon FrameLayout and two text views. Both inflate methods end in
 * bind, and bind is the only caller of the private constructor. A binding is therefore created
 * only after all four lookups succeed. Otherwise bind throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.home.R;

public final class DialogStopUpdateBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final AppCompatButton buttonStopUpdateConfirm;

  public final FrameLayout layoutStopUpdateDialogIcon;

  public final AppCompatTextView textStopUpdateDialogContent;

  public final AppCompatTextView textStopUpdateDialogTitle;

  private DialogStopUpdateBinding(ConstraintLayout rootView, AppCompatButton buttonStopUpdateConfirm,
      FrameLayout layoutStopUpdateDialogIcon, AppCompatTextView textStopUpdateDialogContent,
      AppCompatTextView textStopUpdateDialogTitle) {
    this.rootView = rootView;
    this.buttonStopUpdateConfirm = buttonStopUpdateConfirm;
    this.layoutStopUpdateDialogIcon = layoutStopUpdateDialogIcon;
    this.textStopUpdateDialogContent = textStopUpdateDialogContent;
    this.textStopUpdateDialogTitle = textStopUpdateDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left detached with no container layout params.
   */
  @NonNull
  public static DialogStopUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind casts. Parent must be
    // non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.dialog_stop_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the constructor call casts it.
   */
  @NonNull
  public static DialogStopUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // break skips the return and leaves id set to the lookup that failed.
    missingId: {
      id = R.id.button_stop_update_confirm;
      // Returns null when no descendant has this ID; a descendant of another class throws
      // ClassCastException here instead.
      AppCompatButton buttonStopUpdateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopUpdateConfirm == null) {
        break missingId;
      }

      id = R.id.layout_stop_update_dialog_icon;
      FrameLayout layoutStopUpdateDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutStopUpdateDialogIcon == null) {
        break missingId;
      }

      id = R.id.text_stop_update_dialog_content;
      AppCompatTextView textStopUpdateDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (textStopUpdateDialogContent == null) {
        break missingId;
      }

      id = R.id.text_stop_update_dialog_title;
      AppCompatTextView textStopUpdateDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStopUpdateDialogTitle == null) {
        break missingId;
      }

      // Runs only after all four lookups are non-null.
      return new DialogStopUpdateBinding((ConstraintLayout) rootView, buttonStopUpdateConfirm,
          layoutStopUpdateDialogIcon, textStopUpdateDialogContent, textStopUpdateDialogTitle);
    }
    // For example, a missing title view gives a message ending in
    // id/text_stop_update_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
