/*
 * Turns an inflated activity_extender_afresh layout into one object holding typed references to
 * its fragment container, search area, pager, search tip text, title bar and Lottie animation
 * view. inflate builds the view tree and passes it to bind. bind finds each required child by id
 * and throws, naming the first id it cannot find. The title bar is held as a nested binding. The
 * root appears twice, as getRoot and as the main field.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class ActivityExtenderAfreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ConstraintLayout layoutSearch;

  /**
   * The same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ViewPager2 pagerContent;

  @NonNull
  public final AppCompatTextView textSearchTip;

  @NonNull
  public final LayoutNormalImageTitleBinding titleBar;

  @NonNull
  public final LottieAnimationView viewLottie;

  private ActivityExtenderAfreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContent, @NonNull ConstraintLayout layoutSearch,
      @NonNull ConstraintLayout main, @NonNull ViewPager2 pagerContent,
      @NonNull AppCompatTextView textSearchTip, @NonNull LayoutNormalImageTitleBinding titleBar,
      @NonNull LottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.layoutSearch = layoutSearch;
    this.main = main;
    this.pagerContent = pagerContent;
    this.textSearchTip = textSearchTip;
    this.titleBar = titleBar;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtenderAfreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtenderAfreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand keeps the inflated root, not the parent, as
    // the value given to bind.
    View root = inflater.inflate(R.layout.activity_extender_afresh, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtenderAfreshBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      // No lookup is needed for main. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException before the later ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pager_content;
      ViewPager2 pagerContent = ViewBindings.findChildViewById(rootView, id);
      if (pagerContent == null) {
        break missingId;
      }

      id = R.id.text_search_tip;
      AppCompatTextView textSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (textSearchTip == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar view is wrapped in its own binding once it is found, before view_lottie is
      // checked.
      LayoutNormalImageTitleBinding binding_titleBar = LayoutNormalImageTitleBinding.bind(titleBar);

      id = R.id.view_lottie;
      LottieAnimationView viewLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewLottie == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root is cast again to fill both rootView
      // and main.
      return new ActivityExtenderAfreshBinding((ConstraintLayout) rootView, fragmentContent,
          layoutSearch, main, pagerContent, textSearchTip, binding_titleBar, viewLottie);
    }
    // id is left at the lookup that failed, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
