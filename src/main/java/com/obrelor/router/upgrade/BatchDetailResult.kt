/*
 * Holds the outcome of a firmware detail query and its firmware.
 */
package com.obrelor.router.upgrade

import com.obrelor.base.bean.router.DeviceFirmware

data class BatchDetailResult(
    val success: Boolean,
    val firmware: DeviceFirmware? = null,
)
