/*
 * Works out the router's WAN connection type over MQTT and exposes it, along with the WAN basic
 * settings, as one-shot LiveData. The basic settings are requested once, when the ViewModel is
 * created. getWanLine requests the type and reschedules itself through delayCheckType while the
 * detected type is unrecognized or the request fails. Both failure paths share mTypeCnt, which
 * caps the rescheduling.
 */
package com.obrelor.wizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.bean.router.mqtt.WanBasicDetail
import com.obrelor.base.bean.router.mqtt.WanDetection
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

import kotlinx.coroutines.Job

class GuideTypeViewModel : BaseViewModel() {

    /**
     * Example: counts 0, 1 and 2 each schedule a retry, and count 3 posts "no_upper", so one run
     * makes at most four requests.
     */
    private val maxRetry = 3
    private var mTypeCnt = 0
    /**
     * Pending retry, cancelled when onPause is called so that no check runs while paused.
     */
    private var mTypeTimer: Job? = null

    private val _wanType = SingleLiveEvent<String>()
    val mWanType: LiveData<String>
        get() = _wanType

    private val _wanBasic = SingleLiveEvent<WanBasicDetail>()
    val mWanBasic: LiveData<WanBasicDetail>
        get() = _wanBasic

    init {
       // Runs at construction, so the WAN basic settings are fetched without any caller asking.
       getWanBasic()
    }

    override fun onPause() {
        super.onPause()
        mTypeTimer?.cancel()
    }

    private fun delayCheckType() {
        mTypeTimer = timeFlow(viewModelScope, 3000) {
            getWanLine()
        }
    }

    fun getWanBasic(){
        MqttRequestManager.get().getWanBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
               // Missing or unconvertible data posts nothing, as does a failed request, so
               // observers never receive a value in those cases.
               val basicCfg = baseMsg.resp_data?.convert(WanBasicCfg::class.java) ?: return
                _wanBasic.postValue(basicCfg.wanBasicCfg)
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    fun getWanLine(){
        MqttRequestManager.get().getWanType(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val type = baseMsg.resp_data?.convert(WanDetection::class.java)
               // Recognized types pass through unchanged, and both spellings of disabled map to
               // "disabled". Any other value is treated like a failure and retried.
               when(type!!.wanDetection.detectionType){
                   "dhcp","static","pptp","pppoe",
                   "l2tp","pppoe2"->{
                       // Resetting the counter gives a later getWanLine call the full retry
                       // budget.
                       mTypeCnt = 0
                       _wanType.postValue(type.wanDetection.detectionType)
                   }
                   "disable","disabled"->{
                       mTypeCnt = 0
                       _wanType.postValue("disabled")
                   }
                   else->{
                       if (mTypeCnt < maxRetry) {
                           delayCheckType()
                           mTypeCnt++
                       } else {
                           mTypeCnt = 0
                           _wanType.postValue("no_upper")
                       }
                   }
               }
            }

            override fun onMessageFailed(errCode: Int) {
                // A failed request follows the same retry and give-up rule as an unrecognized
                // type.
                if (mTypeCnt < maxRetry) {
                    delayCheckType()
                    mTypeCnt++
                } else {
                    mTypeCnt = 0
                    _wanType.postValue("no_upper")
                }
            }
        })
    }

}
