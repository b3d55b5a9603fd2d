package com.obrelor.router.app.view;

import android.content.Context;
import android.content.DialogInterface;

/** A title, a message and two buttons: an {@link InputDialog} whose buttons are named first and second. */
public class CustomDialog extends InputDialog {

    public CustomDialog(Context context, int title, int message, int[] buttonTexts) {
        super(context, title, message, buttonTexts);
    }

    public CustomDialog setOnFirstClickListener(DialogInterface.OnClickListener listener) {
        setFirstButtonListener(listener);
        return this;
    }

    public CustomDialog setOnSecondClickListener(DialogInterface.OnClickListener listener) {
        setSecondButtonListener(listener);
        return this;
    }
}
