/*
 * Fills the six view fields of one APWifiAdapter row holder from the row's inflated view. It looks
 * up each field by id, checks its type and throws if any is missing, so the row layout must hold
 * all six. unbind clears the holder reference before the fields, so a second call throws instead
 * of clearing twice. The holder's constructor starts this binding through ButterKnife.bind.
 */
package com.obrelor.old.router.Anew.G0.APWifi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class APWifiAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private APWifiAdapter.MyViewHolder target;

  public APWifiAdapter$MyViewHolder_ViewBinding(APWifiAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.apName = Utils.findRequiredViewAsType(source, R.id.tv_ap_name, "field 'apName'", TextView.class);
    target.tbWifi = Utils.findRequiredViewAsType(source, R.id.tb_wifi, "field 'tbWifi'", ToggleButton.class);
    target.wifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'wifiName'", TextView.class);
    target.wifiPsw = Utils.findRequiredViewAsType(source, R.id.tv_wifi_psw, "field 'wifiPsw'", TextView.class);
    target.wifiChannel = Utils.findRequiredViewAsType(source, R.id.tv_wifi_channel, "field 'wifiChannel'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_wifi_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    APWifiAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apName = null;
    target.tbWifi = null;
    target.wifiName = null;
    target.wifiPsw = null;
    target.wifiChannel = null;
    target.llInfo = null;
  }
}
