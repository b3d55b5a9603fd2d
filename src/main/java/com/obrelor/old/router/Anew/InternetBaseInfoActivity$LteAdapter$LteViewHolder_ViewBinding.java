/*
 * Wires the views of one LTE list row to the fields of an LteViewHolder and later releases them.
 * The constructor looks up each view by resource id inside the row's root view and assigns it to
 * the matching holder field, so the holder can be used right after construction. unbind then nulls
 * every field and drops the holder. The two calls must come in that order, and unbind may run only
 * once: a second call finds the stored holder already null and throws.
 */
package com.obrelor.old.router.Anew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Implements Unbinder, so all of the holder's views can be released through one unbind call.
 */
public class InternetBaseInfoActivity$LteAdapter$LteViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; it stays set from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private InternetBaseInfoActivity.LteAdapter.LteViewHolder target;

  /**
   * Binding happens eagerly: an id missing from source, or a view of another class, makes the
   * lookup fail here rather than later when the adapter binds data. The quoted field names only
   * label that failure.
   */
  public InternetBaseInfoActivity$LteAdapter$LteViewHolder_ViewBinding(
      InternetBaseInfoActivity.LteAdapter.LteViewHolder target, View source) {
    this.target = target;

    target.itemSimLayout = Utils.findRequiredViewAsType(source, R.id.item_sim_layout, "field 'itemSimLayout'", RelativeLayout.class);
    target.itemSimStatusValue = Utils.findRequiredViewAsType(source, R.id.item_sim_status_value, "field 'itemSimStatusValue'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.lte_network_layout, "field 'rootLayout'", LinearLayout.class);
    target.itemLteStatusValue = Utils.findRequiredViewAsType(source, R.id.item_lte_status_value, "field 'itemLteStatusValue'", TextView.class);
    target.itemTextLteNum = Utils.findRequiredViewAsType(source, R.id.item_text_lte_num, "field 'itemTextLteNum'", TextView.class);
    target.itemTextLteIsp = Utils.findRequiredViewAsType(source, R.id.item_text_lte_isp, "field 'itemTextLteIsp'", TextView.class);
    target.itemTextLteNetwork = Utils.findRequiredViewAsType(source, R.id.item_text_lte_network, "field 'itemTextLteNetwork'", TextView.class);
    target.itemTextLteSignal = Utils.findRequiredViewAsType(source, R.id.item_text_lte_signal, "field 'itemTextLteSignal'", TextView.class);
    target.itemTextLteIp = Utils.findRequiredViewAsType(source, R.id.item_text_lte_ip, "field 'itemTextLteIp'", TextView.class);
    target.itemTextLteStatistics = Utils.findRequiredViewAsType(source, R.id.item_text_lte_statistics, "field 'itemTextLteStatistics'", TextView.class);
    target.itemTextLteUp = Utils.findRequiredViewAsType(source, R.id.item_text_lte_up, "field 'itemTextLteUp'", TextView.class);
    target.itemTextLteDown = Utils.findRequiredViewAsType(source, R.id.item_text_lte_down, "field 'itemTextLteDown'", TextView.class);
    target.itemAccessBandLayout = Utils.findRequiredViewAsType(source, R.id.access_band_layout, "field 'itemAccessBandLayout'", RelativeLayout.class);
    target.itemAccessBandLayout5G = Utils.findRequiredViewAsType(source, R.id.access_band_layout_5g, "field 'itemAccessBandLayout5G'", RelativeLayout.class);
    target.itemTextLteAccessBand5G = Utils.findRequiredViewAsType(source, R.id.item_text_lte_access_band_5g, "field 'itemTextLteAccessBand5G'", TextView.class);
    target.itemTextLteAccessBand = Utils.findRequiredViewAsType(source, R.id.item_text_lte_access_band, "field 'itemTextLteAccessBand'", TextView.class);
    target.itemIMEILayout = Utils.findRequiredViewAsType(source, R.id.imei_layout, "field 'itemIMEILayout'", RelativeLayout.class);
    target.itemTextLteIMEI = Utils.findRequiredViewAsType(source, R.id.item_text_lte_imei, "field 'itemTextLteIMEI'", TextView.class);
    target.itemTextLteStatus = Utils.findRequiredViewAsType(source, R.id.item_text_lte_status, "field 'itemTextLteStatus'", TextView.class);
    // Despite its name, itemTextLteSignal5G is bound to a LinearLayout, matching its declared type
    // in the holder, so the adapter toggles the whole 5G signal block through it.
    target.itemTextLteSignal5G = Utils.findRequiredViewAsType(source, R.id.item_ll_lte_signal_5g, "field 'itemTextLteSignal5G'", LinearLayout.class);
    target.itemTextLteSignalLeftTip = Utils.findRequiredViewAsType(source, R.id.item_text_lte_signal_left_tip, "field 'itemTextLteSignalLeftTip'", TextView.class);
    target.itemRlCellId = Utils.findRequiredViewAsType(source, R.id.item_rl_lte_cell_id, "field 'itemRlCellId'", RelativeLayout.class);
    target.itemRlLteSignal = Utils.findRequiredViewAsType(source, R.id.item_rl_lte_signal, "field 'itemRlLteSignal'", RelativeLayout.class);
    target.itemTxtSignal5GLeftTip = Utils.findRequiredViewAsType(source, R.id.item_txt_lte_signal_5g_letf_tip, "field 'itemTxtSignal5GLeftTip'", TextView.class);
    // The holder field really is named getItemTxtSignal5G, and the label string uses the same
    // name.
    target.getItemTxtSignal5G = Utils.findRequiredViewAsType(source, R.id.item_text_lte_signal_5g, "field 'getItemTxtSignal5G'", TextView.class);
    target.itemTxtSsRssi = Utils.findRequiredViewAsType(source, R.id.item_text_lte_ss_rssi, "field 'itemTxtSsRssi'", TextView.class);
    target.itemTxtSsRsrp = Utils.findRequiredViewAsType(source, R.id.item_text_lte_ss_rsrp, "field 'itemTxtSsRsrp'", TextView.class);
    target.itemTxtSinr = Utils.findRequiredViewAsType(source, R.id.item_text_lte_sinr, "field 'itemTxtSinr'", TextView.class);
    target.itemTxtCellId = Utils.findRequiredViewAsType(source, R.id.item_text_lte_cell_id, "field 'itemTxtCellId'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the instance field can be cleared first; any later use of this binding
    // sees null and throws.
    InternetBaseInfoActivity.LteAdapter.LteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here so the holder stops referencing the row's
    // views; a field added to the constructor needs a matching line below.
    target.itemSimLayout = null;
    target.itemSimStatusValue = null;
    target.rootLayout = null;
    target.itemLteStatusValue = null;
    target.itemTextLteNum = null;
    target.itemTextLteIsp = null;
    target.itemTextLteNetwork = null;
    target.itemTextLteSignal = null;
    target.itemTextLteIp = null;
    target.itemTextLteStatistics = null;
    target.itemTextLteUp = null;
    target.itemTextLteDown = null;
    target.itemAccessBandLayout = null;
    target.itemAccessBandLayout5G = null;
    target.itemTextLteAccessBand5G = null;
    target.itemTextLteAccessBand = null;
    target.itemIMEILayout = null;
    target.itemTextLteIMEI = null;
    target.itemTextLteStatus = null;
    target.itemTextLteSignal5G = null;
    target.itemTextLteSignalLeftTip = null;
    target.itemRlCellId = null;
    target.itemRlLteSignal = null;
    target.itemTxtSignal5GLeftTip = null;
    target.getItemTxtSignal5G = null;
    target.itemTxtSsRssi = null;
    target.itemTxtSsRsrp = null;
    target.itemTxtSinr = null;
    target.itemTxtCellId = null;
  }
}
