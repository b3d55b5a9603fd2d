package com.obrelor.router.network.net.util.nfc

/**
 * Authentication of a Wi-Fi network in the NFC Wi-Fi record; the value is the record's
 * authentication-type field.
 */
enum class WifiAuthType(val value: Int) {
    OPEN(0x0001),
    WPA2_PSK(0x0020)
}
