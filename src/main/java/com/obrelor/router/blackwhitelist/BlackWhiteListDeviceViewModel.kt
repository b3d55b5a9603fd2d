/*
 * Fetches the router's host list over MQTT as soon as the view model is built, sorts it, keeps
 * only terminals whose access type qualifies, and publishes them as TerminalBlack entries through
 * mDevList. The comparator built in init is used inside the reply callback, so it is assigned
 * before getHostList is called. isBlackMode is read when the reply arrives, not when the request
 * is sent; in black mode the terminal whose IP equals this phone's Wi-Fi address is left out. An
 * empty reply, a null conversion result or a failed request each publish an empty list.
 */
package com.obrelor.router.blackwhitelist

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.TerminalBlack
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.TerminalList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.Utils
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

/**
黑白名单：查询客户端全量返回给UI的VM
 */
class BlackWhiteListDeviceViewModel:BaseViewModel() {
    /**
     * Wi-Fi IP read once at construction; among terminals with the same online state, the one with
     * this IP sorts first.
     */
    private val mPrimaryIP = NetworkUtil.getIpAddressByWifi()
    private lateinit var mDeviceComparator:Comparator<TerminalInfo>
    private val _devList = MutableLiveData<List<TerminalBlack>>()
    val mDevList: LiveData<List<TerminalBlack>>
        get() = _devList
    var isBlackMode = true
    init {
        // Online terminals (online != 0) come before offline ones; within the same group the
        // terminal whose ip equals mPrimaryIP comes first; otherwise the order is ascending
        // online_time, e.g. 500 and 1200 give 500 - 1200 = -700, so the 500 one comes first.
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
        getHostList()
    }

    @SuppressLint("WrongConstant")
    private fun getHostList(){
        MqttRequestManager.get().getNoRateHostList(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg:BaseMessage) {
                // A null resp_data or a null conversion result leads to the empty-list branch
                // below.
                val hostList = baseMsg.resp_data?.convert(TerminalList::class.java)
                if (hostList != null && hostList.hosts_list.isNotEmpty()) {
                    //排序
                    Collections.sort(hostList.hosts_list,mDeviceComparator)
                    //按接入类型筛选终端
                    val newTerminalList = ArrayList<TerminalBlack>()
                    //旅行路由或产品类型为4时，接入类型3、4的终端也显示
                    val showRouter = Utils.getMageDevType() == "travel" || Utils.getCurrentManageDevice().let {
                        it != null && it.productType == 4
                    }
                    hostList.hosts_list.forEach {
                        // Kept access types are anything below 3, plus 7, 8 and 9, plus 3 and 4
                        // only when showRouter is true; for example 5 and 6 are never kept.
                        if (it.access_type < 3  || it.access_type == 7  || it.access_type == 8 ||  it.access_type == 9 ||(showRouter && (it.access_type == 3 || it.access_type ==4))
                        ) {
                            if (isBlackMode) {//黑名单，过滤掉本机设备
                                // This compares against a fresh getIpAddressByWifi() call, not the
                                // mPrimaryIP value read at construction.
                                if (it.ip != NetworkUtil.getIpAddressByWifi()) {
                                    newTerminalList.add(
                                        TerminalBlack(
                                            dev_mac = it.mac,
                                            dev_name = it.host_name,
                                            manufactory_desc = it.manufactory_desc,

                                            access_type = it.access_type,
                                            ip = it.ip,
                                            online = it.online
                                        )
                                    )
                                }
                            } else {//白名单，不过滤直接添加
                                // In white mode every qualifying terminal is added, including this
                                // phone.
                                newTerminalList.add(
                                    TerminalBlack(
                                        dev_mac = it.mac,
                                        dev_name = it.host_name,
                                        manufactory_desc = it.manufactory_desc,

                                        access_type = it.access_type,
                                        ip = it.ip,
                                        online = it.online
                                    )
                                )
                            }
                        }
                    }
                    // postValue can be called from any thread, and observers receive the list on
                    // the main thread.
                    _devList.postValue(newTerminalList)
                }else{
                    _devList.postValue(ArrayList<TerminalBlack>())
                }
            }

            override fun onMessageFailed(errCode: Int) {
                // errCode is not used; observers see an empty list, the same as for an empty
                // reply.
                _devList.postValue(ArrayList<TerminalBlack>())
            }

        })
    }
}
