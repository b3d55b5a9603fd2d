/*
 * Connects the three view fields of MeshUnloginRouterFragment to views in the inflated layout by
 * id, and sets them back to null on unbind, after which this binding cannot be reused.
 */
package com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class MeshUnloginRouterFragment_ViewBinding implements Unbinder {
  private MeshUnloginRouterFragment target;

  public MeshUnloginRouterFragment_ViewBinding(MeshUnloginRouterFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view has another
    // type.
    target.ssid = Utils.findRequiredViewAsType(source, R.id.id_bind_router_ssid, "field 'ssid'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.id_dialogplus_ok, "field 'btnOk'", Button.class);
    target.ivRouterIcon = Utils.findRequiredViewAsType(source, R.id.iv_router_icon, "field 'ivRouterIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MeshUnloginRouterFragment target = this.target;
    // Setting target to null below makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards showSsid skips its update, since the label field is null.
    target.ssid = null;
    target.btnOk = null;
    target.ivRouterIcon = null;
  }
}
