/*
 * Renames a device by sending its sn, its mesh_id, the stored account id as uuid, and a nested
 * config that holds the unchanged location and the new name as mark.
 */
package com.obrelor.home.ui.home

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.ErrorHandle
import com.obrelor.base.utils.SPUtil

/**
 * 修改设备名称
 * @param device 设备
 * @param deviceName 设备名称
 */
suspend fun HomeViewModel.modifyDeviceNameRequest(device: TendaDevice, deviceName: String) : BaseResponse<Any> {
    val params = mutableMapOf<String, Any>()
    params["sn"] = device.sn
    // A null mesh_id is sent as an empty string, because the map only holds non-null values.
    params["mesh_id"] = device.mesh_id ?: ""
    params["uuid"] = SPUtil.get().accountId
    val config = mutableMapOf<String, Any>()
    config["location"] = device.location
    config["mark"] = deviceName
    params["config"] = config
    val response = RouterRepository.instant.modifyDeviceName(params)
    // Code 0 posts true to _modifyDeviceName, and any other code goes to ErrorHandle; the response
    // is returned in both cases.
    if (response.code == 0)
        _modifyDeviceName.postValue(true)
    else
        ErrorHandle.handleErrorCode(response.code)
    return response
}
