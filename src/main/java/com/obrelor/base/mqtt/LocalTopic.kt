/*
 * Defines MQTT topic paths for talking to a device and builds the full topic strings from them.
 * Publish paths are relative, and publishTopic adds TOPIC_PREFIX to each one. Unless Utils reports
 * local MQTT, it also adds the product and management serial. getTopicMap pairs every entry of
 * mPublishArr with its reply topic, which is the publish topic plus TOPIC_SUFFIX.
 * getWildcardTopicMap builds '#' filters that cover whole topic groups. initCloudTopic builds the
 * cloud subscriptions, which always carry the product and serial, whatever the local flag says.
 */
package com.obrelor.base.mqtt

import androidx.collection.ArrayMap

import com.obrelor.base.utils.Utils

/**
 * Root level of every topic built here. publishTopic puts it first, and initCloudTopic puts it
 * before the product and serial.
 */
const val TOPIC_PREFIX = "/tdwifi"
/**
 * Replies come back on the exact publish topic with this appended, so "/tdwifi/sys/reboot/exec" is
 * answered on "/tdwifi/sys/reboot/exec_reply".
 */
const val TOPIC_SUFFIX = "_reply"

/****************** MQTT SUBSCRIBE TOPIC  ******************/
const val sysTopic = "/sys/#"
/**
 * Each subscribe filter ends in the MQTT multi-level wildcard '#', so one filter matches every
 * topic under its first level. For example, "/login/#" matches "/login/info/post_reply" once both
 * are prefixed the same way.
 */
const val loginTopic = "/login/#"
const val wanTopic = "/wan/#"
const val wifiTopic = "/wifi/#"
const val devTopic = "/dev/#"
const val nodeTopic = "/node/#"
const val netTopic = "/net/#"
/**
 * The path level is /app, not /upgrade, so this filter is the one that covers PUB_DEV_UPGRADE and
 * PUB_GATEWAY_DEVICE_UPGRADE.
 */
const val upgradeTopic = "/app/#"
/**
 * Covers every /smart_manage/... path, including the wifiFeature, signal, led, wifi and wifiPower
 * topics below.
 */
const val smartTopic = "/smart_manage/#"
const val lanTopic = "/lan/#"
const val iptvTopic = "/iptv/#"
const val acIptvTopic = "/ac_iptv/#"
const val meshTopic = "/mesh/#"
const val wpsTopic = "/wps/#"
const val syschkTopic = "/syschk/#"
const val aicheckTopic = "/aicheck/#"
const val childTopic = "/child_online/#"
const val applyFilterTopic = "/applyfilter_list/#"
const val parentCtlTopic = "/parent_ctrl/#"
const val speedTopic = "/spdtst/#"
const val apTopic = "/ap/#"
const val cpeTopic = "/cpe/#"
const val vpnTopic = "/vpn/#"
const val uuAccTopic = "/uu_acc/#"
const val gamePortTopic = "/game_port/#"
const val nodeBabyTopic = "/node_baby/#"
/****************** MQTT PUBLISH TOPIC  ******************/
const val PUB_SYS_RESET = "/sys/reset/exec"
/**
 * Publish paths are relative to the device scope. They pass through publishTopic before they are
 * sent or paired with a reply topic, and each one must begin with a first level that a filter
 * above matches.
 */
const val PUB_SYS_REBOOT = "/sys/reboot/exec"
const val PUB_SYS_ALIAS_SET = "/sys/alias/set"
const val PUB_SYS_LOCATION_SET = "/sys/location/set"
const val PUB_EXPANDER_STATUS = "/ap/status/get"

const val PUB_DEV_HOME_PAGE = "/sys/home_page/get" //首页
const val PUB_DEV_LOGIN = "/login/info/post"
const val PUB_DEV_TIME_ZONE = "/sys/time_zone/set"
const val PUB_DEV_SYS_ADVANCE = "/sys/advance/get"
const val PUB_DEV_ADMIN_SET = "/login/pwd/set"
const val PUB_DEV_ADMIN_GET = "/login/pwd/get"
const val PUB_DEV_WIFI_BASIC_GET = "/wifi/basic/get"
const val PUB_DEV_WIFI_BASIC_SET = "/wifi/basic/set"
const val PUB_DEV_GUEST_GET = "/wifi/guest/get"
const val PUB_DEV_GUEST_SET = "/wifi/guest/set"
const val PUB_DEV_SYS_BASIC = "/sys/basic/get"
const val PUB_DEV_WAN_BASIC_GET = "/wan/basic/get"
const val PUB_DEV_WAN_BASIC_SET = "/wan/basic/set"
const val PUB_DEV_WAN_STATUS = "/wan/status/get"
const val PUB_DEV_WAN_LINE = "/wan/lineup/get"
const val PUB_DEV_WAN_TYPE_DETECT = "/wan/detect_type/get"
const val PUB_DEV_HOST_LIST = "/dev/info/get" //在线设备
const val PUB_DEV_NO_RATE_HOST_LIST = "/dev/info_no_rate/get" //不限速在线设备
const val PUB_DEV_NICK_SET = "/dev/nickname/set" //设备昵称设置
const val PUB_DEV_RATE_SET = "/dev/rate_limit/set"
const val PUB_DEV_BLACKLIST_GET = "/dev/blacklist/get" //设备黑名单
const val PUB_DEV_BLACKLIST_ADD = "/dev/blacklist/add"
const val PUB_DEV_BLACKLIST_DEL = "/dev/blacklist/del"
const val PUB_DEV_OFFLINE_DEL = "/dev/offline/del" //删除离线设备
const val PUB_PISO_WIFI_GET = "/piso_wifi/get" //投币上网
const val PUB_PISO_WIFI_SET = "/piso_wifi/set"
const val PUB_DEV_CARE_SET = "/dev/care/set"
const val PUB_DEV_PORT_GET = "/sys/port_info/get"
const val PUB_RUB_NET_GET = "/dev/rub_net/get"
const val PUB_RUB_NET_SET = "/dev/rub_net/set"
/**
 * MQTT topic levels are case-sensitive, so the capital T in "Topology" must match the device's
 * topic exactly.
 */
const val PUB_NET_TOPOLOGY_GET = "/net/Topology/get"
const val PUB_NODE_GET = "/node/list/get"
const val PUB_NODE_ADD = "/node/add"
const val PUB_NODE_DEL = "/node/del"
/**
 * The status query is a single level, "add_status_get", not a separate /get level, but it still
 * falls under nodeTopic.
 */
const val PUB_NODE_ADD_STATUS = "/node/add_status_get"
const val PUB_NODE_SCAN = "/node/scan" //扫描中继节点
const val PUB_NODE_ALIAS = "/node/alias_set" //节点设置
const val PUB_NODE_LOCATION = "/node/location_set"
const val PUB_NODE_LED = "/node/led_set"
const val PUB_NODE_LED_ALL = "/node/led_set_all"
const val PUB_NODE_REBOOT = "/node/reboot"
const val PUB_NODE_REBOOT_ALL = "/node/reboot_all"
const val PUB_NODE_RESET = "/node/reset"
const val PUB_NODE_OPTIMIZED = "/node/optimize"
const val PUB_NODE_OPTIMIZE_GET = "/node/optimize/get"
const val PUB_DIAGNOSE_CHECK = "/syschk/get"
const val PUB_DIAGNOSE_SET = "/syschk/set"
const val PUB_DIAGNOSE_AICHK_GET = "/aicheck/get"
const val PUB_DIAGNOSE_AICHK_SET = "/aicheck/set"
const val PUB_DEV_UPGRADE = "/app/device/upgrade"
const val PUB_WPS_GET = "/wps/get"
const val PUB_WPS_SET = "/wps/set"
const val PUB_MESH_GET = "/mesh/button/get"
const val PUB_MESH_SET = "/mesh/button/set"

const val PUB_SPDTST_GET = "/spdtst/get"
const val PUB_SPDTST_SET = "/spdtst/set"

const val PUB_DEV_WHITELIST_GET = "/dev/whitelist/get"
const val PUB_DEV_WHITELIST_ADD = "/dev/whitelist/add"
const val PUB_DEV_WHITELIST_DEL = "/dev/whitelist/del"

const val PUB_DHCP_GET = "/lan/dhcp_server/get"
const val PUB_DHCP_SET = "/lan/dhcp_server/set"
const val PUB_STATIC_IP_GET = "/lan/static_ip/get"

const val PUB_IPTV_GET = "/iptv/get"
const val PUB_IPTV_SET = "/iptv/set"
const val PUB_AC_IPTV_GET = "/ac_iptv/get"
const val PUB_AC_IPTV_SET = "/ac_iptv/set"

const val PUB_WAN_LAN_ADAPTIVE_GET = "/wan/wanLanAdaptive/get"
const val PUB_WAN_LAN_ADAPTIVE_SET = "/wan/wanLanAdaptive/set"

const val PUB_IPV6_GET = "/wan/ipv6/get"
const val PUB_IPV6_SET = "/wan/ipv6/set"

const val PUB_SYS_TIME_SET = "/sys/time/set"
const val PUB_SYS_TIME_GET = "/sys/time/get"

const val PUB_NODE_BABY_GET = "/node_baby/get"
const val PUB_NODE_BABY_SET = "/node_baby/set"
const val PUB_SYS_MAINTENANCE_GET = "/sys/auto_maintenance/get"
const val PUB_SYS_MAINTENANCE_SET = "/sys/auto_maintenance/set"

const val PUB_WIFI_SCAN = "/sys/workmode/wifi_scan"
const val PUB_WORK_MODE_GET = "/sys/workmode/get"
const val PUB_WORK_MODE_SET = "/sys/workmode/set"
const val PUB_WORK_MODE_CHECK = "/sys/workmode/smartcheck"
/**
 * This path differs from PUB_WORK_MODE_SET by the extra /pending level, and PUB_WORKMODE_CHECK
 * below sits under /mesh, not /sys.
 */
const val PUB_WORKMODE_SET = "/sys/workmode/pending/set"
const val PUB_WORKMODE_CHECK = "/mesh/onboard/check"

const val PUB_IP_CONFLICT = "/sys/ip_conflict/get"
/**
 * The path is a /set action under /sys, whatever the constant's name suggests.
 */
const val TOPIC_MONTH_REPORT_GET = "/sys/syschkInfo/set"
const val PUB_EXTEND_RESULT = "/sys/externresult/get"

const val PUB_SMART_LED_GET = "/smart_manage/led/get"
const val PUB_SMART_LED_SET = "/smart_manage/led/set"
/**
 * These constants map to the /smart_manage/wifiFeature path, so smartTopic covers their replies.
 */
const val PUB_DEV_TWT_GET = "/smart_manage/wifiFeature/get"
const val PUB_DEV_TWT_SET = "/smart_manage/wifiFeature/set"
const val PUB_SMART_SIGNAL_GET = "/smart_manage/signal/get"
const val PUB_SMART_SIGNAL_SET = "/smart_manage/signal/set"

const val PUB_CHILD_SET = "/child_online/set"
const val PUB_CHILD_GET = "/child_online/get"
const val PUB_APPLY_GET = "/applyfilter_list/get"

const val PUB_PARENT_GET = "/parent_ctrl/get"
const val PUB_PARENT_CURRENT_BLOCKED_DEVICE_LIST_GET = "/parent_ctrl/current_blocked_device_list/get"
const val PUB_PARENT_SET = "/parent_ctrl/set"
const val PUB_SMART_WIFI_GET = "/smart_manage/wifi/get"
const val PUB_SMART_WIFI_SET = "/smart_manage/wifi/set"

const val PUB_SMART_WIFI_POWER_GET = "/smart_manage/wifiPower/get"
const val PUB_SMART_WIFI_POWER_SET = "/smart_manage/wifiPower/set"

const val PUB_BLACK_WHITE_LIST_GET = "/dev/blackWhiteList/get"
const val PUB_BLACK_WHITE_LIST_SET = "/dev/blackWhiteList/set"

const val PUB_CPE_SIM_STATUS_GET = "/cpe/sim/status/get"
const val PUB_CPE_SIM_STATUS_SET = "/cpe/sim/status/set"

const val PUB_CPE_SIM_INTER_GET = "/cpe/sim/inter/get"
const val PUB_CPE_SIM_INTER_SET = "/cpe/sim/inter/set"

const val PUB_CPE_SIM_BAND_SET = "/cpe/sim/band/set"

const val PUB_CPE_WAN_GET = "/cpe/wan/get"

const val PUB_CPE_FLOW_LIMIT_GET = "/cpe/flowlimit/get"
const val PUB_CPE_FLOW_LIMIT_SET = "/cpe/flowlimit/set"
const val PUB_CPE_FLOW_LIMIT_SEND_SMS = "/cpe/flowlimit/send_sms"

const val PUB_CPE_FAILOVER_GET = "/cpe/failover/get"
const val PUB_CPE_FAILOVER_SET = "/cpe/failover/set"

const val PUB_DEV_BIND_INFO_GET = "/dev/deviceBindInfo/get"
const val PUB_DEV_BIND_INFO_SET = "/dev/deviceBindInfo/set"

const val PUB_DEV_RELAY_GET = "/wifi/relay/get"
const val PUB_DEV_RELAY_SET = "/wifi/relay/set"

const val PUB_MESH_CONTROLLER_DETECT_GET = "/mesh/controller_detect/get"
const val PUB_MESH_AGENT_MODE_SET = "/mesh/agent_mode/set"

const val PUB_MESH_AGENT_MODE_STATUS_SET = "/mesh/agent_mode_tip/set"
const val PUB_MESH_AGENT_MODE_STATUS_GET = "/mesh/agent_mode_status/get"

const val PUB_SYS_AUTO_UPGRADE_GET = "/sys/auto_upgrade/get"
const val PUB_SYS_AUTO_UPGRADE_SET = "/sys/auto_upgrade/set"

const val PUB_WIFI_IOT_GET = "/wifi/iot/get"
const val PUB_WIFI_IOT_SET = "/wifi/iot/set"

const val PUB_GATEWAY_DEVICE_UPGRADE = "/app/gatewaydevice/upgrade"

const val PUB_VPN_CLIENT_LIST_SET = "/vpn/vpnClientList/set"
const val PUB_VPN_CLIENT_LIST_GET = "/vpn/vpnClientList/get"

const val PUB_VPN_WIRE_GUARD_SECRET_KEY_GET = "/vpn/vpnWireguardSecretKey/get"
const val PUB_VPN_WIRE_GUARD_SECRET_KEY_SET = "/vpn/vpnWireguardSecretKey/set"

const val PUB_VPN_FILE_UPLOAD = "/vpn/file/upload"

const val PUB_UU_ACC_GET = "/uu_acc/get"
const val PUB_UU_ACC_SET = "/uu_acc/set"

const val PUB_GAME_PORT_CFG_GET = "/game_port/cfg/get"
const val PUB_GAME_PORT_CFG_SET = "/game_port/cfg/set"
const val PUB_GAME_PORT_INFO_GET = "/game_port/info/get"

/**
 * getWildcardTopicMap turns each of these filters into a full subscription filter. A reply is only
 * delivered through this route if its first path level appears in this list.
 */
val mWildcardPublishArr = arrayOf(
    sysTopic,
    loginTopic,
    wanTopic,
    wifiTopic,
    devTopic,
    nodeTopic,
    netTopic,
    upgradeTopic,
    smartTopic,
    lanTopic,
    iptvTopic,
    acIptvTopic,
    meshTopic,
    wpsTopic,
    syschkTopic,
    aicheckTopic,
    childTopic,
    applyFilterTopic,
    parentCtlTopic,
    speedTopic,
    apTopic,
    cpeTopic,
    vpnTopic,
    uuAccTopic,
    gamePortTopic,
    nodeBabyTopic
)

/**
 * getTopicMap turns each entry into a publish topic and reply topic pair. Some constants appear
 * more than once, such as PUB_DEV_ADMIN_GET, PUB_MESH_AGENT_MODE_SET and PUB_DEV_BIND_INFO_SET.
 * Each repeat gives the same key and value, so the map still holds one entry per distinct path,
 * and order here does not matter.
 */
val mPublishArr = arrayOf(
    PUB_SYS_RESET,
    PUB_SYS_REBOOT,
    PUB_SYS_ALIAS_SET,
    PUB_SYS_LOCATION_SET,
    PUB_EXPANDER_STATUS,
    PUB_DEV_UPGRADE,
    PUB_GATEWAY_DEVICE_UPGRADE,

    PUB_RUB_NET_GET,
    PUB_RUB_NET_SET,
    PUB_SPDTST_GET,
    PUB_SPDTST_SET,
    PUB_WIFI_SCAN,
    PUB_WORK_MODE_GET,
    PUB_WORK_MODE_SET,
    PUB_WPS_GET,
    PUB_WPS_SET,
    PUB_MESH_GET,
    PUB_MESH_SET,
    PUB_IPTV_GET,
    PUB_IPTV_SET,
    PUB_AC_IPTV_GET,
    PUB_AC_IPTV_SET,
    PUB_IPV6_GET,
    PUB_IPV6_SET,
    PUB_IP_CONFLICT,
    PUB_DHCP_GET,
    PUB_DHCP_SET,
    PUB_SYS_TIME_GET,
    PUB_SYS_TIME_SET,
    PUB_SYS_MAINTENANCE_GET,
    PUB_SYS_MAINTENANCE_SET,
    PUB_SMART_LED_GET,
    PUB_SMART_LED_SET,
    PUB_SMART_WIFI_GET,
    PUB_SMART_WIFI_SET,
    PUB_SMART_SIGNAL_GET,
    PUB_SMART_SIGNAL_SET,
    PUB_DIAGNOSE_CHECK,
    PUB_DIAGNOSE_SET,
    PUB_DIAGNOSE_AICHK_GET,
    PUB_DIAGNOSE_AICHK_SET,
    PUB_CHILD_SET,
    PUB_CHILD_GET,
    PUB_PARENT_GET,
    PUB_PARENT_CURRENT_BLOCKED_DEVICE_LIST_GET,
    PUB_PARENT_SET,
    PUB_APPLY_GET,
    PUB_NODE_REBOOT_ALL,
    PUB_NODE_REBOOT,
    PUB_NODE_RESET,
    PUB_NODE_ALIAS,
    PUB_NODE_LED,
    PUB_NODE_LED_ALL,
    PUB_NODE_OPTIMIZED,
    PUB_NODE_OPTIMIZE_GET,
    PUB_NODE_LOCATION,
    PUB_NODE_SCAN,
    PUB_NODE_ADD_STATUS,
    PUB_NODE_DEL,
    PUB_NODE_ADD,
    PUB_NODE_GET,
    PUB_NET_TOPOLOGY_GET,
    PUB_DEV_PORT_GET,
    PUB_DEV_CARE_SET,
    PUB_DEV_RATE_SET,
    PUB_DEV_OFFLINE_DEL,
    PUB_DEV_BLACKLIST_ADD,
    PUB_DEV_BLACKLIST_DEL,
    PUB_DEV_BLACKLIST_GET,
    PUB_DEV_NICK_SET,
    PUB_DEV_HOST_LIST,
    PUB_DEV_NO_RATE_HOST_LIST,
    PUB_DEV_HOME_PAGE,
    PUB_DEV_WAN_TYPE_DETECT,
    PUB_DEV_WAN_LINE,
    PUB_DEV_WAN_STATUS,
    PUB_DEV_WAN_BASIC_SET,
    PUB_DEV_WAN_BASIC_GET,
    PUB_DEV_GUEST_GET,
    PUB_DEV_GUEST_SET,
    PUB_DEV_WIFI_BASIC_GET,
    PUB_DEV_WIFI_BASIC_SET,
    PUB_DEV_ADMIN_SET,
    PUB_DEV_LOGIN,
    PUB_DEV_SYS_BASIC,
    PUB_DEV_SYS_ADVANCE,
    PUB_DEV_TIME_ZONE,
    PUB_DEV_ADMIN_GET,
    PUB_DEV_TWT_GET,
    PUB_DEV_TWT_SET,
    PUB_SMART_WIFI_POWER_GET,
    PUB_SMART_WIFI_POWER_SET,
    PUB_WAN_LAN_ADAPTIVE_GET,
    PUB_WAN_LAN_ADAPTIVE_SET,
    PUB_BLACK_WHITE_LIST_GET,
    PUB_BLACK_WHITE_LIST_SET,
    PUB_DEV_WHITELIST_GET,
    PUB_DEV_WHITELIST_ADD,
    PUB_DEV_WHITELIST_DEL,
    PUB_STATIC_IP_GET,
    PUB_DEV_ADMIN_GET,
    PUB_WORK_MODE_CHECK,
    PUB_EXTEND_RESULT,
    PUB_DEV_ADMIN_GET,
    PUB_CPE_SIM_STATUS_GET,
    PUB_CPE_SIM_STATUS_SET,
    PUB_CPE_SIM_INTER_GET,
    PUB_CPE_SIM_INTER_SET,
    PUB_CPE_SIM_BAND_SET,
    PUB_CPE_WAN_GET,
    PUB_CPE_FLOW_LIMIT_GET,
    PUB_CPE_FLOW_LIMIT_SET,
    PUB_CPE_FLOW_LIMIT_SEND_SMS,
    PUB_CPE_FAILOVER_GET,
    PUB_CPE_FAILOVER_SET,
    PUB_DEV_BIND_INFO_GET,
    PUB_DEV_BIND_INFO_SET,
    PUB_MESH_CONTROLLER_DETECT_GET,
    PUB_MESH_AGENT_MODE_SET,
    PUB_SYS_AUTO_UPGRADE_GET,
    PUB_SYS_AUTO_UPGRADE_SET,
    PUB_WIFI_IOT_GET,
    PUB_WIFI_IOT_SET,
    PUB_MESH_AGENT_MODE_SET,
    PUB_DEV_BIND_INFO_SET,
    PUB_DEV_RELAY_GET,
    PUB_DEV_RELAY_SET,
    PUB_VPN_CLIENT_LIST_SET,
    PUB_VPN_CLIENT_LIST_GET,
    PUB_VPN_WIRE_GUARD_SECRET_KEY_GET,
    PUB_VPN_WIRE_GUARD_SECRET_KEY_SET,
    PUB_VPN_FILE_UPLOAD,
    PUB_WORKMODE_SET,
    PUB_WORKMODE_CHECK,
    PUB_UU_ACC_GET,
    PUB_UU_ACC_SET,
    PUB_GAME_PORT_CFG_GET,
    PUB_GAME_PORT_CFG_SET,
    PUB_GAME_PORT_INFO_GET,
    PUB_MESH_AGENT_MODE_STATUS_GET,
    PUB_MESH_AGENT_MODE_STATUS_SET,
    PUB_NODE_BABY_GET,
    PUB_NODE_BABY_SET,
)

//云平台topic
fun initCloudTopic(): Array<String?> {
    // The product and serial are always inserted here, even when publishTopic would drop them for
    // local MQTT. With product P and serial S, the result is "/tdwifi/P/S/sys/basic/get_reply" and
    // "/tdwifi/P/S/#". The second filter already matches the first, so together they cover
    // everything under that device.
    val product: String = Utils.getProduct()
    val manageSn: String = Utils.getManageSn()
    return arrayOf(
        TOPIC_PREFIX + "/" + product + "/" + manageSn + PUB_DEV_SYS_BASIC + TOPIC_SUFFIX,
        TOPIC_PREFIX + "/" + product + "/" + manageSn + "/#"
    )
}

fun getTopicMap(): ArrayMap<String, String> {
    // Builds a fresh map on every call, reading Utils through publishTopic once per entry. The
    // pairs reflect the product, serial and local flag at call time, so a change to any of them
    // needs a new map.
    val topicMap = ArrayMap<String, String>()
    for (key in mPublishArr) {
        val pub = publishTopic(key)
        val sub = pub + TOPIC_SUFFIX
        // A repeated entry writes the same key again with the same value, so duplicates leave one
        // pair.
        topicMap[pub] = sub
    }
    return topicMap
}

fun getWildcardTopicMap(): ArrayMap<String, String> {
    // Keys and values are full filters such as "/tdwifi/wan/#" in local mode, or
    // "/tdwifi/P/S/wan/#" otherwise.
    val topicMap = ArrayMap<String, String>()
    for (key in mWildcardPublishArr) {
        val pub = publishTopic(key)
        // No suffix is added, because "/#_reply" would not be a valid MQTT filter: '#' must be the
        // last level.
        val sub = pub
        topicMap[pub] = sub
    }
    return topicMap
}

fun publishTopic(topic: String): String {
    // Both values are read on every call, even when the local branch below discards them.
    val product: String = Utils.getProduct()
    val manageSn: String = Utils.getManageSn()
    // When the local flag is set, "/sys/reboot/exec" becomes "/tdwifi/sys/reboot/exec". Otherwise,
    // with product P and serial S, it becomes "/tdwifi/P/S/sys/reboot/exec". The topic argument
    // must start with '/' to form a proper level.
    return TOPIC_PREFIX + (if (Utils.isMqttLocal()) "" else "/" + product + "/" + manageSn) + topic
}
