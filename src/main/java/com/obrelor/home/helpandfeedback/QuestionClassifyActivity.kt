/*
 * Shows the help questions of one category in a list and opens the detail screen for a tapped
 * question. initValues reads the category from the intent, binds the list to mDatas and registers
 * the observers. Each true network-status emission shows the loading dialog and requests the
 * category's questions. Each help-list emission appends to mDatas and ends the footer animation
 * and the load-more state. Load-more starts disabled and follows the view model's mNoMoreData
 * value.
 */
package com.obrelor.home.helpandfeedback

import android.os.Bundle
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.HelpList
import com.obrelor.base.bean.router.QuestionClassify
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.home.databinding.ActivityQuestionClassifyBinding
import com.obrelor.home.databinding.ItemHelpAndFeedbackBinding
import com.obrelor.resource.R

class QuestionClassifyActivity : BaseVMActivity<ActivityQuestionClassifyBinding, QuestionClassifyViewModel>() {
    private val mDatas: ArrayList<HelpList> = ArrayList()
    /**
     * Holds -1 until initValues sets it from the intent; the network-status observer sends it with
     * each request.
     */
    private var mCategoryId: Long = -1

    override fun viewModelClass(): Class<QuestionClassifyViewModel> = QuestionClassifyViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.mine_functionname_feedback)
        // Expects the caller to pass a QuestionClassify under "key"; its id scopes every request
        // on this screen.
        val questionData = intent.getSerializableExtra("key") as QuestionClassify
        mCategoryId = questionData.id
        mBinding.tvCommonQuestion.text = questionData.name

        mBinding.rlCommonQuestion.linear().divider {
            setDivider(DisplayUtil.dpTopx(this@QuestionClassifyActivity, 0.5f))
            setColor(resources.getColor(R.color.gray_e6e9eb))
        }.setup {
            addType<HelpList>(com.obrelor.home.R.layout.item_help_and_feedback)
            onBind {
                val model = getModel<HelpList>()
                val binding = ItemHelpAndFeedbackBinding.bind(itemView)
                binding.tvQuestionItem.text = model.title

                binding.tvQuestionItem.setOnClickListener {
                    val bundle = Bundle()
                    // The detail screen gets the question id under the same "key" extra name.
                    bundle.putLong("key", model.id)
                    toNextActivity(
                        FeedbackDetailActivity::class.java, bundle
                    )
                }

            }


        }.models = mDatas

        // Pull-to-refresh stays off, and load-more stays off until the mNoMoreData observer
        // enables it.
        mBinding.refresh.setEnableRefresh(false)
        mBinding.refresh.setEnableLoadMore(false)
        // Sends questionData.id, which holds the same value as mCategoryId.
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.loadMore(questionData.id)
            mBinding.lottieFooter.playAnimation()
            mBinding.lottieFooter.visible()
        }
        setPageViewAction()
        setDataObserve()
    }

    private fun setDataObserve() {
        mViewModel.mHelpList.observe(this) {
            // Appends, so each loaded page adds to the rows already shown, and reassigning models
            // updates the list.
            mDatas.addAll(it)
            mBinding.rlCommonQuestion.models = mDatas
            mBinding.lottieFooter.pauseAnimation()
            mBinding.lottieFooter.gone()
            // Ends the current load-more so the next one can start.
            mBinding.refresh.finishLoadMore()
            hideDialog()
        }
        mViewModel.mNoMoreData.observe(this){
            // The emitted value directly enables or disables load-more.
            mBinding.refresh.setEnableLoadMore(it)
        }
        mViewModel.mNetStatus.observe(this){
            // True hides the error view, shows the content and requests the category's questions
            // again on every emission; false shows only the error view.
            if(it){
                mBinding.layoutError.llNetworkError.gone()
                mBinding.groupNormal.visible()
                showLoadingDialog()
                mViewModel.getHelpList(mCategoryId)
            }else{
                mBinding.groupNormal.gone()
                mBinding.layoutError.llNetworkError.visible()
            }
        }

    }


    private fun setPageViewAction() {
        mBinding.pageTitle.btnBack.setOnClickListener { onBackPressed() }
        //网络不可用
        mBinding.layoutError.tvRefresh.setOnClickListener {
            // Retry goes to the view model, and the observers above handle any reload.
            mViewModel.refresh()
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the footer animation along with the screen.
        mBinding.lottieFooter.cancelAnimation()
    }
}
