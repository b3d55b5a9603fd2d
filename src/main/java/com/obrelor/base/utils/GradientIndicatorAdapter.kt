/*
 * Feeds a MagicIndicator common navigator with one scaling title per string in dataList and a
 * GradientIndicator underline; tapping a title moves the ViewPager2 to that page. The fields are
 * read each time a view is created, so changing them affects only titles built afterwards.
 */
package com.obrelor.base.utils

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.obrelor.base.widget.GradientIndicator
import com.obrelor.base.widget.ScaleTransitionTitleView
import com.obrelor.resource.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class GradientIndicatorAdapter : CommonNavigatorAdapter {
    var dataList: List<String>
    var mPageView: ViewPager2
    var textSize: Float
    var horizontalGap: Int

    /**
     * textSize 16 and horizontalGap 0 are the defaults; horizontalGap becomes both the start and
     * end padding of every title, in pixels.
     */
    constructor(dataList: List<String>, mPageView: ViewPager2, textSize: Float = 16f, horizontalGap: Int = 0) {
        this.dataList = dataList
        this.mPageView = mPageView
        this.textSize = textSize
        this.horizontalGap = horizontalGap
    }

    override fun getCount(): Int {
        if (dataList.isEmpty()) {
            return 0
        }
        return dataList.size
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        // Throws if the navigator passes a null context; index must lie within dataList.
        val titleView = ScaleTransitionTitleView(context!!)
        titleView.normalColor = ContextCompat.getColor(context, R.color.black_454a52)
        titleView.selectedColor = ContextCompat.getColor(context, R.color.black_192029)
        titleView.text = dataList[index]
        // 0 keeps the title view's own size (the terminal list passes 0f)
        if (textSize > 0f) titleView.textSize = textSize

        titleView.setPaddingRelative(horizontalGap, 0, horizontalGap, 0)
        titleView.setOnClickListener {
            // ViewPager2 animates to the page with smooth scrolling.
            mPageView.setCurrentItem(index)
        }
        return titleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = GradientIndicator(context!!)
        return indicator
    }
}
