package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * 路由器或者设备的信息对象
 */
data class TendaDevice(
    var dev_type: String,
    var sn: String,
    var product: String,
    var mark: String,
    var location: String,
    var state: Int,
    var bindtime: String,
    var icon: String,
    var mesh_id: String? = "",
    var devserver_ip: String? = "",
    var devserver_port: String? = "11832",
    var devserver_tls_port: String? = "0",
    var devserver_ipv6: String?,
    var is_old: Boolean = false,
    var isShard: Boolean = false,
    var isLocal: Boolean = false, //是否是局域网设备
    var isLocalDev: Boolean = false,//是否是可以登录的局域网设备
    var isQuickSet: Boolean = false,
    var bindstatus: Int = 1,
    var unBindNow: Boolean = false,
    var ssid: String? = "",
    var isG0: Boolean = false,//判断是否是千兆设备
    var passwd_type: Int = 1,//解绑时是否需要密码
    var encrypt: Boolean = false,
    var productType: Int = 1,
    var dev_attribute: Int = 0,
    var integrateVer: String = "",
    var home_compatible_ver: String? = "",
    var model_compatible_ver: String? = "",
) : Serializable
