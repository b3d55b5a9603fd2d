/*
 * Loads and refreshes a mesh topology over MQTT. A WAN status or expander status reply, successful
 * or not, starts a topology request. That request uses the net topology call when the device lists
 * it as supported and otherwise uses the node list. Each usable topology or node-list reply is
 * posted to a single-event LiveData and restarts one shared polling job that repeats the same
 * request while the user is visible. Reboot, optimize and LED commands post one-shot success or
 * failure results, and onPause cancels the polling job.
 */
package com.obrelor.router.topology

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.ExpanderStatus
import com.obrelor.base.bean.router.mqtt.LedSet
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.NetTopology
import com.obrelor.base.bean.router.mqtt.NetTopologyResp
import com.obrelor.base.bean.router.mqtt.NodeListResp
import com.obrelor.base.bean.router.mqtt.WanStatus
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils
import kotlinx.coroutines.Job

class NodeTopologyViewModel: BaseViewModel() {

    /**
     * Both polling paths use this one job, and each cancels it before starting its own loop, so a
     * topology loop and a node-list loop never both hold this reference.
     */
    private var mNodeTask: Job ? = null
    private val TIME_DELAY = 2000L
    private val _nodeData = SingleLiveEvent<MeshTopo>()
    val mNodeData: LiveData<MeshTopo> = _nodeData

    private val _netTopologyData = SingleLiveEvent<NetTopology>()
    val mNetTopologyData: LiveData<NetTopology> = _netTopologyData

    /**
     * Posts 1 when the WAN connectStatus is "connected", 0 for any other status, and -1 when the
     * request fails.
     */
    private val _connectStatus = SingleLiveEvent<Int>()
    val mConnectStatus: LiveData<Int> = _connectStatus

    private val _rebootSet = SingleLiveEvent<Boolean>()
    val mRebootSet: LiveData<Boolean> = _rebootSet

    private val _optimizeSet = SingleLiveEvent<Boolean>()
    val mOptimizeSet: LiveData<Boolean> = _optimizeSet

    /**
     * Carries the LedSet that was sent when the command succeeds, or null when it fails.
     */
    private val _ledSet = SingleLiveEvent<LedSet?>()
    val mLedSet: LiveData<LedSet?> = _ledSet

    private val _expanderStatus = SingleLiveEvent<ExpanderStatus?>()
    val mExpanderInfo: LiveData<ExpanderStatus?> = _expanderStatus

    override fun onPause() {
        super.onPause()
        mNodeTask?.cancel()
    }

    private fun nodeDelayGet() {
        mNodeTask?.cancel()
        mNodeTask = timeFlow(viewModelScope, TIME_DELAY) {
            // A tick while the user is not visible skips the request, and the loop keeps its
            // schedule.
            if (isVisibleUser())
                getNodeList()
        }
    }

    private fun topologyDelayGet() {
        mNodeTask?.cancel()
        mNodeTask = timeFlow(viewModelScope, TIME_DELAY) {
            if (isVisibleUser())
                getNetTopology()
        }
    }

    private fun requestTopology() {
        // The topology source is chosen by whether the device reports support for the
        // /net/Topology/get function.
        if (Utils.judgeSupportFunction("/net/Topology/get")) {
            getNetTopology()
        } else {
            getNodeList()
        }
    }

    fun getWanStatus() {
        MqttRequestManager.get().getWanStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val resp_data = convert(baseMsg.resp_data!!, WanStatus::class.java)!!
                _connectStatus.postValue(if(resp_data.connectStatus == "connected") 1 else 0)
                // Topology is requested after success and after failure alike, so the screen still
                // loads when the WAN status cannot be read.
                requestTopology()
            }

            override fun onMessageFailed(errCode: Int) {
                _connectStatus.postValue(-1)
                requestTopology()
            }
        })
    }

    private fun getNetTopology() {
        MqttRequestManager.get().getNetTopology(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A parse error or a missing resp_data becomes null here. The null then leads to
                // the node-list fallback instead of an exception.
                val topoResp = runCatching {
                    convert(baseMsg.resp_data!!, NetTopologyResp::class.java) as? NetTopologyResp
                }.getOrNull()

                val topology = topoResp?.mesh_topo
                if (topology == null) {
                    getNodeList()
                    return
                }
                // An empty topology falls back to the plain node list
                if (topology.sn.isBlank() && topology.devModel.isBlank() && topology.childNode.isNullOrEmpty()) {
                    getNodeList()
                    return
                }
                // Children are ordered by numeric portIndex, and non-numeric values sort last. For
                // example, ports "2", "x", "1" become "1", "2", "x".
                topology.childNode?.let { list ->
                    if (list.size > 1) {
                        list.sortBy { it.portIndex.toIntOrNull() ?: Int.MAX_VALUE }
                    }
                }
                _netTopologyData.postValue(topology)
                Utils.setNetTopologyNodes(topology)
                // Polling starts only after a usable topology. Any fallback to the node list moves
                // polling to the node-list loop instead.
                topologyDelayGet()
            }

            override fun onMessageFailed(errCode: Int) {
                getNodeList()
            }
        })
    }

    fun doRebootAll() {
        MqttRequestManager.get().doRebootAll(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _rebootSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _rebootSet.postValue(false)
            }
        })
    }

    private fun getNodeList() {
        MqttRequestManager.get().getNodeList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val resp_data = convert(baseMsg.resp_data!!, NodeListResp::class.java)!!
                _nodeData.postValue(resp_data.mesh_topo)
                nodeDelayGet()
            }

            // A failure posts nothing and starts no new polling. A loop that is already running
            // keeps its schedule.
            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    fun setNodeAllLed(ledSet: LedSet) {
        MqttRequestManager.get().setLedAll(ledSet, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _ledSet.postValue(ledSet)
            }

            override fun onMessageFailed(errCode: Int) {
                _ledSet.postValue(null)
            }
        })
    }

    fun doNodeOptimize() {
        MqttRequestManager.get().doNodeOptimize(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _optimizeSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _optimizeSet.postValue(false)
            }
        })
    }

    fun getExpanderStatus() {
        MqttRequestManager.get().getExpanderStatus(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val resp_data = convert(baseMsg.resp_data!!, ExpanderStatus::class.java)!!
                _expanderStatus.postValue(resp_data)
                // As in getWanStatus, a topology request follows both a successful and a failed
                // expander reply.
                requestTopology()
            }

            override fun onMessageFailed(errCode: Int) {
                _expanderStatus.postValue(null)
                requestTopology()
            }
        })
    }
}
