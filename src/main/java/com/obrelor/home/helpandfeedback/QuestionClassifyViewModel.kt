/*
 * Fetches a help category's questions in pages of PAGE_SIZE, in the phone's language. Each
 * getHelpList call asks for the current pageNumber, and loadMore advances the page before asking.
 * refresh updates mNetStatus with the current connectivity.
 */
package com.obrelor.home.helpandfeedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.HelpList
import com.obrelor.base.bean.router.HelpReq
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.PhoneUtil

/**
 * The questions of one help category, a page at a time.
 */
class QuestionClassifyViewModel : BaseViewModel() {

    internal val _helpList = SingleLiveEvent<List<HelpList>>()
    val mHelpList: LiveData<List<HelpList>> = _helpList

    /** true while the cloud has more pages */
    internal val _noMoreData = SingleLiveEvent<Boolean>()
    val mNoMoreData: LiveData<Boolean> = _noMoreData

    private val _netStatus = MutableLiveData(NetworkUtil.isNetWorkIsConnected())
    override val mNetStatus: LiveData<Boolean> = _netStatus

    /** the page last asked for, from 1 */
    internal var pageNumber = 1

    fun getHelpList(categoryId: Long) {
        launch {
            // This resolves to the getHelpList overload that takes a HelpReq, not to this method,
            // so there is no recursion.
            getHelpList(HelpReq(categoryId, PhoneUtil.getLanguage(), pageNumber, PAGE_SIZE))
        }
    }

    fun loadMore(categoryId: Long) {
        // Starting from page 1, the first loadMore asks for page 2 with PAGE_SIZE 20, which covers
        // items 21 to 40.
        pageNumber++
        getHelpList(categoryId)
    }

    fun refresh() {
        _netStatus.value = NetworkUtil.isNetWorkIsConnected()
    }

    companion object {
        /**
         * Sent as the page size in every request.
         */
        const val PAGE_SIZE = 20
    }
}
