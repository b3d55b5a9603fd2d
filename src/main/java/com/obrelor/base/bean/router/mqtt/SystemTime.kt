package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * # 系统时间
 * @property timeType ntp method manual
 * @property isSyncInternetTime 1 enable 0 disable
 * @property timeZone timeZone
 * @property summerTimeEn 1 enable 0 disable
 * @property summerTimeStatus 1 enable 0 disable
 * @property startSummerTime 03-02-00:00 格式
 * @property endSummerTime 03-02-00:00 格式
 * @property time 时间戳 1684015680000
 */
data class SystemTime(
    var timeType: String,
    var isSyncInternetTime: Int,
    var timeZone: String,
    var summerTimeEn: Int,
    var summerTimeStatus: String,
    var startSummerTime: String,
    var endSummerTime: String,
    var time: String,
    var timeZoneIndex: Int? = null
): Serializable
