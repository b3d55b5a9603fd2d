package com.obrelor.base.bean.router

import java.io.Serializable

/** One device under do-not-disturb: no_disturb 1 is on for it. */
data class NoDisturbDevice(
    val sn: String = "",
    val mark: String = "",
    val location: String = "",
    var no_disturb: Int = 0
) : Serializable
