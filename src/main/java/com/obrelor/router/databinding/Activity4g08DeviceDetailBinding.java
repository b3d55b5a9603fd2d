/*
 * Wraps the device-detail layout, whose root is a LinearLayoutCompat. It exposes one container, an
 * image-title include and eighteen text views whose ids cover 2.4G and 5G radio, IPv4, IPv6, IMEI,
 * MAC, version and time fields. inflate creates the tree and delegates to bind. bind performs
 * twenty lookups in declaration order and builds the holder only after all succeed, so callers
 * never get a partly filled instance.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class Activity4g08DeviceDetailBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view to LinearLayoutCompat, so a tree with another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The only plain container among the fields; it is typed as LinearLayoutCompat rather than as a
   * text view.
   */
  @NonNull
  public final LinearLayoutCompat layout5gInfo;

  /**
   * Binding for an included image-title layout; its children are reached through this nested
   * object, not as fields here.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView text24gBandWidth;

  @NonNull
  public final AppCompatTextView text24gChannel;

  @NonNull
  public final AppCompatTextView text24gMac;

  @NonNull
  public final AppCompatTextView text5gBandWidth;

  @NonNull
  public final AppCompatTextView text5gChannel;

  @NonNull
  public final AppCompatTextView text5gMac;

  @NonNull
  public final AppCompatTextView textHardwareVersion;

  @NonNull
  public final AppCompatTextView textImei;

  /**
   * The IMEI label and its value are separate views, each looked up by its own id and each
   * required.
   */
  @NonNull
  public final AppCompatTextView textImeiLabel;

  @NonNull
  public final AppCompatTextView textIpv4Address;

  @NonNull
  public final AppCompatTextView textIpv4Mask;

  @NonNull
  public final AppCompatTextView textIpv4MaskLabel;

  @NonNull
  public final AppCompatTextView textIpv6Address;

  @NonNull
  public final AppCompatTextView textIpv6Mask;

  @NonNull
  public final AppCompatTextView textIpv6MaskLabel;

  @NonNull
  public final AppCompatTextView textLanMac;

  @NonNull
  public final AppCompatTextView textSoftVersion;

  @NonNull
  public final AppCompatTextView textSystemTime;

  /**
   * Private. Twenty-one references are stored exactly as bind supplies them, root first.
   */
  private Activity4g08DeviceDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layout5gInfo, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView text24gBandWidth, @NonNull AppCompatTextView text24gChannel,
      @NonNull AppCompatTextView text24gMac, @NonNull AppCompatTextView text5gBandWidth,
      @NonNull AppCompatTextView text5gChannel, @NonNull AppCompatTextView text5gMac,
      @NonNull AppCompatTextView textHardwareVersion, @NonNull AppCompatTextView textImei,
      @NonNull AppCompatTextView textImeiLabel, @NonNull AppCompatTextView textIpv4Address,
      @NonNull AppCompatTextView textIpv4Mask, @NonNull AppCompatTextView textIpv4MaskLabel,
      @NonNull AppCompatTextView textIpv6Address, @NonNull AppCompatTextView textIpv6Mask,
      @NonNull AppCompatTextView textIpv6MaskLabel, @NonNull AppCompatTextView textLanMac,
      @NonNull AppCompatTextView textSoftVersion, @NonNull AppCompatTextView textSystemTime) {
    this.rootView = rootView;
    this.layout5gInfo = layout5gInfo;
    this.pageTitle = pageTitle;
    this.text24gBandWidth = text24gBandWidth;
    this.text24gChannel = text24gChannel;
    this.text24gMac = text24gMac;
    this.text5gBandWidth = text5gBandWidth;
    this.text5gChannel = text5gChannel;
    this.text5gMac = text5gMac;
    this.textHardwareVersion = textHardwareVersion;
    this.textImei = textImei;
    this.textImeiLabel = textImeiLabel;
    this.textIpv4Address = textIpv4Address;
    this.textIpv4Mask = textIpv4Mask;
    this.textIpv4MaskLabel = textIpv4MaskLabel;
    this.textIpv6Address = textIpv6Address;
    this.textIpv6Mask = textIpv6Mask;
    this.textIpv6MaskLabel = textIpv6MaskLabel;
    this.textLanMac = textLanMac;
    this.textSoftVersion = textSoftVersion;
    this.textSystemTime = textSystemTime;
  }

  /**
   * The return type is narrowed to LinearLayoutCompat, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4g08DeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root element's layout attributes go unused and
    // the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4g08DeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. If attachToParent is true, addView attaches the root, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_4g08_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only ids and view types matter here. A view with the right id but a different class fails with
   * ClassCastException at the typed assignment, not with the missing-view error.
   */
  @NonNull
  public static Activity4g08DeviceDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // All twenty lookups share this block. The first null result ends it through break, and
    // control reaches the throw after it.
    missingId: {
      id = R.id.layout_5g_info;
      LinearLayoutCompat layout5gInfo = ViewBindings.findChildViewById(rootView, id);
      if (layout5gInfo == null) {
        break missingId;
      }

      // Found as a plain View because this id marks an include. The include's binding is created
      // right after and may itself throw if its children are missing.
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      // The 2.4G and 5G groups each check band width, channel and MAC in that order, so a gap in
      // either group is reported at its first missing field.
      id = R.id.text_24g_band_width;
      AppCompatTextView text24gBandWidth = ViewBindings.findChildViewById(rootView, id);
      if (text24gBandWidth == null) {
        break missingId;
      }

      id = R.id.text_24g_channel;
      AppCompatTextView text24gChannel = ViewBindings.findChildViewById(rootView, id);
      if (text24gChannel == null) {
        break missingId;
      }

      id = R.id.text_24g_mac;
      AppCompatTextView text24gMac = ViewBindings.findChildViewById(rootView, id);
      if (text24gMac == null) {
        break missingId;
      }

      id = R.id.text_5g_band_width;
      AppCompatTextView text5gBandWidth = ViewBindings.findChildViewById(rootView, id);
      if (text5gBandWidth == null) {
        break missingId;
      }

      id = R.id.text_5g_channel;
      AppCompatTextView text5gChannel = ViewBindings.findChildViewById(rootView, id);
      if (text5gChannel == null) {
        break missingId;
      }

      id = R.id.text_5g_mac;
      AppCompatTextView text5gMac = ViewBindings.findChildViewById(rootView, id);
      if (text5gMac == null) {
        break missingId;
      }

      id = R.id.text_hardware_version;
      AppCompatTextView textHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (textHardwareVersion == null) {
        break missingId;
      }

      // Example: a layout lacking text_imei but containing every view before it leaves id equal to
      // R.id.text_imei. The error names text_imei, and later lookups such as text_imei_label never
      // run.
      id = R.id.text_imei;
      AppCompatTextView textImei = ViewBindings.findChildViewById(rootView, id);
      if (textImei == null) {
        break missingId;
      }

      id = R.id.text_imei_label;
      AppCompatTextView textImeiLabel = ViewBindings.findChildViewById(rootView, id);
      if (textImeiLabel == null) {
        break missingId;
      }

      id = R.id.text_ipv4_address;
      AppCompatTextView textIpv4Address = ViewBindings.findChildViewById(rootView, id);
      if (textIpv4Address == null) {
        break missingId;
      }

      id = R.id.text_ipv4_mask;
      AppCompatTextView textIpv4Mask = ViewBindings.findChildViewById(rootView, id);
      if (textIpv4Mask == null) {
        break missingId;
      }

      id = R.id.text_ipv4_mask_label;
      AppCompatTextView textIpv4MaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (textIpv4MaskLabel == null) {
        break missingId;
      }

      id = R.id.text_ipv6_address;
      AppCompatTextView textIpv6Address = ViewBindings.findChildViewById(rootView, id);
      if (textIpv6Address == null) {
        break missingId;
      }

      id = R.id.text_ipv6_mask;
      AppCompatTextView textIpv6Mask = ViewBindings.findChildViewById(rootView, id);
      if (textIpv6Mask == null) {
        break missingId;
      }

      id = R.id.text_ipv6_mask_label;
      AppCompatTextView textIpv6MaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (textIpv6MaskLabel == null) {
        break missingId;
      }

      id = R.id.text_lan_mac;
      AppCompatTextView textLanMac = ViewBindings.findChildViewById(rootView, id);
      if (textLanMac == null) {
        break missingId;
      }

      id = R.id.text_soft_version;
      AppCompatTextView textSoftVersion = ViewBindings.findChildViewById(rootView, id);
      if (textSoftVersion == null) {
        break missingId;
      }

      // Final lookup; passing it means every field is non-null, matching the NonNull annotations
      // on the constructor.
      id = R.id.text_system_time;
      AppCompatTextView textSystemTime = ViewBindings.findChildViewById(rootView, id);
      if (textSystemTime == null) {
        break missingId;
      }

      // Building the holder here, inside the block, is the only success path; the cast fails if
      // the root is not a LinearLayoutCompat.
      return new Activity4g08DeviceDetailBinding((LinearLayoutCompat) rootView, layout5gInfo,
          binding_pageTitle, text24gBandWidth, text24gChannel, text24gMac, text5gBandWidth,
          text5gChannel, text5gMac, textHardwareVersion, textImei, textImeiLabel, textIpv4Address,
          textIpv4Mask, textIpv4MaskLabel, textIpv6Address, textIpv6Mask, textIpv6MaskLabel,
          textLanMac, textSoftVersion, textSystemTime);
    }
    // The message names the id through getResourceName, which instead throws
    // Resources.NotFoundException if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
