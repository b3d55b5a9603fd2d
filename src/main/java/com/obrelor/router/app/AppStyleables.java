package com.obrelor.router.app;

/** The attribute sets that the app's own views read, each in the order of the indices its view reads. */
public final class AppStyleables {

    private AppStyleables() {
    }

    /** ShowPercentView: the percent, then the low, mid and high line colours. */
    public static final int[] ShowPercentView = {
            R.attr.percent, R.attr.percentLineColorLow, R.attr.allLineColor, R.attr.percentLineColorHight};

    /**
     * com.zennovio.wheel.WheelView: item spacing, the text colours (all items, the band around the
     * selection, the selection), the divider colour, text size, the selection's top and bottom
     * padding, then the gravity.
     */
    public static final int[] wheel = {
            R.attr.lineSplitHeight, R.attr.textColorFirst, R.attr.textColorSecond, R.attr.textColorThird,
            R.attr.splitLineColor, R.attr.textSize, R.attr.splitLinePaddingTop, R.attr.splitLinePaddingBottom,
            R.attr.textGravity};
}
