package com.obrelor.base.bean.router.mqtt

/**
 * Both are negative so they never collide with the CONNECT_* codes 0 to 10.
 */
const val DETECTING = -1 // WAN 探测自定义
const val NO_LINE = -2  // 无WAN口网线，自定义
/**
 * This is a string status, separate from the Int DETECTING above.
 */
const val WAN_DETECTING = "detecting" //WAN检测该值在wechat配网异步确认接口可能获取到

/**
 * Connection status codes run without gaps from 0 to 10.
 */
const val CONNECT_NO_STATUS = 0
const val CONNECT_CONNECTED = 1
const val CONNECT_NO_LINE = 2
const val CONNECT_CONNECTING = 3
const val CONNECT_WAITING = 4
const val CONNECT_BREAK = 5
const val CONNECT_LINE_FAILED = 6
const val CONNECT_PPPOE_CHECKING = 7
const val CONNECT_PPPOE_FAILED = 8
const val CONNECT_NO_RESPONSE = 9
const val CONNECT_IP_FAILED = 10

/**
 * Valid VLAN IDs are 2 to 4094 inclusive. 802.1Q reserves 0 and 4095, and 1 is excluded here.
 */
const val VLAN_ID_MIN = 2
const val VLAN_ID_MAX = 4094

/****************** WAN口类型start ******************/
const val WAN_DHCP = "dhcp"

const val WAN_STATIC = "static"

const val WAN_PPPOE = "pppoe"

const val WAN_PPPOE2 = "pppoe2"

const val WAN_PPTP = "pptp"

const val WAN_L2TP = "l2tp"

/**
 * "disable" and "disabled" are two distinct values. Compare against the one the source uses.
 */
const val WAN_DISABLE_ALIAS = "disable"

const val WAN_DISABLE = "disabled"

const val WAN_NO_UPPER = "no_upper"
/****************** WAN口类型end ******************/

const val MTU_MIN = 1280

/**
 * The MTU upper bound depends on WAN type, and MTU_MIN 1280 applies to all. 1492 is 1500 minus the
 * 8-byte PPPoE header.
 */
const val MTU_DHCP_STATIC_MAX = 1500

const val MTU_PPPOE_MAX = 1492

const val MTU_L2TP_PPTP_MAX = 1460

//ISP TYPE 无效
const val ISP_NORMAL = 0

//俄罗斯 ISP_TYPE. 自定义类型
const val ISP_RUSSIA = 1

//US CENTURYLINK ISP_TYPE  自定义类型
const val ISP_USA_CENTURYLINK = 2

//DEUTSCHE TELEKOM ISP_TYPE  自定义类型
const val ISP_GERMANY_DEUTSCHE_TELEKOM = 3

//VODAFONE ISP_TYPE  自定义类型
const val ISP_GERMANY_VODAFONE = 4

//Australia National Broadband Network ISP_TYPE  Custom type
const val ISP_AUSTRALIA_NBN = 5

//Australia HFC ISP_TYPE  Custom type
const val ISP_AUSTRALIA_HFC = 6

//Australia TPG Network ISP_TYPE  Custom type
const val ISP_AUSTRALIA_TPG_NETWORK = 7

//Malaysia UniFi ISP_TYPE  自定义类型
const val ISP_MALAYSIA_UNIFI = 8

// Malaysia CELCOM ISP_TYPE  Custom type
const val ISP_CELCOM = 9

// Malaysia DIGI ISP_TYPE  Custom type
const val ISP_DIGI = 10

// Malaysia Maxis ISP_TYPE  Custom type
const val ISP_MAXIS = 11

// Vietnam Viettel ISP_TYPE  Custom type
const val ISP_VIETNAM_VIETTEL = 12

// Portugal Portugal MEO ISP_TYPE  Custom type
const val ISP_PORTUGAL_MEO = 13

// Portugal Vodafone ISP_TYPE  Custom type
const val ISP_PORTUGAL_VODAFONE = 14

// Thailand AIS ISP_TYPE  Custom type
const val ISP_THAILAND_AIS = 15

// Philippines PLDT ISP_TYPE  Custom type
const val ISP_PHILIPPINES_PLDT = 16

// Singapore Singtel ISP_TYPE  Custom type
const val ISP_SINGAPORE_SINGTEL = 17

// New Zealand UFB ISP_TYPE  自定义类型
const val ISP_NEW_ZEALAND_UFB = 18

// 手动配置场景匹配不到pppoe的 ISP_TYPE  自定义类型
const val ISP_MANUAL = 19

// Malaysia 同值别名
const val ISP_MALAYSIA_CELCOM = 9

/**
 * These aliases share values with ISP_CELCOM, ISP_DIGI and ISP_MAXIS. A when cannot list both
 * names of a pair as separate branches.
 */
const val ISP_MALAYSIA_DIGI = 10

const val ISP_MALAYSIA_MAXIS = 11

/**
 * Same value as ISP_MALAYSIA_UNIFI.
 */
const val ISP_UNIFI = 8

/****************** MAC复制类型start ******************/
const val MAC_DEFAULT = "default"

const val MAC_CLONE = "clone"

/**
 * "manual" is also used by time mode and ISP values. The string alone does not tell which field it
 * came from.
 */
const val MAC_MANUAL = "manual"
/****************** MAC复制类型end ******************/

/****************** LTE拨号类型start ******************/
const val DET_DHCP = 0

const val DET_STATIC = 1

const val DET_PPPOE = 2

const val DET_PPTP = 3

const val DET_L2TP = 4

const val DET_PPPOE_DOUBLE = 5
/****************** LTE拨号类型end ******************/

/****************** LTE状态start ******************/
const val STATUS_CONNECTED = "connected"

const val STATUS_CONNECTING = "connecting"

const val STATUS_DISCONNECT = "disconnected"
/****************** LTE状态end ******************/

const val AREA_MAXIS = "maxis" // 自动探测

const val AREA_DIGI_ALLO = "digi-allo" // PPPoE_double 2


const val AREA_CELCOM_EAST_HOME = "east-home"

const val AREA_CELCOM_EAST_BIZ = "east-biz"

const val AREA_CELCOM_WEST_HOME = "west-home"

const val AREA_CELCOM_WEST_BIZ = "west-biz"

const val AREA_DIGI = "digi" // 自动探测

const val AREA_DIGI_TIME = "digi-time" // 自动探测，特殊

const val AREA_DIGI_CT = "digi-ct"  // 自动探测，特殊

const val AREA_DIGI_CTS = "digi-cts" // 自动探测，特殊

const val AREA_DIGI_SACOFA = "digi-sacofa" // 自动探测，特殊

const val AREA_DIGI_TM = "digi-tm" // 自动探测，语音功能不支持，特殊

const val AREA_DIGI_TNB = "digi-tnb" // 自动探测，IPTV不支持，特殊

/**
 * Unlike the auto-detected areas, this one needs a user-set VLAN ID and priority.
 */
const val AREA_MAXIS_SPECIAL = "maxis-special" // 自定义VLAN ID和priority

const val AREA_DEUTSCHE_TELEKOM_IPTV_VLAN_7 = "deutsche-telekom-7" // PPPoE拨号IPTV

const val AREA_DEUTSCHE_TELEKOM_IPTV_VLAN_8 = "deutsche-telekom-8" // PPPoE拨号IPTV

const val WAN_ISP_NORMAL = "normal"

const val WAN_ISP_RUSSIA = "russia"

const val WAN_ISP_USA_CENTURYLINK = "usa-centurylink"

const val WAN_ISP_GERMANY_DEUTSCHE_TELEKOM = "germany-deutsche-telekom"

const val WAN_ISP_GERMANY_VODAFONE = "germany-vodafone"

const val WAN_ISP_AUSTRALIA_NBN = "australia-nbn"

const val WAN_ISP_AUSTRALIA_HFC = "australia-hfc"

const val WAN_ISP_AUSTRALIA_TPG_NETWORK = "australia-tpg-network"

/**
 * The Malaysia strings have no country prefix, unlike the other ISP strings.
 */
const val WAN_ISP_MALAYSIA_UNIFI = "unifi"

const val WAN_ISP_CELCOM = "celcom"

/**
 * This has the same value as WAN_ISP_CELCOM. The same applies to the DIGI, MAXIS and UNIFI pairs
 * below.
 */
const val WAN_ISP_MALAYSIA_CELCOM = "celcom"

const val WAN_ISP_DIGI = "digi"

const val WAN_ISP_MALAYSIA_DIGI = "digi"

const val WAN_ISP_MAXIS = "maxis"

const val WAN_ISP_MALAYSIA_MAXIS = "maxis"

const val WAN_ISP_VIETNAM_VIETTEL = "vietnam-viettel"

const val WAN_ISP_PORTUGAL_MEO = "portugal-meo"

const val WAN_ISP_PORTUGAL_VODAFONE = "portugal-vodafone"

const val WAN_ISP_THAILAND_AIS = "thailand-ais"

const val WAN_ISP_PHILIPPINES_PLDT = "philippines-pldt"

const val WAN_ISP_SINGAPORE_SINGTEL = "singapore-singtel"

const val WAN_ISP_NEW_ZEALAND_UFB = "new-zealand-ufb"

const val WAN_ISP_UNIFI = "unifi"

/**
 * This pairs with ISP_MANUAL (19) for pppoe setups that match no ISP.
 */
const val WAN_ISP_MANUAL = "manual"
