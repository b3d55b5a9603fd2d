/*
 * Reads and changes the router's game acceleration settings over MQTT, and each result appears as
 * its own LiveData stream for the screen. Creating the ViewModel starts every read. Each listener
 * converts resp_data to the expected bean and posts it. Most reads post null when the request
 * fails or the data is of another type. The two setters only report true or false. The port list
 * is requested after the WAN/LAN adaptive read when the router supports that read, and directly
 * when it does not.
 */
package com.obrelor.router.gamebooster

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.GamePortCfg
import com.obrelor.base.bean.router.mqtt.GamePortConfig
import com.obrelor.base.bean.router.mqtt.GamePortInfo
import com.obrelor.base.bean.router.mqtt.PortInfoList
import com.obrelor.base.bean.router.mqtt.UuAccelerConfig
import com.obrelor.base.bean.router.mqtt.WanLanAdaptive
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class GameBoosterViewModel : BaseViewModel() {
    /**
     * Holds the latest UU acceleration read, and null means the read failed or the response was
     * not a UuAccelerConfig.
     */
    private val _uuAccelerConfig = SingleLiveEvent<UuAccelerConfig>()
    val mUuAccelerConfig: LiveData<UuAccelerConfig> = _uuAccelerConfig

    /**
     * Becomes true as soon as any response arrives and false when the request fails, and it
     * carries no result code from the router.
     */
    private val _uuAccelerSet = SingleLiveEvent<Boolean>()
    val mUuAccelerSet: LiveData<Boolean> = _uuAccelerSet

    /**
     * Holds only the inner gamePortCfg of the GamePortConfig response, not the whole wrapper.
     */
    private val _gamePortConfig = SingleLiveEvent<GamePortCfg>()
    val gamePortConfig: LiveData<GamePortCfg> = _gamePortConfig

    private val _gamePortInfo = SingleLiveEvent<GamePortInfo>()
    val gamePortInfo: LiveData<GamePortInfo> = _gamePortInfo

    private val _gamePortSet = SingleLiveEvent<Boolean>()
    val gamePortSet: LiveData<Boolean> = _gamePortSet

    private val _portInfoList = SingleLiveEvent<PortInfoList>()
    val portInfoList: LiveData<PortInfoList> = _portInfoList

    /**
     * Emits only when the adaptive read succeeds, because a failed read posts nothing here.
     */
    private val _wanLanAdaptive = SingleLiveEvent<WanLanAdaptive>()
    val wanLanAdaptive: LiveData<WanLanAdaptive> = _wanLanAdaptive

    /**
     * The reads start together and nothing orders their replies, except the port list, which the
     * branch below chains.
     */
    init {
        getUuAccelerConfig()  //UU加速状态

        getGamePortConfig()  //游戏加速端口开关
        getGamePortInfo()  //游戏加速端口

        // If the router supports the adaptive endpoint, the port list waits for that reply or
        // failure in getWanLanAdaptiveConfig. Otherwise it is requested at once.
        if (Utils.judgeSupportFunction("/wan/wanLanAdaptive/get")) {
            getWanLanAdaptiveConfig()
        } else {
            getPortInfo()
        }
    }

    //Uu加速配置读取
    fun getUuAccelerConfig() {
        MqttRequestManager.get().getUuAccelerConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val config = baseMsg.resp_data?.convert(UuAccelerConfig::class.java)
                // A missing resp_data and a wrong type both become null, the same value a failed
                // request posts.
                _uuAccelerConfig.postValue(if (config is UuAccelerConfig) config else null)
            }

            override fun onMessageFailed(errCode: Int) {
                _uuAccelerConfig.postValue(null)
            }

        })
    }

    //Uu加速启用配置
    fun setUuAccelerConfig(uuAccelerEn: Int) {
        // Only the enable flag is sent, and it is passed through without a range check.
        val config = UuAccelerConfig(uuAccelerEn)
        MqttRequestManager.get().setUuAccelerConfig(config, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Any response counts as success because the payload is never inspected.
                _uuAccelerSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _uuAccelerSet.postValue(false)
            }

        })
    }

    //获取端口加速
    fun getGamePortConfig() {
        MqttRequestManager.get().getGamePortConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val config = baseMsg.resp_data?.convert(GamePortConfig::class.java)
                val data = if (config is GamePortConfig) config else null
                // Unwraps the inner config, so null here can mean failure, a wrong type, or a
                // response without gamePortCfg.
                _gamePortConfig.postValue(data?.gamePortCfg)
            }

            override fun onMessageFailed(errCode: Int) {
                _gamePortConfig.postValue(null)
            }

        })
    }

    //获取端口信息
    fun getGamePortInfo() {
        MqttRequestManager.get().getGamePortInfo(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val data = baseMsg.resp_data?.convert(GamePortInfo::class.java)
                _gamePortInfo.postValue(if (data is GamePortInfo) data else null)
            }

            override fun onMessageFailed(errCode: Int) {
                _gamePortInfo.postValue(null)
            }

        })
    }

    //设置端口加速
    fun setGamePortConfig(config: GamePortCfg) {
        MqttRequestManager.get().setGamePortConfig(config, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _gamePortSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _gamePortSet.postValue(false)
            }

        })
    }

    //获取端口列表
    private fun getPortInfo() {
        // This check stays here because both branches in init can reach this method. Without
        // support no request is made and portInfoList never emits.
        if (Utils.judgeSupportFunction("/sys/port_info/get")) {
            MqttRequestManager.get().getPortList(object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    val data = baseMsg.resp_data?.convert(PortInfoList::class.java)
                    _portInfoList.postValue(if (data is PortInfoList) data else null)
                }

                override fun onMessageFailed(errCode: Int) {
                    _portInfoList.postValue(null)
                }

            })
        }
    }

    //获取Wan/Lan自适应配置
    private fun getWanLanAdaptiveConfig() {
        MqttRequestManager.get().getWanLanAdaptiveConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val data = baseMsg.resp_data?.convert(WanLanAdaptive::class.java)
                _wanLanAdaptive.postValue(if (data is WanLanAdaptive) data else null)
                // Running the port list after this reply means the two requests never overlap on
                // this path.
                getPortInfo()
            }

            override fun onMessageFailed(errCode: Int) {
                // The port list is still fetched on failure, but wanLanAdaptive gets no value,
                // unlike the other reads, which post null.
                getPortInfo()
            }

        })
    }

}
