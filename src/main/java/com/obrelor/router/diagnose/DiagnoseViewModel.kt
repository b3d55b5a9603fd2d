/*
 * Runs the router's check and optimize diagnosis over MQTT and reports progress through
 * single-shot events. `doDiagnoseAction` sends "init", "start" or "stop". An "init" reply reports
 * which check items are supported and, unless it came from `initDiagnose`, chains into "start".
 * Any other successful command clears `isStop` and begins polling `getDiagnoseStatus` through
 * `delayDiagnose`. Polling keeps rescheduling while the status is "checking" or "optimizing" or
 * has just completed. `mAction` is shared between commands and polling to detect the end of a
 * start or stop, and the IPv6 setting is fetched once on creation.
 */
package com.obrelor.router.diagnose

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.DiagnoseInfo
import com.obrelor.base.bean.router.mqtt.DiagnoseInitReply
import com.obrelor.base.bean.router.mqtt.DiagnoseStart
import com.obrelor.base.bean.router.mqtt.IPV6Config
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import kotlinx.coroutines.Job

class DiagnoseViewModel : BaseViewModel() {

    private val _diagnoseStatus = SingleLiveEvent<DiagnoseInfo>()
    val mDiagnoseStatus: LiveData<DiagnoseInfo> = _diagnoseStatus

    private val _diagnoseSet = SingleLiveEvent<Boolean>()
    val mDiagnoseSet: LiveData<Boolean> = _diagnoseSet

    private val _ipv6Config = SingleLiveEvent<Boolean>()
    val mIpv6Config: LiveData<Boolean> = _ipv6Config

    private val _supportSignalCheck = SingleLiveEvent<Boolean>()
    val mSupportSignalCheck: LiveData<Boolean> = _supportSignalCheck

    private val _supportItemSelect = SingleLiveEvent<Boolean>()
    val mSupportItemSelect: LiveData<Boolean> = _supportItemSelect


    private var mDelayTask: Job? = null
    /**
     * Delay in milliseconds before each status poll.
     */
    private val DELAY_TIME = 2000L

    /**
     * Starts true, becomes false after the first successful non-init command, and is set true
     * again only in `onCleared`.
     */
    private var isStop: Boolean = true
    /**
     * True only while an init sent by `initDiagnose` awaits its reply; every reply resets it.
     */
    private var isInit: Boolean = false
    private var mDiagOrder: String = ""
    /**
     * The last command sent; poll replies compare it to spot completion, then reset it to "" so
     * completion is handled once.
     */
    private var mAction: String = ""

    init {
        getIPV6Config()
    }

    private fun delayDiagnose() {
        mDelayTask?.cancel()
        mDelayTask = timeFlow(
            viewModelScope,
            DELAY_TIME,
        ) {
            // A tick after clearing skips the request.
            if (!isStop) {
                getDiagnoseStatus()
            }
        }
    }

    private fun getIPV6Config() {
        MqttRequestManager.get().getIPV6Config(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                baseMsg.resp_data?.convert(IPV6Config::class.java).let {
                    // A missing or unparsable reply gives a null `ipv6En` and posts false, the
                    // same as a failure.
                    _ipv6Config.postValue(it?.ipv6En == 1)
                }
            }

            override fun onMessageFailed(errCode: Int) {
                _ipv6Config.postValue(false)
            }
        })
    }

    fun getDiagnoseStatus() {
        MqttRequestManager.get().getNetDiagnose(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val info = baseMsg.resp_data?.convert(DiagnoseInfo::class.java)
                val checkType = info!!.syschkInfo.check_type
                val checkStatus = info.syschkInfo.data[0].item_status
                val isOptimizeComplete = (checkStatus != "unchecked" || checkStatus != "unoptimize")
                // A stop counts as done when the device still reports "checking".
                val isStopped = mAction == "stop" && checkType == "checking"

                var complete = false
                // Example: after "start", a "checked" reply is marked complete, clears `mAction`
                // and is not posted, but it schedules one more poll. That poll sees `mAction`
                // empty, posts the final info and, with status no longer checking or optimizing,
                // schedules nothing further.
                if ((mAction == "start" && (checkType == "checked" || checkType == "optimized"))
                    || isStopped
                ) {
                    mAction = ""
                    complete = true
                }
                if (!complete) {
                    _diagnoseStatus.postValue(info)
                }
                if (checkType == "checking" || checkType == "optimizing" || complete) {
                    delayDiagnose()
                }
            }

            override fun onMessageFailed(errCode: Int) {
                // Error -1 ends polling and shows a fetch-failed toast; any other error retries
                // after `DELAY_TIME`.
                if (errCode == -1) {
                    mDelayTask?.cancel()
                    TToast.showToastWarning(
                        BaseApplication.get().getString(R.string.em_common_get_fail)
                    )
                    return
                }
                delayDiagnose()
            }
        })
    }

    fun doDiagnoseAction(order: String, action: String, optimizeItems: List<String>? = null) {
        mDiagOrder = order
        mAction = action
        MqttRequestManager.get().doNetDiagnose(
            DiagnoseStart(SPUtil.get().deviceId, order, action, if (order == "optimize") optimizeItems else null),
            object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    if (action == "init") {
                        val data = baseMsg.resp_data?.convert(DiagnoseInitReply::class.java)
                        val items = data?.support_check_items
                        // Item selection is supported only when the device reports at least one check item.
                        _supportItemSelect.postValue(!items.isNullOrEmpty())
                        // Signal check is offered only when the device reports the signal_check item.
                        _supportSignalCheck.postValue(
                            items?.any { it.equals("signal_check", true) } ?: false
                        )
                    }
                    // A successful start or stop enables polling and restarts it so the displayed
                    // status follows the new state.
                    if (action != "init") {
                        isStop = false
                        delayDiagnose()
                    } else if (action == "init" && !isInit) {
                        doDiagnoseAction(order, "start")
                    }
                    // Reset on every reply, so a later direct init chains into start again.
                    isInit = false
                }

                override fun onMessageFailed(errCode: Int) {
                    // Every failed command dismisses the loading dialog.
                    hideLoadDialog()
                    // diagnosis already in progress
                    if (errCode == 23) {
                        TToast.showToastWarning(
                            BaseApplication.get().getString(R.string.diagnosis_going)
                        )
                    }
                }
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Setting `isStop` makes any later poll tick skip its request even if cancellation has not
        // yet taken effect.
        isStop = true
        mDelayTask?.cancel()
    }


    /**
     * Queries the supported check items for the "check" order without starting a diagnosis.
     */
    fun initDiagnose() {
        isInit = true
        doDiagnoseAction("check", "init")
    }

}
