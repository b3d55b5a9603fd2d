package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The speed curves of a running test: upload and download samples (Mbps) drawn left to right,
 * the phase in progress in orange, the other in grey.
 */
public class FlowChartView extends View {
    /** Samples one curve spreads across the width. */
    private static final int SLOTS = 50;
    private final Paint upPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint downPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Float> up = new ArrayList<>();
    private List<Float> down = new ArrayList<>();
    private boolean isDown;

    public FlowChartView(Context context) {
        this(context, null);
    }

    public FlowChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        upPaint.setStyle(Paint.Style.STROKE);
        upPaint.setStrokeWidth(4f);
        downPaint.set(upPaint);
    }

    /**
     * Redraws with the samples so far: isDown tells which phase runs, clear empties the chart;
     * animate is the replay of samples one by one (the lists are then the replayed part).
     */
    public void updateTime(List<Float> upList, List<Float> downList, boolean isDown, boolean clear, boolean animate) {
        this.isDown = isDown;
        up = clear ? new ArrayList<>() : new ArrayList<>(upList);
        down = clear ? new ArrayList<>() : new ArrayList<>(downList);
        invalidate();
    }

    /** Draws the rest of the phase's curve at once, from sample from + 1 on. */
    public void endCurve(List<Float> upList, List<Float> downList, boolean isDown, int from) {
        updateTime(upList, downList, isDown, false, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = 1f;
        for (Float v : up) max = Math.max(max, v);
        for (Float v : down) max = Math.max(max, v);
        upPaint.setColor(isDown ? Color.LTGRAY : Color.parseColor("#FF801F"));
        downPaint.setColor(isDown ? Color.parseColor("#FF801F") : Color.LTGRAY);
        canvas.drawPath(curve(up, max), upPaint);
        canvas.drawPath(curve(down, max), downPaint);
    }

    private Path curve(List<Float> values, float max) {
        Path path = new Path();
        float step = getWidth() / (float) SLOTS;
        for (int i = 0; i < values.size(); i++) {
            float x = Math.min(getWidth(), i * step);
            float y = getHeight() - values.get(i) / max * getHeight();
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        return path;
    }
}
