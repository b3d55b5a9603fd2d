/*
 * Serializable data class whose two Int counters are nullable and default to null.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class PstiPwdErrorBean(
    var left_count: Int? = null, var left_times: Int? = null
) : Serializable
