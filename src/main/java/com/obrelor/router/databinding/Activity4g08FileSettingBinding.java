/*
 * Gives typed access to the views of the activity_4g08_file_setting layout: a create-file button,
 * APN, user name and password fields, rows for setting type, SIM card, SIM info, PDP type and auth
 * type, their labels, carrier info and SIM card id texts, a bottom frame and an included title.
 * inflate builds the view tree and passes its root to bind. bind looks up the required children by
 * id one after another, wraps the title in its own binding and constructs the instance last. A
 * missing child makes bind throw, so a returned binding has all eighteen final fields set, root
 * included.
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

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

/**
 * Uses some of the same ids as Activity4g08FileCreateBinding, such as edit_apn and page_title;
 * lookups search only under the given root, so the two bindings never pick up each other's views.
 */
public final class Activity4g08FileSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateFile;

  @NonNull
  public final ClearEditText editApn;

  @NonNull
  public final ClearEditText editUserName;

  @NonNull
  public final PasswdEditText editUserPassword;

  @NonNull
  public final LinearLayoutCompat layoutAuthType;

  /**
   * Unlike the other rows this is a FrameLayout, so the view under layout_bottom must be of that
   * type or bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayoutCompat layoutPdpType;

  @NonNull
  public final LinearLayoutCompat layoutSettingType;

  @NonNull
  public final LinearLayoutCompat layoutSimCard;

  @NonNull
  public final LinearLayoutCompat layoutSimInfo;

  /**
   * Nested binding for the included title; its own views are fields of that object, not of this
   * class.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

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
   * Only bind calls this, after every lookup has succeeded, which is why each parameter can be
   * marked non-null.
   */
  private Activity4g08FileSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCreateFile, @NonNull ClearEditText editApn,
      @NonNull ClearEditText editUserName, @NonNull PasswdEditText editUserPassword,
      @NonNull LinearLayoutCompat layoutAuthType, @NonNull FrameLayout layoutBottom,
      @NonNull LinearLayoutCompat layoutPdpType, @NonNull LinearLayoutCompat layoutSettingType,
      @NonNull LinearLayoutCompat layoutSimCard, @NonNull LinearLayoutCompat layoutSimInfo,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull AppCompatTextView textAuthType,
      @NonNull AppCompatTextView textCarrierInfo, @NonNull AppCompatTextView textPdpType,
      @NonNull AppCompatTextView textSettingType, @NonNull AppCompatTextView textSimCard,
      @NonNull AppCompatTextView textSimCardId) {
    this.rootView = rootView;
    this.btnCreateFile = btnCreateFile;
    this.editApn = editApn;
    this.editUserName = editUserName;
    this.editUserPassword = editUserPassword;
    this.layoutAuthType = layoutAuthType;
    this.layoutBottom = layoutBottom;
    this.layoutPdpType = layoutPdpType;
    this.layoutSettingType = layoutSettingType;
    this.layoutSimCard = layoutSimCard;
    this.layoutSimInfo = layoutSimInfo;
    this.pageTitle = pageTitle;
    this.textAuthType = textAuthType;
    this.textCarrierInfo = textCarrierInfo;
    this.textPdpType = textPdpType;
    this.textSettingType = textSettingType;
    this.textSimCard = textSimCard;
    this.textSimCardId = textSimCardId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4g08FileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a root that has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4g08FileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; a given parent only supplies layout params, and attaching happens
    // next so bind still receives the layout's root. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_4g08_file_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity4g08FileSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so breaking out leaves it naming the view just missed; the
    // order below decides which id is reported when several are absent, btn_create_file first.
    missingId: {
      id = R.id.btn_create_file;
      AppCompatButton btnCreateFile = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFile == null) {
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

      id = R.id.layout_sim_card;
      LinearLayoutCompat layoutSimCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimCard == null) {
        break missingId;
      }

      id = R.id.layout_sim_info;
      LinearLayoutCompat layoutSimInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimInfo == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Found as a plain View because it is the root of an included layout;
      // LayoutSecondTextTitleBinding.bind then resolves its children and may throw for one of them
      // before text_auth_type and the rest are checked.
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

      // The cast requires the layout root to be a ConstraintLayout; nothing is built until every
      // lookup above has passed.
      return new Activity4g08FileSettingBinding((ConstraintLayout) rootView, btnCreateFile, editApn,
          editUserName, editUserPassword, layoutAuthType, layoutBottom, layoutPdpType,
          layoutSettingType, layoutSimCard, layoutSimInfo, binding_pageTitle, textAuthType,
          textCarrierInfo, textPdpType, textSettingType, textSimCard, textSimCardId);
    }
    // Resolves the numeric id to its resource name, so a missing text_sim_card_id reports a name
    // ending in id/text_sim_card_id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers get either a complete binding or an exception
    // naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
