/*
 * Binds a header row: a LinearLayout root whose one required child is text_header. Both inflate
 * overloads end in bind, so a layout without text_header always fails with a NullPointerException
 * naming it.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/item_custom_terminal_title.xml.
 */
public final class ItemCustomTerminalTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textHeader;

  /**
   * Private, so instances exist only after bind has found text_header.
   */
  private ItemCustomTerminalTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textHeader) {
    this.rootView = rootView;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomTerminalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; addView attaches only when asked, and a null parent with
   * attachToParent true fails at that call.
   */
  @NonNull
  public static ItemCustomTerminalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_terminal_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomTerminalTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_header;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // The root is cast with no check, so a different root type throws ClassCastException rather
      // than the missing-view error.
      return new ItemCustomTerminalTitleBinding((LinearLayout) rootView, textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
