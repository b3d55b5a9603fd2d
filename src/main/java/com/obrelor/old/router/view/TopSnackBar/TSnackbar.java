/*
 * Shows a message in a padded text view added to the top of the given parent. make builds the bar
 * from a text resource and a duration, and the chained setters change the text, icons, duration
 * and click handling. show attaches the view and, for a positive duration, posts a hide task that
 * calls dismiss; any other duration leaves the bar until dismiss is called. dismiss detaches the
 * view and notifies the listener only if the bar was attached.
 */
package com.obrelor.old.router.view.TopSnackBar;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A bar at the top of a container (a FrameLayout of the screen) with a text and an icon at each
 * end. Duration -2 keeps it until dismissed; a positive duration hides it after that many ms.
 */
public class TSnackbar {

    public interface DismissListener {
        void onDismiss();
    }

    private final ViewGroup mParent;
    private final TextView mView;
    private int mDuration;
    private DismissListener mDismissListener;
    /**
     * A single Runnable instance is kept so that removeCallbacks can find and cancel the hide that
     * show posted.
     */
    private final Runnable mHide = this::dismiss;

    private TSnackbar(ViewGroup parent) {
        mParent = parent;
        Context context = parent.getContext();
        mView = new TextView(context);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels, used for the padding and for the gap between each icon and the text.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mView.setPadding(pad, pad, pad, pad);
        mView.setCompoundDrawablePadding(pad);
    }

    public static TSnackbar make(View parent, int textRes, int duration) {
        // The parent must be a ViewGroup or this cast throws ClassCastException; show later gives
        // the view FrameLayout parameters.
        TSnackbar bar = new TSnackbar((ViewGroup) parent);
        bar.mView.setText(textRes);
        // The duration is only stored here; nothing is scheduled until show.
        bar.mDuration = duration;
        return bar;
    }

    public TSnackbar setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public TSnackbar setText(int textRes) {
        mView.setText(textRes);
        return this;
    }

    public TSnackbar setText(CharSequence text) {
        mView.setText(text);
        return this;
    }

    public TSnackbar setIconLeft(int drawableRes, float sizeDp) {
        setIcon(drawableRes, sizeDp, true);
        return this;
    }

    public TSnackbar setIconRight(int drawableRes, float sizeDp) {
        setIcon(drawableRes, sizeDp, false);
        return this;
    }

    /**
     * Replaces only the left or right compound drawable and keeps the other three. A missing
     * resource gives null, which clears that side.
     */
    private void setIcon(int drawableRes, float sizeDp, boolean left) {
        android.graphics.drawable.Drawable d = ContextCompat.getDrawable(mView.getContext(), drawableRes);
        if (d != null) {
            // The icon is a square sizeDp across; 24 dp at density 2 gives 48 px.
            int px = (int) (sizeDp * mView.getResources().getDisplayMetrics().density);
            d.setBounds(0, 0, px, px);
        }
        android.graphics.drawable.Drawable[] ds = mView.getCompoundDrawables();
        // setCompoundDrawables uses the bounds already on each drawable instead of their intrinsic
        // size, so the bounds must be set first.
        mView.setCompoundDrawables(left ? d : ds[0], ds[1], left ? ds[2] : d, ds[3]);
    }

    /** Shows a turning loading mark at the start of the bar (the bar waits for something). */
    public TSnackbar setIsLoadingVisible() {
        // The loading mark replaces any left icon set before it, and a later setIconLeft replaces
        // the mark.
        com.obrelor.old.router.view.loadingprogressbar.LoadingDrawable loading =
                new com.obrelor.old.router.view.loadingprogressbar.LoadingDrawable(
                        new com.obrelor.old.router.view.loadingprogressbar.LevelLoadingRenderer(mView.getContext()));
        int px = (int) (20 * mView.getResources().getDisplayMetrics().density);
        // A 20 dp square, set because setCompoundDrawables takes each drawable's bounds as they
        // are.
        loading.setBounds(0, 0, px, px);
        android.graphics.drawable.Drawable[] ds = mView.getCompoundDrawables();
        mView.setCompoundDrawables(loading, ds[1], ds[2], ds[3]);
        return this;
    }

    public TSnackbar setOnClickListener(View.OnClickListener listener) {
        mView.setOnClickListener(listener);
        return this;
    }

    public void setDismissListener(DismissListener listener) {
        mDismissListener = listener;
    }

    public void show() {
        // A repeated show while the bar is attached does not add the view twice; it only restarts
        // the timer below.
        if (mView.getParent() == null) {
            mParent.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        // The earlier pending hide is removed first, so a repeated show measures the duration from
        // now, not from the first show.
        mView.removeCallbacks(mHide);
        if (mDuration > 0) {
            mView.postDelayed(mHide, mDuration);
        }
    }

    public boolean isShown() {
        // Attached to a parent means shown, whether or not a hide is pending.
        return mView.getParent() != null;
    }

    /** The bar's text view (what it shows). */
    public View getView() {
        return mView;
    }

    public void dismiss() {
        // Cancels any pending hide, so a manual dismiss is not followed by a second one from the
        // timer.
        mView.removeCallbacks(mHide);
        if (mView.getParent() != null) {
            mParent.removeView(mView);
            // The listener hears only a dismissal that removed the view, so calling dismiss again
            // is silent.
            if (mDismissListener != null) mDismissListener.onDismiss();
        }
    }
}
