/*
 * A screen for entering the upstream Wi-Fi network that an extender joins, in relay mode (work
 * mode 2) or WISP mode (any other value). onCreate reads the arguments set by newIntent, and
 * lazyInit sets up the views from the band, the work mode and the host activity. On OK,
 * setPageAction checks the input, setWiFiInfo builds a RepeatWiFi from the scan result or from the
 * typed fields, and setUpperWifi passes it to the host activity. mRadioType and mSecurityMode are
 * changed by the band and security dialogs and read when OK is pressed.
 */
package com.obrelor.router.extendera18

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.StringUtils
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.bean.router.mqtt.ScanInfo
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentWifiInputBinding
import com.obrelor.router.extendera18.afresh.ExtenderAfreshActivity

class WiFiInputFragment : BaseFragment<FragmentWifiInputBinding>() {

    companion object {
        /**
         * Passing a null ScanInfo puts the screen into manual input mode, where the SSID, band and
         * security must be entered by hand.
         */
        @JvmStatic
        fun newIntent(mWiFiInfo: ScanInfo?, radioType: Int = 1, workMode: Int = 2) =
            WiFiInputFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("wifi_config", mWiFiInfo)
                    // Besides 1 and 0, a radio type of 10 makes the band selectable; lazyInit
                    // replaces it with 1.
                    putInt("radio_type", radioType)//1：5G，0:2.4G
                    putInt("work_mode", workMode)//2：中继模式，其他：wisp
                }
            }

        /**
         * These values are used as security modes only on devices where Utils.judgeA23ProcessA18()
         * is false.
         */
        const val SEC_WPA_A18 = "WPA"
        const val SEC_WPA2_A18 = "WPA2"
        const val SEC_WPAWPA2_A18 = "WPAWPA2"
    }

    /**
     * The defaults match the ones newIntent and onCreate use for missing arguments.
     */
    private var mWorkMode = 2
    private var isAfreshPage = false//是否是重新配置未分配路由的Activity
    var mRadioType = 1//1：5G，0:2.4G
    /**
     * lazyInit overwrites this default with the value format the device uses.
     */
    var mSecurityMode = "WPA2"//安全模式
    /**
     * This is true only when no ScanInfo argument was given. It controls whether the band and
     * security rows are shown, whether the SSID length is checked and how the password is read.
     */
    private var isHandInput = false
    private var mScanInfo: ScanInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            mRadioType = it.getInt("radio_type", 1)
            // When the argument is missing, mScanInfo stays null and the screen works in manual
            // mode.
            if (it.getSerializable("wifi_config") != null)
                mScanInfo = it.getSerializable("wifi_config") as ScanInfo
            mWorkMode = it.getInt("work_mode", 2)
            isHandInput = mScanInfo == null
        }
    }

    override fun onResume() {
        super.onResume()
        // This is paired with the end event in onPause, so each visible period is recorded as one
        // span.
        StatisticUtil.statisticMqttEventStart(
            "page_statistics",
            "extendor_wifi_input",
            this.javaClass.name
        )
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd(
            "page_statistics",
            "extendor_wifi_input",
            this.javaClass.name
        )
    }

    override fun lazyInit() {

        // The default must use the same strings as the menu values in showSecurityDialog:
        // "WPA2-PSK" on A23-process devices, SEC_WPA2_A18 otherwise.
        mSecurityMode = if (Utils.judgeA23ProcessA18()) {
            "WPA2-PSK"
        } else {
            SEC_WPA2_A18
        }
        // This flag decides which activity type the back, band and submit paths cast the host to.
        isAfreshPage = (activity is ExtenderAfreshActivity)
        mBinding!!.apply {
            // Setting a listener makes the root clickable, so touches on empty areas stop here.
            root.setOnClickListener { }
            titleBar.textTitle.text =
                getString(if (mWorkMode == 2) R.string.manage_wireless_relay else R.string.manage_workmode_wisp)

            // With radio type 10, the title text from the layout is kept.
            if (mRadioType != 10) {
                textWifiTitle.text =
                    getString(if (mRadioType == 1) R.string.extender_wifi_upper_name_5g else R.string.extender_wifi_upper_name_24g)
            }

            //如果是配置未分配路由的Activity  频段不可编辑
            if (isAfreshPage) {
                // The band is shown but fixed here, dimmed to 40% opacity.
                textBand.apply {
                    text =
                        getString(if (mRadioType == 1) R.string.novaDevInfo_title_5G else R.string.novaDevInfo_title_24G)
                    isEnabled = false
                    alpha = 0.4f
                }

                if (mRadioType == 1)
                    // On the 5G step the button reads "next" instead of the layout's label.
                    btnOk.text = getString(R.string.common_next)
            } else {
                if (mRadioType != 10) {
                    textBand.apply {
                        text =
                            getString(if (mRadioType == 1) R.string.novaDevInfo_title_5G else R.string.novaDevInfo_title_24G)
                        isEnabled = false
                        alpha = 0.4f
                    }
                } else {
                    //频段可选，默认显示 5G
                    mRadioType = 1
                    // From here on, mRadioType is 1 unless the user picks 2.4G in showBandDialog.
                    textBand.text = getString(R.string.novaDevInfo_title_5G)
                }
            }
            // These rows are hidden when a scanned network was passed, because its band and
            // security come from ScanInfo in setWiFiInfo.
            textBandLabel.visible(isHandInput)
            textBand.visible(isHandInput)
            textSecurityLabel.visible(isHandInput)
            textSecurity.visible(isHandInput)
            if (mScanInfo != null) {
                // For a scanned network the SSID is filled in and locked, and the filter caps it
                // at 32 bytes. In manual mode the length is checked only on submit.
                editSsid.addFilter(ByteLenFilter(32))
                editSsid.setText(mScanInfo!!.ssid)
                editSsid.isEnabled = false
            }
            editPasswd.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // OK stays disabled while the password is empty; choosing "NONE" in the
                    // security dialog enables it anyway.
                    btnOk.isEnabled = !s.isNullOrEmpty()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        setPageAction()
    }

    /**
     * performClick runs the same setOnClick handler, so a host that calls this gets the same
     * checks as a tap on OK.
     */
    fun clickBtnOk() {
        mBinding!!.apply {
            btnOk.performClick()
        }
    }

    /**
     * 设置页面交互功能
     */
    private fun setPageAction() {
        mBinding!!.apply {
            setOnClick(titleBar.btnBack, textBand, textSecurity, btnOk) {
                when (it) {
                    titleBar.btnBack -> {
                        // The host is asked to hide this fragment; the cast assumes the host is
                        // one of the two activity types.
                        if (isAfreshPage) {
                            (activity as ExtenderAfreshActivity).showWiFiInputFragment(false)
                        } else {
                            (activity as WiFiListChoiceActivity).showWiFiInputFragment(false)
                        }
                    }
                    textBand -> {
                        showBandDialog(textBand)
                    }
                    textSecurity -> {
                        showSecurityDialog(textSecurity)
                    }
                    btnOk -> {
                        if (isHandInput) {
                            // Kotlin's toByteArray uses UTF-8, so the 1–32 limit counts bytes. For
                            // example, 11 three-byte characters make 33 bytes and are rejected.
                            val ssidLen = editSsid.text.toString().trim().toByteArray().size
                            if (ssidLen !in 1..32) {
                                TToast.showToastWarning(
                                    getStringWithArabicNumbers(
                                        R.string.tw_wifi_ssid_tips,
                                        1,
                                        32
                                    )
                                )
                                return@setOnClick
                            }
                        }
                        // The password check counts characters, not bytes (8 to 63). It uses
                        // mSecurityMode as the dialog or lazyInit left it, since a scanned
                        // network's security is applied only later in setWiFiInfo.
                        val passwd =
                            if (mSecurityMode == "NONE") "" else editPasswd.text.toString()
                        if (mSecurityMode != "NONE" && passwd.length !in 8..63) {
                            TToast.showToastWarning(
                                getStringWithArabicNumbers(
                                    R.string.error_wifi_pwd,
                                    8,
                                    63
                                )
                            )
                            return@setOnClick
                        }
                        setWiFiInfo()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 设置应用上级wifi配置信息
     */
    private fun setWiFiInfo() {
        // For a scanned network, its type and security replace the dialog values. In manual mode
        // the dialog choices are kept.
        mRadioType = mScanInfo?.type ?: mRadioType
        mSecurityMode = mScanInfo?.security ?: mSecurityMode

        // Without scan data, the cipher is "AES" for every secured mode and empty for "NONE".
        val crypto = if (mScanInfo != null) {
            (mScanInfo!!.crypto)
        } else {
            if (mSecurityMode == "NONE")
                ""
            else
                "AES"
        }
        val ssid = mBinding!!.editSsid.text.toString().trim()
        // Only a manual network with "NONE" sends an empty password; a scanned network always
        // sends the typed text.
        val passwd = if (isHandInput && mSecurityMode == "NONE") "" else mBinding!!.editPasswd.text.toString()
        // A 10 that was never replaced is sent as 1 (5G).
        val radioType = if (mRadioType == 10) 1 else mRadioType
        val isManualSet = if (isHandInput) 1 else 0
        val mac = mScanInfo?.mac ?: ""

        // The constructor takes its arguments in this order: band, manual flag, SSID, MAC (empty
        // when typed by hand), password, security, cipher.
        setUpperWifi(RepeatWiFi(radioType, isManualSet, ssid, mac, passwd, mSecurityMode, crypto))
    }

    /**
     * 应用上级wifi配置信息
     */
    private fun setUpperWifi(mRepeatInfo: RepeatWiFi) {
        if (isAfreshPage) {
            (activity as ExtenderAfreshActivity).setWorkMode(mRepeatInfo, mRadioType)
        } else {
            (activity as WiFiListChoiceActivity).run {
                // The host gets mRadioType separately, without the 10-to-1 mapping that radioType
                // had.
                setWorkModeInfo(mRepeatInfo, mRadioType)
            }
        }
    }

    /**
     * 频段选择框
     */
    private fun showBandDialog(mView: AppCompatTextView) {
        var band5G = getString(R.string.novaDevInfo_title_5G)
        // menuText and menuValue are parallel: position 0 is 2.4G with value 0, and position 1 is
        // 5G with value 1.
        val menuText = mutableListOf(
            getString(R.string.novaDevInfo_title_24G),
            band5G
        )
        val menuValue = mutableListOf(0, 1)

        // The current selection is found by matching the shown label; indexOf gives -1 when
        // nothing matches.
        val attachedView = menuText.indexOf(mView.getText().toString())

        BottomMenu(requireContext())
            .setTitle(getString(R.string.internet_info_band))
            .setSelection(attachedView)
            .setMenu(menuText)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    mView.text = menuText[position]
                    // This updates the band that showSecurityDialog reads to decide whether WPA3
                    // entries are offered.
                    mRadioType = menuValue[position]
                }
            }).showMenu()
    }

    /**
     * 安全模式选择框
     */
    private fun showSecurityDialog(mView: AppCompatTextView) {
        // The labels here and the values below are parallel lists, and item i of one matches item
        // i of the other. For example, an A23-process device without the A33 feature gets four
        // entries on 2.4G and six, including WPA3, on 5G.
        val menuText = if (Utils.judgeA23ProcessA18()) {
            if (Utils.isA33FeatureDevice()) {
                //2.4G与5G均支持wpa3 sae
                if (mRadioType == 0) {
                    mutableListOf(
                        getString(R.string.tw_wifi_security_none),
                        getString(R.string.tw_wifi_security_wpa_psk),
                        getString(R.string.tw_wifi_security_wpa2_psk),
                        getString(R.string.wifi_sec_wpa_mixed),
                        getString(R.string.tw_wifi_security_wpa3_sae),
                        getString(R.string.wifi_sec_wpa3_sae_mixed)
                    )
                } else {
                    mutableListOf(
                        getString(R.string.tw_wifi_security_none),
                        getString(R.string.tw_wifi_security_wpa_psk),
                        getString(R.string.tw_wifi_security_wpa2_psk),
                        getString(R.string.wifi_sec_wpa_mixed),
                        getString(R.string.tw_wifi_security_wpa3_sae),
                        getString(R.string.wifi_sec_wpa3_sae_mixed)
                    )
                }
            } else {
                //2.4G不支持wpa3 sae
                if (mRadioType == 0) {
                    mutableListOf(
                        getString(R.string.tw_wifi_security_none),
                        getString(R.string.tw_wifi_security_wpa_psk),
                        getString(R.string.tw_wifi_security_wpa2_psk),
                        getString(R.string.wifi_sec_wpa_mixed)
                    )
                } else {
                    mutableListOf(
                        getString(R.string.tw_wifi_security_none),
                        getString(R.string.tw_wifi_security_wpa_psk),
                        getString(R.string.tw_wifi_security_wpa2_psk),
                        getString(R.string.wifi_sec_wpa_mixed),
                        getString(R.string.tw_wifi_security_wpa3_sae),
                        getString(R.string.wifi_sec_wpa3_sae_mixed)
                    )
                }
            }
        } else {
            // On other devices the fourth label is built by prefixing "WPA/" to the WPA2 label,
            // and it matches SEC_WPAWPA2_A18.
            mutableListOf(
                getString(R.string.tw_wifi_security_none),
                getString(R.string.tw_wifi_security_wpa_psk),
                getString(R.string.tw_wifi_security_wpa2_psk),
                "WPA/" + getString(R.string.tw_wifi_security_wpa2_psk)
            )
        }

        val menuValue = if (Utils.judgeA23ProcessA18()) {
            if (Utils.isA33FeatureDevice()) {
                if (mRadioType == 0) {
                    mutableListOf(
                        "NONE",
                        "WPA-PSK",
                        "WPA2-PSK",
                        "WPA/WPA2-PSK",
                        "WPA3-SAE",
                        "WPA3-SAE/WPA2-PSK"
                    )
                } else {
                    mutableListOf(
                        "NONE",
                        "WPA-PSK",
                        "WPA2-PSK",
                        "WPA/WPA2-PSK",
                        "WPA3-SAE",
                        "WPA3-SAE/WPA2-PSK"
                    )
                }
            } else {
                if (mRadioType == 0) {
                    mutableListOf("NONE", "WPA-PSK", "WPA2-PSK", "WPA/WPA2-PSK")
                } else {
                    mutableListOf(
                        "NONE",
                        "WPA-PSK",
                        "WPA2-PSK",
                        "WPA/WPA2-PSK",
                        "WPA3-SAE",
                        "WPA3-SAE/WPA2-PSK"
                    )
                }
            }
        } else {
            mutableListOf(
                "NONE", SEC_WPA_A18, SEC_WPA2_A18, SEC_WPAWPA2_A18
            )
        }

        if (Utils.isA18ProcessDevice()) {
            // a18Sec1 holds the labels of the WPA3 entries and a18Sec2 holds their values, in the
            // same order.
            val a18Sec1 = listOf<String>(
                getString(R.string.tw_wifi_security_wpa3_sae),
                getString(R.string.wifi_sec_wpa3_sae_mixed)
            )
            val a18Sec2 = listOf<String>(
                "WPA3-SAE",
                "WPA3-SAE/WPA2-PSK"
            )

            // Removing items that are absent changes nothing. In every list that has the WPA3 pair
            // it sits at the end, so removing and re-adding keeps both lists index-aligned.
            menuText.removeAll(a18Sec1)
            menuValue.removeAll(a18Sec2)

            val routerBasic = Utils.getRouterBasic()
            // The WPA3 entries come back, always last, only when the router reports
            // wifi_wpa3_support equal to 1.
            if (routerBasic?.wifi_wpa3_support == 1) {
                menuText.addAll(a18Sec1)
                menuValue.addAll(a18Sec2)
            }
        }

        val attachedView = menuText.indexOf(mView.getText().toString())

        BottomMenu(requireContext())
            .setTitle(getString(R.string.tw_wifi_security_title))
            .setSelection(attachedView)
            .setMenu(menuText)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    mView.text = menuText[position]
                    // A "NONE" choice hides the password field and enables OK. Any other choice
                    // shows the field and enables OK only if a password has been typed.
                    mSecurityMode = menuValue[position]
                    mBinding!!.apply {
                        editPasswd.visible(mSecurityMode != "NONE")
                        textPasswdTitle.visible(mSecurityMode != "NONE")
                        when (mSecurityMode) {
                            "NONE" -> {
                                btnOk.isEnabled = true
                            }
                            else -> {
                                mBinding?.apply {
                                    editPasswd?.let {
                                        mBinding?.let {
                                            btnOk?.isEnabled = !StringUtils.isEmpty(editPasswd.text)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }).showMenu()
    }
}
