/*
 * Gives callers typed access to the confirm button, extender image, light state row, description
 * text and title bar of the fragment_extender_light_confirm layout, so they need no lookups of
 * their own. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * child id in turn and builds the object only when every one is present; otherwise it throws,
 * naming the first id it could not find. The private constructor is called only from bind, and
 * every field is final, so a binding never changes after it is built.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/fragment_extender_light_confirm.xml.
 */
public final class FragmentExtenderLightConfirmBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to LinearLayout, so a layout whose
   * top element is of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView ivExtender;

  @NonNull
  public final LinearLayout layoutLightState;

  /**
   * A nested binding rather than a raw view: bind wraps the view found under page_title so that
   * view's own children are reached through this object.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textLightStateDesc;

  private FragmentExtenderLightConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ImageView ivExtender,
      @NonNull LinearLayout layoutLightState, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textLightStateDesc) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivExtender = ivExtender;
    this.layoutLightState = layoutLightState;
    this.pageTitle = pageTitle;
    this.textLightStateDesc = textLightStateDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderLightConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the root
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderLightConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false stops the inflater
    // from attaching. Attaching is done by hand below, so bind always receives the layout's own
    // root and never the parent.
    View root = inflater.inflate(R.layout.fragment_extender_light_confirm, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderLightConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break the code below the block knows
    // which view was missing. Lookups run in a fixed order and the first absent id is the one
    // reported.
    missingId: {
      id = R.id.btn_confirm;
      // The generic lookup casts to the declared type, so a view with this id but another class
      // fails with a ClassCastException instead of returning null.
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_extender;
      ImageView ivExtender = ViewBindings.findChildViewById(rootView, id);
      if (ivExtender == null) {
        break missingId;
      }

      id = R.id.layout_light_state;
      LinearLayout layoutLightState = ViewBindings.findChildViewById(rootView, id);
      if (layoutLightState == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The container is wrapped before text_light_state_desc is checked, so the wrapping step
      // runs even when a later id turns out to be missing.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_light_state_desc;
      AppCompatTextView textLightStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (textLightStateDesc == null) {
        break missingId;
      }

      return new FragmentExtenderLightConfirmBinding((LinearLayout) rootView, btnConfirm,
          ivExtender, layoutLightState, binding_pageTitle, textLightStateDesc);
    }
    // Reached only through a break. The int id becomes a resource name; for example, a missing
    // btn_confirm gives a message ending in a name of the form package:id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
