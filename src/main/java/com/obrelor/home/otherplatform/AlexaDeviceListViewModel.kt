/*
 * Sends one device's Alexa on/off request and reports the result through mUpdateDevice. A response
 * code of 0 posts true; any other code posts false. postValue lets the coroutine report the result
 * from any thread, and the loading dialog is hidden after the result is posted.
 */
package com.obrelor.home.otherplatform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseResponse
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.bean.router.UpdateAlexaDevice
import com.obrelor.base.http.repository.RouterRepository

/**
 *description :第三方服务平台绑定Alexa设备页面
 */
class AlexaDeviceListViewModel : BaseViewModel() {

    private val _updateDevice = MutableLiveData<Boolean>()
    val mUpdateDevice: LiveData<Boolean> get() = _updateDevice

    fun updateAlexDevice(operation: Int, sn: String, meshId: String) {
        val updateAlexaDevice = UpdateAlexaDevice(operation, sn, meshId)
        launch({
            val response: BaseResponse<Map<String, String>> =
                RouterRepository.instant.updateAlexDevice(updateAlexaDevice)
            if (response.code == 0) {
                _updateDevice.postValue(true)
            } else {
                _updateDevice.postValue(false)
            }
            hideLoadDialog()
            response
        })
    }
}
