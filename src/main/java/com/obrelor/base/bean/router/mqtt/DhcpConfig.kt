/*
 * Holds LAN and DHCP settings as one value; every field, including the lease time, is a String
 * with no default, so all thirteen must be supplied.
 */
package com.obrelor.base.bean.router.mqtt

data class DhcpConfig(
    var lan_mask: String,
    var lan_ip: String,
    var dhcp_en: String,
    var dhcp_lease_time: String,
    var start_ip: String,
    var end_ip: String,
    var lan_dns_en: String,
    var lan_dns1: String,
    var lan_dns2: String,
    var lan_mac: String,
    var lan_type: String,
    var is_ap_dhcp: String,
    var lan_gateway: String
)
