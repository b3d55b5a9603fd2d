/*
 * Shows a connected-device list as swipeable tabs (online, offline, and a black or white list)
 * under a top bar, with a bulk delete mode that only works on the offline tab. initValues reads
 * the work mode, builds the tab titles and fragments, binds them to the pager and tab strip, then
 * wires callbacks and observers. The pager callback and the click handlers share mPosition,
 * isModeDelete and the offline fragment at index PAGE_OFFLINE. ViewModel events end delete mode
 * after a removal and rebuild the tab titles with counts.
 */
package com.obrelor.router.terminal

import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ConvertUtils
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.bindFragment
import com.obrelor.base.base.gone
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.GradientIndicatorAdapter
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityTerminalListBinding
import com.obrelor.router.terminal.render.ITerminalTabInitializer
import com.obrelor.router.terminal.render.TerminalListRender
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlin.math.abs

class TerminalListActivity : BaseVMActivity<ActivityTerminalListBinding, TerminalListViewModel>() {
    var mNavigator: CommonNavigator? = null
    lateinit var mPageTitles: ArrayList<String>
    lateinit var mChildPages: ArrayList<Fragment>

    /**
     * Index of the selected page, updated by the pager callback; setBarMenuVisible compares it
     * with PAGE_OFFLINE.
     */
    private var mPosition: Int = 0
    /**
     * Both tab layouts built in initTab put the offline fragment at index 1, so every cast of
     * mChildPages[PAGE_OFFLINE] to FragmentOfflineTerminal depends on that order.
     */
    private val PAGE_OFFLINE = 1
    private var isModeDelete: Boolean = false

    /**
     * Touch-down point used by dispatchTouchEvent to tell vertical drags from horizontal swipes;
     * reset to 0 on ACTION_UP.
     */
    private var mStartX = 0
    private var mStartY = 0

    /**
     * Read from the "work_mode" extra, 0 if absent; mode 4 drops the third tab in both initTab and
     * refreshPageTitle.
     */
    var mWorkMode = 0

    private var uiRender: ITerminalTabInitializer? = null

    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttSaveEvent(
            "page_statistics",
            "terminal_list_page",
                javaClass.name
        )
    }

    override fun viewModelClass(): Class<TerminalListViewModel> =
        TerminalListViewModel::class.java


    override fun initValues(savedInstanceState: Bundle?) {
        val extras = intent.extras
        if (extras != null) {
            // Copied to the ViewModel below, so it must be read before the render and ViewModel
            // use it.
            mWorkMode = extras.getInt("work_mode", 0)
        }

        //初始化不同机型的UI
        uiRender = TerminalListRender(mBinding, mViewModel, lifecycle, this)
        mViewModel.mWorkMode = mWorkMode

        //顶部导航栏
        mBinding.pageTitle.apply {
            textTitle.setText(R.string.mesh_dev_info_connect_node)
            titleMenu.setText(R.string.common_delete)
            // The delete menu starts hidden; setBarMenuVisible controls it later.
            titleMenu.invisible()
        }

        //tab标题栏
        uiRender?.initTab() ?: initTab()

        //管理fragment
        mBinding.pageControl.bindFragment(
            fm = supportFragmentManager,
            lifecycle = lifecycle,
            mChildPages
        )

        mNavigator = CommonNavigator(this)
        mNavigator?.isAdjustMode = false
        mNavigator?.adapter = GradientIndicatorAdapter(mPageTitles, mPageView = mBinding.pageControl,
 0f, ConvertUtils.dp2px(16f))
        mBinding.tabTerminal.navigator = mNavigator

        //设置tab和viewpager2的联动效果
        setPageViewAction()
        //设置数据观察者
        setDataObserver()
    }

    private fun initTab() {
        // The white-list layout is used only when the device supports the black/white-list call
        // and a mode is stored; otherwise the black-list layout below applies.
        if (Utils.judgeSupportFunction("/dev/blackWhiteList/get") && Utils.getBlackWhiteMode() != null) {
            val blackWhiteMode = Utils.getBlackWhiteMode()!!
            // Mode 2 gives three tabs: online, offline and white list. Other modes fall through to
            // the black-list layout.
            if (blackWhiteMode.blackWhiteMode == 2) {
                mPageTitles = arrayListOf<String>(
                    getString(R.string.net_terminal_online),
                    getString(R.string.net_terminal_offline),
                    getString(R.string.em_white_list),
                )
                mChildPages = arrayListOf(
                    FragmentOnlineTerminal(),
                    FragmentOfflineTerminal(),
                    FragmentWhiteTerminal()
                )

                return;
            }
        }
        mPageTitles = arrayListOf<String>(
                getString(R.string.net_terminal_online),
                getString(R.string.net_terminal_offline),
                getString(R.string.net_terminal_black),
        )
        mChildPages = arrayListOf(
                FragmentOnlineTerminal(),
                FragmentOfflineTerminal(),
                FragmentBlackTerminal()
        )

        // Example: with work mode 4 and no white-list mode, the black-list tab at index 2 is
        // removed from both lists, leaving online and offline.
        if (mWorkMode == 4) {
            mPageTitles.removeAt(2)
            mChildPages.removeAt(2)
        }
    }

    private fun setPageViewAction() {
        //ViewPage2需注册OnPageChangeCallback的滑动监听
        mBinding.pageControl.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mPosition = position
                mBinding.tabTerminal.onPageSelected(position)
                // Leaving the offline tab ends delete mode, so the bottom bar and check boxes are
                // never shown on a page they don't apply to.
                if (mPosition != PAGE_OFFLINE) resetBottomLayout()
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                mBinding.tabTerminal.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                mBinding.tabTerminal.onPageScrollStateChanged(state)
            }
        })

        setOnClick(mBinding.pageTitle.btnBack, mBinding.pageTitle.titleMenu, mBinding.btnRemove) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> onBackPressed()
                com.obrelor.base.R.id.title_menu -> {
                    // Toggles delete mode. The menu text, the bottom bar and the offline
                    // fragment's check mode all follow the same flag.
                    isModeDelete = !isModeDelete
                    mBinding.pageTitle.titleMenu
                            .setText(if (isModeDelete) R.string.common_cancel else R.string.common_delete)
                    mBinding.layoutBottom
                            .visible(isModeDelete)
                    (mChildPages[PAGE_OFFLINE] as FragmentOfflineTerminal).setCheckMode(isModeDelete)
                }
                com.obrelor.router.R.id.btn_remove -> {
                    // Sends only the entries the offline fragment reports as checked to the
                    // ViewModel for removal.
                    val removeList = (mChildPages[PAGE_OFFLINE] as FragmentOfflineTerminal).getRemoveList()
                    mViewModel.doOfflineRemove(removeList)
                }
            }
        }
        // Select-all enables the remove button only when it is checked; 0.6 alpha marks the button
        // as disabled.
        mBinding.boxSelect.setOnClickListener {
            val isAllChecked = mBinding.boxSelect.isChecked
            (mChildPages[PAGE_OFFLINE] as FragmentOfflineTerminal).checkAllOrCancel(isAllChecked)
            mBinding.btnRemove.run {
                isEnabled = isAllChecked
                alpha = if (isAllChecked) 1.0f else 0.6f
            }
        }
    }

    private fun setDataObserver() {
        mViewModel.apply {
            mRemoveStatus.observe(this@TerminalListActivity) {
                TToast.showToastSuccess(R.string.net_terminal_delete_success)
                // Clicking the menu again runs its click handler above, which flips isModeDelete
                // back off after a successful removal.
                mBinding.pageTitle.titleMenu.performClick()
            }
            mRefreshPageTitle.observe(this@TerminalListActivity) {
                if (it) {
                    // Uses the same null-or-null-result fallback as initTab.
                    uiRender?.refreshPageTitle() ?: refreshPageTitle()
                }
            }
        }
    }

    fun setBarMenuVisible(isShow: Boolean) {
        // Passes true only when isShow is set and the offline page is selected.
        mBinding.pageTitle.titleMenu.invisible(isShow && mPosition == PAGE_OFFLINE)
    }

    /**
     * Forces delete mode off instead of toggling it, so it can be called safely when delete mode
     * is already off.
     */
    fun resetBottomLayout() {
        isModeDelete = false
        mBinding.pageTitle.titleMenu.text = getString(R.string.common_delete)
        mBinding.layoutBottom
                .gone()
        (mChildPages[PAGE_OFFLINE] as FragmentOfflineTerminal).setCheckMode(isModeDelete)
    }

    /**
     * Called with two flags: isAllChecked syncs the select-all box, and isChecked enables the
     * remove button when at least one entry is checked.
     */
    fun setBottomViewStatus(isAllChecked: Boolean, isChecked: Boolean) {
        mBinding.boxSelect.isChecked = isAllChecked
        mBinding.btnRemove.run {
            isEnabled = isChecked
            alpha = if (isChecked) 1.0f else 0.6f
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {    //记录动作
                mStartX = ev.x.toInt()
                mStartY = ev.y.toInt()
            }

            MotionEvent.ACTION_MOVE -> {        //判断移动方向
                val currentX: Int = ev.x.toInt()
                val currentY: Int = ev.y.toInt()

                // Example: down at (100,100), move to (110,140): 10 < 40 counts as vertical, so
                // pager swiping is turned off until ACTION_UP, and a vertical list scroll can't
                // turn into a page change.
                if (abs(currentX - mStartX) < abs(currentY - mStartY)) {   //垂直滑动的情况
                    mBinding.pageControl.isUserInputEnabled = false
                }
            }

            MotionEvent.ACTION_UP -> { //还原初值
                mStartX = 0
                mStartY = 0
                mBinding.pageControl.isUserInputEnabled = true
            }
        }


        // The event is always passed on; this override only records positions and toggles pager
        // input.
        return super.dispatchTouchEvent(ev)
    }

    private fun refreshPageTitle() {
        // Does nothing until the navigator exists. It rebuilds the titles in the same order as
        // initTab, e.g. an online size of 3 gives the online label followed by "(3)".
        mNavigator?.let {
            mPageTitles.clear()
            mPageTitles.add(getString(R.string.net_terminal_online) + "(" + mViewModel.onLineListSize + ")")
            mPageTitles.add(getString(R.string.net_terminal_offline) + "(" + mViewModel.offLineListSize + ")")

            val blackWhiteMode = Utils.getBlackWhiteMode()
            // Checks only the stored mode, not device support, to pick the third title.
            if (blackWhiteMode != null && blackWhiteMode.blackWhiteMode == 2) {
                mPageTitles.add(getString(R.string.em_white_list) + "(" + mViewModel.whiteListSize + ")")
            } else {
                if (mWorkMode != 4) {
                    mPageTitles.add(getString(R.string.net_terminal_black) + "(" + mViewModel.blackListSize + ")")
                }
            }



            // The adapter holds mPageTitles itself, so notifying it is enough to redraw the tabs
            // with the new counts.
            it.adapter.notifyDataSetChanged()
        }
    }
}
