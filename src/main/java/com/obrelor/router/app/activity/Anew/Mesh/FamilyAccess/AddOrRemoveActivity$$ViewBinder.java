/*
 * Generated ButterKnife binder that fills the seven view fields of AddOrRemoveActivity from its
 * layout and clears them again. bind looks up each view by resource id in the given source, casts
 * it to the field's declared type and assigns it. unbind sets the same seven fields back to null.
 * bind must run before the activity touches any of these fields.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class AddOrRemoveActivity$$ViewBinder<T extends com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.AddOrRemoveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivGrayBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack'"), R.id.iv_gray_back, "field 'ivGrayBack'");
        target.tvTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'");
        target.tvBarMenu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu'"), R.id.tv_bar_menu, "field 'tvBarMenu'");
        target.devList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.dev_list, "field 'devList'"), R.id.dev_list, "field 'devList'");
        target.deviceLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.device_layout, "field 'deviceLayout'"), R.id.device_layout, "field 'deviceLayout'");
        target.emptyLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
        target.devTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dev_tips, "field 'devTips'"), R.id.tv_dev_tips, "field 'devTips'");
    }

    @Override 
    public void unbind(T target) {
        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.tvBarMenu = null;
        target.devList = null;
        target.deviceLayout = null;
        target.emptyLayout = null;
        target.devTips = null;
    }
}
