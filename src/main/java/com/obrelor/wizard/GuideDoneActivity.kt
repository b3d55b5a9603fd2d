/*
 * Shows the result screen after quick Wi-Fi setup: the network names, password and admin value
 * from the launching intent, plus a tip chosen from ISP type and work mode. The copy button puts
 * these details on the clipboard. The done button checks location permission and that the phone is
 * on the new network, then asks GuideDoneViewModel to search the local network for the router. A
 * found router leads to an MQTT connection through the view model, and success finishes this
 * screen and opens the router main page; failure at either step shows a failure dialog. The MQTT
 * client under Utils.getClientId() is closed before reconnecting and again on back.
 */
package com.obrelor.wizard

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.obrelor.base.base.BaseVMActivity
import androidx.core.view.isVisible
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.WifiUtil
import com.obrelor.base.widget.TToast
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.wizard.databinding.ActivityGuideDoneBinding

class GuideDoneActivity : BaseVMActivity<ActivityGuideDoneBinding, GuideDoneViewModel>() {

    /**
     * Setup-type flags read from the intent. If any is true, the separate 5G name line is hidden,
     * which changes both the copied text and the SSID check on done.
     */
    private var isDouble = false
    private var isTriple = false
    private var isSingleFreq = false

    private var mSsid = ""
    private var mSsid5G = ""
    private var mPasswd = ""
    private var mAdmin = ""
    /**
     * These defaults apply when the intent lacks the keys. ISP type "normal" with work mode -1
     * leads to the after-setup tip rather than the restart tip.
     */
    private var mISPType = "normal"
    private var mWorkMode = -1
    /**
     * Passed as the serial number to the local router search in autoConnectDeviceWifi.
     */
    private var mSn = "none"

    /**
     * Both location permissions are requested together, because reading the connected Wi-Fi SSID
     * on Android needs location access.
     */
    val mPermissions: ArrayList<String> =
        arrayListOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")

    /**
     * Runs command at once when both permissions are already held. Otherwise it first shows an
     * explanation dialog, and only that dialog's action starts the real request.
     */
    private fun requestLocationPermission(command: (() -> Unit)?) {
        if (XXPermissions.isGranted(this@GuideDoneActivity, mPermissions)) {
            command?.invoke()
        } else {
            DialogUtil.showPermissionDialog(
                com.obrelor.resource.R.mipmap.ic_permission_location,
                getString(com.obrelor.resource.R.string.permission_location_title),
                getString(com.obrelor.resource.R.string.permission_location_content),
                getString(com.obrelor.resource.R.string.tw_app_version_later),
                getString(com.obrelor.resource.R.string.common_open),
                false,
                {
                    XXPermissions.with(this@GuideDoneActivity)
                        .permission(mPermissions)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                // Runs command whenever the library reports a grant, including a
                                // partial one where allGranted is false.
                                command?.invoke()
                            }

                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                super.onDenied(permissions, doNotAskAgain)
                                // Only a permanent denial opens the system permission page. A
                                // plain denial leaves command unrun, so the user must press again.
                                if (doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(this@GuideDoneActivity, mPermissions)
                                }
                            }
                        })
                }
            ).show()
        }
    }


    override fun onResume() {
        super.onResume()
        // Paired with the end call in onPause, so each visible period is recorded under this class
        // name.
        StatisticUtil.statisticMqttEventStart("page_statistics", "quick_set_success", this::class.java.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "quick_set_success", this::class.java.name)
    }

    override fun viewModelClass(): Class<GuideDoneViewModel> = GuideDoneViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(com.obrelor.resource.R.string.quick_wifi_success_title)

        // Missing keys keep the field defaults, and a null extras bundle reads nothing at all.
        intent.extras?.run {
            mSsid = getString("ssid", "")
            mSsid5G = getString("ssid5g", "")
            mPasswd = getString("passwd", "")
            mAdmin = getString("admin", "")
            mISPType = getString("isp_type", "normal")
            mWorkMode = getInt("work_mode", -1)
            isDouble = getBoolean("is_double")
            isTriple = getBoolean("is_triple")
            isSingleFreq = getBoolean("single_frequency")
        }

        var tips = com.obrelor.resource.R.string.quick_wifi_success_after
        // For example, ISP "russia" with work mode 0 gets the after-setup tip. ISP "normal" with
        // mode 2, or any other ISP type, gets the restart tip.
        if ((mISPType == "normal" || mISPType == "russia")
            && (mWorkMode != 1) && (mWorkMode != 2) && (mWorkMode != 3)
        ) {
            tips = com.obrelor.resource.R.string.quick_wifi_success_after
        } else {
            tips = com.obrelor.resource.R.string.tw_quick_wifi_restart_tips
        }

        mBinding.textRebootTip.text = getStringWithArabicNumbers(this@GuideDoneActivity, tips, 90)

        mBinding.run {
            // An empty password is replaced by a warning text. That replaced text is also what the
            // copy button puts on the clipboard.
            mPasswd = mPasswd.ifEmpty { getString(com.obrelor.resource.R.string.add_repeater_wifi_empty_warning_title) }

            // The separate 5G name is hidden for dual, triple or single frequency setups
            textSsid5g.visibility = if (isDouble || isTriple || isSingleFreq) View.GONE else View.VISIBLE
            textSsidTitle.text = getString(com.obrelor.resource.R.string.quick_wifi_name) + ":"
            textSsid.text = mSsid
            // The 5G name is derived from the main name, so "Home" becomes "Home_5G". Work mode 0
            // shows the 5G name it was given.
            textSsid5g.text = if (mWorkMode == 0) mSsid5G else mSsid + "_5G"

            textPwdTitle.text =
                getString(com.obrelor.resource.R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + ":"
            textPwd.text = mPasswd

            textAdminTitle.text = getString(com.obrelor.resource.R.string.quick_wifi_manage) + ":"
            textAdmin.text = mAdmin

            // The suggestion label follows the 5G line, so it shows only when the 5G name does.
            suggestTitleLabel.visible(textSsid5g.isVisible)

        }

        setPageViewAction()

        setDataObserve()

    }

    private fun setDataObserve() {

        mViewModel.run {
            mSearchDeviceSuccess.observe(this@GuideDoneActivity) {
                // Socket recreation is switched off before branching, so it stays off whether or
                // not a router was found.
                NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(false)
                if (it != null) {
                    // Any client with the same id is closed first, because connectMqttClient
                    // reuses Utils.getClientId() for the new connection.
                    MqttController.get().close(Utils.getClientId())
                    lifecycleScope.timeFlow(1000) {
                        connectMqttClient(it)
                    }
                } else {
                    // hideDialog dismisses the connecting message from autoConnectDeviceWifi
                    // before the failure dialog appears.
                    hideDialog()
                    showConnectExtenderFailedDialog()
                }
            }

            mMqttCnt.observe(this@GuideDoneActivity) {
                hideDialog()
                // Only true counts as connected; false or null shows the failure dialog.
                if (it == true) {
                    finish()
                    ARouter.getInstance().build("/new/router/main").navigation()
                } else {
                    showConnectExtenderFailedDialog()
                }
            }
        }
    }

    private fun connectMqttClient(routerData: RouterData) {
        // Stores the found router's sn, device type and mesh id in Utils before connecting, so
        // they are set before doConnectMqtt starts.
        Utils.setRequestLink(0)
        Utils.setManageSn(routerData.getSn())
        Utils.setMageDevType(routerData.getMqttDevType())
        Utils.setMeshId(routerData.mesh)

        val mClientId = Utils.getClientId()
        val mqttConfig = MqttConfig().apply {
            mContext = this@GuideDoneActivity
            clientId = mClientId
            // The MQTT address is the local IP of the router that the search returned.
            ipAddr = routerData.addr.ip
        }
        mViewModel.doConnectMqtt(mqttConfig)
    }

    private fun setPageViewAction() {
        mBinding.run {
            arrayOf<View>(pageTitle.btnBack, btnCopy, btnDone).setOnClick {
                when (it.id) {
                    // The title back button goes through the overridden onBackPressed, so it also
                    // closes the MQTT client.
                    com.obrelor.base.R.id.btn_back -> {
                        onBackPressed()
                    }

                    R.id.btn_copy -> {
                        val ssid1 = mBinding.textSsidTitle.text.toString()
                        val ssid2 = mBinding.textSsid.text.toString()
                        val ssid3 = mBinding.textSsid5g.text.toString()
                        val pwdTitle = mBinding.textPwdTitle.text.toString()
                        val adminTitle = mBinding.textAdminTitle.text.toString()
                        // Each title is followed by its value, one per line, and the 5G name gets
                        // no title of its own. With the 5G line visible, this gives "Name:",
                        // "Home", "Home_5G", "Password:", the password, "Admin:" and the admin
                        // value.
                        val content = if (mBinding.textSsid5g.visibility == View.VISIBLE) "$ssid1\n" +
                                "$ssid2\n" +
                                "$ssid3\n" +
                                "$pwdTitle\n" +
                                "$mPasswd\n" +
                                "$adminTitle\n" +
                                "$mAdmin" else "$ssid1\n" +
                                "$ssid2\n" +
                                "$pwdTitle\n" +
                                "$mPasswd\n" +
                                "$adminTitle\n" +
                                "$mAdmin"

                        Utils.copyTextClipboard(content)
                        TToast.showToastSuccess(com.obrelor.resource.R.string.quick_wifi_success_info_copy_tip)
                    }

                    R.id.btn_done -> {
                        requestLocationPermission {
                            // The button label acts as state. While it shows the "go open Wi-Fi"
                            // text, a press only switches the label to "connected" and opens the
                            // wireless settings. The next press runs the checks below.
                            if (btnDone.text.toString() == getString(com.obrelor.resource.R.string.add_device_repeater_wifi_goto_open_wifi)) {
                                btnDone.text = getString(com.obrelor.resource.R.string.add_device_repeater_wifi_connected)
                                NetworkUtil.openWirelessSettings()
                                return@requestLocationPermission
                            }

                            val currentConectedSsid = WifiUtil.getInstance().wifiSSID
                            // A blank SSID skips the check and goes straight to the search. For
                            // example, with main name "Home" and 5G name "Home_5G" both visible,
                            // being on "Home_5G" passes, while "Office" shows the mismatch dialog.
                            // With the 5G line hidden, anything other than "Home" fails.
                            if (!StringUtils.isTrimEmpty(currentConectedSsid) && currentConectedSsid != mBinding.textSsid.text.toString()) {
                                if (!mBinding.textSsid5g.isVisible) {
                                    showDiffWifiDialog()
                                    return@requestLocationPermission
                                }

                                if (mBinding.textSsid5g.isVisible && currentConectedSsid != mBinding.textSsid5g.text.toString()) {
                                    showDiffWifiDialog()
                                    return@requestLocationPermission
                                }
                            }

                            // The search always uses the main name, even when the phone is on the
                            // 5G network.
                            autoConnectDeviceWifi(mSn, mBinding.textSsid.text.toString())
                        }
                    }
                }
            }
        }
    }

    private fun autoConnectDeviceWifi(sn: String, wifiSsid: String) {
        // The observers in setDataObserve call hideDialog to close this message once the search or
        // the MQTT step ends.
        showMsgDialog(getString(com.obrelor.resource.R.string.add_device_router_tips_connecting), 30 * 1000L)

        // The result of doSearchLocal arrives through mSearchDeviceSuccess, which is observed in
        // setDataObserve.
        NetWorkUtils.getInstence().setGetAllLocalRouter(false)
        mViewModel.doSearchLocal(sn, wifiSsid)
    }


    private fun showDiffWifiDialog() {
        // Neither back nor outside taps dismiss this dialog. One button opens the wireless
        // settings so the user can join the new network, and the other does nothing.
        DialogUtil.buildNormalDialog(
            getString(com.obrelor.resource.R.string.em_home_dev_move_pop_title),
            getString(com.obrelor.resource.R.string.add_device_repeater_wifi_reconnect_info),
            getString(com.obrelor.resource.R.string.common_cancel),
            getString(com.obrelor.resource.R.string.common_ok),
            false,
            false,
            { NetworkUtil.openWirelessSettings() },
            { }
        ).show()
    }

    private fun showConnectExtenderFailedDialog() {
        // The dialog cannot be cancelled, so the user must press its single button to close it.
        DialogUtil.buildSingleDialog(
            title = getString(com.obrelor.resource.R.string.em_home_dev_move_pop_title),
            content = getString(com.obrelor.resource.R.string.add_device_connect_failed),
            confirmStr = getString(com.obrelor.resource.R.string.add_device_admin_btn_retry),
            cancelAble = false
        ) { }.show()
    }

    /**
     * Replaces the default back behaviour. It closes the MQTT client and routes to the home main
     * page, and does not call super.
     */
    override fun onBackPressed() {
        val clientId = Utils.getClientId()
        MqttController.get().close(clientId)
        ARouter.getInstance().build("/home/module/main").navigation()
    }
}
