package com.obrelor.base.bean.router

import java.io.Serializable

/** Switches do-not-disturb of one device: no_disturb 1 is on. */
data class AddNoDisturbDevice(
    val sn: String = "",
    val no_disturb: Int = 0
) : Serializable
