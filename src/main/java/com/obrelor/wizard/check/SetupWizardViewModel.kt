/*
 * Checks which WAN connection type the router reports during setup and publishes it, along with
 * the WAN basic configuration. Each onResume requests the basic configuration once. getWanLine
 * asks for the detection type over MQTT and then takes one of three paths: it posts a recognised
 * type, posts "disabled", or retries through delayCheckType until a shared counter reaches the
 * limit and then posts "no_upper". The timeout and the retry limit both depend on whether the
 * managed device's productType is 4. onPause cancels only the retry job held in mTypeTimer.
 */
package com.obrelor.wizard.check

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.bean.router.mqtt.WanDetection
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils
import kotlinx.coroutines.Job

class SetupWizardViewModel : BaseViewModel() {

    /**
     * Job of the most recently scheduled retry, kept so onPause can cancel it.
     */
    private var mTypeTimer: Job? = null
    private val maxRetry = 3
    private val maxRetryTravel = 2
    private val timeoutTravel = 30000L
    /**
     * Retries used in the current detection round; reset to 0 whenever a result is posted.
     */
    private var mTypeCnt = 0
    private fun isTravelRouter(): Boolean {
        val device = Utils.getCurrentManageDevice()
        // A null current device counts as not a travel router, so the 10000 timeout and the limit
        // of 3 apply.
        return device?.productType == 4
    }

    private fun wanTimeout(): Long {
        return if (isTravelRouter()) timeoutTravel else 10000L
    }

    private fun wanMaxRetry(): Int {
        return if (isTravelRouter()) maxRetryTravel else maxRetry
    }

    /**
     * 当前最新的上网类型
     */
    private val _wanType = SingleLiveEvent<String>()
    val mWanType: LiveData<String> get() = _wanType

    /**
     * 当前网线是否插入
     */
    private val _wanLine = MutableLiveData<Boolean>()
    val mWanLine: LiveData<Boolean> get() = _wanLine

    /**
     * 上网信息
     */
    private val _wanBasic = SingleLiveEvent<WanBasicCfg>()
    val mWanBasic: LiveData<WanBasicCfg> get() = _wanBasic

    override fun onResume() {
        super.onResume()
        getWanBasic()
    }

    override fun onPause() {
        super.onPause()
        mTypeTimer?.cancel()
    }

    private fun delayCheckType() {
        // Hands getWanLine to timeFlow on viewModelScope with 3000 and stores the returned Job.
        mTypeTimer = timeFlow(viewModelScope, 3000) {
            getWanLine()
        }
    }

    private fun getWanBasic() {
        MqttRequestManager.get()
            .getWanBasic(object : IMqttMsgListener {

                override fun onMessageReceived(baseMsg: BaseMessage) {
                    // The payload is converted to WanBasicCfg and posted from the MQTT callback; a
                    // failed request posts nothing.
                    val cfg = baseMsg.resp_data?.convert(WanBasicCfg::class.java) as WanBasicCfg
                    _wanBasic.postValue(cfg)
                }

                override fun onMessageFailed(errCode: Int) {}

            }, timeout = wanTimeout())
    }

    /**
     * 主动轮训上网类型
     */
    fun getWanLine() {
        MqttRequestManager.get()
            .getWanType(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val type = baseMsg.resp_data?.convert(WanDetection::class.java) as WanDetection
                    // Both "disable" and "disabled" are reported as "disabled", so observers see
                    // one spelling.
                    when (val detection_type = type.wanDetection.detectionType) {
                        "pppoe", "pppoe2", "dhcp", "static", "pptp", "l2tp" -> {
                            mTypeCnt = 0
                            _wanType.postValue(detection_type)
                        }
                        "disable",
                        "disabled" -> {
                            mTypeCnt = 0
                            _wanType.postValue("disabled")
                        }
                        else -> {
                            // With a limit of 3, the counter goes 0, 1, 2 to 3 over three retries,
                            // and the fourth unrecognised answer posts "no_upper", giving at most
                            // four requests per round; a limit of 2 allows three.
                            if (mTypeCnt < wanMaxRetry()) {
                                // 重试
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
                    // Failures use the same counter as unrecognised types, so both draw on one
                    // retry budget.
                    if (mTypeCnt < wanMaxRetry()) {
                        // 重试
                        delayCheckType()
                        mTypeCnt++
                    } else {
                        mTypeCnt = 0
                        _wanType.postValue("no_upper")
                    }
                }

            }, timeout = wanTimeout())

    }
}
