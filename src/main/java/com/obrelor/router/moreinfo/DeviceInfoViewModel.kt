/*
 * Backs a router or mesh-node detail screen: it sends MQTT requests through MqttRequestManager and
 * posts each converted reply to a LiveData the screen observes. onResume sends one round of
 * queries, most of them gated by Utils.judgeSupportFunction. Any reply or failure of the
 * basic-info query starts a repeating refresh of the same four queries, and onPause cancels it.
 * Write requests post the requested value on success and usually an empty string or -1 on failure.
 * setNodeIdentity decides which topology query getNodeList uses and which node it reports, so it
 * belongs before onResume.
 */
package com.obrelor.router.moreinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.BindMqttDev
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.NetTopology
import com.obrelor.base.bean.router.mqtt.NetTopologyResp
import com.obrelor.base.bean.router.mqtt.NodeListResp
import com.obrelor.base.bean.router.mqtt.NodeLocation
import com.obrelor.base.bean.router.mqtt.NodeNick
import com.obrelor.base.bean.router.mqtt.PortInfoList
import com.obrelor.base.bean.router.mqtt.SnBody
import com.obrelor.base.bean.router.mqtt.SysAdvance
import com.obrelor.base.bean.router.mqtt.SysBasicInfo
import com.obrelor.base.bean.router.mqtt.WanLanAdaptive
import com.obrelor.base.bean.router.mqtt.toMeshTopo
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils
import kotlinx.coroutines.Job
import java.util.LinkedList

class DeviceInfoViewModel : BaseViewModel() {
    /**
     * Handle of the repeating refresh; it is replaced on every sysInfoDelay call and cancelled in
     * onPause.
     */
    var mSysTask: Job? = null
    /**
     * When mNodeSn and mNodeMac are both blank, the whole topology is reported rather than one
     * matched node.
     */
    private var mNodeSn: String = ""
    private var mNodeMac: String = ""

    private val _portList = MutableLiveData<PortInfoList>()
    val mPortList: LiveData<PortInfoList> = _portList

    private val _advance = MutableLiveData<SysAdvance>()
    val mAdvance: LiveData<SysAdvance> = _advance

    private val _location = MutableLiveData<String>()
    val mLocation: LiveData<String> = _location

    private val _alias = MutableLiveData<String>()
    val mAlias: LiveData<String> = _alias

    private val _resetStatus = SingleLiveEvent<Boolean>()
    val mResetStatus: LiveData<Boolean> = _resetStatus

    private val _unbind = SingleLiveEvent<String>()
    val mUnbind: LiveData<String> = _unbind

    private val _wanLanAdaptive = SingleLiveEvent<WanLanAdaptive>()
    val mWanLanAdaptive: LiveData<WanLanAdaptive> = _wanLanAdaptive

    private val _setWanLanAdaptive = SingleLiveEvent<Int>()
    val mSetWanLanAdaptive: LiveData<Int> = _setWanLanAdaptive
    
    private val _basicInfo = SingleLiveEvent<SysBasicInfo>()
    val mBasicInfo: LiveData<SysBasicInfo> = _basicInfo

    private val _nodeData = SingleLiveEvent<MeshTopo>()
    val mNodeData: LiveData<MeshTopo> = _nodeData

    private val _iptvConfig = SingleLiveEvent<IPTVConfig>()
    val mIPTVConfig: LiveData<IPTVConfig> = _iptvConfig

    /**
     * getSysBasic calls this on every reply, including replies triggered by this loop. Cancelling
     * first keeps a single loop alive; without it each reply would start one more concurrent loop.
     */
    private fun sysInfoDelay() {
        mSysTask?.cancel()
        mSysTask = viewModelScope.timeFlow(6000) {
            // When isVisibleUser() is false the tick sends nothing, but the job keeps running
            // until it is cancelled.
            if (isVisibleUser()) {
                //只主动查询一些需要定时刷新的信息
                getSysAdvance()
                getPortList()
                getSysBasic()
                getNodeList()
            }
        }
    }

    /**
     * Sends the four refresh queries at once instead of waiting for the loop. WAN/LAN adaptive and
     * IPTV are fetched only here, once per resume, and only when the device reports support for
     * their paths.
     */
    override fun onResume() {
        super.onResume()
        getSysAdvance()
        getPortList()
        getSysBasic()
        getNodeList()

        if (Utils.judgeSupportFunction("/wan/wanLanAdaptive/get")) {
            getWanLanAdaptiveConfig()
        }
        if (Utils.judgeSupportFunction("/iptv/get")) {
            getIPTVConfig()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the refresh loop while the screen is paused.
        mSysTask?.cancel()
    }

    /**
     * Read later by getNodeList and parseNetTopologyNode, so values set after a query has been
     * sent only affect later queries.
     */
    fun setNodeIdentity(sn: String, mac: String) {
        mNodeSn = sn
        mNodeMac = mac
    }

    /**
     * 解绑设备
     */
    fun doUnbindDevice(body: BindMqttDev) {
        // Code 0 posts the unbound SN and any other code posts an empty string, so observers treat
        // a non-empty value as success.
        launch {
            RouterRepository.getInstant().unbindMqttDev(body).also {
                if (it.code == 0) {
                    _unbind.postValue(body.sn)
                } else {
                    _unbind.postValue("")
                }
            }
        }
    }

    /**
     * 设备复位
     */
    fun setNodeReset(body: SnBody) {
        // A body with neither SN nor MAC targets the router itself through doSysReset, otherwise
        // the named node. Failures post nothing, so observers only ever receive true.
        if (body.sn.isNullOrBlank() && body.mac.isNullOrBlank()) {
            MqttRequestManager.get().doSysReset(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    _resetStatus.postValue(true)
                }

                override fun onMessageFailed(errCode: Int) {
                }
            })
            return
        }
        MqttRequestManager.get().setNodeReset(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _resetStatus.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    /**
     * 设备别名设置
     */
    fun setNodeNick(body: NodeNick) {
        // Same routing as reset: no SN and no MAC sets the router's own alias. Success echoes the
        // requested alias and failure posts an empty string.
        if (body.sn.isNullOrBlank() && body.mac.isNullOrBlank()) {
            MqttRequestManager.get().setSysAlias(body, object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    _alias.postValue(body.alias)
                }

                override fun onMessageFailed(errCode: Int) {
                    _alias.postValue("")
                }
            })
            return
        }
        MqttRequestManager.get().setNodeAlias(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _alias.postValue(body.alias)
            }

            override fun onMessageFailed(errCode: Int) {
                _alias.postValue("")
            }
        })
    }

    /**
     * 家中位置设置（节点或路由器）
     */
    fun setNodeLocation(body: NodeLocation, isNode: Boolean) {
        // One listener serves both routes; success echoes the requested location and failure posts
        // an empty string.
        val listener = object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _location.postValue(body.location)
            }

            override fun onMessageFailed(errCode: Int) {
                _location.postValue("")
            }
        }
        if (isNode) {
            MqttRequestManager.get().setNodeLocation(body, listener)
        } else {
            MqttRequestManager.get().setSysLocation(body, listener)
        }
    }

    /**
     * When the port-info path is unsupported, no request is sent and mPortList keeps its last
     * value.
     */
    private fun getPortList() {
        if (Utils.judgeSupportFunction("/sys/port_info/get")) {
            MqttRequestManager.get()
                .getPortList(object : IMqttMsgListener {
                    override fun onMessageReceived(baseMsg: BaseMessage) {
                        // Because of the non-null cast, a missing resp_data or a failed conversion
                        // throws inside this callback instead of posting null.
                        _portList.postValue(
                            baseMsg.resp_data?.convert(PortInfoList::class.java) as PortInfoList
                        )
                    }

                    override fun onMessageFailed(errCode: Int) {
                    }

                })
        }
    }

    fun getSysAdvance() {
        if (Utils.judgeSupportFunction("/sys/advance/get")) {
            MqttRequestManager.get().getSysAdvance(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    _advance.postValue(
                        baseMsg.resp_data?.convert(SysAdvance::class.java) as SysAdvance
                    )
                }

                override fun onMessageFailed(errCode: Int) {
                }
            })
        }
    }

    private fun getWanLanAdaptiveConfig() {
        MqttRequestManager.get().getWanLanAdaptiveConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _wanLanAdaptive.postValue(
                    baseMsg.resp_data?.convert(WanLanAdaptive::class.java) as WanLanAdaptive
                )
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }
    /**
     * Posts the requested wanLanAdaptiveEn on success and -1 on failure, so -1 marks failure
     * whatever enable value was sent.
     */
    fun setWanLanAdaptiveConfig(wanLanAdaptive: WanLanAdaptive) {
        MqttRequestManager.get().setWanLanAdaptiveConfig(
            wanLanAdaptive,
            object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    _setWanLanAdaptive.postValue(wanLanAdaptive.wanLanAdaptive.wanLanAdaptiveEn)
                }

                override fun onMessageFailed(errCode: Int) {
                    _setWanLanAdaptive.postValue(-1)
                }
            })
    }

    /**
     * 获取系统基本信息
     */
    private fun getSysBasic() {
        // Both outcomes call sysInfoDelay, so this query is what starts and re-arms the refresh
        // loop. If neither callback fires, no loop begins.
        MqttRequestManager.get().getSysBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _basicInfo.postValue(
                    baseMsg.resp_data?.convert(SysBasicInfo::class.java) as SysBasicInfo
                )
                sysInfoDelay()
            }

            override fun onMessageFailed(errCode: Int) {
                sysInfoDelay()
            }
        })
    }

    /**
     * 获取节点信息
     * 1、net/Topology/get
     * 2、node/list/get
     * */
    private fun getNodeList() {
        // The topology query is used when node-list is unsupported, or when topology is supported
        // and a MAC is set. Example: both supported and mNodeMac blank goes to node-list; the same
        // with mNodeMac set goes to topology.
        if (!Utils.judgeSupportFunction("/node/list/get")
            || (Utils.judgeSupportFunction("/net/Topology/get") && mNodeMac.isNotBlank())
        ) {
            MqttRequestManager.get().getNetTopology(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    // runCatching turns a malformed reply into null, so nothing is cached or
                    // posted for it.
                    val netT = runCatching {
                        baseMsg.resp_data?.convert(NetTopologyResp::class.java)
                    }.getOrNull()
                    val topology = netT?.mesh_topo
                    topology?.apply {
                        // A root with blank sn, blank devModel and no children counts as empty and
                        // is ignored, leaving the Utils topology and mNodeData untouched.
                        if (sn.isNotBlank() || devModel.isNotBlank() || childNode?.isNotEmpty() == true) {
                            // The full tree is stored through Utils before parsing, whichever node
                            // is finally posted.
                            Utils.setNetTopologyNodes(this)
                            parseNetTopologyNode(this)
                        }
                    }
                }

                override fun onMessageFailed(errCode: Int) {
                }
            })
            return
        }
        MqttRequestManager.get().getNodeList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // This branch posts the whole mesh_topo and does not match it against mNodeSn or
                // mNodeMac.
                val node = baseMsg.resp_data?.convert(NodeListResp::class.java) as NodeListResp
                _nodeData.postValue(node.mesh_topo)
            }

            override fun onMessageFailed(errCode: Int) {
            }

        })
    }

    /**
     * With no identity set, the root is converted and posted as is. Otherwise the tree is searched
     * breadth-first through childNode, the first matching node is posted, and nothing is posted if
     * none matches.
     */
    private fun parseNetTopologyNode(it: NetTopology) {
        if (mNodeSn.isBlank() && mNodeMac.isBlank()) {
            val meshTopo = it.toMeshTopo()
            _nodeData.postValue(meshTopo)
            return
        }
        val queue = LinkedList<NetTopology?>()
        queue.offer(it)
        while (queue.isNotEmpty()) {
            val node: NetTopology? = queue.poll()
            // Null entries in a childNode list are skipped rather than ending the search.
            node ?: continue
            // && binds tighter than ||. A set mNodeSn is compared exactly against sn, and the MAC
            // is used only when mNodeSn is blank, ignoring case. Example: mNodeMac "aa:bb" matches
            // a node whose mac is "AA:BB".
            if (mNodeSn.isNotBlank() && node.sn == mNodeSn || mNodeSn.isBlank() && node.mac.equals(
                    mNodeMac,
                    true
                )
            ) {
                val meshTopo = node.toMeshTopo()
                _nodeData.postValue(meshTopo)
                return
            }
            node.childNode?.apply {
                for (child in this) {
                    queue.offer(child)
                }
            }
        }
    }

    /**
     * Sent once per resume and only when "/iptv/get" is supported. It is not part of the refresh
     * loop.
     */
    private fun getIPTVConfig() {
        MqttRequestManager.get().getIPTVConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val iptv  = baseMsg.resp_data?.convert(IPTVConfig::class.java) as IPTVConfig
                _iptvConfig.postValue(iptv)
            }

            override fun onMessageFailed(errCode: Int) {

            }

        })
    }

}
