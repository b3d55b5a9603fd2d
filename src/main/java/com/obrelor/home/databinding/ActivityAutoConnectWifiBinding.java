/*
 * Holds typed references to the activity_auto_connect_wifi layout: an AppCompatTextView and a
 * LottieAnimationView under a LinearLayout root. bind finds text_search_tip and then view_lottie,
 * and builds the binding only if both are present; otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_auto_connect_wifi.xml.
 */
public final class ActivityAutoConnectWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textSearchTip;

  @NonNull
  public final LottieAnimationView viewLottie;

  private ActivityAutoConnectWifiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textSearchTip, @NonNull LottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.textSearchTip = textSearchTip;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root receive layout params from
    // that parent without being added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auto_connect_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoConnectWifiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, which keeps it in step with the view that failed.
    missingId: {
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

      // The root is cast to LinearLayout to match getRoot's return type; any other root type
      // throws ClassCastException here.
      return new ActivityAutoConnectWifiBinding((LinearLayout) rootView, textSearchTip, viewLottie);
    }
    // If view_lottie alone is missing, id equals R.id.view_lottie at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
