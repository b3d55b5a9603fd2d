/*
 * Draws a speed gauge with a grey 272-degree track, a gradient arc and a needle that sweep to the
 * last value given, nine scale labels from 0 to 2000, and a centre readout showing the value in
 * Mbps or a placeholder string. setCompleteDegree maps the value to an angle through a piecewise
 * scale and animates an offset from the previously shown angle. Each frame, onDraw rebuilds the
 * swept angle from lastDegree, currentDegree and the target. The four draw steps share one canvas,
 * and each relies on the translation and rotation left by the step before it, so their order in
 * onDraw must be kept.
 */
package com.obrelor.old.router.Anew.EasyMesh.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.obrelor.old.router.R;

public class ClockView extends View {
    /**
     * Needle outline, reset and rebuilt on every frame in drawPointer.
     */
    private Path pointerPath;

    /**
     * Sweep animation length in milliseconds, used when the layout gives no value.
     */
    private static final int DEFAULT_ANIM_PLAY_TIME = 900;
    /**
     * Default dial radius and stroke width in dp; initAttrs converts them to px.
     */
    private static final int DEFAULT_RADIUS_DIAL = 128;
    private static final int DEFAULT_STROKE_WIDTH = 8;
    private static final int DEFAULT_TEXT_SIZE_DIAL = 11;
    private static final int DEFAULT_UNIT_SIZE= 12;
    private static final int DEFAULT_VALUE_SIZE= 24;
    private static final int DEFAULT_COLOR_ORANGE = Color.parseColor("#FF801F");
    private static final int DEFAULT_COLOR_GRAY = Color.parseColor("#EEEFF1");
    private static final int DEFAULT_COLOR_GRAY_DEEP = Color.parseColor("#666666");
    private static final int DEFAULT_COLOR_TITLE = Color.parseColor("#333333");
    private static final int DEFAULT_COLOR_GRAY_LIGHT = Color.parseColor("#999999");
    public static final int[] SWEEP_GRADIENT_COLORS = new int[]{Color.parseColor("#FFEADA"),Color.parseColor("#FF801F")};


    private Paint speedPaint;
    private Paint pointerPaint;
    private Paint titlePaint;

    private Paint arcPaint;

    private Paint.FontMetrics fontMetrics;

    /**
     * Taken from the layout attribute or the default at first, then replaced in onMeasure by half
     * the smaller content side.
     */
    private int strokeWidthDial;
    private int radiusDial;

    private RectF mRect;
    /**
     * Radius of the stroke's centre line, inset by half the stroke so the stroke stays inside
     * radiusDial.
     */
    private int mRealRadius;

    private int animPlayTime;
    /**
     * Target value in the same units as list.
     */
    private float currentValue = 0;
    /**
     * Animated offset in degrees from lastDegree toward the target, running from 0 up to the
     * absolute distance between them.
     */
    private float currentDegree = 0;
    /**
     * Angle the current sweep starts from; it is set to the target once the animation reaches it.
     */
    private float lastDegree= 0;

    /**
     * Stays true until the first setCompleteDegree; while true, labels, title and needle use the
     * grey placeholder look.
     */
    private boolean isInit=true;
    private Context context;

    /**
     * Both shorter constructors chain to the three-argument one, which alone reads attributes and
     * builds the paints.
     */
    public ClockView(Context context) {
        this(context, null);
        this.context=context;
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context=context;
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initAttrs(context, attrs);
        initPaint();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by raw index into the ClockView styleable; missing ones fall back to
        // the defaults, and dimensions come back in px.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClockView);
        strokeWidthDial = (int) a.getDimension(5, dp2px(DEFAULT_STROKE_WIDTH));
        radiusDial = (int) a.getDimension(4, dp2px(DEFAULT_RADIUS_DIAL));
        animPlayTime=a.getInt(0,DEFAULT_ANIM_PLAY_TIME);
        a.recycle();
    }

    private void initPaint() {
        //灰色dial
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidthDial);
        arcPaint.setColor(DEFAULT_COLOR_GRAY);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        //渐变的dial
        speedPaint = new Paint();
        speedPaint.setAntiAlias(true);
        speedPaint.setStyle(Paint.Style.STROKE);
        speedPaint.setStrokeWidth(strokeWidthDial);
        speedPaint.setStrokeCap(Paint.Cap.ROUND);

        //表盘字体
        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setTextSize(sp2px(DEFAULT_TEXT_SIZE_DIAL));
        pointerPaint.setTextAlign(Paint.Align.CENTER);
        pointerPaint.setFakeBoldText(true);
        // Cached once because pointerPaint's text size is set only here; used to centre labels
        // vertically.
        fontMetrics = pointerPaint.getFontMetrics();

        //标题
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        // titlePaint also fills the needle path in drawPointer, so its colour and size are set
        // anew on each draw.
        titlePaint.setFakeBoldText(true);

        pointerPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth;
        int mHeight;
        int wsize = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int hsize = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // When not exact, the view asks for the diameter plus padding; AT_MOST caps this at the
        // parent's size, and UNSPECIFIED takes it as is.
        if (wsize != MeasureSpec.EXACTLY) {
            mWidth = getPaddingLeft() + radiusDial * 2 + getPaddingRight();
            mWidth = wsize == MeasureSpec.AT_MOST ? Math.min(mWidth, width) : mWidth;
        } else {
            mWidth = width;
        }
        if (hsize != MeasureSpec.EXACTLY) {
            mHeight = getPaddingTop() + radiusDial * 2 + getPaddingBottom();
            mHeight = hsize == MeasureSpec.AT_MOST ? Math.min(mHeight, height) : mHeight;
        } else {
            mHeight = height;
        }
        setMeasuredDimension(mWidth, mHeight);
        // The radius is re-derived so the dial fits the smaller content side; e.g. 300x200 px with
        // no padding gives 100. Later measure passes start from this value, not from the
        // attribute.
        radiusDial = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        mRealRadius = radiusDial - strokeWidthDial / 2;
        // Centred on the origin because drawArc first moves the canvas to the dial centre.
        mRect = new RectF(-mRealRadius, -mRealRadius, mRealRadius, mRealRadius);
    }

    /**
     * Labels for the nine scale marks, placed every 34 degrees; these are also the segment
     * boundaries in getDegree.
     */
    int[] list = {0, 10, 25, 50, 100, 200, 500, 1000, 2000};

    //旋转角度
    private static final float ANGLE_ROTATE = 2f;

    @Override
    protected void onDraw(Canvas canvas) {
        // Each draw step continues from the canvas transform the previous one left.
        super.onDraw(canvas);
        drawArc(canvas);
        drawPointerLine(canvas);
        drawTitleDial(canvas);
        drawPointer(canvas);
    }

    private void drawArc(Canvas canvas) {
        // This translation to the dial centre stays in force for every later draw step in the
        // frame.
        canvas.translate(getPaddingLeft() + radiusDial, getPaddingTop() + radiusDial);
        //绘制灰色圆弧
        canvas.drawArc(mRect, 180 - 46, 272, false, arcPaint);
        //旋转画布
        canvas.rotate(180 - 48);
        //渐变长度
        float currentDegreeDraw=0;
        // The swept angle moves from lastDegree by currentDegree toward the target and is clamped
        // at the target in either direction. E.g. last 34 and target 102: an offset of 20 gives
        // 54, and an offset of 70 clamps to 102.
        if (lastDegree>getDegree(currentValue)){
            if (lastDegree-currentDegree>getDegree(currentValue)){
                currentDegreeDraw=lastDegree-currentDegree;
            }else{
                currentDegreeDraw=getDegree(currentValue);
            }
        }else{
            if (lastDegree+currentDegree<getDegree(currentValue)){
                currentDegreeDraw=lastDegree+currentDegree;
            }else {
                currentDegreeDraw=getDegree(currentValue);
            }
        }
        // Built each frame and centred at the origin of the rotated canvas, so the colour ramp
        // begins where the arc begins.
        SweepGradient sweepGradient = new SweepGradient(0, 0, SWEEP_GRADIENT_COLORS,
                new float[]{0f, 1f});
        speedPaint.setShader(sweepGradient);
        // Starts at 2 degrees on a canvas turned by 132, i.e. 134 degrees, the same start as the
        // grey track.
        canvas.drawArc(mRect, ANGLE_ROTATE, currentDegreeDraw, false, speedPaint);


    }

    private void drawPointerLine(Canvas canvas) {
        // This brings the canvas to 134 degrees; the loop then turns it 273 more, leaving 47
        // degrees that drawTitleDial undoes.
        canvas.rotate(ANGLE_ROTATE);
        if (isInit){
            pointerPaint.setColor(DEFAULT_COLOR_GRAY);
        }else{
            pointerPaint.setColor(DEFAULT_COLOR_TITLE);
        }
        // One degree per step; every 34th step (0, 34, … 272) draws a label, giving nine labels.
        for (int i = 0; i <= 272; i++) {
            //绘制字体
            if (i % 34 == 0) {
                drawPointerText(canvas, i);
            }
            //旋转画布
            canvas.rotate(1);
        }
    }

    private void drawPointerText(Canvas canvas, int i) {
        canvas.save();
        // i / 34 runs from 0 to 8 and indexes list.
        int textPosition = i / 34;
        // Places the label inside the track, inset by the stroke width, a text-size margin and
        // half a measured text width.
        int srcX = (int) (radiusDial - strokeWidthDial - dp2px(DEFAULT_TEXT_SIZE_DIAL) - pointerPaint.measureText(String.valueOf(i)) / 2f);
        canvas.translate(srcX, 0);
        // Counter-rotation keeps each label upright: the label sits at 134 + i degrees and turns
        // by 226 - i, a total of 360; e.g. i = 68 gives 202 + 158.
        canvas.rotate(ANGLE_ROTATE * 113 - i);
        // Baseline offset that centres the text's height on y = 0.
        int baseline = (int) ((fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom);
        int des = 0 + baseline;
        canvas.drawText(String.valueOf(list[textPosition]), 0, des, pointerPaint);
        canvas.restore();
    }

    private void drawTitleDial(Canvas canvas) {
        // Undoes the 47 degrees left by drawPointerLine, so the title text is horizontal and drawn
        // below the centre at positive y.
        canvas.rotate(-47);
        if (isInit){
            titlePaint.setColor(DEFAULT_COLOR_GRAY_LIGHT);
            titlePaint.setTextSize(sp2px(DEFAULT_UNIT_SIZE));
            // Shows the placeholder string resource until a value has been set.
            canvas.drawText(context.getResources().getString(R.string.em_speed_none), 0, radiusDial * 16 / 19, titlePaint);
        }else{
            titlePaint.setColor(DEFAULT_COLOR_TITLE);
            titlePaint.setTextSize(sp2px(DEFAULT_VALUE_SIZE));
            // Prints currentValue as a float string, e.g. 75.0.
            canvas.drawText(currentValue+"", 0, radiusDial * 4 / 5, titlePaint);

            titlePaint.setColor(DEFAULT_COLOR_GRAY_LIGHT);
            titlePaint.setTextSize(sp2px(DEFAULT_UNIT_SIZE));
            canvas.drawText("Mbps", 0, radiusDial * 18 / 19, titlePaint);
        }
    }

    private void drawPointer(Canvas canvas) {
        // Same clamp as in drawArc, so the needle and the arc end agree.
        float currentDegreeDraw=0;
        if (lastDegree>getDegree(currentValue)){
            if (lastDegree-currentDegree>getDegree(currentValue)){
                currentDegreeDraw= lastDegree-currentDegree;
            }else{
                currentDegreeDraw= getDegree(currentValue);
            }
        }else{
            if (lastDegree+currentDegree<getDegree(currentValue)){
                currentDegreeDraw= lastDegree+currentDegree;
            }else {
                currentDegreeDraw= getDegree(currentValue);
            }
        }
        // Rotating to 134 + angle points the needle at the arc end; the int cast snaps the needle
        // to whole degrees while the arc keeps the fraction.
        canvas.rotate((int) (180-46+currentDegreeDraw));
        p.setStyle(Paint.Style.FILL);
        p.setColor(DEFAULT_COLOR_GRAY);
        // Grey hub with a radius of 22 px, not dp.
        canvas.drawCircle(0,0,22,p);
        pointerPath.reset();
        // The tip lies on the +x axis, 40 dp inside the track; the base is a small diamond around
        // the centre.
        pointerPath.moveTo(radiusDial-strokeWidthDial-dp2px(40),0);
        pointerPath.lineTo(0,-dp2px(5));
        pointerPath.lineTo(-5,0);
        pointerPath.lineTo(0,dp2px(5));
        pointerPath.close();

        if (isInit){
            titlePaint.setColor(DEFAULT_COLOR_GRAY);
        }else{
            titlePaint.setColor(DEFAULT_COLOR_ORANGE);
            p.setColor(DEFAULT_COLOR_ORANGE);
        }
        // Filled through titlePaint's default FILL style, grey while isInit and orange afterwards.
        canvas.drawPath(pointerPath, titlePaint);
        canvas.drawCircle(0,0,12,p);


    }

    /**
     * Fill paint for both hub circles; the inner circle turns orange only after a value is set.
     */
    Paint p=new Paint();
    /**
     * Total sweep of the current animation: the absolute distance between lastDegree and the
     * target.
     */
    float tmpDegegree=0;
    private ValueAnimator valueAnimator;

    public void setCompleteDegree(final float value) {
        isInit=false;
        // When a running sweep is interrupted, lastDegree freezes at the angle shown, using the
        // same clamp as drawing, so the new sweep starts where the needle is; the offset then
        // restarts from 0.
        if (valueAnimator!=null&&valueAnimator.isRunning()){
            valueAnimator.cancel();
            float shownDegree=getDegree(currentValue);
            lastDegree=lastDegree>shownDegree?Math.max(lastDegree-currentDegree,shownDegree):Math.min(lastDegree+currentDegree,shownDegree);
            currentDegree=0;
        }
        this.currentValue=value;
        // The stored distance has no sign; drawing chooses the direction by comparing lastDegree
        // with the target.
        if (lastDegree>getDegree(currentValue)){
            tmpDegegree=lastDegree-getDegree(currentValue);
        }else{
            tmpDegegree=getDegree(currentValue)-lastDegree;
        }
        valueAnimator = ValueAnimator.ofFloat(0, tmpDegegree);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ClockView.this.currentDegree = Math.round(value * 100) / 100f;//四舍五入保留两位小数
                invalidate();
                // Once the whole-degree part reaches the total, lastDegree snaps to the target and
                // the draw clamp holds it there. E.g. with a total of 68.0, any offset from 68.00
                // on triggers this.
                if ((int)ClockView.this.currentDegree==(int)tmpDegegree){
                    lastDegree=getDegree(currentValue);
                }
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(animPlayTime);
        valueAnimator.start();
    }

    /**
     * Only flips the flag and does not invalidate, so the placeholder look appears at the next
     * redraw.
     */
    public void setInit(){
        isInit=true;
    }

    /**
     * The cast truncates toward zero.
     */
    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Eight linear segments of 34 degrees each, one between each pair of neighbouring list marks;
     * each rate is 34 divided by the segment width, e.g. 34 / 15 ≈ 2.2667. Example: 75 gives (75 -
     * 50) * 0.68 + 102 = 119. Values above 2000 give 272. Values of 10 or less, negatives
     * included, use the first segment, so a negative value gives a negative angle.
     */
    private float getDegree(float value) {
        float degree = 0;
        if (value<=10){
            degree    = (value-0)*3.4f+0;
        }else if( (value>10&&value<=25)){
            degree    = (value-10)*2.2666667f+34F;
        }else if( (value>25&&value<=50)){
            degree    = (value-25)*1.36f+68F;
        }else if( (value>50&&value<=100)){
            degree    = (value-50)*0.68f+102F;
        }else if( (value>100&&value<=200)){
            degree    = (value-100)*0.34f+136F;
        }else if( (value>200&&value<=500)){
            degree    = (value-200)*0.11333334f+170F;
        }else if( (value>500&&value<=1000)){
            degree    = (value-500)*0.068f+204F;
        }else if( (value>1000&&value<=2000)){
            degree    = (value-1000)*0.034f+238F;
        }else{
            degree=272F;
        }
        return degree;
    }

}
