package com.obrelor.old.router.view.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The picker of numbers (or of displayed strings) of the time and rule screens: the platform
 * picker inside, with this picker's own value listener (the pages' listeners take this class).
 */
public class NumberPicker extends FrameLayout {

    /** Called when the value changes: the picker, the old and the new value. */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private final android.widget.NumberPicker picker;
    private boolean touchDisabled;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new android.widget.NumberPicker(context);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getMinValue() {
        return picker.getMinValue();
    }

    public void setMinValue(int minValue) {
        picker.setMinValue(minValue);
    }

    public int getMaxValue() {
        return picker.getMaxValue();
    }

    public void setMaxValue(int maxValue) {
        picker.setMaxValue(maxValue);
    }

    public String[] getDisplayedValues() {
        return picker.getDisplayedValues();
    }

    public void setDisplayedValues(String[] displayedValues) {
        picker.setDisplayedValues(displayedValues);
    }

    public int getValue() {
        return picker.getValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        picker.setOnValueChangedListener(listener == null ? null
                : (p, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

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
