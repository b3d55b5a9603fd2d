/*
 * Wraps two MQTT requests for the router's time config. getSystemTime runs once when the view
 * model is created and again after each successful set, and it posts the parsed SystemTime to
 * mSystemConfig. setSystemTime posts true or false to mSystemTimeSet. Both outputs are
 * SingleLiveEvents.
 */
package com.obrelor.router.system

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.SystemTime
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class SystemTimeViewModel : BaseViewModel() {

    private val _systemConfig = SingleLiveEvent<SystemTime>()
    val mSystemConfig: LiveData<SystemTime> = _systemConfig

    private val _systemTimeSet = SingleLiveEvent<Boolean>()
    val mSystemTimeSet: LiveData<Boolean> = _systemTimeSet

    init {
        getSystemTime()
    }

    fun getSystemTime() {
        MqttRequestManager.get().getSystemTime(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A reply without resp_data posts nothing.
                baseMsg.resp_data?.let { _systemConfig.postValue(it.convert(SystemTime::class.java)) }
            }
        })
    }

    fun setSystemTime(body: SystemTime) {
        MqttRequestManager.get().setSystemTime(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Success is reported first. The follow-up read then refreshes mSystemConfig with
                // what the router now holds.
                _systemTimeSet.postValue(true)
                getSystemTime()
            }

            override fun onMessageFailed(errCode: Int) {
                _systemTimeSet.postValue(false)
            }
        })
    }
}
