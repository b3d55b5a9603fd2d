/*
 * Draws a bar chart of float values scaled to the largest value, with a baseline, tick marks and
 * sparse labels taken from a parallel list of names. setData stores both lists and invalidates the
 * view. onMeasure derives per-unit width and height from the measured size, and onDraw lays out
 * the bars and labels on those units. The data lists are static, so every instance shares and
 * draws the lists last passed to any of them.
 */
package com.obrelor.old.router.Anew.EasyMesh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class BarChartView extends View {

    private static List<Float> mData;
    private static List<String> mNames;
    private static Context context;
    private static AttributeSet attributeSet;
    private Context mContext;
    private Paint mFlowPaint;
    private Paint mLinePaint;

    private float sumWidth;
    private float sumHeight;
    private float oneWidth;
    private float oneHeight;
    private float maxHigh;
    private Paint mTextPaint;
    /**
     * Bottom margin in pixels (20 dp) reserved for the labels; onMeasure removes the same amount
     * from the top as well.
     */
    private float buttomHeiht;

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context.getApplicationContext();
        this.attributeSet = attrs;
        this.mContext = context;
        mLinePaint = new Paint();
        mFlowPaint =  new Paint();
        mTextPaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#D8D8D8"));
        mFlowPaint.setColor(Color.parseColor("#FFD8BB"));
        mTextPaint.setColor(Color.parseColor("#999999"));
        mFlowPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mFlowPaint.setAntiAlias(true);
        mLinePaint.setAntiAlias(true);
        buttomHeiht = dp2px(20);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        // Reset on each draw so the maximum reflects the current data; with an empty list it stays
        // 0 and no bars are drawn.
        maxHigh = 0.0f;
        for (int i = 0; i < mData.size(); i++) { //遍历出流量最大值
            if(maxHigh <= mData.get(i)){
                maxHigh = mData.get(i);
            }
        }
        //这里的第一次绘制是用来绘制最底部的那条线的
        canvas.drawLine(0, sumHeight - buttomHeiht, sumWidth, sumHeight - buttomHeiht, mLinePaint);
        mTextPaint.setTextSize(dp2px(12));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mData.size(); i++) {
            // Bar i covers units 3i+1 to 3i+3, a one-unit gap followed by a two-unit bar. At a
            // width of 730 px oneWidth is 10, so bar 0 spans 10 to 30 px and bar 1 spans 40 to 60
            // px.
            float left = oneWidth + oneWidth * 3 * i;
            // Each value becomes a percentage of the maximum times one percent of the drawable
            // height, so the tallest bar reaches buttomHeiht from the top. If every value is 0,
            // the division gives NaN.
            float a = mData.get(i) / maxHigh * 100;
            float high = a * oneHeight;
            // Every bar equal to the maximum, ties included, gets the darker colour; the shared
            // paint is set back for the other bars.
            if (mData.get(i).equals(maxHigh)) {
                mFlowPaint.setColor(Color.parseColor("#FF801F"));
            } else {
                mFlowPaint.setColor(Color.parseColor("#FFD8BB"));
            }
            RectF rectF = new RectF(left, sumHeight - high-buttomHeiht, left + oneWidth*2, sumHeight -buttomHeiht);
            canvas.drawRect(rectF, mFlowPaint);
        }

        for (int i = 0; i < mNames.size(); i++) { //遍历名字集合，在首项、末项及每隔6项处显示
            float left = oneWidth * 3 * i;
            mTextPaint.setARGB(255, 153, 153, 153);
            Rect textRec = new Rect();
            //这里画横坐标文字，并在对应位置画一条竖的细线
            if (i == 0) {
                mTextPaint.getTextBounds(mNames.get(i), 0, mNames.get(i).length(), textRec);
                // With centred alignment, adding half the text width makes the first label start
                // at x = 0, where its tick is also drawn.
                canvas.drawText(mNames.get(i), textRec.width() / 2 + left, sumHeight - 10, mTextPaint);
                canvas.drawLine(left, sumHeight -buttomHeiht, left, sumHeight - buttomHeiht -dp2px(4), mLinePaint);
            }
            if (i == mNames.size() - 1) {
                mTextPaint.getTextBounds(mNames.get(i), 0, mNames.get(i).length(), textRec);
                // The last label is shifted so that it ends at left, and its tick is at left +
                // oneWidth, the left edge of that index's bar. With a single name, both this
                // branch and the first one draw.
                canvas.drawText(mNames.get(i), left - textRec.width() / 2, sumHeight - 10, mTextPaint);
                canvas.drawLine(left + oneWidth, sumHeight -buttomHeiht, left + oneWidth, sumHeight - buttomHeiht-dp2px(4), mLinePaint);
            }
            if (i % 6 == 0 && i != 0 && i != mNames.size() - 1) {
                mTextPaint.getTextBounds(mNames.get(i), 0, mNames.get(i).length(), textRec);
                // Middle labels are centred on the left edge of bar i, where the tick is also
                // drawn.
                canvas.drawText(mNames.get(i), oneWidth + left, sumHeight - 10, mTextPaint);
                canvas.drawLine(left + oneWidth, sumHeight -buttomHeiht, left + oneWidth, sumHeight - buttomHeiht-dp2px(4), mLinePaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        sumHeight = getMeasuredHeight();
        sumWidth = getMeasuredWidth();
        oneHeight = (sumHeight -buttomHeiht*2) / 100;//去掉上下边距后高度的百分之一
        // Bar 23 ends at unit 72, one unit short of the width, and any later bar starts at or past
        // the right edge.
        oneWidth = sumWidth / 73;
    }

    /**
     * 传入数据
     *
     * @param data
     */
    public void setData(List<Float> data, List<String> name) {
        // Both lists are kept as given, and names must be non-null whenever data is, because
        // onDraw reads mNames once mData is set.
        mData = data;
        mNames = name;
        invalidate();
    }

    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 20 dp at density 2.625 is
        // 52.5, which becomes 53.
        return (int) (dp * scale + 0.5f);
    }
}
