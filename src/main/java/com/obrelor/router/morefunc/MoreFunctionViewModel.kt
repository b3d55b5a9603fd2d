/*
 * Tells a feature screen whether the router or any mesh node has newer firmware, and also delivers
 * SIM status and PIN lock state. On creation it reads the serial number and sends the SIM status
 * read and the PIN lock request, each only where the router lists the matching path as supported.
 * Every onResume reruns the firmware check. That check takes one of three routes: the network
 * topology over MQTT, the node list over MQTT followed by a repository query, or the repository
 * query alone. Results are delivered through one-shot SingleLiveEvent fields.
 */
package com.obrelor.router.morefunc

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.DeviceFirmware
import com.obrelor.base.bean.router.FirmwareQuery
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.NetTopologyResp
import com.obrelor.base.bean.router.mqtt.NodeListResp
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.bean.router.mqtt.SimStatusSet
import com.obrelor.base.bean.router.mqtt.SimStatusSetRes
import com.obrelor.base.bean.router.mqtt.toNodeList
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.FirmwareQueryUtil
import com.obrelor.base.utils.Utils

/**
 * 更多功能
 */
class MoreFunctionViewModel : BaseViewModel() {

    /**
     * Router serial number. It is filled from stored router info at creation and refreshed on each
     * firmware check. It is sent in every repository query and fills a blank topology root.
     */
    private var mSn: String = ""
    /**
     * True when some node has newer firmware. Both the topology route and the repository route
     * post here.
     */
    val _firmwareData: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val mFirmwareData: LiveData<Boolean> = _firmwareData
    private val _pinLockStatus: SingleLiveEvent<SimStatusSetRes> = SingleLiveEvent()
    val mPinLockStatus: LiveData<SimStatusSetRes> = _pinLockStatus
    private val _simStatus: SingleLiveEvent<SimStatus> = SingleLiveEvent()
    val mSimStatus: LiveData<SimStatus> = _simStatus

    init {
        mSn = Utils.getRouterBasic()?.sn ?: ""
        getPinLockStatus()
        getSimStatus()
    }

    private fun getSimStatus() {
        // Queried only when the router lists this path as supported. A failed or unparsable reply
        // posts null, so observers are still called.
        if(Utils.judgeSupportFunction("/cpe/sim/status/get")) {
            MqttRequestManager.get()
                .getSimStatus(object : IMqttMsgListener {
                    override fun onMessageReceived(baseMsg: BaseMessage) {
                        _simStatus.postValue(baseMsg.resp_data?.convert<SimStatus>())
                    }

                    override fun onMessageFailed(errCode: Int) {
                        _simStatus.postValue(null)
                    }

                })
        }
    }

    override fun onResume() {
        super.onResume()
        queryDeviceFirmware()
    }

    /**
     * 查询设备固件信息
     */
    fun queryDeviceFirmware(isFirst: Boolean = false) {
        Utils.getRouterBasic()?.let { mSn = it.sn }
        // The topology route is preferred. Without topology or node list support, the query goes
        // out with no mesh data, only mSn.
        if (Utils.judgeSupportFunction("/net/Topology/get")) {
            queryTopologyFirmware()
        } else if (Utils.judgeSupportFunction("/node/list/get")) {
            MqttRequestManager.get()
                .getNodeList(object : IMqttMsgListener {
                    override fun onMessageReceived(baseMsg: BaseMessage) {
                        queryDeviceFirmware(
                            isFirst,
                            baseMsg.resp_data?.convert<NodeListResp>()?.mesh_topo
                        )
                    }

                    override fun onMessageFailed(errCode: Int) {
                        queryDeviceFirmware(isFirst, null)
                    }
                })
        } else queryDeviceFirmware(isFirst, null)
    }

    private fun queryTopologyFirmware() {
        MqttRequestManager.get()
            .getNetTopology(object : IMqttMsgListener {
                override fun onMessageReceived(baseMg: BaseMessage) {
                    // A reply with a non-zero err_code posts nothing, the same as a failure.
                    if (baseMg.err_code == 0) {
                        val meshTopo = baseMg.resp_data?.convert<NetTopologyResp>()
                            ?.apply {
                                // 从保存的地方拿到设备信息，和mqtt拿到的 mesh 拓扑信息合并
                                if (mesh_topo.sn.isBlank()) mesh_topo.sn = mSn
                            }
                        if (meshTopo != null) {
                            // A node counts only if its status is non-zero, its is_new is 1 and it
                            // has a non-blank sn or mac.
                            _firmwareData.postValue(meshTopo.mesh_topo.toNodeList().any {
                                it.run {
                                    it.status != 0 && it.is_new == 1 && (sn.isNotBlank() || mac.isNotBlank())
                                }
                            })
                        }
                    }
                }

                override fun onMessageFailed(errCode: Int) {}
            })
    }

    private fun queryDeviceFirmware(
        isFirst: Boolean,
        meshTopo: MeshTopo?,
    ) {
        // The first argument is passed as false and mSn is the only serial in the list. Node
        // versions come from meshTopo, which is passed as is, null included.
        val query = FirmwareQuery(
            false,
            mutableListOf(mSn),
            FirmwareQueryUtil.buildSnVersionList(
                meshTopo
            )
        )
        launch {
            val queryNewFirmware = RouterRepository.instant.queryNewFirmware(query)
            // Only a code of 0 posts a result. The block also returns the response itself.
            if (queryNewFirmware.code == 0) {
                _firmwareData.postValue(hasNewFirmware(queryNewFirmware.data?.list ?: emptyList()))
            }
            queryNewFirmware
        }
    }

    private fun hasNewFirmware(firmwares: List<DeviceFirmware>): Boolean {
        // Depth-first search that returns true at the first is_new found at any depth. For
        // example, a root with is_new false and a child with is_new true gives true, and an empty
        // list gives false.
        firmwares.forEach { item ->
            if (item.is_new || hasNewFirmware(item.child_nodes ?: emptyList())) return true
        }
        return false
    }

    private fun getPinLockStatus() {
        if(Utils.judgeSupportFunction("/cpe/sim/status/set")) {
            MqttRequestManager.get()
                .setSimStatus(SimStatusSet(4), object : IMqttMsgListener {
                    override fun onMessageReceived(baseMsg: BaseMessage) {
                        baseMsg.resp_data?.convert<SimStatusSetRes>()
                            ?.let { _pinLockStatus.postValue(it) }
                    }

                    override fun onMessageFailed(errCode: Int) {
                        // A failure only hides the loading dialog and posts no status.
                        hideLoadDialog()
                    }
                })
        }
    }
}
