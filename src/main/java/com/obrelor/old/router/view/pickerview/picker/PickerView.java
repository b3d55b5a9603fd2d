/*
 * Hosts one WheelView from its own layout and passes configuration and selection calls straight to
 * it. mWheelView is only assigned in onInit, so every method that uses it must run after that.
 * When scrolling ends, the wheel's current index goes to the registered listener.
 */
package com.obrelor.old.router.view.pickerview.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.pickerview.base.BaseLayout;
import com.obrelor.old.router.view.pickerview.scroll.ScrollableView;
import com.obrelor.old.router.view.pickerview.wheel.WheelView;
import com.obrelor.old.router.view.pickerview.wheel.adapter.WheelAdapter;

/**
 * Wraps a WheelView from wheel_picker_layout and reports the selected index to a listener once
 * scrolling ends.
 */
public class PickerView extends BaseLayout {
    private final static int MSG_TIME_PICKED = 0;

    private WheelView mWheelView;
    private OnWheelSelectedListener mListener;

    private String decoration;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds the wheel by id in the layout named by onInitLayoutResId and attaches the scroll
     * listener. Until this runs, mWheelView is null, and every delegating method would throw
     * NullPointerException.
     */
    @Override
    protected void onInit() {
        mWheelView = (WheelView) findViewById(R.id.wheel_view);

        ScrollableView.ScrollListener scrollListener = createScrollListener();
        mWheelView.setScrollListener(scrollListener);
    }

    public void setAdapter(WheelAdapter adapter) {
        mWheelView.setAdapter(adapter);
    }

    /**
     * The index is read from the wheel once scrolling ends rather than tracked during the scroll.
     * Nothing happens while no listener is set.
     */
    private ScrollableView.ScrollListener createScrollListener() {
        return new ScrollableView.ScrollListener() {
            @Override
            public void onScrollEnd(View view) {
                if(mListener != null) {
                    mListener.onWheelSelected(mWheelView.getCurrentItemIndex());
                }
            }
        };
    }

    public int getSelectedIndex() {
        return mWheelView.getCurrentItemIndex();
    }

    /**
     * Within this class the listener is called only from onScrollEnd, never from here.
     */
    public void select(int index) {
        mWheelView.select(index);
    }

    public void setOnWheelSelectedListener(OnWheelSelectedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int onInitLayoutResId() {
        return R.layout.wheel_picker_layout;
    }

    public interface OnWheelSelectedListener {
        void onWheelSelected(int index);
    }

    public String getDecoration() {
        return decoration;
    }

    /**
     * The text is also kept in this field, so getDecoration returns it without asking the wheel.
     */
    public void setDecoration(String decoration) {
        this.decoration = decoration;
        mWheelView.setDecorationText(decoration);
    }

    public void setDrawLine(boolean drawLine) {
        mWheelView.setDrawLine(drawLine);
    }

    public void setTextSize(int size) {
        mWheelView.setTextSize(size);
    }

    public void setCurTextColor(int color) {
        mWheelView.setCurTextColor(color);
    }
}
