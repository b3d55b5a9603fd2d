/*
 * Builds a dialog without a title entirely in code, with no layout file: a horizontal row holding
 * a spinner and a text, padded alike on every side. The three other factories hand back the same
 * dialog as createWaitDialog.
 */
package com.obrelor.router.app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The wait dialogs of the first version's screens: a spinner and a message, not cancelable by a
 * tap outside. They are returned unshown; the screen shows and dismisses them.
 */
public class DialogUtil {

    public static Dialog createWaitDialog(Context context, String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Sixteen density-independent pixels turned into real pixels: at a density of 2.0 the
        // padding is 32 pixels.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        // Left padding only, to part the text from the spinner.
        text.setPadding(pad, 0, 0, 0);
        text.setText(message);
        layout.addView(text);
        dialog.setContentView(layout);
        // The back key still cancels the dialog; only a tap outside is ignored.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog createLoadingDialog(Context context, String message) {
        return createWaitDialog(context, message);
    }

    public static Dialog createWaitingDialog(Context context, String message) {
        return createWaitDialog(context, message);
    }

    public static Dialog showWaitDialog(Context context, String message) {
        return createWaitDialog(context, message);
    }
}
