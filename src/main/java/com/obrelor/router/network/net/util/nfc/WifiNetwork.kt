package com.obrelor.router.network.net.util.nfc

/**
 * A Wi-Fi network as written to an NFC tag.
 */
data class WifiNetwork(
    val ssid: String,
    val pass: String,
    val type: WifiAuthType,
    val hidden: Boolean
)
