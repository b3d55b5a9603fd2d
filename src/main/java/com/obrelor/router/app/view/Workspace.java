/*
 * Shows one child at a time by setting every other child to GONE. A gesture detector fed from both
 * touch hooks turns a mostly horizontal fling into a step of one screen. setCurrentScreen clamps
 * the index, shows that screen and tells the listener. The first child is shown once inflation
 * finishes.
 */
package com.obrelor.router.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Screens side by side, one shown at a time: the child views of the layout are the screens, a
 * horizontal fling goes to the next or the previous one, and the listener hears each change.
 */
public class Workspace extends FrameLayout {

    public interface OnScreenChangeListener {
        void onScreenChange(int currentScreen);
    }

    private int currentScreen;
    private OnScreenChangeListener listener;
    private final GestureDetector detector;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture and report
                // a fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A leftward fling (negative velocity) moves forward: from screen 1 of three it
                // goes to 2, and from 2 it stays where it is.
                int next = currentScreen + (velocityX < 0 ? 1 : -1);
                if (next >= 0 && next < getChildCount()) {
                    setCurrentScreen(next);
                }
                return true;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showScreen();
    }

    public void setOnScreenChangeListener(OnScreenChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    public void setCurrentScreen(int screen) {
        // Clamped to the children: 7 with three children gives 2, and -1 gives 0; with no children
        // the result is 0. The listener is called even when the screen did not change.
        currentScreen = Math.max(0, Math.min(getChildCount() - 1, screen));
        showScreen();
        if (listener != null) {
            listener.onScreenChange(currentScreen);
        }
    }

    private void showScreen() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == currentScreen ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Feeds the detector without taking the gesture, so the children still get their touches.
        detector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
