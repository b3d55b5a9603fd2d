/*
 * Looks up each view of the device detail screen by id and stores it in the matching field of
 * UserDetailActivity, then clears those fields again on unbind. A lookup fails with an error if
 * the id is missing from the layout or the view has a different type.
 */
package com.obrelor.router.app.activity.Anew.G0.UserList.UserDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
    private UserDetailActivity target;

    public UserDetailActivity_ViewBinding(UserDetailActivity target) {
        // Searches from the window's decor view, so the content view must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
        this.target = target;

        target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
        target.mEquipmentType = Utils.findRequiredViewAsType(source, R.id.tv_detail_type, "field 'mEquipmentType'", TextView.class);
        target.mEquipmentConnect = Utils.findRequiredViewAsType(source, R.id.tv_detail_ap, "field 'mEquipmentConnect'", TextView.class);
        target.mEquipmentTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'mEquipmentTime'", TextView.class);
        target.mEquipmentIp = Utils.findRequiredViewAsType(source, R.id.tv_detail_ip, "field 'mEquipmentIp'", TextView.class);
        target.mEquipmentMac = Utils.findRequiredViewAsType(source, R.id.tv_detail_mac, "field 'mEquipmentMac'", TextView.class);
    }

    @Override
    public void unbind() {
        UserDetailActivity target = this.target;
        // Because target is cleared before the fields, a second unbind call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.tvBarMenu = null;
        target.mEquipmentType = null;
        target.mEquipmentConnect = null;
        target.mEquipmentTime = null;
        target.mEquipmentIp = null;
        target.mEquipmentMac = null;
    }
}
