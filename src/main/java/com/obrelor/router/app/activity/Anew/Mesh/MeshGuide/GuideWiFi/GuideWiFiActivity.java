/*
 * Runs the Wi-Fi step of the mesh setup guide. The user enters an SSID and a password, and the
 * finish button is enabled once the SSID is non-empty and the password has at least 8 characters.
 * On submit, the input is checked and passed to the presenter, and a save popup is shown.
 * Presenter callbacks then reconnect the phone to the new network, show one of two dialogs sharing
 * the mBreak field, and move on to the next screen. isBtnCanClick blocks a second submit until a
 * result arrives. isWiFiChanged makes onResume ask the presenter to compare the mesh ID again.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideWiFi;

import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi.GuideWiFiContract;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.HowToAdd.AddOtherNovaActivity;
import com.obrelor.old.router.Anew.Mesh.HowToAdd.PlugInNovaActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.util.WiFiUtil;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Description:设置向导wifi设置
 */

public class GuideWiFiActivity extends BaseActivity<GuideWiFiContract.guideWiFiPresenter> implements GuideWiFiContract.guideWiFiView, View.OnClickListener {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.mesh_guide_wifi_ssid)
    CleanableEditText mWifiSsid;//ssid
    @BindView(R.id.mesh_guide_wifi_pwd)
    DisplayPasswordEditText mWifiPaw;//密码
    @BindView(R.id.setting_guide_finish_btn)
    Button mCompleteButton;//完成按钮
    @BindView(R.id.mesh_ph_strong_pwd_help)
    LinearLayout layout_ph_help_info;//PH机型强密码提示控件
    /**
     * Passed to Utils.EditChangedListener as the SSID field's limit in initValues;
     * PASSWORD_MAX_LEN plays the same role for the password field.
     */
    private final int SSID_MAX_LEN = 32;//控制WiFi名称长度
    private final int PASSWORD_MAX_LEN = 63;//控制密码长度
    private final int MARGIN_LEFT_OR_RIGHT_VALUE = 38;
    private final int MARGIN_TOP_OR_BOTTOM_VALUE = 0;
    /**
     * Delay in milliseconds before disconnectWiFi shows the manual-connect dialog.
     */
    private final int DIALOG_DELAY_SHOW_TIME = 1200;
    /**
     * Shared by showDialogWiFi and showManualConnectWiFiDialog. Each builds it only when null, so
     * whichever dialog is built first is the one shown by both until reConectedWiFi sets it back
     * to null.
     */
    private DialogPlus mBreak;
    /**
     * Cleared on submit and set back to true by setWiFiError, reConectedWiFi and the failure
     * branch of mReconnectListener.
     */
    private boolean isBtnCanClick;
    private boolean isSuite = false; // 是否是Suite的产品
    /**
     * Set through setPH_Sign. onClick ORs it with the check on mSoftVer, so either source can
     * demand a strong password.
     */
    private boolean isPH_CEN = false;
    private final String MESH_ID = "MESH_ID";
    private final String PRODUCT_TYPE="product";
    /**
     * Set true by setWiFiSuccess and by both mReconnectListener outcomes; reset to false on each
     * submit.
     */
    private boolean isWiFiChanged;
    /**
     * mSsid and mPassword are captured at submit time and reused by reconnectWiFi and the dialogs;
     * mProduct is forwarded to the next screen.
     */
    private String mMeshid = "";
    private String mSsid = "";
    private String mPassword = "";
    private String mProduct = "";
    private String mSoftVer = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_wifi);
        ButterKnife.bind(this);
        initValues();
        requestLocationPermissions();
    }

    private void initValues() {
        headerTitle.setText(R.string.mesh_wifi_setting);
        btnBack.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        isBtnCanClick = true;
        // If the intent has no MESH_ID extra, getStringExtra returns null, which replaces the
        // empty default.
        mMeshid = getIntent().getStringExtra(MESH_ID);
        mWifiSsid.addTextChangedListener(new Utils.EditChangedListener(SSID_MAX_LEN));
        mWifiPaw.addTextChangedListener(new Utils.EditChangedListener(PASSWORD_MAX_LEN));
        mWifiPaw.setTypeface(Typeface.DEFAULT);
        // setFilters replaces any filters already on the field, so filterPass is the only
        // InputFilter left on the password.
        mWifiPaw.setFilters(new InputFilter[]{filterPass});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the system Wi-Fi settings opened by either dialog lands here, so once a
        // result is in, the mesh ID is checked again.
        if (isWiFiChanged) {
            presenter.compareMeshId();
        }
    }

    /**
     * Both fields share this callback; the Editable is ignored and both fields are re-read.
     */
    @OnTextChanged(value = {
            R.id.mesh_guide_wifi_ssid,
            R.id.mesh_guide_wifi_pwd
    }, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    private void isBtnEnable() {
        // Example: SSID "Home" with password "1234567" (7 chars) leaves the button disabled;
        // typing an 8th character enables it. An SSID made only of spaces counts as non-empty here
        // and is caught in onClick.
        boolean isEnable = !TextUtils.isEmpty(mWifiSsid.getText()) && mWifiPaw.getText().toString().length() >= 8;
        mCompleteButton.setEnabled(isEnable);
    }

    @Override
    @OnClick(R.id.setting_guide_finish_btn)
    public void onClick(View view) {
        //隐藏键盘
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        if (view.getId() == R.id.setting_guide_finish_btn) {
            mSsid = mWifiSsid.getText().toString();
            mPassword = mWifiPaw.getText().toString();
            // Only a leading space is rejected; trailing or inner spaces pass.
            if (mSsid.startsWith(" ")) {
                CustomToast.ShowCustomToast(R.string.mesh_setting_wifi_start_blank_tips);
                return;
            }
            //如果软件版本是PH机型
            if ((Utils.is_PH_CEN_Devices(mSoftVer)||isPH_CEN)&&!DetectedDataValidation.isComplexityMatches(mPassword)) {
                CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
                return;
            }
            // isWiFiChanged is reset here so that onResume does not compare mesh IDs until a
            // result for this submit arrives.
            if (isBtnCanClick) {
                isBtnCanClick = false;
                isWiFiChanged = false;
                presenter.initWiFiInfo(mSsid, mPassword, mMeshid);
                PopUtil.showSavePop(mContext, R.string.mesh_guide_wifi_creating_wait_android);
            }
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new GuideWiFiPresenter(this);
    }


    @Override
    public void reFreshActivity(boolean isSwitchRouterPWD) {

    }



    @Override
    public void ErrorHandle(int paramInt) {

    }

    @Override
    public void toNextActivity(Class activityClass) {
        // mProduct is still an empty string if getMeshProduct was never called.
        Intent intent = new Intent(mContext,activityClass);
        intent.putExtra(PRODUCT_TYPE,mProduct);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void setWiFiSuccess() {
        isWiFiChanged = true;
    }

    @Override
    public void reconnectWiFi() {
        WiFiUtil wiFiUtil = new WiFiUtil(mContext);
        // Uses the SSID and password captured at the last submit; the outcome arrives
        // asynchronously in mReconnectListener.
        wiFiUtil.addNetWork(wiFiUtil.createWifiInfo(mSsid, mPassword, 3));
        wiFiUtil.setRetryConfig(3000, 5);
        wiFiUtil.reconnectWiFiAsync(Collections.singletonList(mSsid), Collections.singletonList(mPassword), mReconnectListener);
    }

    /**
     * Builds a cancelable dialog that shows the SSID and password; its connect button opens the
     * system Wi-Fi settings and dismisses the dialog. The text is fixed at build time, so it
     * reflects the values held when mBreak was first created.
     */
    private void showDialogWiFi() {
        if (null == mBreak) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_connect_wifi, null);
            TextView tvSsid = (TextView) view.findViewById(R.id.tv_wifi_ssid);
            TextView tvPwd = (TextView) view.findViewById(R.id.tv_wifi_pwd);
            tvSsid.setText(getString(R.string.mesh_setting_wifi_dialog_ssid_foramt, mSsid));
            tvPwd.setText(getString(R.string.mesh_setting_wifi_dialog_pwd_format, mPassword));
            mBreak = DialogPlus.newDialog(mContext)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(
                            Utils.dip2px(mContext, MARGIN_LEFT_OR_RIGHT_VALUE),
                            MARGIN_TOP_OR_BOTTOM_VALUE,
                            Utils.dip2px(mContext, MARGIN_LEFT_OR_RIGHT_VALUE),
                            MARGIN_TOP_OR_BOTTOM_VALUE)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            if (view.getId() == R.id.btn_dialog_connect) {
                                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                                dialog.dismiss();
                            }
                        }
                    }).create();
        }
        mBreak.show();
    }

    @Override
    public void setWiFiError() {
        // The guard skips UI work once the activity is closing.
        if (!isFinishing()) {
            isBtnCanClick = true;
            PopUtil.hideSavePop();
        }
    }

    @Override
    public void reConectedWiFi() {
        if (!isFinishing()) {
            PopUtil.hideSavePop(true, R.string.common_connect_successfully);
            if (mBreak!=null&&mBreak.isShowing()) {
                mBreak.dismiss();
            }
            // Nulled, shown or not, so the next disconnect or failure builds a fresh dialog with
            // current text.
            mBreak=null;
            // Marks the guide step as done on the app's basic info, if that info is available.
            if (mApp.getBasicInfo() != null) {
                mApp.getBasicInfo().guide_done=1;
            }
            LogUtil.i(TAG, "meshid相同，准备跳转界面咯");
            // isSuite comes from showIsSuite and picks which screen follows.
            if (isSuite) {//是Suite产品跳转Nova界面
                toNextActivity(AddOtherNovaActivity.class);
            } else {
                toNextActivity(PlugInNovaActivity.class);
            }
            isBtnCanClick = true;
        }
    }

    @Override
    public void setPresenter(GuideWiFiContract.guideWiFiPresenter persenter) {

    }

    @Override
    public void disconnectWiFi() {
        if (!isFinishing()) {
            // Waits DIALOG_DELAY_SHOW_TIME (1200 ms), then shows the manual-connect dialog on the
            // main thread.
            Observable.timer(DIALOG_DELAY_SHOW_TIME, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            showManualConnectWiFiDialog();
                        }
                    });
        }
    }

    @Override
    public void showIsSuite(boolean is_suite) {
        isSuite = is_suite;
    }

    @Override
    public void getMeshSoftVer(String softVer) {
        mSoftVer = softVer;
        // A software version recognised as PH_CEN settles the strong-password rule at once;
        // otherwise the presenter is asked for PLDT data instead.
        if (Utils.is_PH_CEN_Devices(softVer)) {//如果软件版本号能判断出是：PH机型，就直接设置强密码
            showHelpInfo();
            setPH_Sign(true);
        } else {//如果解析不出来，就获取PLDT数据作辅助判断，
            presenter.getPLDT();
        }
    }

    @Override
    public void showHelpInfo() {
        layout_ph_help_info.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHelpInfo() {
        layout_ph_help_info.setVisibility(View.GONE);
    }

    @Override
    public void setPH_Sign(boolean isPH_CEN) {
        this.isPH_CEN = isPH_CEN;
        if (isPH_CEN) {
            showHelpInfo();
        } else {
            hideHelpInfo();
        }
    }

    @Override
    public void getMeshProduct(String product) {
        mProduct = product;
    }

    /**
     * Non-cancelable, and its connect button opens the settings without dismissing it, so it stays
     * up until reConectedWiFi dismisses it. If nothing was submitted yet, the SSID comes from the
     * current field text.
     */
    private void showManualConnectWiFiDialog() {
        if (null == mBreak) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_connect, null);
            TextView tvSsid = (TextView) view.findViewById(R.id.tv_dialog_name);
            if (TextUtils.isEmpty(mSsid)) {
                mSsid = mWifiSsid.getText().toString();
            }
            tvSsid.setText(mSsid);
            mBreak = DialogPlus.newDialog(mContext)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(
                            Utils.dip2px(mContext, MARGIN_LEFT_OR_RIGHT_VALUE),
                            MARGIN_TOP_OR_BOTTOM_VALUE,
                            Utils.dip2px(mContext, MARGIN_LEFT_OR_RIGHT_VALUE),
                            MARGIN_TOP_OR_BOTTOM_VALUE)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            if (view.getId() == R.id.btn_dialog_connect) {
                                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                            }
                        }
                    }).create();
        }
        // disconnectWiFi may fire more than once; this check avoids showing an already visible
        // dialog again.
        if (!mBreak.isShowing()) {
            mBreak.show();
        }
    }

    @Override
    public void onBackPressed() {
        CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
    }

    /**
     * 密码输入过滤：去掉非ASCII字符和空格
     */
    InputFilter filterPass = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return Utils.filterASCII(source.subSequence(start, end).toString()).replace(" ", "");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Both outcomes set isWiFiChanged, so a later onResume compares mesh IDs again.
     */
    private WiFiUtil.ReconnectListener mReconnectListener = new WiFiUtil.ReconnectListener() {

        @Override
        public void success() {
            isWiFiChanged = true;
            presenter.compareMeshId();
        }

        @Override
        public void failure(int errorType) {
            isWiFiChanged = true;
            // Code -1 hides the popup with the success text, re-enables the button and shows the
            // credentials dialog. Any other code resets through setWiFiError and then schedules
            // the manual-connect dialog.
            if (-1 == errorType) {
                if (!isFinishing()) {
                    isBtnCanClick = true;
                    PopUtil.hideSavePop(true, R.string.common_connect_successfully);
                }
                showDialogWiFi();
            } else {
                setWiFiError();
                disconnectWiFi();
            }
        }
    };
}
