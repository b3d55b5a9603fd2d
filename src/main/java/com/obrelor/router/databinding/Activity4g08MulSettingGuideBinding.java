/*
 * Binds the views of the activity_4g08_mul_setting_guide layout, including a ScrollView, edit
 * fields and a bottom FrameLayout, to typed final fields. The inflate overloads create the view
 * tree and pass its root to bind. bind checks each required id in turn, wraps the title view in a
 * LayoutNormalTextTitleBinding, and builds the instance only when all were found. On the first
 * missing id it throws, naming that id.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

public final class Activity4g08MulSettingGuideBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ClearEditText editApn;

  @NonNull
  public final ClearEditText editUserName;

  @NonNull
  public final PasswdEditText editUserPassword;

  @NonNull
  public final LinearLayoutCompat layoutAuthType;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayoutCompat layoutPdpType;

  @NonNull
  public final LinearLayoutCompat layoutSettingType;

  @NonNull
  public final LinearLayoutCompat layoutSimInfo;

  /**
   * A nested binding for the title, built from the view under page_title, rather than the view
   * itself.
   */
  @NonNull
  public final LayoutNormalTextTitleBinding pageTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView textAuthType;

  @NonNull
  public final AppCompatTextView textCarrierInfo;

  @NonNull
  public final AppCompatTextView textPdpType;

  @NonNull
  public final AppCompatTextView textSettingType;

  @NonNull
  public final AppCompatTextView textSimCard;

  @NonNull
  public final AppCompatTextView textSimCardId;

  /**
   * Private, so instances come only from bind, after each argument has been found non-null.
   */
  private Activity4g08MulSettingGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ClearEditText editApn,
      @NonNull ClearEditText editUserName, @NonNull PasswdEditText editUserPassword,
      @NonNull LinearLayoutCompat layoutAuthType, @NonNull FrameLayout layoutBottom,
      @NonNull LinearLayoutCompat layoutPdpType,
      @NonNull LinearLayoutCompat layoutSettingType,
      @NonNull LinearLayoutCompat layoutSimInfo,
      @NonNull LayoutNormalTextTitleBinding pageTitle, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView textAuthType, @NonNull AppCompatTextView textCarrierInfo,
      @NonNull AppCompatTextView textPdpType, @NonNull AppCompatTextView textSettingType,
      @NonNull AppCompatTextView textSimCard, @NonNull AppCompatTextView textSimCardId) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editApn = editApn;
    this.editUserName = editUserName;
    this.editUserPassword = editUserPassword;
    this.layoutAuthType = layoutAuthType;
    this.layoutBottom = layoutBottom;
    this.layoutPdpType = layoutPdpType;
    this.layoutSettingType = layoutSettingType;
    this.layoutSimInfo = layoutSimInfo;
    this.pageTitle = pageTitle;
    this.scrollView = scrollView;
    this.textAuthType = textAuthType;
    this.textCarrierInfo = textCarrierInfo;
    this.textPdpType = textPdpType;
    this.textSettingType = textSettingType;
    this.textSimCard = textSimCard;
    this.textSimCardId = textSimCardId;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form leaves the root detached and without parent-derived layout params.
   */
  @NonNull
  public static Activity4g08MulSettingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4g08MulSettingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent serves only for layout params,
    // so the call returns the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_4g08_mul_setting_guide, parent, false);
    // Passing true with a null parent is not allowed, since addView is then called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a tree inflated elsewhere. It fails on a missing id or a root that is not a
   * ConstraintLayout.
   */
  @NonNull
  public static Activity4g08MulSettingGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById is generic, so its result is cast to the declared local type. A view of
      // another class under btn_next throws ClassCastException here rather than being reported as
      // missing.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_apn;
      ClearEditText editApn = ViewBindings.findChildViewById(rootView, id);
      if (editApn == null) {
        break missingId;
      }

      id = R.id.edit_user_name;
      ClearEditText editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.edit_user_password;
      // The order of checks decides which name the error carries. If edit_user_password and
      // scroll_view are both absent, the break happens here and edit_user_password is reported.
      PasswdEditText editUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (editUserPassword == null) {
        break missingId;
      }

      id = R.id.layout_auth_type;
      LinearLayoutCompat layoutAuthType = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthType == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_pdp_type;
      LinearLayoutCompat layoutPdpType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPdpType == null) {
        break missingId;
      }

      id = R.id.layout_setting_type;
      LinearLayoutCompat layoutSettingType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingType == null) {
        break missingId;
      }

      id = R.id.layout_sim_info;
      LinearLayoutCompat layoutSimInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimInfo == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Looked up as a plain View; its own children are bound by LayoutNormalTextTitleBinding on
      // the next line.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Built before the later checks, so it is discarded if any later view is missing.
      LayoutNormalTextTitleBinding binding_pageTitle = LayoutNormalTextTitleBinding.bind(pageTitle);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_auth_type;
      AppCompatTextView textAuthType = ViewBindings.findChildViewById(rootView, id);
      if (textAuthType == null) {
        break missingId;
      }

      id = R.id.text_carrier_info;
      AppCompatTextView textCarrierInfo = ViewBindings.findChildViewById(rootView, id);
      if (textCarrierInfo == null) {
        break missingId;
      }

      id = R.id.text_pdp_type;
      AppCompatTextView textPdpType = ViewBindings.findChildViewById(rootView, id);
      if (textPdpType == null) {
        break missingId;
      }

      id = R.id.text_setting_type;
      AppCompatTextView textSettingType = ViewBindings.findChildViewById(rootView, id);
      if (textSettingType == null) {
        break missingId;
      }

      id = R.id.text_sim_card;
      AppCompatTextView textSimCard = ViewBindings.findChildViewById(rootView, id);
      if (textSimCard == null) {
        break missingId;
      }

      id = R.id.text_sim_card_id;
      AppCompatTextView textSimCardId = ViewBindings.findChildViewById(rootView, id);
      if (textSimCardId == null) {
        break missingId;
      }

      // Every lookup succeeded; only now is the root cast, which throws if it is not a
      // ConstraintLayout.
      return new Activity4g08MulSettingGuideBinding((ConstraintLayout) rootView, btnNext, editApn,
          editUserName, editUserPassword, layoutAuthType, layoutBottom, layoutPdpType,
          layoutSettingType, layoutSimInfo, binding_pageTitle, scrollView, textAuthType,
          textCarrierInfo, textPdpType, textSettingType, textSimCard, textSimCardId);
    }
    // Runs only after a break. getResourceName renders the id as package:type/entry, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
