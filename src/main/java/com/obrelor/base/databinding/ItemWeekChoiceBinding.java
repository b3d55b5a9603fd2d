/*
 * Gives typed access to the week choice item layout, whose only required child is the checkbox
 * with id box_week. bind wraps that checkbox and the LinearLayout root, or throws naming box_week
 * if it is absent.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

/**
 * Binding for res/layout/item_week_choice.xml.
 */
public final class ItemWeekChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id box_week among the views below the root.
   */
  @NonNull
  public final AppCompatCheckBox boxWeek;

  private ItemWeekChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox boxWeek) {
    this.rootView = rootView;
    this.boxWeek = boxWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_week_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box_week;
      // A view of another class under box_week fails the cast to AppCompatCheckBox instead of
      // reaching the break.
      AppCompatCheckBox boxWeek = ViewBindings.findChildViewById(rootView, id);
      if (boxWeek == null) {
        break missingId;
      }

      return new ItemWeekChoiceBinding((LinearLayout) rootView, boxWeek);
    }
    // With only one lookup, id can only be box_week when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
