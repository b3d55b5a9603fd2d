/*
 * Gets the latest firmware for the current router and its mesh nodes and publishes it as LiveData
 * for the screen, or passes it to a BackUpListener when isVisibleUser() is false. When the router
 * supports "/node/list/get", queryDeviceFirmware first reads the mesh topology over MQTT so the
 * server query can carry each node's version. A successful server reply is flattened by
 * parseFirmware. If the server returns an error code, the known nodes are listed instead, taken
 * from the topology or from the local router basics. The query paths share mSn and mWorkMode.
 */
package com.obrelor.router.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.AutoUpgrade
import com.obrelor.base.bean.router.DeviceFirmware
import com.obrelor.base.bean.router.FirmwareQuery
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.NodeListResp
import com.obrelor.base.bean.router.mqtt.SnBody
import com.obrelor.base.bean.router.mqtt.UpgradeData
import com.obrelor.base.bean.router.mqtt.toDeviceFirmware
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.FirmwareQueryUtil
import com.obrelor.base.utils.Utils
import java.util.LinkedList

class UpgradeViewModel: BaseViewModel() {
    /**
     * 固件列表
     */
    internal val _firmwareData = SingleLiveEvent<List<DeviceFirmware>>()
    /**
     * Backed by a SingleLiveEvent. Receives an empty list when the server answers with code 0 but
     * reports no firmware.
     */
    val mFirmwareData: LiveData<List<DeviceFirmware>> = _firmwareData
    /**
     * 升级状态
     */
    private val _upgradeStatus = MutableLiveData<Int>()
    val mUpgradeStatus : LiveData<Int> = _upgradeStatus

    /**
     * Receives the flattened list in place of _firmwareData while isVisibleUser() is false. If it
     * is null, those results are dropped.
     */
    internal var mBackUp : BackUpListener? = null

    /**
     * Posted true only when a query started with isFirst = true gets a non-zero server code.
     */
    internal val _resetStatus  = MutableLiveData<Boolean>()
    val mResetStatus: LiveData<Boolean> = _resetStatus
    /**
     * Fallback node list, posted only after a server query fails with a non-zero code.
     */
    internal val _firmwareNodeData = SingleLiveEvent<List<DeviceFirmware>>()
    val firmwareNodeData: LiveData<List<DeviceFirmware>> = _firmwareNodeData

    private val _getAutoUpgradeConf = MutableLiveData<AutoUpgrade>()
    val mGetAutoUpgradeConf : LiveData<AutoUpgrade> = _getAutoUpgradeConf

    /**
     * Read by getNodeFirmWareList. The values 0 and 1 keep every connected node. Any other value
     * keeps only nodes whose nodeType is "controller".
     */
    var mWorkMode = 0
    /**
     * Refreshed from Utils.getRouterBasic() at the start of each public query. It keeps its
     * previous value when that returns null.
     */
    private var mSn = ""

    // 查询拓扑
    internal fun getNodeList() {
        MqttRequestManager.get().getNodeList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val nodeListResp = baseMsg.resp_data?.convert(NodeListResp::class.java) as NodeListResp
                val deviceFirmwareList = ArrayList<DeviceFirmware>()
                // Fills the list in depth-first pre-order, so the root comes first, followed by
                // each child's subtree in turn.
                getNodeFirmWareList(nodeListResp.mesh_topo, deviceFirmwareList)
                _firmwareNodeData.postValue(deviceFirmwareList)
            }
            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    init {
        // Hands queryDeviceFirmware to timeFlow with viewModelScope and a 1000 ms argument, so the
        // query is tied to this ViewModel's lifetime.
        timeFlow(viewModelScope, 1000L) {
            queryDeviceFirmware()
        }
    }

    /**
     * 设置向上传递升级信息的监听器
     */
    fun setBackUpListener(listener : BackUpListener){
        mBackUp = listener
    }

    /**
     * 解析拓扑结构，获取固件信息
     */
    private fun getNodeFirmWareList(
        meshTopo: MeshTopo?,
        deviceFirmwareList: ArrayList<DeviceFirmware>
    ) {
        // Returning here skips the node and its whole subtree, so children behind an offline node
        // (connectStatus 0) are never listed.
        if(meshTopo == null || meshTopo.connectStatus == 0){
            return
        }
        // For example, with mWorkMode 2, a root controller is kept. A child with nodeType "agent"
        // is dropped, together with all of its descendants. The type check ignores case.
        if(mWorkMode != 0 && mWorkMode != 1 && !meshTopo.nodeType.equals("controller",true)){
            return
        }
        deviceFirmwareList.add(meshTopo.toDeviceFirmware())
        meshTopo.childNode?.forEach {
            getNodeFirmWareList(it,deviceFirmwareList)
        }
    }

    /**
     * 查询最新固件
     */
    fun queryDeviceFirmware(isFirst: Boolean = false) {
        Utils.getRouterBasic()?.let {
            mSn = it.sn
        }
        // 支持就去查询拓扑，不支持就直接查询
        if(Utils.judgeSupportFunction("/node/list/get")) {
            MqttRequestManager.get()
                .getNodeList(object : IMqttMsgListener {
                    override fun onMessageReceived(baseMsg: BaseMessage) {
                        val nodeListResp = baseMsg.resp_data?.convert(NodeListResp::class.java) as NodeListResp
                        //向服务器请求最新固件
                        queryDeviceFirmware(isFirst,nodeListResp.mesh_topo)
                    }
                    override fun onMessageFailed(errCode: Int) {
                        queryDeviceFirmware(isFirst,null)
                    }
                })
        } else {
            queryDeviceFirmware(isFirst,null)
        }


    }


    /**
     * 查询最新固件
     */
    private fun queryDeviceFirmware(isFirst: Boolean,meshTopo: MeshTopo?) {
        // Asks about the main router's serial, plus the serial/version list that FirmwareQueryUtil
        // builds from the topology, which may be null.
        val query = FirmwareQuery(false,
            mutableListOf(mSn),
            FirmwareQueryUtil.buildSnVersionList(meshTopo)
        )
        launch {

            val response = RouterRepository.instant.queryNewFirmware(query)
            // Success needs code 0 and a non-empty list. Only the first list entry is flattened.
            if (response.code == 0 && response.data?.list?.isNullOrEmpty() == false) {
                val list = parseFirmware(response.data!!.list!![0])
                if (!isVisibleUser()) {
                    mBackUp?.onUpgradeInfo(list)
                } else _firmwareData.postValue(list)
                hideLoadDialog()
            } else {
                // A non-zero code means the request failed, so the node list is shown instead.
                // Code 0 with an empty list means there is nothing to upgrade.
                if (response.code != 0){
                    hideLoadDialog()
                    if(isFirst) _resetStatus.postValue(true)
                    if(Utils.judgeSupportFunction("/node/list/get")){
                        getNodeList()
                    } else {
                        val deviceFirmwareList = ArrayList<DeviceFirmware>()
                        Utils.getRouterBasic()?.let {
                            deviceFirmwareList.add(it.toDeviceFirmware())
                        }
                        _firmwareNodeData.postValue(deviceFirmwareList)
                    }
                }else {
                    _firmwareData.postValue(mutableListOf())
                    hideLoadDialog()
                }
            }
            response
        }
    }

    /**
     * 查询网格最新固件
     */
    fun queryMeshDeviceFirmware(isFirst: Boolean = false) {
        Utils.getRouterBasic()?.let {
            mSn = it.sn
        }
        launch {
            // The mesh query sends only the main router serial and does not read the topology.
            val response = RouterRepository.instant.queryMeshNewFirmware(mSn)
            if (response.code == 0) {
                // Null data with code 0 is treated as no available upgrade. The loading dialog is
                // hidden after either branch.
                if(response.data == null){
                    _firmwareData.postValue(mutableListOf())
                }else{
                    val list = parseFirmware(response.data!!)
                    if (!isVisibleUser()) {
                        mBackUp?.onUpgradeInfo(list)
                    } else _firmwareData.postValue(list)
                }
                hideLoadDialog()
            } else {
                hideLoadDialog()
                if(isFirst) _resetStatus.postValue(true)
                if(Utils.judgeSupportFunction("/node/list/get")){
                    getNodeList()
                } else{
                    val deviceFirmwareList = ArrayList<DeviceFirmware>()
                    Utils.getRouterBasic()?.let { it1->
                        deviceFirmwareList.add(it1.toDeviceFirmware())
                    }
                    _firmwareNodeData.postValue(deviceFirmwareList)
                }
            }
            response
        }
    }

    /**
     * 将嵌套固件列表 平铺
     */
    internal fun parseFirmware(topFirmware: DeviceFirmware): List<DeviceFirmware> {
        // Breadth-first walk over a FIFO queue. For a top entry A with children B and C, where B
        // has child D, the output order is A, B, C, D.
        val list = ArrayList<DeviceFirmware>()
        val linkedList = LinkedList<DeviceFirmware>().apply {
            offer(topFirmware)
        }
        while (!linkedList.isEmpty()) {
            val firmware = linkedList.poll()
            val childNodes = firmware.child_nodes
            if (!childNodes.isNullOrEmpty()) {
                childNodes.forEach {
                    // A child with a blank model takes its parent's model before it is queued.
                    // That lets a grandchild inherit a model its parent just inherited.
                    if (it.model.isBlank()) {
                        it.model = firmware.model
                    }
                    linkedList.offer(it)
                }
            }

            val router = Utils.getRouterBasic()
            // Only the entry whose sn matches the local router gets the compatible-version
            // fallback. The router basics are read again for every entry.
            if (router != null && firmware.sn == router.sn) {
                // 主路由缺少兼容版本列表时 使用本机信息补全
                val logicModeVers = firmware.model_compatible_ver
                if (logicModeVers.isNullOrEmpty()) {
                    firmware.model_compatible_ver = router.model_compatible_ver
                }
            }
            // 去除嵌套子节点
            firmware.child_nodes = null
            list.add(firmware)
        }
        return list
    }

    /**
     * 通知路由器升级
     */
    fun doUpgradeDevice(snGroup: List<SnBody>) {
        // Status 2 is posted before the request is sent, whatever the MQTT outcome. Both callbacks
        // ignore the reply.
        _upgradeStatus.postValue(2)
        MqttRequestManager.get()
            .doDevUpgrade(UpgradeData(snGroup), object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                }

                override fun onMessageFailed(errCode: Int) {
                }
            })
    }

    fun getAutoUpgradeConf(){
        MqttRequestManager.get().getAutoUpgradeConf(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The converted configuration is posted as-is. A failed request posts nothing.
                val autoUpgrade = baseMsg.resp_data?.convert(AutoUpgrade::class.java) as AutoUpgrade
                _getAutoUpgradeConf.postValue(autoUpgrade)
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }


    /**
     * 升级信息回调
     */
    interface BackUpListener {
        /**
         * @param firmwareList 固件信息
         */
        fun onUpgradeInfo(firmwareList: List<DeviceFirmware>)
    }
}
