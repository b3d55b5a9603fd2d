/*
 * Reserves a one-pixel gap on the right and bottom of each cell and paints it in a fixed colour
 * under the items.
 */
package com.obrelor.router.app.view.recycleviewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1 px line at the right and at the bottom of every cell of a grid.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    public GridDividerDecoration(Context context) {
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adds one pixel of space after each item on the right and bottom; the left and top get no
        // space.
        outRect.set(0, 0, 1, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // Both bars extend one pixel past the child so the corner pixel is filled. For a child
            // at left 0, top 0, right 100, bottom 50, the rects are (100, 0, 101, 51) and (0, 50,
            // 101, 51).
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom() + 1, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + 1, child.getBottom() + 1, mPaint);
        }
    }
}
