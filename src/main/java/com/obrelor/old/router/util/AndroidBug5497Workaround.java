package com.obrelor.old.router.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Full-screen pages do not shrink when the soft keyboard opens; this sets the content's height to
 * the part of the window the keyboard leaves free, so the focused field stays in sight.
 */
public class AndroidBug5497Workaround {

    private final View mChild;
    private int mUsableHeightPrevious;
    private final FrameLayout.LayoutParams mParams;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChild = content.getChildAt(0);
        mParams = (FrameLayout.LayoutParams) mChild.getLayoutParams();
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChild.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom;
        if (usableHeight != mUsableHeightPrevious) {
            int full = mChild.getRootView().getHeight();
            int diff = full - usableHeight;
            mParams.height = diff > full / 4 ? full - diff : FrameLayout.LayoutParams.MATCH_PARENT;
            mChild.requestLayout();
            mUsableHeightPrevious = usableHeight;
        }
    }
}
