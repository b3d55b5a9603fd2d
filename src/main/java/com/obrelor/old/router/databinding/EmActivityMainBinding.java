package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.NoSmothViewPager;

/**
 * Binding for res/layout/em_activity_main.xml.
 */
public final class EmActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout emMainBottomLayout;

  @NonNull
  public final ImageView ivPersonal;

  @NonNull
  public final NoSmothViewPager mainContentFragment;

  @NonNull
  public final RadioGroup radioGroupMainBottom;

  @NonNull
  public final RadioButton radioMainSetting;

  @NonNull
  public final RadioButton radioMainWifi;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAccountId;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMessageCenter;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvOnlineCustom;

  @NonNull
  public final TextView tvSecret;

  private EmActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout emMainBottomLayout,
      @NonNull ImageView ivPersonal, @NonNull NoSmothViewPager mainContentFragment,
      @NonNull RadioGroup radioGroupMainBottom, @NonNull RadioButton radioMainSetting,
      @NonNull RadioButton radioMainWifi, @NonNull TextView tvAboutUs,
      @NonNull TextView tvAccountId, @NonNull TextView tvAccountName,
      @NonNull TextView tvClearCache, @NonNull TextView tvFeedback, @NonNull TextView tvLogin,
      @NonNull TextView tvLogout, @NonNull TextView tvMessageCenter,
      @NonNull TextView tvNotification, @NonNull TextView tvOnlineCustom,
      @NonNull TextView tvSecret) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.drawerLayout = drawerLayout;
    this.emMainBottomLayout = emMainBottomLayout;
    this.ivPersonal = ivPersonal;
    this.mainContentFragment = mainContentFragment;
    this.radioGroupMainBottom = radioGroupMainBottom;
    this.radioMainSetting = radioMainSetting;
    this.radioMainWifi = radioMainWifi;
    this.tvAboutUs = tvAboutUs;
    this.tvAccountId = tvAccountId;
    this.tvAccountName = tvAccountName;
    this.tvClearCache = tvClearCache;
    this.tvFeedback = tvFeedback;
    this.tvLogin = tvLogin;
    this.tvLogout = tvLogout;
    this.tvMessageCenter = tvMessageCenter;
    this.tvNotification = tvNotification;
    this.tvOnlineCustom = tvOnlineCustom;
    this.tvSecret = tvSecret;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.em_main_bottom_layout;
      LinearLayout emMainBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (emMainBottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_personal;
      ImageView ivPersonal = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonal == null) {
        break missingId;
      }

      id = R.id.main_content_fragment;
      NoSmothViewPager mainContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainContentFragment == null) {
        break missingId;
      }

      id = R.id.radio_group_main_bottom;
      RadioGroup radioGroupMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupMainBottom == null) {
        break missingId;
      }

      id = R.id.radio_main_setting;
      RadioButton radioMainSetting = ViewBindings.findChildViewById(rootView, id);
      if (radioMainSetting == null) {
        break missingId;
      }

      id = R.id.radio_main_wifi;
      RadioButton radioMainWifi = ViewBindings.findChildViewById(rootView, id);
      if (radioMainWifi == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_account_id;
      TextView tvAccountId = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_message_center;
      TextView tvMessageCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCenter == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_online_custom;
      TextView tvOnlineCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCustom == null) {
        break missingId;
      }

      id = R.id.tv_secret;
      TextView tvSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvSecret == null) {
        break missingId;
      }

      return new EmActivityMainBinding((LinearLayout) rootView, bottomLayout, drawerLayout,
          emMainBottomLayout, ivPersonal, mainContentFragment, radioGroupMainBottom,
          radioMainSetting, radioMainWifi, tvAboutUs, tvAccountId, tvAccountName, tvClearCache,
          tvFeedback, tvLogin, tvLogout, tvMessageCenter, tvNotification, tvOnlineCustom, tvSecret);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
