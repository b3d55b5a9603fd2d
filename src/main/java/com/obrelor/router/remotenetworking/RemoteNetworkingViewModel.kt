/*
 * Fetches and sets the NodeBaby config through MQTT requests and exposes each outcome as a
 * LiveData event for the activity. The fetch runs on construction and again whenever the activity
 * calls getNodeBabyConfig after a successful set.
 */
package com.obrelor.router.remotenetworking

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.NodeBabyConfig
import com.obrelor.base.bean.router.mqtt.NodeBabySetConfig
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class RemoteNetworkingViewModel():BaseViewModel(){

    private val _nodeBabyConfig = SingleLiveEvent<NodeBabyConfig?>()
    val mNodeBabyConfig: LiveData<NodeBabyConfig?> = _nodeBabyConfig

    private val _nodeBabySet = SingleLiveEvent<Boolean>()
    val mNodeBabySet: LiveData<Boolean> = _nodeBabySet

    init {
        // The first fetch starts on creation, so the screen's observer gets an initial state
        // without asking.
        getNodeBabyConfig()
    }

    fun getNodeBabyConfig(){
        MqttRequestManager.get().getNodeBabyConfig(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val data = baseMsg.resp_data?.convert(NodeBabyConfig::class.java)
                // postValue can be called from any thread; a missing resp_data posts null.
                _nodeBabyConfig.postValue(data)
            }

            override fun onMessageFailed(errCode: Int) {
                // Failure posts null rather than nothing, so the activity shows the feature as
                // off.
                _nodeBabyConfig.postValue(null)
            }

        })
    }

    fun setNodeBabyConfig(nodeBabyEn:Int){
        MqttRequestManager.get().setNodeBabyConfig(NodeBabySetConfig(nodeBabyEn),object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Any received reply counts as success; resp_data is not inspected.
                _nodeBabySet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _nodeBabySet.postValue(false)
            }

        })
    }
}
