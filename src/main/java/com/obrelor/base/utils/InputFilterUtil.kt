/*
 * Two InputFilters for text fields: one drops input that fails RegexUtil.isASCII, the other
 * removes spaces from inserted text.
 */
package com.obrelor.base.utils

import android.text.InputFilter


val mASCIIFilter =
    InputFilter { source, start, end, dest, dstart, dend ->
        if (!RegexUtil.isASCII(source.toString())) {
            // Returning "" drops the whole inserted chunk, not just the failing characters, while
            // null keeps the source unchanged.
            return@InputFilter ""
        }
        null
    }


val mSpaceFilter = InputFilter { source, start, end, dest, dstart, dend ->
    val builder = StringBuilder()
    var isEntry = false // 是否有空格
    for (index in start until end) {
        val codePoint = source[index]
        if (codePoint == ' ') {
            isEntry = true
        } else {
            // 若不是空格，则添加字符到StringBuilder中
            builder.append(codePoint)
        }
    }
    // 若有空格，则返回过滤掉空格后的字符串
    if (isEntry) {
        // For example, inserting "a b" yields "ab". Only the space character ' ' is removed, not
        // tabs or other whitespace.
        return@InputFilter builder.toString()
    }
    null
}
