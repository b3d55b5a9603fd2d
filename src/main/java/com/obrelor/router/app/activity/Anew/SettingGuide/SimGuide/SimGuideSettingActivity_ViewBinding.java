/*
 * Sets and clears the @BindView fields of SimGuideSettingActivity. The constructor looks up each
 * view by id in the given root and assigns it to the matching field, and unbind later nulls every
 * field and detaches the target.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide.SimGuide;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.app.view.TouchLayout;

public class SimGuideSettingActivity_ViewBinding implements Unbinder {

    private SimGuideSettingActivity target;

    /**
     * Uses the window's decor view as the root, so every id is looked up in the activity's whole
     * view tree.
     */
    public SimGuideSettingActivity_ViewBinding(SimGuideSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SimGuideSettingActivity_ViewBinding(SimGuideSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted field name appears in that error message.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveTv'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);

        target.mEtProfileName = Utils.findRequiredViewAsType(source, R.id.tv_sim_guide_profile_name, "field 'mEtProfileName'", EditText.class);
        target.mEtAPN = Utils.findRequiredViewAsType(source, R.id.tv_sim_guide_apn, "field 'mEtAPN'", EditText.class);
        target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.tv_sim_guide_username, "field 'mEtUsername'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_sim_guide_password, "field 'mEtPassword'", DisplayPasswordEditText.class);
        target.mTvPdfType = Utils.findRequiredViewAsType(source, R.id.tv_sim_guide_pdf_type, "field 'mTvPdfType'", TextView.class);
        target.mTvAuthType = Utils.findRequiredViewAsType(source, R.id.tv_sim_guide_auth_type, "field 'mTvAuthType'", TextView.class);
        target.mPdfTypeLayout = Utils.findRequiredViewAsType(source, R.id.sim_pdf_type_layout, "field 'mPdfTypeLayout'", LinearLayout.class);
        target.mAuthTypeLayout = Utils.findRequiredViewAsType(source, R.id.sim_auth_type_layout, "field 'mAuthTypeLayout'", LinearLayout.class);
        target.mProfileLayout = Utils.findRequiredViewAsType(source, R.id.sim_guide_profile_layout, "field 'mProfileLayout'", TouchLayout.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_sim_guide_next, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        SimGuideSettingActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared, so later calls hit the null check
        // above.
        this.target = null;

        // Nulling the fields drops the view references held by the activity.
        target.backBtn = null;
        target.saveTv = null;
        target.headerTitle = null;

        target.mEtProfileName = null;
        target.mEtAPN = null;
        target.mEtUsername = null;
        target.mEtPassword = null;
        target.mTvPdfType = null;
        target.mTvAuthType = null;
        target.mPdfTypeLayout = null;
        target.mAuthTypeLayout = null;
        target.mProfileLayout = null;
        target.mBtnNext = null;
    }
}
