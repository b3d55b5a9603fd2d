/*
 * Gives typed access to the ConstraintLayout root and three child views of the
 * item_select_country_code resource. Both inflate overloads build the tree and hand its root to
 * bind. bind finds a checkbox, a text view and a plain view by ID, and throws NullPointerException
 * naming the first one missing.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

public final class ItemSelectCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbLanguage;

  @NonNull
  public final AppCompatTextView tvLanguage;

  /**
   * Typed as plain View, so any view class carrying the vm_line ID satisfies the lookup.
   */
  @NonNull
  public final View vmLine;

  private ItemSelectCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbLanguage, @NonNull AppCompatTextView tvLanguage,
      @NonNull View vmLine) {
    this.rootView = rootView;
    this.cbLanguage = cbLanguage;
    this.tvLanguage = tvLanguage;
    this.vmLine = vmLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind expects; attaching
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_select_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent ID, and id keeps that value for the error below.
    missingId: {
      id = R.id.cb_language;
      AppCompatCheckBox cbLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cbLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language;
      AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.vm_line;
      View vmLine = ViewBindings.findChildViewById(rootView, id);
      if (vmLine == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemSelectCountryCodeBinding((ConstraintLayout) rootView, cbLanguage, tvLanguage,
          vmLine);
    }
    // Example: with cb_language found and tv_language absent, the message names tv_language and
    // vm_line is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
