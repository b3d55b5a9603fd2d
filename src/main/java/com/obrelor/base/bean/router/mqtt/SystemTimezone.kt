package com.obrelor.base.bean.router.mqtt

/**
 * @description  //时区
 */
data class SystemTimezone(
    var country: String,
    var timeZone: String,
    var timeZoneIndex: Int?
)
