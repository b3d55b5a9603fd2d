/*
 * Loads a device's SIM interface settings, SIM card status and WAN information over MQTT as soon
 * as it is built, and lets the screen write SIM interface settings back. Each request posts its
 * converted reply to its own single-event LiveData. getSimStatus also works out from the same
 * reply whether a second SIM slot exists. setSimInter reports true as soon as the device
 * acknowledges, with no read-back. switchSimCard only changes the locally selected slot for
 * observers and sends nothing to the device.
 */
package com.obrelor.router.router4g08.manage

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.CpeWanInfo
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class Router4g08FileSettingViewModel : BaseViewModel() {
    private val _simInterInfo = SingleLiveEvent<SimInterInfo>()
    val mSimInterInfo: LiveData<SimInterInfo> = _simInterInfo
    fun getSimInter() {
        MqttRequestManager.get().getSimInter(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A missing or unconvertible reply posts nothing, and failures are ignored too, so
                // observers simply get no update.
                baseMsg.resp_data?.convert(SimInterInfo::class.java)?.let { _simInterInfo.postValue(it) }
            }

            override fun onMessageFailed(errCode: Int) {

            }

        })
    }

    private val _setSimInter = SingleLiveEvent<Boolean>()
    val mSetSimInter: LiveData<Boolean> = _setSimInter
    fun setSimInter(params: SimInterInfo) {

        MqttRequestManager.get().setSimInter(params, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _setSimInter.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _setSimInter.postValue(false)
            }

        })
    }

    /**
     * Kotlin runs this block in declaration order, before the fields declared below it are set.
     * The replies that post to _simStatus, _isDoubleCardDevice and _wanBasic therefore depend on
     * arriving after construction.
     */
    init {
        getSimInter()
        getSimStatus()
        getCpeWan()
    }

    private val _simStatus = SingleLiveEvent<SimStatus?>()
    val mSimStatus: LiveData<SimStatus?> = _simStatus
    fun getSimStatus() {
        MqttRequestManager.get().getSimStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val status = baseMsg.resp_data?.convert(SimStatus::class.java)
                // A successful reply whose data fails to convert still posts null, the same value
                // a failure posts.
                _simStatus.postValue(status)
                // Double-card is true only when sim2_status is present. A null status leaves this
                // event unposted.
                status?.let { _isDoubleCardDevice.postValue(it.sim2_status != null) }
            }

            override fun onMessageFailed(errCode: Int) {
                _simStatus.postValue(null)
            }

        })
    }

    /**
     * 是否是双卡设备
     */
    private val _isDoubleCardDevice = SingleLiveEvent<Boolean>()
    val mIsDoubleCardDevice: LiveData<Boolean> = _isDoubleCardDevice

    /**
     * Set only by switchSimCard, never from a device reply.
     */
    private val _currentWorkingSim = SingleLiveEvent<Int>()
    val mCurrentWorkingSim: LiveData<Int> = _currentWorkingSim

    private val _wanBasic = SingleLiveEvent<CpeWanInfo>()
    val mWanBasic: LiveData<CpeWanInfo> = _wanBasic
    private fun getCpeWan() {
        MqttRequestManager.get().getCpeWan(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                baseMsg.resp_data?.convert(CpeWanInfo::class.java)?.let { _wanBasic.postValue(it) }
            }

            override fun onMessageFailed(errCode: Int) {

            }

        }, false)
    }

    fun switchSimCard(slot: Int) {
        // Slots outside 1..2 are dropped silently; switchSimCard(3), for example, posts nothing.
        if (slot in 1..2) {
            _currentWorkingSim.postValue(slot)
        }
    }
}
