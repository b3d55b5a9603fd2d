// Stand-in for XCL-Charts (org.xclcharts, served by no registry here): the needle of a dial.
package org.xclcharts.renderer.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.xclcharts.renderer.XEnum;

public class Pointer {
    private float percentage;
    private float lengthPct = 0.65f;
    private float tailPct = 0f;
    private float baseRadius = 10f;
    private XEnum.PointerStyle style = XEnum.PointerStyle.LINE;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint baseCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setPercentage(float percentage) {
        this.percentage = Math.max(0f, Math.min(1f, percentage));
    }

    public float getPercentage() {
        return percentage;
    }

    /** Length of the needle and of its tail behind the centre, as fractions of the dial's radius. */
    public void setLength(float lengthPct, float tailPct) {
        this.lengthPct = lengthPct;
        this.tailPct = tailPct;
    }

    public void setPointerStyle(XEnum.PointerStyle style) {
        this.style = style;
    }

    public Paint getPointerPaint() {
        return pointerPaint;
    }

    public Paint getBaseCirclePaint() {
        return baseCirclePaint;
    }

    public void setBaseRadius(float radius) {
        baseRadius = radius;
    }

    public void render(Canvas canvas, float cx, float cy, float radius, float startAngle, float sweepAngle) {
        double a = Math.toRadians(startAngle + sweepAngle * percentage);
        float cos = (float) Math.cos(a);
        float sin = (float) Math.sin(a);
        float tipX = cx + cos * radius * lengthPct;
        float tipY = cy + sin * radius * lengthPct;
        float tailX = cx - cos * radius * tailPct;
        float tailY = cy - sin * radius * tailPct;
        if (style == XEnum.PointerStyle.TRIANGLE) {
            Path path = new Path();
            path.moveTo(tipX, tipY);
            path.lineTo(tailX - sin * baseRadius, tailY + cos * baseRadius);
            path.lineTo(tailX + sin * baseRadius, tailY - cos * baseRadius);
            path.close();
            canvas.drawPath(path, pointerPaint);
        } else {
            canvas.drawLine(tailX, tailY, tipX, tipY, pointerPaint);
        }
        canvas.drawCircle(cx, cy, baseRadius, baseCirclePaint);
    }
}
