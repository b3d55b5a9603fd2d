/*
 * Wraps the required list of per-node WPSDevice states.
 */
package com.obrelor.base.bean.router.mqtt

data class WiFiWpsList(
    var wifi_wps_list: List<WPSDevice>
)
