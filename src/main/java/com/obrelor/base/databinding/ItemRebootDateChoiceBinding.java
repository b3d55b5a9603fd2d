/*
 * Gives typed access to the FrameLayout root and single checkbox of the item_reboot_date_choice
 * resource. inflate builds the tree, and bind finds box_date by ID, throwing NullPointerException
 * that names it if it is absent.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

public final class ItemRebootDateChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox boxDate;

  private ItemRebootDateChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox boxDate) {
    this.rootView = rootView;
    this.boxDate = boxDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRebootDateChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRebootDateChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; a null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_reboot_date_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRebootDateChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box_date;
      // A view with this ID but of another type makes this assignment throw ClassCastException
      // rather than NullPointerException.
      AppCompatCheckBox boxDate = ViewBindings.findChildViewById(rootView, id);
      if (boxDate == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemRebootDateChoiceBinding((FrameLayout) rootView, boxDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
