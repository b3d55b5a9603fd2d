/*
 * Binds the mesh_activity_setting_wifi layout to 36 public final fields plus the private root.
 * These cover parallel sets of edit fields, toggle buttons, rows and text views whose names carry
 * 24g, 5g, dual or channel, together with the newWifiLayout and oldWifiLayout containers and two
 * included layouts. Every one of these views is required. bind looks them up in the alphabetical
 * order of the field names and throws for the first absent id, so the layout must contain all of
 * them at once. inflate creates the tree and defers to bind; the resulting holder only stores
 * references.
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
 * Binding for res/layout/mesh_activity_setting_wifi.xml.
 */
public final class MeshActivitySettingWifiBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the bound view, so the layout root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout channelLayout;

  @NonNull
  public final DisplayPasswordEditText channelWifiPwdEt;

  @NonNull
  public final CleanableEditText channelWifiSsidEt;

  @NonNull
  public final LinearLayout dualFrequencyLayout;

  /**
   * Sits among the plain view fields but holds a nested EmCustomToolbarLayoutBinding built from
   * the included header view, not the view itself.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ToggleButton hide24gBtn;

  @NonNull
  public final ToggleButton hide5gBtn;

  /**
   * hideBtn, hide24gBtn and hide5gBtn are separate ToggleButtons with separate ids. Each one must
   * be present for bind to succeed.
   */
  @NonNull
  public final ToggleButton hideBtn;

  @NonNull
  public final RelativeLayout layout24g;

  @NonNull
  public final RelativeLayout layout5g;

  /**
   * Nested binding for the included mesh_ph_strong_pwd_help view, built the same way as in the
   * guest and guide bindings.
   */
  @NonNull
  public final MsLayoutPhStrongPwdHelpBinding meshPhStrongPwdHelp;

  /**
   * One of four edit pairs, together with meshSettingWifiSsid. The others are the 24g, 5g and
   * channel pairs, and each is bound to its own id.
   */
  @NonNull
  public final DisplayPasswordEditText meshSettingWifiPwd;

  @NonNull
  public final Button meshSettingWifiShare;

  @NonNull
  public final CleanableEditText meshSettingWifiSsid;

  @NonNull
  public final DisplayPasswordEditText meshWifi24gPwd;

  @NonNull
  public final CleanableEditText meshWifi24gSsid;

  @NonNull
  public final DisplayPasswordEditText meshWifi5gPwd;

  @NonNull
  public final CleanableEditText meshWifi5gSsid;

  /**
   * newWifiLayout and oldWifiLayout are both required, so the layout must keep both containers
   * whatever their visibility. A view set to GONE is still found by id.
   */
  @NonNull
  public final LinearLayout newWifiLayout;

  @NonNull
  public final LinearLayout oldWifiLayout;

  @NonNull
  public final RelativeLayout rlHide;

  @NonNull
  public final RelativeLayout rlHide24g;

  @NonNull
  public final RelativeLayout rlHide5g;

  @NonNull
  public final ToggleButton tlb24gBtn;

  @NonNull
  public final ToggleButton tlb5gBtn;

  @NonNull
  public final ToggleButton tlbDualBtn;

  @NonNull
  public final TextView tv24gChannel;

  @NonNull
  public final TextView tv5gChannel;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWifiQrCode24g;

  @NonNull
  public final TextView tvWifiQrCode24gNew;

  @NonNull
  public final TextView tvWifiQrCode5gNew;

  @NonNull
  public final LinearLayout wifi24gContentLayout;

  @NonNull
  public final LinearLayout wifi24gSwitchLayout;

  @NonNull
  public final LinearLayout wifi5gContentLayout;

  @NonNull
  public final LinearLayout wifi5gSwitchLayout;

  /**
   * Argument order in bind has to match this list exactly. Six ToggleButtons, six TextViews and
   * several LinearLayouts, RelativeLayouts and edit fields share types, so a swapped pair compiles
   * and silently binds the wrong view to a field.
   */
  private MeshActivitySettingWifiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout channelLayout, @NonNull DisplayPasswordEditText channelWifiPwdEt,
      @NonNull CleanableEditText channelWifiSsidEt, @NonNull LinearLayout dualFrequencyLayout,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ToggleButton hide24gBtn, @NonNull ToggleButton hide5gBtn,
      @NonNull ToggleButton hideBtn, @NonNull RelativeLayout layout24g,
      @NonNull RelativeLayout layout5g, @NonNull MsLayoutPhStrongPwdHelpBinding meshPhStrongPwdHelp,
      @NonNull DisplayPasswordEditText meshSettingWifiPwd, @NonNull Button meshSettingWifiShare,
      @NonNull CleanableEditText meshSettingWifiSsid,
      @NonNull DisplayPasswordEditText meshWifi24gPwd, @NonNull CleanableEditText meshWifi24gSsid,
      @NonNull DisplayPasswordEditText meshWifi5gPwd, @NonNull CleanableEditText meshWifi5gSsid,
      @NonNull LinearLayout newWifiLayout, @NonNull LinearLayout oldWifiLayout,
      @NonNull RelativeLayout rlHide, @NonNull RelativeLayout rlHide24g,
      @NonNull RelativeLayout rlHide5g, @NonNull ToggleButton tlb24gBtn,
      @NonNull ToggleButton tlb5gBtn, @NonNull ToggleButton tlbDualBtn,
      @NonNull TextView tv24gChannel, @NonNull TextView tv5gChannel,
      @NonNull TextView tvTips, @NonNull TextView tvWifiQrCode24g,
      @NonNull TextView tvWifiQrCode24gNew, @NonNull TextView tvWifiQrCode5gNew,
      @NonNull LinearLayout wifi24gContentLayout, @NonNull LinearLayout wifi24gSwitchLayout,
      @NonNull LinearLayout wifi5gContentLayout, @NonNull LinearLayout wifi5gSwitchLayout) {
    this.rootView = rootView;
    this.channelLayout = channelLayout;
    this.channelWifiPwdEt = channelWifiPwdEt;
    this.channelWifiSsidEt = channelWifiSsidEt;
    this.dualFrequencyLayout = dualFrequencyLayout;
    this.header = header;
    this.hide24gBtn = hide24gBtn;
    this.hide5gBtn = hide5gBtn;
    this.hideBtn = hideBtn;
    this.layout24g = layout24g;
    this.layout5g = layout5g;
    this.meshPhStrongPwdHelp = meshPhStrongPwdHelp;
    this.meshSettingWifiPwd = meshSettingWifiPwd;
    this.meshSettingWifiShare = meshSettingWifiShare;
    this.meshSettingWifiSsid = meshSettingWifiSsid;
    this.meshWifi24gPwd = meshWifi24gPwd;
    this.meshWifi24gSsid = meshWifi24gSsid;
    this.meshWifi5gPwd = meshWifi5gPwd;
    this.meshWifi5gSsid = meshWifi5gSsid;
    this.newWifiLayout = newWifiLayout;
    this.oldWifiLayout = oldWifiLayout;
    this.rlHide = rlHide;
    this.rlHide24g = rlHide24g;
    this.rlHide5g = rlHide5g;
    this.tlb24gBtn = tlb24gBtn;
    this.tlb5gBtn = tlb5gBtn;
    this.tlbDualBtn = tlbDualBtn;
    this.tv24gChannel = tv24gChannel;
    this.tv5gChannel = tv5gChannel;
    this.tvTips = tvTips;
    this.tvWifiQrCode24g = tvWifiQrCode24g;
    this.tvWifiQrCode24gNew = tvWifiQrCode24gNew;
    this.tvWifiQrCode5gNew = tvWifiQrCode5gNew;
    this.wifi24gContentLayout = wifi24gContentLayout;
    this.wifi24gSwitchLayout = wifi24gSwitchLayout;
    this.wifi5gContentLayout = wifi5gContentLayout;
    this.wifi5gSwitchLayout = wifi5gSwitchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeshActivitySettingWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeshActivitySettingWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value on this layout's root, which bind needs
    // for its LinearLayout cast and child search. The parent is still used for layout params.
    View root = inflater.inflate(R.layout.mesh_activity_setting_wifi, parent, false);
    if (attachToParent) {
      // Attaching happens by hand here, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeshActivitySettingWifiBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      // Lookups run in the alphabetical order of the field names, not in layout order. The first
      // id reported missing is therefore the alphabetically earliest absent one.
      id = R.id.channel_layout;
      // The element type is inferred from the variable. A view found with this id but of another
      // class throws ClassCastException here, not the missing-view exception.
      LinearLayout channelLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelLayout == null) {
        break missingId;
      }

      id = R.id.channel_wifi_pwd_et;
      DisplayPasswordEditText channelWifiPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (channelWifiPwdEt == null) {
        break missingId;
      }

      id = R.id.channel_wifi_ssid_et;
      CleanableEditText channelWifiSsidEt = ViewBindings.findChildViewById(rootView, id);
      if (channelWifiSsidEt == null) {
        break missingId;
      }

      id = R.id.dual_frequency_layout;
      LinearLayout dualFrequencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dualFrequencyLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // header is the fifth lookup. When it is absent, the four views before it have already been
      // found and the message names header.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.hide_24g_btn;
      ToggleButton hide24gBtn = ViewBindings.findChildViewById(rootView, id);
      if (hide24gBtn == null) {
        break missingId;
      }

      id = R.id.hide_5g_btn;
      ToggleButton hide5gBtn = ViewBindings.findChildViewById(rootView, id);
      if (hide5gBtn == null) {
        break missingId;
      }

      id = R.id.hide_btn;
      ToggleButton hideBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideBtn == null) {
        break missingId;
      }

      id = R.id.layout_24g;
      RelativeLayout layout24g = ViewBindings.findChildViewById(rootView, id);
      if (layout24g == null) {
        break missingId;
      }

      id = R.id.layout_5g;
      RelativeLayout layout5g = ViewBindings.findChildViewById(rootView, id);
      if (layout5g == null) {
        break missingId;
      }

      // Found as a plain View and then wrapped; the raw view itself is kept in no field.
      id = R.id.mesh_ph_strong_pwd_help;
      View meshPhStrongPwdHelp = ViewBindings.findChildViewById(rootView, id);
      if (meshPhStrongPwdHelp == null) {
        break missingId;
      }
      MsLayoutPhStrongPwdHelpBinding binding_meshPhStrongPwdHelp =
          MsLayoutPhStrongPwdHelpBinding.bind(meshPhStrongPwdHelp);

      id = R.id.mesh_setting_wifi_pwd;
      DisplayPasswordEditText meshSettingWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (meshSettingWifiPwd == null) {
        break missingId;
      }

      id = R.id.mesh_setting_wifi_share;
      Button meshSettingWifiShare = ViewBindings.findChildViewById(rootView, id);
      if (meshSettingWifiShare == null) {
        break missingId;
      }

      id = R.id.mesh_setting_wifi_ssid;
      CleanableEditText meshSettingWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (meshSettingWifiSsid == null) {
        break missingId;
      }

      id = R.id.mesh_wifi_24g_pwd;
      DisplayPasswordEditText meshWifi24gPwd = ViewBindings.findChildViewById(rootView, id);
      if (meshWifi24gPwd == null) {
        break missingId;
      }

      id = R.id.mesh_wifi_24g_ssid;
      CleanableEditText meshWifi24gSsid = ViewBindings.findChildViewById(rootView, id);
      if (meshWifi24gSsid == null) {
        break missingId;
      }

      id = R.id.mesh_wifi_5g_pwd;
      DisplayPasswordEditText meshWifi5gPwd = ViewBindings.findChildViewById(rootView, id);
      if (meshWifi5gPwd == null) {
        break missingId;
      }

      id = R.id.mesh_wifi_5g_ssid;
      CleanableEditText meshWifi5gSsid = ViewBindings.findChildViewById(rootView, id);
      if (meshWifi5gSsid == null) {
        break missingId;
      }

      id = R.id.new_wifi_layout;
      LinearLayout newWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (newWifiLayout == null) {
        break missingId;
      }

      id = R.id.old_wifi_layout;
      LinearLayout oldWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldWifiLayout == null) {
        break missingId;
      }

      id = R.id.rl_hide;
      RelativeLayout rlHide = ViewBindings.findChildViewById(rootView, id);
      if (rlHide == null) {
        break missingId;
      }

      id = R.id.rl_hide_24g;
      RelativeLayout rlHide24g = ViewBindings.findChildViewById(rootView, id);
      if (rlHide24g == null) {
        break missingId;
      }

      id = R.id.rl_hide_5g;
      RelativeLayout rlHide5g = ViewBindings.findChildViewById(rootView, id);
      if (rlHide5g == null) {
        break missingId;
      }

      id = R.id.tlb_24g_btn;
      ToggleButton tlb24gBtn = ViewBindings.findChildViewById(rootView, id);
      if (tlb24gBtn == null) {
        break missingId;
      }

      id = R.id.tlb_5g_btn;
      ToggleButton tlb5gBtn = ViewBindings.findChildViewById(rootView, id);
      if (tlb5gBtn == null) {
        break missingId;
      }

      id = R.id.tlb_dual_btn;
      ToggleButton tlbDualBtn = ViewBindings.findChildViewById(rootView, id);
      if (tlbDualBtn == null) {
        break missingId;
      }

      id = R.id.tv_24g_channel;
      TextView tv24gChannel = ViewBindings.findChildViewById(rootView, id);
      if (tv24gChannel == null) {
        break missingId;
      }

      id = R.id.tv_5g_channel;
      TextView tv5gChannel = ViewBindings.findChildViewById(rootView, id);
      if (tv5gChannel == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_wifi_qr_code_24g;
      TextView tvWifiQrCode24g = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiQrCode24g == null) {
        break missingId;
      }

      // This id has no underscore before 24g, unlike tv_wifi_qr_code_24g two lookups up. A
      // mistyped id fails at compile time because R.id has no such field.
      id = R.id.tv_wifi_qr_code24g_new;
      TextView tvWifiQrCode24gNew = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiQrCode24gNew == null) {
        break missingId;
      }

      id = R.id.tv_wifi_qr_code5g_new;
      TextView tvWifiQrCode5gNew = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiQrCode5gNew == null) {
        break missingId;
      }

      id = R.id.wifi_24g_content_layout;
      LinearLayout wifi24gContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifi24gContentLayout == null) {
        break missingId;
      }

      // Spelled wifi24g_switch_layout, without the underscore that wifi_24g_content_layout has;
      // wifi5g_switch_layout below follows the same pattern.
      id = R.id.wifi24g_switch_layout;
      LinearLayout wifi24gSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifi24gSwitchLayout == null) {
        break missingId;
      }

      id = R.id.wifi_5g_content_layout;
      LinearLayout wifi5gContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifi5gContentLayout == null) {
        break missingId;
      }

      id = R.id.wifi5g_switch_layout;
      LinearLayout wifi5gSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifi5gSwitchLayout == null) {
        break missingId;
      }

      // Reached only after all 36 lookups have succeeded. Returning from inside the labelled block
      // skips the throw below.
      return new MeshActivitySettingWifiBinding((LinearLayout) rootView,
          channelLayout, channelWifiPwdEt, channelWifiSsidEt, dualFrequencyLayout, binding_header,
          hide24gBtn, hide5gBtn, hideBtn, layout24g, layout5g,
          binding_meshPhStrongPwdHelp, meshSettingWifiPwd, meshSettingWifiShare,
          meshSettingWifiSsid, meshWifi24gPwd, meshWifi24gSsid, meshWifi5gPwd, meshWifi5gSsid,
          newWifiLayout, oldWifiLayout, rlHide, rlHide24g, rlHide5g, tlb24gBtn, tlb5gBtn,
          tlbDualBtn, tv24gChannel, tv5gChannel, tvTips, tvWifiQrCode24g,
          tvWifiQrCode24gNew, tvWifiQrCode5gNew, wifi24gContentLayout, wifi24gSwitchLayout,
          wifi5gContentLayout, wifi5gSwitchLayout);
    }
    // For a tree missing both rl_hide and tv_tips, only rl_hide is reported. It comes first in the
    // lookup order, and checking stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
