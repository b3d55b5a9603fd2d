/*
 * Binds the device-detail screen's layout views into DeviceInfoActivity fields, then clears them
 * again. One constructor resolves every view from a root view and assigns it straight into the
 * activity's fields, so those fields must stay non-private and their types must match the classes
 * passed here. The instance keeps the activity only so unbind can null the same fields later, and
 * unbind can run once per binding.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DeviceInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

/**
 * Implements Butterknife's Unbinder, so the activity can hold this object and call unbind when its
 * views are torn down.
 */
public class DeviceInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks a binding that has already
     * been released.
     */
    private DeviceInfoActivity target;

    /**
     * Looks up views from the activity window's decor view, so it must run after the activity's
     * content view is set, or the lookups below fail.
     */
    public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Source may be any view that contains all the ids below, for example a test layout root,
     * rather than the window.
     */
    public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not of
        // the given class; the quoted field name appears in that error message.
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mTvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        target.mRouterLayout = Utils.findRequiredViewAsType(source, R.id.device_router_layout, "field 'mRouterLayout'", LinearLayout.class);
        target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_device_product, "field 'mIvProduct'", ImageView.class);
        target.mTvOtherName = Utils.findRequiredViewAsType(source, R.id.tv_device_other_name, "field 'mTvOtherName'", TextView.class);
        target.mTvUp = Utils.findRequiredViewAsType(source, R.id.tv_device_up_rate, "field 'mTvUp'", TextView.class);
        target.mTvDown = Utils.findRequiredViewAsType(source, R.id.tv_device_down_rate, "field 'mTvDown'", TextView.class);
        // The divider is kept as a plain View, so its layout may use any view class without
        // changing this binding.
        target.mRouterDivider = Utils.findRequiredView(source, R.id.router_divider, "field 'mRouterDivider'");
        target.mAliasLayout = Utils.findRequiredViewAsType(source, R.id.device_alias_layout, "field 'mAliasLayout'", RelativeLayout.class);
        target.mTvAlias = Utils.findRequiredViewAsType(source, R.id.tv_device_alias, "field 'mTvAlias'", TextView.class);
        target.mConcernLayout = Utils.findRequiredViewAsType(source, R.id.device_special_concern_layout, "field 'mConcernLayout'", RelativeLayout.class);
        target.mTbConcern = Utils.findRequiredViewAsType(source, R.id.concern_switch, "field 'mTbConcern'", ToggleButton.class);
        target.mFamilyLayout = Utils.findRequiredViewAsType(source, R.id.device_family_layout, "field 'mFamilyLayout'", RelativeLayout.class);
        target.mTvFamily = Utils.findRequiredViewAsType(source, R.id.tv_device_family, "field 'mTvFamily'", TextView.class);
        target.mSpeedLayout = Utils.findRequiredViewAsType(source, R.id.device_speed_limit_layout, "field 'mSpeedLayout'", RelativeLayout.class);
        target.mTvSpeedLimit = Utils.findRequiredViewAsType(source, R.id.tv_device_speed_limit, "field 'mTvSpeedLimit'", TextView.class);
        target.mDetailsLayout = Utils.findRequiredViewAsType(source, R.id.device_details_layout, "field 'mDetailsLayout'", LinearLayout.class);
        target.mTvAddBlack = Utils.findRequiredViewAsType(source, R.id.tv_add_black, "field 'mTvAddBlack'", TextView.class);
    }

    /**
     * Calling unbind a second time throws instead of silently doing nothing, which exposes a
     * double teardown.
     */
    @Override
    public void unbind() {
        DeviceInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer keeps
        // the activity reachable.
        this.target = null;

        // Nulling each field releases the view hierarchy; any activity code that runs after unbind
        // must expect these fields to be null.
        target.mTvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mRouterLayout = null;
        target.mIvProduct = null;
        target.mTvOtherName = null;
        target.mTvUp = null;
        target.mTvDown = null;
        target.mRouterDivider = null;
        target.mAliasLayout = null;
        target.mTvAlias = null;
        target.mConcernLayout = null;
        target.mTbConcern = null;
        target.mFamilyLayout = null;
        target.mTvFamily = null;
        target.mSpeedLayout = null;
        target.mTvSpeedLimit = null;
        target.mDetailsLayout = null;
        target.mTvAddBlack = null;
    }
}
