/*
 * Wraps the help screen's view tree, which has a LinearLayout root, a shared title bar and a
 * RecyclerView, in typed references. Both inflate overloads build the tree and then call bind.
 * bind checks each required ID before the private constructor stores the views.
 */
package com.obrelor.home.databinding;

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
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_help.xml.
 */
public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final RecyclerView rvProblemList;

  /**
   * Private, so every instance comes from bind, which has already confirmed that none of these
   * arguments is null.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull RecyclerView rvProblemList) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.rvProblemList = rvProblemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // parameters. The addView below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so the first miss breaks out with that ID
    // still set. For example, if rv_problem_list is absent, the message names
    // R.id.rv_problem_list.
    missingId: {
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.rv_problem_list;
      RecyclerView rvProblemList = ViewBindings.findChildViewById(rootView, id);
      if (rvProblemList == null) {
        break missingId;
      }

      return new ActivityHelpBinding((LinearLayout) rootView, binding_pageTitle, rvProblemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
