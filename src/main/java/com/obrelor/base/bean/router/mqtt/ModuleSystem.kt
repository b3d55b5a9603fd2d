package com.obrelor.base.bean.router.mqtt

/**
 * These strings are the wire values for time mode and must match exactly.
 */
const val SYS_TIME_MODE_SYNC = "sync" // 自动同步
const val SYS_TIME_MODE_MANUAL = "manual" // 手动指定


/**
 * Summer time switch values are the strings "on" and "off", not booleans.
 */
const val SYS_SUMMER_ON = "on"
const val SYS_SUMMER_OFF = "off"

// IP 名称
const val TW_IP_NAME_WAN_IP = "wanip"
/**
 * The value strings differ from the constant suffixes. For example, LAN2 is sent as "vlan2ip".
 */
const val TW_IP_NAME_LAN_IP = "lanip"
const val TW_IP_NAME_SERVER_IP = "serverip"
const val TW_IP_NAME_GUEST_IP = "guestip"
const val TW_IP_NAME_LAN2_IP = "vlan2ip" // IPTV
const val TW_IP_NAME_VPNCLIIP = "vpncliip"  // VPN
const val TW_IP_NAME_PPTP_SERVER = "pptpserverip" // VPN Server

/**
 * 设备诊断-配置检测-状态
 */
//未检测
const val ITEM_UNCHECKED = "unchecked"
//检测中
const val ITEM_CHECKING = "checking"
//检测已完成
const val ITEM_CHECKED = "checked"
//未优化
const val ITEM_UNOPTIMIZE = "unoptimize"
//优化中
const val ITEM_OPTIMIZING = "optimizing"
//已优化
const val ITEM_OPTIMIZED = "optimized"
//不支持
const val ITEM_UNSUPPORTED = "unsupported"

/**
 * 设备诊断-配置检测-异常码
 */
//较低
const val DIAG_CHECK_ABNORMAL_0 = 0
//LTE专家模式开启
const val DIAG_CHECK_ABNORMAL_1 = 1
//加密类似较低
const val DIAG_CHECK_ABNORMAL_2 = 2
//PPPOE连接失败
const val DIAG_CHECK_ABNORMAL_3 = 3
//未设置静态ip
const val DIAG_CHECK_ABNORMAL_4 = 4
//PPPOE专家模式开启
const val DIAG_CHECK_ABNORMAL_5 = 5
//MAC专家模式开启
const val DIAG_CHECK_ABNORMAL_6 = 6
//MTU值设置较低
const val DIAG_CHECK_ABNORMAL_7 = 7
//TX功率较低
const val DIAG_CHECK_ABNORMAL_8 = 8
//WANIP是公网ip
const val DIAG_CHECK_ABNORMAL_9 = 9
//移动电源方式较差
const val DIAG_CHECK_ABNORMAL_10 = 10
//LANIP地址冲突
const val DIAG_CHECK_ABNORMAL_11 = 11
//连接数过低
const val DIAG_CHECK_ABNORMAL_12 = 12
//IGMP功能未生效
const val DIAG_CHECK_ABNORMAL_13 = 13
//公网日志未提供
const val DIAG_CHECK_ABNORMAL_14 = 14
//设置弱密码
const val DIAG_CHECK_ABNORMAL_15 = 15
//加密方式较低
const val DIAG_CHECK_ABNORMAL_16 = 16
//总传输量接近最大值
const val DIAG_CHECK_ABNORMAL_17 = 17
//客户端配置参数有冲突
const val DIAG_CHECK_ABNORMAL_18 = 18

/**
 * 设备诊断-设备诊断-子项检测结果：正常，告警，异常，中断
 */
const val SUB_RESULT_NORMAL = "normal"
/**
 * Sent and compared as "unormal" with one n. Keep the spelling or matches will fail.
 */
const val SUB_RESULT_WARN = "warn"
const val SUB_RESULT_UNORMAL = "unormal"
const val SUB_RESULT_INTERRUPT = "interrupt"

/**
 * 设备诊断-wifi 异常码
 */
// 频段能力不匹配（客户端只支持 2.4g）
const val DIAG_WIFI_ABNORMAL_1 = 1
// 协议能力不匹配（客户端只支持 b/g）
const val DIAG_WIFI_ABNORMAL_2 = 2
// 安全加密能力不匹配（客户端只支持 wpa）
const val DIAG_WIFI_ABNORMAL_3 = 3
// 带宽能力不匹配（客户端只支持 5g 20M bandwidth）
const val DIAG_WIFI_ABNORMAL_4 = 4
// 客户端信道配置异常（自动信道）
const val DIAG_WIFI_ABNORMAL_5 = 5
// 信道重叠, 干扰大
const val DIAG_WIFI_ABNORMAL_6 = 6
// spec 无线参数配置异常（5g bandwidth 与 ssid 匹配异常）
const val DIAG_WIFI_ABNORMAL_7 = 7
// 距离远，信号解码能力差
const val DIAG_WIFI_ABNORMAL_8 = 8
// RSSI 低，信号衰减大【node】
const val DIAG_WIFI_ABNORMAL_9 = 9
// NSS 低，信号解码能力差
const val DIAG_WIFI_ABNORMAL_10 = 10
// EVM 高，信号质量差【node】
const val DIAG_WIFI_ABNORMAL_11 = 11
// MCS 低，消息速率低
const val DIAG_WIFI_ABNORMAL_12 = 12
// Packet Loss 高，业务丢包率高
const val DIAG_WIFI_ABNORMAL_13 = 13
// 频段干扰干扰大，上下行 tx 差别大
const val DIAG_WIFI_ABNORMAL_14 = 14
