/*
 * Defines the string keys under which values are stored and read between screens, plus a few
 * integer codes for bind and verify types. Each const val is a compile-time constant that Kotlin
 * copies into every use site, so a writer and a reader meet only when both use the same string,
 * and changing a value means rebuilding every module that uses it. Entries are matched by the
 * string value, not the constant's name, so two constants with one string refer to the same entry.
 */
package com.obrelor.base.constants.router

//service bundle key
const val ACTION_GET_THIRD_DATA = "action.wechat.reg"
//普通数据

const val KEY_NODE = "isNode"

const val KEY_ONLINE = "node_online"

const val KEY_CONFIG = "wan_config"

const val KEY_TRIPLE = "advance_triple"

const val KEY_DOUBLE = "advance_double"

const val KEY_IS_TRIPLE = "is_triple"

const val KEY_IS_DOUBLE = "is_double"

const val KEY_SINGLE_FREQUENCY = "single_frequency"

const val KEY_IS_WIFI_TIME_LIST = "is_wifi_time_list"

const val KEY_CHOICE_WIFI ="choice_wifi"

const val KEY_CHOICE_WIFI_BACK = "choice_wifi_back"

const val KEY_BUNDLE_SIGNAL_SPREAD ="signal_spread"

const val KEY_SIM_STATUS = "sim_status"

const val KEY_IS_ACCOUNT_EXIST = "is_account_exist"

const val KEY_WORK_MODE = "work_mode"

const val KEY_SIM_STATUS_INFO = "sim_status_info"

const val KEY_IS_EXPANDER = "is_expander"

const val KEY_FREE = "free_node"

const val KEY_NEED_BIND_LOGIN = "need_bind_login"

const val KEY_NODE_LIST = "node_list"

const val KEY_CHOICE = "choice_manual"

const val KEY_RANGE = "wifi_range"

/**
 * Holds "node", which differs from KEY_NODE's "isNode", so both entries can sit in one bundle
 * without replacing each other.
 */
const val KEY_NODE_DATA = "node"

const val KEY_TERMINAL = "terminal"

const val KEY_WIFI_RESTART_TIME = "wifi_restart_time"

const val KEY_SWITCH_LANGUAGE = "switch_language"

const val KEY_USER_INFO = "user_info"

const val KEY_ACCOUNT_INFO = "account_info"

const val KEY_REPEAT_CONFIG = "repeat_config"

const val KEY_NET_TYPE = "net_type"

const val KEY_SUGGEST = "suggest"

const val KEY_SSID = "ssid"

const val KEY_PASSWD = "passwd"

const val KEY_SUMMER_CONFIG = "summer_config"

const val KEY_SIGNAL_CONFIG = "signal_config"

const val KEY_LED_CONFIG = "led_config"

const val KEY_CHILD_RULE = "child_rule"

const val KEY_CHILD_IN = "child_in"

const val KEY_CHECK_TYPE = "check_type"

const val KEY_IS_ERROR = "is_error"

const val KEY_TITLE = "title"

const val KEY_BIND = "bind_type"

const val KEY_BIND_ACCOUNT_THIRD_LOGIN = "bind_account_third_login"

/**
 * The stored string is "third_bind" rather than a form of the constant's name, so search for that
 * string when tracing raw uses.
 */
const val KEY_UNBIND_STATUS = "third_bind"

const val KEY_VERIFY_CODE = "verify_code"

const val KEY_AREA = "area"

const val KEY_PHONE_CODE = "phone_code"

const val KEY_COUNTRY_CODE = "country_code"

const val KEY_RAND_CODE = "rand_code"

/**
 * Shares the string "verify_type" with KEY_VERIFY_TYPE. A value put under one is read back under
 * the other, and a second put replaces the first.
 */
const val KEY_TYPE = "verify_type"

const val KEY_RESULT = "result"

const val KEY_MAC = "mac"

const val KEY_SN = "sn"

const val KEY_IS_JUMP_NEW = "is_jump_new"

const val KEY_OFFLINE_DATA = "offline_data"

const val KEY_DEVICE_MODEL = "device_model"

const val KEY_BIND_RESULT = "bind_result"

const val KEY_BIND_PHONE = "account_phone"

const val KEY_BIND_EMAIL = "account_email"

const val KEY_IS_BIND = "is_bind"

const val KEY_STATUS_CODE = "status_code"

const val KEY_MLO_ENABLED = "mlo_enabled"

const val KEY_SSID5G = "ssid5g"
//首页扫码推送的页面类型
const val MSG_TYPE = "msg_type"
//首页扫码推送的页面
const val PAGE_TYPE = "page_type"
//其他页面传递数据
const val KEY_PAGE_DATA = "page_data"
//手动添加流程
const val KEY_PWD_ENTRY_BEAN = "pwd_entry_bean"
/**
 * Sits in the manual add group with KEY_PWD_ENTRY_BEAN but is a separate string, so the type and
 * the bean are stored as two entries.
 */
const val KEY_PWD_ENTRY_TYPE = "pwd_entry_type"
const val KEY_RADIO_TYPE = "radio_type"

const val PHONE_FLAG = "phone_flag"

const val KEY_IS_NET_NORMAL = "is_net_normal"

const val KEY_IS_BLACK_MODE="is_black_mode"

/**
 * Paired with KEY_DEV_LOGIN_LEFT_TIMES. The two strings differ, so each value must be put and read
 * under its own key.
 */
const val KEY_DEV_LOGIN_LEFT_COUNT = "dev_login_left_count"

const val KEY_DEV_LOGIN_LEFT_TIMES = "dev_login_left_times"

const val KEY_DEV_MANAGE_PWD="dev_manage_pwd"

// 申请信息
const val KEY_APPLY_INFO = "apply_info"
const val KEY_APPLY_NAME = "apply_name"
const val KEY_APPLY_TYPE = "apply_type"


/**
 * 页面共享数据key
 */
const val KEY_COMMON_IS_ADD = "is_add"

const val KEY_BLACK_WHITE_LIST = "black_white_list"
const val KEY_BLACK_LIST_SIZE = "black_list_size"
/**
 * Each Alexa key down to KEY_ALEXA_ERROR_DESCRIPTION is its own string, so every field is put and
 * read separately.
 */
const val KEY_ALEXA_CODE = "alexa_code"
const val KEY_ALEXA_STATE = "alexa_state"
const val KEY_ALEXA_SCOPE = "alexa_scope"
const val KEY_ALEXA_ERROR = "alexa_error"
const val KEY_ALEXA_ERROR_DESCRIPTION = "alexa_error_description"
const val KEY_SELECT_VPN = "select_vpn"
const val KEY_NEED_AUTO_CONNECT_WIFI = "need_auto_connect_wifi"
//发起验证类型
const val KEY_VERIFY_TYPE = "verify_type"
//标题栏
const val KEY_SEARCH = "show_search"
const val KEY_MANUAL = "manual_add"
const val KEY_ADD_MANUAL_HELP_TYPE = "add_manual_help_type"
const val KEY_ADD_MANUAL_LOCAL_SEARCH_DATA = "add_manual_local_search_data"
//路由器扫码获取设备SN或者MAC结果
const val KEY_SCAN_DEVICE_SN_OR_MAC_RESULT = "scan_device_sn_or_mac_result"
/**
 * This key, KEY_SELECT_COUNTRY_CODE and KEY_SELECT_COUNTRY_CODE_RESELECT are three distinct
 * strings, so a current, a chosen and a re-chosen code can be carried side by side.
 */
const val KEY_CURRENT_COUNTRY_CODE_SELECT = "select_country_code_current"
const val KEY_SELECT_COUNTRY_CODE = "select_country_code"
const val KEY_SELECT_COUNTRY_CODE_RESELECT = "select_country_code_reselect"
const val KEY_NEED_JUDGE_COUNTRY_CODE = "need_judge_country_code"
const val KEY_NEED_CONFIRM_COUNTRY_CODE = "need_confirm_country_code"
const val KEY_SELECT_CN_ENABLED = "select_cn_enabled"
const val KEY_RUSSIA_TYPE = "russia_type"
const val KEY_PARENT_CONTROL_IS_ADD = "parent_control_is_add"
const val KEY_PAGE = "page_name"
/**
 * Unlike the other keys, this value is upper case. String keys are case-sensitive, so "index"
 * would not find it.
 */
const val KEY_PAGE_INDEX = "INDEX"

// 详情属性
const val KEY_DEV_TYPE = "dev_type"

//管理员
const val KEY_ADMIN = "admin"
const val KEY_FEATURE_CONFIG = "feature_config"
const val KEY_UPGRADE = "upgrade"
const val KEY_BUNDLE_AI = "bundle_ai"
const val KEY_REPEATER = "repeater"
const val KEY_EXTENDER_SET_PWD = "extender_set_pwd"
//A33中继模式快速配置确认页面/A33_MESH上级设备搜索确认页面
const val KEY_A33_MESH_GUIDE_FROM_QUICK = "a33_mesh_guide_from_quick"

const val KEY_UPGRADE_AUTO = "upgrade_auto"

const val KEY_UPPER_BRIDGE = "upper_bridge"
const val KEY_SIM2_STATUS = "sim2_status"
//拨号
const val KEY_ISP = "isp_type"
//上级无线设置
const val KEY_UPPER_PWD_INFO = "key_upper_pwd_info"
const val KEY_UPPER_RADIO_TYPE = "upper_radio_type"
/**
 * Like KEY_UPPER_PWD_INFO, the stored string keeps a "key_" prefix that most keys here lack, so
 * write the full string when matching it elsewhere.
 */
const val KEY_UPPER_WIFI_INFO = "key_upper_wifi_info"
const val KEY_SHARE_COUNT = "share_count"
const val KEY_BACK_TO_NODE_TOPOLOGY = "back_to_node_topology"

const val KEY_MANAGE_DEVICE = "manage_device"
const val KEY_BIND_DEVICE = "bind_device"
const val KEY_BIND_DEVICE_SET_PWD = "bind_device_set_pwd"
const val KEY_SIM_BAND_INFO = "sim_band_info"
const val KEY_SIM_INTER_INFO = "sim_inter_info"
const val KEY_SIM_IS_PIN_LOCK = "sim_is_pin_lock"
const val KEY_SIM_LOCK_TYPE = "sim_lock_type"
const val KEY_SIM_SELECT_INDEX = "sim_select_index"
const val KEY_4G08_NET_MAIN_WAN = "net_main_van"
const val KEY_SIM_FILE_SETTING_CREATE = "file_setting_create"
const val KEY_WIFI_CONFIG = "wifi_config"
const val SHARE_MANAGE = "manage_type"
/**
 * 无线接入设备绑定类型
 */
const val KEY_WIRELESS_BIND = "wireless_bind"
const val KEY_WIFI_SIGNAL = "wifi_signal"
const val KEY_URL = "url"
/**
 * The stored string is "icon_url", separate from KEY_URL's "url".
 */
const val PATCH_KEY = "icon_url"
const val KEY_WIFI_TIME = "wifi_time"

//家长控制数据
const val KEY_PARENT_CONTROL_INFO = "parent_control_info"
const val KEY_PARENT_CONTROL_LIST = "parent_control_list"
const val KEY_PARENT_CONTROL_HOST_INFO = "parent_control_host_info"

const val SHARE_MANAGE_DATA = "manage_data"
const val MONTHLY_REPORT = "monthly_report"
const val KEY_VERIFY_CODE_SUCCESS = "verify_code_success"
//设置家长控制界面判断是否需要mqtt
const val KEY_NEED_MQTT_CONNECT = "need_mqtt_connect"

const val SHARE_NEED_RECEIVE = "share_need_receive"
//扫描设备SN/MAC标识
const val KEY_SCAN_FLAG = "scan_flag"

//绑定/验证类型
const val BIND_PHONE = 0
/**
 * The bind and verify codes share the numbers 0 and 1, so a stored int cannot tell a bind type
 * from a verify type. For example, 1 is both BIND_EMAIL and VERIFY_EMAIL, and the reader's context
 * decides which set applies.
 */
const val BIND_EMAIL = 1
const val VERIFY_PHONE = 0
const val VERIFY_EMAIL = 1
/**
 * Only the verify set has a third value, 2, which has no matching bind type.
 */
const val VERIFY_PWD = 2
