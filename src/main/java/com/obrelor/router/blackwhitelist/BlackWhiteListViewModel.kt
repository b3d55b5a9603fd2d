/*
 * Backs the black/white list page. On creation it shows the load dialog and requests the host
 * list; once that reply arrives, it requests the black/white list config and fills each configured
 * entry's ip, online and access_type from the host with the same MAC. Results go out through
 * separate streams: mDevList for hosts, mBlackWhiteMode for the filled config, and
 * mBlackWhiteModeSet for the outcome of a save. The fill reads _devList.value, which postValue
 * updates only when the main thread runs the posted task. It therefore depends on that having
 * happened before the config reply is handled.
 */
package com.obrelor.router.blackwhitelist

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.BlackWhiteMode
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.NetworkUtil
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

/**
 工具箱-》黑白名总 查询黑白名单、终端管理功能列表信息、全量返回给UI的VM
 */
class BlackWhiteListViewModel : BaseViewModel() {
    /**
     * Wi-Fi IP read once at construction; among terminals with the same online state, the one with
     * this IP sorts first.
     */
    private val mPrimaryIP = NetworkUtil.getIpAddressByWifi()
    /**
    更新黑白名单
     */
    private val _blackWhiteMode = SingleLiveEvent<BlackWhiteMode>()
    /**
     * Carries the config after its entries are filled from the host list, or null when the config
     * request fails.
     */
    val mBlackWhiteMode :LiveData<BlackWhiteMode> get() = _blackWhiteMode
    /**
    黑白名单 设置模式
     */
    private val _blackWhiteModeSet = SingleLiveEvent<Boolean>()
    /**
     * true when the save request gets a reply, false when it fails.
     */
    val mBlackWhiteModeSet :LiveData<Boolean> get() =  _blackWhiteModeSet

    /**
    记录设备信息
     */
    private val _devList = MutableLiveData<List<TerminalInfo>>()
    /**
     * Sorted host list; an empty reply posts an empty list, while a failed request leaves the
     * previous value unchanged.
     */
    val mDevList :LiveData<List<TerminalInfo>> get() = _devList
    private val _reload = MutableLiveData<Int>()
    val mReloadList : LiveData<Int> get() = _reload
    private lateinit var mDeviceComparator:Comparator<TerminalInfo>

    init {
        // Online terminals first, then the one with mPrimaryIP, then ascending online_time; the
        // rules are the same as the device-picker view model's comparator.
        mDeviceComparator =
            Comparator { devItem1: TerminalInfo, devItem2: TerminalInfo ->
                if (devItem1.online != 0 && devItem2.online == 0) {
                    -1
                } else if (devItem1.online == 0 && devItem2.online != 0) {
                    1
                } else {
                    if (devItem1.ip == mPrimaryIP || devItem2.ip == mPrimaryIP) {
                        if (devItem1.ip == mPrimaryIP) {
                            -1
                        } else {
                            1
                        }
                    } else {
                        (devItem1.online_time - devItem2.online_time).toInt()
                    }
                }
            }
        showLoadDialog()
        // true so the config is requested only after the host list has been handled.
        getHostList(true)
    }

    /**
    获取黑白名单配置
     */
    private fun getBlackWhiteListConfig(){
        MqttRequestManager.get().getBlackWhiteListConfig(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg:BaseMessage) {
                val blackWhiteMode = baseMsg.resp_data?.convert(BlackWhiteMode::class.java) as BlackWhiteMode
                XLog.d("wifiFeatureCfg whiteList : ${blackWhiteMode.whiteList?.size?:0} " +
                       " blackList :${blackWhiteMode.blackList?.size?:0}")
                // For each whitelist entry, every host whose mac matches dev_mac ignoring case
                // overwrites the entry's ip, online and access_type; for example, an entry
                // "aa:..." with host "AA:..." online 1 gets online 1. Entries with no match, or
                // all entries when _devList has no value yet, keep what the config sent.
                blackWhiteMode.whiteList?.let { itWhite->
                    itWhite.forEach { white->
                        _devList.value?.forEach { itTotalDev->
                            if (itTotalDev.mac.equals(white.dev_mac, true)) {
                                white.ip = itTotalDev.ip
                                white.online = itTotalDev.online
                                white.access_type = itTotalDev.access_type
                            }
                        }
                    }
                }
                // Black-list entries are filled from the host list in the same way as the
                // whitelist entries.
                blackWhiteMode.blackList?.let { itBlack->
                    itBlack.forEach { black->
                        _devList.value?.forEach { itTotalDev->
                            if (itTotalDev.mac.equals(black.dev_mac, true)) {
                                black.ip = itTotalDev.ip
                                black.online = itTotalDev.online
                                black.access_type = itTotalDev.access_type
                            }
                        }
                    }
                }
                _blackWhiteMode.postValue(blackWhiteMode)
            }

            override fun onMessageFailed(errCode: Int) {
                _blackWhiteMode.postValue(null)
            }

        })
    }

    /**
     设置黑白名单配置
    @param blackWhiteMode 黑白名单配置
     */
    fun setBlackWhiteListConfig(blackWhiteMode:BlackWhiteMode){
        // Sends the config as given; it only reports success or failure and does not reload the
        // host list or the config.
        MqttRequestManager.get().setBlackWhiteListConfig(blackWhiteMode,object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg:BaseMessage) {
                _blackWhiteModeSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _blackWhiteModeSet.postValue(false)
            }
        })
    }


    @SuppressLint("WrongConstant")
    fun getHostList(loadConfig: Boolean){
        MqttRequestManager.get().getNoRateHostList(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg:BaseMessage) {
                val hostList = baseMsg.resp_data?.convert(TerminalList::class.java) as TerminalList
                if (hostList.hosts_list.isNotEmpty()) {
                    //排序
                    Collections.sort(hostList.hosts_list,mDeviceComparator)
                    XLog.d("_devList count : ${hostList.hosts_list.size}")
                    _devList.postValue(hostList.hosts_list)
                }else{
                    _devList.postValue(ArrayList<TerminalInfo>())
                }
                // When loadConfig is set, the config is fetched only after the host-list reply,
                // whether it succeeded or failed, so its entries can be filled from _devList.
                if (loadConfig) getBlackWhiteListConfig()
            }

            // After a failure _devList keeps its earlier value, so the config fetched next is
            // filled from that earlier list, or left unfilled if there is none.
            override fun onMessageFailed(errCode: Int) {
                if (loadConfig) getBlackWhiteListConfig()
            }

        })
    }


}
