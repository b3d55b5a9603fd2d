/*
 * Connects the IPTV screen's layout views to fields of an IptvActivity and later clears them
 * again. The constructors look up each view by resource id under a root view and store it in the
 * matching activity field. unbind() reverses this once, nulling every field it set and its own
 * target reference, so it must come after binding and cannot be repeated.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Iptv;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.RightEditText;

public class IptvActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind(); null afterwards, which is how a second unbind() is
     * detected.
     */
    private IptvActivity target;

    public IptvActivity_ViewBinding(IptvActivity target) {
        // Uses the window's decor view as the search root, so any view in the whole activity
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public IptvActivity_ViewBinding(IptvActivity target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field in the quoted text if the id is
        // absent under source or the view is not of the given class; one missing view stops the
        // whole binding.
        target.mIvGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvGrayBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        target.mIptvLayout = Utils.findRequiredViewAsType(source, R.id.iptv_layout, "field 'mIptvLayout'", LinearLayout.class);
        target.mIptvSwitch = Utils.findRequiredViewAsType(source, R.id.iptv_switch, "field 'mIptvSwitch'", ToggleButton.class);
        target.mStbSwitch = Utils.findRequiredViewAsType(source, R.id.stb_switch, "field 'mStbSwitch'", ToggleButton.class);
        target.mExtLayout = Utils.findRequiredViewAsType(source, R.id.ext_layout, "field 'mExtLayout'", LinearLayout.class);
        target.mVlanPortLayout = Utils.findRequiredViewAsType(source, R.id.vlan_port_layout, "field 'mVlanPortLayout'", LinearLayout.class);
        target.mTvVlanPort = Utils.findRequiredViewAsType(source, R.id.tv_vlan_port, "field 'mTvVlanPort'", TextView.class);
        target.mEtVlan = Utils.findRequiredViewAsType(source, R.id.et_custom_vlan, "field 'mEtVlan'", RightEditText.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
        target.mWanLayout = Utils.findRequiredViewAsType(source, R.id.wan_layout, "field 'mWanLayout'", LinearLayout.class);
        target.wanSetLayout = Utils.findRequiredViewAsType(source, R.id.wan_set_layout, "field 'wanSetLayout'", LinearLayout.class);
        target.tvWan = Utils.findRequiredViewAsType(source, R.id.tv_wan, "field 'tvWan'", TextView.class);
        target.mIvNextVlan = Utils.findRequiredViewAsType(source, R.id.iv_next_vlan, "field 'mIvNextVlan'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the field be cleared first while the activity's fields are still
        // reachable for nulling.
        IptvActivity target = this.target;
        if (null == target) {
            // Reached on a second unbind() call or any call after the target was cleared.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Dropping the view references keeps the activity from holding views it no longer
            // shows.
            target.mIvGrayBack = null;
            target.mTvTitle = null;
            target.mTvMenu = null;
            target.mIptvLayout = null;
            target.mIptvSwitch = null;
            target.mStbSwitch = null;
            target.mExtLayout = null;
            target.mVlanPortLayout = null;
            target.mTvVlanPort = null;
            target.mEtVlan = null;
            target.mBtnSave = null;
            target.mWanLayout = null;
            target.wanSetLayout = null;
            target.tvWan = null;
            target.mIvNextVlan = null;
        }
    }
}
