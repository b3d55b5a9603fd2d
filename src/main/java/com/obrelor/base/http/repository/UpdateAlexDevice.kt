/*
 * Sends an UpdateAlexaDevice body to the router cloud interface and returns the BaseResponse
 * holding a string map.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.UpdateAlexaDevice
import com.obrelor.base.http.RetrofitManager

suspend fun updateAlexDeviceRequest(device: UpdateAlexaDevice): BaseResponse<Map<String, String>> =
    RetrofitManager.getRouterCloudImp().updateAlexDevice(device)
