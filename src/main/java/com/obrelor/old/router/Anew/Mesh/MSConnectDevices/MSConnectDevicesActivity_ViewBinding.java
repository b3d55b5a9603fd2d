/*
 * Binds the activity's view fields to the views with matching ids and clears them again on unbind.
 * The single-argument constructor searches the activity's decor view.
 */
package com.obrelor.old.router.Anew.Mesh.MSConnectDevices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class MSConnectDevicesActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks the bindings as cleared.
     */
    private MSConnectDevicesActivity target;

    public MSConnectDevicesActivity_ViewBinding(MSConnectDevicesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup finds the view by id and casts it to the given type; the quoted field name is
     * used in the exception raised when a required view is missing or of the wrong type.
     */
    public MSConnectDevicesActivity_ViewBinding(MSConnectDevicesActivity target, View source) {
        this.target = target;

        target.devTvEquipmentCount = Utils.findRequiredViewAsType(source, R.id.dev_tv_equipment_count, "field 'devTvEquipmentCount'", TextView.class);
        target.devConnectList = Utils.findRequiredViewAsType(source, R.id.dev_connect_list, "field 'devConnectList'", RecyclerView.class);
        target.devRefresh = Utils.findRequiredViewAsType(source, R.id.dev_refresh, "field 'devRefresh'", SwipeRefreshLayout.class);
        target.devBlackName = Utils.findRequiredViewAsType(source, R.id.dev_black_name, "field 'devBlackName'", ImageView.class);
        target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
    }

    @Override
    public void unbind() {
        MSConnectDevicesActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again;
        // after unbind, devTvEquipmentCount is null, which showOnlineNum checks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.devTvEquipmentCount = null;
        target.devConnectList = null;
        target.devRefresh = null;
        target.devBlackName = null;
        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.ivBarMenu = null;
    }
}
