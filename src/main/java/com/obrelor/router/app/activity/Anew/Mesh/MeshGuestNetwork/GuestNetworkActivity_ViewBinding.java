/*
 * Connects GuestNetworkActivity's annotated view fields to the views in its layout and forwards
 * text changes in the SSID and password fields to its afterTextChanged method. The constructor
 * looks up each required view by id, casts it to the declared field type and assigns it to the
 * activity. unbind reverses this by clearing those fields and detaching the two watchers, and it
 * can run only once per binding.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuestNetwork;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.DisplayPasswordEditText;

/**
 * Holds the target and the two edit views with their watchers, so unbind can detach exactly the
 * listeners this binding added.
 */
public class GuestNetworkActivity_ViewBinding implements Unbinder {
  private GuestNetworkActivity target;

  /**
   * Holds the SSID view whose watcher must be removed on unbind.
   */
  private View view7f09062d;

  private TextWatcher mWifiSsidTextWatcher;

  /**
   * Holds the password view whose watcher must be removed on unbind.
   */
  private View view7f09062c;

  private TextWatcher mWifiPwdTextWatcher;

  /**
   * Binds against the window's decor view, so every id is looked up across the activity's whole
   * layout.
   */
  public GuestNetworkActivity_ViewBinding(GuestNetworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call fails with an exception naming the field when the id is missing
   * from source, so the layout must contain every view listed here.
   */
  public GuestNetworkActivity_ViewBinding(final GuestNetworkActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    // The view is kept untyped first because it serves both the typed field and the TextWatcher
    // registered below.
    view7f09062d = Utils.findRequiredView(source, R.id.mesh_guest_ssid, "field 'mWifiSsid' and method 'afterTextChanged'");
    target.mWifiSsid = Utils.castView(view7f09062d, R.id.mesh_guest_ssid, "field 'mWifiSsid'", CleanableEditText.class);
    // Only afterTextChanged forwards the edit; the other two callbacks are empty.
    mWifiSsidTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view7f09062d).addTextChangedListener(mWifiSsidTextWatcher);
    // The password field gets its own watcher, and it calls the same activity method as the SSID
    // watcher.
    view7f09062c = Utils.findRequiredView(source, R.id.mesh_guest_password, "field 'mWifiPwd' and method 'afterTextChanged'");
    target.mWifiPwd = Utils.castView(view7f09062c, R.id.mesh_guest_password, "field 'mWifiPwd'", DisplayPasswordEditText.class);
    mWifiPwdTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view7f09062c).addTextChangedListener(mWifiPwdTextWatcher);
    target.mWiFiShare = Utils.findRequiredViewAsType(source, R.id.mesh_setting_wifi_share, "field 'mWiFiShare'", Button.class);
    target.mWiFiSwtich = Utils.findRequiredViewAsType(source, R.id.wifi_settings_btn_24g_switch, "field 'mWiFiSwtich'", ToggleButton.class);
    target.mGuestContentWrap = Utils.findRequiredViewAsType(source, R.id.mesh_guest_wifi_content_wrap, "field 'mGuestContentWrap'", LinearLayout.class);
    target.mCloseTimeWrap = Utils.findRequiredViewAsType(source, R.id.mesh_guest_closetime_wrap, "field 'mCloseTimeWrap'", RelativeLayout.class);
    target.mCloseTimeTip = Utils.findRequiredViewAsType(source, R.id.mesh_guest_closetime_desc, "field 'mCloseTimeTip'", TextView.class);
    target.mValidtimeItem = Utils.findRequiredViewAsType(source, R.id.mesh_guest_validtime_wrap, "field 'mValidtimeItem'", RelativeLayout.class);
    target.mGuestValidTime = Utils.findRequiredViewAsType(source, R.id.mesh_guest_valid_time, "field 'mGuestValidTime'", TextView.class);
    target.layout_ph_help_info = Utils.findRequiredViewAsType(source, R.id.mesh_ph_strong_pwd_help, "field 'layout_ph_help_info'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuestNetworkActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used, and the activity fields are then set to
    // null through the local copy.
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.btnAdd = null;
    target.mWifiSsid = null;
    target.mWifiPwd = null;
    target.mWiFiShare = null;
    target.mWiFiSwtich = null;
    target.mGuestContentWrap = null;
    target.mCloseTimeWrap = null;
    target.mCloseTimeTip = null;
    target.mValidtimeItem = null;
    target.mGuestValidTime = null;
    target.layout_ph_help_info = null;

    ((TextView) view7f09062d).removeTextChangedListener(mWifiSsidTextWatcher);
    // The watcher and view references are dropped after removal, so this binding no longer holds
    // the layout.
    mWifiSsidTextWatcher = null;
    view7f09062d = null;
    ((TextView) view7f09062c).removeTextChangedListener(mWifiPwdTextWatcher);
    mWifiPwdTextWatcher = null;
    view7f09062c = null;
  }
}
