/*
 * Loads the basic Wi-Fi, guest Wi-Fi, home page device data and, depending on the device, IoT
 * Wi-Fi and IPTV settings over MQTT. These are exposed as LiveData streams. Every onResume sends
 * these reads again, and they post independently as replies arrive. setGuestWiFi is the only
 * write, and it reports true or false through mGuestResult. Failures are handled in different
 * ways: some reads post null and some post nothing.
 */
package com.obrelor.router.guest

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.DevicePage
import com.obrelor.base.bean.router.mqtt.GuestConfig
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.IotWiFiInfo
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WiFiGuest
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class GuestWiFiViewModel : BaseViewModel() {
    private val _guestCfg = SingleLiveEvent<GuestConfig>()
    val mGuestCfg: LiveData<GuestConfig> = _guestCfg

    private val _guestResult = SingleLiveEvent<Boolean>()
    val mGuestResult: LiveData<Boolean> = _guestResult

    private val _pageData = SingleLiveEvent<DevicePage>()
    val mPageData: LiveData<DevicePage> = _pageData

    private val _wifiConfig = SingleLiveEvent<WiFiConfig>()
    val mWiFiConfig: LiveData<WiFiConfig> = _wifiConfig

    private val _iotWifiConfig = SingleLiveEvent<IotWiFiInfo>()
    val mIotWiFiConfig: LiveData<IotWiFiInfo> = _iotWifiConfig

    private val _iptvConfig = SingleLiveEvent<IPTVConfig>()
    val mIPTVConfig: LiveData<IPTVConfig> = _iptvConfig

    /**
     * Runs again on every resume, so coming back to the screen requests the data once more and
     * each stream emits again.
     */
    override fun onResume() {
        super.onResume()

        getWiFiConfig()
        getGuestWiFi()
        getPageData()

        // IoT Wi-Fi is requested only when the device supports its endpoint. Otherwise
        // mIotWiFiConfig never emits.
        if (Utils.judgeSupportFunction("/wifi/iot/get")) {
            getIotWiFiConfig()
        }

        // IPTV is skipped only when a managed device exists and its productType is 4. With no
        // managed device, IPTV is still requested.
        val currentManageDevice = Utils.getCurrentManageDevice()
        if (currentManageDevice != null && currentManageDevice.productType == 4) {
            return
        } else {
            getIPTVConfig()
        }
    }

    //获取首页数据
    private fun getPageData() {
        // Failures are ignored, so mPageData emits only after a response.
        MqttRequestManager.get().getRouterMain(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val data = baseMsg.resp_data?.convert(DevicePage::class.java) as DevicePage
                _pageData.postValue(data)
            }

            override fun onMessageFailed(errCode: Int) {

            }

        })
    }

    //获取访客Wi-Fi
    private fun getGuestWiFi() {
        MqttRequestManager.get().getWiFiGuest(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {

                // If conversion gives null, the listener returns without posting, and on success
                // only the inner wifiGuest is published.
                val data = baseMsg.resp_data?.convert(WiFiGuest::class.java) ?: return
                _guestCfg.postValue(data.wifiGuest)
            }

            override fun onMessageFailed(errCode: Int) {
            }

        })
    }

    //设置访客网络
    fun setGuestWiFi(body: GuestConfig) {
        MqttRequestManager.get().setWiFiGuest(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Any response is reported as success because the payload is not checked.
                _guestResult.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _guestResult.postValue(false)
            }

        })
    }

    //获取基础网络
    private fun getWiFiConfig() {
        // This is the only read that opens the loading dialog, and both callbacks close it, so the
        // dialog follows the basic Wi-Fi read alone.
        showLoadDialog()
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val config = baseMsg.resp_data?.convert(WiFiConfig::class.java)
                // The value is posted as convert returned it, without the type check the IPTV read
                // uses.
                _wifiConfig.postValue(config)
                hideLoadDialog()
            }

            override fun onMessageFailed(errCode: Int) {
                _wifiConfig.postValue(null)
                hideLoadDialog()
            }
        })
    }

    //获取IOT网络
    private fun getIotWiFiConfig() {
        MqttRequestManager.get().getIotWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val config = baseMsg.resp_data?.convert(IotWiFiInfo::class.java) as IotWiFiInfo
                _iotWifiConfig.postValue(config)
            }

            // Failure is ignored, so observers get no value at all rather than null.
            override fun onMessageFailed(errCode: Int) {

            }

        })
    }

    //获取IPTV信息
    private fun getIPTVConfig() {
        MqttRequestManager.get().getIPTVConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val config = baseMsg.resp_data?.convert(IPTVConfig::class.java)
                _iptvConfig.postValue(if (config is IPTVConfig) config else null)
            }

            // Unlike the page and IoT reads, a failure here posts null, so observers can tell a
            // failed read apart from no reply.
            override fun onMessageFailed(errCode: Int) {
                _iptvConfig.postValue(null)
            }

        })
    }
}
