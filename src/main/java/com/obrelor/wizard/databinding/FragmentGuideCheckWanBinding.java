/*
 * Binds fragment_guide_check_wan: a LinearLayout root holding an included title block and a
 * LottieAnimationView. inflate builds the tree and calls bind, which checks page_title and then
 * view_lottie, in that order. It stops at the first id not found and throws NullPointerException
 * naming it; otherwise it constructs the holder with final fields.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.wizard.R;

/**
 * Binding for res/layout/fragment_guide_check_wan.xml.
 */
public final class FragmentGuideCheckWanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The title is exposed as its own binding rather than a raw View, so its children are reached
   * through pageTitle's fields.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final LottieAnimationView viewLottie;

  private FragmentGuideCheckWanBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull LottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideCheckWanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideCheckWanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide_check_wan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideCheckWanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The include root is passed to LayoutNormalImageTitleBinding.bind before view_lottie is
      // looked up. Any exception that call raises for the title therefore surfaces ahead of a
      // missing animation view.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.view_lottie;
      LottieAnimationView viewLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewLottie == null) {
        break missingId;
      }

      return new FragmentGuideCheckWanBinding((LinearLayout) rootView, binding_pageTitle,
          viewLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
