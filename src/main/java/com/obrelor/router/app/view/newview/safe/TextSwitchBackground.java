/*
 * Paints green over the view's area everywhere except an ellipse inscribed in it, leaving a
 * transparent oval window with green corners. onMeasure stores the measured size minus padding in
 * width and height. Each onDraw then rebuilds an oval path from those sizes, gives it the inverse
 * winding fill type and paints it through a clip of the same rectangle.
 */
package com.obrelor.router.app.view.newview.safe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obrelor.router.app.R;

public class TextSwitchBackground extends View {
       /**
        * Set in onMeasure. Both are still 0 when init creates rectF, so the rectangle only gets
        * real bounds when showPath resets it on each draw.
        */
       int width;
       int height;
       RectF rectF;
        private Path mPath;

    /**
     * Created in the instance initializer, which runs before any constructor body calls init.
     */
    private Paint mPaint;
    {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public TextSwitchBackground(Context context) {
        super(context);
        init();
    }

    public TextSwitchBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextSwitchBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TextSwitchBackground(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    int colorid = 0;
    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        mPath = new Path();
        rectF = new RectF(0,0,width,height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(getResources().getColor(R.color.safe_check_green));
        canvas.drawColor(getResources().getColor(R.color.transparent));
        mPaint.setAntiAlias(true);
        showPath(canvas, Path.FillType.INVERSE_WINDING, mPaint);
    }


    /**
     * INVERSE_WINDING fills everything outside the oval, and the clip limits that fill to the
     * width-by-height rectangle at the origin; without the clip it would cover the whole canvas.
     * Example: a 180 by 180 area gives a circle of diameter 180 with the four corners green.
     */
    private void showPath(Canvas canvas, Path.FillType fillType, Paint paint) {
        // save and restore bracket the clip so it does not narrow later drawing on the same
        // canvas.
        canvas.save();
        canvas.clipRect(0, 0, width, height);
        rectF.set(0, 0, width, height);
        mPath.reset();
        mPath.addOval(rectF, Path.Direction.CCW);
        canvas.drawColor(getResources().getColor(R.color.transparent));
        mPath.setFillType(fillType);
        canvas.drawPath(mPath, paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Example: a spec size of 200 with 10 px of padding on each side gives a width of 180. The
        // mode is never consulted, so the spec size is used as given.
        width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setColorid(int colorid) {
        this.colorid = colorid;
    }
}
