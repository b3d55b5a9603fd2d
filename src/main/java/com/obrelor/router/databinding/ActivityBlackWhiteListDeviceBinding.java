/*
 * Binds the activity_black_white_list_device layout: a ConstraintLayout root holding a container,
 * a PageRefreshLayout, an included title and a RecyclerView. inflate feeds the inflated root to
 * bind, which resolves the four children by id, wraps the title in its own binding, and builds the
 * instance. If any child is absent, bind throws and names the first missing id.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class ActivityBlackWhiteListDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDevManage;

  /**
   * PageRefreshLayout, from the BRV library, is looked up by id like any other view. Its refresh
   * and state behaviour belong to that widget, not to this binding.
   */
  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final RecyclerView rvDevList;

  private ActivityBlackWhiteListDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDevManage, @NonNull PageRefreshLayout layoutState,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull RecyclerView rvDevList) {
    this.rootView = rootView;
    this.clDevManage = clDevManage;
    this.layoutState = layoutState;
    this.pageTitle = pageTitle;
    this.rvDevList = rvDevList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackWhiteListDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackWhiteListDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params; the layout's own root is what bind receives.
    // Attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_black_white_list_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackWhiteListDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // Lookups go cl_dev_manage, layout_state, page_title, rv_dev_list. The first one that is
    // absent ends the block, with id still set to it for the message below.
    missingId: {
      id = R.id.cl_dev_manage;
      ConstraintLayout clDevManage = ViewBindings.findChildViewById(rootView, id);
      if (clDevManage == null) {
        break missingId;
      }

      id = R.id.layout_state;
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Binds the include's inner views through the shared title binding, so callers use
      // pageTitle's fields rather than searching the include themselves.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.rv_dev_list;
      RecyclerView rvDevList = ViewBindings.findChildViewById(rootView, id);
      if (rvDevList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has passed. A root of another
      // type throws ClassCastException here.
      return new ActivityBlackWhiteListDeviceBinding((ConstraintLayout) rootView, clDevManage,
          layoutState, binding_pageTitle, rvDevList);
    }
    // Converts the failing id to its resource name, so the thrown message identifies the absent
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
