/*
 * Draws two bars 4dp tall in the colour from R.color.white, one from 0 to 30dp and one from 38 to
 * 56dp with an 8dp gap between, and always measures itself at 56 by 4dp whatever the parent
 * offers.
 */
package com.obrelor.old.router.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obrelor.old.router.R;

/**
 * 
 * 自定义图形
 * 两段带间隔的短横线
 */
public class ZeroLineView extends View {
	Paint mp;float desty;
	public ZeroLineView(Context context) {
		super(context);
		init(context);
	}
	public ZeroLineView(Context context, AttributeSet attrs){

		super(context, attrs);
		init(context);
	}
	public ZeroLineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public ZeroLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context){
		mp=new Paint();

		mp.setColor(context.getResources().getColor(R.color.white));
		mp.setAntiAlias(true);
		//获取手机的密度
		desty=context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(0, 0, dip2px(30), dip2px(4), mp);
		canvas.drawRect(dip2px(38), 0, dip2px(56), dip2px(4), mp);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(dip2px( 56),dip2px(4));
	}
	/**
	 * Scales by the density read in init and adds 0.5 before truncating, so 4dp at density 2.625
	 * gives 10.5 + 0.5 = 11 pixels.
	 */
	public int dip2px( float dipValue) {
		return (int) (dipValue * desty + 0.5f);
	}
}
