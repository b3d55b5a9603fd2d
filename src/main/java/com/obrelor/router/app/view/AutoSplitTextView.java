/*
 * Breaks the text into rows that fit the view's content width by inserting newline characters at
 * character boundaries. On each onMeasure pass while enabled, it runs the two-argument
 * autoSplitText with "1. " as the indent reference and writes the result back with setText before
 * measuring. Existing newlines separate paragraphs. A paragraph that fits is kept as is; a longer
 * one is cut character by character, and its continuation rows are prefixed with spaces at least
 * as wide as the reference.
 */
package com.obrelor.router.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自动换行文本框 注：不支持自动换段落
 */
public class AutoSplitTextView extends AppCompatTextView {
    /**
     * Turned off with setAutoSplitEnabled; onMeasure then measures the text unchanged.
     */
    private boolean mEnabled = true;

    public AutoSplitTextView(Context context) {
        this(context, null);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoSplitEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs on every measure pass while enabled and uses the width from the previous layout, so the inserted
        // breaks fit the last known width. The text is replaced before super.onMeasure so the
        // measured height includes the added rows. Continuation rows are indented by the width of
        // "1. ".
        final String text = mEnabled ? autoSplitText(this, "1. ") : null;
        // setText runs only for a non-empty result, so disabled or empty text is left untouched.
        if (!TextUtils.isEmpty(text))
            setText(text);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 根据宽度换行
     */
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString();
        final Paint tvPaint = tv.getPaint();
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        // 分行
        final String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        final StringBuilder sbNewText = new StringBuilder();
        for (final String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth)
                // 如果整行宽度在控件可用宽度之内,就不处理了
                sbNewText.append(rawTextLine);
            else {
                // 如果整行宽度超过控件可用宽度,则按字符测量,在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                for (int j = 0; j != rawTextLine.length(); j++) {
                    char ch = rawTextLine.charAt(j);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth <= tvWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        j--;
                    }
                }
            }
            sbNewText.append("\n");
        }
        // 把结尾多余的\n去掉
        if (!rawText.endsWith("\n"))
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        return sbNewText.toString();
    }

    /**
     * 自定义次行缩进
     *
     * @param ident 次行缩进宽度参照的字符串
     */
    private String autoSplitText(final TextView tv, final String ident) {
        // The width available for text is the view width minus horizontal padding, taken from the
        // last layout.
        final String rawText = tv.getText().toString();
        final Paint tvPaint = tv.getPaint();
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        // Before the first layout there is no usable width yet, so the text is left as it is.
        if (tvWidth <= 0)
            return rawText;
        float identStrWidth = 0;
        String identStr = "";
        // The indent is a run of spaces grown until it is at least as wide as the reference; if
        // the reference is as wide as the view or wider, no indent is used and identStrWidth stays
        // 0.
        if (!TextUtils.isEmpty(ident)) {
            float identWidth = tvPaint.measureText(ident);
            if (identWidth < tvWidth) {
                identStr = "";
                // 用空格凑出不小于参照字符串的宽度
                while ((identStrWidth = tvPaint.measureText(identStr)) < identWidth) {
                    identStr += " ";
                }
            }
        }
        // 分行
        final String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        final StringBuilder sbNewText = new StringBuilder();
        // Carriage returns are dropped, each newline-separated paragraph is handled on its own,
        // and a newline is appended after each one.
        for (final String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth)
                // 如果整行宽度在控件可用宽度之内,就不处理了
                sbNewText.append(rawTextLine);
            else {
                // 如果整行宽度超过控件可用宽度,则按字符测量,在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                // rowHasChar forces at least one character onto every row, so a character wider
                // than the view is still placed instead of the j-- step retrying it forever.
                boolean rowHasChar = false;
                for (int j = 0; j < rawTextLine.length(); j++) {
                    char ch = rawTextLine.charAt(j);
                    // lineWidth is 0 only at the start of a row, so every row after a paragraph's
                    // first gets the indent and its width.
                    if (lineWidth < 0.1f && j != 0) {
                        sbNewText.append(identStr);
                        lineWidth = lineWidth + identStrWidth;
                    }
                    // E.g. with width 100, indent 12 and characters 10 wide, the first row holds
                    // 10 characters; the 11th brings the width to 110, so a newline is written and
                    // j-- retries it. Later rows hold 8, since 12 + 80 = 92 and one more character
                    // would make 102.
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth <= tvWidth || !rowHasChar) {
                        sbNewText.append(ch);
                        rowHasChar = true;
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        rowHasChar = false;
                        j--;
                    }
                }
            }
            sbNewText.append("\n");
        }
        // 把结尾多余的\n去掉
        if (!rawText.endsWith("\n"))
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        return sbNewText.toString();
    }
}
