/*
 * Fills the five view fields of GuideISPActivity from a root view, which defaults to the window's
 * decor view. unbind sets the fields to null so the activity no longer holds them.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide.isp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class GuideISPActivity_ViewBinding implements Unbinder {
    private GuideISPActivity target;

    public GuideISPActivity_ViewBinding(GuideISPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuideISPActivity_ViewBinding(GuideISPActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        // The ListView is required, so findRequiredViewAsType throws here rather than leaving
        // mLvLayout null for initView to dereference.
        target.mLvLayout = Utils.findRequiredViewAsType(source, R.id.lv_layout, "field 'mLvLayout'", ListView.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        GuideISPActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call reach the exception above.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mLvLayout = null;
        target.mBtnNext = null;
    }
}
