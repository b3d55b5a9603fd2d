/*
 * Loads the device auto-upgrade config as soon as the view model is created, and saves changes
 * over MQTT. The loaded config is held in a MutableLiveData, which keeps the last value for any
 * later observer. The save result goes through a separate event: true when a reply arrives, false
 * when the request fails.
 */
package com.obrelor.router.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.AutoUpgrade
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class AutoUpgradeConfViewModel: BaseViewModel() {

    private val _getAutoUpgradeConf = MutableLiveData<AutoUpgrade>()
    val mGetAutoUpgradeConf:LiveData<AutoUpgrade> = _getAutoUpgradeConf

    private val _setAutoUpgradeConf = SingleLiveEvent<Boolean>()
    val mSetAutoUpgradeConf:LiveData<Boolean> = _setAutoUpgradeConf

    /**
     * Because the fetch starts in init, it runs once per view model rather than on every activity
     * start. The activity then only has to observe.
     */
    init {
        getAutoUpgradeConf()
    }

    private fun getAutoUpgradeConf() {
        MqttRequestManager.get().getAutoUpgradeConf(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _getAutoUpgradeConf.postValue(
                    baseMsg.resp_data?.let { convert(it,AutoUpgrade::class.java) } as AutoUpgrade)
            }

            // On failure nothing is posted, so the switch and time texts keep whatever the layout
            // gave them.
            override fun onMessageFailed(errCode: Int) {}
        })
    }

    fun setAutoUpgradeConf(params:AutoUpgrade) {
        MqttRequestManager.get().setAutoUpgradeConf(params,object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _setAutoUpgradeConf.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _setAutoUpgradeConf.postValue(false)
            }
        })
    }
}
