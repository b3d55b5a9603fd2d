package com.obrelor.router.signal

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.mqtt.WifiPowerList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class SignalViewModel : BaseViewModel() {

    private val _wifiPowerSet = SingleLiveEvent<Boolean>()
    val mWifiPowerSet: LiveData<Boolean> = _wifiPowerSet

    fun setWifiPowerConfig(wifiPowerList: WifiPowerList) {
        MqttRequestManager.get()
            .setWifiPowerConfig(wifiPowerList, object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    // A received reply posts true; postValue hands it from the MQTT
                    // callback to the main thread.
                    _wifiPowerSet.postValue(true)
                }

                // A failure posts false, so observers learn of it.
                override fun onMessageFailed(errCode: Int) {
                    _wifiPowerSet.postValue(false)
                }
            })
    }
}
