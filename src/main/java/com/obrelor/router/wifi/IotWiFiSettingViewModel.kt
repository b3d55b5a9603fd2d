/*
 * Loads the current router's main, guest and IoT Wi-Fi settings, and IPTV settings unless the
 * device's product type is 4, as soon as the view model is created, and saves IoT Wi-Fi settings
 * on request. Each MQTT request takes an anonymous listener that converts resp_data into a bean
 * and posts it to a private event exposed as read-only LiveData. Only the IoT Wi-Fi load and save
 * show and hide the loading dialog. Failed main and guest loads post nothing, failed IoT and IPTV
 * loads post null, and a failed save posts false.
 */
package com.obrelor.router.wifi

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.GuestConfig
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.IotWiFiInfo
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WiFiGuest
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class IotWiFiSettingViewModel : BaseViewModel() {
    private val _wifiConfig = SingleLiveEvent<WiFiConfig>()
    val mWiFiConfig: LiveData<WiFiConfig> = _wifiConfig

    //访客wifi
    private val _guestCfg = SingleLiveEvent<GuestConfig>()
    val mGuestCfg: LiveData<GuestConfig> = _guestCfg
    private val _iotWifiConfig = SingleLiveEvent<IotWiFiInfo>()
    val mIotWiFiConfig: LiveData<IotWiFiInfo> = _iotWifiConfig
    private val _iptvConfig = SingleLiveEvent<IPTVConfig>()
    val mIPTVConfig: LiveData<IPTVConfig> = _iptvConfig
    /**
     * Posts true when the router answers a save request and false when the request fails, so the
     * screen can report the outcome.
     */
    private val _iotWifiResult = SingleLiveEvent<Boolean>()
    val mIotWiFiResult: LiveData<Boolean> = _iotWifiResult

    init {
        getWiFiConfig()
        getGuestWiFi()
        getIotWiFiConfig()
        //某些机型不需要获取IPTV配置。
        val deviceInfo = Utils.getCurrentManageDevice()
        // A null device also passes this check, so IPTV is still requested when no managed device
        // is found.
        if (deviceInfo?.productType != 4) {
            getIPTVConfig()
        }
    }
    private fun getIotWiFiConfig() {
        showLoadDialog()
        MqttRequestManager.get().getIotWiFiBasic(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val wiFiConfig =
                    baseMsg.resp_data?.convert(IotWiFiInfo::class.java) as IotWiFiInfo
                // postValue lets the MQTT callback deliver the value from any thread.
                _iotWifiConfig.postValue(wiFiConfig)
                hideLoadDialog()
            }

            override fun onMessageFailed(errCode: Int) {
               // A null value tells observers that the IoT Wi-Fi load failed, so they are not left
               // waiting.
               _iotWifiConfig.postValue(null)
                hideLoadDialog()
            }

        })
    }

    /**
     * This is public, unlike the other loaders, so the screen can request the main Wi-Fi settings
     * again.
     */
    fun getWiFiConfig() {
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val wiFiConfig =
                    baseMsg.resp_data?.convert(WiFiConfig::class.java) as WiFiConfig
                _wifiConfig.postValue(wiFiConfig)
            }

            // A failure leaves mWiFiConfig untouched, and observers get no event.
            override fun onMessageFailed(errCode: Int) {
            }

        })
    }

    private fun getGuestWiFi() {
        MqttRequestManager.get().getWiFiGuest(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Only the inner wifiGuest field is posted, not the WiFiGuest wrapper.
                val wiFiGuest =
                    (baseMsg.resp_data?.convert(WiFiGuest::class.java) as WiFiGuest)
                        .wifiGuest
                _guestCfg.postValue(wiFiGuest)
            }

            override fun onMessageFailed(errCode: Int) {
            }

        })
    }

    fun setIotWiFiConfig(config: IotWiFiInfo) {
        showLoadDialog()
        MqttRequestManager.get().setIotWiFiBasic(config,object:IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _iotWifiResult.postValue(true)
                hideLoadDialog()
            }

            override fun onMessageFailed(errCode: Int) {
                _iotWifiResult.postValue(false)
                hideLoadDialog()
            }

        })
    }

    private fun getIPTVConfig() {
        MqttRequestManager.get().getIPTVConfig(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                var iptvConfig: Any? =
                    baseMsg.resp_data?.convert(IPTVConfig::class.java)
                // Any result that is not an IPTVConfig, including a null conversion, becomes null,
                // so observers see the same value as on a failed request.
                if (iptvConfig !is IPTVConfig) {
                    iptvConfig = null
                }
                _iptvConfig.postValue(iptvConfig as IPTVConfig?)
            }

            override fun onMessageFailed(errCode: Int) {
                _iptvConfig.postValue(null)
            }

        })
    }
}
