package com.obrelor.router.network.net.util

// 数据类，表示客户端的配置信息
data class PeerConfig(
    val publicKey: String,
    var preSharedkey: String? = null,
    val endpoint: String,
    val allowedIPs: String,
    val persistentKeepalive: Int? = null
)
