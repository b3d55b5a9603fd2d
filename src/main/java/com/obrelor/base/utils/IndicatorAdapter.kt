/*
 * Adapts a list of titles for MagicIndicator's CommonNavigator. It builds one scaling title view
 * per string plus an image indicator, and a click on a title selects the ViewPager2 page with the
 * same index.
 */
package com.obrelor.base.utils

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.obrelor.base.widget.ImageIndicator
import com.obrelor.base.widget.ScaleTransitionTitleView
import com.obrelor.resource.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class IndicatorAdapter(var dataList: List<String>, var mPageView: ViewPager2) :
    CommonNavigatorAdapter() {
    override fun getCount(): Int {
        // Both branches give dataList.size, so an empty list shows no titles.
        return if (dataList.isEmpty()) {
            0
        } else dataList.size
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        // The context is force-unwrapped, so a null context throws here.
        val simplePagerTitleView = ScaleTransitionTitleView(context!!)
        simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.black_454a52)
        simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.black_192029)
        simplePagerTitleView.text = dataList[index]
        simplePagerTitleView.textSize = 16f
        simplePagerTitleView.setOnClickListener {
            // The title index is used directly as the page position, so titles and pages must stay
            // in the same order.
            mPageView.currentItem = index
        }
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        return ImageIndicator(context!!)
    }
}
