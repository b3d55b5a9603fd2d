/*
 * Holds one static address entry as three mutable strings: ip, mac and hostname.
 */
package com.obrelor.base.bean.router.mqtt

data class StaticIP(
    var ip:String,
    var mac:String,
    var hostname:String
)
