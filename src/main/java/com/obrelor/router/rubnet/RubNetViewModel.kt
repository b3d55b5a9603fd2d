/*
 * Talks to the router over MQTT: it loads the rubnet config once at creation, polls the host list
 * while resumed, and sends config saves. Config and save results post as single events, while the
 * host list is plain LiveData holding the latest list. Polling is a chain, since each reply or
 * failure schedules the next request. onPause cancels the pending task and onResume starts a fresh
 * request.
 */
package com.obrelor.router.rubnet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.RubNetConfig
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import kotlinx.coroutines.Job

class RubNetViewModel : BaseViewModel() {
    private var onlineHostsTask: Job? = null
    private val _config = SingleLiveEvent<RubNetConfig?>()
    val config: LiveData<RubNetConfig?> = _config
    private val _onlineHosts = MutableLiveData<List<TerminalInfo>>()
    val onlineHosts: LiveData<List<TerminalInfo>> = _onlineHosts
    private val _saveResult = SingleLiveEvent<Boolean>()
    val saveResult: LiveData<Boolean> = _saveResult

    init {
        getConfig()
    }

    override fun onResume() {
        super.onResume()
        getOnlineHosts()
    }

    override fun onPause() {
        super.onPause()
        onlineHostsTask?.cancel()
        onlineHostsTask = null
    }

    private fun getConfig() {
        MqttRequestManager.get().getRubNetConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _config.postValue(
                    runCatching {
                        // A missing or unconvertible payload makes the cast throw, and runCatching
                        // turns that into a null config, the same as a request failure.
                        baseMsg.resp_data?.convert(RubNetConfig::class.java) as RubNetConfig
                    }.getOrNull(),
                )
            }

            override fun onMessageFailed(errCode: Int) {
                _config.postValue(null)
            }
        })
    }

    private fun getOnlineHosts() {
        MqttRequestManager.get().getNoRateHostList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A bad payload posts an empty list, as a failure does, so observers see no hosts
                // rather than a stale list.
                _onlineHosts.postValue(
                    runCatching {
                        (baseMsg.resp_data?.convert(TerminalList::class.java) as TerminalList).hosts_list
                    }.getOrDefault(ArrayList()),
                )
                scheduleOnlineHostsRefresh()
            }

            override fun onMessageFailed(errCode: Int) {
                _onlineHosts.postValue(ArrayList())
                scheduleOnlineHostsRefresh()
            }
        }, false)
    }

    // Polls the host list again while the page is visible to the user.
    private fun scheduleOnlineHostsRefresh() {
        // Cancelling the earlier job first means at most one refresh is pending, even if replies
        // arrive close together.
        onlineHostsTask?.cancel()
        onlineHostsTask =
            viewModelScope.timeFlow(HOST_REFRESH_INTERVAL) {
                // When the page isn't visible, this tick sends no request.
                if (isVisibleUser()) {
                    getOnlineHosts()
                }
            }
    }

    fun saveConfig(config: RubNetConfig) {
        MqttRequestManager.get().setRubNetConfig(config, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Any reply counts as success; the response content is not checked.
                _saveResult.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _saveResult.postValue(false)
            }
        })
    }

    companion object {
        private const val HOST_REFRESH_INTERVAL = 2000L
    }
}
