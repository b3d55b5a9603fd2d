package com.obrelor.base.bean.router.mqtt

/**
 * Diagnosis of one Wi-Fi band; wlan_hide tells whether its SSID is hidden.
 */
data class WlanResult(
    var wlan_hide: String? = null
)
