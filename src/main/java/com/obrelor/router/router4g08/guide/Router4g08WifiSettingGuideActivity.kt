/*
 * Drives a quick-setup screen where the user enters an SSID, a Wi-Fi password and, unless the
 * switch ties them together, a separate admin password. Edits to the form only toggle the Next
 * button and a strength icon. Pressing Next validates the input and asks the view model to set the
 * admin password. A true value on mSysSetting or mWorkMode then runs saveWiFiSetting, which
 * rewrites the band entries of the WiFiConfig delivered earlier through mWiFiConfig and sends it
 * back. When mWiFiSetting fires, the chosen values go in a Bundle to the done screen; the config
 * must have arrived before any save, since every access to it is non-null asserted.
 */
package com.obrelor.router.router4g08.guide

import android.os.Bundle
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WiFiInfo
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.RouterUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity4g08WifiSettingGuideBinding

class Router4g08WifiSettingGuideActivity :
    BaseVMActivity<Activity4g08WifiSettingGuideBinding,Router4g08WifiSettingGuideViewModel>() {
    /**
     * Last config received from the view model; saveWiFiSetting edits its wifi_info entries in
     * place, and restar_wifi_time is read from it for the next screen.
     */
    private var mWiFiConfig: WiFiConfig?=null

    override fun onResume() {
        super.onResume()
        // Uses the same two keys and class name that onPause passes to the end call, so each start
        // has a matching end.
        StatisticUtil.statisticMqttEventStart(
            "page_statistics",
            "manage_wifi_setting",this.javaClass.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd(
            "page_statistics",
            "manage_wifi_setting",this.javaClass.name)
    }

    override fun viewModelClass(): Class<Router4g08WifiSettingGuideViewModel> = Router4g08WifiSettingGuideViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.quick_setup)
        // The SSID field is limited through a ByteLenFilter built with 32.
        mBinding.editSsid.addFilter(ByteLenFilter(32))
        initView()
        setPageViewAction()
        setDataObserve()
    }
    private var mSSID = ""
    private var mPasswd = ""
    private var mAdminPwd = ""
    /**
     * The band flags are filled from the received config; until then isSupportDouble defaults to
     * true and isSupportTriple to false.
     */
    private var isDouble = false
    private var isTriple = false
    private var isSupportDouble = true
    private var isSupportTriple = false

    private fun initView() {
        mBinding.textPwdEnTip.visible(Utils.isPstiDev())
        mBinding.textPwdEnTip.text = getStringWithArabicNumbers(
            this, R.string.tw_mr_quick_set_admin_pwd_psti,
            8, 32
        )
    }

    private var isSame = false
    private fun setPageViewAction() {
        // With the switch on, the admin fields are hidden because the Wi-Fi password is reused as
        // the admin password. Next then needs an SSID and a Wi-Fi password; with it off, Next
        // needs an SSID and an admin password.
        mBinding.btnSwitch.setOnCheckedChangeListener { _, isChecked ->
            isSame = isChecked
            mBinding.layoutAdmin.visible(!isSame)
            mBinding.layoutStrong.visible(!isSame && mBinding.editAdminPwd.text.toString().isNotEmpty())
            //刷新页面
            val s = mBinding.editSsid.text.toString()
            val p = mBinding.editPasswd.text.toString()
            val a = mBinding.editAdminPwd.text.toString()

            val enableNext = if (isSame) {
                s.isNotEmpty() && p.isNotEmpty()
            } else {
                s.isNotEmpty() && a.isNotEmpty()
            }
            mBinding.btnNext.isEnabled = enableNext
        }
        // The listener is already attached, so if this changes the checked state it runs and
        // applies the matching layout; devices where isPstiDev is false start in shared-password
        // mode.
        mBinding.btnSwitch.isChecked = !Utils.isPstiDev()
        addAfterTextChanged(mBinding.editSsid, mBinding.editPasswd, mBinding.editAdminPwd) {
            val s = mBinding.editSsid.text.toString()
            val p = mBinding.editPasswd.text.toString()
            val a = mBinding.editAdminPwd.text.toString()
            val enableNext = if (isSame) {
                s.isNotEmpty() && p.isNotEmpty()
            } else {
                s.isNotEmpty() && a.isNotEmpty()
            }
            mBinding.btnNext.isEnabled = enableNext
            mBinding.layoutStrong.visible(!isSame && a.isNotEmpty())
            // The medium check runs before the strong one, so a password passing both shows the
            // medium icon; one passing neither shows the weak icon.
            mBinding.imageStrong.setImageResource(
                if (RegexUtil.isMiddlePasswd(a,8))
                    R.mipmap.ic_passwd_medium
                else if (RegexUtil.isStrongPasswd(a,8))
                    R.mipmap.ic_passwd_strong
                else
                    R.mipmap.ic_passwd_weak
            )
        }
        setOnClick(mBinding.btnNext, mBinding.pageTitle.btnBack) {
            when (it) {
                mBinding.pageTitle.btnBack -> onBackPressed()
                mBinding.btnNext -> {
                    mSSID = mBinding.editSsid.text.toString()
                    mPasswd = mBinding.editPasswd.text.toString()
                    // In shared mode the admin password is copied from the Wi-Fi password, so the
                    // confirm field is not compared.
                    mAdminPwd = if (isSame) mPasswd else mBinding.editAdminPwd.text.toString()
                    if (mSSID.startsWith(" ")) {
                        TToast.showToastWarning(R.string.error_ssid_no_begin_space)
                        return@setOnClick
                    }
                    if (!isSame) {
                        if (mBinding.editAdminPwd.text.toString() != mBinding.editAdminPwdConfirm.text.toString()) {
                            TToast.showToastWarning(R.string.em_password_confirm_not_same)
                            return@setOnClick
                        }
                    }
                    // An empty Wi-Fi password is allowed and is later saved with security NONE;
                    // otherwise its length must be 8 to 63, so 7 characters shows the error toast.
                    if (mPasswd.isNotEmpty() && mPasswd.length !in 8..63) {
                        TToast.showToastWarning(
                            getStringWithArabicNumbers(
                                this,
                                R.string.error_wifi_pwd,
                                8, 63
                            )
                        )
                        return@setOnClick
                    }

                    // Only when RouterUtil accepts the admin password does the saving dialog open
                    // and the request start; otherwise nothing is sent from here.
                    if (RouterUtil.verifyAdminPwd(mAdminPwd)) {
                        showMsgDialog(R.string.common_saving_configs)
                        mViewModel.setAdminPasswd(mAdminPwd)
                    }
                }
            }
        }
    }

    private fun setDataObserve() {
        mViewModel.mWiFiConfig.observe(this) {
            mWiFiConfig = it

            // Only the first wifi_info entry prefills the form fields.
            mBinding.editSsid.setText(mWiFiConfig!!.wifi_basic.wifi_info[0].ssid)
            mBinding.editPasswd.setText(mWiFiConfig!!.wifi_basic.wifi_info[0].passwd)

            // With three entries both support flags become true. double_band and triple_band equal
            // to 1 decide in saveWiFiSetting whether the extra bands reuse the main SSID.
            isSupportDouble = mWiFiConfig!!.wifi_basic.wifi_info.size > 1
            isSupportTriple = mWiFiConfig!!.wifi_basic.wifi_info.size > 2
            isDouble = mWiFiConfig!!.wifi_basic.double_band == 1
            isTriple = mWiFiConfig!!.wifi_basic.triple_band == 1
        }
        mViewModel.mWorkMode.observe(this) {
            if (it) {
                saveWiFiSetting()
            }
        }
        mViewModel.mSysSetting.observe(this) {
            // True continues with the Wi-Fi save, while false only closes the saving dialog.
            if (it) {
                saveWiFiSetting()
            } else {
                hideDialog()
            }
        }
        mViewModel.mWiFiSetting.observe(this) {
            //完成WiFi设置
            hideDialog()
            TToast.showToastSuccess(R.string.common_save_success)
            val bundle = Bundle()
            bundle.putString("ssid", mSSID)
            bundle.putString("passwd", mPasswd)
            bundle.putString("admin", mAdminPwd)
            bundle.putInt("wifi_restart_time", mWiFiConfig!!.restar_wifi_time)
            bundle.putBoolean("is_double",isDouble)
            bundle.putBoolean("is_triple",isTriple)
            // single_frequency is true when wifi_info had a single entry.
            bundle.putBoolean("single_frequency",!isSupportDouble)
            toNextActivity(
                Router4g08WifiSettingDoneGuideActivity::class.java,
                bundle
            )
        }
    }

    /**
     * 保存WiFi设置
     */
    private fun saveWiFiSetting() {
        // The list is rebuilt in order: the first entry always, the second when isSupportDouble,
        // the third when isSupportTriple. Each gets the same password and security value.
        val list = arrayListOf<WiFiInfo>()
        val wifiInfo = mWiFiConfig!!.wifi_basic.wifi_info[0]
        wifiInfo.ssid = mSSID
        wifiInfo.passwd = mPasswd
        wifiInfo.security = if (mPasswd.isEmpty()) "NONE" else "WPA2-PSK"
        list.add(wifiInfo)
        if (isSupportDouble) {
            val wifiInfo24 = mWiFiConfig!!.wifi_basic.wifi_info[1]
            // For example, an SSID of Home with both band flags off gives Home_5G here; with
            // double_band or triple_band set to 1 it stays Home.
            wifiInfo24.ssid = if (isDouble || isTriple) mSSID else "${mSSID}_5G"
            wifiInfo24.passwd = mPasswd
            wifiInfo24.security = if (mPasswd.isEmpty()) "NONE" else "WPA2-PSK"
            list.add(wifiInfo24)
        }
        if (isSupportTriple){
            val wifiInfo6 = mWiFiConfig!!.wifi_basic.wifi_info[2]
            // Only triple_band keeps the plain SSID here; otherwise Home becomes Home_6G.
            wifiInfo6.ssid = if (isTriple) mSSID else "${mSSID}_6G"
            wifiInfo6.passwd = mPasswd
            wifiInfo6.security = if (mPasswd.isEmpty()) "NONE" else "WPA2-PSK"
            list.add(wifiInfo6)
        }
        mWiFiConfig!!.wifi_basic.wifi_info = list
        // A new WiFiConfig carries only the edited wifi_basic and bridge_wifi_chkHz, which is -1
        // when the received value is null.
        mViewModel.setWiFiBasic(
            WiFiConfig(
                wifi_basic = mWiFiConfig!!.wifi_basic,
                bridge_wifi_chkHz = mWiFiConfig?.bridge_wifi_chkHz?:-1
            )
        )
    }
}
