/*
 * Loads a router's per-band Wi-Fi settings from WiFiSettingViewModel into an editable form and
 * saves them after checking the form. Data moves in this order: the bind-list observer calls
 * getWiFiConfig, and the config observer fills the 2.4G, 5G and 6G sections and keeps
 * config.wifi_basic as mWiFiInfo. User edits change that same object in place: the security menu
 * writes each band's security, showMargeView copies 2.4G values into 5G, and saveWiFiConfig writes
 * names, passwords, enable flags and merge flags before sending it with setWiFiConfig. The flags
 * isDouble, isTriple and isWifiMloEn, together with the raw security strings mWep24G, mWep5G and
 * mWep6G, are shared by the switch listeners, the validation chain and the save step. On A33 mesh
 * work mode the form starts locked and stays locked until the mesh status observer sees syncStatus
 * 1.
 */
package com.obrelor.router.wifi

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ScrollView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getActivityContext
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.enable
import com.obrelor.base.base.gone
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.removeLastStr
import com.obrelor.base.base.setOnCheck
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.setTextNoFilter
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.GuestConfig
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.IotWiFiInfo
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WiFiInfo
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindData
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.mSpaceFilter
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityWifiSettingBinding

/**
 * mBinding and mViewModel come from BaseVMActivity. initValues is the override where setup runs,
 * and the other members are reached from the listeners and observers it registers.
 */
class WiFiSettingActivity : BaseVMActivity<ActivityWifiSettingBinding, WiFiSettingViewModel>() {
    /**
     * isDouble and isTriple are kept mutually exclusive: each merge switch's listener clears the
     * other flag when it turns on, and showMargeView redraws both rows from them.
     */
    private var isDouble = false
    private var isTriple = false
    /**
     * Set once in initValues from Utils.getMageDevType() and the managed device's productType.
     * They decide filters, password rules, advance-row visibility and the 5G name suffix.
     */
    private var isTravel = false
    private var isExtender = false
    private var isRouter = true
    /**
     * Comes from wifi_strong_passwd_support == 1. When true, verifyWiFiPassword also requires
     * RegexUtil.isWiFiStrongPwd, except on travel devices, which only check length.
     */
    private var isStrongPwd = false
    /**
     * Mirrors btnMloSwitch through its listener. saveWiFiConfig writes it back as wifiMloEn (1 or
     * 0) rather than reading the switch.
     */
    private var isWifiMloEn = false
    /**
     * Recomputed on each applyA33MeshModeLockIfNeeded call. While true, the save click returns at
     * once and setBtnEnable greys the title menu.
     */
    private var isA33MeshLock = false

    /**
     * Copied from config.bridge_wifi_chkHz. It is passed to the advance page as upper_bridge and
     * sent back unchanged as the first argument of WiFiConfig on save.
     */
    private var mBridgeChkHz = 0
    /**
     * Band index 0, 1 or 2 for the last security or advance row tapped. showWepDialog's item click
     * uses it to pick the wifi_info entry and the label to change, so it must be set before that
     * menu opens.
     */
    private var mWiFiType = 0

    //WiFi工作模式
    private var mWorkMode = 0
    /**
     * Registered in setPageViewAction. A RESULT_OK result that carries data replaces mWiFiInfo
     * with the advance page's wifi_config, so the next save sends those values.
     */
    private lateinit var mActivityLaunch: ActivityResultLauncher<Intent>
    /**
     * The working copy of the device's wifi_basic. It stays null until the config observer fires,
     * so the security and advance rows do nothing before then, and saveWiFiConfig dereferences it
     * with !!.
     */
    private var mWiFiInfo: WiFiBasic? = null
    /**
     * The IoT, IPTV and guest configs are only read by the SSID-conflict checks in the save
     * handler; a null value skips that check.
     */
    private var mIotWiFiInfo: IotWiFiInfo? = null
    private var mIPTVInfo: IPTVConfig? = null
    private var mGuestConfig: GuestConfig? = null

    //是否支持三频
    private var mTripleSupport = false
    /**
     * Stays 0 until the mesh status observer sees syncStatus 1. Together with
     * Utils.isA33MeshWorkMode() it decides the lock, and it is forwarded to the advance page.
     */
    private var meshSyncStatus = 0
    /**
     * Raw security value per band, not the shown label. "NONE" hides the password row, skips the
     * password rules and is used in setBtnEnable's checks.
     */
    private var mWep24G = ""
    private var mWep5G = ""
    private var mWep6G = ""

    /**
     * Filled from the loaded ssid of each band every time a config arrives.
     */
    private var mOriginalSsid24g = ""
    private var mOriginalSsid5g = ""
    private var mOriginalSsid6g = ""
    /**
     * Replaced with an empty list when the view model publishes null. Its arrival is what triggers
     * the Wi-Fi config request.
     */
    private var mBindList: List<WirelessAccessBindData> = ArrayList()

    /**
     * Sends a page-statistics event each time the screen returns to the foreground, not only on
     * first creation.
     */
    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttSaveEvent("page_statistics", "wifi_setting_page", this.javaClass.name)
    }

    /**
     * Enables or disables the 2.4G name, security and password controls together and dims them to
     * 0.4 when off. The advance row only toggles isEnabled and keeps its alpha. setEditable5G and
     * setEditable6G do the same for their bands.
     */
    private fun setEditable24G(isCheck: Boolean) {
        mBinding.apply {
            editWifi.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            tvSafeMode24g.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            llSecurity.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            textWep.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            editPasswd.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            textAdvance.isEnabled = isCheck
        }
    }

    private fun setEditable5G(isCheck: Boolean) {
        mBinding.apply {
            editWifi5g.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            tvSafeMode5g.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            llSecurity5g.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            textWep5g.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            editPasswd5g.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            textAdvance5g.isEnabled = isCheck
        }
    }


    private fun setEditable6G(isCheck: Boolean) {
        mBinding.apply {
            editWifi6g.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            tvSafeMode6g.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            llSecurity6g.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            textWep6g.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            editPasswd6g.apply {
                isEnabled = isCheck
                alpha = if (isEnabled) 1f else 0.4f
            }
            textAdvance6g.isEnabled = isCheck
        }
    }

    /**
     * Tells the base class which view model type to create for mViewModel.
     */
    override fun viewModelClass(): Class<WiFiSettingViewModel> = WiFiSettingViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {

        // Missing extras or a missing key leave mWorkMode at 0. The value only affects the A33
        // homonymic exception and the bundle sent to the advance page.
        intent.extras?.let {
            mWorkMode = it.getInt("work_mode", 0)
        }

        // Product type 4 counts as travel whatever the device type string says, so isTravel can be
        // true alongside another flag.
        isRouter = Utils.getMageDevType() == "router" || Utils.getMageDevType() == "mesh"
        isExtender = Utils.getMageDevType() == "extender"
        isTravel = (Utils.getMageDevType() == "travel" || Utils.getCurrentManageDevice()?.productType == 4)

        mBinding.apply {
            pageTitle.textTitle.text = getString(R.string.quick_wifi_set)
            // SSID limits count bytes, not characters. The 6G field reuses the 5G limit, and the
            // save handler checks the same byte limits for 2.4G and 5G.
            editWifi.addFilter(ByteLenFilter(Utils.getWifi24GSsidLengthLimit()))
            editWifi5g.addFilter(ByteLenFilter(Utils.getWifi5GSsidLengthLimit()))
            editWifi6g.addFilter(ByteLenFilter(Utils.getWifi5GSsidLengthLimit()))
            // Every password field gets mSpaceFilter. Only travel devices also get a 63-byte cap,
            // which matches the 8..63 range verifyWiFiPassword enforces for them.
            editPasswd.addFilter(mSpaceFilter)
            editPasswd5g.addFilter(mSpaceFilter)
            editPasswd6g.addFilter(mSpaceFilter)
            if (isTravel) {
                editPasswd.addFilter(ByteLenFilter(63))
                editPasswd5g.addFilter(ByteLenFilter(63))
                editPasswd6g.addFilter(ByteLenFilter(63))
            }

            // Advance rows appear only for router, mesh, extender and travel devices; for other
            // types the advance path can't be reached.
            textAdvance.visible(isRouter || isExtender || isTravel)
            textAdvance5g.visible(isRouter || isExtender || isTravel)
            textAdvance6g.visible(isRouter || isExtender || isTravel)
        }
        // Listeners are attached before the observers, so the isChecked assignments the config
        // observer makes later run these listeners; the comment in the config observer relies on
        // this.
        setPageViewAction()
        setDataObserver()
        // At this point meshSyncStatus is still 0, so on A33 mesh work mode the whole form is
        // locked from the start until the mesh status observer unlocks it.
        applyA33MeshModeLockIfNeeded()

        // Hides both homonymic sections unless the A33 work-mode-2 exception applies; later calls
        // from setBtnEnable and bindHomonymicStatus apply the same rule again.
        setHomonymicNetLayoutState()

    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Returns true when the password is acceptable; otherwise it shows one warning and returns
     * false. The first matching branch wins: travel devices check only length, a strong-password
     * device checks the regex before length, and others check length only.
     */
    private fun verifyWiFiPassword(password: String): Boolean {
        // These two values only fill the message placeholders; the checks use the literal range
        // 8..<64.
        val maxLen = 63
        val minLen = 8

        return when {
            isTravel -> {
                // Length is counted in UTF-16 characters here, while the input filter counts
                // bytes. For example, "abcdefg" (7) fails, "abcdefgh" (8) passes, and 64
                // characters fail.
                if (password.length in 8..<64) {
                    true
                } else {
                    TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.error_invalid_wifi_pwd_gateway_tip, minLen, maxLen))
                    false
                }
            }

            // On a strong-password device a 10-character password that fails
            // RegexUtil.isWiFiStrongPwd is rejected here, before length is looked at.
            isStrongPwd && !RegexUtil.isWiFiStrongPwd(password) -> {
                TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.tw_wifi_pwd_psti, minLen, maxLen))
                false
            }

            // Reached when the regex passed or isn't required.
            password.length !in 8..<64 -> {
                TToast.showToastWarning(R.string.error_invalid_wifi_pwd_tip)
                false
            }

            else -> true
        }
    }

    private fun applyA33MeshModeLockIfNeeded() {
        // The lock holds only while the device is in A33 mesh work mode and the mesh status has
        // not reported syncStatus 1. It is re-evaluated after each band checkbox change and after
        // the unlock in the mesh observer.
        isA33MeshLock = Utils.isA33MeshWorkMode() && meshSyncStatus == 0
        // An unlocked state returns without re-enabling anything; undoing the lock is done by the
        // mesh status observer.
        if (!isA33MeshLock) return

        mBinding.apply {
            // The title menu stays enabled but not clickable, and the save handler also checks
            // isA33MeshLock, so the save can't start while locked.
            pageTitle.titleMenu.apply {
                isEnabled = true
                isClickable = false
                alpha = 0.85f
            }
            btn24g.apply {
                isEnabled = false
                isClickable = false
                alpha = 0.85f
            }
            btn5g.apply {
                isEnabled = false
                isClickable = false
                alpha = 0.85f
            }
            btn6g.apply {
                isEnabled = false
                isClickable = false
                alpha = 0.85f
            }
            layoutMeshTip.visible(true)
            // Disabling runs before the alpha pass because the alpha pass only dims views that are
            // already disabled.
            disableInteractiveViews(contentLayout)
            applyDisableAlphaToInteractiveViews(contentLayout)
        }
    }

    /**
     * Walks the tree depth-first. It skips the mesh tip and the three advance rows together with
     * their subtrees, and only recurses through scroll containers. A clickable disabled ViewGroup
     * gets 0.6 alpha after its children. A disabled leaf gets 0.9 if it is an EditText and 0.6
     * otherwise, including leaves that were disabled before the lock.
     */
    private fun applyDisableAlphaToInteractiveViews(view: View) {
        if (view == mBinding.layoutMeshTip || view == mBinding.textAdvance || view == mBinding.textAdvance5g || view == mBinding.textAdvance6g) return
        if (view is androidx.core.widget.NestedScrollView || view is ScrollView) {
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    applyDisableAlphaToInteractiveViews(view.getChildAt(i))
                }
            }
            return
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyDisableAlphaToInteractiveViews(view.getChildAt(i))
            }
            if (view.isClickable || view.hasOnClickListeners()) {
                if (!view.isEnabled) {
                    view.alpha = 0.6f
                }
            }
            return
        }
        if (!view.isEnabled) {
            view.alpha = if (view is EditText) 0.9f else 0.6f
        }
    }

    /**
     * Uses the same traversal and skip list as the alpha pass. Children are handled before their
     * container. Leaves that are neither EditText, CompoundButton nor clickable, such as plain
     * labels, are left as they are.
     */
    private fun disableInteractiveViews(view: View) {
        if (view == mBinding.layoutMeshTip || view == mBinding.textAdvance || view == mBinding.textAdvance5g || view == mBinding.textAdvance6g) return
        if (view is androidx.core.widget.NestedScrollView || view is ScrollView) {
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    disableInteractiveViews(view.getChildAt(i))
                }
            }
            return
        }
        // A CompoundButton that is also a ViewGroup is disabled here even if it reports no click
        // listener.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                disableInteractiveViews(view.getChildAt(i))
            }
            if (view is CompoundButton) {
                view.isEnabled = false
                view.isClickable = false
            }
            if (view.isClickable || view.hasOnClickListeners()) {
                view.isEnabled = false
                view.isClickable = false
            }
            return
        }
        // EditTexts also lose focusability so they can't receive input. The mesh status observer
        // gives focus back only to the six name and password fields.
        when (view) {
            is EditText -> {
                view.isEnabled = false
                view.isFocusable = false
                view.isFocusableInTouchMode = false
            }
            is CompoundButton -> {
                view.isEnabled = false
                view.isClickable = false
            }
            else -> {
                if (view.isClickable || view.hasOnClickListeners()) {
                    view.isEnabled = false
                    view.isClickable = false
                }
            }
        }
    }

    /**
     * Only the raw mixed value "WPA/WPA2-PSK" is replaced with its localized label; any other
     * value is returned unchanged.
     */
    private fun getSecurityStr(security: String) =
        if (security == "WPA/WPA2-PSK") getString(R.string.wifi_sec_wpa_mixed) else security

    private fun setPageViewAction() {
        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // which holds because setPageViewAction runs from initValues.
        mActivityLaunch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.data != null && it.resultCode == RESULT_OK) {
                // The returned object replaces the working copy, but the form fields are not
                // refilled from it.
                mWiFiInfo = it.data!!.getSerializableExtra("wifi_config") as WiFiBasic
            }
        }

        mBinding.apply {
            // Turning double off while MLO is on shows the MLO notice and switches double back on,
            // which runs this listener again with true. The outer call then reaches
            // showDoubleCloseDialog, which returns at once because mloDialog is the notice that is
            // already showing.
            btnDouble.setOnCheckedChangeListener { _, isChecked ->
                isDouble = isChecked
                if (isChecked) {
                    isTriple = false
                }
                showMargeView()
                // showMargeView has already run with isDouble false, so it runs again after double
                // is forced back on.
                if (btnMloSwitch.isChecked && !isChecked) {
                    showMLODialog()
                    isDouble = true
                    btnDouble.isChecked = true
                    showMargeView()
                }
                // A plain switch-off asks for confirmation; cancelling there restores double and
                // redraws the form.
                if (!isChecked) {
                    showDoubleCloseDialog()
                }
                // Re-evaluates the homonymic section for the new merge state after any
                // dialog-driven changes above.
                bindHomonymicStatus()
            }
            // Turning triple on clears isDouble without any dialog. showMargeView then unchecks
            // btnDouble, which runs its listener only if that switch was checked.
            btnTriple.setOnCheckedChangeListener { _, isChecked ->
                isTriple = isChecked
                if (isChecked) {
                    isDouble = false
                }
                showMargeView()
            }
            // isWifiMloEn becomes true before the confirmation. Cancel unchecks the switch, which
            // runs this listener with false and clears the flag again.
            btnMloSwitch.setOnCheckedChangeListener { _, isChecked ->
                isWifiMloEn = isChecked
                if (isWifiMloEn) {
                    if (!isDouble) {
                        showOpenMLODialog()
                        return@setOnCheckedChangeListener
                    }
                    // With double already on, all three band checkboxes are forced on, which runs
                    // the setOnCheck handler for any that change.
                    btn24g.isChecked = true
                    btn5g.isChecked = true
                    btn6g.isChecked = true
                }
            }

            // The homonymic switches only show or hide their SSID labels. Their state reaches the
            // model only through saveWiFiConfig, and only while the section is visible.
            homonymicBtnSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    homonymicSsid5g.visible(true)
                } else {
                    homonymicSsid5g.gone()
                }
            }

            homonymicBtnSwitch2G.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    homonymicSsid2g.visible(true)
                } else {
                    homonymicSsid2g.gone()
                }
            }

            // Any text change in the six name and password fields runs setBtnEnable, which also
            // resets the homonymic 5G section.
            addAfterTextChanged(
                editWifi, editPasswd,
                editWifi5g, editPasswd5g,
                editWifi6g, editPasswd6g
            ) {
                setBtnEnable()
            }

            // A single click listener serves all listed views and branches on which view was
            // clicked.
            setOnClick(
                pageTitle.btnBack,
                pageTitle.titleMenu,
                textWep,
                textWep5g,
                textWep6g,
                textAdvance,
                textAdvance5g,
                textAdvance6g,
            ) {
                when (it) {
                    pageTitle.btnBack -> {
                        onBackPressed()
                    }

                    pageTitle.titleMenu -> {
                        // Ignored while locked. Otherwise the checks run in a fixed order: leading
                        // space, 2.4G byte length, 5G byte length, duplicate names, passwords, and
                        // then guest, IoT and IPTV conflicts. The first failure shows a toast and
                        // stops, and only a fully valid form reaches the confirmation dialog.
                        if (isA33MeshLock) return@setOnClick
                        val editWifi = editWifi.text.toString()
                        val editWifi5g = editWifi5g.text.toString()
                        val editWifi6g = editWifi6g.text.toString()
                        val editPasswd = editPasswd.text.toString()
                        val editPasswd5g = editPasswd5g.text.toString()
                        val editPasswd6g = editPasswd6g.text.toString()

                        // Leading spaces are checked for 2.4G when enabled, for 5G when it isn't
                        // merged, and for 5G or 6G on triple-capable devices when neither merge is
                        // on.
                        when {
                            (btn24g.isChecked && editWifi.startsWith(" ")) || (!isDouble && btn5g.isChecked && editWifi5g.startsWith(" ")) || (!isDouble && mTripleSupport && !isTriple && (btn5g.isChecked && editWifi5g.startsWith(
                                " "
                            ) || btn6g.isChecked && editWifi6g.startsWith(" "))) -> {
                                TToast.showToastWarning(R.string.error_ssid_no_begin_space)
                            }

                            //检测2.4G的WiFi字节数是否合法
                            else -> {
                                val wifiLengthLimit24G = Utils.getWifi24GSsidLengthLimit()
                                // toByteArray uses UTF-8, so with a limit of 32 a name of eleven
                                // 3-byte characters (33 bytes) fails even though it is only 11
                                // characters long. An empty name fails because the range starts at
                                // 1. The message prefix names the merged network when double is
                                // on.
                                if (btn24g.isChecked && editWifi.toByteArray().size !in 1..wifiLengthLimit24G) {
                                    TToast.showToastWarning(
                                        if (isDouble) getString(R.string.quick_wifi_name) + getStringWithArabicNumbers(this@WiFiSettingActivity,R.string.em_dev_remark_length,1,wifiLengthLimit24G) else getString(
                                            R.string.guest_wifi_24_name) + getStringWithArabicNumbers(this@WiFiSettingActivity,R.string.em_dev_remark_length,1,wifiLengthLimit24G)
                                    )
                                } else {
                                    //检测5G的WiFi字节数是否合法
                                    val wifiLengthLimit5G = Utils.getWifi5GSsidLengthLimit()
                                    // 5G length matters only when 5G is a separate, enabled
                                    // network; when merged, saveWiFiConfig copies the 2.4G name
                                    // into it.
                                    if(!isDouble && btn5g.isChecked){
                                        if (editWifi5g.toByteArray().size !in 1..wifiLengthLimit5G) {
                                            TToast.showToastWarning(
                                                getString(R.string.guest_wifi_5g_name) + getStringWithArabicNumbers(this@WiFiSettingActivity,R.string.em_dev_remark_length,1,wifiLengthLimit5G))
                                            return@setOnClick
                                        }
                                    }

                                    //四步检测双三频名字重复问题
                                    if (!isDouble && btn24g.isChecked && btn5g.isChecked && editWifi == editWifi5g ||
                                        (!isDouble && mTripleSupport && !isTriple &&
                                                ((btn24g.isChecked && btn5g.isChecked && editWifi == editWifi5g) || (btn5g.isChecked && btn6g.isChecked && editWifi5g == editWifi6g) || (btn24g.isChecked && btn6g.isChecked && editWifi == editWifi6g)))
                                    ) {
                                        // Reached when two enabled, separate bands share a name:
                                        // 2.4G and 5G whenever double is off, plus 5G and 6G or
                                        // 2.4G and 6G on triple-capable devices without triple
                                        // merge. The comparison is exact and case-sensitive.
                                        TToast.showToastWarning(R.string.tw_wifi_duplicate_ssid)
                                        return@setOnClick
                                    }
                                    //检测WiFi的密码规则是否合法
                                    if (btn24g.isChecked && mWep24G != "NONE" && !verifyWiFiPassword(editPasswd)) return@setOnClick
                                    // Password rules apply only to enabled bands whose security
                                    // isn't NONE. 5G is skipped when double is on because save
                                    // copies the 2.4G password into it, and 6G is skipped when
                                    // triple is on or unsupported.
                                    if (!isDouble && btn5g.isChecked && mWep5G != "NONE" && !verifyWiFiPassword(editPasswd5g)) return@setOnClick
                                    if (!isTriple && mTripleSupport && btn6g.isChecked && mWep6G != "NONE" && !verifyWiFiPassword(editPasswd6g)) return@setOnClick



                                    // Runs only when a guest config is loaded and guestEn is true.
                                    // Each enabled band's name is compared with all three guest
                                    // SSIDs; 5G and 6G are also checked only while their sections
                                    // are visible.
                                    fun inputSsidGuestExist():Boolean{
                                        val guestConfig = mGuestConfig ?: return false
                                        if (!guestConfig.guestEn) return false

                                        if (btn24g.isChecked && (editWifi == guestConfig.guestSSID || editWifi == guestConfig.guestSSID_5g || editWifi == guestConfig.guestSSID_6g)) {
                                            TToast.showToastWarning(R.string.em_guest_same_ssid_tips)
                                            return true
                                        }
                                        if (layout5g.isVisible && btn5g.isChecked && (editWifi5g == guestConfig.guestSSID || editWifi5g == guestConfig.guestSSID_5g || editWifi5g == guestConfig.guestSSID_6g)) {
                                            TToast.showToastWarning(R.string.em_guest_same_ssid_tips)
                                            return true
                                        }
                                        if (layout6g.isVisible && btn6g.isChecked && (editWifi6g == guestConfig.guestSSID || editWifi6g == guestConfig.guestSSID_5g || editWifi6g == guestConfig.guestSSID_6g)) {
                                            TToast.showToastWarning(R.string.em_guest_same_ssid_tips)
                                            return true
                                        }

                                        return false
                                    }

                                    if (inputSsidGuestExist()) {
                                        return@setOnClick
                                    }

                                    // Any loaded IoT info is used, with no enable flag checked.
                                    // Only the 2.4G and 5G names are compared with the IoT 2.4G
                                    // and 5G SSIDs.
                                    fun inputSsidIotExist() : Boolean {
                                        val iotWiFiInfo = mIotWiFiInfo ?: return false

                                        if (btn24g.isChecked && (editWifi == iotWiFiInfo.wifiSSID || editWifi == iotWiFiInfo.wifiSSID_5g)) {
                                            TToast.showToastWarning(R.string.manage_dev_iot_wifi_name_same)
                                            return true
                                        }
                                        if (layout5g.isVisible && btn5g.isChecked && (editWifi5g == iotWiFiInfo.wifiSSID || editWifi5g == iotWiFiInfo.wifiSSID_5g)) {
                                            TToast.showToastWarning(R.string.manage_dev_iot_wifi_name_same)
                                            return true
                                        }

                                        return false
                                    }

                                    if (inputSsidIotExist()) {
                                        return@setOnClick
                                    }

                                    // Applies only when IPTV Wi-Fi is on (wifiIptvEn == 1). Each
                                    // enabled, visible band is compared with the IPTV 2.4G and 5G
                                    // SSIDs.
                                    fun inputSsidIPTVExist(): Boolean {
                                        val info = mIPTVInfo
                                        if (info != null) {
                                            if (info.wifiIptvEn == 1) {
                                                if (btn24g.isChecked && (editWifi == info.wifiSSID || editWifi == info.wifiSSID_5g)) {
                                                    TToast.showToastWarning(R.string.tw_ssid_name_same_warning)
                                                    return true
                                                }
                                                if (layout5g.isVisible && btn5g.isChecked && (editWifi5g == info.wifiSSID || editWifi5g == info.wifiSSID_5g)) {
                                                    TToast.showToastWarning(R.string.tw_ssid_name_same_warning)
                                                    return true
                                                }
                                                if (layout6g.isVisible && btn6g.isChecked && (editWifi6g == info.wifiSSID || editWifi6g == info.wifiSSID_5g)) {
                                                    TToast.showToastWarning(R.string.tw_ssid_name_same_warning)
                                                    return true
                                                }
                                            }
                                        }
                                        return false
                                    }

                                    if (inputSsidIPTVExist()) {
                                        return@setOnClick
                                    }

                                    // All checks passed. The model is not changed until the user
                                    // confirms, at which point saveWiFiConfig runs.
                                    showWiFiDialog()




                                }
                            }
                        }
                    }

                    // All three rows read the same mWiFiInfo; the band is chosen by position in
                    // wifi_info (0, 1, 2) through mWiFiType and the index below.
                    textWep,
                    textWep5g,
                    textWep6g,
                    -> {
                        val wiFiInfo = when (it) {
                            textWep -> {
                                this@WiFiSettingActivity.mWiFiInfo
                            }

                            textWep5g -> {
                                this@WiFiSettingActivity.mWiFiInfo
                            }

                            textWep6g -> {
                                this@WiFiSettingActivity.mWiFiInfo
                            }

                            else -> {
                                null
                            }
                        }

                        // With no config loaded yet, the tap is ignored.
                        if (wiFiInfo == null) {
                            return@setOnClick
                        } else {
                            PhoneUtil.hideSoftInput(this@WiFiSettingActivity)
                            // Set before the delayed open, because the menu's click handler reads
                            // mWiFiType to know which band it is changing.
                            mWiFiType = when (it) {
                                textWep -> {
                                    0
                                }

                                textWep5g -> {
                                    1
                                }

                                textWep6g -> {
                                    2
                                }

                                else -> 0
                            }
                            // The menu opens through lifecycleScope.timeFlow(100) after the soft
                            // input is hidden, not straight from the click.
                            lifecycleScope.timeFlow(100) {
                                // Entries are taken by position here, while getWiFiInfo elsewhere
                                // looks them up by their type field.
                                val wifiInfo = when (it) {
                                    textWep -> {
                                        wiFiInfo.wifi_info[0]
                                    }
                                    textWep5g -> {
                                        wiFiInfo.wifi_info[1]
                                    }
                                    textWep6g -> {
                                        wiFiInfo.wifi_info[2]
                                    }
                                    else -> null
                                }
                                wifiInfo?.let { info -> showWepDialog(info) }
                            }
                        }
                    }

                    // The advance page gets the band index and the current, unsaved merge and MLO
                    // state. Its result returns through mActivityLaunch and replaces mWiFiInfo.
                    textAdvance,
                    textAdvance5g,
                    textAdvance6g,
                    -> {
                        val infoParam = when (it) {
                            textAdvance -> {
                                mWiFiInfo
                            }

                            textAdvance5g -> {
                                mWiFiInfo
                            }

                            textAdvance6g -> {
                                mWiFiInfo
                            }

                            else -> null
                        }

                        if (infoParam == null) {
                            return@setOnClick
                        }
                        mWiFiType = when (it) {
                            textAdvance -> {
                                0
                            }

                            textAdvance5g -> {
                                1
                            }

                            textAdvance6g -> {
                                2
                            }
                            else -> 0
                        }
                        // advance_double, advance_triple and mlo_enabled reflect the current
                        // switches, which may differ from what the device last reported.
                        val bundle = Bundle()
                        bundle.putInt("wifi_range", mWiFiType)
                        bundle.putInt("upper_bridge", mBridgeChkHz)
                        bundle.putBoolean("advance_double", isDouble)
                        bundle.putBoolean("advance_triple", isTriple)
                        bundle.putSerializable("wifi_config", infoParam)
                        bundle.putInt("work_mode", mWorkMode)
                        bundle.putInt("key_meshSyncStatus", meshSyncStatus)
                        bundle.putBoolean("mlo_enabled", btnMloSwitch.isChecked)
                        val intent = Intent(this@WiFiSettingActivity, WiFiAdvanceActivity::class.java)
                        intent.putExtras(bundle)
                        // Launched through the launcher registered in setPageViewAction, so the
                        // result callback there handles the return.
                        mActivityLaunch.launch(intent)
                    }
                }
            }

            // Band checkboxes toggle their fields, then run setBtnEnable, then re-apply the lock.
            // Running the lock last means fields that setEditable just enabled are disabled again
            // while the page is locked.
            setOnCheck(
                btn24g,
                btn5g,
                btn6g,
            ) { btn, isCheck ->
                when (btn) {
                    btn24g -> {
                        setEditable24G(isCheck)
                        setBtnEnable()
                    }

                    btn5g -> {
                        setEditable5G(isCheck)
                        setBtnEnable()
                    }

                    btn6g -> {
                        setEditable6G(isCheck)
                        setBtnEnable()
                    }
                }
                applyA33MeshModeLockIfNeeded()
            }
        }
    }

    private fun setBtnEnable() {
        // While locked, the title menu is disabled and greyed to 0.8 and nothing else is
        // recomputed.
        if (isA33MeshLock) {
            mBinding.pageTitle.titleMenu.isEnabled = false
            mBinding.pageTitle.titleMenu.alpha = 0.8f
            return
        }
        val isSaveEnable =
            (!mBinding.btn24g.isChecked || mBinding.editWifi.length() > 0 && (mWep24G == "NONE" || mBinding.editPasswd.length() > 0)) && (!mBinding.btn5g.isChecked || mBinding.editWifi5g.length() > 0 && (mWep5G == "NONE" || mBinding.editPasswd5g.length() > 0)) && mTripleSupport && mBinding.btn6g.isChecked && mBinding.editWifi6g.text.toString().isNotBlank() && (mWep6G == "NONE" || mBinding.editPasswd6g.length() > 0)

        // With 5G off, the homonymic 5G section is hidden. With 5G on, the homonymic switch is
        // forced on and the section shown. setHomonymicNetLayoutState then hides both groups
        // unless the A33 work-mode-2 exception applies, so on other devices the result is always
        // hidden.
        if (!mBinding.btn5g.isChecked) {
            mBinding.homonymicTitleView.gone()
            mBinding.homonymicContentView.gone()
            mBinding.homonymicSsid5g.gone()
        } else {
            mBinding.homonymicBtnSwitch.isChecked = true
            mBinding.homonymicTitleView.visible()
            mBinding.homonymicContentView.visible()
            mBinding.homonymicSsid5g.visible()
        }
        setHomonymicNetLayoutState()
    }

    private fun setDataObserver() {

        // hideDialog pairs with the showMsgDialog call in saveWiFiConfig. Only a true result
        // leaves the page, through onDelayBackPressed.
        mViewModel.mWiFiResult.observe(this) {
            hideDialog()
            if (it) {
                TToast.showToastSuccess(R.string.common_save_success)
                onDelayBackPressed()
            } else {
                TToast.showToastError(R.string.common_save_failed)
            }
        }

        mViewModel.mWiFiConfig.observe(this) { config ->
            mBinding.apply {
                contentLayout.visible(true)
                // A null config disables saving and hides every section, while the content area
                // itself stays visible.
                if (config == null) {
                    pageTitle.titleMenu.isEnabled = false
                    layoutDouble.gone()
                    layoutTriple.gone()
                    layoutMlo.gone()
                    layout24g.gone()
                    layout5g.gone()
                    layout6g.gone()
                } else {
                    // Merge rows appear only when the device reports the field at all, whether its
                    // value is 0 or 1.
                    layoutDouble.visible(config.wifi_basic.double_band != null)
                    layoutTriple.visible(config.wifi_basic.triple_band != null)
                    // Read on each config, so a later config can switch the strong-password rule
                    // on or off.
                    isStrongPwd =
                        config.wifi_basic.wifi_strong_passwd_support == 1 //设置WiFi密码强弱规则标志位

                    // The observer keeps the config's own wifi_basic object, and later edits
                    // change it in place.
                    mWiFiInfo = config.wifi_basic //获取WiFi信息实体类
                    mBridgeChkHz = config.bridge_wifi_chkHz
                    // The flags are set before btnDouble.isChecked, so if that assignment changes
                    // the switch, the listener runs with the loaded value. Any 5G values its
                    // showMargeView copies are overwritten by the 5G block below.
                    isDouble = mWiFiInfo!!.double_band == 1 //确认双频合一
                    isTriple = mWiFiInfo!!.triple_band == 1 //确认三频合一
                    // For example, three wifi_info entries make this true and two make it false.
                    // It gates the triple row, the 6G section and the 6G checks.
                    mTripleSupport = mWiFiInfo!!.wifi_info.size > 2 //确认是否只有两频
                    isWifiMloEn = mWiFiInfo!!.wifiMloEn == 1
                    // The MLO row appears whenever wifiMloEn is present; the switch is on only
                    // when it equals 1.
                    layoutMlo.visible(mWiFiInfo!!.wifiMloEn != null)
                    btnMloSwitch.isChecked = isWifiMloEn
                    btnDouble.isChecked = isDouble //设置双频合一界面状态
                    // Set before the band sections are filled, so a showMargeView run from its
                    // listener cannot replace the loaded 5G values; the 5G security it copies is
                    // put back.
                    if (mTripleSupport) {
                        // The 5G security is saved and put back because triple's listener runs
                        // showMargeView, which copies the 2.4G security into wifi_info[1].
                        val security5G = mWiFiInfo!!.wifi_info[1].security
                        btnTriple.isChecked = isTriple
                        mWiFiInfo!!.wifi_info[1].security = security5G
                    }
                    // Shows the 2.4 GHz label only when a type-1 band exists and neither merge is
                    // on; otherwise it shows the multi-band label.
                    textWifiTitle.text = getActivityContext().getString(
                        if (getWiFiInfo(mWiFiInfo!!, 1) != null && !isDouble && !isTriple) R.string.em_wifi_2ghz else R.string.em_wifi_multi_enable
                    )

                    //配置2.4G HZ频率界面
                    val wifi24Bean = mWiFiInfo!!.wifi_info[0]
                    // A null enable leaves the fields disabled here, while the checkbox below is
                    // hidden and checked. If that assignment changes the checkbox, the setOnCheck
                    // handler runs and re-enables the fields.
                    val enable24G = wifi24Bean.enable == 1 //24G单频开启状态
                    editWifi.apply {
                        isEnabled = enable24G
                        alpha = if (isEnabled) 1.0f else 0.4f
                    }
                    tvSafeMode24g.apply {
                        isEnabled = enable24G
                        alpha = if (isEnabled) 1.0f else 0.4f
                    }
                    llSecurity.apply {
                        isEnabled = enable24G
                        alpha = if (isEnabled) 1.0f else 0.4f
                    }
                    textWep.apply {
                        isEnabled = enable24G
                        alpha = if (isEnabled) 1.0f else 0.4f
                    }
                    editPasswd.apply {
                        isEnabled = enable24G
                        alpha = if (isEnabled) 1.0f else 0.4f
                    }
                    textAdvance.isEnabled = enable24G

                    btn24g.visible(wifi24Bean.enable != null)
                    // Assigning isChecked here runs the setOnCheck handler only when the state
                    // changes, and that handler also calls setBtnEnable and the lock check.
                    btn24g.isChecked = wifi24Bean.enable == 1 || wifi24Bean.enable == null //enable 为 null 时视为开启

                    editWifi.setTextNoFilter(wifi24Bean.ssid)
                    // Marks the recommended option: mixed WPA/WPA2 when the device offers it,
                    // otherwise WPA2. This label must match the menu label built in showWepDialog.
                    textWep.text = when {
                        // The label adds the recommended suffix to mixed WPA/WPA2 when the device
                        // lists it, and to WPA2 only when it doesn't.
                        wifi24Bean.security == "NONE" -> getString(R.string.tw_wifi_security_none)
                        wifi24Bean.security == "WPA/WPA2-PSK" && wifi24Bean.security_list?.contains(
                            "WPA/WPA2-PSK"
                        ) == true -> getSecurityStr(
                            wifi24Bean.security) + "(" + getString(R.string.internet_suggest) + ")"
                        wifi24Bean.security == "WPA2-PSK" && wifi24Bean.security_list?.contains(
                            "WPA/WPA2-PSK"
                        ) != true -> wifi24Bean.security + "(" + getString(R.string.internet_suggest) + ")"
                        else -> wifi24Bean.security
                    }
                    // The label above may carry the suffix, so every later check compares against
                    // this raw value.
                    mWep24G = wifi24Bean.security

                    // The first band is assumed to be wifi_info[0] by position.
                    mOriginalSsid24g = wifi24Bean.ssid

                    // setText fires the afterTextChanged listener, which runs setBtnEnable.
                    editPasswd.setText(wifi24Bean.passwd)
                    layoutPasswd.visible(mWep24G != "NONE")

                    //配置5G HZ频率界面
                    if (mWiFiInfo!!.wifi_info.size > 1) {
                        // Filled only when there is a second entry; otherwise the whole 5G section
                        // is hidden.
                        val wifi5GBean = mWiFiInfo!!.wifi_info[1]
                        val enable5G = wifi5GBean.enable == 1 //5G单频开启状态
                        editWifi5g.apply {
                            isEnabled = enable5G
                            alpha = if (isEnabled) 1.0f else 0.4f
                        }
                        tvSafeMode5g.apply {
                            isEnabled = enable5G
                            alpha = if (isEnabled) 1.0f else 0.4f
                        }
                        llSecurity5g.apply {
                            isEnabled = enable5G
                            alpha = if (isEnabled) 1.0f else 0.4f
                        }
                        textWep5g.apply {
                            isEnabled = enable5G
                            alpha = if (isEnabled) 1.0f else 0.4f
                        }
                        editPasswd5g.apply {
                            isEnabled = enable5G
                            alpha = if (isEnabled) 1.0f else 0.4f
                        }
                        textAdvance5g.isEnabled = enable5G

                        btn5g.visible(wifi5GBean.enable != null)
                        // The same null-means-on rule as 2.4G: the checkbox is hidden and checked.
                        btn5g.isChecked = wifi5GBean.enable == 1 || wifi5GBean.enable == null //enable 为 null 时视为开启

                        editWifi5g.setTextNoFilter(wifi5GBean.ssid)
                        textWep5g.text = when {
                            wifi5GBean.security == "NONE" -> getString(R.string.tw_wifi_security_none)
                            wifi5GBean.security == "WPA/WPA2-PSK" && wifi5GBean.security_list?.contains(
                                "WPA/WPA2-PSK"
                            ) == true -> getSecurityStr(
                                wifi5GBean.security) + "(" + getString(R.string.internet_suggest) + ")"
                            wifi5GBean.security == "WPA2-PSK" && wifi5GBean.security_list?.contains(
                                "WPA/WPA2-PSK"
                            ) != true -> wifi5GBean.security + "(" + getString(R.string.internet_suggest) + ")"
                            else -> wifi5GBean.security
                        }
                        // The raw value is kept for the NONE checks, as for 2.4G.
                        mWep5G = wifi5GBean.security

                        mOriginalSsid5g = wifi5GBean.ssid

                        editPasswd5g.setText(wifi5GBean.passwd)
                        layoutPasswd5g.visible(mWep5G != "NONE")
                    } else {
                        layout5g.gone()
                    }

                    // Runs after btn5g is set, because bindHomonymicStatus hides the section when
                    // 5G is unchecked.
                    bindHomonymicStatus()

                    //配置 6G HZ频率界面
                    if (mWiFiInfo!!.wifi_info.size > 2) {
                        // Filled only with a third entry; without one, the triple row and the 6G
                        // section are both hidden.
                        val wifi6GBean = mWiFiInfo!!.wifi_info[2]
                        val enable6G = wifi6GBean.enable == 1 //6G单频开启状态

                        editWifi6g.apply {
                            isEnabled = enable6G
                            alpha = if (isEnabled) 1.0f else 0.4f
                        }
                        tvSafeMode6g.apply {
                            isEnabled = enable6G
                            alpha = if (isEnabled) 1.0f else 0.4f
                        }
                        llSecurity6g.apply {
                            isEnabled = enable6G
                            alpha = if (isEnabled) 1.0f else 0.4f
                        }
                        textWep6g.apply {
                            isEnabled = enable6G
                            alpha = if (isEnabled) 1.0f else 0.4f
                        }
                        editPasswd6g.apply {
                            isEnabled = enable6G
                            alpha = if (isEnabled) 1.0f else 0.4f
                        }
                        textAdvance6g.isEnabled = enable6G

                        btn6g.visible(wifi6GBean.enable != null)
                        btn6g.isChecked = wifi6GBean.enable == 1 || wifi6GBean.enable == null //enable 为 null 时视为开启

                        // The 6G label below shows only the none label or the raw value, without
                        // the recommended suffix used for the other bands.
                        mWep6G = wifi6GBean.security

                        mOriginalSsid6g = wifi6GBean.ssid

                        editWifi6g.setTextNoFilter(wifi6GBean.ssid)
                        textWep6g.text = when {
                            wifi6GBean.security == "NONE" -> getString(R.string.tw_wifi_security_none)
                            else -> wifi6GBean.security
                        }
                        editPasswd6g.setText(wifi6GBean.passwd)
                        layoutPasswd6g.visible(mWep6G != "NONE")
                    } else {
                        layoutTriple.gone()
                        layout6g.gone()
                    }
                }
            }

        }

        // extend_ssid_5g fills both homonymic labels. A non-empty value also keeps the homonymic
        // sections shown in A33 work mode 2.
        mViewModel.mExpanderInfo.observe(this@WiFiSettingActivity) { status ->
            upper5G = status?.extend_ssid_5g
            mBinding.homonymicSsid2g.text = upper5G
            mBinding.homonymicSsid5g.text = upper5G
        }

        // A null list becomes empty. The config request happens only here, so the form loads after
        // the bind list arrives.
        mViewModel.mBindList.observe(this) { bindList ->
            mBindList = bindList.orEmpty()
            mViewModel.getWiFiConfig()
        }

        // Caches the latest guest config, and a null value turns the guest check off. The IoT and
        // IPTV observers below do the same for their checks.
        mViewModel.mGuestCfg.observe(this@WiFiSettingActivity) { config ->
            mGuestConfig = config
        }

        mViewModel.mIotWiFiConfig.observe(this@WiFiSettingActivity) { info ->
            mIotWiFiInfo = info
        }

        mViewModel.mIPTVConfig.observe(this@WiFiSettingActivity) { info ->
            mIPTVInfo = info
        }

        // Only syncStatus 1 is acted on; any other value leaves the lock and meshSyncStatus as
        // they were.
        mViewModel.mMeshModeStatus.observe(this) { status ->
            if (status != null && status.syncStatus == 1) {
                meshSyncStatus = status.syncStatus
                mBinding.pageTitle.titleMenu.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
                mBinding.btnDouble.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
                // Triple is re-enabled only when double is off, matching the exclusivity
                // showMargeView keeps.
                mBinding.btnTriple.apply {
                    isEnabled = !isDouble
                    isClickable = true
                    alpha = if (isEnabled) 1f else 0.4f
                }
                mBinding.btnMloSwitch.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
                mBinding.homonymicBtnSwitch.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
                mBinding.homonymicBtnSwitch2G.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
                mBinding.editWifi.apply {
                    isEnabled = true
                    isClickable = true
                    isFocusable = true
                    isFocusableInTouchMode = true
                    alpha = 1f
                }
                mBinding.editPasswd.apply {
                    isEnabled = true
                    isClickable = true
                    isFocusable = true
                    isFocusableInTouchMode = true
                    alpha = 1f
                }
                mBinding.llSecurity.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
                mBinding.textWep.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
                mBinding.btn24g.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
                mBinding.editWifi5g.apply {
                    isEnabled = true
                    isClickable = true
                    isFocusable = true
                    isFocusableInTouchMode = true
                    alpha = 1f
                }
                mBinding.editPasswd5g.apply {
                    isEnabled = true
                    isClickable = true
                    isFocusable = true
                    isFocusableInTouchMode = true
                    alpha = 1f
                }
                mBinding.llSecurity5g.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
                mBinding.btn5g.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
                mBinding.textWep5g.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
                mBinding.editWifi6g.apply {
                    isEnabled = true
                    isClickable = true
                    isFocusable = true
                    isFocusableInTouchMode = true
                    alpha = 1f
                }
                mBinding.editPasswd6g.apply {
                    isEnabled = true
                    isClickable = true
                    isFocusable = true
                    isFocusableInTouchMode = true
                    alpha = 1f
                }
                mBinding.llSecurity6g.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
                mBinding.btn6g.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
                mBinding.textWep6g.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }

                // With meshSyncStatus now 1 the lock condition is false, so this clears
                // isA33MeshLock and returns without disabling anything.
                applyA33MeshModeLockIfNeeded()
            }
        }

    }
    /**
     * Written only by the expander info observer. Both null and empty count as "no upper 5G name"
     * through isNullOrEmpty.
     */
    private var upper5G: String? = ""
    /**
     * Called last by setBtnEnable and bindHomonymicStatus, so it overrides their visibility
     * choices. On an A33 device in work mode 2 with a known upper5G it leaves everything as it
     * was; otherwise it hides all six homonymic views.
     */
    private fun setHomonymicNetLayoutState() {
        //A33 中继模式下已获取上级5G名称时保留同名网络显示
        if (Utils.isA33() && mWorkMode == 2) {
            // The exception needs all three conditions: an A33 device, work mode 2 and a non-empty
            // upper5G.
            if (!upper5G.isNullOrEmpty()) return
        }
        mBinding.homonymicTitleView2G.gone()
        mBinding.homonymicSsid2g.gone()
        mBinding.homonymicContentView2G.gone()
        mBinding.homonymicTitleView.gone()
        mBinding.homonymicContentView.gone()
        mBinding.homonymicSsid5g.gone()
    }


    private fun bindHomonymicStatus() {
        // When merged, both homonymic groups are hidden.
        if (isDouble) {
            mBinding.homonymicTitleView2G.gone()
            mBinding.homonymicContentView2G.gone()
            mBinding.homonymicSsid2g.gone()
            mBinding.homonymicTitleView.gone()
            mBinding.homonymicContentView.gone()
            mBinding.homonymicSsid5g.gone()
        } else {
            mBinding.homonymicTitleView2G.gone()
            mBinding.homonymicContentView2G.gone()
            mBinding.homonymicSsid2g.gone()
            // When not merged, the 2G group is always hidden and the 5G group follows
            // homonymic_net. Null hides it; any other value shows it with the switch on only for
            // 1, and the SSID label is disabled.
            mWiFiInfo?.let { info ->
                if (info.homonymic_net == null) {
                    mBinding.homonymicTitleView.gone()
                    mBinding.homonymicContentView.gone()
                    mBinding.homonymicSsid5g.gone()
                } else {
                    mBinding.homonymicTitleView.visible()
                    mBinding.homonymicContentView.visible()
                    mWiFiInfo?.homonymic_net?.let { state ->
                        mBinding.homonymicBtnSwitch.isChecked = state == 1
                        mBinding.homonymicSsid5g.visible(state == 1)
                        mBinding.homonymicSsid5g.enable(false)
                    }
                }
            }

        }

        // An unchecked 5G band hides the 5G group whatever homonymic_net says.
        if (!mBinding.btn5g.isChecked) {
            mBinding.homonymicTitleView.gone()
            mBinding.homonymicContentView.gone()
            mBinding.homonymicSsid5g.gone()
        }
        // The final visibility still passes through the A33 work-mode-2 rule.
        setHomonymicNetLayoutState()
    }


    /**
     * Redraws the merge rows from isDouble and isTriple, then always overwrites the 5G name,
     * security and password with values taken from 2.4G and links the two band checkboxes. It runs
     * from the merge listeners and the double-close cancel, so the user's separate 5G edits are
     * lost whenever it runs.
     */
    @SuppressLint("SetTextI18n")
    private fun showMargeView() {
        mBinding.apply {
            layoutTriple.visible(mTripleSupport)
            textDoubleTitle.alpha = if (isTriple) 0.4f else 1f
            textDoubleContent.alpha = if (isTriple) 0.4f else 1f
            btnDouble.apply {
                // Assigning isChecked here can run btnDouble's listener again when the value
                // differs from the switch.
                isChecked = isDouble
                isEnabled = !isTriple
                alpha = if (isEnabled) 1f else 0.4f
            }

            if (mTripleSupport) {
                textTripleTitle.alpha = if (isDouble) 0.4f else 1f
                textTripleContent.alpha = if (isDouble) 0.4f else 1f
                btnTriple.apply {
                    isChecked = isTriple
                    isEnabled = !isDouble
                    alpha = if (isEnabled) 1f else 0.4f
                }
            }

            if (isDouble || isTriple) {
                // When merged, extenders hide the section title.
                textWifiTitle.visible(!isExtender)
                //设置2.4G + 5G
                textWifiTitle.text = getActivityContext().getString(R.string.em_wifi_multi_enable)
                textWifiTitle.setTypeface(null, Typeface.NORMAL) // 设定当字体恢复正常
            } else {
                //设置2.4G
                textWifiTitle.visible(true)

                if (mWiFiInfo != null) textWifiTitle.text = getActivityContext().getString(
                    if (getWiFiInfo(mWiFiInfo!!, 1) != null) R.string.em_wifi_2ghz else R.string.em_wifi_multi_enable
                )
                textWifiTitle.setTypeface(null, Typeface.BOLD) // 设定当字体加粗
            }

            //双频合一开启或没有5G时隐藏5G布局
            mWiFiInfo?.let { basic ->
                val isShow5g = !isDouble && getWiFiInfo(basic, 1) != null
                // 5G is shown only when double is off and a type-1 entry exists.
                layout5g.visible(isShow5g)
            }

            // Extender WIFi名称连接修改
            var wifi5gName = if (Utils.getMageDevType() == "extender") {
                // For example, "Home" becomes "Home_5G". On extenders removeLastStr("_EXT") is
                // applied to the name before "_5G_EXT" is appended.
                editWifi.text.toString().removeLastStr("_EXT") + "_5G_EXT"
            } else {
                editWifi.text.toString() + "_5G"
            }
            // Travel devices cap the generated name at 32 bytes by trimming the 2.4G name. For
            // example, a 30-byte ASCII name gives 33 bytes, so one character is dropped and the
            // result is 32 bytes.
            if (isTravel) {
                if (wifi5gName.toByteArray().size > 32) {
                    var currentName = editWifi.text.toString()
                    while (true) {
                        val candidate = "${currentName}_5G"
                        if (candidate.toByteArray().size <= 32) {
                            wifi5gName = candidate
                            break
                        }
                        // dropLast removes characters, so one multibyte character drops several
                        // bytes at once. The loop ends because "_5G" alone is 3 bytes.
                        currentName = currentName.dropLast(1)
                    }
                }
            }
            // The 5G name is always generated from the 2.4G name; it is not a copy of it.
            editWifi5g.setTextNoFilter(wifi5gName)

            // 确认5G默认选择2.4G的加密方式
            textWep5g.text = textWep.text

            // The model's 5G security is overwritten too, which is why the config observer saves
            // and restores it around btnTriple.
            val basic = mWiFiInfo
            if (basic != null && basic.wifi_info.size > 1) {
                basic.wifi_info[1].security = basic.wifi_info[0].security
                layoutPasswd5g.visible(basic.wifi_info[1].security != "NONE")
            }

            // The 5G password is copied from 2.4G.
            editPasswd5g.text = editPasswd.text

            // If either band is on, both are forced on, which runs their setOnCheck handlers. If
            // both are off, they stay off.
            if (btn24g.isChecked || btn5g.isChecked) {
                btn5g.isChecked = true
                btn24g.isChecked = true
            }

            //设置6G
            mWiFiInfo?.let { basic ->
                val isShow6g = mTripleSupport && !isTriple && getWiFiInfo(basic, 2) != null
                // 6G is shown only on triple-capable devices without triple merge and with a
                // type-2 entry.
                layout6g.visible(isShow6g)
            }
        }
    }


    /**
     * Returns the first entry whose type matches, or null. This differs from the positional
     * wifi_info[n] access used elsewhere.
     */
    private fun getWiFiInfo(wiFiBasic: WiFiBasic, type: Int): WiFiInfo? {
        return wiFiBasic.wifi_info.find { it.type == type }
    }

    /**
     * 显示wep加密方式对话框
     */
    private fun showWepDialog(wifiInfo: WiFiInfo) {
        // Labels are built in security_list order, so a menu position maps back to the raw value
        // at the same index. A null list gives an empty menu with selection 0.
        val wepArr = ArrayList<String>()
        // Decides which option gets the recommended suffix: mixed WPA/WPA2 when the band lists it,
        // otherwise WPA2.
        val isWpaMixed = wifiInfo.security_list?.contains("WPA/WPA2-PSK") == true
        wifiInfo.security_list?.forEach {
            when (it) {
                "NONE" -> {
                    wepArr.add(getString(R.string.tw_wifi_security_none))
                }

                "WPA2-PSK" -> {
                    val add = if (isWpaMixed) {
                        getString(R.string.tw_wifi_security_wpa2_psk)
                    } else {
                        (getString(R.string.tw_wifi_security_wpa2_psk) + "(" + getString(R.string.internet_suggest) + ")")
                    }

                    wepArr.add(add)
                }

                "WPA-PSK" -> {
                    wepArr.add(
                        getString(R.string.tw_wifi_security_wpa_psk)
                    )
                }

                "WPA/WPA2-PSK" -> {
                    val add = if (isWpaMixed) {
                        getString(R.string.wifi_sec_wpa_mixed) + "(" + getString(R.string.internet_suggest) + ")"
                    } else {
                        (getString(R.string.wifi_sec_wpa_mixed))
                    }

                    wepArr.add(add)
                }

                "WPA3-SAE/WPA2-PSK" -> {
                    wepArr.add(
                        getString(R.string.tw_wifi_security_wpa3_sae_wpa2_psk)
                    )
                }
                else -> {
                    wepArr.add(it)
                }
            }
        }

        // The current option is found by its raw value in security_list, whose order the labels
        // share.
        val wepStr = wifiInfo.security_list?.indexOf(wifiInfo.security) ?: -1
        // Falls back to the first item when the current value matches no entry.
        var selection = 0
        // For example, with list [NONE, WPA2-PSK, WPA/WPA2-PSK] and current security WPA2-PSK,
        // index 1 is preselected.
        if (wepStr >= 0) {
            selection = wepStr
        }

        // The title, menu labels and preselected item are set before the click handler, and
        // showMenu displays the result.
        BottomMenu(this).setTitle(getString(R.string.tw_wifi_security_title)).setMenu(wepArr)
            .setSelection(selection).setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(
                    view: View,
                    position: Int,
                    isSelect: Boolean
                ) {
                    // The band is chosen by mWiFiType, which the security row set before opening
                    // the menu.
                    when (mWiFiType) {
                        0 -> {
                            mBinding.textWep.text = wepArr[position]

                            val wifiInfo = mWiFiInfo!!.wifi_info[0]
                            val securityList = wifiInfo.security_list

                            // The raw value goes to mWep24G and into the model entry so
                            // saveWiFiConfig sends it. The password row is shown for any value
                            // other than NONE, and setBtnEnable re-runs.
                            mWep24G = securityList!![position]
                            mWiFiInfo!!.wifi_info[0].security = securityList[position]
                            mBinding.layoutPasswd.visible(securityList[position] != "NONE")
                            setBtnEnable()
                        }

                        1 -> {
                            mBinding.textWep5g.text = wepArr[position]

                            val wifiInfo = mWiFiInfo!!.wifi_info[1]
                            val securityList = wifiInfo.security_list

                            mWep5G = securityList!![position]
                            mWiFiInfo!!.wifi_info[1].security = securityList[position]
                            mBinding.layoutPasswd5g.visible(securityList[position] != "NONE")
                            setBtnEnable()
                        }

                        2 -> {
                            mBinding.textWep6g.text = wepArr[position]

                            val wifiInfo = mWiFiInfo!!.wifi_info[2]
                            val securityList = wifiInfo.security_list

                            mWep6G = securityList!![position]
                            mWiFiInfo!!.wifi_info[2].security = securityList[position]
                            mBinding.layoutPasswd6g.visible(securityList[position] != "NONE")
                            setBtnEnable()
                        }
                    }
                }

            }).showMenu()
    }

    /**
     * Confirming continues to the same save confirmation as the normal path, and cancelling does
     * nothing.
     */
    private fun showWirelessAccessBindTipDialog() {

        DialogUtil.buildNormalDialog(
            getString(R.string.internet_pppoe_fail_atten),
            getString(R.string.tw_wifi_ssid_modify_wireless_access_bind_tip),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            false,
            confirmClick = {

                showWiFiDialog()

            },
            cancelClick = {}
        ).show()
    }

    /**
     * The model is written only when this dialog is confirmed, through saveWiFiConfig.
     */
    private fun showWiFiDialog() {
        DialogUtil.buildNormalDialog(
            getString(R.string.tw_wifi_pop_title),
            getString(R.string.tw_wifi_pop_text),
            getString(R.string.common_cancel),
            getString(R.string.common_save),
            confirmClick = {
                saveWiFiConfig()
            }
        ).show()
    }

    /**
     * Writes the form into mWiFiInfo in place and sends it. Security values aren't read from the
     * UI here: they were already stored by showWepDialog or showMargeView. When merged, 5G takes
     * the 2.4G name and password under double, and 6G takes them under triple.
     */
    private fun saveWiFiConfig() {
        val wifi24Name = mBinding.editWifi.text.toString()
        val wifi5GName = mBinding.editWifi5g.text.toString()
        val wifi6GName = mBinding.editWifi6g.text.toString()



        // The progress dialog is closed by the mWiFiResult observer when the result arrives.
        showMsgDialog(R.string.common_save_ing)

        //开始进行保存WiFi数据设置
        //设置 2.4G WiFi频率参数
        val wifi24Boolean = mBinding.btn24g.isChecked
        val wifi5GBoolean = mBinding.btn5g.isChecked
        val wifi24Passwd = mBinding.editPasswd.text.toString()
        val wifi5GPasswd = mBinding.editPasswd5g.text.toString()
        // For example, an unchecked 2.4G box sends enable 0 even if the device reported null.
        val wifi24GEnable = if (wifi24Boolean) 1 else 0

        // 2.4G is assumed to be wifi_info[0] by position.
        val wifiInfo24Bean = mWiFiInfo!!.wifi_info[0]
        wifiInfo24Bean.ssid = wifi24Name
        wifiInfo24Bean.passwd = wifi24Passwd
        wifiInfo24Bean.enable = wifi24GEnable

        //设置 5G WiFi频率参数
        val wifi5GEnable = if (wifi5GBoolean) 1 else 0
        // Existence is checked by type, but the write goes to position 1.
        if (getWiFiInfo(mWiFiInfo!!, 1) != null) {
            val wifiInfo5GBean = mWiFiInfo!!.wifi_info[1]
            // When double is on, the separate 5G fields are ignored.
            wifiInfo5GBean.ssid = if (isDouble) wifi24Name else wifi5GName
            wifiInfo5GBean.passwd = if (isDouble) wifi24Passwd else wifi5GPasswd
            // homonymic_net is written only from a visible section. The 2G check runs second, so
            // it wins if both sections are visible; if neither is visible, the loaded value is
            // kept.
            if (mBinding.homonymicTitleView.isVisible) {
                mWiFiInfo?.homonymic_net = if (mBinding.homonymicBtnSwitch.isChecked) 1 else 0
            }
            if (mBinding.homonymicTitleView2G.isVisible) {
                mWiFiInfo?.homonymic_net = if (mBinding.homonymicBtnSwitch2G.isChecked) 1 else 0
            }
            wifiInfo5GBean.enable =  wifi5GEnable
        }

        //设置 6G WiFi频率参数
        if (mTripleSupport) {
            // 6G is written only on triple-capable devices that have a type-2 entry.
            val wifi6GBoolean = mBinding.btn6g.isChecked
            val wifi6GPasswd = mBinding.editPasswd6g.text.toString()
            val wifi6GEnable = if (wifi6GBoolean) 1 else 0
            if (getWiFiInfo(mWiFiInfo!!, 2) != null) {
                val wifiInfo6GBean = mWiFiInfo!!.wifi_info[2]
                // When triple is on, 6G takes the 2.4G name and password.
                wifiInfo6GBean.ssid = if (isTriple) wifi24Name else wifi6GName
                wifiInfo6GBean.passwd = if (isTriple) wifi24Passwd else wifi6GPasswd
                wifiInfo6GBean.enable = wifi6GEnable
            }
        }

        //设置WiFi双频合一状态
        mWiFiInfo!!.double_band = if (isDouble) 1 else 0

           // The merge and MLO values come from the flags kept by the listeners, not from reading
           // the switches here.
           mWiFiInfo!!.triple_band = if (isTriple) 1 else 0

        mWiFiInfo!!.wifiMloEn = if (isWifiMloEn) 1 else 0

        // The bridge value is sent back unchanged with the edited wifi_basic.
        mViewModel.setWiFiConfig(WiFiConfig(mBridgeChkHz, mWiFiInfo!!))
    }

    /**
     * mloDialog is shared by the MLO notice and the double-close confirmation, so while either one
     * is showing, neither can open again. mloOpenDialog guards the MLO-on confirmation separately.
     */
    private var mloDialog: CustomDialog? = null
    private var mloOpenDialog: CustomDialog? = null
    /**
     * A one-button notice; it returns without doing anything if a dialog held in mloDialog is
     * still showing.
     */
    private fun showMLODialog() {
        mloDialog?.let {
            if (it.isShow) return
        }
        mloDialog = DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.tw_wifi_net_mode_mlo_cannot_change),
            getString(R.string.common_ok), false, confirmClick = {}
        ).show()
    }

    /**
     * Confirming keeps double off. Cancelling sets isDouble and the switch back on, then redraws
     * the merge view and the homonymic section.
     */
    private fun showDoubleCloseDialog() {
        mloDialog?.let {
            if (it.isShow) return
        }
        mloDialog = DialogUtil.buildNormalDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.tw_wifi_unify_double_close_tips),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            false,
            confirmClick = {},
            cancelClick = {
                isDouble = true
                mBinding.btnDouble.isChecked = true
                showMargeView()
                bindHomonymicStatus()
            }
        ).show()
    }


    /**
     * Asks before turning MLO on while double is off. Confirming turns on MLO, double and all
     * three bands, which runs their listeners, including double's showMargeView. Cancelling
     * unchecks the MLO switch.
     */
    private fun showOpenMLODialog() {
        mloOpenDialog?.let {
            if (it.isShow) return
        }
        // The message names the 2.4G SSID from the loaded model rather than the edited field, and
        // uses an empty string when there is none.
        val wifiName = mWiFiInfo?.wifi_info?.get(0)?.ssid ?: ""
        mloOpenDialog = DialogUtil.buildNormalDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.tw_wifi_mlo_open_tips, wifiName),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            false,
            confirmClick = {
                mBinding.btnMloSwitch.isChecked = true
                mBinding.btnDouble.isChecked = true
                mBinding.btn24g.isChecked = true
                mBinding.btn5g.isChecked = true
                mBinding.btn6g.isChecked = true


            },
            cancelClick = {
                mBinding.btnMloSwitch.isChecked = false
            }
        ).show()
    }
}
