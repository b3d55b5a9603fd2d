/*
 * Wraps a list of blocked device records, and the list is empty by default.
 */
package com.obrelor.base.bean.router.mqtt

data class ParentControlCurrentBlockedDeviceGet (
    var parentControlCurrentBlockedDeviceList: List<ParentControlCurrentBlockedDevice> = ArrayList(),
)
