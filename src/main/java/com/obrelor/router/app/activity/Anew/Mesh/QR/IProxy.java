/*
 * Declares what a scan screen reads to customize itself: scan frame rate, tip and title text,
 * sizes, colors and margins, mask and angle colors, and slide and background drawables, several
 * resolved from a Resources.
 */
package com.obrelor.router.app.activity.Anew.Mesh.QR;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * 二维码扫描代理接口，app扫描模块UI控件和提示文字可以通过实现此接口进行定制
 *
 */
public interface IProxy {
    float getScanFrameRectRate();
    int getTipMarginTop();
    int getTipTextSize();
    int getTipTextColor(Resources resources);
    int getMaskColor(Resources resources);
    Drawable getSlideIcon(Resources resources);
    Drawable getScanBg(Resources resources);

    int getAngleColor(Resources resources);
    String getTipText(Resources resources);

    int getTitleHeight();
    int getTitleTextSize();
    int getTitleTextColor(Resources resources);
    String getTitleText(Resources resources);
}
