/*
 * Connects GuideDoneActivity to its layout. The constructor looks up thirteen views by id under
 * the given root, the decor view by default, and casts each to its field type. unbind sets every
 * one of those fields back to null. A field bound in the activity but missing here would stay
 * null.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide.wifi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class GuideDoneActivity_ViewBinding implements Unbinder {
    private GuideDoneActivity target;

    public GuideDoneActivity_ViewBinding(GuideDoneActivity target) {
        // The decor view lets the lookups cover the whole window, so this constructor works only
        // after setContentView, which is the order the activity follows before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public GuideDoneActivity_ViewBinding(GuideDoneActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        // Both panels are bound at once even though onCreate shows only one, so both containers
        // must exist in the layout whatever the mode.
        target.mDoneLayout = Utils.findRequiredViewAsType(source, R.id.wifi_done_layout, "field 'mDoneLayout'", LinearLayout.class);
        target.mTvSsid = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ssid, "field 'mTvSsid'", TextView.class);
        target.mTvPwdLabel = Utils.findRequiredViewAsType(source, R.id.tv_wifi_pwd_label, "field 'mTvPwdLabel'", TextView.class);
        target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_wifi_pwd, "field 'mTvPwd'", TextView.class);
        target.mTvAdminPwd = Utils.findRequiredViewAsType(source, R.id.tv_admin_pwd, "field 'mTvAdminPwd'", TextView.class);
        target.mBtnWiFiDone = Utils.findRequiredViewAsType(source, R.id.btn_wifi_done, "field 'mBtnWiFiDone'", Button.class);
        target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.adding_node_layout, "field 'mAddLayout'", LinearLayout.class);
        target.mBtnAddDone = Utils.findRequiredViewAsType(source, R.id.btn_add_done, "field 'mBtnAddDone'", Button.class);
        target.mTvTrouble = Utils.findRequiredViewAsType(source, R.id.tv_trouble, "field 'mTvTrouble'", TextView.class);
        // The DFS tip view is required as well, since initView sets its text and visibility in
        // every case.
        target.mTvGuideDfsTip = Utils.findRequiredViewAsType(source, R.id.tv_guide_dfs_tip, "field 'mTvGuideDfsTip'", TextView.class);
    }

    @Override
    public void unbind() {
        GuideDoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before clearing the fields makes a repeated unbind throw above
        // instead of running twice.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mDoneLayout = null;
        target.mTvSsid = null;
        target.mTvPwdLabel = null;
        target.mTvPwd = null;
        target.mTvAdminPwd = null;
        target.mBtnWiFiDone = null;
        target.mAddLayout = null;
        target.mBtnAddDone = null;
        target.mTvTrouble = null;
        target.mTvGuideDfsTip = null;
    }
}
