/*
 * Builds the list of terminals that can still be bound, using two chained MQTT requests started on
 * construction. The bind info request comes first, and its bound-device list, or an empty list on
 * failure, feeds the host list request. Hosts are kept only if they are online, not MAC-blocked
 * (mac_blocked not 1 or 2), have access_type 1, 2 or 7, and their MAC is not already bound. The
 * kept hosts are sorted with the primary device first and posted to mOnlineList. A failed host
 * request posts an empty list instead.
 */
package com.obrelor.router.wirelessaccessbind

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindData
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.NetworkUtil
import java.util.Collections

class WirelessAccessDevListViewModel : BaseViewModel() {
    /**
     * This phone's Wi-Fi IP, read at construction, which the comparator uses to identify the
     * primary device.
     */
    private var mPrimaryIP = NetworkUtil.getIpAddressByWifi()

    // The primary device always sorts first; the rest by online time
    private var mTerminalComparator = Comparator<TerminalInfo> { o1, o2 ->
        if (o1.ip != mPrimaryIP && o2.ip != mPrimaryIP) {
            (o1.online_time - o2.online_time).toInt()
        } else if (o1.ip == mPrimaryIP) {
            -1
        } else {
            // Reached only when o2 is primary and o1 is not. Two non-primary terminals are ordered
            // ascending by online_time: times 300 and 100 give 200, so the 100 entry sorts first.
            1
        }
    }

    private val _bindList = MutableLiveData<List<WirelessAccessBindData>>()
    val mBindList: LiveData<List<WirelessAccessBindData>> = _bindList
    /**
     * This is the list the activity observes; only getHostList posts to it.
     */
    private val _onlineList = MutableLiveData<List<TerminalInfo>>()
    val mOnlineList: LiveData<List<TerminalInfo>> = _onlineList

    init {
        // Loading starts as soon as the ViewModel is created, with no call needed from the
        // activity.
        getDeviceBindInfo()
    }

    private fun getDeviceBindInfo() {
        // The dialog is hidden only in getHostList's callbacks, so both outcomes of this request
        // must go on to call getHostList.
        showLoadDialog()
        MqttRequestManager.get().getDeviceBindInfo(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val bindList = baseMsg.resp_data?.convert(WirelessAccessBindList::class.java) as WirelessAccessBindList
                getHostList(bindList.bindList)
            }

            override fun onMessageFailed(errCode: Int) {
                // A failed bind query is treated as having no bound devices, so every qualifying
                // host is listed.
                getHostList(arrayListOf())
            }
        })
    }

    private fun getHostList(bindListData: List<WirelessAccessBindData>) {
        MqttRequestManager.get().getNoRateHostList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                hideLoadDialog()
                val hostList = baseMsg.resp_data?.convert(TerminalList::class.java) as TerminalList
                val onlineList: MutableList<TerminalInfo> = mutableListOf()
                for (host in hostList.hosts_list) {
                    if (host.online != 0 && host.mac_blocked != 1 && host.mac_blocked != 2) {
                        if (host.access_type == 1 || host.access_type == 2 || host.access_type == 7) {
                            val find = bindListData.find {
                                // Bound and host MACs are compared ignoring case.
                                it.devMac.equals(host.mac, true)
                            }
                            if (find == null) {
                                onlineList.add(host)
                            }
                        }
                    }
                }
                Collections.sort(onlineList, mTerminalComparator)
                // postValue can be called from any thread, so the MQTT callback thread needs no
                // switch to the main thread.
                _onlineList.postValue(onlineList)
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
                // On failure the activity receives an empty list, so it shows the empty state
                // rather than waiting.
                _onlineList.postValue(arrayListOf())
            }
        })
    }
}
