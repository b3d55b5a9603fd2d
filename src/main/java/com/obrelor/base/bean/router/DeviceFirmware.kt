package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * Firmware state of one device (and its child nodes) as the cloud firmware query answers it.
 */
data class DeviceFirmware(
    var sn: String = "",
    var model: String = "",
    var model_compatible_ver: String? = null,
    var dev_type: String = "",
    var is_old_dev: Boolean = false,
    var node_name: String = "",
    var node_type: String = "",
    var software_version: String = "",
    var current_version: String = "",
    var is_new: Boolean = false,
    var is_failed: Boolean = false,
    var updated_at: String = "",
    var descp: List<FirmwareDesc>? = null,
    var child_nodes: MutableList<DeviceFirmware>? = null,
) : Serializable
