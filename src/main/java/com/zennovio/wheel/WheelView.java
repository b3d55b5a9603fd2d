/*
 * Draws a vertical list of adapter texts that can be dragged or flung and snaps to an item.
 * scrollOffset is the one scroll state: 0 puts the first item in the selection band and item n
 * sits at -n*itemHeight, bounded by clampScroll. onMeasure derives the scroll range, the text
 * baseline and the band edges from the measured height. onTouchEvent moves the offset while
 * dragging; on release it either snaps, or flings and then snaps after 250 ms. onDraw paints every
 * item three times with different paints and clips, so rows inside and near the band get their own
 * colors.
 */
package com.zennovio.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.zennovio.scroll.ScrollEntity;
import com.zennovio.scroll.ScrollableView;
import com.zennovio.util.DensityUtil;
import com.zennovio.wheel.adapter.WheelAdapter;
import com.obrelor.router.app.AppStyleables;

import java.util.LinkedList;

public class WheelView extends ScrollableView implements View.OnClickListener {

    private Paint textPaint;
    private Paint topTextPaint;
    private Paint bottomTextPaint;
    private Paint linePaint;

    private float textSize;
    private float itemHeight;
    private float itemSpacing;

    private float scrollOffset;

    private float lastTouchY;
    private float maxScrollY;
    private VelocityTracker velocityTracker;
    private WheelAdapter adapter;

    private float topPadding;
    private float bottomPadding;
    private int gravity;

    private float textBaseline;

    private float clipTop;
    private float selectionTop;
    private float selectionBottom;
    private float clipBottom;


    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * Gravity 0 centres each text. Any other value, including the default -1, right-aligns texts
     * inside a column as wide as the widest item and centred in the view. Example with view 300,
     * widest 100, item 60: gravity 0 gives 150-30=120; otherwise 150-50+100-60=140, so the text
     * ends at 200, the column's right edge. Padding shifts both by left minus right.
     */
    private float calculateItemX(float maxWidth, int viewWidth, float itemWidth) {
        float x;

        if (gravity == 0) {
            x = viewWidth / 2 - itemWidth / 2 + getPaddingLeft() - getPaddingRight();
        } else {
            x = viewWidth / 2 - maxWidth / 2 + maxWidth - itemWidth + getPaddingLeft() - getPaddingRight();
        }

        return x;
    }

    /**
     * The dividers sit topPadding above and bottomPadding below the selection band, the same
     * bounds the third draw pass clips to.
     */
    private void drawDividers(Canvas canvas) {
        canvas.drawLine(0, selectionTop - topPadding, getMeasuredWidth(), selectionTop - topPadding, linePaint);
        canvas.drawLine(0, selectionBottom + bottomPadding, getMeasuredWidth(), selectionBottom + bottomPadding, linePaint);
    }

    /**
     * Each item is drawn at the same y, and the canvas then moves down itemHeight. Item i
     * therefore lands at textBaseline + scrollOffset + i*itemHeight, and callers wrap this in
     * save/restore to undo the shifts.
     */
    private void drawItems(Canvas canvas, Paint paint) {
        float maxWidth = adapter.getMaxItemWidth(paint);
        int count = adapter.getItemCount();
        final int width = getMeasuredWidth();

        for (int i = 0; i < count; i++) {
            String text = adapter.getItemText(i);
            float itemWidth = paint.measureText(text);
            float x = calculateItemX(maxWidth, width, itemWidth);
            canvas.drawText(text, x, textBaseline + scrollOffset, paint);
            canvas.translate(0, itemHeight);
        }
    }

    /**
     * textSize and itemSpacing default to -1 when unset. itemSpacing is passed through
     * DensityUtil.scale before itemHeight = textSize + itemSpacing is formed, so textSize 40 and
     * scaled spacing 20 give 60. The array is recycled once every value has been read.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, AppStyleables.wheel);
        int textColor = array.getColor(1, Color.WHITE);
        int topTextColor = array.getColor(2, Color.WHITE);
        int bottomTextColor = array.getColor(3, Color.WHITE);
        textSize = array.getDimension(5, -1);
        int dividerColor = array.getColor(4, Color.WHITE);
        itemSpacing = array.getDimension(0, -1);
        itemSpacing = DensityUtil.scale(itemSpacing);
        itemHeight = textSize + itemSpacing;
        topPadding = array.getDimension(6, 0);
        bottomPadding = array.getDimension(7, 0);
        gravity = array.getInt(8, -1);
        array.recycle();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        // The top and bottom paints copy size and anti-aliasing from textPaint, so only their
        // colors differ.
        topTextPaint = new TextPaint(textPaint);
        bottomTextPaint = new TextPaint(textPaint);

        topTextPaint.setColor(topTextColor);
        bottomTextPaint.setColor(bottomTextColor);

        linePaint = new Paint();
        linePaint.setColor(dividerColor);

    }

    /**
     * Runs snapToCurrentItem after duration ms. handleFling passes the same 250 ms as its fling,
     * so the snap follows the fling's end.
     */
    private void postDelayedScroll(int duration) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                snapToCurrentItem();
            }
        }, duration);
    }

    private float itemOffset(int position) {
        return itemHeight * position;
    }

    /**
     * The band starts textSize/2 above the vertical centre and is textSize plus half the spacing
     * high. The clip area extends one itemHeight beyond it on each side. With height 300, textSize
     * 40 and spacing 20: selectionTop 130, selectionBottom 180, clipTop 70, clipBottom 240. With
     * no items, the old values remain.
     */
    private void updateLayoutBounds() {
        if (adapter == null || adapter.getItemCount() <= 0)
            return;

        selectionTop = getMeasuredHeight() / 2 - textSize / 2;
        selectionBottom = selectionTop + textSize + itemSpacing / 2;
        clipTop = selectionTop - itemHeight;
        clipBottom = selectionBottom + itemHeight;
    }

    /**
     * The offset is zero or negative in the normal range, so its negation is the distance scrolled
     * past the first item.
     */
    private int getCurrentY() {
        return (-(int) scrollOffset);
    }

    /**
     * Velocity is in px per second, capped at the system maximum, and deltaY is the distance
     * covered in 250 ms. The move runs against the finger's sign and is capped by the room left.
     * Example: -2000 px/s gives 500, and with maxScrollY 1000 and offset -800 only 200 remain, so
     * deltaY is 200. Below the minimum fling velocity the wheel just snaps.
     */
    private void handleFling() {
        velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.getMaximumFlingVelocity());
        float velocity = velocityTracker.getYVelocity();

        int startY = getCurrentY();
        int deltaY = (int) (velocity / 1000 * 250);
        int directionY = (velocity > 0 ? -1 : 1);
        int dstRange = (int) (velocity > 0 ? Math.abs(scrollOffset) : (maxScrollY - Math.abs(scrollOffset)));
        deltaY = directionY * Math.min(Math.abs(deltaY), dstRange);

        if (Math.abs(velocity) < ViewConfiguration.getMinimumFlingVelocity()) {
            snapToCurrentItem();
        } else {
            smoothScrollBy(0, startY, 0, deltaY, 250);
            postDelayedScroll(250);
        }
    }

    /**
     * Uses getCurrentItemIndex's rounded index and animates from the current distance to
     * index*itemHeight over 250 ms.
     */
    final void snapToCurrentItem() {
        int currentItem = getCurrentItemIndex();
        int finalY = (int) itemOffset(currentItem);
        int startY = -(int) scrollOffset;
        smoothScrollTo(0, startY, 0, finalY, 250);
    }

    /**
     * Dragging may go at most itemSpacing before the first item and no further than -maxScrollY
     * past the end.
     */
    private void clampScroll() {
        if (scrollOffset > itemSpacing) {
            scrollOffset = itemSpacing;
        } else if (scrollOffset < -maxScrollY) {
            scrollOffset = -maxScrollY;
        }
    }


    @Override
    protected void init() {
        super.init();
        setInterpolator(new DecelerateInterpolator());
        setOnClickListener(this);

        // The tracker is obtained once here and receives every touch event in onTouchEvent.
        velocityTracker = VelocityTracker.obtain();
    }


    /**
     * Puts the given item in the band without animation. The index is not checked against the
     * adapter.
     */
    public void setCurrentItem(int position) {
        scrollOffset = -itemOffset(position);
        refresh();
    }

    /**
     * Takes the y value reported by the base class's scrolling as the new offset, then clamps it.
     */
    @Override
    public void onScroll(int velocityX, int velocityY) {
        scrollOffset = (float) velocityY;
        clampScroll();
    }

    /**
     * maxScrollY covers all text heights plus the gaps between them. With 3 items, textSize 40 and
     * spacing 20 it is 160, while the last item sits at -120. textBaseline uses the font's top
     * metric to put the top of the first text on the band's top edge.
     */
    public void updateScrollRange() {
        if (adapter == null || adapter.getItemCount() <= 0)
            return;

        final int count = adapter.getItemCount();
        final float height = count * textSize;
        float space = (count - 1) * itemSpacing;
        maxScrollY = height + space;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textBaseline = getMeasuredHeight() / 2 - textSize / 2 + (-fontMetrics.top);
    }

    /**
     * Rounds the scrolled distance to the nearest item, rounding up only when the remainder
     * exceeds half an item. Positive offsets give 0, and the result is capped at the last index.
     * With itemHeight 60, offset -100 gives 1 with remainder 40, which is above 30, so 2; offset
     * -85 leaves 25, so 1.
     */
    public int getCurrentItemIndex() {
        int item;

        if (scrollOffset > 0) {
            item = 0;
        } else {
            item = (int) (Math.abs(scrollOffset) / itemHeight);
            if ((int) (Math.abs(scrollOffset) % itemHeight) > itemHeight / 2) {
                item++;
            }
            if (item > adapter.getItemCount() - 1)
                item = adapter.getItemCount() - 1;
        }

        return item;
    }

    public String getCurrentItemString() {
        return adapter.getItemText(getCurrentItemIndex());
    }

    public int getCurrentValue() {
        return adapter.getItemValue(getCurrentItemIndex());
    }

    /**
     * Any click on the view hands this fixed list of ScrollEntity steps, ending at 0,0, to
     * startScrollSequence.
     */
    @Override
    public void onClick(View view) {
        LinkedList<ScrollEntity> entitys = new LinkedList<ScrollEntity>();

        ScrollEntity yEntity1 = ScrollEntity.withDuration(200, 200, 2000);

        ScrollEntity yEntity2 = ScrollEntity.of(-200, -200);

        ScrollEntity yEntity3 = ScrollEntity.of(200, -200);

        ScrollEntity zeroEntify = ScrollEntity.of(0, 0);

        entitys.add(yEntity1);

        entitys.add(yEntity2);

        entitys.add(yEntity3);

        entitys.add(zeroEntify);

        startScrollSequence(entitys);

    }

    /**
     * The passes run in order, each overdrawing the last. The first draws all text in textPaint.
     * The second uses topTextPaint clipped to the band plus one item above and below. The third
     * uses bottomTextPaint clipped to the band with its paddings. Nothing is drawn without items.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter != null && adapter.getItemCount() > 0) {
            drawDividers(canvas);

            canvas.save();
            drawItems(canvas, textPaint);
            canvas.restore();

            canvas.save();
            canvas.clipRect(new Rect(0, (int) clipTop, getMeasuredWidth(), (int) clipBottom));
            drawItems(canvas, topTextPaint);
            canvas.restore();

            canvas.save();
            canvas.clipRect(new Rect(0, (int) (selectionTop - topPadding), getMeasuredWidth(), (int) (selectionBottom + bottomPadding)));
            drawItems(canvas, bottomTextPaint);
            canvas.restore();
        }
    }

    /**
     * The range and band depend on the measured height, so they are recomputed on every measure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateScrollRange();
        updateLayoutBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class sees every event first. Returning true below keeps this view receiving
        // the rest of the gesture.
        super.onTouchEvent(event);

        final int action = event.getAction();
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's y change since the previous event, truncated to an int, so a
                // downward drag raises the offset toward earlier items.
                int earthDy = (int) (event.getY() - lastTouchY);
                scrollOffset += earthDy;
                clampScroll();
                refresh();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                handleFling();
                break;
        }

        // Stored after each event, including DOWN, so the next MOVE measures its change from here.
        lastTouchY = event.getY();
        return true;
    }

    /**
     * The adapter must not be null, because attachWheelView is called on it after refresh.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        refresh();
        this.adapter.attachWheelView(this);
    }

    /**
     * Maps the value to an index through the adapter and passes it to setCurrentItem unchecked.
     */
    public void setCurrentValue(int value) {
        int item = adapter.indexOfValue(value);
        setCurrentItem(item);
    }

    /**
     * Needs an adapter already set. Its items are rebuilt after the start value changes.
     */
    public void setStartValue(int startValue) {
        this.adapter.setStartValue(startValue);
        this.adapter.rebuildItems();
    }
}
