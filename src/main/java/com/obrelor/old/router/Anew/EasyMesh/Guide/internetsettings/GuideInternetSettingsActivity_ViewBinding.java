/*
 * Binds the views of the guide's internet settings screen into fields of its activity and clears
 * them again. The one-argument constructor passes the window's decor view to the two-argument one,
 * which fills each field by an id lookup that also checks the view's type. unbind must come after
 * binding and may run only once, because a second call finds the target already cleared.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class GuideInternetSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here means the bindings were already
     * cleared.
     */
    private GuideInternetSettingsActivity target;

    public GuideInternetSettingsActivity_ViewBinding(GuideInternetSettingsActivity target) {
        // Searches the whole window, so the activity's layout must already be set or the required
        // lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public GuideInternetSettingsActivity_ViewBinding(GuideInternetSettingsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another type; the
        // quoted field name only labels that error.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        target.mTvTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_internet_type_tip, "field 'mTvTypeTip'", TextView.class);
        target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.layout_internet_type, "field 'mTypeLayout'", LinearLayout.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_internet_type, "field 'mTvType'", TextView.class);
        target.mMalaysiaLayout = Utils.findRequiredViewAsType(source, R.id.malaysia_layout, "field 'mMalaysiaLayout'", LinearLayout.class);
        target.mInternetLayout = Utils.findRequiredViewAsType(source, R.id.frame_internet_layout, "field 'mInternetLayout'", FrameLayout.class);
        target.mEtWlanId = Utils.findRequiredViewAsType(source, R.id.et_wlan_id, "field 'mEtWlanId'", CleanableEditText.class);
        target.mTipsWlan = Utils.findRequiredViewAsType(source, R.id.tips_wlan_id, "field 'mTipsWlan'", DividerLineTips.class);
        target.mEtVlanId = Utils.findRequiredViewAsType(source, R.id.et_vlan_id, "field 'mEtVlanId'", CleanableEditText.class);
        target.mTipsVlan = Utils.findRequiredViewAsType(source, R.id.tips_vlan_id, "field 'mTipsVlan'", DividerLineTips.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
        target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other_net_type, "field 'mTvOther'", TextView.class);
    }

    @Override
    public void unbind() {
        GuideInternetSettingsActivity target = this.target;
        // The target is taken into a local and the field cleared first, so a second unbind hits
        // this check instead of nulling views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the activity holds no view references after
        // unbinding.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mTvTypeTip = null;
        target.mTypeLayout = null;
        target.mTvType = null;
        target.mMalaysiaLayout = null;
        target.mInternetLayout = null;
        target.mEtWlanId = null;
        target.mTipsWlan = null;
        target.mEtVlanId = null;
        target.mTipsVlan = null;
        target.mBtnSave = null;
        target.mTvOther = null;
    }
}
