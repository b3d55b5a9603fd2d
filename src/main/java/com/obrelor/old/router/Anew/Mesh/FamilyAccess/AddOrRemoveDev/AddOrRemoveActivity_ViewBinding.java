/*
 * Binds the activity's views and click handlers by resource id, and releases them later. The
 * one-argument constructor binds against the window's decor view. The two-argument constructor
 * looks up each required view, casts it, stores it in the activity's fields, and routes clicks on
 * the menu and back views to the activity's onClick through debouncing listeners. unbind nulls
 * those fields and listeners.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddOrRemoveDev;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class AddOrRemoveActivity_ViewBinding implements Unbinder {
    private AddOrRemoveActivity target;

    private View barMenuView;
    private View grayBackView;

    public AddOrRemoveActivity_ViewBinding(AddOrRemoveActivity target) {
        // Uses the decor view so that every id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AddOrRemoveActivity_ViewBinding(final AddOrRemoveActivity target, View source) {
        this.target = target;

        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        View view;
        // This view is both a field and a click source, so it is fetched untyped first and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu' and method 'onClick'");
        target.tvBarMenu = Utils.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
        barMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.devList = Utils.findRequiredViewAsType(source, R.id.dev_list, "field 'devList'", RecyclerView.class);
        target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.device_layout, "field 'deviceLayout'", LinearLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.devTips = Utils.findRequiredViewAsType(source, R.id.tv_dev_tips, "field 'devTips'", TextView.class);

        // The back view is only a click source, so no activity field receives it; its reference is
        // kept here for unbind.
        view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
        grayBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddOrRemoveActivity target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleName = null;
        target.tvBarMenu = null;
        target.devList = null;
        target.deviceLayout = null;
        target.emptyLayout = null;
        target.devTips = null;

        barMenuView.setOnClickListener(null);
        barMenuView = null;

        grayBackView.setOnClickListener(null);
        grayBackView = null;
    }
}
