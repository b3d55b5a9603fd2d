/*
 * Loads the data for the help and feedback screen. refresh checks connectivity and publishes the
 * result through mNetStatus. Only when connected does it request the question categories and the
 * common-question list from RouterRepository. Successful results are posted to the two list
 * LiveData that the activity observes, while error codes are passed to ErrorHandle and nothing is
 * posted. Each request hides the load dialog when it finishes, whether it succeeded or not.
 */
package com.obrelor.home.helpandfeedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.HelpAndFeedback
import com.obrelor.base.bean.router.HelpList
import com.obrelor.base.bean.router.HelpReq
import com.obrelor.base.bean.router.QuestionClassify
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.ErrorHandle
import com.obrelor.base.utils.NetworkUtil

/**
 * 帮助与反馈
 */
class HelpAndFeedbackViewModel : BaseViewModel() {


    /**
     * 问题分类
     */
    private val  _questionClassify = SingleLiveEvent<List<QuestionClassify>>()
    val mQuestionClassify : LiveData<List<QuestionClassify>> = _questionClassify

    /**
     * 常见问题
     */
    private val _helpList = SingleLiveEvent<List<HelpList>>()
    val mHelpList : LiveData<List<HelpList>> = _helpList
    
    //网络状态，用于处理页面的网络异常
    private val _netStatus = MutableLiveData(true)
    override val mNetStatus : LiveData<Boolean> = _netStatus

    /**
     * The first load reuses refresh, so the initial load and a retry follow the same path.
     */
    override fun onInitData() {
        refresh()
    }

    /**
     * 重新加载页面数据
     */
    fun refresh() {
        val connected = NetworkUtil.isNetWorkIsConnected()
        // The status is set before the requests start, so the activity switches to the normal or
        // the error layout immediately.
        _netStatus.value = connected
        if (connected) {
            getQuestionClassifyList(HelpAndFeedback())
            getHelpList(HelpReq())
        }
    }

    /**
     * 问题分类
     */
    private fun getQuestionClassifyList(helpAndFeedback: HelpAndFeedback) {
        launch {
            val result = RouterRepository.instant.getQuestions(helpAndFeedback)
            // Only code 0 posts data. Any other code goes to ErrorHandle, and the category grid
            // keeps its previous models.
            if (result.code == 0) {
                _questionClassify.postValue(result.data)
            }else{
                ErrorHandle.handleErrorCode(result.code)
            }
            hideLoadDialog()
            result
        }
    }

    /**
     * 问题常见列表
     */
    private fun getHelpList(helpReq: HelpReq) {
        launch {
            val result = RouterRepository.instant.getHelpList(helpReq)
            if (result.code == 0) {
                val data = result.data
                // With code 0 but null data, nothing is posted. A null list posts an empty list
                // instead, which clears the common-question list on screen.
                if (data != null) {
                    if(data.list != null){
                        _helpList.postValue(data.list!!)
                    }else{
                        _helpList.postValue(mutableListOf<HelpList>())
                    }
                }
            }else{
                ErrorHandle.handleErrorCode(result.code)
            }
            // The dialog is hidden after both the success and the error branch, so a failed
            // request does not leave the loader showing.
            hideLoadDialog()
            result
        }
    }
}
