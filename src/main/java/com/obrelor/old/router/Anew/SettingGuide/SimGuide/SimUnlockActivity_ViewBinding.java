/*
 * Fills each @BindView field of SimUnlockActivity by looking up its view by id, and sets those
 * fields back to null on unbind. The one-argument constructor searches the activity's whole
 * window. Each lookup fails if the view is absent or has the wrong type.
 */
package com.obrelor.old.router.Anew.SettingGuide.SimGuide;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.RightEditText;

public class SimUnlockActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have been cleared.
     */
    private SimUnlockActivity target;

    public SimUnlockActivity_ViewBinding(SimUnlockActivity target) {
        // The window's decor view is the search root, so every id in the content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public SimUnlockActivity_ViewBinding(SimUnlockActivity target, View source) {
        this.target = target;

        // The description string appears in the error if the id is missing or the view type does
        // not match.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveTv'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_sim_card_status, "field 'mTvStatus'", TextView.class);
        target.mTvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_sim_card_status_title, "field 'mTvStatusTitle'", TextView.class);
        target.mTvAttempts = Utils.findRequiredViewAsType(source, R.id.tv_sim_card_attempts_left, "field 'mTvAttempts'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_card_code, "field 'mEtCode'", RightEditText.class);
        target.mEtNewPin = Utils.findRequiredViewAsType(source, R.id.et_new_pin, "field 'mEtNewPin'", RightEditText.class);
        target.mEtConfirmPin = Utils.findRequiredViewAsType(source, R.id.et_confirm_pin, "field 'mEtConfirmPin'", RightEditText.class);
        target.mPukLayout = Utils.findRequiredViewAsType(source, R.id.card_puk_status_layout, "field 'mPukLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SimUnlockActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first; then every field is nulled so the views can be released
        // with the layout.
        this.target = null;

        target.backBtn = null;
        target.saveTv = null;
        target.headerTitle = null;
        target.mTvStatus = null;
        target.mTvStatusTitle = null;
        target.mTvAttempts = null;
        target.mEtCode = null;
        target.mEtNewPin = null;
        target.mEtConfirmPin = null;
        target.mPukLayout = null;
    }
}
