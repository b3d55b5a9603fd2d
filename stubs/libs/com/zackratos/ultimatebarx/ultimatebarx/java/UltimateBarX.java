// Stand-in for UltimateBarX's Java entry (com.zackratos.ultimatebarx, served by no registry here).
// statusBarOnly(activity)...apply() sets the status bar colour, its light (dark-icon) mode and whether the
// content is laid out below it (fitWindow) or under it; addStatusBarTopPadding moves a view below the bar.
package com.zackratos.ultimatebarx.ultimatebarx.java;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class UltimateBarX {
    private UltimateBarX() {
    }

    public static Operator statusBarOnly(Activity activity) {
        return new Operator(activity);
    }

    /** Adds the status bar's height to the view's top padding (and to its height when that is fixed). */
    public static void addStatusBarTopPadding(View view) {
        if (view == null) return;
        int height = statusBarHeight(view);
        if (Boolean.TRUE.equals(view.getTag(TAG_KEY))) return;
        view.setTag(TAG_KEY, Boolean.TRUE);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static final int TAG_KEY = 0x7f5ba700;

    private static int statusBarHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
    }

    public static final class Operator {
        private final Activity activity;
        private boolean fitWindow = true;
        private int color = Color.TRANSPARENT;
        private boolean light = false;

        Operator(Activity activity) {
            this.activity = activity;
        }

        public Operator fitWindow(boolean fitWindow) {
            this.fitWindow = fitWindow;
            return this;
        }

        public Operator color(int color) {
            this.color = color;
            return this;
        }

        public Operator light(boolean light) {
            this.light = light;
            return this;
        }

        public void apply() {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            WindowCompat.setDecorFitsSystemWindows(window, fitWindow);
            new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
        }
    }
}
