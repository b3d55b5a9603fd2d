/*
 * Requests the host list once over MQTT when the view model is created, and exposes the result
 * through onlineHosts. Both success and failure post a list, so the observer always gets one
 * emission per request. postValue lets the callback deliver from any thread.
 */
package com.obrelor.router.rubnet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class RubNetWhiteListAddViewModel : BaseViewModel() {

    private val _onlineHosts = MutableLiveData<List<TerminalInfo>>()
    val onlineHosts: LiveData<List<TerminalInfo>> = _onlineHosts

    init {
        val manager: MqttRequestManager = MqttRequestManager.get()
        manager.getNoRateHostList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A null resp_data, a null conversion result or any exception thrown while
                // converting all become an empty list.
                val hosts = runCatching {
                    convert(baseMsg.resp_data!!, TerminalList::class.java)!!.hosts_list
                }.getOrDefault(mutableListOf())
                _onlineHosts.postValue(hosts)
            }

            override fun onMessageFailed(errCode: Int) {
                // Failure also emits an empty list, so the screen shows its empty layout instead
                // of waiting.
                _onlineHosts.postValue(mutableListOf())
            }
        }, false)
    }
}
