/*
 * Binds a password-change screen under a LinearLayout root: three DisplayPasswordEditText inputs,
 * three DividerLineTips views, two LinearLayout rows, a save button and an included toolbar. The
 * inflate overloads inflate the layout and delegate to bind. bind looks up all ten children in
 * alphabetical field order and then passes them to the private constructor in the same order. Any
 * missing child, including one inside the toolbar include, ends the build with a
 * NullPointerException that names it, so a returned binding has every field set.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.DividerLineTips;

/**
 * Binding for res/layout/em_activity_admin_pwd.xml.
 */
public final class EmActivityAdminPwdBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the passed view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout confirmPwdLayout;

  /**
   * The three password fields share one type, so only their IDs (et_confirm_pwd, et_new_pwd,
   * et_old_pwd) and their argument positions keep them apart.
   */
  @NonNull
  public final DisplayPasswordEditText etConfirmPwd;

  @NonNull
  public final DisplayPasswordEditText etNewPwd;

  @NonNull
  public final DisplayPasswordEditText etOldPwd;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final LinearLayout oldPwdLayout;

  /**
   * tipsConfirmPwd, tipsNewPwd and tipsOldPwd also share a type; their IDs are resolved separately
   * in bind and must each exist in the layout.
   */
  @NonNull
  public final DividerLineTips tipsConfirmPwd;

  @NonNull
  public final DividerLineTips tipsNewPwd;

  @NonNull
  public final DividerLineTips tipsOldPwd;

  /**
   * The parameter order matches the field order and the call in bind. Swapping two arguments of
   * the same type, such as etNewPwd and etOldPwd, would still compile but would wire the wrong
   * views.
   */
  private EmActivityAdminPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull LinearLayout confirmPwdLayout, @NonNull DisplayPasswordEditText etConfirmPwd,
      @NonNull DisplayPasswordEditText etNewPwd, @NonNull DisplayPasswordEditText etOldPwd,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull LinearLayout oldPwdLayout, @NonNull DividerLineTips tipsConfirmPwd,
      @NonNull DividerLineTips tipsNewPwd, @NonNull DividerLineTips tipsOldPwd) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.confirmPwdLayout = confirmPwdLayout;
    this.etConfirmPwd = etConfirmPwd;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
    this.header = header;
    this.oldPwdLayout = oldPwdLayout;
    this.tipsConfirmPwd = tipsConfirmPwd;
    this.tipsNewPwd = tipsNewPwd;
    this.tipsOldPwd = tipsOldPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityAdminPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityAdminPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done separately, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.em_activity_admin_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityAdminPwdBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in the order btn_save, confirm_pwd_layout, the three et_ IDs, header,
    // old_pwd_layout, then the three tips_ IDs. The first one missing ends the block and is the
    // one reported.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_layout;
      // confirmPwdLayout and oldPwdLayout are both LinearLayouts, so a view with either ID that is
      // some other class would fail the inferred cast rather than the null check.
      LinearLayout confirmPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdLayout == null) {
        break missingId;
      }

      id = R.id.et_confirm_pwd;
      DisplayPasswordEditText etConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.et_new_pwd;
      DisplayPasswordEditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_old_pwd;
      DisplayPasswordEditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      // The toolbar include comes sixth, so if a password field and the header are both missing,
      // the message names the password field.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This nested bind runs its own checks; a view missing inside the toolbar throws from there
      // with the inner ID, before old_pwd_layout is looked up.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.old_pwd_layout;
      LinearLayout oldPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPwdLayout == null) {
        break missingId;
      }

      id = R.id.tips_confirm_pwd;
      DividerLineTips tipsConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (tipsConfirmPwd == null) {
        break missingId;
      }

      id = R.id.tips_new_pwd;
      DividerLineTips tipsNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (tipsNewPwd == null) {
        break missingId;
      }

      id = R.id.tips_old_pwd;
      DividerLineTips tipsOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (tipsOldPwd == null) {
        break missingId;
      }

      // The cast holds only for a LinearLayout root; another root type throws ClassCastException
      // here, not the missing-ID error.
      return new EmActivityAdminPwdBinding((LinearLayout) rootView, btnSave, confirmPwdLayout,
          etConfirmPwd, etNewPwd, etOldPwd, binding_header, oldPwdLayout,
          tipsConfirmPwd, tipsNewPwd, tipsOldPwd);
    }
    // Reached only by a break. Example: every view up to tips_new_pwd is found but tips_old_pwd is
    // not, so id is R.id.tips_old_pwd and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
