/*
 * Binds an advanced-function row: an icon, a name text, a text_new_label text and the row
 * container. The container field layoutFunc is the root view itself, so getRoot() and layoutFunc
 * return the same object, and a change through one shows through the other. bind checks
 * image_function, text_func_name and text_new_label in that order and stops at the first missing
 * one.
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
 * Binding for res/layout/item_advance_function.xml.
 */
public final class ItemAdvanceFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageFunction;

  /**
   * Same object as rootView; no child lookup backs this field.
   */
  @NonNull
  public final LinearLayout layoutFunc;

  @NonNull
  public final AppCompatTextView textFuncName;

  @NonNull
  public final AppCompatTextView textNewLabel;

  private ItemAdvanceFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageFunction, @NonNull LinearLayout layoutFunc,
      @NonNull AppCompatTextView textFuncName, @NonNull AppCompatTextView textNewLabel) {
    this.rootView = rootView;
    this.imageFunction = imageFunction;
    this.layoutFunc = layoutFunc;
    this.textFuncName = textFuncName;
    this.textNewLabel = textNewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvanceFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is never attached during inflation itself, so addView below is the only attach step.
   * A null parent must come with attachToParent false.
   */
  @NonNull
  public static ItemAdvanceFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_advance_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvanceFunctionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_function;
      AppCompatImageView imageFunction = ViewBindings.findChildViewById(rootView, id);
      if (imageFunction == null) {
        break missingId;
      }

      // No lookup is done here because the container is the root. id keeps its previous value, and
      // a failed cast throws ClassCastException without reaching the missing-id path.
      LinearLayout layoutFunc = (LinearLayout) rootView;

      id = R.id.text_func_name;
      AppCompatTextView textFuncName = ViewBindings.findChildViewById(rootView, id);
      if (textFuncName == null) {
        break missingId;
      }

      id = R.id.text_new_label;
      AppCompatTextView textNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textNewLabel == null) {
        break missingId;
      }

      return new ItemAdvanceFunctionBinding((LinearLayout) rootView, imageFunction, layoutFunc,
          textFuncName, textNewLabel);
    }
    // For example, if only text_new_label is absent, the first two lookups pass, id holds
    // text_new_label, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
