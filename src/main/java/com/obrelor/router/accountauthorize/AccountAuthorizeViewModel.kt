/*
 * Loads the shared accounts of the current router by its sn through RouterRepository and posts
 * them to mAccountAuthorizeList. A successful delete triggers a fresh load, and cloud errors are
 * shown as a toast by their code. Add and delete send nothing when judgeNet() reports true.
 */
package com.obrelor.router.accountauthorize

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.router.bean.SharedAccountBean
import com.obrelor.router.bean.SharedOption

/**
 * The accounts the managed device is shared with, from the cloud; adds (requestAddSharedAccount)
 * and deletes them.
 */
class AccountAuthorizeViewModel : BaseViewModel() {
    private val _accountAuthorizeList = SingleLiveEvent<SharedAccountBean?>()
    /** null when the list could not be read. */
    val mAccountAuthorizeList: LiveData<SharedAccountBean?> = _accountAuthorizeList

    override fun onInitData() {
        getSharedAccount()
    }

    fun getSharedAccount() {
        // Without a router sn there is nothing to ask for, so null is posted at once, the same as
        // for a failed read.
        val sn = Utils.getRouterBasic()?.sn ?: return _accountAuthorizeList.postValue(null)
        launch {
            val response = RouterRepository.instant.getSharedAccount(sn)
            if (response.code == 0) {
                // Code 0 with no body posts an empty bean, so null means only failure.
                _accountAuthorizeList.postValue(response.data ?: SharedAccountBean())
            } else {
                _accountAuthorizeList.postValue(null)
                showToastTip(response.code)
            }
        }
    }

    fun addSharedAccount(account: String) {
        if (judgeNet()) return
        launch { requestAddSharedAccount(account) }
    }

    fun delSharedAccount(account: String) {
        if (judgeNet()) return
        val router = Utils.getRouterBasic() ?: return
        val req = SharedOption()
        req.account = account
        req.sn = router.sn
        req.mesh_id = router.meshid
        req.uuid = SPUtil.get().getAccountId()
        req.dev_type = Utils.getCurrentManageDevice()?.dev_type
        launch {
            val response = RouterRepository.instant.delSharedAccount(req)
            // On success the list is read again from the cloud rather than edited in place.
            if (response.code == 0) getSharedAccount() else showToastTip(response.code)
        }
    }
}
