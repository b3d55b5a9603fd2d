/*
 * An Android screen where the user sets the extender's own Wi-Fi names, Wi-Fi password and admin
 * password, for wireless relay (work mode 2) or any other work mode, which takes the wired path.
 * initValues reads the intent extras (work mode, suggestion code, radio type, upper network names
 * and RepeatWiFi), sets the first UI state, then registers the input listeners and the view-model
 * observers. The save path runs from btnOk through preSaveCheck, an optional empty-password
 * confirmation and saveSetting, which builds mWiFiConfig and sends the admin password; after that
 * the observers of mSysSetting, mWiFiSetting and mModeResult issue the next view-model calls and
 * finally open the result page. Mode flags such as isNewName, isSameUpper and isSameWiFiPwd, and
 * the cached names in mSsid24, mSsid5G and mPasswd, are shared by the watchers, the click handlers
 * and the save code.
 */
package com.obrelor.router.extendera18

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.elvishew.xlog.XLog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.enable
import com.obrelor.base.base.gone
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.removeLastStr
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.setTextNoFilter
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.AdminPasswd
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.bean.router.mqtt.SysBasicInfo
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WiFiInfo
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.RouterUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityExtenderConfigBinding
import com.obrelor.router.network.net.util.SHA256Util
import java.util.Locale

class ExtenderConfigActivity : BaseVMActivity<ActivityExtenderConfigBinding, ExtenderConfigViewModel>() {
    /**
     * Masked or plain state of the password field while in new-name mode; it is saved when leaving
     * that mode and restored by setNewName(true).
     */
    private var isNewNameCipher = true
    /**
     * Masked or plain state of the password field while the upper network's names are shown; it is
     * restored by setNewName(false).
     */
    private var isUpperWiFiCipher = false
    /**
     * True while the user types their own names. The text watchers copy edits into mSsid24,
     * mSsid5G and mPasswd only when this is true, so filling in the upper names never overwrites
     * those cached values.
     */
    private var isNewName = true
    /**
     * One-shot flag. Whichever of setNewName or setDouble runs first fills in the default names
     * and clears it, so later calls restore cached values instead.
     */
    private var isDefault = true
    /**
     * When true, the Wi-Fi password is also hashed and sent as the admin password, and the admin
     * input layout is hidden.
     */
    private var isSameWiFiPwd = true
    /**
     * Comes from login_strong_passwd_support == 1. It enables strongPwdCheck and picks
     * isAdminStrongPwd for the strength icon.
     */
    var isEuStrong = false

    /**
     * 2 selects the wireless relay branches. Every other value takes the wired branches, and
     * saveSetting writes is_extend 0 only for 1.
     */
    private var mWorkMode: Int = 2
    /**
     * Holds the suggestion code last passed to setMRssi (1, 2, 10 or another value).
     */
    private var mRssi = 0
    /**
     * Radio type of the upper network. Only 1 and 10 keep the homonymic layout; 0, 1, or 10 with
     * equal upper names gives double_band 1 when the upper names are copied.
     */
    private var mWiFiRadio = 1  // 上层WiFi类型
    /**
     * Cache of the user's own 2.4G name, 5G name and password; setNewName(true) puts them back
     * into the fields.
     */
    private var mSsid24 = ""
    private var mSsid5G = ""
    private var mPasswd = ""
    /**
     * These two may be overwritten once by setNewName's default branch, where an empty name takes
     * the other band's name. They are also what isSameSsid compares against.
     */
    private var mUpper24G = ""  // 传递【中继连信号】2.4G页面
    private var mUpper5G = ""  // 传递【中继连信号】5G页面
    /**
     * Copied from mUpper5G before setNewName can fill it with the 2.4G name. It therefore stays
     * empty when the upper network has no 5G name, which hides the homonymic layout; it is also
     * shown in homonymicSsid5g and passed to the result page.
     */
    private var mUpperResult5G = ""

    /**
     * Upper network password, passed to the result page under key_upper_pwd_info with
     * mUpperResult5G.
     */
    private var mUpperPwd5G = ""
    /**
     * Used on the wired path only. When true, the 5G name group is hidden and the 5G entry reuses
     * the 2.4G name, with double_band 1.
     */
    private var isDouble = false

    /**
     * Stays true until mModeInfo reports a workmode_list; it is then true only if that list
     * contains 0. It is passed to the sub-node work-mode dialog.
     */
    private var isRouterSupport = true  // 路由器是否支持中继
    /**
     * When null, setNewName only records the flag and leaves every field and selector unchanged.
     */
    private var mRepeatInfo: RepeatWiFi? = null  // 上级WiFi信息

    /**
     * True when the upper network's names and password are in use. It is sent as state_same_upper
     * and makes strongPwdCheck skip the Wi-Fi password checks.
     */
    private var isSameUpper = false  // 和上级WiFi名称相同

    /**
     * The first call of setHomonymicNetLayoutState sets isInit and records the layout's
     * visibility. isSameSsid never shows the layout again if it started hidden.
     */
    private var isInit = false
    private var isInitHomonyVisible = false  //初始化是否显示同命网络

    /**
     * Set by the wifiConfig observer, or created in saveSetting with two WiFiInfo entries. Indices
     * 0 and 1 are written directly, and toExtenderResultPage reads it without a check, so it must
     * be set before that page step.
     */
    private lateinit var mWiFiConfig: WiFiConfig
    override fun viewModelClass(): Class<ExtenderConfigViewModel> = ExtenderConfigViewModel::class.java

    /**
     * Finishes only when the activity is not already finishing or destroyed, because the event can
     * arrive late.
     */
    private val finishObserver = Observer<String> {
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }

    /**
     * observeForever delivers the event even when the page is not in the foreground, so onDestroy
     * must remove the same observer instance.
     */
    override fun initLiveEventBus() {
        LiveEventBus.get("extend_finish_success", String::class.java).observeForever(finishObserver)  // 配置成功后关闭页面
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get("extend_finish_success", String::class.java).removeObserver(finishObserver)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the end event in onPause, so page time is measured across each visible
        // period.
        StatisticUtil.statisticMqttEventStart("page_statistics", "extendor_wifi_set_rp", this.javaClass.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "extendor_wifi_set_rp", this.javaClass.name)
    }

    override fun initValues(savedInstanceState: Bundle?) {
        // 获取路由器基本信息
        val mSysInfo = Utils.getRouterBasic()
        // A null router basic info counts as no strong-password support.
        isEuStrong = mSysInfo?.login_strong_passwd_support == 1

        intent.extras?.let {
            // Called first so the title, the groups and the button text match the mode before any
            // names are filled in.
            setMWorkMode(it.getInt("work_mode", 2))  // 工作模式
            setMRssi(it.getInt("wifi_signal", 0))
            mWiFiRadio = it.getInt("radio_type", 1)
            mUpper24G = it.getString(PAGE_KEY_UPPER24, "")
            mUpper5G = it.getString(PAGE_KEY_UPPER5, "")
            // Taken here, before setNewName(true) below may replace an empty mUpper5G with the
            // 2.4G name.
            mUpperResult5G = mUpper5G   //记录所连5Gssid
            XLog.d("mUpperResult5G result_5G $mUpperResult5G")
            // Must be read before setNewName(true); otherwise that call returns early and
            // isDefault stays set.
            if (it.getSerializable("repeat_config") != null) {
                mRepeatInfo = it.getSerializable("repeat_config") as RepeatWiFi //获取上级信号信息
            }
            // Relay mode starts in new-name mode. The password switch starts on only for an upper
            // password of 1..63 characters; for example, an open upper network (length 0) shows
            // the separate admin password field.
            if (mWorkMode == 2) {
                setNewName(true)
                val passLen = mRepeatInfo?.passwd?.length ?: 0
                setSameWiFiPwd(passLen in 1..63)
            } else {
                // Wired mode: setDouble(false) consumes isDefault and writes the wired default
                // names, and the admin password is entered separately.
                setDouble(false)
                setSameWiFiPwd(false)
            }
            mUpperPwd5G = mRepeatInfo?.passwd ?: ""
        }

        with(mBinding.titleBar) {
            titleMenu.text = getString(R.string.manage_function_work_mode)
            titleMenu.setTextColor(Color.WHITE)
            titleMenu.setTextColor(ContextCompat.getColor(this.titleMenu.context, R.color.red_ff6905))
        }
        //支持自动升级时显示自动升级设置
        mBinding.layoutUpgrade.visibility = if (Utils.judgeSupportFunction("/sys/auto_upgrade/get")) View.VISIBLE else View.GONE

        // On these devices with strong-password support, the switch is hidden and a separate admin
        // password is always required.
        if (isEuStrong && (Utils.isA33FeatureDevice() || Utils.isA18ProcessDevice())) {
            mBinding.layoutAdminSwitch.gone()
            mBinding.layoutAdmin.visible(true)
            mBinding.btnSwitch.isChecked = false
            setSameWiFiPwd(false)
        }
        // Homonymic network starts on, with the upper 5G name shown read-only. The next call may
        // hide the whole layout.
        mBinding.homonymicBtnSwitch.isChecked = true  // 同命网络默认开启
        mBinding.homonymicSsid5g.visible(true)
        mBinding.homonymicSsid5g.enable(false)
        mBinding.homonymicSsid5g.setText(mUpperResult5G)
        setHomonymicNetLayoutState() // 判断同名同密界面是否需要显示

        setPageAction()
        setDataObserve()
    }

    //判断同名同密界面是否需要显示
    private fun setHomonymicNetLayoutState() {
        // Only hides; it never shows the layout. Each condition below is checked on its own, so
        // any one of them hides it. For example, mWiFiRadio 2 hides it even in relay mode with a
        // 5G upper name.
        if (!Utils.isA33()) {
            mBinding.layoutUpgrade.gone() // 非A33机型不显示自动升级
        }
        //处理中继站单频模式不支持同命网络
        if (mWiFiRadio != 1 && mWiFiRadio != 10) {
            mBinding.homonymicNetLayout.gone()
        }
        //处理非中继站模式不支持同命网络
        if (mWorkMode != 2) {
            mBinding.homonymicNetLayout.gone()
        }
        if (mUpperResult5G.isEmpty()) {
            //上级5G名称为空时，不支持同命网络
            mBinding.homonymicNetLayout.gone()
        }
        // Only the first call records the visibility. initValues makes that call after applying
        // the hide rules, so the value reflects the starting conditions.
        if (!isInit) {
            isInit = true
            isInitHomonyVisible = mBinding.homonymicNetLayout.isVisible()
        }
    }

    //判断SSID名称是否和上级WiFi一样
    private fun isSameSsid() {
        //同命网络显隐判断
        if (Utils.isA33() && mWorkMode == 2) {
            // Compares the cached new-name values, not the field text, with the upper names and
            // password. For example, typing exactly the upper 2.4G name, 5G name and password
            // marks the page as same-as-upper and hides the homonymic layout.
            if (mSsid24 == mUpper24G && mSsid5G == mUpper5G && mPasswd == mRepeatInfo?.passwd) {
                isSameUpper = true
                mBinding.homonymicNetLayout.gone()
            } else {
                // In upper-name mode the flag set by textSetUpper is kept.
                if (isNewName) {
                    isSameUpper = false
                }
                // Shown again only if it was visible at start and the device config, once loaded,
                // reports a homonymic_net value.
                mBinding.homonymicNetLayout.visible(isInitHomonyVisible && (!::mWiFiConfig.isInitialized || mWiFiConfig.wifi_basic.homonymic_net != null))
            }
        }
    }


    private fun setPageAction() {
        // These limits count bytes, not characters; preSaveCheck checks the same byte limits again
        // on save.
        mBinding.editSsid24g.addFilter(ByteLenFilter(Utils.getWifi24GSsidLengthLimit()))
        mBinding.editSsid5g.addFilter(ByteLenFilter(Utils.getWifi5GSsidLengthLimit()))

        mBinding.editSsid24g.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (isNewName) {
                    mSsid24 = s.toString()
                }
                // Runs on every edit so the homonymic layout follows whether the names still match
                // the upper network.
                isSameSsid()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        mBinding.editSsid5g.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (isNewName) {
                    mSsid5G = s.toString()
                }
                isSameSsid()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        mBinding.editPasswd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (isNewName) {
                    mPasswd = s.toString()
                    // Turning the switch off fires its listener, which calls setSameWiFiPwd(false)
                    // and shows the admin password field.
                    if (mPasswd.isNullOrBlank()) {
                        mBinding.btnSwitch.isChecked = false // 密码为空时关闭同名同密按钮
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Keeps spaces out of the admin password as it is typed; saveSetting still checks again
        // with isNoSpaceStr.
        mBinding.editAdminPwd.addFilter(Utils.spaceFilter()!!)
        mBinding.editAdminPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val pwd = mBinding.editAdminPwd.text.toString()
                // The strength row is hidden for an empty password. The strong test depends on
                // isEuStrong, then the medium test, and anything else shows the weak icon.
                mBinding.layoutStrong.visible(pwd.isNotEmpty())
                mBinding.imageStrong.setImageResource(
                    when {
                        if (isEuStrong) RegexUtil.isAdminStrongPwd(pwd) else RegexUtil.isStrongPasswd(pwd, 8) -> {
                            R.mipmap.ic_passwd_strong
                        }

                        RegexUtil.isMiddlePasswd(pwd, 8) -> {
                            R.mipmap.ic_passwd_medium
                        }

                        else -> {
                            R.mipmap.ic_passwd_weak
                        }
                    }
                )
            }
        })

        mBinding.btnDoubleSwitch.setOnCheckedChangeListener { _, isChecked ->
            setDouble(isChecked)
        }

        mBinding.btnSwitch.setOnCheckedChangeListener { _, isChecked ->
            val pwd = mBinding.editPasswd.text.toString()
            // Setting isChecked back to false inside this listener runs it again with false, which
            // calls setSameWiFiPwd(false) a second time. That keeps the flag and the switch in
            // step.
            if (isChecked) {
                setSameWiFiPwd(true)
                // Here only an empty password or one over 63 characters reverts the switch, for
                // example a 64-character password.
                if (pwd.isEmpty() || pwd.length > 63) {
                    mBinding.btnSwitch.isChecked = false
                    setSameWiFiPwd(false)
                    if (pwd.isEmpty()) {
                        TToast.showToastWarning(getString(R.string.quick_wifi_manage_password_empty))
                    } else {
                        TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.error_wifi_pwd, 8, 63))
                    }
                } else if (pwd.contains(" ") || pwd.contains("\n")) {
                    mBinding.btnSwitch.isChecked = false
                    setSameWiFiPwd(false)
                    if (pwd.isEmpty()) {
                        TToast.showToastWarning(getString(R.string.quick_wifi_manage_password_empty))
                    } else {
                        TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.error_wifi_pwd, 8, 63))
                    }
                }
            } else {
                setSameWiFiPwd(false)
            }
        }

        mBinding.homonymicBtnSwitch.setOnCheckedChangeListener { _, isChecked ->  // 同命网络 注册监听
            if (isChecked) {
                mBinding.homonymicSsid5g.visible(true)
            } else {
                mBinding.homonymicSsid5g.gone()
            }
        }

        with(mBinding) {
            // One click handler serves all five views and tells them apart by reference.
            arrayOf(titleBar.btnBack, titleBar.titleMenu, textSetNew, textSetUpper, btnOk).setOnClick {
                if (it == titleBar.btnBack) {
                    onBackPressedDispatcher.onBackPressed()
                } else if (it == titleBar.titleMenu) {
                    showWorkModeDialog()
                } else if (it == textSetNew) {
                    // The cipher state is saved only when leaving new-name mode, so the upper
                    // mode's state is never stored under the new-name flag.
                    if (isNewName) {
                        isNewNameCipher = editPasswd.getCipher()
                    }
                    isSameUpper = false
                    setNewName(true)
                    // 显示同命网络; hidden, as in the wifiConfig observer, when the device reports no homonymic_net
                    homonymicNetLayout.visible(!::mWiFiConfig.isInitialized || mWiFiConfig.wifi_basic.homonymic_net != null)
                    homonymicBtnSwitch.isChecked = true  // 同命网络默认开启
                    homonymicSsid5g.visible(true)
                    homonymicSsid5g.enable(false)
                    // Runs after forcing the layout visible so that the radio-type, work-mode and
                    // empty-5G rules still apply.
                    setHomonymicNetLayoutState() // 判断同名同密界面是否需要显示

                } else if (it == textSetUpper) {
                    // Saves the current cipher state before the fields switch to the upper
                    // network's values.
                    isUpperWiFiCipher = editPasswd.getCipher()
                    isSameUpper = true
                    setNewName(false)
                    homonymicNetLayout.gone()  // 设置同上级WiFi时隐藏同命网络
                } else if (it == btnOk) {
                    // 校验输入
                    if (!preSaveCheck()) {
                        // preSaveCheck has already shown its own warning.
                        return@setOnClick
                    }

                    // 检查用户是否输入无线密码
                    val pwd = editPasswd.text.toString()
                    // An open network needs confirmation. Confirming calls saveSetting directly,
                    // because the checks above have already passed.
                    if (pwd.isBlank()) {
                        showNoPasswdDialog()
                        return@setOnClick
                    }

                    saveSetting()
                }
            }
        }
    }


    /**
     * 欧洲强密码返回true
     * 不是欧洲站点返回true
     * return 密码强度符合要求
     * */
    private fun strongPwdCheck(): Boolean {
        // Does nothing unless isEuStrong is set. The Wi-Fi password rules apply only to a
        // user-chosen password, while the admin password is always read from editAdminPwd,
        // whatever isSameWiFiPwd says.
        if (isEuStrong) {
            if (!isSameUpper) {
                val pwd = mBinding.editPasswd.text.toString()
                // 检查无线密码长度和强度
                if ((pwd.length in 8..63).not()) {
                    // Both the length failure and the strength failure show the same 8–63 message.
                    TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.tw_wifi_pwd_psti, 8, 63))
                    return false
                } else if (RegexUtil.isWiFiStrongPwd(pwd).not()) {
                    TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.tw_wifi_pwd_psti, 8, 63))
                    return false
                }
            }
            // 检查管理员密码长度和强度

            val pwd = mBinding.editAdminPwd.text.toString()

            // Admin password must be 8..32 characters and pass isAdminStrongPwd.
            if ((pwd.length in 8..32).not()) {
                TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.tw_mr_quick_set_admin_pwd_psti, 8, 32))
                return false
            } else if (RegexUtil.isAdminStrongPwd(pwd).not()) {
                TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.tw_mr_quick_set_admin_pwd_psti, 8, 32))
                return false
            }
        }
        return true
    }


    /**
     * 校验：输入无线名称、密码
     */
    private fun preSaveCheck(): Boolean {
        // The checks run in order and the first failure shows its warning and returns false.
        // Emptiness comes first, then a leading space, the byte lengths, the strong-password rules
        // and RouterUtil.verifyWifiAdminPwd.
        val ssid24 = mBinding.editSsid24g.text.toString()
        val ssid5g = mBinding.editSsid5g.text.toString()
        val pwd = mBinding.editPasswd.text.toString()
        val adminPwd = mBinding.editAdminPwd.text.toString()

        if (ssid24.isEmpty() || ssid5g.isEmpty()) {
            TToast.showToastWarning(R.string.quick_wifi_name_tip)
            return false
        }
        // Only a leading space is rejected; trailing spaces pass here.
        if (ssid24.startsWith(" ") || ssid5g.startsWith(" ")) {
            TToast.showToastWarning(R.string.error_ssid_no_begin_space)
            return false
        }

        // Length is measured in UTF-8 bytes. With a 32-byte limit, for example, ten 3-byte
        // characters (30 bytes) pass and eleven (33 bytes) fail.
        if (ssid24.toByteArray(Charsets.UTF_8).size !in 1..Utils.getWifi24GSsidLengthLimit()) {
            TToast.showToastWarning(getString(R.string.guest_twogname_length_tip, Utils.getWifi24GSsidLengthLimit().toString()))
            // An upper name that is too long cannot be edited in upper mode, so the page switches
            // to new-name mode for the user.
            if (isSameUpper) {
                mBinding.textSetNew.performClick()
            }
            return false
        }

        if (ssid5g.toByteArray(Charsets.UTF_8).size !in 1..Utils.getWifi5GSsidLengthLimit()) {
            TToast.showToastWarning(getString(R.string.guest_fivegname_length_tip, Utils.getWifi5GSsidLengthLimit().toString()))
            if (isSameUpper) {
                mBinding.textSetNew.performClick()
            }
            return false
        }

        if (!strongPwdCheck()){
            return false
        }

        // Its result decides whether saving goes on; isSameWiFiPwd is passed so it can treat the
        // admin field according to the switch.
        if (!RouterUtil.verifyWifiAdminPwd(pwd, adminPwd, isSameWiFiPwd)) {
            return false
        }

        return true
    }


    private fun saveSetting() {
        // If the device config never arrived, a fresh WiFiConfig with entries 0 and 1 is created
        // so the indexed writes below have targets.
        if (!::mWiFiConfig.isInitialized) {
            mWiFiConfig = WiFiConfig()
            mWiFiConfig.wifi_basic.wifi_info = mutableListOf(WiFiInfo(0), WiFiInfo(1))
        }

        val ssid24 = mBinding.editSsid24g.text.toString()
        val ssid5g = mBinding.editSsid5g.text.toString()
        val pwd = mBinding.editPasswd.text.toString()
        val adminPwd = mBinding.editAdminPwd.text.toString()
        // An empty password stores security "NONE"; any other password stores "WPA2-PSK".
        val securityStr = "NONE"

        var passwd: AdminPasswd? = null  // 工作模式是AP时，检查管理员密码

        //保存WIFI信息
        if (mWorkMode == 2) {
            // User-chosen names: double_band is 1 only when both names are equal. is_extend is
            // always 1 here because mWorkMode is 2 in this branch.
            if (isNewName) {
                mWiFiConfig.wifi_basic.wifi_info[0].apply {
                    this.ssid = ssid24
                    this.passwd = pwd
                    this.security = if (pwd.isEmpty()) securityStr else "WPA2-PSK"
                }

                mWiFiConfig.wifi_basic.wifi_info[1].apply {
                    this.ssid = ssid5g
                    this.passwd = pwd
                    this.security = if (pwd.isNotEmpty()) "WPA2-PSK" else securityStr
                }

                // Rebuilding the list keeps only the first two entries of any list the device
                // sent.
                val list = mutableListOf(
                    mWiFiConfig.wifi_basic.wifi_info[0],
                    mWiFiConfig.wifi_basic.wifi_info[1],
                )
                mWiFiConfig.wifi_basic.apply {
                    double_band = if (ssid24 == ssid5g) 1 else 0
                    is_extend = if (mWorkMode == 1) 0 else 1
                    wifi_info = list
                }

            } else {
                // Upper names are copied. double_band follows the upper radio: for example,
                // mWiFiRadio 10 with upper names "Home" and "Home" gives 1, while "Home" and
                // "Home_5G" gives 0.
                mWiFiConfig.wifi_basic.wifi_info[0].apply {
                    this.ssid = ssid24
                    this.passwd = pwd
                    this.security = if (pwd.isEmpty()) securityStr else "WPA2-PSK"
                }

                mWiFiConfig.wifi_basic.wifi_info[1].apply {
                    this.ssid = ssid5g
                    this.passwd = pwd
                    this.security = if (pwd.isNotEmpty()) "WPA2-PSK" else securityStr
                }

                val list = mutableListOf(
                    mWiFiConfig.wifi_basic.wifi_info[0],
                    mWiFiConfig.wifi_basic.wifi_info[1],
                )
                // 上级为单频、或双频且2.4G与5G名称相同时为双频合一，否则为双频独立
                mWiFiConfig.wifi_basic.apply {
                    double_band = if (mWiFiRadio == 1 ||
                        mWiFiRadio == 0 ||
                        (mWiFiRadio == 10 && mUpper24G == mUpper5G)
                    ) 1 else 0
                    is_extend = if (mWorkMode == 1) 0 else 1
                    wifi_info = list
                }
            }
            // A hidden layout clears homonymic_net to null; otherwise it becomes 1 or 0 from the
            // switch.
            if (mBinding.homonymicNetLayout.visibility == View.GONE) {
                mWiFiConfig.wifi_basic.homonymic_net = null
            } else {
                mWiFiConfig.wifi_basic.homonymic_net = if (mBinding.homonymicBtnSwitch.isChecked) 1 else 0
            }
        } else {
            // Wired path. When isDouble is set, the 5G entry takes the 2.4G name, which the hidden
            // 5G field can no longer supply.
            mWiFiConfig.wifi_basic.wifi_info[0].apply {
                this.ssid = ssid24
                this.passwd = pwd
                this.security = if (pwd.isEmpty()) securityStr else "WPA2-PSK"
            }

            mWiFiConfig.wifi_basic.wifi_info[1].apply {
                this.ssid = if (!isDouble) ssid5g else ssid24
                this.passwd = pwd
                this.security = if (pwd.isNotEmpty()) "WPA2-PSK" else securityStr
            }

            val list = mutableListOf(
                mWiFiConfig.wifi_basic.wifi_info[0],
                mWiFiConfig.wifi_basic.wifi_info[1],
            )
            mWiFiConfig.wifi_basic.apply {
                double_band = if (isDouble) 1 else 0
                is_extend = if (mWorkMode == 1) 0 else 1
                wifi_info = list
            }
        }

        // 管理员密码保存检查
        if (isSameWiFiPwd) {
            // The Wi-Fi password is hashed and sent as the admin password.
            passwd = AdminPasswd(encryptAdminPassword(pwd), "")
        } else if (RouterUtil.verifyAdminPwd(adminPwd)) {
            // If verifyAdminPwd fails, passwd stays null, and no dialog or request follows.
            if (!RegexUtil.isNoSpaceStr(adminPwd)) {
                TToast.showToastWarning(R.string.add_device_admin_pwd_not_empty)
                return
            }
            passwd = AdminPasswd(encryptAdminPassword(adminPwd), "")
        }

        // Nothing is sent unless an admin password was accepted above. The steps after
        // setAdminPasswd are driven by the observers in setDataObserve.
        passwd?.apply {
            showMsgDialog(
                if (mWorkMode == 2) R.string.extender_wifi_smart_loading
                else R.string.quick_wifi_manage_extending
            )
            mViewModel.setAdminPasswd(this)
        }
    }

    private fun encryptAdminPassword(adminPwd: String): String {
        // 加密方式 1: sha256，其他: md5
        val mSysInfo: SysBasicInfo? = Utils.getRouterBasic()
        // encryptType 1 selects SHA-256. Any other value, and also missing basic info, selects MD5
        // uppercased with Locale.ROOT so the hex does not depend on the device locale.
        return if (mSysInfo?.encryptType == 1) {
            SHA256Util.sha256(adminPwd)
        } else {
            EncryptUtil.md5Encrypt(adminPwd).uppercase(Locale.ROOT)
        }
    }

    private fun setDataObserve() {
        // Replaces any config built earlier. A null homonymic_net hides the layout; otherwise it
        // is shown switched on, and setHomonymicNetLayoutState may still hide it.
        mViewModel.wifiConfig.observe(this) {
            mWiFiConfig = it
            if (it.wifi_basic.homonymic_net == null) {
                mBinding.homonymicNetLayout.gone()
            } else {
                mBinding.homonymicNetLayout.visible()
                mBinding.homonymicBtnSwitch.isChecked = true  // 同命网络默认开启
                mBinding.homonymicSsid5g.visible(true)
                mBinding.homonymicSsid5g.enable(false)
            }

            setHomonymicNetLayoutState() // 判断同名同密界面是否需要显示
        }

        // On true, auto-upgrade is sent first when supported, then the Wi-Fi basic settings. On
        // false, the loading dialog is closed and a failure event is recorded.
        mViewModel.mSysSetting.observe(this) {
            if (it) {
                if (Utils.isA33() || Utils.judgeSupportFunction("/sys/auto_upgrade/get")) {
                    mViewModel.setAutoUpgradeConf(mBinding.btnUpgradeSwitch.isChecked)
                }

                //保存WiFi信息
                if (mWorkMode == 1) {
                    mViewModel.setWiFiBasic(mWiFiConfig)
                } else {
                    mViewModel.setWiFiBasic(mWiFiConfig)
                }
            } else {
                hideDialog()
                StatisticUtil.statisticMqttSaveEvent("function_statistics", "quick_set_failed", this.javaClass.name)
            }
        }

        // On true, mode 1 goes on to setWorkMode(1). Mode 2 calls setWorkMode(2) only when
        // judgeA23ProcessA18 holds; otherwise it opens the result page after a one-second delay.
        mViewModel.mWiFiSetting.observe(this) {
            if (it) {
                if (mWorkMode == 1) {
                    mViewModel.setWorkMode(1)
                } else {
                    if (Utils.judgeA23ProcessA18()) {
                        mViewModel.setWorkMode(2)
                    } else {
                        // 延时 1S 后跳转结果页
                        lifecycleScope.timeFlow(1000) {
                            hideDialog()
                            toExtenderResultPage(it)
                        }
                    }
                }
            } else {
                hideDialog()
            }
            // This runs for both outcomes, true and false.
            StatisticUtil.statisticMqttSaveEvent("function_statistics", "quick_set_success", this.javaClass.name)
        }

        // Mode 1 reboots the device when quick set without reboot is not supported, then shows the
        // result after one second. Mode 2 shows the result here only in the judgeA23ProcessA18
        // case, the one that called setWorkMode(2).
        mViewModel.mModeResult.observe(this) {
            if (it) {
                if (mWorkMode == 1) {
                    // 不支持免重启时需重启设备
                    if (!Utils.isQuicksetNotRebootSupported()) {
                        mViewModel.setDeviceReboot()
                    }
                    // 延时 1S 后跳转结果页
                    lifecycleScope.timeFlow(1000) {
                        hideDialog()
                        toExtenderResultPage(it)
                    }
                } else {
                    if (Utils.judgeA23ProcessA18()) {
                        // 延时 1S 后跳转结果页
                        lifecycleScope.timeFlow(1000) {
                            hideDialog()
                            toExtenderResultPage(it)
                        }
                    }
                }
            } else {
                hideDialog()
            }
        }

        mViewModel.mModeInfo.observe(this) {
            // A null list leaves isRouterSupport unchanged.
            it.workmode_list?.apply {
                isRouterSupport = this.contains(0)  // 路由器是否支持中继
            }
        }
    }

    /**
     * The flag is stored before the null check, so the watchers follow the new mode even when no
     * upper network info exists.
     */
    private fun setNewName(isNewName: Boolean) {
        this.isNewName = isNewName
        if (mRepeatInfo == null) {
            return
        }
        with(mBinding) {
            textSetNew.setTextColor(ContextCompat.getColor(textSetNew.context, if (isNewName) R.color.red_ff6905 else R.color.black_454a52))
            textSetNew.setBackgroundResource(if (isNewName) R.drawable.shape_repeat_select else R.drawable.shape_repeat_unselect)
            imageNew.visible(isNewName)

            textSetUpper.setTextColor(ContextCompat.getColor(textSetUpper.context, if (isNewName) R.color.black_454a52 else R.color.red_ff6905))
            textSetUpper.setBackgroundResource(if (isNewName) R.drawable.shape_repeat_unselect else R.drawable.shape_repeat_select)
            imageUpper.visible(!isNewName)

            editSsid24g.isEnabled = isNewName
            editSsid5g.isEnabled = isNewName
            editPasswd.setViewEnable(isNewName)

            // The first call builds the default names: the band suffix is stripped and _EXT or
            // _5G_EXT is added. For example, upper "Home_2.4G" and "Home_5G" give "Home_EXT" and
            // "Home_5G_EXT". With an empty 2.4G name and 5G name "Cafe-5G", both names start from
            // "Cafe".
            if (isDefault) {
                isDefault = false
                if (mUpper24G.isEmpty()) {
                    mUpper24G = mUpper5G
                }
                val ssid24 = getDelSuffixSsid(mUpper24G)
                if (mUpper5G.isEmpty()) {
                    mUpper5G = mUpper24G
                }
                val ssid5g = getDelSuffixSsid(mUpper5G)
                mSsid24 = ssid24 + SUFFIX_24G
                mSsid5G = ssid5g + SUFFIX_5G
                mPasswd = mRepeatInfo?.passwd ?: ""
                editSsid24g.setTextNoFilter(mSsid24)
                editSsid5g.setTextNoFilter(mSsid5G)
                editPasswd.setText(mPasswd)
            } else {
                // The watchers ignore these writes when isNewName is false, so the cached new-name
                // values survive the switch to upper mode.
                editSsid24g.setTextNoFilter(if (isNewName) mSsid24 else mUpper24G)
                editSsid5g.setTextNoFilter(if (isNewName) mSsid5G else mUpper5G)
                editPasswd.setCipherValue(if (isNewName) isNewNameCipher else isUpperWiFiCipher)
                editPasswd.setText(if (isNewName) mPasswd else mRepeatInfo?.passwd)

                // The hint is cleared only when the upper network is shown and has no password.
                if (isNewName || !mRepeatInfo?.passwd.isNullOrBlank()) {
                    editPasswd.hint = getString(R.string.quick_wifi_pwd_tip)
                } else {
                    editPasswd.hint = ""
                }
            }
        }
    }

    // 去除上级WiFi名称的频段后缀
    private fun getDelSuffixSsid(ssid: String): String {
        // Matching ignores case, and only one suffix is removed. Longer forms are tried before
        // their shorter tails: for example, "Net-2g" becomes "Net", not "Net-". "Home5G" becomes
        // "Home", and a name with no known suffix is returned unchanged.
        if (ssid.endsWith(SUFFIX_DEL_2G, true)) {
            return ssid.substring(0, ssid.length - SUFFIX_DEL_2G.length)
        } else if (ssid.endsWith("-2G", true)) {
            return ssid.substring(0, ssid.length - 3)
        } else if (ssid.endsWith("2G", true)) {
            return ssid.substring(0, ssid.length - 2)
        } else if (ssid.endsWith(SUFFIX_DEL_24G, true)) {
            return ssid.substring(0, ssid.length - SUFFIX_DEL_24G.length)
        } else if (ssid.endsWith("-2.4G", true)) {
            return ssid.substring(0, ssid.length - 5)
        } else if (ssid.endsWith("2.4G", true)) {
            return ssid.substring(0, ssid.length - 4)
        } else if (ssid.endsWith(SUFFIX_DEL_5G, true)) {
            return ssid.substring(0, ssid.length - SUFFIX_DEL_5G.length)
        } else if (ssid.endsWith("-5G", true)) {
            return ssid.substring(0, ssid.length - 3)
        } else if (ssid.endsWith("5G", true)) {
            return ssid.substring(0, ssid.length - 2)
        }
        return ssid
    }

    /**
     * Merging the bands hides the 5G name group and relabels the 2.4G field as the single network
     * name.
     */
    private fun setDouble(isDouble: Boolean) {
        this.isDouble = isDouble
        mBinding.groupSsid5g.visible(!isDouble)
        mBinding.tvWifi24gName.text = if (isDouble) getString(R.string.add_repeater_wifi_extendor_ssid) else getString(R.string.add_repeater_wifi_extendor_ssid_24g)

        // The first call writes the wired default names. Later calls derive the 5G name from the
        // 2.4G text only while the 5G field still holds its default and the 2.4G text is not
        // blank.
        if (isDefault) {
            isDefault = false
            mBinding.editSsid24g.setTextNoFilter(WIRED_EXT_NAME)
            mBinding.editSsid5g.setTextNoFilter(WIRED_EXT_NAME_5G)
        } else {
            val ssid24 = mBinding.editSsid24g.text.toString()
            val ssid5g = mBinding.editSsid5g.text.toString()
            if (ssid5g == WIRED_EXT_NAME_5G && ssid24.isNotBlank()) {
                mBinding.editSsid5g.setText(ssid24.removeLastStr(SUFFIX_24G) + SUFFIX_5G)
            }
        }
    }

    /**
     * @param suggest 建议
     * 1: 网线连接提示
     * 2: 端口禁用提示
     * 10: 中继连接信号弱建议
     * 其他值不显示建议
     */
    private fun setMRssi(suggest: Int) {
        // The layout is made visible first and hidden again only in the else branch, so codes
        // other than 1, 2 and 10 show no suggestion.
        with(mBinding) {
            layoutSuggest.visible()
            layoutSuggest.setBackgroundResource(com.obrelor.base.R.drawable.shape_bg_dialog_small)
            mRssi = suggest
            textSuggest.text = when (suggest) {
                1 -> {
                    getString(R.string.repeater_extendor_cable_connected)
                }

                2 -> {
                    getString(R.string.manage_details_port_disable)
                }

                10 -> {
                    getString(R.string.extender_wifi_weak_suggest)
                }

                else -> {
                    layoutSuggest.gone()
                    ""
                }
            }
        }
    }

    private fun setMWorkMode(mode: Int) {
        mWorkMode = mode
        // Mode 2 shows the wireless group and the label. Any other mode shows the work-mode menu,
        // the mixed layout and the status text, and uses a different title and button text.
        mBinding.titleBar.textTitle.text = if (mode == 2) getString(R.string.manage_wireless_relay) else getString(R.string.add_device_repeater_model_cable)
        mBinding.groupWireless.visible(mode == 2)
        mBinding.imageLabel.visible(mode == 2)
        mBinding.titleBar.titleMenu.visible(mode == 1)
        mBinding.layoutMix.visible(mode == 1)
        mBinding.textStatus.visible(mode == 1)
        mBinding.btnOk.text = if (mode == 2) getString(R.string.common_next) else getString(R.string.add_device_repeater_wifi_list_begin_title)
    }

    private fun setSameWiFiPwd(isSame: Boolean) {
        isSameWiFiPwd = isSame
        // Changing isChecked here can fire the btnSwitch listener, which calls back into this
        // method with the same value.
        mBinding.btnSwitch.isChecked = isSame
        mBinding.layoutAdmin.visible(!isSame)
    }

    private fun toExtenderResultPage(isSuccess: Boolean) {
        val ssid24 = mBinding.editSsid24g.text.toString()
        val ssid5g = mBinding.editSsid5g.text.toString()
        // Equal names force double_band to 1, so the ssid5g extra is then left out.
        if (ssid5g == ssid24) {
            mWiFiConfig.wifi_basic.double_band = 1
        }

        val pwd = mBinding.editPasswd.text.toString()
        // With the same-password switch on, the Wi-Fi password is passed as the admin password.
        val adminPwd = if (isSameWiFiPwd) pwd else mBinding.editAdminPwd.text.toString()
        val bundle = Bundle().apply {
            putInt("work_mode", mWorkMode)
            putInt("upper_radio_type", intent.getIntExtra("upper_radio_type", 1))
            putInt("radio_type", mWiFiRadio)
            putBoolean("state_result", isSuccess)
            putBoolean("state_same_upper", isSameUpper)
            putString("ssid", ssid24)
            if (mWiFiConfig.wifi_basic.double_band == 0) {
                putString("ssid5g", ssid5g)
            }
            putString("passwd", pwd)
            putString("admin", adminPwd)
            // 同命网络显示且开启时，传递上级WiFi信息
            if (mBinding.homonymicNetLayout.visibility == View.VISIBLE && mBinding.homonymicBtnSwitch.isChecked) {
                putString("key_upper_wifi_info", mUpperResult5G)
                putString("key_upper_pwd_info", mUpperPwd5G)  //上级WiFi密码
            }
        }
        toNextActivity(ExtenderResultActivity::class.java, bundle)
    }

    private fun showWorkModeDialog() {
        // Sub-node dialog choices: 0 turns mesh off with "apclient" and reopens the Wi-Fi list, 4
        // starts the expander wizard, and 5 opens the mesh guide. Only choice 0 finishes this
        // page.
        if (Utils.isA33FeatureDevice()) {
            DialogUtil.showWorkModeSubNodeDialog(
                this, 1, isWispSupport = false, isMeshSubMode = false,
                wirelessTip = getString(R.string.extender_wifi_wireless_tip),
                wiredTip = getString(R.string.extender_wifi_wired_tip),
                isRouterSupport = isRouterSupport
            ) { choice ->
                when (choice) {
                    0 -> {
                        mViewModel.disableMeshMode("apclient") // 关闭mesh开关
                        toNextActivity(WiFiListChoiceActivity::class.java)
                        finish()
                    }

                    4 -> {
                        mViewModel.disableMeshMode("router") // 关闭mesh开关
                        ARouter.getInstance().build("/wizard/module/start").withBoolean("is_expander", true).withSerializable("repeat_config", RepeatModeConfig(0, null)).navigation()
                    }

                    5 -> {
                        mViewModel.disableMeshMode("childNode")
                        ARouter.getInstance().build("/wizard/module/a33/mesh_guide").withBoolean("a33_mesh_guide_from_quick", true).navigation()
                    }
                }
            }.show()
        } else {
            // In the plain dialog, only choice 0 acts; it reopens the Wi-Fi list and closes this
            // page.
            DialogUtil.showWorkModeDialog(
                this, 1,
                wirelessTip = getString(R.string.extender_wifi_wireless_tip),
                wiredTip = getString(R.string.extender_wifi_wired_tip)
            ) { choice ->
                if (choice.toInt() == 0) {
                    toNextActivity(WiFiListChoiceActivity::class.java)
                    finish()
                }
            }.show()
        }
    }

    private fun showNoPasswdDialog() {  // 密码为空提示
        // Confirming saves with an empty password. Cancelling does nothing, so the user stays on
        // the page.
        DialogUtil.buildNormalDialog(
            title = getString(R.string.add_repeater_wifi_empty_warning_title),
            content = getString(R.string.add_repeater_wifi_empty_warning_detail),
            getString(R.string.add_repeater_wifi_empty_warning_button_no),
            getString(R.string.personal_first_set_pwd),
            cancelClick = {},
            confirmClick = {
                saveSetting()
            }
        ).show()
    }

    private fun showDoubleCloseDialog() {
        DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.tw_wifi_unify_double_close_tips),
            getString(R.string.common_ok),
            false
        ) {

        }.show()
    }

    companion object {
        /**
         * Suffixes added to the names built from the upper network; the SUFFIX_DEL_* values are
         * the ones getDelSuffixSsid strips.
         */
        private const val SUFFIX_24G = "_EXT"
        private const val SUFFIX_5G = "_5G_EXT"
        /**
         * Default names that setDouble's first call writes on the wired path.
         */
        private const val WIRED_EXT_NAME = "Tenda_EXT"
        private const val WIRED_EXT_NAME_5G = "Tenda_5G_EXT"
        private const val SUFFIX_DEL_24G = "_2.4G"
        private const val SUFFIX_DEL_5G = "_5G"
        private const val SUFFIX_DEL_2G = "_2G"
        /**
         * Public so other screens can put the upper 2.4G and 5G names into this page's extras.
         */
        const val PAGE_KEY_UPPER24 = "upper_24"
        const val PAGE_KEY_UPPER5 = "upper_5"
        const val PAGE_KEY_UPPER_RESULT = "upper_result"
    }

}
