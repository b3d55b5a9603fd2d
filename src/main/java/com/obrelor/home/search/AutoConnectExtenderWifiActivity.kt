/*
 * Guides the phone onto the extender's own Wi-Fi, finds the extender on the local network and
 * opens an MQTT session to it, then routes to the next setup screen. initValues either asks
 * WifiUtil to join the extender network or, when the phone is already on it, starts the view
 * model's local search at once. Search and MQTT outcomes come back through the two LiveData
 * observers set in setDataObserve. A timer started in onResume watches
 * mViewModel.lastDoSearchLocalTime and shows a failure dialog if no search result arrives. Every
 * failure path ends in ManualConnectWifiActivity.
 */
package com.obrelor.home.search

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.timeFlowInterval
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.WifiUtil
import com.obrelor.home.databinding.ActivityAutoConnectWifiBinding
import com.obrelor.resource.R
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData
import kotlinx.coroutines.Job

class AutoConnectExtenderWifiActivity : BaseVMActivity<ActivityAutoConnectWifiBinding, AutoConnectExtenderWifiViewModel>() {
    /**
     * Serial number of the found extender. It stays "none" until a search result arrives and is
     * passed on as "sn" to the next screen.
     */
    private var mSn = "none"
    private var needAutoConnectWifi = true
    private var addWifiFailedDialog: CustomDialog? = null
    private var timerJob: Job? = null
    /**
     * Time of the last accepted connectToWifi callback. Starting at 0 lets the first callback
     * through.
     */
    private var lastCallTime = 0L
    /**
     * Chooses the next route: true leads to the check-mode screen, false to the expander signal
     * screen.
     */
    private var isA18Guide = false
    /**
     * Set once a search result, device or null, arrives. It stops the 30-second watchdog in
     * onResume from showing its dialog.
     */
    private var searchFinished = false

    override fun initLiveEventBus() {
        // Closes this screen when a later step of the guide posts this event.
        LiveEventBus.get("extender_guide_finish_success", String::class.java).observe(this) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Back键逻辑置为空，不做任何操作
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.textSearchTip.text = getString(R.string.add_device_repeater_tips_connecting)
        intent.extras?.let {
            needAutoConnectWifi = it.getBoolean("need_auto_connect_wifi", true)
        }
        mBinding.viewLottie.playAnimation()
        val wifiSSID = WifiUtil.getInstance().wifiSSID
        // If the current SSID ends with the extender Wi-Fi name, the join step is skipped even
        // when the caller asked for it.
        if (!StringUtils.isTrimEmpty(wifiSSID)) {
            if (wifiSSID.endsWith(BusinessUtil.getExtenderWifi())) {
                needAutoConnectWifi = false
            }
        }
        if (needAutoConnectWifi) {
            // The join is not started directly but handed to timeFlow with a value of 1500.
            lifecycleScope.timeFlow(1500) {autoConnectExtenderA23Wifi()  }
        } else {
            doSearchLocalAndConnect()
        }
        setDataObserve()
    }

    override fun onResume() {
        super.onResume()
        XLog.i("AutoConnectWifiActivity call onResume")
        // Resetting the reference time here keeps paused time out of the count. doSearchLocal also
        // refreshes it on every pass, so the check below fires only after 30 s with no new search
        // pass, for example while the Wi-Fi join is still pending.
        mViewModel.lastDoSearchLocalTime = System.currentTimeMillis()
        timerJob?.cancel()
        // The check runs every 2000 ms, so the dialog appears between 30 and about 32 s after the
        // reference time. The job cancels itself, so the dialog is shown once per resume.
        timerJob = lifecycleScope.timeFlowInterval(2000) {
            val intervalCount = System.currentTimeMillis() - mViewModel.lastDoSearchLocalTime
            if (!searchFinished && intervalCount > 30 * 1000) {
                timerJob?.cancel()
                showAddWifiFailedDialog()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping the watchdog while paused keeps the dialog from appearing over another screen;
        // onResume starts a fresh one.
        timerJob?.cancel()
    }

    override fun viewModelClass(): Class<AutoConnectExtenderWifiViewModel> {
        return AutoConnectExtenderWifiViewModel::class.java
    }

    private fun setDataObserve() {
        mViewModel.mSearchDeviceSuccess.observe(this) {
            // Socket recreation was switched on in doSearchLocalAndConnect. The search is over, so
            // it is switched off for either outcome.
            NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(false)
            searchFinished = true
            if (it != null) {
                mSn = it.sn
                // Either the firmware check or an integrateVer of exactly "v1" selects the
                // check-mode route.
                isA18Guide = Utils.judgeProcessA18(it.firm) || it.integrateVer == "v1"
                connectMqttClient(it)
            } else {
                showConnectExtenderFailedDialog()
            }
        }

        mViewModel.mMqttCnt.observe(this) {
            if (it) {
                // 扩展器连接成功，取消mesh路由器搜索
                NetWorkUtils.getInstence().clearRouters()
                NetWorkUtils.getInstence().setGetAllLocalRouter(false)
                XLog.i("AutoConnectWifiActivity mSn: $mSn")
                // Both routes receive the same "signal_spread" bundle; only the path depends on
                // isA18Guide.
                ARouter.getInstance().build(if (isA18Guide) "/extender/module/check_mode" else "/wizard/module/expander/signal").apply {
                    this.withBundle("signal_spread", Bundle().apply {
                        this.putBoolean("show_search", true)
                        this.putBoolean("is_expander", true)
                        this.putString("sn", mSn)
                    })
                }.navigation()
                finish()
            } else {
                showConnectExtenderFailedDialog()
            }
        }
    }

    private fun connectMqttClient(it: RouterData) {
        // The device's sn, MQTT device type and mesh id are stored in Utils before the client id
        // is read and the config is built with the device IP. doConnectMqtt then retries up to
        // MAX_CONNECT_COUNT times.
        Utils.setRequestLink(0)
        val sn = it.sn
        Utils.setManageSn(sn)
        val mqttDevType = it.mqttDevType
        Utils.setMageDevType(mqttDevType)
        Utils.setMeshId(it.mesh)
        val clientId = Utils.getClientId()
        val mqttConfig = MqttConfig()
        mqttConfig.mContext = this
        mqttConfig.clientId = clientId
        mqttConfig.ipAddr = it.addr.ip
        mViewModel.doConnectMqtt(mqttConfig)
    }

    private fun autoConnectExtenderA23Wifi() {
        WifiUtil.getInstance().connectToWifi ({
            // A callback arriving within 1000 ms of the last accepted one is dropped, so a
            // repeated report acts once. For example, callbacks at t=5000 and t=5600 start only
            // one search.
            if ((System.currentTimeMillis() - lastCallTime) > 1000){
                lastCallTime = System.currentTimeMillis()
                // Skips all action if the screen began closing during the join.
                if (!isFinishing) {
                    if (it) {
                        doSearchLocalAndConnect()
                    } else {
                        toNextActivity(ManualConnectWifiActivity::class.java)
                        finish()
                    }
                }
            }
        }, BusinessUtil.getExtenderWifi(), "")
    }

    private fun doSearchLocalAndConnect() {
        // The observer is created on demand, so setNeedRecreateSocket below has an instance.
        if (NetWorkUtils.getInstence().networkObserver == null) {
            NetWorkUtils.getInstence().initNetWorkObserver()
        }
        NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(true)
        // firstCall = true resets the view model's pass counter, so each start gets the full
        // MAX_SEARCH_COUNT passes.
        mViewModel.doSearchLocal(true)
    }

    private fun showAddWifiFailedDialog() {
        // The Wi-Fi failure dialog is built once and reused on later calls. Its button sends the
        // user to manual connection.
        if (addWifiFailedDialog == null) {
            addWifiFailedDialog = DialogUtil.buildSingleDialog(
                getString(R.string.em_home_dev_move_pop_title),
                getString(R.string.add_device_repeater_wifi_connect_failed, BusinessUtil.getExtenderWifi()),
                getString(R.string.common_knowned),
                false
            ) {
                toNextActivity(ManualConnectWifiActivity::class.java)
                finish()
            }
        }
        addWifiFailedDialog?.show()
    }

    private fun showConnectExtenderFailedDialog() {
        // Unlike the Wi-Fi dialog, a new dialog is built on every call.
        val dialog = DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.add_device_repeater_connect_failed),
            getString(R.string.common_knowned),
            false
        ) {
            toNextActivity(ManualConnectWifiActivity::class.java)
            finish()
        }
        dialog.show()
    }
}
