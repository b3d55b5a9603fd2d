/*
 * Inflates the fragment_connect_one_device_bottom layout, or wraps a view already inflated from
 * it, and keeps typed references to its six RelativeLayout rows, a ToggleButton, two ImageViews, a
 * nested LinearLayout and five TextViews. The inflate overloads lead into bind, which resolves all
 * fifteen children in a fixed order. bind then either builds one immutable holder or throws an
 * exception naming the first id it did not find. Callers read the public final fields directly;
 * the holder adds no listeners or state of its own.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class FragmentConnectOneDeviceBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout idConnectOneDeviceAddBlackListItem;

  @NonNull
  public final RelativeLayout idConnectOneDeviceInternetInfoItem;

  @NonNull
  public final RelativeLayout idConnectOneDeviceModifyAliasItem;

  @NonNull
  public final RelativeLayout idConnectOneDeviceOnlineTipItem;

  /**
   * The field keeps the Swtich spelling of its resource id, so code that refers to it must use
   * that spelling.
   */
  @NonNull
  public final ToggleButton idConnectOneDeviceOnlineTipsSwtich;

  @NonNull
  public final RelativeLayout idConnectOneDeviceParentItem;

  @NonNull
  public final RelativeLayout idConnectOneDeviceQosItem;

  @NonNull
  public final TextView idDeviceOneLimitRateDisplay;

  @NonNull
  public final ImageView idRightArrow1;

  /**
   * Typed as an ImageView although named as a switch, so it carries no checked state of its own.
   */
  @NonNull
  public final ImageView limitSpeedSwitch;

  /**
   * A descendant found by the id linearLayout, not the root. The root is reachable only through
   * getRoot.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView parentControlState;

  @NonNull
  public final TextView pcTitle;

  @NonNull
  public final TextView speedLimitState;

  @NonNull
  public final TextView speedTitle;

  /**
   * Private; bind is the only caller, and it passes each view only after a non-null check.
   */
  private FragmentConnectOneDeviceBottomBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout idConnectOneDeviceAddBlackListItem,
      @NonNull RelativeLayout idConnectOneDeviceInternetInfoItem,
      @NonNull RelativeLayout idConnectOneDeviceModifyAliasItem,
      @NonNull RelativeLayout idConnectOneDeviceOnlineTipItem,
      @NonNull ToggleButton idConnectOneDeviceOnlineTipsSwtich,
      @NonNull RelativeLayout idConnectOneDeviceParentItem,
      @NonNull RelativeLayout idConnectOneDeviceQosItem,
      @NonNull TextView idDeviceOneLimitRateDisplay, @NonNull ImageView idRightArrow1,
      @NonNull ImageView limitSpeedSwitch, @NonNull LinearLayout linearLayout,
      @NonNull TextView parentControlState, @NonNull TextView pcTitle,
      @NonNull TextView speedLimitState, @NonNull TextView speedTitle) {
    this.rootView = rootView;
    this.idConnectOneDeviceAddBlackListItem = idConnectOneDeviceAddBlackListItem;
    this.idConnectOneDeviceInternetInfoItem = idConnectOneDeviceInternetInfoItem;
    this.idConnectOneDeviceModifyAliasItem = idConnectOneDeviceModifyAliasItem;
    this.idConnectOneDeviceOnlineTipItem = idConnectOneDeviceOnlineTipItem;
    this.idConnectOneDeviceOnlineTipsSwtich = idConnectOneDeviceOnlineTipsSwtich;
    this.idConnectOneDeviceParentItem = idConnectOneDeviceParentItem;
    this.idConnectOneDeviceQosItem = idConnectOneDeviceQosItem;
    this.idDeviceOneLimitRateDisplay = idDeviceOneLimitRateDisplay;
    this.idRightArrow1 = idRightArrow1;
    this.limitSpeedSwitch = limitSpeedSwitch;
    this.linearLayout = linearLayout;
    this.parentControlState = parentControlState;
    this.pcTitle = pcTitle;
    this.speedLimitState = speedLimitState;
    this.speedTitle = speedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectOneDeviceBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectOneDeviceBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root rather than parent, which bind needs.
    // Attaching is a separate addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connect_one_device_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectOneDeviceBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block to the error path below, skipping the remaining
    // lookups.
    missingId: {
      id = R.id.id_connect_one_device_add_black_list_item;
      // The generic return type is chosen by this assignment. A view with this id but another
      // class throws ClassCastException instead of the missing-id error.
      RelativeLayout idConnectOneDeviceAddBlackListItem = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceAddBlackListItem == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_internet_info_item;
      RelativeLayout idConnectOneDeviceInternetInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceInternetInfoItem == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_modify_alias_item;
      RelativeLayout idConnectOneDeviceModifyAliasItem = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceModifyAliasItem == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_online_tip_item;
      RelativeLayout idConnectOneDeviceOnlineTipItem = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceOnlineTipItem == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_online_tips_swtich;
      ToggleButton idConnectOneDeviceOnlineTipsSwtich = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceOnlineTipsSwtich == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_parent_item;
      RelativeLayout idConnectOneDeviceParentItem = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceParentItem == null) {
        break missingId;
      }

      // The resource id keeps its capital Q while the Java field is idConnectOneDeviceQosItem, so
      // searches for one spelling will miss the other.
      id = R.id.id_connect_one_device_Qos_item;
      RelativeLayout idConnectOneDeviceQosItem = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceQosItem == null) {
        break missingId;
      }

      id = R.id.id_device_one_limit_rate_display;
      TextView idDeviceOneLimitRateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceOneLimitRateDisplay == null) {
        break missingId;
      }

      id = R.id.id_right_arrow_1;
      ImageView idRightArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (idRightArrow1 == null) {
        break missingId;
      }

      id = R.id.limit_speed_switch;
      ImageView limitSpeedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (limitSpeedSwitch == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.parent_control_state;
      TextView parentControlState = ViewBindings.findChildViewById(rootView, id);
      if (parentControlState == null) {
        break missingId;
      }

      id = R.id.pc_title;
      TextView pcTitle = ViewBindings.findChildViewById(rootView, id);
      if (pcTitle == null) {
        break missingId;
      }

      id = R.id.speed_limit_state;
      TextView speedLimitState = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitState == null) {
        break missingId;
      }

      id = R.id.speed_title;
      TextView speedTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedTitle == null) {
        break missingId;
      }

      // Many adjacent arguments share the RelativeLayout or TextView type, so a swapped order
      // would still compile. The order must track the constructor parameters exactly.
      return new FragmentConnectOneDeviceBottomBinding((LinearLayout) rootView,
          idConnectOneDeviceAddBlackListItem, idConnectOneDeviceInternetInfoItem,
          idConnectOneDeviceModifyAliasItem, idConnectOneDeviceOnlineTipItem,
          idConnectOneDeviceOnlineTipsSwtich, idConnectOneDeviceParentItem,
          idConnectOneDeviceQosItem, idDeviceOneLimitRateDisplay, idRightArrow1, limitSpeedSwitch,
          linearLayout, parentControlState, pcTitle, speedLimitState, speedTitle);
    }
    // For example, if speed_title is the only missing view, every earlier lookup passes and the
    // message ends in <package>:id/speed_title. Only the first missing id in lookup order is ever
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
