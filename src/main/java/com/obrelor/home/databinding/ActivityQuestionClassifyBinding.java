/*
 * Binds the activity_question_classify layout: a constraint Group, an included error layout, a
 * Lottie animation view, an included title bar, a paging refresh layout, a RecyclerView and a
 * TextView. inflate builds the views and bind looks up each id in field-name order, wrapping the
 * two included layouts in their own bindings. The first missing id ends bind with a
 * NullPointerException naming it; otherwise every view is stored in a final field behind a
 * LinearLayout root.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.drake.brv.PageRefreshLayout;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_question_classify.xml.
 */
public final class ActivityQuestionClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that sets the visibility of the views it references, so
   * it appears in the hierarchy and is found by id like any other view.
   */
  @NonNull
  public final Group groupNormal;

  /**
   * A nested binding over the included error layout, of the same type as the error binding used by
   * the online screen.
   */
  @NonNull
  public final DefaultNetErrorBinding layoutError;

  /**
   * Held as LottieAnimationView, so the layout must use that class for lottie_footer or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieFooter;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * A PageRefreshLayout from the brv library; the binding only stores it, and its refresh and
   * paging setup is left to calling code.
   */
  @NonNull
  public final PageRefreshLayout refresh;

  @NonNull
  public final RecyclerView rlCommonQuestion;

  @NonNull
  public final TextView tvCommonQuestion;

  /**
   * Private, and called only from bind with arguments in this order; the two nested bindings sit
   * in the second and fifth positions.
   */
  private ActivityQuestionClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull Group groupNormal, @NonNull DefaultNetErrorBinding layoutError,
      @NonNull LottieAnimationView lottieFooter, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull PageRefreshLayout refresh, @NonNull RecyclerView rlCommonQuestion,
      @NonNull TextView tvCommonQuestion) {
    this.rootView = rootView;
    this.groupNormal = groupNormal;
    this.layoutError = layoutError;
    this.lottieFooter = lottieFooter;
    this.pageTitle = pageTitle;
    this.refresh = refresh;
    this.rlCommonQuestion = rlCommonQuestion;
    this.tvCommonQuestion = tvCommonQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for LayoutParams; attachment, if asked for, follows as a separate
    // addView.
    View root = inflater.inflate(R.layout.activity_question_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionClassifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First lookup, so if group_normal is missing it is always the id reported.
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
      // The included error view is wrapped right after its null check.
      DefaultNetErrorBinding binding_layoutError = DefaultNetErrorBinding.bind(layoutError);

      id = R.id.lottie_footer;
      LottieAnimationView lottieFooter = ViewBindings.findChildViewById(rootView, id);
      if (lottieFooter == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Same pattern for the title bar: look up, null-check, then wrap.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.refresh;
      PageRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rl_common_question;
      RecyclerView rlCommonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlCommonQuestion == null) {
        break missingId;
      }

      id = R.id.tv_common_question;
      TextView tvCommonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonQuestion == null) {
        break missingId;
      }

      // Runs only once all seven lookups have returned non-null views.
      return new ActivityQuestionClassifyBinding((LinearLayout) rootView, groupNormal,
          binding_layoutError, lottieFooter, binding_pageTitle, refresh, rlCommonQuestion,
          tvCommonQuestion);
    }
    // After a break, id names the view that was missing, and it becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
