/*
 * Binds the mesh_activity_setting_guest layout, whose eleven required entries are two TextViews,
 * two RelativeLayouts, a LinearLayout, two custom edit fields, a Button, a ToggleButton and two
 * included layouts. The inflate overloads create the tree and delegate to bind. bind looks up each
 * id in the same order as the fields, turns the two included views into nested bindings, and
 * either returns a fully populated holder or throws for the first id it fails to find. Nothing
 * here reads or changes view state; callers use the public final fields after binding.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binding for res/layout/mesh_activity_setting_guest.xml.
 */
public final class MeshActivitySettingGuestBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind, so the layout's top-level element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final TextView meshGuestClosetimeDesc;

  @NonNull
  public final RelativeLayout meshGuestClosetimeWrap;

  @NonNull
  public final DisplayPasswordEditText meshGuestPassword;

  @NonNull
  public final CleanableEditText meshGuestSsid;

  @NonNull
  public final TextView meshGuestValidTime;

  @NonNull
  public final RelativeLayout meshGuestValidtimeWrap;

  @NonNull
  public final LinearLayout meshGuestWifiContentWrap;

  /**
   * Nested binding built from the included view with id mesh_ph_strong_pwd_help. The same include
   * and binding type also appear in the guide and wifi setting bindings.
   */
  @NonNull
  public final MsLayoutPhStrongPwdHelpBinding meshPhStrongPwdHelp;

  @NonNull
  public final Button meshSettingWifiShare;

  @NonNull
  public final ToggleButton wifiSettingsBtn24gSwitch;

  /**
   * Parameter order must match the argument list in bind. Several parameters share a type, such as
   * the two TextViews and the two RelativeLayouts, so a swap between them would compile and
   * silently mix up the fields.
   */
  private MeshActivitySettingGuestBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull TextView meshGuestClosetimeDesc, @NonNull RelativeLayout meshGuestClosetimeWrap,
      @NonNull DisplayPasswordEditText meshGuestPassword, @NonNull CleanableEditText meshGuestSsid,
      @NonNull TextView meshGuestValidTime, @NonNull RelativeLayout meshGuestValidtimeWrap,
      @NonNull LinearLayout meshGuestWifiContentWrap,
      @NonNull MsLayoutPhStrongPwdHelpBinding meshPhStrongPwdHelp,
      @NonNull Button meshSettingWifiShare,
      @NonNull ToggleButton wifiSettingsBtn24gSwitch) {
    this.rootView = rootView;
    this.header = header;
    this.meshGuestClosetimeDesc = meshGuestClosetimeDesc;
    this.meshGuestClosetimeWrap = meshGuestClosetimeWrap;
    this.meshGuestPassword = meshGuestPassword;
    this.meshGuestSsid = meshGuestSsid;
    this.meshGuestValidTime = meshGuestValidTime;
    this.meshGuestValidtimeWrap = meshGuestValidtimeWrap;
    this.meshGuestWifiContentWrap = meshGuestWifiContentWrap;
    this.meshPhStrongPwdHelp = meshPhStrongPwdHelp;
    this.meshSettingWifiShare = meshSettingWifiShare;
    this.wifiSettingsBtn24gSwitch = wifiSettingsBtn24gSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeshActivitySettingGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach. The root's layout_ attributes
    // therefore get no params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeshActivitySettingGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mesh_activity_setting_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeshActivitySettingGuestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // If header is absent, the message names it even when later views are missing too, because
      // checking stops at the first failure.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The included header view is handed to the toolbar binding's own bind. This binding stores
      // the resulting object, not the raw view.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.mesh_guest_closetime_desc;
      TextView meshGuestClosetimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (meshGuestClosetimeDesc == null) {
        break missingId;
      }

      id = R.id.mesh_guest_closetime_wrap;
      RelativeLayout meshGuestClosetimeWrap = ViewBindings.findChildViewById(rootView, id);
      if (meshGuestClosetimeWrap == null) {
        break missingId;
      }

      id = R.id.mesh_guest_password;
      DisplayPasswordEditText meshGuestPassword = ViewBindings.findChildViewById(rootView, id);
      if (meshGuestPassword == null) {
        break missingId;
      }

      id = R.id.mesh_guest_ssid;
      CleanableEditText meshGuestSsid = ViewBindings.findChildViewById(rootView, id);
      if (meshGuestSsid == null) {
        break missingId;
      }

      id = R.id.mesh_guest_valid_time;
      TextView meshGuestValidTime = ViewBindings.findChildViewById(rootView, id);
      if (meshGuestValidTime == null) {
        break missingId;
      }

      id = R.id.mesh_guest_validtime_wrap;
      RelativeLayout meshGuestValidtimeWrap = ViewBindings.findChildViewById(rootView, id);
      if (meshGuestValidtimeWrap == null) {
        break missingId;
      }

      id = R.id.mesh_guest_wifi_content_wrap;
      LinearLayout meshGuestWifiContentWrap = ViewBindings.findChildViewById(rootView, id);
      if (meshGuestWifiContentWrap == null) {
        break missingId;
      }

      id = R.id.mesh_ph_strong_pwd_help;
      View meshPhStrongPwdHelp = ViewBindings.findChildViewById(rootView, id);
      if (meshPhStrongPwdHelp == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind never receives null.
      MsLayoutPhStrongPwdHelpBinding binding_meshPhStrongPwdHelp =
          MsLayoutPhStrongPwdHelpBinding.bind(meshPhStrongPwdHelp);

      id = R.id.mesh_setting_wifi_share;
      Button meshSettingWifiShare = ViewBindings.findChildViewById(rootView, id);
      if (meshSettingWifiShare == null) {
        break missingId;
      }

      id = R.id.wifi_settings_btn_24g_switch;
      ToggleButton wifiSettingsBtn24gSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsBtn24gSwitch == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have passed. The cast throws ClassCastException if
      // the root is some other ViewGroup.
      return new MeshActivitySettingGuestBinding((LinearLayout) rootView,
          binding_header, meshGuestClosetimeDesc, meshGuestClosetimeWrap,
          meshGuestPassword, meshGuestSsid, meshGuestValidTime, meshGuestValidtimeWrap,
          meshGuestWifiContentWrap, binding_meshPhStrongPwdHelp, meshSettingWifiShare,
          wifiSettingsBtn24gSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id back into its full resource name. When
    // mesh_guest_valid_time is the first view missing, for example, the message carries that
    // readable name instead of a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
