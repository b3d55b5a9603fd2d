package com.zennovio.util;

import android.content.res.Resources;

/** Sizes scaled by the screen's density. */
public class DensityUtil {

    public static float scale(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }
}
