/*
 * Binds UnloginRouterFragment's icon, name label, OK button and title from the inflated layout,
 * and clears them on unbind. Each lookup is by id with a cast to the field's type, and it fails
 * when a required view is missing.
 */
package com.obrelor.old.router.Anew.ConnectErrTips;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * 路由器未登录
 */
public class UnloginRouterFragment_ViewBinding implements Unbinder {
    private UnloginRouterFragment target;

    public UnloginRouterFragment_ViewBinding(UnloginRouterFragment target, View source) {
        this.target = target;

        target.ivRouterIcon = Utils.findRequiredViewAsType(source, R.id.iv_router_icon, "field 'ivRouterIcon'", ImageView.class);
        target.ssid = Utils.findRequiredViewAsType(source, R.id.id_bind_router_ssid, "field 'ssid'", TextView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.id_dialogplus_ok, "field 'btnOk'", Button.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        UnloginRouterFragment target = this.target;
        // unbind works only once; calling it again throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRouterIcon = null;
        target.ssid = null;
        target.btnOk = null;
        target.mTitle = null;
    }
}
