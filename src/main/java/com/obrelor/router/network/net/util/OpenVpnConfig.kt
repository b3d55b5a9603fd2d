package com.obrelor.router.network.net.util

/**
 * Data class to represent the parsed OpenVPN configuration options.
 */
data class OpenVpnConfig(
    val remote: List<RemoteServer>,
    val auth: String? = null,
    val cipher: String? = null,
    val authUserPass: Boolean = false,
    val ca: String? = null,
    val cert: String? = null,
    val key: String? = null,
    val tlsAuth: String? = null,
    val dev: String = "tun",
    val proto: String = "udp",
    val resolvRetry: String = "infinite",
    val redirectGateway: Boolean = false,
    val nobind: Boolean = true,
    val persistKey: Boolean = true,
    val persistTun: Boolean = true,
    val compLzo: Boolean = false,
    val verb: Int = 3,
    val extraOptions: Map<String, String> = emptyMap(),
    val inlineFiles: Map<String, String> = emptyMap()
)
