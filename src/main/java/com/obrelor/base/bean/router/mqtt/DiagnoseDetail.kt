/*
 * Holds one diagnostic result: WLAN query results per radio, WAN link and connectivity checks,
 * throughput and latency figures, IPv6 checks and CPU and memory load.
 */
package com.obrelor.base.bean.router.mqtt

/**
 * Only power_2g and power_5g default to null, so every other property must be passed to the
 * constructor, even the nullable ones.
 */
data class DiagnoseDetail(
    var wl0_query_result: WlanResult?,
    var wl1_query_result: WlanResult?,
    var wan_link: String?,
    var wan_addr_status: String?,
    var wan_addr_fail_code: Int,
    var is_dns_ok: String?,
    var internet_ping_ok: String?,
    var local_ping_ok: String?,
    var wan_download: Float,
    var wan_upload: Float,
    var wan_nego_speed: Int,
    var wan_delay: Float,
    var wan_jitter: Float,
    var eth_mode: Int,
    var is_speed_consensus: String?,
    var ipv6_addr_status: String?,
    var ipv6_lping_ok: String?,
    var ipv6_iping_ok: String?,
    var ipv6_dns_ok: String?,
    var cpu_rate: String?,
    var mem_rate: String?,
    var power_2g: String? = null,
    var power_5g: String? = null,
)
