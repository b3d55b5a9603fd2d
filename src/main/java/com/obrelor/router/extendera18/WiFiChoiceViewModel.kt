/*
 * Fetches and sets a range extender's Wi-Fi, relay and work-mode state over MQTT and exposes each
 * reply as LiveData for the screens of this flow. Every method sends one request through
 * MqttRequestManager, and its listener converts resp_data to a bean and posts it, so results
 * arrive asynchronously and in reply order. Construction starts the Wi-Fi config, scan and
 * repeat-mode requests at once. mModeResult is shared: setWorkMode(body) and setDevRelay post 0 or
 * the error code to it, and the extend-result reads post their failures there too.
 */
package com.obrelor.router.extendera18

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.A23ExtendResult
import com.obrelor.base.bean.router.mqtt.ExtendResult
import com.obrelor.base.bean.router.mqtt.MeshState
import com.obrelor.base.bean.router.mqtt.RepeatMode
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.ScanInfo
import com.obrelor.base.bean.router.mqtt.ScanWiFiInfo
import com.obrelor.base.bean.router.mqtt.WanLine
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class WiFiChoiceViewModel : BaseViewModel() {
    /**
     * Scan results; left unset when a successful reply carries no convertible body.
     */
    private val _wifiInfo = MutableLiveData<List<ScanInfo>>()
    val mWiFiInfo: LiveData<List<ScanInfo>> = _wifiInfo

    private val _wifiConfig = SingleLiveEvent<WiFiConfig>()
    val mWiFiConfig: LiveData<WiFiConfig> = _wifiConfig

    private val _wanLine = MutableLiveData<Boolean>()
    val mWanLine: LiveData<Boolean> = _wanLine

    /**
     * Holds 0 after a successful write, otherwise the MQTT error code; several requests write
     * here, so an observer sees only the latest outcome and not which call produced it.
     */
    private val _modeResult = MutableLiveData<Int>()
    val mModeResult : LiveData<Int> = _modeResult

    /**
     * Filled by both getExtendResult and getDevRelay, the latter mapped into this same shape.
     */
    private val _extendResult = MutableLiveData<ExtendResult>()
    val mExtendResult : LiveData<ExtendResult> = _extendResult
    private val _modeInfo = MutableLiveData<RepeatMode>()
   val mModeInfo: LiveData<RepeatMode> = _modeInfo
    /**
     * All three requests go out together; none waits for another's reply.
     */
    init {
        getWiFiConfig()
        getScanWiFi()
        getRepeatMode()
    }

    private fun getWiFiConfig() {
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val config = baseMsg.resp_data?.convert(WiFiConfig::class.java)
                // postValue hands the value to the main thread, so the MQTT callback can run on
                // any thread; a missing resp_data posts null just as a failure does.
                _wifiConfig.postValue(config)
            }

            override fun onMessageFailed(errCode: Int) {
                _wifiConfig.postValue(null)
            }
        }, false)
    }
    private fun getRepeatMode(){
        // Only devices passing Utils.isA33FeatureDevice() are asked; on others mModeInfo is never
        // set, and a failed request leaves it unchanged as well.
        if (!Utils.isA33FeatureDevice()){
            return
        }
        MqttRequestManager.get().getRepeatMode(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val config = baseMsg.resp_data?.convert(RepeatMode::class.java) as RepeatMode
                _modeInfo.postValue(config)
            }

            override fun onMessageFailed(errCode: Int) {

            }

        })
    }
    fun getScanWiFi() {
        MqttRequestManager.get().getScanWiFi(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A reply without a body posts nothing; a body whose wifi_scan is null posts an
                // empty list, as does a failure, so observers receive an empty list rather than
                // null.
                baseMsg.resp_data?.convert(ScanWiFiInfo::class.java)?.let {
                    _wifiInfo.postValue(it.wifi_scan ?: arrayListOf())
                }
            }

            override fun onMessageFailed(errCode: Int) {
                _wifiInfo.postValue(arrayListOf())
            }
        })
    }
    /**
     * Reports through mModeResult: 0 on success, errCode on failure, e.g. a failure with code 3
     * posts 3.
     */
    fun setWorkMode(body: RepeatModeConfig) {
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

    fun getWanLine() {
        MqttRequestManager.get().getWanLine(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val config = baseMsg.resp_data?.convert(WanLine::class.java)
                // Connected only when lineup_status equals 1; a status of 0, any other value or a
                // missing body all give false, the same as a failure.
                _wanLine.postValue(config?.lineup_status == 1)
            }

            override fun onMessageFailed(errCode: Int) {
                _wanLine.postValue(false)
            }
        })
    }

    fun getExtendResult(){
        MqttRequestManager.get().getExtendResult(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val result = baseMsg.resp_data?.convert(ExtendResult::class.java) as ExtendResult
                _extendResult.postValue(result)
            }

            override fun onMessageFailed(errCode: Int) {
                // The failure is reported through mModeResult, not mExtendResult.
                _modeResult.postValue(errCode)
            }
        })
    }
    fun getDevRelay() {
        MqttRequestManager.get().getDevRelay(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val result = baseMsg.resp_data?.convert(A23ExtendResult::class.java) as A23ExtendResult
                // The bands map by position into ExtendResult: 2.4G link state, 5G link state,
                // 2.4G SSID, 5G SSID; an absent band or field becomes an empty string.
                result.let {
                    _extendResult.postValue(
                        ExtendResult(
                            it.wifi24g?.link_state ?: "",
                            it.wifi5g?.link_state ?: "",
                            it.wifi24g?.ssid ?: "",
                            it.wifi5g?.ssid ?: ""
                        )
                    )
                }
            }

            override fun onMessageFailed(errCode: Int) {
                _modeResult.postValue(errCode)
            }
        })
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
    fun setDeviceReboot(){
        MqttRequestManager.get().doSysReboot(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {

            }

            override fun onMessageFailed(errCode: Int) {

            }

        })
    }
    /**
     * Overload taking only a mode number: sends it with a null second field, then asks for a
     * reboot whether the write succeeds or fails, so nothing is posted to mModeResult.
     */
    fun setWorkMode(workMode: Int){
        MqttRequestManager.get().setRepeatMode(RepeatModeConfig(workMode, null),object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                setDeviceReboot()
            }

            override fun onMessageFailed(errCode: Int) {
                setDeviceReboot()
            }

        })
    }
    /**
     * Wraps m unchanged in MeshState and sends it; the reply is not passed to any LiveData.
     */
    fun disableMeshMode(m: String){
        val state = MeshState(m)
        MqttRequestManager.get().setMeshState(state,object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
            }

            override fun onMessageFailed(errCode: Int) {
            }

        })
    }
}
