/*
 * Binds the contact-us layout to typed view references. inflate inflates
 * R.layout.activity_contact_us and passes the root to bind. bind looks up every required child by
 * id and builds an instance only when all of them are found. The title bar is wrapped in its own
 * LayoutNormalImageTitleBinding instead of being kept as a raw View. Callers read the public final
 * fields and hand getRoot() to the screen, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Holds one reference per required view. Instances come only from bind, because the constructor is
 * private.
 */
public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * Top of the bound tree, typed as ConstraintLayout because bind casts the given root to that
   * class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat emailLayout;

  @NonNull
  public final AppCompatImageView ivEmailCopy;

  @NonNull
  public final AppCompatImageView ivPhoneCopy;

  @NonNull
  public final LinearLayoutCompat officialLayout;

  /**
   * Nested binding for the included title bar, built by its own bind on the view found under
   * page_title; its fields reach the title bar's children.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final LinearLayoutCompat phoneLayout;

  @NonNull
  public final LinearLayoutCompat sinaLayout;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvOfficialWebsite;

  @NonNull
  public final AppCompatTextView tvOfficialWebsiteContent;

  @NonNull
  public final AppCompatTextView tvOfficialWechat;

  @NonNull
  public final AppCompatTextView tvOfficialWechatContent;

  @NonNull
  public final AppCompatTextView tvOfficialWeibo;

  @NonNull
  public final AppCompatTextView tvOfficialWeiboContent;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final LinearLayoutCompat wechatLayout;

  private ActivityContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat emailLayout, @NonNull AppCompatImageView ivEmailCopy,
      @NonNull AppCompatImageView ivPhoneCopy, @NonNull LinearLayoutCompat officialLayout,
      @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull LinearLayoutCompat phoneLayout, @NonNull LinearLayoutCompat sinaLayout,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvOfficialWebsite,
      @NonNull AppCompatTextView tvOfficialWebsiteContent,
      @NonNull AppCompatTextView tvOfficialWechat,
      @NonNull AppCompatTextView tvOfficialWechatContent,
      @NonNull AppCompatTextView tvOfficialWeibo,
      @NonNull AppCompatTextView tvOfficialWeiboContent, @NonNull AppCompatTextView tvPhone,
      @NonNull LinearLayoutCompat wechatLayout) {
    this.rootView = rootView;
    this.emailLayout = emailLayout;
    this.ivEmailCopy = ivEmailCopy;
    this.ivPhoneCopy = ivPhoneCopy;
    this.officialLayout = officialLayout;
    this.pageTitle = pageTitle;
    this.phoneLayout = phoneLayout;
    this.sinaLayout = sinaLayout;
    this.tvEmail = tvEmail;
    this.tvOfficialWebsite = tvOfficialWebsite;
    this.tvOfficialWebsiteContent = tvOfficialWebsiteContent;
    this.tvOfficialWechat = tvOfficialWechat;
    this.tvOfficialWechatContent = tvOfficialWechatContent;
    this.tvOfficialWeibo = tvOfficialWeibo;
    this.tvOfficialWeiboContent = tvOfficialWeiboContent;
    this.tvPhone = tvPhone;
    this.wechatLayout = wechatLayout;
  }

  /**
   * Returns the same view that was passed to bind, not a copy or a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the returned view is the layout's own root rather
   * than the parent; the parent only supplies layout params. When attachToParent is true the view
   * is added afterwards, so parent must then be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id absent from the inflated layout makes this call throw instead of returning a
    // partial binding.
    return bind(root);
  }

  /**
   * Checks views in field order, so a layout missing several ids reports only the first one. For
   * example, with email_layout present and iv_email_copy absent, id is left at R.id.iv_email_copy
   * and the message names that view.
   */
  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.email_layout;
      LinearLayoutCompat emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.iv_email_copy;
      AppCompatImageView ivEmailCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailCopy == null) {
        break missingId;
      }

      id = R.id.iv_phone_copy;
      AppCompatImageView ivPhoneCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneCopy == null) {
        break missingId;
      }

      id = R.id.official_layout;
      LinearLayoutCompat officialLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialLayout == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found; an exception from that bind
      // propagates from here rather than through missingId.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.phone_layout;
      LinearLayoutCompat phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.sina_layout;
      LinearLayoutCompat sinaLayout = ViewBindings.findChildViewById(rootView, id);
      if (sinaLayout == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_official_website;
      AppCompatTextView tvOfficialWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialWebsite == null) {
        break missingId;
      }

      id = R.id.tv_official_website_content;
      AppCompatTextView tvOfficialWebsiteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialWebsiteContent == null) {
        break missingId;
      }

      id = R.id.tv_official_wechat;
      AppCompatTextView tvOfficialWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialWechat == null) {
        break missingId;
      }

      id = R.id.tv_official_wechat_content;
      AppCompatTextView tvOfficialWechatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialWechatContent == null) {
        break missingId;
      }

      id = R.id.tv_official_weibo;
      AppCompatTextView tvOfficialWeibo = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialWeibo == null) {
        break missingId;
      }

      id = R.id.tv_official_weibo_content;
      AppCompatTextView tvOfficialWeiboContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialWeiboContent == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.wechat_layout;
      LinearLayoutCompat wechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, emailLayout, ivEmailCopy,
          ivPhoneCopy, officialLayout, binding_pageTitle, phoneLayout, sinaLayout, tvEmail,
          tvOfficialWebsite, tvOfficialWebsiteContent, tvOfficialWechat, tvOfficialWechatContent,
          tvOfficialWeibo, tvOfficialWeiboContent, tvPhone, wechatLayout);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the exception
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
