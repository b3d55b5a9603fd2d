/*
 * Gives typed access to the item_parent_terminal layout: two child views found by id, plus the
 * root itself exposed as layoutExample. bind looks up image_terminal, then text_terminal_name, and
 * creates the binding only when both are present. A non-null binding therefore has every field
 * set; otherwise bind throws a NullPointerException naming the missing id.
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

/**
 * ViewBinding 生成类.
 */
public final class ItemParentTerminalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageTerminal;

  /**
   * Holds the root view itself, assigned by cast in bind rather than found by id. It and getRoot()
   * return one object.
   */
  @NonNull
  public final ConstraintLayout layoutExample;

  @NonNull
  public final AppCompatTextView textTerminalName;

  private ItemParentTerminalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageTerminal, @NonNull ConstraintLayout layoutExample,
      @NonNull AppCompatTextView textTerminalName) {
    this.rootView = rootView;
    this.imageTerminal = imageTerminal;
    this.layoutExample = layoutExample;
    this.textTerminalName = textTerminalName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not applied to it.
   */
  @NonNull
  public static ItemParentTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_parent_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentTerminalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If image_terminal is missing, text_terminal_name is never searched for, so only the first
    // missing id appears in the message.
    missingId: {
      id = R.id.image_terminal;
      AppCompatImageView imageTerminal = ViewBindings.findChildViewById(rootView, id);
      if (imageTerminal == null) {
        break missingId;
      }

      // Happens only after image_terminal is found. A root of another type gives
      // ClassCastException, not the missing-view message.
      ConstraintLayout layoutExample = (ConstraintLayout) rootView;

      id = R.id.text_terminal_name;
      AppCompatTextView textTerminalName = ViewBindings.findChildViewById(rootView, id);
      if (textTerminalName == null) {
        break missingId;
      }

      // The same root is passed twice, once as the private rootView and once as layoutExample.
      return new ItemParentTerminalBinding((ConstraintLayout) rootView, imageTerminal, layoutExample,
          textTerminalName);
    }
    // Gives the resource name, e.g. "com.obrelor.router:id/text_terminal_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
