/*
 * Fetches a router's power-saving feature settings over MQTT and publishes each reply through its
 * own LiveData for PowerSaveActivity. onResume sends the requests, and the TWT and signal power
 * requests are gated on the same feature paths the activity uses for row visibility. Each listener
 * converts resp_data to its bean type and posts it. Replies arrive in callbacks, so values go out
 * through postValue, and only the signal power request reports failure, by posting null.
 */
package com.obrelor.router.power

import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.LedConfig
import com.obrelor.base.bean.router.mqtt.SignalConfig
import com.obrelor.base.bean.router.mqtt.WiFiTime
import com.obrelor.base.bean.router.mqtt.WiFiTimeList
import com.obrelor.base.bean.router.mqtt.WifiFeatureCfgBean
import com.obrelor.base.bean.router.mqtt.WifiPowerList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class PowerViewModel: BaseViewModel() {

    /**
     * Set by each Wi-Fi timer reply: true when the response carries a wifiTimeList key, false when
     * it is a single timer object.
     */
    var isWifiTimeList = false

    private val _ledStatus = SingleLiveEvent<LedConfig>()
    val mLedStatus: LiveData<LedConfig> = _ledStatus

    private val _timeWiFiList = SingleLiveEvent<WiFiTimeList?>()
    val mTimeWiFiList: LiveData<WiFiTimeList?> = _timeWiFiList

    private val _signalMode = SingleLiveEvent<SignalConfig>()
    val mSignalMode: LiveData<SignalConfig> = _signalMode

    /**
     * TWT功能配置
     */
    private val _twtConfigBean = SingleLiveEvent<WifiFeatureCfgBean>()
    val mTwtConfigBean: LiveData<WifiFeatureCfgBean> = _twtConfigBean

    /**
     * 信号模式功能配置，获取失败时为 null
     */
    private val _wifiPowerConfig = SingleLiveEvent<WifiPowerList?>()
    val mWifiPowerConfig: LiveData<WifiPowerList?> = _wifiPowerConfig

    /**
     * Each call re-sends these requests, so observers receive fresh values after every later call.
     * The Wi-Fi timer and LED requests are sent unconditionally.
     */
    override fun onResume() {
        super.onResume()
        getTimeWiFi()
        getSmartLed()
        if (Utils.judgeSupportFunction("/smart_manage/wifiFeature/get")) {
            getTwtConfig()
        }
        if (Utils.judgeSupportFunction("/smart_manage/wifiPower/get")) {
            getWifiPowerConfig()
        }
    }

    private fun getTimeWiFi() {
        MqttRequestManager.get().getSmartWiFiTime(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // resp_data is turned into JSON and then into a JsonObject so the key can be
                // checked before the bean type is chosen.
                val respObj = GsonUtils.fromJson(
                    GsonUtils.toJson(baseMsg.resp_data),
                    JsonObject::class.java
                )
                val list = if (respObj.has("wifiTimeList")) {
                    isWifiTimeList = true
                    GsonUtils.fromJson(respObj.toString(), WiFiTimeList::class.java)
                } else {
                    isWifiTimeList = false
                    // The single-object form is wrapped in a one-entry list. For example, a reply
                    // with wifiTimeEn 1 becomes WiFiTimeList(1, [that WiFiTime]), so the activity
                    // handles both forms the same way.
                    val cfgBean = GsonUtils.fromJson(respObj.toString(), WiFiTime::class.java)
                    WiFiTimeList(cfgBean.wifiTimeEn, mutableListOf(cfgBean))
                }
                _timeWiFiList.postValue(list)
            }

            override fun onMessageFailed(errCode: Int) {

            }
        })
    }

    private fun getSmartLed() {
        MqttRequestManager.get().getSmartLed(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The converted LedConfig feeds both the LED row text and the bundle sent to
                // LedActivity.
                val bean = baseMsg.resp_data?.convert(LedConfig::class.java) as LedConfig
                _ledStatus.postValue(bean)
            }

            override fun onMessageFailed(errCode: Int) {

            }
        })
    }

    private fun getSmartSignal() {
        MqttRequestManager.get().getSmartSignal(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val bean = baseMsg.resp_data?.convert(SignalConfig::class.java) as SignalConfig
                _signalMode.postValue(bean)
            }

            override fun onMessageFailed(errCode: Int) {

            }
        })
    }

    private fun getTwtConfig(){
        MqttRequestManager.get().getTwtCfg(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                //获取配置返回的数据
                val bean = baseMsg.resp_data?.convert(WifiFeatureCfgBean::class.java) as WifiFeatureCfgBean
                _twtConfigBean.postValue(bean)
            }
            override fun onMessageFailed(errCode: Int) {

            }
        })
    }

    private fun getWifiPowerConfig(){
        MqttRequestManager.get().getWifiPowerConfig(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                //获取配置返回的数据
                val bean = baseMsg.resp_data?.convert(WifiPowerList::class.java) as WifiPowerList
                _wifiPowerConfig.postValue(bean)
            }
            override fun onMessageFailed(errCode: Int) {
                // Posting null on failure lets the activity drop its cached list instead of
                // keeping stale data. The other requests post nothing on failure, so their last
                // value stays.
                _wifiPowerConfig.postValue(null)
            }
        })
    }

}
