package com.obrelor.router.databinding;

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
import com.obrelor.router.R;

/**
 * Binding for res/layout/fragment_speed_test.xml.
 */
public final class FragmentSpeedTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textBoardSpeed;

  @NonNull
  public final AppCompatTextView textDownRouter;

  @NonNull
  public final AppCompatTextView textUpRouter;

  @NonNull
  public final AppCompatTextView textUpTerminal;

  @NonNull
  public final LottieAnimationView viewDash;

  @NonNull
  public final LottieAnimationView viewSpeed;

  private FragmentSpeedTestBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textBoardSpeed, @NonNull AppCompatTextView textDownRouter,
      @NonNull AppCompatTextView textUpRouter, @NonNull AppCompatTextView textUpTerminal,
      @NonNull LottieAnimationView viewDash, @NonNull LottieAnimationView viewSpeed) {
    this.rootView = rootView;
    this.textBoardSpeed = textBoardSpeed;
    this.textDownRouter = textDownRouter;
    this.textUpRouter = textUpRouter;
    this.textUpTerminal = textUpTerminal;
    this.viewDash = viewDash;
    this.viewSpeed = viewSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_board_speed;
      AppCompatTextView textBoardSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textBoardSpeed == null) {
        break missingId;
      }

      id = R.id.text_down_router;
      AppCompatTextView textDownRouter = ViewBindings.findChildViewById(rootView, id);
      if (textDownRouter == null) {
        break missingId;
      }

      id = R.id.text_up_router;
      AppCompatTextView textUpRouter = ViewBindings.findChildViewById(rootView, id);
      if (textUpRouter == null) {
        break missingId;
      }

      id = R.id.text_up_terminal;
      AppCompatTextView textUpTerminal = ViewBindings.findChildViewById(rootView, id);
      if (textUpTerminal == null) {
        break missingId;
      }

      id = R.id.view_dash;
      LottieAnimationView viewDash = ViewBindings.findChildViewById(rootView, id);
      if (viewDash == null) {
        break missingId;
      }

      id = R.id.view_speed;
      LottieAnimationView viewSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeed == null) {
        break missingId;
      }

      return new FragmentSpeedTestBinding((LinearLayout) rootView, textBoardSpeed, textDownRouter,
          textUpRouter, textUpTerminal, viewDash, viewSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
