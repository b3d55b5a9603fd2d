/*
 * Draws an add-node icon centred in a square view, with two translucent rings pulsing outward
 * behind it. The constructor picks the icon bitmap by device model, reads two ring growth sizes
 * from styled attributes, and builds four infinitely repeating animators. Their update listeners
 * write the radius and colour fields, and onDraw reads those fields on each frame. start() runs
 * the inner ring's radius and colour together at once and the outer ring's pair 1200 ms later,
 * while recycle() frees the bitmap and cancels the set.
 */
package com.obrelor.old.router.Anew.EasyMesh.widget;

import com.obrelor.router.network.net.NetWorkUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.network.net.util.LogUtil;

public class AddNodeView extends View {
    private static final String TAG = AddNodeView.class.getSimpleName();
    private int      color    = 0x8017CC82;
    private Bitmap   mBitmap;
    private Paint    mPaint1  = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint    mPaint2;
    private AnimatorSet mCircle1Anim;
    private AnimatorSet mCircle2Anim;
    /**
     * Extra growth for the inner and outer rings, read from the styled attributes by index;
     * together with the icon width they fix the size of the view.
     */
    private float smallR;
    private float largeR;
    /**
     * sR and lR hold the current ring radii, and sColor and lColor the current ring colours;
     * animator listeners write them and onDraw reads them. The colours stay 0, which is
     * transparent, until the animators run.
     */
    private int   sR;
    private int   lR;
    private int   sColor;
    private int   lColor;
    /**
     * Centre of the view, set in onMeasure to half the measured size.
     */
    private int   cX;
    private int   cY;
    private ValueAnimator mRadius1Anim;
    private ValueAnimator mAlpha1Anim;
    private boolean isDrawBitmap;
    private ValueAnimator mRadius2Anim;
    private ValueAnimator mAlpha2Anim;
    private int           cnt;

    public AddNodeView(Context context) {
        this(context, null);
    }

    public AddNodeView(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public AddNodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint1.setColor(color);
        mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint2.setColor(0x1017CC82);
        // In edit mode, or when the model's resource type is "router", the rx27 icon is used
        boolean isRx27 = true;
        if(!isInEditMode()) {
            String target = NetWorkUtils.getInstence().getBaseInfo().model;
            String s1 = EMUtils.getEasyMeshRes(target, "");
            isRx27 = s1.equals("router");
        }
        mBitmap = BitmapFactory.decodeResource(getResources(), isRx27 ? R.mipmap.em_ic_add_node_rx27 : R.mipmap.em_ic_add_node);
        LogUtil.d("miyako", "add node get resource bitmap:" + mBitmap.getWidth() + ", " + mBitmap.getHeight());
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddNodeView);
        smallR = typedArray.getDimension(1, 0);
        largeR = typedArray.getDimension(0, 0);
        typedArray.recycle();
        // The inner ring rests at the icon's radius and the outer ring rests smallR beyond it, but
        // only when largeR is non-zero; otherwise lR starts at 0.
        sR = mBitmap.getWidth() / 2;
        if (largeR != 0) {
            lR = (int) (sR + smallR);
        }
        LogUtil.d(TAG, "初始sR:" + sR);
        LogUtil.d(TAG, "最大sR:" + (int) (sR + smallR - 50));
        // Example: a 100 px icon with smallR 60 makes sR grow from 50 to 60. With largeR 40, lR
        // grows from 110 to 130, inside the 150 px half-width that onMeasure gives.
        mRadius1Anim = ValueAnimator.ofInt(sR, (int) (sR + smallR - 50));
        mRadius1Anim.setDuration(3000);
        // A tension of 2 makes the radius pass its end value before it settles, on every
        // repetition.
        mRadius1Anim.setInterpolator(new OvershootInterpolator(2));
        mRadius1Anim.setRepeatCount(ValueAnimator.INFINITE);
        mRadius1Anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                sR = mBitmap.getWidth() / 2;
                postInvalidate();
            }
        });
        mRadius1Anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only this update listener calls postInvalidate, so the outer radius and both
                // colours appear on the redraws it requests.
                sR = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        mAlpha1Anim = ValueAnimator.ofInt(0x8017CC82, 0x0017CC82);
        mAlpha1Anim.setDuration(3000);
        // ArgbEvaluator interpolates each channel separately, so the colour fades to a transparent
        // version of itself instead of passing through the unrelated colours that plain integer
        // interpolation would give.
        mAlpha1Anim.setEvaluator(new ArgbEvaluator());
        mAlpha1Anim.setRepeatCount(ValueAnimator.INFINITE);
        mAlpha1Anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sColor = (int) animation.getAnimatedValue();
            }
        });
        LogUtil.d(TAG, "初始lR:" + lR);
        LogUtil.d(TAG, "最大lR:" + (int) (lR + largeR - 20));
        mRadius2Anim = ValueAnimator.ofInt(lR, (int) (lR + largeR - 20));
        mRadius2Anim.setDuration(3000);
        mRadius2Anim.setInterpolator(new OvershootInterpolator(1));
        mRadius2Anim.setEvaluator(new IntEvaluator());
        mRadius2Anim.setRepeatCount(ValueAnimator.INFINITE);
        mRadius2Anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lR = (int) animation.getAnimatedValue();
            }
        });
        mRadius2Anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets to the outer ring's resting radius, the icon radius plus smallR.
                lR = (int) (mBitmap.getWidth() / 2 + smallR);
                postInvalidate();
            }
        });
        mAlpha2Anim = ValueAnimator.ofInt(0x1017CC82, 0x0017CC82);
        mAlpha2Anim.setDuration(3000);
        mAlpha2Anim.setEvaluator(new ArgbEvaluator());
        mAlpha2Anim.setRepeatCount(ValueAnimator.INFINITE);
        mAlpha2Anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lColor = (int) animation.getAnimatedValue();
            }
        });
        mCircle1Anim = new AnimatorSet();
        // The first pair starts immediately, and the second pair is linked so both animators start
        // together 1200 ms later, making the outer ring pulse behind the inner one.
        mCircle1Anim.play(mRadius1Anim).with(mAlpha1Anim);
        mCircle1Anim.play(mRadius2Anim).with(mAlpha2Anim);
        mCircle1Anim.play(mRadius2Anim).after(1200);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Parent measure specs are ignored: the view is always a square whose side is the icon
        // width plus twice both growth amounts.
        int width = (int) (2 * (smallR + largeR) + mBitmap.getWidth());
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
        cX = cY = width / 2;
        LogUtil.d("miyako", "set width:" + width);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint1.setColor(sColor);
        mPaint2.setColor(lColor);
        // The rings are painted before the icon so it stays on top, and the outer ring is painted
        // over the inner one where they overlap.
        canvas.drawCircle(cX, cY, sR, mPaint1);
        canvas.drawCircle(cX, cY, lR, mPaint2);
        // The isRecycled check stops drawing once recycle() has freed the bitmap.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, cX - mBitmap.getWidth()/2, cY - mBitmap.getWidth()/2, null);
        }
    }

    /**
     * Before this call the rings stay invisible because their colours are still 0.
     */
    public void start() {
        mCircle1Anim.start();
    }

    /**
     * Cancelling the set ends each animator, whose end listeners reset the radii.
     */
    public void recycle() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        if (mCircle1Anim != null && mCircle1Anim.isRunning()) {
            mCircle1Anim.cancel();
        }
        if (mCircle2Anim != null && mCircle2Anim.isRunning()) {
            mCircle2Anim.cancel();
        }
    }
}
