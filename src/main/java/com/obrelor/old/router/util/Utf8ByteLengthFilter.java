/*
 * Input filter limiting a field's UTF-8 byte length. It works out the bytes left beside the
 * unchanged parts of the text and keeps the longest code-point prefix of the insertion that fits.
 */
package com.obrelor.old.router.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.Charset;

public class Utf8ByteLengthFilter implements InputFilter {

    private final static Charset UTF_8 = Charset.forName("UTF-8");

    private final int maxBytes;

    public Utf8ByteLengthFilter(int maxBytes) {
        this.maxBytes = maxBytes == -1 ? Integer.MAX_VALUE : maxBytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Max = 本次可插入的字节长度
        int max = maxBytes - getLength(dest, 0, dstart) - getLength(dest, dend, dest.length());
        if (max <= 0) {
            return ""; // 已经达到最大长度，不能再输入。则过滤掉所有输入。
        }
        if (getLength(source, start, end) <= max) {
            return null; // 未超过最大长度，保留原始输入。
        }
        int index = start;
        // Example: maxBytes 6, field "ab", typing "你好" (3 bytes each) leaves 4 bytes. "你" fits and
        // "你好" needs 6, so only "你" is kept.
        while (index < end) {
            int next = Character.offsetByCodePoints(source, index, 1);
            if (getLength(source, start, next) > max) {
                break;
            }
            index = next;
        }
        return source.subSequence(start, index);
    }

    private int getLength(CharSequence source, int start, int endTag) {
        return source.subSequence(start, endTag).toString().getBytes(UTF_8).length;
    }

}
