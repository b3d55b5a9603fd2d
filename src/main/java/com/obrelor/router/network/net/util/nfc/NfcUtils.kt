package com.obrelor.router.network.net.util.nfc

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import java.io.ByteArrayOutputStream

/**
 * Writes a Wi-Fi network to an NFC tag as a Wi-Fi Simple Configuration record
 * (application/vnd.wfa.wsc), which phones read to join the network.
 */
object NfcUtils {
    private const val MIME_WSC = "application/vnd.wfa.wsc"

    @JvmStatic
    fun writeTag(wifi: WifiNetwork, tag: Tag?): Boolean {
        if (tag == null) return false
        val message = NdefMessage(arrayOf(NdefRecord.createMime(MIME_WSC, credential(wifi))))
        return try {
            val ndef = Ndef.get(tag)
            if (ndef != null) {
                ndef.connect()
                try {
                    if (!ndef.isWritable || ndef.maxSize < message.toByteArray().size) return false
                    ndef.writeNdefMessage(message)
                } finally {
                    ndef.close()
                }
                true
            } else {
                val formatable = NdefFormatable.get(tag) ?: return false
                formatable.connect()
                try {
                    formatable.format(message)
                } finally {
                    formatable.close()
                }
                true
            }
        } catch (e: Exception) {
            false
        }
    }

    /** The credential attribute: network index, SSID, authentication, encryption, key, MAC. */
    private fun credential(wifi: WifiNetwork): ByteArray {
        val inner = ByteArrayOutputStream()
        attr(inner, 0x1026, byteArrayOf(1))
        attr(inner, 0x1045, wifi.ssid.toByteArray(Charsets.UTF_8))
        attr(inner, 0x1003, short(wifi.type.value))
        attr(inner, 0x100F, short(if (wifi.type == WifiAuthType.OPEN) 0x0001 else 0x0008))
        attr(inner, 0x1027, wifi.pass.toByteArray(Charsets.UTF_8))
        attr(inner, 0x1020, ByteArray(6) { 0xFF.toByte() })
        val out = ByteArrayOutputStream()
        attr(out, 0x100E, inner.toByteArray())
        return out.toByteArray()
    }

    private fun short(v: Int) = byteArrayOf((v shr 8).toByte(), v.toByte())

    private fun attr(out: ByteArrayOutputStream, type: Int, value: ByteArray) {
        out.write(short(type))
        out.write(short(value.size))
        out.write(value)
    }
}
