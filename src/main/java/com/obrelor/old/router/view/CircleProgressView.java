/*
 * Builds a vertical, centred LinearLayout that paints a filled disc with a progress ring behind
 * five stacked text children: an allowance label and value, a used label and value, and a button.
 * The caller passes the used and allowance strings through setUsed and setAllowance.
 * updateProgress then turns those strings into a percentage that sets the ring sweep, a status and
 * a colour scheme, while setProgress instead animates the ring to a given value. Each measure pass
 * re-adds the children and records the measured width, which drawBg uses as the circle's diameter
 * whenever dispatchDraw runs. The isLimit flag, set by showAllowance, decides whether the ring
 * shows that percentage or stays empty.
 */
package com.obrelor.old.router.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.util.ByteConstants;
import com.obrelor.old.router.util.NewUtils;
import com.obrelor.router.network.net.util.LogUtil;

public class CircleProgressView extends LinearLayout {
    private static final String TAG = "CircleProgress";
    private static final int DEFAULT_SIZE = 50;
    /**
     * Set by showAllowance; when false, updateProgress leaves the ring at 0 and never switches to
     * the over-limit or threshold colours.
     */
    private boolean isLimit;
    private Context mContext;
    /**
     * Measured width from the last onMeasure; drawBg uses it as the diameter and for both centre
     * coordinates, so the circle fills the top square of the view.
     */
    private int width;
    private int bgColor;
    private float mRadiusDp = DEFAULT_SIZE;
    private int ringColorCur;//上圈颜色
    private int ringColorBg;//下圈颜色
    private int ringWidth;
    /**
     * Value the ring is drawn at, in 0..maxProgress; it is written by the animator, by setProgress
     * with no duration, and directly by updateProgress.
     */
    private int curProgress;
    private int maxProgress;
    /**
     * Last value requested through setProgress or the styled attribute; restartProgress animates
     * back up to it.
     */
    private int targetProgress;
    private Paint mPaint;
    private Paint bgPaint;
    private RectF mRectF;
    private boolean isDraw;

    private float SCALE;// 屏幕密度像素比
    private long animTime;// 动画执行时间
    private boolean flag; //设置进度条动画时防重入

    private float childH;
    /**
     * Previous strings given to setUsed and setAllowance; their lengths say how much of the reused
     * builders to replace.
     */
    private String lastUsed, lastAllowance;
    /**
     * Builders kept across calls so the same size spans can be moved rather than new spans
     * created.
     */
    SpannableStringBuilder usedSp, allowanceSp;
    /**
     * Size spans that enlarge the numeric part of the allowance string by 4/3 and of the used
     * string by 3/2, relative to the trailing two characters.
     */
    private RelativeSizeSpan rs43 = new RelativeSizeSpan(4.0f / 3);
    private RelativeSizeSpan rs32 = new RelativeSizeSpan(3.0f / 2);
    /**
     * 已用流量
     */
    private String used;
    private int usedData;

    /**
     * 流量额度
     */
    private String allowance;
    private int allowanceData;

    /**
     * 进度阈值百分比
     */
    private float range;
    /**
     * 进度状态 0-正常，1-超出
     */
    private int status;

    TextView tvUsedLabel;//已用流量标签
    TextView tvUsedData;//已用流量数据

    TextView tvAllowanceLabel;//流量额度标签
    TextView tvAllowanceData;//流量额度数据

    TextView btnSetData;//设置流量按钮

    /**
     * May stay null; every use checks for null first.
     */
    private IListener mListener;

    public interface IListener {
        void onClick(View view);
    }

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read by index into R.styleable.CircleProgressView: 0 feeds animTime, 1
     * bgColor, 2 ringColorBg, 3 ringColorCur, 4 ringWidth and 5 the initial progress.
     */
    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
        SCALE = context.getResources().getDisplayMetrics().density;
        //获取自定义属性和默认值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        bgColor = mTypedArray.getColor(1, Color.WHITE);
        ringColorBg = mTypedArray.getColor(2, Color.BLACK);
        ringColorCur = mTypedArray.getColor(3, Color.RED);
        // The default ring width is 10dp, e.g. 30.5 truncated to 30 px at density 3.
        ringWidth = (int) mTypedArray.getDimension(4, 10 * SCALE + 0.5f);
        targetProgress = mTypedArray.getInt(5, 100);
        // Out-of-range values fall back to 100 rather than to the nearest bound, so -5 also
        // becomes 100.
        if (targetProgress > 100 || targetProgress < 0) {
            Log.w(TAG, "progress must in 0 ~ 100");
            targetProgress = 100;
        }
        animTime = mTypedArray.getInt(0, 1500);
        mTypedArray.recycle();
        //初始化数据
        curProgress = targetProgress;
        // init builds the paints and initView the child views; later calls such as updateProgress
        // rely on both already existing.
        init();
        initView();
        // With the default 1500 ms duration this starts an animation from curProgress to the same
        // value, and any setProgress call made before it ends is ignored because flag is still
        // set.
        setProgress(curProgress);
    }

    private float dp2px(int dp) {
        // The added 0.5 makes the int casts at the call sites round to nearest: 2dp at density
        // 2.75 gives 6.0, which casts to 6.
        return dp * SCALE + 0.5f;
    }

    private void init() {
        // One stroke paint draws both the track and the progress arc; drawBg switches its colour
        // between the two draws.
        mPaint = new Paint();
        mPaint.setColor(ringColorCur); // 设置圆环的颜色
        mPaint.setAntiAlias(true); // 消除锯齿
        mRectF = new RectF();
        // maxProgress is fixed at 100, so progress values are percentages.
        maxProgress = 100;
        mPaint.setStyle(Paint.Style.STROKE); // 设置空心
        mPaint.setStrokeWidth(ringWidth); // 设置圆环的宽度

        bgPaint = new Paint();
        bgPaint.setColor(bgColor); // 设置背景颜色
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL); // 设置实心

    }

    private void initView() {
        //流量额度
        tvAllowanceLabel = new TextView(mContext);
        // Builds the five children without adding them; onMeasure adds them on every pass.
        LayoutParams lpAllowanceLabel = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvAllowanceLabel.setLayoutParams(lpAllowanceLabel);
        tvAllowanceLabel.setText(R.string.main_menu_allowance_label);
        tvAllowanceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


        //流量额度
        tvAllowanceData = new TextView(mContext);
        LayoutParams lpAllowanceData = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpAllowanceData.topMargin = (int) dp2px(2);
        lpAllowanceData.bottomMargin = (int) dp2px(2);
        tvAllowanceData.setLayoutParams(lpAllowanceData);
        // A wide placeholder is shown until real data is set; setAllowance needs tvAllowanceData,
        // which is created just above.
        setAllowance("9999.999" + ByteConstants.getInstance().MBS());
        tvAllowanceData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvAllowanceData.setTextColor(0xff58bf14);

        //已用流量
        tvUsedLabel = new TextView(mContext);
        LayoutParams lpUsedLabel = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvUsedLabel.setLayoutParams(lpUsedLabel);
        tvUsedLabel.setText(R.string.main_menu_used_label);
        tvUsedLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


        //已用流量
        tvUsedData = new TextView(mContext);
        LayoutParams lpUsedData = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpUsedData.topMargin = (int) dp2px(2);
        lpUsedData.bottomMargin = (int) dp2px(2);
        tvUsedData.setSingleLine(true);
        tvUsedData.setLayoutParams(lpUsedData);
        setUsed("9999.999" + ByteConstants.getInstance().MBS());
        tvUsedData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tvUsedData.setTextColor(0xff58bf14);


        // Measures the same placeholder at 24dp with a bare Paint, so the button's maximum width
        // matches the widest expected value text; longer button labels wrap because single-line is
        // turned off.
        Paint paint = new Paint();
        paint.setTextSize(dp2px(24));
        float wData = paint.measureText("9999.999" + ByteConstants.getInstance().MBS());


        //按钮
        btnSetData = new TextView(mContext);
        LayoutParams lpBtnData = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpBtnData.topMargin = (int) dp2px(4);
        btnSetData.setMinHeight((int) dp2px(24));
        btnSetData.setMaxWidth((int) wData);

        btnSetData.setLayoutParams(lpBtnData);
        btnSetData.setBackgroundResource(R.drawable.bg_btn_green);
        btnSetData.setText(R.string.main_menu_set_mobile_data_label);
        btnSetData.setGravity(Gravity.CENTER_VERTICAL);
        btnSetData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        btnSetData.setTextColor(Color.WHITE);
        btnSetData.setAllCaps(false);
        btnSetData.setSingleLine(false);
        btnSetData.setOnClickListener(v -> onClick(v));
        btnSetData.setPadding((int) dp2px(10), 0, (int) dp2px(10), 0);
        btnSetData.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(v);
            }
        });
    }

    private void onClick(View v) {
        LogUtil.d(TAG, "click");
        if (mListener != null) {
            mListener.onClick(v);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Keeps the measured width as the circle diameter for drawBg.
        width = getMeasuredWidth();
        // Children are removed and re-added in a fixed order on every measure pass, so top to
        // bottom they always read allowance label, allowance value, used label, used value,
        // button.
        removeAllViews();
        addView(tvAllowanceLabel);
        addView(tvAllowanceData);

        addView(tvUsedLabel);
        addView(tvUsedData);

        addView(btnSetData);

        childH = 0;
        // Children are measured again with this pass's specs; GONE children, such as the allowance
        // rows after showAllowance(false), are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != GONE) {
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            }
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Painting before super.dispatchDraw puts the disc and ring beneath the text children;
        // dispatchDraw runs for a ViewGroup even when its own onDraw is skipped.
        drawBg(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LogUtil.d(TAG, "onDraw");
        super.onDraw(canvas);
    }

    private void drawBg(Canvas canvas) {
        LogUtil.d(TAG, "drawBg");
        int cx = width >> 1;
        int cy = width >> 1;
        // The stroke is centred on the path, so pulling the radius in by half the ring width keeps
        // the ring inside the view: width 200 and ring 20 give radius 90, with the stroke spanning
        // 80 to 100.
        int radius = width / 2 - ringWidth / 2;
        canvas.drawCircle(cx, cy, radius, bgPaint);
        // A full circle in the track colour is drawn first, and the progress arc is drawn over it.
        mPaint.setColor(ringColorBg); // 设置圆环的颜色
        canvas.drawCircle(cx, cy, radius, mPaint);
        // The arc's bounds are inset by half the stroke on every side, matching the radius above.
        mRectF.set(ringWidth / 2, ringWidth / 2, width - ringWidth / 2, width - ringWidth / 2);
        mPaint.setColor(ringColorCur); // 设置圆环的颜色
        // The arc starts at 270 degrees, the top, and sweeps clockwise; the sweep uses integer
        // math, so 37% gives 37*360/100 = 133 degrees.
        canvas.drawArc(mRectF, 270, curProgress * 360 / maxProgress, false, mPaint);
    }

    /**
     * Uses the duration read from the attributes.
     */
    public void setProgress(int progress) {
        setProgress(progress, animTime);
    }

    public void setProgress(int progress, long animTime) {
        // Calls made while an animation runs are dropped, not queued. flag is cleared in
        // onAnimationEnd, or at once when no animation is started.
        if (flag) {
            Log.d(TAG, "动画未结束");
            return;
        }
        flag = true;
        targetProgress = progress;
        // A zero or negative duration jumps straight to the value and clears flag at once.
        if (animTime <= 0) {
            curProgress = progress;
            flag = false;
            invalidate();
        } else {
            // Starts from the currently drawn value, so a new animation continues from wherever
            // the ring is; each frame writes curProgress and invalidates.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(curProgress, progress);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    curProgress = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    flag = false;
                    Log.d(TAG, "onAnimationEnd");
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    Log.d(TAG, "onAnimationStart");
                }
            });
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(animTime);
            valueAnimator.start();
        }
    }

    public void restartProgress() {
        // Zeroes the drawn value so the ring refills from empty up to the last target.
        curProgress = 0;
        setProgress(targetProgress, animTime);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtil.d(TAG, "onLayout");
        super.onLayout(changed, l, t, r, b);
    }

    public void setBtnColor() {
        btnSetData.setTextColor(Color.WHITE);
    }

    public void setListener(IListener listener) {
        this.mListener = listener;
    }

    /**
     * range is a percentage threshold compared with the computed usage; e.g. range 80 with 85%
     * used and isLimit set selects the warning ring colour. The ring is recomputed immediately.
     */
    public void setRange(float range) {
        this.range = range;
        updateProgress();
    }

    /**
     * Returns 1 only when isLimit was set and usage reached 100% or more at the last
     * updateProgress, otherwise 0.
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * Reads the last strings passed to setUsed and setAllowance, so those must be set first;
     * NewUtils.getNumber is used here as giving the number at index 0 and the unit at index 1.
     */
    public void updateProgress() {
        float allowanceF = 0;
        float usedF = 0;

        int proc = 100;
        try {
            String[] usedStr = NewUtils.getNumber(used);
            String[] allowanceStr = NewUtils.getNumber(allowance);
            // GB values are scaled by 1024, and any other unit is used as written; e.g. used 1.5GB
            // and allowance 2048MB give 1536 and 2048, so proc = 75.
            if (usedStr[1].equalsIgnoreCase("GB")) {
                usedF = Float.parseFloat(usedStr[0]) * 1024;
            } else {
                usedF = Float.parseFloat(usedStr[0]);
            }

            if (allowanceStr[1].equalsIgnoreCase("GB")) {
                allowanceF = Float.parseFloat(allowanceStr[0]) * 1024;
            } else {
                allowanceF = Float.parseFloat(allowanceStr[0]);
            }

            LogUtil.d(TAG, "allowanceF:%s, usedF:%s", allowanceF, usedF);

            if (allowanceF < 0 || usedF < 0) { //1.已用流量为负数或流量额度为负数，进度条为0%
                proc = 0;
            } else {
                if (allowanceF == 0) { //2.流量额度为0，进度条为100%
                    proc = 100;
                } else {
                    proc = (int) (usedF * 100.0f / (allowanceF)); //3.正常情况 已用流量/流量额度*100%
                }
            }
        } catch (Exception ex) {
            // Any failure while parsing or indexing the parts shows an empty ring.
            proc = 0;
        }

        //widget
        if (proc >= 100 && isLimit) {
            status = 1;
            proc = 100;
            btnSetData.setBackgroundResource(R.drawable.bg_btn_orange);
            ringColorCur = 0xffff5151;
            bgPaint.setColor(0xffffecec);
            tvUsedData.setTextColor(0xffff642b);
            tvAllowanceData.setTextColor(0xffff642b);
        } else if (proc >= range && isLimit) {
            status = 0;
            btnSetData.setBackgroundResource(R.drawable.bg_btn_green);
            ringColorCur = 0xffff9900;
            bgPaint.setColor(this.bgColor);
            tvUsedData.setTextColor(0xff58bf14);
            tvAllowanceData.setTextColor(0xff58bf14);
        } else {
            status = 0;
            btnSetData.setBackgroundResource(R.drawable.bg_btn_green);
            ringColorCur = 0xff58bf14;
            bgPaint.setColor(this.bgColor);
            tvUsedData.setTextColor(0xff58bf14);
            tvAllowanceData.setTextColor(0xff58bf14);
        }

        // Sets the ring directly, without animation and without touching targetProgress.
        if (isLimit) {
            curProgress = proc;
        } else {
            curProgress = 0;
        }

        isDraw = true;
        // drawBg applies ringColorCur to the paint, so the colour change shows on this redraw.
        this.postInvalidate();
    }

    /**
     * Only toggles the allowance rows and the flag; the ring and status change at the next
     * updateProgress.
     */
    public void showAllowance(boolean flag) {
        isLimit = flag;
        tvAllowanceLabel.setVisibility(flag ? VISIBLE : GONE);
        tvAllowanceData.setVisibility(flag ? VISIBLE : GONE);
        isDraw = true;
    }

    public void setAllowance(String allowanceStr) {
        allowance = allowanceStr;
        LogUtil.d(TAG, "allowanceStr: " + allowanceStr);
        // The builder is reused, and its whole previous content, lastAllowance.length()
        // characters, is replaced.
        if (allowanceSp == null) {
            allowanceSp = new SpannableStringBuilder(allowanceStr);
        } else {
            allowanceSp.replace(0, lastAllowance.length(), allowanceStr);
        }
        // Setting a span that is already attached moves it, so the enlarged part always covers
        // everything except the last two characters, e.g. "12.5" in "12.5MB". The input must be at
        // least two characters long.
        allowanceSp.setSpan(rs43, 0, allowanceStr.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAllowanceData.setText(allowanceSp);
        isDraw = true;
        lastAllowance = allowanceStr;
    }

    public void setUsed(String usedStr) {
        used = usedStr;
        LogUtil.d(TAG, "usedStr: " + usedStr);
        if (usedSp == null) {
            usedSp = new SpannableStringBuilder(usedStr);
        } else {
            usedSp.replace(0, lastUsed.length(), usedStr);
        }
        // Same scheme as setAllowance, with a 3/2 span over all but the last two characters.
        usedSp.setSpan(rs32, 0, usedStr.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvUsedData.setText(usedSp);
        isDraw = true;
        lastUsed = usedStr;
    }

}
