/*
 * Collects a new Wi-Fi name and password for a mesh setup step, checks them, and passes them to
 * GuideWiFiPresenter.initWiFiInfo. The presenter answers through the view methods below.
 * setWiFiSuccess and reconnectWiFi mark the network as changed and rejoin the phone to it through
 * WiFiUtil, and reConectedWiFi opens the next screen. Two shared flags keep the flow in order:
 * isBtnCanClick allows only one save at a time, and isWiFiChanged makes onResume ask the presenter
 * to compare mesh ids. On failure, a dialog sends the user to the system Wi-Fi settings.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvishew.xlog.XLog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.old.router.Anew.Mesh.HowToAdd.AddOtherNovaActivity;
import com.obrelor.old.router.Anew.Mesh.HowToAdd.PlugInNovaActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.MeshActivityGuideWifiBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The activity is its own click listener, its own text watcher for both input fields, and the view
 * side of the presenter contract.
 */
public class GuideWiFiActivity extends BaseActivity<GuideWiFiContract.guideWiFiPresenter> implements View.OnClickListener, GuideWiFiContract.guideWiFiView, TextWatcher {

    private MeshActivityGuideWifiBinding mBinding;

    /**
     * Cleared when a save starts. It is set again on error, on reconnect failure code -1, and
     * after a successful reconnection, so initWiFiInfo cannot be sent twice while one save is
     * pending.
     */
    private boolean isBtnCanClick;
    /**
     * Set by setWiFiSuccess and by both reconnect listener outcomes, and cleared at each submit;
     * while it is true, every onResume calls compareMeshId.
     */
    private boolean isWiFiChanged;
    /**
     * The SSID limit of 32 and password limit of 63 go to Utils.EditChangedListener. The margins
     * are dp values converted with dip2px, and the delay is in milliseconds before the
     * manual-connect dialog appears.
     */
    private final int SSID_MAX_LEN = 32, PASSWORD_MAX_LEN = 63, MARGIN_LEFT_OR_RIGHT_VALUE = 38, MARGIN_TOP_OR_BOTTOM_VALUE = 0, DIALOG_DELAY_SHOW_TIME = 1200;
    /**
     * isSuite picks the next screen after reconnecting; isPH_CEN, set through setPH_Sign, turns on
     * the password complexity check.
     */
    private boolean isSuite = false;
    private boolean isPH_CEN = false;
    /**
     * Shared by showDialogWiFi and showManualConnectWiFiDialog, and reset to null only in
     * reConectedWiFi; while non-null, both methods reuse it instead of building a new dialog.
     */
    private DialogPlus mBreak;
    private final String MESH_ID = "MESH_ID", PRODUCT_TYPE = "product";
    /**
     * mSsid and mPassword are captured at submit and reused later by reconnectWiFi and by both
     * dialogs.
     */
    private String mMeshid = "", mSsid = "", mPassword = "", mProduct = "", mSoftVer = "";
    /**
     * Set when the user opens system Wi-Fi settings from the join dialog; combined with
     * isWiFiChanged, it sends onResume to the main route.
     */
    private boolean isGoSetting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MeshActivityGuideWifiBinding.inflate(this.getLayoutInflater());
        setContentView(mBinding.getRoot());

        initValues();
        requestLocationPermissions();
    }


    private void initValues() {
        mBinding.header.headerTitle.setText(R.string.mesh_wifi_setting);
        mBinding.header.btnBack.setVisibility(View.GONE);
        mBinding.header.tvSave.setVisibility(View.GONE);
        isBtnCanClick = true;
        // Null if the launching intent carried no MESH_ID extra; the value is passed unchanged to
        // initWiFiInfo.
        mMeshid = getIntent().getStringExtra(MESH_ID);
        mBinding.meshGuideWifiSsid.addTextChangedListener(new Utils.EditChangedListener(SSID_MAX_LEN));
        mBinding.meshGuideWifiPwd.addTextChangedListener(new Utils.EditChangedListener(PASSWORD_MAX_LEN));
        mBinding.meshGuideWifiPwd.setTypeface(Typeface.DEFAULT);
        // setFilters replaces the field's filter array, so filterPass is the only input filter on
        // the password field.
        mBinding.meshGuideWifiPwd.setFilters(new InputFilter[]{filterPass});
        // This watcher runs after the length-limit watchers and recomputes the finish button state
        // after every edit.
        mBinding.meshGuideWifiSsid.addTextChangedListener(this);
        mBinding.meshGuideWifiPwd.addTextChangedListener(this);
        mBinding.settingGuideFinishBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics","manage_wifi_setting", getClass().getName());
        // Returning from system settings after a change does both things here: it triggers the
        // mesh id comparison and then navigates to the main route.
        if (isWiFiChanged) {
            presenter.compareMeshId();
        }
        if (isGoSetting && isWiFiChanged) {
            ARouter.getInstance().build("/home/module/main").navigation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics","manage_wifi_setting", getClass().getName());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    /**
     * The button is enabled only when the SSID is non-empty and the password has at least 8
     * characters. For example, SSID "home" with password "1234567" gives pwdIsShort true, so the
     * button is disabled.
     */
    private void isBtnEnable() {
        boolean ssidIsNull = TextUtils.isEmpty(mBinding.meshGuideWifiSsid.getText());
        boolean pwdIsShort = mBinding.meshGuideWifiPwd.getText().toString().length() < 8;
        boolean isEnable = ssidIsNull || pwdIsShort;
        mBinding.settingGuideFinishBtn.setEnabled(!isEnable);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before validation, so it is dismissed even when a check below
        // rejects the input.
        View currentFocusView = getCurrentFocus();
        if (currentFocusView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
        if (v.getId() == com.obrelor.old.router.R.id.setting_guide_finish_btn) {
            mSsid = mBinding.meshGuideWifiSsid.getText().toString();
            mPassword = mBinding.meshGuideWifiPwd.getText().toString();
            // Checks run in order, and the first failure shows its toast and returns. A password
            // such as " secret12" stops here. The SSID is checked only for a leading space, so a
            // trailing space passes.
            if (InputUtils.hasLeadingTrailingSpaces(mPassword)) {
                CustomToast.ShowCustomToast(R.string.em_wifi_pwd_prefix_suffix_invalid);
                return;
            }
            if (mSsid.startsWith(" ")){
                CustomToast.ShowCustomToast(R.string.error_ssid_no_begin_space);
                return;
            }
            // Complexity is required if either the stored soft version matches the PH_CEN check or
            // setPH_Sign(true) was received.
            if ((Utils.is_PH_CEN_Devices(mSoftVer) || isPH_CEN) && !DetectedDataValidation.isComplexityMatches(mPassword)) {
                CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
                return;
            }
            XLog.d("ss mesh_guide_wifi_creating_wait_ios isBtnCanClick mSsid");
            if (isBtnCanClick) {
                isBtnCanClick = false;
                // Clears any value left from an earlier attempt, so onResume does not compare mesh
                // ids before this save reports success.
                isWiFiChanged = false;
                presenter.initWiFiInfo(mSsid, mPassword, mMeshid);
                PopUtil.showSavePop(mContext, R.string.mesh_guide_wifi_creating_wait_ios);
            }
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new GuideWiFiPresenter(this);

    }

    @Override
    public void toNextActivity(Class activity) {
        Intent intent = new Intent(mContext, activity);
        intent.putExtra(PRODUCT_TYPE, mProduct);
        startActivity(intent);
        overridePendingTransition(com.obrelor.old.router.R.anim.slide_in_right, com.obrelor.old.router.R.anim.slide_out_left);
    }

    @Override
    public void reFreshActivity(boolean isSuccess) {


    }

    @Override
    public void ErrorHandle(int errorCode) {

    }

    @Override
    public void setPresenter(GuideWiFiContract.guideWiFiPresenter presenter) {

    }

    @Override
    public void setWiFiSuccess() {
        isWiFiChanged = true;
    }

    @Override
    public void reconnectWiFi() {
        StatisticUtil.statisticSaveEvent("function_statistics","quick_set_success", getClass().getName());
        WiFiUtil wiFiUtil = new WiFiUtil(mContext);
        // Registers a network entry for the submitted credentials, then starts an asynchronous
        // reconnect whose outcome arrives on mReconnectListener.
        wiFiUtil.addNetWork(wiFiUtil.createWifiInfo(mSsid, mPassword, 3));
        wiFiUtil.setRetryConfig(3 * 1000L, 5);
        wiFiUtil.reconnectWiFiAsync(Collections.singletonList(mSsid), Collections.singletonList(mPassword), mReconnectListener);
    }

    /**
     * Builds a cancelable dialog showing the SSID and password. Its connect button opens Wi-Fi
     * settings and sets isGoSetting, which onResume checks later.
     */
    private void showDialogWiFi() {
        if (mBreak == null) {
            View dialogV = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.ms_dialog_break_connect_wifi, null);
            TextView tvNameDia = dialogV.findViewById(com.obrelor.old.router.R.id.tv_wifi_ssid);
            TextView tvPwdDia = dialogV.findViewById(com.obrelor.old.router.R.id.tv_wifi_pwd);
            tvNameDia.setText(getString(R.string.wifi_noconnect_wifi_name_ios) + mSsid);
            tvPwdDia.setText(getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + mPassword);
            mBreak = DialogPlus.newDialog(mContext)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(dialogV))
                    .setContentBackgroundResource(com.obrelor.old.router.R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, MARGIN_LEFT_OR_RIGHT_VALUE), MARGIN_TOP_OR_BOTTOM_VALUE, Utils.dip2px(mContext, MARGIN_LEFT_OR_RIGHT_VALUE), MARGIN_TOP_OR_BOTTOM_VALUE)
                    .setOnClickListener((dialog, view) -> {
                        if (view.getId() == com.obrelor.old.router.R.id.btn_dialog_connect) {
                            isGoSetting = true;
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            dialog.dismiss();
                        }
                    }).create();
        }
        mBreak.show();
    }

    @Override
    public void setWiFiError() {
        // Callbacks can arrive after the activity starts finishing, so UI work is skipped in that
        // case.
        if (!isFinishing()) {
            StatisticUtil.statisticSaveEvent("function_statistics","quick_set_failed", getClass().getName());
            // Re-enables submission so the user can correct the input and try again.
            isBtnCanClick = true;
            PopUtil.hideSavePop();
        }
    }

    @Override
    public void reConectedWiFi() {
        if (!isFinishing()) {
            PopUtil.hideSavePop(true, R.string.common_connect_successfully);
            // The dialog is dismissed and dropped, so any later failure builds a new one with
            // current text.
            if (mBreak != null) {
                if (mBreak.isShowing()) {
                    mBreak.dismiss();
                }
                mBreak = null;
            }
            // The base info is updated only when it exists; otherwise the guide-done marker is not
            // set.
            if (NetWorkUtils.getInstence().getBaseInfo() != null) {
                NetWorkUtils.getInstence().getBaseInfo().guide_done = 1;
            }
            LogUtil.i(TAG, "meshid\u76f8\u540c\uff0c\u51c6\u5907\u8df3\u8f6c\u754c\u9762\u54af" );
            // Suite setups continue to AddOtherNovaActivity; all others continue to
            // PlugInNovaActivity, and both receive the product extra.
            if (isSuite) {
                toNextActivity(AddOtherNovaActivity.class);
            } else {
                toNextActivity(PlugInNovaActivity.class);
            }
            isBtnCanClick = true;
        }
    }


    @Override
    public void disconnectWiFi() {
        if (!isFinishing()) {
            // Waits DIALOG_DELAY_SHOW_TIME (1200 ms) and then shows the manual-connect dialog on
            // the main thread.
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
    public void showIsSuite(boolean isSuite) {
        this.isSuite = isSuite;
    }

    @Override
    public void getMeshSoftVer(String mSoftVer) {
        this.mSoftVer = mSoftVer;
        // For a matching soft version, the strong-password rule applies immediately; otherwise the
        // decision is left to presenter.getPLDT.
        if (Utils.is_PH_CEN_Devices(mSoftVer)) {
            showHelpInfo();
            setPH_Sign(true);
        } else {
            presenter.getPLDT();
        }
    }

    @Override
    public void showHelpInfo() {
        mBinding.meshPhStrongPwdHelp.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHelpInfo() {
        mBinding.meshPhStrongPwdHelp.getRoot().setVisibility(View.GONE);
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
    public void getMeshProduct(String mProduct) {
        this.mProduct = mProduct;
    }

    /**
     * Builds a non-cancelable dialog whose button opens Wi-Fi settings but neither dismisses the
     * dialog nor sets isGoSetting. It falls back to the SSID field text when mSsid is still empty.
     */
    private void showManualConnectWiFiDialog() {
        if (mBreak == null) {
            View dialogV = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.ms_dialog_break_connect, null);
            TextView tvName = dialogV.findViewById(com.obrelor.old.router.R.id.tv_dialog_name);
            if (TextUtils.isEmpty(mSsid)) {
                mSsid = mBinding.meshGuideWifiSsid.getText().toString();
            }
            tvName.setText(mSsid);
            mBreak = DialogPlus.newDialog(mContext)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(dialogV))
                    .setContentBackgroundResource(com.obrelor.old.router.R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, MARGIN_LEFT_OR_RIGHT_VALUE), MARGIN_TOP_OR_BOTTOM_VALUE, Utils.dip2px(mContext, MARGIN_LEFT_OR_RIGHT_VALUE), MARGIN_TOP_OR_BOTTOM_VALUE)
                    .setOnClickListener((dialog, view) -> {
                        if (view.getId() == com.obrelor.old.router.R.id.btn_dialog_connect) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    }).create();
        }
        // Shown only if not already visible, because disconnectWiFi can schedule this method more
        // than once.
        if (!mBreak.isShowing()) {
            mBreak.show();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back only shows a toast and leaves the activity
        // open.
        CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's reference to this view after the base class teardown.
        presenter.detachView();
    }

    /**
     * If the inserted text contains a space anywhere, the whole insertion is rejected; for
     * example, pasting "ab c" adds nothing. Otherwise the inserted range is passed through
     * Utils.filterASCII.
     */
    InputFilter filterPass = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            for (int i = start; i < end; i++) {
                if (source.charAt(i) == ' ') {
                    return "";
                }
            }
            return Utils.filterASCII(source.subSequence(start, end).toString());
        }
    };

    private WiFiUtil.ReconnectListener mReconnectListener = new WiFiUtil.ReconnectListener() {
        @Override
        public void success() {
            // A successful reconnect marks the network as changed and asks the presenter to
            // compare mesh ids.
            isWiFiChanged = true;
            presenter.compareMeshId();
        }

        @Override
        public void failure(int code) {
            isWiFiChanged = true;
            // Code -1 closes the save popup with the success message and then shows the manual
            // join dialog. The dialog call sits outside the isFinishing check.
            if (-1 == code) {
                if (!isFinishing()) {
                    isBtnCanClick = true;
                    PopUtil.hideSavePop(true, R.string.common_connect_successfully);
                }
                // let the user join the new Wi-Fi manually
                showDialogWiFi();
            } else {
                // Any other code resets the button through setWiFiError and schedules the delayed
                // manual-connect dialog.
                setWiFiError();
                disconnectWiFi();
            }
        }
    };
}
