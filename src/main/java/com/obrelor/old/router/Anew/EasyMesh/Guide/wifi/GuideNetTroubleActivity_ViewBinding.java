/*
 * Looks up the four views of GuideNetTroubleActivity by id and stores them in its fields, then
 * sets them back to null on unbind. The one-argument constructor searches the window's decor view,
 * so the activity's content must already be set when it runs.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.wifi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class GuideNetTroubleActivity_ViewBinding implements Unbinder {
    private GuideNetTroubleActivity target;

    public GuideNetTroubleActivity_ViewBinding(GuideNetTroubleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuideNetTroubleActivity_ViewBinding(GuideNetTroubleActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", Button.class);
    }

    @Override
    public void unbind() {
        GuideNetTroubleActivity target = this.target;
        // A second unbind throws instead of passing quietly, because target is cleared just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mBtnBack = null;
    }
}
