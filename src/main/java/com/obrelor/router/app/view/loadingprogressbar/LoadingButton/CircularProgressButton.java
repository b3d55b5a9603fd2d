package com.obrelor.router.app.view.loadingprogressbar.LoadingButton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that carries a progress: 0 is idle and shows the idle text, 100 is done, anything
 * between is running (without a figure in indeterminate mode).
 */
public class CircularProgressButton extends AppCompatButton {

    private int mProgress;
    private CharSequence mIdleText;
    private boolean mIndeterminateProgressMode;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIdleText(CharSequence text) {
        mIdleText = text;
        if (mProgress == 0) {
            setText(text);
        }
    }

    public void setIndeterminateProgressMode(boolean indeterminate) {
        mIndeterminateProgressMode = indeterminate;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        if (progress == 0) {
            setText(mIdleText);
        } else if (progress < 100 && !mIndeterminateProgressMode) {
            setText(progress + "%");
        }
    }
}
