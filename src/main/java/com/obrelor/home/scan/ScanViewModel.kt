package com.obrelor.home.scan

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.AcceptShare

/** Accepts the share that a scanned invitation code offers. */
class ScanViewModel : BaseViewModel() {
    internal val _acceptReject = SingleLiveEvent<Boolean>()
    val mAcceptReject: LiveData<Boolean> = _acceptReject

    /** [mainUuid]: the account that shares its devices. */
    fun acceptShare(mainUuid: String) {
        if (judgeNet()) return
        showLoadDialog()
        launch { acceptShareRequest(AcceptShare(main_uuid = mainUuid)) }
    }
}
