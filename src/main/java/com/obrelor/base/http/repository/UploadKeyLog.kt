/*
 * Uploads a caller-built list of OkHttp multipart parts through the router cloud key-log call,
 * whose response payload is typed only as Any.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.http.RetrofitManager
import okhttp3.MultipartBody

suspend fun uploadKeyLogRequest(parts: List<MultipartBody.Part>): BaseResponse<Any> =
    RetrofitManager.getRouterCloudImp().uploadKeyLog(parts)
