/*
 * Sends expander setup requests to the router over MQTT through MqttRequestManager and exposes the
 * outcomes as LiveData for ExpanderConfigActivity. Creating the model immediately requests the
 * current WiFi basic settings into wifiConfig. Mode changes are routed to setDevRelay or
 * setRepeatMode depending on Utils.isA33() and the requested mode. A direct mode change reports to
 * mModeSet; setWiFiBasic writes the WiFi settings first, then changes the mode, and reports the
 * chain's outcome to mWiFiSetting. Results are delivered with postValue, so the MQTT callbacks may
 * run on any thread.
 */
package com.obrelor.router.workmode.expander

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.WanLine
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class ExpanderConfigViewModel : BaseViewModel(){

    /**
     * Stays without a value if the initial read fails, because onMessageFailed posts nothing.
     */
    private val _wifiConfig = MutableLiveData<WiFiConfig>()
    val wifiConfig : LiveData<WiFiConfig> = _wifiConfig

    private val _modeSet = SingleLiveEvent<Boolean>()
    val mModeSet : LiveData<Boolean> = _modeSet

    /**
     * True only when the WAN line reports lineup_status 1; any other status or a failed request
     * yields false.
     */
    private val _wanLine = MutableLiveData<Boolean>()
    val mWanLine : LiveData<Boolean> = _wanLine

    /**
     * Carries the outcome of the WiFi-then-mode chain, posted by whichever step ends it.
     */
    private val _wifiSetting = SingleLiveEvent<Boolean>()
    val mWiFiSetting : LiveData<Boolean> = _wifiSetting

    init {
        getWiFiBasic()
    }

    private fun getWiFiBasic(){
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A null resp_data makes the cast to the non-null WiFiConfig throw inside this
                // callback.
                val wiFiConfig = baseMsg.resp_data?.convert(WiFiConfig::class.java) as WiFiConfig
                _wifiConfig.postValue(wiFiConfig)
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    fun getWanType(){
        MqttRequestManager.get().getWanLine(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val wanLine = baseMsg.resp_data?.convert(WanLine::class.java) as WanLine
                _wanLine.postValue(wanLine.lineup_status == 1)
            }

            override fun onMessageFailed(errCode: Int) {
                _wanLine.postValue(false)
            }

        })
    }

    /**
     * 设置中继模式
     * @param body RepeatModeConfig
     */
    fun setWorkMode(body : RepeatModeConfig){
        // Mode 3 on an A33 device goes to setDevRelay; every other case, such as mode 3 on another
        // device or any other mode on A33, goes to setRepeatMode. Both paths post true on a reply
        // and false on failure.
        if(Utils.isA33() && body.mode == 3){
            MqttRequestManager.get().setDevRelay(body,object : IMqttMsgListener{
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    _modeSet.postValue(true)
                }

                override fun onMessageFailed(errCode: Int) {
                    _modeSet.postValue(false)
                }
            })
            // Returning here keeps setRepeatMode from also being sent for the same change.
            return
        }
        MqttRequestManager.get().setRepeatMode(body,object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _modeSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _modeSet.postValue(false)
            }

        })
    }

    /**
     * Same routing as the one-argument overload, but posts to _wifiSetting so the result ends the
     * chain begun in setWiFiBasic rather than firing mModeSet.
     */
    fun setWorkMode(body : RepeatModeConfig, config: WiFiConfig){
        if(Utils.isA33() && body.mode == 3){
            MqttRequestManager.get().setDevRelay(body,object : IMqttMsgListener{
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    _wifiSetting.postValue(true)
                }

                override fun onMessageFailed(errCode: Int) {
                    _wifiSetting.postValue(false)
                }
            })
            return
        }
        MqttRequestManager.get().setRepeatMode(body,object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _wifiSetting.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _wifiSetting.postValue(false)
            }
        })
    }

    /**
     * 发送设备重启请求
     */
    fun setDeviceReboot(){
        // Neither a reply nor a failure is reported to any observer.
        MqttRequestManager.get().doSysReboot(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {

            }

            override fun onMessageFailed(errCode: Int) {

            }
        })
    }

    /**
     * 设置wifi信息，成功后再设置工作模式
     * @param config WiFiConfig
     */
    fun setWiFiBasic(body: RepeatModeConfig, config: WiFiConfig){
        MqttRequestManager.get().setWiFiBasic(config,object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The mode change starts only after the device accepts the WiFi settings, and its
                // result ends the chain on _wifiSetting.
                setWorkMode(body, config)
            }
            override fun onMessageFailed(errCode: Int) {
                // A failed WiFi write ends the chain here, and the mode change is never attempted.
                _wifiSetting.postValue(false)
            }
        })
    }
}
