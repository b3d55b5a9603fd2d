/*
 * Loads parent-control groups and the currently blocked devices over MQTT and publishes both
 * through LiveData. It also sends group changes. onResume starts both loads, but the
 * blocked-device load runs only when the router reports support for that function. Each group-list
 * response replaces a cached copy. getRestrictedParentInfo answers from that cache when it can,
 * and otherwise falls back to a fresh fetch. setParentControl refreshes the data again after a
 * change is sent.
 */
package com.obrelor.router.parent

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.ParentControlCurrentBlockedDevice
import com.obrelor.base.bean.router.mqtt.ParentControlCurrentBlockedDeviceGet
import com.obrelor.base.bean.router.mqtt.ParentControlGet
import com.obrelor.base.bean.router.mqtt.ParentControlInfo
import com.obrelor.base.bean.router.mqtt.ParentControlSet
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class ParentControlViewModel : BaseViewModel() {

    /**
     * Posted lists are delivered as single events rather than sticky state.
     */
    private val parentLiveData by lazy { SingleLiveEvent<List<ParentControlInfo>>() }
    fun getParentData() = parentLiveData
    /**
     * Starts as an empty list, so observers get an empty list before the first response arrives.
     */
    private val blockedDeviceLiveData by lazy { MutableLiveData<List<ParentControlCurrentBlockedDevice>>(mutableListOf()) }
    val blockedDeviceData: LiveData<List<ParentControlCurrentBlockedDevice>> =
        blockedDeviceLiveData
    private val restrictedParentInfoLiveData by lazy { SingleLiveEvent<ParentControlInfo>() }
    val restrictedParentInfo: LiveData<ParentControlInfo> = restrictedParentInfoLiveData

    /**
     * Replaced on each successful group fetch and cleared on failure; getRestrictedParentInfo
     * reads it.
     */
    private var parentInfoList = mutableListOf<ParentControlInfo>()

    override fun onResume() {
        super.onResume()
        // Both callbacks of getParentControl hide this dialog, so it tracks only the group
        // request.
        showLoadDialog()
        getParentControl()
        if (isSupportCurrentBlockedDeviceList()) {
            getCurrentBlockedDeviceList()
        }
    }

    fun isSupportCurrentBlockedDeviceList() =
        Utils.judgeSupportFunction("/parent_ctrl/current_blocked_device_list/get")

    private fun getParentControl(callback: ((List<ParentControlInfo>) -> Unit)? = null) {
        MqttRequestManager.get().getParentControl(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                hideLoadDialog()
                val parentList =
                    baseMsg.resp_data?.convert<ParentControlGet>()?.parentControlList ?: mutableListOf()
                // A separate copy is cached, so clearing it after a later failure leaves the list
                // already posted untouched.
                this@ParentControlViewModel.parentInfoList = parentList.toMutableList()

                Log.i("88888", GsonUtils.toJson(parentList))
                parentLiveData.postValue(parentList)
                // The callback gets the same list as observers, so a callback lookup sees the
                // refreshed data.
                callback?.invoke(parentList)
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
                this@ParentControlViewModel.parentInfoList.clear()
                parentLiveData.postValue(mutableListOf())
                // With an empty list, a pending getRestrictedParentInfo lookup posts null.
                callback?.invoke(mutableListOf())
            }

        })
    }

    fun getCurrentBlockedDeviceList() {
        MqttRequestManager.get()
            .getParentCurrentBlockedDeviceList(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val deviceList =
                        baseMsg.resp_data?.convert<ParentControlCurrentBlockedDeviceGet>()
                            ?.parentControlCurrentBlockedDeviceList
                            ?: listOf()
                    // A missing response body or field results in an empty list.
                    blockedDeviceLiveData.postValue(deviceList)
                }

                // On failure the previous device list is kept.
                override fun onMessageFailed(errCode: Int) {

                }

            })
    }

    fun getRestrictedParentInfo(groupId: String) {
        if (groupId.isBlank()) {
            // A blank id posts null without any request.
            restrictedParentInfoLiveData.postValue(null)
            return
        }
        // 先看一下保存的表里是否有，有就直接用
        parentInfoList.firstOrNull { it.id.equals(groupId, true) }?.let {
            restrictedParentInfoLiveData.postValue(it)
            return
        }
        // 没有继续请求
        showLoadDialog()
        // This fetch also refreshes parentLiveData and the cache. If the id is still not found, or
        // the fetch fails, null is posted.
        getParentControl { infoList ->
            val info = infoList.firstOrNull { it.id.equals(groupId, true) }
            restrictedParentInfoLiveData.postValue(info)
        }
    }

    /**
     * Refreshes the group list (unless needList is false) and the blocked devices before
     * onSuccess. On failure the group list is refetched and onSuccess is not called.
     */
    fun setParentControl(
        body: ParentControlSet,
        needList: Boolean = true,
        onSuccess: (() -> Unit)? = null
    ) {
        MqttRequestManager.get().setParentControl(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The refresh requests are only started here, so onSuccess may run before their
                // results arrive through the LiveData.
                if (needList) {
                    getParentControl()
                }
                if (isSupportCurrentBlockedDeviceList()) {
                    getCurrentBlockedDeviceList()
                }
                onSuccess?.invoke()
            }

            override fun onMessageFailed(errCode: Int) {
                // The list is refetched without the loading dialog, and the error code is ignored.
                getParentControl()
            }
        })
    }
}
