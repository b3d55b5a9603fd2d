/*
 * Binds BlackWhiteChooseActivity's nine view fields, including a ToggleButton and two
 * ConstraintLayout rows, and releases them again, as a ButterKnife Unbinder. The lookups follow
 * the same root rules as the other binding, with the decor view as the default, and unbind may
 * succeed only once per binding.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.BlackList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class BlackWhiteChooseActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, marking the bindings as cleared.
     */
    private BlackWhiteChooseActivity target;

    public BlackWhiteChooseActivity_ViewBinding(BlackWhiteChooseActivity target)
    {
        // Looks views up from the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public BlackWhiteChooseActivity_ViewBinding(BlackWhiteChooseActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent or the view is not of the given type, and the
        // quoted field name appears in the message.
        target.mBlackWhiteSwitch = Utils.findRequiredViewAsType(source, R.id.black_white_switch, "field 'mBlackWhiteSwitch'", ToggleButton.class);
        target.mIvChooseBlack = Utils.findRequiredViewAsType(source, R.id.iv_choose_black, "field 'mIvChooseBlack'", ImageView.class);
        target.mIvChooseWhite = Utils.findRequiredViewAsType(source, R.id.iv_choose_white, "field 'mIvChooseWhite'", ImageView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'mIvMenu'", ImageView.class);
        target.mClWhiteList = Utils.findRequiredViewAsType(source, R.id.cl_white_list, "field 'mClWhiteList'", ConstraintLayout.class);
        target.mClBlackList = Utils.findRequiredViewAsType(source, R.id.cl_black_list, "field 'mClBlackList'", ConstraintLayout.class);
        target.mTvBlackWhiteListTip = Utils.findRequiredViewAsType(source, R.id.tv_black_white_list_tip, "field 'mTvBlackWhiteListTip'", TextView.class);
    }

    @Override
    public void unbind()
    {
        BlackWhiteChooseActivity target = this.target;
        // Calling unbind twice throws here rather than nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every bound field is reset to null, so activity code running after unbind must not rely
        // on these views.
        target.mBlackWhiteSwitch = null;
        target.mIvChooseBlack = null;
        target.mIvChooseWhite = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvMenu = null;
        target.mClWhiteList = null;
        target.mClBlackList = null;
        target.mTvBlackWhiteListTip = null;
    }
}
