package com.obrelor.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Changes only touch handling. The constructors mirror the superclass ones so XML inflation and
 * style attributes still work.
 */
class NoRippleBottomNavigationView : BottomNavigationView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Touches are not passed to the default handling; only UP and CANCEL report as consumed.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
    }
}
