/*
 * Binds the button, close image and title text of the dialog_carme_error layout to typed fields.
 * inflate produces the root and calls bind. bind finds btn_set, iv_del and text_title in that
 * order and builds the object only if all three exist; otherwise it throws naming the first absent
 * ID.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class DialogCarmeErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSet;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final TextView textTitle;

  private DialogCarmeErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSet,
      @NonNull AppCompatImageView ivDel, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnSet = btnSet;
    this.ivDel = ivDel;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCarmeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCarmeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so bind always receives the layout root. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_carme_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCarmeErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the one that failed. For
    // example, if iv_del is absent the message names iv_del, and text_title is never looked up.
    missingId: {
      id = R.id.btn_set;
      Button btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new DialogCarmeErrorBinding((ConstraintLayout) rootView, btnSet, ivDel, textTitle);
    }
    // Turns the int ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
