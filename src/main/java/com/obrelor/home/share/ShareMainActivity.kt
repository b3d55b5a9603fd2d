/*
 * Hosts two ViewPager2 pages, ShareListFragment and AcceptListFragment, under a tab indicator that
 * is driven by hand from the pager's callbacks. ShareListFragment's callback copies its uid list
 * into listShareUid, which the invite button reads. With 5 or more uids the button shows a
 * warning; otherwise it opens the invite screen with that list. The invite button is visible only
 * while the first page is selected.
 */
package com.obrelor.home.share

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.bindFragment
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.utils.GradientIndicatorAdapter
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityShareMainBinding
import com.obrelor.resource.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ShareMainActivity : BaseActivity<ActivityShareMainBinding>() {

    private lateinit var mPageTitles: ArrayList<String>
    private lateinit var mChildPages: ArrayList<Fragment>
    private var mPosition: Int = 0
    /**
     * Keeps the same ArrayList instance and refills it with clear-then-addAll, so it holds exactly
     * the latest uid list from the fragment. It stays empty until the first callback.
     */
    private var listShareUid = arrayListOf<String>()

    override fun initValues(savedInstanceState: Bundle?) {

        mBinding.pageTitle.textTitle.setText(R.string.account_share_manage_title)
        mPageTitles = arrayListOf(
            getString(R.string.account_share_i_shared),
            getString(R.string.account_share_i_received)
        )

        mChildPages = arrayListOf(
            ShareListFragment { list ->  // Fragment 回调过来值
                listShareUid.clear()
                listShareUid.addAll(list)
            }, AcceptListFragment()
        )
        mBinding.pageControl.bindFragment(
            supportFragmentManager,
            lifecycle,
            mChildPages
        )

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adjustMode = true
        commonNavigator.adapter = GradientIndicatorAdapter(
            mPageTitles,
            mBinding.pageControl
        )
        mBinding.pageTab.navigator = commonNavigator

        setPageViewAction()
    }

    private fun setPageViewAction() {

        mBinding.apply {
            btnInvite.text = "+ "+getString(R.string.account_share_invite_member)

            // The indicator is not bound to the pager directly, so every selection, scroll and
            // scroll-state event is forwarded to pageTab to keep the tabs in sync.
            pageControl.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mPosition = position
                    // mPosition records the page, and the invite button is shown only on page 0,
                    // the list of people this user shares with.
                    btnInvite.visible(mPosition == 0)
                    pageTab.onPageSelected(position)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    pageTab.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    pageTab.onPageScrollStateChanged(state)
                }
            })

            setOnClick(*arrayOf(pageTitle.btnBack, btnInvite)) {
                when (it) {
                    pageTitle.btnBack -> onBackPressed()
                    btnInvite -> {
                        // The limit is 5, and the same number is formatted into the warning. For
                        // example, 5 uids trigger the warning, while 4 open the invite screen.
                        if (listShareUid.size >= 5) {
                            TToast.showToastWarning(getStringWithArabicNumbers(this@ShareMainActivity,
                                R.string.account_share_invite_count_max_tip, 5 ) )
                        } else {
                            toNextActivity(ShareInviteActivity::class.java,Bundle().apply {
                                // Passes the current uid list, which is empty if the fragment's
                                // callback has not fired yet.
                                putStringArrayList("share_count", listShareUid)
                            })
                        }
                    }
                }
            }
        }

    }

}
