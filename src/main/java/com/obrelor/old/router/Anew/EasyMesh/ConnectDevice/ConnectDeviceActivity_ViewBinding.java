/*
 * Binds each view field of the connected-device screen to its layout id, and clears those fields
 * again when unbinding. The constructors fill every field at once and fail if a required view is
 * missing or has the wrong type. unbind may be called only once per binding.
 */
package com.obrelor.old.router.Anew.EasyMesh.ConnectDevice;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ConnectDeviceActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value here marks the binding as already
     * released.
     */
    private ConnectDeviceActivity target;

    /**
     * Convenience form that searches the activity's whole decor view, so setContentView must
     * already have run.
     */
    public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an IllegalStateException naming the field in the quoted description if
     * the id is missing from source. The typed variant also checks the view's class.
     */
    public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target, View source) {
        this.target = target;
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mTvBack'", ImageView.class);

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'mIvMenu'", ImageView.class);
        target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.top_type_list, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
        target.mConnectDeviceTypeLayout = Utils.findRequiredViewAsType(source, R.id.connect_device_type_layout, "field 'mConnectDeviceTypeLayout'", LinearLayout.class);
        target.mMasterDevLayout = Utils.findRequiredViewAsType(source, R.id.master_dev_layout, "field 'mMasterDevLayout'", LinearLayout.class);
        target.mTvMasterNetDev = Utils.findRequiredViewAsType(source, R.id.tv_master_net_dev, "field 'mTvMasterNetDev'", TextView.class);
        // The underline views are stored as plain View, so no type cast is needed.
        target.mMasterDevLine = Utils.findRequiredView(source, R.id.master_dev_line, "field 'mMasterDevLine'");
        target.mGuestDevLayout = Utils.findRequiredViewAsType(source, R.id.guest_dev_layout, "field 'mGuestDevLayout'", LinearLayout.class);
        target.mTvGuestDev = Utils.findRequiredViewAsType(source, R.id.tv_guest_dev, "field 'mTvGuestDev'", TextView.class);
        target.mGuestDevLine = Utils.findRequiredView(source, R.id.guest_dev_line, "field 'mGuestDevLine'");
        target.mOfflineDevLayout = Utils.findRequiredViewAsType(source, R.id.offline_dev_layout, "field 'mOfflineDevLayout'", LinearLayout.class);
        target.mTvOfflineDev = Utils.findRequiredViewAsType(source, R.id.tv_offline_dev, "field 'mTvOfflineDev'", TextView.class);
        target.mOfflineDevLine = Utils.findRequiredView(source, R.id.offline_dev_line, "field 'mOfflineDevLine'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.connect_device_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRvConnectDevice = Utils.findRequiredViewAsType(source, R.id.rv_connect_device, "field 'mRvConnectDevice'", RecyclerView.class);
        target.mDevNumLayout = Utils.findRequiredViewAsType(source, R.id.connect_dev_num_layout, "field 'mDevNumLayout'", LinearLayout.class);
        target.mTvDevNum = Utils.findRequiredViewAsType(source, R.id.tv_connect_dev_num, "field 'mTvDevNum'", TextView.class);
        target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        target.mDelTypeLayout = Utils.findRequiredViewAsType(source, R.id.del_type_layout, "field 'mDelTypeLayout'", RelativeLayout.class);
        target.mIvDelAll = Utils.findRequiredViewAsType(source, R.id.iv_del_all, "field 'mIvDelAll'", ImageView.class);
        target.mBtnDel = Utils.findRequiredViewAsType(source, R.id.btn_del_device, "field 'mBtnDel'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields, so a second call hits the null check and throws
        // instead of silently doing nothing.
        ConnectDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled, so later callbacks see null views.
        // showDeviceNum checks mTvDevNum for exactly this case.
        target.mTvBack = null;
        target.mTvTitle = null;
        target.mIvMenu = null;
        target.mHorizontalScrollView = null;
        target.mConnectDeviceTypeLayout = null;
        target.mMasterDevLayout = null;
        target.mTvMasterNetDev = null;
        target.mMasterDevLine = null;
        target.mGuestDevLayout = null;
        target.mTvGuestDev = null;
        target.mGuestDevLine = null;
        target.mOfflineDevLayout = null;
        target.mTvOfflineDev = null;
        target.mOfflineDevLine = null;
        target.mRefreshLayout = null;
        target.mRvConnectDevice = null;
        target.mDevNumLayout = null;
        target.mTvDevNum = null;
        target.mTvFilter = null;
        target.mTvDelete = null;
        target.mDelTypeLayout = null;
        target.mIvDelAll = null;
        target.mBtnDel = null;
    }
}
