// Stand-in for AndroidPicker's WheelView/WheelPicker (com.github.gzuliyujiang, served by no registry here): a vertical wheel of items. It draws the selected item in the middle
// with two neighbours above and below; dragging turns it, and on release it settles on the nearest item and
// reports it to its listeners.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a fixed five visible items, with only the selected one in selectedTextColor; the library's
 * cyclic, curved, indicator and curtain options and its settable visible count are absent.
 */
public class WheelView extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    private static final int VISIBLE_ITEMS = 5;

    private final List<Object> data = new ArrayList<>();
    private int currentPosition;
    private float scrollOffset;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<?> items) {
        setData(items, 0);
    }

    public void setData(List<?> items, int defaultPosition) {
        data.clear();
        if (items != null) data.addAll(items);
        currentPosition = data.isEmpty() ? 0 : Math.max(0, Math.min(defaultPosition, data.size() - 1));
        scrollOffset = 0;
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    public void setDefaultPosition(int position) {
        if (position >= 0 && position < data.size()) {
            currentPosition = position;
            invalidate();
        }
    }

    /** Selects the item equal to value (by equals, else by text). */
    public void setDefaultValue(Object value) {
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item.equals(value) || item.toString().equals(String.valueOf(value))) {
                setDefaultPosition(i);
                return;
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(currentPosition);
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        listeners.clear();
        if (listener != null) listeners.add(listener);
    }

    /** For the picker layouts: they listen too, without replacing the user's listener. */
    public void addOnWheelChangedListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    protected String formatItem(Object item) {
        return String.valueOf(item);
    }

    private float itemHeight() {
        return paint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (paint.getTextSize() * 4), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) return;
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        int shift = Math.round(-scrollOffset / h);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentPosition + shift + i;
            if (index < 0 || index >= data.size()) continue;
            float y = centerY + (index - currentPosition) * h + scrollOffset;
            paint.setColor(index == currentPosition + shift ? selectedTextColor : textColor);
            canvas.drawText(formatItem(data.get(index)), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                for (OnWheelChangedListener l : listeners) l.onWheelScrollStateChanged(this, SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                float h = itemHeight();
                scrollOffset = Math.max(-(data.size() - 1 - currentPosition) * h, Math.min(currentPosition * h, scrollOffset + dy));
                for (OnWheelChangedListener l : listeners) l.onWheelScrolled(this, (int) scrollOffset);
                invalidate();
                return true;
            // There is no fling and no snap animation: on release the wheel jumps straight to the
            // nearest item. Listeners therefore see dragging then idle, never the scrolling state
            // the library reports while a fling settles.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = currentPosition + Math.round(-scrollOffset / itemHeight());
                scrollOffset = 0;
                selectPosition(Math.max(0, Math.min(target, data.size() - 1)));
                for (OnWheelChangedListener l : listeners) l.onWheelScrollStateChanged(this, SCROLL_STATE_IDLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Turns the wheel to position and reports the selection, as a finished drag does. */
    public void selectPosition(int position) {
        currentPosition = position;
        invalidate();
        for (OnWheelChangedListener l : new ArrayList<>(listeners)) l.onWheelSelected(this, position);
    }
}
