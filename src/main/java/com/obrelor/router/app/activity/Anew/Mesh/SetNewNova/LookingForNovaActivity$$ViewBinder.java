/*
 * Binds the four views that LookingForNovaActivity uses. Each view is looked up by resource id in
 * the source as a required view and cast to the type of the matching field on the target. The
 * quoted field name only shows up in the error ButterKnife raises when a required view is missing.
 * unbind clears the same four fields so the activity stops holding its views.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova;

import android.view.View;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class LookingForNovaActivity$$ViewBinder<T extends LookingForNovaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack'");
        target.ivGrayBack = finder.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'");
        view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu'");
        target.tvBarMenu = finder.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'");
        view = finder.findRequiredView(source, R.id.look_for_wheel, "field 'lookForWheel'");
        target.lookForWheel = finder.castView(view, R.id.look_for_wheel, "field 'lookForWheel'");
    }

    @Override
    public void unbind(T target) {
        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.tvBarMenu = null;
        target.lookForWheel = null;
}
}
