/*
 * Binds the activity_vpn_setting layout to typed fields: a switch image, three row containers for
 * config, status and type, an included toolbar and five text views. Callers get an instance from
 * inflate or bind. bind checks the ten required children one at a time in a fixed order and turns
 * the toolbar into its own nested binding. It builds the object only when every child is present;
 * otherwise it throws with the first missing ID.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class ActivityVpnSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete LinearLayout type instead
   * of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSwitchVpn;

  @NonNull
  public final LinearLayout layoutConfig;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final LinearLayout layoutType;

  /**
   * Nested binding of the included toolbar layout rather than the raw included view.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tvVpnCfg;

  @NonNull
  public final TextView tvVpnStatus;

  @NonNull
  public final TextView tvVpnTip;

  @NonNull
  public final TextView tvVpnTitle;

  @NonNull
  public final TextView tvVpnType;

  /**
   * Called only by bind after every lookup has succeeded, so each field is non-null as annotated.
   */
  private ActivityVpnSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSwitchVpn,
      @NonNull LinearLayout layoutConfig, @NonNull LinearLayout layoutStatus,
      @NonNull LinearLayout layoutType, @NonNull EmCustomToolbarLayoutBinding toolbar,
      @NonNull TextView tvVpnCfg, @NonNull TextView tvVpnStatus, @NonNull TextView tvVpnTip,
      @NonNull TextView tvVpnTitle, @NonNull TextView tvVpnType) {
    this.rootView = rootView;
    this.btnSwitchVpn = btnSwitchVpn;
    this.layoutConfig = layoutConfig;
    this.layoutStatus = layoutStatus;
    this.layoutType = layoutType;
    this.toolbar = toolbar;
    this.tvVpnCfg = tvVpnCfg;
    this.tvVpnStatus = tvVpnStatus;
    this.tvVpnTip = tvVpnTip;
    this.tvVpnTitle = tvVpnTitle;
    this.tvVpnType = tvVpnType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpnSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attachment happens below only on request, so bind always
    // receives the layout root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_vpn_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and leaves the block on null, so on failure id names the missing
    // view. If several views are missing, only the first in this order is reported, starting with
    // btn_switch_vpn.
    missingId: {
      id = R.id.btn_switch_vpn;
      ImageView btnSwitchVpn = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchVpn == null) {
        break missingId;
      }

      id = R.id.layout_config;
      LinearLayout layoutConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfig == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is an included layout, fetched as a plain View and then bound with its own
      // binding class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_toolbar = EmCustomToolbarLayoutBinding.bind(toolbar);

      id = R.id.tv_vpn_cfg;
      TextView tvVpnCfg = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnCfg == null) {
        break missingId;
      }

      id = R.id.tv_vpn_status;
      TextView tvVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnStatus == null) {
        break missingId;
      }

      id = R.id.tv_vpn_tip;
      TextView tvVpnTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnTip == null) {
        break missingId;
      }

      id = R.id.tv_vpn_title;
      TextView tvVpnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnTitle == null) {
        break missingId;
      }

      id = R.id.tv_vpn_type;
      TextView tvVpnType = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnType == null) {
        break missingId;
      }

      return new ActivityVpnSettingBinding((LinearLayout) rootView, btnSwitchVpn, layoutConfig,
          layoutStatus, layoutType, binding_toolbar, tvVpnCfg, tvVpnStatus, tvVpnTip, tvVpnTitle,
          tvVpnType);
    }
    // Converts the int ID to its full resource name for the exception text. Throwing here means
    // callers never receive a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
