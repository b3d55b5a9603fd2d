/*
 * Binds a terminal row with two buttons (btn_guard and btn_guarding), a logo, MAC and name texts,
 * and a row container. layoutChildTerminal is the root view itself rather than a looked-up child,
 * so it and getRoot() return the same object. bind resolves the five real children in declaration
 * order and throws NullPointerException naming the first missing id. Both buttons are required, so
 * a layout that drops either one cannot be bound.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/item_child_terminal.xml.
 */
public final class ItemChildTerminalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGuard;

  @NonNull
  public final AppCompatButton btnGuarding;

  @NonNull
  public final AppCompatImageView itemLogo;

  /**
   * Same object as rootView; no separate view in the layout backs this field.
   */
  @NonNull
  public final LinearLayout layoutChildTerminal;

  @NonNull
  public final AppCompatTextView textTerminalMac;

  @NonNull
  public final AppCompatTextView textTerminalName;

  /**
   * Private, so only bind builds instances, after every child lookup has returned non-null.
   */
  private ItemChildTerminalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGuard, @NonNull AppCompatButton btnGuarding,
      @NonNull AppCompatImageView itemLogo, @NonNull LinearLayout layoutChildTerminal,
      @NonNull AppCompatTextView textTerminalMac, @NonNull AppCompatTextView textTerminalName) {
    this.rootView = rootView;
    this.btnGuard = btnGuard;
    this.btnGuarding = btnGuarding;
    this.itemLogo = itemLogo;
    this.layoutChildTerminal = layoutChildTerminal;
    this.textTerminalMac = textTerminalMac;
    this.textTerminalName = textTerminalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToRoot false lets the inflater apply its layout params without
   * attaching. addView then attaches only on request and needs a non-null parent.
   */
  @NonNull
  public static ItemChildTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildTerminalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_guard;
      AppCompatButton btnGuard = ViewBindings.findChildViewById(rootView, id);
      if (btnGuard == null) {
        break missingId;
      }

      id = R.id.btn_guarding;
      AppCompatButton btnGuarding = ViewBindings.findChildViewById(rootView, id);
      if (btnGuarding == null) {
        break missingId;
      }

      id = R.id.item_logo;
      AppCompatImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      // No lookup and no change to id here. If the root is not a LinearLayout, the cast throws
      // ClassCastException, not the missing-view error.
      LinearLayout layoutChildTerminal = (LinearLayout) rootView;

      id = R.id.text_terminal_mac;
      AppCompatTextView textTerminalMac = ViewBindings.findChildViewById(rootView, id);
      if (textTerminalMac == null) {
        break missingId;
      }

      id = R.id.text_terminal_name;
      AppCompatTextView textTerminalName = ViewBindings.findChildViewById(rootView, id);
      if (textTerminalName == null) {
        break missingId;
      }

      // layoutChildTerminal and the cast rootView are passed as separate arguments but are the
      // same view.
      return new ItemChildTerminalBinding((LinearLayout) rootView, btnGuard, btnGuarding, itemLogo,
          layoutChildTerminal, textTerminalMac, textTerminalName);
    }
    // For example, if item_logo and text_terminal_mac are both absent, the check stops at
    // item_logo, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
