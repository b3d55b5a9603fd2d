/*
 * Shows a dial gauge built with the XCL-Charts DialChart. It has an outer ring of four equal
 * colored quarters, an inner tick scale labelled every ten ticks, a triangular pointer and a unit
 * caption at the top. Construction calls chartRender with a zero percentage. setCurrentStatus
 * stores a new percentage, clears the chart and rebuilds the axes, pointer and caption, and render
 * draws the chart onto the canvas. The chart's drawing area comes from onSizeChanged.
 * setRlabelsMax and setUnit change the label scale and the caption.
 */
package com.obrelor.router.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.chart.DialChart;
import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotAttrInfo;
import org.xclcharts.view.GraphicalView;

public class DialChart03View extends GraphicalView {

    private String TAG = DialChart03View.class.getSimpleName();
    private DialChart chart = new DialChart();
    //总百分比. 
    private float mPercentage = 0.0F;

    /**
     * Value written on the last of the 101 inner ticks; the labels in between scale from 0 up to
     * it.
     */
    private int rlabelsMax = 100;

    public DialChart03View(final Context context) {
        super(context);
        initView();

    }

    public DialChart03View(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DialChart03View(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {

        chartRender();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //设定图所占范围(下面的方法必须调用)
        chart.setChartRange(w, h);
    }

    public void chartRender() {
        try {
            chart.setApplyBackgroundColor(true);
            chart.setBackgroundColor(Color.WHITE);

            chart.getPointer().setPercentage(mPercentage);
            chart.getPointer().setLength(0.65f, 0.20f);
            addAxis();    //设置轴
            addPointer();
            addAttrInfo();
        } catch (final Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    public void addAxis() {

        List<Float> annularPercentage = new ArrayList<Float>();
        // Four shares of 1/4 each make the ring's four segments equal, and the colors below pair
        // with them by position.
        float mData = MathHelper.getInstance().div(1, 4);

        annularPercentage.add(mData);
        annularPercentage.add(mData);
        annularPercentage.add(mData);
        annularPercentage.add(mData);


        //外圈的颜色
        List<Integer> annularColor = new ArrayList<Integer>();
        annularColor.add(Color.rgb(242, 110, 131));
        annularColor.add(Color.rgb(238, 204, 71));
        annularColor.add(Color.rgb(42, 231, 250));
        annularColor.add(Color.rgb(140, 196, 27));

        //外圈，半径为整体半径的0.95, 内半径为0.85. 
        chart.addStrokeRingAxis(0.95f, 0.85f, annularPercentage, annularColor);

        // Holds 101 tick labels for indices 0 to 100. Only multiples of ten are labelled, with
        // rlabelsMax*i/100 in integer arithmetic: with rlabelsMax 100, i=30 gives "30"; with 25,
        // i=10 gives 250/100, truncated to "2".
        List<String> rlabels = new ArrayList<String>();

        // 每10个刻度显示一个标签
        for (int i = 0; i <= 100; i++) {
            if (i % 10 == 0) {
                rlabels.add(String.valueOf(rlabelsMax * i / 100));
            } else {
                rlabels.add("");
            }
        }

        //内圈，半径为整体半径的0.85. 
        chart.addInnerTicksAxis(0.85f, rlabels);


        //设置粗轴的颜色
        chart.getPlotAxis().get(0).getFillAxisPaint().setColor(Color.WHITE);
        //设置刻度值的颜色
        chart.getPlotAxis().get(0).getTickLabelPaint().setColor(Color.BLACK);
        //设置小刻度的颜色
        chart.getPlotAxis().get(0).getTickMarksPaint().setColor(Color.BLACK);
        //大刻度之间的等分段数
        chart.getPlotAxis().get(0).setDetailModeSteps(9);

        // getPlotAxis indexes axes in the order they were added, so 0 is the outer ring and 1 is
        // the inner tick axis. The inner axis gets a transparent fill and a hidden axis line, so
        // only its ticks and labels show.
        chart.getPlotAxis().get(1).getFillAxisPaint().setColor(Color.TRANSPARENT);
        chart.getPlotAxis().get(1).getTickLabelPaint().setColor(Color.BLACK);
        chart.getPlotAxis().get(1).getTickMarksPaint().setColor(Color.BLACK);
        chart.getPlotAxis().get(1).hideAxisLine();
        chart.getPlotAxis().get(1).setDetailModeSteps(9);

        chart.getPointer().setPointerStyle(XEnum.PointerStyle.TRIANGLE);
        chart.getPointer().getPointerPaint().setStrokeWidth(3);
        chart.getPointer().getPointerPaint().setStyle(Paint.Style.FILL);
        // The pointer color follows the ring segment it points into. Below 0.25 it takes the first
        // ring color, up to and including 0.5 the second, up to 0.75 the third and up to 1.0 the
        // fourth. Anything above 1.0 falls to yellow, and so does NaN, which Float.compare orders
        // above every number. For 0.5 the second branch matches, because that bound includes
        // equality.
        if (Float.compare(mPercentage, 0.25f) == -1)
            chart.getPointer().getPointerPaint().setColor(Color.rgb(242, 110, 131));
        else if (Float.compare(mPercentage, 0.50f) == -1 || Float.compare(mPercentage, 0.50f) == 0)
            chart.getPointer().getPointerPaint().setColor(Color.rgb(238, 204, 71));
        else if (Float.compare(mPercentage, 0.75f) == -1 || Float.compare(mPercentage, 0.75f) == 0)
            chart.getPointer().getPointerPaint().setColor(Color.rgb(42, 231, 250));
        else if (Float.compare(mPercentage, 1.00f) == -1 || Float.compare(mPercentage, 1.00f) == 0)
            chart.getPointer().getPointerPaint().setColor(Color.rgb(140, 196, 27));

        else
            chart.getPointer().getPointerPaint().setColor(Color.YELLOW);
        //设置指针居中的小圆点的属性
        chart.getPointer().getBaseCirclePaint().setColor(Color.GREEN);
        chart.getPointer().setBaseRadius(10);
    }

    public void addPointer() {

    }

    private void addAttrInfo() {

        // Adds the "Mbps" caption at the TOP location. setUnit replaces it by clearing the
        // attribute info and adding its own text with the same paint settings.
        PlotAttrInfo plotAttrInfo = chart.getPlotAttrInfo();

        //居上. 
        Paint p1 = new Paint();
        p1.setColor(Color.BLACK);
        p1.setTextAlign(Paint.Align.CENTER);
        p1.setTextSize(30);
        p1.setAntiAlias(true);
        plotAttrInfo.addAttributeInfo(XEnum.Location.TOP, "Mbps", 0.30f, p1);

        Paint p3 = new Paint();
        p3.setColor(Color.BLACK);
        p3.setTextAlign(Paint.Align.CENTER);
        p3.setTextSize(35);
        p3.setFakeBoldText(true);
        p3.setAntiAlias(true);


        Paint p4 = new Paint();
        p4.setColor(Color.BLACK);
        p4.setTextAlign(Paint.Align.CENTER);
        p4.setTextSize(30);
        p4.setFakeBoldText(true);
        p4.setAntiAlias(true);
    }

    //设置图表数据
    public void setCurrentStatus(final float percentage) {
        mPercentage = percentage;
        // Clearing first matters because addAxis appends two new axes on every call, and its
        // index-based styling expects them at positions 0 and 1.
        chart.clearAll();
        chart.getPointer().setPercentage(mPercentage);
        addAxis();                //设置轴
        addPointer();
        addAttrInfo();
    }

    @Override
    public void render(final Canvas canvas) {

        // Drawing exceptions are logged under TAG instead of leaving the draw pass.
        try {
            chart.render(canvas);
        } catch (final Exception e) {
            Log.e(TAG, e.toString());
        }

    }

    public void setUnit(final String unit) {
        PlotAttrInfo plotAttrInfo = chart.getPlotAttrInfo();
        plotAttrInfo.clearPlotAttrInfo();

        Paint p1 = new Paint();
        p1.setColor(Color.BLACK);
        p1.setTextAlign(Paint.Align.CENTER);
        p1.setTextSize(30);
        p1.setAntiAlias(true);
        plotAttrInfo.addAttributeInfo(XEnum.Location.TOP, unit, 0.30f, p1);
    }


    /**
     * The value is only stored here; the labels pick it up when setCurrentStatus next calls
     * addAxis.
     */
    public void setRlabelsMax(final int data) {

        rlabelsMax = data;
    }
}
