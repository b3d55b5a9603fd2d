/*
 * Declares the string names of analytics events: page identifiers under STATISTIC_PAGE_ and action
 * identifiers under STATISTIC_FUNCTION_, grouped by screen or flow. Each is a const val, so the
 * compiler copies the literal into every caller, Java callers included, and a changed value takes
 * effect only in code recompiled against it. Every value here is distinct lowercase snake_case
 * text. A new value that repeats an existing one would make two events indistinguishable to
 * whatever receives them.
 */
package com.obrelor.router.network.net.statistic

/**
 * These two values end in _statistics and name the page and function groups, not any single page
 * or action.
 */
const val PAGE_STATISTIC = "page_statistics"
const val FUNCTION_STATISTIC = "function_statistics"
/**
 * Page values mostly end in _page, but that suffix is not a rule: ai_guide_try and the quick-setup
 * values below lack it, so code cannot tell a page name from its text alone.
 */
const val STATISTIC_PAGE_PERMISSION_SET_PAGE = "permission_set_page"
const val STATISTIC_PAGE_WIFI_SETTING_PAGE = "wifi_setting_page"
const val STATISTIC_PAGE_HOMEPAGE = "home_page"
const val STATISTIC_PAGE_GUEST_WIFI_SETTING_PAGE = "guest_wifi_setting_page"
const val STATISTIC_PAGE_IOT_WIFI_SETTING_PAGE = "iot_wifi_setting_page"
const val STATISTIC_PAGE_LAN_SETTING_PAGE = "lan_setting_page"
/**
 * manage_home_page and home_page differ only by the manage_ prefix, and home_page is also the
 * start of home_page_device_list further down, so matching on these values must be exact.
 */
const val STATISTIC_PAGE_MANAGE_HOME_PAGE = "manage_home_page"
const val STATISTIC_PAGE_PARENT_CONTROL_PAGE = "parent_control_page"
const val STATISTIC_PAGE_TERMINAL_LIST_PAGE = "terminal_list_page"
const val STATISTIC_PAGE_TERMINAL_DETAIL_PAGE = "terminal_detail_page"
const val STATISTIC_PAGE_TERMINAL_BIND_PAGE = "terminal_bind_page"
const val STATISTIC_PAGE_BLACK_WHITE_LIST_PAGE = "black_white_list_page"
const val STATISTIC_PAGE_ABOUT_ME_PAGE = "about_me_page"
const val STATISTIC_PAGE_LANGUAGE_CHANGE_PAGE = "language_change_page"
const val STATISTIC_PAGE_ONLINE_STORE_PAGE = "online_store_page"
const val STATISTIC_PAGE_ONLINE_SERVICE_PAGE = "online_service_page"
const val STATISTIC_PAGE_MESSAGE_CENTER_PAGE = "message_center_page"
const val STATISTIC_PAGE_MINE_MAIN_PAGE = "mine_main_page"
const val STATISTIC_PAGE_POWER_LED_PAGE = "power_led_page"

const val STATISTIC_PAGE_AI_HOME_PAGE = "ai_home_page"
const val STATISTIC_PAGE_AI_GUIDE_PAGE = "ai_guide_page"
const val STATISTIC_PAGE_AI_GUIDE_TRY = "ai_guide_try"
const val STATISTIC_PAGE_NFC_PAGE = "nfc_page"

//---------------------快速设置-----------------------
const val STATISTIC_PAGE_GUIDE_WELCOME = "quick_set_welcome"

//---------------------快速设置结果-----------------------
const val STATISTIC_PAGE_GUIDE_SUCCESS = "quick_set_success"
/**
 * The setup results share the quick_set_ prefix except quick_error_nocable, which drops set, so a
 * prefix match on quick_set_ misses it.
 */
const val STATISTIC_PAGE_GUIDE_FAILED = "quick_set_failed"
const val STATISTIC_PAGE_GUIDE_QUICK_ERROR_NOCABLE = "quick_error_nocable"

//---------------------上网方式检测-----------------------
const val STATISTIC_PAGE_GUIDE_NET_TYPE_CHECK = "quick_set_net_type_check"
const val STATISTIC_PAGE_GUIDE_NET_TYPE_SET = "quick_set_net_type_set"
const val STATISTIC_PAGE_GUIDE_NET_TYPE_CHECK_ERROR = "quick_set_net_type_check_error"
/**
 * The net-type values carry no quick_set_ prefix even though their names hold GUIDE. They differ
 * from the malay_net_type_ values below only by that malay_ prefix.
 */
const val STATISTIC_PAGE_GUIDE_NET_TYPE_PPPOE = "net_type_pppoe"
const val STATISTIC_PAGE_GUIDE_NET_TYPE_DHCP = "net_type_dhcp"
const val STATISTIC_PAGE_GUIDE_NET_TYPE_STATIC = "net_type_static"
const val STATISTIC_PAGE_GUIDE_NET_TYPE_SELECT = "net_type_select"

//---------------------无线设置与扩展器引导-----------------------
const val STATISTIC_PAGE_GUIDE_MANAGE_WIFI_SETTING = "manage_wifi_setting"
/**
 * The extender values are spelled extendor_ as they stand; changing the spelling would produce new
 * event names rather than rename the existing ones.
 */
const val STATISTIC_PAGE_GUIDE_EXTENDER_WIFI_INPUT = "extendor_wifi_input"
const val STATISTIC_PAGE_GUIDE_EXTENDER_WIFI_CABLE = "extendor_wifi_cable"
const val STATISTIC_PAGE_GUIDE_EXTENDER_WIFI_SELECT = "extendor_wifi_select"
/**
 * In this group only set, admin-password set and success carry the _rp suffix; input, cable,
 * select and failed do not.
 */
const val STATISTIC_PAGE_GUIDE_EXTENDER_WIFI_SET_RP = "extendor_wifi_set_rp"
const val STATISTIC_PAGE_GUIDE_EXTENDER_WIFI_ADMIN_PWD_SET_RP = "extendor_wifi_admin_pwd_set_rp"
const val STATISTIC_PAGE_GUIDE_EXTENDER_WIFI_FAILED = "extendor_wifi_failed"
const val STATISTIC_PAGE_GUIDE_EXTENDER_WIFI_SUCCESS_RP = "extendor_wifi_success_rp"

//---------------------马来西亚ISP-----------------------
const val STATISTIC_PAGE_GUIDE_MALAY_ISP_PAGE = "malay_isp_page"
/**
 * The Malaysian ISP values all start with malay_, which keeps them apart from the generic
 * net_type_ values and the other setup values.
 */
const val STATISTIC_PAGE_GUIDE_MALAY_ISP_SELECT = "malay_isp_select"
const val STATISTIC_PAGE_GUIDE_MALAY_ISP_PAGE_ONE = "malay_isp_page_one"
const val STATISTIC_PAGE_GUIDE_MALAY_ISP_PAGE_SECOND = "malay_isp_page_second"
const val STATISTIC_PAGE_GUIDE_MALAY_NET_TYPE_STATIC = "malay_net_type_static"
const val STATISTIC_PAGE_GUIDE_MALAY_NET_TYPE_PPPOE = "malay_net_type_pppoe"
const val STATISTIC_PAGE_GUIDE_MALAY_NET_TYPE_DHCP = "malay_net_type_dhcp"
const val STATISTIC_PAGE_GUIDE_MALAY_ISP_MANUAL = "malay_isp_manual"
/**
 * This value sits under the Malaysian ISP heading but shares the lte_sim_card_ prefix of the LTE
 * flow values below.
 */
const val STATISTIC_PAGE_GUIDE_LTE_SIM_CARD_NET_ERROR = "lte_sim_card_net_error"
const val STATISTIC_PAGE_GUIDE_NORMAL_INTERNET_SET = "normal_internet_set"

//---------------------俄区ISP-----------------------
const val STATISTIC_PAGE_GUIDE_RUSSIA_ISP_NET_SET = "russia_isp_net_set"
/**
 * The Russian ISP values use russia_isp_ for both steps, with the second ending in net_type_select
 * like the generic net_type_select page.
 */
const val STATISTIC_PAGE_GUIDE_RUSSIA_ISP_NET_TYPE_SELECT = "russia_isp_net_type_select"

//---------------------LTE流程-----------------------
const val STATISTIC_PAGE_GUIDE_LTE_SIM_CARD_PROVIDER_SELECT = "lte_sim_card_provider_select"
/**
 * The unlock values form a prefix chain: lte_sim_card_unlock is itself the start of the _pin and
 * _puk values, so only an exact match tells them apart.
 */
const val STATISTIC_PAGE_GUIDE_LTE_SIM_CARD_STATUS_UNNORMAL = "lte_sim_card_status_unnormal"
const val STATISTIC_PAGE_GUIDE_LTE_SIM_CARD_UNLOCK = "lte_sim_card_unlock"
const val STATISTIC_PAGE_GUIDE_LTE_SIM_CARD_UNLOCK_PIN = "lte_sim_card_unlock_pin"
const val STATISTIC_PAGE_GUIDE_LTE_SIM_CARD_UNLOCK_PUK = "lte_sim_card_unlock_puk"
const val STATISTIC_PAGE_GUIDE_LTE_SIM_CARD_APN_CLOUD_PRIVACY = "lte_sim_card_apn_cloud_privacy"
const val STATISTIC_PAGE_GUIDE_LTE_SIM_CARD_SET = "lte_sim_card_set"
/**
 * Unlike the other LTE values, this one starts with lte_detect_ rather than lte_sim_card_.
 */
const val STATISTIC_PAGE_GUIDE_LTE_DETECT_SIM_STATUS = "lte_detect_sim_status"

/**
 * 营销卡片展示
 * */
const val STATISTIC_FUNCTION_MARKETING_CARD_APPEAR = "marketing_card_appear"

/**
 * 营销卡片点击同意
 * */
const val STATISTIC_FUNCTION_MARKETING_CARD_AGREE = "marketing_card_agree"

/**
 * 营销卡片点击拒绝
 * */
const val STATISTIC_FUNCTION_MARKETING_CARD_REFUSE = "marketing_card_refuse"


/**
 * AI 入口点击统计
 * */
const val STATISTIC_FUNCTION_AI_ENTRANCE_CLICK = "ai_entrance_click"

/**
 * 客户端管理设备的进入、退出及操作事件
 * */
const val STATISTIC_FUNCTION_APP_MANAGE_DEVICE_ENTER = "app_manage_device_enter"
/**
 * These three values differ only in their last word, enter, quit or event, after the shared
 * app_manage_device_ prefix.
 */
const val STATISTIC_FUNCTION_APP_MANAGE_DEVICE_QUIT = "app_manage_device_quit"
const val STATISTIC_FUNCTION_APP_MANAGE_DEVICE_EVENT = "app_manage_device_event"

/**
 * 终端管理中备注、限速、黑白名单、特别关注的操作统计
 * */
const val STATISTIC_FUNCTION_TERMINAL_REMARK_EVENT = "terminal_remark_event"
/**
 * Each terminal action value ends in _event, in the same form as the remark value above.
 */
const val STATISTIC_FUNCTION_TERMINAL_SPEED_LIMIT_EVENT = "terminal_speed_limit_event"
const val STATISTIC_FUNCTION_TERMINAL_BLACK_WHITE_EVENT = "terminal_black_white_event"
const val STATISTIC_FUNCTION_TERMINAL_CARE_SPECIAL_EVENT = "terminal_care_special_event"

/**
 * 修改昵称的时候统计的功能事件
 * */
const val STATISTIC_FUNCTION_NICKNAME_SET = "nickname_set"

/**
 * 注册的时候发送验证码
 * */
const val STATISTIC_FUNCTION_REGISTER_GET_CODE = "register_get_code"

/**
 * 注册的时候验证验证码
 * */
const val STATISTIC_FUNCTION_REGISTER_CODE_CORRECT = "register_code_correct"

/**
 * 去用户反馈提交反馈
 * */
const val STATISTIC_FUNCTION_GO_FEEDBACK = "go_feedback"

/**
 * app去应用市场给好评
 * */
const val STATISTIC_FUNCTION_GO_SCORE = "go_score"

/**
 * 清除缓存
 * */
const val STATISTIC_FUNCTION_CLEAR_CACHE = "clear_cache"

/**
 * 账号注册失败统计
 * */
const val STATISTIC_FUNCTION_ACCOUNT_REGISTER_FAILED = "account_register_failed"

/**
 * 账号注册
 * */
const val STATISTIC_FUNCTION_ACCOUNT_REGISTER = "account_register"

/**
 * 管理平台账号-忘记密码提交统计
 * */
const val STATISTIC_FUNCTION_ACCOUNT_FORGET_PASSWORD = "account_forget_password"

/**
 * 管理平台账号-忘记密码验证码统计
 * */
const val STATISTIC_FUNCTION_ACCOUNT_FORGET_CODE = "account_forget_code"

/**
 * 管理平台账号-忘记密码正确验证码统计
 * */
const val STATISTIC_FUNCTION_ACCOUNT_FORGET_CODE_CORRECT = "account_forget_code_correct"

/**
 * 首页设备列表统计
 * */
const val STATISTIC_FUNCTION_HOME_PAGE_DEVICE_LIST = "home_page_device_list"

/**
 * 管理平台账号-登入页面验证码点击统计
 * */
const val STATISTIC_FUNCTION_ACCOUNT_LOGIN_CODE_INPUT = "account_login_code_input"

/**
 * 管理平台账号-登入页面验证码正确统计
 * */
const val STATISTIC_FUNCTION_ACCOUNT_LOGIN_CODE_SUCCESS = "account_login_code_success"

/**
 * 管理平台账号-登入失败统计
 * */
const val STATISTIC_FUNCTION_ACCOUNT_LOGIN_FAILED = "account_login_failed"

/**
 * 管理平台账号-第三方账号点击统计
 * */
const val STATISTIC_FUNCTION_ACCOUNT_LOGIN_THIRD = "account_login_third"

/**
 * 管理平台账号-第三方账号登入成功统计
 * */
const val STATISTIC_FUNCTION_ACCOUNT_LOGIN_THIRD_SUCCESS = "account_login_third_success"

/**
 * 管理平台账号-账号登入点击次数统计
 * */
const val STATISTIC_FUNCTION_ACCOUNT_LOGIN_USER_PASSWORD = "account_login_user_password"

/**
 * 管理平台账号-第三方账号绑定成功统计
 * */
const val STATISTIC_FUNCTION_ACCOUNT_BIND_THIRD = "account_bind_third"

/**
 * 工作模式切换
 * */
const val STATISTIC_FUNCTION_WORKMODE_CHANGE_ROUTER: String = "workmode_change_router"
/**
 * These four are the only constants declared with an explicit String type; const val infers String
 * anyway, so the annotation changes nothing. The text after workmode_change_ differs for each
 * mode.
 */
const val STATISTIC_FUNCTION_WORKMODE_CHANGE_AP: String = "workmode_change_ap"
const val STATISTIC_FUNCTION_WORKMODE_CHANGE_APCLIENT: String = "workmode_change_apclient"
const val STATISTIC_FUNCTION_WORKMODE_CHANGE_WISP: String = "workmode_change_wisp"
