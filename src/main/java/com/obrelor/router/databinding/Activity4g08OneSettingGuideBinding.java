/*
 * Binds the views of the activity_4g08_one_setting_guide layout to typed fields so callers can use
 * them without their own ID lookups. Callers start with either inflate overload or call bind on a
 * view that is already inflated. Both inflate overloads end in bind, which resolves every required
 * child by ID in a fixed order and hands them all to the private constructor. The object holds
 * only final references, fixed at the moment bind ran. If any child is missing, binding stops with
 * a NullPointerException naming that ID, and no partly filled object is ever returned.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

/**
 * Each public field is non-null once an instance exists, because the constructor is only reached
 * after every lookup in bind has found its view.
 */
public final class Activity4g08OneSettingGuideBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which is the one method the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox boxAgree;

  @NonNull
  public final AppCompatButton btnNext;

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
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayoutCompat layoutPdpType;

  @NonNull
  public final LinearLayoutCompat layoutPrivacy;

  @NonNull
  public final LinearLayoutCompat layoutSimInfo;

  /**
   * Holds the nested binding of the included title layout rather than a plain View, so the title's
   * inner views are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutNormalTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textAuthType;

  @NonNull
  public final AppCompatTextView textCarrierInfo;

  @NonNull
  public final AppCompatTextView textPdpType;

  @NonNull
  public final AppCompatTextView textReadApn;

  @NonNull
  public final AppCompatTextView textSimCard;

  @NonNull
  public final AppCompatTextView textSimCardId;

  /**
   * Only bind calls this constructor; it stores the references as given and does no checks of its
   * own.
   */
  private Activity4g08OneSettingGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox boxAgree, @NonNull AppCompatButton btnNext,
      @NonNull ClearEditText editApn, @NonNull ClearEditText editConfName,
      @NonNull ClearEditText editUserName, @NonNull PasswdEditText editUserPassword,
      @NonNull LinearLayoutCompat layoutAuthType, @NonNull FrameLayout layoutBottom,
      @NonNull LinearLayoutCompat layoutPdpType, @NonNull LinearLayoutCompat layoutPrivacy,
      @NonNull LinearLayoutCompat layoutSimInfo, @NonNull LayoutNormalTextTitleBinding pageTitle,
      @NonNull AppCompatTextView textAuthType, @NonNull AppCompatTextView textCarrierInfo,
      @NonNull AppCompatTextView textPdpType, @NonNull AppCompatTextView textReadApn,
      @NonNull AppCompatTextView textSimCard, @NonNull AppCompatTextView textSimCardId) {
    this.rootView = rootView;
    this.boxAgree = boxAgree;
    this.btnNext = btnNext;
    this.editApn = editApn;
    this.editConfName = editConfName;
    this.editUserName = editUserName;
    this.editUserPassword = editUserPassword;
    this.layoutAuthType = layoutAuthType;
    this.layoutBottom = layoutBottom;
    this.layoutPdpType = layoutPdpType;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutSimInfo = layoutSimInfo;
    this.pageTitle = pageTitle;
    this.textAuthType = textAuthType;
    this.textCarrierInfo = textCarrierInfo;
    this.textPdpType = textPdpType;
    this.textReadApn = textReadApn;
    this.textSimCard = textSimCard;
    this.textSimCardId = textSimCardId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4g08OneSettingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4g08OneSettingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate returns the parent, not the
    // layout's root, when it attaches itself. Inflating detached keeps root as the layout's own
    // top view, which bind needs, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_4g08_one_setting_guide, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's top view and must itself be a ConstraintLayout, because the
   * constructor call below casts it.
   */
  @NonNull
  public static Activity4g08OneSettingGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends up in the exception below.
    int id;
    // A failed lookup breaks out of this labeled block, skips the constructor call and lands on
    // the exception code, with id still holding the ID that failed. For example, if box_agree and
    // btn_next resolve but edit_apn does not, id equals R.id.edit_apn when the break runs, and the
    // two views already found are discarded.
    missingId: {
      id = R.id.box_agree;
      AppCompatCheckBox boxAgree = ViewBindings.findChildViewById(rootView, id);
      if (boxAgree == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.layout_privacy;
      LinearLayoutCompat layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_sim_info;
      LinearLayoutCompat layoutSimInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimInfo == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Looked up as a plain View because the included title has its own binding class and is not
      // used as a widget type here.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Wrapping the found view in LayoutNormalTextTitleBinding resolves the title's inner views;
      // this happens before the remaining text views are looked up.
      LayoutNormalTextTitleBinding binding_pageTitle = LayoutNormalTextTitleBinding.bind(pageTitle);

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

      id = R.id.text_read_apn;
      AppCompatTextView textReadApn = ViewBindings.findChildViewById(rootView, id);
      if (textReadApn == null) {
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

      // Reached only after all 18 lookups have succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new Activity4g08OneSettingGuideBinding((ConstraintLayout) rootView, boxAgree, btnNext,
          editApn, editConfName, editUserName, editUserPassword, layoutAuthType, layoutBottom,
          layoutPdpType, layoutPrivacy, layoutSimInfo, binding_pageTitle, textAuthType,
          textCarrierInfo, textPdpType, textReadApn, textSimCard, textSimCardId);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
