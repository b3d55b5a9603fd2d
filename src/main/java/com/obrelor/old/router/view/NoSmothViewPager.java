package com.obrelor.old.router.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of a main screen's tabs: it changes page without the scroll animation. */
public class NoSmothViewPager extends ViewPager {

    public NoSmothViewPager(Context context) {
        super(context);
    }

    public NoSmothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
