package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * Java serialization covers every field, so a non-null sim2_flow must be a Serializable Sim2Flow.
 * Otherwise writing this object throws NotSerializableException. slot defaults to 0, and the
 * non-null Strings without defaults must always be supplied.
 */
data class CpeWanInfo(
    var sim_status:Int,      //sim卡状态
    var status:Int,         //网络状态
    var internet_type:Int,  //上网方式
    var signal_strength:Int,  //信号强度
    var signal_quality:String?,  //信号质量
    var operator:String?,       //运营商
    var band:String?,           //频段
    var flow_static:String?,    //月总流量
    var ipv4_addr: String?,     //ipv4地址
    var ipv4_pref_dns:String?,  //ipv4首选dns
    var ipv4_sec_dns:String?,   //ipv4次要dns
    var ipv6_addr: List<String>?,      //ipv6地址 多个
    var ipv6_pref_dns:String?,  //ipv6 dns
    var ipv6_sec_dns:String?,  //ipv6 次要dns
    var mac:String?,            //移动网卡mac地址
    var up_speed:String,         //上行带宽
    var down_speed:String,       //下行带宽
    var slot:Int=0,           //双卡某路

    var sim2_status:Int,      //sim卡2状态
    var rsrp: Int? = null,
    var ss_rsrp: Int? = null,
    var sinr: Int? = null,
    var ss_sinr: Int? = null,
    var imei: String? = null,
    var imei2: String? = null,
    var cell_id: String? = null,
    var operator2: String,
    var iccid: String,
    var iccid2: String,

    var sim2_flow: Sim2Flow? = null
) : Serializable
