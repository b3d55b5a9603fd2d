/*
 * Shows a WheelAdapter's texts on the platform NumberPicker by mapping item index i to picker
 * value i, each label being the item text with the decoration appended. Changing the adapter or
 * the decoration rebuilds every label, and the picker's change to idle is passed on as
 * onScrollEnd.
 */
package com.obrelor.old.router.view.pickerview.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.obrelor.old.router.view.pickerview.scroll.ScrollableView;
import com.obrelor.old.router.view.pickerview.wheel.adapter.WheelAdapter;

/**
 * A wheel of the adapter's items (the platform's spinning picker does the scrolling); the listener
 * hears when it has come to rest. The decoration text follows each item.
 */
public class WheelView extends NumberPicker implements ScrollableView {

    private WheelAdapter mAdapter;
    private String mDecoration = "";
    private ScrollListener mScrollListener;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Keeps the picker's inner text field from taking focus, so a tap on the selection does
        // not open the keyboard for typing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnScrollListener((view, state) -> {
            if (state == OnScrollListener.SCROLL_STATE_IDLE && mScrollListener != null) {
                mScrollListener.onScrollEnd(this);
            }
        });
    }

    @Override
    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        refresh();
    }

    private void refresh() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        if (count == 0) return;
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) texts[i] = mAdapter.getItemText(i) + mDecoration;
        // Labels are cleared before the range changes and set only after it, so the label array
        // never falls short of the range: going from 3 to 5 items, the old 3 labels never meet a 0
        // to 4 range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(count - 1);
        setDisplayedValues(texts);
    }

    public void select(int index) {
        setValue(index);
    }

    public int getCurrentItemIndex() {
        return getValue();
    }

    public void setDecorationText(String decoration) {
        mDecoration = decoration == null ? "" : decoration;
        refresh();
    }

    public void setDrawLine(boolean drawLine) {
        setSelectionDividerHeight(drawLine ? 2 : 0);
    }

    public void setTextSize(int sizeSp) {
        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
    }

    public void setCurTextColor(int color) {
        setTextColor(color);
    }
}
