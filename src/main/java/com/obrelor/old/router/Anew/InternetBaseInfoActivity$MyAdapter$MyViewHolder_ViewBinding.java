/*
 * Binds the ten views of one WAN row to a MyViewHolder by looking each up by id in the row view,
 * and clears them all on unbind. Lookups fail at construction if a view is missing, and unbind
 * throws if called again after the holder was cleared.
 */
package com.obrelor.old.router.Anew;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class InternetBaseInfoActivity$MyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InternetBaseInfoActivity.MyAdapter.MyViewHolder target;

  public InternetBaseInfoActivity$MyAdapter$MyViewHolder_ViewBinding(InternetBaseInfoActivity.MyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.wanId = Utils.findRequiredViewAsType(source, R.id.id_internet_info_wan_number, "field 'wanId'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.item_base_network_state, "field 'state'", TextView.class);
    target.onLine = Utils.findRequiredViewAsType(source, R.id.item_base_network_online_time, "field 'onLine'", TextView.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.item_base_network_mode, "field 'mode'", TextView.class);
    target.wanIp = Utils.findRequiredViewAsType(source, R.id.item_base_info_wan_ip, "field 'wanIp'", TextView.class);
    target.mask = Utils.findRequiredViewAsType(source, R.id.item_base_network_mask, "field 'mask'", TextView.class);
    target.dns1 = Utils.findRequiredViewAsType(source, R.id.item_base_info_dns1, "field 'dns1'", TextView.class);
    target.dns2 = Utils.findRequiredViewAsType(source, R.id.item_base_info_dns2, "field 'dns2'", TextView.class);
    target.gateWay = Utils.findRequiredViewAsType(source, R.id.item_base_info_default_getway, "field 'gateWay'", TextView.class);
    // wanLine is only used as a plain View to toggle its visibility, so it is found without a type
    // cast.
    target.wanLine = Utils.findRequiredView(source, R.id.id_internet_base_info_interface_line, "field 'wanLine'");
  }

  @Override
  public void unbind() {
    InternetBaseInfoActivity.MyAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wanId = null;
    target.state = null;
    target.onLine = null;
    target.mode = null;
    target.wanIp = null;
    target.mask = null;
    target.dns1 = null;
    target.dns2 = null;
    target.gateWay = null;
    target.wanLine = null;
  }
}
