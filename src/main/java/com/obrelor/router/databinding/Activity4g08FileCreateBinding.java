/*
 * Gives typed access to the views of the activity_4g08_file_create layout: a consent check box,
 * name, APN, user name and password fields, auth type and PDP type rows with their labels, a
 * privacy row and an included title. inflate builds the view tree and passes its root to bind.
 * bind looks each required child up by id in a fixed order, wraps the included title in its own
 * binding, and builds the instance only after every lookup has passed. If any child is missing,
 * bind throws instead of returning, so every field of a returned binding is set and never
 * reassigned.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

public final class Activity4g08FileCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox boxAgree;

  @NonNull
  public final ClearEditText editApn;

  @NonNull
  public final ClearEditText editConfName;

  @NonNull
  public final ClearEditText editUserName;

  @NonNull
  public final PasswdEditText editUserPassword;

  @NonNull
  public final LinearLayoutCompat layoutAuthType;

  @NonNull
  public final LinearLayoutCompat layoutPdpType;

  @NonNull
  public final LinearLayoutCompat layoutPrivacy;

  /**
   * Binding of the included title layout rather than a view; its own views are reached through
   * this object.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textAuthType;

  @NonNull
  public final AppCompatTextView textPdpType;

  @NonNull
  public final AppCompatTextView textReadApn;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private Activity4g08FileCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox boxAgree, @NonNull ClearEditText editApn,
      @NonNull ClearEditText editConfName, @NonNull ClearEditText editUserName,
      @NonNull PasswdEditText editUserPassword, @NonNull LinearLayoutCompat layoutAuthType,
      @NonNull LinearLayoutCompat layoutPdpType, @NonNull LinearLayoutCompat layoutPrivacy,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull AppCompatTextView textAuthType,
      @NonNull AppCompatTextView textPdpType, @NonNull AppCompatTextView textReadApn) {
    this.rootView = rootView;
    this.boxAgree = boxAgree;
    this.editApn = editApn;
    this.editConfName = editConfName;
    this.editUserName = editUserName;
    this.editUserPassword = editUserPassword;
    this.layoutAuthType = layoutAuthType;
    this.layoutPdpType = layoutPdpType;
    this.layoutPrivacy = layoutPrivacy;
    this.pageTitle = pageTitle;
    this.textAuthType = textAuthType;
    this.textPdpType = textPdpType;
    this.textReadApn = textReadApn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4g08FileCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no parent-based layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4g08FileCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so bind gets the layout's own root in both cases; with attachToParent
    // true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_4g08_file_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity4g08FileCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break carries the id of the view just missed;
    // views are checked in this order, so when several are missing only the first one here is
    // reported, box_agree before edit_apn and so on.
    missingId: {
      id = R.id.box_agree;
      AppCompatCheckBox boxAgree = ViewBindings.findChildViewById(rootView, id);
      if (boxAgree == null) {
        break missingId;
      }

      id = R.id.edit_apn;
      ClearEditText editApn = ViewBindings.findChildViewById(rootView, id);
      if (editApn == null) {
        break missingId;
      }

      id = R.id.edit_conf_name;
      ClearEditText editConfName = ViewBindings.findChildViewById(rootView, id);
      if (editConfName == null) {
        break missingId;
      }

      id = R.id.edit_user_name;
      ClearEditText editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.edit_user_password;
      PasswdEditText editUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (editUserPassword == null) {
        break missingId;
      }

      id = R.id.layout_auth_type;
      LinearLayoutCompat layoutAuthType = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthType == null) {
        break missingId;
      }

      id = R.id.layout_pdp_type;
      LinearLayoutCompat layoutPdpType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPdpType == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      LinearLayoutCompat layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.page_title;
      // The title is an included layout, so it is found as a plain View and then passed to
      // LayoutSecondTextTitleBinding.bind, which checks its own children and can throw for one of
      // them.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_auth_type;
      AppCompatTextView textAuthType = ViewBindings.findChildViewById(rootView, id);
      if (textAuthType == null) {
        break missingId;
      }

      id = R.id.text_pdp_type;
      AppCompatTextView textPdpType = ViewBindings.findChildViewById(rootView, id);
      if (textPdpType == null) {
        break missingId;
      }

      id = R.id.text_read_apn;
      AppCompatTextView textReadApn = ViewBindings.findChildViewById(rootView, id);
      if (textReadApn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with a
      // ClassCastException even when every child was found.
      return new Activity4g08FileCreateBinding((ConstraintLayout) rootView, boxAgree, editApn,
          editConfName, editUserName, editUserPassword, layoutAuthType, layoutPdpType,
          layoutPrivacy, binding_pageTitle, textAuthType, textPdpType, textReadApn);
    }
    // Turns the numeric id into its full resource name for the message; for example, a missing
    // edit_apn gives a name ending in id/edit_apn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
