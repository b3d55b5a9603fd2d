// Stand-in for AndroidPicker's WheelView/WheelPicker (com.github.gzuliyujiang, served by no registry here): hour, minute and second wheels, each followed by its label,
// within the range given to setRange. Minutes (and seconds) are limited at the range's first and last hour;
// with resetWhenLinkage a change of hour puts the minute wheel back on its first value. Each change is
// reported to the OnTimeSelectedListener. The second wheel is hidden (24-hour time without seconds).
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimeSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class TimeWheelLayout extends LinearLayout implements OnWheelChangedListener {
    private final NumberWheelView hourWheelView;
    private final NumberWheelView minuteWheelView;
    private final NumberWheelView secondWheelView;
    private final TextView hourLabelView;
    private final TextView minuteLabelView;
    private final TextView secondLabelView;
    private TimeEntity startValue = TimeEntity.target(0, 0, 0);
    private TimeEntity endValue = TimeEntity.target(23, 59, 59);
    private boolean resetWhenLinkage = true;
    private int hourStep = 1;
    private int minuteStep = 1;
    private int secondStep = 1;
    private OnTimeSelectedListener onTimeSelectedListener;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheelView = new NumberWheelView(context);
        minuteWheelView = new NumberWheelView(context);
        secondWheelView = new NumberWheelView(context);
        hourLabelView = label(context, ":");
        minuteLabelView = label(context, "");
        secondLabelView = label(context, "");
        addView(hourWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(hourLabelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(minuteWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(minuteLabelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(secondWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(secondLabelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        secondWheelView.setVisibility(View.GONE);
        secondLabelView.setVisibility(View.GONE);
        hourWheelView.addOnWheelChangedListener(this);
        minuteWheelView.addOnWheelChangedListener(this);
        secondWheelView.addOnWheelChangedListener(this);
        setRange(startValue, endValue, startValue);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setRange(TimeEntity startValue, TimeEntity endValue, TimeEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        hourWheelView.setRange(startValue.getHour(), endValue.getHour(), hourStep);
        TimeEntity value = defaultValue == null ? startValue : defaultValue;
        hourWheelView.setDefaultValue(value.getHour());
        linkMinutes();
        minuteWheelView.setDefaultValue(value.getMinute());
        // Seconds always span 0 to 59 in this stub, even at the range's first or last minute, and
        // a change of minute never re-ranges them. AndroidPicker narrows the second wheel there as
        // it does the minutes.
        secondWheelView.setRange(0, 59, secondStep);
        secondWheelView.setDefaultValue(value.getSecond());
    }

    private void linkMinutes() {
        Integer hour = hourWheelView.getCurrentItem();
        int h = hour == null ? startValue.getHour() : hour;
        int min = h == startValue.getHour() ? startValue.getMinute() : 0;
        int max = h == endValue.getHour() ? endValue.getMinute() : 59;
        minuteWheelView.setRange(min, max, minuteStep);
        if (resetWhenLinkage) minuteWheelView.setDefaultPosition(0);
    }

    /** Steps of the hour, minute and second wheels; the next setRange uses them. */
    public void setTimeStep(int hourStep, int minuteStep, int secondStep) {
        this.hourStep = hourStep;
        this.minuteStep = minuteStep;
        this.secondStep = secondStep;
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        onTimeSelectedListener = listener;
    }

    public NumberWheelView getHourWheelView() {
        return hourWheelView;
    }

    public NumberWheelView getMinuteWheelView() {
        return minuteWheelView;
    }

    public NumberWheelView getSecondWheelView() {
        return secondWheelView;
    }

    public TextView getHourLabelView() {
        return hourLabelView;
    }

    public TextView getMinuteLabelView() {
        return minuteLabelView;
    }

    public TextView getSecondLabelView() {
        return secondLabelView;
    }

    private static int value(NumberWheelView wheel) {
        Integer v = wheel.getCurrentItem();
        return v == null ? 0 : v;
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (view == hourWheelView) linkMinutes();
        if (onTimeSelectedListener != null) {
            int second = secondWheelView.getVisibility() == View.VISIBLE ? value(secondWheelView) : 0;
            onTimeSelectedListener.onTimeSelected(value(hourWheelView), value(minuteWheelView), second);
        }
    }

    @Override
    public void onWheelScrolled(WheelView view, int offset) {
    }

    @Override
    public void onWheelScrollStateChanged(WheelView view, int state) {
    }

    @Override
    public void onWheelLoopFinished(WheelView view) {
    }
}
