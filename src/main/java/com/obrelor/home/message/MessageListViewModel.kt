/*
 * Serves the list screen of one message group. getMsgListByGroup loads the group, acceptShare
 * answers a share invitation, and deleteMessage removes messages by id. Each method returns early
 * through judgeNet and reports its result through its own event.
 */
package com.obrelor.home.message

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.AcceptShare
import com.obrelor.base.bean.router.MsgContentExt
import com.obrelor.base.bean.router.MsgGroup
import com.obrelor.base.bean.router.MsgGroupList
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.ErrorHandle

/** The messages of one group: load, answer an invitation, delete. */
class MessageListViewModel : BaseViewModel() {
    private val _msgList = SingleLiveEvent<MutableList<MsgGroupList>>()
    val mMsgList: LiveData<MutableList<MsgGroupList>> = _msgList

    private val _acceptReject = SingleLiveEvent<Boolean>()
    val mAcceptReject: LiveData<Boolean> = _acceptReject

    private val _deleteMsg = SingleLiveEvent<Boolean>()
    val mDeleteMsg: LiveData<Boolean> = _deleteMsg

    fun getMsgListByGroup(groupType: Long) {
        if (judgeNet()) return
        launch {
            val response = RouterRepository.getInstant().getMsgListByGroup(MsgGroup(groupType))
            if (response.code == 0) {
                // data is posted as it is and may be null.
                _msgList.postValue(response.data)
            } else {
                showToastTip(response.code)
            }
        }
    }

    /** result 1 rejects the invitation, 2 accepts it; the list is loaded again after either. */
    fun acceptShare(msg: MsgContentExt, result: Int) {
        if (judgeNet()) return
        // Only acceptShare shows the loading dialog; it is hidden once the response arrives,
        // whether or not the call succeeded.
        showLoadDialog()
        launch {
            val response = RouterRepository.getInstant().acceptShare(AcceptShare(msg.main_uuid, msg.share_uuid, result))
            hideLoadDialog()
            if (response.code == 0) {
                // Posts true only for result 2, so a successful rejection posts false. Nothing is
                // posted when the call fails.
                _acceptReject.postValue(result == 2)
            } else {
                // Errors go through ErrorHandle here rather than showToastTip.
                ErrorHandle.handleErrorCode(response.code)
            }
        }
    }

    fun deleteMessage(ids: Array<String>) {
        if (judgeNet()) return
        launch {
            // The ids are sent as a one-entry map under "ids".
            val response = RouterRepository.getInstant().deleteMessage(mapOf("ids" to ids))
            if (response.code != 0) showToastTip(response.code)
            // Posted on failure as well, as false after the tip, so the screen hears the outcome
            // of every delete.
            _deleteMsg.postValue(response.code == 0)
        }
    }
}
