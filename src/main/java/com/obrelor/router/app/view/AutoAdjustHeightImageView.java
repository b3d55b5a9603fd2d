/*
 * Image view that keeps its image's aspect ratio by taking the width offered by the parent and
 * deriving the height from the drawable's intrinsic size. With no drawable, or one that reports no
 * intrinsic size, it measures as a plain ImageView.
 */
package com.obrelor.router.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * <b>功能描述：</b>自适应高度的ImageView<br/>
 */
public class AutoAdjustHeightImageView extends ImageView {

    public AutoAdjustHeightImageView(Context context) {
        super(context);
        getImageSize();
    }

    public AutoAdjustHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getImageSize();
    }

    public AutoAdjustHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getImageSize();
    }

    // 用来记录实际图片的大小
    private int imageWidth;

    private int imageHeight;

    /**
     * 获取图片大小
     */
    private void getImageSize() {
        // The size is read from the drawable's intrinsic size each time the view is measured.
        Drawable bitmapDrawable = getDrawable();
        if (bitmapDrawable != null) {
            // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables without an
            // intrinsic size, which the check in onMeasure sends to the default measuring.
            imageWidth = bitmapDrawable.getIntrinsicWidth();
            imageHeight = bitmapDrawable.getIntrinsicHeight();
        } else {
            imageWidth = 0;
            imageHeight = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        getImageSize();
        if (imageWidth > 0 && imageHeight > 0) {

            // The spec size is taken whatever the spec mode is.
            int w = MeasureSpec.getSize(widthMeasureSpec);

            // Integer division truncates: a 200 by 100 image offered 360 px of width gets 360 *
            // 100 / 200 = 180 px of height.
            int h = w * imageHeight / imageWidth;

            setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
