package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * The account's do-not-disturb time: no_disturb 1 is on; start_time and end_time are "HH:mm";
 * week_days is a comma list of seven 0/1 flags, Monday first; device_list holds the devices with
 * their own switch.
 */
data class NoDisturbConfig(
    var no_disturb: Int = 0,
    var start_time: String = "22:00",
    var end_time: String = "08:00",
    var week_days: String = "1,1,1,1,1,1,1",
    var device_list: MutableList<NoDisturbDevice>? = null
) : Serializable

