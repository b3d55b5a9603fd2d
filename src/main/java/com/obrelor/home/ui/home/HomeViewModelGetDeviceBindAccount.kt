/*
 * Asks the router repository whether a locally found device is bound to an account, stores the
 * outcome in bindFlag on the RouterData, converts the data with parseOldToNew, keeps one entry per
 * sn in mLocalFind, signals mBindHandler, and returns the response unchanged.
 */
package com.obrelor.home.ui.home

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.BindAccountResp
import com.obrelor.base.bean.router.QuestBindAccount
import com.obrelor.base.constants.router.CODE_TIMEOUT
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.router.network.net.data.RouterData

/**
 * 获取本地查找到设备基本信息
 */
suspend fun HomeViewModel.getDeviceBindAccount(localDate: RouterData) : BaseResponse<BindAccountResp> {
    val questBindAccount = QuestBindAccount(localDate.mqttDevType, !localDate.isMqttSupport, localDate.sn, localDate.mesh)
    val response = RouterRepository.instant.getBindAccount(questBindAccount)
    // bindFlag is 0 for code 101009, or for code 0 when uuid and account are both blank or data is
    // null; every other result gives -1.
    localDate.bindFlag = if (response.code == 101009) 0
    else {
        if (response.code == 0 && response.data?.uuid.isNullOrBlank() && response.data?.account.isNullOrBlank()) 0 else -1
    }
    // Only a timeout, which always leaves bindFlag at -1, is passed to handleDeviceData with true.
    if (localDate.bindFlag == -1 && response.code == CODE_TIMEOUT){
        handleDeviceData(localDate, true)
    }
    val tendaDevice = parseOldToNew(localDate)
    //去重，先删除再添加
    val existing = mLocalFind.firstOrNull { it.sn == tendaDevice.sn }
    if (existing != null) mLocalFind.remove(existing)
    mLocalFind.add(tendaDevice)
    mBindHandler.sendEmptyMessage(mMsgWhat)
    return response
}
