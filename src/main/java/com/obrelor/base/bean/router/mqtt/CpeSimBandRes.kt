/*
 * Serializable data class carrying op, band_mode, the current band and its nullable name, and a
 * mutable CpeSimBand list.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class CpeSimBandRes(
    var op: Int,
    var band_mode: Int,
    var band_current: String,
    var band_name_current: String?,
    var band_list: MutableList<CpeSimBand>
) : Serializable
