/*
 * Connects a WiFiSettingsActivity to the views of its layout and later disconnects them. The
 * constructor finds every view by id beneath a root view and stores it in an activity field. These
 * views include the title bar, the dual- and tri-band switches, an SSID, encryption, password and
 * advanced group for the combined band and for each of 2.4G, 5G and 6G, the per-band switches and
 * setting rows, a main switch and a help view. unbind nulls the same fields and detaches the
 * activity, and it can succeed only once.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.WiFi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.DisplayPasswordEditText;

public class WiFiSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on it to detect a repeated call.
   */
  private WiFiSettingsActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be installed in the
   * activity; otherwise the first required lookup throws.
   */
  public WiFiSettingsActivity_ViewBinding(WiFiSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in sequence, and each throws IllegalStateException with the quoted field text when
   * its id is missing or the view has another class. Fields assigned before the failing lookup
   * keep their values.
   */
  public WiFiSettingsActivity_ViewBinding(WiFiSettingsActivity target, View source) {
    this.target = target;

    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.mDualSwitch = Utils.findRequiredViewAsType(source, R.id.dual_switch, "field 'mDualSwitch'", ToggleButton.class);
    target.mTriSwitch = Utils.findRequiredViewAsType(source, R.id.tri_switch, "field 'mTriSwitch'", ToggleButton.class);
    target.mDualSwitchLayout = Utils.findRequiredViewAsType(source, R.id.dual_band_layout, "field 'mDualSwitchLayout'", LinearLayout.class);
    // A plain findRequiredView with no class check, so the divider may be any View subclass.
    target.mDividerTri = Utils.findRequiredView(source, R.id.divider_tri, "field 'mDividerTri'");
    target.mTriSwitchLayout = Utils.findRequiredViewAsType(source, R.id.tri_band_layout, "field 'mTriSwitchLayout'", LinearLayout.class);
    target.mDualLayout = Utils.findRequiredViewAsType(source, R.id.wifi_layout_dual, "field 'mDualLayout'", LinearLayout.class);
    // The typed lookup checks the class, so this id must be a CleanableEditText in the layout, and
    // each password id below must be a DisplayPasswordEditText; an ordinary EditText in either
    // place fails binding.
    target.mEtSsidDual = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid_dual, "field 'mEtSsidDual'", CleanableEditText.class);
    target.mTvEncryptDual = Utils.findRequiredViewAsType(source, R.id.tv_wifi_encrypt_dual, "field 'mTvEncryptDual'", TextView.class);
    target.mPwdLayoutDual = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_layout_dual, "field 'mPwdLayoutDual'", LinearLayout.class);
    target.mEtPwdDual = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd_dual, "field 'mEtPwdDual'", DisplayPasswordEditText.class);
    target.mTvAdvanceDual = Utils.findRequiredViewAsType(source, R.id.tv_advance_dual, "field 'mTvAdvanceDual'", TextView.class);
    // The 2.4G, 5G and 6G groups repeat the dual group's five-view pattern with their own ids. All
    // four groups are bound unconditionally, so none of their ids may be missing from the layout.
    target.m24GLayout = Utils.findRequiredViewAsType(source, R.id.wifi_layout_24g, "field 'm24GLayout'", LinearLayout.class);
    target.mEtSsid24G = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid_24g, "field 'mEtSsid24G'", CleanableEditText.class);
    target.mTvEncrypt24G = Utils.findRequiredViewAsType(source, R.id.tv_wifi_encrypt_24g, "field 'mTvEncrypt24G'", TextView.class);
    target.mPwdLayout24G = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_layout_24g, "field 'mPwdLayout24G'", LinearLayout.class);
    target.mEtPwd24G = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd_24g, "field 'mEtPwd24G'", DisplayPasswordEditText.class);
    target.mTvAdvance24G = Utils.findRequiredViewAsType(source, R.id.tv_advance_24g, "field 'mTvAdvance24G'", TextView.class);
    target.m5GLayout = Utils.findRequiredViewAsType(source, R.id.wifi_layout_5g, "field 'm5GLayout'", LinearLayout.class);
    target.mEtSsid5G = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid_5g, "field 'mEtSsid5G'", CleanableEditText.class);
    target.mTvEncrypt5G = Utils.findRequiredViewAsType(source, R.id.tv_wifi_encrypt_5g, "field 'mTvEncrypt5G'", TextView.class);
    target.mPwdLayout5G = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_layout_5g, "field 'mPwdLayout5G'", LinearLayout.class);
    target.mEtPwd5G = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd_5g, "field 'mEtPwd5G'", DisplayPasswordEditText.class);
    target.mTvAdvance5G = Utils.findRequiredViewAsType(source, R.id.tv_advance_5g, "field 'mTvAdvance5G'", TextView.class);
    target.m6GLayout = Utils.findRequiredViewAsType(source, R.id.wifi_layout_6g, "field 'm6GLayout'", LinearLayout.class);
    target.mEtSsid6G = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid_6g, "field 'mEtSsid6G'", CleanableEditText.class);
    target.mTvEncrypt6G = Utils.findRequiredViewAsType(source, R.id.tv_wifi_encrypt_6g, "field 'mTvEncrypt6G'", TextView.class);
    target.mPwdLayout6G = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_layout_6g, "field 'mPwdLayout6G'", LinearLayout.class);
    target.mEtPwd6G = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd_6g, "field 'mEtPwd6G'", DisplayPasswordEditText.class);
    target.mTvAdvance6G = Utils.findRequiredViewAsType(source, R.id.tv_advance_6g, "field 'mTvAdvance6G'", TextView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    // Order here matters only for which missing id is reported first, since every lookup is
    // required.
    target.m24Switch = Utils.findRequiredViewAsType(source, R.id.wifi_switch_24, "field 'm24Switch'", ToggleButton.class);
    target.m5Switch = Utils.findRequiredViewAsType(source, R.id.wifi_switch_5, "field 'm5Switch'", ToggleButton.class);
    target.m6Switch = Utils.findRequiredViewAsType(source, R.id.wifi_switch_6, "field 'm6Switch'", ToggleButton.class);
    target.m24GSetting = Utils.findRequiredViewAsType(source, R.id.ll_24_setting, "field 'm24GSetting'", LinearLayout.class);
    target.m5GSetting = Utils.findRequiredViewAsType(source, R.id.ll_5_setting, "field 'm5GSetting'", LinearLayout.class);
    target.m6GSetting = Utils.findRequiredViewAsType(source, R.id.ll_6_setting, "field 'm6GSetting'", LinearLayout.class);
    target.mMainSwitch = Utils.findRequiredViewAsType(source, R.id.wifi_switch_main, "field 'mMainSwitch'", ToggleButton.class);
    target.mDualSetting = Utils.findRequiredViewAsType(source, R.id.ll_dual_setting, "field 'mDualSetting'", LinearLayout.class);
    target.llMainSwitch = Utils.findRequiredViewAsType(source, R.id.ll_main_switch, "field 'llMainSwitch'", LinearLayout.class);
    // The field name differs from its id mx_ph_strong_pwd_help, and the view is bound as a plain
    // View without a class check.
    target.layout_ph_help_info = Utils.findRequiredView(source, R.id.mx_ph_strong_pwd_help, "field 'layout_ph_help_info'");
  }

  @Override
  public void unbind() {
    WiFiSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing the views makes a second unbind fail at the guard above
    // instead of clearing an already-cleared activity.
    this.target = null;

    // Every field set by the constructor is reset here, so reading any of them after unbind yields
    // null rather than a view from the discarded hierarchy.
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.mDualSwitch = null;
    target.mTriSwitch = null;
    target.mDualSwitchLayout = null;
    target.mDividerTri = null;
    target.mTriSwitchLayout = null;
    target.mDualLayout = null;
    target.mEtSsidDual = null;
    target.mTvEncryptDual = null;
    target.mPwdLayoutDual = null;
    target.mEtPwdDual = null;
    target.mTvAdvanceDual = null;
    target.m24GLayout = null;
    target.mEtSsid24G = null;
    target.mTvEncrypt24G = null;
    target.mPwdLayout24G = null;
    target.mEtPwd24G = null;
    target.mTvAdvance24G = null;
    target.m5GLayout = null;
    target.mEtSsid5G = null;
    target.mTvEncrypt5G = null;
    target.mPwdLayout5G = null;
    target.mEtPwd5G = null;
    target.mTvAdvance5G = null;
    target.m6GLayout = null;
    target.mEtSsid6G = null;
    target.mTvEncrypt6G = null;
    target.mPwdLayout6G = null;
    target.mEtPwd6G = null;
    target.mTvAdvance6G = null;
    target.mBtnSave = null;
    target.m24Switch = null;
    target.m5Switch = null;
    target.m6Switch = null;
    target.m24GSetting = null;
    target.m5GSetting = null;
    target.m6GSetting = null;
    target.mMainSwitch = null;
    target.mDualSetting = null;
    target.llMainSwitch = null;
    // Last field cleared. A field added to the constructor needs a matching reset in this list, or
    // its view stays referenced after unbind.
    target.layout_ph_help_info = null;
  }
}
