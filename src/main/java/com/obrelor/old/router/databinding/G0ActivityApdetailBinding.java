/*
 * Binds the g0_activity_apdetail layout to typed, final references for its header, rows, arrows
 * and text views. Callers get an instance from one of the two inflate methods or by passing an
 * existing tree to bind. bind resolves every ID in a fixed order and binds the header include
 * through G0CustomToolbarLayoutBinding. It constructs the binding only when all lookups succeed;
 * otherwise it throws with the name of the first ID it could not find. The root view is held
 * privately and exposed by getRoot.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class G0ActivityApdetailBinding implements ViewBinding {
  /**
   * The root that bind received, cast to LinearLayout; the layout's top element has to be a
   * LinearLayout or bind fails at the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding object for the included toolbar layout, not a plain view; it is created from the view
   * under R.id.header and carries that include's own references.
   */
  @NonNull
  public final G0CustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivApIcon;

  @NonNull
  public final ImageView ivChannelRight;

  @NonNull
  public final ImageView ivNameRight;

  @NonNull
  public final ImageView ivPowerRight;

  @NonNull
  public final ImageView ivUserRight;

  @NonNull
  public final ImageView ivWifiRight;

  /**
   * Typed as ConstraintLayout, so the view under ll_ap_name must be a ConstraintLayout despite the
   * ll prefix; bind fails otherwise.
   */
  @NonNull
  public final ConstraintLayout llApName;

  @NonNull
  public final RelativeLayout rlChannelItem;

  @NonNull
  public final RelativeLayout rlNameItem;

  @NonNull
  public final RelativeLayout rlPowerItem;

  @NonNull
  public final RelativeLayout rlUserItem;

  @NonNull
  public final RelativeLayout rlVersionItem;

  @NonNull
  public final RelativeLayout rlWifiItem;

  @NonNull
  public final TextView tvApChannel;

  @NonNull
  public final TextView tvApDelete;

  @NonNull
  public final TextView tvApIp;

  @NonNull
  public final TextView tvApMac;

  @NonNull
  public final TextView tvApName;

  /**
   * Name kept as the layout ID tv_ap_onlie spells it; renaming the field alone would not change
   * the ID that bind looks up.
   */
  @NonNull
  public final TextView tvApOnlie;

  @NonNull
  public final TextView tvApPower;

  @NonNull
  public final TextView tvApUser;

  @NonNull
  public final TextView tvApVersion;

  @NonNull
  public final TextView tvApWifi;

  /**
   * Backed by tv_apname1, an ID separate from tv_ap_name behind tvApName; both views must exist.
   */
  @NonNull
  public final TextView tvApname1;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only non-null views.
   */
  private G0ActivityApdetailBinding(@NonNull LinearLayout rootView,
      @NonNull G0CustomToolbarLayoutBinding header, @NonNull ImageView ivApIcon,
      @NonNull ImageView ivChannelRight, @NonNull ImageView ivNameRight,
      @NonNull ImageView ivPowerRight, @NonNull ImageView ivUserRight,
      @NonNull ImageView ivWifiRight, @NonNull ConstraintLayout llApName,
      @NonNull RelativeLayout rlChannelItem, @NonNull RelativeLayout rlNameItem,
      @NonNull RelativeLayout rlPowerItem, @NonNull RelativeLayout rlUserItem,
      @NonNull RelativeLayout rlVersionItem, @NonNull RelativeLayout rlWifiItem,
      @NonNull TextView tvApChannel, @NonNull TextView tvApDelete, @NonNull TextView tvApIp,
      @NonNull TextView tvApMac, @NonNull TextView tvApName, @NonNull TextView tvApOnlie,
      @NonNull TextView tvApPower, @NonNull TextView tvApUser, @NonNull TextView tvApVersion,
      @NonNull TextView tvApWifi, @NonNull TextView tvApname1) {
    this.rootView = rootView;
    this.header = header;
    this.ivApIcon = ivApIcon;
    this.ivChannelRight = ivChannelRight;
    this.ivNameRight = ivNameRight;
    this.ivPowerRight = ivPowerRight;
    this.ivUserRight = ivUserRight;
    this.ivWifiRight = ivWifiRight;
    this.llApName = llApName;
    this.rlChannelItem = rlChannelItem;
    this.rlNameItem = rlNameItem;
    this.rlPowerItem = rlPowerItem;
    this.rlUserItem = rlUserItem;
    this.rlVersionItem = rlVersionItem;
    this.rlWifiItem = rlWifiItem;
    this.tvApChannel = tvApChannel;
    this.tvApDelete = tvApDelete;
    this.tvApIp = tvApIp;
    this.tvApMac = tvApMac;
    this.tvApName = tvApName;
    this.tvApOnlie = tvApOnlie;
    this.tvApPower = tvApPower;
    this.tvApUser = tvApUser;
    this.tvApVersion = tvApVersion;
    this.tvApWifi = tvApWifi;
    this.tvApname1 = tvApname1;
  }

  /**
   * Hands back the same object given to bind, narrowed to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, for example for an activity's
   * setContentView(getRoot()); the root's layout_ attributes are not applied against a container.
   */
  @NonNull
  public static G0ActivityApdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0ActivityApdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to resolve the root's LayoutParams; attaching is done below by hand,
    // because attachToRoot true would make inflate return the parent, and bind needs the layout
    // root.
    View root = inflater.inflate(R.layout.g0_activity_apdetail, parent, false);
    // A true attachToParent with a null parent reaches addView on null, so callers that attach
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required ID absent from the inflated layout makes bind throw here.
    return bind(root);
  }

  /**
   * Validates the whole tree before building anything: each lookup searches the views beneath
   * rootView, and the first missing ID aborts with an exception. The method never returns a
   * partial binding or null.
   */
  @NonNull
  public static G0ActivityApdetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup that fails leaves through this label to the single throw below, and id then
    // identifies the view that was not found.
    missingId: {
      // Header is checked first, so a layout missing both header and tv_apname1 reports only
      // header.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Bound immediately so that failures inside the include surface from its own bind before the
      // remaining lookups run.
      G0CustomToolbarLayoutBinding binding_header = G0CustomToolbarLayoutBinding.bind(header);

      id = R.id.iv_ap_icon;
      ImageView ivApIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivApIcon == null) {
        break missingId;
      }

      id = R.id.iv_channel_right;
      ImageView ivChannelRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelRight == null) {
        break missingId;
      }

      id = R.id.iv_name_right;
      ImageView ivNameRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNameRight == null) {
        break missingId;
      }

      id = R.id.iv_power_right;
      ImageView ivPowerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerRight == null) {
        break missingId;
      }

      id = R.id.iv_user_right;
      ImageView ivUserRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUserRight == null) {
        break missingId;
      }

      id = R.id.iv_wifi_right;
      ImageView ivWifiRight = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiRight == null) {
        break missingId;
      }

      id = R.id.ll_ap_name;
      // findChildViewById is generic, so its result is cast to each local's declared type; a view
      // of another class under an ID throws ClassCastException rather than the missing-ID error.
      ConstraintLayout llApName = ViewBindings.findChildViewById(rootView, id);
      if (llApName == null) {
        break missingId;
      }

      id = R.id.rl_channel_item;
      RelativeLayout rlChannelItem = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelItem == null) {
        break missingId;
      }

      id = R.id.rl_name_item;
      RelativeLayout rlNameItem = ViewBindings.findChildViewById(rootView, id);
      if (rlNameItem == null) {
        break missingId;
      }

      id = R.id.rl_power_item;
      RelativeLayout rlPowerItem = ViewBindings.findChildViewById(rootView, id);
      if (rlPowerItem == null) {
        break missingId;
      }

      id = R.id.rl_user_item;
      RelativeLayout rlUserItem = ViewBindings.findChildViewById(rootView, id);
      if (rlUserItem == null) {
        break missingId;
      }

      id = R.id.rl_version_item;
      RelativeLayout rlVersionItem = ViewBindings.findChildViewById(rootView, id);
      if (rlVersionItem == null) {
        break missingId;
      }

      id = R.id.rl_wifi_item;
      RelativeLayout rlWifiItem = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiItem == null) {
        break missingId;
      }

      id = R.id.tv_ap_channel;
      TextView tvApChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvApChannel == null) {
        break missingId;
      }

      id = R.id.tv_ap_delete;
      TextView tvApDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvApDelete == null) {
        break missingId;
      }

      id = R.id.tv_ap_ip;
      TextView tvApIp = ViewBindings.findChildViewById(rootView, id);
      if (tvApIp == null) {
        break missingId;
      }

      id = R.id.tv_ap_mac;
      TextView tvApMac = ViewBindings.findChildViewById(rootView, id);
      if (tvApMac == null) {
        break missingId;
      }

      id = R.id.tv_ap_name;
      TextView tvApName = ViewBindings.findChildViewById(rootView, id);
      if (tvApName == null) {
        break missingId;
      }

      id = R.id.tv_ap_onlie;
      TextView tvApOnlie = ViewBindings.findChildViewById(rootView, id);
      if (tvApOnlie == null) {
        break missingId;
      }

      id = R.id.tv_ap_power;
      TextView tvApPower = ViewBindings.findChildViewById(rootView, id);
      if (tvApPower == null) {
        break missingId;
      }

      id = R.id.tv_ap_user;
      TextView tvApUser = ViewBindings.findChildViewById(rootView, id);
      if (tvApUser == null) {
        break missingId;
      }

      id = R.id.tv_ap_version;
      TextView tvApVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvApVersion == null) {
        break missingId;
      }

      id = R.id.tv_ap_wifi;
      TextView tvApWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvApWifi == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty-five required views were found.
      id = R.id.tv_apname1;
      TextView tvApname1 = ViewBindings.findChildViewById(rootView, id);
      if (tvApname1 == null) {
        break missingId;
      }

      // Builds the binding once every reference is known to be non-null; the LinearLayout cast is
      // the last check on the tree.
      return new G0ActivityApdetailBinding((LinearLayout) rootView, binding_header, ivApIcon,
          ivChannelRight, ivNameRight, ivPowerRight, ivUserRight, ivWifiRight, llApName,
          rlChannelItem, rlNameItem, rlPowerItem, rlUserItem, rlVersionItem, rlWifiItem,
          tvApChannel, tvApDelete, tvApIp, tvApMac, tvApName, tvApOnlie, tvApPower, tvApUser,
          tvApVersion, tvApWifi, tvApname1);
    }
    // Converts the failed numeric ID into its package:id/entry name so the message matches the
    // XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException carrying the view name, at bind time instead of at a later
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
