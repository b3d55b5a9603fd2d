/*
 * A text field whose right-side compound drawable acts as a clear button, shown only while the
 * field has focus and holds at least one character. Tapping that area empties the text. The
 * drawable is captured once in init from the drawables set in the layout. The focus listener
 * stores focus in isHasFocus, which the text watcher and onTouchEvent both read, so the icon
 * follows every change of focus or text.
 */
package com.obrelor.old.router.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class InputAccountEditText extends AppCompatEditText {
    /**
     * This is the right-hand drawable as set in the layout, kept so it can be restored later;
     * setClearDrawableVisible swaps between it and null.
     */
    private Drawable mRightDrawable;
    private boolean isHasFocus;

    public InputAccountEditText(Context context) {
        super(context);
        init();
    }

    public InputAccountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputAccountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        /* 设置焦点在文字后 */
        setSelection(getText().toString().length());
    }


    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable. It must be read before
        // setClearDrawableVisible(false) removes it from the view.
        mRightDrawable = getCompoundDrawables()[2];
        /* 添加焦点和TextWatcher监听 */
        this.setOnFocusChangeListener(new FocusChangeListenerImpl());
        this.addTextChangedListener(new TextWatcherImpl());
        setClearDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area runs from the drawable's left edge to the right padding. For example,
            // width 300, padding 10 and a 24-pixel icon give a hit on x greater than 266.
            boolean isInnerWidth = event.getX() > getWidth() - getPaddingRight() - mRightDrawable.getIntrinsicWidth();
            // Requiring focus ignores taps on that strip while the icon is hidden. The event still
            // goes to super, so normal cursor handling runs.
            if (isInnerWidth && isHasFocus) {
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    protected void setClearDrawableVisible(boolean isVisible) {
        Drawable rightDrawable;
        if (isVisible) {
            rightDrawable = mRightDrawable;
        } else {
            rightDrawable = null;
        }

        // Indices 0, 1 and 3 are the left, top and bottom drawables, passed back unchanged so only
        // the right one is swapped.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                rightDrawable,
                getCompoundDrawables()[3]);
    }

    private class TextWatcherImpl implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean isVisible = getText().toString().length() >= 1 && isHasFocus;
            setClearDrawableVisible(isVisible);
        }
    }

    private class FocusChangeListenerImpl implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            isHasFocus = hasFocus;
            if (isHasFocus) {
                boolean isVisible = getText().toString().length() >= 1;
                setClearDrawableVisible(isVisible);
            } else {
                setClearDrawableVisible(false);
            }
        }
    }
}
