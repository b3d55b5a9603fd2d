/*
 * Holds the views of the fragment_add_list layout: a refresh image and a FrameLayout, a
 * RecyclerView, an included image title and a text view, all under a LinearLayout root. Callers
 * get an instance from inflate, which creates the tree and calls bind, or from bind on a tree
 * inflated elsewhere. bind checks each ID in field order, wraps the included title in its own
 * binding, and throws naming the first absent view. Otherwise the private constructor stores every
 * reference once.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/fragment_add_list.xml.
 */
public final class FragmentAddListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageRefresh;

  @NonNull
  public final FrameLayout layoutRefresh;

  @NonNull
  public final RecyclerView listAddNode;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textDetectType;

  private FragmentAddListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageRefresh, @NonNull FrameLayout layoutRefresh,
      @NonNull RecyclerView listAddNode, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textDetectType) {
    this.rootView = rootView;
    this.imageRefresh = imageRefresh;
    this.layoutRefresh = layoutRefresh;
    this.listAddNode = listAddNode;
    this.pageTitle = pageTitle;
    this.textDetectType = textDetectType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_add_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_refresh;
      // Each lookup assigns through an unchecked generic cast, so an ID reused for a view of
      // another class fails with ClassCastException here, before the null check.
      AppCompatImageView imageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      FrameLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.list_add_node;
      RecyclerView listAddNode = ViewBindings.findChildViewById(rootView, id);
      if (listAddNode == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Nested binding for the include, with the plain View found above as its root.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_detect_type;
      AppCompatTextView textDetectType = ViewBindings.findChildViewById(rootView, id);
      if (textDetectType == null) {
        break missingId;
      }

      return new FragmentAddListBinding((LinearLayout) rootView, imageRefresh, layoutRefresh,
          listAddNode, binding_pageTitle, textDetectType);
    }
    // Example: if image_refresh, layout_refresh and list_add_node are found but page_title is not,
    // id holds R.id.page_title and text_detect_type is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
