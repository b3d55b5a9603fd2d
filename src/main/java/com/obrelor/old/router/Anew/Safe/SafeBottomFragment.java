/*
 * Shows four auto-protection toggles with their status labels and keeps a Protocal1302Parser in
 * step with them, indexed 0 to 3 in the order login password, Wi-Fi password, hijack and attack.
 * SafeActivity fills it through showAutoSafeButtons or initGoneSafeButton, and turns clicking on
 * or off through canClickActionButton and noClickActionButton. A tap writes the new state into the
 * parser and sends the parser's guard info through mRequestService. On success it passes a score
 * change to SafeActivity.freshUpView, and on failure it reverts the parser and the toggle.
 */
package com.obrelor.old.router.Anew.Safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1302Parser;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SafeBottomFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.id_safe_check_manage_password)
    ToggleButton idSafeCheckManagePassword;
    @BindView(R.id.id_safe_check_login_state)
    TextView textLoginState;
    @BindView(R.id.id_safe_check_wifi_password)
    ToggleButton idSafeCheckWifiPassword;
    @BindView(R.id.id_safe_check_wl_state)
    TextView textWlState;
    @BindView(R.id.id_safe_check_hijack)
    ToggleButton idSafeCheckHijack;
    @BindView(R.id.id_safe_check_hijack_state)
    TextView textHijackState;
    @BindView(R.id.id_safe_check_attack)
    ToggleButton idSafeCheckAttack;
    @BindView(R.id.id_safe_check_attack_state)
    TextView textAttackState;

    /**
     * Holds the state of all four toggles at once, and each request sends its whole guard info, so
     * a tap on one toggle also resends the current values of the other three.
     */
    Protocal1302Parser protocal1302Parser = new Protocal1302Parser();


    @Override
    public int getLayoutID() {
        return R.layout.fragment_safe_check_bottom;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every toggle routes through onClick, which dispatches on the view id.
        idSafeCheckManagePassword.setOnClickListener(this);
        idSafeCheckWifiPassword.setOnClickListener(this);
        idSafeCheckAttack.setOnClickListener(this);
        idSafeCheckHijack.setOnClickListener(this);
        // Must come after the setOnClickListener calls, because setting a click listener makes a
        // view clickable again, which would undo this.
        noClickActionButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 100 sets all four toggles and parser slots to 1, and any other code
        // changes nothing.
        if (resultCode == 100) {
            showAutoSafeButtons(1, 1, 1, 1);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each toggle's space in the layout while the text labels
     * show in its place.
     */
    public void initGoneSafeButton() {
        idSafeCheckManagePassword.setVisibility(View.INVISIBLE);
        idSafeCheckWifiPassword.setVisibility(View.INVISIBLE);
        idSafeCheckAttack.setVisibility(View.INVISIBLE);
        idSafeCheckHijack.setVisibility(View.INVISIBLE);
        textLoginState.setVisibility(View.VISIBLE);
        textWlState.setVisibility(View.VISIBLE);
        textHijackState.setVisibility(View.VISIBLE);
        textAttackState.setVisibility(View.VISIBLE);
    }

    /**
     * Each argument counts as on only when it equals 1, but the raw values go into the parser, so
     * a value of 2 leaves the toggle unchecked while the parser stores 2.
     */
    public void showAutoSafeButtons(int login, int wl, int dns, int sys) {
        idSafeCheckManagePassword.setChecked(login == 1);
        idSafeCheckWifiPassword.setChecked(wl == 1);
        idSafeCheckHijack.setChecked(dns == 1);
        idSafeCheckAttack.setChecked(sys == 1);
        protocal1302Parser.setAutoState(0, login).setAutoState(1, wl).setAutoState(2, dns).setAutoState(3, sys);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These indexes must match the slots read by showAutoSafeButtons and by
            // SafePresente.getSafePercent.
            case R.id.id_safe_check_manage_password://登陆密码
                setSafeAutoState(0, (ToggleButton) v);
                break;
            case R.id.id_safe_check_wifi_password://wifi
                protocal1302Parser.setAutoState(1, idSafeCheckWifiPassword.isChecked() ? 0 : 1);
                setSafeAutoState(1, (ToggleButton) v);
                break;
            case R.id.id_safe_check_hijack://dns
                setSafeAutoState(2, (ToggleButton) v);
                break;
            case R.id.id_safe_check_attack://sys
                setSafeAutoState(3, (ToggleButton) v);
                break;
        }
    }

    private void setSafeAutoState(final int position, final ToggleButton button) {
        // By the time onClick runs the toggle has already flipped, so isChecked is the state the
        // user is asking for.
        protocal1302Parser.setAutoState(position, button.isChecked() ? 1 : 0);
        // All four toggles stay disabled until the request resolves, so no second tap can change
        // the parser while this guard info is pending.
        idSafeCheckAttack.setEnabled(false);
        idSafeCheckHijack.setEnabled(false);
        idSafeCheckManagePassword.setEnabled(false);
        idSafeCheckWifiPassword.setEnabled(false);
        mRequestService.setAutoSafeStates(protocal1302Parser.getGuard_info(), new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                final int finalChange;
                // Deltas equal the per-item deductions in SafePresente.getSafePercent. For
                // example, turning Wi-Fi on from a score of 67 adds 11 to give 78, and turning it
                // off again subtracts 11.
                switch (position) {
                    case 0:
                        finalChange = button.isChecked() ? 9 : -9;
                        break;

                    case 1:
                        finalChange = button.isChecked() ? 11 : -11;
                        break;
                    case 2:
                        finalChange = button.isChecked() ? 8 : -8;
                        break;
                    case 3:
                        finalChange = button.isChecked() ? 12 : -12;
                        break;
                    default:
                        finalChange = 0;
                        break;
                }
                SafeActivity activity = (SafeActivity) getActivity();
                // getActivity returns null once the fragment is detached, and in that case the
                // score update is dropped.
                if (activity != null) {
                    activity.freshUpView(finalChange);
                }
                //延迟恢复按钮可用
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    // Re-enabling runs on the main thread 500 ms after a successful request.
                    idSafeCheckAttack.setEnabled(true);
                    idSafeCheckHijack.setEnabled(true);
                    idSafeCheckManagePassword.setEnabled(true);
                    idSafeCheckWifiPassword.setEnabled(true);
                }, throwable -> {

                });

            }


            @Override
            public void onFailure(int code) {
                // The toggle still shows the requested state, so the parser is set to the opposite
                // value and then the toggle is flipped back to match it.
                protocal1302Parser.setAutoState(position, button.isChecked() ? 0 : 1);
                button.setChecked(!button.isChecked());
                // unbind in the view binding nulls these fields, so the check avoids touching them
                // when the failure arrives after the view is gone.
                if (idSafeCheckAttack != null && idSafeCheckHijack != null && idSafeCheckManagePassword != null && idSafeCheckWifiPassword != null) {
                    idSafeCheckAttack.setEnabled(true);
                    idSafeCheckHijack.setEnabled(true);
                    idSafeCheckManagePassword.setEnabled(true);
                    idSafeCheckWifiPassword.setEnabled(true);
                }
            }
        });
    }

    /**
     * Clickability decides whether taps reach onClick at all, separately from the enabled flag
     * that setSafeAutoState toggles around each request.
     */
    public void canClickActionButton() {
        idSafeCheckManagePassword.setClickable(true);
        idSafeCheckWifiPassword.setClickable(true);
        idSafeCheckHijack.setClickable(true);
        idSafeCheckAttack.setClickable(true);
    }

    public void noClickActionButton() {
        idSafeCheckManagePassword.setClickable(false);
        idSafeCheckWifiPassword.setClickable(false);
        idSafeCheckHijack.setClickable(false);
        idSafeCheckAttack.setClickable(false);
    }


}
