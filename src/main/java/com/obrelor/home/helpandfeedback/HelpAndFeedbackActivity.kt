/*
 * Shows the help and feedback screen: a four-column grid of question categories and a list of
 * common questions, both filled from HelpAndFeedbackViewModel's LiveData. initValues sets up the
 * title bar and both RecyclerViews, then wires the click handlers, and subscribes to the view
 * model last. Network state from the view model switches between the normal content group and an
 * error layout. The error layout's refresh button asks the view model to reload. Item taps open
 * the detail or category screen, passing the chosen id or category under the bundle key "key".
 */
package com.obrelor.home.helpandfeedback

import android.os.Bundle
import coil.load
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.HelpList
import com.obrelor.base.bean.router.QuestionClassify
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityHelpAndFeedbackBinding
import com.obrelor.home.databinding.ItemHelpAndFeedbackBinding
import com.obrelor.home.databinding.ItemQuestionClassifyBinding
import com.obrelor.home.web.WebViewActivity
import com.obrelor.resource.R
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

/**
 * 帮助与反馈页面
 */
class HelpAndFeedbackActivity : BaseVMActivity<ActivityHelpAndFeedbackBinding, HelpAndFeedbackViewModel>() {

    override fun viewModelClass(): Class<HelpAndFeedbackViewModel> = HelpAndFeedbackViewModel::class.java

    companion object {
        //客服
        const val ONLINE_SERVICE = 3
    }

    /**
     * The status bar uses fitWindow(false), so content can extend beneath it. The top padding
     * added to the title root keeps the back button and title below the status bar.
     */
    override fun setBarColor() {
        UltimateBarX.statusBarOnly(this)
            .fitWindow(false)
            .light(true)
            .apply()
        UltimateBarX.addStatusBarTopPadding(mBinding.pageTitle.root)
    }
    override fun initValues(savedInstanceState: Bundle?) = mBinding.run {
        pageTitle.btnBack.setImageResource(R.mipmap.ic_normal_back)
        // The customer-service menu is shown only when SPUtil reports isChina. Otherwise it is
        // hidden, though it stays registered in the click handler below.
        if(SPUtil.get().isChina){
            pageTitle.titleMenu.setImageResource(R.mipmap.ic_customer_service)
            pageTitle.titleMenu.visible()
        }else{
            pageTitle.titleMenu.invisible()
        }
        pageTitle.textTitle.text = getString(R.string.mine_functionname_feedback)
        pageTitle.textTitle.setTextColor(resources.getColor(R.color.black_192029))
        //常见问题
        rlCommonQuestion.linear().divider {
            // Common questions are a vertical list separated by 0.5 dp lines. dpTopx converts that
            // size to pixels for this activity's display.
            setDivider(DisplayUtil.dpTopx(this@HelpAndFeedbackActivity, 0.5f))
            setColor(resources.getColor(R.color.gray_e6e9eb))
        }.setup {
            addType<HelpList>(com.obrelor.home.R.layout.item_help_and_feedback)
            onBind {
                val item = getModel<HelpList>()
                val bind = ItemHelpAndFeedbackBinding.bind(itemView)
                bind.tvQuestionItem.text = item.title
            }
            // Tapping a question's text opens FeedbackDetailActivity with that row's HelpList id
            // stored as a Long under "key".
            onClick(com.obrelor.home.R.id.tv_question_item) {
                toNextActivity(FeedbackDetailActivity::class.java, Bundle().apply { putLong("key",getModel<HelpList>().id) })
            }
        }

        // Categories are laid out four per row with 1 dp dividers, so 8 categories fill two rows
        // and 9 start a third.
        val dividerSize = DisplayUtil.dpTopx(this@HelpAndFeedbackActivity, 1f)
        rlQuestionClassify.grid(4).divider {
            setDivider(dividerSize)
        }.setup {
            addType<QuestionClassify>(com.obrelor.home.R.layout.item_question_classify)
            onClick(com.obrelor.home.R.id.item_root) {
                toNextActivity(getModel<QuestionClassify>())
            }
            onBind {
                val item = getModel<QuestionClassify>()
                val bind = ItemQuestionClassifyBinding.bind(itemView)
                bind.tvQuestionClassifyType.text = item.name
                // Coil loads each category icon from item.icon, showing the default header image
                // while loading and when the load fails.
                bind.ivIcon.load(item.icon) {
                    placeholder(R.mipmap.ic_header_default)
                    error(R.mipmap.ic_header_default)
                }
            }
        }
        // The observers are registered after both adapters are configured, so any arriving list is
        // assigned to a RecyclerView that already has its layout and item type set.
        setPageViewAction()
        setDataObserve()
    }

    /**
     * 加载异步返回数据
     */
    private fun setDataObserve() = mViewModel.run {
        // Each list arrival replaces that adapter's models and hides the loading dialog. Whichever
        // of the two responses arrives first dismisses it.
        mQuestionClassify.observe(this@HelpAndFeedbackActivity) {
            mBinding.rlQuestionClassify.models = it
            hideDialog()
        }

        mHelpList.observe(this@HelpAndFeedbackActivity) {
            mBinding.rlCommonQuestion.models = it
            hideDialog()
        }

        // mNetStatus starts as true in the view model, so subscribing shows the normal group and
        // opens the loading dialog right away. A false value swaps in the network-error layout and
        // opens no dialog.
        mNetStatus.observe(this@HelpAndFeedbackActivity){
            if(it){
                mBinding.layoutError.llNetworkError.gone()
                mBinding.groupNormal.visible()
                showLoadingDialog()
            }else{
                mBinding.groupNormal.gone()
                mBinding.layoutError.llNetworkError.visible()
            }
        }
    }

    /**
     * 设置页面事件
     */
    private fun setPageViewAction() {
        mBinding.run {
            setOnClick(pageTitle.btnBack,pageTitle.titleMenu,tvFeedback,layoutError.tvRefresh) {
                when (it) {
                    layoutError.tvRefresh -> {
                        // The view model re-checks connectivity, updates mNetStatus and, only if
                        // connected, reissues both requests.
                        mViewModel.refresh()
                    }
                    tvFeedback -> {
                        // Connectivity is checked at tap time rather than read from mNetStatus,
                        // which changes only when refresh runs.
                        if(NetworkUtil.isNetWorkIsConnected()){
                            toNextActivity(FeedbackActivity::class.java)
                        }else{
                            TToast.showToastWarning(R.string.common_network_tips)
                        }
                    }
                    pageTitle.titleMenu -> {
                        toNextActivity(WebViewActivity::class.java, Bundle().apply {
                            // The constant 3 is the only data sent to WebViewActivity for the
                            // customer-service entry.
                            putInt("key", ONLINE_SERVICE)
                        })
                    }
                    pageTitle.btnBack -> {
                        onBackPressed()
                    }
                }
            }
        }
    }


    /**
     * 打开问题分类页面
     * @param data QuestionClassify
     */
    private fun toNextActivity(data: QuestionClassify) {
        // The whole category object goes into the bundle through putSerializable, so
        // QuestionClassify must stay Serializable for this call to compile.
        toNextActivity(QuestionClassifyActivity::class.java, Bundle().apply {
            putSerializable("key",data)
        })
    }
}
