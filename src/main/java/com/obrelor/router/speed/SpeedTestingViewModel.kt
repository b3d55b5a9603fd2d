package com.obrelor.router.speed

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.SpeedResult
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

/**
 * The speed test's exchange with the router (/spdtst/get): each call reports the app's phase and
 * rate and gets the router's state of the test back.
 */
class SpeedTestingViewModel : BaseViewModel() {
    private val _resultData = SingleLiveEvent<SpeedResult>()
    val mResultData: LiveData<SpeedResult> = _resultData

    /** The error code of a request that did not reach the router. */
    private val _speedDisconnect = SingleLiveEvent<Int>()
    val mSpeedDisconnect: LiveData<Int> = _speedDisconnect

    fun getSpdResult(state: SpeedResult) {
        MqttRequestManager.get().getSpdResult(state, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val result = baseMsg.resp_data?.convert(SpeedResult::class.java) ?: return
                _resultData.postValue(result)
            }

            override fun onMessageFailed(errCode: Int) {
                _speedDisconnect.postValue(errCode)
            }
        })
    }
}
