/*
 * Binds the fragment_guide_third layout, whose root is a ConstraintLayout, to four final fields:
 * two text views, a title and a Lottie animation view. inflate creates the view tree and passes it
 * to bind. bind checks the four IDs in order and throws a NullPointerException naming the first
 * absent one.
 */
package com.obrelor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelor.login.R;

/**
 * Binding for res/layout/fragment_guide_third.xml.
 */
public final class FragmentGuideThirdBinding implements ViewBinding {
  /**
   * The root type is ConstraintLayout, and bind casts to it, so the layout's top element must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as LottieAnimationView from the Lottie library; the view with ID view_lottie must be
   * that class for the lookup to succeed.
   */
  @NonNull
  public final LottieAnimationView viewLottie;

  private FragmentGuideThirdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFinish,
      @NonNull TextView tvKnow, @NonNull AppCompatTextView tvTitle,
      @NonNull LottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.tvFinish = tvFinish;
    this.tvKnow = tvKnow;
    this.tvTitle = tvTitle;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attaching, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_guide_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideThirdBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the view that was not found.
    missingId: {
      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_lottie;
      LottieAnimationView viewLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewLottie == null) {
        break missingId;
      }

      // Only reachable when all four views were found.
      return new FragmentGuideThirdBinding((ConstraintLayout) rootView, tvFinish, tvKnow, tvTitle,
          viewLottie);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
