/*
 * Holds four nullable integer lists, one per band field; each stays null unless given, and the
 * class is Serializable.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class ChannelList(
    var band_20: List<Int>? = null,
    var band_40: List<Int>? = null,
    var band_80: List<Int>? = null,
    var band_160: List<Int>? = null
) : Serializable
