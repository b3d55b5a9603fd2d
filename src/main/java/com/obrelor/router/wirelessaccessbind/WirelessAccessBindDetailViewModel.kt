/*
 * Loads the data a single wireless-access bind entry needs over MQTT and saves bind settings back.
 * Each request runs asynchronously and posts its result, or a fallback of an empty list, null or
 * false, to one LiveData with postValue, so callbacks may arrive on any thread. doGetRequest picks
 * the loads: nodes plus Wi-Fi config when adding, the host list otherwise. setDeviceBindInfo
 * uppercases MACs before sending and keeps a loading dialog up until either callback fires.
 */
package com.obrelor.router.wirelessaccessbind

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.NodeListResp
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindData
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindDataSet
import com.obrelor.base.bean.router.mqtt.toNodeList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class WirelessAccessBindDetailViewModel : BaseViewModel() {

    private val _nodeList = SingleLiveEvent<List<MeshTopo>>()
    val mNodeList: LiveData<List<MeshTopo>> = _nodeList

    private val _onlineList = MutableLiveData<List<TerminalInfo>>()
    val mOnlineList: LiveData<List<TerminalInfo>> = _onlineList

    private val _wifiConfig = SingleLiveEvent<WiFiConfig?>()
    val mWiFiConfig: LiveData<WiFiConfig?> = _wifiConfig

    private val _bindListSet = SingleLiveEvent<Boolean>()
    val mBindListSet: LiveData<Boolean> = _bindListSet

    /**
     * With isAdd true, two requests start together and their answers reach mNodeList and
     * mWiFiConfig independently, in no fixed order. With isAdd false, only mOnlineList is filled.
     */
    fun doGetRequest(isAdd: Boolean) {
        if (isAdd) {
            getNodeList()
            getWiFiConfig()
        } else {
            getHostList()
        }
    }

    /**
     * When bindItemData is left null, the filter keeps online nodes only.
     */
    fun getNodeList(bindItemData: WirelessAccessBindData? = null) {
        MqttRequestManager.get().getNodeList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The non-null assertion throws if a success message carries no resp_data.
                val nodeListResp = baseMsg.resp_data!!.convert(NodeListResp::class.java)
                // Keep online nodes, plus the node the edited item is currently bound to
                val list = nodeListResp.mesh_topo.toNodeList().filter {
                    // The bindNode match ignores case, so an offline node (connectStatus 0) whose
                    // mac differs from bindNode only in letter case is still kept.
                    it.connectStatus != 0 || (bindItemData != null && bindItemData.bindNode.equals(it.mac, true))
                }

                _nodeList.postValue(list.toMutableList())
            }

            // An empty list on failure still gives mNodeList observers an answer.
            override fun onMessageFailed(errCode: Int) {
                _nodeList.postValue(mutableListOf())
            }
        })
    }

    private fun getHostList() {
        MqttRequestManager.get().getNoRateHostList(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val list = baseMsg.resp_data!!.convert(TerminalList::class.java)
                _onlineList.postValue(list.hosts_list)
            }

            override fun onMessageFailed(errCode: Int) {
                // Posting an empty list replaces any earlier host list, so observers do not keep
                // showing stale hosts after a failure.
                _onlineList.postValue(mutableListOf())
            }
        })
    }


    fun getWiFiConfig() {
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val config = baseMsg.resp_data!!.convert(WiFiConfig::class.java)

                _wifiConfig.postValue(config)
            }

            override fun onMessageFailed(errCode: Int) {
                // Observers of mWiFiConfig must treat null as the failure case.
                _wifiConfig.postValue(null)
            }
        })
    }

    fun setDeviceBindInfo(params: WirelessAccessBindDataSet) {
        // Both callbacks call hideLoadDialog, so the dialog closes on success and on failure
        // alike.
        showLoadDialog()

        for (data in params.bindList) {
            // The objects inside params are changed in place, so the caller's list also holds the
            // uppercased values afterwards.
            data.devMac = data.devMac.uppercase()
            data.bindNode = data.bindNode.uppercase()
        }

        MqttRequestManager.get().setDeviceBindInfo(params, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                hideLoadDialog()

                // true marks a successful save and false a failed one; no error code is passed on.
                _bindListSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()

                _bindListSet.postValue(false)
            }
        })
    }
}
