/*
 * Binds the network configuration screen to typed view references. inflate builds
 * R.layout.activity_network_config and passes its root to bind, which looks up six required
 * children by id, wraps the included page title in its own binding, and hands everything to the
 * private constructor. Every field is final and set only there, so a binding exists only when all
 * six views were found.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class ActivityNetworkConfigBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the root to ConstraintLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnOther;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final LinearLayoutCompat layoutBottom;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textIptvTip;

  private ActivityNetworkConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnOther,
      @NonNull FrameLayout fragmentContent, @NonNull LinearLayoutCompat layoutBottom,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textIptvTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnOther = btnOther;
    this.fragmentContent = fragmentContent;
    this.layoutBottom = layoutBottom;
    this.pageTitle = pageTitle;
    this.textIptvTip = textIptvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the new root, not the parent; parent only
    // supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_network_config, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view: if
    // btn_next is found but btn_other is not, id stays R.id.btn_other.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_other;
      AppCompatButton btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayoutCompat layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_iptv_tip;
      AppCompatTextView textIptvTip = ViewBindings.findChildViewById(rootView, id);
      if (textIptvTip == null) {
        break missingId;
      }

      return new ActivityNetworkConfigBinding((ConstraintLayout) rootView, btnNext, btnOther,
          fragmentContent, layoutBottom, binding_pageTitle, textIptvTip);
    }
    // Reached only by a break; the numeric id is turned into its resource name so the exception
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
