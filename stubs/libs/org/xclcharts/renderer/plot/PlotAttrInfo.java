// Stand-in for XCL-Charts (org.xclcharts, served by no registry here): texts drawn on the dial (e.g. the unit), placed above or below
// the centre at a fraction of the radius.
package org.xclcharts.renderer.plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public class PlotAttrInfo {
    private static final class Info {
        final XEnum.Location location;
        final String text;
        final float radiusPct;
        final Paint paint;

        Info(XEnum.Location location, String text, float radiusPct, Paint paint) {
            this.location = location;
            this.text = text;
            this.radiusPct = radiusPct;
            this.paint = paint;
        }
    }

    private final List<Info> infos = new ArrayList<>();

    public void addAttributeInfo(XEnum.Location location, String text, float radiusPct, Paint paint) {
        infos.add(new Info(location, text, radiusPct, paint));
    }

    public void clearPlotAttrInfo() {
        infos.clear();
    }

    public void render(Canvas canvas, float cx, float cy, float radius) {
        for (Info i : infos) {
            float d = radius * i.radiusPct;
            float x = cx;
            float y = cy;
            switch (i.location) {
                case TOP: y -= d; break;
                case BOTTOM: y += d; break;
                case LEFT: x -= d; break;
                case RIGHT: x += d; break;
            }
            canvas.drawText(i.text, x, y, i.paint);
        }
    }
}
