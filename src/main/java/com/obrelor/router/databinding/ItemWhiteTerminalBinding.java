/*
 * Binds the item_white_terminal row: a remove label, a terminal image and three text views under a
 * ConstraintLayout root. The inflate overloads inflate the layout and delegate to bind, which
 * looks up each of the five ids under the root and throws on the first one missing. No field
 * aliases the root, so callers reach it only through getRoot.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

public final class ItemWhiteTerminalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnRemove;

  @NonNull
  public final AppCompatImageView imageTerminal;

  @NonNull
  public final AppCompatTextView textLabelPrimary;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textOfflineTime;

  /**
   * Only bind builds an instance, and only after all five lookups have returned views.
   */
  private ItemWhiteTerminalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnRemove, @NonNull AppCompatImageView imageTerminal,
      @NonNull AppCompatTextView textLabelPrimary, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textOfflineTime) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.imageTerminal = imageTerminal;
    this.textLabelPrimary = textLabelPrimary;
    this.textName = textName;
    this.textOfflineTime = textOfflineTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhiteTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no parent-based layout params until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhiteTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the same root object is both the return value and the argument to
    // bind; if attaching is requested, parent must not be null.
    View root = inflater.inflate(R.layout.item_white_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhiteTerminalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Every view in this holder comes from a lookup under the root; none of them is the root
      // itself.
      id = R.id.btn_remove;
      AppCompatTextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.image_terminal;
      AppCompatImageView imageTerminal = ViewBindings.findChildViewById(rootView, id);
      if (imageTerminal == null) {
        break missingId;
      }

      id = R.id.text_label_primary;
      AppCompatTextView textLabelPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textLabelPrimary == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_offline_time;
      AppCompatTextView textOfflineTime = ViewBindings.findChildViewById(rootView, id);
      if (textOfflineTime == null) {
        break missingId;
      }

      // This cast is the only check that the root is a ConstraintLayout, and it runs after all
      // lookups succeed, so a missing id is reported before a wrong root type.
      return new ItemWhiteTerminalBinding((ConstraintLayout) rootView, btnRemove, imageTerminal,
          textLabelPrimary, textName, textOfflineTime);
    }
    // Only the first missing view is named; for example, a layout without image_terminal reports
    // that id, and text_label_primary, text_name and text_offline_time are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
