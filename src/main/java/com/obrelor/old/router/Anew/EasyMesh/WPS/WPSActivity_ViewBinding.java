/*
 * Attaches WPSActivity's six view fields by id under a root view, and detaches them on unbind. The
 * one-argument constructor uses the activity's window decor view as that root.
 */
package com.obrelor.old.router.Anew.EasyMesh.WPS;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class WPSActivity_ViewBinding implements Unbinder {
    private WPSActivity target;

    public WPSActivity_ViewBinding(WPSActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WPSActivity_ViewBinding(WPSActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing from the layout or the view is not
        // the named type, so these ids must match the activity's layout.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_wps_tips, "field 'mTvTips'", TextView.class);
        // mLine is declared as a plain View, so it is looked up without a type check.
        target.mLine = Utils.findRequiredView(source, R.id.wps_line, "field 'mLine'");
        target.mRvWps = Utils.findRequiredViewAsType(source, R.id.rv_wps, "field 'mRvWps'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WPSActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mTvTips = null;
        target.mLine = null;
        target.mRvWps = null;
    }
}
