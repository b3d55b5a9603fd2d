/*
 * Binds the mesh_activity_guide_wifi layout to final public fields: two custom edit fields, a
 * Button and two included layouts, each wrapped in its own binding. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up every required id in turn and throws on
 * the first one that is absent. A successful bind returns a holder whose getRoot yields the bound
 * LinearLayout.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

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

  /**
   * Holds the nested binding built from the included header view, not the view itself, so its
   * inner views are reached through this object.
   */
  @NonNull
  public final LayoutHeaderSaveBinding header;

  @NonNull
  public final DisplayPasswordEditText meshGuideWifiPwd;

  @NonNull
  public final CleanableEditText meshGuideWifiSsid;

  @NonNull
  public final MsLayoutPhStrongPwdHelpBinding meshPhStrongPwdHelp;

  @NonNull
  public final Button settingGuideFinishBtn;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a returned
   * binding is null.
   */
  private MeshActivityGuideWifiBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeaderSaveBinding header,
      @NonNull DisplayPasswordEditText meshGuideWifiPwd,
      @NonNull CleanableEditText meshGuideWifiSsid,
      @NonNull MsLayoutPhStrongPwdHelpBinding meshPhStrongPwdHelp,
      @NonNull Button settingGuideFinishBtn) {
    this.rootView = rootView;
    this.header = header;
    this.meshGuideWifiPwd = meshGuideWifiPwd;
    this.meshGuideWifiSsid = meshGuideWifiSsid;
    this.meshPhStrongPwdHelp = meshPhStrongPwdHelp;
    this.settingGuideFinishBtn = settingGuideFinishBtn;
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
    // Inflating with attach false returns this layout's own root rather than the parent, and that
    // root is the view bind must search. The parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.mesh_activity_guide_wifi, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeshActivityGuideWifiBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw at its end, with id still
    // holding the id that was not found. Only a full run reaches the return inside.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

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

      return new MeshActivityGuideWifiBinding((LinearLayout) rootView, binding_header,
          meshGuideWifiPwd, meshGuideWifiSsid, binding_meshPhStrongPwdHelp,
          settingGuideFinishBtn);
    }
    // If header is found but mesh_guide_wifi_pwd is not, id still equals R.id.mesh_guide_wifi_pwd
    // here, so the message names that entry. Views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
