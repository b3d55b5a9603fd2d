/*
 * Wraps an inflated activity_remote_networking hierarchy in an object holding typed references to
 * its root ConstraintLayout and thirteen child views, one of which is a nested binding for the
 * included page title. The one-argument inflate delegates to the three-argument inflate, which
 * inflates the layout resource and hands the new root to bind. bind looks up every required id in
 * a fixed order and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. All fields are final, so the
 * references cannot change once the binding exists.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class ActivityRemoteNetworkingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGoConsole;

  @NonNull
  public final AppCompatToggleButton btnNodeBabySwitch;

  @NonNull
  public final AppCompatImageView ivNodeBabyLearn;

  @NonNull
  public final LinearLayoutCompat layoutNodeBabyCard;

  @NonNull
  public final ConstraintLayout layoutNodeBabyLearn;

  @NonNull
  public final LinearLayoutCompat layoutNodeBabyVip;

  @NonNull
  public final LinearLayoutCompat layoutNodeBabyVipDetail;

  @NonNull
  public final LinearLayoutCompat layoutNodeBabyVipLevel;

  /**
   * A nested binding rather than a View: the included title's child views are reached through this
   * object's own fields, and its root is the view found under R.id.page_title.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textNodeBabyDetail;

  @NonNull
  public final AppCompatTextView textNodeBabyLearnTitle;

  @NonNull
  public final AppCompatTextView textNodeBabyTitle;

  @NonNull
  public final AppCompatTextView textNodeBabyVipLevel;

  private ActivityRemoteNetworkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGoConsole, @NonNull AppCompatToggleButton btnNodeBabySwitch,
      @NonNull AppCompatImageView ivNodeBabyLearn,
      @NonNull LinearLayoutCompat layoutNodeBabyCard,
      @NonNull ConstraintLayout layoutNodeBabyLearn,
      @NonNull LinearLayoutCompat layoutNodeBabyVip,
      @NonNull LinearLayoutCompat layoutNodeBabyVipDetail,
      @NonNull LinearLayoutCompat layoutNodeBabyVipLevel,
      @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textNodeBabyDetail,
      @NonNull AppCompatTextView textNodeBabyLearnTitle,
      @NonNull AppCompatTextView textNodeBabyTitle,
      @NonNull AppCompatTextView textNodeBabyVipLevel) {
    this.rootView = rootView;
    this.btnGoConsole = btnGoConsole;
    this.btnNodeBabySwitch = btnNodeBabySwitch;
    this.ivNodeBabyLearn = ivNodeBabyLearn;
    this.layoutNodeBabyCard = layoutNodeBabyCard;
    this.layoutNodeBabyLearn = layoutNodeBabyLearn;
    this.layoutNodeBabyVip = layoutNodeBabyVip;
    this.layoutNodeBabyVipDetail = layoutNodeBabyVipDetail;
    this.layoutNodeBabyVipLevel = layoutNodeBabyVipLevel;
    this.pageTitle = pageTitle;
    this.textNodeBabyDetail = textNodeBabyDetail;
    this.textNodeBabyLearnTitle = textNodeBabyLearnTitle;
    this.textNodeBabyTitle = textNodeBabyTitle;
    this.textNodeBabyVipLevel = textNodeBabyVipLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteNetworkingBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // layout attributes from the XML are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteNetworkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so layout params can be generated for the
    // parent's type while the add is done explicitly below; when attachToParent is true the parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_remote_networking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the add, so if a view is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteNetworkingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so when several ids are absent the earliest one here is
      // reported; for example, with both btn_go_console and page_title missing, the message names
      // btn_go_console.
      id = R.id.btn_go_console;
      AppCompatButton btnGoConsole = ViewBindings.findChildViewById(rootView, id);
      if (btnGoConsole == null) {
        break missingId;
      }

      id = R.id.btn_node_baby_switch;
      AppCompatToggleButton btnNodeBabySwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnNodeBabySwitch == null) {
        break missingId;
      }

      id = R.id.iv_node_baby_learn;
      AppCompatImageView ivNodeBabyLearn = ViewBindings.findChildViewById(rootView, id);
      if (ivNodeBabyLearn == null) {
        break missingId;
      }

      id = R.id.layout_node_baby_card;
      LinearLayoutCompat layoutNodeBabyCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodeBabyCard == null) {
        break missingId;
      }

      id = R.id.layout_node_baby_learn;
      ConstraintLayout layoutNodeBabyLearn = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodeBabyLearn == null) {
        break missingId;
      }

      id = R.id.layout_node_baby_vip;
      LinearLayoutCompat layoutNodeBabyVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodeBabyVip == null) {
        break missingId;
      }

      id = R.id.layout_node_baby_vip_detail;
      LinearLayoutCompat layoutNodeBabyVipDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodeBabyVipDetail == null) {
        break missingId;
      }

      id = R.id.layout_node_baby_vip_level;
      LinearLayoutCompat layoutNodeBabyVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodeBabyVipLevel == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Looked up as a plain View because the nested binding created next does its own typed
      // lookups inside it.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The nested binding is built before the remaining ids are checked, so it is created even
      // when a later lookup fails and the whole call then throws.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_node_baby_detail;
      AppCompatTextView textNodeBabyDetail = ViewBindings.findChildViewById(rootView, id);
      if (textNodeBabyDetail == null) {
        break missingId;
      }

      id = R.id.text_node_baby_learn_title;
      AppCompatTextView textNodeBabyLearnTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNodeBabyLearnTitle == null) {
        break missingId;
      }

      id = R.id.text_node_baby_title;
      AppCompatTextView textNodeBabyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNodeBabyTitle == null) {
        break missingId;
      }

      id = R.id.text_node_baby_vip_level;
      AppCompatTextView textNodeBabyVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (textNodeBabyVipLevel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type would
      // end in a ClassCastException here instead of a missing-id message.
      return new ActivityRemoteNetworkingBinding((ConstraintLayout) rootView, btnGoConsole,
          btnNodeBabySwitch, ivNodeBabyLearn, layoutNodeBabyCard, layoutNodeBabyLearn,
          layoutNodeBabyVip, layoutNodeBabyVipDetail, layoutNodeBabyVipLevel, binding_pageTitle,
          textNodeBabyDetail, textNodeBabyLearnTitle, textNodeBabyTitle, textNodeBabyVipLevel);
    }
    // getResourceName gives the full form package:type/entry, so the message carries the id's
    // entry name, such as text_node_baby_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
