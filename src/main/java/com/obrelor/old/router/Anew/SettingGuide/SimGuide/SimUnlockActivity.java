/*
 * Unlocks the SIM with either a PIN, or a PUK plus a new PIN, depending on the KEY_PIN_STATUS
 * extra. On start it asks the router for the remaining attempts and starts a 5-second poll of SIM
 * status. clickSave checks the input, sends the set request and opens the next screen according to
 * the status in the reply. Two flags are shared between these paths: canTimer tells a poll tick
 * whether it may navigate or must stop, and isClick blocks a second request while one is pending.
 * The polling subscription is cancelled before every navigation from a save result and again in
 * onDestroy.
 */
package com.obrelor.old.router.Anew.SettingGuide.SimGuide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.RightEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0111Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0112Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0608Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description :解锁SIM卡
 */

public class SimUnlockActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate; the fields are package-private because the generated
     * binding class assigns them directly.
     */
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.tv_save)
    TextView saveTv;
    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.tv_sim_card_status)
    TextView mTvStatus;
    @BindView(R.id.tv_sim_card_status_title)
    TextView mTvStatusTitle;
    @BindView(R.id.tv_sim_card_attempts_left)
    TextView mTvAttempts;
    @BindView(R.id.et_card_code)
    RightEditText mEtCode;
    @BindView(R.id.et_new_pin)
    RightEditText mEtNewPin;
    @BindView(R.id.et_confirm_pin)
    RightEditText mEtConfirmPin;
    @BindView(R.id.card_puk_status_layout)
    LinearLayout mPukLayout;

    /**
     * Intent extra read in initValue: true, or no extra at all, selects PIN mode; false selects
     * PUK mode.
     */
    public static final String KEY_PIN_STATUS = "KEY_CARD_STATUS";
    /**
     * Set once in initValue; it decides which checks clickSave runs and which reply fields it
     * reads.
     */
    private boolean isPin;
    /**
     * Remaining tries, first set to 0 in PIN mode or 1 in PUK mode, then replaced by the counts
     * from the router.
     */
    private int attempts;

    /**
     * Volatile because the poll callback reads it; when false, the next tick unsubscribes without
     * navigating.
     */
    volatile boolean canTimer;
    /**
     * False while a set request is in flight; clickSave still validates but sends nothing until a
     * callback resets it.
     */
    private boolean isClick = true;
    Subscription subscribe;

    /**
     * One 8-character limit shared by all three fields, matching the longest accepted code (PUK
     * exactly 8, PIN 4 to 8).
     */
    private InputFilter[] lengthFilter = {new InputFilter.LengthFilter(8)};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_unlock);
        // Binding must come before initView and initValue because both use the bound views.
        ButterKnife.bind(this);
        initView();
        // Runs after initView so its mode-specific titles replace the default header text.
        initValue();
    }

    /**
     * 初始化UI及监听事件
     */
    private void initView() {
        headerTitle.setText(R.string.pin_code_title);
        backBtn.setOnClickListener(view -> onBackPressed());
        saveTv.setOnClickListener(this::clickSave);
        // Shows 0 attempts until the getSimPinInfo reply arrives.
        mTvAttempts.setText(getString(R.string.sim_card_attempts_left_format, 0));

        //输入限制
        mEtCode.setFilters(lengthFilter);
        mEtNewPin.setFilters(lengthFilter);
        mEtConfirmPin.setFilters(lengthFilter);
    }

    private void initValue() {
        UcMSystem.proto_sim_err_num errorNum;
        // The assignment inside the condition stores the mode in isPin.
        if ((isPin = getIntent().getBooleanExtra(KEY_PIN_STATUS, true))) {
            headerTitle.setText(R.string.pin_code_title);
            mTvStatus.setText(R.string.sim_card_status_pin);
            mTvStatusTitle.setText(R.string.pin_code_title);
            mPukLayout.setVisibility(View.GONE);
            attempts = 0;
            // The query's op value differs by mode: 0 here, 1 in the PUK branch.
            errorNum = UcMSystem.proto_sim_err_num.newBuilder().setOp(0).build();
        } else {
            headerTitle.setText(R.string.puk_code_title);
            mTvStatus.setText(R.string.sim_card_status_puk);
            mTvStatusTitle.setText(R.string.puk_code_title);
            mPukLayout.setVisibility(View.VISIBLE);
            // In PUK mode the first field holds the PUK, so its hint is changed and the extra
            // layout is made visible.
            mEtCode.setHint1(mContext.getResources().getString(R.string.sim_puk_pin_hint));
            attempts = 1;
            errorNum = UcMSystem.proto_sim_err_num.newBuilder().setOp(1).build();
        }


        // Asynchronous; the label is updated only if the activity is not finishing by the time the
        // reply arrives.
        mRequestService.getSimPinInfo(errorNum, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.d(TAG, "获取剩余次数成功");
                Protocal0111Parser parser = (Protocal0111Parser) result;
                attempts = parser.getProto_sim_err_num().getErrNum();
                if (!isFinishing()) {
                    mTvAttempts.setText(getString(R.string.sim_card_attempts_left_format, attempts));
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.d(TAG, "获取剩余次数失败");
                // On failure the counter keeps its seeded value and only the generic failure toast
                // is shown.
                CustomToast.ShowCustomToast(R.string.common_save_failed);
            }
        });

        // interval emits its first tick only after one full 5-second period, so canTimer is
        // already true when the first tick runs.
        delayCheck();
        canTimer = true;
    }

    @Override
    protected void initPresenter() {

    }


    @Override
    public void onBackPressed() {
        // Hides the keyboard before the activity closes.
        Utils.hideSofe((Activity) mContext);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels polling so a destroyed activity sends no further status requests and starts no
        // screens.
        unsubscribe();
    }

    /**
     * Does nothing when polling never started or is already cancelled.
     */
    public void unsubscribe() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

    /**
     * Checks the input, then sends one request. In PIN mode "12345" passes (5 is within 4 to 8)
     * and "123" gets the length tip. In PUK mode the code must be exactly 8 characters, the new
     * PIN 4 to 8, and the confirmation must match it.
     */
    private void clickSave(View view) {
        UcMSystem.proto_set_sim_pin simPin;
        if (isPin) {
            String code = mEtCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_blank_tip);
                Utils.showSoftInput(mEtCode);
                return;
            }
            // The input filter already caps the field at 8 characters, so in practice only the
            // lower bound can fail here.
            if (code.length() > 8 || code.length() < 4) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_pin_length_tip);
                Utils.showSoftInput(mEtCode);
                return;
            }
            // Op 2 carries only the PIN; the PUK branch sends op 3 with both the PUK and the new
            // PIN.
            simPin = UcMSystem.proto_set_sim_pin.newBuilder()
                    .setOp(2)
                    .setPin(code)
                    .build();
        } else {
            if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_blank_tip);
                Utils.showSoftInput(mEtCode);
                return;
            }
            if (mEtCode.getText().toString().length() != 8) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_puk_length_tip);
                Utils.showSoftInput(mEtCode);
                return;
            }
            String pin1 = mEtNewPin.getText().toString();
            if (TextUtils.isEmpty(pin1)) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_blank_tip);
                Utils.showSoftInput(mEtNewPin);
                return;
            }
            if (pin1.length() > 8 || pin1.length() < 4) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_pin_length_tip);
                Utils.showSoftInput(mEtNewPin);
                return;
            }
            if (!pin1.equals(mEtConfirmPin.getText().toString())) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_pin_confirm_tip);
                Utils.showSoftInput(mEtConfirmPin);
                return;
            }
            simPin = UcMSystem.proto_set_sim_pin.newBuilder()
                    .setOp(3)
                    .setPuk(mEtCode.getText().toString())
                    .setPin(pin1)
                    .build();
        }
        // The check comes after validation, so repeated taps still show input errors but never
        // start a second request.
        if (!isClick) return;
        Utils.hideSofe((Activity) mContext);
        // PIN/PUK are not written to the log
        LogUtil.d(TAG, "快速设置SIM op:" + simPin.getOp());

        // The dialog and isClick are set before the request; both callbacks clear them again.
        showSaveDialog();
        isClick = false;
        mRequestService.setSimPinInfo(simPin, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.d(TAG, "设置SIM PIN数据成功");
                isClick = true;
                hideSaveDialog();
                Protocal0112Parser parser = (Protocal0112Parser) result;
                // PIN mode: status 4 restarts this activity in PUK mode; 0 or 5 opens
                // SimGuideSettingActivity; 1 or 2 opens SimCheckingActivity; anything else shows
                // an error, updates the count and stays on this screen.
                if (isPin) {
                    int pinNum = parser.getProto_resp_set_sim_pin().getPinNum();
                    int pinStatus = parser.getProto_resp_set_sim_pin().getSimSta();
                    attempts = pinNum;
                    if (pinStatus == 4) {//进入puk显示
                        LogUtil.d(TAG, "次数用完或其他状态");
                        Intent intent = new Intent(mContext, SimUnlockActivity.class);
                        intent.putExtra(KEY_PIN_STATUS, false);
                        startActivity(intent);
                        // Polling stops before finish so this instance's timer cannot also start a
                        // screen.
                        unsubscribe();
                        canTimer = false;
                        finish();
                        return;
                    } else if (pinStatus == 0 || pinStatus == 5) {
                        canTimer = false;
                        if (!subscribe.isUnsubscribed()) subscribe.unsubscribe();
                        startActivity(new Intent(mContext, SimGuideSettingActivity.class));
                        finish();
                        return;
                    } else if (pinStatus == 2 || pinStatus == 1) {
                        LogUtil.d(TAG, "次数用完或其他状态");
                        unsubscribe();
                        canTimer = false;
                        Intent intent = new Intent(mContext, SimCheckingActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    } else {
                        CustomToast.ShowCustomToast(R.string.sim_card_pin_validate_error);
                        // Shows the count from the reply; for example, pinNum 2 displays 2
                        // attempts left.
                        mTvAttempts.setText(getString(R.string.sim_card_attempts_left_format, pinNum));
                        canTimer = true;
                    }
                } else {
                    // PUK mode treats status 4 differently: here it means stay and retry, whereas
                    // in PIN mode it switches to the PUK screen. 0 or 5 opens the settings screen,
                    // and any other status opens the checking screen.
                    int pukNum = parser.getProto_resp_set_sim_pin().getPukNum();
                    int pukStatus = parser.getProto_resp_set_sim_pin().getSimSta();
                    attempts = pukNum;
                    if (pukStatus == 0 || pukStatus == 5) {
                        unsubscribe();
                        canTimer = false;
                        startActivity(new Intent(mContext, SimGuideSettingActivity.class));
                        finish();
                        return;
                    } else if (pukStatus == 4) {
                        CustomToast.ShowCustomToast(R.string.sim_card_puk_validate_error);
                        mTvAttempts.setText(getString(R.string.sim_card_attempts_left_format, pukNum));
                        canTimer = true;
                    } else {
                        LogUtil.d(TAG, "次数用完或其他状态");
                        unsubscribe();
                        canTimer = false;
                        Intent intent = new Intent(mContext, SimCheckingActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.d(TAG, "设置sim pin数据失败");
                // A failed request restores the button and lets polling navigate again.
                isClick = true;
                hideSaveDialog();
                canTimer = true;
                CustomToast.ShowCustomToast(R.string.common_save_failed);
            }
        });
    }

    /**
     * 每5秒检测一次SIM状态
     */
    final void delayCheck() {
        // The subscription is created only while subscribe is null, that is, on the first call.
        if (subscribe == null) {
            LogUtil.d(TAG, "delayCheck");
            // Ticks every 5000 ms; callbacks run on the main thread, so views and startActivity
            // can be used directly.
            subscribe = Observable.interval(5000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())//回掉在主线程
                    .subscribe(aLong -> mRequestService.getSimStatus(new ICompletionListener() {
                        @Override
                        public void onSuccess(BaseResult result) {
                            int resultStatus = ((Protocal0608Parser) result).getProto_sim_status().getSta();
                            // Skips the tick while the activity is finishing, while its window has
                            // focus, or while isSaving() is true.
                            if (isFinishing() || hasWindowFocus() || isSaving()) return;

                            LogUtil.d(TAG, "checking canTimer:" + canTimer);
                            // canTimer false cancels polling with no navigation.
                            if (!canTimer) {
                                unsubscribe();
                                return;
                            }

                            final Intent intent;
                            // Status 0 or 5 opens the settings screen; any other value opens the
                            // error screen with the status as the extra, e.g. status 3 passes 3.
                            if (resultStatus != 0 && resultStatus != 5) {
                                intent = new Intent(mContext, SimCheckErrActivity.class);
                                intent.putExtra("KEY_SIM_ERR_TYPE", resultStatus);
                            } else {
                                intent = new Intent(mContext, SimGuideSettingActivity.class);
                            }
                            canTimer = true;
                            startActivity(intent);
                            // Cancels polling after starting the next screen so no later tick
                            // fires.
                            subscribe.unsubscribe();
                            finish();
                        }

                        @Override
                        public void onFailure(int responseCode) {
                            LogUtil.d(TAG, "检测sim pin数据失败");
                            // A failed poll only logs and sets the flag; the interval keeps
                            // ticking.
                            canTimer = true;
                            delayCheck();
                        }
                    }));
        }
    }


}
