/*
 * Binds the activity_other_platform layout: a StateLayout, an included title bar and a
 * RecyclerView. inflate creates the views and bind looks up each id in order, the title bar being
 * wrapped in its own binding, then the private constructor stores everything in final fields. If
 * any id is absent, bind throws a NullPointerException naming the first missing one.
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

import com.drake.statelayout.StateLayout;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_other_platform.xml.
 */
public final class ActivityOtherPlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate field from rlContent; the binding does not link the two, so any pairing of state
   * and content is left to calling code.
   */
  @NonNull
  public final StateLayout layoutState;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * Looked up last, so it is reported only if layout_state and page_title were both found.
   */
  @NonNull
  public final RecyclerView rlContent;

  private ActivityOtherPlatformBinding(@NonNull LinearLayout rootView,
      @NonNull StateLayout layoutState, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull RecyclerView rlContent) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.pageTitle = pageTitle;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_other_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherPlatformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_state;
      // The generic lookup is cast at this assignment, so a layout_state view of another class
      // fails with ClassCastException, not with the missing-view message.
      StateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The included title view is wrapped only after it passed the null check.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.rl_content;
      RecyclerView rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; rootView must be the layout's LinearLayout
      // root for the cast.
      return new ActivityOtherPlatformBinding((LinearLayout) rootView, layoutState,
          binding_pageTitle, rlContent);
    }
    // Builds the message from the id that stopped the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
