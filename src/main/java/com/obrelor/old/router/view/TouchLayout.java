package com.obrelor.old.router.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/** A row that, when not enabled, keeps touches from its children: a tap reaches only its own listener. */
public class TouchLayout extends LinearLayout {

    private boolean mEnable = true;

    public TouchLayout(Context context) {
        super(context);
    }

    public TouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean isEnable() {
        return mEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mEnable || super.onInterceptTouchEvent(ev);
    }
}
