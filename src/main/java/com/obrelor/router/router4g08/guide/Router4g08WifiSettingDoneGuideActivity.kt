/*
 * Shows the Wi-Fi name, password and admin values handed over after quick setup, lets the user
 * copy them, and then reconnects the phone to the router. initValues reads the intent extras,
 * fills the labels and decides whether the 5G name row appears. The operate button needs location
 * permission, and its own text serves as state: the first tap opens Wi-Fi settings, and later taps
 * check the current SSID and ask the view model to search for the router locally. A found router
 * leads to an MQTT connection; success opens the device main page, and any failure shows a retry
 * dialog.
 */
package com.obrelor.router.router4g08.guide

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.WifiUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity4g08WifiSettingDoneGuideBinding
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData

class Router4g08WifiSettingDoneGuideActivity :
    BaseVMActivity<Activity4g08WifiSettingDoneGuideBinding, Router4g08WifiSettingDoneGuideViewModel>() {
    private var  mSsid: String = ""
    private var  mPasswd: String = ""
    private var  mAdmin: String = ""
    /**
     * Replaced by the "wifi_restart_time" extra when present and shown in the reboot tip text.
     */
    private var  wifiRestartTime: Int = 90
    /**
     * Stays "none" when no router basic info is stored, and is passed as the serial to the local
     * search.
     */
    private var  mSn: String = "none"


    /**
     * Both location permissions are checked and requested together before the operate action runs.
     */
    val mPermissions = arrayListOf(
        Permission.ACCESS_COARSE_LOCATION,
        Permission.ACCESS_FINE_LOCATION,
    )

    /**
     * Runs command at once if already granted, otherwise only after the user confirms the dialog
     * and the request succeeds; choosing later or denying means command never runs.
     */
    private fun requestLocationPermission(command: (() -> Unit)?){
        if (XXPermissions.isGranted(this, mPermissions)) {
            command?.invoke()
        } else {
            DialogUtil.showPermissionDialog(
                R.mipmap.ic_permission_location,
                getString(R.string.permission_location_title),
                getString(R.string.permission_location_content),
                getString(R.string.tw_app_version_later), getString(R.string.common_open),
                confirmClick = {
                    XXPermissions.with(this)
                        // 申请权限
                        .permission(mPermissions)
                        .request(object : OnPermissionCallback {

                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                command?.invoke()
                            }

                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                super.onDenied(permissions, doNotAskAgain)
                                // A permanent denial sends the user to the app's permission
                                // settings, since the system will not prompt again.
                                if (doNotAskAgain) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(this@Router4g08WifiSettingDoneGuideActivity, mPermissions)

                                }
                            }

                        })
                }).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the end event in onPause, so each visible period of the page is recorded.
        StatisticUtil.statisticMqttEventStart("page_statistics", "quick_set_success",this.javaClass.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "quick_set_success",this.javaClass.name)
    }
    override fun viewModelClass() = Router4g08WifiSettingDoneGuideViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.quick_wifi_success_title)
        intent?.extras?.let {
            isDouble = it.getBoolean("is_double", false)
            isTriple = it.getBoolean("is_triple", false)
            mSsid = it.getString("ssid", "")
            mPasswd = it.getString("passwd", "")
            mAdmin = it.getString("admin", "")
            wifiRestartTime = it.getInt("wifi_restart_time", 90)
            // With no default given, a missing extra reads as false.
            isSingleFreq = it.getBoolean("single_frequency")
        }
        val info = Utils.getRouterBasic()
        mSn = info?.sn ?: "none"
        // An empty password is replaced by a warning string, so both the label and the copied text
        // show that warning.
        if (mPasswd.isEmpty()) mPasswd  = getString(R.string.add_repeater_wifi_empty_warning_title)
        mBinding.apply {
            textRebootTip.text = getStringWithArabicNumbers(R.string.quick_wifi_success_after,wifiRestartTime)
            textSsidTitle.text = getString(R.string.quick_wifi_name) + ":"
            textSsid.text = mSsid
            // The 5G name is derived by suffix, e.g. "Home" becomes "Home_5G".
            textSsid5g.text = "${mSsid}_5G"
            textPwdTitle.text = getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + ":"
            textPwd.text = mPasswd
            textAdminTitle.text = getString(R.string.quick_wifi_manage) + ":"
            textAdmin.text = mAdmin
            // The 5G row shows only when the router is neither dual-band nor single-5G; the
            // suggestion label follows that visibility.
            textSsid5g.visibility = if (!isDouble && !isSingleFreq) View.VISIBLE else View.GONE
            suggestTitleLabel.visible(textSsid5g.isVisible())
        }
        setDataObserve()
        setPageViewAction()
    }



    private fun setDataObserve(){
        mViewModel.mSearchDeviceSuccess.observe(this) {
            //设置网络观察者不重建socket
            NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(false)
            // A null result means the router was not found on the local network.
            it?.let { data ->
                connectMqttClient(data)
            } ?: let {
                //未搜索到路由器
                hideDialog()
                showConnectExtenderFailedDialog()
            }
        }

        mViewModel.mMqttCnt.observe(this) {
            // Dismisses the connecting dialog opened by autoConnectRouterWifi, whatever the
            // outcome.
            hideDialog()
            if (it) {
                // Finishing first keeps this guide page out of the back stack behind the device
                // page.
                finish()
                ARouter.getInstance().build("/new/router4g08/device/main").navigation()
            } else {
                showConnectExtenderFailedDialog()
            }
        }
    }

    private fun connectMqttClient(data : RouterData){
        // The serial, device type and mesh id are saved before the client id is read and the
        // connection starts; mqttDevType!! throws if the result has no device type.
        Utils.setRequestLink(0)
        //保存路由器SN
        Utils.setManageSn(data.sn)
        //保存路由器设备类型
        Utils.setMageDevType(data.mqttDevType!!)
        //保存meshId
        Utils.setMeshId(data.mesh)
        //获取clientId
        val clientId = Utils.getClientId()
        val config = MqttConfig()
        config.mContext = this
        config.clientId = clientId
        config.ipAddr = data.addr.ip
        mViewModel.doConnectMqtt(config)
    }

    private fun setPageViewAction(){
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.btnCopy,
            mBinding.btnOperate
        ) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back ->{
                    onBackPressed()
                }

                com.obrelor.router.R.id.btn_copy ->{
                    val ssid5gLine = if (isDouble) "${mSsid}_5G\n" else ""
                    // Matches the row visibility rule, e.g. for a router that is neither dual-band
                    // nor single-5G the text has the name title, "Home", "Home_5G", the password
                    // title, password, admin title and admin, one per line.
                    val text = mBinding.textSsidTitle.text.toString() + "\n" +
                                    mSsid + (if (isDouble || isSingleFreq) "" else "\n${mBinding.textSsid5g.text}") + "\n" +
                                    mBinding.textPwdTitle.text + "\n" +
                                    mPasswd + "\n" +
                                    mBinding.textAdminTitle.text + "\n" + mAdmin
                    Utils.copyTextClipboard(text)
                    TToast.showToastSuccess(
                        R.string.quick_wifi_success_info_copy_tip
                    )
                }

                com.obrelor.router.R.id.btn_operate ->{
                    requestLocationPermission {
                        // The first tap, while the button still asks to open Wi-Fi, relabels it
                        // and opens settings; every later tap goes to the SSID check.
                        if (mBinding.btnOperate.text.toString() == getString(R.string.add_device_repeater_wifi_goto_open_wifi)) {
                            mBinding.btnOperate.text =
                                getString(R.string.add_device_repeater_wifi_connected)
                            NetworkUtil.openWirelessSettings()
                        } else {
                            val currentSSID = WifiUtil.getInstance().wifiSSID
                            // A blank current SSID skips the check; a non-blank one must equal the
                            // main or 5G name, and the 5G label is filled even when hidden, so it
                            // is accepted too.
                            if (!StringUtils.isTrimEmpty(currentSSID)&&
                                currentSSID != mBinding.textSsid.text.toString() &&
                                currentSSID != mBinding.textSsid5g.text.toString()) {
                                showDiffWifiDialog()
                                return@requestLocationPermission
                            }

                            // Both names are passed so the search can match either network.
                            autoConnectRouterWifi(mSn, mutableListOf("${mBinding.textSsid.text}", "${mBinding.textSsid5g.text}"))
                        }
                    }
                }
            }
        }
    }

    private var isDouble: Boolean = false //是否双频
    private var isSingleFreq: Boolean = false //是否单5g
    private var isTriple: Boolean = false //是否三频
    /**
     * 自动扫描连接路由器
     */
    private fun autoConnectRouterWifi(sn: String, wifiSsidList: List<String>) {
        // The connecting dialog is given a 30000 ms limit while the search and MQTT connection
        // run.
        showMsgDialog(getString(R.string.add_device_router_tips_connecting), 30000L)
        //设置网络观察者重建socket
        NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(true)
        mViewModel.doSearchLocal(sn,wifiSsidList)
    }

    private fun showDiffWifiDialog(){
        DialogUtil.buildNormalDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.add_device_repeater_wifi_reconnect_info),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            false,
            false,
            {
                // Confirming opens Wi-Fi settings so the user can join the right network;
                // cancelling does nothing.
                NetworkUtil.openWirelessSettings()
            },
            {

            }).show()
    }

    private fun showConnectExtenderFailedDialog() {
        // The retry button only closes the dialog; the user must tap the operate button again to
        // retry.
        DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
                getString(R.string.add_device_connect_failed),
            getString(R.string.add_device_admin_btn_retry),
        false) {}.show()
    }

    override fun onBackPressed() {
        // Closes the MQTT client for the current client id before going to the home page and
        // finishing.
        val clientId = Utils.getClientId()
        MqttController.get().close(clientId)
        ARouter.getInstance().build("/home/module/main").navigation()
        super.onBackPressed()
    }
}
