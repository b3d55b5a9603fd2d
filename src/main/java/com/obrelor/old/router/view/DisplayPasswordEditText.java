/*
 * Makes a password EditText whose end compound drawable is a show/hide toggle. Construction keeps
 * the layout's end drawable bounds and puts an input filter in front of the existing ones. With
 * attributes given, it reads the start mode, an always-show flag and two icon resources, then
 * calls setDrawables. mDisplayPassword names the next action: false means the next toggle reveals
 * the text, true means it masks it. setDrawables and a tap on the icon both apply the mode it
 * names, then invert it. Unless always-show is set, the icon stays hidden until the text first
 * changes.
 */
package com.obrelor.old.router.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.Utils;

@SuppressLint("AppCompatCustomView")
public class DisplayPasswordEditText extends EditText {
    private Drawable mRightDrawable;
    private boolean isVisible;

    private Rect mRightDrawableBounds;

    private boolean mDisplayPassword = false;
    private int hideRes;
    private int showRes;
    private Drawable[] mDrawables;
    /**
     * When true, the icon is there from the start and can be tapped before anything is typed; the
     * one-argument constructor never reads attributes, so it stays false there.
     */
    private boolean isShowDrawable  = false;

    public DisplayPasswordEditText(Context context) {
        super(context);
        init();
    }

    public DisplayPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initDisplay(context, attrs);
    }

    public DisplayPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initDisplay(context, attrs);
    }

    private void initDisplay(Context context,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DisplayPasswordEditText);
        // Display defaults to true, so the field starts masked and the first tap reveals.
        mDisplayPassword = typedArray.getBoolean(R.styleable.DisplayPasswordEditText_Display, true);
        isShowDrawable = typedArray.getBoolean(R.styleable.DisplayPasswordEditText_isAlwaysShow, false);
        showRes = typedArray.getResourceId(R.styleable.DisplayPasswordEditText_showRes, R.mipmap.ic_display_edit_open);
        hideRes = typedArray.getResourceId(R.styleable.DisplayPasswordEditText_hideRes, R.mipmap.ic_edit_display_eye_off);
        typedArray.recycle();

        // Runs after init, so mDrawables and mRightDrawableBounds are already captured.
        setDrawables();
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
        setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
        setTextDirection(TEXT_DIRECTION_LOCALE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            this.setLocalePreferredLineHeightForMinimumUsed(false);
        }
    }


    private void setDrawables(){
        Drawable rightDrawable = null;
        // With Display true: mask, hide icon, flag becomes false; the next tap then takes the
        // reveal branch.
        if (!mDisplayPassword){
            this.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            if (isShowDrawable) {
                rightDrawable = getResources().getDrawable(showRes);
                rightDrawable.setBounds(mRightDrawableBounds);
            }
        } else {
            this.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if (isShowDrawable) {
                rightDrawable = getResources().getDrawable(hideRes);
                rightDrawable.setBounds(mRightDrawableBounds);
            }
        }
        // Inverting here makes the stored flag name the opposite mode for the next tap or call.
        mDisplayPassword = !mDisplayPassword;
        // The start, top and bottom slots come from the array captured in init.
        setCompoundDrawablesRelative(mDrawables[0], mDrawables[1], rightDrawable, mDrawables[3]);
        if (rightDrawable !=null) {
            this.invalidateDrawable(rightDrawable);
        }
        this.invalidate();
        this.postInvalidate();
    }


    /**
     * The end compound drawable's bounds, empty without one, size every later eye icon.
     */
    private void init() {
        mDrawables = getCompoundDrawablesRelative();
        mRightDrawable = mDrawables[2];
        mRightDrawableBounds = mRightDrawable == null ? new Rect() : mRightDrawable.getBounds();
        InputFilter[] filters = getFilters();
        InputFilter[] allFilters = new InputFilter[filters.length + 1];
        // At index 0 this runs before the layout's own filters; whatever Utils.filterASCII returns
        // for the inserted slice replaces that range.
        allFilters[0] = (source, start, end, dest, dstart, dend) -> Utils.filterASCII(source.subSequence(start, end).toString());
        System.arraycopy(filters, 0, allFilters, 1, filters.length);
        this.setFilters(allFilters);
        this.addTextChangedListener(new TextWatcherImpl());
        // isShowDrawable still has its default false here because initDisplay runs later, so the
        // end slot is emptied from the view.
        setClearDrawableVisible(isShowDrawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
            // The band uses the layout drawable's intrinsic width, e.g. width 400, icon 48,
            // paddingEnd 16 gives 336 < x < 384 in LTR, or 16 < x < 64 when Utils.isRtl() is true.
            boolean onTouch;
            if (Utils.isRtl()){
                onTouch = mRightDrawable != null && (event.getX() > getPaddingEnd() && event.getX() < getPaddingEnd() + mRightDrawable.getIntrinsicWidth());
            }else {
                onTouch = mRightDrawable != null && (event.getX() > (getWidth() - (mRightDrawable.getIntrinsicWidth()) - getPaddingEnd()) &&
                        event.getX() < (getWidth() - getPaddingEnd()));
            }
            // Toggles only on lift, and only once text has changed or the icon is always shown.
            if (event.getAction() == MotionEvent.ACTION_UP && (isVisible || isShowDrawable) && onTouch) {
                if (!mDisplayPassword){
                    this.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // The new icon is stored back into slot 2, so setClearDrawableVisible later
                    // shows the current eye.
                    mDrawables[2] = getResources().getDrawable(showRes);
                    mDrawables[2].setBounds(mRightDrawableBounds);
                    setCompoundDrawablesRelative(mDrawables[0], mDrawables[1], mDrawables[2], mDrawables[3]);
                    // Keeps the caret at the end after the transformation changes, e.g. 3 for a
                    // three-character password.
                    setSelection(getText().toString().length());
                } else {
                    this.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mDrawables[2] = getResources().getDrawable(hideRes);
                    mDrawables[2].setBounds(mRightDrawableBounds);
                    setCompoundDrawablesRelative(mDrawables[0], mDrawables[1], mDrawables[2], mDrawables[3]);
                    setSelection(getText().toString().length());
                }
                mDisplayPassword = !mDisplayPassword;

                this.postInvalidate();
            }

            // Every event inside the band, down and move included, is consumed here and never
            // reaches the base EditText.
            if (onTouch) {
                return true;
            }
        return super.onTouchEvent(event);
    }

    protected void setClearDrawableVisible(boolean isVisible) {
        Drawable rightDrawable;
        rightDrawable = isVisible ? mDrawables[2] : null;
        setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0], getCompoundDrawablesRelative()[1], rightDrawable, getCompoundDrawablesRelative()[3]);
    }

    private class TextWatcherImpl implements TextWatcher {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Set on any change, deletions included, and never reset, so the toggle stays usable
            // once the text has changed.
            isVisible = true;
            // With always-show on, the icon is handled by setDrawables and touches, so the watcher
            // leaves it alone.
            if (!isShowDrawable) {
                setClearDrawableVisible(isVisible);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void afterTextChanged(Editable s) {}
    }

    public void showRight() {
        setClearDrawableVisible(true);
    }

    public void hideRight() {
        setClearDrawableVisible(false);
    }

    /**
     * Sets the flag to reveal; after 200 ms setDrawables applies it, shows showRes and flips the
     * flag, so the next tap masks.
     */
    public void showPassword(){
        DisplayPasswordEditText.this.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        mDisplayPassword = false;
        isShowDrawable = true;
        // A new Handler uses the calling thread's Looper, so this must run on a thread that has
        // one.
        new Handler().postDelayed(this::setDrawables, 200);
    }
    public void hidePassword(){
        DisplayPasswordEditText.this.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mDisplayPassword = true;
        isShowDrawable = true;
        new Handler().postDelayed(this::setDrawables, 200);

    }
}
