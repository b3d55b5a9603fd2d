/*
 * Binds a child-apply row whose root is a LinearLayoutCompat. layoutItem is that same root, and
 * text_apply_name is the only view that is looked up, so every missing-view failure in bind names
 * text_apply_name.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/item_child_apply.xml.
 */
public final class ItemChildApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayoutCompat layoutItem;

  @NonNull
  public final AppCompatTextView textApplyName;

  private ItemChildApplyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutItem, @NonNull AppCompatTextView textApplyName) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.textApplyName = textApplyName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other overload, nothing is attached during inflation. addView does the attaching and
   * requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemChildApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildApplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before id is assigned. This compiles and is sound because the only break
      // follows the assignment below, so id is always set on the error path.
      LinearLayoutCompat layoutItem = (LinearLayoutCompat) rootView;

      id = R.id.text_apply_name;
      AppCompatTextView textApplyName = ViewBindings.findChildViewById(rootView, id);
      if (textApplyName == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both fields end up pointing at one
      // object.
      return new ItemChildApplyBinding((LinearLayoutCompat) rootView, layoutItem, textApplyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
