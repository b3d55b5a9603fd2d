package com.obrelor.old.router.view.pickerview.scroll;

import android.view.View;

/** A view that scrolls and says when a scroll has come to rest. */
public interface ScrollableView {

    interface ScrollListener {
        void onScrollEnd(View view);
    }

    void setScrollListener(ScrollListener listener);
}
