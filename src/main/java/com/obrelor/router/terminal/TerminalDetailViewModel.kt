/*
 * Backs a terminal detail screen by sending MQTT requests through MqttRequestManager and
 * publishing each reply into LiveData streams that the UI observes. onResume starts the reads: the
 * host list, the child-online rules, either the black/white list config or the plain blacklist,
 * and either the device bind info or the node list. Each of those either/or choices depends on
 * whether Utils reports support for a function path. Every host-list reply, whether it succeeds or
 * fails, re-arms a timeFlow job that fetches the list again, and onPause cancels that job. Write
 * calls post a result code or the submitted body, and the care and rate calls also refresh the
 * host list straight away.
 */
package com.obrelor.router.terminal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.BlackDevice
import com.obrelor.base.bean.router.mqtt.BlackWhiteMode
import com.obrelor.base.bean.router.mqtt.CareSet
import com.obrelor.base.bean.router.mqtt.ChildOnlineInfo
import com.obrelor.base.bean.router.mqtt.ChildOnlineResp
import com.obrelor.base.bean.router.mqtt.NodeListResp
import com.obrelor.base.bean.router.mqtt.OfflineRemove
import com.obrelor.base.bean.router.mqtt.RateLimit
import com.obrelor.base.bean.router.mqtt.TerminalBlack
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.bean.router.mqtt.TerminalNick
import com.obrelor.base.bean.router.mqtt.TerminalNickBody
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindData
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import kotlinx.coroutines.Job

class TerminalDetailViewModel : BaseViewModel() {

    /**
     * 刷新任务，每两秒刷新一次
     */
    private var mHostTask: Job? = null

    /**
     * 终端详情信息
     */
    private val _hostList = SingleLiveEvent<TerminalList>()
    val mHostList: LiveData<TerminalList> = _hostList

    /**
     * 终端操作结果
     */
    private val _operateStatus = SingleLiveEvent<Int>()
    /**
     * Shared by three writes with these codes: 1 means offline removal succeeded, 0 means the
     * blacklist add succeeded or mode 1 was configured, 2 means any other mode was configured, and
     * 5000 means any of those requests failed.
     */
    val mOperateStatus: LiveData<Int> = _operateStatus

    /**
     * 终端限速结果
     */
    private val _rateStatus = SingleLiveEvent<RateLimit>()
    /**
     * Carries the submitted RateLimit on success and null on failure, so observers must handle a
     * null value.
     */
    val mRateStatus: LiveData<RateLimit> = _rateStatus

    /**
     * 终端关心结果
     */
    private val _careStatus = SingleLiveEvent<CareSet>()
    /**
     * Posted only on success, so a failed care request emits nothing.
     */
    val mCareStatus: LiveData<CareSet> = _careStatus

    /**
     * 儿童上网控制数据
     */
    private val _childInfo = MutableLiveData<ChildOnlineInfo>()
    /**
     * A plain MutableLiveData that keeps its last value. Missing or failed data is replaced with
     * ChildOnlineInfo(0, empty list) rather than null.
     */
    val mChildInfo: LiveData<ChildOnlineInfo> = _childInfo

    /**
     * 终端昵称设置结果
     */
    private val _nickSet = SingleLiveEvent<Boolean>()
    val mNickSet: LiveData<Boolean> = _nickSet

    /**
     * 黑白名单状态
     */
    private val _blackWhiteMode = SingleLiveEvent<BlackWhiteMode>()
    val mBlackWhiteMode: LiveData<BlackWhiteMode> = _blackWhiteMode

    //黑名单数量
    var blackListSize = 0

    //白名单数量
    var whiteListSize = 0

    //绑定列表
    private val _bindList = MutableLiveData<List<WirelessAccessBindData>>()
    /**
     * Receives an empty list when the bind request fails, so observers never wait forever on a
     * failure.
     */
    val mBindList: LiveData<List<WirelessAccessBindData>> = _bindList

    /**
     * 所有mesh节点
     */
    private val _nodeData = SingleLiveEvent<NodeListResp>()
    /**
     * Posted only on a successful reply, never on failure or when the node function is
     * unsupported.
     */
    val mNodeData: LiveData<NodeListResp> = _nodeData

    override fun onResume() {
        super.onResume()
        getHostList()
        getChildControlList()
        // Routers that support the combined call report the mode and both list sizes; otherwise
        // only blackListSize is filled.
        if (Utils.judgeSupportFunction("/dev/blackWhiteList/get"))
            getBlackWhiteListConfig()
        else
            getBlackList()
        // getDeviceBindInfo calls getNodeList itself once it finishes, so both branches request
        // the node list once per resume.
        if (Utils.judgeSupportFunction("/dev/deviceBindInfo/get"))
            getDeviceBindInfo()
        else
            getNodeList()
    }

    /**
     * 延迟两秒刷新数据
     */
    private fun delayGetList() {
        // Cancelling first keeps a single refresh job alive; otherwise each host-list reply would
        // add another timer and the polls would multiply.
        if (mHostTask != null) {
            mHostTask?.cancel()
        }
        mHostTask = timeFlow(viewModelScope, 2000) {
            // While isVisibleUser() is false the tick skips the fetch, and because only
            // getHostList re-arms the job, polling stops until the next resume.
            if (isVisibleUser()) {
                getHostList()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops polling while paused; onResume restarts it through getHostList.
        mHostTask?.cancel()
    }

    /**
     * 儿童上网
     *
     */
    private fun getChildControlList() {
        // When the function is unsupported no request is sent and _childInfo keeps whatever value
        // it had, possibly none.
        if (Utils.judgeSupportFunction("/child_online/get")) {
            MqttRequestManager.get().getChildRule(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val resp: ChildOnlineResp = checkNotNull(baseMsg.resp_data?.convert())

                    XLog.d("儿童上网规则数据  ${resp.child_online_info}")
                    // A reply without child_online_info is treated the same as a failure, so
                    // observers receive the empty default instead of null.
                    if (resp.child_online_info == null) {
                        _childInfo.postValue(ChildOnlineInfo(0, ArrayList()))
                    } else {
                        _childInfo.postValue(resp.child_online_info!!)
                    }
                    // The load dialog is dismissed on both the success and the failure path.
                    hideLoadDialog()
                }

                override fun onMessageFailed(errCode: Int) {
                    _childInfo.postValue(ChildOnlineInfo(0, ArrayList()))
                    hideLoadDialog()
                }
            })
        }
    }

    /**
     * 关心
     *
     * @param body
     */
    fun setTerminalCare(body: CareSet) {
        MqttRequestManager.get().setCareAbout(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Echoes the request body back, since nothing from the reply is read, and then
                // refreshes the list to show the new care state.
                _careStatus.postValue(body)
                getHostList()
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    /**
     * 限速
     *
     * @param body
     */
    fun setTerminalRate(body: RateLimit) {
        MqttRequestManager.get().setRateLimit(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _rateStatus.postValue(body)
                getHostList()
            }

            override fun onMessageFailed(errCode: Int) {
                // Null here is the failure signal for observers.
                _rateStatus.postValue(null)
            }
        })
    }

    /**
     * 离线删除
     *
     * @param body
     */
    fun doOfflineRemove(body: OfflineRemove) {
        MqttRequestManager.get().doOfflineDelete(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Code 1 lets observers tell an offline removal apart from a blacklist add, which
                // posts 0.
                _operateStatus.postValue(1)
            }

            override fun onMessageFailed(errCode: Int) {
                _operateStatus.postValue(5000)
            }

        })
    }

    /**
     * 添加到黑名单
     *
     * @param terminalBlack
     */
    fun addBlack(terminalBlack: TerminalBlack) {
        // The add request takes a list, so the single terminal is wrapped in a one-item list.
        val device = BlackDevice(mutableListOf(terminalBlack))
        MqttRequestManager.get().doBlackAdd(device, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _operateStatus.postValue(0)
            }

            override fun onMessageFailed(errCode: Int) {
                _operateStatus.postValue(5000)
            }
        })
    }

    /**
     * 修改设备昵称
     *
     * @param terminalNick
     */
    fun setHostNick(terminalNick: TerminalNick) {
        val body = TerminalNickBody(mutableListOf(terminalNick))
        MqttRequestManager.get().setTerminalNick(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The success toast is shown only here; a failure only posts false.
                TToast.showToastSuccess(R.string.common_save_success)
                _nickSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _nickSet.postValue(false)
            }
        })
    }

    /**
     * 设备列表
     */
    private fun getHostList() {
        MqttRequestManager.get().getHostList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                runCatching {
                    // Conversion happens inside runCatching, so a missing or unconvertible reply
                    // becomes an empty TerminalList instead of an exception.
                    val list: TerminalList = checkNotNull(baseMsg.resp_data?.convert())
                    list
                }.onSuccess {
                    _hostList.postValue(it)
                }.onFailure {
                    _hostList.postValue(TerminalList(ArrayList()))
                }
                // Re-arming sits outside runCatching, so polling continues even when the
                // conversion fails.
                delayGetList()
            }

            override fun onMessageFailed(errCode: Int) {
                // 读取设备列表失败
                delayGetList()
            }
        })
    }

    /**
     * 获取黑名单
     */
    private fun getBlackList() {
        MqttRequestManager.get().getBlackList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val device: BlackDevice = checkNotNull(baseMsg.resp_data?.convert())
                // Only the count is kept, and nothing is posted; screens read blackListSize
                // directly.
                blackListSize = device.black_list.size
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    /**
     * 获取黑白名单
     */
    private fun getBlackWhiteListConfig() {
        MqttRequestManager.get().getBlackWhiteListConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val mode: BlackWhiteMode = checkNotNull(baseMsg.resp_data?.convert())
                // Mode 2 selects the whitelist, and every other mode counts the blacklist. For
                // example, mode 2 with three whitelist entries sets whiteListSize to 3 and leaves
                // blackListSize unchanged.
                if (mode.blackWhiteMode != 2 && mode.blackList != null) {
                    blackListSize = mode.blackList!!.size
                }
                if (mode.blackWhiteMode == 2 && mode.whiteList != null) {
                    whiteListSize = mode.whiteList!!.size
                }
                _blackWhiteMode.postValue(mode)
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    /**
     * 配置黑白名单
     */
    fun setBlackWhiteListConfig(blackWhiteMode: BlackWhiteMode) {
        MqttRequestManager.get().setBlackWhiteListConfig(blackWhiteMode,
            object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    // Maps the requested mode to a result code: mode 1 gives 0, and any other
                    // mode, such as 2, gives 2.
                    _operateStatus.postValue(if (blackWhiteMode.blackWhiteMode == 1) 0 else 2)
                }

                override fun onMessageFailed(errCode: Int) {
                    _operateStatus.postValue(5000)
                }
            })
    }

    /**
     * 获取设备绑定信息
     *
     */
    private fun getDeviceBindInfo() {
        MqttRequestManager.get().getDeviceBindInfo(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val list: WirelessAccessBindList = checkNotNull(baseMsg.resp_data?.convert())
                // Node data is requested only after the bind list arrives, on both the success and
                // the failure paths.
                _bindList.postValue(list.bindList)
                getNodeList()
            }

            override fun onMessageFailed(errCode: Int) {
                _bindList.postValue(ArrayList())
                getNodeList()
            }
        })
    }

    /**
     * 获取节点列表
     */
    private fun getNodeList() {
        // When the function is unsupported nothing is sent and _nodeData stays unposted.
        if (Utils.judgeSupportFunction("/node/list/get")) {
            MqttRequestManager.get().getNodeList(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val resp: NodeListResp = checkNotNull(baseMsg.resp_data?.convert())
                    _nodeData.postValue(resp)
                }

                override fun onMessageFailed(errCode: Int) {
                }
            })
        }
    }
}
