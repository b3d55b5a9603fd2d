/*
 * Holds a topology query outcome and the devices it returned.
 */
package com.obrelor.router.upgrade

import com.obrelor.base.bean.router.mqtt.NetTopology

data class BatchTopologyResult(
    val success: Boolean,
    val devices: List<NetTopology> = ArrayList(),
)
