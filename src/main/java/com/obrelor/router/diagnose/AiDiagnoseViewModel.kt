/*
 * Runs an AI network diagnosis on the router over MQTT. `doAction` sends the "start" and "stop"
 * commands, and `requestStatus` fetches the status and publishes each parsed reply. While
 * `check_type` is "checking", `requestStatus` schedules another fetch every `POLL_INTERVAL`
 * through `schedulePoll`. `requestGeneration` is shared by every callback, so replies to
 * superseded requests are ignored. `shouldStopWhenChecked` and `stopSent` together make sure a
 * diagnosis started or adopted here gets one automatic "stop" once it reaches "checked".
 */
package com.obrelor.router.diagnose

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.AiDiagnoseAction
import com.obrelor.base.bean.router.mqtt.AiDiagnoseInfo
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import kotlinx.coroutines.Job

class AiDiagnoseViewModel : BaseViewModel() {

    private val _diagnoseStatus = SingleLiveEvent<AiDiagnoseInfo>()
    val diagnoseStatus: LiveData<AiDiagnoseInfo> = _diagnoseStatus
    private val _startFailed = SingleLiveEvent<Boolean>()
    val startFailed: LiveData<Boolean> = _startFailed
    private val _startSucceeded = SingleLiveEvent<Unit>()
    val startSucceeded: LiveData<Unit> = _startSucceeded

    private var pollTask: Job? = null
    /**
     * Each entry point increments this, and callbacks drop their reply if the value they captured
     * no longer matches. For example, start captures 3, then stop raises it to 4, so the late
     * start reply returns early and never begins polling.
     */
    private var requestGeneration = 0

    /**
     * True while this model owns a running diagnosis that must be stopped on "checked"; `stopSent`
     * keeps that stop from going out twice.
     */
    private var shouldStopWhenChecked = false
    private var stopSent = false

    fun loadStatus() {
        requestGeneration++
        val generation = requestGeneration
        requestStatus(isInitialRequest = true, generation = generation)
    }

    fun startDiagnose() {
        // Cancelling stops new poll ticks; the generation bump discards replies already in flight
        // from the old session.
        pollTask?.cancel()
        requestGeneration++
        val generation = requestGeneration
        shouldStopWhenChecked = true
        stopSent = false
        doAction("start") {
            // start succeeded, begin polling
            if (generation != requestGeneration) return@doAction
            _startSucceeded.postValue(Unit)
            schedulePoll(generation)
        }
    }

    fun stopDiagnose() {
        // No generation is captured because the stop command has no success callback to guard.
        pollTask?.cancel()
        requestGeneration++
        shouldStopWhenChecked = false
        stopSent = true
        doAction("stop")
    }

    private fun requestStatus(isInitialRequest: Boolean = false, generation: Int = requestGeneration) {
        MqttRequestManager.get().getAiNetDiagnose(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                if (generation != requestGeneration) return

                baseMsg.resp_data?.convert(AiDiagnoseInfo::class.java)?.let { info ->
                    val checkType = info.aicheck.check_type
                    _diagnoseStatus.postValue(info)

                    // On the first load, a diagnosis already running or finished is adopted, so
                    // reaching "checked" sends the automatic stop as if it had been started here.
                    if (isInitialRequest && (checkType == "checking" || checkType == "checked")) {
                        shouldStopWhenChecked = true
                        stopSent = false
                    }

                    if (checkType == "checking") {
                        schedulePoll(generation)
                    } else if (checkType == "checked") {
                        pollTask?.cancel()
                        // Both flags change before sending, so a later "checked" reply in the same
                        // session does not repeat the stop.
                        if (shouldStopWhenChecked && !stopSent) {
                            stopSent = true
                            shouldStopWhenChecked = false
                            doAction("stop")
                        }
                    } else {
                        pollTask?.cancel()
                    }
                }
            }

            override fun onMessageFailed(errCode: Int) {
                if (generation != requestGeneration) return

                // While a diagnosis is expected to finish, a failed fetch is retried by polling
                // again rather than shown to the user.
                if (shouldStopWhenChecked) {
                    schedulePoll(generation)
                } else {
                    showToastTip(errCode)
                }
            }
        })
    }

    private fun schedulePoll(generation: Int) {
        pollTask?.cancel()
        // The poll carries the captured generation, so its replies belong to the session that
        // scheduled it; any earlier poll is cancelled first so only one is live.
        pollTask = timeFlow(viewModelScope, POLL_INTERVAL) {
            requestStatus(generation = generation)
        }
    }

    private fun doAction(action: String, onSuccess: (() -> Unit)? = null) {
        MqttRequestManager.get().doAiNetDiagnose(
            AiDiagnoseAction(operation_action = action),
            object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    onSuccess?.invoke()
                }

                override fun onMessageFailed(errCode: Int) {
                    // Only a failed start is reported; clearing `shouldStopWhenChecked` also makes
                    // later status failures show a toast instead of retrying.
                    if (action == "start") {
                        shouldStopWhenChecked = false
                        _startFailed.postValue(true)
                        showToastTip(errCode)
                    }
                }
            }
        )
    }

    override fun onCleared() {
        // Bumping the generation makes any reply still in flight after clearing return early.
        requestGeneration++
        pollTask?.cancel()
        super.onCleared()
    }

    companion object {
        private const val POLL_INTERVAL = 2000L
    }
}
