/*
 * Runs the flow for finding unattached mesh nodes and adding one of them, over MQTT requests
 * through MqttRequestManager. A free-node scan repeats itself on a timer, merging results by sn
 * into mNodeList, and publishes that list to mFreeNodes only once the round limit is reached.
 * Adding a node stores its sn in mSn, then polls the add status until the router reports something
 * other than "adding", which is delivered once through mNodeStatus. addNodeSuccess later uses the
 * same mSn to drop the added node from the list.
 */
package com.obrelor.router.addnode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.AddNodeStatus
import com.obrelor.base.bean.router.mqtt.FreeNode
import com.obrelor.base.bean.router.mqtt.FreeNodeList
import com.obrelor.base.bean.router.mqtt.SnBody
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import kotlinx.coroutines.Job

class AddListViewModel : BaseViewModel() {
    /**
     * Counts repeat scans in the current round. It is reset to 0 by a first search and compared
     * against MAX_SEARCH_COUNT.
     */
    private  var currentSearchCount = 0

    companion object {
        private const val MAX_SEARCH_COUNT = 5
    }

    private var mSearchFreeNodeTask: Job? = null
    private var mStatusTask: Job? = null
    private var mSn = ""
    /**
     * This same list instance is handed out by getFreeNodeList and posted to _freeNodes, so any
     * change made here is seen by observers and callers.
     */
    private var mNodeList = arrayListOf<FreeNode>()
    private val _freeNodes = MutableLiveData<ArrayList<FreeNode>>()
    val mFreeNodes: LiveData<ArrayList<FreeNode>> = _freeNodes
    private val _addStatus = SingleLiveEvent<Boolean>()
    val mAddStatus: LiveData<Boolean> = _addStatus
    private val _nodeStatus = SingleLiveEvent<String>()
    val mNodeStatus: LiveData<String> = _nodeStatus

    // Polls the add status again after a delay
    private fun nodeStatusDelay() {
        // Cancelling the previous job first keeps at most one pending status poll.
        mStatusTask?.cancel()
        mStatusTask = timeFlow(viewModelScope, 3000) {
            getAddNodeStatus()
        }
    }

    override fun onCleared() {
        cancelTask()
        super.onCleared()
    }

    fun cancelTask(){
        // This stops only the status poll, and the search job is not touched here.
        mStatusTask?.cancel()
    }

    fun getFreeNodeList(): ArrayList<FreeNode> {
        return mNodeList
    }

    fun setFreeNodeList(nodes: ArrayList<FreeNode>) {
        // Keeps the caller's list itself, so later removals and merges change that list.
        mNodeList = nodes
    }

    fun addNodeSuccess() {
        val iterator = mNodeList.iterator()
        while (iterator.hasNext()) {
            val node = iterator.next()
            // Matches on the sn from the latest add or retry call.
            if (node.sn == mSn) {
                iterator.remove()
            }
        }
        _freeNodes.postValue(mNodeList)
    }

    fun doSearchFreeNode(isFirst: Boolean = false) {
        if(isFirst){
            // A first call starts a new round. Later calls count up to 5, so with every reply
            // arriving there are six scans, for example counts 0 through 5.
            currentSearchCount = 0
            mNodeList.clear()
        }else{
            currentSearchCount++
        }
        MqttRequestManager.get().doFreeScan(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val list = baseMsg.resp_data?.convert(FreeNodeList::class.java) as FreeNodeList
                // Drops old entries whose sn reappears so each node shows up once, with its newest
                // data.
                mNodeList.removeAll {
                    list.free_node_list.any { newNode -> it.sn == newNode.sn }
                }
                mNodeList.addAll(list.free_node_list as ArrayList<FreeNode>)
                if(currentSearchCount < MAX_SEARCH_COUNT){
                    delayDoSearchFreeNode()
                }else if(mNodeList.size > 0){
                    _freeNodes.postValue(mNodeList)
                }
            }

            override fun onMessageFailed(errCode: Int) {
                if(currentSearchCount < MAX_SEARCH_COUNT){
                    delayDoSearchFreeNode()
                }else if(mNodeList.size > 0){
                    _freeNodes.postValue(mNodeList)
                }
            }
        })
    }

    private fun delayDoSearchFreeNode() {
        mSearchFreeNodeTask?.cancel()
        mSearchFreeNodeTask = timeFlow(viewModelScope, 2000) {
            // If the user is not viewing the screen, the chain ends here without publishing.
            if (isVisibleUser()) {
                doSearchFreeNode()
            }
        }
    }

    fun addFreeNode(sn: String) {
        mSn = sn
        val body = SnBody(mSn)
        XLog.d("Device mesh AddListViewModel addFreeNode body: " + GsonUtils.toJson(body))
        MqttRequestManager.get().doNodeAdd(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _addStatus.postValue(true)
                getAddNodeStatus()
            }

            // A failed add request posts nothing and does not start polling.
            override fun onMessageFailed(errCode: Int) {}
        })
    }

    fun retryAddNode(sn: String = "") {
        // A blank sn reuses the sn from the previous add.
        if(sn.isNotBlank()){
            mSn = sn
        }
        val body = SnBody(mSn)
        XLog.d("Device mesh AddListViewModel retryAddNode body: " + GsonUtils.toJson(body))
        MqttRequestManager.get().doNodeAdd(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                getAddNodeStatus()
            }

            override fun onMessageFailed(errCode: Int) {}
        })
    }

    private fun getAddNodeStatus() {
        MqttRequestManager.get().getNodeAddStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val status = baseMsg.resp_data?.convert(AddNodeStatus::class.java) as AddNodeStatus
                // "adding" triggers another poll. Any other status ends polling and is posted
                // once.
                if ("adding" == status.add_node_status) {
                    nodeStatusDelay()
                } else {
                    _nodeStatus.postValue(status.add_node_status)
                }
            }

            override fun onMessageFailed(errCode: Int) {
                // A failed poll retries with no limit until the job is cancelled.
                nodeStatusDelay()
            }
        })
    }
}
