package com.obrelor.base.bean.router.mqtt

/**
 * One address segment in use on the router (name such as "lanip", "guestip", "wanip").
 */
data class ConflictInfo(
    var name: String,
    var ip: String,
    var mask: String
)
