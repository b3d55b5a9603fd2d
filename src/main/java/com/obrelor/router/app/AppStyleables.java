package com.obrelor.router.app;

/** The attribute sets that the app's own views read, each in the order of the indices its view reads. */
public final class AppStyleables {

    private AppStyleables() {
    }

    /** ShowPercentView: the percent, then the low, mid and high line colours. */
    public static final int[] ShowPercentView = {
            R.attr.percent, R.attr.percentLineColorLow, R.attr.allLineColor, R.attr.percentLineColorHight};
}
