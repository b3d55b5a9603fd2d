/*
 * Sends a parent-control setting over MQTT, showing a loading dialog during the request and
 * reporting success or the error code through the caller's callbacks.
 */
package com.obrelor.router.parent

import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.bean.router.mqtt.ParentControlSet
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class ParentEditViewModel:BaseViewModel() {

    fun setParentControl(body:ParentControlSet,onSuccess:()->Unit,onFailed:(Int)->Unit){
        showLoadDialog()
        MqttRequestManager.get().setParentControl(body,object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The dialog is hidden before either callback runs.
                hideLoadDialog()
                onSuccess.invoke()
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
                onFailed.invoke(errCode)
            }
        })
    }
}
