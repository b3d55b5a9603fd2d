package com.obrelor.base.bean.router.mqtt

/**
 * Reply of /wifi/guest/get: the guest Wi-Fi settings.
 */
data class WiFiGuest(
    var wifiGuest: GuestConfig
)
