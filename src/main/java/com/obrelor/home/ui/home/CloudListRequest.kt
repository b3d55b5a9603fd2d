/*
 * Fetches the cloud-managed device list for uuid and rebuilds HomeViewModel.mCloudDevice from the
 * mesh, router, extender and shared groups, in that order, saving each device through
 * Utils.saveDevice. The mLastCloudDevice snapshot is refreshed only after judgeCloudDataChanged
 * has run. Empty or failed results are logged as CloudFind records. Two response codes go to
 * ErrorHandle; any other code takes the pending-notify connection and delayGetCloud path.
 */
package com.obrelor.home.ui.home

import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.CloudDeviceResp
import com.obrelor.base.bean.router.CloudFind
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.ErrorHandle
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.router.network.net.util.KeyLoggerWrapper

/**
 * @Description:  获取云管设备列表
 */
suspend fun HomeViewModel.getCloudListRequest(uuid: String): BaseResponse<CloudDeviceResp> {
    val cloud = RouterRepository.instant.getCloudDevs(uuid)
    // The list is cleared before the code check, so a failed request leaves it empty, and that
    // empty list is still logged and passed to combineDeviceDatum.
    mCloudDevice.clear()
    if (cloud.code == 0) {
        if (cloud.data?.mesh_devs?.isNotEmpty() == true) {
            mCloudDevice.addAll(cloud.data?.mesh_devs ?: ArrayList())
        }
        if (cloud.data?.router_devs?.isNotEmpty() == true) {
            mCloudDevice.addAll(cloud.data?.router_devs ?: ArrayList())
        }
        if (cloud.data?.extender_devs?.isNotEmpty() == true) {
            mCloudDevice.addAll(cloud.data?.extender_devs ?: ArrayList())
        }
        if (cloud.data?.shared_devs?.isNotEmpty() == true) {
            // Shared devices get isShard set on the response objects themselves before they join
            // the list.
            val tmp = mutableListOf<TendaDevice>()
            cloud.data?.shared_devs?.forEach {
                it.isShard = true
                tmp.add(it)
            }

            mCloudDevice.addAll(tmp)
        }
        //将dev_attribute==3的设备标记为productType=4
        mCloudDevice.forEach {
            if (it.dev_attribute == 3) {
                it.productType = 4
            }
            // The save comes after the productType change, so the saved object carries productType
            // 4.
            Utils.saveDevice(it.sn, it)
        }
        if (judgeCloudDataChanged()) {
            uploadPhoneModel(mCloudDevice)
        }
        mLastCloudDevice.clear()
        mLastCloudDevice.addAll(mCloudDevice)
        if (mCloudDevice.isEmpty()) {
            KeyLoggerWrapper.i(
                GsonUtils.toJson(
                    CloudFind(
                        SPUtil.get().loginAccount,
                        BusinessUtil.getServerUrl()
                    ).apply {
                        keyword = "云管设备列表为空"
                        desc = ""
                    }
                )
            )
        }
    } else {
        val find =
            CloudFind(SPUtil.get().loginAccount, BusinessUtil.getServerUrl())
        find.keyword = "云管设备列表获取失败"
        find.desc = "code:${cloud.code}|msg:${cloud.msg}"
        KeyLoggerWrapper.i(GsonUtils.toJson(find))
    }
    XLog.i("mCloudDevice: ${GsonUtils.toJson(mCloudDevice)}")
    // These two codes skip both the notify connection and delayGetCloud, so no further poll is
    // scheduled from here.
    if (cloud.code == 100418 || cloud.code == 100417) {
        ErrorHandle.handleErrorCode(cloud.code)
    } else {
        if (isNotify) {
            // If no device's sn matches mSn, nothing connects, but isNotify is still cleared.
            val appSupport = mCloudDevice.firstOrNull {
                it.sn == mSn
            }
            appSupport?.bindstatus = 1
            appSupport?.let {
                if (it.is_old) {
                    socketConnectRouter(it)
                } else {
                    // The retry counter is reset before MQTT starts; MqttConnectListener gives up
                    // once it is 3 or more.
                    tryConnectNewDeviceCount = 0
                    doConnectMqtt(it)
                }
            }
            isNotify = false
        }

        delayGetCloud()
    }
    // combineDeviceDatum runs whatever the response code was.
    if (isFirstShow) {
        combineDeviceDatum(mCloudDevice)
    }

    return cloud
}
