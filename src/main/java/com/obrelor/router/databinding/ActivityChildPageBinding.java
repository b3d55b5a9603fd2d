/*
 * Inflates the activity_child_page layout and exposes its paged refresh container, its child list
 * and the included title bar as typed final fields. Both inflate overloads end in bind. bind looks
 * up each required view by ID, wraps the title include in its own binding, and builds the holder
 * through the private constructor. If any required view is absent, bind throws instead of
 * returning a partly filled object.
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

import com.drake.brv.PageRefreshLayout;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_child_page.xml.
 */
public final class ActivityChildPageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the root view, so a root that is not a
   * LinearLayout fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final RecyclerView listChild;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityChildPageBinding(@NonNull LinearLayout rootView,
      @NonNull PageRefreshLayout layoutState, @NonNull RecyclerView listChild,
      @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.listChild = listChild;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater only uses parent to work out layout params.
    // Attaching is done afterwards by hand, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_child_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildPageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the first ID that was
    // not found. For example, with layout_state present but list_child absent, the exception names
    // list_child.
    missingId: {
      id = R.id.layout_state;
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_child;
      RecyclerView listChild = ViewBindings.findChildViewById(rootView, id);
      if (listChild == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // page_title is an included layout, so it is wrapped in its own binding class, whose bind
      // can throw for views missing inside the include.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      return new ActivityChildPageBinding((LinearLayout) rootView, layoutState, listChild,
          binding_pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
