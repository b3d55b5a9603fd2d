package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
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
  public final LinearLayout layoutError;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final RelativeLayout rlCommonQuestion;

  @NonNull
  public final RelativeLayout rlQuestionClassify;

  private ActivityHelpAndFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Group groupNormal,
      @NonNull LinearLayout layoutError, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull RelativeLayout rlCommonQuestion, @NonNull RelativeLayout rlQuestionClassify) {
    this.rootView = rootView;
    this.groupNormal = groupNormal;
    this.layoutError = layoutError;
    this.pageTitle = pageTitle;
    this.rlCommonQuestion = rlCommonQuestion;
    this.rlQuestionClassify = rlQuestionClassify;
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
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.rl_common_question;
      RelativeLayout rlCommonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlCommonQuestion == null) {
        break missingId;
      }

      id = R.id.rl_question_classify;
      RelativeLayout rlQuestionClassify = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestionClassify == null) {
        break missingId;
      }

      return new ActivityHelpAndFeedbackBinding((LinearLayout) rootView, groupNormal, layoutError,
          binding_pageTitle, rlCommonQuestion, rlQuestionClassify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
