package com.obrelor.base.utils

/**
 * Byte-array helpers of the hashes and ciphers (EncryptUtil, Utils): hex text, joining, padding.
 */
object ByteUtil {

    /** Lower-case hex, two digits a byte. */
    @JvmStatic
    fun byte2HexStr(data: ByteArray): String = data.joinToString("") { "%02x".format(it.toInt() and 0xFF) }

    @JvmStatic
    fun hexStr2Byte(hex: String): ByteArray = ByteArray(hex.length / 2) {
        hex.substring(2 * it, 2 * it + 2).toInt(16).toByte()
    }

    @JvmStatic
    fun byteArrayJoin(parts: Array<ByteArray>): ByteArray = parts.fold(ByteArray(0)) { all, part -> all + part }

    /** data copied into an array of [len] bytes, padded with zeros (or cut). */
    @JvmStatic
    fun fillDataToLength(data: ByteArray, len: Int): ByteArray? = data.copyOf(len)

    /** [len] rounded up to a multiple of [align]. */
    @JvmStatic
    fun calculateAlignLength(len: Int, align: Int): Int = (len + align - 1) / align * align
}
