/*
 * Guides the user onto the extender's Wi-Fi and then hands off to the next setup step. On startup
 * it shows the expected extender SSID, wires up the buttons and subscribes to the view model. Each
 * resume refreshes the label for the current Wi-Fi. The two connect buttons both need location
 * permission and Wi-Fi switched on, then open AutoConnectExtenderWifiActivity and close this
 * screen. When the view model reports a found device, its serial is kept in mSn and an MQTT
 * connection to the device is started; a successful MQTT result opens the signal wizard with that
 * serial.
 */
package com.obrelor.home.search

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.WifiUtil
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityManualConnectWifiBinding
import com.obrelor.resource.R
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData

class ManualConnectWifiActivity : BaseVMActivity<ActivityManualConnectWifiBinding,AutoConnectExtenderWifiViewModel>() {
    /*权限*/
    val mPermissions=ArrayList<String>().apply {
        add(Permission.ACCESS_COARSE_LOCATION)
        add(Permission.ACCESS_FINE_LOCATION)
    }
    private var lastCallTime = 0L
    /**
     * Set by the device-search observer before the MQTT connect starts, and read when the MQTT
     * observer navigates; it stays "none" if no device was found first.
     */
    private var mSn = "none"
    override fun viewModelClass(): Class<AutoConnectExtenderWifiViewModel> =AutoConnectExtenderWifiViewModel::class.java

    override fun initLiveEventBus() {
        // Closes this screen once the extender guide reports success, even while it is stopped.
        LiveEventBus.get("extender_guide_finish_success", String::class.java).observe(this) {
            finish()
        }
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text=getString(R.string.add_device_connect_wifi_tips_title)
        // The same extender SSID is compared against the joined network when btnConnectedWifi is
        // pressed.
        mBinding.tvWifiName.text=BusinessUtil.getExtenderWifi().toString()
        setPageViewAction()
        setDataObserve()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume because the user may change networks in system settings
        // (btnGotoConnectWifi) and come back.
        showWiFiInfo(NetworkUtil.isWifiConnected())
    }

    /**
     * Switches between the no-Wi-Fi hint and the connected-network label. It is fed both from
     * onResume and from the view model's mWiFiCnnt stream.
     */
    private fun showWiFiInfo(isConnected:Boolean){
        if (isConnected) {
            mBinding.textNoWifi.gone()
            mBinding.tvConnectedWifiName.visible()
            mBinding.tvConnectedWifiName.text=getString(R.string.add_device_connected_wifi, WifiUtil.getInstance().wifiSSID)
        }else{
            mBinding.textNoWifi.visible()
            mBinding.tvConnectedWifiName.gone()
        }
    }

    private fun setDataObserve(){
        mViewModel.mWiFiCnnt.observe(this) {
            showWiFiInfo(it)
        }

        // A null value means the local search found no device. Socket recreation is switched off
        // on either result. The progress dialog is closed here only on failure; on success it
        // stays open until the MQTT result arrives.
        mViewModel.mSearchDeviceSuccess.observe(this) {
            NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(false)
            if (it != null) {//搜索到设备
                mSn = it.sn
                connectMqttClient(it)
            } else {
                hideDialog()
                showConnectExtenderFailedDialog()
            }
        }

        // The progress dialog is closed on both outcomes. On success, the wizard bundle is placed
        // under "signal_spread" and this screen finishes, so back does not return here.
        mViewModel.mMqttCnt.observe(this) {
            hideDialog()
            if (it) {
                ARouter.getInstance().build("/wizard/module/expander/signal").apply {
                    val bundle = Bundle().apply {
                        putBoolean("show_search", true)
                        putBoolean("is_expander", true)
                        putString("sn", mSn)
                    }
                    withBundle("signal_spread", bundle)
                }.navigation()
                finish()
            } else {
                showConnectExtenderFailedDialog()
            }
        }
    }

    /**
     * Records the found device's serial, type and mesh in Utils before the client id is read and
     * the config is built. The broker address is the device's own IP. The result comes back
     * through mMqttCnt.
     */
    private fun connectMqttClient(data: RouterData) {
        Utils.setRequestLink(0)
        Utils.setManageSn(data.sn)
        Utils.setMageDevType(data.mqttDevType)
        Utils.setMeshId(data.mesh)
        val clientId = Utils.getClientId()
        val mqttConfig = MqttConfig().apply {
            mContext = this@ManualConnectWifiActivity
            this.clientId = clientId
            ipAddr = data.addr.ip
        }
        mViewModel.doConnectMqtt(mqttConfig)
    }

    private fun setPageViewAction(){
        with(mBinding){
            // Only the clickable help phrase opens the reset diagram; the click position is
            // ignored.
            SpannableText(this@ManualConnectWifiActivity, color = R.color.red_ff6905).setClickParam(getString(R.string.add_device_repeater_wifi_connect_failed_reset_tip),getString(R.string.add_device_connect_wifi_help_click)).setTextView(tvResetInfo).setClickListener(object :SpannableText.ITextListener{
                override fun onClickText(position: Int) {
                    showDiagram()
                }
            })
            // One shared handler dispatches on which of the four views was clicked.
            setOnClick(*arrayOf<View>(pageTitle.btnBack, btnConnect, btnConnectedWifi, btnGotoConnectWifi)) {
                when (it) {
                    pageTitle.btnBack -> {
                        onBackPressed()
                    }

                    btnConnect -> {
                        // Asks the next screen to join the extender network itself
                        // (need_auto_connect_wifi = true). This only happens once permission is
                        // granted and Wi-Fi is on.
                        requestLocationPermission{
                            if (!WifiUtil.getWifiEnabled()) {
                                showOpenWifiDialog()
                            }else{
                                val bundle = Bundle().apply {
                                    putBoolean("need_auto_connect_wifi", true)
                                }
                                toNextActivity(AutoConnectExtenderWifiActivity::class.java,bundle)
                                finish()
                            }
                        }
                    }

                    btnConnectedWifi -> {
                        requestLocationPermission {
                            if (!WifiUtil.getWifiEnabled()) {
                                showOpenWifiDialog()
                            } else {
                                // The SSID is read only after permission is granted and Wi-Fi is
                                // confirmed on.
                                val wifiName = WifiUtil.getInstance().wifiSSID
                                // Warns only when a non-blank SSID does not end with the extender
                                // SSID. For example, with an expected "Ext", "Home" triggers the
                                // toast, while "MyExt" or a blank SSID go on. In those cases the
                                // next screen is told not to auto-connect.
                                if (!StringUtils.isTrimEmpty(wifiName) && !wifiName.endsWith(
                                        BusinessUtil.getExtenderWifi()
                                    )
                                ) {
                                    TToast.showToastWarning(R.string.add_device_repeater_wifi_reconnect_info)
                                } else {
                                    val bundle = Bundle().apply {
                                        putBoolean("need_auto_connect_wifi", false)
                                    }
                                    toNextActivity(AutoConnectExtenderWifiActivity::class.java, bundle)
                                    finish()
                                }
                            }
                        }
                    }

                    btnGotoConnectWifi -> {
                        // No permission or Wi-Fi check is made here; the result is picked up by
                        // the onResume refresh.
                        NetworkUtil.openWirelessSettings()
                    }
                }
            }
        }
    }

    /**
     * When every permission is already granted, the command runs at once. Otherwise an explanation
     * dialog is shown. The runtime request is started from its cancelClick callback, and
     * confirmClick does nothing. The command is nullable, so a null request simply ends after the
     * grant.
     */
    private fun requestLocationPermission(command:(()->Unit)?){
        if (XXPermissions.isGranted(this@ManualConnectWifiActivity,mPermissions)){
            command?.invoke()
        }else{
            DialogUtil.showPermissionDialog(R.mipmap.ic_permission_location,
                getString(R.string.permission_location_title),getString(R.string.permission_location_content),
                getString(R.string.tw_app_version_later),
                getString(R.string.common_open),confirmClick = {}, cancelClick = {
                    XXPermissions.with(this@ManualConnectWifiActivity)
                        .permission(mPermissions)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                // A partial grant does not run the command, matching the
                                // all-granted check above.
                                if (allGranted) {
                                    command?.invoke()
                                }
                            }

                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                // After a permanent denial, the app's permission settings page is
                                // opened instead. The command is not run.
                                if (doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(this@ManualConnectWifiActivity, permissions)
                                }
                            }
                        })
                })
                .show()
        }
    }
    private fun autoConnectExtenderA23Wifi() {
        if (!WifiUtil.getWifiEnabled()) {
            showOpenWifiDialog()
            return
        }
        showMsgDialog(getString(R.string.add_device_repeater_tips_connecting), 60000L)
        WifiUtil.getInstance()
            .search(3, BusinessUtil.getExtenderWifi()) {
                if (isFinishing) {
                    return@search
                }
                if (it == null) {
                    hideDialog()
                    showAddWifiFailedDialog()
                    return@search
                }
                WifiUtil.getInstance().connectToWifi(
                    {
                        if ((System.currentTimeMillis() - lastCallTime) > 1000) {
                            lastCallTime = System.currentTimeMillis()
                        } else {
                            return@connectToWifi
                        }
                        if (isFinishing) return@connectToWifi
                        if (it) {
                            NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(true)
                            mViewModel.doSearchLocal(true)
                        } else {
                            hideDialog()
                            showAddWifiFailedDialog()
                        }
                    }, it, ""
                )

            }
    }

    /**
     * The first callback opens the system wireless settings, and the second does nothing. The
     * Wi-Fi state is read again on the next resume.
     */
    private fun showOpenWifiDialog() {
        DialogUtil.buildNormalDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.add_device_repeater_wifi_not_open),
            getString(R.string.common_cancel),
            getString(R.string.add_device_repeater_wifi_goto_open),
            false,
            false,
            {
                NetworkUtil.openWirelessSettings()
            },
            {

            }
        ).show()
    }

    private fun showAddWifiFailedDialog() {
        DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(
                R.string.add_device_repeater_wifi_connect_failed,
                BusinessUtil.getExtenderWifi()
            ),
            getString(R.string.common_knowned),
            cancelAble = false
        ) {

        }.show()
    }

    /**
     * Shown both when the device search returns null and when the MQTT connection fails. Its
     * acknowledge callback is empty, so the user stays on this screen and can try again.
     */
    private fun showConnectExtenderFailedDialog() {
        DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.add_device_repeater_connect_failed),
            getString(R.string.common_knowned),
            cancelAble = false
        ) {

        }.show()
    }

    /**
     * A cancelable sheet aligned to the bottom, over a mask with alpha 66 of 255. Its button only
     * dismisses it.
     */
    private fun showDiagram() {
        CustomDialog.build()
            .setCancelable(true)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(com.obrelor.home.R.layout.dialog_reset_help_layout) {
                override fun onBind(dialog: CustomDialog?, mViewHolder: View) {
                    mViewHolder.findViewById<AppCompatTextView>(com.obrelor.home.R.id.text_reset_tip)
                        .setText(getString(R.string.reset_device_repeater_detail))
                    mViewHolder.findViewById<AppCompatButton>(com.obrelor.home.R.id.btn_know)
                        .setOnClickListener {
                            dialog?.dismiss()
                        }
                }
            }).show()
    }
}
