/*
 * Adds a shared account to the current router from the account-authorize view model. It builds a
 * SharedOption from the router's sn and mesh id, the stored account id and the managed device's
 * type, then sends it through RouterRepository.addSharedAccount. The response code picks the
 * toast, and only code 0 reloads the shared-account list.
 */
package com.obrelor.router.accountauthorize

import com.obrelor.base.base.BaseApplication
import com.obrelor.base.base.BaseResponse
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.bean.SharedOption
import com.obrelor.base.http.repository.RouterRepository

internal suspend fun AccountAuthorizeViewModel.requestAddSharedAccount(account:String): BaseResponse<Any> {
    val req = SharedOption()
    req.account = account
    // Both Utils.getRouterBasic() calls must return non-null, otherwise the !! throws before any
    // request is built or sent.
    req.sn = Utils.getRouterBasic()!!.sn
    req.mesh_id = Utils.getRouterBasic()!!.meshid
    req.uuid = SPUtil.get().getAccountId()
    val currentManageDevice: TendaDevice? = Utils.getCurrentManageDevice()
    // With no current managed device, dev_type is sent as null rather than failing.
    req.dev_type = currentManageDevice?.dev_type
    val result: BaseResponse<Any> =
        RouterRepository.getInstant().addSharedAccount(req)
    // Four listed error codes get their own warning text; every other non-zero code goes to
    // showToastTip with the raw code.
    when (result.code) {
        0 -> {
            TToast.showToastSuccess(BaseApplication.get().getString(R.string.mesh_setting_share_accounts_add_success))
            // The list is refetched only after a successful add, so the screen shows the new
            // account.
            getSharedAccount()
        }
        // The tip string is formatted with the fixed number 3 through the Arabic-numeral helper.
        101013 -> TToast.showToastWarning(BaseApplication.get().getStringWithArabicNumbers(
            R.string.account_share_invite_count_max_tip, 3
        ))
        101018 -> TToast.showToastWarning(BaseApplication.get().getString(R.string.tw_device_share_old_account))
        101004 -> TToast.showToastWarning(BaseApplication.get().getString(R.string.mesh_setting_account_not_exist))
        101010 -> TToast.showToastWarning(BaseApplication.get().getString(R.string.mesh_share_account_had_permission))
        else -> showToastTip(result.code)
    }
    // The response is returned whatever its code, so the caller can also react to it.
    return result
}
