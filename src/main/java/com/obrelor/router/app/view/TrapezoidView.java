/*
 * Draws a background fill, a filled trapezoid against one side edge with an icon glyph from an
 * asset font inside it, and three text lines beside it: the app name, start time and end time.
 * With isLeft true the trapezoid sits on the right edge and the text is right-aligned at two
 * thirds of the width; with false it is mirrored to the left edge and the text is left-aligned at
 * one third. Values come from XML attributes in the two-argument constructor or from the setters,
 * each of which redraws. init builds the paints once, and onDraw reuses them on every pass.
 */
package com.obrelor.router.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.obrelor.router.app.R;

/**
 * 
 * 自定义梯形
 * xml中app:orientation 控制梯形显示在右侧(true)或左侧(false)
 */
public class TrapezoidView extends View {
	/**
	 * The text paints are shared by both orientations, so onDraw sets their alignment on every
	 * pass to match the current isLeft.
	 */
	Paint Trape,paintLogo,paintBg,paintAppName,paintStartTime,paintEndTime;
	String appName="QQ",startTime="10:00",endTime="12:00",iconfront="";
	boolean isLeft=true;

	public TrapezoidView(Context context) {
		super(context);
		init();//初始化需要的对象
	}
	public TrapezoidView(Context context, AttributeSet attrs){
		super(context, attrs);
		// Attributes are read by index in the order of R.styleable.TrapezoidView. An attribute
		// missing from the XML keeps the field default.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrapezoidView);
		iconfront = typedArray.hasValue(2) ? typedArray.getString(2) : iconfront;
		startTime = typedArray.hasValue(4) ? typedArray.getString(4) : startTime;
		endTime= typedArray.hasValue(1) ? typedArray.getString(1) : endTime;
		appName = typedArray.hasValue(0) ? typedArray.getString(0) : appName;
		isLeft = typedArray.getBoolean(3,true);
		typedArray.recycle();
		// Every constructor runs init(), since onDraw uses the paint fields.
		init();//初始化需要的对象
	}
	/**
	 * This constructor reads no attributes, so the field defaults are shown.
	 */
	public TrapezoidView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();//初始化需要的对象
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	private void init(){
		
		/**
		 * 梯形画笔
		 */
		Trape=new Paint();
		Trape.setAntiAlias(true);
		Trape.setStyle(Paint.Style.FILL);
		Trape.setColor(Color.BLUE);
		/**
		 * logo画笔
		 */
		paintLogo=new Paint();
		paintLogo.setColor(Color.RED);
		// Text sizes given here are in pixels, so they do not scale with screen density.
		paintLogo.setTextSize(50);
		//加载字体
		Typeface font = Typeface.createFromAsset(getResources().getAssets(), "app_logo_icon.ttf");

		paintLogo.setAntiAlias(true);//抗锯齿效果
		paintLogo.setTextAlign(Paint.Align.CENTER);//设置文字对齐方式
		paintLogo.setTypeface(font);//设置加载的字体

		/**
		 * 背景画笔
		 */
		paintBg=new Paint();
		paintBg.setColor(0xFFE7DCDC);
		paintBg.setAntiAlias(true);
		/**
		 * app画笔
		 */
		paintAppName=new Paint();
		paintAppName.setColor(Color.RED);
		paintAppName.setTextSize(40);
		paintAppName.setFakeBoldText(true);
		paintAppName.setAntiAlias(true);
		/**
		 * 开始时间
		 */
		paintStartTime=new Paint();
		paintStartTime.setColor(Color.BLACK);
		paintStartTime.setTextSize(32);
		paintStartTime.setAntiAlias(true);
		/**
		 * 结束时间
		 */
		paintEndTime=new Paint();
		paintEndTime.setColor(Color.GRAY);
		paintEndTime.setTextSize(32);
		paintEndTime.setAntiAlias(true);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/**
		 * 根据方向在右侧或左侧绘制梯形，
		 * 梯形内显示app图标，旁边显示名称与时间
		 */
		if (isLeft){
			canvas.drawRect(0.0f, 0.0f, (float)getMeasuredWidth(), (float)getMeasuredHeight(),paintBg);
			Path path = new Path();
			// Integer division runs before multiplying, so a width of 503 still gives 100 * 4 =
			// 400. For 500 by 200 the corners are (400, 150), (500, 200), (500, 0) and (400, 50):
			// the full-height side lies on the right edge and the narrow side spans the middle
			// half at four fifths of the width.
			path.moveTo(getWidth()/5*4, (getHeight()/4*3));// 此点为多边形的起点
			path.lineTo(getWidth(), getHeight());
			path.lineTo(getWidth(), 0);
			path.lineTo(getWidth()/5*4, getHeight()/4);
			path.close(); // 使这些点构成封闭的多边形
			canvas.drawPath(path, Trape);

			paintAppName.setTextAlign(Paint.Align.RIGHT);
			paintStartTime.setTextAlign(Paint.Align.RIGHT);
			paintEndTime.setTextAlign(Paint.Align.RIGHT);

			//梯形上ICON
			canvas.drawText(iconfront, getWidth()/10*9,getHeight()/2, paintLogo);

			// The y values are baselines at 5/16, 9/16 and 13/16 of the height, so a height of 160
			// gives 50, 90 and 130; the icon above is centred on nine tenths of the width with its
			// baseline at half height.
			canvas.drawText(appName, getWidth()/3*2, (getHeight()/16)*5,paintAppName);
			canvas.drawText(startTime, getWidth()/3*2,(getHeight()/16)*9,  paintStartTime);
			canvas.drawText(endTime, getWidth()/3*2, (getHeight()/16)*13, paintEndTime);
		}else {
            canvas.drawRect(0.0f, 0.0f, (float)getMeasuredWidth(), (float)getMeasuredHeight(),paintBg);
			Path path = new Path();
			path.moveTo(0, 0);// 此点为多边形的起点
			path.lineTo(0, getHeight());
			// Mirror of the other branch: the full-height side lies on the left edge and the
			// narrow side at one fifth of the width, giving (100, 150) and (100, 50) for a 500 by
			// 200 view.
			path.lineTo(getWidth()/5, (getHeight()/4*3));
			path.lineTo(getWidth()/5, getHeight()/4);
			path.close(); // 使这些点构成封闭的多边形
			canvas.drawPath(path, Trape);

			//梯形上ICON
			paintAppName.setTextAlign(Paint.Align.LEFT);
			paintStartTime.setTextAlign(Paint.Align.LEFT);
			paintEndTime.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(iconfront, getWidth()/10,getHeight()/2, paintLogo);

			canvas.drawText(appName, getWidth()/3, (getHeight()/16)*5,paintAppName);
			canvas.drawText(startTime, getWidth()/3,(getHeight()/16)*9,  paintStartTime);
			canvas.drawText(endTime, getWidth()/3, (getHeight()/16)*13, paintEndTime);
		}


	}
	/**
	 *
	 * @param nameText 应用程序名字
	 */
	public void setAppName(String nameText){
		this.appName=nameText;
		invalidate();//刷新view
	}

	/**
	 * @param startText 开始时间
	 */
	public void setStartTime(String startText){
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

	public void setOrientation(boolean isLeft){
		this.isLeft=isLeft;
		invalidate();
	}

	/**
	 *
	 * @param color6 梯形和应用名称的颜色
	 */
	public void setTrapezoidColor(int color6){
		// The trapezoid fill and the app name text share this colour, while the time paints keep
		// theirs.
		this.Trape.setColor(color6);
		this.paintAppName.setColor(color6);
		invalidate();
	}
}
