package com.obrelor.router

import android.os.Bundle
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.UsualFunction
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.WifiUtil
import com.obrelor.resource.R as ResR
import com.obrelor.router.accountauthorize.AccountAuthorizeActivity
import com.obrelor.router.admin.AdminPasswdActivity
import com.obrelor.router.blackwhitelist.BlackWhiteListActivity
import com.obrelor.router.databinding.ActivityRouterMainBinding
import com.obrelor.router.databinding.ItemExampleTerminalBinding
import com.obrelor.router.databinding.ItemUsualFunctionBinding
import com.obrelor.router.diagnose.AiDiagnoseActivity
import com.obrelor.router.diagnose.DiagnoseActivity
import com.obrelor.router.extendera18.WiFiListChoiceActivity
import com.obrelor.router.extendera18.afresh.ExtenderAfreshActivity
import com.obrelor.router.guest.GuestWiFiActivity
import com.obrelor.router.inner.InnerNetworkActivity
import com.obrelor.router.network.NetworkTypeActivity
import com.obrelor.router.nfc.NFCManageActivity
import com.obrelor.router.nfc.NfcUtils
import com.obrelor.router.optimize.WiFiOptimizeActivity
import com.obrelor.router.parent.ParentListActivity
import com.obrelor.router.parenttravel.ParentTravelListActivity
import com.obrelor.router.system.SystemTimeActivity
import com.obrelor.router.terminal.TerminalDetailActivity
import com.obrelor.router.timereboot.TimeRebootActivity
import com.obrelor.router.upgrade.upgradeActivityClass
import com.obrelor.router.wifi.WiFiSettingActivity
import com.obrelor.router.workmode.WorkModeActivity
import com.obrelor.router.wps.WPSActivity
import java.io.Serializable

/**
 * Device management home screen. Its function grids dispatch taps by label and pass work mode and
 * device flags on to the target screens.
 */
class RouterMainActivity : BaseVMActivity<ActivityRouterMainBinding, RouterMainViewModel>() {

    private val mUsualFuncList = mutableListOf<UsualFunction>()
    private val mRepeatFuncList = mutableListOf<UsualFunction>()
    private var mExTerminalList = mutableListOf<TerminalInfo>()

    private var mDeviceWiFi = ""
    private var mDeviceName = ""
    private var mDevType: String = "router"
    private var mOfflineInfo: TendaDevice? = null
    private var isOnline = true

    private var mWorkMode: Int = 0
    private var isA18Dev = false
    private var isExpander = false
    private var isRepeater = false
    private var isExtenderOk = false
    private var isTravel = false

    override fun initValues(savedInstanceState: Bundle?) {
        StatisticUtil.statisticMqttSaveEvent("function_statistics", "app_manage_device_enter",
            javaClass.name)
        intent.extras?.let {
            // A missing "node_online" extra counts as online.
            isOnline = it.getBoolean("node_online", true)
            // The extra is cast without a check, so a value of any other type throws
            // ClassCastException.
            it.getSerializable("offline_data")?.let { data ->
                mOfflineInfo = data as TendaDevice
            }
        }
        mDeviceName = Utils.getManageName()
        mDevType = Utils.getMageDevType()
        isExpander = mDevType == "extender"
        // Travel mode is set either by the stored type "travel" or by a managed device with
        // productType 4. No managed device means false.
        isTravel = if (mDevType == "travel") {
            true
        } else {
            Utils.getCurrentManageDevice()?.let {
                val deviceType = it.productType
                deviceType == 4
            } ?: false
        }
        mDeviceWiFi = WifiUtil.getInstance().wifiSSID

        // The title menu starts disabled.
        mBinding.pageTitle.titleMenu.isEnabled = false
        // The expander panel and the network info panel are always shown exclusively of each
        // other.
        mBinding.layoutExpand.visible(isExpander)
        mBinding.layoutNetInfo.visible(!isExpander)
        mBinding.layoutMoreFunctionHelp.visible(isExpander)
        mBinding.tvMoreFunctionHelp.text =
            getString(ResR.string.manage_function_more_help_web, "re.router.example")
        // Offline devices show initial data only. No loading dialog is shown and the device icon
        // is not set.
        if (!isOnline) {
            showInitData()
        } else {
            // A local MQTT connection shows a message dialog instead of the loading indicator.
            if (Utils.isMqttLocal()) {
                showMsgDialog()
            } else {
                showSafeLoading()
            }
            Utils.getCurrentManageDevice()?.let {
                mBinding.ivNetRight.setImageResource(
                    Utils.getDeviceIcon(
                        it.dev_type,
                        it.product!!,
                        it.sn,
                        it.is_old(),
                        it.model_compatible_ver
                    )
                )
            }
        }

        // Four terminals per row, with vertical dividers only between columns and none at either
        // edge.
        mBinding.listExample.grid(4)
            .divider {
                setDivider(1, true)
                setOrientation(DividerOrientation.VERTICAL)
                setStartVisible(false)
                setEndVisible(false)
            }
            .setup {
                addType<TerminalInfo>(R.layout.item_example_terminal)
                onClick(R.id.layout_example) {
                    doClickOperation {
                        val bundle = Bundle()
                        val model = getModel<TerminalInfo>()
                        bundle.putSerializable("terminal", model as Serializable)
                        // The terminal detail screen opens only when router basic info is
                        // available; otherwise the tap does nothing.
                        Utils.getRouterBasic()?.let {
                            toNextActivity(TerminalDetailActivity::class.java, bundle)
                        }
                    }
                }
                onBind {
                    val model = getModel<TerminalInfo>()
                    val item = ItemExampleTerminalBinding.bind(itemView)
                    // Passes two flags: whether access_type is 0, and whether online is non-zero.
                    item.imageTerminal.setImageResource(
                        Utils.getPhoneRes(
                            model.manufactory_desc,
                            model.access_type == 0,
                            model.online != 0
                        )
                    )
                    // An empty host name falls back to the "unknown terminal" label.
                    item.textTerminalName.text = model.host_name.ifEmpty {
                        getString(ResR.string.net_terminal_unknown)
                    }
                }
            }.models = mExTerminalList

        // Main function grid, three per row, bound to mUsualFuncList.
        mBinding.listFunction.grid(3)
            .setup {
                addType<UsualFunction>(R.layout.item_usual_function)
                onBind {
                    val model = getModel<UsualFunction>()
                    val itemBinding = ItemUsualFunctionBinding.bind(itemView)
                    itemBinding.imageFunction.setImageResource(model.resId)
                    itemBinding.textFuncName.text = model.funcName
                    itemBinding.textFuncTip.text = model.funcTip
                    itemBinding.textNewLabel.visible(model.isNewLabel)
                    // Disabled entries are drawn at half opacity (0.5) rather than hidden.
                    itemBinding.imageFunction.alpha = if (model.enabled) 1f else 0.5f
                }
                onClick(R.id.layout_func) {
                    val model = getModel<UsualFunction>()
                    // Disabled entries ignore taps entirely, matching the dimmed icon set in
                    // onBind.
                    if (!model.enabled) {
                        return@onClick
                    }
                    doClickOperation {
                        // Routing keys on the displayed, localized label, so two functions sharing
                        // a label, or a renamed string resource, change which screen opens. The
                        // first matching branch wins.
                        when (model.funcName) {
                            getString(ResR.string.quick_wifi_set) -> {
                                val bundle = Bundle()
                                // mWorkMode is read when the tap happens, so the value passed is
                                // whatever was last set, not the one at setup time.
                                bundle.putInt("work_mode", mWorkMode)
                                toNextActivity(WiFiSettingActivity::class.java, bundle)
                            }
                            getString(ResR.string.manage_function_net_set) -> {
                                toNextActivity(NetworkTypeActivity::class.java)
                            }
                            getString(ResR.string.manage_function_work_mode) -> {
                                val bundle = Bundle()
                                bundle.putInt("work_mode", mWorkMode)
                                bundle.putBoolean("dev_type", isA18Dev)
                                toNextActivity(WorkModeActivity::class.java, bundle)
                            }
                            getString(ResR.string.manage_function_led) -> {
                                mViewModel.getSmartLed()
                            }
                            getString(ResR.string.manage_function_reboot) -> {
                                toNextActivity(TimeRebootActivity::class.java)
                            }
                            getString(ResR.string.em_menu_parent_control) -> {
                                // A managed device with productType 4 gets the travel
                                // parental-control list, the same check used to set isTravel.
                                val info = Utils.getCurrentManageDevice()
                                if (info != null && info.productType == 4) {
                                    toNextActivity(ParentTravelListActivity::class.java)
                                } else {
                                    toNextActivity(ParentListActivity::class.java)
                                }
                            }
                            getString(ResR.string.tw_function_wifi_optimization) -> {
                                toNextActivity(WiFiOptimizeActivity::class.java)
                            }
                            getString(ResR.string.tw_function_wifi_close) -> {
                                val title = getString(ResR.string.em_home_dev_move_pop_title)
                                val content =
                                    getString(ResR.string.tw_wifi_close_all_confirm)
                                val cancel = getString(ResR.string.common_cancel)
                                val confirm = getString(ResR.string.common_ok)
                                // Closing the travel Wi-Fi needs confirmation first; opening it
                                // below runs immediately. The tapped position is passed along.
                                DialogUtil.buildNormalDialog(title, content, cancel, confirm, false, true, {
                                    switchTravelWiFi(false, modelPosition)
                                }).show()
                            }
                            getString(ResR.string.tw_function_wifi_open) -> {
                                switchTravelWiFi(true, modelPosition)
                            }
                            // Only results 0 and 4 open the NFC screen and 1 shows the not-enabled
                            // dialog; any other result does nothing.
                            getString(ResR.string.manage_function_nfc) -> {
                                when (NfcUtils.returnOpPermissionInt(this@RouterMainActivity)) {
                                    0 -> {
                                        toNextActivity(NFCManageActivity::class.java)
                                    }
                                    1 -> {
                                        showNFCNotEnabledDialog()
                                    }
                                    4 -> {
                                        toNextActivity(NFCManageActivity::class.java)
                                    }
                                }
                            }
                            // The AI diagnosis screen is used only when the device reports support
                            // for "/aicheck/get".
                            getDiagnosisTitle() -> {
                                if (Utils.judgeSupportFunction("/aicheck/get")) {
                                    toNextActivity(AiDiagnoseActivity::class.java)
                                } else {
                                    toNextActivity(DiagnoseActivity::class.java)
                                }
                            }
                            getString(ResR.string.node_opetation_reboot) -> {
                                showRebootTip()
                            }
                            getString(ResR.string.manage_function_visitor) -> {
                                toNextActivity(GuestWiFiActivity::class.java)
                            }
                            getString(ResR.string.quick_wifi_manage) -> {
                                toNextActivity(AdminPasswdActivity::class.java)
                            }
                            getUpgradeTitle() -> {
                                val bundle = Bundle()
                                bundle.putBoolean("repeater", isRepeater)
                                bundle.putInt("work_mode", mWorkMode)
                                toNextActivity(upgradeActivityClass(), bundle)
                            }
                            getString(ResR.string.manage_function_time) -> {
                                toNextActivity(SystemTimeActivity::class.java)
                            }
                            getString(ResR.string.mesh_setting_share_accounts) -> {
                                toNextActivity(AccountAuthorizeActivity::class.java)
                            }
                        }
                    }
                }
            }.models = mUsualFuncList

        // Function grid for repeater/extender devices, bound to mRepeatFuncList. Its onBind does
        // not change icon alpha and its onClick does not check enabled.
        mBinding.listRepeatFunction.grid(3)
            .setup {
                addType<UsualFunction>(R.layout.item_usual_function)
                onBind {
                    val model = getModel<UsualFunction>()
                    val itemBinding = ItemUsualFunctionBinding.bind(itemView)
                    itemBinding.imageFunction.setImageResource(model.resId)
                    itemBinding.textFuncName.text = model.funcName
                    itemBinding.textFuncTip.text = model.funcTip
                    itemBinding.textNewLabel.visible(model.isNewLabel)
                }
                onClick(R.id.layout_func) {
                    val model = getModel<UsualFunction>()
                    doClickOperation {
                        // Routing keys on the displayed label, as in the main list; the first
                        // matching branch wins.
                        when (model.funcName) {
                            getString(ResR.string.tw_workmode_re_extend) -> {
                                // Work mode 3 goes to the Wi-Fi list choice with "page_in" false;
                                // every other mode goes to the re-extend flow.
                                if (mWorkMode == 3) {
                                    val bundle = Bundle()
                                    bundle.putBoolean("page_in", false)
                                    bundle.putInt("work_mode", mWorkMode)
                                    toNextActivity(WiFiListChoiceActivity::class.java, bundle)
                                } else {
                                    toNextActivity(ExtenderAfreshActivity::class.java)
                                }
                            }
                            getString(ResR.string.quick_wifi_set) -> {
                                val bundle = Bundle()
                                bundle.putInt("work_mode", mWorkMode)
                                toNextActivity(WiFiSettingActivity::class.java, bundle)
                            }
                            getString(ResR.string.quick_wifi_set) -> {
                                val bundle = Bundle()
                                bundle.putInt("work_mode", mWorkMode)
                                toNextActivity(WiFiSettingActivity::class.java, bundle)
                            }
                            getString(ResR.string.manage_function_intr_config) -> {
                                val bundle = Bundle()
                                bundle.putBoolean("extender_status", isExtenderOk)
                                bundle.putInt("work_mode", mWorkMode)
                                toNextActivity(InnerNetworkActivity::class.java, bundle)
                            }
                            getString(ResR.string.manage_function_work_mode) -> {
                                val bundle = Bundle()
                                bundle.putInt("work_mode", mWorkMode)
                                bundle.putBoolean("dev_type", isA18Dev)
                                toNextActivity(WorkModeActivity::class.java, bundle)
                            }
                            getString(ResR.string.manage_function_net_set) -> {
                                toNextActivity(NetworkTypeActivity::class.java)
                            }
                            getString(ResR.string.manage_function_reboot) -> {
                                toNextActivity(TimeRebootActivity::class.java)
                            }
                            getString(ResR.string.manage_function_nfc) -> {
                                when (NfcUtils.returnOpPermissionInt(this@RouterMainActivity)) {
                                    0 -> {
                                        toNextActivity(NFCManageActivity::class.java)
                                    }
                                    1 -> {
                                        showNFCNotEnabledDialog()
                                    }
                                    4 -> {
                                        toNextActivity(NFCManageActivity::class.java)
                                    }
                                }
                            }
                            getString(ResR.string.em_white_black_list) -> {
                                toNextActivity(BlackWhiteListActivity::class.java)
                            }
                            getString(ResR.string.em_menu_wps) -> {
                                toNextActivity(WPSActivity::class.java)
                            }
                            getString(ResR.string.manage_function_led) -> {
                                mViewModel.getSmartLed()
                            }
                            getString(ResR.string.node_opetation_reboot) -> {
                                showRebootTip()
                            }
                            getString(ResR.string.quick_wifi_manage) -> {
                                toNextActivity(AdminPasswdActivity::class.java)
                            }
                            getString(ResR.string.manage_function_time) -> {
                                toNextActivity(SystemTimeActivity::class.java)
                            }
                            getUpgradeTitle() -> {
                                val bundle = Bundle()
                                bundle.putBoolean("repeater", isRepeater)
                                bundle.putInt("work_mode", mWorkMode)
                                toNextActivity(upgradeActivityClass(), bundle)
                            }
                            getString(ResR.string.mesh_setting_share_accounts) -> {
                                toNextActivity(AccountAuthorizeActivity::class.java)
                            }
                        }
                    }
                }
            }.models = mRepeatFuncList

        // These run after all three adapters are set up, so any data they load or observe has
        // bound lists to land in.
        setPageViewAction()
        showPageByData(false)
        setDataObserver()
    }

}
