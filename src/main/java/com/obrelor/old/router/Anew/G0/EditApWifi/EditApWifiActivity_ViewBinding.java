/*
 * Connects the activity's four annotated view fields to views found by id under a root view, and
 * clears them again on unbind. Each lookup raises an error naming the field when the id is missing
 * or the view has another type.
 */
package com.obrelor.old.router.Anew.G0.EditApWifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * 修改AP WiFi
 */

public class EditApWifiActivity_ViewBinding implements Unbinder {
    private EditApWifiActivity target;

    @UiThread
    public EditApWifiActivity_ViewBinding(EditApWifiActivity target) {
        // With no root given, the lookups search the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditApWifiActivity_ViewBinding(EditApWifiActivity target, View source) {
        this.target = target;

        target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
        target.rvWifi = Utils.findRequiredViewAsType(source, R.id.rv_ap_wifi, "field 'rvWifi'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditApWifiActivity target = this.target;
        // A second unbind throws. The target is cleared before the fields, so this binding cannot
        // be used again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.tvBarMenu = null;
        target.rvWifi = null;
    }
}
