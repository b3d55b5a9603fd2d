/*
 * Works with StickyItemDecoration, whose header view type it sets. A gesture that starts over the
 * header drawn at the list's top is taken from the list, and its events are handed to the header
 * row's own view.
 */
package com.obrelor.old.router.view.recycleviewUtils.New;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands taps on the header drawn at the top (StickyItemDecoration) to the header row itself, so its
 * tabs work while the list is scrolled.
 */
public class MyItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    private final StickyItemDecoration mDecoration;
    private final DevicesListRecyclerViewAdapter.HeaderData mHeaderData;
    private final int mStickyType;

    public MyItemTouchListener(StickyItemDecoration decoration, DevicesListRecyclerViewAdapter.HeaderData headerData, int stickyType) {
        mDecoration = decoration;
        mHeaderData = headerData;
        mStickyType = stickyType;
        decoration.setStickyType(stickyType);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View sticky = mDecoration.getStickyView();
        // Y counts from the list's top, where the header is drawn: with a 48 px header, a touch at
        // y 30 goes to the header and one at y 60 to the list.
        return sticky != null && e.getY() <= sticky.getHeight();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        View sticky = mDecoration.getStickyView();
        if (sticky == null) return;
        MotionEvent copy = MotionEvent.obtain(e);
        copy.offsetLocation(-sticky.getLeft(), 0);
        sticky.dispatchTouchEvent(copy);
        copy.recycle();
        rv.invalidate();
    }
}
