/*
 * Holds one VPN client's settings as a single mutable record, with certificate and key fields plus
 * WireGuard interface and peer fields, so one type carries either kind; Serializable lets it pass
 * through Java serialization.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * Only operateType, vpn_desc, enable and vpnType must be given, and every other field defaults to
 * null; equals, hashCode and copy cover all fields, including the keys and password.
 */
data class VPNClientItem(
    var operateType:String,
    var client_id:Int?=null,
    var vpn_desc:String,
    var enable:Int,
    var ovpnCfgLoaded:Int? = null,
    var  vpnType: String,
    var  connectStatus:String? = null,
    var  serverIP:String?=null,
    var  domain:String?=null,
    var  username:String?=null,
    var  password:String?=null,
    var  CA:String?=null,
    var  clientCert:String?=null,
    var  clientKey:String?=null,
    var  staticKey:String?=null,
    var  CRlist:String?=null,
    // wireguard
    var privateKey:String?=null,
    var address:String?=null,
    var dnsServer1:String?=null,
    var dnsServer2:String?=null,
    var mtu:String?=null,
    var nat:String?=null,
    var listenPort:String?=null,
    // peer
    var publicKey:String?=null,
    var presharedKey:String?=null,
    var allowedIPs:String?=null,
    var endpointAddress:String?=null,
    var endpointPort:String? = null,
    var persistentKeepalive:String? = null
) : Serializable
