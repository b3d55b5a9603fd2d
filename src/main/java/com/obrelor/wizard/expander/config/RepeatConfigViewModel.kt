/*
 * Runs a repeater setup screen over MQTT requests. As soon as it is created it fetches the WAN
 * line status and the Wi-Fi basics, and registers for Wi-Fi network-state broadcasts. WAN status
 * is polled once a second on the main-thread handler until the line reports up; the cleared flag
 * and the handler cleanup in onCleared stop that loop. Saving settings is a chain: setWorkMode
 * sends the repeat mode first and sends the Wi-Fi config only if that succeeds, and the outcome
 * arrives as one event on mWiFiSetting. Admin password changes report through mAdminSet and store
 * the new password locally under the router's sn.
 */
package com.obrelor.wizard.expander.config

import android.content.Context
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.AutoUpgrade
import com.obrelor.base.bean.router.mqtt.AdminPasswd
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.WanLine
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.old.router.broadcast.NetworkSwitchReceiver

class RepeatConfigViewModel: BaseViewModel() {

    /**
     * True only when the router reports lineup_status == 1; a failed request also posts false.
     */
    private val _wanLine = MutableLiveData<Boolean>()
    val mWanLine: LiveData<Boolean>
        get() = _wanLine

    private val _wifiConfig = MutableLiveData<WiFiConfig>()
    val wifiConfig: LiveData<WiFiConfig>
        get() = _wifiConfig

    /**
     * One-shot result of the work-mode then Wi-Fi save chain; true only when both requests
     * succeed.
     */
    private val _wifiSetting = SingleLiveEvent<Boolean>()
    val mWiFiSetting: LiveData<Boolean>
        get() = _wifiSetting

    private val _adminSet = SingleLiveEvent<Boolean>()
    val mAdminSet: LiveData<Boolean>
        get() = _adminSet

    /**
     * Bound to the main looper and used only for delayed WAN polls, so onCleared can drop them all
     * with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set in onCleared so that a WAN response arriving after clearing does not schedule another
     * poll.
     */
    private var cleared = false

    private val networkSwitchReceiver = NetworkSwitchReceiver()

    /**
     * The requests go out as soon as the view model is built, so results may be posted before any
     * observer attaches; the MutableLiveData fields keep the latest value for late observers.
     */
    init {
        getWanLine()
        getWiFiBasic()
        setNetChange()
    }

    /**
     * Example: responses with lineup_status 0, 0, 1 post false, false, true, with two retries one
     * second apart, and polling then stops.
     */
    private fun getWanLine(){
        MqttRequestManager.get().getWanLine(object:IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val wanLine: WanLine? = baseMsg.resp_data?.convert(WanLine::class.java)
                _wanLine.postValue(wanLine!!.lineup_status == 1)
                // Poll again until the WAN line is up
                if(wanLine.lineup_status != 1 && !cleared){
                    handler.postDelayed({
                        getWanLine()
                    }, 1000)
                }
            }

            // A failed request posts false and schedules no retry, so polling ends here.
            override fun onMessageFailed(errCode: Int) {
                _wanLine.postValue(false)
            }

        })
    }

    /**
     * The schedule window is fixed at 02:00 to 05:00 and isOpen is sent as 1 or 0; the result is
     * ignored and nothing is posted.
     */
    fun setAutoUpgradeConf(isOpen: Boolean) {
        val body = AutoUpgrade(
            if (isOpen) 1 else 0,
            "02:00",
            "05:00",
        )
        MqttRequestManager.get().setAutoUpgradeConf(body, object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {

            }

            override fun onMessageFailed(errCode: Int) {

            }
        })
    }

    /**
     * config is sent only after the router accepts the repeat mode; if the first step fails, false
     * is posted and the Wi-Fi request is never made.
     */
    fun setWorkMode(body: RepeatModeConfig, config: WiFiConfig){
        XLog.i("RepeatConfigViewModel setWorkMode: " + GsonUtils.toJson(body))
        MqttRequestManager.get().setRepeatMode(body, object:IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                XLog.i("RepeatConfigViewModel setWorkMode onMessageReceived")
                setWiFiBasic(config)
            }

            override fun onMessageFailed(errCode: Int) {
                XLog.i("RepeatConfigViewModel setWorkMode onMessageFailed")
                _wifiSetting.postValue(false)
            }

        })
    }

    /**
     * On failure nothing is posted, so wifiConfig keeps having no value.
     */
    private fun getWiFiBasic(){
        MqttRequestManager.get().getWiFiBasic(object:IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val config: WiFiConfig? = baseMsg.resp_data?.convert(WiFiConfig::class.java)
                _wifiConfig.postValue(config!!)
            }

            override fun onMessageFailed(errCode: Int) {

            }

        })
    }

    private fun setWiFiBasic(body: WiFiConfig){
        XLog.i("RepeatConfigViewModel setWiFiBasic: " + GsonUtils.toJson(body))
        MqttRequestManager.get().setWiFiBasic(body, object:IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                XLog.i("RepeatConfigViewModel setWiFiBasic onMessageReceived")
                _wifiSetting.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                XLog.i("RepeatConfigViewModel setWiFiBasic onMessageFailed")
                _wifiSetting.postValue(false)
            }
        })
    }

    /**
     * On success the new password is saved under the sn of the router info held in Utils before
     * true is posted.
     */
    fun setAdminPasswd(body: AdminPasswd){
        MqttRequestManager.get().setAdminPasswd(body, object:IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                XLog.i("RepeatAdminPasswordFragment mViewModel.setAdminPasswd onMessageReceived")
                val sn = Utils.getRouterBasic()!!.sn
                SPUtil.get().saveMqttDevManagePwd(sn, body.new_password)
                _adminSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                XLog.i("RepeatAdminPasswordFragment mViewModel.setAdminPasswd onMessageFailed")
                _adminSet.postValue(false)
            }
        })
    }

    /**
     * On API 34 and above the receiver is registered with RECEIVER_NOT_EXPORTED; older releases
     * use the two-argument call. Both registrations are undone in onCleared.
     */
    private fun setNetChange(){
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        if (Build.VERSION.SDK_INT >= 34) {
            BaseApplication.get().registerReceiver(
                networkSwitchReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            BaseApplication.get().registerReceiver(networkSwitchReceiver, intentFilter)
        }
        NetworkUtil.setWiFiChangeListener(object : NetworkUtil.NetChangeListener {
            override fun onNetChange(isConnected: Boolean) {
            }
        })
    }

    /**
     * Undoes setNetChange's listener and receiver, sets cleared so an in-flight WAN response will
     * not re-poll, then removes any poll already queued on the handler.
     */
    override fun onCleared() {
        super.onCleared()
        NetworkUtil.removeListener()
        BaseApplication.get().unregisterReceiver(networkSwitchReceiver)
        cleared = true
        handler.removeCallbacksAndMessages(null)
    }
}
