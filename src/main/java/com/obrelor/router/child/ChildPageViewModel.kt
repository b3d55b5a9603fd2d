/*
 * Fetches and updates the router's child-control data over MQTT through MqttRequestManager, and
 * posts the results to LiveData for the screens to observe. onResume loads the rule list and the
 * app-filter totals. The setters send changes and report back through mRuleSet and mNameSet. The
 * rule-list, nickname and rule-set requests show a loading dialog and hide it in both the success
 * and failure callbacks. postValue is used because the callbacks may run off the main thread.
 */
package com.obrelor.router.child

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.ApplyResp
import com.obrelor.base.bean.router.mqtt.ChildOnlineInfo
import com.obrelor.base.bean.router.mqtt.ChildOnlineResp
import com.obrelor.base.bean.router.mqtt.FilterTotal
import com.obrelor.base.bean.router.mqtt.TerminalNick
import com.obrelor.base.bean.router.mqtt.TerminalNickBody
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class ChildPageViewModel : BaseViewModel() {
    private val _childInfo = SingleLiveEvent<ChildOnlineInfo>()
    val mChildInfo: LiveData<ChildOnlineInfo> = _childInfo

    private val _ruleSet = MutableLiveData<Boolean>()
    val mRuleSet: LiveData<Boolean> = _ruleSet

    private val _filterInfo = MutableLiveData<FilterTotal>()
    val mFilterInfo: LiveData<FilterTotal> = _filterInfo

    private val _nameSet = MutableLiveData<String>()
    val mNameSet: LiveData<String> = _nameSet

    override fun onResume() {
        super.onResume()
        getChildControlList()
        getApplyFilter()
    }

    private fun getChildControlList() {
        showLoadDialog()
        MqttRequestManager.get().getChildRule(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val resp = baseMsg.resp_data?.convert(ChildOnlineResp::class.java)
                // A missing child_online_info becomes an empty ChildOnlineInfo, so observers
                // always get a list to bind and fall into their empty state.
                if (resp!!.child_online_info == null) {
                    _childInfo.postValue(ChildOnlineInfo(0, mutableListOf()))
                } else {
                    _childInfo.postValue(resp.child_online_info!!)
                }
                hideLoadDialog()
            }

            override fun onMessageFailed(errCode: Int) {
                // On failure, posts the same empty placeholder, so the screen shows the empty
                // state instead of keeping the old data.
                _childInfo.postValue(ChildOnlineInfo(0, mutableListOf()))
                hideLoadDialog()
            }
        })
    }

    /**
     * Shows no loading dialog, and ignores failures, so mFilterInfo keeps its last value.
     */
    fun getApplyFilter() {
        MqttRequestManager.get().getApplyFilter(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val resp = baseMsg.resp_data?.convert(ApplyResp::class.java)
                _filterInfo.postValue(resp!!.applyfilter)
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    fun setHostNick(terminalNick: TerminalNick) {
        showLoadDialog()
        MqttRequestManager.get()
            .setTerminalNick(TerminalNickBody(mutableListOf(terminalNick)), object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    // Success posts the nickname that was sent, not one read from the reply.
                    // Failure posts "", so observers treat an empty string as failure.
                    _nameSet.postValue(terminalNick.nickname)
                    hideLoadDialog()
                }

                override fun onMessageFailed(errCode: Int) {
                    _nameSet.postValue("")
                    hideLoadDialog()
                }
            })
    }

    fun setChildControl(body: ChildOnlineInfo) {
        showLoadDialog()
        MqttRequestManager.get().setChildRule(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Reloads the rule list after a successful save, so mChildInfo reflects the new
                // rules next to the true result.
                getChildControlList()
                _ruleSet.postValue(true)
                hideLoadDialog()
            }

            override fun onMessageFailed(errCode: Int) {
                _ruleSet.postValue(false)
                hideLoadDialog()
            }
        })
    }
}
