/*
 * Binds the personal center screen's layout to typed references for its check boxes, buttons, rows
 * and text views. Both inflate overloads inflate R.layout.activity_personal_center and funnel into
 * bind. bind looks up all twenty-four required children in a fixed order and only then calls the
 * private constructor, so a caller never sees a partly filled binding. A missing child ends the
 * lookup at once with a NullPointerException naming that child's resource. After construction the
 * instance only holds final references and never looks anything up again.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Every public field is final and set once from a lookup in bind, so each one is non-null for any
 * instance a caller can obtain.
 */
public final class ActivityPersonalCenterBinding implements ViewBinding {
  /**
   * The root that bind received; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three check boxes are bound by their own IDs; bind requires each to exist and to be an
   * AppCompatCheckBox.
   */
  @NonNull
  public final AppCompatCheckBox boxQq;

  @NonNull
  public final AppCompatCheckBox boxWechat;

  @NonNull
  public final AppCompatCheckBox boxWeibo;

  @NonNull
  public final AppCompatButton btnLoginOut;

  /**
   * Typed as AppCompatTextView, so bind accepts only a view of that class under btn_reset_passwd;
   * a view of another class makes the typed assignment throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnResetPasswd;

  @NonNull
  public final AppCompatImageView imageUser;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final ConstraintLayout layoutBindPart;

  @NonNull
  public final ConstraintLayout layoutCloseAccount;

  @NonNull
  public final LinearLayoutCompat layoutEmail;

  @NonNull
  public final LinearLayoutCompat layoutNick;

  @NonNull
  public final LinearLayoutCompat layoutPassword;

  @NonNull
  public final LinearLayoutCompat layoutPhone;

  /**
   * Typed as RelativeLayout, unlike the other row containers, so the view under layout_user must
   * have that class for bind to succeed.
   */
  @NonNull
  public final RelativeLayout layoutUser;

  @NonNull
  public final LinearLayoutCompat layoutUserInfo;

  @NonNull
  public final LinearLayoutCompat llThird;

  /**
   * Holds the nested binding of the included title layout, not the included view itself.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textClose;

  @NonNull
  public final AppCompatTextView textCloseTip;

  @NonNull
  public final AppCompatTextView textEmail;

  @NonNull
  public final AppCompatTextView textNick;

  @NonNull
  public final AppCompatTextView textPhone;

  @NonNull
  public final AppCompatTextView textPwd;

  @NonNull
  public final AppCompatTextView tvCountryName;

  /**
   * Private, so instances come only from bind; it copies references and checks nothing, relying on
   * bind to have found all twenty-four children.
   */
  private ActivityPersonalCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox boxQq, @NonNull AppCompatCheckBox boxWechat,
      @NonNull AppCompatCheckBox boxWeibo, @NonNull AppCompatButton btnLoginOut,
      @NonNull AppCompatTextView btnResetPasswd, @NonNull AppCompatImageView imageUser,
      @NonNull AppCompatImageView ivRight, @NonNull ConstraintLayout layoutBindPart,
      @NonNull ConstraintLayout layoutCloseAccount, @NonNull LinearLayoutCompat layoutEmail,
      @NonNull LinearLayoutCompat layoutNick, @NonNull LinearLayoutCompat layoutPassword,
      @NonNull LinearLayoutCompat layoutPhone, @NonNull RelativeLayout layoutUser,
      @NonNull LinearLayoutCompat layoutUserInfo, @NonNull LinearLayoutCompat llThird,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textClose,
      @NonNull AppCompatTextView textCloseTip, @NonNull AppCompatTextView textEmail,
      @NonNull AppCompatTextView textNick, @NonNull AppCompatTextView textPhone,
      @NonNull AppCompatTextView textPwd, @NonNull AppCompatTextView tvCountryName) {
    this.rootView = rootView;
    this.boxQq = boxQq;
    this.boxWechat = boxWechat;
    this.boxWeibo = boxWeibo;
    this.btnLoginOut = btnLoginOut;
    this.btnResetPasswd = btnResetPasswd;
    this.imageUser = imageUser;
    this.ivRight = ivRight;
    this.layoutBindPart = layoutBindPart;
    this.layoutCloseAccount = layoutCloseAccount;
    this.layoutEmail = layoutEmail;
    this.layoutNick = layoutNick;
    this.layoutPassword = layoutPassword;
    this.layoutPhone = layoutPhone;
    this.layoutUser = layoutUser;
    this.layoutUserInfo = layoutUserInfo;
    this.llThird = llThird;
    this.pageTitle = pageTitle;
    this.textClose = textClose;
    this.textCloseTip = textCloseTip;
    this.textEmail = textEmail;
    this.textNick = textNick;
    this.textPhone = textPhone;
    this.textPwd = textPwd;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object bind was given, the parent of every bound child.
    return rootView;
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually below keeps parent-derived layout params while
    // leaving attachment to attachToParent.
    View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Sends the fresh root through the same checks as a direct bind call, so a layout lacking a
    // required child fails here too.
    return bind(root);
  }

  /**
   * Accepts any inflated root: a non-ConstraintLayout root fails at the cast before construction,
   * and a root that is not a ViewGroup yields no children, so the first lookup fails.
   */
  @NonNull
  public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    // Any break jumps to the throw below with id left at the failing lookup's ID. Because lookups
    // run in this order, a layout missing both box_weibo and text_pwd reports only box_weibo.
    missingId: {
      id = R.id.box_qq;
      AppCompatCheckBox boxQq = ViewBindings.findChildViewById(rootView, id);
      if (boxQq == null) {
        break missingId;
      }

      id = R.id.box_wechat;
      AppCompatCheckBox boxWechat = ViewBindings.findChildViewById(rootView, id);
      if (boxWechat == null) {
        break missingId;
      }

      id = R.id.box_weibo;
      AppCompatCheckBox boxWeibo = ViewBindings.findChildViewById(rootView, id);
      if (boxWeibo == null) {
        break missingId;
      }

      id = R.id.btn_login_out;
      AppCompatButton btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.btn_reset_passwd;
      AppCompatTextView btnResetPasswd = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPasswd == null) {
        break missingId;
      }

      id = R.id.image_user;
      AppCompatImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_bind_part;
      ConstraintLayout layoutBindPart = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindPart == null) {
        break missingId;
      }

      id = R.id.layout_close_account;
      ConstraintLayout layoutCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseAccount == null) {
        break missingId;
      }

      id = R.id.layout_email;
      LinearLayoutCompat layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_nick;
      LinearLayoutCompat layoutNick = ViewBindings.findChildViewById(rootView, id);
      if (layoutNick == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayoutCompat layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayoutCompat layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_user;
      RelativeLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayoutCompat layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_third;
      LinearLayoutCompat llThird = ViewBindings.findChildViewById(rootView, id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Kept only as a View long enough to build its nested binding;
      // LayoutNormalImageTitleBinding.bind does its own lookups and may throw for a child inside
      // the title layout.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_close;
      AppCompatTextView textClose = ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.text_close_tip;
      AppCompatTextView textCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (textCloseTip == null) {
        break missingId;
      }

      id = R.id.text_email;
      AppCompatTextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_nick;
      AppCompatTextView textNick = ViewBindings.findChildViewById(rootView, id);
      if (textNick == null) {
        break missingId;
      }

      id = R.id.text_phone;
      AppCompatTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_pwd;
      AppCompatTextView textPwd = ViewBindings.findChildViewById(rootView, id);
      if (textPwd == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      AppCompatTextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      // Runs only after all twenty-four lookups passed; the root is cast here, so a root of
      // another type fails at this point even though every child was found.
      return new ActivityPersonalCenterBinding((ConstraintLayout) rootView, boxQq, boxWechat,
          boxWeibo, btnLoginOut, btnResetPasswd, imageUser, ivRight, layoutBindPart,
          layoutCloseAccount, layoutEmail, layoutNick, layoutPassword, layoutPhone, layoutUser,
          layoutUserInfo, llThird, binding_pageTitle, textClose, textCloseTip, textEmail, textNick,
          textPhone, textPwd, tvCountryName);
    }
    // getResourceName maps the failing numeric ID to a name of the form package:id/entry, one
    // ending in :id/tv_country_name for example, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so a missing view fails at binding time rather than later
    // at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
