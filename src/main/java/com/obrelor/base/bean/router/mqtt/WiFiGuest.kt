package com.obrelor.base.bean.router.mqtt

/**
 * Reply of /wifi/guest/get.
 */
data class WiFiGuest(
    var wifiGuest: GuestConfig
)
