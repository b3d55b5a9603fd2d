/*
 * Gives typed, ready-made references to the views of the new_activity_wifi_settings layout, so
 * callers use fields instead of repeated findViewById calls. Callers either inflate the layout
 * with one of the two inflate methods, which both end in bind, or call bind directly on a root
 * they already inflated. bind looks up every required child by id in a fixed order and throws on
 * the first one it cannot find. An instance therefore only exists once every field is non-null.
 * The header child is wrapped in its own nested LayoutHeaderSaveBinding instead of being kept as a
 * bare view.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

/**
 * 无线设置布局的ViewBinding实现类
 */
public final class NewActivityWifiSettingsBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it must be a LinearLayout because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividingLineView;

  @NonNull
  public final ToggleButton doubleBandBlendBtn;

  @NonNull
  public final RelativeLayout doubleBandBlendLayout;

  /**
   * Holds a nested binding, not a view: bind finds the child with id header and wraps it with
   * LayoutHeaderSaveBinding.bind, so its own views are reached through this object.
   */
  @NonNull
  public final LayoutHeaderSaveBinding header;

  /**
   * From here down, every field has a counterpart of the same type with 24g swapped for 5g, so
   * each view in one band section has a matching field for the other.
   */
  @NonNull
  public final LinearLayout ll24g;

  @NonNull
  public final LinearLayout ll5g;

  @NonNull
  public final TextView tv24gPrefix;
  @NonNull
  public final TextView tv5gPrefix;

  @NonNull
  public final TextView tvWifiQrCode24g;

  @NonNull
  public final TextView tvWifiQrCode5g;

  @NonNull
  public final ToggleButton wifiSettingsBtn24gSwitch;

  @NonNull
  public final ToggleButton wifiSettingsBtn5gSwitch;

  @NonNull
  public final ToggleButton wifiSettingsBtnHide24gSwitch;

  @NonNull
  public final ToggleButton wifiSettingsBtnHide5gSwitch;

  /**
   * These custom view types must match the classes declared in the layout, because bind assigns
   * each lookup result straight to a variable of this type.
   */
  @NonNull
  public final CleanableEditText wifiSettingsEt24gName;

  @NonNull
  public final DisplayPasswordEditText wifiSettingsEt24gPassword;

  @NonNull
  public final CleanableEditText wifiSettingsEt5gName;

  @NonNull
  public final DisplayPasswordEditText wifiSettingsEt5gPassword;

  @NonNull
  public final ImageView wifiSettingsIv24gRight;

  @NonNull
  public final ImageView wifiSettingsIv5gRight;

  @NonNull
  public final LinearLayout wifiSettingsLayout24g;

  @NonNull
  public final RelativeLayout wifiSettingsLayout24gEncrypt;

  @NonNull
  public final RelativeLayout wifiSettingsLayout24gHide;

  @NonNull
  public final RelativeLayout wifiSettingsLayout24gPassword;

  @NonNull
  public final RelativeLayout wifiSettingsLayout24gSwitch;

  @NonNull
  public final LinearLayout wifiSettingsLayout5g;

  @NonNull
  public final RelativeLayout wifiSettingsLayout5gEncrypt;

  @NonNull
  public final RelativeLayout wifiSettingsLayout5gHide;

  @NonNull
  public final RelativeLayout wifiSettingsLayout5gPassword;

  @NonNull
  public final RelativeLayout wifiSettingsLayout5gSwitch;

  @NonNull
  public final TextView wifiSettingsTv24gEncrypt;

  @NonNull
  public final TextView wifiSettingsTv5gEncrypt;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned a non-null view; the references are stored exactly as passed.
   */
  private NewActivityWifiSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull View dividingLineView, @NonNull ToggleButton doubleBandBlendBtn,
      @NonNull RelativeLayout doubleBandBlendLayout, @NonNull LayoutHeaderSaveBinding header,
      @NonNull LinearLayout ll24g, @NonNull LinearLayout ll5g, @NonNull TextView tv24gPrefix,
      @NonNull TextView tv5gPrefix, @NonNull TextView tvWifiQrCode24g,
      @NonNull TextView tvWifiQrCode5g, @NonNull ToggleButton wifiSettingsBtn24gSwitch,
      @NonNull ToggleButton wifiSettingsBtn5gSwitch,
      @NonNull ToggleButton wifiSettingsBtnHide24gSwitch,
      @NonNull ToggleButton wifiSettingsBtnHide5gSwitch,
      @NonNull CleanableEditText wifiSettingsEt24gName,
      @NonNull DisplayPasswordEditText wifiSettingsEt24gPassword,
      @NonNull CleanableEditText wifiSettingsEt5gName,
      @NonNull DisplayPasswordEditText wifiSettingsEt5gPassword,
      @NonNull ImageView wifiSettingsIv24gRight, @NonNull ImageView wifiSettingsIv5gRight,
      @NonNull LinearLayout wifiSettingsLayout24g,
      @NonNull RelativeLayout wifiSettingsLayout24gEncrypt,
      @NonNull RelativeLayout wifiSettingsLayout24gHide,
      @NonNull RelativeLayout wifiSettingsLayout24gPassword,
      @NonNull RelativeLayout wifiSettingsLayout24gSwitch, @NonNull LinearLayout wifiSettingsLayout5g,
      @NonNull RelativeLayout wifiSettingsLayout5gEncrypt,
      @NonNull RelativeLayout wifiSettingsLayout5gHide,
      @NonNull RelativeLayout wifiSettingsLayout5gPassword,
      @NonNull RelativeLayout wifiSettingsLayout5gSwitch,
      @NonNull TextView wifiSettingsTv24gEncrypt, @NonNull TextView wifiSettingsTv5gEncrypt) {
    this.rootView = rootView;
    this.dividingLineView = dividingLineView;
    this.doubleBandBlendBtn = doubleBandBlendBtn;
    this.doubleBandBlendLayout = doubleBandBlendLayout;
    this.header = header;
    this.ll24g = ll24g;
    this.ll5g = ll5g;
    this.tv24gPrefix = tv24gPrefix;
    this.tv5gPrefix = tv5gPrefix;
    this.tvWifiQrCode24g = tvWifiQrCode24g;
    this.tvWifiQrCode5g = tvWifiQrCode5g;
    this.wifiSettingsBtn24gSwitch = wifiSettingsBtn24gSwitch;
    this.wifiSettingsBtn5gSwitch = wifiSettingsBtn5gSwitch;
    this.wifiSettingsBtnHide24gSwitch = wifiSettingsBtnHide24gSwitch;
    this.wifiSettingsBtnHide5gSwitch = wifiSettingsBtnHide5gSwitch;
    this.wifiSettingsEt24gName = wifiSettingsEt24gName;
    this.wifiSettingsEt24gPassword = wifiSettingsEt24gPassword;
    this.wifiSettingsEt5gName = wifiSettingsEt5gName;
    this.wifiSettingsEt5gPassword = wifiSettingsEt5gPassword;
    this.wifiSettingsIv24gRight = wifiSettingsIv24gRight;
    this.wifiSettingsIv5gRight = wifiSettingsIv5gRight;
    this.wifiSettingsLayout24g = wifiSettingsLayout24g;
    this.wifiSettingsLayout24gEncrypt = wifiSettingsLayout24gEncrypt;
    this.wifiSettingsLayout24gHide = wifiSettingsLayout24gHide;
    this.wifiSettingsLayout24gPassword = wifiSettingsLayout24gPassword;
    this.wifiSettingsLayout24gSwitch = wifiSettingsLayout24gSwitch;
    this.wifiSettingsLayout5g = wifiSettingsLayout5g;
    this.wifiSettingsLayout5gEncrypt = wifiSettingsLayout5gEncrypt;
    this.wifiSettingsLayout5gHide = wifiSettingsLayout5gHide;
    this.wifiSettingsLayout5gPassword = wifiSettingsLayout5gPassword;
    this.wifiSettingsLayout5gSwitch = wifiSettingsLayout5gSwitch;
    this.wifiSettingsTv24gEncrypt = wifiSettingsTv24gEncrypt;
    this.wifiSettingsTv5gEncrypt = wifiSettingsTv5gEncrypt;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the returned root is detached.
   */
  @NonNull
  public static NewActivityWifiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the right type for the
    // root; attachToRoot stays false because inflating with true would return the parent itself,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.new_activity_wifi_settings, parent, false);
    // When attachToParent is true, parent has to be non-null; addView appends the root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root that was inflated elsewhere, such as through an include; the root has to
   * be a LinearLayout or the cast at the end fails.
   */
  @NonNull
  public static NewActivityWifiSettingsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.dividing_line_view;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view has this id.
      View dividingLineView = ViewBindings.findChildViewById(rootView, id);
      if (dividingLineView == null) {
        break missingId;
      }

      id = R.id.double_band_blend_btn;
      ToggleButton doubleBandBlendBtn = ViewBindings.findChildViewById(rootView, id);
      if (doubleBandBlendBtn == null) {
        break missingId;
      }

      id = R.id.double_band_blend_layout;
      RelativeLayout doubleBandBlendLayout = ViewBindings.findChildViewById(rootView, id);
      if (doubleBandBlendLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because the field keeps a binding; the nested bind below runs
      // before the remaining lookups, so anything it throws surfaces before a later missing id can
      // be reported.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

      id = R.id.ll_24g;
      LinearLayout ll24g = ViewBindings.findChildViewById(rootView, id);
      if (ll24g == null) {
        break missingId;
      }

      id = R.id.ll_5g;
      LinearLayout ll5g = ViewBindings.findChildViewById(rootView, id);
      if (ll5g == null) {
        break missingId;
      }

      id = R.id.tv_24g_prefix;
      TextView tv24gPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tv24gPrefix == null) {
        break missingId;
      }

      id = R.id.tv_5g_prefix;
      TextView tv5gPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tv5gPrefix == null) {
        break missingId;
      }

      id = R.id.tv_wifi_qr_code_24g;
      TextView tvWifiQrCode24g = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiQrCode24g == null) {
        break missingId;
      }

      id = R.id.tv_wifi_qr_code_5g;
      TextView tvWifiQrCode5g = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiQrCode5g == null) {
        break missingId;
      }

      id = R.id.wifi_settings_btn_24g_switch;
      ToggleButton wifiSettingsBtn24gSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsBtn24gSwitch == null) {
        break missingId;
      }

      id = R.id.wifi_settings_btn_5g_switch;
      ToggleButton wifiSettingsBtn5gSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsBtn5gSwitch == null) {
        break missingId;
      }

      id = R.id.wifi_settings_btn_hide_24g_switch;
      ToggleButton wifiSettingsBtnHide24gSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsBtnHide24gSwitch == null) {
        break missingId;
      }

      id = R.id.wifi_settings_btn_hide_5g_switch;
      ToggleButton wifiSettingsBtnHide5gSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsBtnHide5gSwitch == null) {
        break missingId;
      }

      id = R.id.wifi_settings_et_24g_name;
      // The generic lookup result is cast on assignment, so a view with this id but a different
      // class raises ClassCastException here rather than the missing-view error.
      CleanableEditText wifiSettingsEt24gName = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsEt24gName == null) {
        break missingId;
      }

      id = R.id.wifi_settings_et_24g_password;
      DisplayPasswordEditText wifiSettingsEt24gPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsEt24gPassword == null) {
        break missingId;
      }

      id = R.id.wifi_settings_et_5g_name;
      CleanableEditText wifiSettingsEt5gName = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsEt5gName == null) {
        break missingId;
      }

      id = R.id.wifi_settings_et_5g_password;
      DisplayPasswordEditText wifiSettingsEt5gPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsEt5gPassword == null) {
        break missingId;
      }

      id = R.id.wifi_settings_iv_24g_right;
      ImageView wifiSettingsIv24gRight = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsIv24gRight == null) {
        break missingId;
      }

      id = R.id.wifi_settings_iv_5g_right;
      ImageView wifiSettingsIv5gRight = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsIv5gRight == null) {
        break missingId;
      }

      id = R.id.wifi_settings_layout_24g;
      LinearLayout wifiSettingsLayout24g = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsLayout24g == null) {
        break missingId;
      }

      id = R.id.wifi_settings_layout_24g_encrypt;
      RelativeLayout wifiSettingsLayout24gEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsLayout24gEncrypt == null) {
        break missingId;
      }

      id = R.id.wifi_settings_layout_24g_hide;
      RelativeLayout wifiSettingsLayout24gHide = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsLayout24gHide == null) {
        break missingId;
      }

      id = R.id.wifi_settings_layout_24g_password;
      RelativeLayout wifiSettingsLayout24gPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsLayout24gPassword == null) {
        break missingId;
      }

      id = R.id.wifi_settings_layout_24g_switch;
      RelativeLayout wifiSettingsLayout24gSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsLayout24gSwitch == null) {
        break missingId;
      }

      id = R.id.wifi_settings_layout_5g;
      LinearLayout wifiSettingsLayout5g = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsLayout5g == null) {
        break missingId;
      }

      id = R.id.wifi_settings_layout_5g_encrypt;
      RelativeLayout wifiSettingsLayout5gEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsLayout5gEncrypt == null) {
        break missingId;
      }

      id = R.id.wifi_settings_layout_5g_hide;
      RelativeLayout wifiSettingsLayout5gHide = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsLayout5gHide == null) {
        break missingId;
      }

      id = R.id.wifi_settings_layout_5g_password;
      RelativeLayout wifiSettingsLayout5gPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsLayout5gPassword == null) {
        break missingId;
      }

      id = R.id.wifi_settings_layout_5g_switch;
      RelativeLayout wifiSettingsLayout5gSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsLayout5gSwitch == null) {
        break missingId;
      }

      id = R.id.wifi_settings_tv_24g_encrypt;
      TextView wifiSettingsTv24gEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsTv24gEncrypt == null) {
        break missingId;
      }

      id = R.id.wifi_settings_tv_5g_encrypt;
      TextView wifiSettingsTv5gEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsTv5gEncrypt == null) {
        break missingId;
      }

      // Every local is non-null at this point, since each lookup above either succeeded or left
      // the block.
      return new NewActivityWifiSettingsBinding((LinearLayout) rootView, dividingLineView,
          doubleBandBlendBtn, doubleBandBlendLayout, binding_header, ll24g, ll5g, tv24gPrefix,
          tv5gPrefix, tvWifiQrCode24g, tvWifiQrCode5g, wifiSettingsBtn24gSwitch,
          wifiSettingsBtn5gSwitch, wifiSettingsBtnHide24gSwitch, wifiSettingsBtnHide5gSwitch,
          wifiSettingsEt24gName, wifiSettingsEt24gPassword, wifiSettingsEt5gName,
          wifiSettingsEt5gPassword, wifiSettingsIv24gRight, wifiSettingsIv5gRight,
          wifiSettingsLayout24g, wifiSettingsLayout24gEncrypt, wifiSettingsLayout24gHide,
          wifiSettingsLayout24gPassword, wifiSettingsLayout24gSwitch, wifiSettingsLayout5g,
          wifiSettingsLayout5gEncrypt, wifiSettingsLayout5gHide, wifiSettingsLayout5gPassword,
          wifiSettingsLayout5gSwitch, wifiSettingsTv24gEncrypt, wifiSettingsTv5gEncrypt);
    }
    // id still holds the first lookup that failed; for example, if both ll_5g and tv_5g_prefix are
    // absent, the checks stop at ll_5g because it comes first, so the message ends in its entry
    // name, as getResourceName returns names in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
