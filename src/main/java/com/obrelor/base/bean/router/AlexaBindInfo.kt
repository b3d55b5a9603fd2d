package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * The account's link to Alexa: whether it is linked, since when (seconds), and the devices Alexa
 * may control. The icon and name are set by the screen that lists the platform.
 */
data class AlexaBindInfo(
    var is_linking: Boolean = false,
    var date_time: Long? = null,
    var devices: MutableList<AlexaDevice>? = null,
    var platformIcon: Int = 0,
    var nickname: Int = 0
) : Serializable
