/*
 * Makes the MQTT calls behind the sub-node mode screen and gives each reply to the activity as
 * LiveData. The mode list is fetched once in init, so that request is already running before the
 * activity observes it. getWanLine and setMeshAgentMode run only when the activity calls them.
 * Callbacks use postValue, which hands each result to observers on the main thread.
 */
package com.obrelor.wizard.expander.subnode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.ModeBean
import com.obrelor.base.bean.router.mqtt.RepeatMode
import com.obrelor.base.bean.router.mqtt.WanLine
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class WorkModeSubNodeSelectViewModel : BaseViewModel() {
    private val _modeInfo: MutableLiveData<RepeatMode> = MutableLiveData()
    val mModeInfo: LiveData<RepeatMode> = _modeInfo

    private val _wanLine: MutableLiveData<Boolean> = MutableLiveData()
    val mWanLine: LiveData<Boolean> = _wanLine

    /**
     * Unlike the two MutableLiveData fields, the one-shot save result uses a SingleLiveEvent.
     */
    private val _setMeshAgentMode: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val mSetMeshAgentMode: LiveData<Boolean> = _setMeshAgentMode

    init {
        getWorkMode()
    }

    private fun getWorkMode() {
        MqttRequestManager.get().getRepeatMode(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val mode =
                    baseMsg.resp_data?.convert(RepeatMode::class.java) as RepeatMode
                _modeInfo.postValue(mode)
            }

            // A failure posts nothing, so mModeInfo never gets a value and the visibility of the
            // existing-router row is never updated.
            override fun onMessageFailed(errCode: Int) {}
        })
    }

    fun getWanLine() {
        MqttRequestManager.get().getWanLine(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val line =
                    baseMsg.resp_data?.convert(WanLine::class.java) as WanLine
                // Only lineup_status 1 counts as connected; any other value gives false.
                _wanLine.postValue(line.lineup_status == 1)
            }

            override fun onMessageFailed(errCode: Int) {
                // A failure is reported as not connected, so the activity still closes its dialog
                // and opens LineBlockActivity.
                _wanLine.postValue(false)
            }
        })
    }

    fun setMeshAgentMode(params: ModeBean) {
        MqttRequestManager.get().setMeshAgentMode(params, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Any reply counts as success; the response body is not checked.
                _setMeshAgentMode.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _setMeshAgentMode.postValue(false)
            }
        })
    }
}
