package com.obrelor.base.base

/**
 * The cloud's reply envelope: code 0 is success, data the payload. An empty instance (no request
 * made) carries code -1.
 */
data class BaseResponse<T>(
    var code: Int = -1,
    var msg: String? = null,
    var data: T? = null
)
