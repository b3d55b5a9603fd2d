/*
 * Lets the user enter an upstream Wi-Fi network by hand (its name, password, security mode and,
 * outside extender mode, its band), checks the input and passes it on. The extras read in
 * initValues choose the mode. In extender mode the network goes back to the caller as
 * "choice_wifi"; otherwise it is wrapped in a RepeatModeConfig and passed to GuideWiFiActivity.
 * The fields mSsid, mPasswd, mSecurityMode and mBandType hold the current input and are kept up to
 * date by the text watchers and the two bottom-menu pickers. Back also returns the current input,
 * marked with "choice_wifi_back".
 */
package com.obrelor.wizard.expander.upersignal

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.ActivityRepeatManualBinding
import com.obrelor.wizard.wifisetting.GuideWiFiActivity

/**
 * Desc: 手输入中继wifi
 */
class RepeatManualActivity : BaseActivity<ActivityRepeatManualBinding>() {

    private var isExpander = false //是否中继器
    /**
     * Band code put into the result only when not in extender mode, which is the only mode where
     * the band row is shown.
     */
    private var mBandType = BAND_24G//上行网络信号类型
    /**
     * In extender mode, 0 selects the 2.4G title and the shorter security list, and the value
     * itself becomes the band of the result.
     */
    private var mPageIndex = 0//中继器页面来源
    private var mRepeatWiFi: RepeatWiFi? = null
    private var mSecurityMode = "WPA2-PSK"
    private var mSsid = ""
    private var mPasswd = ""
    /**
     * Upper limit on the SSID's UTF-8 byte length, checked when the user saves.
     */
    private var mNameMax = 32
    /**
     * mBandArray and mBandTypes are parallel lists, as are mSecurityArray and mSecurityTypes: the
     * label at an index in a menu maps to the code at the same index.
     */
    private var mBandArray: MutableList<String> = mutableListOf()
    private var mBandTypes: MutableList<Int> = mutableListOf()
    private var mSecurityArray: MutableList<String> = mutableListOf()
    private var mSecurityTypes: MutableList<String> = mutableListOf()
    /**
     * Passed into RepeatModeConfig on the non-extender path; it stays 2 when the extra is absent.
     */
    private var mWorkMode = 2

    override fun onResume() {
        super.onResume()
        // Paired with the end event in onPause, so each visible period is logged once.
        StatisticUtil.statisticMqttEventStart(
            "page_statistics",
            "extendor_wifi_input",
            javaClass.name
        )
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "extendor_wifi_input", javaClass.name)
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.add_device_repeater_wifi_handle)

        intent.extras?.run {
            mWorkMode = getInt("work_mode", 2)
            mPageIndex = getInt("page_type")
            isExpander = getBoolean("is_expander")
            // A prefilled network; when it is null the fields start empty and the defaults above
            // stand.
            mRepeatWiFi = getSerializable("choice_wifi") as RepeatWiFi?
        }
        // Must run after the extras are read, because the lists, titles and band row depend on
        // isExpander and mPageIndex.
        setPageViewAction()

    }

    override fun initLiveEventBus() {
        // Either guide finishing closes this page as well, so it is not left on the back stack.
        LiveEventBus.get("extender_guide_finish_success", String::class.java).observe(this) {
            finish()
        }
        LiveEventBus.get("router_guide_finish_success", String::class.java).observe(this) {
            finish()
        }
    }

    private fun setPageViewAction() {
        mBandTypes = mutableListOf(BAND_24G, BAND_5G)
        mBandArray =
            mutableListOf(getString(R.string.common_access_24g), getString(R.string.common_access_5g))
        // Extender on page 0 leaves out the two WPA3 modes. The longer list only adds them at the
        // end, so indices 0 to 3 mean the same thing in both lists.
        mSecurityTypes = if (isExpander && mPageIndex == 0) {
            mutableListOf(
                "NONE",
                "WPA-PSK",
                "WPA2-PSK",
                "WPA/WPA2-PSK"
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
        mSecurityArray = if (isExpander && mPageIndex == 0) {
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
        mBinding.textWifiTitle.text = if (!isExpander) {
            getString(R.string.quick_wifi_name)
        } else {
            getString(if (mPageIndex == 0) R.string.guest_wifi_24_name else R.string.guest_wifi_5g_name)
        }
        mBinding.textBandTitle.visible(!isExpander)
        mBinding.textBand.visible(!isExpander)
        mRepeatWiFi?.run {
            mBinding.editSsid.setText(ssid)
            mBinding.editPasswd.setText(passwd)
            // If the security string is not in the list, the label falls back to index 0 but
            // mSecurityMode still takes the raw string, and password visibility keeps its layout
            // default.
            val index = mSecurityTypes.indexOf(security)
            if (index != -1) {
                mBinding.editPasswd.visible(
                    mSecurityTypes[index] != "NONE"
                )
                mBinding.textPasswdTitle.visible(
                    mSecurityTypes[index] != "NONE"
                )
                mBinding.textSecurity.text = mSecurityArray[index]
            } else {
                mBinding.textSecurity.text = mSecurityArray[0]
            }
            mSsid = ssid
            mPasswd = passwd
            mSecurityMode = security
            mBandType = type
            val bandIndex = mBandTypes.indexOf(mBandType)
            // An unknown band also falls back to the first label. For example, a type of 3 shows
            // the 2.4G label while mBandType stays 3.
            mBinding.textBand.text = mBandArray[if (bandIndex == -1) (0) else (bandIndex)]
        }

        // Both fields are re-read on any change to either one, so the two values never fall out of
        // step with the boxes.
        addAfterTextChanged(mBinding.editSsid, mBinding.editPasswd) {
            mSsid = mBinding.editSsid.text.toString()
            mPasswd = mBinding.editPasswd.text.toString()
        }

        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.pageTitle.titleMenu,
            mBinding.textBand,
            mBinding.textSecurity
        ) {
            when (it) {
                mBinding.pageTitle.btnBack -> {
                    onBackPressed()
                }
                mBinding.pageTitle.titleMenu -> {
                    // Counts bytes, not characters. For example, 11 characters of 3 bytes each
                    // give 33 bytes, which fails the 1..32 check.
                    val ssidLength = mSsid.toByteArray(Charsets.UTF_8).size
                    // With no security an empty password is sent, while mPasswd keeps the box's
                    // text. The length check is then skipped, and the saved config carries an
                    // empty password instead of leftover text.
                    val passwd = if (mSecurityMode == "NONE") "" else mPasswd
                    val passwordLength = passwd.length
                    when {
                        // The SSID is checked first, so at most one warning is shown per tap.
                        ssidLength !in 1..mNameMax -> TToast.showToastWarning(
                            getStringWithArabicNumbers(
                                this,
                                R.string.tw_wifi_ssid_tips,
                                1,
                                mNameMax
                            )
                        )
                        //网络安全类型不是none 密码长度不在8-63位
                        mSecurityMode != "NONE" && passwordLength !in 8..63 -> TToast.showToastWarning(
                            getStringWithArabicNumbers(this, R.string.error_wifi_pwd, 8, 63)
                        )
                        else -> {
                            // In extender mode the band comes from the page index rather than from
                            // the band picker.
                            val repeatBand = if (isExpander) mPageIndex else mBandType
                            // The cipher is fixed to "tkip+aes" whatever security mode is chosen.
                            val repeatWifi = RepeatWiFi(
                                repeatBand,
                                1,
                                mSsid,
                                "",
                                passwd,
                                mSecurityMode,
                                "tkip+aes"
                            )
                            // An extender hands the network back to the caller and closes.
                            // Otherwise the flow goes on to the Wi-Fi guide with a single-entry
                            // config.
                            if (isExpander) {
                                val intent = Intent()
                                intent.putExtra("choice_wifi", repeatWifi)
                                setResult(RESULT_OK, intent)
                                finish()
                            } else {
                                val bundle = Bundle()
                                bundle.putBoolean("is_expander", true)
                                bundle.putSerializable("repeat_config", RepeatModeConfig(
                                    mWorkMode, mutableListOf(repeatWifi)
                                ))
                                toNextActivity(GuideWiFiActivity::class.java, bundle)
                            }
                        }
                    }
                }
                mBinding.textBand -> {
                    showBandDialog()
                }
                mBinding.textSecurity -> {
                    PhoneUtil.hideSoftInput(this)
                    showSecurityDialog()
                }
            }
        }
    }

    /**
     * 选择网络信号
     */
    private fun showBandDialog() {
        // Preselects the entry matching the shown label; indexOf gives -1 if the label is not in
        // the menu.
        val bandPosition = mBandArray.indexOf(mBinding.textBand.text.toString())
        BottomMenu(this)
            .setTitle(getString(R.string.internet_info_band))
            .setSelection(bandPosition)
            .setMenu(mBandArray)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    mBinding.textBand.text = mBandArray[position]
                    // The label and the code are set from the same position, which keeps the
                    // parallel lists in step.
                    mBandType = mBandTypes[position]
                }
            })
            .showMenu()
    }

    /**
     * 选择无线加密
     */
    private fun showSecurityDialog() {
        // As in the band dialog, the current label picks the preselected row, with -1 when it is
        // not found.
        val securityIndex = mSecurityArray.indexOf(mBinding.textSecurity.text.toString())
        BottomMenu(this)
            .setTitle(getString(R.string.tw_wifi_security_title))
            .setSelection(securityIndex)
            .setMenu(mSecurityArray)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    mBinding.textSecurity.text = mSecurityArray[position]
                    mSecurityMode = mSecurityTypes[position]
                    // Hiding the box does not clear it. mPasswd keeps the typed text, and saving
                    // with "NONE" sends an empty password instead.
                    mBinding.editPasswd.visible(mSecurityMode != "NONE")
                    mBinding.textPasswdTitle.visible(
                        mSecurityMode != "NONE"
                    )
                }
            })
            .showMenu()
    }

    /**
     * Returns the current input without the length checks. It uses the raw mPasswd even when the
     * mode is "NONE", and the extra flag lets the caller tell this apart from a confirmed save.
     */
    override fun onBackPressed() {
        val repeatBand = if (isExpander) mPageIndex else mBandType
        val repeatWifi = RepeatWiFi(repeatBand, 1, mSsid, "", mPasswd, mSecurityMode, "tkip+aes")
        val intent = Intent()
        intent.putExtra("choice_wifi", repeatWifi)
        intent.putExtra("choice_wifi_back", true)
        setResult(RESULT_OK, intent)
        finish()
    }
}
