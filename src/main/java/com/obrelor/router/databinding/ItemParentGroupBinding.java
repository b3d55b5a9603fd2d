/*
 * Gives typed access to the views of the parent-group row: a toggle, a group-name label and the
 * row root. inflate builds the layout and defers to bind, which requires both looked-up children
 * and throws naming the first one missing.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/item_parent_group.xml.
 */
public final class ItemParentGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatToggleButton btnSwitch;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView tvGroupName;

  private ItemParentGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatToggleButton btnSwitch, @NonNull LinearLayout itemRoot,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.itemRoot = itemRoot;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so the return is the row root. Attaching
    // is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_parent_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_switch;
      AppCompatToggleButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      // Cast, not searched: this happens between the two lookups, so a root of the wrong type
      // throws ClassCastException only after btn_switch is found.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ItemParentGroupBinding((LinearLayout) rootView, btnSwitch, itemRoot, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
