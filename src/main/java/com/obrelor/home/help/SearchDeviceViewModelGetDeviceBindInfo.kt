/*
 * Fetches bind info for an SN or MAC from RouterRepository and posts its data to _deviceBindInfo
 * only when code is 0 and data is non-null. It returns the response unchanged in every case.
 */
package com.obrelor.home.help

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.DeviceBindInfo
import com.obrelor.base.http.repository.RouterRepository

internal suspend fun SearchDeviceViewModel.getDeviceBindInfoResponse(snOrMac: String): BaseResponse<DeviceBindInfo> {
    val response = RouterRepository.instant.getDeviceBindInfo(snOrMac)
    when (response.code) {
        0 -> {
            response.data?.let {
                _deviceBindInfo.postValue(it)
            }
        }
    }
    return response
}
