/*
 * Serializable data class pairing a band name with an Int band_choose value.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class CpeSimBand(
    var band_name: String,
    var band_choose: Int
) : Serializable
