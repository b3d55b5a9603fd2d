package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

/**
 * Binding for res/layout/mesh_activity_guide_wifi.xml.
 */
public final class MeshActivityGuideWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LayoutHeaderSaveBinding header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final DisplayPasswordEditText meshGuideWifiPwd;

  @NonNull
  public final CleanableEditText meshGuideWifiSsid;

  @NonNull
  public final MsLayoutPhStrongPwdHelpBinding meshPhStrongPwdHelp;

  @NonNull
  public final Button settingGuideFinishBtn;

  @NonNull
  public final TextView tvSave;

  private MeshActivityGuideWifiBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull LayoutHeaderSaveBinding header, @NonNull TextView headerTitle,
      @NonNull DisplayPasswordEditText meshGuideWifiPwd,
      @NonNull CleanableEditText meshGuideWifiSsid,
      @NonNull MsLayoutPhStrongPwdHelpBinding meshPhStrongPwdHelp,
      @NonNull Button settingGuideFinishBtn, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.header = header;
    this.headerTitle = headerTitle;
    this.meshGuideWifiPwd = meshGuideWifiPwd;
    this.meshGuideWifiSsid = meshGuideWifiSsid;
    this.meshPhStrongPwdHelp = meshPhStrongPwdHelp;
    this.settingGuideFinishBtn = settingGuideFinishBtn;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeshActivityGuideWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeshActivityGuideWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mesh_activity_guide_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeshActivityGuideWifiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.mesh_guide_wifi_pwd;
      DisplayPasswordEditText meshGuideWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (meshGuideWifiPwd == null) {
        break missingId;
      }

      id = R.id.mesh_guide_wifi_ssid;
      CleanableEditText meshGuideWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (meshGuideWifiSsid == null) {
        break missingId;
      }

      id = R.id.mesh_ph_strong_pwd_help;
      View meshPhStrongPwdHelp = ViewBindings.findChildViewById(rootView, id);
      if (meshPhStrongPwdHelp == null) {
        break missingId;
      }
      MsLayoutPhStrongPwdHelpBinding binding_meshPhStrongPwdHelp =
          MsLayoutPhStrongPwdHelpBinding.bind(meshPhStrongPwdHelp);

      id = R.id.setting_guide_finish_btn;
      Button settingGuideFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingGuideFinishBtn == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new MeshActivityGuideWifiBinding((LinearLayout) rootView, btnBack, binding_header,
          headerTitle, meshGuideWifiPwd, meshGuideWifiSsid, binding_meshPhStrongPwdHelp,
          settingGuideFinishBtn, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
