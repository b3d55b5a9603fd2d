package com.obrelor.old.router.view.loadingprogressbar;

import android.graphics.Canvas;
import android.graphics.Rect;

/** Draws one frame of a loading animation at a time (0..1 of a cycle). */
public abstract class LoadingRenderer {

    protected abstract void draw(Canvas canvas, Rect bounds, float fraction);
}
