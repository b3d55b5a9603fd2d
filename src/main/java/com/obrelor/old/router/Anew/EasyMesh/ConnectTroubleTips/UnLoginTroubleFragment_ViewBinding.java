/*
 * Fills the fragment's three view fields from the inflated layout by resource ID, and unbind
 * clears them again. ButterKnife.bind in the fragment creates this binder, and unbind releases the
 * view references.
 */
package com.obrelor.old.router.Anew.EasyMesh.ConnectTroubleTips;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class UnLoginTroubleFragment_ViewBinding implements Unbinder {

    private UnLoginTroubleFragment target;

    public UnLoginTroubleFragment_ViewBinding(UnLoginTroubleFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the ID is missing from the layout or the view
        // is of a different type.
        target.ssid = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'ssid'", TextView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_manager, "field 'btnOk'", Button.class);
        target.ivRouterIcon = Utils.findRequiredViewAsType(source, R.id.iv_router_icon, "field 'ivRouterIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        UnLoginTroubleFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ssid = null;
        target.btnOk = null;
        target.ivRouterIcon = null;
    }
}
