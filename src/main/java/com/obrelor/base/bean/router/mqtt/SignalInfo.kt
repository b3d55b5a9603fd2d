/*
 * Serializable pair of integers; neither has a default, so both must be passed.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class SignalInfo(
    var type: Int,
    var signal_mode: Int,
) : Serializable
