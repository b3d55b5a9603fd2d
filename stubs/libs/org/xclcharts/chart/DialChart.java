// Stand-in for XCL-Charts (org.xclcharts, served by no registry here): a dial (gauge) over 270 degrees: its rings (axes), a needle at
// a percentage of the range and text attributes, drawn into the chart's range.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.axis.RoundAxis;
import org.xclcharts.renderer.plot.PlotAttrInfo;
import org.xclcharts.renderer.plot.Pointer;

import java.util.ArrayList;
import java.util.List;

public class DialChart {
    /**
     * XCL-Charts lets setStartAngle and setTotalAngle change the dial's arc; this stub fixes it at
     * 270 degrees from 135.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private float width;
    private float height;
    private boolean applyBackgroundColor;
    private final Paint backgroundPaint = new Paint();
    private Pointer pointer = new Pointer();
    private final List<RoundAxis> axes = new ArrayList<>();
    private final PlotAttrInfo plotAttrInfo = new PlotAttrInfo();

    public DialChart() {
        backgroundPaint.setColor(Color.WHITE);
    }

    public void setChartRange(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    public Pointer getPointer() {
        return pointer;
    }

    public void addStrokeRingAxis(float outerRadiusPct, float innerRadiusPct, List<Float> percentage, List<Integer> color) {
        axes.add(new RoundAxis(outerRadiusPct, innerRadiusPct, percentage, color, null));
    }

    public void addInnerTicksAxis(float radiusPct, List<String> labels) {
        axes.add(new RoundAxis(radiusPct, 0f, null, null, labels));
    }

    public List<RoundAxis> getPlotAxis() {
        return axes;
    }

    public PlotAttrInfo getPlotAttrInfo() {
        return plotAttrInfo;
    }

    /** Removes the axes, the attribute texts and the needle's settings. */
    public void clearAll() {
        axes.clear();
        plotAttrInfo.clearPlotAttrInfo();
        pointer = new Pointer();
    }

    public boolean render(Canvas canvas) {
        if (width <= 0 || height <= 0) return false;
        if (applyBackgroundColor) canvas.drawRect(0, 0, width, height, backgroundPaint);
        float cx = width / 2f;
        float cy = height / 2f;
        float radius = Math.min(width, height) / 2f;
        for (RoundAxis axis : axes) axis.render(canvas, cx, cy, radius, START_ANGLE, SWEEP_ANGLE);
        plotAttrInfo.render(canvas, cx, cy, radius);
        pointer.render(canvas, cx, cy, radius, START_ANGLE, SWEEP_ANGLE);
        return true;
    }
}
