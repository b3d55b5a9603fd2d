/*
 * Backs a node detail screen by sending MQTT requests and posting the replies to LiveData. On
 * resume it fetches the node's topology entry and its connected hosts, and bind info where
 * supported. setNodeIdentity stores the node's sn or mac and asks for hosts. Every host-list
 * reply, success or failure, schedules a two-second timeFlow refresh of hosts and nodes, and
 * onPause cancels it. Nodes are found by a breadth-first walk of the topology tree; hosts are
 * sorted with the phone's own IP first, then filtered to those attached to this node.
 */
package com.obrelor.router.node

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.LedSet
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.NetTopology
import com.obrelor.base.bean.router.mqtt.NetTopologyResp
import com.obrelor.base.bean.router.mqtt.NodeListResp
import com.obrelor.base.bean.router.mqtt.SnBody
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindData
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindList
import com.obrelor.base.bean.router.mqtt.toMeshTopo
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.Utils
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList
import kotlinx.coroutines.Job

class NodeDetailViewModel : BaseViewModel() {

    /**
     * When true, the productType 4 branch of classifyTerminalList keeps every online, unblocked
     * host without matching it to this node; the other branch ignores it.
     */
    private var isMPP = false

    /**
     * Delay in milliseconds handed to timeFlow: 2 * 1000 = 2000.
     */
    private val HOST_DEYAL_TIME = 2 * 1000L
    /**
     * Replaced on each delayGetList call after cancelling the previous job, so this field tracks
     * only the latest refresh.
     */
    private var mHostTask: Job? = null
    override fun onResume() {
        super.onResume()
        getNodeList()
        // Hosts are only requested once an identity is known, because classifyTerminalList filters
        // by mSn or mMac.
        if (mSn.isNotBlank() || mMac.isNotBlank()) getHostList()
        // Bind info is requested only when the managed device reports support for that function
        // path.
        if (Utils.judgeSupportFunction("/dev/deviceBindInfo/get")) {
            getDeviceBindInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the refresh cycle while hidden; onResume restarts it through getHostList, whose
        // callbacks call delayGetList again.
        mHostTask?.cancel()
    }

    /**
     * 设置设备sn
     */
    private var mSn: String = ""
    /**
     * Used to match nodes and hosts when mSn is blank.
     */
    private var mMac: String = ""
    /**
     * 可根据该字段判断是否为主路由
     */
    private var mPrimaryIP :String?= NetworkUtil.getIpAddressByWifi()
    /**
     * An entry whose ip equals mPrimaryIP sorts first; the others are ordered by ascending
     * online_time, e.g. 300 vs 100 gives 200, so the 100 entry comes first. If both match the
     * primary IP, o1 is placed first.
     */
    private var mTerminalComparator = java.util.Comparator<TerminalInfo> { o1, o2 ->
        return@Comparator if (o1.ip == mPrimaryIP || o2.ip == mPrimaryIP) {
            if (o1.ip == mPrimaryIP) -1 else 1
        } else {
            (o1.online_time - o2.online_time).toInt()
        }
    }

    fun setNodeSn(sn: String) {
        // Delegates with an empty mac, so matching falls back to sn only.
        setNodeIdentity(sn, "")
    }

    fun setNodeIdentity(sn: String, mac: String) {
        mSn = sn
        mMac = mac
        // Fetching here starts the refresh loop as soon as the identity is set.
        getHostList()
    }

    fun setIsMpp(isMpp: Boolean){
        isMPP = isMpp
    }

    /**
     * 延时获取数据
     */
    private fun delayGetList() {
        mHostTask?.cancel()
        mHostTask = viewModelScope.timeFlow(HOST_DEYAL_TIME) {
            // Each tick does nothing while the screen is not visible to the user, so no requests
            // go out then.
            if (!isVisibleUser()) {
                return@timeFlow
            }
            getHostList()
            getNodeList()
        }
    }

    private val _hostList = SingleLiveEvent<List<TerminalInfo>>()
    val mHostList: LiveData<List<TerminalInfo>> = _hostList
    private val _nodeData = SingleLiveEvent<MeshTopo>()
    val mNodeData: LiveData<MeshTopo> = _nodeData
    private val _delStatus = SingleLiveEvent<Boolean>()
    val mDelStatus: LiveData<Boolean> = _delStatus
    private val _nodeReboot = SingleLiveEvent<Boolean>()
    val mNodeReboot: LiveData<Boolean> = _nodeReboot
    private val _ledSet = SingleLiveEvent<Int>()
    val mLedSet: LiveData<Int> = _ledSet
    private val _bindList = MutableLiveData<List<WirelessAccessBindData>>()
    val mBindList: LiveData<List<WirelessAccessBindData>> = _bindList

    /**
     *执行重启 子设备
     */
    fun doRebootDevice(mSn: String, mac: String? = null) {
        val body = SnBody(mSn, mac)
        MqttRequestManager.get().doRebootNode(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _nodeReboot.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _nodeReboot.postValue(false)
            }

        })

    }

    /**
     * 执行删除 普通
     */
    fun doDelNode(sn: String, mac: String = "") {
        // A blank mac is sent as null rather than as an empty string.
        val body = SnBody(sn, mac.ifBlank { null })
        MqttRequestManager.get().doNodeDel(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _delStatus.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _delStatus.postValue(false)
            }
        })
    }

    /**
     * 获取 Node List
     */
    private fun getNodeList() {
        // && binds tighter than ||: topology is used when (a mac is set and topology is supported)
        // or node list is unsupported. Example: blank mac with node list supported takes the
        // getNodeList branch.
        if (mMac.isNotBlank() && Utils.judgeSupportFunction("/net/Topology/get") || !Utils.judgeSupportFunction("/node/list/get")) {
            MqttRequestManager.get().getNetTopology(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    // A parse failure becomes null and the reply is dropped without posting
                    // anything.
                    val resp = runCatching { baseMsg.resp_data?.convert<NetTopologyResp>() }.getOrNull()
                    val topology = resp?.mesh_topo ?: return
                    // A topology with no sn, model or children is ignored, so Utils's stored
                    // topology is left as it was.
                    if (topology.sn.isBlank() && topology.devModel.isBlank() && topology.childNode.isNullOrEmpty()) {
                        return
                    }
                    // Stores the whole tree in Utils before searching it for this node.
                    Utils.setNetTopologyNodes(topology)
                    parseNetTopologyNode(topology)
                }

                override fun onMessageFailed(errCode: Int) {
                }
            })
        } else {
            MqttRequestManager.get().getNodeList(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val resp = baseMsg.resp_data?.convert<NodeListResp>() as NodeListResp
                    parseNodeBySn(resp.mesh_topo)
                }

                override fun onMessageFailed(errCode: Int) {
                    //异常状态
                }
            })
        }

    }

    /**
     * 根据sn 来匹配
     */
    private fun parseNodeBySn(topMesh: MeshTopo) {
        // Breadth-first search; the first node whose sn equals mSn is posted and the walk stops.
        // If none matches, nothing is posted.
        val queue = LinkedList<MeshTopo>()
        queue.offer(topMesh)
        while (queue.isNotEmpty()) {
            val poll = queue.poll()
            if (poll.sn == mSn) {
                _nodeData.postValue(poll)
                return
            } else {
                val childNode = poll.childNode
                if (!childNode.isNullOrEmpty()) {
                    childNode.forEach { queue.offer(it) }
                }
            }
        }
    }

    private fun parseNetTopologyNode(topology: NetTopology) {
        // Without an sn or a mac there is nothing to match, so the walk is skipped.
        if (mSn.isBlank() && mMac.isBlank()) return
        val queue = LinkedList<NetTopology>()
        queue.offer(topology)
        while (queue.isNotEmpty()) {
            val poll = queue.poll() ?: continue
            // sn takes precedence; the mac comparison ignores case, so "AA:BB" matches "aa:bb".
            val matched = if (mSn.isNotBlank()) {
                poll.sn == mSn
            } else {
                poll.mac.equals(mMac, ignoreCase = true)
            }
            if (matched) {
                _nodeData.postValue(poll.toMeshTopo())
                return
            }
            poll.childNode.orEmpty().forEach { queue.offer(it) }
        }
    }

    /**
     * 设置 led
     */
    fun setNodeLed(ledSet: LedSet) {
        MqttRequestManager.get().setNodeLed(ledSet, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // On success the requested sched_led_type is posted, and on failure the errCode,
                // both on the same LiveData.
                _ledSet.postValue(ledSet.sched_led_type)
                //设置成功刷新数据
                getNodeList()
            }

            override fun onMessageFailed(errCode: Int) {
                _ledSet.postValue(errCode)
            }
        })
    }

    /**
     * 获取 host list
     */
    private fun getHostList() {
        MqttRequestManager.get().getHostList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val list = baseMsg.resp_data?.convert<TerminalList>() as TerminalList
                classifyTerminalList(list.hosts_list)

                // The next refresh is scheduled on both success and failure, so polling continues
                // while visible.
                delayGetList()
            }

            override fun onMessageFailed(errCode: Int) {
                delayGetList()
            }
        })
    }

    /**
     * 集合数据整理
     */
    private fun classifyTerminalList(hostList: MutableList<TerminalInfo>) {
        // Sorts the received list in place before filtering, so the output keeps the comparator
        // order.
        Collections
            .sort(hostList, mTerminalComparator)
        val list = ArrayList<TerminalInfo>()
        // productType 4 selects the looser matching branch below.
        val isH1 = Utils.getCurrentManageDevice()?.productType == 4
        if (isH1) {
            hostList.forEach {
                // Offline hosts and hosts with mac_blocked 1 or 2 are skipped.
                if (it.online == 0) return@forEach
                if (isH1) {
                    if (it.mac_blocked == 1 || it.mac_blocked == 2) {
                        return@forEach
                    }
                }
                if (isMPP){
                    list.add(it)
                    return@forEach
                }
                // A host belongs to this node if its assoc_sn or assoc_mac loosely equals the
                // identity, e.g. assoc_mac "AA-BB-CC" matches mMac "aa:bb:cc".
                val isSameSn = mSn.isNotBlank() && (sameNodeIdentity(it.assoc_sn, mSn) || sameNodeIdentity(it.assoc_mac, mSn))
                val isSameMac = mMac.isNotBlank() && (sameNodeIdentity(it.assoc_sn, mMac) || sameNodeIdentity(it.assoc_mac, mMac))
                if (isSameSn || isSameMac) {
                    list.add(it)
                }
            }
        } else {
            hostList.forEach {
                // This branch needs assoc_sn to equal mSn exactly and never looks at mMac.
                if (it.assoc_sn == mSn && it.online != 0 && it.mac_blocked != 1 && it.mac_blocked != 2) {
                    list.add(it)
                }
            }
        }

        _hostList.postValue(list)
    }

    /**
     * 比较两个标识，忽略大小写及非字母数字字符
     */
    private fun sameNodeIdentity(value: String?, target: String): Boolean {
        // A blank value or target never matches, even against another blank.
        if (value.isNullOrBlank() || target.isBlank()) return false
        val first = value.trim()
        val second = target.trim()
        if (first.equals(second, ignoreCase = true)) return true
        // Keeps only letters and digits, so "AA:BB:CC" and "aabbcc" both compare as the same text
        // once case is ignored.
        val firstText = value.filter { it.isLetterOrDigit() }
        val secondText = target.filter { it.isLetterOrDigit() }
        return firstText.equals(secondText, ignoreCase = true)
    }

    private fun getDeviceBindInfo() {
        MqttRequestManager.get().getDeviceBindInfo(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val list = baseMsg.resp_data?.convert<WirelessAccessBindList>() as WirelessAccessBindList
                _bindList.postValue(list.bindList)
            }

            override fun onMessageFailed(errCode: Int) {
                // On failure an empty list is posted, which clears any bind entries shown earlier.
                _bindList.postValue(ArrayList())
            }
        })
    }

}
