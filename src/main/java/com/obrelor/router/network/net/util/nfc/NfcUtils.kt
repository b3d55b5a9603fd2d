package com.obrelor.router.network.net.util.nfc

import android.app.AppOpsManager
import android.content.Context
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

    /** App-op of NFC on systems that let the user switch NFC per app (not in AOSP). */
    private const val OP_NFC = 10016

    /**
     * The mode of the app's NFC app-op (AppOpsManager.MODE_ALLOWED 0, MODE_IGNORED 1, MODE_FOREGROUND
     * 4 ...). A system without that op lets every app use NFC: MODE_ALLOWED.
     */
    @JvmStatic
    fun returnOpPermissionInt(context: Context): Int {
        return try {
            val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val check = AppOpsManager::class.java.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            check.invoke(ops, OP_NFC, context.applicationInfo.uid, context.packageName) as Int
        } catch (e: Exception) {
            AppOpsManager.MODE_ALLOWED
        }
    }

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
