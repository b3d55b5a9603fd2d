/*
 * Assigns the settings fragment's fifteen bound fields from the views under source and sets them
 * back to null on unbind. Each field is looked up by id and cast to its declared type. No click
 * listeners are set here; the fragment attaches its own in setListener.
 */
package com.obrelor.old.router.Anew.G0.SettingBox;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SettingBoxFragment_ViewBinding implements Unbinder {
  private SettingBoxFragment target;

  public SettingBoxFragment_ViewBinding(SettingBoxFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing under
    // source or has another type, so every id here has to exist in that layout.
    target.ivPersonal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'ivPersonal'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.mWifi = Utils.findRequiredViewAsType(source, R.id.wifi_set_layout, "field 'mWifi'", RelativeLayout.class);
    target.mInterConnec = Utils.findRequiredViewAsType(source, R.id.internet_connec_layout, "field 'mInterConnec'", RelativeLayout.class);
    target.mFamilyAccess = Utils.findRequiredViewAsType(source, R.id.family_access_layout, "field 'mFamilyAccess'", RelativeLayout.class);
    target.Qos = Utils.findRequiredViewAsType(source, R.id.qos_layout, "field 'Qos'", RelativeLayout.class);
    target.apManage = Utils.findRequiredViewAsType(source, R.id.ap_layout, "field 'apManage'", RelativeLayout.class);
    target.mPort = Utils.findRequiredViewAsType(source, R.id.port_forwarding_layout, "field 'mPort'", RelativeLayout.class);
    target.mUpnp = Utils.findRequiredViewAsType(source, R.id.upnp_layout, "field 'mUpnp'", RelativeLayout.class);
    target.mDhcp = Utils.findRequiredViewAsType(source, R.id.dhcp_server_layout, "field 'mDhcp'", RelativeLayout.class);
    target.mDns = Utils.findRequiredViewAsType(source, R.id.dns_layout, "field 'mDns'", RelativeLayout.class);
    target.mStaticRouter = Utils.findRequiredViewAsType(source, R.id.static_router_layout, "field 'mStaticRouter'", RelativeLayout.class);
    target.upGradeLayout = Utils.findRequiredViewAsType(source, R.id.up_grade_layout, "field 'upGradeLayout'", RelativeLayout.class);
    target.mSysMain = Utils.findRequiredViewAsType(source, R.id.system_main_layout, "field 'mSysMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running again. The fields are
    // then set to null so the fragment holds no views after unbinding.
    SettingBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPersonal = null;
    target.tvTitleName = null;
    target.ivMenu = null;
    target.mWifi = null;
    target.mInterConnec = null;
    target.mFamilyAccess = null;
    target.Qos = null;
    target.apManage = null;
    target.mPort = null;
    target.mUpnp = null;
    target.mDhcp = null;
    target.mDns = null;
    target.mStaticRouter = null;
    target.upGradeLayout = null;
    target.mSysMain = null;
  }
}
