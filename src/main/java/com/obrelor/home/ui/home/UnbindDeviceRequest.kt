/*
 * Unbinds an MQTT device and reports through _unbind: the device sn on code 0, an empty string
 * otherwise.
 */
package com.obrelor.home.ui.home

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.BindMqttDev
import com.obrelor.base.http.repository.RouterRepository

/**
 * @Description:  解绑设备
 */
suspend fun HomeViewModel.unbindDeviceRequest(bindMqttDev: BindMqttDev): BaseResponse<Any> {
    val unbind = RouterRepository.instant.unbindMqttDev(bindMqttDev)
    if (unbind.code == 0) {
        _unbind.postValue(bindMqttDev.sn)
    } else {
        _unbind.postValue("")
    }
    return unbind
}
