/*
 * Fetches the router's IPv6 settings over MQTT as soon as the view model is created, and sends
 * edited settings back. The decoded settings are published through mIpv6Config, and the outcome of
 * a save is published through mIpv6Set as a Boolean. Both values are posted from the MQTT listener
 * callbacks with postValue, so those callbacks need not run on the main thread.
 */
package com.obrelor.router.ipv6

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.IPV6Config
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class IPV6ViewModel : BaseViewModel() {
    private val _ipv6Config = SingleLiveEvent<IPV6Config>()
    val mIpv6Config: LiveData<IPV6Config> = _ipv6Config

    private val _ipv6Set = SingleLiveEvent<Boolean>()
    val mIpv6Set: LiveData<Boolean> = _ipv6Set

    init {
        getIPV6Config()
    }

    /**
     * IPv6配置
     */
    private fun getIPV6Config() {
        MqttRequestManager.get().getIPV6Config(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A null resp_data or a failed conversion gives null here, and then nothing is
                // posted.
                val result = baseMsg.resp_data?.convert(IPV6Config::class.java)
                result?.let { _ipv6Config.postValue(it) }
            }

            // A failed fetch posts nothing, so mIpv6Config keeps no value.
            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    fun setIPV6Config(body: IPV6Config) {
        MqttRequestManager.get().setIPV6Config(body,object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _ipv6Set.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                // The error code is dropped: observers only learn that the save failed.
                _ipv6Set.postValue(false)
            }
        })
    }
}
