package com.obrelor.old.router.view.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The picker of numbers (or of displayed strings) of the time and rule screens: the platform picker. */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean touchDisabled;

    /** With true the picker ignores touches (its value is then set only by the page). */
    public void setTouchDisabled(boolean disabled) {
        touchDisabled = disabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchDisabled || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !touchDisabled && super.onTouchEvent(event);
    }
}
