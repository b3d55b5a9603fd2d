/*
 * Sends a SIM interface setting over MQTT, then reads the settings back until the change is
 * applied or one minute passes. An acknowledgement from setSimInter starts getSimInter, which
 * posts each reading to mSimInterInfo. While apn_add_check is positive and the chosen APN status
 * is not 1, delayGetSimInter schedules another read 2 s later in viewModelScope. mSetSimInter gets
 * true when the check passes or is not needed, and false on a send failure or a timeout.
 */
package com.obrelor.router.router4g08.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import kotlinx.coroutines.Job

class Router4g08FileCreateViewModel : BaseViewModel() {
    /**
     * Each reschedule cancels the previous job, so only one delayed read is ever pending.
     */
    private var mGetSimInterTask: Job? = null

    private var maxDuration = 1 * 60_000L
    /**
     * Reset by every setSimInter call; a getSimInter run without one measures its window from when
     * this view model was created.
     */
    private var startCallTime = System.currentTimeMillis()

    private val _setSimInter = SingleLiveEvent<Boolean>()
    val mSetSimInter: LiveData<Boolean> = _setSimInter

    fun setSimInter(params: SimInterInfo) {
        startCallTime = System.currentTimeMillis()
        MqttRequestManager.get().setSimInter(params, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                getSimInter()
            }

            override fun onMessageFailed(errCode: Int) {
                _setSimInter.postValue(false)
            }

        })
    }

    private val _simInterInfo = SingleLiveEvent<SimInterInfo>()
    val mSimInterInfo: LiveData<SimInterInfo> = _simInterInfo
    fun getSimInter() {
        MqttRequestManager.get().getSimInter(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val simInfo = baseMsg.resp_data?.convert(SimInterInfo::class.java)
                // An empty or unconvertible reply is treated like a failure and retried.
                if (simInfo == null) {
                    delayGetSimInter()
                    return
                }
                _simInterInfo.postValue(simInfo)

                if ((simInfo.apn_add_check ?: 0) > 0) {
                    // Slot 2 reads sim2_apn's status, and any other slot, null included, reads the
                    // top-level one. With slot 2 and no sim2_apn the status is null, so polling
                    // goes on.
                    val status = if (simInfo.slot != null && simInfo.slot == 2) {
                        simInfo.sim2_apn?.status
                    } else {
                        simInfo.status
                    }
                    if (status != 1) {
                        delayGetSimInter()
                    } else {
                        _setSimInter.postValue(true)
                    }
                } else {
                    _setSimInter.postValue(true)
                }
            }

            override fun onMessageFailed(errCode: Int) {
                delayGetSimInter()
            }

        })
    }

    // Polls again after 2 s until the APN is active or maxDuration has passed
    private fun delayGetSimInter() {

        // A failed read arriving 60,001 ms after startCallTime posts false and stops instead of
        // scheduling another.
        if (System.currentTimeMillis() - startCallTime > maxDuration) {
            _setSimInter.postValue(false)
            return
        }
        mGetSimInterTask?.cancel()
        mGetSimInterTask = timeFlow(viewModelScope, 2_000) {
            getSimInter()
        }
    }
}
