/*
 * Reads and writes a device's mobile data flow limit over MQTT and issues a flow-limit SMS
 * request. Construction shows the loading dialog and fetches the current limit. The result goes to
 * mCpeFlowLimitGet, as null on failure or an unconvertible reply. setFlowLimit and
 * sendFlowLimitSms each post true when the device replies and false on failure, and never inspect
 * the reply body.
 */
package com.obrelor.router.router4g08.manage

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.CpeFlowLimit
import com.obrelor.base.bean.router.mqtt.CpeFlowLimitSMS
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class Router4g08MobileDataConfViewModel : BaseViewModel() {
    /**
     * Null stands for both a failed request and unusable data, so observers cannot tell the two
     * apart.
     */
    private val _cpeFlowLimitGet = SingleLiveEvent<CpeFlowLimit?>()
    val mCpeFlowLimitGet: LiveData<CpeFlowLimit?> = _cpeFlowLimitGet

    private fun getFlowLimit() {
        MqttRequestManager.get().getFlowLimit(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // An empty or unconvertible resp_data posts null, just like the failure path.
                _cpeFlowLimitGet.postValue(baseMsg.resp_data?.convert(CpeFlowLimit::class.java))
            }

            override fun onMessageFailed(errCode: Int) {
                _cpeFlowLimitGet.postValue(null)
            }

        })
    }

    private val _cpeFlowLimitSet = SingleLiveEvent<Boolean>()
    val mCpeFlowLimitSet: LiveData<Boolean> = _cpeFlowLimitSet
    fun setFlowLimit(params: CpeFlowLimit) {

        MqttRequestManager.get().setFlowLimit(params, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _cpeFlowLimitSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _cpeFlowLimitSet.postValue(false)
            }

        })
    }

    private val _cpeFlowLimitSmsSend = SingleLiveEvent<Boolean>()
    val mCpeFlowLimitSmsSend: LiveData<Boolean> = _cpeFlowLimitSmsSend
    fun sendFlowLimitSms(params: CpeFlowLimitSMS) {

        MqttRequestManager.get().sendFlowLimitSms(params, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _cpeFlowLimitSmsSend.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _cpeFlowLimitSmsSend.postValue(false)
            }

        })
    }

    /**
     * This block sits after every field, so each LiveData exists before the request is sent.
     */
    init {
        showLoadDialog()
        getFlowLimit()
    }
}
