/*
 * Binds a terminal example row with an image_terminal image and a text_terminal_name text under a
 * LinearLayout root. Both inflate overloads produce the view tree and pass it to bind. bind checks
 * the image first and the name second, and throws NullPointerException naming the first id it
 * cannot find, so any returned binding has both views.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/item_example_terminal.xml.
 */
public final class ItemExampleTerminalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageTerminal;

  @NonNull
  public final AppCompatTextView textTerminalName;

  /**
   * Private, so only bind builds instances, after both lookups have returned non-null views.
   */
  private ItemExampleTerminalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageTerminal, @NonNull AppCompatTextView textTerminalName) {
    this.rootView = rootView;
    this.imageTerminal = imageTerminal;
    this.textTerminalName = textTerminalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExampleTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params. The view is attached through
   * addView, so a null parent with attachToParent true fails there.
   */
  @NonNull
  public static ItemExampleTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_example_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExampleTerminalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_terminal;
      // A null here means no descendant of rootView has image_terminal. A view with that id but
      // another class throws ClassCastException at assignment.
      AppCompatImageView imageTerminal = ViewBindings.findChildViewById(rootView, id);
      if (imageTerminal == null) {
        break missingId;
      }

      id = R.id.text_terminal_name;
      AppCompatTextView textTerminalName = ViewBindings.findChildViewById(rootView, id);
      if (textTerminalName == null) {
        break missingId;
      }

      return new ItemExampleTerminalBinding((LinearLayout) rootView, imageTerminal,
          textTerminalName);
    }
    // If both views are absent, the message names image_terminal, since the break happens before
    // text_terminal_name is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
