/*
 * Binds the activity_work_mode_check layout, whose ConstraintLayout root is also exposed as main.
 * inflate builds the tree, and bind looks up layout_search, page_title, text_search_tip and
 * view_lottie in that order, throwing a NullPointerException that names the first one missing.
 * When all four exist, it builds the binding with the root passed twice, as rootView and as main.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class ActivityWorkModeCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutSearch;

  /**
   * The same object as rootView: public here, while rootView is reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textSearchTip;

  /**
   * A LottieAnimationView; like the other fields, it is guaranteed non-null because bind throws
   * before construction when view_lottie is absent.
   */
  @NonNull
  public final LottieAnimationView viewLottie;

  /**
   * Private, so instances exist only after bind has found all four looked-up views.
   */
  private ActivityWorkModeCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutSearch, @NonNull ConstraintLayout main,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textSearchTip,
      @NonNull LottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.main = main;
    this.pageTitle = pageTitle;
    this.textSearchTip = textSearchTip;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkModeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkModeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself is returned; addView attaches it only
    // when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_work_mode_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkModeCheckBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A break from any check jumps past the return to the throw, with id naming the lookup that
    // failed.
    missingId: {
      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      // No lookup and no null check: the root is used as main directly, so id is not updated here
      // and main can never be the view reported as missing. The cast requires the root to be a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Built only once the page_title view is known to be non-null.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_search_tip;
      AppCompatTextView textSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (textSearchTip == null) {
        break missingId;
      }

      id = R.id.view_lottie;
      LottieAnimationView viewLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewLottie == null) {
        break missingId;
      }

      return new ActivityWorkModeCheckBinding((ConstraintLayout) rootView, layoutSearch, main,
          binding_pageTitle, textSearchTip, viewLottie);
    }
    // Resolves the failed id to its full resource name; if only the animation view is absent, the
    // message ends in id/view_lottie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
