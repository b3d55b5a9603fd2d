/*
 * Serves router WiFi and extender (repeater) state to a screen as LiveData, using
 * MqttRequestManager requests whose listener callbacks post results with postValue. Construction
 * fetches the basic WiFi config and a WiFi scan. The setters and relay/extend queries are called
 * by the screen. mModeResult is shared: 0 means a setter succeeded, and any other value is an
 * error code from a setter or from a non-retryable query failure. getDevRelay and getExtendResult
 * share the timeoutTime retry counter.
 */
package com.obrelor.router.extendera18.afresh

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.A23ExtendResult
import com.obrelor.base.bean.router.mqtt.ExtendResult
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.ScanInfo
import com.obrelor.base.bean.router.mqtt.ScanWiFiInfo
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class ExtenderAfreshViewModel : BaseViewModel() {

    /**
     * Receives null when the basic WiFi request fails, so observers must handle a null config.
     */
    private val _wifiConfig: SingleLiveEvent<WiFiConfig> = SingleLiveEvent()
    val mWiFiConfig: LiveData<WiFiConfig> = _wifiConfig

    /**
     * Gets an empty list on failure or when the scan carries no wifi_scan; nothing is posted if
     * the response data is missing or will not convert.
     */
    private val _wifiInfo: MutableLiveData<List<ScanInfo>> = MutableLiveData()
    val mWiFiInfo: LiveData<List<ScanInfo>> = _wifiInfo

    /**
     * 0 for a successful setWorkMode or setDevRelay, otherwise the failing request's error code,
     * including non-retryable failures from getDevRelay and getExtendResult.
     */
    private val _modeResult = MutableLiveData<Int>()
    val mModeResult: LiveData<Int> = _modeResult

    /**
     * Filled by getDevRelay, which builds it from an A23ExtendResult, or by getExtendResult, which
     * posts the converted response as is.
     */
    private val _extendResult = MutableLiveData<ExtendResult>()
    val mExtendResult: LiveData<ExtendResult> = _extendResult

    /**
     * Both requests start on construction, so observers receive config and scan data without
     * asking for it.
     */
    init {
        getWiFiConfig()
        getScanWiFi()
    }

    private fun getWiFiConfig() {
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val info: WiFiConfig = baseMsg.resp_data!!.convert(WiFiConfig::class.java)!!
                _wifiConfig.postValue(info)
            }

            override fun onMessageFailed(errCode: Int) {
                _wifiConfig.postValue(null)
            }
        }, false)
    }

    fun getScanWiFi() {
        MqttRequestManager.get().getScanWiFi(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val info = baseMsg.resp_data?.convert(ScanWiFiInfo::class.java)
                info?.let { _wifiInfo.postValue(it.wifi_scan ?: mutableListOf()) }
            }

            override fun onMessageFailed(errCode: Int) {
                _wifiInfo.postValue(mutableListOf())
            }
        })
    }

    fun setWorkMode(body: RepeatModeConfig) {
        // Logs the request body as JSON before it is sent.
        XLog.d("RepeatConfigViewModel setWorkMode: ${GsonUtils.toJson(body)}")
        MqttRequestManager.get().setRepeatMode(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _modeResult.postValue(0)
            }

            override fun onMessageFailed(errCode: Int) {
                _modeResult.postValue(errCode)
            }
        })
    }

    /**
     * Consecutive retryable failures across getDevRelay and getExtendResult. Any success of either
     * resets it to 0. After it reaches 3 it stays there until a success, so the next 5000/5002
     * failure of either method navigates at once, without retrying.
     */
    var timeoutTime: Int = 0
    fun getDevRelay() {
        MqttRequestManager.get().getDevRelay(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                timeoutTime = 0
                val result: A23ExtendResult = baseMsg.resp_data!!.convert(A23ExtendResult::class.java)!!

                // Flattens the per-band result, with a missing band giving empty strings; for
                // example, a null wifi5g yields link_state5g "" and ssid5g "".
                val link_state24g = result.wifi24g?.link_state ?: ""
                val link_state5g = result.wifi5g?.link_state ?: ""
                val ssid24g = result.wifi24g?.ssid ?: ""
                val ssid5g = result.wifi5g?.ssid ?: ""
                _extendResult.postValue(ExtendResult(link_state24g, link_state5g, ssid24g, ssid5g))
            }

            override fun onMessageFailed(errCode: Int) {
                // 5000 / 5002: request not delivered or timed out, retry
                if (errCode == 5000 || errCode == 5002) {
                    // The counter is shared with getExtendResult and reset on success. Failures
                    // 1 and 2 only retry, while the 3rd opens the main route and stops retrying.
                    timeoutTime++
                    if (timeoutTime >= 3) {
                        // On the 3rd failure it navigates to the main route, and no extend result
                        // is posted.
                        ARouter.getInstance().build("/home/module/main").navigation()
                    } else {
                        getDevRelay()
                    }
                } else {
                    // Other error codes are reported through mModeResult, not mExtendResult, and
                    // are not retried.
                    _modeResult.postValue(errCode)
                }
            }
        }, false)
    }

    fun setDevRelay(body: RepeatModeConfig) {
        MqttRequestManager.get().setDevRelay(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _modeResult.postValue(0)
            }

            override fun onMessageFailed(errCode: Int) {
                _modeResult.postValue(errCode)
            }
        })
    }

    fun getExtendResult() {
        MqttRequestManager.get().getExtendResult(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                timeoutTime = 0
                val result = baseMsg.resp_data!!.convert(ExtendResult::class.java)!!
                _extendResult.postValue(result)
            }

            override fun onMessageFailed(errCode: Int) {
                // 5000 / 5002: request not delivered or timed out, retry
                if (errCode == 5000 || errCode == 5002) {
                    // The counter is shared with getDevRelay, so timeouts in either method count
                    // toward the same limit of 3.
                    timeoutTime++
                    if (timeoutTime >= 3) {
                        ARouter.getInstance().build("/home/module/main").navigation()
                    } else {
                        getExtendResult()
                    }
                } else {
                    _modeResult.postValue(errCode)
                }
            }
        }, false)
    }
}
