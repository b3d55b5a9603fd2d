/*
 * Fills the row holder's seven view fields from one inflated row view and releases them on unbind.
 * The holder calls ButterKnife.bind with itself and its item view, and that call is what reaches
 * this class. Each lookup fails with an error naming the field if the row layout lacks that id or
 * holds another view type there.
 */
package com.obrelor.old.router.Anew.G0.EditApWifi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * 修改AP WiFi
 */

public class EditWifiAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private EditWifiAdapter.MyViewHolder target;

    @UiThread
    public EditWifiAdapter$MyViewHolder_ViewBinding(EditWifiAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.apName = Utils.findRequiredViewAsType(source, R.id.tv_ap_name, "field 'apName'", TextView.class);
        target.tbWifi = Utils.findRequiredViewAsType(source, R.id.tb_wifi, "field 'tbWifi'", ToggleButton.class);
        target.wifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'wifiName'", TextView.class);
        target.wifiPsw = Utils.findRequiredViewAsType(source, R.id.tv_wifi_psw, "field 'wifiPsw'", TextView.class);
        target.wifiChannel = Utils.findRequiredViewAsType(source, R.id.tv_wifi_channel, "field 'wifiChannel'", TextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_wifi_info, "field 'llInfo'", LinearLayout.class);
        target.rlChannel = Utils.findRequiredViewAsType(source, R.id.rl_channel, "field 'rlChannel'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditWifiAdapter.MyViewHolder target = this.target;
        // Unbinding twice throws; after unbinding, the holder's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.apName = null;
        target.tbWifi = null;
        target.wifiName = null;
        target.wifiPsw = null;
        target.wifiChannel = null;
        target.llInfo = null;
        target.rlChannel = null;
    }
}
