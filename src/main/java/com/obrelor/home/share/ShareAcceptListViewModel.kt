/*
 * Backs both share screens. It loads the accounts this one shares with and the devices others
 * share with it, and it sends share changes. The change requests go through change, which posts
 * mChanged only on code 0. The shared list is built locally with this account prepended as admin,
 * while mListShareUid holds only the other accounts.
 */
package com.obrelor.home.share

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.AcceptList
import com.obrelor.base.bean.router.DevicePermission
import com.obrelor.base.bean.router.QuitShare
import com.obrelor.base.bean.router.Revoke
import com.obrelor.base.bean.router.SharedList
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.SPUtil

/**
 * The share pages: the accounts this account shares with (itself first, as the admin), the devices
 * others share with it, and the changes to one share (device permission, remove, leave).
 */
class ShareAcceptListViewModel : BaseViewModel() {
    private val _sharedList = SingleLiveEvent<List<SharedList>>()
    val mSharedList: LiveData<List<SharedList>> = _sharedList

    /** The uuids of the accounts shared with (the admin left out), for the five-account limit. */
    private val _listShareUid = SingleLiveEvent<List<String>>()
    val mListShareUid: LiveData<List<String>> = _listShareUid

    private val _acceptList = SingleLiveEvent<List<AcceptList>>()
    val mAcceptList: LiveData<List<AcceptList>> = _acceptList

    /** true once a change to a share was saved. */
    private val _changed = SingleLiveEvent<Boolean>()
    val mChanged: LiveData<Boolean> = _changed

    fun getMyShareAccountList() {
        if (judgeNet()) return
        launch {
            val sp = SPUtil.get()
            val response = RouterRepository.getInstant().myShareAccountList(sp.accountId)
            if (response.code == 0) {
                // A missing list counts as empty, so the admin row still appears.
                val shared = response.data?.shared_list ?: mutableListOf()
                // The admin row comes from the stored login, not from the cloud.
                val admin = SharedList(share_uuid = sp.accountId, share_id = sp.loginAccount, isMain = true)
                // With two shared accounts, the uid list has two entries and the shared list
                // three, the admin first.
                _listShareUid.postValue(shared.map { it.share_uuid })
                _sharedList.postValue(listOf(admin) + shared)
            } else {
                showToastTip(response.code)
            }
        }
    }

    fun getMyAcceptanceAccountList() {
        if (judgeNet()) return
        launch {
            val response = RouterRepository.getInstant().myAcceptanceAccountList(SPUtil.get().accountId)
            // A null list posts an empty list, so the fragment shows its empty layout.
            if (response.code == 0) _acceptList.postValue(response.data?.main_list ?: listOf()) else showToastTip(response.code)
        }
    }

    fun setDevicePermission(shareUuid: String, sn: String, shared: Boolean) =
        change { RouterRepository.getInstant().manageDevicePermission(DevicePermission(SPUtil.get().accountId, shareUuid, sn, if (shared) 2 else 0)).code }

    fun removeMember(shareUuid: String) =
        change { RouterRepository.getInstant().revoke(Revoke(SPUtil.get().accountId, shareUuid)).code }

    fun quitShare(mainAccount: String) =
        change { RouterRepository.getInstant().quitShare(QuitShare(SPUtil.get().accountId, mainAccount)).code }

    /**
     * The dialog is hidden before the result, so the screen can close on success. On failure only
     * a toast follows and nothing is posted, so screens that wait for mChanged stay open.
     */
    private fun change(request: suspend () -> Int) {
        if (judgeNet()) return
        showLoadDialog()
        launch {
            val code = request()
            hideLoadDialog()
            if (code == 0) _changed.postValue(true) else showToastTip(code)
        }
    }
}
