package com.obrelor.old.router.view.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/** The picker of numbers (or of displayed strings) of the time and rule screens: the platform picker. */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
