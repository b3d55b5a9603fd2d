/*
 * Holds typed references to the activity_associated_account layout: two text views, an image view
 * and a nested title binding, all under a LinearLayout root. Callers obtain it through either
 * inflate overload or by calling bind on an existing view. On every path bind resolves the four
 * children in a fixed order and throws if one is missing, so no field of a returned instance is
 * null.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_associated_account.xml.
 */
public final class ActivityAssociatedAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupAppAlexa;

  @NonNull
  public final ImageView ivAlexa;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final TextView tvAlexaDeviceTips;

  private ActivityAssociatedAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupAppAlexa, @NonNull ImageView ivAlexa,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull TextView tvAlexaDeviceTips) {
    this.rootView = rootView;
    this.groupAppAlexa = groupAppAlexa;
    this.ivAlexa = ivAlexa;
    this.pageTitle = pageTitle;
    this.tvAlexaDeviceTips = tvAlexaDeviceTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssociatedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssociatedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since it is dereferenced directly for
    // addView.
    View root = inflater.inflate(R.layout.activity_associated_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssociatedAccountBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which id is reported when several are missing:
    // group_app_alexa is checked first and tv_alexa_device_tips last.
    missingId: {
      id = R.id.group_app_alexa;
      TextView groupAppAlexa = ViewBindings.findChildViewById(rootView, id);
      if (groupAppAlexa == null) {
        break missingId;
      }

      id = R.id.iv_alexa;
      ImageView ivAlexa = ViewBindings.findChildViewById(rootView, id);
      if (ivAlexa == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The found page_title view is wrapped in LayoutNormalImageTitleBinding, so callers reach
      // its inner views through pageTitle.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.tv_alexa_device_tips;
      TextView tvAlexaDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAlexaDeviceTips == null) {
        break missingId;
      }

      // Only references are stored here; the views keep whatever state inflation gave them.
      return new ActivityAssociatedAccountBinding((LinearLayout) rootView, groupAppAlexa, ivAlexa,
          binding_pageTitle, tvAlexaDeviceTips);
    }
    // getResourceName turns the int id into a readable name, for example one ending in
    // id/iv_alexa, which the exception message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
