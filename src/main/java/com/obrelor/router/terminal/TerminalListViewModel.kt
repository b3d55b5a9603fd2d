/*
 * Polls the router over MQTT for its terminals while the page is resumed. Each reply is split into
 * a sorted online list, with separator strings before the custom and IPTV groups, and a sorted
 * offline list, and both are published through LiveData. After every host-list reply or failure,
 * it fetches either the black/white list config or the plain blacklist, depending on a capability
 * check. Those entries are filled with ip, online state and access type from the latest host list,
 * and then the next poll is scheduled. onResume starts this chain and onPause cancels the pending
 * poll.
 */
package com.obrelor.router.terminal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.BlackDevice
import com.obrelor.base.bean.router.mqtt.BlackWhiteMode
import com.obrelor.base.bean.router.mqtt.OfflineRemove
import com.obrelor.base.bean.router.mqtt.TerminalBlack
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import kotlinx.coroutines.Job
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

class TerminalListViewModel : BaseViewModel() {
    companion object {
        /**
         * These plain strings are put into the online list as group headers, so consumers of
         * mOnlineList must tell them apart from TerminalInfo items by type.
         */
        val TitleSepCustom = "custom"
        val TitleSepIPTV = "iptv"
    }

    private fun getHostList() {
        MqttRequestManager.get().getHostList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val data = baseMsg.resp_data?.convert(TerminalList::class.java) as TerminalList
                // hostList is stored before the blacklist or black/white list is requested, so
                // their MAC matching runs against this fresh list.
                hostList = data.hosts_list
                classifyTerminalList(hostList)


                // The black/white config and the plain blacklist are alternatives chosen by this
                // capability check, and both paths end by posting a page-title refresh.
                if (Utils.judgeSupportFunction("/dev/blackWhiteList/get")) {
                    getBlackWhiteListConfig()
                } else {
                    getBlackList()
                }
                // The next poll is scheduled only once a reply arrives, so requests are chained
                // one after another rather than overlapping.
                delayGetList()
            }

            // On failure hostList keeps its previous content, and the list fetch and next poll
            // still run so the page keeps refreshing.
            override fun onMessageFailed(errCode: Int) {

                if (Utils.judgeSupportFunction("/dev/blackWhiteList/get")) {
                    getBlackWhiteListConfig()
                } else {
                    getBlackList()
                }
                delayGetList()
            }


        })
    }

    override fun onResume() {
        super.onResume()
        getHostList()
    }

    /**
     * The previous job is cancelled first so that at most one scheduled poll is held in mHostTask.
     * The block passed to timeFlow skips the request whenever isVisibleUser() is false.
     */
    private fun delayGetList() {
        mHostTask?.cancel()
        mHostTask = timeFlow(viewModelScope, 2000) {
            if (isVisibleUser())
                getHostList()
        }
    }

    override fun onPause() {
        super.onPause()
        mHostTask?.cancel()
    }

    private var mHostTask: Job? = null
    private var hostList: List<TerminalInfo> = arrayListOf()
    /**
     * This value is read once when the view model is created, and a terminal with this IP is
     * always sorted to the front.
     */
    private var mPrimaryIP = NetworkUtil.getIpAddressByWifi()
    /**
     * If neither terminal has the primary IP, they are ordered by ascending online_time. For
     * example, 1000 and 3000 give -2000, so the first sorts earlier. The Long difference is
     * truncated with toInt().
     */
    private var mTerminalComparator = Comparator<TerminalInfo> { o1, o2 ->
        if (o1.ip == mPrimaryIP || o2.ip == mPrimaryIP) {
            when {
                o1.ip == mPrimaryIP -> -1
                else -> 1
            }
        } else
            (o1.online_time - o2.online_time).toInt()
    }
    /**
     * The online list mixes TerminalInfo items with the TitleSepCustom and TitleSepIPTV strings.
     */
    private val _onlineList = MutableLiveData<ArrayList<Any>>()
    val mOnlineList: LiveData<ArrayList<Any>>
        get() = _onlineList
    private val _offlineList = MutableLiveData<ArrayList<TerminalInfo>>()
    val mOfflineList: LiveData<ArrayList<TerminalInfo>>
        get() = _offlineList
    private val _blacklist = MutableLiveData<BlackDevice>()
    val mBlackList: LiveData<BlackDevice>
        get() = _blacklist
    private val _removeStatus = SingleLiveEvent<Boolean>()
    val mRemoveStatus: LiveData<Boolean>
        get() = _removeStatus
    /**
     * The online and offline counts include only terminals, never separator strings. The black and
     * white counts are set from the last list reply.
     */
    var onLineListSize = 0
    var offLineListSize = 0
    var blackListSize = 0
    var whiteListSize = 0
    /**
     * When this is 4, classifyTerminalList keeps only terminals whose assoc_sn equals the router's
     * sn.
     */
    var mWorkMode = 0
    private val _refreshPageTitle = SingleLiveEvent<Boolean>()
    val mRefreshPageTitle: LiveData<Boolean>
        get() = _refreshPageTitle

    private val _blackWhiteMode = SingleLiveEvent<BlackWhiteMode>()
    val mBlackWhiteMode: LiveData<BlackWhiteMode>
        get() = _blackWhiteMode

    private val _blackWhiteModeSet = SingleLiveEvent<BlackWhiteMode>()
    val mBlackWhiteModeSet: LiveData<BlackWhiteMode>
        get() = _blackWhiteModeSet

    /**
     * On success this posts true once and refreshes the host list. On failure nothing is posted,
     * so observers get no signal.
     */
    fun doOfflineRemove(body: OfflineRemove) {

        MqttRequestManager.get().doOfflineDelete(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _removeStatus.postValue(true)
                getHostList()
            }

            override fun onMessageFailed(errCode: Int) {
            }

        })
    }


    fun doBlackRemove(terminalBlack: TerminalBlack) {
        // The single entry is wrapped in a one-item BlackDevice. On success a toast is shown and
        // the same list fetch as the poll is repeated.
        MqttRequestManager.get().doBlackDelete(BlackDevice(mutableListOf(terminalBlack)), object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                TToast.showToastSuccess(R.string.net_terminal_black_recover_success)
                if (Utils.judgeSupportFunction("/dev/blackWhiteList/get")) {
                    getBlackWhiteListConfig()
                } else {
                    getBlackList()
                }
            }

            override fun onMessageFailed(errCode: Int) {
            }

        })
    }

     fun getBlackList() {
        MqttRequestManager.get().getBlackList(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val black =  baseMsg.resp_data?.convert(BlackDevice::class.java) as BlackDevice
                // The size is taken from the response before enrichment. Entries whose MAC matches
                // a host copy that host's ip, online and access_type, and each entry scans the
                // whole hostList.
                blackListSize = black.black_list.size
                black?.black_list?.forEach { device ->
                        hostList.forEach {
                            if (it.mac == device.dev_mac) {
                                device.ip = it.ip
                                device.online = it.online
                                device.access_type = it.access_type
                            }
                        }
                    }

                _blacklist.postValue(black)
                _refreshPageTitle.postValue(true)

            }

            override fun onMessageFailed(errCode: Int) {
                // Observers of mBlackList receive null on failure.
                _blacklist.postValue(null)
                _refreshPageTitle.postValue(true)
            }
        })
    }

    fun getBlackWhiteListConfig() {
        MqttRequestManager.get().getBlackWhiteListConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val black = baseMsg.resp_data?.convert(BlackWhiteMode::class.java) as BlackWhiteMode
                // Mode 2 updates only whiteListSize, and any other mode updates only
                // blackListSize. The counter that is not touched keeps its earlier value.
                if (black.blackWhiteMode == 2) {
                    whiteListSize = black.whiteList!!.size
                } else {
                    blackListSize = black.blackList!!.size
                }

                // Both lists are enriched from hostList whatever the mode, matching host mac to
                // dev_mac.
                black?.whiteList?.forEach { device ->
                    hostList.forEach {
                        if (it.mac == device.dev_mac) {
                            device.ip = it.ip
                            device.online = it.online
                            device.access_type = it.access_type
                        }
                    }
                }

                black?.blackList?.forEach { device ->
                    hostList.forEach {
                        if (it.mac == device.dev_mac) {
                            device.ip = it.ip
                            device.online = it.online
                            device.access_type = it.access_type
                        }
                    }
                }

                _blackWhiteMode.postValue(black)
                _refreshPageTitle.postValue(true)

            }

            override fun onMessageFailed(errCode: Int) {
                // On failure null is posted, so observers of mBlackWhiteMode must handle a missing
                // config.
                _blackWhiteMode.postValue(null)
                _refreshPageTitle.postValue(true)
            }
        })
    }

    /**
     * 终端列表分为在线和离线, 在线终端再按接入方式分组:
     * 普通设备一组, access_type 为 3 或 4 的为自定义组, 其余为 iptv 组
     * mWorkMode 为 4 时只展示 assoc_sn 与主设备 sn 一致的终端
     * mac_blocked 为 1 或 2 的在线终端不展示(爱快设备除外; ap 或 apclient 模式下 access_type 为 0 的仍展示)
     */
    private fun classifyTerminalList(hostList: List<TerminalInfo>) {
        // let is called without a safe call, so a null router basic gives a null workmode and the
        // result is false.
        val isRelayModel = Utils.getRouterBasic()?.workmode.let {
            it == "ap" || it == "apclient"
        }
        val isAiKuai = Utils.getCurrentManageDevice()?.productType ==  4

        val onLineList = arrayListOf<Any>()
        //普通设备
        val normalList = arrayListOf<TerminalInfo>()
        //离线
        val offLineList = arrayListOf<TerminalInfo>()
        //自定义分组
        val customGroupList = arrayListOf<TerminalInfo>()
        //iptv
        val iptvGroupList = arrayListOf<TerminalInfo>()
        hostList.forEach {
            // When sn is unavailable, the comparison is against null, so terminals that have an
            // assoc_sn are skipped.
            if (mWorkMode == 4 && it.assoc_sn != Utils.getRouterBasic()?.sn) {
                return@forEach
            }
            val isOnlineAccessType = it.access_type == 0
            // Take a blocked terminal (mac_blocked 1) on a non-AiKuai device. In ap mode with
            // access_type 0, realOnOffLine is false and the terminal stays visible. With
            // access_type 2 it is true and the terminal is hidden. Outside relay mode any blocked
            // terminal is hidden.
            val isAllowed = (it.mac_blocked == 1 || it.mac_blocked == 2)
            //被屏蔽的在线终端不展示, ap 或 apclient 模式下 access_type 为 0 的除外
            val realOnOffLine = isAiKuai.not() && isAllowed && ((isRelayModel && isOnlineAccessType.not()) || !isRelayModel)

            when {
                // A hidden online terminal matches neither branch, so it lands in no list at all.
                it.online != 0 && !realOnOffLine -> {
                    when {
                        //普通设备
                        it.access_type < 3  || it.access_type == 7 || it.access_type == 8 || it.access_type == 9 -> normalList.add(it)
                        //自定义组
                        it.access_type == 3 || it.access_type == 4 -> customGroupList.add(it)
                        //iptv组
                        else -> iptvGroupList.add(it)
                    }
                }
                // Offline terminals are listed whatever their blocked state.
                it.online == 0 -> offLineList.add(it)
            }
        }

        _offlineList.postValue(offLineList.apply {
            // The list is sorted in place before it is posted, so observers receive it already
            // ordered.
            Collections.sort(this, mTerminalComparator)
        })

        Collections.sort(normalList, mTerminalComparator)
        onLineList.addAll(normalList)
        onLineListSize = onLineList.size

        if (customGroupList.isNotEmpty()) {
            // One is subtracted so the separator string just added is not counted.
            onLineListSize = onLineList.apply {
                add(TitleSepCustom)
                Collections.sort(customGroupList, mTerminalComparator)
                addAll(customGroupList)
            }.size - 1
        }

        if (iptvGroupList.isNotEmpty()) {
            // Here both separators may be present, so terminals are counted by type. For example,
            // 5 normal, 2 custom and 1 IPTV make a list of 10 entries but a count of 8.
            onLineListSize = onLineList.apply {
                add(TitleSepIPTV)
                Collections.sort(iptvGroupList, mTerminalComparator)
                addAll(iptvGroupList)
            }.count { it is TerminalInfo }
        }

        offLineListSize = offLineList.size

        _onlineList.postValue(onLineList)
    }

    fun setBlackWhiteListConfig(blackWhiteMode: BlackWhiteMode) {
        MqttRequestManager.get().setBlackWhiteListConfig(blackWhiteMode, object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // On success the requested mode is posted back, and on failure null is posted. The
                // lists are not re-fetched here.
                _blackWhiteModeSet.postValue(blackWhiteMode)
            }
            override fun onMessageFailed(errCode: Int) {
                _blackWhiteModeSet.postValue(null)
            }

        })
    }

}
