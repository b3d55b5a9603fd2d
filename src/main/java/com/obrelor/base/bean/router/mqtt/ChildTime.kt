package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * One time rule of a child device: enabled, from starttime to endtime on the given weekdays.
 */
data class ChildTime(
    var enable: Boolean,
    var starttime: String,
    var endtime: String,
    var weekday: String
) : Serializable
