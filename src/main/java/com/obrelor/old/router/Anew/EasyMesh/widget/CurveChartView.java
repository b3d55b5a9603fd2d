/*
 * Draws a bar chart of flow samples above a row of day numbers, with a dashed line at the average
 * and a left axis scaled to 400 MB, 800 MB, or 4 GB and up. updateTime stores the two lists. Every
 * onDraw reruns measure, which finds the maximum and average, picks the axis unit and sets the
 * grid size, and then toDrawLine draws the bars, average line, x labels and axes. Samples equal to
 * -1 get no bar and are left out of the average. Sizes come from onMeasure, so a measure pass must
 * come first.
 */
package com.obrelor.old.router.Anew.EasyMesh.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;

public class CurveChartView extends View {
    private Paint linePaint;
    private Paint textPaint;

    /**
     * Top of the y axis, in the units named by unitText.
     */
    private float maxUnit;
    private String unitText;
    /**
     * Full measured height and width of the view in px.
     */
    private float sumHeight;
    private float sumWidth;
    /*文字和线的高度*/
    private float buttomHeiht;
    /**
     * Left margin in px for the axis labels; the axis and bars start here.
     */
    private int leftWidth;
    /**
     * Content width without padding; bounds the dashed average line.
     */
    private int widthSize;

    /**
     * oneWidth is 1/94 of the chart width; oneHeight is 1/100 of the plot height between the top
     * and bottom margins.
     */
    private float oneWidth;
    private float oneHeight;
    /**
     * Raw values that getFlow converts; -1 marks a missing sample.
     */
    private ArrayList<Float> flowList;
    private ArrayList<Integer> dateList;
    private float maxFlow;
    private Paint mPaint;
    private Paint scorePaint;
    /**
     * Mean of the samples that are not -1, kept raw in the loop and converted by getFlow
     * afterwards.
     */
    private float avrFlow;

    public CurveChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CurveChartView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint(){
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#17CAAA"));
        linePaint.setAntiAlias(true);//抗锯齿
        linePaint.setTextSize(dp2px(getContext(),12f));
        linePaint.setStrokeWidth(dp2px(getContext(),1f));

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setTextSize(dp2px(getContext(),11f));
        // The same margin is used at both the bottom and the top.
        buttomHeiht = dp2px(20f);
        leftWidth = dp2px(25f);
        /*总流量的柱状图*/
        mPaint=new Paint();
        mPaint.setColor(Color.parseColor("#FF801F"));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        /*竖线*/
        scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scorePaint.setStyle(Paint.Style.STROKE);
        scorePaint.setStrokeCap(Paint.Cap.ROUND);
        scorePaint.setColor(Color.parseColor("#DDDDDD"));
        scorePaint.setStrokeWidth(dp2px(0.5f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        sumHeight = this.getMeasuredHeight();
        sumWidth = this.getMeasuredWidth();

    }
    /*求出 最小的单位*/
    private void measure() {
        // Everything is reset here because onDraw calls this on every frame.
        maxFlow = 0;
        unitText="(MB)";
        /*求平均*/
        avrFlow=0;
        maxUnit=400f;
        if(!flowList.isEmpty()){
            int nullNum=0;
            for(int i = 0; i < flowList.size(); i++){
                if(maxFlow <= flowList.get(i)){
                    maxFlow = flowList.get(i);
                }
                if(flowList.get(i)!=-1){
                    // Running mean, with nullNum counting the samples taken so far; e.g. 10 then
                    // 20 gives 10, then (10 * 1 + 20) / 2 = 15.
                    avrFlow=(avrFlow*nullNum+flowList.get(i))/(++nullNum);
                }
            }
        }
        /*确定y轴的最小单位*/
        if(maxFlow>400f*1024*8&&maxFlow<=800f*1024*8){
            maxUnit=800f;
            unitText="(MB)";
        }else if(maxFlow>800f*1024*8&&maxFlow<=4f*1024*1024*8){
            maxUnit=4f;
            unitText="(GB)";
        }
        /*4个单位以内用的是MB 超过4个单位就用的是GB*/
        if(maxFlow>4f*1024*1024*8){
            maxUnit=8f;
            unitText="(GB)";
            while(maxFlow>maxUnit*8*1024*1024){
                maxUnit+=4f;
            }
        }
        // Converted only after unitText is chosen, because getFlow reads it.
        avrFlow=getFlow(avrFlow);
        Rect gRect = new Rect();
        textPaint.getTextBounds("分",0,1,gRect);
        /*剩余的高度除以100段*/
        oneHeight=(sumHeight-2*buttomHeiht)/100f;
        /*宽度的范围是1到94除以94份*/
        oneWidth=(sumWidth-leftWidth)/94f;


    }

    /**
     * Both lists are kept even when empty, but a redraw is requested only when both are non-empty.
     */
    public void updateTime(ArrayList<Float> flowList, ArrayList<Integer> dateList) {

        this.flowList = flowList;
        this.dateList = dateList;
        if(flowList!=null&&flowList.size()>0&&dateList!=null&&dateList.size()>0){
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Null lists skip drawing; empty lists still run measure.
        if(flowList!=null&&dateList!=null){
            measure();
            toDrawLine(canvas);
        }
    }

    private void toDrawLine(Canvas canvas) {

        float YHeight;
        /*画总流量的柱状图*/
        for (int i = 0; i < flowList.size(); i++) {
            if(flowList.get(i)!=-1){
                float zHeight;
                // Bar i runs from part 1 + 3i past leftWidth and is 2 parts wide; i = 0 covers
                // parts 1 to 3.
                float left=oneWidth+i*3*oneWidth+leftWidth;
                float r=left+2*oneWidth;
                float bt=sumHeight-buttomHeiht;
                float lt=0;
                YHeight=getFlow(flowList.get(i));
                // Height is the fraction of maxUnit times 100 parts; e.g. 200 MB on a 400 MB axis
                // gives 50 parts.
                zHeight=100*(YHeight/maxUnit)*oneHeight;
                lt =sumHeight-zHeight - buttomHeiht;
                /*画当前的高度*/
                RectF rectF = new RectF(left,lt,r,bt);
                canvas.drawRect(rectF, mPaint);
            }
        }
        // Measured from the full height; subtracting buttomHeiht when drawing puts it on the same
        // baseline as the bars.
        float lastY=(sumHeight-100*oneHeight*(avrFlow/maxUnit));
        LogUtil.d("aaaaaaaaaaaaaaaaav", ""+avrFlow);
        canvas.save();
        canvas.translate(leftWidth,0);
        float points[]={0,lastY-buttomHeiht,dp2px(5),lastY-buttomHeiht};
        // Dashes 5 dp long every 10 dp, stepped by translating the canvas; restore undoes the
        // translation.
        for (float lentes = 0f; lentes <=widthSize; lentes+=dp2px(5)+dp2px(5)) {
            canvas.drawLines(points,textPaint);
            canvas.translate(dp2px(5)+dp2px(5),0);
        }
        canvas.restore();
        /*画底部的直线 和文字*/
        for(int i=0;i<dateList.size();i++){
            /*从o逐渐增大*/
            float Xwidth = i*oneWidth*3;
            Rect gRect = new Rect();
            // The first date is always labelled; later ones only when divisible by 5. Each label
            // gets a 2 dp tick above the baseline.
            if(i==0){
                textPaint.getTextBounds(""+String.valueOf(dateList.get(i)),0,dateList.get(i).toString().length(),gRect);
                // Baseline sits 10 px above the bottom edge, centred by the text bounds.
                canvas.drawText(""+String.valueOf(dateList.get(i)),leftWidth+Xwidth-gRect.width()/2,sumHeight-10f, textPaint);
                canvas.drawLine(Xwidth+leftWidth,sumHeight-buttomHeiht-dp2px(2),Xwidth+leftWidth,sumHeight-buttomHeiht ,scorePaint);
            }
            if(dateList.get(i)%5==0){
                textPaint.getTextBounds(""+String.valueOf(dateList.get(i)),0,dateList.get(i).toString().length(),gRect);
                canvas.drawText(""+String.valueOf(dateList.get(i)),leftWidth+Xwidth-gRect.width()/2,sumHeight-10f, textPaint);
                canvas.drawLine(Xwidth+leftWidth,sumHeight-buttomHeiht-dp2px(2),Xwidth+leftWidth,sumHeight-buttomHeiht ,scorePaint);
            }
        }
        drawBottomLine(canvas);
        drawLine(canvas);
    }

    /*画y轴的单位刻度*/
    private void drawLine(Canvas canvas) {
        /*画竖线*/
        canvas.drawLine(leftWidth,0+buttomHeiht,leftWidth,sumHeight-buttomHeiht ,scorePaint);
        Rect gRect = new Rect();

        // Height of the "0" glyph bounds, used to drop each y label just below its tick.
        scorePaint.getTextBounds("0",0,1,gRect);
        canvas.drawText("0",0,sumHeight-buttomHeiht, textPaint);
        /*单位的四分之一*/
        String p=(int)maxUnit/4+"";
        /*要画的线*/
        float xpoints=sumHeight-25*oneHeight;
        canvas.drawText(p,0,xpoints-buttomHeiht+gRect.height(),textPaint);
        // Short tick from 22 dp out to leftWidth.
        canvas.drawLine(dp2px(22),xpoints-buttomHeiht,leftWidth, xpoints-buttomHeiht,textPaint);

        /*单位的一半*/
        p=(int)maxUnit/2+"";
        /*要画的线*/
        xpoints=sumHeight-50*oneHeight;
        canvas.drawText(p,0,xpoints-buttomHeiht+gRect.height(),textPaint);
        canvas.drawLine(dp2px(22),xpoints-buttomHeiht,leftWidth, xpoints-buttomHeiht,textPaint);

        /*单位的四分之三*/
        p=(int)maxUnit*3/4+"";
        /*要画的线*/
        xpoints=sumHeight-75*oneHeight;
        canvas.drawText(p,0,xpoints-buttomHeiht+gRect.height(),textPaint);
        canvas.drawLine(dp2px(22),xpoints-buttomHeiht,leftWidth, xpoints-buttomHeiht,textPaint);

        /*直接画单位的最大值*/
        p=(int)(maxUnit)+"";
        xpoints=sumHeight-100*oneHeight;
        canvas.drawText(p,0,xpoints-buttomHeiht+gRect.height(),textPaint);
        canvas.drawLine(dp2px(22),xpoints-buttomHeiht,leftWidth, xpoints-buttomHeiht,textPaint);
        /*画单位*/
        xpoints=sumHeight-109*oneHeight;
        // The unit text sits 109 parts up, in the top margin above the highest tick.
        canvas.drawText(unitText,0,xpoints-buttomHeiht+gRect.height(),textPaint);
    }

    private void drawBottomLine(Canvas canvas) {
        Rect gRect = new Rect();
        scorePaint.getTextBounds("0",0,1,gRect);
        // Baseline spans from the axis to the full view width.
        canvas.drawLine(leftWidth,sumHeight-buttomHeiht,sumWidth,sumHeight-buttomHeiht,scorePaint);
    }
    /*转成MB或GB为单位*/
    private float getFlow(float num){
        // Divides by 8 and by 1024 for MB, and by another 1024 for GB; e.g. 8192 gives 1 MB.
        float d = 0;
        float d_M = 0;
        if(unitText.equals("(MB)")){
            d_M=num/8.0f;
            d_M=d_M/1024f;
            d = d_M;
        }else{
            d_M = num / 8.0f / 1024.0f ;
            d = d_M / 1024f;
        }
        return d;
    }


    /**
     * Adding 0.5 before the cast rounds to the nearest pixel.
     */
    public int dp2px(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * Uses scaledDensity so text follows the font-scale setting; no rounding is applied.
     */
    public float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

}
