/*
 * Binds the list fragment's RecyclerView, SwipeRefreshLayout and empty-state LinearLayout from the
 * inflated view by id, and nulls them on unbind. Each lookup throws if its id is missing or has
 * another type, and these are the fields the fragment reads to show or hide the list and its tip.
 */
package com.obrelor.router.app.activity.Anew.ConnectDevicesList;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class ConnectDevicesListFragment_ViewBinding implements Unbinder {
    private ConnectDevicesListFragment target;

    @UiThread
    public ConnectDevicesListFragment_ViewBinding(ConnectDevicesListFragment target, View source) {
        this.target = target;

        target.devicesList = Utils.findRequiredViewAsType(source, R.id.id_connect_host_list,
                "field 'devicesList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_devices_refresh,
                "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.noDevicesTips = Utils.findRequiredViewAsType(source,
                R.id.id_connect_deivices_nodevice_tip, "field 'noDevicesTips'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConnectDevicesListFragment target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call before the fields
        // are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.devicesList = null;
        target.swipeRefreshLayout = null;
        target.noDevicesTips = null;
    }
}
