package com.obrelor.old.router.view.newview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One digit of the safety score. It rolls through a number of steps (one step each interval after a
 * delay) and the observable it returns emits once the digit has stopped. The tens digit tells the
 * listener which colour band the score is passing through.
 */
public class TextSwitchView extends AppCompatTextView {

    /** Colour bands of the score while it rolls: green (high), orange, red (low). */
    public interface AnimationSafeLevelListener {
        void setGreen();

        void setSOrange();

        void setHOrange();

        void setSRed();

        void setHRed();
    }

    private AnimationSafeLevelListener mLevelListener;

    public TextSwitchView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAnimationSafeLevelListener(AnimationSafeLevelListener listener) {
        mLevelListener = listener;
    }

    /** Hundreds: 1 step shows "1" (a score of 100), otherwise the digit stays empty. */
    public Observable<Integer> startHanderd(long delay, long interval, int steps) {
        return roll(delay, interval, steps, i -> steps == 1 ? "1" : "");
    }

    /** Tens: counts down from 10 for the given steps (10 - n + 1 shown last). */
    public Observable<Integer> startTen(long delay, long interval, int steps) {
        return roll(delay, interval, steps, i -> {
            int tens = 10 - i;
            tellLevel(tens);
            return tens == 10 ? "0" : tens == 0 ? "" : String.valueOf(tens);
        });
    }

    /** Ones: counts down from 0 through 9 to the last digit. */
    public Observable<Integer> startOne(long delay, long interval, int steps) {
        return roll(delay, interval, steps, i -> String.valueOf((10 - i) % 10));
    }

    private interface Digit {
        String at(int step);
    }

    private Observable<Integer> roll(long delay, long interval, int steps, Digit digit) {
        return Observable.interval(delay, interval, TimeUnit.MILLISECONDS)
                .take(Math.max(steps, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .map(i -> {
                    setText(digit.at(i.intValue()));
                    return i.intValue();
                })
                .last();
    }

    private void tellLevel(int tens) {
        if (mLevelListener == null) return;
        if (tens >= 8) mLevelListener.setGreen();
        else if (tens >= 7) mLevelListener.setSOrange();
        else if (tens >= 6) mLevelListener.setHOrange();
        else if (tens >= 5) mLevelListener.setSRed();
        else mLevelListener.setHRed();
    }
}
