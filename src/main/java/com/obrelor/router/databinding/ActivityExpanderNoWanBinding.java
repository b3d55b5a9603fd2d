/*
 * Inflates the activity_expander_no_wan layout and holds its connect button, a tip image, three
 * text views and the included title bar. Either inflate overload leads to bind. bind resolves six
 * required IDs in a fixed sequence, binding the title include as soon as its view is found. A
 * missing view makes bind throw with that view's name, so the public fields are never null. The
 * root must be a LinearLayout for the final cast to succeed.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_expander_no_wan.xml.
 */
public final class ActivityExpanderNoWanBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConnect;

  @NonNull
  public final AppCompatImageView ivDevTip;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textContinue;

  @NonNull
  public final AppCompatTextView textMainTip;

  @NonNull
  public final AppCompatTextView textNewTip;

  private ActivityExpanderNoWanBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConnect, @NonNull AppCompatImageView ivDevTip,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textContinue,
      @NonNull AppCompatTextView textMainTip, @NonNull AppCompatTextView textNewTip) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.ivDevTip = ivDevTip;
    this.pageTitle = pageTitle;
    this.textContinue = textContinue;
    this.textMainTip = textMainTip;
    this.textNewTip = textNewTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpanderNoWanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpanderNoWanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Adding the view is done by hand afterwards,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_expander_no_wan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpanderNoWanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id, so a break carries out the first missing one. For
    // example, if btn_connect, iv_dev_tip and page_title resolve but text_continue does not, the
    // thrown message names text_continue, and the later text views are never searched.
    missingId: {
      id = R.id.btn_connect;
      AppCompatButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.iv_dev_tip;
      AppCompatImageView ivDevTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDevTip == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The title include is bound here, before the remaining text lookups. A failure inside the
      // include's own binding therefore surfaces before text_continue, text_main_tip or
      // text_new_tip are checked.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_continue;
      AppCompatTextView textContinue = ViewBindings.findChildViewById(rootView, id);
      if (textContinue == null) {
        break missingId;
      }

      id = R.id.text_main_tip;
      AppCompatTextView textMainTip = ViewBindings.findChildViewById(rootView, id);
      if (textMainTip == null) {
        break missingId;
      }

      id = R.id.text_new_tip;
      AppCompatTextView textNewTip = ViewBindings.findChildViewById(rootView, id);
      if (textNewTip == null) {
        break missingId;
      }

      // The argument order matches the private constructor's parameters, with the title binding in
      // third position rather than the raw view.
      return new ActivityExpanderNoWanBinding((LinearLayout) rootView, btnConnect, ivDevTip,
          binding_pageTitle, textContinue, textMainTip, textNewTip);
    }
    // Reached only by break. It turns the stored integer ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
