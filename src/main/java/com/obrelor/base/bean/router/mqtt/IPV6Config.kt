package com.obrelor.base.bean.router.mqtt

/**
 * Every field except wanDnsAuto must be given; wanDnsAuto defaults to null when omitted.
 */
data class IPV6Config(
    var ipv6En:Int ,//ipv6 开关：0关闭 1开启
    var wanType: String,
    var wanPPPoEUser: String,
    var wanPPPoEPwd: String,//PPPOE账号密码
    //pppoe auto情况下返回是这个
    var wanIP:List<String>,
    var wanPrefixLen: String,
    var wanGateway: String,
    var wanDns1: String,
    var wanDns2: String,
    //static情况下返回是这个
    var lanIP:List<String>,
    var lanType:String,//static lan口宣告类型
    var lanPrefix:String,//lan口分配地址
    var wanDnsAuto: Int? = null //0手动 1自动
)
