package com.obrelor.base.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Limits a field to maxLen bytes of UTF-8. Inserted text is cut at the last whole character that
 * still fits, so a 3-byte character never ends up half kept.
 */
class ByteLenFilter(private val maxLen: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length).toString()
        var room = maxLen - byteLen(kept)
        if (room <= 0) return ""
        val inserted = source.subSequence(start, end).toString()
        if (byteLen(inserted) <= room) return null
        val sb = StringBuilder()
        var i = 0
        while (i < inserted.length) {
            val cp = inserted.codePointAt(i)
            val ch = String(Character.toChars(cp))
            val len = byteLen(ch)
            if (len > room) break
            sb.append(ch)
            room -= len
            i += Character.charCount(cp)
        }
        return sb.toString()
    }

    private fun byteLen(str: String): Int = str.toByteArray(Charsets.UTF_8).size
}
