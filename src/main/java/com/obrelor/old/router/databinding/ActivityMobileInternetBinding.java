/*
 * Keeps typed references to the views of the mobile internet screen. These include two
 * ToggleButtons for mobile data and roaming, status and band text, option rows and a save header.
 * The static inflate methods build the tree from activity_mobile_internet and pass its root to
 * bind. bind finds each of the thirteen children by id in alphabetical id order and only then
 * calls the private constructor. If any child is absent, bind throws a NullPointerException whose
 * message names the first id not found, and no binding is returned.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.TouchLayout;

/**
 * Binding for res/layout/activity_mobile_internet.xml.
 */
public final class ActivityMobileInternetBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bandLayout;

  @NonNull
  public final Button btnInternetStatus;

  @NonNull
  public final ToggleButton dataRoamingSwitch;

  /**
   * Held as a LayoutHeaderSaveBinding rather than a View, so the header's children are reached
   * through this nested binding.
   */
  @NonNull
  public final LayoutHeaderSaveBinding header;

  /**
   * TouchLayout is a project view class, and bind casts the found view to it.
   */
  @NonNull
  public final TouchLayout internetSettingLayout;

  @NonNull
  public final LinearLayout internetStatusLayout;

  @NonNull
  public final LinearLayout mobileDataOptionLayout;

  @NonNull
  public final LinearLayout mobileDataProfileNameLayout;

  @NonNull
  public final ToggleButton mobileDataSwitch;

  @NonNull
  public final TextView tvBandInfo;

  @NonNull
  public final TextView tvInternetStatus;

  @NonNull
  public final TextView tvMobileDataOption;

  @NonNull
  public final TextView tvMobileDataProfile;

  /**
   * Called only from bind, once every one of the thirteen lookups has returned non-null.
   */
  private ActivityMobileInternetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bandLayout,
      @NonNull Button btnInternetStatus, @NonNull ToggleButton dataRoamingSwitch,
      @NonNull LayoutHeaderSaveBinding header,
      @NonNull TouchLayout internetSettingLayout, @NonNull LinearLayout internetStatusLayout,
      @NonNull LinearLayout mobileDataOptionLayout,
      @NonNull LinearLayout mobileDataProfileNameLayout, @NonNull ToggleButton mobileDataSwitch,
      @NonNull TextView tvBandInfo, @NonNull TextView tvInternetStatus,
      @NonNull TextView tvMobileDataOption, @NonNull TextView tvMobileDataProfile) {
    this.rootView = rootView;
    this.bandLayout = bandLayout;
    this.btnInternetStatus = btnInternetStatus;
    this.dataRoamingSwitch = dataRoamingSwitch;
    this.header = header;
    this.internetSettingLayout = internetSettingLayout;
    this.internetStatusLayout = internetStatusLayout;
    this.mobileDataOptionLayout = mobileDataOptionLayout;
    this.mobileDataProfileNameLayout = mobileDataProfileNameLayout;
    this.mobileDataSwitch = mobileDataSwitch;
    this.tvBandInfo = tvBandInfo;
    this.tvInternetStatus = tvInternetStatus;
    this.tvMobileDataOption = tvMobileDataOption;
    this.tvMobileDataProfile = tvMobileDataProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root itself rather than the
    // parent. When attaching is requested, the root is added below, and the parent then must not
    // be null.
    View root = inflater.inflate(R.layout.activity_mobile_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileInternetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path with id still
    // set to the id whose lookup failed.
    missingId: {
      id = R.id.band_layout;
      LinearLayout bandLayout = ViewBindings.findChildViewById(rootView, id);
      if (bandLayout == null) {
        break missingId;
      }

      id = R.id.btn_internet_status;
      // findChildViewById returns null when no descendant has the id. A view that has the id but
      // is of another class fails the implicit cast with ClassCastException instead of reaching
      // the error path.
      Button btnInternetStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnInternetStatus == null) {
        break missingId;
      }

      id = R.id.data_roaming_switch;
      ToggleButton dataRoamingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dataRoamingSwitch == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped right after its null check, before the remaining lookups run.
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

      id = R.id.internet_setting_layout;
      TouchLayout internetSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetSettingLayout == null) {
        break missingId;
      }

      id = R.id.internet_status_layout;
      LinearLayout internetStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetStatusLayout == null) {
        break missingId;
      }

      id = R.id.mobile_data_option_layout;
      LinearLayout mobileDataOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataOptionLayout == null) {
        break missingId;
      }

      id = R.id.mobile_data_profile_name_layout;
      LinearLayout mobileDataProfileNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataProfileNameLayout == null) {
        break missingId;
      }

      id = R.id.mobile_data_switch;
      ToggleButton mobileDataSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataSwitch == null) {
        break missingId;
      }

      id = R.id.tv_band_info;
      TextView tvBandInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBandInfo == null) {
        break missingId;
      }

      id = R.id.tv_internet_status;
      TextView tvInternetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetStatus == null) {
        break missingId;
      }

      id = R.id.tv_mobile_data_option;
      TextView tvMobileDataOption = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileDataOption == null) {
        break missingId;
      }

      id = R.id.tv_mobile_data_profile;
      TextView tvMobileDataProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileDataProfile == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityMobileInternetBinding((LinearLayout) rootView, bandLayout,
          btnInternetStatus, dataRoamingSwitch, binding_header, internetSettingLayout,
          internetStatusLayout, mobileDataOptionLayout, mobileDataProfileNameLayout,
          mobileDataSwitch, tvBandInfo, tvInternetStatus, tvMobileDataOption, tvMobileDataProfile);
    }
    // Example: with tv_band_info missing, the nine earlier lookups succeed and the break leaves id
    // at R.id.tv_band_info. The message then ends in a resource name of the form
    // package:id/tv_band_info, and the last three views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
