/*
 * Connects a SimPinActivity to the views of its layout. The constructor looks up each required
 * view by id in a root view, stores it in the matching activity field, and routes check changes of
 * the PIN lock toggle to the activity's onCheckedChanged. unbind later reverses all of this. The
 * only state kept is the target activity and the toggle view; both are held until unbind so that
 * the listener can be removed from the same view it was set on. unbind may run once per instance,
 * and the constructor must run before the activity reads any bound field.
 */
package com.obrelor.old.router.Anew.SimPin;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.RightEditText;

public class SimPinActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks the bindings as already released.
     */
    private SimPinActivity target;

    /**
     * The PIN lock toggle, kept so unbind can detach the listener installed in the constructor.
     */
    private View viewSource;

    public SimPinActivity_ViewBinding(SimPinActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public SimPinActivity_ViewBinding(final SimPinActivity target, View source) {
        this.target = target;

        View view;
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveTv'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        // Fetched as a plain View first because the same view both fills mPinLockSwitch and
        // receives the listener. The description string names both uses for the error raised when
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.pin_lock_switch, "field 'mPinLockSwitch' and method 'onCheckedChanged'");
        target.mPinLockSwitch = Utils.castView(view, R.id.pin_lock_switch, "field 'mPinLockSwitch'", ToggleButton.class);
        viewSource = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Forwards each toggle change to the activity, including changes made from code
                // through setChecked.
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        target.mTvCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_sim_card_status, "field 'mTvCardStatus'", TextView.class);
        target.mTvBlockedTip = Utils.findRequiredViewAsType(source, R.id.tv_sim_card_status_blocked_tip, "field 'mTvBlockedTip'", TextView.class);
        target.mUnblockedLayout = Utils.findRequiredViewAsType(source, R.id.sim_card_status_unblocked_layout, "field 'mUnblockedLayout'", LinearLayout.class);
        target.mPinLockLayout = Utils.findRequiredViewAsType(source, R.id.sim_pin_lock_switch_layout, "field 'mPinLockLayout'", LinearLayout.class);
        target.mCardCodeLayout = Utils.findRequiredViewAsType(source, R.id.sim_card_input_code_layout, "field 'mCardCodeLayout'", RelativeLayout.class);
        target.mTvCardCode = Utils.findRequiredViewAsType(source, R.id.tv_sim_card_status_title, "field 'mTvCardCode'", TextView.class);
        target.mTvAttempts = Utils.findRequiredViewAsType(source, R.id.tv_sim_card_attempts_left, "field 'mTvAttempts'", TextView.class);
        target.mPukStatusLayout = Utils.findRequiredViewAsType(source, R.id.card_puk_status_layout, "field 'mPukStatusLayout'", RelativeLayout.class);
        target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_sim_card_refresh, "field 'mBtnRefresh'", Button.class);
        target.mEtCardCode = Utils.findRequiredViewAsType(source, R.id.et_card_code, "field 'mEtCardCode'", RightEditText.class);
        target.mEtNewPin = Utils.findRequiredViewAsType(source, R.id.et_new_pin, "field 'mEtNewPin'", RightEditText.class);
        target.mEtConfirmPin = Utils.findRequiredViewAsType(source, R.id.et_confirm_pin, "field 'mEtConfirmPin'", RightEditText.class);
    }

    @Override
    public void unbind() {
        SimPinActivity target = this.target;
        // A second unbind fails here, because the first one set target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the activity drop its view references. The toggle listener is
        // removed afterwards, so no callback reaches the activity after unbind.
        target.backBtn = null;
        target.saveTv = null;
        target.headerTitle = null;
        target.mPinLockSwitch = null;
        target.mTvCardStatus = null;
        target.mTvBlockedTip = null;
        target.mUnblockedLayout = null;
        target.mPinLockLayout = null;
        target.mCardCodeLayout = null;
        target.mTvCardCode = null;
        target.mTvAttempts = null;
        target.mPukStatusLayout = null;
        target.mBtnRefresh = null;
        target.mEtCardCode = null;
        target.mEtNewPin = null;
        target.mEtConfirmPin = null;

        ((CompoundButton) viewSource).setOnCheckedChangeListener(null);
        viewSource = null;
    }
}
