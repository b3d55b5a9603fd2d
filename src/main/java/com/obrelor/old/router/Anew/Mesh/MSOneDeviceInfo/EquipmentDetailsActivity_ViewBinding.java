/*
 * Wires the activity's @BindView fields by finding each id in a view tree and casting it to the
 * field's type, and nulls them all again on unbind. The single-argument constructor searches the
 * activity window's decor view.
 */
package com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class EquipmentDetailsActivity_ViewBinding implements Unbinder {
  private EquipmentDetailsActivity target;

  public EquipmentDetailsActivity_ViewBinding(EquipmentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentDetailsActivity_ViewBinding(EquipmentDetailsActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is absent or has another type; the quoted field name goes into
    // that error message.
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.mEquipmentType = Utils.findRequiredViewAsType(source, R.id.tv_equipment_type, "field 'mEquipmentType'", TextView.class);
    target.mEquipmentConnect = Utils.findRequiredViewAsType(source, R.id.tv_equipment_connect, "field 'mEquipmentConnect'", TextView.class);
    target.mEquipmentIsOnline = Utils.findRequiredViewAsType(source, R.id.tv_equipment_is_online, "field 'mEquipmentIsOnline'", TextView.class);
    target.mEquipmentTime = Utils.findRequiredViewAsType(source, R.id.tv_equipment_time, "field 'mEquipmentTime'", TextView.class);
    target.mEquipmentIp = Utils.findRequiredViewAsType(source, R.id.tv_equipment_ip, "field 'mEquipmentIp'", TextView.class);
    target.mEquipmentMac = Utils.findRequiredViewAsType(source, R.id.tv_equipment_mac, "field 'mEquipmentMac'", TextView.class);
  }

  @Override
  public void unbind() {
    EquipmentDetailsActivity target = this.target;
    // Target is cleared before the fields, so a second unbind call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.mEquipmentType = null;
    target.mEquipmentConnect = null;
    target.mEquipmentIsOnline = null;
    target.mEquipmentTime = null;
    target.mEquipmentIp = null;
    target.mEquipmentMac = null;
  }
}
