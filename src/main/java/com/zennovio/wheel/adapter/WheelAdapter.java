package com.zennovio.wheel.adapter;

import android.graphics.Paint;

import com.zennovio.wheel.WheelView;

/**
 * The items of a {@link WheelView}. Item i stands for the value start + i; the wheel it is
 * attached to is laid out again when the items change.
 */
public abstract class WheelAdapter {

    private WheelView wheelView;
    private int startValue;

    public abstract int getItemCount();

    public abstract String getItemText(int index);

    public int getItemValue(int index) {
        return startValue + index;
    }

    /** The index of a value, kept within the items. */
    public int indexOfValue(int value) {
        return Math.max(0, Math.min(getItemCount() - 1, value - startValue));
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public void attachWheelView(WheelView wheelView) {
        this.wheelView = wheelView;
        rebuildItems();
    }

    public void rebuildItems() {
        if (wheelView != null) {
            wheelView.updateScrollRange();
            wheelView.refresh();
        }
    }

    public float getMaxItemWidth(Paint paint) {
        float max = 0;
        for (int i = 0; i < getItemCount(); i++) {
            max = Math.max(max, paint.measureText(getItemText(i)));
        }
        return max;
    }
}
