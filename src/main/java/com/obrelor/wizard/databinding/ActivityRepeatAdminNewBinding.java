/*
 * Gives typed access to the activity_repeat_admin_new layout: two PasswdEditText fields, a
 * strength image and its container, a confirm button and the included page title. bind looks them
 * up in the order btn_confirm, edit_confirm, edit_passwd, image_strong, layout_strong, page_title.
 * It stops at the first missing id and throws a NullPointerException naming it; otherwise it
 * returns a binding whose fields are all non-null. Both inflate overloads end in bind.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.wizard.R;

/**
 * Binding for res/layout/activity_repeat_admin_new.xml.
 */
public final class ActivityRepeatAdminNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Declared as PasswdEditText, so the views with these ids must be that type or a subclass, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final PasswdEditText editConfirm;

  @NonNull
  public final PasswdEditText editPasswd;

  @NonNull
  public final AppCompatImageView imageStrong;

  @NonNull
  public final LinearLayoutCompat layoutStrong;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * Private; only bind constructs it, after each lookup has returned non-null.
   */
  private ActivityRepeatAdminNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull PasswdEditText editConfirm,
      @NonNull PasswdEditText editPasswd, @NonNull AppCompatImageView imageStrong,
      @NonNull LinearLayoutCompat layoutStrong, @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editConfirm = editConfirm;
    this.editPasswd = editPasswd;
    this.imageStrong = imageStrong;
    this.layoutStrong = layoutStrong;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepeatAdminNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepeatAdminNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, which bind searches. A
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_repeat_admin_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepeatAdminNewBinding bind(@NonNull View rootView) {
    // Holds the last id tried, which the throw after the block reads.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_confirm;
      // edit_confirm is checked before edit_passwd, so when both are missing the message names
      // edit_confirm.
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

      id = R.id.layout_strong;
      LinearLayoutCompat layoutStrong = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrong == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // This is the last check; once the include is bound, all six views are known to be present.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      return new ActivityRepeatAdminNewBinding((LinearLayout) rootView, btnConfirm, editConfirm,
          editPasswd, imageStrong, layoutStrong, binding_pageTitle);
    }
    // getResourceName gives the "package:id/name" form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
