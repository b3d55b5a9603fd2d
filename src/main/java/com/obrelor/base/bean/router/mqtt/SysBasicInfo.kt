package com.obrelor.base.bean.router.mqtt

/**
 * des     mqtt回调的数据
 */
data class SysBasicInfo(

    var sn: String,
    var firm: String,
    var model: String,
    var soft_ver: String,
    var hard_ver: String,
    var mac: String?,
    var wan_mac: String?,
    var lan_mac: String?,
    var mac_24G: String?,
    var mac_5G: String?,
    var ip: String,
    var meshid: String,
    var wan_type: String,
    var wifi_mode: Int,
    var release_date: Int,
    var quickset_flag: Int,
    var workmode: String,
    var alias: String,
    var location: String,
    var parent_control_rules_max_num: Int? = null,

    var macfilter_mode: String,
    var support_list: List<String>,
    //设备兼容版本
    var home_compatible_ver: String = "",
    var country_code: String? = "CN",
    //0-主，1-子
    var cpe_dev: Int = 0,
    var systime: String? = "",
    var IMEI: String? = "",
    var ipv4_mask: String? = "",
    var ipv6_addr: List<String>? = ArrayList(),
    var channel_24: String? = "",
    var bandwidth_24_current: String? = "",
    var channel_5: String? = "",
    var bandwidth_5_current: String? = "",
    var internet_time: Int = 0,
    var is_upgrade: Int = 0,

    //是否支持家长控制月报
    var monthly_report_support: Int = 0,
    //加密信息
    var encryptType: Int = 0,
    //家长控制设备添加评价规则
    var support_item_rule: List<SupportItemRule>?,
    //登录密码强度检测支持
    var login_strong_passwd_support: Int = 0,
    //是否支持uu加速
    var support_uu_game_acceler: Int = 0,
    //是否支持拓展功能首页（主页设置总开关）
    var ex_router_support: Int = 0,
    //是否支持WPA3加密
    var wifi_wpa3_support: Int = 0,
    //新快捷设网(1:不重启，0：重启)
    var quickset_not_reboot_support: Int = 0,
    //节点宝开关（1:支持）
    var support_node_baby: Int = 0,
    var model_compatible_ver: String? = ""
)
