/*
 * Binds the activity_4g08_network_detail layout, whose root is a LinearLayoutCompat, to two
 * fields: a FrameLayout under fragment_content and a title binding. inflate creates the tree and
 * passes the root to bind. bind looks up both ids, wraps the title in a
 * LayoutNormalImageTitleBinding, and throws naming the first missing id.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class Activity4g08NetworkDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * Private, so instances come only from bind once both children are found.
   */
  private Activity4g08NetworkDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout fragmentContent, @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4g08NetworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4g08NetworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, so the call returns the inflated root, which is
    // attached separately when requested.
    View root = inflater.inflate(R.layout.activity_4g08_network_detail, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on a missing id, or at the cast if the root is not a LinearLayoutCompat.
   */
  @NonNull
  public static Activity4g08NetworkDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Produces a binding for the title rather than storing the plain view.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      // Both lookups passed; the root is cast to the LinearLayoutCompat type that getRoot returns.
      return new Activity4g08NetworkDetailBinding((LinearLayoutCompat) rootView, fragmentContent,
          binding_pageTitle);
    }
    // Reached only after a break, with id naming the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
