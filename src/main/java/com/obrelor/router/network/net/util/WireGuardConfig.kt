package com.obrelor.router.network.net.util

// 数据类，表示整个 WireGuard 配置
data class WireGuardConfig(
    val interfaceConfig: InterfaceConfig,
    val peers: List<PeerConfig>
)
