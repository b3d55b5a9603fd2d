/*
 * Binds the device-info layout to twenty-two typed child views plus a toolbar binding for the
 * header include. Screen code reads and updates rows such as alias, family, speed limit and
 * up/down rate through these fields instead of ID lookups. inflate turns the layout resource into
 * a view tree and passes it to bind; bind may also be called on its own for a tree inflated
 * elsewhere. bind checks each required ID in the order of the fields, which is alphabetical by ID,
 * and stops at the first one absent. Otherwise it passes all references to the private constructor
 * in that same order.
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

/**
 * Each field is assigned once in the constructor and never changed afterwards; every one points
 * into the tree rooted at rootView.
 */
public final class EmActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ToggleButton, and bind's generic lookup casts to this type. A different widget at
   * concern_switch therefore fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ToggleButton concernSwitch;

  @NonNull
  public final RelativeLayout deviceAliasLayout;

  @NonNull
  public final LinearLayout deviceDetailsLayout;

  @NonNull
  public final RelativeLayout deviceFamilyLayout;

  @NonNull
  public final LinearLayout deviceRouterLayout;

  @NonNull
  public final RelativeLayout deviceSpecialConcernLayout;

  @NonNull
  public final TextView deviceSpecialConcernTxContent;

  @NonNull
  public final TextView deviceSpecialConcernTxTitle;

  @NonNull
  public final RelativeLayout deviceSpeedLimitLayout;

  /**
   * Unlike the other fields, this holds a binding built from the header include, not a View.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivAliasNext;

  @NonNull
  public final ImageView ivDeviceProduct;

  @NonNull
  public final ImageView ivFamilyNext;

  /**
   * Typed as ImageView, unlike concernSwitch, so it has no checked state of its own, and this
   * class does not track one either.
   */
  @NonNull
  public final ImageView limitSpeedSwitch;

  /**
   * Typed as a plain View, so callers get only base View methods without a cast.
   */
  @NonNull
  public final View routerDivider;

  @NonNull
  public final TextView tvAddBlack;

  @NonNull
  public final TextView tvDeviceAlias;

  @NonNull
  public final TextView tvDeviceDownRate;

  @NonNull
  public final TextView tvDeviceFamily;

  @NonNull
  public final TextView tvDeviceOtherName;

  @NonNull
  public final TextView tvDeviceSpeedLimit;

  @NonNull
  public final TextView tvDeviceUpRate;

  @NonNull
  public final TextView tvGroup;

  /**
   * Private, so instances exist only through bind, which ensures every argument is non-null. The
   * parameter order must match the call in bind exactly: several adjacent parameters share a type,
   * so a swap would still compile.
   */
  private EmActivityDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton concernSwitch, @NonNull RelativeLayout deviceAliasLayout,
      @NonNull LinearLayout deviceDetailsLayout, @NonNull RelativeLayout deviceFamilyLayout,
      @NonNull LinearLayout deviceRouterLayout,
      @NonNull RelativeLayout deviceSpecialConcernLayout,
      @NonNull TextView deviceSpecialConcernTxContent,
      @NonNull TextView deviceSpecialConcernTxTitle,
      @NonNull RelativeLayout deviceSpeedLimitLayout, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ImageView ivAliasNext, @NonNull ImageView ivDeviceProduct,
      @NonNull ImageView ivFamilyNext, @NonNull ImageView limitSpeedSwitch,
      @NonNull View routerDivider, @NonNull TextView tvAddBlack, @NonNull TextView tvDeviceAlias,
      @NonNull TextView tvDeviceDownRate, @NonNull TextView tvDeviceFamily,
      @NonNull TextView tvDeviceOtherName, @NonNull TextView tvDeviceSpeedLimit,
      @NonNull TextView tvDeviceUpRate, @NonNull TextView tvGroup) {
    this.rootView = rootView;
    this.concernSwitch = concernSwitch;
    this.deviceAliasLayout = deviceAliasLayout;
    this.deviceDetailsLayout = deviceDetailsLayout;
    this.deviceFamilyLayout = deviceFamilyLayout;
    this.deviceRouterLayout = deviceRouterLayout;
    this.deviceSpecialConcernLayout = deviceSpecialConcernLayout;
    this.deviceSpecialConcernTxContent = deviceSpecialConcernTxContent;
    this.deviceSpecialConcernTxTitle = deviceSpecialConcernTxTitle;
    this.deviceSpeedLimitLayout = deviceSpeedLimitLayout;
    this.header = header;
    this.ivAliasNext = ivAliasNext;
    this.ivDeviceProduct = ivDeviceProduct;
    this.ivFamilyNext = ivFamilyNext;
    this.limitSpeedSwitch = limitSpeedSwitch;
    this.routerDivider = routerDivider;
    this.tvAddBlack = tvAddBlack;
    this.tvDeviceAlias = tvDeviceAlias;
    this.tvDeviceDownRate = tvDeviceDownRate;
    this.tvDeviceFamily = tvDeviceFamily;
    this.tvDeviceOtherName = tvDeviceOtherName;
    this.tvDeviceSpeedLimit = tvDeviceSpeedLimit;
    this.tvDeviceUpRate = tvDeviceUpRate;
    this.tvGroup = tvGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the detached case: with no parent and no attach, the caller decides where to
    // add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added explicitly, so the parent serves only for
    // layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.em_activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the exception can name the missing view.
    int id;
    missingId: {
      // Each break leaves the labelled block straight for the shared throw below, skipping every
      // later lookup and the constructor call.
      id = R.id.concern_switch;
      ToggleButton concernSwitch = ViewBindings.findChildViewById(rootView, id);
      if (concernSwitch == null) {
        break missingId;
      }

      id = R.id.device_alias_layout;
      RelativeLayout deviceAliasLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceAliasLayout == null) {
        break missingId;
      }

      id = R.id.device_details_layout;
      LinearLayout deviceDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailsLayout == null) {
        break missingId;
      }

      id = R.id.device_family_layout;
      RelativeLayout deviceFamilyLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceFamilyLayout == null) {
        break missingId;
      }

      id = R.id.device_router_layout;
      LinearLayout deviceRouterLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceRouterLayout == null) {
        break missingId;
      }

      id = R.id.device_special_concern_layout;
      RelativeLayout deviceSpecialConcernLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceSpecialConcernLayout == null) {
        break missingId;
      }

      id = R.id.device_special_concern_tx_content;
      TextView deviceSpecialConcernTxContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceSpecialConcernTxContent == null) {
        break missingId;
      }

      id = R.id.device_special_concern_tx_title;
      TextView deviceSpecialConcernTxTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceSpecialConcernTxTitle == null) {
        break missingId;
      }

      id = R.id.device_speed_limit_layout;
      RelativeLayout deviceSpeedLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceSpeedLimitLayout == null) {
        break missingId;
      }

      // header is found as a generic View because it is the root of an include. It is null-checked
      // before being wrapped, so the toolbar binding only ever receives a real view.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.iv_alias_next;
      ImageView ivAliasNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAliasNext == null) {
        break missingId;
      }

      id = R.id.iv_device_product;
      ImageView ivDeviceProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceProduct == null) {
        break missingId;
      }

      id = R.id.iv_family_next;
      ImageView ivFamilyNext = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyNext == null) {
        break missingId;
      }

      // limit_speed_switch is read as ImageView, so if the layout puts a non-ImageView widget at
      // that ID the cast fails here even though the ID exists.
      id = R.id.limit_speed_switch;
      ImageView limitSpeedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (limitSpeedSwitch == null) {
        break missingId;
      }

      id = R.id.router_divider;
      View routerDivider = ViewBindings.findChildViewById(rootView, id);
      if (routerDivider == null) {
        break missingId;
      }

      id = R.id.tv_add_black;
      TextView tvAddBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBlack == null) {
        break missingId;
      }

      id = R.id.tv_device_alias;
      TextView tvDeviceAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAlias == null) {
        break missingId;
      }

      id = R.id.tv_device_down_rate;
      TextView tvDeviceDownRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDownRate == null) {
        break missingId;
      }

      id = R.id.tv_device_family;
      TextView tvDeviceFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFamily == null) {
        break missingId;
      }

      id = R.id.tv_device_other_name;
      TextView tvDeviceOtherName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceOtherName == null) {
        break missingId;
      }

      id = R.id.tv_device_speed_limit;
      TextView tvDeviceSpeedLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpeedLimit == null) {
        break missingId;
      }

      id = R.id.tv_device_up_rate;
      TextView tvDeviceUpRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceUpRate == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and binding_header goes in the header
      // slot, the tenth after the root.
      return new EmActivityDeviceInfoBinding((LinearLayout) rootView, concernSwitch,
          deviceAliasLayout, deviceDetailsLayout, deviceFamilyLayout, deviceRouterLayout,
          deviceSpecialConcernLayout, deviceSpecialConcernTxContent, deviceSpecialConcernTxTitle,
          deviceSpeedLimitLayout, binding_header, ivAliasNext, ivDeviceProduct, ivFamilyNext,
          limitSpeedSwitch, routerDivider, tvAddBlack, tvDeviceAlias, tvDeviceDownRate,
          tvDeviceFamily, tvDeviceOtherName, tvDeviceSpeedLimit, tvDeviceUpRate, tvGroup);
    }
    // Reached only through a break. Example: if every view up to tv_device_other_name is present
    // but tv_device_speed_limit is not, id holds R.id.tv_device_speed_limit and the message ends
    // with id/tv_device_speed_limit; tv_device_up_rate and tv_group are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that catch other exception types
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
