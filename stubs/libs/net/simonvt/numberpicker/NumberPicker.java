// Stand-in for android-numberpicker (net.simonvt, served only as an apklib). That library is a backport of the
// platform NumberPicker, so this stand-in is the platform widget under the library's name: a spinner of values
// from min to max (or the displayed strings) with an EditText child.
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {
    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
