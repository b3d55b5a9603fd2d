/*
 * Loads one help entry for display and tracks the network state the page shows. getHelpDetail
 * opens the loading dialog and then requests the entry in the phone's language. scanMsg sends a
 * separate request for the same id. refresh re-reads connectivity into mNetStatus.
 */
package com.obrelor.home.helpandfeedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.HelpDetail
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.PhoneUtil

/**
 * One help question in full; opening it counts as a view of it.
 */
class FeedbackDetailViewModel : BaseViewModel() {

    internal val _helpDetail = SingleLiveEvent<HelpDetail>()
    val mHelpDetail: LiveData<HelpDetail> = _helpDetail

    /**
     * Holds the connectivity at the time of creation; it changes only when refresh is called.
     */
    private val _netStatus = MutableLiveData(NetworkUtil.isNetWorkIsConnected())
    override val mNetStatus: LiveData<Boolean> = _netStatus

    fun getHelpDetail(id: Long) {
        // The dialog is opened before the request is started.
        showLoadDialog()
        launch { getHelpDetailRequest(id, PhoneUtil.getLanguage()) }
    }

    fun scanMsg(id: Long) {
        launch { scanMsgRequest(id) }
    }

    fun refresh() {
        _netStatus.value = NetworkUtil.isNetWorkIsConnected()
    }
}
