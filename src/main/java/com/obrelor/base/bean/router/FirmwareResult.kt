package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * Firmware query reply: one entry per queried device, its mesh nodes under child_nodes.
 */
class FirmwareResult(
    var list: MutableList<DeviceFirmware> = ArrayList()
) : Serializable
