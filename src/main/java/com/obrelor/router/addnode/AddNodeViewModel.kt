/*
 * Polls the router over MQTT for free nodes every 2 seconds, merging each reply into one list
 * keyed by sn. A round ends after a fixed number of requests. It then posts the list, or a
 * no-device signal if the list is empty. A separate one-off request fetches the WAN/LAN adaptive
 * config. cancelSearch and onResume stop and restart polling through the isCancel flag.
 */
package com.obrelor.router.addnode

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.FreeNode
import com.obrelor.base.bean.router.mqtt.FreeNodeList
import com.obrelor.base.bean.router.mqtt.WanLanAdaptive
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import kotlinx.coroutines.Job

class AddNodeViewModel : BaseViewModel() {

    /**
     * Trace: the first request runs with count 0 and each retry raises it, to 1 through 8, so the
     * reply at count 8 ends the round: nine requests with eight waits.
     */
    companion object {
        /**
         * 最大轮询次数，轮询间隔为 2s
         */
        private const val MAX_SEARCH_COUNT = 8
    }

    /**
     * 当前自由节点轮询请求次数
     */
    private var currentSearchCount: Int = 0
    /**
     * Set by cancelSearch; while true, pending replies return early, and onResume starts a fresh
     * round.
     */
    private var isCancel = false
    /**
     * Holds the one pending delayed poll; it is replaced on each reschedule.
     */
    private var mSearchFreeNodeTask: Job? = null
    /**
     * Accumulates across all polls of a round and is cleared only when a new round starts; this
     * same object is what gets posted.
     */
    private var mFreeList = arrayListOf<FreeNode>()
    private val _freeNodes = SingleLiveEvent<ArrayList<FreeNode>>()
    val mFreeNodes: LiveData<ArrayList<FreeNode>> = _freeNodes
    private val _noDevice = SingleLiveEvent<Boolean>()
    val mNoDevice: LiveData<Boolean> = _noDevice

    /**
     * 记录当前路由的 WAN口变化模式
     */
    private val _wanLanAdaptive = SingleLiveEvent<WanLanAdaptive>()
    val mWanLanAdaptive: LiveData<WanLanAdaptive> = _wanLanAdaptive
    /**
     * Polling starts as soon as the ViewModel is created, before any button is tapped.
     */
    init {
        doSearchFreeNode(true)
        getWanLanAdaptiveConfig()
    }

    override fun onResume() {
        super.onResume()
        if (isCancel) {
            doSearchFreeNode(true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        mSearchFreeNodeTask?.cancel()
    }

    /**
     * 延时 500ms 后停止轮询
     */
    fun cancelSearch() {
        // Replies arriving within the 500 ms before this runs are still processed.
        timeFlow(viewModelScope, 500) {
            currentSearchCount = 0
            isCancel = true
            mSearchFreeNodeTask?.cancel()
        }
    }

    private fun getWanLanAdaptiveConfig() {
        MqttRequestManager.get().getWanLanAdaptiveConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                (baseMsg.resp_data?.convert(WanLanAdaptive::class.java) as WanLanAdaptive).let {
                    _wanLanAdaptive.postValue(it)
                }
            }

            override fun onMessageFailed(errCode: Int) {

            }
        })
    }

    /**
     * 搜索自由节点
     */
    fun doSearchFreeNode(isFirst: Boolean = false) {
        if (isFirst) {
            currentSearchCount = 0
            isCancel = false
            mFreeList.clear()
        } else {
            currentSearchCount++
        }
        MqttRequestManager.get().doFreeScan(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                if (isCancel) return
                val result = baseMsg.resp_data?.convert(FreeNodeList::class.java) as FreeNodeList
                // Entries whose sn reappears are replaced by the newer copy. For example, [A,B]
                // merged with [B',C] gives [A,B',C]; nodes missing from later replies stay in the
                // list.
                mFreeList.removeAll { terminalA ->
                    result.free_node_list.any { it.sn == terminalA.sn }
                }
                // 添加新数据
                mFreeList.addAll(result.free_node_list as ArrayList<FreeNode>)
                // 继续轮询，或者结束轮询
                if (currentSearchCount < MAX_SEARCH_COUNT) {
                    delayDoSearchFreeNode()
                } else {
                    if (mFreeList.size > 0) {
                        _freeNodes.postValue(mFreeList)
                    } else {
                        _noDevice.postValue(true)
                    }
                }
            }

            // A failed request counts toward the limit like a successful one, so failures alone
            // end the round with the list gathered so far.
            override fun onMessageFailed(errCode: Int) {
                if (isCancel) return
                if (currentSearchCount < MAX_SEARCH_COUNT) {
                    delayDoSearchFreeNode()
                } else {
                    if (mFreeList.size > 0) {
                        _freeNodes.postValue(mFreeList)
                    } else {
                        _noDevice.postValue(true)
                    }
                }
            }
        })
    }

    private fun delayDoSearchFreeNode() {
        // Cancelling first ensures that only one delayed poll is ever pending.
        mSearchFreeNodeTask?.cancel()
        mSearchFreeNodeTask = timeFlow(viewModelScope, 2000) {
            doSearchFreeNode()
        }
    }

}
