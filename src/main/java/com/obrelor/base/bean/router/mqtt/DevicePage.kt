/*
 * Groups one device's network, Wi-Fi, device-info and LED sections; child_online may be null,
 * link_type defaults to -1 and easy_mesh_only_up to 0.
 */
package com.obrelor.base.bean.router.mqtt

data class DevicePage(
    var network: PageNetwork,
    var workmode: Int,
    var easy_mesh_only_up:Int =0,
    var device_info: PageDeviceInfo,
    var led: Int,
    var wifi: PageWiFi,
    var child_online: PageChildOnline?,
    var link_type: Int = -1
)
