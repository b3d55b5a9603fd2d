/*
 * Assigns each bound field of MoreInfoActivity from the layout and nulls them all again on unbind.
 * It attaches no listeners, so it keeps no views of its own. Its only state is the target
 * reference, which also marks whether unbind has run. Every lookup is required, so a layout
 * lacking any of the twelve ids throws during construction instead of leaving a field null.
 */
package com.obrelor.old.router.Anew.Mesh.MasterDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class MoreInfoActivity_ViewBinding implements Unbinder {
  private MoreInfoActivity target;

  public MoreInfoActivity_ViewBinding(MoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted field names appear only in the error message for a missing or wrongly typed view.
   */
  public MoreInfoActivity_ViewBinding(MoreInfoActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.more_info_title, "field 'mTitle'", TextView.class);
    target.mSoftwareVersion = Utils.findRequiredViewAsType(source, R.id.more_info_software_version, "field 'mSoftwareVersion'", TextView.class);
    target.mIpAddress = Utils.findRequiredViewAsType(source, R.id.more_info_ip_address, "field 'mIpAddress'", TextView.class);
    target.mMacAddress = Utils.findRequiredViewAsType(source, R.id.more_info_mac_address, "field 'mMacAddress'", TextView.class);
    target.m2GWifi = Utils.findRequiredViewAsType(source, R.id.more_info_2G_wifi, "field 'm2GWifi'", TextView.class);
    target.m5GWifi = Utils.findRequiredViewAsType(source, R.id.more_info_5G_wifi, "field 'm5GWifi'", TextView.class);
    // ivGrayBack is bound as a plain field here; the activity registers its own click listener on
    // it in initValues.
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.mLanAddress = Utils.findRequiredViewAsType(source, R.id.more_info_lan_address, "field 'mLanAddress'", TextView.class);
    target.tvSerialNum = Utils.findRequiredViewAsType(source, R.id.tv_serial_num, "field 'tvSerialNum'", TextView.class);
    target.tvNovaLocation = Utils.findRequiredViewAsType(source, R.id.tv_nova_location, "field 'tvNovaLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds its views, and any later use of these fields throws
    // a NullPointerException.
    target.mTitle = null;
    target.mSoftwareVersion = null;
    target.mIpAddress = null;
    target.mMacAddress = null;
    target.m2GWifi = null;
    target.m5GWifi = null;
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.mLanAddress = null;
    target.tvSerialNum = null;
    target.tvNovaLocation = null;
  }
}
