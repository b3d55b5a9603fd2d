/*
 * Binds the speed history screen: a LinearLayout with ID layout_empty, a RecyclerView with ID
 * list_history and an included image-title header. Both inflate overloads end in bind. bind finds
 * layout_empty, list_history and page_title in that order and throws a NullPointerException naming
 * the first absent one; otherwise it returns an instance whose fields are all non-null.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_speed_history.xml.
 */
public final class ActivitySpeedHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so if it is missing its ID is the one reported even when other views
   * are missing too.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView listHistory;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivitySpeedHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView listHistory,
      @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.listHistory = listHistory;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; attaching is done by addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_speed_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The first null result breaks to the throw, and id then still holds the missing view's ID.
    missingId: {
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.list_history;
      RecyclerView listHistory = ViewBindings.findChildViewById(rootView, id);
      if (listHistory == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Nested header binding built from the page_title view.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      // The LinearLayout cast assumes the layout's root element is one; a different root type
      // throws ClassCastException here.
      return new ActivitySpeedHistoryBinding((LinearLayout) rootView, layoutEmpty, listHistory,
          binding_pageTitle);
    }
    // Example: with list_history absent, the message is Missing required view with ID:
    // package:id/list_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
