/*
 * A RecyclerView whose rows can be swiped left to reveal a delete button. On ACTION_DOWN it finds
 * the row under the finger and widens the row's content to the screen width. ACTION_MOVE shifts
 * that content by a negative left margin while the drag is more horizontal than vertical.
 * ACTION_UP either snaps the row fully open or closes it. The state of the row being swiped is
 * kept in the fields between events. setCanScroll turns the feature off or on and closes any open
 * row first.
 */
package com.obrelor.old.router.Anew.G0.APOffline;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.R;

public class CustomRecyclerView extends RecyclerView {

    private TextView tvDelete;
    /**
     * Set only by the two-argument constructor, the one used when inflating from XML; the
     * one-argument constructor leaves it 0.
     */
    public int screenWidth;
    private RelativeLayout tvTitle;
    private LinearLayout.LayoutParams mLayoutParams;
    /**
     * True while a row's delete button is held fully revealed.
     */
    public boolean isDeleteShow = false;
    /**
     * Read from the button's layout params, so the item layout must give it a fixed width;
     * match_parent or wrap_content would give Android's negative constants.
     */
    private int tvDeleteWidth;
    private int downX;
    private int downY;
    private boolean canScroll = true;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        backToNormal();
        this.canScroll = canScroll;

    }

    @Override
    public boolean onTouchEvent( MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                doActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Returns without calling super, so a horizontal drag is not also handled as a
                // list scroll.
                return doActionMove(event);

            case MotionEvent.ACTION_UP:
                 doActionUp();
                break;

        }
        // Down and up events still reach RecyclerView, so taps and vertical scrolls keep working.
        return super.onTouchEvent(event);
    }

    private void doActionDown(MotionEvent event) {
        if (canScroll) {
            if (isDeleteShow) {
                // Any new touch first closes a row that is already open.
                backToNormal();
            }
            downX = (int) event.getX();
            downY = (int) event.getY();
            View child = findChildViewUnder(event.getX(), event.getY());
            if (child == null) {
                mLayoutParams = null;
                return;
            }
            View view = ((RecyclerViewDeleteAdapter.MyViewHolder) (getChildViewHolder(child))).itemView;
            tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            tvTitle = (RelativeLayout) view.findViewById(R.id.rl_item);
            tvDeleteWidth = tvDelete.getLayoutParams().width;
            mLayoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            // The row content is widened to the full screen, so a negative left margin slides it
            // over and shows the delete button beside it.
            mLayoutParams.width = screenWidth;
            tvTitle.setLayoutParams(mLayoutParams);

        }
    }

    private boolean doActionMove(MotionEvent event) {
        if (canScroll) {
            int moveLen = (int) (event.getX() - downX);
            int moveHeight = (int) (event.getY() - downY);

            // A drag counts as a swipe only when it is more horizontal than vertical. For example,
            // dx -40 and dy 10 gives 40-10 > 0, so it is a swipe.
            if (Math.abs(moveLen) - Math.abs(moveHeight) > 0 && mLayoutParams != null) {
                if (event.getX() < downX) {
                    // slide the item left, at most by the width of the delete button
                    if (-(moveLen / 2) < tvDeleteWidth) {
                        mLayoutParams.leftMargin = moveLen;
                    } else {
                        mLayoutParams.leftMargin = -tvDeleteWidth;
                    }
                    tvTitle.setLayoutParams(mLayoutParams);
                }
                return true;
            } else {
                return super.onTouchEvent(event);
            }

        } else {
            // With swiping off, the move is reported unhandled and skips RecyclerView's own move
            // handling too.
            return false;
        }
    }

    private void doActionUp() {
        if (canScroll && mLayoutParams != null) {
            // Snaps open once the drag passes half the button. With a 200 px button, a margin of
            // -120 gives 120 >= 100 and opens the row, while -80 closes it.
            if (-mLayoutParams.leftMargin >= tvDeleteWidth / 2) {
                mLayoutParams.leftMargin = -tvDeleteWidth;
                isDeleteShow = true;
            } else {
                backToNormal();
            }
            tvTitle.setLayoutParams(mLayoutParams);
        }

    }

    public void backToNormal() {
        // mLayoutParams is null until an ACTION_DOWN lands on an item with swiping on, and after
        // one lands on no item, so calls made then do nothing.
        if (mLayoutParams != null) {
            mLayoutParams.leftMargin = 0;
            tvTitle.setLayoutParams(mLayoutParams);
            isDeleteShow = false;
        }
    }
}
