/*
 * Immutable holder for a private key, address string, DNS list, listen port and MTU.
 */
package com.obrelor.router.network.net.util

data class InterfaceConfig(
    val privateKey: String,
    val addresses: String,
    val dns: List<String>,
    val listenPort: Int,
    val mtu: Int
)
