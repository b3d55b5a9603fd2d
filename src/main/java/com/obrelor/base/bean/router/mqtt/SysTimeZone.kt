/*
 * Carries one required time_zone string.
 */
package com.obrelor.base.bean.router.mqtt

data class SysTimeZone(
    var time_zone: String
)
