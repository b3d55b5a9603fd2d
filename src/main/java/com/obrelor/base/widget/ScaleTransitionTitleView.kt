package com.obrelor.base.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Pager title that grows while its page comes in and shrinks (to mMinScale) while it leaves, on
 * top of the colour change of SimplePagerTitleView.
 */
class ScaleTransitionTitleView(context: Context) : SimplePagerTitleView(context) {

    var mMinScale = 0.875f

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        val scale = mMinScale + (1.0f - mMinScale) * enterPercent
        scaleX = scale
        scaleY = scale
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        val scale = 1.0f + (mMinScale - 1.0f) * leavePercent
        scaleX = scale
        scaleY = scale
    }
}
