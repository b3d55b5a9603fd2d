package com.zennovio.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A view that animates a position with a {@link Scroller}. Positions count the other way from
 * the content's offset: while a scroll runs the subclass hears {@link #onScroll} with the
 * negated position, and when the last step has come to rest the {@link ScrollListener} is told.
 */
public abstract class ScrollableView extends View {

    private Scroller scroller;
    private boolean scrolling;
    private ScrollListener scrollListener;
    private final LinkedList<ScrollEntity> sequence = new LinkedList<>();

    public ScrollableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        scroller = new Scroller(getContext());
    }

    /** The subclass's content offset follows (x, y). */
    public abstract void onScroll(int x, int y);

    public void setInterpolator(Interpolator interpolator) {
        scroller = new Scroller(getContext(), interpolator);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void smoothScrollBy(int startX, int startY, int dx, int dy, int duration) {
        scroller.startScroll(startX, startY, dx, dy, duration);
        scrolling = true;
        invalidate();
    }

    public void smoothScrollTo(int startX, int startY, int x, int y, int duration) {
        smoothScrollBy(startX, startY, x - startX, y - startY, duration);
    }

    /** Runs the steps one after the other, from where the last scroll ended. */
    public void startScrollSequence(LinkedList<ScrollEntity> entities) {
        sequence.clear();
        sequence.addAll(entities);
        nextStep();
    }

    private boolean nextStep() {
        ScrollEntity next = sequence.poll();
        if (next == null) {
            return false;
        }
        smoothScrollTo(scroller.getFinalX(), scroller.getFinalY(), next.x, next.y, next.duration);
        return true;
    }

    public void stopScroll() {
        sequence.clear();
        scroller.forceFinished(true);
        scrolling = false;
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            onScroll(-scroller.getCurrX(), -scroller.getCurrY());
            invalidate();
        } else if (scrolling) {
            scrolling = false;
            if (!nextStep() && scrollListener != null) {
                scrollListener.onScrollEnd(this);
            }
        }
    }
}
