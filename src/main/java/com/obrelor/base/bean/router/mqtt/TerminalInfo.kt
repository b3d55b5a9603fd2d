/*
 * Holds one connected terminal's state as a mutable record: access and control flags, bandwidth
 * limits and current rates, online status, identity fields such as host name, IP and MAC, and the
 * node it hangs off. Every property has a default, so a record can be built with no arguments and
 * filled in afterwards.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * As a data class, equals and hashCode cover all 26 properties, so changing any var after using
 * the object as a hash key breaks lookups; Serializable holds because each property is a primitive
 * or String.
 */
data class TerminalInfo(var mac_blocked:Int = 0
                             ,var bw_limited :Int = 0
                             ,var online_time: Long = 0
                             ,var under_pc_control:Int = 0
                             ,var curr_up_rate: Float = 0f
                             ,var curr_down_rate: Float = 0f
                             ,var up_limit :Int = 0
                             ,var down_limit : Int = 0
                             ,var host_type : Int = 0
                             ,var trust :Int = 0
                             ,var online : Int = 0
                             ,var access_type : Int = 0
                             ,var host_name : String = ""//主机名
                             ,var ip : String = ""
                             ,var mac : String = ""
                             ,var manufactory_desc : String = ""//主机商标
                             ,var assoc_sn : String = ""//下级节点sn 非节点无
                             ,var assoc_mac : String = ""//下级节点mac
                             ,var signal : Int = 0//信号强度0-4
                             ,var repeater_sign : Int = 0//1手机下联0下联标示无
                             ,var notify_enable :Int = 0
                             ,var devModel : String = ""//下联mac手机图标，可以显示具体型号
                             ,var nodeType : String = ""//下联mac图标 router rp
                             ,var isGuard : Boolean = false//添加访问守护
                             ,var wifiGen : Int = 0//无线wifi标
                             ,var support_max_speed : Int = 0//1支持口智能限速0不支持设备（接入不需要）
) : Serializable
