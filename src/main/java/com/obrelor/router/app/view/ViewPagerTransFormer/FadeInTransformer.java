/*
 * Page transformer for a ViewPager that shrinks pages at or left of the center around their
 * middle, never below half size, and shifts each page sideways by an amount that depends on which
 * side of the center it is.
 */
package com.obrelor.router.app.view.ViewPagerTransFormer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FadeInTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        float pageHeight = view.getHeight();
        float pagewidth = view.getWidth();
        float scaleFactor = 1.0f;
        if (!(position > 0.0f)) {
            scaleFactor = Math.abs(1.0f + position);

        }
        // Keeps the scale at 0.5 or above. For example, position -0.8 gives 0.5, position -0.3 gives 0.7,
        // and every right-side page gives 1.0.
        scaleFactor = Math.max(scaleFactor, 0.5f);

        view.setScaleX(scaleFactor);

        view.setScaleY(scaleFactor);

        view.setPivotX(0.5f * pagewidth);

        view.setPivotY(0.5f * pageHeight);

        // 动画移动
        float translationX = position > 0.0f ? pagewidth * position : -pagewidth * position * 0.25f;
        // For a page width of 400, position 0.5 shifts right by 200, and position -0.4 shifts
        // right by 40 (400 × 0.4 × 0.25).
        view.setTranslationX(translationX);
    }
}
