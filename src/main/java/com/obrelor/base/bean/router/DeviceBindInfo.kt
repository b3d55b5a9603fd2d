/*
 * Pairs device info with account info in one serializable record.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class DeviceBindInfo(
    val device: DeviceExistInfo,
    val account: DeviceAccountInfo
): Serializable
