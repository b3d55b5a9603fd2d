/*
 * Shows and edits a mesh router's guest Wi‑Fi: per-band guest names, one shared password, a time
 * limit and a speed limit. On each resume the presenter fetches the strong-password setting and
 * all Wi‑Fi info, then calls back initGuestNetInfo with a Protocal0503Parser that fills the form
 * and builds the option lists. Saving validates the form, writes the values into that parser's
 * guest_info protobuf and passes the parser to presenter.saveGuestSetting; switching the guest
 * network off saves at once with every band disabled. The save callbacks close the popup, and on
 * error they revert the switch.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guest;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ObjectUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.databinding.EmActivityGuestBinding;
import com.obrelor.old.router.util.AndroidBug5497Workaround;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.old.router.view.MyWatcher;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0503Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GuestActivity extends EasyMeshBaseActivity<GuestPresenter> implements GuestContract.IView {

    private EmActivityGuestBinding mBinding;

    /**
     * Holds the password of whichever guest band initGuestNetInfo read last; every band shares the
     * one password field.
     */
    private String password;
    private DialogPlus wifiDialog;

    /**
     * Network id captured on a local link so delay() can reconnect to the same network.
     */
    private int netId;

    /**
     * isConnecting stops onResume from reloading while a reconnect is under way; isLocal is true
     * when the app talks to the router over the local link.
     */
    private boolean isConnecting, isLocal;

    private Protocal0503Parser protocal0503Parser;
    private WiFiUtil mWiFiUtil;

    /**
     * openGuest mirrors the intended switch state and is always updated before setChecked, so
     * guestChange can ignore changes the code makes itself. The has flags record which bands have
     * a guest entry, and only those bands are validated and saved.
     */
    private boolean openGuest, lastOpen, has24G, has5G, has6G;
    private String ssid24G, ssid5G, ssid6G;

    private PopupWindow mPopupWindow;
    private List<String> timeList = new ArrayList<>();
    private DialogPlus mPopTime, mPopSpeed;

    /**
     * Indexes into timeArr/timeList and speedArr/speedList; clickSave sends the values at these
     * positions.
     */
    private int timeIdx, speedIdx;
    private List<String> speedList = new ArrayList<>();
    private int[] timeArr, speedArr;
    /**
     * Position of the "custom" speed entry, or -1 when the router offers none.
     */
    private int customIdx = -1;

    private boolean isPH_CEN = false;     //菲律宾强悍的密码提示标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityGuestBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        initValue();

        showLoadingDialog();
        // On a local link, location permission is requested and the current network id is stored
        // for reconnecting later.
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
        if (isLocal) {
            requestLocationPermissions();
            mWiFiUtil = new WiFiUtil(mContext);
            netId = mWiFiUtil.getNetworkId();
            LogUtil.d("sssssssssssssid", mWiFiUtil.getSSID());

        }

        AndroidBug5497Workaround.assistActivity(this);
    }

    private void initValue() {
        openGuest = false;
        lastOpen = false;
    }

    /**
     * The guest form stays hidden until data arrives and the switch is on.
     */
    private void initView() {
        mBinding.header.tvTitleName.setText(R.string.em_menu_guest_wifi);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(this::onBackPressed);
        mBinding.guestTimeLimitLayout.setOnClickListener(this::clickTimeLimit);
        mBinding.guestSpeedLimitLayout.setOnClickListener(this::clickSpeedLimit);
        mBinding.btnSave.setOnClickListener(this::clickSave);
        // The listener is attached before any data exists; guestChange returns early when the new
        // state equals openGuest, so setChecked calls in this class don't trigger a save.
        mBinding.guestSwitch.setOnCheckedChangeListener(this::guestChange);
        mBinding.guestLine.setVisibility(View.GONE);
        mBinding.guestLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to the screen refreshes the form, but not during
        // a reconnect or before the presenter exists.
        if (!isConnecting && presenter != null) {
            presenter.getPLDT();//获取强悍密码信息
            presenter.getWifiAllInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the saving popup is showing, so the user can't leave in the
        // middle of a save.
        if (mPopupWindow != null && mPopupWindow.isShowing()) return;
        super.onBackPressed();
    }

    @Override
    protected void initPresenter() {
        presenter = new GuestPresenter(this);
    }

    @Override
    public void setPresenter(GuestContract.IPresenter presenter) {

    }

    @Override
    public void toNextActivity(Class c) {

    }

    /**
     * Checks run in order, and each failure shows a toast and returns before anything is changed.
     * Only bands with a guest entry are checked: each name must be 1–32 bytes with no leading or
     * trailing space. The password must pass the complexity check when isPH_CEN is on, must pass
     * VerifySSIDPwd (the toast names 8–63) and must not begin or end with a space.
     */
    private void clickSave(View v) {
        String ssid24g = mBinding.etWifiSsid24g.getText().toString();
        String ssid5g = mBinding.etWifiSsid5g.getText().toString();
        String ssid6g = mBinding.etWifiSsid6g.getText().toString();

        String pwd = mBinding.etWifiPwd.getText().toString();
        if (has24G && (TextUtils.isEmpty(ssid24g) || !Utils.checkStringByte(ssid24g, 32))) {
            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.em_dev_remark_length, 1, 32));
            return;
        }
        if (has24G && ssid24g.startsWith(" ")) {
            CustomToast.ShowCustomToast(getString(R.string.error_ssid_no_begin_space));
            return;
        }
        if (has24G && ssid24g.endsWith(" ")) {
            CustomToast.ShowCustomToast(getString(R.string.em_wifi_name_prefix_suffix_invalid));
            return;
        }
        if (has5G && (TextUtils.isEmpty(ssid5g) || !Utils.checkStringByte(ssid5g, 32))) {
            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.em_dev_remark_length, 1, 32));
            return;
        }
        if (has5G && ssid5g.startsWith(" ")) {
            CustomToast.ShowCustomToast(getString(R.string.error_ssid_no_begin_space));
            return;
        }
        if (has5G && ssid5g.endsWith(" ")) {
            CustomToast.ShowCustomToast(getString(R.string.em_wifi_name_prefix_suffix_invalid));
            return;
        }
        if (has6G && (TextUtils.isEmpty(ssid6g) || !Utils.checkStringByte(ssid6g, 32))) {
            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.em_dev_remark_length, 1, 32));
            return;
        }
        if (has6G && ssid6g.startsWith(" ")) {
            CustomToast.ShowCustomToast(getString(R.string.error_ssid_no_begin_space));
            return;
        }
        if (has6G && ssid6g.endsWith(" ")) {
            CustomToast.ShowCustomToast(getString(R.string.em_wifi_name_prefix_suffix_invalid));
            return;
        }
        if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(pwd)) {  //强悍密码不复合强度要求
            CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
            return;
        }
        if (!DetectedDataValidation.VerifySSIDPwd(pwd)) {
            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.error_wifi_pwd, 8, 63));
            return;
        }
        if (pwd.startsWith(" ") || pwd.endsWith(" ")) {
            CustomToast.ShowCustomToast(getString(R.string.em_wifi_name_prefix_suffix_invalid));
            return;
        }

        // At least two main network entries are expected. The third is optional and stays null
        // when absent, so it matches no guest name.
        String ssid1 = presenter.getWifiInfo().wifiDetail[0].ssid;
        String ssid2 = presenter.getWifiInfo().wifiDetail[1].ssid;
        String ssid3;
        if (presenter.getWifiInfo().wifiDetail.length > 2) {
            ssid3 = presenter.getWifiInfo().wifiDetail[2].ssid;
        } else {
            ssid3 = null;
        }

        // A guest name may not equal any main network name. TextUtils.equals(null, name) is false
        // for a non-null name, so a missing third entry matches nothing. The 6G field is compared
        // only when that band exists.
        if (TextUtils.equals(ssid1, ssid24g) || TextUtils.equals(ssid1, ssid5g) || TextUtils.equals(ssid2, ssid5g)
                || TextUtils.equals(ssid2, ssid24g) || TextUtils.equals(ssid3, ssid5g) || TextUtils.equals(ssid3, ssid24g)) {
            CustomToast.ShowCustomToast(R.string.em_guest_same_ssid_tips);
            return;
        }
        if (has6G && (TextUtils.equals(ssid1, ssid6g) || TextUtils.equals(ssid3, ssid6g) || TextUtils.equals(ssid2, ssid6g))) {
            CustomToast.ShowCustomToast(R.string.em_guest_same_ssid_tips);
            return;
        }

        //wifi名称重复
        if (TextUtils.equals(ssid5g, ssid24g)) {
            CustomToast.ShowCustomToast(R.string.tw_wifi_duplicate_ssid);
            return;
        }
        if (has6G && (TextUtils.equals(ssid24g, ssid6g) || TextUtils.equals(ssid5g, ssid6g))) {
            CustomToast.ShowCustomToast(R.string.tw_wifi_duplicate_ssid);
            return;
        }

        // Nothing is saved if guest data has never loaded.
        if (protocal0503Parser == null) return;
        int customSpeed = 0;
        //customIdx是-1表示不存在自定义
        if (customIdx == speedIdx) {
            // The custom speed is typed in Mbps and must be between 1 and getMaxLimit()/128. For
            // example, a max limit of 12800 allows 1–100. An empty field parses to 0 and is
            // rejected by this range check.
            String speed = mBinding.etCustomSpeed.getText().toString();
            int i = TextUtils.isEmpty(speed) ? 0 : Integer.parseInt(speed);//0表示不限速
            if (i <= 0 || i > protocal0503Parser.getMaxLimit() / 128) {
                CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.em_guest_speed_range_tips, 1, protocal0503Parser.getMaxLimit() / 128));
                return;
            } else if (i == 0) {
                speedIdx = 0;
            }

            customSpeed = i;
        }
        // Protobuf messages are immutable, so each detail is rebuilt and then the whole guest_info
        // is rebuilt at the same index. A band's detail gets enable 1, the shared password and
        // that band's name; entries of any other type are left unchanged.
        for (int i = 0; i < protocal0503Parser.mGuestDetails.length; i++) {
            UcMWifi.proto_guest_detail detail = protocal0503Parser.guest_info.getGuestDetail(i);
            if (detail.getType() == UcMWifi.WIFI_TYPE.WIFI_2G) {
                UcMWifi.proto_guest_detail build = detail.toBuilder().setGuestEnable(1).setGuestPasswd(pwd).setGuestSsid(ssid24g).build();
                protocal0503Parser.guest_info = protocal0503Parser.guest_info.toBuilder().setGuestDetail(i, build).build();
            } else if (detail.getType() == UcMWifi.WIFI_TYPE.WIFI_5G) {
                UcMWifi.proto_guest_detail build = detail.toBuilder().setGuestEnable(1).setGuestPasswd(pwd).setGuestSsid(ssid5g).build();
                protocal0503Parser.guest_info = protocal0503Parser.guest_info.toBuilder().setGuestDetail(i, build).build();
            } else if (detail.getType() == UcMWifi.WIFI_TYPE.WIFI_6G) {
                UcMWifi.proto_guest_detail build = detail.toBuilder().setGuestEnable(1).setGuestPasswd(pwd).setGuestSsid(ssid6g).build();
                protocal0503Parser.guest_info = protocal0503Parser.guest_info.toBuilder().setGuestDetail(i, build).build();
            }
        }

        // setLimitTime returns the parser, which is then used for the rate. A custom slot (-1) is
        // converted from Mbps to the stored unit by multiplying by 128, so 50 becomes 6400; a
        // preset value is sent as it is.
        Protocal0503Parser parser = protocal0503Parser.setLimitTime(timeArr[timeIdx]);
        int speed = speedArr[speedIdx];
        parser.setLimitRate(speed == -1 ? Integer.parseInt(mBinding.etCustomSpeed.getText().toString()) * 128 : speed);
        saveGuest(customSpeed);
    }

    private void onBackPressed(View v) {
        onBackPressed();
    }

    /**
     * Hides the keyboard and reuses the previous popup instance. The chosen position becomes
     * timeIdx, which clickSave later looks up in timeArr.
     */
    private void clickTimeLimit(View v) {
        Utils.hideSofe(this);
        mPopTime = DialogUtils.showSelectPop(mPopTime, mContext, mVHData, 0, timeList, timeIdx, position -> {
            timeIdx = position;
            mBinding.tvGuestTimeLimit.setText(ObjectUtils.isEmpty(timeList) ? "" : timeList.get(timeIdx));
            mPopTime.dismiss();
        });
    }

    /**
     * Choosing the custom slot shows the numeric field and leaves only the unit as the label; any
     * other slot hides the field and shows the option text.
     */
    private void clickSpeedLimit(View v) {
        Utils.hideSofe(this);
        mPopSpeed = DialogUtils.showSelectPop(mPopSpeed, mContext, mVHData, 0, speedList, speedIdx, position -> {
            speedIdx = position;
            if (speedIdx == customIdx) {
                mBinding.etCustomSpeed.setVisibility(View.VISIBLE);
                mBinding.tvGuestSpeedLimit.setText(" Mbps");
            } else {
                mBinding.etCustomSpeed.setVisibility(View.GONE);
                mBinding.tvGuestSpeedLimit.setText(ObjectUtils.isEmpty(speedList) ? "" : speedList.get(speedIdx));
            }
            mPopSpeed.dismiss();
        });
    }

    @Override
    public void showForbidGuestNet() {
        if (isFinishing()) return;
        hideLoadingDialog();
        mBinding.guestSwitch.setChecked(false);
        mBinding.guestLine.setVisibility(View.GONE);
        mBinding.guestLayout.setVisibility(View.GONE);
    }

    @Override
    public void initGuestNetInfo(Protocal0503Parser parser) {
        if (isFinishing()) return;
        hideLoadingDialog();
        boolean support2G = true, support5G = true, support6G = true, has6 = false;
        for (Protocal0501Parser.WifiDetail detail : presenter.wifiInfo.wifiDetail) {
            if (detail.type == UcMWifi.WIFI_TYPE.WIFI_2G && detail.hasEnable()) {
                support2G = detail.enable == 1;
            } else if (detail.type == UcMWifi.WIFI_TYPE.WIFI_5G && detail.hasEnable()) {
                support5G = detail.enable == 1;
            } else if (detail.type == UcMWifi.WIFI_TYPE.WIFI_6G && detail.hasEnable()) {
                support6G = detail.enable == 1;
                has6 = true;
            }
        }

        protocal0503Parser = parser;
        // The parser is kept even on this early return. The switch is disabled only when no main
        // band is on; an empty guest list just unchecks the switch and hides the form.
        if (parser.mGuestDetails.length == 0 || (!support2G && !support5G && !(support6G && has6))) {//全都没有开全部
            if ((!support2G && !support5G && !(support6G && has6)))
                mBinding.guestSwitch.setEnabled(false);
            mBinding.guestSwitch.setChecked(false);
            mBinding.guestLine.setVisibility(View.GONE);
            mBinding.guestLayout.setVisibility(View.GONE);
            return;
        }

        // One pass per guest entry: it sets that band's has flag, shows its name row and fills its
        // name. openGuest becomes true if any band is enabled, and the password shown is the last
        // band's.
        for (Protocal0503Parser.GuestDetail detail : parser.mGuestDetails) {
            if (detail.type == UcMWifi.WIFI_TYPE.WIFI_2G) {
                has24G = true;
                if (detail.guest_enable == 1) openGuest = true;
                ssid24G = detail.Guest_ssid;
                mBinding.etWifiSsid24g.setText(ssid24G);
                password = detail.guest_passwd;
                mBinding.ll24gName.setVisibility(View.VISIBLE);
            }
            if (detail.type == UcMWifi.WIFI_TYPE.WIFI_5G) {
                has5G = true;
                if (detail.guest_enable == 1) openGuest = true;
                ssid5G = detail.Guest_ssid;
                mBinding.etWifiSsid5g.setText(ssid5G);
                password = detail.guest_passwd;
                mBinding.ll5gName.setVisibility(View.VISIBLE);
            }
            if (detail.type == UcMWifi.WIFI_TYPE.WIFI_6G) {
                has6G = true;
                if (detail.guest_enable == 1) openGuest = true;
                ssid6G = detail.Guest_ssid;
                mBinding.etWifiSsid6g.setText(ssid6G);
                password = detail.guest_passwd;
                mBinding.ll6gName.setVisibility(View.VISIBLE);
            }

        }
        // Stored only here and in initValue.
        lastOpen = openGuest;
        mBinding.guestSwitch.setEnabled(true);
        // openGuest already matches, so this setChecked does not reach the save path in
        // guestChange.
        mBinding.guestSwitch.setChecked(openGuest);
        mBinding.guestLine.setVisibility(mBinding.guestSwitch.isChecked() ? View.VISIBLE : View.GONE);
        mBinding.guestLayout.setVisibility(mBinding.guestSwitch.isChecked() ? View.VISIBLE : View.GONE);
        mBinding.etWifiSsid24g.setEnabled(support2G);
        mBinding.etWifiSsid24g.setAlpha(support2G ? 1f : 0.4f);
        mBinding.etWifiSsid5g.setEnabled(support5G);
        mBinding.etWifiSsid5g.setAlpha(support5G ? 1f : 0.4f);
        mBinding.etWifiSsid6g.setEnabled(support6G);
        mBinding.etWifiSsid6g.setAlpha(!support6G ? 0.4f : 1f);
        mBinding.etWifiPwd.setText(password);

        // The lists must be built before findTimeIdx and findSpeedIdx, which read timeArr and
        // speedArr.
        convertTimeLayout();
        convertSpeedLayout();

        // A limit of 0 or -1 shows as "always"; otherwise the value is divided by 60 for the hours
        // string, so 240 shows 4.
        String timeText = parser.getLimitTime() == 0 || parser.getLimitTime() == -1 ?
                getString(R.string.guest_wifi_time_always) :
                Utils.getStringWithArabicNumbers(this, R.string.guest_hours_int, parser.getLimitTime() / 60);
        timeIdx = findTimeIdx(parser.getLimitTime());
        mBinding.tvGuestTimeLimit.setText(timeText);

        // A rate of 0 or -1 shows as no limit; otherwise rate/128 is shown, so 1280 reads "10
        // Mbps".
        String speedText = parser.getLimitRate() == 0 || parser.getLimitRate() == -1 ?
                getString(R.string.guest_wifi_bandwidth_none) : String.format("%d Mbps", parser.getLimitRate() / 128);
        speedIdx = findSpeedIdx(parser.getLimitRate());
        // The last index is where findSpeedIdx lands when no preset matches, and where
        // convertSpeedLayout puts the custom entry. At that index the stored rate is put into the
        // editable field as Mbps.
        if (speedIdx == speedArr.length - 1) {
            mBinding.etCustomSpeed.setVisibility(View.VISIBLE);
            mBinding.etCustomSpeed.setText(String.valueOf(parser.getLimitRate() / 128));
            mBinding.tvGuestSpeedLimit.setText(" Mbps");
        } else {
            mBinding.etCustomSpeed.setVisibility(View.GONE);
            mBinding.tvGuestSpeedLimit.setText(speedText);
        }

    }

    /**
     * Returns the index of the last matching entry, or the last index when none matches. With
     * speedArr [0,1280,-1], a speed of 3840 gives 2 and 1280 gives 1.
     */
    private int findSpeedIdx(int speed) {
        int speedIdx = speedArr.length - 1;
        for (int i = 0; i < speedArr.length; i++) {
            if (speedArr[i] == speed) speedIdx = i;
        }
        return speedIdx;
    }

    /**
     * Same lookup as findSpeedIdx; the fallback last slot holds the router's first time option, as
     * moved there by convertTimeLayout.
     */
    private int findTimeIdx(int time) {
        int timeIdx = timeArr.length - 1;
        for (int i = 0; i < timeArr.length; i++) {
            if (timeArr[i] == time) timeIdx = i;
        }
        return timeIdx;
    }

    @Override
    public void ErrorHandle(int errorCode) {
        if (isFinishing()) return;
        hideLoadingDialog();
        mBinding.guestSwitch.setChecked(false);
        mBinding.guestSwitch.setEnabled(false);
    }

    /**
     * Turning the switch off saves at once, with no validation, by setting enable 0 on every guest
     * entry. Turning it on only reveals the form; the new settings go out through the save button.
     */
    private void guestChange(CompoundButton buttonView, boolean isChecked) {
        if (isChecked == openGuest) return;
        openGuest = isChecked;
        if (!openGuest) {
            LogUtil.d(TAG, "关闭访客网络");
            mBinding.guestLine.setVisibility(View.GONE);
            mBinding.guestLayout.setVisibility(View.GONE);
            Utils.hideSofe((Activity) mContext);
            // Without loaded data the form is only hidden; openGuest has already been set to
            // false.
            if (protocal0503Parser == null) return;
            for (int i = 0; i < protocal0503Parser.mGuestDetails.length; i++) {
                UcMWifi.proto_guest_detail detail = protocal0503Parser.guest_info.getGuestDetail(i);
                UcMWifi.proto_guest_detail build = detail.toBuilder().setGuestEnable(0).build();
                protocal0503Parser.guest_info = protocal0503Parser.guest_info.toBuilder().setGuestDetail(i, build).build();
            }
            mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_common_saving);
            presenter.saveGuestSetting(protocal0503Parser);
        } else {
            LogUtil.d(TAG, "开启访客网络");
            mBinding.guestLine.setVisibility(View.VISIBLE);
            mBinding.guestLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the saving popup, which also blocks back, and sends the parser clickSave has already
     * filled in.
     */
    private void saveGuest(int customSpeed) {
        Utils.hideSofe((Activity) mContext);
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
        mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_common_saving);
        presenter.saveGuestSetting(protocal0503Parser);
    }

    @Override
    public void saveGuestSuccess() {
        if (isFinishing()) return;
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> PopUtils.hideSavePop(true, R.string.common_save_success));//success true保存成功
    }

    private void delay() {
        // Drops the first and last characters of the reported SSID and falls back to the stored
        // one if nothing is left. This needs mWiFiUtil, which is created only on a local link.
        String ssid = mWiFiUtil.getSSID().substring(1, mWiFiUtil.getSSID().length() - 1);
        if (TextUtils.isEmpty(ssid)) {
            ssid = NetWorkUtils.getInstence().getmSsid();
        }
        String finalSsid = ssid;
        // Both outcomes clear isConnecting, so the next onResume reloads again. On failure a Wi‑Fi
        // dialog is shown after a short delay, naming the SSID.
        mWiFiUtil.reconnectWiFiAsync(ssid, netId, new WiFiUtil.ReconnectListener() {
            @Override
            public void success() {
                isConnecting = false;
                Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    LogUtil.d(TAG, "重连Socket成功");
                    PopUtils.hideSavePop(true, R.string.common_connect_successfully);
                });
            }

            @Override
            public void failure(int errorCode) {
                isConnecting = false;
                PopUtils.hideSavePop();
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    LogUtil.d(TAG, "重连Socket成功");
                    wifiDialog = EMUtils.showDialogWiFi(mContext, true, getString(R.string.common_save_success), finalSsid, null);
                    wifiDialog.show();
                });
            }
        });
    }

    @Override
    public void saveGuestError(int errorCode) {
        if (isFinishing()) return;
        openGuest = !openGuest;
        mBinding.guestSwitch.setChecked(openGuest);
        mBinding.guestLine.setVisibility(openGuest ? View.VISIBLE : View.GONE);
        mBinding.guestLayout.setVisibility(mBinding.guestLine.getVisibility());
        PopUtils.changeFailurePop(R.string.common_save_failed);
    }

    @Override
    public void showHelpInfo() {
        mBinding.mxPhStrongPwdHelp.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHelpInfo() {
        mBinding.mxPhStrongPwdHelp.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void setPH_Sign(boolean isOpen) {
        isPH_CEN = isOpen;
        if (isOpen) {    //true：开启，更新UI
            showHelpInfo();
        } else {
            hideHelpInfo();
        }
    }

    /**
     * Values below 1 mean "always". Otherwise the value is divided by 60 and passed to the hours
     * string, so 180 gives 3; values from 1 to 59 give 0.
     */
    private String secToString(int second) {
        if (second < 1) return getString(R.string.guest_wifi_time_always);
        int minute = second < 60 ? 0 : second / 60;
        return Utils.getStringWithArabicNumbers(this, R.string.guest_hours_int, minute);
    }

    /**
     * Keeps the preset rates in their order and moves the -1 custom entry to the end. For example,
     * rates [0,-1,1280] give the labels none, 10Mbps and custom, speedArr [0,1280,-1] and
     * customIdx 2, so the labels and values line up by index.
     */
    private void convertSpeedLayout() {
        ArrayList<Integer> rates = protocal0503Parser.getRatetToptions();
        speedList = new ArrayList<>();
        speedArr = new int[rates.size()];
        customIdx = -1;
        for (int i = 0; i < rates.size(); i++) {
            if (rates.get(i) == -1) {
                customIdx = i;
            } else {
                speedList.add(rateToString(rates.get(i)));
                speedArr[speedList.size() - 1] = rates.get(i);
            }
        }
        if (customIdx != -1) {
            speedList.add(rateToString(-1));
            customIdx = speedList.size() - 1;
            speedArr[customIdx] = -1;
        }
    }

    /**
     * A negative rate is labelled custom and 0 means no limit; any other rate is divided by 128,
     * so 2560 gives "5Mbps".
     */
    private String rateToString(int rate) {
        if (rate < 0) {
            return getString(R.string.internet_advance_custom);
        } else if (rate == 0) {
            return getString(R.string.guest_wifi_bandwidth_none);
        } else {
            return (rate / 128) + "Mbps";
        }
    }

    /**
     * Moves the first time option to the end and keeps the rest in order. For example,
     * [0,3600,7200] gives timeArr [3600,7200,0]. At least one option must be present, since get(0)
     * is always read.
     */
    public void convertTimeLayout() {
        ArrayList<Integer> times = protocal0503Parser.getTimeoptions();
        timeList = new ArrayList<>();
        timeArr = new int[times.size()];
        for (int i = 1; i < times.size(); i++) {   // 第一个是总是开启
            timeList.add(secToString(times.get(i)));
            timeArr[i - 1] = times.get(i);
        }
        timeList.add(secToString(times.get(0)));
        timeArr[timeArr.length - 1] = times.get(0);
    }


    /**
     * Shared by the time and speed popups to build their rows.
     */
    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();
    /**
     * Shows the 1–32 length toast when the text exceeds 32 bytes but does not block the input.
     */
    private TextWatcher mTextWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if (!Utils.checkStringByte(editable.toString(), 32))
                CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(GuestActivity.this, R.string.em_dev_remark_length, 1, 32));
        }
    };
}
