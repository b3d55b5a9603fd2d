package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * Extra fields of a push message: the message group and type, the sharing account's main_uuid,
 * and, for reports, the month and the device serial.
 */
data class ExtraMap(
    var group_type: String = "",
    var main_uuid: String = "",
    var type: String = "",
    var month: String = "",
    var sn: String = "",
) : Serializable
