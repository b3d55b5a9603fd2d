/*
 * Runs the quick-setup WiFi step. The user enters a 2.4G SSID, a 5G SSID in work mode 0, a WiFi
 * password and an admin password. In a wireless repeat mode the user may instead keep the upper
 * AP's WiFi. Next validates the input, may show a reboot tip, and then chains view-model calls
 * through observers: setAdminPasswd, then optional auto-upgrade and setWiFiBasic, then setWorkMode
 * when a work mode is set. Each success path ends in reboot dialogs or in GuideDoneActivity.
 * Shared fields such as mWorkMode, isNewWiFi and mWiFiConfig carry state between these callbacks.
 */
package com.obrelor.wizard.wifisetting

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.setTextNoFilter
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WiFiInfo
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.RouterUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.wizard.GuideDoneActivity
import com.obrelor.wizard.GuideTypeChooseActivity
import com.obrelor.wizard.databinding.ActivityGuideWifiBinding
import java.util.Locale

class GuideWiFiActivity : BaseVMActivity<ActivityGuideWifiBinding, GuideWiFiViewModel>() {


    /**
     * Starts the page-duration statistic. onPause ends it with the same keys, so the two calls
     * must stay paired.
     */
    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttEventStart(
            "page_statistics",
            "manage_wifi_setting",
            this.javaClass.name
        )
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd(
            "page_statistics",
            "manage_wifi_setting",
            this.javaClass.name
        )
    }

    /**
     * True while btnSwitch is checked. The admin password then copies the WiFi password and the
     * admin field is hidden.
     */
    private var isSame = false
    /**
     * Set from the loaded config's wifi_strong_passwd_support == 1. When true,
     * startSaveWifiConfigs demands a strong password for a new WiFi.
     */
    private var isStrongPwd = false
    /**
     * Cipher toggle state of the password field while the upper AP is shown, restored when
     * switching back to it.
     */
    private var isUpperWiFiCipher = false

    /**
     * Read from extras "net_type". Values 1 to 5 pick a named connection type for netWay; anything
     * else, including a missing key (read as 0), gives dynamic IP.
     */
    private var mNetType = 0
    private var netWay = ""
    private var mSSID = ""
    private var mSSID5G = ""
    /**
     * Captured when Next is pressed and reused by every success path's bundle.
     */
    private var mPasswd = ""
    private var mAdminPwd = ""
    private var mSuggest = ""
    /**
     * Router's login_strong_passwd_support. A value of 1 hides the admin controls and makes the
     * new-WiFi password length mandatory. A value of 1 or 2 selects the admin strength rule, and 2
     * also allows 63-character admin passwords.
     */
    private var adminPasswordSupport = 0

    override fun viewModelClass() = GuideWiFiViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.quick_setup)
        adminPasswordSupport = Utils.getRouterBasic()?.login_strong_passwd_support ?: 0
        intent.extras?.apply {
            mISPType = getString("isp_type", "normal")
            mNetType = getInt("net_type")
            mSuggest = getString("suggest", "")
            isExpander = getBoolean("is_expander")
            if (isExpander) {
                // is_expander requires a RepeatModeConfig under "repeat_config", and its mode
                // becomes mWorkMode. Without it, mWorkMode stays -1.
                mRepeatCfg = getSerializable("repeat_config") as RepeatModeConfig
                mWorkMode = mRepeatCfg!!.mode
            }
        }
        // Decided once here. When true, the reboot tip is shown before saving rather than after.
        shouldRebootTipBeforeSave = BusinessUtil.shouldRebootTipBeforeWifiSave(mISPType)
        netWay = when (mNetType) {
            1 -> getString(R.string.internet_static)
            2 -> getString(R.string.internet_pppoe)
            3 -> getString(R.string.em_netset_net_type_russia_pptp)
            4 -> getString(R.string.em_netset_net_type_russia_l2tp)
            5 -> getString(R.string.em_netset_net_type_russia_pppoe)
            else -> getString(R.string.internet_dynamic_ip)
        }
        mBinding.editSsid.addFilter(ByteLenFilter(Utils.getWifi24GSsidLengthLimit()))
        mBinding.editSsid5g.addFilter(ByteLenFilter(Utils.getWifi5GSsidLengthLimit()))
        if (Utils.getCurrentManageDevice()?.productType == 4) {
            mBinding.editPasswd.setPasswdLength(63)
        }
        if (adminPasswordSupport == 2) {
            mBinding.editAdminPwd.setPasswdLength(63)
        }

        // textNetTip shows only outside expander mode, though mode 0 turns it back on below. The
        // new/upper choice appears only for an expander with at least one upper WiFi entry.
        mBinding.textNetTip.visible(!isExpander)
        mBinding.layoutWirelessType.visible(isExpander && !mRepeatCfg?.wifi_info.isNullOrEmpty())
        mBinding.layoutUpgrade.visibility =
            if (Utils.judgeSupportFunction("/sys/auto_upgrade/get")) View.VISIBLE else View.GONE
        // setPageViewAction runs before btnSwitch is set below, so its listener already exists.
        // When the CN default checks the switch, the listener updates isSame and the admin layout.
        setPageViewAction()
        setDataObserve()

        val routerBasic = Utils.getRouterBasic()
        routerBasic?.also { router ->
            mBinding.layoutAdminControl.visibility =
                if (router.login_strong_passwd_support != 1) View.VISIBLE else View.GONE
            mBinding.textAdminLabel.visibility =
                if (router.login_strong_passwd_support != 1) View.VISIBLE else View.GONE
            mBinding.line.visibility =
                if (router.login_strong_passwd_support != 1) View.VISIBLE else View.GONE
            // CN routers default the admin password to the WiFi password
            mBinding.btnSwitch.isChecked =
                Utils.getCurrentManageDevice()?.productType != 4 && (router.country_code?.lowercase(Locale.ROOT) == "cn") && (router.login_strong_passwd_support != 1)
        }

        // Only mode 0 shows the separate 5G name field. Every other mode, including -1, hides it,
        // and requires5GSsid uses the same test.
        if (mWorkMode == 0) {
            mBinding.textNetTip.visible(true)
            mBinding.wifiName24gNameView.text = getString(R.string.quick_wifi_name)
            mBinding.wifiName5gNameView.visible(true)
            mBinding.editSsid5g.visible(true)
        } else {
            mBinding.wifiName24gNameView.text = getString(R.string.quick_wifi_name)
            mBinding.wifiName5gNameView.gone()
            mBinding.editSsid5g.gone()
        }
    }

    /**
     * True while the user edits a new WiFi, false while keeping the upper AP's SSID and password.
     */
    private var isNewWiFi = true
    private var isExpander = false
    private var mRepeatCfg: RepeatModeConfig? = null
    private var isDouble = false
    private var isTriple = false
    private var isSupportTriple = false
    private var isSupportDouble = true
    private var mWorkMode: Int = -1
    /**
     * Typed new-WiFi values, stored while the upper AP is shown so they can be restored later.
     */
    private var mNewSSID = ""
    private var mNewPasswd = ""
    private var isNewWiFiCipher = true
    private var mISPType = "normal"
    private var shouldRebootTipBeforeSave = false

    /**
     * Wireless repeat case: an expander in mode 2 or 3 with an upper WiFi list. Only then do the
     * new/upper choice and the upper values take effect.
     */
    private fun isWirelessExpander(): Boolean {
        return isExpander && (mWorkMode == 2 || mWorkMode == 3) && !mRepeatCfg?.wifi_info.isNullOrEmpty()
    }

    /**
     * The first repeat-config entry is taken as the upper AP; this returns null when the list is
     * absent or empty.
     */
    private fun upperWiFi(): RepeatWiFi? {
        return mRepeatCfg?.wifi_info?.firstOrNull()
    }

    private fun requires5GSsid(): Boolean {
        return mWorkMode == 0
    }

    /**
     * Next is enabled only with a 2.4G SSID, a 5G SSID in mode 0, and a non-empty password in the
     * field that supplies the admin password. That field is the WiFi password when isSame is set,
     * and the admin field otherwise, so an empty WiFi password still passes when isSame is off.
     */
    private fun updateNextButtonState() {
        val ssid24Ok = mBinding.editSsid.text.toString().isNotEmpty()
        val ssid5gOk = if (requires5GSsid()) {
            mBinding.editSsid5g.text.toString().isNotEmpty()
        } else {
            true
        }

        val passwordOk = if (isSame) {
            mBinding.editPasswd.text.toString().isNotEmpty()
        } else {
            mBinding.editAdminPwd.text.toString().isNotEmpty()
        }

        mBinding.btnNext.isEnabled = ssid24Ok && ssid5gOk && passwordOk
    }

    /**
     * Acts only in the wireless repeat case, and only on a real change unless force is set; the
     * config observer uses force to re-apply upper values after filling the fields. Leaving new
     * mode stores the typed SSID, password and cipher. Leaving upper mode stores only the cipher,
     * since its values come from upperWiFi.
     */
    private fun setWiFiCreationMode(isNew: Boolean, force: Boolean = false) {
        if (isWirelessExpander() && (force || isNewWiFi != isNew)) {
            // Remember what was typed for the mode being left
            if (isNewWiFi) {
                mNewSSID = mBinding.editSsid.text.toString()
                mNewPasswd = mBinding.editPasswd.text.toString()
                isNewWiFiCipher = mBinding.editPasswd.getCipher()
            } else {
                isUpperWiFiCipher = mBinding.editPasswd.getCipher()
            }
            isNewWiFi = isNew


            mBinding.textSetNew.setTextColor(
                ContextCompat.getColor(
                    this, if (isNew) R.color.red_ff6905 else R.color.black_454a52
                )
            )
            mBinding.textSetNew.setBackgroundResource(if (isNew) R.drawable.shape_repeat_select else R.drawable.shape_repeat_unselect)
            mBinding.imageNew.visible(isNew)
            mBinding.textSetUpper.setTextColor(
                ContextCompat.getColor(
                    this, if (isNew) R.color.black_454a52 else R.color.red_ff6905
                )
            )
            mBinding.textSetUpper.setBackgroundResource(if (isNew) R.drawable.shape_repeat_unselect else R.drawable.shape_repeat_select)
            mBinding.imageUpper.visible(!isNew)

            // In upper mode the SSID and password are read-only and show the upper AP's values. An
            // empty upper password gets the no-security hint.
            mBinding.editSsid.isEnabled = isNew
            mBinding.editPasswd.setViewEnable(isNew)
            mBinding.editSsid.setTextNoFilter(if (isNew) mNewSSID else upperWiFi()?.ssid ?: "")
            mBinding.editPasswd.setCipherValue(if (isNew) isNewWiFiCipher else isUpperWiFiCipher)

            mBinding.editPasswd.setText(if (isNew) mNewPasswd else upperWiFi()?.passwd ?: "")
            if (isNew) {
                mBinding.editPasswd.setHint(R.string.quick_wifi_pwd_tip)
            } else {
                mBinding.editPasswd.setHint(if (upperWiFi()?.passwd.isNullOrBlank()) R.string.tw_wifi_security_none else R.string.quick_wifi_pwd_tip)
            }

            // Copying an open upper AP's password would give an empty admin password. The copy
            // switch is therefore cleared, which brings back the admin field.
            if (!isNew && mBinding.editPasswd.text.isNullOrEmpty() && mBinding.btnSwitch.isChecked) {
                mBinding.btnSwitch.isChecked = false
            }
            updateNextButtonState()
        }
    }

    private fun setPageViewAction() {
        // The clickable part of the net-type tip opens GuideTypeChooseActivity with the suggestion
        // and finishes, as back does outside expander mode.
        var spannableText = SpannableText(this, false, R.color.red_ff9b29).setClickParam(
            getString(R.string.quick_wifi_other_internet, netWay),
            getString(R.string.quick_wifi_other_internet_tip),
        ).setTextView(mBinding.textNetTip)
        spannableText.setClickListener(object : SpannableText.ITextListener {
            override fun onClickText(position: Int) {
                val bundle = Bundle()
                bundle.putString("suggest", mSuggest)
                toNextActivity(GuideTypeChooseActivity::class.java, bundle)
                finish()
            }
        })
        mBinding.editAdminPwd.addFilter(Utils.spaceFilter()!!)
        // The strength row appears only when the admin field is in use and non-empty.
        mBinding.btnSwitch.setOnCheckedChangeListener { _, isChecked ->
            isSame = isChecked
            mBinding.layoutAdmin.visible(!isSame)
            updateNextButtonState()
            mBinding.layoutStrong.visible(!isSame && mBinding.editAdminPwd.text.toString().isNotEmpty())
        }

        // Any edit in the four fields re-checks Next and recomputes the admin strength icon.
        // Support 1 or 2 uses the admin strong rule; any other value uses the general rule with a
        // minimum of 8. A password that fails the strong rule but passes the middle rule shows
        // medium; otherwise it shows weak.
        addAfterTextChanged(
            mBinding.editSsid, mBinding.editSsid5g, mBinding.editPasswd, mBinding.editAdminPwd
        ) {
            val pwd = mBinding.editAdminPwd.text.toString()
            updateNextButtonState()
            mBinding.layoutStrong.visible(!isSame && pwd.isNotEmpty())


            val isStrong = when (adminPasswordSupport) {
                1 -> RegexUtil.isAdminStrongPwd(pwd)
                2 -> RegexUtil.isAdminStrongPwd(pwd)
                else -> RegexUtil.isStrongPasswd(pwd, 8)
            }
            mBinding.imageStrong.setImageResource(
                when {
                    isStrong -> R.mipmap.ic_passwd_strong
                    RegexUtil.isMiddlePasswd(pwd, 8) -> R.mipmap.ic_passwd_medium
                    else -> R.mipmap.ic_passwd_weak
                }
            )
        }
        setOnClick(
            mBinding.btnNext,
            mBinding.pageTitle.btnBack,
            mBinding.textSetNew,
            mBinding.textSetUpper
        ) {
            when (it) {
                // In expander mode back uses normal navigation. Otherwise it returns to the type
                // chooser with the suggestion and closes this page.
                mBinding.pageTitle.btnBack -> {
                    if (isExpander) {
                        onBackPressed()
                    } else {
                        val bundle = Bundle()
                        bundle.putString("suggest", mSuggest)
                        toNextActivity(GuideTypeChooseActivity::class.java, bundle)
                        finish()
                    }
                }
                mBinding.textSetNew -> {
                    setWiFiCreationMode(true)
                }
                mBinding.textSetUpper -> {
                    setWiFiCreationMode(false)
                }
                mBinding.btnNext -> {
                    // Values are captured here so later callbacks and bundles use what was entered
                    // at press time. In the wireless repeat case the 5G name equals the 2.4G one.
                    mSSID = mBinding.editSsid.text.toString()
                    mSSID5G =
                        if (isWirelessExpander()) mSSID else mBinding.editSsid5g.text.toString()
                    mPasswd = mBinding.editPasswd.text.toString()
                    mAdminPwd = if (isSame) mPasswd else mBinding.editAdminPwd.text.toString()

                    if (mSSID.startsWith(" ")) {
                        TToast.showToastWarning(R.string.error_ssid_no_begin_space)
                        return@setOnClick
                    }
                    // In upper mode the SSID comes from the upper AP, so its UTF-8 byte length is
                    // checked against the 2.4G limit. For example, a limit of 32 rejects a 33-byte
                    // name. On failure the page switches to new mode so a name can be typed.
                    if (!isNewWiFi) {
                        val length =
                            mSSID.toByteArray().size
                        if (length < 1 || length > Utils.getWifi24GSsidLengthLimit()) {
                            TToast.showToastWarning(getString(
                                R.string.guest_twogname_length_tip,
                                Utils.getWifi24GSsidLengthLimit().toString()
                            ))
                            setWiFiCreationMode(true)
                            return@setOnClick
                        }
                    }
                    if (requires5GSsid() && mSSID5G.startsWith(" ")) {
                        TToast.showToastWarning(R.string.error_ssid_no_begin_space)
                        return@setOnClick
                    }
                    // With the tip first, cancelling it leaves the page as is and saves nothing.
                    if (shouldRebootTipBeforeSave) {
                        showRebootTipBeforeSaveDialog {
                            startSaveWifiConfigs()
                        }
                    } else {
                        startSaveWifiConfigs()
                    }

                }
            }
        }
    }

    /**
     * Uses the same title and message as showRebootTipDialog. It cannot be cancelled, so the user
     * must pick a button.
     */
    private fun showRebootTipBeforeSaveDialog(confirmClick: () -> Unit) {
        DialogUtil.buildNormalDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.em_netset_reboot_tips),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            cancelAble = false,
            isCenter = false,
            confirmClick = confirmClick,
            cancelClick = {},
        ).show()
    }

    /**
     * Checks the WiFi password, then the admin password through RouterUtil. Only then does it show
     * the saving dialog and start the chain with setAdminPasswd; the chain continues in the
     * mSysSetting observer.
     */
    private fun startSaveWifiConfigs() {
        // Applies only to a new WiFi; the upper AP's password is not checked.
        if (isStrongPwd && isNewWiFi && !RegexUtil.isWiFiStrongPwd(mPasswd)) {
            TToast.showToastWarning(this.getStringWithArabicNumbers(
                R.string.tw_wifi_pwd_psti,
                8,
                63
            ))
            return
        }
        // With support 1, a new WiFi password must be 8 to 63 characters, so an empty one is
        // refused, and upper mode skips the check. Otherwise an empty password is allowed, and any
        // non-empty one must be 8 to 63 characters; for example, 7 or 64 characters are refused.
        if (adminPasswordSupport == 1) {
            val pwdLength = mPasswd.length
            if (isNewWiFi && ((pwdLength < 8) || (pwdLength >= 64))) {
                TToast.showToastWarning(this.getStringWithArabicNumbers(
                    R.string.error_wifi_pwd,
                    8,
                    63
                ))
                return
            }
        } else {
            val pwdLength = mPasswd.length
            if (pwdLength != 0 && ((pwdLength < 8) || (pwdLength >= 64))) {
                TToast.showToastWarning(this.getStringWithArabicNumbers(
                    R.string.error_wifi_pwd,
                    8,
                    63
                ))
                return
            }
        }

        // Returns without saving when the admin password fails the rule for this support level.
        if (!RouterUtil.verifyAdminPwdBySupport(
                mAdminPwd, adminPasswordSupport
            )
        ) return
        showMsgDialog(R.string.common_saving_configs)
        mViewModel.setAdminPasswd(mAdminPwd)
    }

    private fun setDataObserve() {
        // Fills the form from the router's WiFi config and keeps it in mWiFiConfig for
        // saveWiFiSetting. Entry 0 is read unconditionally, so the list must hold at least one
        // band. The entry count sets 5G support (more than one) and 6G support (more than two).
        mViewModel.mWiFiConfig.observe(this) {
            mWiFiConfig = it
            isStrongPwd = it.wifi_basic.wifi_strong_passwd_support == 1

            mBinding.editSsid.setText(it.wifi_basic.wifi_info[0].ssid)
            isSupportDouble = it.wifi_basic.wifi_info.size > 1
            isSupportTriple = it.wifi_basic.wifi_info.size > 2
            isDouble = it.wifi_basic.double_band == 1
            isTriple = it.wifi_basic.triple_band == 1
            // The loaded SSID and current password become the new-WiFi values. If upper mode is
            // already chosen, force re-applies it so the field shows the upper SSID instead.
            if (isWirelessExpander()) {
                mNewSSID = mBinding.editSsid.text.toString()
                mNewPasswd = mBinding.editPasswd.text.toString()
                if (!isNewWiFi) setWiFiCreationMode(
                    false, true
                )
                updateNextButtonState()
            }
            if (mWorkMode == 0) {
                isDouble = false
                // Derive the 5G SSID from the current one with the extender suffix
                if (it.wifi_basic.wifi_info.size > 1) {
                    var ssid5g = it.wifi_basic.wifi_info[1].ssid
                    // Matching ignores case. For example, "Home_ext" becomes "Home_ext_5G", "Home"
                    // becomes "Home_EXT_5G", and "Home_EXT_5G" stays as is.
                    if (ssid5g.uppercase(Locale.ROOT).endsWith("_EXT")) {
                        ssid5g += "_5G"
                    } else if (!ssid5g.uppercase(Locale.ROOT).endsWith("_EXT_5G")) {
                        ssid5g += "_EXT_5G"
                    }
                    mBinding.editSsid5g.setText(ssid5g)
                }
            }
        }
        // Final step after setWorkMode. On true it hides the saving dialog, records success and
        // continues like the no-work-mode branch of mWiFiSetting; false does nothing here.
        mViewModel.mWorkMode.observe(this) {
            if (it) {
                hideDialog()
                StatisticUtil.statisticMqttSaveEvent(
                    "function_statistics",
                    "quick_set_success",
                    javaClass.name
                )
                TToast.showToastSuccess(R.string.common_save_success)
                // When WAN detection is skipped, a reboot is offered. If the tip was already
                // confirmed before saving, the reboot dialog comes straight away.
                if (BusinessUtil.shouldSkipWanDetect(mISPType)) {
                    if (shouldRebootTipBeforeSave) {
                        showRebootDialog()
                    } else showRebootTipDialog()
                } else {
                    val bundle = Bundle()
                    bundle.putString("ssid", mSSID)
                    bundle.putString("ssid5g", mSSID5G)
                    bundle.putString("passwd", mPasswd)
                    bundle.putString("admin", mAdminPwd)
                    bundle.putString("isp_type", mISPType)
                    bundle.putInt("work_mode", mWorkMode)
                    bundle.putBoolean("is_double", isDouble)
                    bundle.putBoolean("is_triple", isTriple)
                    bundle.putBoolean("single_frequency", !isSupportDouble)
                    toNextActivity(GuideDoneActivity::class.java, bundle)
                }
            }
        }
        // Result of setAdminPasswd. On success the auto-upgrade switch is sent when supported,
        // followed by the WiFi settings. On failure only the failure statistic is recorded.
        mViewModel.mSysSetting.observe(this) { success ->
            hideDialog()
            if (success) {

                if (Utils.isA33() || Utils.judgeSupportFunction("/sys/auto_upgrade/get")) {
                    mViewModel.setAutoUpgradeConf(mBinding.btnUpgradeSwitch.isChecked)
                }
                saveWiFiSetting()
            } else {
                StatisticUtil.statisticMqttSaveEvent(
                    "function_statistics",
                    "quick_set_failed",
                    javaClass.name
                )
            }
        }
        // Runs after setWiFiBasic, and its value is not read. With a work mode set, the repeat
        // config is sent next and the mWorkMode observer finishes the flow; otherwise the flow
        // ends here.
        mViewModel.mWiFiSetting.observe(this) {
            if (mWorkMode != -1) {
                mViewModel.setWorkMode(mRepeatCfg!!)
            } else {
                hideDialog()
                StatisticUtil.statisticMqttSaveEvent(
                    "function_statistics",
                    "quick_set_success",
                    javaClass.name
                )
                TToast.showToastSuccess(R.string.common_save_success)
                if (BusinessUtil.shouldSkipWanDetect(mISPType)) {
                    if (shouldRebootTipBeforeSave) {
                        showRebootDialog()
                    } else showRebootTipDialog()
                } else {
                    val bundle = Bundle()
                    bundle.putString("ssid", mSSID)
                    bundle.putString("ssid5g", mSSID5G)
                    bundle.putString("passwd", mPasswd)
                    bundle.putString("admin", mAdminPwd)
                    bundle.putString("isp_type", mISPType)
                    bundle.putInt("work_mode", mWorkMode)
                    bundle.putBoolean("is_double", isDouble)
                    bundle.putBoolean("is_triple", isTriple)
                    bundle.putBoolean("single_frequency", !isSupportDouble)
                    toNextActivity(GuideDoneActivity::class.java, bundle)
                }
            }
        }
    }

    private var mWiFiConfig: WiFiConfig? = null

    /**
     * Rewrites the loaded entries in place with the entered values and keeps only the supported
     * bands in the list. It then sends a WiFiConfig built from them. Security follows the
     * password: empty gives NONE, otherwise WPA2-PSK.
     */
    private fun saveWiFiSetting() {
        val wifiInfo = mutableListOf<WiFiInfo>()
        if (mWiFiConfig?.wifi_basic == null || mWiFiConfig?.wifi_basic?.wifi_info == null) {
            TToast.showToastWarning(R.string.common_save_failed)
            return
        }
        val wiFiInfo24 = mWiFiConfig!!.wifi_basic.wifi_info[0]
        // When the upper AP is kept, its SSID and password are used instead of the typed ones
        val isExpanderWiFi = isWirelessExpander()
        wiFiInfo24.ssid = if (isExpanderWiFi) (if (isNewWiFi) mSSID else (upperWiFi()?.ssid
            ?: "")) else mSSID
        wiFiInfo24.passwd =
            if (isExpanderWiFi) (if (isNewWiFi) mPasswd else (upperWiFi()?.passwd
                ?: "")) else mPasswd
        wiFiInfo24.security = if (wiFiInfo24.passwd.isEmpty()) "NONE" else "WPA2-PSK"
        wifiInfo.add(
            wiFiInfo24
        )
        // For example, with mSSID "Home", mode 0 takes the name from the 5G field. Dual- or
        // triple-band gives "Home", and single-band-steering off gives "Home_5G".
        if (isSupportDouble) {
            val wiFiInfo5 = mWiFiConfig!!.wifi_basic.wifi_info[1]
            if (isExpanderWiFi && !isNewWiFi) {
                wiFiInfo5.ssid = upperWiFi()?.ssid ?: ""
            } else if (mWorkMode == 0) {
                wiFiInfo5.ssid = mSSID5G
            } else {
                wiFiInfo5.ssid = if (isDouble || isTriple) mSSID else mSSID + "_5G"
            }
            wiFiInfo5.passwd = if (isExpanderWiFi) (if (isNewWiFi) mPasswd else (upperWiFi()?.passwd
                ?: "")) else mPasswd
            wiFiInfo5.security = if (wiFiInfo5.passwd.isEmpty()) "NONE" else "WPA2-PSK"
            wifiInfo.add(
                wiFiInfo5
            )
        }
        // The 6G entry takes mSSID and mPasswd in every mode. Without triple band, "Home" becomes
        // "Home_6G".
        if (isSupportTriple) {
            val wiFiInfo6 = mWiFiConfig!!.wifi_basic.wifi_info[2]
            wiFiInfo6.ssid = if (isTriple) mSSID else mSSID + "_6G"
            wiFiInfo6.passwd = mPasswd
            wiFiInfo6.security = if (wiFiInfo6.passwd.isEmpty()) "NONE" else "WPA2-PSK"
            wifiInfo.add(
                wiFiInfo6
            )
        }
        // Entries past the third are not kept in the saved list.
        mWiFiConfig!!.wifi_basic.wifi_info = wifiInfo
        // is_extend is 1 only when the managed device type is "extender".
        mWiFiConfig!!.wifi_basic.is_extend =
            if (Utils.getMageDevType() == "extender") 1 else 0
        if (isWirelessExpander() && !isNewWiFi) {
            // Identical SSIDs on the first two bands mark the WiFi as dual-band
            val isDoubleWiFi = mWiFiConfig!!.wifi_basic.wifi_info.take(2)
                .map { it.ssid }.distinct().size == 1
            mWiFiConfig!!.wifi_basic.double_band = if (isDoubleWiFi) 1 else 0
        } else if (mWorkMode == 0) {
            mWiFiConfig!!.wifi_basic.double_band = 0
        }
        // bridge_wifi_chkHz is carried over, or -1 when there is no config.
        val config = WiFiConfig(mWiFiConfig?.bridge_wifi_chkHz ?: -1, mWiFiConfig!!.wifi_basic)
        mViewModel.setWiFiBasic(config)
    }

    /**
     * Tip shown after saving when it was not shown before. OK moves on to the reboot choice;
     * cancel ends here.
     */
    private fun showRebootTipDialog() {
        DialogUtil.buildNormalDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.em_netset_reboot_tips),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            cancelAble = false,
            isCenter = false,
            confirmClick = {
                showRebootDialog()
            },
            cancelClick = {},
        ).show()

    }

    /**
     * Declining the reboot stays on this page. Confirming opens GuideDoneActivity with the same
     * bundle as the other success paths.
     */
    private fun showRebootDialog() {
        DialogUtil.showNormalRebootDialog { _, isReboot ->
            if (isReboot) {
                val bundle = Bundle()
                bundle.putString("ssid", mSSID)
                bundle.putString("ssid5g", mSSID5G)
                bundle.putString("passwd", mPasswd)
                bundle.putString("admin", mAdminPwd)
                bundle.putString("isp_type", mISPType)
                bundle.putInt("work_mode", mWorkMode)
                bundle.putBoolean("is_double", isDouble)
                bundle.putBoolean("is_triple", isTriple)
                bundle.putBoolean("single_frequency", !isSupportDouble)
                toNextActivity(GuideDoneActivity::class.java, bundle)
            }
        }.show()
    }

}
