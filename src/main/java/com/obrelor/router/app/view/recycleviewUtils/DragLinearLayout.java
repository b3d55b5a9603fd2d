package com.obrelor.router.app.view.recycleviewUtils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A list row whose top view can be dragged sideways to uncover the background view (a remove
 * menu) beside it. With the right edge tracked (2) the menu sits at the right and the row is
 * dragged to the left; let go past half the menu's width, the row stays open, else it closes.
 */
public class DragLinearLayout extends LinearLayout {

    public static final int EDGE_RIGHT = 2;

    private View mTopView;
    private View mBgView;
    private int mTrackingEdges;
    private float mDownX;
    private int mDownScroll;
    private boolean mDragging;
    private final int mTouchSlop;

    public DragLinearLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setmTrackingEdges(int trackingEdges) {
        mTrackingEdges = trackingEdges;
    }

    /**
     * The top view fills the row; the background view follows it, out of sight until dragged in.
     */
    public void initView(View topView, View bgView) {
        mTopView = topView;
        mBgView = bgView;
        removeAllViews();
        addView(topView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(bgView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getTopView() {
        return mTopView;
    }

    public View getBgView() {
        return mBgView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTopView != null) {
            // The top view takes the whole width; the menu lies past the right edge.
            mTopView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mTopView.getMeasuredHeight(), MeasureSpec.EXACTLY));
            mBgView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mTopView == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int width = r - l;
        int height = b - t;
        mTopView.layout(0, 0, width, height);
        mBgView.layout(width, 0, width + mBgView.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((mTrackingEdges & EDGE_RIGHT) == 0 || mBgView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownScroll = getScrollX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if ((mTrackingEdges & EDGE_RIGHT) == 0 || mBgView == null) {
            return super.onTouchEvent(ev);
        }
        int menuWidth = mBgView.getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int scroll = (int) (mDownScroll + mDownX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, scroll)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
