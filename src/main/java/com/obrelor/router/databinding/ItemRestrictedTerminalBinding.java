/*
 * Gives typed access to the item_restricted_terminal layout: an arrow image, a terminal image, MAC
 * and name texts, and the root exposed again as layoutRestrictedRoot. inflate builds the tree and
 * passes it to bind. bind checks the four children in order and creates the binding only if all
 * are present. Otherwise it throws a NullPointerException naming the first one that is missing.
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
public final class ItemRestrictedTerminalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final AppCompatImageView imageTerminal;

  /**
   * Holds the root view itself, assigned by cast in bind; it and getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout layoutRestrictedRoot;

  @NonNull
  public final AppCompatTextView textMac;

  @NonNull
  public final AppCompatTextView textName;

  /**
   * Reached only through bind, so every argument has already been checked for null.
   */
  private ItemRestrictedTerminalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageArrow, @NonNull AppCompatImageView imageTerminal,
      @NonNull ConstraintLayout layoutRestrictedRoot, @NonNull AppCompatTextView textMac,
      @NonNull AppCompatTextView textName) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageTerminal = imageTerminal;
    this.layoutRestrictedRoot = layoutRestrictedRoot;
    this.textMac = textMac;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestrictedTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot become LayoutParams and are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestrictedTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root for bind. If attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_restricted_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is image_arrow, image_terminal, text_mac, text_name. With image_terminal and
   * text_name both absent, image_terminal is the one reported.
   */
  @NonNull
  public static ItemRestrictedTerminalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_arrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_terminal;
      AppCompatImageView imageTerminal = ViewBindings.findChildViewById(rootView, id);
      if (imageTerminal == null) {
        break missingId;
      }

      // Cast only after both images are found. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view message.
      ConstraintLayout layoutRestrictedRoot = (ConstraintLayout) rootView;

      id = R.id.text_mac;
      AppCompatTextView textMac = ViewBindings.findChildViewById(rootView, id);
      if (textMac == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root goes in twice, as the private rootView and as layoutRestrictedRoot.
      return new ItemRestrictedTerminalBinding((ConstraintLayout) rootView, imageArrow, imageTerminal,
          layoutRestrictedRoot, textMac, textName);
    }
    // e.g. "com.obrelor.router:id/text_mac" when the MAC text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
