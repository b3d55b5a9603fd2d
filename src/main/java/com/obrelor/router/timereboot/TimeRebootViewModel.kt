/*
 * Fetches the router's system maintenance settings over MQTT as soon as the view model is created,
 * and sends edited settings back on request. Replies arrive on MQTT listener callbacks and are
 * posted to single-event LiveData: the fetched settings through mMaintenanceConfig, and the
 * outcome of a save as true or false through mMaintanceSet.
 */
package com.obrelor.router.timereboot

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.SysMaintenance
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

/**
 * @Description 定时重启vm
 *
 */
class TimeRebootViewModel : BaseViewModel() {

    /**
     * Filled only from a listener callback with postValue, which may be called from any thread.
     */
    private val _maintenanceConfig = SingleLiveEvent<SysMaintenance>()

    val mMaintenanceConfig: LiveData<SysMaintenance> = _maintenanceConfig

    private val _maintenceSet = SingleLiveEvent<Boolean>()

    val mMaintanceSet: LiveData<Boolean> = _maintenceSet

    init {
        // Fetching here means the screen only has to observe mMaintenanceConfig to get the current
        // settings.
        getSysMaintenance()
    }

    private fun getSysMaintenance() {
        MqttRequestManager.get().getSysMaintenance(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val result = baseMsg.resp_data?.convert(SysMaintenance::class.java) as SysMaintenance
                _maintenanceConfig.postValue(result)
            }

            override fun onMessageFailed(errCode: Int) {

            }


        })
    }

    /**
     * Posts true when the router replies and false when the request fails, so one observer covers
     * both outcomes.
     */
    fun setSysMaintenance(maintenance: SysMaintenance) {
        MqttRequestManager.get().setSysMaintenance(maintenance, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _maintenceSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _maintenceSet.postValue(false)
            }

        })
    }

}
