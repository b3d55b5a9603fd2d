package com.obrelor.base.bean.router.mqtt

/**
 * One chunk of a VPN configuration file sent to the router.
 */
data class VpnFileUpload(
    var file_name: String,
    var chunk_index: Int,
    var chunk_total: Int,
    var data: String
)
