/*
 * Binds the views of a failover LTE settings screen onto the fields of a FailoverLteFragment and
 * releases them again. The constructor looks up each required view in the given source view by
 * resource id, casts it to the field's type, and routes the toggle's check changes to the
 * fragment's onCheckChanged. unbind is meant to be called once after construction; it nulls every
 * bound field and detaches the toggle listener.
 */
package com.obrelor.old.router.Anew.InternetSettings;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.TouchLayout;

public class FailoverLteFragment_ViewBinding implements Unbinder {
    private FailoverLteFragment target;

    /**
     * Keeps the toggle view itself so unbind can remove its listener without going through the
     * fragment's field.
     */
    private View view7f0902bb;

    public FailoverLteFragment_ViewBinding(final FailoverLteFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mLlFailover = Utils.findRequiredViewAsType(source, R.id.ll_failover, "field 'mLlFailover'", LinearLayout.class);
        View view;
        // The toggle is fetched as a plain View first so one reference serves both the cast field
        // and the listener registration.
        view = Utils.findRequiredView(source, R.id.failover_lte_switch, "field 'mFailoverSwitch' and method 'onCheckChanged'");
        target.mFailoverSwitch = Utils.castView(view, R.id.failover_lte_switch, "field 'mFailoverSwitch'", ToggleButton.class);
        this.view7f0902bb = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Passes the button and its new checked state on unchanged; this fires on user
                // taps and on programmatic setChecked calls that change the state.
                target.onCheckChanged(p0,p1);
            }
        });
        target.mEtProfileName = Utils.findRequiredViewAsType(source, R.id.tv_failover_profile_name, "field 'mEtProfileName'", EditText.class);
        target.mEtAPN = Utils.findRequiredViewAsType(source, R.id.tv_failover_apn, "field 'mEtAPN'", CleanableEditText.class);
        target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.tv_failover_username, "field 'mEtUsername'", CleanableEditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_failover_password, "field 'mEtPassword'", DisplayPasswordEditText.class);
        target.mTvPdfType = Utils.findRequiredViewAsType(source, R.id.tv_failover_pdf_type, "field 'mTvPdfType'", TextView.class);
        target.mTvAuthType = Utils.findRequiredViewAsType(source, R.id.tv_failover_auth_type, "field 'mTvAuthType'", TextView.class);
        target.mPdfTypeLayout = Utils.findRequiredViewAsType(source, R.id.sim_pdf_type_layout, "field 'mPdfTypeLayout'", LinearLayout.class);
        target.mAuthTypeLayout = Utils.findRequiredViewAsType(source, R.id.sim_auth_type_layout, "field 'mAuthTypeLayout'", LinearLayout.class);
        target.mProfileLayout = Utils.findRequiredViewAsType(source, R.id.failover_profile_layout, "field 'mProfileLayout'", TouchLayout.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_failover_next, "field 'mBtnNext'", Button.class);
        target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.failover_profile_name_layout, "field 'mNameLayout'", LinearLayout.class);
        target.mTvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvProfileName'", TextView.class);
    }

    @Override
    public void unbind() {
        FailoverLteFragment target = this.target;
        // A second unbind call throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before resetting the fields is what lets the check above catch repeat
        // calls.
        this.target = null;

        target.mLlFailover = null;
        target.mFailoverSwitch = null;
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
        target.mNameLayout = null;
        target.mTvProfileName = null;

        ((CompoundButton) this.view7f0902bb).setOnCheckedChangeListener(null);
        this.view7f0902bb = null;
    }
}
