/*
 * Serializable device entry: mac, hostname and manufacturer are required, and access_type defaults
 * to 1.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class ParentDevInfo(
    var mac: String,
    var hostname: String,
    var manufacturer: String,
    var access_type: Int = 1,
    var checked: Boolean = false,
    var online: Int = 0 //0离线 1在线
): Serializable
