package com.obrelor.router.network.net.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Click listener that drops a click coming within 500 ms of the one before.
 */
public abstract class FastClickListener implements View.OnClickListener {
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick < 500) return;
        lastClick = now;
        onFastClick(v);
    }

    protected abstract void onFastClick(View v);
}
