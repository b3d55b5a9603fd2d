/*
 * Overrides both touch entry points of the pager. An IllegalArgumentException thrown by the base
 * ViewPager while it handles an event is caught here, so the event is dropped instead of crashing
 * the app.
 */
package com.obrelor.old.router.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A pager of zoomable pictures: a second finger (pinch) does not make it fail. */
public class MultiTouchViewPager extends ViewPager {

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The failed event counts as not intercepted, which leaves it to the child view, such
            // as a picture being zoomed.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false marks the event as not consumed by the pager.
            return false;
        }
    }
}
