/*
 * Keeps the account's message groups current. onResume and markRead both end in getMessageList,
 * which posts the loaded list or shows an error tip. markRead clears one group per request, in the
 * order given.
 */
package com.obrelor.home.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.bean.router.ClearMark
import com.obrelor.base.bean.router.Message
import com.obrelor.base.http.repository.RouterRepository

/** The message groups of the account, each with its unread count and newest message. */
class MessageCenterViewModel : BaseViewModel() {
    private val _messageGroups = MutableLiveData<MutableList<Message>>()
    val mMessageGroups: LiveData<MutableList<Message>> = _messageGroups

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so counts changed on another screen show up when the user
        // returns.
        getMessageList()
    }

    fun getMessageList() {
        if (judgeNet()) return
        launch {
            val response = RouterRepository.getInstant().getMessageList()
            // Code 0 with null data posts an empty list, and the screen then shows no unread
            // messages in any group.
            if (response.code == 0) _messageGroups.postValue(response.data ?: mutableListOf()) else showToastTip(response.code)
        }
    }

    /** Marks the groups read, then loads the groups again. */
    fun markRead(groupTypes: List<Long>) {
        if (judgeNet()) return
        launch {
            // One request is sent per type. A failed request shows its tip but does not stop the
            // rest.
            for (type in groupTypes) {
                val response = RouterRepository.getInstant().markAllRead(ClearMark(type))
                if (response.code != 0) showToastTip(response.code)
            }
            // Reloads even when every mark failed. getMessageList checks the network again before
            // loading.
            getMessageList()
        }
    }
}
