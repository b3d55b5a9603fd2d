/*
 * Declares string constants that name navigation routes, grouped by feature: login, home, wizard,
 * router, extender, AI toolbox, online tools, the 4G08 device, and one RN page. Each value is a
 * slash-separated path whose leading segments name the module group.
 */
package com.obrelor.base.route

/*流程*/
//登录
const val PATH_LOGIN_MAIN = "/login/module/main"

//确认国家码
const val PATH_LOGIN_CONFIRM_COUNTRY_CODE = "/login/module/confirm_country_code"

//首页
const val PATH_HOME_MAIN = "/home/module/main"
const val PATH_HOME_MESSAGE = "/home/module/message"
const val PATH_HOME_MESSAGE_LIST = "/home/module/message_list"
const val PATH_HOME_FEEDBACK = "/home/module/feedback"
const val PATH_HOME_REPORT = "/home/module/report"
const val PATH_HOME_SHARE = "/home/module/share"

//上网向导
const val PATH_WIZARD_MAIN = "/wizard/module/start"
/**
 * Sits under the wizard group, not a device group.
 */
const val PATH_A33_MESH_GUIDE = "/wizard/module/a33/mesh_guide"

//路由器主页
const val PATH_DEVICE_MAIN = "/new/router/main"

//路由器配置向导
const val PATH_DEVICE_WIZARD_SELECT = "/home/module/wizard/select"

//扩展器
const val PATH_EXPANDER_SIGNAL = "/wizard/module/expander/signal"
const val PATH_EXPANDER_ADMIN = "/wizard/module/expander/admin"

//AI工具箱
const val PATH_AI_MAIN = "/home/module/ai/main"

//在线工具
const val PATH_ONLINE = "/home/module/online"
/**
 * Extends PATH_ONLINE's path by one segment.
 */
const val PATH_ONLINE_KUAINIU = "/home/module/online/kuainiu"

//4G08
const val PATH_4G08_DEVICE_MAIN = "/new/router4g08/device/main"
const val PATH_4G08_GUIDE_MAIN = "/new/router4g08/guide/main"

//扩展器入口
const val PATH_EXTENDER_MODE_CHECK = "/extender/module/check_mode"


/*RN页面*/
//工作模式子节点选择
const val RN_PATH_WORK_MODE_SUB_NODE_SELECT =
    "/wizard/module/expander/work_mode_sub_node_select"
