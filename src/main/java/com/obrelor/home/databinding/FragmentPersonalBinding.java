/*
 * Holds typed references to the views of the fragment_personal layout, so callers reach each view
 * without looking it up themselves. Both inflate methods inflate the layout and then hand its root
 * to bind; callers can also call bind directly on a view they already have. bind finds every
 * expected child by id in a fixed order and passes them all to the private constructor, so an
 * instance exists only when every child was found. If a lookup fails, no instance is built and
 * bind throws a NullPointerException that names the missing id.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.FunctionViewLayout;
import com.obrelor.home.R;

/**
 * Implements ViewBinding, so code written against that interface can reach the layout root through
 * getRoot without knowing this class.
 */
public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * Holds the view bind was called on, cast to ConstraintLayout; it is kept private and handed out
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and is set once by the constructor to a view found inside
   * rootView. Changes made through a field therefore show up in that hierarchy, and no field is
   * null on an instance returned by bind.
   */
  @NonNull
  public final AppCompatToggleButton btnAiSwitch;

  @NonNull
  public final AppCompatTextView btnHelp;

  @NonNull
  public final AppCompatTextView btnPrivacy;

  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final AppCompatTextView btnStar;

  @NonNull
  public final AppCompatTextView btnThird;

  @NonNull
  public final AppCompatImageView imageNext;

  @NonNull
  public final AppCompatImageView imageNotify;

  @NonNull
  public final AppCompatImageView imageUser;

  @NonNull
  public final AppCompatImageView ivCallCenter;

  @NonNull
  public final AppCompatImageView ivShop;

  /**
   * Declared as a plain ImageView, unlike the AppCompat image fields. bind assigns the view found
   * under iv_third to this type, so that view must be an ImageView or a subclass, or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final FunctionViewLayout layoutAbout;

  @NonNull
  public final LinearLayoutCompat layoutAi;

  @NonNull
  public final FrameLayout layoutCallCenter;

  @NonNull
  public final FunctionViewLayout layoutClear;

  @NonNull
  public final LinearLayoutCompat layoutHelp;

  @NonNull
  public final FunctionViewLayout layoutLanguage;

  @NonNull
  public final LinearLayoutCompat layoutSettingBase;

  @NonNull
  public final LinearLayoutCompat layoutSettingHigh;

  @NonNull
  public final FrameLayout layoutShop;

  @NonNull
  public final ConstraintLayout layoutThird;

  @NonNull
  public final FunctionViewLayout layoutUpgrade;

  @NonNull
  public final ConstraintLayout layoutUser;

  @NonNull
  public final FrameLayout llImageUser;

  @NonNull
  public final AppCompatTextView textAi;

  @NonNull
  public final AppCompatTextView textNick;

  @NonNull
  public final AppCompatTextView textNotifyNum;

  @NonNull
  public final AppCompatTextView textPhone;

  @NonNull
  public final AppCompatTextView textUnlogin;

  /**
   * Private, so instances come only from bind, which null-checks every argument first. The
   * argument order must match the call in bind: many neighbouring parameters share a type, such as
   * the AppCompatTextView buttons, so a swap would still compile but put views in the wrong
   * fields.
   */
  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnAiSwitch, @NonNull AppCompatTextView btnHelp,
      @NonNull AppCompatTextView btnPrivacy, @NonNull AppCompatTextView btnShare,
      @NonNull AppCompatTextView btnStar, @NonNull AppCompatTextView btnThird,
      @NonNull AppCompatImageView imageNext, @NonNull AppCompatImageView imageNotify,
      @NonNull AppCompatImageView imageUser, @NonNull AppCompatImageView ivCallCenter,
      @NonNull AppCompatImageView ivShop, @NonNull ImageView ivThird,
      @NonNull FunctionViewLayout layoutAbout, @NonNull LinearLayoutCompat layoutAi,
      @NonNull FrameLayout layoutCallCenter, @NonNull FunctionViewLayout layoutClear,
      @NonNull LinearLayoutCompat layoutHelp, @NonNull FunctionViewLayout layoutLanguage,
      @NonNull LinearLayoutCompat layoutSettingBase,
      @NonNull LinearLayoutCompat layoutSettingHigh, @NonNull FrameLayout layoutShop,
      @NonNull ConstraintLayout layoutThird, @NonNull FunctionViewLayout layoutUpgrade,
      @NonNull ConstraintLayout layoutUser, @NonNull FrameLayout llImageUser,
      @NonNull AppCompatTextView textAi, @NonNull AppCompatTextView textNick,
      @NonNull AppCompatTextView textNotifyNum, @NonNull AppCompatTextView textPhone,
      @NonNull AppCompatTextView textUnlogin) {
    this.rootView = rootView;
    this.btnAiSwitch = btnAiSwitch;
    this.btnHelp = btnHelp;
    this.btnPrivacy = btnPrivacy;
    this.btnShare = btnShare;
    this.btnStar = btnStar;
    this.btnThird = btnThird;
    this.imageNext = imageNext;
    this.imageNotify = imageNotify;
    this.imageUser = imageUser;
    this.ivCallCenter = ivCallCenter;
    this.ivShop = ivShop;
    this.ivThird = ivThird;
    this.layoutAbout = layoutAbout;
    this.layoutAi = layoutAi;
    this.layoutCallCenter = layoutCallCenter;
    this.layoutClear = layoutClear;
    this.layoutHelp = layoutHelp;
    this.layoutLanguage = layoutLanguage;
    this.layoutSettingBase = layoutSettingBase;
    this.layoutSettingHigh = layoutSettingHigh;
    this.layoutShop = layoutShop;
    this.layoutThird = layoutThird;
    this.layoutUpgrade = layoutUpgrade;
    this.layoutUser = layoutUser;
    this.llImageUser = llImageUser;
    this.textAi = textAi;
    this.textNick = textNick;
    this.textNotifyNum = textNotifyNum;
    this.textPhone = textPhone;
    this.textUnlogin = textUnlogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so a supplied parent only provides layout params. The
    // root is attached by hand below because inflate returns the parent instead of the layout root
    // when it attaches itself, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block can only end by returning, so the code after it runs only on failure. When several
    // views are absent, the order of the lookups decides which id is reported. Example: if both
    // btn_help and text_phone are missing, the message names btn_help, because it is checked
    // earlier.
    missingId: {
      id = R.id.btn_ai_switch;
      // findChildViewById has a generic return type, so assigning its result to a typed local
      // casts the found view. A view of another class under this id throws ClassCastException
      // rather than being reported as missing.
      AppCompatToggleButton btnAiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnAiSwitch == null) {
        break missingId;
      }

      id = R.id.btn_help;
      AppCompatTextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      AppCompatTextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_star;
      AppCompatTextView btnStar = ViewBindings.findChildViewById(rootView, id);
      if (btnStar == null) {
        break missingId;
      }

      id = R.id.btn_third;
      AppCompatTextView btnThird = ViewBindings.findChildViewById(rootView, id);
      if (btnThird == null) {
        break missingId;
      }

      id = R.id.image_next;
      AppCompatImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.image_notify;
      AppCompatImageView imageNotify = ViewBindings.findChildViewById(rootView, id);
      if (imageNotify == null) {
        break missingId;
      }

      id = R.id.image_user;
      AppCompatImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.iv_call_center;
      AppCompatImageView ivCallCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCallCenter == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      AppCompatImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.iv_third;
      ImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.layout_about;
      FunctionViewLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_ai;
      LinearLayoutCompat layoutAi = ViewBindings.findChildViewById(rootView, id);
      if (layoutAi == null) {
        break missingId;
      }

      id = R.id.layout_call_center;
      FrameLayout layoutCallCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallCenter == null) {
        break missingId;
      }

      id = R.id.layout_clear;
      FunctionViewLayout layoutClear = ViewBindings.findChildViewById(rootView, id);
      if (layoutClear == null) {
        break missingId;
      }

      id = R.id.layout_help;
      LinearLayoutCompat layoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_language;
      FunctionViewLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layout_setting_base;
      LinearLayoutCompat layoutSettingBase = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingBase == null) {
        break missingId;
      }

      id = R.id.layout_setting_high;
      LinearLayoutCompat layoutSettingHigh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingHigh == null) {
        break missingId;
      }

      id = R.id.layout_shop;
      FrameLayout layoutShop = ViewBindings.findChildViewById(rootView, id);
      if (layoutShop == null) {
        break missingId;
      }

      id = R.id.layout_third;
      ConstraintLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.layout_upgrade;
      FunctionViewLayout layoutUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_user;
      ConstraintLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.ll_image_user;
      FrameLayout llImageUser = ViewBindings.findChildViewById(rootView, id);
      if (llImageUser == null) {
        break missingId;
      }

      id = R.id.text_ai;
      AppCompatTextView textAi = ViewBindings.findChildViewById(rootView, id);
      if (textAi == null) {
        break missingId;
      }

      id = R.id.text_nick;
      AppCompatTextView textNick = ViewBindings.findChildViewById(rootView, id);
      if (textNick == null) {
        break missingId;
      }

      id = R.id.text_notify_num;
      AppCompatTextView textNotifyNum = ViewBindings.findChildViewById(rootView, id);
      if (textNotifyNum == null) {
        break missingId;
      }

      id = R.id.text_phone;
      AppCompatTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_unlogin;
      AppCompatTextView textUnlogin = ViewBindings.findChildViewById(rootView, id);
      if (textUnlogin == null) {
        break missingId;
      }

      // The null checks do not cover the cast of rootView: a root that is not a ConstraintLayout
      // fails here with ClassCastException after every child was found.
      return new FragmentPersonalBinding((ConstraintLayout) rootView, btnAiSwitch, btnHelp,
          btnPrivacy, btnShare, btnStar, btnThird, imageNext, imageNotify, imageUser, ivCallCenter,
          ivShop, ivThird, layoutAbout, layoutAi, layoutCallCenter, layoutClear, layoutHelp,
          layoutLanguage, layoutSettingBase, layoutSettingHigh, layoutShop, layoutThird,
          layoutUpgrade, layoutUser, llImageUser, textAi, textNick, textNotifyNum, textPhone,
          textUnlogin);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // so the message says which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
