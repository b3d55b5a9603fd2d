/*
 * Sends the accept-share request through RouterRepository and branches on its code: 0 posts true
 * to _acceptReject, 101010 warns that the account is already a member, and other codes go to
 * ErrorHandle.
 */
package com.obrelor.home.scan

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.AcceptShare
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.ErrorHandle
import com.obrelor.base.widget.TToast

/**
 * 接受路由器共享
 */
internal suspend fun ScanViewModel.acceptShareRequest(acceptShare: AcceptShare): BaseResponse<Map<String, String>> {
    val response = RouterRepository.getInstant().acceptShare(acceptShare)
    if (response.code == 0) {
        _acceptReject.postValue(true)
    } else if (response.code == 101010) {  //已经是添加的成员
        TToast.showToastWarning(com.obrelor.resource.R.string.account_share_invite_added_member_self)
    } else {
        ErrorHandle.handleErrorCode(response.code)
    }
    // Runs after any of the three branches, so the loading dialog closes on success and on error
    // codes alike.
    hideLoadDialog()
    return response
}
