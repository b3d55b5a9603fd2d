/*
 * Binds a LinearLayout root to an AppCompatTextView and two ImageViews, with no toolbar header.
 * inflate builds the tree and calls bind. bind resolves btn_start, iv_gray_back and iv_welcome in
 * that order and throws a NullPointerException naming the first id that is absent.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_guide_welcome.xml.
 */
public final class EmActivityGuideWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView rather than Button, so the element at R.id.btn_start must be that
   * class or a subclass of it. Callers get text-view methods on it, not Button-specific ones.
   */
  @NonNull
  public final AppCompatTextView btnStart;

  /**
   * ivGrayBack and ivWelcome are both ImageView. Their constructor arguments must keep this order,
   * because a swap would compile and still exchange the two views.
   */
  @NonNull
  public final ImageView ivGrayBack;

  @NonNull
  public final ImageView ivWelcome;

  private EmActivityGuideWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnStart, @NonNull ImageView ivGrayBack,
      @NonNull ImageView ivWelcome) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivGrayBack = ivGrayBack;
    this.ivWelcome = ivWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation itself. The parent contributes only layout
    // parameters, and the explicit addView does the attach, which fails if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.em_activity_guide_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityGuideWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned just before every search, the value left after a break names the
    // missing view. Example: if iv_gray_back is absent, btn_start is found, iv_welcome is never
    // searched, and the error names <package>:id/iv_gray_back.
    missingId: {
      id = R.id.btn_start;
      AppCompatTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_gray_back;
      ImageView ivGrayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGrayBack == null) {
        break missingId;
      }

      id = R.id.iv_welcome;
      ImageView ivWelcome = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcome == null) {
        break missingId;
      }

      // The top element must be a LinearLayout; otherwise this cast throws after all three lookups
      // have passed.
      return new EmActivityGuideWelcomeBinding((LinearLayout) rootView, btnStart, ivGrayBack,
          ivWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
