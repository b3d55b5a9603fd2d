/*
 * Holds the state of the work-mode screen that comes from MQTT requests. Each resume queries the
 * current repeat mode and the WAN cable status again. Callers can set a repeat mode or request a
 * reboot. Results are posted into private MutableLiveData and exposed read-only, so observers only
 * see values posted from the MQTT callbacks.
 */
package com.obrelor.router.workmode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.RepeatMode
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.WanLine
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class WorkModeViewModel : BaseViewModel() {

    //网线连接状态
    private val _wanLine= MutableLiveData<Boolean>()
    /**
     * Stays unset until the first getWanLine reply, and a failed query posts false, so observers
     * cannot tell a missing cable from a failed request.
     */
    val mWanLine: LiveData<Boolean>
        get() = _wanLine

    private val _modeInfo= MutableLiveData<RepeatMode>()
    /**
     * Updated only on a successful query; a failure posts nothing, so the last value stays in
     * place.
     */
    val mModeInfo: LiveData<RepeatMode>
        get() = _modeInfo

    //模式设置结果：成功为下发的模式，失败为-1
    private val _modeSet= MutableLiveData<Int>()
    val mModeSet: LiveData<Int>
        get() = _modeSet

    /**
     * Both queries run on every resume, so coming back to the screen refreshes the mode and the
     * cable state.
     */
    override fun onResume() {
        super.onResume()
        getWorkMode()
        getWanLine()
    }

    /**
     * 查询当前设备有线连接的外网口是否有使用
     */
    private fun getWanLine() {
        MqttRequestManager.get().getWanLine(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val msg = baseMsg.resp_data?.convert(WanLine::class.java) as WanLine
                //lineup_status 为1表示外网口已接线
                val reuslt = msg.lineup_status == 1
                // postValue may be called from the listener callback on any thread, and the value
                // is delivered to observers on the main thread.
                _wanLine.postValue(reuslt)
            }

            override fun onMessageFailed(errCode: Int) {
                //失败时按未接线处理
                _wanLine.postValue(false)
            }
        })
    }

    /**
     * 获取当前工作模式
     */
    private fun getWorkMode() {
        MqttRequestManager.get().getRepeatMode(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val msg = baseMsg.resp_data?.convert(RepeatMode::class.java) as RepeatMode
                _modeInfo.postValue(msg)
            }

            override fun onMessageFailed(errCode: Int) {

            }
        })
    }

    fun setWorkMode(body: RepeatModeConfig) {
        MqttRequestManager.get().setRepeatMode(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The posted value is the mode requested in body, not one read back from the
                // reply. For example, RepeatModeConfig(1, null) posts 1.
                _modeSet.postValue(body.mode)
            }

            override fun onMessageFailed(errCode: Int) {
                _modeSet.postValue(-1)
            }
        })
    }

    fun setDeviceReboot() {
        // Both outcomes are ignored, so callers get no signal about whether the reboot request
        // succeeded.
        MqttRequestManager.get().doSysReboot(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
            }

            override fun onMessageFailed(errCode: Int) {
            }

        })
    }
}
