/*
 * Lets the user set the Wi-Fi names and passwords a repeater will broadcast while it is on a wired
 * uplink, and shows the wired link state. On save, the click handler checks the inputs in a fixed
 * order and stops at the first failure. If every band is open it asks first; otherwise it goes to
 * setWiFiInfo, which writes the values into a WiFiConfig and gives it to the host activity. That
 * config comes from the activity's view model through setDataObserver, and setWiFiInfo builds a
 * new one if none has arrived yet.
 */
package com.obrelor.wizard.expander.config

import android.os.Bundle
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WiFiInfo
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.FragmentRepeatWiredBinding
import com.obrelor.wizard.expander.upersignal.RepeatWizardActivity

class RepeatWiredFragment : BaseFragment<FragmentRepeatWiredBinding>() {
    /**
     * Holds the same text as mDefaultWiFi24g; it is written into the 2.4G field when one shared
     * name is switched on.
     */
    private val mRootWiFi = "Tenda_EXT"
    private val mDefaultWiFi24g = "Tenda_EXT"
    private val mDefaultWiFi5g = "Tenda_5G_EXT"

    /**
     * Stays null until the view model emits a config; setWiFiInfo then creates one and stores it
     * here so later saves reuse it.
     */
    private var mWiFiConfig: WiFiConfig? = null
    private var isLinkWan = false

    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttEventStart("page_statistics", "extendor_wifi_set_rp", javaClass.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "extendor_wifi_set_rp", javaClass.name)
    }


    override fun lazyInit() {
        val binding = mBinding!!
        binding.pageTitle.textTitle.text = getString(R.string.add_device_repeater_model_cable)
        binding.editSsid24g.addFilter(ByteLenFilter(25))
        binding.editSsid24g.setText(mDefaultWiFi24g)
        binding.editSsid5g.addFilter(ByteLenFilter(32))
        binding.editSsid5g.setText(mDefaultWiFi5g)
        setPageViewAction()
        setDataObserver()
    }


    private fun setPageViewAction() {
        val binding = mBinding!!
        // When checked, one name is used for both bands and the 5G section is hidden. Unchecking
        // resets both name fields to their defaults, so any edits are lost.
        binding.btnDouble.setOnCheckedChangeListener { _, isChecked ->
            binding.textDoubleName.text = if (isChecked) {
                getString(R.string.add_repeater_wifi_extendor_ssid)
            } else {
                getString(R.string.add_repeater_wifi_extendor_ssid_24g)
            }

            // The hidden 5G field keeps its text and is still checked on save, so it must remain a
            // valid name.
            if (isChecked) {
                binding.editSsid24g.setText(mRootWiFi)
            } else {
                binding.editSsid24g.setText(mDefaultWiFi24g)
                binding.editSsid5g.setText(mDefaultWiFi5g)
            }
            binding.layout5g.visible(!isChecked)
        }

        setOnClick(binding.pageTitle.btnBack, binding.btnSave, binding.textChangeWired) {
            if (it == binding.pageTitle.btnBack) {
                (activity as RepeatConfigActivity).onBackPressed()
            } else if (it == binding.btnSave) {
                val bUniform = binding.btnDouble.isChecked
                val ssid24 = binding.editSsid24g.text.toString()
                val pwd24 = binding.editPasswd24g.text.toString()
                val ssid5 = binding.editSsid5g.text.toString()
                val pwd5 = binding.editPasswd5g.text.toString()
                //必须填写的
                if (ssid24.isEmpty() || ssid5.isEmpty()) {
                    TToast.showToastWarning(R.string.quick_wifi_name_tip)
                    return@setOnClick
                }

                if (ssid24.startsWith(" ") || ssid5.startsWith(" ")) {
                    TToast.showToastWarning(R.string.error_ssid_no_begin_space)
                    return@setOnClick
                }

                // Length is counted in UTF-8 bytes, not characters. For example, nine 3-byte
                // characters give 27 bytes and are rejected. Empty names were already caught
                // above.
                if (ssid24.toByteArray(Charsets.UTF_8).size !in 1..25) {
                    TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.tw_wifi_ssid_tips, 1, 25))
                    return@setOnClick
                }

                if (ssid5.toByteArray(Charsets.UTF_8).size !in 1..32) {
                    TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.tw_wifi_ssid_tips, 1, 32))
                    return@setOnClick
                }

                //2.4G和5G一致
                if (!bUniform && ssid24 == ssid5) {
                    TToast.showToastWarning(R.string.tw_wifi_duplicate_ssid)
                    return@setOnClick
                }

                // An empty password is allowed and means an open network. Otherwise the length is
                // counted in characters, from 8 to 63.
                if (pwd24.isNotEmpty()) {
                    if (pwd24.length !in 8..63) {
                        TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.error_wifi_pwd, 8, 63))
                        return@setOnClick
                    }
                }

                if (pwd5.isNotEmpty()) {
                    if (pwd5.length !in 8..63) {
                        TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.error_wifi_pwd, 8, 63))
                        return@setOnClick
                    }
                }

                //都为空
                if (pwd24.isEmpty() && (bUniform || pwd5.isEmpty())) {
                    showNoPasswdDialog()
                } else {
                    setWiFiInfo()
                }
            } else if (it == binding.textChangeWired) {
                val bundle = Bundle()
                // The "show_search" flag is passed to RepeatWizardActivity in the bundle.
                bundle.putBoolean("show_search", true)
                toNextActivity(RepeatWizardActivity::class.java, bundle)
            }
        }
    }

    private fun setDataObserver() {
        (activity as RepeatConfigActivity).mViewModel.wifiConfig.observe(this) {
            mWiFiConfig = it
        }
        //上网方式
        (activity as RepeatConfigActivity).mViewModel.mWanLine.observe(this) {
            isLinkWan = it
            // The status text and the IP view both follow the WAN line value. The IP is read from
            // Utils.getRouterBasic and is null when that returns null.
            mBinding!!.textNetStatus.text = getString(if (isLinkWan) R.string.repeater_extendor_cable_connected else R.string.manage_details_port_disable)
            mBinding!!.textIpaddr.visible(isLinkWan)
            mBinding!!.textIpaddr.text = Utils.getRouterBasic()?.ip
        }
    }

    private fun setWiFiInfo() {
        // Reads the fields again rather than taking them as arguments, because it is called both
        // from save and from the no-password dialog.
        val bUniform = mBinding!!.btnDouble.isChecked
        val ssid24 = mBinding!!.editSsid24g.text.toString()
        val pwd24 = mBinding!!.editPasswd24g.text.toString()
        val ssid5 = mBinding!!.editSsid5g.text.toString()
        val pwd5 = mBinding!!.editPasswd5g.text.toString()

        // Indexes 0 and 1 below need at least two entries, so a new config gets WiFiInfo(0) and
        // WiFiInfo(1).
        val wifiConfig = mWiFiConfig ?: WiFiConfig().also {
            //初始化wifi_config
            mWiFiConfig = it
            it.wifi_basic.wifi_info.add(WiFiInfo(0))
            it.wifi_basic.wifi_info.add(WiFiInfo(1))
        }

        val finalInfo = ArrayList<WiFiInfo>()

        val info24 = wifiConfig.wifi_basic.wifi_info[0]
        info24.ssid = ssid24
        info24.passwd = pwd24
        // An empty password selects "NONE"; any other password selects "WPA2-PSK".
        info24.security = if (pwd24.isEmpty()) "NONE" else "WPA2-PSK"
        finalInfo.add(info24)

        val info5 = wifiConfig.wifi_basic.wifi_info[1]
        // With one shared name, the 5G entry copies the 2.4G name, password and security.
        info5.ssid = if (bUniform) ssid24 else ssid5
        info5.passwd = if (bUniform) pwd24 else pwd5
        info5.security = if (bUniform) info24.security else (if (pwd5.isEmpty()) "NONE" else "WPA2-PSK")
        finalInfo.add(info5)

        wifiConfig.wifi_basic.double_band = if (bUniform) 1 else 0
        // Replaces the list with just these two entries, so any further entries are dropped.
        wifiConfig.wifi_basic.wifi_info = finalInfo

        (activity as RepeatConfigActivity).setWifiConfigAndNext(WiFiConfig(wifiConfig.bridge_wifi_chkHz, wifiConfig.wifi_basic))
    }

    private fun showDoubleCloseDialog() {
        val dialog = DialogUtil.buildSingleDialog(getString(R.string.em_home_dev_move_pop_title), getString(R.string.tw_wifi_unify_double_close_tips), getString(R.string.common_ok), false) {}
        dialog.show()
    }

    private fun showNoPasswdDialog() {
        val dialog = DialogUtil.buildNormalDialog(getString(R.string.add_repeater_wifi_empty_warning_title),
            getString(R.string.add_repeater_wifi_empty_warning_detail),
            getString(R.string.add_repeater_wifi_empty_warning_button_no),
            getString(R.string.personal_first_set_pwd),
            false,
            false,
            {
            }, {
                // This callback saves with open networks; the other callback does nothing.
                setWiFiInfo()
            })
        dialog.show()
    }
}
