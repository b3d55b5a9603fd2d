/*
 * Keeps one toast in a static field, so each new call first cancels the previous toast; showError
 * does the same with the long duration, and the other methods only forward to show.
 */
package com.obrelor.router.app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the first version's screens. A new text replaces the toast still showing.
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        // Null only before the first toast of the process.
        if (toast != null) {
            toast.cancel();
        }
        // The application context is used, so the static field never holds on to a screen.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    /** A failure stays a little longer. */
    public static void showError(Context context, int resId) {
        // Resolves the string id through the given context, then shows it like any other error
        // text.
        showError(context, context.getString(resId));
    }

    public static void showError(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        toast.show();
    }
}
