/*
 * ButterKnife binder for the setup password screen. It looks up each required view by id under a
 * root view, casts it to the field's type and stores it in the activity's package-visible field.
 * unbind clears those fields and can run only once.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.DisplayPasswordEditText;

public class SettingGuideSetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind, after which null marks the bindings as cleared.
     */
    private SettingGuideSetPasswordActivity target;

    public SettingGuideSetPasswordActivity_ViewBinding(SettingGuideSetPasswordActivity target) {
        // The window's decor view is the search root, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    public SettingGuideSetPasswordActivity_ViewBinding(SettingGuideSetPasswordActivity target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has the wrong type. The quoted name identifies
        // the field in that error.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.mWifiSsid = Utils.findRequiredViewAsType(source, R.id.id_setting_guide_wifi_ssid, "field 'mWifiSsid'", CleanableEditText.class);
        target.mWifiPaw = Utils.findRequiredViewAsType(source, R.id.id_setting_guide_wifi_paw, "field 'mWifiPaw'", DisplayPasswordEditText.class);
        target.mManagePaw = Utils.findRequiredViewAsType(source, R.id.id_setting_guide_manage_paw, "field 'mManagePaw'", DisplayPasswordEditText.class);
        target.mCompleteButton = Utils.findRequiredViewAsType(source, R.id.id_seeting_guide_complete, "field 'mCompleteButton'", Button.class);
        target.mMagnagerPasswordItem = Utils.findRequiredViewAsType(source, R.id.id_setting_guide_magnager_password_item, "field 'mMagnagerPasswordItem'", LinearLayout.class);
        target.mSameCheckButton = Utils.findRequiredViewAsType(source, R.id.id_password_same_check, "field 'mSameCheckButton'", CheckBox.class);
        target.tvPrefix = Utils.findRequiredViewAsType(source, R.id.tv_prefix, "field 'tvPrefix'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingGuideSetPasswordActivity target = this.target;
        // A second unbind throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbinding.
        target.btnBack = null;
        target.tvSave = null;
        target.headerTitle = null;
        target.mWifiSsid = null;
        target.mWifiPaw = null;
        target.mManagePaw = null;
        target.mCompleteButton = null;
        target.mMagnagerPasswordItem = null;
        target.mSameCheckButton = null;
        target.tvPrefix = null;
    }
}
