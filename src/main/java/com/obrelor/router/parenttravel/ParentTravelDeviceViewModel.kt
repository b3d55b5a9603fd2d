/*
 * Loads the parent-control groups and the router's host list over MQTT and publishes them as
 * single-shot live events for a screen that picks devices for one group. When a group is being
 * edited, getControlledList runs first. It refills currentControlledList with that group's
 * devices, posts the devices of every other group, and then chains into getHostList on success,
 * failure or an empty payload alike. getHostList filters and orders the hosts, appends devices of
 * the current group the router no longer reports, and hides the loading dialog that
 * getControlledList showed. setParentControl sends one change and reports the result through
 * callbacks.
 */
package com.obrelor.router.parenttravel

import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.ParentControlSet
import com.obrelor.base.bean.router.mqtt.ParentControlTravelGet
import com.obrelor.base.bean.router.mqtt.ParentDevInfo
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.bean.router.mqtt.toParentControlGet
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class ParentTravelDeviceViewModel : BaseViewModel() {
    private val hostList = SingleLiveEvent<List<TerminalInfo>>()
    private val parentControlledList = SingleLiveEvent<List<ParentDevInfo>>()
    /**
     * Holds the devices of the group being edited, filled by getControlledList and read by
     * getHostList; calling getHostList on its own only sees what an earlier call left here.
     */
    private val currentControlledList = mutableListOf<ParentDevInfo>()

    fun getHosts(): SingleLiveEvent<List<TerminalInfo>> {
        return hostList
    }

    fun getControlledHosts(): SingleLiveEvent<List<ParentDevInfo>> {
        return parentControlledList
    }

    /**
     * An empty infoId matches no group, so the devices of all groups go to parentControlledList
     * and currentControlledList stays empty, as for a new group.
     */
    fun getControlledList(infoId: String) {
        currentControlledList.clear()
        showLoadDialog()
        MqttRequestManager.get().getParentControl(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A missing payload still moves on to the host list, where the loading dialog
                // shown above is hidden.
                val resData = baseMsg.resp_data ?: return getHostList()
                val travelGet = convert(
                    resData,
                    ParentControlTravelGet::class.java
                )
                val controlGet = travelGet?.toParentControlGet()
                if (controlGet != null) {
                    val controlList = controlGet.parentControlList
                    if (controlList != null) {
                        val parentControlList = mutableListOf<ParentDevInfo>()
                        for (info in controlList) {
                            if (info.id == infoId && infoId.isNotEmpty()) {
                                currentControlledList.addAll(info.deviceList)
                            } else {
                                parentControlList.addAll(info.deviceList)
                            }
                        }
                        // Posted even when empty; nothing is posted when controlGet or its list is
                        // null.
                        parentControlledList.postValue(parentControlList)
                    }
                }
                getHostList()
            }

            override fun onMessageFailed(errCode: Int) {
                getHostList()
            }
        })
    }

    fun getHostList() {
        MqttRequestManager.get().getNoRateHostList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Hidden before any parsing, so an empty or unparsable response leaves hostList
                // unposted but still clears the dialog.
                hideLoadDialog()
                val resData = baseMsg.resp_data ?: return
                val map = convert(resData, TerminalList::class.java)
                val list = map?.hosts_list ?: return
                val hostsList = mutableListOf<TerminalInfo>()
                val hostsOfflineList = mutableListOf<TerminalInfo>()
                val currentManageDevice = Utils.getCurrentManageDevice()
                // address holds whether the managed device has product type 4; only then are
                // wireless repeater access types 3, 4 and 6 kept.
                val address = currentManageDevice != null && currentManageDevice.productType == 4
                // Sorts in place with online hosts first when online is 1 or 0: comparing
                // first.online 1 with second.online 0 gives 0 - 1 = -1, so first comes before.
                list.sortWith { first, second -> second.online - first.online }
                for (terminalInfo in list) {
                    val isWirelessRepeater =
                        terminalInfo.access_type == 3
                                || terminalInfo.access_type == 4
                                || terminalInfo.access_type == 6
                    // Access types 3 and above are only kept for 7, 8, 9, or repeater types on product type 4
                    if (terminalInfo.access_type < 3 || terminalInfo.access_type == 7
                        || terminalInfo.access_type == 8 || terminalInfo.access_type == 9 || (address && isWirelessRepeater)
                    ) {
                        // Any online value other than 1 counts as offline.
                        if (terminalInfo.online == 1) {
                            hostsList.add(terminalInfo)
                        } else {
                            hostsOfflineList.add(terminalInfo)
                        }
                    }
                }
                // Each bucket is ordered by ascending online_time, so the final list is online
                // hosts then offline hosts, each earliest first.
                hostsList.sortWith { first, second -> (first.online_time - second.online_time).toInt() }
                hostsOfflineList.sortWith { first, second -> (first.online_time - second.online_time).toInt() }
                val termList = mutableListOf<TerminalInfo>().apply {
                    addAll(hostsList)
                    addAll(hostsOfflineList)
                }
                // Each device of the current group with no host of the same MAC, compared ignoring
                // case, is appended as a bare TerminalInfo with only mac, manufacturer and host
                // name, so the group's devices stay listed even when the router omits them; aa:bb
                // and AA:BB count as the same.
                for (controlledInfo in currentControlledList) {
                    var isExit = false
                    for (info in termList) {
                        if (info.mac.equals(controlledInfo.mac, true)) {
                            isExit = true
                            break
                        }
                    }
                    if (!isExit) {
                        val info = TerminalInfo().apply {
                            mac = controlledInfo.mac
                            manufactory_desc = controlledInfo.manufacturer
                            host_name = controlledInfo.hostname
                        }
                        termList.add(info)
                    }
                }
                hostList.postValue(termList)
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
                // A failure posts an empty list so observers can clear their view.
                hostList.postValue(ArrayList())
            }
        })
    }

    fun setParentControl(
        body: ParentControlSet,
        onSuccess: () -> Unit,
        onFailed: (errCode: Int) -> Unit
    ) {
        showLoadDialog()
        MqttRequestManager.get().setParentControl(body, object : IMqttMsgListener {
            // Any received message counts as success; resp_data is not inspected.
            override fun onMessageReceived(baseMsg: BaseMessage) {
                hideLoadDialog()
                onSuccess()
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
                onFailed(errCode)
            }
        })
    }

}
