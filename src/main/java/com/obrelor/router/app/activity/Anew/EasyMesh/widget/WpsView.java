/*
 * Draws a rotating scan indicator: while started, a ring arc grows clockwise from the top and a
 * bitmap turns around the view's center in step with it. A linear ValueAnimator drives curProgress
 * from 0 to 100 over 4 seconds, and each update triggers a redraw. At the end the animation
 * restarts while isStart holds; otherwise the view hides itself. start loads the bitmap before the
 * first frame, and stop clears isStart and ends the animation so the end listener hides the view.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.obrelor.router.app.R;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.util.LogUtil;

public class WpsView extends View {


	private int cX;
	private int cY;
	private Paint mPaint;
	private Paint mRingPaint;

	private Shape mShape;
	private Context mContext;

	private Bitmap mBitmap;

	private RectF mRectF;
	private RectF mRingRectF;

	private int ringWidth;
	private int maxProgress ;     //最大值
	private int targetProgress ;  //目标值
	/**
	 * Ranges from 0 to maxProgress and is reset to 0 at each animation end.
	 */
	private int curProgress ;     //直接改变这个进度值，重绘就可实现动画

	private long animTime  ;      //一次动画走完所用时间
	private ValueAnimator animator;
	private int ringColor ;
	private Path mPath;
	private boolean mIsCircle;
	private boolean isStart;

	private int mWidth;
	private int mHeight;
	private int sX = -1; //bitmap 坐上角的x
	private int sY = -1; //bitmap 左上角的y

	private int w;
	private int h;

	public WpsView(Context context) {
		this(context,null);
	}

	public WpsView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public WpsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL);

		ringWidth = Utils.dp2px(2);
		mPath = new Path();

		mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(ringWidth);

		targetProgress = 100 ;
		maxProgress = 100 ;
		animTime = 4000;

		mRectF = new RectF();
		mRingRectF = new RectF();

		ringColor = Color.RED;

		// The range is fixed here, so changing targetProgress later does not change the animation.
		animator = ValueAnimator.ofInt(0, targetProgress);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				curProgress = (int) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				curProgress = 0;

				// Restarting from the end listener gives an endless loop that lasts until stop
				// clears isStart.
				if(isStart){
					animation.start();
				}else{
					setVisibility(GONE);
					invalidate();
				}
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
			}
		});
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(animTime);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		mWidth = getWidth();
		mHeight = getHeight();
		cX = mWidth / 2;
		cY = mWidth / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);


		if (isStart) {
			// 进度条
			mRingRectF.set(ringWidth / 2, ringWidth / 2, mWidth - ringWidth / 2,
					mWidth - ringWidth / 2);
			mRingPaint.setColor(ringColor);
			// Integer math multiplies first: curProgress 25 of 100 gives 9000/100 = 90 degrees, a
			// quarter ring starting at 270, the top.
			canvas.drawArc(mRingRectF, 270, 360 * curProgress / maxProgress, false,
					mRingPaint);


			canvas.save();
			// 启动圆点的旋转
			canvas.translate(cX ,cY );
			// Rotating about the center by the same angle keeps the bitmap in step with the end of
			// the arc.
			canvas.rotate(360 * curProgress / maxProgress);
			canvas.translate(-cX, -cY);

			LogUtil.d("bitmap", "size:%s,%s", mBitmap.getWidth(), mBitmap.getHeight());
			LogUtil.d("button", "size:%s,%s", mWidth, mHeight);
			//这里bitmap的定位是根据左上角的坐标来定位的，所以需要移动一些位置
			if (sX == -1) {
				sX = cX - mBitmap.getWidth();
			}
			if (sY == -1) {
				sY = cX - mBitmap.getHeight();
			}
			canvas.drawBitmap(mBitmap, sX, sY, mPaint);

			canvas.restore();
		}

	}


	public void start(){
		// Calling start while running does nothing; the bitmap is decoded once and must exist
		// before isStart lets onDraw use it.
		if(animator.isRunning()){
			return;
		}
		if (mBitmap == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.em_ic_scan, options);
		}
		isStart = true;
		setVisibility(VISIBLE);
		animator.start();
	}

	public void stop(){
		if(!animator.isRunning()){
			return;
		}else{
			isStart = false;
			// end() runs the end listener with isStart already false, so the view goes GONE
			// instead of restarting.
			animator.end();
		}
	}
}
