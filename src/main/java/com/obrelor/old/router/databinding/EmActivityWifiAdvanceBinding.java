/*
 * Wraps the em_activity_wifi_advance layout, giving typed access to its 24g, 5g and 6g groups of
 * layouts and texts, the hide switch, the psc views, tvMx12Tip and the toolbar under R.id.header.
 * inflate builds the view tree and hands its root to bind. bind looks up thirty-one required child
 * ids in field order and binds the header view through EmCustomToolbarLayoutBinding. Only after
 * that does it call the private constructor. A caller gets either an instance with every field
 * non-null, or a NullPointerException naming the first id not found.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_wifi_advance.xml.
 */
public final class EmActivityWifiAdvanceBinding implements ViewBinding {
  /**
   * Private and typed LinearLayout because bind casts its argument to LinearLayout. That cast runs
   * last, so a root of another class fails with ClassCastException only after every child lookup
   * has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three advance layouts, like every trio below suffixed 24g, 5g and 6g, are separate
   * required ids. A layout lacking any one of them makes bind throw, so each suffix needs its own
   * view in the layout.
   */
  @NonNull
  public final LinearLayout advance24gLayout;

  @NonNull
  public final LinearLayout advance5gLayout;

  @NonNull
  public final LinearLayout advance6gLayout;

  /**
   * Typed as plain View, so bind accepts any view class found under divider_24g and
   * divider_24g_5g; no narrowing cast can fail for these two.
   */
  @NonNull
  public final View divider24g;

  @NonNull
  public final View divider24g5g;

  /**
   * A nested binding, not a view. bind first requires a view under R.id.header, then stores what
   * EmCustomToolbarLayoutBinding.bind returns for it.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  /**
   * Unlike the plain View fields, this type is enforced: bind's assignment casts the found view to
   * ToggleButton.
   */
  @NonNull
  public final ToggleButton hideSwitch;

  @NonNull
  public final ImageView ivPscChecked;

  @NonNull
  public final View linePsc;

  @NonNull
  public final LinearLayout linearPsc;

  @NonNull
  public final LinearLayout llHideWifi;

  @NonNull
  public final TextView tvBand24g;

  @NonNull
  public final TextView tvBand5g;

  @NonNull
  public final TextView tvBand6g;

  @NonNull
  public final TextView tvChannel24g;

  @NonNull
  public final TextView tvChannel5g;

  @NonNull
  public final TextView tvChannel6g;

  @NonNull
  public final TextView tvMx12Tip;

  @NonNull
  public final TextView tvNetMode24g;

  @NonNull
  public final TextView tvNetMode5g;

  @NonNull
  public final TextView tvNetMode6g;

  @NonNull
  public final TextView tvPscTips;

  @NonNull
  public final LinearLayout wifiBandLayout24g;

  @NonNull
  public final LinearLayout wifiBandLayout5g;

  @NonNull
  public final LinearLayout wifiBandLayout6g;

  @NonNull
  public final LinearLayout wifiChannelLayout24g;

  @NonNull
  public final LinearLayout wifiChannelLayout5g;

  @NonNull
  public final LinearLayout wifiChannelLayout6g;

  @NonNull
  public final LinearLayout wifiNetModeLayout24g;

  @NonNull
  public final LinearLayout wifiNetModeLayout5g;

  @NonNull
  public final LinearLayout wifiNetModeLayout6g;

  /**
   * Private, so instances come only from bind after every lookup succeeds. Many parameters share a
   * type: fifteen LinearLayouts counting rootView, eleven TextViews and three plain Views. A
   * swapped argument in bind's call would still compile and silently put a view in the wrong
   * field, so the argument order there must match this list.
   */
  private EmActivityWifiAdvanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout advance24gLayout, @NonNull LinearLayout advance5gLayout,
      @NonNull LinearLayout advance6gLayout, @NonNull View divider24g,
      @NonNull View divider24g5g, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ToggleButton hideSwitch,
      @NonNull ImageView ivPscChecked, @NonNull View linePsc, @NonNull LinearLayout linearPsc,
      @NonNull LinearLayout llHideWifi, @NonNull TextView tvBand24g, @NonNull TextView tvBand5g,
      @NonNull TextView tvBand6g, @NonNull TextView tvChannel24g,
      @NonNull TextView tvChannel5g, @NonNull TextView tvChannel6g, @NonNull TextView tvMx12Tip,
      @NonNull TextView tvNetMode24g, @NonNull TextView tvNetMode5g, @NonNull TextView tvNetMode6g,
      @NonNull TextView tvPscTips,
      @NonNull LinearLayout wifiBandLayout24g, @NonNull LinearLayout wifiBandLayout5g,
      @NonNull LinearLayout wifiBandLayout6g, @NonNull LinearLayout wifiChannelLayout24g,
      @NonNull LinearLayout wifiChannelLayout5g, @NonNull LinearLayout wifiChannelLayout6g,
      @NonNull LinearLayout wifiNetModeLayout24g, @NonNull LinearLayout wifiNetModeLayout5g,
      @NonNull LinearLayout wifiNetModeLayout6g) {
    this.rootView = rootView;
    this.advance24gLayout = advance24gLayout;
    this.advance5gLayout = advance5gLayout;
    this.advance6gLayout = advance6gLayout;
    this.divider24g = divider24g;
    this.divider24g5g = divider24g5g;
    this.header = header;
    this.hideSwitch = hideSwitch;
    this.ivPscChecked = ivPscChecked;
    this.linePsc = linePsc;
    this.linearPsc = linearPsc;
    this.llHideWifi = llHideWifi;
    this.tvBand24g = tvBand24g;
    this.tvBand5g = tvBand5g;
    this.tvBand6g = tvBand6g;
    this.tvChannel24g = tvChannel24g;
    this.tvChannel5g = tvChannel5g;
    this.tvChannel6g = tvChannel6g;
    this.tvMx12Tip = tvMx12Tip;
    this.tvNetMode24g = tvNetMode24g;
    this.tvNetMode5g = tvNetMode5g;
    this.tvNetMode6g = tvNetMode6g;
    this.tvPscTips = tvPscTips;
    this.wifiBandLayout24g = wifiBandLayout24g;
    this.wifiBandLayout5g = wifiBandLayout5g;
    this.wifiBandLayout6g = wifiBandLayout6g;
    this.wifiChannelLayout24g = wifiChannelLayout24g;
    this.wifiChannelLayout5g = wifiChannelLayout5g;
    this.wifiChannelLayout6g = wifiChannelLayout6g;
    this.wifiNetModeLayout24g = wifiNetModeLayout24g;
    this.wifiNetModeLayout5g = wifiNetModeLayout5g;
    this.wifiNetModeLayout6g = wifiNetModeLayout6g;
  }

  /**
   * Returns the same root bind received, typed LinearLayout because bind cast it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's own layout_ attributes are not turned into layout params, and
   * the returned root has no parent.
   */
  @NonNull
  public static EmActivityWifiAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityWifiAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when the caller asks to attach. The parent is used only to
    // build layout params, and the attach happens on the next step. With attachToParent true, a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.em_activity_wifi_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached. If an id is missing, the exception comes
    // after addView has already placed the view in parent.
    return bind(root);
  }

  @NonNull
  public static EmActivityWifiAdvanceBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block with id still set to the id just tried.
    // The statements after the block use that id for the error. The String below reuses the
    // label's name without conflict, because labels and variables are separate namespaces.
    missingId: {
      id = R.id.advance_24g_layout;
      LinearLayout advance24gLayout = ViewBindings.findChildViewById(rootView, id);
      if (advance24gLayout == null) {
        break missingId;
      }

      id = R.id.advance_5g_layout;
      LinearLayout advance5gLayout = ViewBindings.findChildViewById(rootView, id);
      if (advance5gLayout == null) {
        break missingId;
      }

      // If advance_24g_layout and advance_5g_layout are found but this one is not, the break
      // leaves id equal to R.id.advance_6g_layout. The exception text then ends with
      // id/advance_6g_layout, and the remaining twenty-eight ids go unchecked.
      id = R.id.advance_6g_layout;
      LinearLayout advance6gLayout = ViewBindings.findChildViewById(rootView, id);
      if (advance6gLayout == null) {
        break missingId;
      }

      id = R.id.divider_24g;
      View divider24g = ViewBindings.findChildViewById(rootView, id);
      if (divider24g == null) {
        break missingId;
      }

      id = R.id.divider_24g_5g;
      View divider24g5g = ViewBindings.findChildViewById(rootView, id);
      if (divider24g5g == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View first, so its absence is reported like any other missing id. Any
      // exception from EmCustomToolbarLayoutBinding.bind on the next line propagates before the
      // twenty-five later lookups run.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.hide_switch;
      // findChildViewById returns the type the variable asks for, so this assignment casts. If
      // hide_switch names a view that is not a ToggleButton, bind throws ClassCastException here
      // instead of the missing-id NullPointerException.
      ToggleButton hideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideSwitch == null) {
        break missingId;
      }

      id = R.id.iv_psc_checked;
      ImageView ivPscChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivPscChecked == null) {
        break missingId;
      }

      id = R.id.line_psc;
      View linePsc = ViewBindings.findChildViewById(rootView, id);
      if (linePsc == null) {
        break missingId;
      }

      id = R.id.linear_psc;
      LinearLayout linearPsc = ViewBindings.findChildViewById(rootView, id);
      if (linearPsc == null) {
        break missingId;
      }

      id = R.id.ll_hide_wifi;
      LinearLayout llHideWifi = ViewBindings.findChildViewById(rootView, id);
      if (llHideWifi == null) {
        break missingId;
      }

      id = R.id.tv_band_24g;
      TextView tvBand24g = ViewBindings.findChildViewById(rootView, id);
      if (tvBand24g == null) {
        break missingId;
      }

      id = R.id.tv_band_5g;
      TextView tvBand5g = ViewBindings.findChildViewById(rootView, id);
      if (tvBand5g == null) {
        break missingId;
      }

      id = R.id.tv_band_6g;
      TextView tvBand6g = ViewBindings.findChildViewById(rootView, id);
      if (tvBand6g == null) {
        break missingId;
      }

      id = R.id.tv_channel_24g;
      TextView tvChannel24g = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel24g == null) {
        break missingId;
      }

      id = R.id.tv_channel_5g;
      TextView tvChannel5g = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel5g == null) {
        break missingId;
      }

      id = R.id.tv_channel_6g;
      TextView tvChannel6g = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel6g == null) {
        break missingId;
      }

      id = R.id.tv_mx12_tip;
      TextView tvMx12Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvMx12Tip == null) {
        break missingId;
      }

      id = R.id.tv_net_mode_24g;
      TextView tvNetMode24g = ViewBindings.findChildViewById(rootView, id);
      if (tvNetMode24g == null) {
        break missingId;
      }

      id = R.id.tv_net_mode_5g;
      TextView tvNetMode5g = ViewBindings.findChildViewById(rootView, id);
      if (tvNetMode5g == null) {
        break missingId;
      }

      id = R.id.tv_net_mode_6g;
      TextView tvNetMode6g = ViewBindings.findChildViewById(rootView, id);
      if (tvNetMode6g == null) {
        break missingId;
      }

      id = R.id.tv_psc_tips;
      TextView tvPscTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPscTips == null) {
        break missingId;
      }

      id = R.id.wifi_band_layout_24g;
      LinearLayout wifiBandLayout24g = ViewBindings.findChildViewById(rootView, id);
      if (wifiBandLayout24g == null) {
        break missingId;
      }

      id = R.id.wifi_band_layout_5g;
      LinearLayout wifiBandLayout5g = ViewBindings.findChildViewById(rootView, id);
      if (wifiBandLayout5g == null) {
        break missingId;
      }

      id = R.id.wifi_band_layout_6g;
      LinearLayout wifiBandLayout6g = ViewBindings.findChildViewById(rootView, id);
      if (wifiBandLayout6g == null) {
        break missingId;
      }

      id = R.id.wifi_channel_layout_24g;
      LinearLayout wifiChannelLayout24g = ViewBindings.findChildViewById(rootView, id);
      if (wifiChannelLayout24g == null) {
        break missingId;
      }

      id = R.id.wifi_channel_layout_5g;
      LinearLayout wifiChannelLayout5g = ViewBindings.findChildViewById(rootView, id);
      if (wifiChannelLayout5g == null) {
        break missingId;
      }

      id = R.id.wifi_channel_layout_6g;
      LinearLayout wifiChannelLayout6g = ViewBindings.findChildViewById(rootView, id);
      if (wifiChannelLayout6g == null) {
        break missingId;
      }

      id = R.id.wifi_net_mode_layout_24g;
      LinearLayout wifiNetModeLayout24g = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetModeLayout24g == null) {
        break missingId;
      }

      id = R.id.wifi_net_mode_layout_5g;
      LinearLayout wifiNetModeLayout5g = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetModeLayout5g == null) {
        break missingId;
      }

      id = R.id.wifi_net_mode_layout_6g;
      LinearLayout wifiNetModeLayout6g = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetModeLayout6g == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null and the header binding was
      // built. The cast of rootView to LinearLayout happens here, as the final step.
      return new EmActivityWifiAdvanceBinding((LinearLayout) rootView, advance24gLayout,
          advance5gLayout, advance6gLayout, divider24g, divider24g5g, binding_header,
          hideSwitch, ivPscChecked, linePsc, linearPsc, llHideWifi, tvBand24g, tvBand5g,
          tvBand6g, tvChannel24g, tvChannel5g, tvChannel6g, tvMx12Tip, tvNetMode24g,
          tvNetMode5g, tvNetMode6g, tvPscTips, wifiBandLayout24g, wifiBandLayout5g,
          wifiBandLayout6g, wifiChannelLayout24g, wifiChannelLayout5g, wifiChannelLayout6g,
          wifiNetModeLayout24g, wifiNetModeLayout5g, wifiNetModeLayout6g);
    }
    // id still holds the id whose lookup broke out. getResourceName turns it into a readable
    // resource name for the message. The failure is thrown as NullPointerException, so callers
    // that catch it must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
