/*
 * Fetches the router's parent-control groups and connected hosts over MQTT, publishes them as
 * one-shot live events, and sends parent-control changes. getControlledList stores the edited
 * group's devices in currentControlledList, posts the other groups' devices, then always chains to
 * getHostList, which hides the loading dialog opened earlier. getHostList reads
 * currentControlledList, so it should run after getControlledList has filled it.
 */
package com.obrelor.router.parent

import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.ParentControlGet
import com.obrelor.base.bean.router.mqtt.ParentControlSet
import com.obrelor.base.bean.router.mqtt.ParentDevInfo
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class ParentDeviceViewModel:BaseViewModel() {

    /**
     * Hosts to display, posted once per getHostList reply; a failed request posts an empty list.
     */
    private val hostList = SingleLiveEvent<MutableList<TerminalInfo>>()

    /**
     * Devices of every parent-control group except the one whose id was passed to
     * getControlledList.
     */
    private val parentControlledList = SingleLiveEvent<MutableList<ParentDevInfo>>()

    /**
     * Devices of the group matching infoId; getHostList appends any of these the router does not
     * report.
     */
    private val currentControlledList = mutableListOf<ParentDevInfo>()

    fun getHosts() = hostList

    fun getControlledHosts() = parentControlledList

    fun getControlledList(infoId:String){
        // Cleared first so a failed or empty reply leaves no devices from an earlier call.
        currentControlledList.clear()
        showLoadDialog()
        MqttRequestManager.get().getParentControl(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {

                baseMsg.resp_data?.convert(ParentControlGet::class.java)?.parentControlList?.let {
                    val allControlledList = mutableListOf<ParentDevInfo>()
                    it.forEach {n->
                        if (n.id == infoId && infoId.isNotEmpty()){
                            currentControlledList.addAll(n.deviceList)
                        }else{
                            allControlledList.addAll(n.deviceList)
                        }

                    }
                    parentControlledList.postValue(allControlledList)
                }
                // Runs even when the reply has no data, so the dialog shown above is hidden in
                // getHostList.
                getHostList()
            }

            override fun onMessageFailed(errCode: Int) {
                getHostList()
            }
        })
    }

    fun getHostList(){
        MqttRequestManager.get().getNoRateHostList(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                hideLoadDialog()
                baseMsg.resp_data?.convert(TerminalList::class.java)?.hosts_list?.let { hostList ->

                    val onlineHostList = mutableListOf<TerminalInfo>()
                    val offLineHostList = mutableListOf<TerminalInfo>()

                    // Online value 1 sorts before 0, because the comparator subtracts the first
                    // item's value from the second's.
                    hostList.sortWith { o1, o2 -> o2.online - o1.online }

                    // keep only access types below 3, plus 7, 8 and 9
                    hostList.forEach {hostInfo->
                        if ((hostInfo.access_type < 3 || hostInfo.access_type == 7
                                    || hostInfo.access_type == 8 || hostInfo.access_type == 9)){
                            if (hostInfo.online == 1){
                                onlineHostList.add(hostInfo)
                            }else{
                                offLineHostList.add(hostInfo)
                            }
                        }
                    }

                    // Each group is sorted by ascending online_time, and online hosts stay ahead
                    // of offline ones when joined below.
                    onlineHostList.sortWith { o1: TerminalInfo, o2: TerminalInfo -> (o1.online_time - o2.online_time).toInt() }

                    offLineHostList.sortWith { o1: TerminalInfo, o2: TerminalInfo -> (o1.online_time - o2.online_time).toInt() }

                    val allHostList = mutableListOf<TerminalInfo>()
                    allHostList.addAll(onlineHostList)
                    allHostList.addAll(offLineHostList)
                    // append controlled devices that are not in the host list
                    currentControlledList.forEach { controlInfo ->
                        if (allHostList.any { hostInfo->
                            hostInfo.mac.equals(controlInfo.mac, ignoreCase = true)
                        })return@forEach
                        allHostList.add(TerminalInfo().apply {
                            mac = controlInfo.mac
                            manufactory_desc = controlInfo.manufacturer
                            host_name = controlInfo.hostname
                        })
                    }
                    allHostList.let {list->
                        this@ParentDeviceViewModel.hostList.postValue(list)
                    }
                }
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
                // Observers still get a reply, with no hosts.
                hostList.postValue(mutableListOf())
            }
        })
    }



    /**
     * The loading dialog is hidden before either callback runs.
     */
    fun setParentControl(body:ParentControlSet,onSuccess:()->Unit,onFailed:(Int)->Unit){
        showLoadDialog()
        MqttRequestManager.get().setParentControl(body,object:IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                hideLoadDialog()
                onSuccess.invoke()
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
                onFailed.invoke(errCode)
            }
        })
    }

}
