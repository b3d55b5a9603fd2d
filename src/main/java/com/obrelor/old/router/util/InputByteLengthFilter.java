/*
 * Input filter that caps an edit field by encoded byte length rather than by character count,
 * measuring each code point with one of two charsets. filter rebuilds the text as it would look
 * after the edit and measures it. It then trims the inserted piece one code point at a time from
 * its end until the whole text fits.
 */
package com.obrelor.old.router.util;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.nio.charset.Charset;

public class InputByteLengthFilter implements InputFilter {

    private Charset defChar = Charset.defaultCharset();
    /**
     * Starts equal to defChar and changes only through setCharsetName. Charset.forName throws for
     * an unknown or illegal name.
     */
    private Charset chinaChar = Charset.defaultCharset();
    private int max;

    /**
     * 构造器。
     * 
     * @param max
     *            允许的最大字节数，-1表示不限制长度。
     */
    public InputByteLengthFilter(int max) {
        // -1 means no limit and is stored as Integer.MAX_VALUE, which no measured length can
        // exceed.
        this.max = max == -1 ? Integer.MAX_VALUE : max;
    }

    public void setMax(int max) {
        this.max = max == -1 ? Integer.MAX_VALUE : max;
    }

    public void setCharsetName(String name) {
        chinaChar = Charset.forName(name);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean isTruncated = false;
        do {
            // 1.合并用户新输入的（可能是中间插入）文本片段。
            String text = new SpannableStringBuilder(dest).replace(dstart, dend,
                    source.subSequence(start, end)).toString();
            // 2.逐个字符计算字节长度（汉字按chinaChar编码计算，其他字符按默认编码计算）。
            int length = 0;
            for (int i = 0, n = text.codePointCount(0, text.length()); i < n; i++) {
                String s = text.substring(text.offsetByCodePoints(0, i), text.offsetByCodePoints(0, i + 1));
                length += DetectedDataValidation.isChina(s) ? s.getBytes(chinaChar).length : s.getBytes(defChar).length;
            }
            // 3.如果超过允许的最大长度，
            if (length > max) {
                // 3.1.计算源文本最后一个字符所占的长度（即将adjust）；
                String str = source.toString();
                // adjust is the char count of the source's last code point: 1 normally, 2 for a
                // surrogate pair such as an emoji. Because of this a pair is never split.
                int len = str.codePointCount(0, str.length()), adjust = str.offsetByCodePoints(0, len)
                        - str.offsetByCodePoints(0, len - 1);
                // 3.2.去掉该字符；若已无可保留的内容则返回空串并结束，否则继续校验。
                if ((end -= adjust) < start) {
                    source = "";
                    isTruncated = false;
                } else {
                    source = source.subSequence(start, end);
                    isTruncated = true;
                }
            } else
                // 4.否则说明执行合法的插入或替换操作。
                isTruncated = false;
        } while (isTruncated); // 如果需要必要的截取处理，那么需要重复上述过程，直到安全可靠为止。
        // Example with max 3 and one byte per character: typing "abcd" into an empty field drops
        // "d" on the first pass, and the second pass accepts "abc".
        return source;
    }
}
