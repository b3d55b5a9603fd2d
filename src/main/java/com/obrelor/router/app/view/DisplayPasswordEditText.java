/*
 * An EditText that switches between masked and plain text when a touch is released over its
 * right-hand icon strip, and swaps the eye icon to match. init captures the compound drawables
 * from the layout and hooks up a TextWatcher; initDisplay then reads the starting mask state and
 * icons and applies them through setDrawables. mDisplayPassword is inverted after every apply, so
 * it always names the state the next tap switches to: false means the next tap reveals the text.
 * showPassword and hidePassword force a state from code. The TextWatcher shows the icon only while
 * there is text, unless isShowDrawable is set.
 */
package com.obrelor.router.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.obrelor.router.app.R;

/**
 * EditText with an eye icon in drawableRight that switches between masked and plain text. Without
 * a drawableRight the eye icons get empty bounds and touches never hit the icon strip.
 */
public class DisplayPasswordEditText extends EditText {

    /**
     * 显示小眼睛
     */
    private boolean isShowDrawable;

    /**
     * Set by the TextWatcher when the text has at least one character; it lets a tap on the icon
     * toggle the mask even when isShowDrawable is false.
     */
    private boolean isVisible;

    /**
     * drawableRight需要绘制的区域
     */
    private Rect mRightDrawableBounds;

    /**
     * EditText的Drawable
     */
    private Drawable[] mDrawables;

    /**
     * drawableRight
     */
    private Drawable mRightDrawable;

    private boolean mDisplayPassword = false;

    /** 设置小眼睛的icon */
    private int showRes;
    private int hideRes;

    public DisplayPasswordEditText(final Context context) {
        super(context);
        init();
    }

    public DisplayPasswordEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
        initDisplay(context, attrs);
    }

    public DisplayPasswordEditText(final Context context, final AttributeSet attrs,
                                   final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initDisplay(context, attrs);
    }

    private void initDisplay(final Context context, final AttributeSet attrs) {
        final TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.DisplayPasswordEditText);
        // 获取密码是否是可见
        mDisplayPassword = a.getBoolean(0, true);
        // 设置小眼睛是可见
        isShowDrawable = a.getBoolean(2, false);
        // 设置小眼睛显示时候的icon
        showRes = a.getResourceId(3, R.mipmap.ic_display_edit_open);
        // 设置小眼睛隐藏时候的icon
        hideRes = a.getResourceId(1, R.mipmap.ic_edit_display_eye_off);
        a.recycle();
        // 获取到icon之后进行view的样式显示
        setDrawables();
    }

    /**
     * 根据当前的状态来进行view的样式显示，包括密码是否可见和小眼睛是否可见
     */
    private void setDrawables() {
        // Applies the state that mDisplayPassword names, then inverts it. False shows plain text
        // with the showRes icon. True masks the text and shows the hideRes icon only if
        // isShowDrawable is set; otherwise there is no right icon.
        if (mDisplayPassword == false) {
            // 密码可见
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mDrawables[2] = getResources().getDrawable(showRes);
            mDrawables[2].setBounds(mRightDrawableBounds);
            setCompoundDrawables(mDrawables[0], mDrawables[1], mDrawables[2], mDrawables[3]);
        } else {
            // 密码不可见
            setTransformationMethod(PasswordTransformationMethod.getInstance());
            Drawable mRightDrawable = null;
            if (isShowDrawable) {
                mRightDrawable = getResources().getDrawable(hideRes);
                mRightDrawable.setBounds(mRightDrawableBounds);
            }
            setCompoundDrawables(mDrawables[0], mDrawables[1], mRightDrawable, mDrawables[3]);
        }
        mDisplayPassword = !mDisplayPassword;
        postInvalidate();
    }

    /**
     * 初始化该控件，获得drawableRight的instance，并且做初始化操作
     */
    private void init() {
        // Runs after the superclass constructor has applied the layout's drawableRight, so
        // mRightDrawable is that drawable and its width later sizes the touch strip.
        // isShowDrawable is still false here because the attributes are read afterwards, so the
        // right icon starts removed.
        mDrawables = getCompoundDrawables();
        mRightDrawable = mDrawables[2];
        mRightDrawableBounds = mRightDrawable == null ? new Rect() : mRightDrawable.getBounds();
        addTextChangedListener(new TextWatcherImpl());
        setClearDrawableVisible(isShowDrawable);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // A touch counts as on the icon when x lies within the icon's intrinsic width just left of
        // the right padding. With width 600, padding 20 and a 48-pixel icon, x must exceed 532.
        final boolean isInnerWidth =
                mRightDrawable != null && (event.getX() > (getWidth() - getPaddingRight() - mRightDrawable
                        .getIntrinsicWidth()));
        // Toggling happens only on ACTION_UP, and only when there is text or the icon is forced
        // visible.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if ((isVisible || isShowDrawable) && isInnerWidth) {
                if (mDisplayPassword == false) {
                    // 密码可见
                    setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mDrawables[2] = getResources().getDrawable(showRes);
                    mDrawables[2].setBounds(mRightDrawableBounds);
                    setCompoundDrawables(mDrawables[0], mDrawables[1], mDrawables[2], mDrawables[3]);
                    // Places the cursor after the last character once the transformation has
                    // changed.
                    setSelection(getText().toString().length());
                } else {
                    // 密码不可见
                    setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mDrawables[2] = getResources().getDrawable(hideRes);
                    mDrawables[2].setBounds(mRightDrawableBounds);
                    setCompoundDrawables(mDrawables[0], mDrawables[1], mDrawables[2], mDrawables[3]);
                    setSelection(getText().toString().length());
                }
                mDisplayPassword = !mDisplayPassword;
                postInvalidate();
            }
        }
        // Every event inside the strip is consumed, including DOWN and MOVE, so none of them
        // reaches EditText's own touch handling.
        if (isInnerWidth) {
            // 如果是小眼睛的icon，进行事件处理
            return true;
        }
        return super.onTouchEvent(event);
    }

    protected void setClearDrawableVisible(final boolean isVisible) {
        // mDrawables[2] is whichever right icon was last assigned, either the layout's or an eye
        // icon set by a toggle, so showing brings back that one.
        final Drawable rightDrawable = isVisible ? mDrawables[2] : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable,
                getCompoundDrawables()[3]);
    }

    public void showRight() {
        setClearDrawableVisible(true);
    }

    public void hideRight() {
        setClearDrawableVisible(false);
    }

    public void showPassword() {
        setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        mDisplayPassword = false;
        // Forcing the plain state also clears isShowDrawable, so the TextWatcher then hides the
        // icon whenever the field is empty. hidePassword sets the flag, which keeps the icon
        // whatever the text.
        isShowDrawable = false;
        setDrawables();
    }

    public void hidePassword() {
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        mDisplayPassword = true;
        isShowDrawable = true;
        setDrawables();
    }

    private class TextWatcherImpl implements TextWatcher {

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                      final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {
            isVisible = getText().toString().length() >= 1;
            if (!isShowDrawable) {
                setClearDrawableVisible(isVisible);
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {

        }
    }

}
