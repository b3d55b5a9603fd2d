/*
 * Loads router settings over MQTT for an IPTV settings screen and exposes each result through its
 * own LiveData, while two setters send IPTV and WAN/LAN adaptive changes back to the router. Every
 * read starts from init. The IPTV read is chained to the WAN basic read, and the adaptive read,
 * when supported, is chained to the port read. The WiFi, IoT WiFi and guest reads run on their
 * own. All results go out through postValue, so the MQTT callbacks can run on any thread.
 */
package com.obrelor.router.iptv

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.GuestConfig
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.IotWiFiInfo
import com.obrelor.base.bean.router.mqtt.PortInfoList
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.bean.router.mqtt.WanBasicDetail
import com.obrelor.base.bean.router.mqtt.WanLanAdaptive
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WiFiGuest
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class IPTVViewModel : BaseViewModel() {
    private val _iptvConfig = SingleLiveEvent<IPTVConfig>()
    val mIPTVConfig: LiveData<IPTVConfig>
        get() = _iptvConfig

    private val _iptvSet = SingleLiveEvent<Boolean>()
    val mIPTVSet: LiveData<Boolean>
        get() = _iptvSet

    private val _portList = SingleLiveEvent<PortInfoList>()
    val mPortList: LiveData<PortInfoList>
        get() = _portList

    private val _wanBasicInfo = SingleLiveEvent<WanBasicDetail>()
    val mWanBasicInfo: LiveData<WanBasicDetail>
        get() = _wanBasicInfo



    private val _wanLanAdaptive = SingleLiveEvent<WanLanAdaptive>()
    val mWanLanAdaptive: LiveData<WanLanAdaptive>
        get() = _wanLanAdaptive


    /**
     * Carries the wanLanAdaptiveEn value that was sent when a set succeeds, or -1 when it fails.
     */
    private val _setWanLanAdaptive = SingleLiveEvent<Int>()
    val mSetWanLanAdaptive: LiveData<Int>
        get() = _setWanLanAdaptive
        /**
         * Holds null when the request fails or the reply has no resp_data, so observers must
         * handle null.
         */
        private val _wifiConfig = SingleLiveEvent<WiFiConfig?>()
        val mWiFiConfig: LiveData<WiFiConfig?>
            get() = _wifiConfig

        private val _iotWiFiInfo = SingleLiveEvent<IotWiFiInfo?>()
        val mIotWiFiInfo: LiveData<IotWiFiInfo?>
            get() = _iotWiFiInfo

        private val _guestConfig = SingleLiveEvent<GuestConfig?>()
        val mGuestConfig: LiveData<GuestConfig?>
            get() = _guestConfig


    /**
     * Starts every request at once, and their callbacks can arrive in any order.
     */
    init {
        getIPTVConfig()
        // When the adaptive config is supported, port info is fetched after it
        if(Utils.judgeSupportFunction("/wan/wanLanAdaptive/get"))
            getWanLanAdaptiveConfig()
        else
            getPortInfo()
        getWiFiConfig()
        getIotWiFiConfig()
        getGuestWiFiConfig()
    }

    private fun getIPTVConfig() {
        // The dialog shown here is hidden by getWanInfo once the WAN request ends. If this request
        // fails, it is hidden below and no WAN request is made.
        showLoadDialog()
        MqttRequestManager.get().getIPTVConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The !! throws if the reply has no resp_data, and then neither a value nor a
                // hideLoadDialog follows.
                val resp: IPTVConfig =
                    convert(baseMsg.resp_data!!, IPTVConfig::class.java)
                _iptvConfig.postValue(resp)
                // The WAN read runs only after the IPTV config arrives, so the loading dialog
                // covers both requests.
                getWanInfo()
            }

            override fun onMessageFailed(errCode: Int) {
               hideLoadDialog()
            }
        })
    }

    private fun getWanInfo() {
        MqttRequestManager.get().getWanBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                hideLoadDialog()
                val resp: WanBasicCfg =
                    convert(baseMsg.resp_data!!, WanBasicCfg::class.java)
                // Posts the inner wanBasicCfg field, not the wrapper object.
                _wanBasicInfo.postValue(resp.wanBasicCfg)
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
            }
        })
    }

    private fun getPortInfo() {
        // If the router lacks this function, nothing is posted and mPortList never gets a value.
        if(!Utils.judgeSupportFunction("/sys/port_info/get"))
            return

        MqttRequestManager.get().getPortList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val resp: PortInfoList =
                    convert(baseMsg.resp_data!!, PortInfoList::class.java)
                _portList.postValue(resp)
            }

            // A failure is ignored, so observers get no value at all.
            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    fun setIPTVConfig(body: IPTVConfig, isOldIPTV: Boolean) {
        MqttRequestManager.get().setIPTVConfig(body,isOldIPTV, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Any reply counts as success, because its content is not checked.
                _iptvSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                    _iptvSet.postValue(false)
            }
        })
    }

    private fun getWanLanAdaptiveConfig() {
        MqttRequestManager.get().getWanLanAdaptiveConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val resp: WanLanAdaptive =
                   convert(baseMsg.resp_data!!, WanLanAdaptive::class.java)
                _wanLanAdaptive.postValue(resp)
                // Port info follows the adaptive reply so the two arrive in order.
                getPortInfo()
            }

            override fun onMessageFailed(errCode: Int) {
                // Port info is still requested when the adaptive read fails.
                getPortInfo()
            }
        })
    }

    /**
     * Sends a different request, but its reply is converted to the same WanLanAdaptive type and
     * posted to the same stream, and port info follows in the same way.
     */
    private fun getPisoAdaptiveConfig() {
        MqttRequestManager.get().getPisoAdaptiveConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val resp: WanLanAdaptive =
                    convert(baseMsg.resp_data!!, WanLanAdaptive::class.java)
                _wanLanAdaptive.postValue(resp)
                getPortInfo()
            }

            override fun onMessageFailed(errCode: Int) {
                getPortInfo()
            }
        })
    }

    fun setWanLanAdaptiveConfig(wanLanAdaptive: WanLanAdaptive) {
        MqttRequestManager.get().setWanLanAdaptiveConfig(wanLanAdaptive,object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Posts the value from the request that was sent, not from the reply. For example,
                // sending wanLanAdaptiveEn = 1 gives observers 1 on success, and any failure gives
                // -1.
                _setWanLanAdaptive.postValue(wanLanAdaptive.wanLanAdaptive.wanLanAdaptiveEn)

            }

            override fun onMessageFailed(errCode: Int) {
                _setWanLanAdaptive.postValue(-1)
            }
        })
    }

    private fun getWiFiConfig() {
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A reply with no resp_data becomes null here instead of throwing as the IPTV and
                // port readers do.
                val resp = if (baseMsg.resp_data != null) {
                    convert(baseMsg.resp_data!!, WiFiConfig::class.java)
                } else {
                    null
                }

                // The is check narrows the converted result to WiFiConfig, or to null.
                val wifiConfig = if (resp is WiFiConfig) resp else null
                _wifiConfig.postValue(wifiConfig)
            }

            override fun onMessageFailed(errCode: Int) {
               _wifiConfig.postValue(null)
            }
        })
    }

    private fun getIotWiFiConfig() {
        // An unsupported router returns without posting, so observers see no value rather than the
        // null that a failure posts.
        if(!Utils.judgeSupportFunction("/wifi/iot/get"))
            return
        MqttRequestManager.get().getIotWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val resp = if (baseMsg.resp_data != null) {
                    convert(baseMsg.resp_data!!, IotWiFiInfo::class.java)
                } else {
                    null
                }
                val iotWiFiInfo = if (resp is IotWiFiInfo) resp else null
                _iotWiFiInfo.postValue(iotWiFiInfo)
            }

            override fun onMessageFailed(errCode: Int) {
                _iotWiFiInfo.postValue(null)
            }
        })
    }
    private fun getGuestWiFiConfig() {
        MqttRequestManager.get().getWiFiGuest(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val resp = if (baseMsg.resp_data != null)  {
                    convert(baseMsg.resp_data!!, WiFiGuest::class.java)
                }
                else {
                    null
                }
                // Unwraps the wifiGuest field. The result is null when there was no data, and the
                // field itself may be null.
                val guest = (if(resp is WiFiGuest) resp else null)?.wifiGuest
                _guestConfig.postValue(guest)
            }

            override fun onMessageFailed(errCode: Int) {
                _guestConfig.postValue(null)
            }
        })
    }

}
