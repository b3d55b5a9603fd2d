/*
 * Generated ButterKnife binder that fills the nine view fields of ControlConnectDeviceActivity
 * from its layout and clears them again. bind finds each view by resource id in the source, casts
 * it to the field type and assigns it. unbind nulls all nine so the activity stops referencing its
 * views. bind must run before the activity uses any of these fields.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.view.AORGroupView;

public class ControlConnectDeviceActivity$$ViewBinder<T extends com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.ControlConnectDeviceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivGrayBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack'"), R.id.iv_gray_back, "field 'ivGrayBack'");
        target.tvTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'");
        target.ivBarMenu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bar_menu, "field 'ivBarMenu'"), R.id.iv_bar_menu, "field 'ivBarMenu'");
        target.ivAccessControl = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_access_control, "field 'ivAccessControl'"), R.id.iv_access_control, "field 'ivAccessControl'");
        target.tvAccessInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_access_info, "field 'tvAccessInfo'"), R.id.tv_access_info, "field 'tvAccessInfo'");
        target.controlDevNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.control_dev_num, "field 'controlDevNum'"), R.id.control_dev_num, "field 'controlDevNum'");
        target.tvTimeRule = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_rule, "field 'tvTimeRule'"), R.id.tv_time_rule, "field 'tvTimeRule'");
        target.ruleLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.time_rule_layout, "field 'ruleLayout'"), R.id.time_rule_layout, "field 'ruleLayout'");
        target.controlDevList = (AORGroupView) finder.castView((View) finder.findRequiredView(source, R.id.control_dev_list, "field 'controlDevList'"), R.id.control_dev_list, "field 'controlDevList'");
    }

    @Override 
    public void unbind(T target) {
        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.ivBarMenu = null;
        target.ivAccessControl = null;
        target.tvAccessInfo = null;
        target.controlDevNum = null;
        target.tvTimeRule = null;
        target.ruleLayout = null;
        target.controlDevList = null;
    }
}
