/*
 * Runs the add-node flow as a stack of pages in pageControl, with user swiping turned off. The
 * intent extras pick the start: from-main and manual flows open straight on a progress page and
 * start retryAddNode at once, while the default flow starts on a list page plus a progress page.
 * mPageIndex tracks the visible page, and every move adds or removes a page to match it. The
 * view-model observers step it forward, addNodeTimeout inserts a failure page, and back presses
 * pop one page. initValues must run first, because it creates the lateinit adapter.
 */
package com.obrelor.router.addnode

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.bean.router.mqtt.FreeNode
import com.obrelor.router.databinding.ActivityAddListBinding

const val KEY_IS_FROM_MAIN = "is_from_main"
const val KEY_ADD_NODE_LIST = "add_node_list"
const val KEY_SELECT_POS = "select_pos"
class AddListActivity : BaseVMActivity<ActivityAddListBinding,AddListViewModel>(){

    private var mSn = ""
    private var isSuccess = false
    /**
     * In the default flow list, progress and result sit at 0, 1 and 2. In the main and manual
     * flows progress sits at 0 and the result lands at 1.
     */
    private val PAGE_ADDING = 1
    private val PAGE_RESULT = 2
    private var isFromMain = false
    private var isManual = false
    private var selectPos = 0
    private var PAGE_LIST = 0
    private var mPageIndex = PAGE_LIST
    private lateinit var mAdapter: FragmentAdapter
    private var mChildFragment = arrayListOf<Fragment>()
    private var mFreeList = arrayListOf<FreeNode>()
    private var addNodeList = arrayListOf<FreeNode>()

    fun getIsFromMain() = isFromMain

    val freeList get() = mFreeList

    override fun viewModelClass(): Class<AddListViewModel>  = AddListViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.let {
            isFromMain = it.getBoolean(KEY_IS_FROM_MAIN)
            if (isFromMain) {
                selectPos = it.getInt(KEY_SELECT_POS, 0)
                addNodeList = it.getSerializable(KEY_ADD_NODE_LIST) as ArrayList<FreeNode>
                mViewModel.setFreeNodeList(addNodeList)
            } else {
                isManual = it.getBoolean("manual_add")
                mSn = it.getString("sn", "")
                val freeList =
                    it.getSerializable("free_node") as ArrayList<FreeNode>?
                freeList?.let {list->
                    mFreeList = list
                    mViewModel.setFreeNodeList(list)
                }
            }
        }
        mChildFragment = if (isFromMain) {
            //从首页跳转
            val mSn = addNodeList[selectPos].sn
            mViewModel.retryAddNode(mSn)
            val progress = FragmentAddProgress().apply {
                resetProgress()
            }
            arrayListOf<Fragment>(progress)
        } else if (isManual) {
            mViewModel.retryAddNode(mSn)
            val progress = FragmentAddProgress().apply {
                resetProgress()
            }
            arrayListOf<Fragment>(progress)
        } else {
            // The default flow already holds two pages, so toNextPage's itemCount < 2 guard never
            // adds a second progress page.
            arrayListOf(FragmentAddList(), FragmentAddProgress())
        }

        mAdapter = FragmentAdapter(supportFragmentManager, lifecycle, mChildFragment)
        mBinding.pageControl.adapter = mAdapter
        mBinding.pageControl.isUserInputEnabled = false //不允许滑动
        setDataObserver()

    }

    private fun setDataObserver() {
        mViewModel.mAddStatus.observe(this, Observer {
            // Any mAddStatus emission counts as one step. In the default flow it moves 0 to 1,
            // onto the progress page.
            mPageIndex++
            toNextPage()
        })

        mViewModel.mNodeStatus.observe(this, Observer { status ->
            if (status == "adding") {
                return@Observer // 开始添加
            } else {
                // Every status except "adding" ends the attempt, and only the exact value
                // "success" counts as success.
                isSuccess = status == "success" //添加结果
                mPageIndex++
                if (isFromMain) {
                    //从首页跳转
                    if (isSuccess) {
                        mViewModel.addNodeSuccess()
                    }
                    // A second page means a timeout already shows this attempt's result page, so
                    // it is reused rather than added again.
                    if (mAdapter.itemCount > 1) {
                        //已添加结果页面
                        (mChildFragment[1] as FragmentAddResult).setContinueBtn()
                        (mChildFragment[0] as FragmentAddProgress).cancelTask()
                        mBinding.pageControl.setCurrentItem(mPageIndex)
                    } else {
                        //显示结果
                        mAdapter.addPage(FragmentAddResult.newIntent(isSuccess, isManual))
                        (mChildFragment[0] as FragmentAddProgress).cancelTask()
                        mBinding.pageControl.setCurrentItem(mPageIndex)
                    }
                } else if (isManual) {
                    //手动添加
                    mAdapter.addPage(FragmentAddResult.newIntent(isSuccess, isManual))
                    (mChildFragment[0] as FragmentAddProgress).cancelTask()
                    mBinding.pageControl.setCurrentItem(mPageIndex)
                } else {
                    //其他情况
                    toNextPage()
                }
            }
        })
    }

    /**
     * 继续添加 手动添加，跳转到添加页面继续添加
     */
    fun continueAdd(isSuccess: Boolean) {
        // Manual mode opens AddNodeActivity. Otherwise it returns to the list only when more than
        // one free node exists, and with 0 or 1 it finishes.
        if (isManual) {
            toNextActivity(AddNodeActivity::class.java)
        } else {
            if (mFreeList.size > 1) {
                // The index jumps straight to PAGE_LIST, while only one page is removed.
                mPageIndex = PAGE_LIST
                mAdapter.removeCurPage()
                mBinding.pageControl.setCurrentItem(mPageIndex)
                if (isSuccess) {
                    mViewModel.addNodeSuccess()
                }
            } else {
                finish()
            }
        }
    }

    /**
     * 重试添加
     */
    fun retryAddNode() {
        // The progress page is index 0 in the main and manual flows and 1 in the default flow.
        if (isFromMain) {
            //从首页跳转
            (mChildFragment[0] as FragmentAddProgress).resetProgress()
        } else if (isManual) {
            //手动添加
            (mChildFragment[0] as FragmentAddProgress).resetProgress()
        } else {
            (mChildFragment[1] as FragmentAddProgress).resetProgress()
        }
        // Back first steps from the result page to the progress page, and then the view model
        // retries with no serial number.
        onBackPressed()
        mViewModel.retryAddNode()
    }

    /**
     * 其他模式的重置处理，只涉及多循环的第一级，继续添加处理
     */
    fun continueAdd() {
        mPageIndex = PAGE_LIST //第一级
        mAdapter.removeCurPage()
        (mChildFragment[0] as FragmentAddProgress).resetProgress()
        mBinding.pageControl.setCurrentItem(0)

        // This needs a non-empty free-node list, since element 0 is read without a check.
        mViewModel.retryAddNode(mViewModel.getFreeNodeList()[0].sn)
    }

    fun addNodeTimeout() {
        // tempPageIndex is where the result page sits in this flow, so a result already on screen
        // blocks the timeout page. For example, in the default flow at index 1 the index becomes 2
        // and a failure result is added there.
        val tempPageIndex = if (isFromMain || isManual) PAGE_ADDING else PAGE_RESULT
        if (mPageIndex != tempPageIndex) {
            //添加失败
            mPageIndex++
            mAdapter.addPage(FragmentAddResult.newIntent(false, isManual))
            mBinding.pageControl.setCurrentItem(mPageIndex)
        }
    }

    /**
     * 逐级添加页面并跳转
     */
    private fun toNextPage() {
        // The progress page is added only if missing, and its progress is reset every time it is
        // entered.
        if (mPageIndex == PAGE_ADDING) {
            //跳转页面
            if (mAdapter.itemCount < 2) {
                mAdapter.addPage(FragmentAddProgress())
            }
            mBinding.pageControl.setCurrentItem(mPageIndex)
            (mChildFragment[1] as FragmentAddProgress).resetProgress()
        } else if (mPageIndex == PAGE_RESULT) {
            // The itemCount < 3 check keeps a second result page from being added. The progress
            // task is then stopped whether or not a page was added.
            if (mAdapter.itemCount < 3) {
                mAdapter.addPage(FragmentAddResult.newIntent(isSuccess,isManual))
            }
            (mChildFragment[1] as FragmentAddProgress).cancelTask()
            mBinding.pageControl.setCurrentItem(mPageIndex)
        }
    }

    override fun onBackPressed() {
        // Any page past the first pops one level. At index 0 the activity handles back normally,
        // and in the main and manual flows index 0 is the progress page.
        if (mPageIndex != PAGE_LIST) {
            //子页面
            mPageIndex--
            mAdapter.removeCurPage()
            mBinding.pageControl.setCurrentItem(mPageIndex)
        } else {
            //第一级
            super.onBackPressed()
        }
    }
}
