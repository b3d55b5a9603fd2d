package com.obrelor.base.bean.router.mqtt

/**
 * Pending work mode to set, e.g. "wisp" or "apclient".
 */
data class MeshState(
    var mode: String
)
