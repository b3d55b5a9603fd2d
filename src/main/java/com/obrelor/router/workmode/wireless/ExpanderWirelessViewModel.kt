/*
 * Fetches the router's Wi-Fi basic config on creation, fetches its scan list on request, and sends
 * the repeat-mode setting. Each MQTT callback becomes a postValue, so replies from any thread
 * reach observers on the main thread. The scan list is held in a plain MutableLiveData, which
 * replays its latest value to new observers.
 */
package com.obrelor.router.workmode.wireless

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.ScanInfo
import com.obrelor.base.bean.router.mqtt.ScanWiFiInfo
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class ExpanderWirelessViewModel : BaseViewModel() {
    private val _wifiConfig = SingleLiveEvent<WiFiConfig?>()
    val mWiFiConfig: LiveData<WiFiConfig?> get() = _wifiConfig

    private val _wifiInfo = MutableLiveData<List<ScanInfo>>()
    val mWiFiInfo: LiveData<List<ScanInfo>> get() = _wifiInfo

    private val _modeSet = SingleLiveEvent<Boolean?>()
    val mModeSet: LiveData<Boolean?> get() = _modeSet

    init {
        // Runs once per view model instance, so the disabled-Wi-Fi check happens when the activity
        // first creates it.
        getWiFiConfig()
    }

    fun setWorkMode(body: RepeatModeConfig) {
        MqttRequestManager.get().setRepeatMode(body, object: IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Any reply counts as success; the message content is not checked.
                _modeSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _modeSet.postValue(false)
            }
        })
    }

    private fun getWiFiConfig() {
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _wifiConfig.postValue(
                    baseMsg.resp_data?.convert(WiFiConfig::class.java) as WiFiConfig
                )
            }

            override fun onMessageFailed(errCode: Int) {
                _wifiConfig.postValue(null)
            }
        }, false)
    }

    fun getScanWiFi() {
        MqttRequestManager.get().getScanWiFi(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // If resp_data or its conversion is null, nothing is posted. A missing wifi_scan
                // becomes an empty list, the same as on failure.
                baseMsg.resp_data?.convert(ScanWiFiInfo::class.java)?.apply {
                    _wifiInfo.postValue(wifi_scan ?: arrayListOf())
                }
            }

            override fun onMessageFailed(errCode: Int) {
                _wifiInfo.postValue(arrayListOf())
            }
        })
    }
}
