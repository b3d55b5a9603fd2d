/*
 * Binds the add-group screen's views to the activity. It assigns the back icon, title, menu text,
 * save button and name field by id, and hooks a watcher on the name field that forwards only
 * after-text-changed events to target.afterTextChanged. unbind clears all five fields but leaves
 * that watcher attached to the name field.
 */
package com.obrelor.router.app.activity.Anew.Mesh.ConnectDevGroup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class AddNewGroupActivity$$ViewBinder<T extends com.obrelor.router.app.activity.Anew.Mesh.ConnectDevGroup.AddNewGroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack'");
        target.ivGrayBack = finder.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'");
        view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu'");
        target.tvBarMenu = finder.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'");
        view = finder.findRequiredView(source, R.id.btn_save_new_group, "field 'btnSaveNewGroup'");
        target.btnSaveNewGroup = finder.castView(view, R.id.btn_save_new_group, "field 'btnSaveNewGroup'");
        view = finder.findRequiredView(source, R.id.et_set_group_name, "field 'mSetName' and method 'afterTextChanged'");
        target.mSetName = finder.castView(view, R.id.et_set_group_name, "field 'mSetName'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // Fires after every change to the field. That includes the deletions and setText
                // calls that afterTextChanged itself makes, so the activity method is entered
                // again for those.
                target.afterTextChanged(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.tvBarMenu = null;
        target.btnSaveNewGroup = null;
        target.mSetName = null;
    }
}
