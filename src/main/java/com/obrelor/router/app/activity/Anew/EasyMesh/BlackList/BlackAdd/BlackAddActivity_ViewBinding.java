/*
 * Binds BlackAddActivity's twelve view fields to the matching layout views and releases them
 * again, as a ButterKnife Unbinder. The one-argument constructor looks each ID up in the activity
 * window's decor view, and the two-argument one looks them up under the given root. unbind nulls
 * every field, and a second call on the same binding throws.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.BlackList.BlackAdd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class BlackAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private BlackAddActivity target;

    public BlackAddActivity_ViewBinding(BlackAddActivity target)
    {
        // Uses the decor view as the root, so the activity's content view must already be set;
        // onCreate calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public BlackAddActivity_ViewBinding(BlackAddActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or has the wrong view type, and the quoted field
        // name appears in that error.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.select_mac_layout, "field 'mSelectLayout'", LinearLayout.class);
        target.mRvChooseDev = Utils.findRequiredViewAsType(source, R.id.rv_choose_dev, "field 'mRvChooseDev'", RecyclerView.class);
        target.mBtnSelectAdd = Utils.findRequiredViewAsType(source, R.id.btn_select_add, "field 'mBtnSelectAdd'", Button.class);
        target.mEtInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'mEtInputName'", CleanableEditText.class);
        target.mTipsName = Utils.findRequiredViewAsType(source, R.id.tips_name, "field 'mTipsName'", DividerLineTips.class);
        target.mInputMacLayout = Utils.findRequiredViewAsType(source, R.id.input_mac_layout, "field 'mInputMacLayout'", LinearLayout.class);
        target.mEtInputMac = Utils.findRequiredViewAsType(source, R.id.et_input_mac, "field 'mEtInputMac'", CleanableEditText.class);
        target.mTipsMac = Utils.findRequiredViewAsType(source, R.id.tips_mac, "field 'mTipsMac'", DividerLineTips.class);
        target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    }

    @Override
    public void unbind()
    {
        BlackAddActivity target = this.target;
        // A binding can be cleared only once; a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as used before the fields are reset.
        this.target = null;

        // After these assignments the activity holds no view references, which is why its focus
        // listeners check the tips views for null.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mSelectLayout = null;
        target.mRvChooseDev = null;
        target.mBtnSelectAdd = null;
        target.mEtInputName = null;
        target.mTipsName = null;
        target.mInputMacLayout = null;
        target.mEtInputMac = null;
        target.mTipsMac = null;
        target.mBtnAdd = null;
    }
}
