/*
 * Binds the second guide layout's views to typed, non-null fields: a next text, a title text and a
 * Lottie animation view. inflate creates the layout and passes its root to bind. bind resolves the
 * three ids beneath that root in a fixed order and throws on the first one missing; otherwise it
 * builds the binding in one constructor call.
 */
package com.obrelor.login.databinding;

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
import com.obrelor.login.R;

public final class FragmentGuideSecondBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; it is the root passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LottieAnimationView viewLottie;

  /**
   * Private, so only bind, after every lookup succeeds, can create an instance.
   */
  private FragmentGuideSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvTitle,
      @NonNull LottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no container layout params; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching below dereferences it, so it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideSecondBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view not found. If tv_title
    // and view_lottie are both absent, tv_title is reported.
    missingId: {
      id = R.id.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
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

      // The root cast to ConstraintLayout is assumed, not checked by the lookups above.
      return new FragmentGuideSecondBinding((ConstraintLayout) rootView, tvNext, tvTitle,
          viewLottie);
    }
    // The exception names the missing view by its resource name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
