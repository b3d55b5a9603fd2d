/*
 * Wraps a mutable GatewayUpgradeDevice list; copy() shares that same list instance.
 */
package com.obrelor.base.bean.router.mqtt

data class GatewayDeviceUpgradeData(
    var device_list: MutableList<GatewayUpgradeDevice>)
