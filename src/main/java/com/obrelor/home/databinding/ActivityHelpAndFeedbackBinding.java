/*
 * Holds typed references to the activity_help_and_feedback layout: a ConstraintLayout Group, two
 * RecyclerViews, a text view and nested bindings for an error layout and the page title, under a
 * LinearLayout root. Every entry point ends in bind, which finds the six ids in a fixed order,
 * wraps the two included layouts in their binding classes and throws on the first missing id. A
 * returned binding has all six fields set, and since they are final they keep pointing at the same
 * views.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_help_and_feedback.xml.
 */
public final class ActivityHelpAndFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final DefaultNetErrorBinding layoutError;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final RecyclerView rlCommonQuestion;

  @NonNull
  public final RecyclerView rlQuestionClassify;

  @NonNull
  public final AppCompatTextView tvFeedback;

  /**
   * Only bind calls this constructor, after every view has passed its null check.
   */
  private ActivityHelpAndFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Group groupNormal,
      @NonNull DefaultNetErrorBinding layoutError, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull RecyclerView rlCommonQuestion, @NonNull RecyclerView rlQuestionClassify,
      @NonNull AppCompatTextView tvFeedback) {
    this.rootView = rootView;
    this.groupNormal = groupNormal;
    this.layoutError = layoutError;
    this.pageTitle = pageTitle;
    this.rlCommonQuestion = rlCommonQuestion;
    this.rlQuestionClassify = rlQuestionClassify;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached; the addView below
    // handles attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help_and_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding bind(@NonNull View rootView) {
    int id;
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
      // The found error view becomes a DefaultNetErrorBinding, so layoutError exposes that
      // layout's inner views rather than a bare View.
      DefaultNetErrorBinding binding_layoutError = DefaultNetErrorBinding.bind(layoutError);

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.rl_common_question;
      RecyclerView rlCommonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlCommonQuestion == null) {
        break missingId;
      }

      id = R.id.rl_question_classify;
      // rl_common_question and rl_question_classify are both RecyclerViews with distinct ids, so
      // swapping them in the constructor call would compile but bind the wrong lists.
      RecyclerView rlQuestionClassify = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestionClassify == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      AppCompatTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      return new ActivityHelpAndFeedbackBinding((LinearLayout) rootView, groupNormal,
          binding_layoutError, binding_pageTitle, rlCommonQuestion, rlQuestionClassify, tvFeedback);
    }
    // For example, if tv_feedback is the only missing id, the five earlier lookups pass and the
    // message ends with id/tv_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
