/*
 * Shows one help entry as a title plus an HTML body in a WebView, with a link to the feedback
 * screen and an error panel with a retry button. Loading is driven by the view model's mNetStatus.
 * When it is true, the normal group is shown and the detail and scanMsg are requested with the
 * intent's id. When it is false, the error panel replaces the content. The detail arrives through
 * mHelpDetail and is written straight into the views.
 */
package com.obrelor.home.helpandfeedback

import android.os.Bundle
import android.webkit.WebSettings
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityFeedbackDetailBinding
import com.obrelor.resource.R

/**
 * 帮助与反馈详情 h5
 */
class FeedbackDetailActivity : BaseVMActivity<ActivityFeedbackDetailBinding, FeedbackDetailViewModel>() {

    override fun viewModelClass(): Class<FeedbackDetailViewModel> {
        return FeedbackDetailViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.tw_help_question_detail)
                // These settings apply to the HTML string loaded later in setDataObserve.
                // JavaScript, DOM storage and script-opened windows are enabled, and zoom and
                // single-column layout fit the content to the screen.
                mBinding.webSolutionDetail.settings.apply {
                    //设置支持Js
                    javaScriptEnabled = true
                    //                保证网页可以自适应
                    loadWithOverviewMode = true
                    //                设置webview的排版算法
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    //                支持可以缩放
                    setSupportZoom(true)
                    //                支持dom
                    domStorageEnabled = true
                    //                自动加载图片
                    loadsImagesAutomatically = true
                    //                支持通过JS打开新窗口
                    javaScriptCanOpenWindowsAutomatically = true
                    //                默认编码
                    defaultTextEncodingName = "utf-8"
        }
        setPageViewAction()
        setDataObserve()
    }

    private fun loadData() {
        //获取从上一页传过来的 帮助信息 ID
        val id = intent.getLongExtra("key", -1)
        mViewModel.getHelpDetail(id)
        mViewModel.scanMsg(id)
    }

    private fun setPageViewAction() {
        setOnClick(mBinding.pageTitle.btnBack, mBinding.llGoFeedback, mBinding.layoutError.tvRefresh) {
            when (it) {
                mBinding.pageTitle.btnBack -> {
                    onBackPressed()
                }
                mBinding.llGoFeedback -> {
                    // Connectivity is checked at tap time, so the feedback screen opens only when
                    // the check passes and otherwise a warning is shown.
                    if (NetworkUtil.isNetWorkIsConnected()) {
                        toNextActivity(FeedbackActivity::class.java)
                    } else {
                        TToast.showToastWarning(R.string.common_network_tips)

                    }

                }
                mBinding.layoutError.tvRefresh -> {
                    mViewModel.refresh()
                }
            }
        }
    }

    private fun setDataObserve() {
        mViewModel.apply {
            mHelpDetail.observe(this@FeedbackDetailActivity) {
                mBinding.apply {
                    tvDetailTitle.text = it.title
                    // The body is passed as a string with no base URL and no history URL, so it is
                    // rendered as standalone HTML in UTF-8.
                    webSolutionDetail.loadDataWithBaseURL(null , it.programme , "text/html" , "utf-8" , null)
                }
            }
            mNetStatus.observe(this@FeedbackDetailActivity) {
                mBinding.apply {
                    // Every true emission calls loadData again, so repeated true values resend
                    // both the detail request and scanMsg.
                    if (it) {
                        layoutError.llNetworkError.gone()
                        groupNormal.visible()
                        loadData()
                    } else {
                        groupNormal.gone()
                        layoutError.llNetworkError.visible()
                    }
                }
            }

        }
    }

}
