/*
 * Draws a one-pixel rule after each row of a RecyclerView with a linear layout. getItemOffsets
 * reserves one pixel under each row (vertical) or to its right (horizontal), and onDraw paints
 * into that gap on each pass over the children now attached.
 */
package com.obrelor.old.router.view.recycleviewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1 px line between the rows of a list, indented from the start by the given dp; the line after the
 * last row is drawn only when asked.
 */
public class DividerItemListDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mOrientation;
    private final int mInset;
    private final boolean mDrawLast;

    public DividerItemListDecoration(Context context, int orientation) {
        this(context, orientation, 0, false);
    }

    public DividerItemListDecoration(Context context, int orientation, int insetDp) {
        this(context, orientation, insetDp, false);
    }

    public DividerItemListDecoration(Context context, int orientation, int insetDp, boolean drawLast) {
        mOrientation = orientation;
        // dp to px, truncated: 16 dp at density 2.75 gives 44 px; the inset moves only the start
        // of vertical rules.
        mInset = (int) (insetDp * context.getResources().getDisplayMetrics().density);
        mDrawLast = drawLast;
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap is kept after every row, the last one too, whether or not its rule is drawn.
        if (mOrientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, 1);
        else outRect.set(0, 0, 1, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            // The last child now attached, not the adapter's last item, is skipped unless
            // mDrawLast is set.
            if (i == count - 1 && !mDrawLast) break;
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(parent.getPaddingLeft() + mInset, child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, mPaint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + 1, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
