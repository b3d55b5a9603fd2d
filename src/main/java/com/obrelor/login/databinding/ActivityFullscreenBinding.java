/*
 * Binds the views of the fullscreen layout to typed, non-null fields: a ViewPager2, three
 * indicator point views, two tip texts, a finish button, a background image and a WebView. inflate
 * creates the layout and passes its root to bind. bind looks up each required id beneath that root
 * in a fixed order, throws on the first one that is missing, and otherwise builds the binding in
 * one constructor call.
 */
package com.obrelor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obrelor.login.R;

public final class ActivityFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final AppCompatImageView imageBgFlash;

  @NonNull
  public final LinearLayoutCompat layoutIndict;

  @NonNull
  public final ViewPager2 pagerGuide;

  /**
   * The three point views are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View pointFirst;

  @NonNull
  public final View pointSecond;

  @NonNull
  public final View pointThird;

  @NonNull
  public final AppCompatTextView textFirstTip;

  @NonNull
  public final AppCompatTextView textSecondTip;

  @NonNull
  public final WebView webView;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ActivityFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFinish, @NonNull AppCompatImageView imageBgFlash,
      @NonNull LinearLayoutCompat layoutIndict, @NonNull ViewPager2 pagerGuide,
      @NonNull View pointFirst, @NonNull View pointSecond, @NonNull View pointThird,
      @NonNull AppCompatTextView textFirstTip, @NonNull AppCompatTextView textSecondTip,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.imageBgFlash = imageBgFlash;
    this.layoutIndict = layoutIndict;
    this.pagerGuide = pagerGuide;
    this.pointFirst = pointFirst;
    this.pointSecond = pointSecond;
    this.pointThird = pointThird;
    this.textFirstTip = textFirstTip;
    this.textSecondTip = textSecondTip;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching happens just below.
    View root = inflater.inflate(R.layout.activity_fullscreen, parent, false);
    // Attaching requires a non-null parent, since the parent is dereferenced here whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // Setting id before each lookup means the break leaves it naming the view that was not found.
    // If image_bg_flash and web_view are both absent, the message names image_bg_flash, the
    // earlier lookup.
    missingId: {
      id = R.id.btn_finish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.image_bg_flash;
      AppCompatImageView imageBgFlash = ViewBindings.findChildViewById(rootView, id);
      if (imageBgFlash == null) {
        break missingId;
      }

      id = R.id.layout_indict;
      LinearLayoutCompat layoutIndict = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndict == null) {
        break missingId;
      }

      id = R.id.pager_guide;
      // A view found under pager_guide that is not a ViewPager2 fails with ClassCastException at
      // this assignment, not with the missing-id message.
      ViewPager2 pagerGuide = ViewBindings.findChildViewById(rootView, id);
      if (pagerGuide == null) {
        break missingId;
      }

      id = R.id.point_first;
      View pointFirst = ViewBindings.findChildViewById(rootView, id);
      if (pointFirst == null) {
        break missingId;
      }

      id = R.id.point_second;
      View pointSecond = ViewBindings.findChildViewById(rootView, id);
      if (pointSecond == null) {
        break missingId;
      }

      id = R.id.point_third;
      View pointThird = ViewBindings.findChildViewById(rootView, id);
      if (pointThird == null) {
        break missingId;
      }

      id = R.id.text_first_tip;
      AppCompatTextView textFirstTip = ViewBindings.findChildViewById(rootView, id);
      if (textFirstTip == null) {
        break missingId;
      }

      id = R.id.text_second_tip;
      AppCompatTextView textSecondTip = ViewBindings.findChildViewById(rootView, id);
      if (textSecondTip == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; none of the lookups above
      // checks that.
      return new ActivityFullscreenBinding((ConstraintLayout) rootView, btnFinish, imageBgFlash,
          layoutIndict, pagerGuide, pointFirst, pointSecond, pointThird, textFirstTip,
          textSecondTip, webView);
    }
    // Converts the id to its resource name, so the exception names the layout entry rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
