/*
 * Checks whether the extender's network cable is linked and switches the extender into repeat
 * mode, sending both requests over MQTT through MqttRequestManager. Each outcome is exposed as a
 * Boolean LiveData for the screen to observe. postValue lets the listener callbacks update these
 * values from any thread.
 */
package com.obrelor.router.extendera18

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.WanLine
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

/**
 * 扩展器有线连接
 */
class ExtenderWiredViewModel : BaseViewModel() {

    private val _wanLine = MutableLiveData<Boolean>()
    val mWanLine: LiveData<Boolean> get() = _wanLine

    private val _modeResult = MutableLiveData<Boolean>()
    val mModeResult: LiveData<Boolean> get() = _modeResult

    /**
     * 获取网线连接状态
     */
    fun getWanLine() {
        MqttRequestManager.get().getWanLine(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // True only when the response's lineup_status equals 1; any other value posts
                // false.
                val wireStatus =
                    (baseMsg.resp_data?.convert(WanLine::class.java) as WanLine).lineup_status == 1
                _wanLine.postValue(wireStatus)
            }

            override fun onMessageFailed(errCode: Int) {
                // A failed request is reported the same way as an unplugged cable, so observers
                // cannot tell the two apart.
                _wanLine.postValue(false)
            }
        })
    }

    /**
     * 设置扩展模式
     */
    fun setWorkMode() {
        val config = RepeatModeConfig(1, null)
        MqttRequestManager.get().setRepeatMode(config, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The reboot request is sent before success is posted, and its outcome is not
                // awaited, so true means only that the mode change was answered.
                setDeviceReboot()
                _modeResult.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _modeResult.postValue(false)
            }
        })
    }

    /**
     * 设备重启
     */
    private fun setDeviceReboot() {
        // Both callbacks do nothing, so the reboot's result never reaches any LiveData.
        MqttRequestManager.get().doSysReboot(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }
}
