/*
 * Binds the views of the account input layout to typed, non-null fields. Among them are an
 * agreement check box, a ClearEditText for the account, a code-request button, privacy views and a
 * country-code text. Callers either inflate the layout, which hands the new root to bind, or call
 * bind on a hierarchy they already have. bind resolves each id beneath the root in a fixed order
 * and stops at the first one that is absent, throwing with its resource name; otherwise it passes
 * every view to the private constructor at once. The header under page_title is held as a nested
 * LayoutRegisterHeaderBinding rather than as a view.
 */
package com.obrelor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.ClearEditText;
import com.obrelor.login.R;

public final class FragmentAccountInputBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox boxAgree;

  @NonNull
  public final AppCompatTextView btnAccountLogin;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatButton btnCodeGet;

  @NonNull
  public final AppCompatTextView btnStart;

  @NonNull
  public final ConstraintLayout clAutoLoginTip;

  /**
   * ClearEditText comes from the project's base widget package rather than the platform, so the
   * view under edit_account must be that class or a subclass, or bind fails at the assignment.
   */
  @NonNull
  public final ClearEditText editAccount;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final AppCompatImageView ivTipStar1;

  @NonNull
  public final LinearLayoutCompat layoutPrivacy;

  @NonNull
  public final FrameLayout layoutStart;

  /**
   * A nested binding, so header children are reached as fields of pageTitle, not by lookups on the
   * root.
   */
  @NonNull
  public final LayoutRegisterHeaderBinding pageTitle;

  @NonNull
  public final AppCompatTextView textForgetTip;

  @NonNull
  public final AppCompatTextView textPrivacy;

  @NonNull
  public final AppCompatTextView tvSelectCountryCode;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * No validation happens here; the private constructor relies on bind having found every
   * argument.
   */
  private FragmentAccountInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox boxAgree, @NonNull AppCompatTextView btnAccountLogin,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatButton btnCodeGet,
      @NonNull AppCompatTextView btnStart, @NonNull ConstraintLayout clAutoLoginTip,
      @NonNull ClearEditText editAccount, @NonNull ImageView ivLine, @NonNull ImageView ivStart,
      @NonNull AppCompatImageView ivTipStar1, @NonNull LinearLayoutCompat layoutPrivacy,
      @NonNull FrameLayout layoutStart, @NonNull LayoutRegisterHeaderBinding pageTitle,
      @NonNull AppCompatTextView textForgetTip, @NonNull AppCompatTextView textPrivacy,
      @NonNull AppCompatTextView tvSelectCountryCode, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.boxAgree = boxAgree;
    this.btnAccountLogin = btnAccountLogin;
    this.btnClose = btnClose;
    this.btnCodeGet = btnCodeGet;
    this.btnStart = btnStart;
    this.clAutoLoginTip = clAutoLoginTip;
    this.editAccount = editAccount;
    this.ivLine = ivLine;
    this.ivStart = ivStart;
    this.ivTipStar1 = ivTipStar1;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutStart = layoutStart;
    this.pageTitle = pageTitle;
    this.textForgetTip = textForgetTip;
    this.textPrivacy = textPrivacy;
    this.tvSelectCountryCode = tvSelectCountryCode;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and stays detached until the
    // caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while still passing the parent lets the parent supply
    // layout params; attachment is done separately below.
    View root = inflater.inflate(R.layout.fragment_account_input, parent, false);
    // attachToParent set to true needs a non-null parent, because the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountInputBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // Each lookup records its id first, so a break leaves id naming the missing view. If both
    // box_agree and tv_tip are missing, the message names box_agree, because it is looked up
    // first.
    missingId: {
      id = R.id.box_agree;
      AppCompatCheckBox boxAgree = ViewBindings.findChildViewById(rootView, id);
      if (boxAgree == null) {
        break missingId;
      }

      id = R.id.btn_account_login;
      AppCompatTextView btnAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountLogin == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_code_get;
      AppCompatButton btnCodeGet = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeGet == null) {
        break missingId;
      }

      id = R.id.btn_start;
      AppCompatTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cl_auto_login_tip;
      ConstraintLayout clAutoLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (clAutoLoginTip == null) {
        break missingId;
      }

      id = R.id.edit_account;
      // A view under edit_account of an unrelated class raises ClassCastException at this
      // assignment rather than the missing-id exception.
      ClearEditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_tip_star1;
      AppCompatImageView ivTipStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTipStar1 == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      LinearLayoutCompat layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_start;
      FrameLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Binding the header here means errors from the nested bind surface before any check on
      // text_forget_tip and the views after it.
      LayoutRegisterHeaderBinding binding_pageTitle = LayoutRegisterHeaderBinding.bind(pageTitle);

      id = R.id.text_forget_tip;
      AppCompatTextView textForgetTip = ViewBindings.findChildViewById(rootView, id);
      if (textForgetTip == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      AppCompatTextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_select_country_code;
      AppCompatTextView tvSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is assumed here; none of the lookups above checks
      // it.
      return new FragmentAccountInputBinding((ConstraintLayout) rootView, boxAgree,
          btnAccountLogin, btnClose, btnCodeGet, btnStart, clAutoLoginTip, editAccount, ivLine,
          ivStart, ivTipStar1, layoutPrivacy, layoutStart, binding_pageTitle, textForgetTip,
          textPrivacy, tvSelectCountryCode, tvTip);
    }
    // getResourceName turns the integer id into a name ending in ":id/" plus the entry, for
    // example ":id/box_agree", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown through inflate as well, since inflate passes the inflated root straight to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
