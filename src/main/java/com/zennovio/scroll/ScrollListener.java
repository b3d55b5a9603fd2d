package com.zennovio.scroll;

import android.view.View;

/** Told when a {@link ScrollableView} has come to rest. */
public interface ScrollListener {
    void onScrollEnd(View view);
}
