package com.obrelor.old.router.view.LoopWheel.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.obrelor.old.router.view.LoopWheel.adapter.WheelAdapter;
import com.obrelor.old.router.view.LoopWheel.listener.OnItemSelectedListener;

/**
 * A wheel of the adapter's items that can loop round (the platform's spinning picker does the
 * scrolling); the listener hears the index each time the selection changes.
 */
public class WheelView extends NumberPicker {

    /** How the lines around the selected item are drawn. */
    public enum DividerType {
        FILL, WRAP, NONE
    }

    private WheelAdapter<?> mAdapter;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) texts[i] = String.valueOf(adapter.getItem(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(count - 1);
        setDisplayedValues(texts);
    }

    public WheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) listener.onItemSelected(newVal);
        });
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setDividerColor(int color) {
        // the platform picker draws its own selection lines
    }

    public void setDividerType(DividerType type) {
        setSelectionDividerHeight(type == DividerType.NONE ? 0 : 2);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // item spacing is the platform picker's
    }
}
