package com.obrelor.old.router.view.recycleviewUtils.New;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the list's header row (the row of the given view type, 1 by default) drawn at the top once
 * it has scrolled out of sight. The drawn header is the row's own view, so touches on it can be
 * handed to it (MyItemTouchListener).
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private int mStickyType = 1;
    private View mStickyView;
    private boolean mShowing;

    public void setStickyType(int type) {
        mStickyType = type;
    }

    /** The header row when it is drawn at the top, else null. */
    public View getStickyView() {
        return mShowing ? mStickyView : null;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        mShowing = false;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int firstPos = parent.getChildAdapterPosition(first);
        if (firstPos == RecyclerView.NO_POSITION) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && adapter.getItemViewType(pos) == mStickyType) {
                mStickyView = child;
                if (child.getTop() >= 0) return; // the header is in sight where it stands
                break;
            }
        }
        if (mStickyView == null) return;
        int stickyPos = parent.getChildAdapterPosition(mStickyView);
        if (stickyPos != RecyclerView.NO_POSITION && stickyPos > firstPos) return;
        c.save();
        c.translate(mStickyView.getLeft(), 0);
        mStickyView.draw(c);
        c.restore();
        mShowing = true;
    }
}
