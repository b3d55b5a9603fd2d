package com.obrelor.base.bean.router.mqtt

/**
 * Body of node commands (reboot, reset, delete, upgrade group): the node's serial and MAC.
 */
data class SnBody(
    var sn: String?,
    var mac: String? = null
)
