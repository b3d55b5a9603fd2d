package com.obrelor.router.network.net.util

// 数据类，表示远端服务器的配置信息
data class RemoteServer(
    val host: String,
    val port: Int,
    val protocol: String = "udp"
)
