package com.obrelor.base.bean.router

/**
 * Switches are Int flags starting at 0, and are var so one instance can be updated in place.
 */
data class MsgNotifySwitch(
    var notice_switch: Int = 0,//消息通知总开关，0,1
    var dev_access: Int = 0,//设备接通通知开关
    var system_notice: Int = 0,//系统邮件开关
    var no_disturb: Int = 0,//免打扰开关
    var monthly_report: Int = 0,//月度报告开关
    var marketing_switch: Int = 0,//营销邮件开关
)
