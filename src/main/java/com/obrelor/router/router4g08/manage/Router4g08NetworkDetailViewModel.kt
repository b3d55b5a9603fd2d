/*
 * On creation, asks the router over MQTT for its WAN configuration and its WAN status, and
 * republishes each decoded reply through a read-only LiveData. Both requests start from init, so
 * the replies arrive asynchronously and in no fixed order. Each listener converts the reply's
 * resp_data into the matching bean and hands it to a backing SingleLiveEvent with postValue, which
 * can be called from any thread. A failed request posts nothing, so observers of that stream never
 * receive a value.
 */
package com.obrelor.router.router4g08.manage

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.CpeWanInfo
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.bean.router.mqtt.WanStatus
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class Router4g08NetworkDetailViewModel : BaseViewModel() {
    /**
     * Each private SingleLiveEvent is written only inside this class, and its public LiveData twin
     * is what views observe.
     */
    private val _wanBasic = SingleLiveEvent<CpeWanInfo>()
    val mWanBasic: LiveData<CpeWanInfo> = _wanBasic
    private val _wanStatus = SingleLiveEvent<WanStatus>()
    val mWanStatus: LiveData<WanStatus> = _wanStatus
    private val _isDoubleCardDevice = SingleLiveEvent<Boolean>()
    val mIsDoubleCardDevice: LiveData<Boolean> = _isDoubleCardDevice

    /**
     * Both requests are sent as soon as the view model is built, so observers that subscribe later
     * get whichever replies have already been posted.
     */
    init {
        getCpeWan()
        getWanStatus()
    }

    private fun getSimStatus() {
        MqttRequestManager.get().getSimStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val value = baseMsg.resp_data?.convert(SimStatus::class.java) as SimStatus
                // A slot of 0 marks a single-card device
                val isDoubleCardDevice = value.slot == null || value.slot != 0
                _isDoubleCardDevice.postValue(isDoubleCardDevice)
            }

            override fun onMessageFailed(errCode: Int) {
                _isDoubleCardDevice.postValue(false)
            }

        })
    }

    private fun getCpeWan() {
        MqttRequestManager.get().getCpeWan(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The generic resp_data payload is turned into a CpeWanInfo by convert and then
                // cast to that type.
                val value = baseMsg.resp_data?.convert(CpeWanInfo::class.java) as CpeWanInfo
                _wanBasic.postValue(value)
            }

            // The error code is dropped here, so mWanBasic simply stays without a value.
            override fun onMessageFailed(errCode: Int) {

            }

        })
    }

    private fun getWanStatus() {
        MqttRequestManager.get().getWanStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val value = baseMsg.resp_data?.convert(WanStatus::class.java) as WanStatus
                _wanStatus.postValue(value)
            }

            // As with the WAN info request, a failure leaves mWanStatus without a value.
            override fun onMessageFailed(errCode: Int) {

            }

        })
    }
}
