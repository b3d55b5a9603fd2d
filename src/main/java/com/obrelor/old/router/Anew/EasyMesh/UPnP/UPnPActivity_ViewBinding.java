/*
 * Attaches UPnPActivity's four view fields by looking up their ids under a root view, and detaches
 * them on unbind. The one-argument constructor uses the activity's window decor view as that root.
 */
package com.obrelor.old.router.Anew.EasyMesh.UPnP;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class UPnPActivity_ViewBinding implements Unbinder {
    private UPnPActivity target;

    public UPnPActivity_ViewBinding(UPnPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UPnPActivity_ViewBinding(UPnPActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, so the layout and these ids must stay in step.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.upnp_switch, "field 'mSwitch'", ToggleButton.class);
    }

    @Override
    public void unbind() {
        UPnPActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mSwitch = null;
    }
}
