/*
 * Reads the SIM card's lock status through the presenter, shows only the controls that status
 * allows, and sends PIN or PUK changes back. onResume and the refresh button call getSimPin, and
 * each result stores cardStatus and attempts before refresh() rebuilds the layout from them.
 * clickSave checks the typed codes for the current cardStatus and builds one proto_set_sim_pin
 * request, with an op value chosen by the status and the lock switch. setSimPinResp compares the
 * status held before the request with the returned one and then closes the screen, shows the
 * remaining attempts, or restarts the screen. Each loading or save dialog opened before a request
 * is closed in the matching callback.
 */
package com.obrelor.old.router.Anew.SimPin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.RightEditText;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.util.LogUtil;

public class SimPinActivity extends BaseActivity<SimPinPresenter> implements SimPinContract.IView {

    public static final String KEY_FROM_MAIN = "KEY_FROM_MAIN";

    /**
     * These are the values getSimSta() returns, and they also index cardStatusList, so the string
     * array must keep the same order.
     */
    public static final int Ready = 0;
    public static final int NoSim = 1;
    public static final int Blocked = 2;
    public static final int PinRequired = 3;
    public static final int PukRequired = 4;
    public static final int PinUnlocked = 5;

    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_save)
    TextView saveTv;

    /**
     * Display names loaded from R.array.sim_card_status; refresh() indexes them directly by
     * cardStatus.
     */
    private String[] cardStatusList;
    @BindView(R.id.tv_sim_card_status)
    TextView mTvCardStatus;

    @BindView(R.id.tv_sim_card_attempts_left)
    TextView mTvAttempts;
    @BindView(R.id.sim_card_status_unblocked_layout)
    LinearLayout mUnblockedLayout;
    @BindView(R.id.tv_sim_card_status_blocked_tip)
    TextView mTvBlockedTip;

    @BindView(R.id.card_puk_status_layout)
    RelativeLayout mPukStatusLayout;
    @BindView(R.id.btn_sim_card_refresh)
    Button mBtnRefresh;

    @BindView(R.id.tv_sim_card_status_title)
    TextView mTvCardCode;
    @BindView(R.id.et_card_code)
    RightEditText mEtCardCode;
    @BindView(R.id.sim_card_input_code_layout)
    RelativeLayout mCardCodeLayout;
    @BindView(R.id.pin_lock_switch)
    ToggleButton mPinLockSwitch;
    @BindView(R.id.sim_pin_lock_switch_layout)
    LinearLayout mPinLockLayout;


    @BindView(R.id.et_new_pin)
    RightEditText mEtNewPin;
    @BindView(R.id.et_confirm_pin)
    RightEditText mEtConfirmPin;

    /**
     * Last status reported by the device. It is 0 (Ready) until the first getSimPin result, and it
     * decides both the layout and which request clickSave builds.
     */
    private int cardStatus;
    /**
     * Remaining tries as last reported. It is a PIN count or a PUK count, depending on which
     * response set it.
     */
    private int attempts;
    /**
     * One filter shared by all three code fields that caps input at 8 characters, the longest PIN
     * and the only PUK length clickSave accepts.
     */
    private InputFilter[] lengthFilter = new InputFilter[]{new InputFilter.LengthFilter(8)};

    private boolean formMain;

    /**
     * Keeps the code title from the layout so refresh() can restore it after the PukRequired case
     * swaps in the PUK title.
     */
    private CharSequence pinCodeTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_pin);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        saveTv.setVisibility(View.VISIBLE);
        headerTitle.setText(R.string.sim_pin_title);
        backBtn.setOnClickListener(view -> {
            // The keyboard is closed before leaving so it does not stay open over the previous
            // screen.
            Utils.hideSofe((Activity) mContext);
            onBackPressed();
        });
        saveTv.setOnClickListener(SimPinActivity.this::clickSave);
        mBtnRefresh.setOnClickListener(SimPinActivity.this::clickRefresh);
        mEtCardCode.setFilters(lengthFilter);
        mEtNewPin.setFilters(lengthFilter);
        mEtConfirmPin.setFilters(lengthFilter);
        cardStatusList = mContext.getResources().getStringArray(R.array.sim_card_status);
        // Read here, before any refresh() can change the title, so it captures the layout's own
        // text.
        pinCodeTitle = mTvCardCode.getText();
        formMain = getIntent().getBooleanExtra(KEY_FROM_MAIN, false);
    }

    /**
     * Runs on user taps and also when refresh() calls setChecked with a changed state, so it reads
     * the cardStatus that was just stored. In Ready, checking the switch shows the code field to
     * turn the lock on. In PinUnlocked, unchecking it shows the field to turn the lock off. Other
     * statuses keep the layout refresh() set.
     */
    @OnCheckedChanged(R.id.pin_lock_switch)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isFinishing()) {
            return;
        }
        switch (cardStatus) {
            case Ready:
                mCardCodeLayout.setVisibility(isChecked?View.VISIBLE:View.GONE);
                break;
            case PinUnlocked:
                mCardCodeLayout.setVisibility(isChecked?View.GONE:View.VISIBLE);
                break;
            default:
                break;
        }

        // After each switch change, the attempts line takes the code field's visibility.
        mTvAttempts.setVisibility(mCardCodeLayout.getVisibility());
    }

    @Override
    protected void initPresenter() {
        presenter = new SimPinPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status is reloaded on every resume, including the new instance started by setSimPinResp.
        // The dialog is closed in getSimPinSuccess or getSimPinError.
        showLoadingDialog();
        presenter.getSimPin(0);
    }

    /**
     * Checks the fields for the current cardStatus and sends one set request. A failed check shows
     * a toast, focuses the field in question with the keyboard, and sends nothing.
     */
    private void clickSave(View view) {
        // Stays null for statuses that no branch below handles, such as NoSim and Blocked, where
        // refresh() hides the save view.
        UcMSystem.proto_set_sim_pin setPinRequest = null;
        if (cardStatus == Ready) {
            // In Ready with the switch off there is nothing to change, so save returns without any
            // message.
            if (!mPinLockSwitch.isChecked()) {
                return;
            }
            String pin = mEtCardCode.getText().toString();
            if (TextUtils.isEmpty(pin)) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_blank_tip);
                Utils.showSoftInput(mEtCardCode);
                return;
            } else if (pin.length() > 8 || pin.length() < 4) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_pin_length_tip);
                Utils.showSoftInput(mEtCardCode);
                return;
            }
            // In Ready, a checked switch sends op 1 with the typed PIN.
            setPinRequest = UcMSystem.proto_set_sim_pin.newBuilder().setOp(1).setPin(pin).build();
        } else if (cardStatus == PinRequired) {
            String pin = mEtCardCode.getText().toString();
            if (TextUtils.isEmpty(pin)) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_blank_tip);
                Utils.showSoftInput(mEtCardCode);
                return;
            } else if (pin.length() > 8 || pin.length() < 4) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_pin_length_tip);
                Utils.showSoftInput(mEtCardCode);
                return;
            }
            // The op depends on the switch: unchecked sends op 0 and checked sends op 2, both with
            // the typed PIN.
            int op = 0;
            if (mPinLockSwitch.isChecked()) {
                op = 2;
            }
            setPinRequest = UcMSystem.proto_set_sim_pin.newBuilder().setOp(op).setPin(pin).build();
        } else if (cardStatus == PinUnlocked) {
            // In PinUnlocked the switch starts checked, so save acts only once it is unchecked,
            // and then it sends op 0.
            if (mPinLockSwitch.isChecked()) {
                return;
            }
            String pin = mEtCardCode.getText().toString();
            if (TextUtils.isEmpty(pin)) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_blank_tip);
                Utils.showSoftInput(mEtCardCode);
                return;
            } else if (pin.length() > 8 || pin.length() < 4) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_pin_length_tip);
                Utils.showSoftInput(mEtCardCode);
                return;
            }
            setPinRequest = UcMSystem.proto_set_sim_pin.newBuilder().setOp(0).setPin(pin).build();
        } else if (cardStatus == PukRequired) {
            String puk = mEtCardCode.getText().toString();
            if (TextUtils.isEmpty(puk)) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_blank_tip);
                Utils.showSoftInput(mEtCardCode);
                return;
            } else if (puk.length() != 8) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_puk_length_tip);
                Utils.showSoftInput(mEtCardCode);
                return;
            }

            String newPin = mEtNewPin.getText().toString();
            if (TextUtils.isEmpty(newPin)) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_blank_tip);
                Utils.showSoftInput(mEtNewPin);
                return;
            } else if (newPin.length() > 8 || newPin.length() < 4) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_pin_length_tip);
                Utils.showSoftInput(mEtNewPin);
                return;
            }

            String confirmPin = mEtConfirmPin.getText().toString();
            // The confirmation must match the new PIN exactly. Because newPin is non-empty at this
            // point, an empty confirmation also fails.
            if (!newPin.equals(confirmPin)) {
                CustomToast.ShowCustomToast(R.string.sim_card_input_pin_confirm_tip);
                Utils.showSoftInput(mEtConfirmPin);
                return;
            }
            // The new PIN and the PUK go together in one op 3 request.
            setPinRequest = UcMSystem.proto_set_sim_pin.newBuilder().setOp(3).setPin(newPin).setPuk(puk).build();
        }
        // The keyboard is hidden and the save dialog shown only after every check has passed;
        // setSimPinResp or setSimPinError closes the dialog.
        Utils.hideSofe(this);
        showSaveDialog();
        presenter.setSimPin(setPinRequest);
    }

    private void clickRefresh(View view) {
        LogUtil.d(TAG, "重新获取SIM卡信息");
        // The refresh button is visible only in NoSim, and this repeats the same request onResume
        // makes.
        showLoadingDialog();
        presenter.getSimPin(0);
    }

    @Override
    public void getSimPinSuccess(UcMSystem.proto_sim_err_num resp) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        // The code field is cleared only when the status changes. A reload with the same status
        // keeps what was typed, but a PIN left in the field is dropped when the card moves to
        // PukRequired.
        if (cardStatus != resp.getSimSta()) {
            mEtCardCode.setText("");
        }
        // Both values must be stored before refresh(), which reads them and may fire
        // onCheckedChanged.
        cardStatus = resp.getSimSta();
        attempts = resp.getErrNum();
        refresh();
    }

    @Override
    public void getSimPinError(int resultCode) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        boolean checkLogin = ErrorHandle.checkOtherLogin(this, resultCode);
        // When checkOtherLogin returns false, a toast reports the failure and the screen falls
        // back to NoSim, which shows the refresh button for a retry.
        if (!checkLogin) {
            CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
            cardStatus = NoSim;
            refresh();
        }
    }

    @Override
    public void setSimPinResp(UcMSystem.proto_resp_set_sim_pin resp) {
        if (isFinishing()) {
            return;
        }
        hideSaveDialog();
        LogUtil.d(TAG, "set sim pin resp:" + resp);
        LogUtil.d(TAG, "cardStatus:" + cardStatus);
        LogUtil.d(TAG, "sta:" + resp.getSimSta());
        // cardStatus is not updated here, so each case is the status the request was built for and
        // sta is the status the card reports now.
        switch (cardStatus) {
            case PinRequired:
            case PinUnlocked: {
                int pinNum = resp.getPinNum();
                int sta = resp.getSimSta();
                // Success closes the screen: either the card became Ready, or a PIN sent from
                // PinRequired left it PinUnlocked. For example, with cardStatus PinRequired and
                // sta 5 the screen finishes.
                if (sta == Ready || (cardStatus == PinRequired && sta == PinUnlocked)) {
                    finish();
                } else if (sta == PinRequired || (cardStatus == PinUnlocked && sta == PinUnlocked)) {
                    CustomToast.ShowCustomToast(R.string.sim_card_pin_validate_error);
                    mTvAttempts.setText(getString(R.string.sim_card_attempts_left_format, pinNum));
                    attempts = pinNum;
                } else {
                    LogUtil.d(TAG, "次数用完或其他状态");
                    // The new intent carries no KEY_FROM_MAIN extra.
                    Intent intent = new Intent(mContext, SimPinActivity.class);
                    startActivity(intent);
                    finish();
                }
            }break;
            case PukRequired: {
                int pukNum = resp.getPukNum();
                int sta = resp.getSimSta();
                // A refused PUK leaves the card in PukRequired and shows the pukNum the device
                // returned.
                if (sta == PukRequired) {
                    CustomToast.ShowCustomToast(R.string.sim_card_puk_validate_error);
                    mTvAttempts.setText(getString(R.string.sim_card_attempts_left_format, pukNum));
                } else {
                    LogUtil.d(TAG, "次数用完或其他状态");
                    Intent intent = new Intent(mContext, SimPinActivity.class);
                    startActivity(intent);
                    finish();
                }
                // Unlike the PIN cases, attempts takes pukNum in both branches, including just
                // before a restart.
                attempts = pukNum;
            }break;
            case Ready: {
                int pinNum = resp.getPinNum();
                int sta = resp.getSimSta();
                // Turning the lock on from Ready succeeds when the card reports PinUnlocked. If it
                // stays Ready, the PIN was refused.
                if (sta == PinUnlocked) {
                    finish();
                } else if (sta == Ready) {
                    CustomToast.ShowCustomToast(R.string.sim_card_pin_validate_error);
                    mTvAttempts.setText(getString(R.string.sim_card_attempts_left_format, pinNum));
                    attempts = pinNum;
                } else {
                    LogUtil.d(TAG, "次数用完或其他状态");
                    Intent intent = new Intent(mContext, SimPinActivity.class);
                    startActivity(intent);
                    finish();
                }
            }break;
            default:break;
        }
    }

    @Override
    public void setSimPinError(int resultCode) {
        if (isFinishing()) {
            return;
        }
        hideSaveDialog();
        boolean checkLogin = ErrorHandle.checkOtherLogin(this, resultCode);
        // Only a toast is shown. cardStatus and the typed fields stay as they were, so the user
        // can try saving again.
        if (!checkLogin) {
            CustomToast.ShowCustomToast(R.string.common_save_failed);
        }
    }

    /**
     * Rebuilds the whole layout from cardStatus and attempts. The lines before the switch reset
     * the shared views to their defaults, and each case then hides or shows the rest.
     */
    private void refresh() {
        LogUtil.d(TAG, "refresh status:" + cardStatus);
        mTvCardStatus.setText(cardStatusList[cardStatus]);
        mTvAttempts.setText(getString(R.string.sim_card_attempts_left_format, attempts));
        //默认状态
        mUnblockedLayout.setVisibility(View.VISIBLE);
        saveTv.setVisibility(View.VISIBLE);
        mPinLockLayout.setVisibility(View.VISIBLE);
        // Restores the PIN title and clears the hint, in case an earlier PukRequired refresh
        // replaced them.
        mTvCardCode.setText(pinCodeTitle);
        mEtCardCode.setHint1(null);

        //status字段定义如下：
        //0 Ready
        //1 NoSim
        //2 Blocked
        //3 PinRequired
        //4 PukRequired
        //5 PinUnlocked
        switch (cardStatus) {
            case Ready:
                mPinLockSwitch.setVisibility(View.VISIBLE);
                // If this changes the switch, onCheckedChanged runs and hides the code field,
                // which matches the lines below.
                mPinLockSwitch.setChecked(false);
                mTvBlockedTip.setVisibility(View.GONE);
                mCardCodeLayout.setVisibility(View.GONE);
                mTvAttempts.setVisibility(View.GONE);
                mPukStatusLayout.setVisibility(View.GONE);
                mBtnRefresh.setVisibility(View.GONE);
                break;
            case NoSim:
                mUnblockedLayout.setVisibility(View.GONE);
                mPinLockSwitch.setVisibility(View.GONE);
                mTvBlockedTip.setVisibility(View.GONE);
                mCardCodeLayout.setVisibility(View.GONE);
                mTvAttempts.setVisibility(View.GONE);
                mPukStatusLayout.setVisibility(View.GONE);
                // In NoSim only the refresh button is left, so the user can reload the status.
                mBtnRefresh.setVisibility(View.VISIBLE);
                saveTv.setVisibility(View.GONE);
                break;
            case Blocked:
                mUnblockedLayout.setVisibility(View.GONE);
                mPinLockSwitch.setVisibility(View.GONE);
                // Blocked shows the tip and hides every input, the save view included, so no
                // request can be built.
                mTvBlockedTip.setVisibility(View.VISIBLE);
                mPinLockLayout.setVisibility(View.GONE);
                mCardCodeLayout.setVisibility(View.GONE);
                mTvAttempts.setVisibility(View.GONE);
                mPukStatusLayout.setVisibility(View.GONE);
                mBtnRefresh.setVisibility(View.GONE);
                saveTv.setVisibility(View.GONE);
                break;
            case PinRequired:
                mPinLockSwitch.setVisibility(View.VISIBLE);
                mTvBlockedTip.setVisibility(View.GONE);
                // The switch starts checked, so saving as shown sends op 2 and unchecking first
                // sends op 0 (see clickSave).
                mPinLockSwitch.setChecked(true);
                mCardCodeLayout.setVisibility(View.VISIBLE);
                mTvAttempts.setVisibility(View.VISIBLE);
                mPukStatusLayout.setVisibility(View.GONE);
                mBtnRefresh.setVisibility(View.GONE);
                break;
            case PukRequired:
                mPinLockSwitch.setVisibility(View.GONE);
                mTvBlockedTip.setVisibility(View.GONE);
                mCardCodeLayout.setVisibility(View.VISIBLE);
                mPinLockLayout.setVisibility(View.GONE);
                // The title and hint switch to the PUK wording, and the PUK layout is shown next
                // to the code field.
                mTvCardCode.setText(R.string.puk_code_title);
                mTvAttempts.setVisibility(View.VISIBLE);
                mPukStatusLayout.setVisibility(View.VISIBLE);
                mBtnRefresh.setVisibility(View.GONE);
                mTvAttempts.setText(getString(R.string.sim_card_attempts_left_format, attempts));
                mEtCardCode.setHint1(getResources().getString(R.string.sim_puk_pin_hint));
                break;
            case PinUnlocked:
                mPinLockSwitch.setVisibility(View.VISIBLE);
                // The switch is checked and the code field hidden; unchecking the switch reveals
                // the field through onCheckedChanged.
                mPinLockSwitch.setChecked(true);
                mTvBlockedTip.setVisibility(View.GONE);
                mCardCodeLayout.setVisibility(View.GONE);
                mTvAttempts.setVisibility(View.GONE);
                mPukStatusLayout.setVisibility(View.GONE);
                mBtnRefresh.setVisibility(View.GONE);
                break;
            default:break;
        }

    }


    /**
     * Left empty: the presenter is created in initPresenter, and errors go through getSimPinError
     * and setSimPinError.
     */
    @Override
    public void setPresenter(SimPinContract.IPresenter presenter) {

    }

    @Override
    public void ErrorHandle(int resultCode) {
    }

    @Override
    public void toNextActivity(Class activity) {

    }

}
