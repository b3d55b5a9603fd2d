/*
 * Binds the views of the country-code confirmation layout to typed, non-null fields, so callers
 * reach each child without doing their own lookups. Callers get an instance from inflate, which
 * creates the layout and hands its root to bind, or from bind alone when the hierarchy already
 * exists. bind looks up every required id beneath the root in a fixed order. It either builds the
 * binding in one constructor call or throws on the first id it cannot find. The header under
 * page_title is not stored as a raw view but as a LayoutRegisterHeaderBinding built from the view
 * found there.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.login.R;

public final class ActivityConfirmCountryCodeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatTextView btnStart;

  @NonNull
  public final ConstraintLayout clAutoLoginTip;

  @NonNull
  public final AppCompatTextView confirmCountryCodeCurrentSelect;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final AppCompatImageView ivTipStar1;

  @NonNull
  public final FrameLayout layoutStart;

  /**
   * Holds a nested binding rather than a view, so header children are reached as fields of
   * pageTitle instead of by lookups on the root.
   */
  @NonNull
  public final LayoutRegisterHeaderBinding pageTitle;

  @NonNull
  public final AppCompatTextView textConfirmCountryCodeContent;

  @NonNull
  public final AppCompatTextView textConfirmCountryCodeTitle;

  @NonNull
  public final AppCompatTextView tvSelectCountryCode;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * constructor itself performs no checks.
   */
  private ActivityConfirmCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatTextView btnStart, @NonNull ConstraintLayout clAutoLoginTip,
      @NonNull AppCompatTextView confirmCountryCodeCurrentSelect, @NonNull ImageView ivLine,
      @NonNull ImageView ivStart, @NonNull AppCompatImageView ivTipStar1,
      @NonNull FrameLayout layoutStart, @NonNull LayoutRegisterHeaderBinding pageTitle,
      @NonNull AppCompatTextView textConfirmCountryCodeContent,
      @NonNull AppCompatTextView textConfirmCountryCodeTitle,
      @NonNull AppCompatTextView tvSelectCountryCode, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnStart = btnStart;
    this.clAutoLoginTip = clAutoLoginTip;
    this.confirmCountryCodeCurrentSelect = confirmCountryCodeCurrentSelect;
    this.ivLine = ivLine;
    this.ivStart = ivStart;
    this.ivTipStar1 = ivTipStar1;
    this.layoutStart = layoutStart;
    this.pageTitle = pageTitle;
    this.textConfirmCountryCodeContent = textConfirmCountryCodeContent;
    this.textConfirmCountryCodeTitle = textConfirmCountryCodeTitle;
    this.tvSelectCountryCode = tvSelectCountryCode;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityConfirmCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params for the
    // root, while attaching is done separately below; the returned binding always wraps the new
    // layout's root, never the parent.
    View root = inflater.inflate(R.layout.activity_confirm_country_code, parent, false);
    // When attachToParent is true the parent must be non-null, because it is dereferenced here to
    // add the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated hierarchy, as long as the root is a ConstraintLayout and every
   * listed id exists beneath it.
   */
  @NonNull
  public static ActivityConfirmCountryCodeBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // Each lookup first stores its id in the shared variable, so when a lookup returns null the
    // break leaves id naming exactly that view. Lookups run in this order, so if both btn_close
    // and tv_tip are missing, only btn_close is reported.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById returns the view type inferred from the assignment, so a view with the
      // right id but a different class fails here with ClassCastException rather than with the
      // missing-id message.
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.confirm_country_code_current_select;
      AppCompatTextView confirmCountryCodeCurrentSelect = ViewBindings.findChildViewById(rootView, id);
      if (confirmCountryCodeCurrentSelect == null) {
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
      // The header view is bound through its own binding class before the remaining lookups, so
      // any failure it raises surfaces before the checks on the views after it.
      LayoutRegisterHeaderBinding binding_pageTitle = LayoutRegisterHeaderBinding.bind(pageTitle);

      id = R.id.text_confirm_country_code_content;
      AppCompatTextView textConfirmCountryCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmCountryCodeContent == null) {
        break missingId;
      }

      id = R.id.text_confirm_country_code_title;
      AppCompatTextView textConfirmCountryCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmCountryCodeTitle == null) {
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

      // Reached only when every lookup succeeded; the cast assumes the root view itself is a
      // ConstraintLayout, which none of the lookups above checks.
      return new ActivityConfirmCountryCodeBinding((ConstraintLayout) rootView, btnClose,
          btnConfirm, btnStart, clAutoLoginTip, confirmCountryCodeCurrentSelect, ivLine, ivStart,
          ivTipStar1, layoutStart, binding_pageTitle, textConfirmCountryCodeContent,
          textConfirmCountryCodeTitle, tvSelectCountryCode, tvTip);
    }
    // getResourceName turns the numeric id into its resource name, such as one ending in
    // ":id/btn_close", so the message points at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate see this same exception, because inflate passes its root straight to
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
