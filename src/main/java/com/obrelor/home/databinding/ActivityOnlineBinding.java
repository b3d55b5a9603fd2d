/*
 * Binds the activity_online layout: a web view, an included network-error layout and an included
 * title bar, with the two included parts wrapped in their own bindings. inflate creates the views
 * and bind looks up each required id in order, throwing a NullPointerException naming the first
 * missing one; otherwise it builds an immutable holder whose getRoot is the LinearLayout root.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;
import com.sdk.xmwebviewsdk.view.XMWebView;

/**
 * Binding for res/layout/activity_online.xml.
 */
public final class ActivityOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included error view found under ll_net_error, so callers reach its children through
   * DefaultNetErrorBinding.
   */
  @NonNull
  public final DefaultNetErrorBinding llNetError;

  /**
   * Held as the concrete XMWebView type, so the view with id online_webView must be that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XMWebView onlineWebView;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultNetErrorBinding llNetError, @NonNull XMWebView onlineWebView,
      @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.llNetError = llNetError;
    this.onlineWebView = onlineWebView;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so LayoutParams fit parent; attaching explicitly
    // keeps the layout's own root as the returned view.
    View root = inflater.inflate(R.layout.activity_online, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both this and page_title are missing the message names
      // ll_net_error.
      id = R.id.ll_net_error;
      View llNetError = ViewBindings.findChildViewById(rootView, id);
      if (llNetError == null) {
        break missingId;
      }
      // Wrapped right after its null check, before the remaining lookups run.
      DefaultNetErrorBinding binding_llNetError = DefaultNetErrorBinding.bind(llNetError);

      id = R.id.online_webView;
      XMWebView onlineWebView = ViewBindings.findChildViewById(rootView, id);
      if (onlineWebView == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      return new ActivityOnlineBinding((LinearLayout) rootView, binding_llNetError, onlineWebView,
          binding_pageTitle);
    }
    // id still holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
