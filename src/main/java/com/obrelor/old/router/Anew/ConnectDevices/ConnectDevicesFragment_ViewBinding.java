/*
 * Wires the connect-devices fragment's views by looking up each required id in the source view and
 * storing it on the fragment's fields, then nulls those fields again on unbind. The lookups go
 * through ButterKnife's required-view helpers, which throw when an id is missing or has the wrong
 * type, so the layout must contain all five ids.
 */
package com.obrelor.old.router.Anew.ConnectDevices;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ConnectDevicesFragment_ViewBinding implements Unbinder {
    private ConnectDevicesFragment target;

    @UiThread
    public ConnectDevicesFragment_ViewBinding(ConnectDevicesFragment target, View source) {
        this.target = target;

        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.id_toolbar_title, "field 'titleToolBar'", TextView.class);
        target.headerMenu = Utils.findRequiredViewAsType(source, R.id.id_menu, "field 'headerMenu'", ImageView.class);
        target.mTitleExplosionIcon = Utils.findRequiredViewAsType(source, R.id.id_header_title_explosion_icon, "field 'mTitleExplosionIcon'", ImageView.class);
        // Looked up without a type, so any View subclass in the layout satisfies this field.
        target.clickView = Utils.findRequiredView(source, R.id.id_click, "field 'clickView'");

        target.fragmentcontent = Utils.findRequiredViewAsType(source, R.id.id_connect_devices_fragment,
                "field 'fragmentcontent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConnectDevicesFragment target = this.target;
        // A second unbind fails fast because target was nulled by the first; target is cleared
        // before the fields so the binding keeps no fragment reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleToolBar = null;
        target.headerMenu = null;
        target.mTitleExplosionIcon = null;
        target.clickView = null;

        target.fragmentcontent = null;
    }
}
