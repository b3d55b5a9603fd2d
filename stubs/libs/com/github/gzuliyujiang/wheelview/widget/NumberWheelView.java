// Stand-in for AndroidPicker's WheelView/WheelPicker (com.github.gzuliyujiang, served by no registry here): a wheel of whole numbers from min to max.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class NumberWheelView extends WheelView {
    public NumberWheelView(Context context) {
        super(context);
    }

    public NumberWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(int min, int max, int step) {
        Object current = getCurrentItem();
        List<Integer> values = new ArrayList<>();
        for (int v = min; v <= max; v += Math.max(1, step)) values.add(v);
        setData(values);
        if (current != null) setDefaultValue(current);
    }

    @Override
    protected String formatItem(Object item) {
        return item instanceof Integer && (Integer) item < 10 ? "0" + item : String.valueOf(item);
    }
}
