// Stand-in for XCL-Charts (org.xclcharts, served by no registry here): one ring of a dial: coloured bands (a stroke ring) or ticks with
// labels (an inner ticks axis), between two radii given as fractions of the dial's radius.
package org.xclcharts.renderer.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class RoundAxis {
    final float outerPct;
    final float innerPct;
    final List<Float> percentages;
    final List<Integer> colors;
    final List<String> labels;
    private final Paint fillAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int detailModeSteps = 1;
    private boolean axisLineVisible = true;

    public RoundAxis(float outerPct, float innerPct, List<Float> percentages, List<Integer> colors, List<String> labels) {
        this.outerPct = outerPct;
        this.innerPct = innerPct;
        this.percentages = percentages == null ? new ArrayList<>() : percentages;
        this.colors = colors == null ? new ArrayList<>() : colors;
        this.labels = labels == null ? new ArrayList<>() : labels;
        tickLabelPaint.setTextAlign(Paint.Align.CENTER);
        tickLabelPaint.setTextSize(22);
        tickMarksPaint.setStrokeWidth(2);
        axisLinePaint.setStyle(Paint.Style.STROKE);
        axisLinePaint.setColor(Color.BLACK);
    }

    public Paint getFillAxisPaint() {
        return fillAxisPaint;
    }

    public Paint getTickLabelPaint() {
        return tickLabelPaint;
    }

    public Paint getTickMarksPaint() {
        return tickMarksPaint;
    }

    /** Every steps-th tick is a long (major) tick. */
    public void setDetailModeSteps(int steps) {
        detailModeSteps = Math.max(1, steps);
    }

    public void hideAxisLine() {
        axisLineVisible = false;
    }

    /** Draws the ring around (cx, cy) for a dial of the given radius, from startAngle over sweepAngle degrees. */
    public void render(Canvas canvas, float cx, float cy, float radius, float startAngle, float sweepAngle) {
        float outer = radius * outerPct;
        float inner = radius * innerPct;
        if (!percentages.isEmpty()) {
            Paint band = new Paint(Paint.ANTI_ALIAS_FLAG);
            band.setStyle(Paint.Style.STROKE);
            band.setStrokeWidth(outer - inner);
            float mid = (outer + inner) / 2;
            RectF oval = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
            float angle = startAngle;
            for (int i = 0; i < percentages.size(); i++) {
                float sweep = sweepAngle * percentages.get(i);
                band.setColor(i < colors.size() ? colors.get(i) : Color.GRAY);
                canvas.drawArc(oval, angle, sweep, false, band);
                angle += sweep;
            }
            return;
        }
        if (fillAxisPaint.getColor() != Color.TRANSPARENT) canvas.drawCircle(cx, cy, inner, fillAxisPaint);
        if (axisLineVisible) canvas.drawArc(new RectF(cx - outer, cy - outer, cx + outer, cy + outer), startAngle, sweepAngle, false, axisLinePaint);
        int n = labels.size();
        for (int i = 0; i < n; i++) {
            double a = Math.toRadians(startAngle + (n == 1 ? 0 : sweepAngle * i / (n - 1)));
            boolean major = !labels.get(i).isEmpty() || i % detailModeSteps == 0;
            float tick = outer * (major ? 0.12f : 0.06f);
            float cos = (float) Math.cos(a);
            float sin = (float) Math.sin(a);
            canvas.drawLine(cx + cos * outer, cy + sin * outer, cx + cos * (outer - tick), cy + sin * (outer - tick), tickMarksPaint);
            if (!labels.get(i).isEmpty()) {
                float r = outer - tick - tickLabelPaint.getTextSize();
                canvas.drawText(labels.get(i), cx + cos * r, cy + sin * r + tickLabelPaint.getTextSize() / 3, tickLabelPaint);
            }
        }
    }
}
