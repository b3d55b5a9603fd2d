/*
 * Holds typed references to the activity_feedback_detail layout: a ConstraintLayout Group, a
 * LinearLayout, a text view, a WebView and two nested bindings, one for an error layout and one
 * for the page title. bind looks up the six ids in order, wraps the two included layouts in their
 * own binding classes, and throws a NullPointerException for the first id it cannot find. The
 * inflate overloads only create the view tree and pass it to bind.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_feedback_detail.xml.
 */
public final class ActivityFeedbackDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final DefaultNetErrorBinding layoutError;

  @NonNull
  public final LinearLayout llGoFeedback;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView tvDetailTitle;

  @NonNull
  public final WebView webSolutionDetail;

  private ActivityFeedbackDetailBinding(@NonNull LinearLayout rootView, @NonNull Group groupNormal,
      @NonNull DefaultNetErrorBinding layoutError, @NonNull LinearLayout llGoFeedback,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView tvDetailTitle,
      @NonNull WebView webSolutionDetail) {
    this.rootView = rootView;
    this.groupNormal = groupNormal;
    this.layoutError = layoutError;
    this.llGoFeedback = llGoFeedback;
    this.pageTitle = pageTitle;
    this.tvDetailTitle = tvDetailTitle;
    this.webSolutionDetail = webSolutionDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing; if attachToParent is true the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order group_normal, layout_error, ll_go_feedback, page_title,
    // tv_detail_title, web_solution_detail, and that order decides which id a failure reports.
    missingId: {
      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // layout_error is stored as a DefaultNetErrorBinding built from the found view, so its inner
      // views are reached through layoutError.
      DefaultNetErrorBinding binding_layoutError = DefaultNetErrorBinding.bind(layoutError);

      id = R.id.ll_go_feedback;
      LinearLayout llGoFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llGoFeedback == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // page_title gets the same wrapping, here with LayoutNormalImageTitleBinding.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.tv_detail_title;
      AppCompatTextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.web_solution_detail;
      // web_solution_detail must be a WebView in the layout; the lookup casts on assignment, so a
      // view of another type throws ClassCastException.
      WebView webSolutionDetail = ViewBindings.findChildViewById(rootView, id);
      if (webSolutionDetail == null) {
        break missingId;
      }

      // Both included layouts are passed as bindings, not Views, to match the constructor's
      // parameter types.
      return new ActivityFeedbackDetailBinding((LinearLayout) rootView, groupNormal,
          binding_layoutError, llGoFeedback, binding_pageTitle, tvDetailTitle, webSolutionDetail);
    }
    // If only web_solution_detail is missing, every earlier lookup passes and id ends as
    // R.id.web_solution_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
