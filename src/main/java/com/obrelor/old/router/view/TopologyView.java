/*
 * Lays out its children as a small tree, with one child centred at the top and two on a row below
 * it, and draws the links between them on its own canvas. onMeasure saves child 0's size, a third
 * of the width and the horizontal centre into fields, and onLayout and onDraw then read them, so
 * they rely on the usual measure, layout, draw order. Children 0 to 2 are used throughout, so the
 * view expects at least three, each placed with child 0's size. Solid lines join the top child to
 * each lower child, and a dashed line joins the two lower ones.
 */
package com.obrelor.old.router.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TopologyView extends ViewGroup{

    private static final String TAG = "TopologyView";

	/**
	 * Set by onMeasure and read by onLayout and onDraw: childWidth and childHeight come from child
	 * 0 alone, avgWidth is a third and centerPoint a half of the measured width.
	 */
	private int childWidth;
	private int childHeight;
	private int avgWidth;
	private int avgHeigh;
	private int centerPoint;
	
	public TopologyView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

	/**
	 *我们布局文件用到的就是这个的参数构建函数 
	 */
    public TopologyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }
    
    public TopologyView(Context context,AttributeSet attrs,int myAttr){
    	super(context,attrs,myAttr);
    	
    	setWillNotDraw(false);  //设置它不是一个终点View，让其继续回调onDraw()
    }

    /**
     * @param widthMeasureSpec : 父viewGroup传过来的参考宽度值
     * @param heightMeasureSpec ：父viewGroup传过来的参考高度值
     * 
     * onMeasure一般为以测量尺寸为目的而被调用执行。
     * 这个函数的一个目的是一个是为子View定尺寸标准的，所以每次改变LAYOUT都会调用onMeasure()。
     * 
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	
    	int count  = 0;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);   //返回父VIew为该View测量的宽度值
        int heightSize = MeasureSpec.getSize(heightMeasureSpec );  //返回父VIew为该View测量的高度值
        
        //下面这两句是告诉View，你需要的宽或高度占用测量值，还是全部的范围或者是最大的测量值
        int widthMode  = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        
        count = getChildCount();  //获取我们VIewGroup内含有多少个孩子节点
        View child;
      
        //根据孩子数量计算每一行平均占据的高度
        
        child = getChildAt(0);
      

        avgWidth= widthSize/3;centerPoint=(widthSize/2);
        switch (count){
		case 3:avgHeigh = heightSize/2;
			break;
		case 4:avgHeigh = heightSize/3;
			break;
		case 5:avgHeigh =heightSize/3;
			break;
		case 6:avgHeigh =heightSize/4;
			break;
			default:avgHeigh=heightSize/4;
        }
        //测量第一个孩子
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        //获取孩子测量出的宽高
        childHeight =child.getMeasuredHeight();
        childWidth= child.getMeasuredWidth();
    
        // The view takes the sizes the parent offered, whatever the spec modes; only child 0 was
        // measured above.
        setMeasuredDimension(widthSize, heightSize);
    }
    /**
     * onLayout目的是告诉每个子View它应该有多大（由其父View来布局），
     * 而onDraw则是每个View完成测量和布局后，开始绘制时被调用。
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	int count = getChildCount();
    	View v0,v1,v2; int top,left,right,bottom;
    	

    	v0 = getChildAt(0);
    	v1 = getChildAt(1);
    	v2 = getChildAt(2);
    	
    	/*******下面按顺序布局每一个孩子********************/
    	left  = centerPoint - childWidth/2;
    	right = centerPoint + childWidth/2;
    	top  = 0; bottom = top + childHeight;
    	// Worked example with width 900 and a 200 by 100 child: centerPoint is 450, so v0 spans x
    	// 350 to 550 and y 0 to 100.
    	v0.layout(left, top, right, bottom);
    	
    	/**********计算v1的left值***************/
    	left = avgWidth - childWidth; top = bottom+childHeight/2;
    	bottom =  top+childHeight;
    	// v1's right edge sits on the first third line and it starts half a child height below v0,
    	// so in the example it spans x 100 to 300 and y 150 to 250.
    	v1.layout(left, top, avgWidth, bottom);
    	
    	/**********计算v2的位置值，与v1同一行****************/
    	left = 2*avgWidth; right = left+childWidth;
    	// v2's top is computed from childHeight directly and equals v1's, putting both on one row;
    	// its left edge sits on the second third line, so in the example it spans x 600 to 800.
    	top =  childHeight+childHeight/2; bottom = top+childHeight;
    	v2.layout(left, top, right, bottom);
    }
    /**
     * 这个类负责父VIewGroup的绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
    	
    	super.onDraw(canvas);
    	int  left1,top1;
    	int  left2,top2;
    	int  left0,top0;
    	Paint p;
    	View v0,v1,v2;
    	
    	v0 = getChildAt(0);
    	v1 = getChildAt(1);
    	v2 = getChildAt(2);
    	/**************************获取每个View布局的范围***************/
    	left0 = v0.getLeft();
    	top0 = v0.getTop();
    	
    	left1  = v1.getLeft();
    	top1 = v1.getTop();
    	
    	left2 = v2.getLeft();
    	top2 = v2.getTop();
    	
    	/***********下面我们需要绘制对应的直线**********/
    	p = new Paint(Paint.ANTI_ALIAS_FLAG);  //抗锯齿
    	p.setAntiAlias(true);
    	p.setStrokeWidth(1.0f);
    	p.setColor(0xff78c544);  //设置颜色
    	
    	/**********************
    	 * 
    	 * 下面我们就是要绘制指向它的位置的线段
    	 * 
    	 *************************/
    	canvas.drawLine(left0+20, top0+childHeight/2,left1+childWidth/2 , top1+20, p);
    	// Each solid line runs from 20 pixels inside v0's left or right edge at its mid-height to
    	// the centre of v1 or v2, 20 pixels below its top; in the example this one goes from (530,
    	// 50) to (700, 170) and the one above from (370, 50) to (200, 170).
    	canvas.drawLine(left0+childWidth-20, top0+childHeight/2, left2+childWidth/2, top2+20,p);
    	
    	/***********************画虚线**********************/
    	
    	p =new Paint(Paint.ANTI_ALIAS_FLAG);  //抗锯齿
    	
    	// The dashed link joins the facing sides of v1 and v2, 20 pixels in from each, at their
    	// mid-height: (280, 200) to (620, 200) in the example.
    	paintDottedLine(canvas, left1+childWidth-20, top1+childHeight/2, left2+20, top2+childHeight/2);
    }
    

    /**
     * 
     * @param canvas   
     * @param x0   起始点的坐标X值
     * @param y0
     * @param x1
     * @param y1
     * 
     * 画虚线
     */
    private void paintDottedLine(Canvas canvas,float x0,float y0,float x1,float y1){
    	// One pixel drawn, then two skipped, with a phase of 1 shifting where the pattern starts.
    	float[] intervals = new float[]{1.0f,2.0f};//虚线的间隔  
    	  DashPathEffect effects = new DashPathEffect(intervals, 1.0f); 
    	  Paint mPaint = new Paint();  
    	  mPaint.reset();  
          mPaint.setStyle(Paint.Style.STROKE);  
          mPaint.setStrokeWidth(1);  
          mPaint.setColor(0xffc2c2c2);  
          mPaint.setAntiAlias(true);
          mPaint.setPathEffect(effects); 
  	    //画线  
  	  Path path = new Path();  
      path.moveTo(x0, y0);  
      path.lineTo(x1, y1);  
  	  canvas.drawPath(path, mPaint);  
    }
}
