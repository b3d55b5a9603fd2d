package com.obrelor.old.router.view.pickerview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** A view made of a layout: it inflates the subclass's layout into itself, then lets it find its views. */
public abstract class BaseLayout extends FrameLayout {

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(onInitLayoutResId(), this, true);
        onInit();
    }

    protected abstract int onInitLayoutResId();

    protected abstract void onInit();
}
