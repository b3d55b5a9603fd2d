/*
 * Gives typed access to the feedback type choice item layout: a name, an info text and a choice
 * image. bind looks up tv_type_info, tv_type_name and iv_type_choice in that order. It returns the
 * binding with the LinearLayout root, or throws naming the first of them that is absent.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

/**
 * Binding for res/layout/item_choice_feedback_type.xml.
 */
public final class ItemChoiceFeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTypeInfo;

  @NonNull
  public final TextView tvTypeName;

  /**
   * A plain ImageView that is looked up last, so its absence is reported only if both text views
   * were found.
   */
  @NonNull
  public final ImageView ivTypeChoice;

  private ItemChoiceFeedbackTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTypeInfo, @NonNull TextView tvTypeName, @NonNull ImageView ivTypeChoice) {
    this.rootView = rootView;
    this.tvTypeInfo = tvTypeInfo;
    this.tvTypeName = tvTypeName;
    this.ivTypeChoice = ivTypeChoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout parameters; the root is added to it only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_choice_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceFeedbackTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_type_info;
      // Searches the children of rootView rather than rootView itself.
      TextView tvTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeInfo == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.iv_type_choice;
      ImageView ivTypeChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeChoice == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemChoiceFeedbackTypeBinding((LinearLayout) rootView, tvTypeInfo, tvTypeName,
          ivTypeChoice);
    }
    // For example, an absent name text produces a message ending in id/tv_type_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
