/*
 * Groups six required integer fields, among them rssi and two rssi_percent values, into one value.
 */
package com.obrelor.base.bean.router.mqtt

data class PageNetwork (
    var net_status :Int,
    var rssi:Int,
    var upload_speed:Int,
    var download_speed:Int,
    var rssi_percent :Int,
    var rssi_percent_5g :Int
)
