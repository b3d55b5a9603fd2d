/*
 * Backs the do-not-disturb settings. onInitData loads the push models and then the current config,
 * one after the other in the same coroutine, and posts each. setNoDisturbConfig saves a config and
 * posts the same object back on success. addNoDisturbDevice sends a device's flipped flag and
 * posts the flipped copy.
 */
package com.obrelor.home.message

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.AddNoDisturbDevice
import com.obrelor.base.bean.router.NoDisturbConfig
import com.obrelor.base.bean.router.NoDisturbDevice
import com.obrelor.base.http.repository.RouterRepository

/** The do-not-disturb time, its devices, and the models that can be switched while offline. */
class MessageDisturbViewModel : BaseViewModel() {
    private val _noDisturbConfig = SingleLiveEvent<NoDisturbConfig>()
    val mNoDisturbConfig: LiveData<NoDisturbConfig> = _noDisturbConfig

    private val _addDevice = SingleLiveEvent<NoDisturbDevice>()
    val mAddDevice: LiveData<NoDisturbDevice> = _addDevice

    private val _pushModes = SingleLiveEvent<List<String>>()
    val mPushModes: LiveData<List<String>> = _pushModes

    override fun onInitData() {
        if (judgeNet()) return
        launch {
            val models = RouterRepository.getInstant().getPushModels()
            // The value lists of the models map are joined into one flat list. A failure here
            // shows no tip, and the config is still requested.
            if (models.code == 0) _pushModes.postValue(models.data?.values?.flatten() ?: listOf())
            val config = RouterRepository.getInstant().getNoDisturbConfig()
            if (config.code == 0) _noDisturbConfig.postValue(config.data) else showToastTip(config.code)
        }
    }

    fun setNoDisturbConfig(config: NoDisturbConfig) {
        if (judgeNet()) return
        launch {
            val response = RouterRepository.getInstant().setNoDisturbConfig(config)
            // Posts the config that was sent, not one read back from the server.
            if (response.code == 0) _noDisturbConfig.postValue(config) else showToastTip(response.code)
        }
    }

    /** Switches the device's do-not-disturb over. */
    fun addNoDisturbDevice(device: NoDisturbDevice) {
        if (judgeNet()) return
        // A flag of 1 becomes 0, and any other value becomes 1. copy leaves the device passed in
        // unchanged.
        val switched = device.copy(no_disturb = if (device.no_disturb == 1) 0 else 1)
        launch {
            // Only the sn and the new flag are sent.
            val response = RouterRepository.getInstant().addNoDisturbDevice(AddNoDisturbDevice(switched.sn, switched.no_disturb))
            // On failure nothing is posted, so observers keep the device's old state.
            if (response.code == 0) _addDevice.postValue(switched) else showToastTip(response.code)
        }
    }
}
