package com.obrelor.base.base

import android.view.View

/**
 * A click listener that passes on a click only when the last one passed on is at least
 * [interval] ms old, so a double tap does not start the same action twice.
 */
abstract class FastClickListener(private val interval: Long = 500L) : View.OnClickListener {
    private var mLastClickTime = 0L

    abstract fun onFastClick(v: View)

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - mLastClickTime >= interval) {
            mLastClickTime = now
            onFastClick(v)
        }
    }
}
