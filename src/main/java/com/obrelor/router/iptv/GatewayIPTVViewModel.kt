/*
 * Backs the gateway IPTV screen by loading the current IPTV configuration when the ViewModel is
 * created, saving a new one, and reading the port list when the device supports it. Each request
 * goes through MqttRequestManager with an anonymous listener that posts its outcome to a
 * SingleLiveEvent, which is exposed as read-only LiveData. The load and save calls show the
 * loading dialog first and hide it in both listener callbacks, so the dialog closes on success and
 * on failure. A load failure is reported on its own getFailed stream instead of as a null config.
 */
package com.obrelor.router.iptv

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.GatewayIPTVConfig
import com.obrelor.base.bean.router.mqtt.GatewayIPTVSetConfig
import com.obrelor.base.bean.router.mqtt.PortInfoList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class GatewayIPTVViewModel : BaseViewModel() {

    private val _config = SingleLiveEvent<GatewayIPTVConfig>()
    val config: LiveData<GatewayIPTVConfig> = _config

    private val _getFailed = SingleLiveEvent<Boolean>()
    val getFailed: LiveData<Boolean> = _getFailed

    /**
     * first is true when a response arrived at all, whatever its err_code, and false on request
     * failure; second says whether the submitted config had iptvEn == 1. Enabling IPTV and losing
     * the request posts (false, true).
     */
    private val _setResult = SingleLiveEvent<Pair<Boolean, Boolean>>()
    val setResult: LiveData<Pair<Boolean, Boolean>> = _setResult

    private val _portList = SingleLiveEvent<PortInfoList>()
    val portList: LiveData<PortInfoList> = _portList

    init {
        requestConfig()
    }

    private fun requestConfig() {
        showLoadDialog()
        MqttRequestManager.get().getGatewayIPTVConfig(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                hideLoadDialog()
                val config = baseMsg.resp_data?.convert(GatewayIPTVConfig::class.java)
                // A missing resp_data, or a conversion that yields null, is reported through
                // getFailed just like a request failure.
                if (config == null) {
                    _getFailed.postValue(true)
                    return
                }
                _config.postValue(config)
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
                _getFailed.postValue(true)
            }
        })
    }

    fun setConfig(config: GatewayIPTVSetConfig) {
        showLoadDialog()
        MqttRequestManager.get().setGatewayIPTVConfig(config, object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                hideLoadDialog()
                _setResult.postValue(true to (config.iptvEn == 1))
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
                _setResult.postValue(false to (config.iptvEn == 1))
            }
        })
    }

    /**
     * Returns without posting anything when "/sys/port_info/get" is unsupported. A value is posted
     * only when a response parses to a non-null list, so observers may never receive one.
     */
    fun requestPortList() {
        if (!Utils.judgeSupportFunction("/sys/port_info/get")) {
            return
        }
        MqttRequestManager.get().getPortList(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val portList = baseMsg.resp_data?.convert(PortInfoList::class.java)
                if (portList != null) {
                    _portList.postValue(portList)
                }
            }

            override fun onMessageFailed(errCode: Int) {

            }
        })
    }
}
