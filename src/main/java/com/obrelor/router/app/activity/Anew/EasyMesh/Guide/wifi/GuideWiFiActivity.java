/*
 * Runs the guide step where the user sets the Wi-Fi name and password and, optionally, a separate
 * admin password. On creation it asks the presenter for the current Wi-Fi settings. getWiFiSuccess
 * stores the parser, prefills the fields and enables saving through canClick. clickSave validates
 * the input, rebuilds one Wi-Fi detail per band from the parser's protobuf into wifi_basic, and
 * starts the save with presenter.setSysTimeZone, sometimes only after a reboot dialog.
 * saveManagerPwd hands wifi_basic to the presenter, and saveDoneSuccess or saveDoneError ends the
 * flow; on success it opens GuideDoneActivity with the chosen values.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide.wifi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.app.view.MyWatcher;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class GuideWiFiActivity extends EasyMeshBaseActivity<GuideWiFiPresenter> implements GuideWiFiContract.IView {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;

    @BindView(R.id.et_wifi_ssid)
    CleanableEditText mEtSsid;
    @BindView(R.id.tips_wifi_ssid)
    DividerLineTips mTipsSsid;

    @BindView(R.id.et_wifi_pwd)
    DisplayPasswordEditText mEtPwd;
    @BindView(R.id.tips_wifi_pwd)
    DividerLineTips mTipsPwd;
    @BindView(R.id.mx_ph_strong_pwd_help)
    LinearLayout layout_ph_help_info;
    @BindView(R.id.admin_password_layout)
    LinearLayout mAdminLayout;

    @BindView(R.id.et_admin_pwd)
    DisplayPasswordEditText mEtAdminPwd;
    @BindView(R.id.tips_admin)
    DividerLineTips mTipsAdmin;
    @BindView(R.id.iv_admin_checked)
    ImageView mIvAdmin;

    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * Set through showIsSuite and only forwarded to GuideDoneActivity as key_is_suite.
     */
    private boolean isSuite;

    /**
     * Guards clickSave against reentry. It is false until the Wi-Fi query answers and is cleared
     * when a save attempt starts. Every return of clickSave sets it back to true, as do
     * getWiFiFailed and saveDoneError.
     */
    private boolean canClick;
    /**
     * Captured by clickSave and read later by getAdminPwd and saveDoneSuccess. showSsid is the
     * text for the done screen and holds one line per band name when the bands keep separate
     * SSIDs.
     */
    private String wifiSsid, wifiPwd, adminPwd, showSsid;

    /**
     * Null until getWiFiSuccess; clickSave returns at once while it is null.
     */
    private Protocal0501Parser protocal0501Parser;
    /**
     * Request body built by clickSave and sent by saveManagerPwd; it stays null until a save
     * passes validation.
     */
    UcMWifi.proto_wifi_basic wifi_basic = null;
    /**
     * True means the admin password equals the Wi-Fi password and the admin input is hidden;
     * tapping the check image toggles it.
     */
    private boolean isSamePwd = true;

    /**
     * Maps each input's view ID to the tips line under it, so one focus handler serves all three
     * inputs.
     */
    private Map<Integer, DividerLineTips> mLineMap;
    /**
     * Set by setPH_Sign; when true, clickSave also requires the Wi-Fi password to pass the
     * complexity check.
     */
    private boolean isPH_CEN = false;
    /**
     * Computed from the 5G detail in clickSave and passed to the done screen as
     * key_is_show_dfs_tip.
     */
    private boolean hasDfs = false;
    /**
     * Holds the 2.4G password read from the router and is used to prefill the Wi-Fi password
     * field.
     */
    private String oldAdminPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_guide_wifi);
        ButterKnife.bind(this);
        initView();
        requestLocationPermissions();
        // The loading dialog stays up until getWiFiSuccess or getWiFiFailed hides it.
        showLoadingDialog();
        presenter.getWiFiInfo();
        presenter.getPLDT();
    }

    @Override
    protected void initPresenter() {
        presenter = new GuideWiFiPresenter(this);
    }

    /**
     * Syncs the checkbox image and the admin-password block with isSamePwd. The admin tips line
     * copies the block's visibility so both show or hide together.
     */
    private void refreshLayout() {
        mIvAdmin.setBackgroundResource(isSamePwd ? R.mipmap.em_ic_rect_checked
                : R.mipmap.em_ic_rect_unchecked);
        mAdminLayout.setVisibility(isSamePwd ? View.GONE : View.VISIBLE);
        mTipsAdmin.setVisibility(mAdminLayout.getVisibility());
    }

    private void initView() {
        mTvTitle.setText(R.string.em_setting_box_wifi);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(view -> onBackPressed());
        mIvAdmin.setOnClickListener(view -> {
            isSamePwd = !isSamePwd;
            refreshLayout();
        });
        mBtnSave.setOnClickListener(this::clickSave);

        mLineMap = new HashMap<>();
        mLineMap.put(R.id.et_wifi_ssid, mTipsSsid);
        mLineMap.put(R.id.et_wifi_pwd, mTipsPwd);
        mLineMap.put(R.id.et_admin_pwd, mTipsAdmin);

        mEtSsid.setFocusChangeListener((view, hasFocus) -> changeFocus(view, hasFocus));
        mEtPwd.setOnFocusChangeListener((view, hasFocus) -> changeFocus(view, hasFocus));
        mEtAdminPwd.setOnFocusChangeListener(((view, hasFocus) -> changeFocus(view, hasFocus)));

        // Applies the initial isSamePwd state, which hides the admin password input.
        refreshLayout();
    }

    private TextWatcher mTextWatcher = new MyWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            if (!Utils.checkStringByte(s.toString(), 29)) {
                CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, 29));
            }
        }
    };

    /**
     * Views without an entry in mLineMap are ignored. Gaining focus shows the tips; losing it
     * calls lostFocus.
     */
    private void changeFocus(View view, boolean hasFocus) {
        DividerLineTips tips = mLineMap.get(view.getId());
        if (tips != null) {
            if (hasFocus) {
                tips.showTips();
            } else {
                tips.lostFocus();
            }
        }
    }

    /**
     * Starts from the router's current details, so fields not set here keep the values that were
     * read.
     */
    private void clickSave(View v) {
        if (!canClick)
            return;
        canClick = false;
        // There is nothing to edit until the router's settings have arrived.
        if (protocal0501Parser == null) {
            canClick = true;
            return;
        }
        wifiSsid = mEtSsid.getText().toString();
        showSsid = wifiSsid;
        wifiPwd = mEtPwd.getText().toString();
        adminPwd = mEtAdminPwd.getText().toString();
        // In shared-password mode the admin input is ignored, even if it holds text.
        if (isSamePwd) {
            adminPwd = wifiPwd;
        }
        if (mApp.getBasicInfo() == null) {
            LogUtil.d(TAG, "app basic info is null");
            canClick = true;

            return;
        }

        // Index 0 is used as 2.4G. 5G is read only when there are at least two details, and 6G
        // only when there are exactly three.
        UcMWifi.proto_wifi_detail detail2g = protocal0501Parser.protoWifiBasic.getWifiDetail(0);

        UcMWifi.proto_wifi_detail detail5g = null;

        UcMWifi.proto_wifi_detail detail6g = null;
        if (protocal0501Parser.protoWifiBasic.getWifiDetailCount() >= 2) {
            detail5g = protocal0501Parser.protoWifiBasic.getWifiDetail(1);
            if (protocal0501Parser.protoWifiBasic.getWifiDetailCount() == 3) {
                detail6g = protocal0501Parser.protoWifiBasic.getWifiDetail(2);
            }
        }

        // Computed before validation, so it reflects the router's current 5G channel and bandwidth
        // rather than anything entered here.
        hasDfs = isDfs(detail5g);
        if (detail5g == null) {
            LogUtil.d(TAG, "detail is null");
        } else {
            LogUtil.d(TAG, "hasDfs: " + hasDfs + " hasCurChannel:" + detail5g.hasCurChannel() + " hasBand:" + detail5g.hasBandwidth() + " channel:" + detail5g.getCurChannel() + " band:" + detail5g.getBandwidth());
        }

        // Checks run in order and stop at the first failure: SSID length of 1 to 29 bytes, no
        // leading space, then password complexity when isPH_CEN is true.
        if (TextUtils.isEmpty(wifiSsid) || !Utils.checkStringByte(wifiSsid, 29)) {
            CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, 29));
            canClick = true;
            return;
        } else if (wifiSsid.startsWith(" ")) {
            CustomToast.ShowCustomToast(getString(R.string.mesh_setting_wifi_start_blank_tips));
            canClick = true;
            return;
        } else if (isPH_CEN && !DetectedDataValidation.isComplexityMatches(wifiPwd)) {
            CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
            canClick = true;
            return;
        }
        // With a shared password the Wi-Fi password is mandatory. With separate passwords an empty
        // Wi-Fi password is accepted, and security is later set to NONE, but the admin password
        // must be non-empty and pass VerifyPassword.
        if (isSamePwd) {
            if (TextUtils.isEmpty(wifiPwd) || !DetectedDataValidation.VerifySeetingGuideAllPassword(wifiPwd)) {
                CustomToast.ShowCustomToast(R.string.em_wifi_pwd_tips32);
                canClick = true;
                return;
            }
        } else {
            if (!TextUtils.isEmpty(wifiPwd) && !DetectedDataValidation.VerifySeetingGuideAllPassword(wifiPwd)) {
                CustomToast.ShowCustomToast(R.string.em_wifi_pwd_tips32);
                canClick = true;
                return;
            } else if (TextUtils.isEmpty(adminPwd) || !DetectedDataValidation.VerifyPassword(adminPwd)) {
                CustomToast.ShowCustomToast(R.string.em_guide_wifi_setting_admin_tips);
                canClick = true;
                return;
            }
        }

        // An enable value of -100 leaves the band's enable field as read; any other value forces
        // enable to 1. Every branch sets ssidHide to 0.
        if (protocal0501Parser.wifiDetail[0].enable == -100) {
            detail2g = detail2g.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_2G).setSsid(wifiSsid).setPasswd(wifiPwd).setSsidHide(0).build();
        } else {
            detail2g = detail2g.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_2G).setSsid(wifiSsid).setEnable(1).setPasswd(wifiPwd).setSsidHide(0).build();
        }

        // Security is written only when the router reported options: an empty password gives NONE
        // and any other gives WPA2-PSK.
        if (protocal0501Parser.secOptions.size() > 0) {
            String sec;
            if (wifiPwd.equals(""))
                sec = "NONE";
            else
                sec = "WPA2-PSK";

            detail2g = detail2g.toBuilder().setSec(sec).setSsidHide(0).build();
        }
        detail2g = detail2g.toBuilder().setSsidHide(0).build();
        // 5G and 6G get suffixed SSIDs and share the same password; for example, Home becomes
        // Home_5G and Home_6G.
        if (protocal0501Parser.wifiDetail.length >= 2) {
            if (protocal0501Parser.wifiDetail[1].enable == -100) {
                detail5g = detail5g.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSsid(wifiSsid + "_5G").setPasswd(wifiPwd).setSsidHide(0).build();
            } else {
                detail5g = detail5g.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSsid(wifiSsid + "_5G").setEnable(1).setPasswd(wifiPwd).setSsidHide(0).build();
            }

            if (protocal0501Parser.secOptions.size() > 0) {
                String sec;
                if (!wifiPwd.equals(""))
                    sec = "WPA2-PSK";
                else
                    sec = "NONE";

                detail5g = detail5g.toBuilder().setSec(sec).setSsidHide(0).build();
            }
            detail5g = detail5g.toBuilder().setSsidHide(0).build();
            if (protocal0501Parser.wifiDetail.length == 3) {
                if (protocal0501Parser.wifiDetail[2].enable == -100) {
                    detail6g = detail6g.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_6G).setSsid(wifiSsid + "_6G").setPasswd(wifiPwd).setSsidHide(0).build();
                } else {
                    detail6g = detail6g.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_6G).setSsid(wifiSsid + "_6G").setEnable(1).setPasswd(wifiPwd).setSsidHide(0).build();
                }

                // 6G security is written whenever sec6GOptions is non-empty, even if the password
                // is empty.
                if (protocal0501Parser.sec6GOptions.size() > 0) {
                    String sec;
                    sec = "WPA3-SAE";//6G只有WPA3-SAE

                    detail6g = detail6g.toBuilder().setSec(sec).setSsidHide(0).build();
                }
                detail6g = detail6g.toBuilder().setSsidHide(0).build();
            }
            //2.4G 5G合一
            if (protocal0501Parser.protoWifiBasic.hasDoubleBandBlend() && protocal0501Parser.isDoubleBandBlend) {
                // When the router reports double-band blend and it is on, the 5G entry reuses the
                // plain SSID, so showSsid stays a single name.
                UcMWifi.proto_wifi_detail buildDetail5g = detail5g.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSsid(wifiSsid).setPasswd(wifiPwd).setSsidHide(0).build();
                // On a three-band router the 6G entry keeps its suffixed SSID, and three-band
                // blend is sent as false.
                if (protocal0501Parser.protoWifiBasic.hasThreeBandBlend() && protocal0501Parser.wifiDetail.length >= 3) {
                    //2.4G 5G合一，6G单独
                    wifi_basic = UcMWifi.proto_wifi_basic.newBuilder().addWifiDetail(detail2g).setDoubleBandBlend(protocal0501Parser.isDoubleBandBlend)
                            .addWifiDetail(buildDetail5g).addWifiDetail(detail6g).setThreeBandBlend(false).build();
                } else {
                    //2.4G 5G合一
                    wifi_basic = UcMWifi.proto_wifi_basic.newBuilder().addWifiDetail(detail2g).setDoubleBandBlend(protocal0501Parser.isDoubleBandBlend).addWifiDetail(buildDetail5g).build();
                }
            } else if (protocal0501Parser.protoWifiBasic.hasThreeBandBlend() && protocal0501Parser.protoWifiBasic.getThreeBandBlend()) {
                //2.4，5G，6G合一
                UcMWifi.proto_wifi_detail buildDetail5g = detail5g.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSsid(wifiSsid).setPasswd(wifiPwd).setSsidHide(0).build();
                // With full blend, 5G and 6G both take the plain SSID, so showSsid stays a single
                // name.
                UcMWifi.proto_wifi_detail buildDetail6g = detail6g.toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_6G).setSsid(wifiSsid).setPasswd(wifiPwd).setSsidHide(0).build();
                wifi_basic = UcMWifi.proto_wifi_basic.newBuilder().addWifiDetail(detail2g).addWifiDetail(buildDetail5g).addWifiDetail(buildDetail6g).build();
            } else if (protocal0501Parser.protoWifiBasic.hasThreeBandBlend() && protocal0501Parser.wifiDetail.length >= 3) {
                // The bands keep separate SSIDs; for Home, showSsid becomes Home, Home_5G and
                // Home_6G on three lines.
                wifi_basic = UcMWifi.proto_wifi_basic.newBuilder().addWifiDetail(detail2g).addWifiDetail(detail5g).addWifiDetail(detail6g).build();
                showSsid = wifiSsid + "\n" + (wifiSsid + "_5G") + "\n" + (wifiSsid + "_6G");
            } else {
                wifi_basic = UcMWifi.proto_wifi_basic.newBuilder().addWifiDetail(detail2g).addWifiDetail(detail5g).build();
                showSsid = wifiSsid + "\n" + (wifiSsid + "_5G");
            }
        } else {
            // Reached when wifiDetail has fewer than two entries; only the 2.4G entry is sent.
            wifi_basic = UcMWifi.proto_wifi_basic.newBuilder().addWifiDetail(detail2g).build();
        }
        Utils.hideSofe((Activity) mContext);
        // When the stored flag is the string true, the save starts only after the user confirms
        // the reboot dialog. canClick is restored first in both branches, and
        // presenter.setSysTimeZone begins the save sequence.
        if (SharedPreferencesUtils.getSharedPrefrences("SettingGuide", "is_need_reboot").equals("true")) {
            canClick = true;
            LogUtil.d(TAG, "need reboot");
            EMUtils.showRebootDialog(mContext, () -> {
                PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                presenter.setSysTimeZone();
            });
        } else {
            canClick = true;
            LogUtil.d(TAG, "noneed reboot-----");
            PopUtils.showSavePop(mContext, R.string.em_pop_saving);
            presenter.setSysTimeZone();
        }
    }

    /**
     * Returns true for a 5G detail whose current channel is 52, 56, 60, 64 or 160, or whose
     * bandwidth text contains 160. For example, channel 36 with bandwidth 160M gives true, and
     * channel 36 with 80M gives false. Null or non-5G input gives false.
     */
    private Boolean isDfs(UcMWifi.proto_wifi_detail data) {
        boolean hasDFS = false;
        if (data != null && data.getType() == UcMWifi.WIFI_TYPE.WIFI_5G) {
            if (data.hasCurChannel()) {
                if (data.getCurChannel() == 52 || data.getCurChannel() == 56 || data.getCurChannel() == 60 || data.getCurChannel() == 64 || data.getCurChannel() == 160) {
                    hasDFS = true;
                }
            }
            if (data.hasBandwidth()) {
                if (data.getBandwidth().contains("160")) {
                    hasDFS = true;
                }
            }
        }
        return hasDFS;
    }

    /**
     * These contract callbacks have no effect on this screen.
     */
    @Override
    public void toNextActivity(Class Activity) {
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(GuideWiFiContract.IPresenter persenter) {

    }

    /**
     * Returns the admin password captured by the last clickSave, which equals the Wi-Fi password
     * in shared mode; it is null before any save.
     */
    @Override
    public String getAdminPwd() {
        return this.adminPwd;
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
    public void setPH_Sign(boolean flag) {
        // Stores the flag for clickSave and shows or hides the strong-password help panel to
        // match.
        isPH_CEN = flag;
        if (flag) {
            showHelpInfo();
        } else {
            hideHelpInfo();
        }
    }

    @Override
    public void getWiFiSuccess(Protocal0501Parser parser) {
        // Ignores answers that arrive after the activity has begun finishing.
        if (isFinishing())
            return;
        hideLoadingDialog();
        // If reading the parser throws NullPointerException, canClick stays false and the save
        // button does nothing.
        try {
            protocal0501Parser = parser;
            String ssid = parser.wifiDetail[0].ssid;
            oldAdminPwd = parser.wifiDetail[0].passwd;
            mEtSsid.setText(ssid);
            mEtPwd.setText(oldAdminPwd);
            canClick = true;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getWiFiFailed(int respCode) {
        if (isFinishing())
            return;
        hideLoadingDialog();
        // canClick turns true, but protocal0501Parser stays null, so clickSave still returns
        // early.
        canClick = true;
    }

    @Override
    public void showIsSuite(boolean isSuite) {
        this.isSuite = isSuite;
    }

    @Override
    public void saveManagerPwd() {
        // Sends the wifi_basic built by clickSave; before a validated save it is still null.
        presenter.saveManagerPwd(wifi_basic);
    }

    @Override
    public void saveDoneSuccess() {
        // Clears the wizard's connection data, marks the guide done and stores the new SSID and
        // password, then opens the done screen with the values from the last clickSave.
        if (isFinishing())
            return;
        mApp.setConnectionType(-1);
        mApp.SetWizardPppoe("", "");
        mApp.SetWizardStatic("", "", "", "", "");
        mApp.getBasicInfo().guide_done = 1;
        SharedPreferencesUtils.saveSharedPrefrences("wifi", "ssid", wifiSsid);
        SharedPreferencesUtils.saveSharedPrefrences("wifi", "password", wifiPwd);
        SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "sn", mApp.getBasicInfo().sn);
        SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "restart", "");
        Intent i = new Intent(mContext, GuideDoneActivity.class);
        i.putExtra("key_is_done", true);
        i.putExtra("key_is_suite", isSuite);
        i.putExtra("key_ssid", showSsid);
        i.putExtra("key_is_show_dfs_tip", hasDfs);
        i.putExtra("key_password", wifiPwd);
        i.putExtra("key_admin_pwd", adminPwd);
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        startActivity(i);
    }

    @Override
    public void saveDoneError(int resCode) {
        if (isFinishing())
            return;
        // Re-enables saving. Code 520 skips the generic response handler, and every code ends with
        // the failure popup.
        canClick = true;
        hideSaveDialog();
        if (resCode != 520) {
            ErrorHandle.handleRespCode((Activity) mContext, resCode);
        }
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

}
