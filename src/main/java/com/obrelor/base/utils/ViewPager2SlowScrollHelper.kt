/*
 * Drives a ViewPager2 page change from a ValueAnimator. The animator counts pixels from 0 to the
 * full distance, and each frame passes only the pixels added since the previous frame to
 * fakeDragBy. beginFakeDrag runs at animation start and endFakeDrag at its end.
 */
package com.obrelor.base.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

/**
 * Turns a ViewPager2 to another page over the given time (ms) by a fake drag, so the change can
 * be seen instead of jumping.
 */
class ViewPager2SlowScrollHelper(private val viewPager: ViewPager2, private val duration: Long) {

    /**
     * The last animated value already dragged; it is reset on each call so the deltas start from
     * 0.
     */
    private var previousValue = 0

    fun setCurrentItem(item: Int) {
        val current = viewPager.currentItem
        val pageWidth = viewPager.width - viewPager.paddingLeft - viewPager.paddingRight
        // The same page, a view with no laid-out width, or a drag already running makes it jump at
        // once without animation.
        if (item == current || pageWidth <= 0 || viewPager.isFakeDragging) {
            viewPager.setCurrentItem(item, false)
            return
        }
        // Signed pixel distance: from page 1 to page 3 with a 1080 px page it is 2160, and going
        // backwards it is negative.
        val distance = pageWidth * (item - current)
        previousValue = 0
        val animator = ValueAnimator.ofInt(0, distance)
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            // Only the delta is dragged, negated, so moving to a later page drags by negative
            // offsets.
            viewPager.fakeDragBy(-(value - previousValue).toFloat())
            previousValue = value
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                viewPager.beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                viewPager.endFakeDrag()
            }
        })
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = duration
        animator.start()
    }
}
