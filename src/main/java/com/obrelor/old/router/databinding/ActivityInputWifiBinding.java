/*
 * Binds the input wifi layout, R.layout.activity_input_wifi, to typed fields by inflating it and
 * then binding it. The root is searched for seven required children, and the results go to the
 * private constructor. The toolbar include becomes a nested EmCustomToolbarLayoutBinding. Lookups
 * run in the order written and stop at the first id that is not found.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public final class ActivityInputWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final DisplayPasswordEditText etWifiPwd;

  @NonNull
  public final CleanableEditText etWifiSsid;

  /**
   * Nested binding for the included toolbar, built in bind from the view found under R.id.toolbar.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tvBand;

  @NonNull
  public final TextView tvEncrypt;

  @NonNull
  public final LinearLayout wifiPwdLayout;

  private ActivityInputWifiBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull DisplayPasswordEditText etWifiPwd, @NonNull CleanableEditText etWifiSsid,
      @NonNull EmCustomToolbarLayoutBinding toolbar, @NonNull TextView tvBand,
      @NonNull TextView tvEncrypt, @NonNull LinearLayout wifiPwdLayout) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etWifiPwd = etWifiPwd;
    this.etWifiSsid = etWifiSsid;
    this.toolbar = toolbar;
    this.tvBand = tvBand;
    this.tvEncrypt = tvEncrypt;
    this.wifiPwdLayout = wifiPwdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent, while the call still returns the root itself.
    View root = inflater.inflate(R.layout.activity_input_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputWifiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The label gives the failure path a single exit: any null result jumps past the return to the
    // throw, with id identifying the view that was not found.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_wifi_pwd;
      DisplayPasswordEditText etWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPwd == null) {
        break missingId;
      }

      id = R.id.et_wifi_ssid;
      CleanableEditText etWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (etWifiSsid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The raw toolbar View is only a local; the constructor receives this binding around it
      // instead.
      EmCustomToolbarLayoutBinding binding_toolbar = EmCustomToolbarLayoutBinding.bind(toolbar);

      id = R.id.tv_band;
      TextView tvBand = ViewBindings.findChildViewById(rootView, id);
      if (tvBand == null) {
        break missingId;
      }

      id = R.id.tv_encrypt;
      TextView tvEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (tvEncrypt == null) {
        break missingId;
      }

      id = R.id.wifi_pwd_layout;
      LinearLayout wifiPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiPwdLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the getRoot return type; otherwise the cast
      // throws ClassCastException.
      return new ActivityInputWifiBinding((LinearLayout) rootView, btnSave, etWifiPwd, etWifiSsid,
          binding_toolbar, tvBand, tvEncrypt, wifiPwdLayout);
    }
    // Converts the numeric id of the first missing view to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
