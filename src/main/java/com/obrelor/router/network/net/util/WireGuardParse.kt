/*
 * Parses WireGuard INI-style text into a WireGuardConfig in one pass over its lines. Interface
 * keys overwrite local variables that start from defaults. Peer keys build a PeerConfig through
 * copy calls, and that peer is appended when the next header appears or the input ends.
 */
package com.obrelor.router.network.net.util

// 函数，用于解析 WireGuard 配置字符串
fun parseWireGuardConfig(configText: String): WireGuardConfig {
    val lines = configText.lines()
    var currentSection = ""
    var privateKey = ""
    var address = ""
    val dns: MutableList<String> = mutableListOf()
    var listenPort: Int = 51820
    var mtu: Int = 1420
    val peers = mutableListOf<PeerConfig>()

    // Stays null until a key is read in a Peer section, so an empty [Peer] block adds no peer.
    var currentPeer: PeerConfig? = null

    for (line in lines) {
        val trimmedLine = line.trim()
        // Only whole-line comments are skipped; a trailing # comment stays in the value.
        if (trimmedLine.startsWith("#")) continue // 忽略注释行
        // Flushing the pending peer here makes consecutive [Peer] blocks separate entries.
        if (trimmedLine.startsWith("[") && trimmedLine.endsWith("]")) {
            if (currentPeer != null) {
                peers.add(currentPeer)
            }
            currentSection = trimmedLine.substring(1, trimmedLine.length - 1)
            currentPeer = null
        } else if (trimmedLine.contains("=")) {
            // limit = 2 keeps base64 padding: "PublicKey = abc=" gives key PublicKey and value
            // abc=.
            val entry = trimmedLine.split("=", limit = 2)
            if (entry.size == 2) {
                val key = entry[0].trim()
                val value = entry[1].trim()

                when (currentSection) {
                    "Interface" -> {
                        when (key) {
                            "PrivateKey" -> privateKey = value
                            "Address" -> address = value
                            "DNS" -> dns.addAll(value.split(",").map { it.trim() })
                            "ListenPort" -> listenPort = value.toIntVal()
                            "MTU" -> mtu = value.toIntVal()
                        }
                    }
                    "Peer" -> {
                        if (currentPeer == null) {
                            // A peer with no PresharedKey keeps an empty string here, not null.
                            currentPeer = PeerConfig("", "", "", "", null)
                        }
                        when (key) {
                            "PublicKey" -> currentPeer = currentPeer?.copy(publicKey = value)
                            "PresharedKey" -> currentPeer = currentPeer?.copy(preSharedkey = value)
                            "AllowedIPs" -> currentPeer = currentPeer?.copy(allowedIPs = value)
                            "PersistentKeepalive" -> currentPeer = currentPeer?.copy(persistentKeepalive = value.toIntOrNull())
                            "Endpoint" -> currentPeer = currentPeer?.copy(endpoint = value)
                        }
                    }
                }
            }
        }
    }
    // Adds the last peer, which no later header flushed.
    if (currentPeer != null) {
        peers.add(currentPeer)
    }
    val wireGuardInterface = InterfaceConfig(
        privateKey = privateKey,
        addresses = address,
        dns = dns,
        listenPort = listenPort,
        mtu = mtu
    )
    return WireGuardConfig(interfaceConfig = wireGuardInterface, peers = peers)
}
