/*
 * Makes an EditText whose end compound drawable works as a tap-to-clear icon, shown only while the
 * field has focus and holds text. init keeps the drawable set in the layout and removes it from
 * view. The focus listener and text watcher then put it back or take it away. onTouchEvent empties
 * the field when a finger lifts inside the icon's horizontal band. Focus and text events are
 * passed on to optional callbacks, and moves on text of more than two lines stop the parent from
 * taking the gesture.
 */
package com.obrelor.old.router.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.obrelor.router.network.net.util.Utils;

@SuppressLint("AppCompatCustomView")
public class CleanableEditText extends EditText {
    /**
     * Kept even while the icon is removed from the view so it can be put back; if the layout sets
     * no end drawable this stays null, the icon never appears and taps never clear.
     */
    protected Drawable mRightDrawable;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Puts the caret after the last character, e.g. "abc" gives selection 3.
        this.setSelection(getText().toString().length());

        // After 200 ms the view's scroll offset is reset to the origin, undoing any scroll the
        // selection move caused.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, 0);
            }
        }, 200);
    }

    /**
     * Set only by the focus listener; both showing the icon and clearing on tap require it.
     */
    private boolean isHasFocus;
    private IFocusChangeListener mFocusChangeListener;
    private ITextAfterWatcher mTextAfterWatcher;

    private void init() {
        // Relative order is start, top, end, bottom, so index 2 is the end slot; it must be read
        // before setClearDrawableVisible(false) removes it from the view.
        Drawable[] drawables = getCompoundDrawablesRelative();
        mRightDrawable = drawables[2];
        this.setOnFocusChangeListener(new FocusChangeListenerImpl());
        this.addTextChangedListener(new TextWatcherImpl());
        setClearDrawableVisible(false);
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
        setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            this.setLocalePreferredLineHeightForMinimumUsed(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // For text of three or more lines the parent may not intercept, so the field can
                // scroll; UP and CANCEL release this again.
                if (getLayout().getLineCount() > 2) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mRightDrawable != null) {
                    // LTR band: width 400, icon 48, paddingEnd 16 gives 336 < x < 384; when
                    // Utils.isRtl() is true the band is measured from the left, 16 < x < 64; both
                    // ends are exclusive.
                    if (Utils.isRtl() ? (event.getX() > getPaddingEnd() && event.getX() < getPaddingEnd() + mRightDrawable.getIntrinsicWidth() && isHasFocus) : (event.getX() > (getWidth() - (mRightDrawable.getIntrinsicWidth()) - getPaddingEnd()) &&
                            event.getX() < (getWidth() - getPaddingEnd()) && isHasFocus)) {
                        // Goes through the overridden setText and fires the watcher, which hides
                        // the icon because the text is now empty.
                        this.setText("");
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Every event still reaches the base class, including a tap that cleared the text.
        return super.onTouchEvent(event);
    }

    public void setFocusChangeListener(IFocusChangeListener focusChangeListener) {
        mFocusChangeListener = focusChangeListener;
    }

    public void setTextAfterWatcher(ITextAfterWatcher textAfterWatcher) {
        mTextAfterWatcher = textAfterWatcher;
    }

    protected void setClearDrawableVisible(boolean isVisible) {
        Drawable rightDrawable;
        rightDrawable = isVisible ? mRightDrawable : null;
        // Only the end slot changes; the start, top and bottom drawables are read back from the
        // view and reinstalled.
        setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0], getCompoundDrawablesRelative()[1], rightDrawable, getCompoundDrawablesRelative()[3]);
    }

    public interface IFocusChangeListener {
        void onFocusChange(View view, boolean isFocus);
    }

    public interface ITextAfterWatcher {
        public void onAfter(Editable s);
    }

    private class FocusChangeListenerImpl implements OnFocusChangeListener {
        /**
         * The icon shows while focused with non-empty text and hides on losing focus. A tap only
         * clears while focused, because onTouchEvent checks isHasFocus.
         */
        public void onFocusChange(View v, boolean hasFocus) {
            isHasFocus = hasFocus;
            if (isHasFocus) {
                boolean isVisible = getText().toString().length() >= 1;
                setClearDrawableVisible(isVisible);
            } else {
                setClearDrawableVisible(false);
            }
            //回调外部监听事件
            if (mFocusChangeListener != null) {
                mFocusChangeListener.onFocusChange(v, hasFocus);
            }
        }
    }

    private class TextWatcherImpl implements TextWatcher {
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void afterTextChanged(Editable s) {
            // Like the focus listener, this also needs focus, so a change made from code while
            // unfocused hides the icon.
            boolean isVisible = getText().toString().length() >= 1 && isHasFocus;
            setClearDrawableVisible(isVisible);

            if (mTextAfterWatcher != null) {
                mTextAfterWatcher.onAfter(s);
            }
        }
    }


    /**
     * Forces the icon on regardless of focus or text; the next focus change or text change
     * recomputes it.
     */
    public void showRight() {
        setClearDrawableVisible(true);
    }

    public void hideRight() {
        setClearDrawableVisible(false);
    }
}
