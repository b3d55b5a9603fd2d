/*
 * Sends a smart-LED configuration through MqttRequestManager and reports the outcome as a Boolean.
 * True is posted when a reply message arrives, false when the request fails with an error code.
 * mLedSet exposes the private event as read-only LiveData.
 */
package com.obrelor.router.led

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.mqtt.LedConfig
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class LedViewModel : BaseViewModel() {

    private val _ledSet = SingleLiveEvent<Boolean>()
    val mLedSet: LiveData<Boolean> = _ledSet

    fun setLedConfig(body: LedConfig) {
        MqttRequestManager.get().setSmartLed(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // postValue is used because the listener may be called off the main thread.
                _ledSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _ledSet.postValue(false)
            }
        })
    }
}
