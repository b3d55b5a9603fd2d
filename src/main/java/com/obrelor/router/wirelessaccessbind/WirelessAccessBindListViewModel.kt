/*
 * Backs the list of wireless-access bindings. Construction starts the bind-info request, and only
 * its success triggers a host-list request whose Wi-Fi 7 MACs fill mWifi7MacList. The node list is
 * loaded only on demand; it keeps bind-capable nodes and orders them for display. Saving
 * uppercases MACs in place and reports the outcome as a Boolean, without the loading dialog the
 * detail screen uses.
 */
package com.obrelor.router.wirelessaccessbind

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.NodeListResp
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindData
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindDataSet
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindList
import com.obrelor.base.bean.router.mqtt.toNodeList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import java.util.Collections

class WirelessAccessBindListViewModel : BaseViewModel() {

    private val _nodeList = SingleLiveEvent<List<MeshTopo>>()
    val mNodeList: LiveData<List<MeshTopo>> = _nodeList

    private val _bindList = MutableLiveData<List<WirelessAccessBindData>>()
    val mBindList: LiveData<List<WirelessAccessBindData>> = _bindList

    private val _bindListSet = SingleLiveEvent<Boolean>()
    val mBindListSet: LiveData<Boolean> = _bindListSet

    private val _wifi7MacList = MutableLiveData<List<String>>()
    val mWifi7MacList: LiveData<List<String>> = _wifi7MacList


    init {
        // Runs once per ViewModel instance, so the bind list is requested as soon as the screen's
        // ViewModel is created.
        getDeviceBindInfo()
    }

    fun getNodeList() {
        MqttRequestManager.get().getNodeList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val nodeListResp = baseMsg.resp_data!!.convert(NodeListResp::class.java)
                // The list is copied to a mutable one because removeAll and Collections.sort
                // change it in place. In compareBy, false sorts before true, so the main node (sn
                // equal to the topology's sn, ignoring case) comes first, then online nodes, then
                // names. For example, an offline main node M, an online node C and an offline node
                // A end up as M, C, A.
                val list = nodeListResp.mesh_topo.toNodeList().toMutableList()

                list.removeAll {
                    // Nodes reporting devBindCap 0 are dropped, so they never appear as bind
                    // targets.
                    it.devBindCap == 0
                }

                // Main node first, then online nodes, then by name
                Collections.sort(
                    list,
                    compareBy(
                        { !(it.sn.equals(nodeListResp.mesh_topo.sn, true)) },
                        { it.connectStatus == 0 },
                        { it.nodeName }
                    )
                )

                _nodeList.postValue(list)
            }

            override fun onMessageFailed(errCode: Int) {
                _nodeList.postValue(mutableListOf())
            }
        })
    }

    fun getDeviceBindInfo() {
        MqttRequestManager.get().getDeviceBindInfo(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The non-null assertion throws if a success message has no resp_data.
                val bindList = baseMsg.resp_data!!.convert(WirelessAccessBindList::class.java).bindList

                _bindList.postValue(bindList)

                // The chained request runs only after the bind list is posted, so a failed
                // bind-info load never produces a Wi-Fi 7 MAC list.
                getHostList()
            }

            override fun onMessageFailed(errCode: Int) {
                _bindList.postValue(mutableListOf())
            }
        })
    }

    private fun getHostList() {
        MqttRequestManager.get().getNoRateHostList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val list = baseMsg.resp_data!!.convert(TerminalList::class.java)

                _wifi7MacList.postValue(list.hosts_list.filter {
                    // Only hosts with wifiGen 7 are kept, and their MACs are passed on in the case
                    // the router sent.
                    it.wifiGen == 7
                }.map {
                    it.mac
                }.toMutableList())
            }

            override fun onMessageFailed(errCode: Int) {
                _wifi7MacList.postValue(mutableListOf())
            }
        })
    }

    /**
     * Mutates the caller's bind objects and shows no loading dialog; the outcome reaches observers
     * only through mBindListSet.
     */
    fun setDeviceBindInfo(params: WirelessAccessBindDataSet) {
        for (data in params.bindList) {
            data.devMac = data.devMac.uppercase()
            data.bindNode = data.bindNode.uppercase()
        }

        MqttRequestManager.get().setDeviceBindInfo(params, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _bindListSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                // No error code is passed on, so observers can only tell success from failure.
                _bindListSet.postValue(false)
            }
        })
    }

}
