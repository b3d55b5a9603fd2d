/*
 * Draws a grey background, a blue trapezoid on the left edge, an icon string inside it and three
 * text lines for the name, start time and end time at four fifths of the width. All paints are
 * created anew on each draw. Only the two-argument constructor reads XML attributes, and it uses
 * TrapezoidView's attribute set. Any string that is null is skipped when drawing.
 */
package com.obrelor.router.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.obrelor.router.app.R;

/**
 *
 *自定义梯形
 */
public class TrapezoidViewRight extends View {
	String appName="QQ",startTime="10:00",endTime="12:00",iconfront;
	/**
	 * Like the three-argument constructor, this reads no attributes, and iconfront stays null, so
	 * no icon is drawn until setLogo is called.
	 */
	public TrapezoidViewRight(Context context) {
		super(context);
	}
	public TrapezoidViewRight(Context context, AttributeSet attrs){

		super(context, attrs);
		// getString gives null for an attribute absent from the XML, which replaces the default
		// text, so that item is then not drawn.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrapezoidView);
		iconfront = typedArray.getString(2);
		startTime = typedArray.getString(4);
		endTime= typedArray.getString(1);
		appName = typedArray.getString(0);
		typedArray.recycle();
	}
	public TrapezoidViewRight(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		/**
		 * 左侧绘制梯形，梯形内显示app图标
		 */
        canvas.drawColor(Color.GRAY);
		Paint paintBg=new Paint();
		paintBg.setColor(Color.GRAY);
		paintBg.setAntiAlias(true);
		
		canvas.drawRect(0.0f, 0.0f, (float)getMeasuredWidth(), (float)getMeasuredHeight(),paintBg );
	   //梯形画笔
		Paint paintTrapezoid=new Paint();
		paintTrapezoid.setAntiAlias(true);
		paintTrapezoid.setStyle(Paint.Style.FILL);
		paintTrapezoid.setColor(Color.BLUE);
		
		
		Path path = new Path();
		path.moveTo(0, 0);// 此点为多边形的起点
		path.lineTo(0, getHeight());
		// For a 500 by 200 view the corners are (0, 0), (0, 200), (100, 150) and (100, 50),
		// narrowing from the full left edge toward one fifth of the width.
		path.lineTo(getWidth()/5, (getHeight()/4*3));       
		path.lineTo(getWidth()/5, getHeight()/4);           
		path.close(); // 使这些点构成封闭的多边形 
		canvas.drawPath(path, paintTrapezoid);
		
		//logo画笔
		Paint paintLogo=new Paint();
		paintLogo.setColor(Color.RED);
		paintLogo.setTextSize(14);
		paintLogo.setAntiAlias(true);
		
		//应用名称画笔
		Paint paintAppName=new Paint();
		paintAppName.setColor(Color.RED);
		paintAppName.setTextSize(14);
		paintAppName.setAntiAlias(true);
		
		//开始时间画笔
		Paint paintStartTime=new Paint();
		paintStartTime.setColor(Color.RED);
		paintStartTime.setTextSize(14);
		paintStartTime.setAntiAlias(true);
		
		//结束时间画笔
		Paint paintEndTime=new Paint();
		paintEndTime.setColor(Color.RED);
		paintEndTime.setTextSize(14);
		paintEndTime.setAntiAlias(true);
		

		//梯形上ICON 
		if (iconfront != null) canvas.drawText(iconfront, getWidth()/8,getHeight()/2, paintLogo);  
		
		// Default left alignment makes each line start at four fifths of the width, with baselines
		// at a quarter, half and three quarters of the height: 50, 100 and 150 for a height of
		// 200.
		if (appName != null) canvas.drawText(appName, getWidth()/5*4, getHeight()/4, paintAppName);  
		if (startTime != null) canvas.drawText(startTime, getWidth()/5*4, (getHeight()/4)*2,  paintStartTime);  
		if (endTime != null) canvas.drawText(endTime, getWidth()/5*4, (getHeight()/4)*3, paintEndTime);  
		
	}
	/**
	 *
	 * @param nameText 应用程序名字
	 */
	public void setAppName(String nameText){
		// Passing null hides the name, since onDraw skips null strings.
		this.appName=nameText;
		invalidate();//刷新view
	}

	/**
	 * @param startText 开始时间
	 */
	public void setStartTime(String startText){
		// Like setAppName, this, setEndTime and setLogo invalidate, so new values appear
		// at once.
		this.startTime=startText;
		invalidate();
	}
	/**
	 * @param endText 结束时间
	 */
	public void setEndTime(String endText){
		this.endTime=endText;
		invalidate();
	}
	/**
	 * @param logo 字符表示logo
	 */
	public void setLogo(String logo){
		this.iconfront=logo;
		invalidate();
	}
}
