/*
 * A single-line field that right-aligns its text and paints its own hint instead of letting the
 * base class do it. The hint from the layout is saved in a field, the base hint is cleared, and
 * onDraw draws the saved hint at the right padding edge, only while the text is empty. A hint that
 * is too wide is cut short with "...".
 */
package com.obrelor.old.router.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obrelor.router.network.net.util.LogUtil;

public class RightEditText extends CleanableEditText {

    private static final String TAG = "RightEditText";
    private CharSequence mHint;
    private Paint mPaint;
    private int mHintTextColor;

    public RightEditText(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RightEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Moves the cursor after the last character, so typing continues at the end of the
        // right-aligned text.
        setSelection(getText().toString().length());
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setTextAlignment(TEXT_ALIGNMENT_VIEW_END);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // The size is copied once here, so the hint keeps the text size the view had when it was
        // built.
        mPaint.setTextSize(getTextSize());
        mPaint.setTextAlign(Paint.Align.RIGHT);
        // The hint is drawn by this view, right-aligned, instead of by the base class.
        mHint = getHint();
        if (Build.VERSION.SDK_INT >= 35){
            setLocalePreferredLineHeightForMinimumUsed(false);
        }
        // Clearing the base hint stops a second copy being drawn at the default place; mHint
        // already holds the original.
        super.setHint("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(mHint) && TextUtils.isEmpty(getText())) {
            canvas.save();

            final ColorStateList hintTextColors = getHintTextColors();
            if (hintTextColors != null) {
                // Resolve the hint color for the current drawable state.
                int currentHintTextColor = hintTextColors.getColorForState(getDrawableState(), 0);
                // Caching the last color skips a setColor call on frames where the state has not
                // changed.
                if (currentHintTextColor != mHintTextColor) {
                    mHintTextColor = currentHintTextColor;
                    mPaint.setColor(currentHintTextColor);
                }
            }

            Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
            // Centres the glyph box vertically: with height 100, top -30 and bottom 8,
            // (100-8-30)/2 = 31, and 31+30 gives a baseline of 61.
            int baseline = (getHeight() - fmi.bottom + fmi.top) / 2 - fmi.top;
            float hintWidth = mPaint.measureText(mHint.toString());
            // Truncate the hint with "..." when it is wider than the available space.
            float textWidth = getWidth() - getPaddingRight() - getPaddingLeft();
            if (hintWidth > textWidth) {
                float widthDots = mPaint.measureText("...");
                String finalHint = "";
                // Keeps the longest prefix whose width plus the dots fits, then appends "..." at
                // the first prefix that does not fit; if even one character does not fit, the
                // result is just "...".
                for (int i = 0; i < mHint.length(); i++) {
                    float sum = mPaint.measureText(mHint.toString().substring(0, i + 1)) + widthDots;
                    if (sum > textWidth) {
                        finalHint += "...";
                        LogUtil.d(TAG, "final hint width:%s", sum);
                        break;
                    } else {
                        finalHint = mHint.toString().substring(0, i + 1);
                    }
                }
                LogUtil.d(TAG, "final hint width:%s", mPaint.measureText(finalHint));
                // Adding getScrollX keeps the hint fixed while the content scrolls, and the RIGHT
                // alignment makes the text end at this x.
                canvas.drawText(finalHint, 0, finalHint.length(), getWidth() - getPaddingRight() + getScrollX(), baseline, mPaint);
            } else {
                canvas.drawText(mHint, 0, mHint.length(), getWidth() - getPaddingRight() + getScrollX(), baseline, mPaint);
            }
            canvas.restore();
        }
    }

    /**
     * Changes only the drawn hint; the base hint stays empty.
     */
    public void setHint1(String text) {
        mHint = text;
        postInvalidate();
    }
}
