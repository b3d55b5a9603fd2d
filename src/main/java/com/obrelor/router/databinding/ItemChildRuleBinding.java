/*
 * Binds a terminal row with the btn_add_child button, the item_logo image and two text views for
 * terminal name and status, under a LinearLayout root. inflate creates the view tree and hands it
 * to bind. bind verifies btn_add_child, item_logo, text_terminal_name and text_terminal_status in
 * that order, and throws NullPointerException naming the first missing one. Callers therefore get
 * either a complete binding or an exception, never a partly filled one.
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
 * Binding for res/layout/item_child_rule.xml.
 */
public final class ItemChildRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddChild;

  @NonNull
  public final AppCompatImageView itemLogo;

  @NonNull
  public final AppCompatTextView textTerminalName;

  @NonNull
  public final AppCompatTextView textTerminalStatus;

  /**
   * Private, so every instance comes from bind, and all four child fields were checked non-null
   * before it was built.
   */
  private ItemChildRuleBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAddChild,
      @NonNull AppCompatImageView itemLogo, @NonNull AppCompatTextView textTerminalName,
      @NonNull AppCompatTextView textTerminalStatus) {
    this.rootView = rootView;
    this.btnAddChild = btnAddChild;
    this.itemLogo = itemLogo;
    this.textTerminalName = textTerminalName;
    this.textTerminalStatus = textTerminalStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only a source of layout params for the inflater. Attaching happens through
   * addView, so a null parent with attachToParent true fails there.
   */
  @NonNull
  public static ItemChildRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_child;
      // A null result means no descendant of rootView carries btn_add_child. A view with that id
      // but not an AppCompatButton throws ClassCastException on assignment instead.
      AppCompatButton btnAddChild = ViewBindings.findChildViewById(rootView, id);
      if (btnAddChild == null) {
        break missingId;
      }

      id = R.id.item_logo;
      AppCompatImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.text_terminal_name;
      AppCompatTextView textTerminalName = ViewBindings.findChildViewById(rootView, id);
      if (textTerminalName == null) {
        break missingId;
      }

      id = R.id.text_terminal_status;
      AppCompatTextView textTerminalStatus = ViewBindings.findChildViewById(rootView, id);
      if (textTerminalStatus == null) {
        break missingId;
      }

      // The root is cast with no check, so a non-LinearLayout root throws ClassCastException after
      // all four lookups have passed.
      return new ItemChildRuleBinding((LinearLayout) rootView, btnAddChild, itemLogo,
          textTerminalName, textTerminalStatus);
    }
    // For example, with text_terminal_status as the only absent view, id was last set to that id,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
