/*
 * Binds the five views that NotFoundActivity uses: the back icon, title and menu text of the title
 * bar, plus the return and retry buttons. Each is looked up by id as a required view, so a layout
 * lacking one of these ids makes binding fail, and is then cast to its field's declared type.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova;

import android.view.View;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class NotFoundActivity$$ViewBinder<T extends NotFoundActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack'");
        target.ivGrayBack = finder.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'");
        view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu'");
        target.tvBarMenu = finder.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'");
        view = finder.findRequiredView(source, R.id.not_found_return, "field 'notFoundReturn'");
        target.notFoundReturn = finder.castView(view, R.id.not_found_return, "field 'notFoundReturn'");
        view = finder.findRequiredView(source, R.id.not_found_retry, "field 'notFoundRetry'");
        target.notFoundRetry = finder.castView(view, R.id.not_found_retry, "field 'notFoundRetry'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the activity stops holding its views.
     */
    @Override
    public void unbind(T target) {
        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.tvBarMenu = null;
        target.notFoundReturn = null;
        target.notFoundRetry = null;
}
}
