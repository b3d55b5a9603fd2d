/*
 * Wraps the em_activity_wifi_settings layout, exposing four parallel groups suffixed 24g, 5g, 6g
 * and Dual. Each group has an SSID editor, a password editor, advance, encrypt and QR code texts,
 * and layouts. Alongside these are the dual, tri, main and per-group toggle switches, the save
 * button and two included sub-layouts. inflate builds the view tree and passes its root to bind.
 * bind looks up forty-five required ids in field order, binds the header and mx_ph_strong_pwd_help
 * views through their own binding classes, and then calls the private constructor. The result is
 * either a binding with every field non-null, or a NullPointerException naming the first missing
 * id.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binding for res/layout/em_activity_wifi_settings.xml.
 */
public final class EmActivityWifiSettingsBinding implements ViewBinding {
  /**
   * Private and typed LinearLayout because bind casts the root it is given. The cast comes after
   * all lookups, so a wrongly typed root fails with ClassCastException only once every child has
   * been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Plain View type, so any view class under divider_tri is accepted without a narrowing cast.
   */
  @NonNull
  public final View dividerTri;

  @NonNull
  public final LinearLayout dualBandLayout;

  /**
   * One of six ToggleButton fields, along with triSwitch and the four wifiSwitch fields. Each is
   * its own required id, and bind casts each found view to ToggleButton.
   */
  @NonNull
  public final ToggleButton dualSwitch;

  /**
   * The four password fields are typed DisplayPasswordEditText. bind's assignment casts to that
   * class, so a view of another class under et_wifi_pwd_24g or its siblings throws
   * ClassCastException rather than the missing-id NullPointerException.
   */
  @NonNull
  public final DisplayPasswordEditText etWifiPwd24g;

  @NonNull
  public final DisplayPasswordEditText etWifiPwd5g;

  @NonNull
  public final DisplayPasswordEditText etWifiPwd6g;

  @NonNull
  public final DisplayPasswordEditText etWifiPwdDual;

  /**
   * The four SSID fields follow the same rule with CleanableEditText: each id must exist and hold
   * a view of that class.
   */
  @NonNull
  public final CleanableEditText etWifiSsid24g;

  @NonNull
  public final CleanableEditText etWifiSsid5g;

  @NonNull
  public final CleanableEditText etWifiSsid6g;

  @NonNull
  public final CleanableEditText etWifiSsidDual;

  /**
   * A nested binding, not a view. bind requires a view under R.id.header and stores what
   * EmCustomToolbarLayoutBinding.bind returns for it.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final LinearLayout ll24Setting;

  @NonNull
  public final LinearLayout ll5Setting;

  @NonNull
  public final LinearLayout ll6Setting;

  @NonNull
  public final LinearLayout llDualSetting;

  @NonNull
  public final LinearLayout llMainSwitch;

  /**
   * Also a nested binding. The view under R.id.mx_ph_strong_pwd_help is passed to
   * MsLayoutPhStrongPwdHelpBinding.bind, and that result, not the view, is kept here.
   */
  @NonNull
  public final MsLayoutPhStrongPwdHelpBinding mxPhStrongPwdHelp;

  @NonNull
  public final LinearLayout triBandLayout;

  @NonNull
  public final ToggleButton triSwitch;

  /**
   * Each of the 24g, 5g, 6g and Dual groups repeats the same advance, encrypt and QR code texts
   * and the layout and password-layout containers, under distinct ids. All four copies are
   * required for bind to succeed.
   */
  @NonNull
  public final TextView tvAdvance24g;

  @NonNull
  public final TextView tvAdvance5g;

  @NonNull
  public final TextView tvAdvance6g;

  @NonNull
  public final TextView tvAdvanceDual;

  @NonNull
  public final TextView tvWifiEncrypt24g;

  @NonNull
  public final TextView tvWifiEncrypt5g;

  @NonNull
  public final TextView tvWifiEncrypt6g;

  @NonNull
  public final TextView tvWifiEncryptDual;

  @NonNull
  public final TextView tvWifiQrCode24g;

  @NonNull
  public final TextView tvWifiQrCode5g;

  @NonNull
  public final TextView tvWifiQrCode6g;

  @NonNull
  public final TextView tvWifiQrCodeDual;

  @NonNull
  public final LinearLayout wifiLayout24g;

  @NonNull
  public final LinearLayout wifiLayout5g;

  @NonNull
  public final LinearLayout wifiLayout6g;

  @NonNull
  public final LinearLayout wifiLayoutDual;

  @NonNull
  public final LinearLayout wifiPwdLayout24g;

  @NonNull
  public final LinearLayout wifiPwdLayout5g;

  @NonNull
  public final LinearLayout wifiPwdLayout6g;

  @NonNull
  public final LinearLayout wifiPwdLayoutDual;

  @NonNull
  public final ToggleButton wifiSwitch24;

  @NonNull
  public final ToggleButton wifiSwitch5;

  @NonNull
  public final ToggleButton wifiSwitch6;

  @NonNull
  public final ToggleButton wifiSwitchMain;

  /**
   * Private, so instances come only from bind after every lookup succeeds. Types repeat heavily:
   * sixteen LinearLayouts counting rootView, twelve TextViews, six ToggleButtons, and four each of
   * the two editor types. A swapped argument in bind's call compiles silently and misroutes a
   * view, so keep that call's order matching this list.
   */
  private EmActivityWifiSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull View dividerTri, @NonNull LinearLayout dualBandLayout,
      @NonNull ToggleButton dualSwitch, @NonNull DisplayPasswordEditText etWifiPwd24g,
      @NonNull DisplayPasswordEditText etWifiPwd5g, @NonNull DisplayPasswordEditText etWifiPwd6g,
      @NonNull DisplayPasswordEditText etWifiPwdDual, @NonNull CleanableEditText etWifiSsid24g,
      @NonNull CleanableEditText etWifiSsid5g, @NonNull CleanableEditText etWifiSsid6g,
      @NonNull CleanableEditText etWifiSsidDual, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull LinearLayout ll24Setting,
      @NonNull LinearLayout ll5Setting, @NonNull LinearLayout ll6Setting,
      @NonNull LinearLayout llDualSetting, @NonNull LinearLayout llMainSwitch,
      @NonNull MsLayoutPhStrongPwdHelpBinding mxPhStrongPwdHelp,
      @NonNull LinearLayout triBandLayout, @NonNull ToggleButton triSwitch,
      @NonNull TextView tvAdvance24g, @NonNull TextView tvAdvance5g, @NonNull TextView tvAdvance6g,
      @NonNull TextView tvAdvanceDual,
      @NonNull TextView tvWifiEncrypt24g, @NonNull TextView tvWifiEncrypt5g,
      @NonNull TextView tvWifiEncrypt6g, @NonNull TextView tvWifiEncryptDual,
      @NonNull TextView tvWifiQrCode24g, @NonNull TextView tvWifiQrCode5g,
      @NonNull TextView tvWifiQrCode6g, @NonNull TextView tvWifiQrCodeDual,
      @NonNull LinearLayout wifiLayout24g, @NonNull LinearLayout wifiLayout5g,
      @NonNull LinearLayout wifiLayout6g, @NonNull LinearLayout wifiLayoutDual,
      @NonNull LinearLayout wifiPwdLayout24g, @NonNull LinearLayout wifiPwdLayout5g,
      @NonNull LinearLayout wifiPwdLayout6g, @NonNull LinearLayout wifiPwdLayoutDual,
      @NonNull ToggleButton wifiSwitch24, @NonNull ToggleButton wifiSwitch5,
      @NonNull ToggleButton wifiSwitch6, @NonNull ToggleButton wifiSwitchMain) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dividerTri = dividerTri;
    this.dualBandLayout = dualBandLayout;
    this.dualSwitch = dualSwitch;
    this.etWifiPwd24g = etWifiPwd24g;
    this.etWifiPwd5g = etWifiPwd5g;
    this.etWifiPwd6g = etWifiPwd6g;
    this.etWifiPwdDual = etWifiPwdDual;
    this.etWifiSsid24g = etWifiSsid24g;
    this.etWifiSsid5g = etWifiSsid5g;
    this.etWifiSsid6g = etWifiSsid6g;
    this.etWifiSsidDual = etWifiSsidDual;
    this.header = header;
    this.ll24Setting = ll24Setting;
    this.ll5Setting = ll5Setting;
    this.ll6Setting = ll6Setting;
    this.llDualSetting = llDualSetting;
    this.llMainSwitch = llMainSwitch;
    this.mxPhStrongPwdHelp = mxPhStrongPwdHelp;
    this.triBandLayout = triBandLayout;
    this.triSwitch = triSwitch;
    this.tvAdvance24g = tvAdvance24g;
    this.tvAdvance5g = tvAdvance5g;
    this.tvAdvance6g = tvAdvance6g;
    this.tvAdvanceDual = tvAdvanceDual;
    this.tvWifiEncrypt24g = tvWifiEncrypt24g;
    this.tvWifiEncrypt5g = tvWifiEncrypt5g;
    this.tvWifiEncrypt6g = tvWifiEncrypt6g;
    this.tvWifiEncryptDual = tvWifiEncryptDual;
    this.tvWifiQrCode24g = tvWifiQrCode24g;
    this.tvWifiQrCode5g = tvWifiQrCode5g;
    this.tvWifiQrCode6g = tvWifiQrCode6g;
    this.tvWifiQrCodeDual = tvWifiQrCodeDual;
    this.wifiLayout24g = wifiLayout24g;
    this.wifiLayout5g = wifiLayout5g;
    this.wifiLayout6g = wifiLayout6g;
    this.wifiLayoutDual = wifiLayoutDual;
    this.wifiPwdLayout24g = wifiPwdLayout24g;
    this.wifiPwdLayout5g = wifiPwdLayout5g;
    this.wifiPwdLayout6g = wifiPwdLayout6g;
    this.wifiPwdLayoutDual = wifiPwdLayoutDual;
    this.wifiSwitch24 = wifiSwitch24;
    this.wifiSwitch5 = wifiSwitch5;
    this.wifiSwitch6 = wifiSwitch6;
    this.wifiSwitchMain = wifiSwitchMain;
  }

  /**
   * Returns the root bind received, typed LinearLayout because bind cast it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not turned into layout params, and the
   * returned root is left unattached.
   */
  @NonNull
  public static EmActivityWifiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the parent only contributes layout params, and the attach
    // happens on the next step. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.em_activity_wifi_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If an id is missing, the view is already attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static EmActivityWifiSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block with id holding the id just tried, and the
    // code after the block reports that id. The label and the later String share a name without
    // conflict, since labels and variables live in separate namespaces.
    missingId: {
      id = R.id.btn_save;
      // The first of forty-five lookups. A root that contains none of the required ids therefore
      // fails here, with btn_save named in the message.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.divider_tri;
      View dividerTri = ViewBindings.findChildViewById(rootView, id);
      if (dividerTri == null) {
        break missingId;
      }

      id = R.id.dual_band_layout;
      LinearLayout dualBandLayout = ViewBindings.findChildViewById(rootView, id);
      if (dualBandLayout == null) {
        break missingId;
      }

      id = R.id.dual_switch;
      ToggleButton dualSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dualSwitch == null) {
        break missingId;
      }

      id = R.id.et_wifi_pwd_24g;
      DisplayPasswordEditText etWifiPwd24g = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPwd24g == null) {
        break missingId;
      }

      id = R.id.et_wifi_pwd_5g;
      DisplayPasswordEditText etWifiPwd5g = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPwd5g == null) {
        break missingId;
      }

      id = R.id.et_wifi_pwd_6g;
      DisplayPasswordEditText etWifiPwd6g = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPwd6g == null) {
        break missingId;
      }

      // Suppose the 24g, 5g and 6g password views are found but et_wifi_pwd_dual is not. id is
      // then R.id.et_wifi_pwd_dual at the break, so the message ends with id/et_wifi_pwd_dual, and
      // the thirty-seven later lookups are skipped.
      id = R.id.et_wifi_pwd_dual;
      DisplayPasswordEditText etWifiPwdDual = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPwdDual == null) {
        break missingId;
      }

      id = R.id.et_wifi_ssid_24g;
      CleanableEditText etWifiSsid24g = ViewBindings.findChildViewById(rootView, id);
      if (etWifiSsid24g == null) {
        break missingId;
      }

      id = R.id.et_wifi_ssid_5g;
      CleanableEditText etWifiSsid5g = ViewBindings.findChildViewById(rootView, id);
      if (etWifiSsid5g == null) {
        break missingId;
      }

      id = R.id.et_wifi_ssid_6g;
      CleanableEditText etWifiSsid6g = ViewBindings.findChildViewById(rootView, id);
      if (etWifiSsid6g == null) {
        break missingId;
      }

      id = R.id.et_wifi_ssid_dual;
      CleanableEditText etWifiSsidDual = ViewBindings.findChildViewById(rootView, id);
      if (etWifiSsidDual == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View so that its absence is reported like any other missing id. An
      // exception from EmCustomToolbarLayoutBinding.bind on the next step propagates before the
      // thirty-two remaining lookups.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.ll_24_setting;
      LinearLayout ll24Setting = ViewBindings.findChildViewById(rootView, id);
      if (ll24Setting == null) {
        break missingId;
      }

      id = R.id.ll_5_setting;
      LinearLayout ll5Setting = ViewBindings.findChildViewById(rootView, id);
      if (ll5Setting == null) {
        break missingId;
      }

      id = R.id.ll_6_setting;
      LinearLayout ll6Setting = ViewBindings.findChildViewById(rootView, id);
      if (ll6Setting == null) {
        break missingId;
      }

      id = R.id.ll_dual_setting;
      LinearLayout llDualSetting = ViewBindings.findChildViewById(rootView, id);
      if (llDualSetting == null) {
        break missingId;
      }

      id = R.id.ll_main_switch;
      LinearLayout llMainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llMainSwitch == null) {
        break missingId;
      }

      id = R.id.mx_ph_strong_pwd_help;
      // Same two-step pattern as header. The included view must exist before
      // MsLayoutPhStrongPwdHelpBinding.bind is called on it, and an exception from that call stops
      // bind before the twenty-six remaining lookups.
      View mxPhStrongPwdHelp = ViewBindings.findChildViewById(rootView, id);
      if (mxPhStrongPwdHelp == null) {
        break missingId;
      }
      MsLayoutPhStrongPwdHelpBinding binding_mxPhStrongPwdHelp =
          MsLayoutPhStrongPwdHelpBinding.bind(mxPhStrongPwdHelp);

      id = R.id.tri_band_layout;
      LinearLayout triBandLayout = ViewBindings.findChildViewById(rootView, id);
      if (triBandLayout == null) {
        break missingId;
      }

      id = R.id.tri_switch;
      ToggleButton triSwitch = ViewBindings.findChildViewById(rootView, id);
      if (triSwitch == null) {
        break missingId;
      }

      id = R.id.tv_advance_24g;
      TextView tvAdvance24g = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvance24g == null) {
        break missingId;
      }

      id = R.id.tv_advance_5g;
      TextView tvAdvance5g = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvance5g == null) {
        break missingId;
      }

      id = R.id.tv_advance_6g;
      TextView tvAdvance6g = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvance6g == null) {
        break missingId;
      }

      id = R.id.tv_advance_dual;
      TextView tvAdvanceDual = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceDual == null) {
        break missingId;
      }

      id = R.id.tv_wifi_encrypt_24g;
      TextView tvWifiEncrypt24g = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiEncrypt24g == null) {
        break missingId;
      }

      id = R.id.tv_wifi_encrypt_5g;
      TextView tvWifiEncrypt5g = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiEncrypt5g == null) {
        break missingId;
      }

      id = R.id.tv_wifi_encrypt_6g;
      TextView tvWifiEncrypt6g = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiEncrypt6g == null) {
        break missingId;
      }

      id = R.id.tv_wifi_encrypt_dual;
      TextView tvWifiEncryptDual = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiEncryptDual == null) {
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

      id = R.id.tv_wifi_qr_code6g;
      TextView tvWifiQrCode6g = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiQrCode6g == null) {
        break missingId;
      }

      id = R.id.tv_wifi_qr_code_dual;
      TextView tvWifiQrCodeDual = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiQrCodeDual == null) {
        break missingId;
      }

      id = R.id.wifi_layout_24g;
      LinearLayout wifiLayout24g = ViewBindings.findChildViewById(rootView, id);
      if (wifiLayout24g == null) {
        break missingId;
      }

      id = R.id.wifi_layout_5g;
      LinearLayout wifiLayout5g = ViewBindings.findChildViewById(rootView, id);
      if (wifiLayout5g == null) {
        break missingId;
      }

      id = R.id.wifi_layout_6g;
      LinearLayout wifiLayout6g = ViewBindings.findChildViewById(rootView, id);
      if (wifiLayout6g == null) {
        break missingId;
      }

      id = R.id.wifi_layout_dual;
      LinearLayout wifiLayoutDual = ViewBindings.findChildViewById(rootView, id);
      if (wifiLayoutDual == null) {
        break missingId;
      }

      id = R.id.wifi_pwd_layout_24g;
      LinearLayout wifiPwdLayout24g = ViewBindings.findChildViewById(rootView, id);
      if (wifiPwdLayout24g == null) {
        break missingId;
      }

      id = R.id.wifi_pwd_layout_5g;
      LinearLayout wifiPwdLayout5g = ViewBindings.findChildViewById(rootView, id);
      if (wifiPwdLayout5g == null) {
        break missingId;
      }

      id = R.id.wifi_pwd_layout_6g;
      LinearLayout wifiPwdLayout6g = ViewBindings.findChildViewById(rootView, id);
      if (wifiPwdLayout6g == null) {
        break missingId;
      }

      id = R.id.wifi_pwd_layout_dual;
      LinearLayout wifiPwdLayoutDual = ViewBindings.findChildViewById(rootView, id);
      if (wifiPwdLayoutDual == null) {
        break missingId;
      }

      // The four wifiSwitch lookups come last in field order, so a layout missing any of them
      // fails only after every other view and both nested bindings have been resolved.
      id = R.id.wifi_switch_24;
      ToggleButton wifiSwitch24 = ViewBindings.findChildViewById(rootView, id);
      if (wifiSwitch24 == null) {
        break missingId;
      }

      id = R.id.wifi_switch_5;
      ToggleButton wifiSwitch5 = ViewBindings.findChildViewById(rootView, id);
      if (wifiSwitch5 == null) {
        break missingId;
      }

      id = R.id.wifi_switch_6;
      ToggleButton wifiSwitch6 = ViewBindings.findChildViewById(rootView, id);
      if (wifiSwitch6 == null) {
        break missingId;
      }

      id = R.id.wifi_switch_main;
      ToggleButton wifiSwitchMain = ViewBindings.findChildViewById(rootView, id);
      if (wifiSwitchMain == null) {
        break missingId;
      }

      // Reached only when all forty-five lookups returned non-null and both nested bindings were
      // built. The LinearLayout cast of rootView happens here, last of all.
      return new EmActivityWifiSettingsBinding((LinearLayout) rootView, btnSave, dividerTri,
          dualBandLayout, dualSwitch, etWifiPwd24g, etWifiPwd5g, etWifiPwd6g, etWifiPwdDual,
          etWifiSsid24g, etWifiSsid5g, etWifiSsid6g, etWifiSsidDual, binding_header,
          ll24Setting, ll5Setting, ll6Setting, llDualSetting, llMainSwitch,
          binding_mxPhStrongPwdHelp, triBandLayout, triSwitch, tvAdvance24g, tvAdvance5g,
          tvAdvance6g, tvAdvanceDual, tvWifiEncrypt24g, tvWifiEncrypt5g,
          tvWifiEncrypt6g, tvWifiEncryptDual, tvWifiQrCode24g, tvWifiQrCode5g, tvWifiQrCode6g,
          tvWifiQrCodeDual, wifiLayout24g, wifiLayout5g, wifiLayout6g, wifiLayoutDual,
          wifiPwdLayout24g, wifiPwdLayout5g, wifiPwdLayout6g, wifiPwdLayoutDual, wifiSwitch24,
          wifiSwitch5, wifiSwitch6, wifiSwitchMain);
    }
    // id still names the lookup that broke out, and getResourceName makes it readable for the
    // message. The failure surfaces as NullPointerException, not a resource-specific exception, so
    // callers must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
