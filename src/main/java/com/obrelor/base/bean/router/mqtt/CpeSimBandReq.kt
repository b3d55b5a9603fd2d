/*
 * Serializable data class carrying only an Int op field.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class CpeSimBandReq(
    var op: Int
) : Serializable
