/*
 * Binds the seven views of the modify-device layout to ModifyDeviceActivity's fields and clears
 * them again on unbind.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ModifyDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ModifyDeviceActivity_ViewBinding implements Unbinder {
    private ModifyDeviceActivity target;

    public ModifyDeviceActivity_ViewBinding(ModifyDeviceActivity target) {
        // With only the activity given, views are looked up from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyDeviceActivity_ViewBinding(ModifyDeviceActivity target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type to exist; the quoted description names
        // the field in the error raised when it does not.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        target.mTvDelAll = Utils.findRequiredViewAsType(source, R.id.tv_del_all, "field 'mTvDelAll'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_type_tips, "field 'mTvTips'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
        target.mRvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'mRvSelect'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ModifyDeviceActivity target = this.target;
        // A second unbind throws, because the first call clears the target. The view fields are
        // then nulled so the activity no longer holds them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mTvDelAll = null;
        target.mTvTips = null;
        target.mEmptyLayout = null;
        target.mRvSelect = null;
    }
}
