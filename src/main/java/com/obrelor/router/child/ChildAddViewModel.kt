/*
 * Loads terminals for the child-protection picker in two chained MQTT requests. When onResume
 * runs, getChildControlList first asks for the child rules and stores their MACs in mGuardList. It
 * then calls getTerminalList whether that request succeeds or fails. getTerminalList flags the
 * guarded hosts, sorts them with mTerminalComparator and posts the result to _terminalConfig.
 */
package com.obrelor.router.child

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.ChildOnlineResp
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import java.util.Collections

class ChildAddViewModel : BaseViewModel() {
    private val _terminalConfig = SingleLiveEvent<List<TerminalInfo>>()
    val mTerminalConfig:LiveData<List<TerminalInfo>> = _terminalConfig

    override fun onResume() {
        super.onResume()
        getChildControlList()
    }

    /**
     * Unguarded terminals sort before guarded ones. Within the same guard state, terminals sort by
     * ascending online_time, using the difference converted to Int. Example: online_time 30
     * against 10 gives 20, so the first terminal goes after the second.
     */
    private var mTerminalComparator = Comparator { left: TerminalInfo, right: TerminalInfo ->
        if ((left.isGuard && right.isGuard) || (!left.isGuard && !right.isGuard)) {
            //守护状态相同时按在线时间排序
            return@Comparator (left.online_time - right.online_time).toInt()
        }else if (left.isGuard){
            return@Comparator 1
        }else {
            return@Comparator -1
        }
    }

    /**
     * Holds the MACs of terminals that already have a child rule. A failed rule request leaves the
     * previous contents in place.
     */
    private var mGuardList:List<String> = ArrayList()

    private fun getTerminalList(){
        val iMqttMsgListener = object : IMqttMsgListener {
            override fun onMessageFailed(errCode: Int) {
                // An empty list is posted on failure so the screen still leaves its loading state.
                _terminalConfig.postValue(ArrayList())
            }

            override fun onMessageReceived(baseMsg: BaseMessage) {
                val netBean = baseMsg.resp_data?.convert(TerminalList::class.java) as TerminalList
                val currentList = netBean.hosts_list
                // Guard flags are only ever set to true here, by MAC match, before the list is
                // sorted by guard state.
                if (mGuardList.isNotEmpty()){
                    currentList.forEach {
                        if (mGuardList.contains(it.mac)){
                            it.isGuard = true
                        }
                    }
                }
                Collections.sort(currentList, mTerminalComparator)
                _terminalConfig.postValue(currentList)
            }

        }
        MqttRequestManager.get().getHostList(iMqttMsgListener)
    }

    private fun getChildControlList(){
        val iMqttMsgListener = object : IMqttMsgListener {
            override fun onMessageFailed(errCode: Int) {
                // The terminal list is still requested without fresh guard data, so terminals are
                // flagged from whatever mGuardList already holds.
                getTerminalList()
            }

            override fun onMessageReceived(baseMsg: BaseMessage) {
                val netBean = baseMsg.resp_data?.convert(ChildOnlineResp::class.java) as ChildOnlineResp
                netBean.child_online_info?.run {
                    val tmpList = child_list
                    val tempList = ArrayList<String>()
                    tmpList.forEach {
                        tempList.add(it.mac)
                    }
                    // The list is replaced rather than merged, and only when child_online_info is
                    // present.
                    mGuardList = tempList
                }

                getTerminalList()
            }
        }

        MqttRequestManager.get().getChildRule(iMqttMsgListener)
    }
}
