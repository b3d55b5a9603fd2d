/*
 * Wraps a nullable ScanInfo list with a band type and a count.
 */
package com.obrelor.base.bean.router.mqtt

data class ScanWiFiInfo(
    var band_type: Int,
    var number: Int,
    var wifi_scan: List<ScanInfo>?,
)
