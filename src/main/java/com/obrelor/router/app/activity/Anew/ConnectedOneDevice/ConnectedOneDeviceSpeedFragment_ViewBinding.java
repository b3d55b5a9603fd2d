/*
 * Binds the speed fragment's annotated fields to views in a layout with Butter Knife, and clears
 * them again on unbind. The constructor looks up each id in source and assigns the typed view to
 * the fragment. unbind() nulls those same fields and may run only once.
 */
package com.obrelor.router.app.activity.Anew.ConnectedOneDevice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class ConnectedOneDeviceSpeedFragment_ViewBinding implements Unbinder {
  private ConnectedOneDeviceSpeedFragment target;

  public ConnectedOneDeviceSpeedFragment_ViewBinding(ConnectedOneDeviceSpeedFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has a different view type; the quoted field name
    // goes into the message.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.deviceLogo = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_image, "field 'deviceLogo'", ImageView.class);
    target.otherName = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_other_name, "field 'otherName'", TextView.class);
    target.deviceUpRate = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_up_rate, "field 'deviceUpRate'", TextView.class);
    target.deviceDownRate = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_down_rate, "field 'deviceDownRate'", TextView.class);
    target.upView = Utils.findRequiredViewAsType(source, R.id.id_device_one_up_view, "field 'upView'", LinearLayout.class);
    target.wifiType = Utils.findRequiredViewAsType(source, R.id.id_device_one_wifi_type, "field 'wifiType'", TextView.class);
    target.mUpunit = Utils.findRequiredViewAsType(source, R.id.id_connect_one_upunit, "field 'mUpunit'", TextView.class);
    target.mDownunit = Utils.findRequiredViewAsType(source, R.id.id_connect_one_downunit, "field 'mDownunit'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectedOneDeviceSpeedFragment target = this.target;
    // A second unbind() fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeat call is detected even
    // partway through.
    this.target = null;

    // Once these fields are null, the fragment's own null checks skip late rate, info and title
    // updates.
    target.headerTitle = null;
    target.btnBack = null;
    target.deviceLogo = null;
    target.otherName = null;
    target.deviceUpRate = null;
    target.deviceDownRate = null;
    target.upView = null;
    target.wifiType = null;
    target.mUpunit = null;
    target.mDownunit = null;
  }
}
