/*
 * A ProgressBar that draws a percentage label inside an indicator drawable, which slides along the
 * bar with the current progress. setProgress rebuilds the label from progress and max before the
 * base class stores the value. onDraw centres the drawable on the progress point, keeps it inside
 * the bar, then centres the text within it using the paint that initText set up.
 */
package com.obrelor.router.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.obrelor.router.app.R;
import com.obrelor.router.network.net.util.Utils;
public class IndicatorProgressBar extends ProgressBar {

    Paint mPaint;
    String text;

    public IndicatorProgressBar(Context context) {
        super(context);
        initText();
    }

    public IndicatorProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initText();
    }

    public IndicatorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }


    @Override
    public synchronized void setProgress(int progress) {
        setText(progress);
        super.setProgress(progress);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        Drawable mDrawable = getContext().getResources().getDrawable(R.drawable.progressbar_indicator);

        // The indicator width is the measured width of a fixed six-character sample, so it stays
        // the same whatever percentage is shown.
        this.mPaint.getTextBounds("0000%0", 0, 6, rect);
        int width = rect.width();
        
        mDrawable.setBounds(0,0,width,getHeight());
        
        // For example, width 400, progress 50 of 100 and indicator width 60 give 200 - 30 = 170.
        // Near either end, x is clamped so the whole indicator stays inside the view.
        int x = (getWidth() * getProgress() / getMax() - (width / 2));
        if (x < 0) {
            x = 0;
        } else if (x > getWidth() - width) {
            x = getWidth() - width;
        }


        int y = 0;
        // Translating the canvas lets the drawable and the text below use coordinates relative to
        // the indicator's left edge.
        canvas.translate(x, y);
        mDrawable.draw(canvas);

        int XPos = 0;
        int YPos = 0;
        rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);

        // Center the text inside the indicator
        XPos = width / 2 - rect.centerX();
        YPos = getHeight() / 2 - rect.centerY();

        canvas.drawText(text, XPos, YPos, this.mPaint);

    }

    private void initText() {
        this.mPaint = new Paint();
        this.mPaint.setColor(getContext().getResources().getColor(R.color.tenda_orange));
        this.mPaint.setTextSize(Utils.dip2px(getContext(),12.0F));
        this.mPaint.setAntiAlias(true);
    }

    private void setText(int progress) {
        // Integer arithmetic truncates the result, so progress 2 of max 3 gives 66.
        int num = progress * 100 / getMax();
        text = getContext().getResources().getString(R.string.percent, num);
    }
}
