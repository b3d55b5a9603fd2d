/*
 * Gives typed access to the trouble-guide layout: a retry button, three error text views, a jump
 * text and the included page title. inflate always goes through bind, which checks each id in the
 * order btn_retry, page_title, text_error, text_error_content, text_error_reason, text_jump. bind
 * stops at the first missing id and throws a NullPointerException naming it. The private
 * constructor runs only when all six are present.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.wizard.R;

/**
 * Binding for res/layout/activity_guide_trouble.xml.
 */
public final class ActivityGuideTroubleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  /**
   * Nested binding over the included title view, created in bind right after that view is found.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textError;

  @NonNull
  public final AppCompatTextView textErrorContent;

  @NonNull
  public final AppCompatTextView textErrorReason;

  @NonNull
  public final AppCompatTextView textJump;

  private ActivityGuideTroubleBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textError,
      @NonNull AppCompatTextView textErrorContent, @NonNull AppCompatTextView textErrorReason,
      @NonNull AppCompatTextView textJump) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.pageTitle = pageTitle;
    this.textError = textError;
    this.textErrorContent = textErrorContent;
    this.textErrorReason = textErrorReason;
    this.textJump = textJump;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideTroubleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideTroubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind needs.
    // Attaching is done separately below when requested.
    View root = inflater.inflate(R.layout.activity_guide_trouble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideTroubleBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw, with id still holding the id that failed.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // If several ids are missing, only the first in lookup order is reported, so fixing one may
      // reveal the next on the following run.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_error;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_error_content;
      AppCompatTextView textErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (textErrorContent == null) {
        break missingId;
      }

      id = R.id.text_error_reason;
      AppCompatTextView textErrorReason = ViewBindings.findChildViewById(rootView, id);
      if (textErrorReason == null) {
        break missingId;
      }

      id = R.id.text_jump;
      AppCompatTextView textJump = ViewBindings.findChildViewById(rootView, id);
      if (textJump == null) {
        break missingId;
      }

      return new ActivityGuideTroubleBinding((LinearLayout) rootView, btnRetry, binding_pageTitle,
          textError, textErrorContent, textErrorReason, textJump);
    }
    // For example, a layout without text_jump passes the first five checks and then throws with
    // the resource name of text_jump.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
