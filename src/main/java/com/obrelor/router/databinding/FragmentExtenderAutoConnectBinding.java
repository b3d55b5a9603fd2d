/*
 * Binds the three children of the fragment_extender_auto_connect layout, one of them a Lottie
 * animation view, to typed fields under a ConstraintLayout root. The inflate overloads build the
 * tree and pass its root to bind. bind checks layout_search, text_search_tip and view_lottie in
 * that order and throws naming the first absent one. Only when all three are found does the
 * private constructor run.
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
import com.obrelor.router.R;

public final class FragmentExtenderAutoConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final AppCompatTextView textSearchTip;

  @NonNull
  public final LottieAnimationView viewLottie;

  private FragmentExtenderAutoConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutSearch, @NonNull AppCompatTextView textSearchTip,
      @NonNull LottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.textSearchTip = textSearchTip;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderAutoConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so the root gets LayoutParams from it. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentExtenderAutoConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_extender_auto_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderAutoConnectBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.text_search_tip;
      AppCompatTextView textSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (textSearchTip == null) {
        break missingId;
      }

      // The layout element must be LottieAnimationView or a subclass, or the generic assignment
      // fails with ClassCastException.
      id = R.id.view_lottie;
      LottieAnimationView viewLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewLottie == null) {
        break missingId;
      }

      // layoutSearch is a ConstraintLayout nested below the root and distinct from rootView, since
      // the lookup searches only descendants.
      return new FragmentExtenderAutoConnectBinding((ConstraintLayout) rootView, layoutSearch,
          textSearchTip, viewLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
