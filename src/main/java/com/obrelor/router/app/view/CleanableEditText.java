/*
 * Turns the right-hand compound drawable of an EditText into a clear button that shows only while
 * the field has focus and holds text. A tap released over that drawable empties the field. The
 * drawable is captured once in init and then added to or removed from the compound drawables. An
 * internal focus listener and text watcher keep its visibility in step and forward events to the
 * optional IFocusChangeListener and ITextAfterWatcher. Setting text also moves the cursor to the
 * end.
 */
package com.obrelor.router.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class CleanableEditText extends EditText {

    /**
     * The right drawable from the layout, captured in init and kept here because its compound slot
     * is set to null while hidden; when it is null, clearing by touch is off.
     */
    protected Drawable mRightDrawable;
    /**
     * Updated by the internal focus listener; clearing by touch works only while it is true.
     */
    private boolean isHasFocus;
    private IFocusChangeListener mFocusChangeListener;

    private ITextAfterWatcher mTextAfterWatcher;

    public CleanableEditText(Context context) {
        super(context);
        this.init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Places the cursor after the last character whenever text is set, including the clear by
        // touch.
        setSelection(getText().toString().length());
    }

    private void init() {
        mRightDrawable = getCompoundDrawables()[2];

        // The internal listener occupies setOnFocusChangeListener, so outside code should use
        // setFocusChangeListener; replacing the internal one would stop the drawable from
        // following focus.
        this.setOnFocusChangeListener(new FocusChangeListenerImpl());
        this.addTextChangedListener(new TextWatcherImpl());
        // Starts hidden until the field gains focus with text in it.
        this.setClearDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mRightDrawable != null) {
            // 点击落在右侧清除图标区域内
            boolean isInnerWidth;
            // The hit area runs from the drawable's left edge to the right edge of the view; e.g.
            // width 300, right padding 10 and a 40 px drawable give x > 250.
            isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - mRightDrawable
                    .getIntrinsicWidth()));
            if (isInnerWidth && isHasFocus) {
                // Clearing goes through setText, so the watcher hides the drawable and the cursor
                // moves to 0.
                setText("");
            }
        }

        // The event is still passed on, so normal cursor handling runs for every touch.
        return super.onTouchEvent(event);
    }

    public void setFocusChangeListener(IFocusChangeListener focusChangeListener) {
        this.mFocusChangeListener = focusChangeListener;
    }

    public void setTextAfterWatcher(ITextAfterWatcher textAfterWatcher) {
        this.mTextAfterWatcher = textAfterWatcher;
    }

    private class FocusChangeListenerImpl implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            isHasFocus = hasFocus;
            // On gaining focus the drawable appears only if there is text; losing focus always
            // hides it.
            if (isHasFocus) {
                setClearDrawableVisible(getText().toString().length() >= 1);

            } else {

                setClearDrawableVisible(false);

            }

            if (mFocusChangeListener != null) {
                mFocusChangeListener.onFocusChange(v, hasFocus);
            }

        }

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

            // Runs after every edit, including setText calls.
            setClearDrawableVisible(getText().toString().length() >= 1 && isHasFocus);

            if (mTextAfterWatcher != null) {
                mTextAfterWatcher.onAfter(s);
            }
        }

    }

    protected void setClearDrawableVisible(boolean isVisible) {
        // The other three compound drawables are read back and kept, so only the right slot
        // changes, and the stored drawable is reused with the bounds it already has.
        Drawable drawable = isVisible ? mRightDrawable : null;
        this.setCompoundDrawables(this.getCompoundDrawables()[0],
                this.getCompoundDrawables()[1], drawable, this.getCompoundDrawables()[3]);
    }

    /**
     * Shows the drawable whatever the focus or text; the next focus change or edit recomputes it.
     */
    public void showRight() {
        this.setClearDrawableVisible(true);
    }

    public void hideRight() {
        this.setClearDrawableVisible(false);
    }

    public interface IFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    public interface ITextAfterWatcher {
        void onAfter(Editable s);
    }

}
