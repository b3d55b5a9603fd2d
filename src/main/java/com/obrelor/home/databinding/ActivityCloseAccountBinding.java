/*
 * Binds the activity_close_account layout, rooted at a ConstraintLayout, to typed fields for a
 * next button, a bottom RelativeLayout, two title text views and the included page title. Both
 * inflate overloads end in bind, which looks up five ids in a fixed order. bind wraps the page
 * title view in its own binding and passes everything to the private constructor. If an id is
 * missing, bind instead throws a NullPointerException that names it.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

public final class ActivityCloseAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textCancelTitle;

  @NonNull
  public final AppCompatTextView textContentTitle;

  /**
   * Private, so each instance comes from bind only after all five views were found.
   */
  private ActivityCloseAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull RelativeLayout layoutBottom,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textCancelTitle,
      @NonNull AppCompatTextView textContentTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutBottom = layoutBottom;
    this.pageTitle = pageTitle;
    this.textCancelTitle = textCancelTitle;
    this.textContentTitle = textContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so the parent only provides layout params
    // during inflation and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_close_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // btn_next is looked up first, so a layout missing both btn_next and text_cancel_title
      // reports btn_next only.
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // page_title is an included layout; its root view is wrapped in a nested binding rather than
      // being stored directly.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_cancel_title;
      AppCompatTextView textCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCancelTitle == null) {
        break missingId;
      }

      id = R.id.text_content_title;
      AppCompatTextView textContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast needs the root element to be a
      // ConstraintLayout.
      return new ActivityCloseAccountBinding((ConstraintLayout) rootView, btnNext, layoutBottom,
          binding_pageTitle, textCancelTitle, textContentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
