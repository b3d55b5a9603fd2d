/*
 * Drives the SIM unlock step of the guide over MQTT. It reads the SIM status when created, and it
 * sends SIM status changes whose outcome, whether success or error, arrives on one result event.
 * setSimStatus uses a listener that also receives failed replies with their body. This lets it
 * retry one error code after a delay and pass other error bodies to the screen. getSimInter
 * separately fetches the dial settings and posts null on failure.
 */
package com.obrelor.router.router4g08.guide

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.bean.router.mqtt.SimStatusSet
import com.obrelor.base.bean.router.mqtt.SimStatusSetRes
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttAllMsgListener
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class Router4g08UnlockGuideViewModel: BaseViewModel() {
    private val _simStatusSetRes = SingleLiveEvent<SimStatusSetRes>()
    val mSimStatusSetRes: LiveData<SimStatusSetRes> = _simStatusSetRes

    private val _simInterInfo = SingleLiveEvent<SimInterInfo>()
    val mSimInterInfo: LiveData<SimInterInfo> = _simInterInfo

    private val _simStatus = SingleLiveEvent<SimStatus>()
    val mSimStatus: LiveData<SimStatus> = _simStatus

    /**
     * The status request is sent at construction, so mSimStatus can emit before the screen calls
     * anything.
     */
    init {
        getSimStatus()
    }

    fun getSimStatus() {
        MqttRequestManager.get().getSimStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val res = baseMsg.resp_data?.convert(SimStatus::class.java)
                // A reply without a body posts null, the same value as the failure path at 304.
                _simStatus.postValue(res)
            }

            override fun onMessageFailed(errCode : Int) {
                _simStatus.postValue(null)
            }

        })
    }

    fun setSimStatus(params: SimStatusSet) {
        // This listener has four callbacks. A failure with only a code defers to the interface's
        // own default, and a raw string reply is ignored.
        MqttRequestManager.get().setSimStatus(params,object : IMqttAllMsgListener{
            override fun onMessageFailed(i: Int) {
                super.onMessageFailed(i)
            }

            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The non-null cast requires a body that converts to SimStatusSetRes; a reply
                // without one throws here instead of posting.
                val data = baseMsg.resp_data?.convert(SimStatusSetRes::class.java) as SimStatusSetRes
                _simStatusSetRes.postValue(data)
            }

            override fun onMessageReceived(baseMsgStr: String) {

            }

            override fun onMessageFailed(baseMsg: BaseMessage) {
                // Parsed before the code check, but used only for codes other than 23.
                val data = baseMsg.resp_data?.convert(SimStatusSetRes::class.java)
                // Error 23: retry the request after 2 seconds
                if (baseMsg.err_code == 23){
                    // The retry sends a new SimStatusSet(4), not the original params. It goes back
                    // through this same listener, so each further 23 reply schedules another retry
                    // 2 seconds later, with no limit in this method.
                    viewModelScope.timeFlow(2000){
                        setSimStatus(SimStatusSet(4))
                    }
                    return
                }
                // Errors other than 23 still post the parsed result. Success and failure share
                // this event, so observers must inspect its content. Without a body there is no
                // result, and only the loading dialog is closed.
                if (data == null) return hideLoadDialog()
                _simStatusSetRes.postValue(data)
            }

        })
    }

    fun getSimInter() {
        MqttRequestManager.get().getSimInter(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A null resp_data posts null, and so does a failure at 351, so observers must
                // handle null.
                _simInterInfo.postValue(baseMsg.resp_data?.convert(SimInterInfo::class.java))
            }

            override fun onMessageFailed(errCode : Int) {
                _simInterInfo.postValue(null)
            }

        },false)
    }
}
