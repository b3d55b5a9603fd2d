/*
 * Connects the six view fields of UpdateInfoActivity to the views with matching ids in a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root, so setContentView must already have run. Each lookup requires the view to be
 * present with the given type, and the quoted field name goes into the error message when it is
 * not.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.FirmwareUpdate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
    private UpdateInfoActivity target;

    public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mTvVersionDate = Utils.findRequiredViewAsType(source, R.id.tv_version_time, "field 'mTvVersionDate'", TextView.class);
        target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.update_info_layout, "field 'mInfoLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UpdateInfoActivity target = this.target;
        // A second unbind throws, because target is set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references once unbinding is done.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mTvVersion = null;
        target.mTvVersionDate = null;
        target.mInfoLayout = null;
    }
}
