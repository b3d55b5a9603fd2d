/*
 * Runs the automatic connection to an extender: after a short delay it either switches the phone
 * to the extender's Wi-Fi and then searches, or searches the local network directly. The search
 * result is then used to open an MQTT session. ExtenderLightConfirmViewModel does the searching
 * and connecting and reports back through mSearchDeviceSuccess and then mMqttCnt. On success it
 * navigates on; on any failure it shows a dialog that leads to ManualConnectWifiActivity. A
 * watchdog started in onResume shows a failure dialog if no search round has started for 30
 * seconds.
 */
package com.obrelor.home.search

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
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

class AutoConnectWifiActivity : BaseVMActivity<ActivityAutoConnectWifiBinding, ExtenderLightConfirmViewModel>() {

    /**
     * Built on first use and kept, so repeated watchdog timeouts reuse one dialog instead of
     * stacking new ones.
     */
    private var addWifiFailedDialog: CustomDialog? = null
    /**
     * Time of the last Wi-Fi switch callback that was acted on; later callbacks within 1000 ms of
     * it are ignored.
     */
    private var lastCallTime: Long = 0L
    private var timerJob: Job? = null
    private var needAutoConnectWifi = true
    /**
     * Set once a search result arrives, whether it is a device or null; after that the watchdog
     * stops counting.
     */
    private var searchFinished = false

    override fun initLiveEventBus() {
        // Another screen can close this one by posting to this event.
        LiveEventBus.get("extend_finish_success", String::class.java).observe(this) { finish() }
    }

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.run {
            // Defaults to true, so the Wi-Fi switch runs unless the caller passes false.
            needAutoConnectWifi = this.getBoolean("need_auto_connect_wifi",true)
        }
        mBinding.viewLottie.playAnimation()
        timeFlow(lifecycleScope, 1500){
            if(needAutoConnectWifi){
                autoConnectExtenderA23Wifi()
            }else{
                doSearchLocalAndConnect()
            }
        }
        setDataObserve()
    }

    override fun onResume() {
        super.onResume()
        XLog.i("AutoConnectWifiActivity call onResume")
        mViewModel.lastDoSearchLocalTime = System.currentTimeMillis()
        timerJob?.cancel()
        // The view model refreshes lastDoSearchLocalTime on every search round, so this check only
        // fires while no round has started for 30 s. For example, if the Wi-Fi switch hangs, the
        // check fires on the first 2 s tick after 30000 ms.
        timerJob = timeFlowInterval(lifecycleScope, 2000){
            if(!searchFinished && System.currentTimeMillis() - mViewModel.lastDoSearchLocalTime > 30000){
                timerJob?.cancel()
                showAddWifiFailedDialog()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping the watchdog here keeps the timeout dialog from appearing while the screen is
        // in the background. onResume restarts the watchdog with a fresh start time.
        timerJob?.cancel()
    }


    private fun setDataObserve(){
        mViewModel.mSearchDeviceSuccess.observe(this){
            // Turns off the socket re-creation that doSearchLocalAndConnect turned on.
            NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(false)
            searchFinished = true
            if(it != null){
                // A non-null value is the matching extender, so its address is used for MQTT. Null
                // means the view model ran out of search rounds.
                connectMqttClient(it)
            }else{
                showConnectExtenderFailedDialog()
            }
        }

        mViewModel.mMqttCnt.observe(this){
            if(it){
                val bundle = Bundle()
                bundle.putBoolean("show_search",true)
                bundle.putBoolean("is_expander",true)
                val postcard = ARouter.getInstance().build("/wizard/module/expander/signal")
                // Success passes show_search and is_expander in the signal_spread bundle to the
                // next route. Then this screen closes.
                postcard.withBundle("signal_spread",bundle).navigation()
                finish()
                return@observe
            }
            //失败
            showConnectExtenderFailedDialog()
        }

    }

    private fun connectMqttClient(it: RouterData) {
        // The device's sn, type and mesh are stored in Utils before the client id is read and the
        // config is built.
        Utils.setRequestLink(0)
        Utils.setManageSn(it.sn)
        Utils.setMageDevType(it.mqttDevType)
        Utils.setMeshId(it.mesh)
        val clientId = Utils.getClientId()
        val configParams = MqttConfig().apply {
            this.mContext = this@AutoConnectWifiActivity
            this.clientId = clientId
            this.ipAddr = it.addr.ip
        }
        //连接mqtt
        mViewModel.doConnectMqtt(configParams)
    }

    /**以下代码适用于A23版本*/

    private fun autoConnectExtenderA23Wifi(){
        // The callback can fire more than once. The 1000 ms gate handles only the first of a quick
        // burst, and the isFinishing check drops callbacks after the screen is closing.
        WifiUtil.getInstance().connectToWifi({
            if(System.currentTimeMillis() - lastCallTime > 1000){
                lastCallTime = System.currentTimeMillis()
                if(isFinishing) return@connectToWifi
                if(it){
                    //切换成功开始搜索设备并连接
                    doSearchLocalAndConnect()
                }else{
                    //切换失败
                    toNextActivity(ManualConnectWifiActivity::class.java)
                    finish()
                }
            }
        },BusinessUtil.getExtenderWifi(),"")
    }

    private fun doSearchLocalAndConnect(){
        // Socket re-creation stays on from here until the search result arrives in setDataObserve.
        NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(true)
        // Passing true resets the view model's round counter, so every entry here gets the full
        // number of search rounds.
        mViewModel.doSearchLocal(true)
    }

    private fun showAddWifiFailedDialog(){
        if (addWifiFailedDialog == null){
            addWifiFailedDialog = DialogUtil.buildSingleDialog(
                getString(R.string.em_home_dev_move_pop_title),
                getString(R.string.add_device_repeater_wifi_connect_failed,BusinessUtil.getExtenderWifi()),
                getString(R.string.common_knowned),false){
                toNextActivity(ManualConnectWifiActivity::class.java)
                finish()
            }
        }
        // The dismiss handler sends the user to manual connection, so a timeout always ends this
        // screen.
        addWifiFailedDialog!!.show()
    }

    private fun showConnectExtenderFailedDialog() {
        // A new dialog is built each time, unlike the cached Wi-Fi failure dialog.
        val dialog = DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.add_device_repeater_connect_failed),
            getString(R.string.common_knowned), false
        ) {
            toNextActivity(ManualConnectWifiActivity::class.java)
            finish()
        }
        dialog.show()
    }

    /**
     * Left empty, so Back does nothing. The screen only closes through finish() in the success and
     * failure paths.
     */
    override fun onBackPressed() {
        //禁止返回
    }

    override fun viewModelClass(): Class<ExtenderLightConfirmViewModel> {
        return ExtenderLightConfirmViewModel::class.java
    }

}
