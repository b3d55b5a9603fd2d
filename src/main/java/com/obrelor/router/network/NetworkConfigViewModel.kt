/*
 * Holds one-shot LiveData results for three MQTT requests: the outcome of writing the WAN basic
 * config, the IPTV config and the WiFi basic config. Creating the ViewModel starts the WiFi fetch
 * right away, and also the IPTV fetch unless the current managed device's productType is 4, the
 * same test macCloneOptions uses. Each listener posts its result from its callback. Failures post
 * false or null, so observers of the two config streams must handle null.
 */
package com.obrelor.router.network

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class NetworkConfigViewModel : BaseViewModel() {

    private val _configSet = SingleLiveEvent<Boolean>()
    val mConfigSet: LiveData<Boolean> = _configSet

    private val _iptvConfig = SingleLiveEvent<IPTVConfig>()
    val mIptvConfig: LiveData<IPTVConfig> = _iptvConfig

    private val _wifiConfig= SingleLiveEvent<WiFiConfig>()
    val mWiFiConfig: LiveData<WiFiConfig> = _wifiConfig

    init {
        // A missing current device gives a null productType, which is not 4, so IPTV is still
        // fetched in that case.
        if (Utils.getCurrentManageDevice()?.productType != 4) {
            getIPTVConfig()
        }
        getWiFiConfig()
    }

    /**
     * 设置WAN基础配置
     */
    fun setWanBasic(body: WanBasicCfg) {
        val timeStamp = System.currentTimeMillis()
        MqttRequestManager.get().setWanBasic(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Any reply counts as success; the response body is not inspected.
                _configSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _configSet.postValue(false)
            }
        })
    }

    /**
     * 获取IPTV配置
     */
    private fun getIPTVConfig() {
        MqttRequestManager.get().getIPTVConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // This is null when resp_data is null, and the null is posted as it is, the same
                // as on failure.
                val iptvConfig = baseMsg.resp_data?.convert(IPTVConfig::class.java)
                _iptvConfig.postValue(iptvConfig)
            }

            override fun onMessageFailed(errCode: Int) {
                _iptvConfig.postValue(null)
            }
        })
    }

    /**
     * 获取WiFi基础配置
     */
    private fun getWiFiConfig(){
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val wifiConfig = baseMsg.resp_data?.convert(WiFiConfig::class.java)
                _wifiConfig.postValue(wifiConfig)
            }

            override fun onMessageFailed(errCode: Int) {
                _wifiConfig.postValue(null)
            }
        })
    }
}
