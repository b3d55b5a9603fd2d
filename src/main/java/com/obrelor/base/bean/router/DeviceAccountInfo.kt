package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * Account the searched device is bound to: its phone, e-mail and third-party sign-ins.
 */
data class DeviceAccountInfo(
    var phone: String? = null,
    var email: String? = null,
    var third_list: List<String>? = null
) : Serializable
