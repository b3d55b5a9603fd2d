/*
 * Connects the fragment_repeat_admin_password layout to typed fields. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up each required child by ID in
 * a fixed order, wraps the view found under page_title in its own binding, and only then calls the
 * private constructor. Every public field is final and set once there, so a returned binding holds
 * all twelve children, with page_title as a nested binding; otherwise bind throws.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.wizard.R;

public final class FragmentRepeatAdminPasswordBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it receives to ConstraintLayout only after
   * all lookups succeed, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatToggleButton btnCloseSame;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ToggleButton btnUpgradeSwitch;

  @NonNull
  public final PasswdEditText editConfirm;

  @NonNull
  public final PasswdEditText editPasswd;

  @NonNull
  public final AppCompatImageView imageStrong;

  @NonNull
  public final LinearLayoutCompat layoutAdminControl;

  @NonNull
  public final LinearLayoutCompat layoutRepeatAdmin;

  @NonNull
  public final LinearLayoutCompat layoutStrong;

  @NonNull
  public final LinearLayoutCompat layoutUpgrade;

  @NonNull
  public final View line;

  /**
   * Holds the nested binding for the included title layout, not the raw View found under
   * page_title, so the included layout's children are reached through this object.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private FragmentRepeatAdminPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnCloseSame, @NonNull AppCompatButton btnConfirm,
      @NonNull ToggleButton btnUpgradeSwitch, @NonNull PasswdEditText editConfirm,
      @NonNull PasswdEditText editPasswd, @NonNull AppCompatImageView imageStrong,
      @NonNull LinearLayoutCompat layoutAdminControl, @NonNull LinearLayoutCompat layoutRepeatAdmin,
      @NonNull LinearLayoutCompat layoutStrong, @NonNull LinearLayoutCompat layoutUpgrade,
      @NonNull View line, @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnCloseSame = btnCloseSame;
    this.btnConfirm = btnConfirm;
    this.btnUpgradeSwitch = btnUpgradeSwitch;
    this.editConfirm = editConfirm;
    this.editPasswd = editPasswd;
    this.imageStrong = imageStrong;
    this.layoutAdminControl = layoutAdminControl;
    this.layoutRepeatAdmin = layoutRepeatAdmin;
    this.layoutStrong = layoutStrong;
    this.layoutUpgrade = layoutUpgrade;
    this.line = line;
    this.pageTitle = pageTitle;
  }

  /**
   * Returns the exact view that was passed to bind, with no wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static FragmentRepeatAdminPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeatAdminPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so it returns the layout's own root rather than parent. Here
    // parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.fragment_repeat_admin_password, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeatAdminPasswordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first null, and id holds the ID last tried.
      // If btn_close_same is found but btn_confirm is not, id equals R.id.btn_confirm at the break
      // and nothing after it is searched.
      id = R.id.btn_close_same;
      AppCompatToggleButton btnCloseSame = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSame == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_switch;
      ToggleButton btnUpgradeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeSwitch == null) {
        break missingId;
      }

      id = R.id.edit_confirm;
      PasswdEditText editConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editConfirm == null) {
        break missingId;
      }

      id = R.id.edit_passwd;
      PasswdEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd == null) {
        break missingId;
      }

      id = R.id.image_strong;
      AppCompatImageView imageStrong = ViewBindings.findChildViewById(rootView, id);
      if (imageStrong == null) {
        break missingId;
      }

      id = R.id.layout_admin_control;
      LinearLayoutCompat layoutAdminControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdminControl == null) {
        break missingId;
      }

      id = R.id.layout_repeat_admin;
      LinearLayoutCompat layoutRepeatAdmin = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeatAdmin == null) {
        break missingId;
      }

      id = R.id.layout_strong;
      LinearLayoutCompat layoutStrong = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrong == null) {
        break missingId;
      }

      id = R.id.layout_upgrade;
      LinearLayoutCompat layoutUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpgrade == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The nested bind resolves the included layout's own children and runs only after the
      // page_title view itself was found.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      return new FragmentRepeatAdminPasswordBinding((ConstraintLayout) rootView, btnCloseSame,
          btnConfirm, btnUpgradeSwitch, editConfirm, editPasswd, imageStrong, layoutAdminControl,
          layoutRepeatAdmin, layoutStrong, layoutUpgrade, line, binding_pageTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the case above
    // yields a message ending in id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is constructed on this path, so callers never receive an instance with a missing
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
