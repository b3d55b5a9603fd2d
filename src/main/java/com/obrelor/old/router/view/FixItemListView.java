/*
 * Caps a ListView's height at mFixItemCount rows. onMeasure lets ListView measure first. When the
 * list has more items than the cap, it measures item 0 and sets the height to the row height times
 * the cap, plus the dividers between those rows. Every row is assumed to be as tall as the first.
 * setFixItemCount requests a new layout so the cap takes effect.
 */
package com.obrelor.old.router.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/** A list that grows with its items up to a fixed number of rows, then scrolls. */
public class FixItemListView extends ListView {

    private int mFixItemCount;

    public FixItemListView(Context context) {
        super(context);
    }

    public FixItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixItemCount(int count) {
        mFixItemCount = count;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        // A cap of 0 or less, no adapter, or an item count within the cap keeps ListView's own
        // measurement.
        if (mFixItemCount <= 0 || adapter == null || adapter.getCount() <= mFixItemCount) {
            return;
        }
        // A null convertView makes the adapter build a fresh row on every measure pass.
        View item = adapter.getView(0, null, this);
        item.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Example: rows 50 px tall, 1 px dividers and a cap of 3 give 50*3 + 1*2 = 152 px.
        int height = item.getMeasuredHeight() * mFixItemCount + getDividerHeight() * (mFixItemCount - 1);
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
