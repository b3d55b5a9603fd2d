/*
 * Holds the SnBody groups for a firmware upgrade, with the scene defaulting to "common" and the
 * client IP to empty.
 */
package com.obrelor.base.bean.router.mqtt

data class UpgradeData(
    var sn_group: List<SnBody>,
    var upgrade_scene: String = "common",//顺序升级,common
    var clientIp: String = ""//固件升级时，记录发出请求的IP
)
