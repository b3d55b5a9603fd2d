/*
 * Shows and edits a mesh router's guest Wi-Fi settings. On each resume the presenter is asked for
 * data, and it answers through initGuestNetInfo with a Protocal0503Parser that fills the per-band
 * name fields, the password and the time and speed option lists. Save and the switch's off
 * position change that same parser's guest_info and limits in place, then hand it back to
 * presenter.saveGuestSetting. On a local link each save first asks for confirmation, and after the
 * first success the phone rejoins the Wi-Fi network it was on. Once a save succeeds the activity
 * restarts itself so the stored settings are loaded again.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.DialogUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.util.WiFiUtil;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.app.view.MyWatcher;
import com.obrelor.router.app.view.RightEditText;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal0503Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Screen side of the guest contract: the presenter calls initGuestNetInfo, showForbidGuestNet,
 * ErrorHandle, saveGuestSuccess, saveGuestError and setPH_Sign, and this class sends the edited
 * parser back to it.
 */
public class GuestActivity extends EasyMeshBaseActivity<GuestPresenter> implements GuestContract.IView {

    @BindView(R.id.tv_title_name)
    TextView mTvTitle;

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;

    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;

    @BindView(R.id.et_wifi_ssid_24g)
    CleanableEditText mEtSsid24G;

    @BindView(R.id.et_wifi_ssid_5g)
    CleanableEditText mEtSsid5G;

    @BindView(R.id.et_wifi_ssid_6g)
    CleanableEditText mEtSsid6G;

    @BindView(R.id.et_wifi_pwd)
    DisplayPasswordEditText mEtPwd;

    @BindView(R.id.et_custom_speed)
    RightEditText mEtCustomSpeed;

    @BindView(R.id.btn_save)
    Button mBtnSave;

    @BindView(R.id.guest_line)
    View mGuestLine;

    @BindView(R.id.guest_time_limit_layout)
    LinearLayout mTimeLimitLayout;

    @BindView(R.id.tv_guest_time_limit)
    TextView mTvTime;

    @BindView(R.id.guest_speed_limit_layout)
    LinearLayout mSpeedLimitLayout;

    @BindView(R.id.tv_guest_speed_limit)
    TextView mTvSpeed;

    @BindView(R.id.ll_24g_name)
    LinearLayout ll24GName;

    @BindView(R.id.ll_6g_name)
    LinearLayout ll6GName;

    @BindView(R.id.ll_5g_name)
    LinearLayout ll5GName;

    @BindView(R.id.guest_switch)
    ToggleButton mGuestSwitch;
    @BindView(R.id.guest_layout)
    LinearLayout mGuestLayout;

    /**
     * Labels for the time picker, built by convertTimeLayout, and matched by index with timeArr.
     */
    private List<String> timeList;

    /**
     * Labels for the speed picker, built by convertSpeedLayout, and matched by index with
     * speedArr.
     */
    private List<String> speedList;

    private int[] timeArr;
    /**
     * Raw rate value behind each speed label, or -1 at the custom entry; stored rates are Mbps
     * times 128.
     */
    private int[] speedArr;

    /**
     * Switch state as guestChange last handled it; guestChange only acts when a new checked value
     * differs from this, so setChecked calls with the same value do nothing.
     */
    private boolean openGuest;

    /**
     * Enabled state loaded from the device; switching off only sends a save when this was true.
     */
    private boolean lastOpen;

    private String ssid24G;
    private String ssid5G;
    private String ssid6G;
    private String password;

    private DialogPlus mPopTime;
    private DialogPlus mPopSpeed;

    @BindView(R.id.mx_ph_strong_pwd_help)
    LinearLayout layout_ph_help_info;

    /**
     * Row layout shared by the time and speed pickers.
     */
    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();

    private PopupWindow mPopupWindow;
    /**
     * Set by initGuestNetInfo and null until then; clickSave and guestChange rewrite its guest
     * entries and limits before saving it.
     */
    private Protocal0503Parser protocal0503Parser;

    private boolean isLocal;
    /**
     * True while a local save or the Wi-Fi rejoin that follows it is running; onResume does not
     * reload during that time.
     */
    private boolean isConnecting;
    private WiFiUtil mWiFiUtil;
    /**
     * Network id of the current Wi-Fi, taken in onCreate, which delay uses to rejoin after a save.
     */
    private int netId;

    private DialogPlus wifiDialog;

    private int speedIdx;
    private int timeIdx;
    /**
     * Position of the custom speed entry in speedList, or -1 when the device offers none.
     */
    private int customIdx = -1;

    /**
     * When true, Save also demands DetectedDataValidation.isComplexityMatches for the password,
     * and the help layout is shown.
     */
    private boolean isPH_CEN = false;

    /**
     * The has flags are set when initGuestNetInfo meets a detail of that band; only those bands
     * have their name checked in clickSave.
     */
    private boolean has6G;
    private boolean has5G;
    private boolean has24G;

    /**
     * Shows the length tip whenever the edited text fails Utils.checkStringByte with a limit of
     * 32.
     */
    private TextWatcher mTextWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!Utils.checkStringByte(s.toString(), 32)) {
                CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, 32));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_guest);
        ButterKnife.bind(this);
        initView();
        initValue();
        // The loading dialog stays up until one of the presenter callbacks hides it.
        showLoadingDialog();
        // The link type decides the save flow: a local link needs a confirmation dialog and a
        // Wi-Fi rejoin afterwards.
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
        if (isLocal) {
            requestLocationPermissions();
            mWiFiUtil = new WiFiUtil(mContext);
            // Saved now so delay can rejoin the same network after the router applies the new
            // settings.
            netId = mWiFiUtil.getNetworkId();
            LogUtil.d("sssssssssssssid", mWiFiUtil.getSSID());
        }
    }

    private void initValue() {
        openGuest = false;
        lastOpen = false;
    }

    private void initView() {
        mTvTitle.setText(R.string.em_setting_box_guest);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(this::onBackPressed);
        mTimeLimitLayout.setOnClickListener(this::clickTimeLimit);
        mSpeedLimitLayout.setOnClickListener(this::clickSpeedLimit);
        mBtnSave.setOnClickListener(this::clickSave);
        mGuestSwitch.setOnCheckedChangeListener(this::guestChange);
        // The form stays hidden until initGuestNetInfo reports that guest Wi-Fi is enabled.
        mGuestLine.setVisibility(View.GONE);
        mGuestLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading while isConnecting is set would query the router while the phone is still
        // rejoining its Wi-Fi.
        if(!isConnecting && presenter != null){
            presenter.getPLDT();
            presenter.getWifiAllInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the saving popup is up, so the screen cannot close before the
        // result arrives.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new GuestPresenter(this);
    }

    @Override
    public void setPresenter(GuestContract.IPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    /**
     * Validates the input and saves the guest network settings.
     *
     * @param view
     */
    private void clickSave(View view) {
        String ssid5GContent = mEtSsid5G.getText().toString();
        String ssid24GContent = mEtSsid24G.getText().toString();
        String ssid6GContent = mEtSsid6G.getText().toString();
        String pwd = mEtPwd.getText().toString();

        // Each band present must have a name of 1 to 32 bytes that does not start with a space;
        // the first failing check shows its tip and stops the save.
        if (has24G && (TextUtils.isEmpty(ssid24GContent) || !Utils.checkStringByte(ssid24GContent, 32))) {
            CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, 32));
            return;
        }
        if (has24G && ssid24GContent.startsWith(" ")) {
            CustomToast.ShowCustomToast(getString(R.string.mesh_setting_wifi_start_blank_tips));
            return;
        }
        if (has5G && (TextUtils.isEmpty(ssid5GContent) || !Utils.checkStringByte(ssid5GContent, 32))) {
            CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, 32));
            return;
        }

        if (has5G && ssid5GContent.startsWith(" ")) {
            CustomToast.ShowCustomToast(getString(R.string.mesh_setting_wifi_start_blank_tips));
            return;
        }
        if (has6G && (TextUtils.isEmpty(ssid6GContent) || !Utils.checkStringByte(ssid6GContent, 32))) {
            CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, 32));
            return;
        }
        if (has6G && ssid6GContent.startsWith(" ")) {
            CustomToast.ShowCustomToast(getString(R.string.mesh_setting_wifi_start_blank_tips));
            return;
        }

        // The complexity rule applies only when isPH_CEN is set; VerifySSIDPwd below applies in
        // every case.
        if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(pwd)) {
            CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
            return;
        }

        if (!DetectedDataValidation.VerifySSIDPwd(pwd)) {
            CustomToast.ShowCustomToast(R.string.em_wifi_pwd_tips);
            return;
        }
        // Main-network SSIDs are read by position: 0 for 2.4 GHz, 1 for 5 GHz, and 2 for 6 GHz
        // when present. If there is no 6 GHz entry, null is compared and matches no guest name.
        String ssid24GPre = presenter.getWifiInfo().wifiDetail[0].ssid;
        String ssid5GPre = presenter.getWifiInfo().wifiDetail[1].ssid;
        String ssid6GPre = null;
        if (presenter.getWifiInfo().wifiDetail.length > 2) {
            ssid6GPre = presenter.getWifiInfo().wifiDetail[2].ssid;
        }

        // Guest names may not equal any main-network name. These comparisons on the 2.4 and 5 GHz
        // fields do not look at has24G or has5G.
        if (TextUtils.equals(ssid24GPre, ssid24GContent) || TextUtils.equals(ssid24GPre, ssid5GContent) || TextUtils.equals(ssid5GPre, ssid5GContent) || TextUtils.equals(ssid5GPre, ssid24GContent) || TextUtils.equals(ssid6GPre, ssid5GContent) || TextUtils.equals(ssid6GPre, ssid24GContent)) {
            CustomToast.ShowCustomToast(R.string.em_guest_ssid_same_main_ssid_tips);
            return;
        }
        if (has6G && (TextUtils.equals(ssid24GPre, ssid6GContent) || TextUtils.equals(ssid6GPre, ssid6GContent) || TextUtils.equals(ssid5GPre, ssid6GContent))) {
            CustomToast.ShowCustomToast(R.string.em_guest_ssid_same_main_ssid_tips);
            return;
        }
        // The guest names of the bands must also differ from one another; the 6 GHz name is
        // compared only when has6G.
        if (TextUtils.equals(ssid5GContent, ssid24GContent)) {
            CustomToast.ShowCustomToast(R.string.em_guest_ssid_same_tips);
            return;
        }
        if (has6G && (TextUtils.equals(ssid24GContent, ssid6GContent) || TextUtils.equals(ssid5GContent, ssid6GContent))) {
            CustomToast.ShowCustomToast(R.string.em_guest_ssid_same_tips);
            return;
        }
        // rate holds the custom value in Mbps; it stays 0 when a preset speed is chosen.
        int rate = 0;
        int selectedSpeedIdx = speedIdx;
        // custom speed limit selected
        if (customIdx == selectedSpeedIdx) {
            String customSpeed = mEtCustomSpeed.getText().toString();
            rate = TextUtils.isEmpty(customSpeed) ? 0 : Integer.parseInt(customSpeed);
            // Worked bound: if getMaxLimit() is 12800 the accepted range is 0 to 100, and 150 is
            // refused with a tip that names 1 and 100.
            if (rate < 0 || rate > protocal0503Parser.getMaxLimit() / 128) {
                CustomToast.ShowCustomToast(getString(R.string.em_guest_speed_limit_tips, 1, protocal0503Parser.getMaxLimit() / 128));
                return;
            }
            // An empty or zero custom value switches to index 0, so the preset stored there is
            // saved instead.
            if (rate == 0) {
                selectedSpeedIdx = 0;
            }
        }

        UcMWifi.proto_guest_detail build;
        UcMWifi.proto_guest_detail guestDetail;
        // Entries are read from guest_info by the index of mGuestDetails, so both must list the
        // same entries in the same order; each change rebuilds guest_info through toBuilder
        // because protobuf messages are immutable.
        for (int i = 0; i < protocal0503Parser.mGuestDetails.length; i++) {
            guestDetail = protocal0503Parser.guest_info.getGuestDetail(i);
            if (guestDetail.getType() == UcMWifi.WIFI_TYPE.WIFI_2G) {
                // Saving always turns the guest network on for the band and gives every band the
                // same password.
                build = guestDetail.toBuilder().setGuestEnable(1).setGuestPasswd(pwd).setGuestSsid(ssid24GContent).build();
                protocal0503Parser.guest_info = protocal0503Parser.guest_info.toBuilder().setGuestDetail(i, build).build();
            } else if (guestDetail.getType() == UcMWifi.WIFI_TYPE.WIFI_5G) {
                build = guestDetail.toBuilder().setGuestEnable(1).setGuestPasswd(pwd).setGuestSsid(ssid5GContent).build();
                protocal0503Parser.guest_info = protocal0503Parser.guest_info.toBuilder().setGuestDetail(i, build).build();
            } else if (guestDetail.getType() == UcMWifi.WIFI_TYPE.WIFI_6G) {
                build = guestDetail.toBuilder().setGuestEnable(1).setGuestPasswd(pwd).setGuestSsid(ssid6GContent).build();
                protocal0503Parser.guest_info = protocal0503Parser.guest_info.toBuilder().setGuestDetail(i, build).build();
            }
        }
        // A custom entry is sent as the typed Mbps times 128, so 20 becomes 2560; a preset sends
        // its speedArr value unchanged.
        protocal0503Parser.setLimitTime(timeArr[timeIdx]).setLimitRate(speedArr[selectedSpeedIdx] == -1 ?
                Integer.parseInt(mEtCustomSpeed.getText().toString()) * 128 : speedArr[selectedSpeedIdx]);
        // The limits are already set on the parser; saveGuest only uses rate to reset speedIdx
        // when it is 0.
        saveGuest(rate);
    }

    private void onBackPressed(View view) {
        onBackPressed();
    }

    /**
     * Shows the time limit selection.
     *
     * @param view
     */
    private void clickTimeLimit(View view) {
        Utils.hideSofe(this);
        // showSelectPop is handed the previous dialog and timeIdx as the preselected row; the
        // chosen row becomes timeIdx and its label is shown.
        mPopTime = DialogUtils.showSelectPop(mPopTime, mContext, mVHData, 0, timeList, timeIdx, pos -> {
            timeIdx = pos;
            mTvTime.setText(timeList.get(pos));
            mPopTime.dismiss();
        });
    }

    /**
     * Shows the speed limit selection.
     *
     * @param view
     */
    private void clickSpeedLimit(View view) {
        Utils.hideSofe(this);
        // Only speedIdx and the visible fields change here; the rate is read again from speedIdx
        // when Save is pressed.
        mPopSpeed = DialogUtils.showSelectPop(mPopSpeed, mContext, mVHData, 0, speedList, speedIdx, pos -> {
            speedIdx = pos;
            // For the custom entry the edit field takes the value and the label shows just the
            // unit.
            if (speedIdx == customIdx) {
                mEtCustomSpeed.setVisibility(View.VISIBLE);
                mTvSpeed.setText(" Mbps");
            } else {
                mEtCustomSpeed.setVisibility(View.GONE);
                mTvSpeed.setText(speedList.get(speedIdx));
            }
            mPopSpeed.dismiss();
        });
    }

    @Override
    public void showForbidGuestNet() {
        // The guest feature is reported as not allowed, so the switch is turned off and the form
        // hidden.
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        mGuestSwitch.setChecked(false);
        mGuestLine.setVisibility(View.GONE);
        mGuestLayout.setVisibility(View.GONE);
    }

    @Override
    public void initGuestNetInfo(Protocal0503Parser data) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        protocal0503Parser = data;
        // With no guest entries there is no band to edit, so the screen stays in its off state.
        if (protocal0503Parser.mGuestDetails.length == 0) {
            mGuestSwitch.setChecked(false);
            mGuestLine.setVisibility(View.GONE);
            mGuestLayout.setVisibility(View.GONE);
            return;
        }
        // openGuest and password come from the last band entry in the list; the name of each band
        // fills its own field.
        for (Protocal0503Parser.GuestDetail detail : protocal0503Parser.mGuestDetails) {
            if (detail.type == UcMWifi.WIFI_TYPE.WIFI_2G) {
                has24G = true;
                openGuest = detail.guest_enable == 1;
                ssid24G = detail.Guest_ssid;
                mEtSsid24G.setText(ssid24G);
                password = detail.guest_passwd;
                ll24GName.setVisibility(View.VISIBLE);
            }
            if (detail.type == UcMWifi.WIFI_TYPE.WIFI_5G) {
                has5G = true;
                openGuest = detail.guest_enable == 1;
                ssid5G = detail.Guest_ssid;
                mEtSsid5G.setText(ssid5G);
                password = detail.guest_passwd;
                ll5GName.setVisibility(View.VISIBLE);
            }
            if (detail.type == UcMWifi.WIFI_TYPE.WIFI_6G) {
                has6G = true;
                openGuest = detail.guest_enable == 1;
                ssid6G = detail.Guest_ssid;
                mEtSsid6G.setText(ssid6G);
                password = detail.guest_passwd;
                ll6GName.setVisibility(View.VISIBLE);
            }
        }
        // openGuest already holds the value passed to setChecked, so guestChange ignores the call
        // and nothing is saved here.
        lastOpen = openGuest;
        mGuestSwitch.setEnabled(true);
        mGuestSwitch.setChecked(openGuest);
        mGuestLine.setVisibility(mGuestSwitch.isChecked() ? View.VISIBLE : View.GONE);
        mGuestLayout.setVisibility(mGuestSwitch.isChecked() ? View.VISIBLE : View.GONE);
        mEtPwd.setText(password);
        convertTimeLayout();
        convertSpeedLayout();
        String timeStr;
        // Time 0 or -1 reads "always"; otherwise the value divided by 60 goes into the hour
        // format, so 120 shows 2.
        if (protocal0503Parser.getLimitTime() == 0 || protocal0503Parser.getLimitTime() == -1) {
            timeStr = getString(R.string.wifi_valid_time_always);
        } else {
            timeStr = getString(R.string.common_format_hour, (int) (protocal0503Parser.getLimitTime() / 60));
        }
        timeIdx = findTimeIdx(protocal0503Parser.getLimitTime());
        mTvTime.setText(timeStr);

        String speedStr;
        // Rate 0 or -1 reads "no limit"; otherwise it is divided by 128, so 1280 shows "10 Mbps".
        if (protocal0503Parser.getLimitRate() == 0 || protocal0503Parser.getLimitRate() == -1) {
            speedStr = getString(R.string.em_option_no_limit);
        } else {
            speedStr = String.format("%d Mbps",
                    Integer.valueOf((int) (protocal0503Parser.getLimitRate() / 128)));
        }
        speedIdx = findSpeedIdx(protocal0503Parser.getLimitRate());
        // The last index is where convertSpeedLayout puts the custom entry, so a rate found among
        // no preset is shown in the custom field as rate / 128.
        if (speedIdx == speedArr.length - 1) {
            mEtCustomSpeed.setVisibility(View.VISIBLE);
            mEtCustomSpeed.setText(String.valueOf((int) (protocal0503Parser.getLimitRate() /
                    128)));
            mTvSpeed.setText(" Mbps");
        } else {
            mEtCustomSpeed.setVisibility(View.GONE);
            mTvSpeed.setText(speedStr);
        }
    }

    /**
     * Returns the last index whose value equals speed, or the last index when none does. Example:
     * speedArr [0, 640, 1280, -1] and speed 2560 give 3.
     */
    private int findSpeedIdx(int speed) {
        int rc = speedArr.length - 1;
        for (int i = 0; i < speedArr.length; i++) {
            if (speedArr[i] == speed) {
                rc = i;
            }
        }
        return rc;
    }

    /**
     * Same search over timeArr; with no match the last index is used, which holds the option that
     * convertTimeLayout moved from the front.
     */
    private int findTimeIdx(int time) {
        int rc = timeArr.length - 1;
        for (int i = 0; i < timeArr.length; i++) {
            if (timeArr[i] == time) {
                rc = i;
            }
        }
        return rc;
    }


    @Override
    public void ErrorHandle(int respcode) {
        if (isFinishing()){
            return;
        }
        hideLoadingDialog();
        mGuestSwitch.setChecked(false);
        mGuestSwitch.setEnabled(false);
    }

    /**
     * Handles the guest network switch.
     *
     * @param isChecked
     */
    private void guestChange(CompoundButton buttonView, boolean isChecked) {
        // Checks that do not change openGuest are ignored, including the setChecked calls made on
        // load and on save failure.
        if (isChecked != openGuest) {
            openGuest = isChecked;
            if (!isChecked) {
                LogUtil.d(TAG, "\u5173\u95ed\u8bbf\u5ba2\u7f51\u7edc");
                mGuestLine.setVisibility(View.GONE);
                mGuestLayout.setVisibility(View.GONE);
                Utils.hideSofe((Activity) mContext);
                // Switching off only sends a save if the loaded state was on; turning on and then
                // off again before saving sends nothing.
                if(lastOpen != openGuest){
                    // Every band's guest entry is disabled; names, password and limits are left as
                    // loaded.
                    for (int i = 0; i < protocal0503Parser.mGuestDetails.length; i++) {
                        UcMWifi.proto_guest_detail guestDetail = protocal0503Parser.guest_info.getGuestDetail(i);
                        UcMWifi.proto_guest_detail build = guestDetail.toBuilder().setGuestEnable(0).build();
                        protocal0503Parser.guest_info = protocal0503Parser.guest_info.toBuilder().setGuestDetail(i, build).build();
                    }
                    if (isLocal) {
                        // On a local link the user confirms first; cancelling checks the switch
                        // again, which runs this method once more and shows the form again.
                        EMUtils.showRebootWiFiDialog(mContext, () -> {
                            isConnecting = true;
                            mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                            presenter.saveGuestSetting(protocal0503Parser);
                        }, () -> {
                            mGuestSwitch.setChecked(true);
                        });
                    } else {
                        mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                        presenter.saveGuestSetting(protocal0503Parser);
                    }
                }
            } else {
                LogUtil.d(TAG, "\u5f00\u542f\u8bbf\u5ba2\u7f51\u7edc");
                mGuestLine.setVisibility(View.VISIBLE);
                mGuestLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * isLocal is read again because the link type may have changed since onCreate.
     */
    private void saveGuest(int speed) {
        Utils.hideSofe((Activity) mContext);
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
        if (isLocal) {
            // isConnecting is set before the dialog appears, and this call passes only a confirm
            // action.
            isConnecting = true;
            EMUtils.showRebootWiFiDialog(mContext, () -> {
                if (speed == 0) {
                    speedIdx = 0;
                }
                mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                presenter.saveGuestSetting(protocal0503Parser);
            });
        } else {
            mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
            presenter.saveGuestSetting(protocal0503Parser);
        }
    }

    @Override
    public void saveGuestSuccess() {
        if (isFinishing()){
            return;
        }
        // On a remote link the popup is closed after 3 s. On a local link it shows success,
        // switches to "connecting" after 1 s and then rejoins Wi-Fi. Once the popup is closed the
        // activity restarts itself so the new settings are loaded fresh.
        if (!isLocal) {
            Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
                        finish();
                        startActivity(new Intent(GuestActivity.this, GuestActivity.class));
                    });
        } else {
            // With a local link the success text is shown at once, then the phone rejoins Wi-Fi.
            PopUtils.changeSuccessPop(true, R.string.em_pop_save_success);
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            PopUtils.changeSuccessPop(false, R.string.em_wifi_connecting);
                            delay();
                        }
                    });
        }
    }

    /**
     * Drops the first and last characters of the SSID from WiFiUtil; when nothing is left the SSID
     * held by the app is used.
     */
    private void delay() {
        // reconnect to the current Wi-Fi
        String ssid = mWiFiUtil.getSSID().substring(1, mWiFiUtil.getSSID().length() - 1);
        if (TextUtils.isEmpty(ssid)) {
            ssid = mApp.getmSsid();
        }
        String finalSsid = ssid;
        // On success isConnecting is cleared and, 1.5 s later, the popup closes and the activity
        // restarts; on failure the popup closes and, 0.5 s later, a dialog names the network to
        // join by hand.
        mWiFiUtil.reconnectWiFiAsync(ssid, netId, new WiFiUtil.ReconnectListener() {
            @Override
            public void success() {
                isConnecting = false;
                Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        aLong -> {
                            LogUtil.d(TAG, "\u91cd\u8fdeSocket\u6210\u529f");
                            PopUtils.hideSavePop(true, R.string.em_wifi_connected);
                            finish();
                            startActivity(new Intent(GuestActivity.this, GuestActivity.class));
                        });
            }

            @Override
            public void failure(int i) {
                isConnecting = false;
                PopUtils.hideSavePop();
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                aLong -> {
                                    LogUtil.d(TAG, "\u91cd\u8fdeSocket\u6210\u529f");
                                    wifiDialog = EMUtils.showDialogWiFi(mContext, true, getString(R.string.em_pop_save_success), finalSsid, null);
                                    wifiDialog.show();
                                });
            }
        });
    }

    @Override
    public void saveGuestError(int respcode) {
        if (isFinishing()){
            return;
        }
        openGuest = !openGuest;
        mGuestSwitch.setChecked(openGuest);
        mGuestLine.setVisibility(openGuest ? View.VISIBLE : View.GONE);
        // The form follows the line's visibility so the two stay in step.
        mGuestLayout.setVisibility(mGuestLine.getVisibility());
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    @Override
    public void showHelpInfo() {
        if (layout_ph_help_info == null) return;
        layout_ph_help_info.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHelpInfo() {
        if (layout_ph_help_info == null) return;
        layout_ph_help_info.setVisibility(View.GONE);
    }

    @Override
    public void setPH_Sign(boolean ph_cent) {
        this.isPH_CEN = ph_cent;
        if (ph_cent) {
            showHelpInfo();
        } else {
            hideHelpInfo();
        }
    }

    /**
     * Values below 1 read "always"; others are divided by 60 for the hour format, and values from
     * 1 to 59 give 0.
     */
    private String secToString(int sec) {
        if (sec < 1) {
            return getString(R.string.wifi_valid_time_always);
        }
        int timeUnit;
        if (sec < 60) {
            timeUnit = 0;
        } else {
            timeUnit = sec / 60;
        }
        return getString(R.string.common_format_hour, timeUnit);
    }

    /**
     * speedArr has one slot for each option, so once the custom entry is moved to the end, each
     * label and its value share the same index.
     */
    private void convertSpeedLayout() {
        ArrayList<Integer> list = protocal0503Parser.getRatetToptions();
        speedList = new ArrayList<>();
        speedArr = new int[list.size()];
        customIdx = -1;
        for (int parser = 0; parser < list.size(); parser++) {
            if (list.get(parser) == -1) {
                customIdx = parser;
            } else {
                speedList.add(rateToString(list.get(parser)));
                // Entries other than -1 are written beside their labels, wherever the custom
                // marker stands. Example: options [-1, 0, 640, 1280] give speedArr
                // [0, 640, 1280, -1] and labels "no limit", "5Mbps", "10Mbps", "custom", with
                // customIdx ending as 3.
                speedArr[speedList.size() - 1] = list.get(parser);
            }
        }
        // the custom option is moved to the end of the list
        if (customIdx != -1) {
            speedList.add(rateToString(-1));
            customIdx = speedList.size() - 1;
            speedArr[customIdx] = -1;
        }
    }

    /**
     * Negative rates name the custom entry, 0 means no limit, and other values are divided by 128,
     * so 640 gives "5Mbps".
     */
    private String rateToString(int rate) {
        if (rate < 0) {
            return getString(R.string.em_custom);
        }
        if (rate == 0) {
            return getString(R.string.em_option_no_limit);
        }
        return (rate / 128) + "Mbps";
    }

    /**
     * Moves the device's first time option to the end. Example: options [0, 120, 240] give timeArr
     * [120, 240, 0] with labels 2, 4 and "always".
     */
    public void convertTimeLayout() {
        ArrayList<Integer> list = protocal0503Parser.getTimeoptions();
        timeList = new ArrayList<>();
        timeArr = new int[list.size()];
        for (int parser = 1; parser < list.size(); parser++) {
            timeList.add(secToString(list.get(parser)));
            timeArr[parser - 1] = list.get(parser);
        }
        // the first option is moved to the end of the list
        timeList.add(secToString(list.get(0)));
        timeArr[timeArr.length - 1] = list.get(0);
    }
}
