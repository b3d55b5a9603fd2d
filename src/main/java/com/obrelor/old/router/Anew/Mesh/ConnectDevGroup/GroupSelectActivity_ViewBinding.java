/*
 * Binds GroupSelectActivity's views to its fields and sends their clicks to its onClick method,
 * and unbind undoes both. The two-argument constructor finds each required view under the source
 * view and casts it into the matching activity field. For each view that gets a click listener, it
 * also keeps the view in a private field so unbind can detach that listener later. The
 * one-argument constructor uses the window's decor view as the source, so the activity's content
 * must already be set. Calling unbind a second time throws.
 */
package com.obrelor.old.router.Anew.Mesh.ConnectDevGroup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class GroupSelectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is also how unbind detects that it already ran.
     */
    private GroupSelectActivity target;

    /**
     * These hold the views whose click listeners were set here, kept only so unbind can clear
     * them; the back view has no activity field of its own.
     */
    private View view2131296460;
    private View view2131297574;
    private View view2131297528;

    public GroupSelectActivity_ViewBinding(GroupSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupSelectActivity_ViewBinding(final GroupSelectActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws with the quoted description when the id is absent from the
        // layout, so a layout that drops this view fails at bind time.
        view = Utils.findRequiredView(source, R.id.btn_group_add, "field 'btnGroupAdd' and method 'onClick'");
        target.btnGroupAdd = Utils.castView(view, R.id.btn_group_add, "field 'btnGroupAdd'", Button.class);
        view2131296460 = view;
        // DebouncingOnClickListener ignores further clicks until the current one's re-enable has
        // run. All three listeners pass the clicked view to the same onClick, which must tell them
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.noGroupLayout = Utils.findRequiredViewAsType(source, R.id.no_group_layout, "field 'noGroupLayout'", LinearLayout.class);
        target.selectGroupList = Utils.findRequiredViewAsType(source, R.id.select_group_list, "field 'selectGroupList'", ListView.class);
        target.mGroupLayout = Utils.findRequiredViewAsType(source, R.id.select_group_layout, "field 'mGroupLayout'", LinearLayout.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_bar_menu, "field 'ivBarMenu' and method 'onClick'");
        target.ivBarMenu = Utils.castView(view, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
        view2131297528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a listener is needed for the back view, so it is neither cast nor stored in the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
        view2131297574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupSelectActivity target = this.target;
        // The target is cleared before the fields are nulled, so any later unbind call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnGroupAdd = null;
        target.noGroupLayout = null;
        target.selectGroupList = null;
        target.mGroupLayout = null;
        target.tvTitleName = null;
        target.ivBarMenu = null;

        // Clearing the listeners drops the anonymous listeners, which hold a reference to the
        // activity.
        view2131296460.setOnClickListener(null);
        view2131296460 = null;
        view2131297528.setOnClickListener(null);
        view2131297528 = null;
        view2131297574.setOnClickListener(null);
        view2131297574 = null;
    }
}
