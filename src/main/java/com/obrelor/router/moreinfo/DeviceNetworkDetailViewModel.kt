/*
 * Fetches the WAN status and then the IPv6 config over MQTT, one request after the other, and
 * publishes them together as one pair. Loading starts as soon as the view model is created, with a
 * loading dialog that every finishing path hides. A failure or unconvertible reply at either step
 * publishes null rather than a partial result.
 */
package com.obrelor.router.moreinfo

import androidx.lifecycle.LiveData

import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.IPV6Config
import com.obrelor.base.bean.router.mqtt.WanStatus
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

import kotlin.Pair

class DeviceNetworkDetailViewModel : BaseViewModel() {
    /**
     * Holds both configs only when both requests succeeded, and null otherwise.
     */
    private val _netConfig = SingleLiveEvent<Pair<WanStatus, IPV6Config>?>()
    val mNetConfig: LiveData<Pair<WanStatus, IPV6Config>?> = _netConfig

    init {
        showLoadDialog()
        getWanStatus()
    }

    private fun getWanStatus() {
        MqttRequestManager.get().getWanStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val wanStatus = baseMsg.resp_data?.convert(WanStatus::class.java)
                if (wanStatus == null) {
                    // On success the dialog is left open because the IPv6 request is still to
                    // come; getIPV6Config closes it.
                    hideLoadDialog()
                    _netConfig.postValue(null)
                    return
                }
                // The IPv6 request is sent only from this success callback, so the two requests
                // never overlap.
                getIPV6Config(wanStatus)
            }

            override fun onMessageFailed(errorCode: Int) {
                hideLoadDialog()
                _netConfig.postValue(null)
            }
        })
    }

    private fun getIPV6Config(wanStatus: WanStatus) {
        MqttRequestManager.get().getIPV6Config(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                hideLoadDialog()
                val ipv6Config = baseMsg.resp_data?.convert(IPV6Config::class.java)
                // A missing or unconvertible IPv6 reply also drops the WAN status, so null is
                // posted.
                _netConfig.postValue(ipv6Config?.let { Pair(wanStatus, it) })
            }

            override fun onMessageFailed(errorCode: Int) {
                hideLoadDialog()
                _netConfig.postValue(null)
            }
        })
    }
}
