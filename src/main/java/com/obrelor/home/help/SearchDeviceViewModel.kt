package com.obrelor.home.help

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.DeviceBindInfo

/** Looks up, by SN or MAC, whether the cloud knows a device and which account it is bound to. */
class SearchDeviceViewModel : BaseViewModel() {
    internal val _deviceBindInfo = SingleLiveEvent<DeviceBindInfo>()
    val mDeviceBindInfo: LiveData<DeviceBindInfo> = _deviceBindInfo

    fun getDeviceBindInfo(snOrMac: String) {
        if (judgeNet()) return
        launch { getDeviceBindInfoResponse(snOrMac) }
    }
}
