/*
 * Backs the message settings screen: every onResume reloads the notification switch and the
 * no-disturb config from RouterRepository, and setMsgNotifySwitch sends a changed switch. The view
 * reads results only through the two LiveData getters, which expose the private SingleLiveEvent
 * holders read-only. Each request first calls judgeNet() and returns without any call when it
 * yields true; otherwise it runs in launch and posts from there.
 */
package com.obrelor.home.message

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.MsgNotifySwitch
import com.obrelor.base.bean.router.NoDisturbConfig
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.ErrorHandle

class MessageSettingViewModel : BaseViewModel() {
    private val _msgSwitch = SingleLiveEvent<MsgNotifySwitch>()
    val mMsgSwitch: LiveData<MsgNotifySwitch>
        get() = _msgSwitch

    /*勿扰模式内容协议*/
    private val _noDisturbConfig = SingleLiveEvent<NoDisturbConfig>()
    val mNoDisturbConfig: LiveData<NoDisturbConfig>
        get() = _noDisturbConfig

    /**
     * Both reads run on each resume, so coming back to the screen refreshes the switch and the
     * config.
     */
    override fun onResume() {
        super.onResume()
        getMsgNotifySwitch()
        getNoDisturbConfig()
    }

    /*设置消息开关*/
    fun setMsgNotifySwitch(msgNotifySwitch: MsgNotifySwitch) {
        if (judgeNet()) return
        launch {
            val responseList = RouterRepository.getInstant().setMsgNotifySwitch(msgNotifySwitch)
            if (responseList.code == 0) {
                // On code 0 this posts the switch that was sent rather than a value read back from
                // the server.
                _msgSwitch.postValue(msgNotifySwitch)
            } else {
                ErrorHandle.handleErrorCode(responseList.code)
            }
            responseList
        }
    }

    /*获取消息开关*/
    private fun getMsgNotifySwitch() {
        if (judgeNet()) return
        launch {
            val statusResponse = RouterRepository.getInstant().getMsgNotifySwitch()
            if (statusResponse.code == 0) {
                _msgSwitch.postValue(statusResponse.data)
            }
            statusResponse
        }
    }


    /*获取勿扰模式内容*/
    private fun getNoDisturbConfig() {
        if (judgeNet()) return
        showLoadDialog()
        launch {
            val infoResponse = RouterRepository.getInstant().getNoDisturbConfig()
            if (infoResponse.code == 0) {
                _noDisturbConfig.postValue(infoResponse.data)
            } else {
                // A failed load posts null, so observers of mNoDisturbConfig must handle a missing
                // config.
                _noDisturbConfig.postValue(null)
            }
            hideLoadDialog()
            infoResponse
        }
    }

}
