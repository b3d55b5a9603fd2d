/*
 * Reads the mesh switch state over MQTT once, when the view model is created, and writes changes
 * back. mMeshConfig holds the last known state as a Boolean. mMeshSet is a one-shot event that
 * reports whether a write succeeded. On success, the written value is posted to mMeshConfig before
 * the event is posted.
 */
package com.obrelor.router.mesh

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.MeshBtn
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class MeshViewModel:BaseViewModel() {
    private val _meshConfig = MutableLiveData<Boolean>()
    val mMeshConfig: LiveData<Boolean> = _meshConfig
    private val _meshSet = SingleLiveEvent<Boolean>()
    val mMeshSet: LiveData<Boolean> = _meshSet

    init {
        getMeshBtnConfig()
    }

    private fun getMeshBtnConfig() {
        MqttRequestManager.get().getMeshBtn(object : IMqttMsgListener {

            override fun onMessageReceived(baseMsg: BaseMessage) {

                // A mesh_button_en of 1 means on; any other value is posted as off.
                val meshBtn = baseMsg.resp_data?.convert<MeshBtn>() ?: return
                _meshConfig.postValue(meshBtn.mesh_button_en == 1)
            }

            // A failed read posts nothing, so mMeshConfig stays empty and its observers are not
            // called.
            override fun onMessageFailed(errCode: Int) {

            }
        })
    }

    fun setMeshBtnConfig(body: MeshBtn) {
        MqttRequestManager.get().setMeshBtn(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Posts the value that was sent rather than one read back from the reply.
                _meshConfig.postValue(body.mesh_button_en == 1)
                _meshSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _meshSet.postValue(false)
            }
        })
    }
}
