/*
 * Names the channels on which events are posted and observed across screens. Each string is copied
 * into every use site, so a poster and an observer meet only when both use exactly the same
 * string, case included.
 */
package com.obrelor.base.constants.router

//liveData通道
const val REFRESH_MAIN_LIST = "refresh_main_list"

const val FORCE_REFRESH_MAIN_LIST = "force_refresh_main_list"

const val WIZARD_WORK_MODE_CHECK="wizard_work_mode_check"

const val ROUTER_GUIDE_FINISH_SUCCESS = "router_guide_finish_success"

const val EXTENDER_GUIDE_FINISH_SUCCESS = "extender_guide_finish_success"

//中继设置完成
const val EXTEND_FINISH_SUCCESS = "extend_finish_success"

/**
 * 移除本地节点后刷新管理设备页面
 */
const val REMOVE_LOCAL_NODE_REFRESH_MAIN_LIST = "REMOVE_LOCAL_NODE_REFRESH_MAIN_LIST"

/**
 * 授权邀请结果通知
 */
const val ROUTER_WIRELESS_ACCESS_BIND_OPERATE="router_wireless_access_bind_operate"
