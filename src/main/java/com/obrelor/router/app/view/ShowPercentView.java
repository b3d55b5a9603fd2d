/*
 * Draws a round gauge of tick marks in a square view: a track of long and short ticks sweeping
 * about 270 degrees, whose first part is redrawn in a fill colour to show percent. initAttributes
 * reads the percent and three colours from the view's styled attributes and makes the paints,
 * onMeasure forces a square, onDraw draws the track and then the fill, and setPercent changes the
 * value and asks for a redraw.
 */
package com.obrelor.router.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.obrelor.router.app.AppStyleables;

public class ShowPercentView extends View {
    /**
     * 百分比
     */
    private int percent;

    // 填充刻度的颜色
    private int colorLow;

    /**
     * Fills the long ticks below 60 percent and every filled short tick.
     */
    private int colorMid;

    /**
     * Fills the long ticks from 60 percent upward.
     */
    private int colorHigh;

    // 文字大小
    private int textSize = 30;
    
    /**
     * Applied to the paint for the short track ticks.
     */
    private int minorStrokeWidth = 2;  // in dp
    
    private int majorStrokeWidth = 2;  // in dp
    
    /**
     * Long ticks run from the edge inward by this length; short ticks sit further in, between 17
     * and 19 dp.
     */
    private int tickLength = 15;  // in dp

    // 画笔
    private Paint fillPaint;
    
    private Paint strokePaint;
    
    private Paint textPaint;

    public ShowPercentView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public ShowPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public ShowPercentView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        initAttributes(attrs, defaultStyle);
    }

    /**
     * dp转px
     * 
     * @param dp
     * @return
     */
    private int dpToPx(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: 15 dp at density 1.5 gives (int)(22.5 + 0.5) = 23 px.
        int px = (int)(dp*metrics.density+0.5f);
        return px;
    }
    
    /**
     * 初始化各个属性以及变量
     * 
     * @param attrs
     * @param defaultStyle
     */
    private void initAttributes(AttributeSet attrs, int defaultStyle) {

        // 0. 加载自定义属性
        TypedArray array = getContext().obtainStyledAttributes(attrs, AppStyleables.ShowPercentView, defaultStyle, 0);

        // 1. 读取属性
        percent = array.getInt(0, 0);
        // Indices 0 to 3 follow the attribute order in AppStyleables.ShowPercentView; absent
        // attributes give percent 0, light grey track and white fill colours.
        colorLow = array.getColor(1, Color.LTGRAY);
        colorMid = array.getColor(2, Color.WHITE);
        colorHigh = array.getColor(3, Color.WHITE);
        // Values are copied into fields first because the array must not be used after recycle.
        array.recycle();

        // 2. 初始化相关画笔
        fillPaint = new Paint();
        strokePaint = new Paint();
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
       
        textPaint = new Paint();
        // setTextSize takes pixels, so 30 is not scaled by density.
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // 0. 获取属性和变量
        int width =  getMeasuredWidth();// 宽度
        int height = getMeasuredHeight();// 高度
        // The centre of the view is the pivot for every rotation below.
        int pivotX = width / 2;
        int pivotY = height /2;
        
        // 1. 设置文字颜色
        if(percent < 50) {
            textPaint.setColor(Color.TRANSPARENT);
        } else {
            textPaint.setColor(Color.TRANSPARENT);
        }
        
        // 2. 画最多的刻度
        fillPaint.setColor(colorLow);
        strokePaint.setColor(colorLow);
        strokePaint.setStrokeWidth(dpToPx(minorStrokeWidth));
        // 2.1 长刻度
        canvas.save();
        // After this translation, the point (0, 0) is the left edge at mid-height, so each tick
        // starts at the rim and points toward the centre.
        canvas.translate(0, pivotY);
        // Canvas rotation is clockwise for positive angles, so -45 moves the first tick from the
        // left edge down toward the lower left.
        canvas.rotate(-45, pivotX, 0);
        // 100 long ticks 2.7 degrees apart, sweeping clockwise from -45 degrees over the top.
        for(int i = 0; i < 100; i++) {
            canvas.drawLine(0, 0, dpToPx(tickLength), 0, fillPaint);
            canvas.rotate(2.7f, pivotX, 0);
        }
        canvas.restore();
        // 2.2 短刻度
        canvas.save();
        canvas.translate(0, pivotY);
        canvas.rotate(-50, pivotX, 0);
        // 1000 short ticks 0.28 degrees apart sweep 280 degrees, from -50 to about 230.
        for(int i = 0; i < 1000; i++) {
            canvas.drawLine(dpToPx(17), 0, dpToPx(19), 0, strokePaint);
            canvas.rotate(2.8f/10, pivotX, 0);
        }
        canvas.restore();
        
        // 3. 颜色填充刻度
        if(percent < 60) {
            // Below 60 the long fill uses colorMid; from 60 on it uses colorHigh.
            fillPaint.setColor(colorMid);
        } else {
            fillPaint.setColor(colorHigh);
        }
        fillPaint.setStrokeWidth(dpToPx(majorStrokeWidth));
        // 3.1 画长刻度
        canvas.save();
        canvas.translate(0, pivotY);
        canvas.rotate(-45, pivotX, 0);
        // Draws percent + 1 ticks: at 50 it draws 51, the last at -45 + 50 * 2.7 = 90 degrees,
        // pointing straight up.
        for(int i = 0; i <= percent ; i++) {
            canvas.drawLine(0, 0, dpToPx(tickLength), 0, fillPaint);
            canvas.rotate(2.7f, pivotX, 0);
        }
        // The filled short ticks use colorMid at every percent.
        strokePaint.setColor(colorMid);
        canvas.restore();
        // 3.2 画短刻度
        canvas.save();
        canvas.translate(0, pivotY);
        canvas.rotate(-50, pivotX, 0);
        // Draws percent * 10 + 1 ticks: at 50 it draws 501, the last at -50 + 500 * 0.28 = 90
        // degrees, ending level with the long fill.
        for(int i = 0; i <= percent*100; i+=10) {
            canvas.drawLine(dpToPx(17), 0, dpToPx(19), 0, strokePaint);
            canvas.rotate(2.8f/10, pivotX, 0);
        }
        canvas.restore();
        
    }
    
    @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            // The view is a square with a side equal to the smaller of the two spec sizes: 300 by
            // 500 gives 300 by 300. The spec modes are not read.
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            int d = w;
            if (w < h) {
                d = w;
            } else {
                d = h;
            }
            
            setMeasuredDimension(d, d);
        }

    /**
     * 重设百分比
     * 
     * @param percent
     */
    public void setPercent(int percent) {
        // The value is not clamped: 0 still draws one filled tick of each kind, and 120 would draw
        // 121 long ticks, past the 100-tick track. postInvalidate may be called from a non-UI
        // thread.
        this.percent = percent;
        
        // 更改后重绘
        postInvalidate();
    }
    
}
