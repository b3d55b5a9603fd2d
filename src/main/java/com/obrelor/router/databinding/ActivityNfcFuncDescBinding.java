/*
 * Holds typed references to the five required views of R.layout.activity_nfc_func_desc: two help
 * images, two tip texts and the included page title. Both inflate overloads end in bind, which
 * resolves the views in a fixed order and stops at the first one absent. It builds the binding
 * through the private constructor only when every lookup succeeded.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class ActivityNfcFuncDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageHelp;

  @NonNull
  public final AppCompatImageView imageHelp2;

  /**
   * Binding of an included layout rather than a view; bind finds its root under R.id.page_title
   * and wraps it.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView tvTipFirst;

  @NonNull
  public final AppCompatTextView tvTipSecond;

  private ActivityNfcFuncDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageHelp, @NonNull AppCompatImageView imageHelp2,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView tvTipFirst,
      @NonNull AppCompatTextView tvTipSecond) {
    this.rootView = rootView;
    this.imageHelp = imageHelp;
    this.imageHelp2 = imageHelp2;
    this.pageTitle = pageTitle;
    this.tvTipFirst = tvTipFirst;
    this.tvTipSecond = tvTipSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcFuncDescBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places getRoot into a hierarchy, and the root gets no
    // layout params from a parent during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcFuncDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nfc_func_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcFuncDescBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls to the throw with id still holding the
    // lookup that failed; e.g. a layout lacking image_help2 reports that name even though
    // image_help was found.
    missingId: {
      id = R.id.image_help;
      AppCompatImageView imageHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageHelp == null) {
        break missingId;
      }

      id = R.id.image_help2;
      AppCompatImageView imageHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (imageHelp2 == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Runs only after the null check, so the included binding is always given a real view.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.tv_tip_first;
      AppCompatTextView tvTipFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFirst == null) {
        break missingId;
      }

      id = R.id.tv_tip_second;
      AppCompatTextView tvTipSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSecond == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new ActivityNfcFuncDescBinding((ConstraintLayout) rootView, imageHelp, imageHelp2,
          binding_pageTitle, tvTipFirst, tvTipSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
