package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * Account the searched device is bound to: its phone, e-mail and third-party sign-ins.
 */
data class DeviceAccountInfo(
    val phone: String? = null,
    val email: String? = null,
    val third_list: MutableList<String>? = null
) : Serializable
