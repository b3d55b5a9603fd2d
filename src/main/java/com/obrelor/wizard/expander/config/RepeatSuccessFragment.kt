/*
 * Shows the final screen of extender (repeater) setup: the Wi-Fi names and passwords it was given,
 * LED guidance and a button that reconnects the phone to the extender. The SN, work mode and Wi-Fi
 * settings arrive as arguments from newInstance and are read in onCreate, and lazyInit then fills
 * the views from them. Pressing complete asks for location permission and checks the current SSID.
 * It then starts a local device search in RepeatSuccessViewModel, whose result drives an MQTT
 * connection and, on success, leaves for the main route. The host activity must be a
 * RepeatConfigActivity, since several calls cast to it.
 */
package com.obrelor.wizard.expander.config

import android.os.Build
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.bean.router.mqtt.WiFiInfo
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.WifiUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.router.network.net.util.isVisible
import com.obrelor.wizard.databinding.FragmentRepeatSuccessBinding

/**
 * 中继结束页面
 */
class RepeatSuccessFragment : BaseVMFragment<FragmentRepeatSuccessBinding, RepeatSuccessViewModel>() {
    /**
     * Tag passed to XLog for the SSID check in the complete handler.
     */
    private var TAG = "RepeatSuccessFragment"
    /**
     * Overwritten in onCreate; modes 2 and 3 show the LED hints and the default extender Wi-Fi
     * block.
     */
    private var mWorkMode: Int = 2
    private var mSn = "none"
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mWiFiBasic: WiFiBasic
    /**
     * Both band fields are assigned only in lazyInit.
     */
    private lateinit var wifiInfo24g: WiFiInfo
    private lateinit var wifiInfo5g: WiFiInfo
    /**
     * Both location permissions are checked and requested as one group.
     */
    val mPermissions = arrayListOf(
        Permission.ACCESS_COARSE_LOCATION,
        Permission.ACCESS_FINE_LOCATION
    )

    /**
     * Runs command at once if both permissions are already granted; otherwise it shows an
     * explanation dialog whose confirm button starts the system request.
     */
    private fun requestLocationPermission(command: (() -> Unit)?) {
        if (XXPermissions.isGranted(requireContext(), mPermissions)) {
            command?.invoke()
            return
        }

        val permissionTipDialog = DialogUtil.showPermissionDialog(
            R.mipmap.ic_permission_location,
            getString(R.string.permission_location_title),
            getString(R.string.permission_location_content),
            getString(R.string.tw_app_version_later),
            getString(R.string.common_open),
            confirmClick = {
                XXPermissions.with(this).permission(mPermissions).request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            command?.invoke()
                            return
                        }
                        // A partial grant still runs the command when the granted list holds as
                        // many entries as mPermissions (two).
                        if (permissions.size == mPermissions.size) command?.invoke()
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        // Below Android 12, a denied list shorter than the two requested means one
                        // permission was granted, so the command runs; if both are denied nothing
                        // happens.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) { // android 12以下的 只要有一个同意即传
                            if (permissions.size != mPermissions.size) command?.invoke()
                            return
                        }

                        // On Android 12 and above a permanent denial opens the app permission
                        // page; an ordinary denial leaves the command unrun.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(requireContext(), permissions)
                            return
                        }
                    }
                })
            },
        )
        // Reached only when permissions are missing, so the dialog never shows once both are
        // granted.
        permissionTipDialog.show()
    }

    companion object {
        /**
         * Packs the arguments under the keys that onCreate reads back; the WiFiBasic is stored as
         * a Serializable.
         */
        @JvmStatic
        fun newInstance(
            sn: String,
            param1: Int,
            config: WiFiBasic
        ) = RepeatSuccessFragment().apply {
            arguments = Bundle().apply {
                putString("sn", sn)
                putInt("work_mode", param1)
                putSerializable("wifi_config", config)
            }
        }
    }

    override fun viewModelClass() = RepeatSuccessViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to "none" if no SN was supplied.
        mSn = requireArguments().getString("sn", "none")
        // A missing key yields 0, which takes the non-2/3 branches in lazyInit.
        mWorkMode = requireArguments().getInt("work_mode")
        // A missing or null "wifi_config" makes this cast throw, so newInstance must always be
        // used.
        mWiFiBasic = requireArguments().getSerializable("wifi_config") as WiFiBasic
    }

    override fun onResume() {
        super.onResume()
        // Paired with statisticMqttEventEnd in onPause under the same event name, so each visible
        // period is recorded.
        StatisticUtil.statisticMqttEventStart(
            "page_statistics",
            "extendor_wifi_success_rp",
            javaClass.name
        )
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd(
            "page_statistics",
            "extendor_wifi_success_rp",
            javaClass.name
        )
    }

    override fun lazyInit() {
        // Destructures wifi_info; the first component is treated as the 2.4G network and the
        // second as the 5G one.
        val (
            wifi24,
            wifi58
        ) = mWiFiBasic.wifi_info
        wifiInfo24g = wifi24
        wifiInfo5g = wifi58
        // Example: double_band = 1 gives the plain "Wi-Fi name" label and hides the 5G row; any
        // other value labels the first row as 2.4G and shows the 5G row.
        val isDoubleBand = mWiFiBasic.double_band == 1
        mBinding!!.apply {
            pageTitle.textTitle.text = getString(R.string.repeater_extendor_state_finished)

            textFailSsid.text = "${getString(R.string.quick_wifi_name)}:"
            textWifiLabel.text = if (isDoubleBand) {
                getString(R.string.quick_wifi_name) + ":"
            } else {
                getString(R.string.guest_wifi_24_name) + ":"
            }
            layout5g.visible(!isDoubleBand)
            text24gSsid.text = wifi24.ssid
            textPasswdTitle24g.text = getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + ":"
            // 如果Wifi密码为空，则显示提示文字
            text24gPassed.text = wifi24.passwd.ifBlank { getString(R.string.add_repeater_wifi_empty_warning_title) }

            textSsidTitle5g.text = getString(R.string.guest_wifi_5g_name) + ":"
            text5gSsid.text = wifi58.ssid
            textPasswdTitle5g.text = getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + ":"
            // ifBlank also replaces whitespace-only passwords with the warning text.
            text5gPassed.text = wifi58.passwd.ifBlank { getString(R.string.add_repeater_wifi_empty_warning_title) }

            //模式二三的，需要找到黄灯闪烁，红灯常亮
            tvYellowLight.visible(mWorkMode == 2 ||
                    mWorkMode == 3)
            tvYellowLightTip.visible(mWorkMode == 2 ||
                    mWorkMode == 3)
            tvRedLight.visible(mWorkMode == 2 ||
                    mWorkMode == 3)
            tvRedLightTip.visible(mWorkMode == 2 ||
                    mWorkMode == 3)
            tvRepeatFailedInfo.visible(mWorkMode == 2 ||
                    mWorkMode == 3)
            llDefaultExtenderWifi.visible(
                mWorkMode == 2 || mWorkMode == 3
            )
            // The reset hint text depends on the same mode 2/3 test as the LED views above.
            textResetRepeat.text = if (mWorkMode == 2 || mWorkMode == 3) {
                getString(R.string.repeater_extendor_success_checl_led_red_flash_comment)
            } else {
                getString(R.string.add_device_repeater_wifi_red_flash_failed)
            }
            // Copies layout5g's visibility, so it must run after layout5g.visible has been set.
            suggestTitleLabel.visible(layout5g.isVisible())
        }

        // Views are filled first so the click handlers read finished text, such as the SSIDs used
        // for the connection check.
        setPageViewAction()
        setDataObserve()
    }

    private fun setDataObserve() {
        // A null result means the extender was not found. Socket recreation, switched on in
        // autoConnectExtenderA23Wifi, is switched off again in both cases.
        mViewModel.mSearchDeviceSuccess.observe(this) {
            NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(false)
            if (it != null) {
                connectMqttClient(it)
            } else {
                (activity as RepeatConfigActivity).hideDialog()
                showConnectExtenderFailedDialog()
            }
        }

        // True means MQTT connected: the finish event is posted and the activity is closed before
        // routing to the main page.
        mViewModel.mMqttCnt.observe(this) {
            (activity as RepeatConfigActivity).hideDialog()
            if (it) {
                //发送mqtt连接成功的消息
                LiveEventBus.get("extender_guide_finish_success", String::class.java).post(null)
                activity?.finish()
                //跳转主页
                ARouter.getInstance().build("/new/router/main").navigation()
            } else {
                showConnectExtenderFailedDialog()
            }
        }

    }

    private fun connectMqttClient(routerData: RouterData) {
        //保存mqtt连接的数据
        Utils.setRequestLink(0)
        Utils.setManageSn(routerData.sn)
        Utils.setMageDevType(routerData.mqttDevType)
        Utils.setMeshId(routerData.mesh)
        val clientId = Utils.getClientId()
        val config = MqttConfig().apply {
            mContext = requireActivity()
            this.clientId = clientId
            // The MQTT client connects to the router's local IP reported by the search.
            ipAddr = routerData.addr.ip
        }
        mViewModel.doConnectMqtt(config)
    }

    private fun setPageViewAction() {
        mBinding!!.apply {
            setOnClick(
                pageTitle.btnBack,
                btnCopy,
                btnComplete
            ) { view ->
                when (view) {
                    // Back is delegated to the activity so its own back handling applies.
                    pageTitle.btnBack -> {
                        (activity as RepeatConfigActivity).onBackPressed()
                    }
                    btnCopy -> {
                        val ssid24g = text24gSsid.text.toString()
                        val passwd24g = text24gPassed.text.toString()
                        val ssid5g = text5gSsid.text.toString()
                        val passwd5g = text5gPassed.text.toString()

                        // Each visible band adds four lines: label, SSID, password title and
                        // password. Because the text is read from the views, a blank password
                        // copies the warning text.
                        val sb = StringBuffer()
                        if (layout24g.visibility == View.VISIBLE) {
                            sb.append(textWifiLabel.text.toString()).append("\n")
                                .append(ssid24g).append("\n")
                                .append(textPasswdTitle24g.text.toString()).append("\n")
                                .append(passwd24g)
                        }
                        if (layout5g.visibility == View.VISIBLE) {
                            // A newline separates the 5G block only when a 2.4G block came first.
                            if (!sb.isBlank()) sb.append("\n")

                            sb.append(textSsidTitle5g.text.toString()).append("\n")
                                .append(ssid5g).append("\n")
                                .append(textPasswdTitle5g.text.toString()).append("\n")
                                .append(passwd5g)
                        }
                        Utils.copyTextClipboard(sb.toString())
                        TToast.showToastSuccess(R.string.quick_wifi_success_info_copy_tip)
                    }
                    btnComplete -> {
                        requestLocationPermission {
                            // The button text acts as state. The "go to open Wi-Fi" text switches
                            // to "connected" and opens wireless settings; any other text runs the
                            // SSID check.
                            if (btnComplete.text.toString() == getString(R.string.add_device_repeater_wifi_goto_open_wifi)) {
                                WifiUtil.getInstance().unregisterNetWork()
                                btnComplete.text = getString(R.string.add_device_repeater_wifi_connected)
                                NetworkUtil.openWirelessSettings()
                            } else {
                                val connectedSsid = WifiUtil.getInstance().wifiSSID
                                XLog.i(TAG, "NetworkUtil.getWiFiSsid(): $connectedSsid")
                                // Proceeds when the phone's SSID is empty, the default extender
                                // Wi-Fi, the 2.4G SSID, or the 5G SSID while that row is shown;
                                // any other network gets the reconnect prompt.
                                if (StringUtils.isTrimEmpty(connectedSsid)
                                    || connectedSsid == BusinessUtil.getExtenderWifi()
                                    || connectedSsid == text24gSsid.text.toString()
                                    || (layout5g.visibility == View.VISIBLE && connectedSsid == text5gSsid.text.toString()
                                            )
                                ) {
                                    // The candidate list always holds the 5G SSID, even when its
                                    // row is hidden.
                                    autoConnectExtenderA23Wifi(
                                        mSn, mutableListOf(
                                            text24gSsid.text.toString(),
                                            text5gSsid.text.toString(),
                                            BusinessUtil.getExtenderWifi()
                                        )
                                    )
                                } else {
                                    //提示用户需要连接到中继Wifi
                                    showDiffWifiDialog()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun autoConnectExtenderA23Wifi(sn: String, wifiSsidList: List<String>) {
        (activity as RepeatConfigActivity).showMsgDialog(getString(R.string.add_device_repeater_tips_connecting), 30 * 1000)
        NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(true)
        mViewModel.doSearchLocal(sn, wifiSsidList)
    }
    /**
     * Confirm opens the system wireless settings; cancel does nothing.
     */
    private fun showOpenWifiDialog() {

        var dialog = DialogUtil.buildNormalDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.add_device_repeater_wifi_not_open),
            getString(R.string.common_cancel),
            getString(R.string.add_device_repeater_wifi_goto_open), false, false, {
                NetworkUtil.openWirelessSettings()
            }, {})
        dialog.show()
    }

    /**
     * Shown when the phone is on an unrelated network; OK sends the user to wireless settings to
     * switch.
     */
    private fun showDiffWifiDialog() {

        var dialog = DialogUtil.buildNormalDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.add_device_repeater_wifi_reconnect_info),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            false, false,
            {
                NetworkUtil.openWirelessSettings()
            }, {})
        dialog.show()
    }


    /**
     * The failed network name is formatted into the message string.
     */
    private fun showAddWifiFailedDialog(wifiName: String) {
        DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.add_device_repeater_wifi_connect_failed, wifiName),
            getString(R.string.common_knowned), false,
            {

            }).show()
    }

    /**
     * The single button's callback is empty, so pressing it only closes the dialog and the user
     * can tap complete again.
     */
    private fun showConnectExtenderFailedDialog() {
        DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.add_device_repeater_connect_failed),
            getString(R.string.add_device_admin_btn_retry), false,
            {

            }).show()
    }

}
