package com.obrelor.router

import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.UsualFunction
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityRouterMainBinding

class RouterMainActivity : BaseVMActivity<ActivityRouterMainBinding, RouterMainViewModel>() {
    private var isA18Dev = false
    private var isExpander = false

    private val mUsualFuncList = ArrayList<UsualFunction>()
    private val mRepeatFuncList = ArrayList<UsualFunction>()

    private var isNewVersion = false
    private var isTravel = false
    private var mWorkMode = 0
    private var mDevType = "router"
    private var isTravelWiFiEnabled = true

    // Fills the usual and repeat function lists according to the device type, work mode and supported functions
    private fun setFunctionPanel() {
        // The travel and A33 branches clear the list first, so a repeat call rebuilds it. The last
        // branch appends to whatever the list already holds.
        mUsualFuncList.also {
            if (isTravel) {
                it.clear()
                it.add(UsualFunction(R.mipmap.ic_func_internet, getString(R.string.manage_function_net_set)))
                it.add(UsualFunction(R.mipmap.ic_func_child, getString(R.string.em_menu_parent_control)))
                it.add(UsualFunction(R.mipmap.ic_func_internetgrow, getString(R.string.tw_function_wifi_optimization)))
                it.add(UsualFunction(R.mipmap.ic_func_diagnosis, getDiagnosisTitle()))
                // Icon and label both follow isTravelWiFiEnabled, so while WiFi is on the entry
                // offers to close it, and while it is off it offers to open it.
                it.add(UsualFunction(if (isTravelWiFiEnabled) R.drawable.ic_device_wifiboot else R.mipmap.ic_device_wificlose,
                    getString(if (isTravelWiFiEnabled) R.string.tw_function_wifi_close else R.string.tw_function_wifi_open)))
                it.add(UsualFunction(R.mipmap.ic_func_reboot, getString(R.string.node_opetation_reboot)))
            } else if (Utils.isA33() && mWorkMode == 0) {
                it.clear()
                if (Utils.judgeSupportFunction("/wan/basic/get")) {
                    it.add(UsualFunction(R.mipmap.ic_func_internet, getString(R.string.manage_function_net_set)))
                }
                if (Utils.judgeSupportFunction("/sys/workmode/get")) {//工作模式
                    XLog.d("PUB_WORK_MODE_GET 1")
                    it.add(UsualFunction(R.mipmap.ic_repeat_work, getString(R.string.manage_function_work_mode)))
                }
                if (Utils.judgeSupportFunction("/smart_manage/led/get")) {//指示灯
                    it.add(UsualFunction(R.mipmap.ic_repeat_led, getString(R.string.manage_function_led)))
                }
                if (Utils.judgeSupportFunction("/sys/reboot/exec")) {//重启
                    it.add(UsualFunction(R.mipmap.ic_func_reboot, getString(R.string.node_opetation_reboot)))
                }
                if (Utils.judgeSupportFunction("/login/pwd/set")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_admin, getString(R.string.quick_wifi_manage)))
                }
                if (Utils.judgeSupportFunction("/app/device/upgrade")) {
                    // The upgrade entry carries isNewVersion as its switch flag, so it must be
                    // built after isNewVersion is known.
                    it.add(UsualFunction(R.mipmap.ic_repeat_upgrade, getUpgradeTitle(), isSwitch = isNewVersion))
                }
                if (Utils.judgeSupportFunction("/wifi/guest/get")) {
                    it.add(UsualFunction(R.mipmap.icn_wps_100, getString(R.string.manage_function_visitor)))
                }
                XLog.d(" PUB_SYS_TIME_GET 1")
                if (Utils.judgeSupportFunction("/sys/time/get")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_time, getString(R.string.manage_function_time)))
                }
            } else {
                // Only work mode 0 on A33 reaches the branch above; A33 in modes 1 to 4 still adds
                // these router entries here.
                if (Utils.isA33() && Utils.judgeSupportFunction("/parent_ctrl/set")) {
                    it.add(UsualFunction(R.mipmap.ic_func_internet, getString(R.string.manage_function_net_set)))
                } else {
                    it.add(UsualFunction(R.mipmap.ic_func_internet, getString(R.string.manage_function_net_set)))
                }

                it.add(UsualFunction(R.mipmap.ic_func_child, getString(R.string.em_menu_parent_control)))

                it.add(UsualFunction(R.mipmap.ic_func_nfc, getString(R.string.manage_function_nfc)))

                // Diagnosis is offered if either check path is supported.
                if (Utils.judgeSupportFunction("/syschk/get") || Utils.judgeSupportFunction("/aicheck/get")) {
                    it.add(UsualFunction(R.mipmap.ic_func_diagnosis, getDiagnosisTitle()))
                }
                // In this branch reboot is added without a capability check.
                it.add(UsualFunction(R.mipmap.ic_func_reboot, getString(R.string.node_opetation_reboot)))
            }
        }
        mRepeatFuncList.also {
            // For A33, work modes 1 to 4 each rebuild the repeat list. The entries are the same
            // except that mode 2 may add re-extend first.
            if (Utils.isA33() && mWorkMode == 1) {
                it.clear()
                if (Utils.judgeSupportFunction("/sys/workmode/get")) {//工作模式
                    XLog.d("PUB_WORK_MODE_GET 2")
                    it.add(UsualFunction(R.mipmap.ic_repeat_work, getString(R.string.manage_function_work_mode)))
                }
                if (Utils.judgeSupportFunction("/smart_manage/led/get")) {//指示灯
                    it.add(UsualFunction(R.mipmap.ic_repeat_led, getString(R.string.manage_function_led)))
                }

                if (Utils.judgeSupportFunction("/sys/reboot/exec")) {//重启
                    it.add(UsualFunction(R.mipmap.ic_func_reboot, getString(R.string.node_opetation_reboot)))
                }
                if (Utils.judgeSupportFunction("/login/pwd/set")) {
                    //一键wifi管理
                    it.add(UsualFunction(R.mipmap.ic_repeat_admin, getString(R.string.quick_wifi_manage)))
                }
                if (Utils.judgeSupportFunction("/app/device/upgrade")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_upgrade, getUpgradeTitle(), isSwitch = isNewVersion))
                }
                XLog.d(" PUB_SYS_TIME_GET 2")
                if (Utils.judgeSupportFunction("/sys/time/get")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_time, getString(R.string.manage_function_time)))
                }

            } else if(Utils.isA33() && mWorkMode == 3){
                it.clear()
                if (Utils.judgeSupportFunction("/sys/workmode/get")) {
                    XLog.d("PUB_WORK_MODE_GET 3")
                    it.add(UsualFunction(R.mipmap.ic_repeat_work, getString(R.string.manage_function_work_mode)))
                }
                //指示灯
                if (Utils.judgeSupportFunction("/smart_manage/led/get")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_led, getString(R.string.manage_function_led)))
                }
                if (Utils.judgeSupportFunction("/sys/reboot/exec")) {//重启
                    it.add(UsualFunction(R.mipmap.ic_func_reboot, getString(R.string.node_opetation_reboot)))
                }
                //登录密码
                if (Utils.judgeSupportFunction("/login/pwd/set")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_admin, getString(R.string.quick_wifi_manage)))
                }
                if (Utils.judgeSupportFunction("/app/device/upgrade")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_upgrade, getUpgradeTitle(), isSwitch = isNewVersion))
                }
                XLog.d(" PUB_SYS_TIME_GET 3")
                if (Utils.judgeSupportFunction("/sys/time/get")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_time, getString(R.string.manage_function_time)))
                }
            } else if (Utils.isA33() && mWorkMode == 2) {
                it.clear()
                // Re-extend is offered only outside the A33 mesh work mode and only when WiFi
                // scanning is supported.
                if (!Utils.isA33MeshWorkMode() && Utils.judgeSupportFunction("/sys/workmode/wifi_scan")) {
                    it.add(UsualFunction(R.mipmap.ic_func_afresh, getString(R.string.tw_workmode_re_extend)))
                }
                if (Utils.judgeSupportFunction("/sys/workmode/get")) {
                    XLog.d("PUB_WORK_MODE_GET 4")
                    it.add(UsualFunction(R.mipmap.ic_repeat_work, getString(R.string.manage_function_work_mode)))
                }
                //指示灯
                if (Utils.judgeSupportFunction("/smart_manage/led/get")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_led, getString(R.string.manage_function_led)))
                }
                if (Utils.judgeSupportFunction("/sys/reboot/exec")) {//重启
                    it.add(UsualFunction(R.mipmap.ic_func_reboot, getString(R.string.node_opetation_reboot)))
                }
                //登录密码
                if (Utils.judgeSupportFunction("/login/pwd/set")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_admin, getString(R.string.quick_wifi_manage)))
                }
                if (Utils.judgeSupportFunction("/app/device/upgrade")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_upgrade, getUpgradeTitle(), isSwitch = isNewVersion))
                }
                XLog.d(" PUB_SYS_TIME_GET 4")
                if (Utils.judgeSupportFunction("/sys/time/get")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_time, getString(R.string.manage_function_time)))
                }
            }else if(Utils.isA33() && mWorkMode == 4){
                it.clear()
                if (Utils.judgeSupportFunction("/sys/workmode/get")) {
                    XLog.d("PUB_WORK_MODE_GET 5")
                    it.add(UsualFunction(R.mipmap.ic_repeat_work, getString(R.string.manage_function_work_mode)))
                }
                //指示灯
                if (Utils.judgeSupportFunction("/smart_manage/led/get")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_led, getString(R.string.manage_function_led)))
                }
                if (Utils.judgeSupportFunction("/sys/reboot/exec")) {//重启
                    it.add(UsualFunction(R.mipmap.ic_func_reboot, getString(R.string.node_opetation_reboot)))
                }
                //登录密码
                if (Utils.judgeSupportFunction("/login/pwd/set")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_admin, getString(R.string.quick_wifi_manage)))
                }
                if (Utils.judgeSupportFunction("/app/device/upgrade")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_upgrade, getUpgradeTitle(), isSwitch = isNewVersion))
                }
                XLog.d(" PUB_SYS_TIME_GET 5")
                if (Utils.judgeSupportFunction("/sys/time/get")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_time, getString(R.string.manage_function_time)))
                }
            }else {
                // On A18 in mode 2, re-extend is added with no capability check, unlike the A33
                // branch above.
                if (isA18Dev && mWorkMode == 2) {
                    it.add(UsualFunction(R.mipmap.ic_func_afresh, getString(R.string.tw_workmode_re_extend)))
                }  //wifi扩展
                if (isExpander && Utils.judgeSupportFunction("/lan/dhcp_server/get")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_lan, getString(R.string.manage_function_intr_config)))
                }
                if (Utils.judgeSupportFunction("/sys/workmode/get")) {
                    XLog.d("PUB_WORK_MODE_GET 6")
                    it.add(UsualFunction(R.mipmap.ic_repeat_work, getString(R.string.manage_function_work_mode)))
                } // 工作状态
                //NFC功能不是扩展的功能了
                if (!isExpander) {
                    it.add(UsualFunction(R.mipmap.ic_func_nfc, getString(R.string.manage_function_nfc)))
                }
                if (isExpander && Utils.judgeSupportFunction("/dev/blackWhiteList/get")) {//黑白名单
                    it.add(UsualFunction(R.mipmap.ic_black_white, getString(R.string.em_white_black_list)))
                }
                if (isExpander && Utils.judgeSupportFunction("/wps/get")) {//WPS设置
                    it.add(UsualFunction(R.mipmap.ic_repeat_wps, getString(R.string.em_menu_wps)))
                }
                if (isExpander) {//指示灯 目前只有中继类设备支持该功能,路由没有
                    it.add(UsualFunction(R.mipmap.ic_repeat_led, getString(R.string.manage_function_led)))
                }
                // Reboot is added unconditionally here, so every fallback repeat list has at least
                // this entry.
                it.add(UsualFunction(R.mipmap.ic_func_reboot, getString(R.string.node_opetation_reboot)))
                if (isExpander && Utils.judgeSupportFunction("/login/pwd/set")) {// 一键wifi管理
                    it.add(UsualFunction(R.mipmap.ic_repeat_admin, getString(R.string.quick_wifi_manage)))
                }
                XLog.d(" PUB_SYS_TIME_GET 6")
                // A18 lists upgrade before system time, and other devices list time before
                // upgrade. Both need isExpander and the matching capability.
                if (isA18Dev) {
                    if (isExpander && Utils.judgeSupportFunction("/app/device/upgrade")) {// 设备升级
                        it.add(UsualFunction(R.mipmap.ic_repeat_upgrade, getUpgradeTitle(), isSwitch = isNewVersion))
                    }
                    if (isExpander && Utils.judgeSupportFunction("/sys/time/get")) {// 系统时间
                        it.add(UsualFunction(R.mipmap.ic_repeat_time, getString(R.string.manage_function_time)))
                    }
                } else {
                    if (isExpander && Utils.judgeSupportFunction("/sys/time/get")) {// 系统时间
                        it.add(UsualFunction(R.mipmap.ic_repeat_time, getString(R.string.manage_function_time)))
                    }
                    if (isExpander && Utils.judgeSupportFunction("/app/device/upgrade")) {// 设备升级
                        it.add(UsualFunction(R.mipmap.ic_repeat_upgrade, getUpgradeTitle(), isSwitch = isNewVersion))
                    }
                }
                // Account sharing is offered only for an expander whose managed device is not
                // already shared, outside local MQTT, and when mDevType is not "extender".
                if (isExpander && Utils.getCurrentManageDevice() != null) {
                    val currentManageDevice: TendaDevice = Utils.getCurrentManageDevice()!!
                    if (!currentManageDevice.isShard() && !Utils.isMqttLocal() && mDevType != "extender") {
                        //账号级共享
                        it.add(UsualFunction(R.mipmap.ic_account_authorize_100, getString(R.string.mesh_setting_share_accounts)))
                    }
                }
            }
        }
        // This runs last, after both lists are filled, so it sees every reboot entry added above.
        applyRebootFunctionEnabled()
    }

}
