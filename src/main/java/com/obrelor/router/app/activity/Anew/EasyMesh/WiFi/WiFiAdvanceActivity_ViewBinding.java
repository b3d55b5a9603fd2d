/*
 * Connects a WiFiAdvanceActivity to the views of its layout and later disconnects them. The
 * constructor looks up each view by resource id under a root view and writes it into the matching
 * activity field. unbind clears the same fields in the same order and forgets the activity. The
 * binding holds the activity only between these two calls, so unbind can succeed once per binding,
 * and the activity's view fields are usable only after construction and before unbind.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.WiFi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class WiFiAdvanceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; null is the sign that the bindings have
   * already been cleared.
   */
  private WiFiAdvanceActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the lookups below fail.
   */
  public WiFiAdvanceActivity_ViewBinding(WiFiAdvanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source by id and throws an exception quoting the given field text if the
   * view is absent, or, for typed lookups, if it has a different class. One failure stops binding,
   * and the fields assigned before it keep their views.
   */
  public WiFiAdvanceActivity_ViewBinding(WiFiAdvanceActivity target, View source) {
    this.target = target;

    target.mIvGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvGrayBack'", ImageView.class);
    // Field names need not match ids: mTvTitle is read from tv_title_name, and mPSCLayout6G below
    // is read from linear_psc.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.tvMx12Tip = Utils.findRequiredViewAsType(source, R.id.tv_mx12_tip, "field 'tvMx12Tip'", TextView.class);
    target.mHideSwitch = Utils.findRequiredViewAsType(source, R.id.hide_switch, "field 'mHideSwitch'", ToggleButton.class);
    target.mAdvanceLayout24G = Utils.findRequiredViewAsType(source, R.id.advance_24g_layout, "field 'mAdvanceLayout24G'", LinearLayout.class);
    target.mChannelLayout24G = Utils.findRequiredViewAsType(source, R.id.wifi_channel_layout_24g, "field 'mChannelLayout24G'", LinearLayout.class);
    target.mTvChannel24G = Utils.findRequiredViewAsType(source, R.id.tv_channel_24g, "field 'mTvChannel24G'", TextView.class);
    target.mNetModeLayout24G = Utils.findRequiredViewAsType(source, R.id.wifi_net_mode_layout_24g, "field 'mNetModeLayout24G'", LinearLayout.class);
    target.mTvNetMode24G = Utils.findRequiredViewAsType(source, R.id.tv_net_mode_24g, "field 'mTvNetMode24G'", TextView.class);
    target.mBandLayout24G = Utils.findRequiredViewAsType(source, R.id.wifi_band_layout_24g, "field 'mBandLayout24G'", LinearLayout.class);
    target.mTvBand24G = Utils.findRequiredViewAsType(source, R.id.tv_band_24g, "field 'mTvBand24G'", TextView.class);
    // findRequiredView returns a plain View with no class check, so the two dividers here and
    // mLinePSC below accept any view type in the layout.
    target.mDivider24G = Utils.findRequiredView(source, R.id.divider_24g, "field 'mDivider24G'");
    target.mDivider24_5G = Utils.findRequiredView(source, R.id.divider_24g_5g, "field 'mDivider24_5G'");
    target.mAdvanceLayout5G = Utils.findRequiredViewAsType(source, R.id.advance_5g_layout, "field 'mAdvanceLayout5G'", LinearLayout.class);
    target.mChannelLayout5G = Utils.findRequiredViewAsType(source, R.id.wifi_channel_layout_5g, "field 'mChannelLayout5G'", LinearLayout.class);
    target.mTvChannel5G = Utils.findRequiredViewAsType(source, R.id.tv_channel_5g, "field 'mTvChannel5G'", TextView.class);
    target.mNetModeLayout5G = Utils.findRequiredViewAsType(source, R.id.wifi_net_mode_layout_5g, "field 'mNetModeLayout5G'", LinearLayout.class);
    target.mTvNetMode5G = Utils.findRequiredViewAsType(source, R.id.tv_net_mode_5g, "field 'mTvNetMode5G'", TextView.class);
    target.mBandLayout5G = Utils.findRequiredViewAsType(source, R.id.wifi_band_layout_5g, "field 'mBandLayout5G'", LinearLayout.class);
    target.mTvBand5G = Utils.findRequiredViewAsType(source, R.id.tv_band_5g, "field 'mTvBand5G'", TextView.class);
    // The 2.4G, 5G and 6G groups are all looked up unconditionally, so the layout must contain
    // every id of all three groups; a single missing 6G view fails the whole binding.
    target.mAdvanceLayout6G = Utils.findRequiredViewAsType(source, R.id.advance_6g_layout, "field 'mAdvanceLayout6G'", LinearLayout.class);
    target.mChannelLayout6G = Utils.findRequiredViewAsType(source, R.id.wifi_channel_layout_6g, "field 'mChannelLayout6G'", LinearLayout.class);
    target.mTvChannel6G = Utils.findRequiredViewAsType(source, R.id.tv_channel_6g, "field 'mTvChannel6G'", TextView.class);
    target.mNetModeLayout6G = Utils.findRequiredViewAsType(source, R.id.wifi_net_mode_layout_6g, "field 'mNetModeLayout6G'", LinearLayout.class);
    target.mTvNetMode6G = Utils.findRequiredViewAsType(source, R.id.tv_net_mode_6g, "field 'mTvNetMode6G'", TextView.class);
    target.mBandLayout6G = Utils.findRequiredViewAsType(source, R.id.wifi_band_layout_6g, "field 'mBandLayout6G'", LinearLayout.class);
    target.mTvBand6G = Utils.findRequiredViewAsType(source, R.id.tv_band_6g, "field 'mTvBand6G'", TextView.class);
    target.mPSCLayout6G = Utils.findRequiredViewAsType(source, R.id.linear_psc, "field 'mPSCLayout6G'", LinearLayout.class);
    target.mIvPSCChecked = Utils.findRequiredViewAsType(source, R.id.iv_psc_checked, "field 'mIvPSCChecked'", ImageView.class);
    target.mLinePSC = Utils.findRequiredView(source, R.id.line_psc, "field 'mLinePSC'");
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    target.mLlHideWifi = Utils.findRequiredViewAsType(source, R.id.ll_hide_wifi, "field 'mLlHideWifi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field first means any later unbind call finds
    // null and throws instead of clearing the fields again.
    WiFiAdvanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each view field to null drops the activity's references into the bound view
    // hierarchy, so code that reads these fields after unbind gets null, not a stale view.
    target.mIvGrayBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.tvMx12Tip = null;
    target.mHideSwitch = null;
    target.mAdvanceLayout24G = null;
    target.mChannelLayout24G = null;
    target.mTvChannel24G = null;
    target.mNetModeLayout24G = null;
    target.mTvNetMode24G = null;
    target.mBandLayout24G = null;
    target.mTvBand24G = null;
    target.mDivider24G = null;
    target.mDivider24_5G = null;
    target.mAdvanceLayout5G = null;
    target.mChannelLayout5G = null;
    target.mTvChannel5G = null;
    target.mNetModeLayout5G = null;
    target.mTvNetMode5G = null;
    target.mBandLayout5G = null;
    target.mTvBand5G = null;
    target.mAdvanceLayout6G = null;
    target.mChannelLayout6G = null;
    target.mTvChannel6G = null;
    target.mNetModeLayout6G = null;
    target.mTvNetMode6G = null;
    target.mBandLayout6G = null;
    target.mTvBand6G = null;
    target.mPSCLayout6G = null;
    target.mIvPSCChecked = null;
    target.mLinePSC = null;
    target.mBtnSave = null;
    target.mLlHideWifi = null;
  }
}
