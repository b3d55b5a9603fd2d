/*
 * Calls the router repository to invite, revoke and list shared accounts for the stored account
 * id, and reports outcomes through three LiveData fields. The list is requested at construction
 * and again when the activity asks after an invite or revoke. Invite and revoke first check the
 * network, then run the request inside a loading dialog that is hidden after any response code.
 */
package com.obrelor.home.share

import androidx.lifecycle.LiveData
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.AccountInvite
import com.obrelor.base.bean.router.Revoke
import com.obrelor.base.bean.router.SharedList
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R

class ShareInviteViewModel : BaseViewModel() {

    /**
     * Posted only on code 0 with non-null data, and holds just the entries whose is_temporary is
     * 1.
     */
    private val _shareList = SingleLiveEvent<List<SharedList>>()
    val mSharedList: LiveData<List<SharedList>> = _shareList

    private val _accountInvite = SingleLiveEvent<Boolean>()
    val mAccountInvite: LiveData<Boolean> = _accountInvite

    private val _revoke = SingleLiveEvent<Boolean>()
    val mRevoke: LiveData<Boolean> = _revoke

    /** share_uuid of every account in the last loaded list, invited or accepted: the five-account limit counts them */
    var shareUids = arrayListOf<String>()

    /**
     * The list is requested as soon as the view model is created, with no network check or loading
     * dialog.
     */
    init {
        //获取共享账号列表
        getMyShareAccountList()
    }

    /**
     * 撤回共享账号
     */
    fun revoke(shareId: String) {
        // When judgeNet() returns true, nothing is sent and no result is posted.
        if (judgeNet()) {
            return
        }
        showLoadDialog()
        val revoke = Revoke(SPUtil.get().accountId, shareId)
        launch {
            val response = RouterRepository.instant.revoke(revoke)
            when (response.code) {
                0 -> {
                    //撤回成功
                    _revoke.postValue(true)
                }
                // Code 101016 posts false, so the activity shows its reject warning; any other
                // non-zero code only shows a tip and posts nothing, so no list reload follows.
                101016 -> {
                    _revoke.postValue(false)
                }

                else -> {
                    showToastTip(response.code)
                }
            }
            hideLoadDialog()
        }
    }

    /**
     * 邀请共享账号
     */
    fun accountInvite(account: String) {
        if (judgeNet()) {
            return
        }
        showLoadDialog()
        val revoke = AccountInvite(SPUtil.get().accountId, account)
        XLog.d("accountInvite = $revoke")
        launch {
            val response = RouterRepository.instant.accountInvite(revoke)
            when (response.code) {
                0 -> {
                    //邀请成功
                    _accountInvite.postValue(true)
                }
                // Code 101010 only shows a warning: nothing is posted, so no dialog appears and
                // the list is not reloaded.
                101010->{
                    TToast.showToastWarning(R.string.account_share_invite_added_member)
                }

                else -> {
                    _accountInvite.postValue(false)
                }
            }
            hideLoadDialog()
        }
    }

    /**
     * 获取共享账号列表
     */
    fun getMyShareAccountList() {
        launch {
            val response =
                RouterRepository.instant.myShareAccountList(SPUtil.get().accountId)
            // A non-zero code leaves shareUids and the shown list unchanged.
            if (response.code == 0) {
                //只保留临时共享账号
                val list = arrayListOf<SharedList>()
                response.data?.run {
                    // For example, three entries with one temporary give three shareUids but a
                    // posted list of one; a null shared_list gives an empty shareUids and an empty
                    // list.
                    shareUids = ArrayList(shared_list?.map { it.share_uuid } ?: listOf())
                    shared_list?.forEach {
                        if (it.is_temporary == 1) {
                            list.add(it)
                        }
                    }
                    _shareList.postValue(list)
                }
            }
        }
    }

}
