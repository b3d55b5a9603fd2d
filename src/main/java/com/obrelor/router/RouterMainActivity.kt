/*
 * Runs the management screen for one router, extender or travel device. initValues reads the
 * intent extras and the current managed device, builds three BRV grids (sample terminals, usual
 * functions and repeat functions), wires the clicks and then subscribes to the view model's
 * LiveData. The observers write shared fields such as mWorkMode, isRepeater, isNetNormal,
 * isExtenderOk and isWiFiClose. They then rebuild the function lists through setFunctionPanel or
 * patch entries in place, and redraw through showPageByData. The loading overlays are removed only
 * when showContent sees that page data, host list and WiFi config have all arrived. Clicks that
 * talk to the device pass through doClickOperation, which requires a connected MQTT client, and
 * most of them open another activity with a Bundle carrying work_mode.
 */
package com.obrelor.router

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CloneUtils
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FastClickListener
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.FreeNode
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.PageDeviceInfo
import com.obrelor.base.bean.router.mqtt.PageWiFi
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.UsualFunction
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WiFiInfo
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BatchUpgradeSessionStore
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.WifiUtil
import com.obrelor.base.widget.PopupSafeDialog
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.resource.R as ResR
import com.obrelor.router.accountauthorize.AccountAuthorizeActivity
import com.obrelor.router.addnode.AddListActivity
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
import com.obrelor.router.led.LedActivity
import com.obrelor.router.morefunc.MoreFunctionActivity
import com.obrelor.router.moreinfo.DeviceMoreInfoActivity
import com.obrelor.router.moreinfo.DeviceNetworkDetailActivity
import com.obrelor.router.network.NetworkTypeActivity
import com.obrelor.router.nfc.NFCManageActivity
import com.obrelor.router.network.net.util.nfc.NfcUtils
import com.obrelor.router.optimize.WiFiOptimizeActivity
import com.obrelor.router.parent.ParentListActivity
import com.obrelor.router.parenttravel.ParentTravelListActivity
import com.obrelor.router.system.SystemTimeActivity
import com.obrelor.router.terminal.TerminalDetailActivity
import com.obrelor.router.terminal.TerminalListActivity
import com.obrelor.router.timereboot.TimeRebootActivity
import com.obrelor.router.timewifi.TimeWiFiActivity
import com.obrelor.router.topology.NodeTopologyActivity
import com.obrelor.router.upgrade.BatchUpgradeDeviceActivity
import com.obrelor.router.upgrade.upgradeActivityClass
import com.obrelor.router.wifi.WiFiSettingActivity
import com.obrelor.router.workmode.WorkModeActivity
import com.obrelor.router.wps.WPSActivity
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import kotlinx.coroutines.Job
import razerdp.basepopup.BasePopupWindow


/**
 * Bundle key for the serial number. The more-function click writes the same literal "sn" when it
 * opens MoreFunctionActivity, so the two must stay in step.
 */
const val KEY_SN = "sn"

/**
 * Bundle key for the repeater flag. It matches the literal "is_repeater" that the more-function
 * click puts into its bundle.
 */
const val KEY_IS_REPEATER = "is_repeater"

/**
 * Bundle key for the extender status. It matches the literal "extender_status" used in the
 * more-function bundle and in the inner network bundle.
 */
const val KEY_EXTENDER_STATUS = "extender_status"

/**
 * BaseVMActivity supplies mBinding and mViewModel, and viewModelClass selects RouterMainViewModel.
 * Almost all screen state lives in the mutable fields below. LiveData observers rewrite those
 * fields on the main thread, and any later observer or click reads whatever value was written
 * last.
 */
class RouterMainActivity : BaseVMActivity<ActivityRouterMainBinding, RouterMainViewModel>() {
    /**
     * Source of the title text. It is set from Utils.getManageName at start, replaced by the
     * offline record's mark when the page opens offline, and replaced by device_info.device_name
     * on every page-data update.
     */
    private var mDeviceName: String = ""

    /**
     * Device kind string from Utils.getMageDevType. "extender" makes isExpander true and "travel"
     * makes isTravel true. It is also compared in the account-sharing condition inside
     * setFunctionPanel.
     */
    private var mDevType: String = "router"

    /**
     * Key of the form "<sn>_<software_version>" for the first firmware marked new. SPUtil stores
     * true under it when the user picks the later button, and later firmware replies then skip the
     * prompt. It must be set before showNewFirmwareDialog's later callback runs, because that
     * callback force-unwraps it.
     */
    private var deviceVer: String? = null

    /**
     * SSID the phone is connected to, read once in initValues from WifiUtil.
     */
    private var mDeviceWiFi: String = ""


    /**
     * Last wifi_basic from a non-null mWiFiConfig value. It stays null until then.
     * switchTravelWiFi, the QR code buttons and the more-function bundle read it, so those actions
     * depend on the WiFi config having loaded.
     */
    private var mWiFiInfo: WiFiBasic? = null

    /**
     * device_info from the latest page data. It is passed as page_data when the more-info page
     * opens.
     */
    private var mDeviceInfo: PageDeviceInfo? = null

    /**
     * Device record from the offline_data extra. When present, showInitData takes the name, icon
     * inputs and product text from it instead of from the router basic info.
     */
    private var mOfflineInfo: TendaDevice? = null

    /**
     * WiFi part of the latest page data. Its time field decides whether the setting buttons open
     * the timed WiFi page or the WiFi setting page, and whether the open-time texts show. A null
     * value counts as time 0.
     */
    private var pageWifi: PageWiFi? = null


    // Travel router mode flag
    private var isTravel: Boolean = false

    /**
     * True when mDevType is "extender". It shows the expand header and the help text instead of
     * the network info header, and it unlocks most extender-only repeat functions in
     * setFunctionPanel.
     */
    private var isExpander: Boolean = false

    /**
     * Set in showInitData when mWorkMode is 1, 2, 3 or 4. It selects listRepeatFunction over
     * listFunction, the expand header over the net info header, and which grid showPageByData
     * refreshes.
     */
    private var isRepeater: Boolean = false

    /**
     * Set in showInitData for extenders whose model passes the prefix check or
     * Utils.judgeA23ProcessA18. It controls layoutExtendA18, the re-extend entry of the repeat
     * list, the error tip and the single-card layout.
     */
    private var isA18Dev: Boolean = false

    /**
     * True only while the latest expander info has isConnected == 1. It drives the solid versus
     * dashed line, groupUpper, the access-type rows, the downstream SSIDs and the title of the
     * extender failure dialog.
     */
    private var isExtenderOk: Boolean = false

    /**
     * True when any firmware in the latest mFirmwareData list is marked is_new. It becomes the new
     * label on whichever upgrade entry setFunctionPanel builds.
     */
    private var isNewVersion: Boolean = false

    /**
     * True when page data reports wifi.status 0. In the router header it chooses groupClose over
     * groupNormal, hides the speeds, and changes the access-type labels in the extender card.
     */
    private var isWiFiClose: Boolean = false


    /**
     * Copied from expander info and read by the page-data observer. A value of 1 shows the normal
     * extend state and orange lines. Any other value shows the failure text and gray lines.
     */
    private var isInternet: Int = 0


    /**
     * RSSI from page data. showPageByData sorts it into buckets: -65 or more is good, -75 or more
     * is normal, anything lower is bad.
     */
    private var mRssi: Int = 0

    /**
     * Upload speed from page data. It is shown through DisplayUtil.formatSpeedKB and stays 0 until
     * the first page data arrives.
     */
    private var mUpRate: Int = 0

    /**
     * Download speed counterpart of mUpRate.
     */
    private var mDownRate: Int = 0

    /**
     * Work mode from 0 to 4. showInitData maps the basic workmode string to it: ap 1, apclient 2,
     * wisp 3, agent 4, anything else 0. Page data then overwrites it. It is mirrored into
     * mViewModel.workMode and sent as work_mode in most bundles.
     */
    private var mWorkMode: Int = 0

    /**
     * link_type from page data, kept only in modes 2 and 3 and otherwise -1. A value of 1 dims the
     * 2.4G uplink row and makes it clickable. A value of 0 does the same for the 5G row. -1 leaves
     * both rows undimmed.
     */
    private var mLinkType: Int = -1

    /**
     * Backing list of listFunction. setFunctionPanel rebuilds it, and the tips, the new label, the
     * travel WiFi toggle and the reboot enable flag are patched in place. Entries are found by
     * their displayed funcName text.
     */
    private val mUsualFuncList = mutableListOf<UsualFunction>()

    /**
     * Backing list of listRepeatFunction. It is built and patched the same way as mUsualFuncList
     * and matched by funcName too.
     */
    private val mRepeatFuncList = mutableListOf<UsualFunction>()


    /**
     * Online, unblocked terminals shown in listExample, capped at four. The host-list observer
     * replaces it with a new list on every update and passes that list through setModels.
     */
    private var mExTerminalList = mutableListOf<TerminalInfo>()

    /**
     * Whether the travel toggle entry currently offers "close" (true) or "open" (false). It is
     * synced from page data and from a successful WiFi set result.
     */
    private var isTravelWiFiEnabled: Boolean = true

    // Travel WiFi switch state
    private var isTravelWiFiSwitching: Boolean = false

    /**
     * Target state of the pending travel WiFi switch. switchTravelWiFi saves it and the
     * mWiFiSetResult observer reads it back.
     */
    private var travelWifiSwitchEnable: Boolean = false

    /**
     * Index of the tapped toggle entry in mUsualFuncList. It starts at -1, for which getOrNull
     * returns null, so nothing is patched until a switch has been requested.
     */
    private var travelWifiSwitchPosition: Int = -1

    // Network normal flag
    private var isNetNormal: Boolean = true

    /**
     * From the node_online extra, default true. When false, initValues draws the offline header
     * from mOfflineInfo right away and showContent never reveals layoutContent.
     */
    private var isOnline: Boolean = true


    /**
     * One of the three load flags that showContent waits for. The host-list observer sets it to
     * ALREADY_INIT and nothing resets it, so a refresh does not bring the loading state back
     * through this flag.
     */
    private var hostListInit = NOT_INIT


    // WiFi dashboard data initialization state
    private var wifiConfigInit = NOT_INIT


    // Page data initialization state
    private var pageDataInit = NOT_INIT


    /**
     * Safety popup created by showSafeLoading. It is dismissed on a null basic info, and in
     * showContent once loading is complete.
     */
    private var mPopSafe: BasePopupWindow? = null

    /**
     * Job returned by timeFlow in showSafeLoading. It is cancelled when basic info arrives and on
     * back press, so the popup does not appear afterwards if it has not run yet.
     */
    private var mPopTask: Job? = null

    /**
     * Multi-node found dialog. It is kept so that a new found-node dialog is not stacked while
     * this one is showing.
     */
    private var mulFindDialog: CustomDialog? = null

    /**
     * Single-node counterpart of mulFindDialog, checked together with it.
     */
    private var singleFindDialog: CustomDialog? = null


    /**
     * Mirror of mBatchUpgradeInProgress. While it is true, applyRebootFunctionEnabled disables the
     * reboot entry of the usual list.
     */
    private var isBatchUpgradeInProgress: Boolean = false

    /**
     * Set when the batch-upgrade-available prompt is shown. Nothing clears it, so that prompt
     * appears at most once for this activity instance.
     */
    private var batchUpgradeAvailableDialogShown: Boolean = false

    /**
     * Set when the completion dialog is shown. It also blocks the available prompt from appearing
     * afterwards.
     */
    private var batchUpgradeCompletionDialogShown: Boolean = false

    /**
     * upgradeId of the last completion dialog shown. A repeated notice for the same upgrade is
     * ignored.
     */
    private var batchUpgradeCompletionDialogId: String = ""


    /**
     * ALREADY_INIT and NOT_INIT are the two states of the load flags hostListInit, wifiConfigInit
     * and pageDataInit. FULL_NAME and TRANSFORM_NAME are the separators that findColonIndex
     * searches for.
     */
    companion object {
        const val ALREADY_INIT = 1
        const val NOT_INIT = -1

        //全角冒号与半角冒号
        private const val FULL_NAME = "\uff1a"
        private const val TRANSFORM_NAME = ":"
    }



    /**
     * Get upgrade title based on whether the device is a travel router
     */
    private fun getUpgradeTitle(): String {
        // The returned text is also the key that the click handlers and the firmware observer
        // match against. An upgrade entry built with it is found only while isTravel keeps the
        // value it had at build time.
        return if (isTravel) {
            getString(com.obrelor.resource.R.string.device_upgrade_title)
        } else {
            getString(com.obrelor.resource.R.string.mine_functionname_device_upgrade)
        }
    }


    /**
     * Get diagnosis title based on whether the device is a travel router
     */
    private fun getDiagnosisTitle(): String {
        // Like getUpgradeTitle, this text is both the diagnosis entry's label and the when-branch
        // key in the usual grid click handler.
        return if (isTravel) {
            getString(com.obrelor.resource.R.string.gateway_diagnosis_title)
        } else {
            getString(com.obrelor.resource.R.string.manage_function_net_check)
        }
    }


    override fun onDestroy() {
        // Records the quit event under this class name before the base class tears the activity
        // down.
        StatisticUtil.statisticMqttSaveEvent(
            "function_statistics",
            "app_manage_device_quit",
            this::class.java.getName()
        )
        super.onDestroy()

    }


    override fun setBarColor() {
        // Draws the status bar over the content instead of fitting the window. The title bar
        // therefore needs the top padding added on the next line, or it would sit under the status
        // bar.
        UltimateBarX.statusBarOnly(this)
            .fitWindow(false)
            .light(true)
            .apply()
        UltimateBarX.addStatusBarTopPadding(mBinding.pageTitle.root)
    }


    override fun viewModelClass() = RouterMainViewModel::class.java


    /**
     * Runs once on creation. The extras and Utils lookups must fill the fields first, because
     * showInitData and the first render read them. setDataObserver runs last, so values already
     * held by the LiveData find the grids and click handlers in place.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        StatisticUtil.statisticMqttSaveEvent("function_statistics", "app_manage_device_enter",
            javaClass.name)
        // An offline entry passes node_online false together with an offline_data record. An
        // online entry may omit both and then keeps isOnline true.
        intent.extras?.let {
            isOnline = it.getBoolean("node_online", true)
            it.getSerializable("offline_data")?.let { data ->
                mOfflineInfo = data as TendaDevice
            }
        }
        mDeviceName = Utils.getManageName()
        mDevType = Utils.getMageDevType()
        isExpander = mDevType == "extender"
        // True for dev type "travel", or when the current managed device has productType 4. With
        // no current device the result is false.
        isTravel = if (mDevType == "travel") {
            true
        } else {
            Utils.getCurrentManageDevice()?.let {
                val deviceType = it.productType
                deviceType == 4
            } ?: false
        }
        mDeviceWiFi = WifiUtil.getInstance().wifiSSID

        mBinding.pageTitle.titleMenu.isEnabled = false
        mBinding.layoutExpand.visible(isExpander)
        mBinding.layoutNetInfo.visible(!isExpander)
        mBinding.layoutMoreFunctionHelp.visible(isExpander)
        // The format argument is inserted into the more-function help text, which is shown only
        // for extenders.
        mBinding.tvMoreFunctionHelp.text =
            getString(ResR.string.manage_function_more_help_web, "re.router.example")
        // An offline page is drawn from the record at once. An online page shows a wait UI (the
        // message dialog for a local MQTT link, the delayed safety popup otherwise) and waits for
        // mBasicInfo, whose observer calls showInitData.
        if (!isOnline) {
            showInitData()
        } else {
            if (Utils.isMqttLocal()) {
                showMsgDialog()
            } else {
                showSafeLoading()
            }
            // The current device must carry a product, because it is force-unwrapped for the icon
            // lookup. With no current device the header icon is left as it is.
            Utils.getCurrentManageDevice()?.let {
                mBinding.ivNetRight.setImageResource(
                    Utils.getDeviceIcon(
                        it.dev_type,
                        it.product!!,
                        it.sn,
                        it.is_old,
                        it.model_compatible_ver
                    )
                )
            }
        }

        // Sample terminal grid with four columns and vertical dividers only between items. It
        // starts on mExTerminalList, and the host-list observer later swaps in a new list through
        // setModels.
        mBinding.listExample.grid(4)
            .divider {
                setDivider(1, true)
                orientation = DividerOrientation.VERTICAL
                startVisible = false
                endVisible = false
            }
            .setup {
                addType<TerminalInfo>(R.layout.item_example_terminal)
                // Tapping a terminal opens its detail page with the model under the terminal key.
                // It opens only while Utils.getRouterBasic() returns a value and the MQTT check in
                // doClickOperation passes.
                onClick(R.id.layout_example) {
                    doClickOperation {
                        val bundle = Bundle()
                        val model = getModel<TerminalInfo>()
                        bundle.putSerializable("terminal", model)
                        Utils.getRouterBasic()?.let {
                            toNextActivity(TerminalDetailActivity::class.java, bundle)
                        }
                    }
                }
                onBind {
                    val model = getModel<TerminalInfo>()
                    val item = ItemExampleTerminalBinding.bind(itemView)
                    // The icon depends on the vendor text, on whether access is wired (access_type
                    // 0) and on whether the host is online (online not 0). An empty host name
                    // falls back to the unknown label.
                    item.imageTerminal.setImageResource(
                        Utils.getPhoneRes(
                            model.manufactory_desc,
                            model.access_type == 0,
                            model.online != 0
                        )
                    )
                    item.textTerminalName.text = model.host_name.ifEmpty {
                        getString(ResR.string.net_terminal_unknown)
                    }
                }
            }.models = mExTerminalList

        // Usual function grid with three columns. Clicks are matched by the entry's displayed
        // funcName, so a branch below fires only if setFunctionPanel built an entry with exactly
        // the same string.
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
                    // Disabled entries, such as the reboot entry during a batch upgrade, are drawn
                    // at half opacity. Their clicks are dropped in the handler below.
                    itemBinding.imageFunction.alpha = if (model.enabled) 1f else 0.5f
                }
                onClick(R.id.layout_func) {
                    val model = getModel<UsualFunction>()
                    // Checked before doClickOperation, so a disabled entry does not even produce
                    // the connection warning toast.
                    if (!model.enabled) {
                        return@onClick
                    }
                    doClickOperation {
                        // when compares funcName with each getString result in order, and the
                        // first equal string wins. getDiagnosisTitle and getUpgradeTitle are
                        // evaluated at click time with the current isTravel.
                        when (model.funcName) {
                            getString(ResR.string.quick_wifi_set) -> {
                                val bundle = Bundle()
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
                                // This only requests the LED state. LedActivity is opened later by
                                // the mLedStatus observer when the reply arrives.
                                mViewModel.getSmartLed()
                            }
                            getString(ResR.string.manage_function_reboot) -> {
                                toNextActivity(TimeRebootActivity::class.java)
                            }
                            getString(ResR.string.em_menu_parent_control) -> {
                                // A managed device with productType 4 opens the travel parental
                                // list. No current device, or any other type, opens the normal
                                // parental list.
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
                                // Turning WiFi off needs confirmation first. modelPosition is the
                                // tapped index, which is later used to patch that entry when the
                                // set result comes back.
                                DialogUtil.buildNormalDialog(title, content, cancel, confirm, false, true, {
                                    switchTravelWiFi(false, modelPosition)
                                }).show()
                            }
                            getString(ResR.string.tw_function_wifi_open) -> {
                                // Turning WiFi on is sent straight away, without a dialog.
                                switchTravelWiFi(true, modelPosition)
                            }
                            getString(ResR.string.manage_function_nfc) -> {
                                // Permission result 0 or 4 opens NFC management. Result 1 asks the
                                // user to enable NFC through the app settings. Any other value
                                // does nothing.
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
                            getDiagnosisTitle() -> {
                                // A device that supports /aicheck/get gets the AI diagnosis page.
                                // Others get the classic diagnosis page.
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
                                // The upgrade page gets the repeater flag and the work mode. The
                                // observer and firmware dialog paths send the same two values.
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

        // Repeat function grid for work modes 1 to 4. It binds the same way as the usual grid, but
        // without the alpha or enabled check, so every entry in it stays clickable.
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
                        when (model.funcName) {
                            getString(ResR.string.tw_workmode_re_extend) -> {
                                // In mode 3, re-extending means picking a WiFi from the list with
                                // page_in false. Every other mode opens the re-extend flow. The
                                // net error tip click uses the same choice.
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
                                // The inner network page receives the current extender state and
                                // the work mode.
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

        // Click wiring comes first. Then a first render with isNet false, which keeps the AP close
        // group and the AP status text hidden. The observers are registered last.
        setPageViewAction()
        showPageByData(false)
        setDataObserver()
    }


    // Fills the usual and repeat function lists according to the device type, work mode and supported functions
    private fun setFunctionPanel() {
        // Each list is cleared first, so a repeat call rebuilds it.
        mUsualFuncList.also {
            it.clear()
            // Travel devices get a fixed list of six entries, built without any capability check.
            if (isTravel) {
                it.add(UsualFunction(R.mipmap.ic_func_internet, getString(R.string.manage_function_net_set)))
                it.add(UsualFunction(R.mipmap.ic_func_child, getString(R.string.em_menu_parent_control)))
                it.add(UsualFunction(R.mipmap.ic_func_internetgrow, getString(R.string.tw_function_wifi_optimization)))
                it.add(UsualFunction(R.mipmap.ic_func_diagnosis, getDiagnosisTitle()))
                // Icon and label show the action the tap will take, based on isTravelWiFiEnabled.
                // The page-data and set-result observers later swap both in place instead of
                // rebuilding the list.
                it.add(UsualFunction(if (isTravelWiFiEnabled) R.drawable.ic_device_wifiboot else R.mipmap.ic_device_wificlose,
                    getString(if (isTravelWiFiEnabled) R.string.tw_function_wifi_close else R.string.tw_function_wifi_open)))
                it.add(UsualFunction(R.mipmap.ic_func_reboot, getString(R.string.node_opetation_reboot)))
            } else if (Utils.isA33() && mWorkMode == 0) {
                // Router mode when Utils.isA33() holds. Each entry appears only if
                // judgeSupportFunction reports the matching API path, so a device missing a path
                // simply has a shorter grid.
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
                    // The upgrade entry starts with the new label from the last firmware check. A
                    // later mFirmwareData reply can set the label on it.
                    it.add(UsualFunction(R.mipmap.ic_repeat_upgrade, getUpgradeTitle(), isNewLabel = isNewVersion))
                }
                if (Utils.judgeSupportFunction("/wifi/guest/get")) {
                    it.add(UsualFunction(R.mipmap.icn_wps_100, getString(R.string.manage_function_visitor)))
                }
                XLog.d(" PUB_SYS_TIME_GET 1")
                if (Utils.judgeSupportFunction("/sys/time/get")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_time, getString(R.string.manage_function_time)))
                }
            } else {
                if (Utils.isA33() && Utils.judgeSupportFunction("/parent_ctrl/set")) {
                    it.add(UsualFunction(R.mipmap.ic_func_internet, getString(R.string.manage_function_net_set)))
                } else {
                    it.add(UsualFunction(R.mipmap.ic_func_internet, getString(R.string.manage_function_net_set)))
                }

                // Parental control, NFC and reboot are always present in this fallback. Diagnosis
                // needs either of the two check APIs.
                it.add(UsualFunction(R.mipmap.ic_func_child, getString(R.string.em_menu_parent_control)))

                it.add(UsualFunction(R.mipmap.ic_func_nfc, getString(R.string.manage_function_nfc)))

                if (Utils.judgeSupportFunction("/syschk/get") || Utils.judgeSupportFunction("/aicheck/get")) {
                    it.add(UsualFunction(R.mipmap.ic_func_diagnosis, getDiagnosisTitle()))
                }
                it.add(UsualFunction(R.mipmap.ic_func_reboot, getString(R.string.node_opetation_reboot)))
            }
        }
        mRepeatFuncList.also {
            it.clear()
            // The repeat list is chosen by mode. When Utils.isA33() holds, modes 1, 3 and 4 get
            // the same capability-gated set, and mode 2 adds re-extend in front. Any other
            // combination, including extenders outside that check, uses the last block.
            if (Utils.isA33() && mWorkMode == 1) {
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
                    it.add(UsualFunction(R.mipmap.ic_repeat_upgrade, getUpgradeTitle(), isNewLabel = isNewVersion))
                }
                XLog.d(" PUB_SYS_TIME_GET 2")
                if (Utils.judgeSupportFunction("/sys/time/get")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_time, getString(R.string.manage_function_time)))
                }

            } else if(Utils.isA33() && mWorkMode == 3){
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
                    it.add(UsualFunction(R.mipmap.ic_repeat_upgrade, getUpgradeTitle(), isNewLabel = isNewVersion))
                }
                XLog.d(" PUB_SYS_TIME_GET 3")
                if (Utils.judgeSupportFunction("/sys/time/get")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_time, getString(R.string.manage_function_time)))
                }
            } else if (Utils.isA33() && mWorkMode == 2) {
                // Re-extend comes first in mode 2. It needs wifi_scan support and is skipped while
                // Utils.isA33MeshWorkMode() is true.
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
                    it.add(UsualFunction(R.mipmap.ic_repeat_upgrade, getUpgradeTitle(), isNewLabel = isNewVersion))
                }
                XLog.d(" PUB_SYS_TIME_GET 4")
                if (Utils.judgeSupportFunction("/sys/time/get")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_time, getString(R.string.manage_function_time)))
                }
            }else if(Utils.isA33() && mWorkMode == 4){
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
                    it.add(UsualFunction(R.mipmap.ic_repeat_upgrade, getUpgradeTitle(), isNewLabel = isNewVersion))
                }
                XLog.d(" PUB_SYS_TIME_GET 5")
                if (Utils.judgeSupportFunction("/sys/time/get")) {
                    it.add(UsualFunction(R.mipmap.ic_repeat_time, getString(R.string.manage_function_time)))
                }
            }else {
                // In this fallback, most entries need isExpander plus a supported path. Reboot is
                // added in every case, and NFC only for non-extenders.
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
                it.add(UsualFunction(R.mipmap.ic_func_reboot, getString(R.string.node_opetation_reboot)))
                if (isExpander && Utils.judgeSupportFunction("/login/pwd/set")) {// 一键wifi管理
                    it.add(UsualFunction(R.mipmap.ic_repeat_admin, getString(R.string.quick_wifi_manage)))
                }
                XLog.d(" PUB_SYS_TIME_GET 6")
                // isA18Dev changes only the order: the upgrade entry comes before system time.
                // Otherwise system time comes first.
                if (isA18Dev) {
                    if (isExpander && Utils.judgeSupportFunction("/app/device/upgrade")) {// 设备升级
                        it.add(UsualFunction(R.mipmap.ic_repeat_upgrade, getUpgradeTitle(), isNewLabel = isNewVersion))
                    }
                    if (isExpander && Utils.judgeSupportFunction("/sys/time/get")) {// 系统时间
                        it.add(UsualFunction(R.mipmap.ic_repeat_time, getString(R.string.manage_function_time)))
                    }
                } else {
                    if (isExpander && Utils.judgeSupportFunction("/sys/time/get")) {// 系统时间
                        it.add(UsualFunction(R.mipmap.ic_repeat_time, getString(R.string.manage_function_time)))
                    }
                    if (isExpander && Utils.judgeSupportFunction("/app/device/upgrade")) {// 设备升级
                        it.add(UsualFunction(R.mipmap.ic_repeat_upgrade, getUpgradeTitle(), isNewLabel = isNewVersion))
                    }
                }
                if (isExpander && Utils.getCurrentManageDevice() != null) {
                    val currentManageDevice: TendaDevice = Utils.getCurrentManageDevice()!!
                    if (!currentManageDevice.isShard && !Utils.isMqttLocal() && mDevType != "extender") {
                        //账号级共享
                        it.add(UsualFunction(R.mipmap.ic_account_authorize_100, getString(R.string.mesh_setting_share_accounts)))
                    }
                }
            }
        }
        // Runs after both lists are rebuilt, so the new reboot entry immediately gets the
        // batch-upgrade enabled state and listFunction is renotified.
        applyRebootFunctionEnabled()
    }


    private fun tologyShow() {
        // Topology shows when either topology API is supported, except when Utils.isA33() holds in
        // mode 4. The AP variant also needs mode 1. For example, mode 1 with /node/list/get shows
        // both rows, while mode 2 shows only layoutTology.
        val isA33Repeater = Utils.isA33() && mWorkMode == 4
        val isShowTopology = (Utils.judgeSupportFunction("/node/list/get") || Utils.judgeSupportFunction("/net/Topology/get") )&&  !isA33Repeater
        val isRouterShowTopoogy = isShowTopology && mWorkMode == 1

        mBinding.run {
            layoutTology.visible(isShowTopology)
            layoutTologyAp.visible(isRouterShowTopoogy)
        }
    }


    private fun showInitData() {
        // Builds the header from the offline record or from the router basic info. It is called on
        // creation for offline pages and on every basic info update.
        if (mOfflineInfo != null) {
            mDeviceName = mOfflineInfo?.mark ?: ""
        } else {
            // The online path needs getRouterBasic() and its workmode to be non-null, because both
            // are force-unwrapped. For example, "wisp" gives 3 and an unknown string gives 0. The
            // result is handed to the view model too.
            mWorkMode = when (Utils.getRouterBasic()?.workmode!!) {
                "ap" -> 1
                "apclient" -> 2
                "wisp" -> 3
                "agent" -> 4
                else -> 0
            }
            mViewModel.workMode = mWorkMode
        }
        // In the offline branch mWorkMode keeps its previous value, which is 0 on the first call.
        // An offline page therefore uses the router layout, with isRepeater false.
        isRepeater = mWorkMode == 1 || mWorkMode == 2 || mWorkMode == 3 || mWorkMode == 4

        // Icon inputs come from live basic info when online and from the offline record otherwise.
        // The chosen source must supply non-null dev type, product and sn, and is_old is always
        // passed as false here.
        val devType = if (isOnline) Utils.getMageDevType() else mOfflineInfo?.dev_type!!
        val product = if (isOnline) Utils.getRouterBasic()?.model!! else mOfflineInfo?.product!!
        val sn = if (isOnline) Utils.getRouterBasic()?.sn!! else mOfflineInfo?.sn!!
        val model_compatible_ver = if (isOnline) Utils.getRouterBasic()?.model_compatible_ver else mOfflineInfo?.model_compatible_ver
        val icon = Utils.getDeviceIcon(devType, product,sn,false,model_compatible_ver)
        if (isRepeater){
            mBinding.imageRepeatNode.setImageResource(icon)
        }
        mBinding.ivNetRight.setImageResource(icon)
        mBinding.imageOffline.setImageResource(icon)
        // The menu becomes tappable only here, after the icon has been set.
        mBinding.pageTitle.titleMenu.apply {
            setImageResource(com.obrelor.resource.R.mipmap.ic_menu_more)
            isEnabled = true
        }
        mBinding.imageOffline.setImageResource(icon)
        mBinding.layoutNetInfo.visible(!isRepeater)
        mBinding.layoutExpand.visible(isRepeater)

        val routerBasic = Utils.getRouterBasic()
        // The more-functions link shows for non-extenders, and for extenders only when
        // ex_router_support is 1. A null basic info counts as 0.
        val support = routerBasic?.ex_router_support ?: 0
        mBinding.textMoreFunction.visible(!isExpander || support == 1)
        mBinding.listRepeatFunction.visible(isRepeater)
        mBinding.listFunction.visible(!isRepeater)
        val productType = if (isOnline) Utils.getRouterBasic()?.model else mOfflineInfo?.product!!
        mBinding.textDownNode.text = productType
        // The terminal count starts at "0" and is replaced when the host list arrives.
        mBinding.textTerminal.text = getStringWithArabicNumbers(com.obrelor.resource.R.string.node_manage_terminal_count_format, "0")

        // isA18Dev is recomputed only when basic info exists, so an offline call keeps its earlier
        // value.
        Utils.getRouterBasic()?.let {
            isA18Dev = mDevType == "extender"
                    && (it.model.startsWith("A18V", ignoreCase = true) || Utils.judgeA23ProcessA18())
        }

        // Runs after isRepeater and isA18Dev are final, because both the topology rows and the
        // single-card layout depend on them.
        tologyShow()
        applyA33A18SingleCardUiIfNeeded()
    }


    /**
     * A33 中继 A18 设备时使用单卡 UI。
     */
    private fun applyA33A18SingleCardUiIfNeeded() {
        // Returns at once unless all three conditions hold. Calls for other devices therefore
        // change nothing, and repeat calls for a matching device reapply the same layout.
        if (!(Utils.isA33() && isRepeater && isA18Dev)) return

        mBinding.layoutExpandInfo.gone()
        mBinding.tvStatusAp.gone()
        mBinding.imageExpanderStatus.gone()
        mBinding.textExpanderStatus.gone()

        // Re-anchors layoutExtendA18 to the top of its parent and hangs the AP topology row below
        // it. If the parent is not a ConstraintLayout the method stops here, after the views above
        // are already hidden.
        val constraintLayout = mBinding.layoutExtendA18.parent as? ConstraintLayout ?: return
        val set = ConstraintSet()
        set.clone(constraintLayout)
        set.clear(mBinding.layoutExtendA18.id, ConstraintSet.TOP)
        set.clear(mBinding.layoutExtendA18.id, ConstraintSet.BOTTOM)
        set.connect(mBinding.layoutExtendA18.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.clear(mBinding.layoutTologyAp.id, ConstraintSet.TOP)
        set.connect(mBinding.layoutTologyAp.id, ConstraintSet.TOP, mBinding.layoutExtendA18.id, ConstraintSet.BOTTOM)
        set.applyTo(constraintLayout)

        // Uses 16dp side padding and a normal-weight title so the AP topology row matches the
        // single card.
        val padding16 = resources.getDimensionPixelSize(com.obrelor.resource.R.dimen.dp16)
        mBinding.layoutTologyApRow.setPadding(
            padding16,
            mBinding.layoutTologyApRow.paddingTop,
            padding16,
            mBinding.layoutTologyApRow.paddingBottom
        )
        mBinding.textTopologyTitleAp.setTypeface(null, Typeface.NORMAL)
    }


    /**
     * Applies the status flags to the header views and refreshes the visible function grid. With
     * isNet false, as on the first render, the AP close group and the AP status text stay hidden.
     */
    private fun showPageByData(isNet: Boolean = true) {
        mBinding.apply {
            pageTitle.textTitle.text = BusinessUtil.getDeviceDisPlayName(mDeviceName)
            pageTitle.textTitle.textDirection = View.TEXT_DIRECTION_LTR

            layoutStateOffline.visible(!isOnline) //离线状态

            // In the router header exactly one of normal, error and closed shows. Error wins
            // whenever the network is abnormal; otherwise closed shows if WiFi is off, and normal
            // shows if it is on.
            groupNormal.visible(isNetNormal && !isWiFiClose)
            groupError.visible(!isNetNormal)
            groupClose.visible(isNetNormal && isWiFiClose)
            groupApClose.visible(isNet && isWiFiClose)
            tvStatusAp.visible(isNet && !isWiFiClose)
            // The open-time text shows only when WiFi is closed and pageWifi.time is positive. A
            // missing pageWifi counts as 0.
            textTimeOpen.visible(isWiFiClose && (pageWifi?.time ?: 0) > 0)
            textApTimeOpen.visible(isWiFiClose && (pageWifi?.time ?: 0) > 0)

            layoutNetError.visible(!isNetNormal && !isRepeater)
            textNetUp.visible(isNetNormal && !isWiFiClose)
            textNetDown.visible(isNetNormal && !isWiFiClose)
            ivNetError.visible(!isNetNormal && !isRepeater)

            ivNetLeft.setImageResource(if (isNetNormal) com.obrelor.resource.R.mipmap.ic_internet_earth_green else com.obrelor.resource.R.mipmap.ic_internet_earth)
            // Solid when the network is normal or WiFi is closed, dashed otherwise, so exactly one
            // of the two lines is visible.
            netSolidDivideLine.visible(isNetNormal || isWiFiClose)
            netDashDivideLine.visible(isNetNormal.not() && isWiFiClose.not())
        }
        XLog.e("groupNormal : "+mBinding.groupNormal.isVisible +" isNetNormal 2 : "+ isNetNormal)
        // Signal badge buckets: -65 or more is good, -75 to -66 is normal, below -75 is bad. For
        // example, -80 gives the bad text, red color, bad icon and bad background.
        if (mBinding.groupNormal.isVisible) {
            mBinding.textNetNormal.text = getString(com.obrelor.resource.R.string.manage_network_normal)
            mBinding.textNetStatus.visible(true)
            mBinding.textNetStatus.apply {
                if (mRssi >= -65) { //信号极好
                    text = getString(com.obrelor.resource.R.string.manage_dev_rssi_good)
                    setTextColor(resources.getColor(com.obrelor.resource.R.color.green_0de097))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(com.obrelor.resource.R.mipmap.ic_wifi_good, 0, 0, 0)
                    setBackgroundResource(R.drawable.shape_wifi_state_good)
                } else if (mRssi >= -75) { //信号正常
                    text = getString(com.obrelor.resource.R.string.manage_dev_rssi_normal)
                    setTextColor(resources.getColor(com.obrelor.resource.R.color.yellow_ffb01f))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(com.obrelor.resource.R.mipmap.ic_wifi_normal, 0, 0, 0)
                    setBackgroundResource(R.drawable.shape_wifi_state_normal)
                } else { //信号略差
                    text = getString(com.obrelor.resource.R.string.manage_dev_rssi_bad)
                    setTextColor(resources.getColor(com.obrelor.resource.R.color.red_ff5638))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(com.obrelor.resource.R.mipmap.ic_wifi_bad, 0, 0, 0)
                    setBackgroundResource(R.drawable.shape_wifi_state_bad)
                }
            }
        } else {
            mBinding.textNetNormal.text = getString(com.obrelor.resource.R.string.manage_net_abnormal_title)
        }

        // Rates are passed as text to formatSpeedKB. Both are 0 until page data arrives.
        mBinding.textNetUp.text = DisplayUtil.formatSpeedKB(mUpRate.toString())
        mBinding.textNetDown.text = DisplayUtil.formatSpeedKB(mDownRate.toString())

        // Only the grid that matches isRepeater is re-bound. The tips patched into the other list
        // stay unseen until that list is shown.
        if (isRepeater) {
            mBinding.listRepeatFunction.setModels(mRepeatFuncList)
        } else {
            mBinding.listFunction.setModels(mUsualFuncList)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun setDataObserver() {
        mViewModel.mBasicInfo.observe(this) {
            // A null basic info ends the wait: both loading UIs go away and the timeout layout
            // with the refresh button appears.
            if (it == null) {
                mPopSafe?.dismiss()
                hideDialog()
                mBinding.layoutTimeout.visible()
            } else {
                // If is_upgrade is 1 and an auto-firmware record is stored for this sn, the
                // upgrade page opens. In every other case the stored record for this sn is set to
                // null.
                if (it.is_upgrade == 1) {
                    val obj = SPUtil.get().getMqttFirmwareAuto(it.sn)
                    if (obj != null) {
                        val bundle = Bundle()
                        bundle.putBoolean("repeater", isRepeater)
                        bundle.putInt("work_mode", mWorkMode)
                        toNextActivity(upgradeActivityClass(), bundle)
                    } else SPUtil.get().saveMqttFirmwareAuto(it.sn, null)
                } else SPUtil.get().saveMqttFirmwareAuto(it.sn, null)
                // showInitData must run before setFunctionPanel, because the panel reads
                // mWorkMode, isRepeater and isA18Dev as showInitData has just set them.
                showInitData()
                setFunctionPanel()
                mPopTask?.cancel()
                mBinding.layoutTimeout.gone()
            }
        }
        // Any change in batch-upgrade progress reapplies the reboot entry's enabled state.
        mViewModel.mBatchUpgradeInProgress.observe(this) {
            isBatchUpgradeInProgress = it
            applyRebootFunctionEnabled()
        }
        mViewModel.mBatchUpgradeCompletion.observe(this) { notice ->
            val snapshot = BatchUpgradeSessionStore.snapshot(notice.sn)
            // The completion dialog shows once per upgradeId. The stored session for that sn must
            // no longer be active and must carry the same upgradeId, and an activity that is
            // finishing or destroyed never shows it.
            if (snapshot.active
                || snapshot.upgradeId != notice.upgradeId
                || batchUpgradeCompletionDialogId == notice.upgradeId
                || isFinishing
                || isDestroyed
            ) {
                return@observe
            }
            batchUpgradeCompletionDialogShown = true
            batchUpgradeCompletionDialogId = notice.upgradeId
            DialogUtil.buildNormalDialog(
                getUpgradeTitle(), getString(R.string.device_upgrade_all_finished_tip),
                getString(R.string.regist_close_tip), getString(R.string.device_upgrade_go_view),
                false, true,
                {
                    Bundle().apply {
                        putBoolean("repeater", isRepeater)
                        putInt("work_mode", mWorkMode)
                    }.also { bundle ->
                        toNextActivity(BatchUpgradeDeviceActivity::class.java, bundle)
                    }
                }
            ).show()
        }
        mViewModel.mBatchUpgradeAvailable.observe(this) { available ->
            // Skip the prompt when there is no validated internet connection.
            if (!NetworkUtil.hasValidatedInternetConnection()) {
                return@observe
            }
            // No prompt while a batch session for the current router's sn is still active.
            if (BatchUpgradeSessionStore.snapshot(Utils.getRouterBasic()?.sn.orEmpty()).active) return@observe
            // Also skipped when the reply reports nothing available, when either batch dialog has
            // been shown before, or when the activity is closing.
            if (!available || batchUpgradeCompletionDialogShown || batchUpgradeAvailableDialogShown || isFinishing || isDestroyed) return@observe
            batchUpgradeAvailableDialogShown = true
            DialogUtil.buildNormalDialog(
                getUpgradeTitle(), getString(R.string.device_upgrade_check_new_gateway),
                getString(R.string.regist_close_tip), getString(R.string.device_upgrade_check_new_go_gateway),
                false, true,
                {
                    Bundle().apply {
                        putBoolean("repeater", isRepeater)
                        putInt("work_mode", mWorkMode)
                    }.also { bundle ->
                        toNextActivity(BatchUpgradeDeviceActivity::class.java, bundle)
                    }
                }
            ).show()
        }
        // Every emission opens LedActivity with the reply as led_config. This is how the LED entry
        // click reaches its page.
        mViewModel.mLedStatus.observe(this) {
            val bundle = Bundle()
            bundle.putSerializable("led_config", it)
            toNextActivity(LedActivity::class.java, bundle)
        }
        // A null info hides both status views and marks the extender as not ok. Otherwise
        // isConnected 0 shows the loading icon, 1 marks success, and any other value shows the
        // error icon and the failure text in both the status and type views.
        mViewModel.mExpanderInfo.observe(this) {
            it?.apply {
                mBinding.imageExpanderStatus.visible()
                mBinding.textExpanderStatus.gone()
                mBinding.imageExpanderStatus.setImageDrawable(null)
                // isInternet is only stored here. The page-data observer reads it, so the extend
                // state text and line colors follow on the next page data.
                this@RouterMainActivity.isInternet = isInternet
                // Upstream SSIDs show only in modes 2 and 3 with isConnected 1. Each one also
                // needs its own band's SSID to be non-empty.
                val isShowSSIDName =
                    (mWorkMode == 3 || mWorkMode == 2) && isConnected == 1

                mBinding.textUpSsid2.apply {
                    isVisible = isShowSSIDName && !it.extend_ssid_2g.isNullOrEmpty()
                    text = it.extend_ssid_2g ?: ""
                }
                mBinding.textUpSsid5.apply {
                    isVisible = isShowSSIDName && !it.extend_ssid_5g.isNullOrEmpty()
                    text = it.extend_ssid_5g ?: ""
                }

                when (isConnected) {
                    0 -> {
                        isExtenderOk = false
                        mBinding.imageExpanderStatus.setImageResource(R.mipmap.ic_expander_loading)
                        mBinding.textExpanderStatus.text = ""
                        mBinding.textExpanderStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                        mBinding.llExtenderType.visible(false)
                        mBinding.llExtenderTypeBottom.visible(false)
                    }

                    1 -> {
                        isExtenderOk = true
                        mBinding.textExpanderStatus.text =
                            getString(R.string.repeater_extendor_state_finished)
                        mBinding.textExpanderStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                    }

                    else -> {
                        isExtenderOk = false
                        mBinding.imageExpanderStatus.setImageResource(R.mipmap.ic_toast_error)
                        mBinding.textExpanderStatus.text =
                            getString(R.string.manage_relay_extend_faild)
                        mBinding.textExpanderStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                        mBinding.textExpanderType.text =
                            getString(R.string.manage_relay_extend_faild)
                        mBinding.llExtenderType.visible(false)
                        mBinding.llExtenderTypeBottom.visible(false)
                    }
                }
            } ?: run {
                isExtenderOk = false
                mBinding.imageExpanderStatus.gone()
                mBinding.textExpanderStatus.gone()
            }
            //根据延长器的状态设置虚线
            mBinding.solidLine.visible(isExtenderOk)
            mBinding.dashLine.visible(!isExtenderOk)

            //修改延长器下面的状态
            mBinding.tvStatusAp.text =
                if (isExtenderOk) getString(R.string.manage_relay_extend_success)
                else getString(R.string.manage_relay_extend_faild)
        }
        mViewModel.mFirmwareData.observe(this) {
            // Recomputed from scratch on every reply. A null list leaves it false.
            isNewVersion = false
            it?.let { list ->
                isNewVersion = list.any { firmware ->
                    firmware.is_new
                }
                if (isNewVersion) {
                    // Takes the first new entry. Its sn and version form deviceVer; for example,
                    // sn ABC with version 1.2 gives "ABC_1.2".
                    val firmware =
                        list.first { firmware -> firmware.is_new }
                    deviceVer = "${firmware.sn}_${firmware.software_version}"
                    // The prompt is skipped when SPUtil already holds true under that key. The
                    // dialog's later button writes that value.
                    if (!SPUtil.get().getBoolValue(this.deviceVer!!)) {
                        showNewFirmwareDialog()
                    }
                    // Only sets the label to true on existing entries, with no adapter notify. The
                    // label appears the next time the grid is bound.
                    mRepeatFuncList.find { it1 -> it1.funcName == getUpgradeTitle() }?.apply {
                        isNewLabel = isNewVersion
                    }
                    mUsualFuncList.find { it1 -> it1.funcName == getUpgradeTitle() }?.apply {
                        isNewLabel = isNewVersion
                    }
                }
            }
        }
        // Main page-data handler. It stores the status fields, updates the travel WiFi toggle,
        // mode and link type, then patches the uplink and extender views and the entry tips, and
        // finally redraws and tries showContent.
        mViewModel.mPageData.observe(this) {
            pageDataInit = ALREADY_INIT
            pageWifi = it.wifi
            mDeviceInfo = it.device_info
            // 网络状态为3时表示获取成功
            isNetNormal = it.network.net_status == 3
            mRssi = it.network.rssi
            mUpRate = it.network.upload_speed
            mDownRate = it.network.download_speed
            isWiFiClose = it.wifi.status == 0
            // The travel toggle is rewritten only when the WiFi state really changed. The entry is
            // found by either of its two labels, and the whole grid is renotified.
            if (isTravel) {
                val nextEnabled = !isWiFiClose
                if (isTravelWiFiEnabled != nextEnabled) {
                    isTravelWiFiEnabled = nextEnabled
                    val disabledTitle = getString(R.string.tw_function_wifi_close)
                    val enabledTitle = getString(R.string.tw_function_wifi_open)
                    mUsualFuncList.firstOrNull {
                        it.funcName == disabledTitle || it.funcName == enabledTitle
                    }?.apply {
                        resId = if (isWiFiClose) {
                            R.mipmap.ic_device_wificlose
                        } else {
                            R.drawable.ic_device_wifiboot
                        }
                        funcName = getString(
                            if (isWiFiClose) R.string.tw_function_wifi_open else R.string.tw_function_wifi_close
                        )
                    }
                    mBinding.listFunction.adapter?.notifyDataSetChanged()
                }
            }
            mDeviceName = it.device_info.device_name
            mWorkMode = it.workmode
            mViewModel.workMode = (mWorkMode)
            // Link type matters only in modes 2 and 3. Anywhere else -1 leaves both uplink rows
            // undimmed and not clickable.
            mLinkType = if (mWorkMode == 2 || mWorkMode == 3) it.link_type else -1

            // isOldMeshDev (Utils.isA33() in mode 1 or 4) hides groupUpper and the signal
            // percentages.
            val isOldMeshDev = Utils.isA33() && (mWorkMode == 4 || mWorkMode == 1)

            mBinding.apply {
                // For isA18Dev, the re-extend entry is removed in modes 1 and 4. In other modes it
                // is inserted at index 0 if missing, so repeated updates never duplicate it.
                if (isA18Dev) {
                    val function =
                        mRepeatFuncList.find { function -> function.funcName == getString(R.string.tw_workmode_re_extend) }
                    if (mWorkMode == 1 || mWorkMode == 4) {
                        function?.apply { mRepeatFuncList.remove(this) }
                    } else {
                        if (function == null) mRepeatFuncList.add(
                            0,
                            UsualFunction(
                                R.mipmap.ic_func_afresh,
                                getString(R.string.tw_workmode_re_extend)
                            )
                        )
                    }
                    listRepeatFunction.setModels(mRepeatFuncList)
                }
                // The A18 card follows isA18Dev. Its state text is normal only when isInternet is
                // 1.
                layoutExtendA18.visible(isA18Dev)
                textExtendState.text =
                    if (isInternet == 1) getString(R.string.manage_network_normal)
                    else getString(R.string.internet_pppoe_fail)
                // The upper group needs a connected extender, a mode other than 1, and
                // isOldMeshDev false.
                groupUpper.visible(isExtenderOk && mWorkMode != 1 && !isOldMeshDev)
                // The error tip shows for isA18Dev without internet: only in modes 2 and 3 when
                // Utils.isA33() holds, and in any mode except 1 otherwise.
                textNetErrorTip.visible(
                    (isA18Dev && isInternet != 1)
                            && (if (Utils.isA33()) (mWorkMode == 2 || mWorkMode == 3) else mWorkMode != 1)
                )
                // 联网类型选择提示
                textChoiceTip.visible(mWorkMode != 3 && isA18Dev && mLinkType == 0)
                when (mLinkType) {
                    1 -> textUpperRadio.gone()
                    0 -> textUpperRadio5.gone()
                }
                textUpperRadio.visibility =
                    if (mWorkMode != 3 || mLinkType != 1) View.VISIBLE else View.GONE
                var radius = ""
                var textUpper24G = getString(R.string.novaDevInfo_title_24G)
                // A percent suffix is added only for a positive value and not on isOldMeshDev. For
                // example, rssi_percent 72 gives the 2.4G label followed by " 72%".
                if (it.network != null && it.network.rssi_percent > 0) {
                    if (!isOldMeshDev) radius = " " + it.network.rssi_percent + "%"
                }
                textUpperRadio.text = textUpper24G + radius
                textUpperRadio.setTextColor(
                    ContextCompat.getColor(
                        textUpperRadio.context,
                        if (mLinkType == 1) R.color.gray_c0c0c0 else R.color.orange_ffa458
                    )
                )
                textUpperRadio.setCompoundDrawablesWithIntrinsicBounds(
                    if (mLinkType == 1) R.mipmap.ic_extend_upper_failed else R.mipmap.ic_extend_upper_ok,
                    0,
                    0,
                    0
                )
                textUpperRadio5.visibility =
                    if (mWorkMode != 3 || mLinkType != 0) View.VISIBLE else View.GONE
                radius = ""
                val textUpper5G = getString(R.string.novaDevInfo_title_5G)
                if (it.network != null && it.network.rssi_percent_5g > 0) {
                    if (!isOldMeshDev) radius = " " + it.network.rssi_percent_5g + "%"
                }
                textUpperRadio5.text = textUpper5G + radius
                textUpperRadio5.setTextColor(
                    ContextCompat.getColor(
                        textUpperRadio5.context,
                        if (mLinkType == 0) R.color.gray_c0c0c0 else R.color.orange_ffa458
                    )
                )
                textUpperRadio5.setCompoundDrawablesWithIntrinsicBounds(
                    if (mLinkType == 0) R.mipmap.ic_extend_upper_failed else R.mipmap.ic_extend_upper_ok,
                    0,
                    0,
                    0
                )
                // Line style: extenders use dashed lines in modes 2 to 4 and solid otherwise,
                // while other devices use dashed only in modes 2 and 3. Orange means isInternet 1
                // and gray otherwise. A non-extender without internet always gets the dashed gray
                // line.
                val lineRes =
                    if (isExpander) {
                        if (isInternet == 1) {
                            when (mWorkMode) {
                                2, 3, 4 -> {
                                    com.obrelor.router.R.drawable.shape_dash_line_orange
                                }
                                else -> com.obrelor.router.R.drawable.shape_line_orange
                            }
                        } else {
                            when (mWorkMode) {
                                2, 3, 4 -> {
                                    com.obrelor.router.R.drawable.shape_dash_line_gray
                                }
                                else -> com.obrelor.router.R.drawable.shape_line_gray
                            }
                        }
                    } else {
                        if (isInternet == 1) {
                            when (mWorkMode) {
                                2, 3 -> {
                                    com.obrelor.router.R.drawable.shape_dash_line_orange
                                }
                                else -> com.obrelor.router.R.drawable.shape_line_orange
                            }
                        } else {
                            com.obrelor.router.R.drawable.shape_dash_line_gray
                        }
                    }

                viewLineExtender.setBackgroundResource(lineRes)

                // The warning icon starts as "no internet". For extenders in modes 2 or 3 it shows
                // unless internet and extender are both ok. When Utils.isA33() holds in mode 3 it
                // depends only on the extender. For example, an extender in mode 2 with internet 1
                // but no extender link shows it.
                var isImageExtendState = isInternet != 1
                if (isExpander && (mWorkMode == 2 || mWorkMode == 3)) {
                    isImageExtendState =
                        !(!isImageExtendState && isExtenderOk)
                }
                if (Utils.isA33() && mWorkMode == 3) {
                    isImageExtendState = !isExtenderOk
                }

                mBinding.imageExtendState.visible(isImageExtendState)
                XLog.e("isA18Dev: $isA18Dev" + " isExpander: $isExpander" + " isExtenderOk : " + isExtenderOk + " isNetNormal : " + isNetNormal + " isInternet : " + isInternet + " isImageExtendState:" + isImageExtendState)
                //延长器连接成功才显示接入类型
                if (isExtenderOk) {
                    // Access type row: mode 1 shows cable, link_type 2 shows both bands with
                    // percentages, 0 shows 2.4G, and anything else shows 5G. With WiFi closed,
                    // only mode 2 keeps a wireless relay label and the percentages hide.
                    mBinding.llExtenderType.visible(true)
                    if (mWorkMode == 1) { //有线模式
                        mBinding.textExpanderTypePercentBottom.visible(false)
                        mBinding.textExpanderTypePercent.text = ""
                        mBinding.textExpanderType.text =
                            getString(R.string.add_device_repeater_model_cable)
                    } else if (it.link_type == 2) {
                        //2.4G+5G混合
                        if (isWiFiClose) {
                            mBinding.llExtenderTypeBottom.visible(false)
                            if (mWorkMode == 2) {
                                mBinding.textExpanderType.text = getString(R.string.manage_wireless_relay)
                            } else {
                                mBinding.textExpanderType.visible(false)
                            }
                            mBinding.textExpanderTypePercent.visible(false)
                        } else {
                            mBinding.llExtenderTypeBottom.visible(true)
                            mBinding.textExpanderTypePercent.visible(true)
                            mBinding.textExpanderType.text =
                                getString(R.string.common_access_24g).toString()
                            mBinding.textExpanderTypeBottom.text =
                                getString(R.string.common_access_5g).toString()
                            mBinding.textExpanderTypePercent.text =
                                it.network.rssi_percent.toString() + "%"
                            mBinding.textExpanderTypePercentBottom.text =
                                it.network.rssi_percent_5g.toString() + "%"
                        }
                    } else if (it.link_type == 0) { //2.4G
                        mBinding.llExtenderTypeBottom.visible(false)
                        if (isWiFiClose) {
                            if (mWorkMode == 2) {
                                mBinding.textExpanderType.text = getString(R.string.manage_wireless_relay)
                            } else {
                                mBinding.textExpanderType.visible(false)
                            }
                            mBinding.textExpanderTypePercent.visible(false)
                        } else {
                            mBinding.textExpanderType.visible(true)
                            mBinding.textExpanderTypePercent.visible(true)
                            mBinding.textExpanderType.text = getString(R.string.common_access_24g)
                            mBinding.textExpanderTypePercent.text =
                                it.network.rssi_percent.toString() + "%"
                        }
                    } else { //5G
                        mBinding.llExtenderTypeBottom.visible(false)
                        if (isWiFiClose) {
                            if (mWorkMode == 2) {
                                mBinding.textExpanderType.text = getString(R.string.manage_wireless_relay)
                            } else {
                                mBinding.textExpanderType.visible(false)
                            }
                            mBinding.textExpanderTypePercent.visible(false)
                        } else {
                            mBinding.textExpanderType.visible(true)
                            mBinding.textExpanderTypePercent.visible(true)
                            mBinding.textExpanderType.text = getString(R.string.common_access_5g)
                            mBinding.textExpanderTypePercent.text =
                                it.network.rssi_percent_5g.toString() + "%"
                        }
                    }

                } else {
                    mBinding.llExtenderType.visible(false)
                    mBinding.llExtenderTypeBottom.visible(false)
                }


                // WiFi 状态图标
                mBinding.textExpanderType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    if (isExtenderOk && !isWiFiClose && (mWorkMode == 2 || mWorkMode == 3)) {
                        R.mipmap.ic_wifi_good
                    } else {
                        0  // 无图标时，设置为 0
                    },
                    0
                )
                mBinding.textExpanderTypeBottom.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    if (isExtenderOk && !isWiFiClose && (mWorkMode == 2 || mWorkMode == 3)) {
                        R.mipmap.ic_wifi_good
                    } else {
                        0  // 无图标时，设置为 0
                    },
                    0
                )

                // A33 设备在模式4下且延长器可用时显示线缆连接
                if (Utils.isA33() && mWorkMode == 4 && isExtenderOk) {
                    // Applied after the link-type branches and therefore overrides them. When
                    // Utils.isA33() holds in mode 4 with a connected extender, only the cable
                    // label remains.
                    mBinding.llExtenderType.visible(true)
                    mBinding.llExtenderTypeBottom.visible(false)

                    mBinding.textExpanderType.visible(true)
                    mBinding.textExpanderTypeBottom.visible(false)

                    mBinding.textExpanderTypePercent.text = ""
                    mBinding.textExpanderTypePercent.visible(false)

                    mBinding.textExpanderTypePercentBottom.text = ""
                    mBinding.textExpanderTypePercentBottom.visible(false)

                    mBinding.textExpanderType.text =
                        getString(R.string.add_device_repeater_model_cable)
                }

                // Both open-time texts use the same wifi.time formatting. Whether they are visible
                // is decided in showPageByData.
                textTimeOpen.text =
                    getString(R.string.manage_wifi_open_format, StrUtil.getOnlineTimeNew(it.wifi.time.toLong(), true))
                textApTimeOpen.text =
                    getString(R.string.manage_wifi_open_format, StrUtil.getOnlineTimeNew(it.wifi.time.toLong(), true))

                val textWiFiCount =
                    getStringWithArabicNumbers(
                        this@RouterMainActivity, R.string.manage_wifi_set_format, it.wifi.counts
                    )

                val textNetStatus =
                    if (isNetNormal) getString(R.string.manage_network_normal)
                    else getString(R.string.manage_net_abnormal_title)

                // 获取子网分享设备数量
                val textChildNetTitle = getString(R.string.manage_function_child_net)
                // The child network tip stays empty unless child_online exists with a positive
                // count.
                val textChildNet =
                    if (it.child_online != null && it.child_online!!.counts > 0) getStringWithArabicNumbers(
                        this@RouterMainActivity,
                        R.string.manage_child_net_format, it.child_online!!.counts
                    )
                    else ""
                // Tips are applied by title lookup. A title with no entry in the target list is
                // ignored, so calling both the usual and repeat setters costs nothing when one
                // list lacks the entry.
                setUsualFuncTip(textChildNetTitle, textChildNet)
                //WiFi
                val textWiFiCountTitle = getString(R.string.quick_wifi_set)
                setUsualFuncTip(textWiFiCountTitle, textWiFiCount)
                //网络设置
                val textNetTitle = getString(R.string.manage_function_net_set)
                setUsualFuncTip(textNetTitle, textNetStatus)
                setRepeatFuncTip(textNetTitle, textNetStatus)
                val textWiFiCountTip = getString(R.string.quick_wifi_set)
                setRepeatFuncTip(textWiFiCountTip, textWiFiCount)
                // 设备运行模式
                val workModeTitle = getString(R.string.manage_function_work_mode)
                // Work mode tip: 1 gives cable, 3 gives wisp, 4 gives the mesh title when
                // Utils.isA33() holds and wireless relay otherwise, and anything else gives
                // wireless relay.
                val workModeTip = when (mWorkMode) {
                    1 -> getString(R.string.add_device_repeater_model_cable)
                    3 -> getString(R.string.manage_workmode_wisp)
                    4 -> {
                        if (Utils.isA33()) getString(R.string.tw_repeater_mesh_mode_title)
                        else getString(R.string.manage_wireless_relay)
                    }
                    else ->
                        getString(R.string.manage_wireless_relay)
                }
                setRepeatFuncTip(workModeTitle, workModeTip)
                val ledTitle = getString(R.string.manage_function_led)
                // led 0 means off, and any other value means on.
                val ledTip = getString(
                    if (it.led == 0) R.string.topology_led_status_off
                    else R.string.topology_led_status_on
                )
                setRepeatFuncTip(ledTitle, ledTip)

                // In router mode under Utils.isA33(), the work mode and LED entries live in the
                // usual list, so their tips are written there as well.
                if (Utils.isA33() && mWorkMode == 0) {
                    setUsualFuncTip(
                        getString(R.string.manage_function_work_mode),
                        getString(R.string.manage_work_mode_router_title)
                    )
                    setUsualFuncTip(
                        getString(R.string.manage_function_led),
                        getString(
                            if (it.led == 0) R.string.topology_led_status_off
                            else R.string.topology_led_status_on
                        )
                    )
                }
                // The redraw comes last, after every field is set. showContent reveals the page
                // only once the host list and WiFi config have also loaded.
                tologyShow()
                showPageByData()
                showContent()
            }
        }

        // Counts the terminals that are online and not blocked, and keeps the first four for the
        // sample grid.
        mViewModel.mHostList.observe(this) {
            hostListInit = ALREADY_INIT
            // hosts_list must be an ArrayList at runtime, because of the unchecked cast.
            val hostList = it.hosts_list as ArrayList

            mExTerminalList = arrayListOf()

            // AP model when the basic workmode is "ap" or "apclient". A null workmode gives false.
            val isAPModel =
                Utils.getRouterBasic()?.workmode.let { itMode -> itMode == "ap" || itMode == "apclient" }

            val isDipperDev = Utils.getCurrentManageDevice()?.productType == 4
            var onlineTerminalCount = 0
            hostList.forEach { host ->
                if (mWorkMode == 4) {
                    if (host.assoc_sn != Utils.getRouterBasic()?.sn) return@forEach
                }
                val isWired = host.access_type == 0
                // 判断是否禁网
                var disableNet =
                    host.mac_blocked == 1 || host.mac_blocked == 2
                //旅显客户端以及AP模式下的有线设备不按禁网处理
                if (isDipperDev || (isAPModel && isWired)) disableNet = false
                // 在线终端
                if (host.online != 0 && !disableNet) {
                    onlineTerminalCount++
                    if (mExTerminalList.size != 4) {
                        mExTerminalList.add(host)
                    }
                }
            }
            // The empty text and the grid swap visibility by whether any terminal qualified.
            mBinding.textTerminalEmpty.visible(mExTerminalList.isEmpty())
            //设置展示终端信息
            val list = mBinding.listExample
            list.setModels(mExTerminalList)
            mBinding.listExample.visible(mExTerminalList.isNotEmpty())
            mBinding.textTerminal.text = getStringWithArabicNumbers(
                this@RouterMainActivity,
                R.string.node_manage_terminal_count_format,
                onlineTerminalCount.toString()
            )
            showContent()
        }
        mViewModel.mRebootStatus.observe(this) {
            if (it) {
                // A true reboot status opens the reboot progress dialog, which shows a success
                // toast when it reports success.
                showRebootDialog()
            }
        }
        mViewModel.mWiFiConfig.observe(this) {
            // A null config hides the WiFi card but still counts as loaded for showContent.
            wifiConfigInit = ALREADY_INIT
            if (it == null) {
                mBinding.layoutWifiSettingInfo.visible(false)
            } else {
                mBinding.layoutWifiSettingInfo.visible(true)
                mWiFiInfo = it.wifi_basic
                // A null band flag counts as not set. Double or triple band uses one merged name
                // label for type 0, and shows type 2 only when not triple band. A single-band
                // config shows types 1 and 2 separately.
                val isDoubleBand =
                    if (mWiFiInfo!!.double_band != null) {
                        mWiFiInfo!!.double_band == 1
                    } else {
                        false
                    }
                val isTripleBand =
                    if (mWiFiInfo!!.triple_band != null) {
                        mWiFiInfo!!.triple_band == 1
                    } else {
                        false
                    }
                // 设置 WiFi 设置页面信息
                mBinding.apply {
                    text24gNameLabel.text =
                        getString(R.string.em_wifi_2ghz) + ":"
                    text24gPwdLabel.text =
                        getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + ":"
                    text5gNameLabel.text =
                        getString(R.string.em_wifi_5ghz) + ":"
                    text5gPwdLabel.text =
                        getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + ":"

                    text6gNameLabel.text =
                        getString(R.string.em_wifi_6ghz) + ":"
                    text6gPwdLabel.text =
                        getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + ":"

                    // Type 0 must be present, because it is force-unwrapped.
                    val wifi24 = getWiFiInfo(mWiFiInfo!!, 0)!!
                    text24gName.text = wifi24.ssid
                    // Security "NONE" shows the no-password label without the show switch.
                    // Otherwise the password text is shown through setShow(true).
                    if (wifi24.security == "NONE") {
                        text24gPwd.setShowContentNoSwitch(false)
                        text24gPwd.text = getString(R.string.tw_wifi_security_none)
                    } else {
                        text24gPwd.setShow(true)
                        text24gPwd.text = wifi24.passwd
                    }

                    layout5g.visible(false)
                    layout6g.visible(false)
                    if (isDoubleBand || isTripleBand) {
                        text24gNameLabel.text =
                            getString(R.string.wifi_name_ios) + ":"

                        // A band row hides only when enable is exactly 0. A null enable counts as
                        // on.
                        layout24g.visible(wifi24.enable == null || wifi24.enable != 0)
                        if (!isTripleBand) {
                            val wifi6G = getWiFiInfo(mWiFiInfo!!, 2)
                            // 6G WiFi ui显示
                            if (wifi6G != null) {
                                layout6g.visible(wifi6G.enable == null || wifi6G.enable != 0)
                                text6gName.text = wifi6G.ssid
                                if (wifi6G.security == "NONE") {
                                    text6gPwd.setShowContentNoSwitch(false)
                                    text6gPwd.text = getString(R.string.tw_wifi_security_none)
                                } else {
                                    text6gPwd.setShow(true)
                                    text6gPwd.text = wifi6G.passwd
                                }
                            }
                        }
                    } else {
                        layout24g.visible(wifi24.enable == null || wifi24.enable != 0)
                        val wifi5G = getWiFiInfo(mWiFiInfo!!, 1)
                        // 5G WiFi ui显示
                        if (wifi5G != null) {
                            layout5g.visible(wifi5G.enable == null || wifi5G.enable != 0)
                            text5gName.text = wifi5G.ssid
                            if (wifi5G.security == "NONE") {
                                text5gPwd.setShowContentNoSwitch(false)
                                text5gPwd.text = getString(R.string.tw_wifi_security_none)
                            } else {
                                text5gPwd.setShow(true)
                                text5gPwd.text = wifi5G.passwd
                            }
                        }

                        val wifi6G = getWiFiInfo(mWiFiInfo!!, 2)
                        // 6G WiFi ui显示
                        if (wifi6G != null) {
                            layout6g.visible(wifi6G.enable == null || wifi6G.enable != 0)
                            text6gName.text = wifi6G.ssid
                            if (wifi6G.security == "NONE") {
                                text6gPwd.setShowContentNoSwitch(false)
                                text6gPwd.text = getString(R.string.tw_wifi_security_none)
                            } else {
                                text6gPwd.setShow(true)
                                text6gPwd.text = wifi6G.passwd
                            }
                        }
                    }
                    // The downstream 2.4G SSID needs an upstream SSID visible and a connected
                    // extender in mode 2 or 3. It therefore depends on the latest mExpanderInfo
                    // having been handled.
                    textDownSsid2.apply {
                        visibility =
                            if ((textUpSsid2.visibility == View.VISIBLE || textUpSsid5.visibility == View.VISIBLE) && (isExtenderOk && (mWorkMode == 2 || mWorkMode == 3)))
                                View.VISIBLE
                            else View.GONE
                        text = text24gName.text
                    }

                    // The 5G downstream name also needs the 2.4G one visible and a config that is
                    // neither double nor triple band.
                    textDownSsid5.apply {
                        visibility =
                            (if (textDownSsid2.visibility == View.VISIBLE && (!isDoubleBand && !isTripleBand)) View.VISIBLE else View.GONE)
                        text = text5gName.text
                    }
                }
            }
            showContent()
        }
        mViewModel.mWiFiSetResult.observe(this) {
            // Ignored unless a travel WiFi switch is pending, so results of other WiFi config sets
            // leave the toggle alone.
            if (!isTravelWiFiSwitching) {
                return@observe
            }
            isTravelWiFiSwitching = false
            val targetWifiEnabled = travelWifiSwitchEnable
            val targetWifiPosition = travelWifiSwitchPosition
            // On success, the saved position's entry swaps icon and label and only that item is
            // renotified. On failure the state stays as it was and a warning names the intended
            // action.
            if (it) {
                isTravelWiFiEnabled = targetWifiEnabled
                mUsualFuncList.getOrNull(targetWifiPosition)?.apply {
                    resId = if (targetWifiEnabled) {
                        R.drawable.ic_device_wifiboot
                    } else {
                        R.mipmap.ic_device_wificlose
                    }
                    funcName = getString(
                        if (targetWifiEnabled) R.string.tw_function_wifi_close else R.string.tw_function_wifi_open
                    )
                }
                mBinding.listFunction.adapter?.notifyItemChanged(targetWifiPosition)
                TToast.showToastSuccess(
                    if (targetWifiEnabled) R.string.tw_wifi_open_success else R.string.tw_wifi_close_success
                )
            } else {
                TToast.showToastWarning(
                    if (targetWifiEnabled) R.string.tw_wifi_open_fail else R.string.tw_wifi_close_fail
                )
            }
        }
        mViewModel.mFreeNodes.observe(this) {
            // 旅显时不弹窗提示找到路由器
            if (isTravel) return@observe
            // Exactly one found node opens the single dialog. Any other count opens the multi
            // dialog.
            if (it.size == 1) {
                showFindSingleMeshRouterDialog(it)
            } else {
                showFindMulMeshRouterDialog(it)
            }
        }
        mViewModel.mNodeData.observe(this) {
            // 统计拓扑中的节点数量
            val nodeList = arrayListOf<MeshTopo>()
            // The count shown is the size of the flattened topology tree, written to both the
            // normal and the AP row.
            getNodeList(it.mesh_topo, nodeList)

            mBinding.textAllNode.text =
                getStringWithArabicNumbers(
                    this,
                    R.string.account_share_device_count,
                    nodeList.size
                )
            mBinding.textAllNodeAp.text =
                getStringWithArabicNumbers(
                    this,
                    R.string.account_share_device_count,
                    nodeList.size
                )
        }
        mViewModel.mMeshModeStatus.observe(this) {
            if (it != null) {
                // Shown only when syncStatus and isNeedTip are both 1. The dialog's button reports
                // back through setMeshModeStatus.
                if (it.syncStatus == 1 && it.isNeedTip == 1) {
                    showMeshModeStatusDialog()
                }
            }
        }
    }


    /**
     * Pre-order walk: the node is added first, then each child is walked in turn, and a null node
     * adds nothing. For example, a root with two leaf children yields three entries.
     */
    private fun getNodeList(node: MeshTopo?, list: ArrayList<MeshTopo>) {
        node?.let {
            list.add(it)
            it.childNode?.forEach { child ->
                getNodeList(child, list)
            }
        }
    }


    private fun showContent() {
        // Gate for leaving the loading state: all three flags must be ALREADY_INIT. An offline
        // page still keeps layoutContent hidden.
        if (pageDataInit == ALREADY_INIT && hostListInit == ALREADY_INIT && wifiConfigInit == ALREADY_INIT) {
            hideDialog()
            mPopSafe?.dismiss()
            mBinding.layoutContent.visible(isOnline)
        }
    }


    /**
     * Turns a connect status code into a dialog. The listed codes get fixed title and detail
     * texts, and anything else, including null, gets the support dialog.
     */
    private fun handleConnectStatus(it: Int?) {
        when (it) {
            6, 10 -> { //上级WAN未连接
            showWanStatusDialog(getString(com.obrelor.resource.R.string.initernet_disconnected),getString(com.obrelor.resource.R.string.tw_internet_error_detail))
            }
            9 -> { //当前绑定的服务器名称错误
            showWanStatusDialog(getString(com.obrelor.resource.R.string.internet_pppoe_fail_service_tip),getString(com.obrelor.resource.R.string.internet_pppoe_fail_service))
            }
            2 -> { //未连接网线
            showWanStatusDialog(getString(com.obrelor.resource.R.string.internet_pppoe_fail_wan_tip),getString(com.obrelor.resource.R.string.internet_pppoe_fail_wan))
            }
            8 -> { //用户名或密码错误
            showWanStatusDialog(getString(com.obrelor.resource.R.string.internet_pppoe_fail_pwd_tip),getString(com.obrelor.resource.R.string.internet_pppoe_fail_pwd))
            }
            else -> {//其他状态：提示联系客服
                var showTip = getString(com.obrelor.resource.R.string.internet_pppoe_fail_connect_tip)
                val customerServiceConf = SPUtil.get().getCustomerServiceConf()
                // The online service text is added only when a customer service config exists with
                // onlineCustomerStatus 2. Otherwise only the support contact line is appended.
                if (customerServiceConf != null&&customerServiceConf.onlineCustomerStatus==2){
                    showTip += getString(com.obrelor.resource.R.string.tw_contact_online_service_or_support,BusinessUtil.getShowEmail())
                }else{
                    showTip += getString(com.obrelor.resource.R.string.tw_contact_support_only,BusinessUtil.getShowEmail())
                }
                showWanSupportDialog(getString(com.obrelor.resource.R.string.internet_pppoe_wan_error),showTip,BusinessUtil.getShowEmail(),getString(com.obrelor.resource.R.string.tw_help_online_service))
            }
        }
    }


    /**
     * Returns the first wifi_info with the given type, or null if none has it. Callers use 0, 1
     * and 2 for the 2.4G, 5G and 6G bands.
     */
    private fun getWiFiInfo(wiFiBasic: WiFiBasic, type: Int): WiFiInfo? {
        wiFiBasic.wifi_info.forEach {
            if (it.type == type) {
                return it
            }
        }
        return null
    }


    /**
     * Sets the tip on the first entry with exactly this name. There is no notify here, so the next
     * setModels or notify draws it.
     */
    private fun setUsualFuncTip(funcName: String, tip: String) {
        mUsualFuncList.firstOrNull { it.funcName == funcName }?.run {
            funcTip = tip
        }
    }


    private fun getUsualFunc(funcName: String): UsualFunction? = mUsualFuncList.firstOrNull { it.funcName == funcName }


    /**
     * Looks only in mUsualFuncList for the reboot entry. The whole listFunction grid is renotified
     * even when no entry matched.
     */
    private fun applyRebootFunctionEnabled() {
        val rebootTitle = getString(com.obrelor.resource.R.string.node_opetation_reboot)
        val allow = !isBatchUpgradeInProgress
        mUsualFuncList.firstOrNull { it.funcName == rebootTitle }?.enabled = allow
        mBinding.listFunction.adapter?.notifyDataSetChanged()
    }


    /**
     * Repeat-list counterpart of setUsualFuncTip, also without a notify.
     */
    private fun setRepeatFuncTip(funcName: String, tip: String) {
        mRepeatFuncList.firstOrNull { it.funcName == funcName }?.run {
            funcTip = tip
        }
    }


    private fun getRepeatFun(funcName: String): UsualFunction? = mRepeatFuncList.firstOrNull { it.funcName == funcName }


    /**
     * Wires the header and card clicks. Most of them go through doClickOperation, so they need a
     * connected MQTT client.
     */
    private fun setPageViewAction() {
        mBinding.textUpperRadio.setOnClickListener(object : FastClickListener() {
            override fun onFastClick(v: View) {
                doClickOperation {
                    // The dimmed 2.4G row (link type 1) opens WiFi selection for radio_type 0. In
                    // mode 3 or any other link type the tap does nothing.
                    if (mWorkMode != 3 && mLinkType == 1) {
                        toNextActivity(WiFiListChoiceActivity::class.java, Bundle().apply {
                            putBoolean("extend_signal", true)
                            putInt("radio_type", 0)
                            putInt("work_mode", mWorkMode)
                        })
                    }
                }
            }
        })
        mBinding.textUpperRadio5.setOnClickListener(object : FastClickListener() {
            override fun onFastClick(v: View) {
                doClickOperation {
                    // Same for the dimmed 5G row, link type 0, with radio_type 1.
                    if (mWorkMode != 3 && mLinkType == 0) {
                        toNextActivity(WiFiListChoiceActivity::class.java, Bundle().apply {
                            putBoolean("extend_signal", true)
                            putInt("radio_type", 1)
                            putInt("work_mode", mWorkMode)
                        })
                    }
                }
            }
        })
        mBinding.textChoiceTip.setOnClickListener(object : FastClickListener() {
            override fun onFastClick(v: View) {
                doClickOperation {
                    // The choice tip always opens selection for radio_type 1, whatever the current
                    // link type.
                    toNextActivity(WiFiListChoiceActivity::class.java, Bundle().apply {
                        putBoolean("extend_signal", true)
                        putInt("radio_type", 1)
                        putInt("work_mode", mWorkMode)
                    })
                }
            }
        })
        mBinding.textNetErrorTip.setOnClickListener(object : FastClickListener() {
            override fun onFastClick(v: View) {
                doClickOperation {
                    // Same choice as the re-extend entry: mode 3 picks from the WiFi list, and
                    // other modes restart the extend flow.
                    if (mWorkMode == 3) {
                        toNextActivity(WiFiListChoiceActivity::class.java, Bundle().apply {
                            putBoolean("page_in", false)
                            putInt("work_mode", mWorkMode)
                        })
                    } else {
                        toNextActivity(ExtenderAfreshActivity::class.java)
                    }
                }
            }
        })
        mBinding.imageExtendState.setOnClickListener(object : FastClickListener() {
            override fun onFastClick(v: View) {
                doClickOperation {
                    showExpanderDialog()
                }
            }
        })
        // One listener serves all the remaining views and dispatches on view id.
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.pageTitle.titleMenu,
            mBinding.ivNetLeft,
            mBinding.textGoSet,
            mBinding.textCheck,
            mBinding.textSetting,
            mBinding.textApSetting,
            mBinding.layoutTology,
            mBinding.layoutTologyAp,
            mBinding.textAllTerminal,
            mBinding.textMoreFunction,
            mBinding.textExpanderStatus,
            mBinding.textExpanderType,
            mBinding.imageExpanderStatus,
            mBinding.btnRefresh,
            mBinding.ivNetError,
            mBinding.layoutWorkMode,
            mBinding.textWifiSettingMore,
            mBinding.layoutNetError,
            mBinding.iv24gQrCode,
            mBinding.iv5gQrCode,
            mBinding.iv6gQrCode
        ) { view ->
            when (view.id) {
                // Title-bar ids resolve from com.obrelor.base.R. The remaining cases use this
                // module's R.
                com.obrelor.base.R.id.btn_back -> {
                    onBackPressed()
                }

                com.obrelor.base.R.id.title_menu -> {
                    // isOnline is passed as needJudge, so the more-info page opens offline without
                    // the MQTT check.
                    doClickOperation(isOnline) {
                        toNextActivity(DeviceMoreInfoActivity::class.java, Bundle().apply {
                            putBoolean("node_online", isOnline)
                            putBoolean("repeater", isRepeater)
                            putSerializable("page_data", mDeviceInfo)
                            putSerializable("offline_data", mOfflineInfo)
                        })
                    }
                }

                R.id.iv_net_left -> {
                    doClickOperation {
                        toNextActivity(DeviceNetworkDetailActivity::class.java)
                    }
                }

                R.id.text_go_set -> {
                    doClickOperation {
                        toNextActivity(NetworkTypeActivity::class.java)
                    }
                }

                R.id.text_check -> {
                    doClickOperation {
                        if (Utils.judgeSupportFunction("/aicheck/get")) {
                            toNextActivity(AiDiagnoseActivity::class.java)
                        } else toNextActivity(DiagnoseActivity::class.java)
                    }
                }

                R.id.text_setting -> {
                    doClickOperation {
                        // Does nothing until page data has set pageWifi. A positive time opens the
                        // timed WiFi page instead of the WiFi settings.
                        pageWifi?.let {
                            if (it.time > 0) {
                                toNextActivity(TimeWiFiActivity::class.java)
                            } else {
                                toNextActivity(WiFiSettingActivity::class.java, Bundle().apply {
                                    putInt("work_mode", mWorkMode)
                                })
                            }
                        }

                    }
                }

                R.id.text_ap_setting -> {
                    doClickOperation {
                        pageWifi?.let {
                            if (it.time > 0) {
                                toNextActivity(TimeWiFiActivity::class.java)
                            } else {
                                toNextActivity(WiFiSettingActivity::class.java, Bundle().apply {
                                    putInt("work_mode", mWorkMode)
                                })
                            }
                        }

                    }
                }

                R.id.layout_tology -> {
                    doClickOperation {
                        toNextActivity(NodeTopologyActivity::class.java, Bundle().apply {
                            putInt("work_mode", mWorkMode)
                        })
                    }
                }

                R.id.layout_tology_ap -> {
                    doClickOperation {
                        toNextActivity(NodeTopologyActivity::class.java, Bundle().apply {
                            putInt("work_mode", mWorkMode)
                        })
                    }
                }

                R.id.text_all_terminal -> {
                    doClickOperation {
                        toNextActivity(TerminalListActivity::class.java, Bundle().apply {
                            putInt("work_mode", mWorkMode)
                        })
                    }
                }

                R.id.text_more_function -> {
                    doClickOperation {
                        toNextActivity(MoreFunctionActivity::class.java, Bundle().apply {
                            // The sn comes from the offline record when it has a non-empty one,
                            // and from basic info otherwise.
                            putString(
                                "sn", if (mOfflineInfo?.sn.isNullOrEmpty()) {
                                    Utils.getRouterBasic()?.sn
                                } else mOfflineInfo?.sn
                            )
                            putBoolean("is_repeater", isRepeater)
                            putBoolean("extender_status", isExtenderOk)
                            putInt("work_mode", mWorkMode)
                            putSerializable("wifi_config", mWiFiInfo)
                        })
                    }
                }

                R.id.text_expander_status -> {
                    doClickOperation {

                        // The status and type clicks react only while the view shows the
                        // extend-failed text, which the expander-info observer sets for error
                        // states.
                        if (mBinding.textExpanderStatus.text == getString(com.obrelor.resource.R.string.manage_relay_extend_faild)) {
                            showExpanderDialog()
                        }
                    }
                }

                R.id.text_expander_type -> {
                    doClickOperation {
                        if (mBinding.textExpanderType.text == getString(com.obrelor.resource.R.string.manage_relay_extend_faild)) {
                            showExpanderDialog()
                        }
                    }
                }

                R.id.image_expander_status -> {
                    doClickOperation {
                        // The status icon checks the type text, not the status text. The error
                        // branch of the expander observer sets the type text to the failure
                        // string.
                        if (mBinding.textExpanderType.text == getString(com.obrelor.resource.R.string.manage_relay_extend_faild)) {
                            showExpanderDialog()
                        }
                    }
                }

                R.id.btn_refresh -> {
                    doClickOperation {
                        // Refresh shows the safety popup again and re-requests basic info, which
                        // restarts the chain through the mBasicInfo observer.
                        showSafeLoading()
                        mViewModel.getRouterBasic()
                    }
                }

                R.id.iv_net_error -> {
                    doClickOperation {
                        // Acts only while the error group is visible, using the latest
                        // mConnectStatus value.
                        if (mBinding.groupError.isVisible) {
                            handleConnectStatus(mViewModel.mConnectStatus.value)
                        }
                    }
                }

                R.id.layout_work_mode -> {}

                R.id.text_wifi_setting_more -> {
                    doClickOperation {
                        toNextActivity(WiFiSettingActivity::class.java, Bundle().apply {
                            putInt("work_mode", mWorkMode)
                        })
                    }
                }

                R.id.layout_net_error -> {
                    // Delegates to the go-set link, so both open the network type page.
                    mBinding.textGoSet.performClick()
                }

                R.id.iv_24g_qr_code -> {
                    mWiFiInfo?.let {
                        // The QR buttons need mWiFiInfo and a wifi_info of that band's type. A
                        // missing type throws at the force unwrap.
                        showWifiQrCodeDialog(generateWifiQrCodeInfo(getWiFiInfo(it, 0)!!))
                    }
                }

                R.id.iv_5g_qr_code -> {
                    mWiFiInfo?.let {
                        showWifiQrCodeDialog(generateWifiQrCodeInfo(getWiFiInfo(it, 1)!!))
                    }
                }

                R.id.iv_6g_qr_code -> {
                    mWiFiInfo?.let {
                        showWifiQrCodeDialog(generateWifiQrCodeInfo(getWiFiInfo(it, 2)!!))
                    }
                }
            }
        }
    }


    private fun showExpanderDialog() {
        // The default title is internet failure. A non-extender switches to relay failure while
        // the extender is not ok. Under Utils.isA33(), mode 4 gets the mesh content. Otherwise an
        // extender follows the extender state, unless the product checks force the internet title.
        var title = getString(com.obrelor.resource.R.string.internet_pppoe_fail)
        var content = getString(com.obrelor.resource.R.string.manage_extend_faild_pop_detail)
        if (!isExpander) {
            if (isExtenderOk) {
                title = getString(com.obrelor.resource.R.string.internet_pppoe_fail)
            } else {
                title = getString(com.obrelor.resource.R.string.manage_relay_extend_faild)
            }
        }
        if (Utils.isA33()) {
            if (mWorkMode == 4) {
                title = getString(com.obrelor.resource.R.string.internet_pppoe_fail)
                content = getString(com.obrelor.resource.R.string.tw_mesh_mode_net_error_detail)
            }
        } else {
            if (isExpander) {
                title = if (isExtenderOk) {
                    getString(com.obrelor.resource.R.string.internet_pppoe_fail)
                } else {
                    getString(com.obrelor.resource.R.string.manage_relay_extend_faild)
                }
                if (Utils.judgeProcessA18(Utils.getProduct()) || Utils.judgeA23V2()) {
                    title = getString(com.obrelor.resource.R.string.internet_pppoe_fail)
                }
            }
        }
        DialogUtil.buildSingleDialog(
            title, content, getString(com.obrelor.resource.R.string.common_knowned)
        ).show()

    }


    private fun showNewFirmwareDialog() {
        // Skipped without a validated internet connection. The later button stores true under
        // deviceVer, so this firmware does not prompt again.
        if (!NetworkUtil.hasValidatedInternetConnection()) return
        DialogUtil.showPermissionDialog(
            com.obrelor.resource.R.mipmap.ic_windows_upgrade,
            getUpgradeTitle(),
            getString(com.obrelor.resource.R.string.device_upgrade_check_new),
            getString(com.obrelor.resource.R.string.tw_app_version_later),
            getString(com.obrelor.resource.R.string.device_upgrade_check_new_go),
            true,
            {
                toNextActivity(upgradeActivityClass(), Bundle().apply {
                    putBoolean("repeater", isRepeater)
                    putInt("work_mode", mWorkMode)
                })
            },
            { SPUtil.get().encode(deviceVer!!, true) }).show()
    }



    /**
     * 重启确认弹窗
     */
    private fun showRebootTip() {
        // Confirming sends the reboot request. The progress dialog is opened by the mRebootStatus
        // observer, not here.
        val title = getString(R.string.node_opetation_reboot)
        val content = getString(R.string.topology_whole_network_restart_pop_text)
        DialogUtil.buildNormalDialog(title, content, getString(R.string.common_cancel), getString(R.string.node_opetation_reboot), confirmClick = {
            mViewModel.doRebootDevice()
        }).show()
    }



    /**
     * 重启弹窗，重启成功时提示
     */
    private fun showRebootDialog() {
       DialogUtil.showNormalRebootDialog { _, isSuccess ->
            if (isSuccess) {
                TToast.showToastSuccess(R.string.node_reboot_success)
            }
        }.show()
    }

    /**
     * 延时弹出安全提示弹窗
     */
    private fun showSafeLoading() {
        // The job is kept in mPopTask so that basic info arriving, or a back press, can cancel it
        // before the popup shows. The popup anchors to the title bar.
        mPopTask = timeFlow(lifecycleScope, 300) {
            val safeDialog = PopupSafeDialog(this)
            safeDialog.showPopupWindow(mBinding.pageTitle.root)
            mPopSafe = safeDialog
        }
    }



    /**
     * 设备外网连接状态异常对话框
     */
    private fun showWanStatusDialog(title:String, content:String){
        val dialog = DialogUtil.buildSingleDialog(
            title,
            content,
            getString(R.string.common_knowned),
            true
        )
        dialog.show()
    }


    /**
     * 设备外网连接状态异常对话框，带帮助指引
     */
    private fun showWanSupportDialog(title:String, content:String, vararg support:String){
        // The extra strings (the support email and the online service label) are forwarded as the
        // dialog's support entries.
        val dialog = DialogUtil.buildSingleSupportDialog(
            title,
            content,
            getString(R.string.common_knowned)!!,
            true,
            null,
            *support
        )
        dialog.show()
    }

    /**
     * 发现待添加的单个mesh路由器
     */
    @SuppressLint("CheckResult")
    private fun showFindSingleMeshRouterDialog(nodeList: ArrayList<FreeNode>) {
        // No new dialog while either found-node dialog is already showing.
        if (singleFindDialog?.isShow == true
            || mulFindDialog?.isShow == true) {
            //两个弹窗已存在则不再显示
            return
        }
        // The list is deep-copied through the Gson type token, so the list handed to
        // AddListActivity is separate from the LiveData value. A null copy becomes an empty list.
        val freeNodeList = CloneUtils.deepClone(nodeList, RouterMainActivityFindSingleMeshFreeNodeList().type)
            ?: ArrayList()
        val node = freeNodeList[0]
        val stringList =
            arrayListOf(getString(R.string.common_mac) + ":" + node.mac)
        val title = getString(R.string.tw_add_node_new_title)
        val content = getString(R.string.tw_add_node_new_content)
        singleFindDialog = DialogUtil.buildMulSelectDialog(title, content, stringList,
            getString(R.string.tw_app_version_later),
            getString(R.string.qr_sn_join),
            false,
            false,
            {
                // Join opens the add list with index 0 preselected. The later button stores this
                // node's sn through addFindMeshRouterSet.
                XLog.d("Device mesh RouterMainActivity single freeNodeList: ${GsonUtils.toJson(freeNodeList)}")
                val bundle = Bundle().apply {
                    putBoolean("is_from_main", true)
                    putInt("select_pos", 0)
                    putSerializable("add_node_list", freeNodeList)
                }
                toNextActivity(AddListActivity::class.java, bundle)
            },
            {
                SPUtil.get().addFindMeshRouterSet(node.sn)
            }).show()

    }

    private fun showFindMulMeshRouterDialog(nodeList: ArrayList<FreeNode>) {
        if (singleFindDialog?.isShow == true
            || mulFindDialog?.isShow == true) {
            //两个弹窗已存在则不再显示
            return
        }
        // Works on a deep copy like the single-node dialog, and shows one MAC line per node in
        // list order.
        val freeNodeList = CloneUtils.deepClone(nodeList, RouterMainActivityFindMulMeshFreeNodeList().type)
            ?: ArrayList()
        val stringList: ArrayList<String> = ArrayList()
        for (i in freeNodeList) {
            stringList.add(getString(R.string.common_mac) + ":" + i.mac)
        }
        val title = getString(R.string.tw_add_node_new_title)
        val content = getString(R.string.tw_add_node_new_content)
        mulFindDialog = DialogUtil.buildMulSelectDialog(title, content, stringList,
            getString(R.string.tw_app_version_later),
            getString(R.string.qr_sn_join),
            false,
            false,
            { i ->
                XLog.d("Device mesh RouterMainActivity mul stringList: ${GsonUtils.toJson(stringList)}")
                // The chosen index becomes select_pos. The later button stores every node's sn.
                XLog.d("Device mesh RouterMainActivity mul pos: $i |freeNodeList: ${GsonUtils.toJson(freeNodeList)}")
                val bundle = Bundle().apply {
                    putBoolean("is_from_main", true)
                    putInt("select_pos", i)
                    putSerializable("add_node_list", freeNodeList)
                }
                toNextActivity(AddListActivity::class.java, bundle)
            },
            {
                for (i in freeNodeList){
                    SPUtil.get().addFindMeshRouterSet(i.sn)
                }
            }).show()
    }


    override fun onBackPressed() {
        // Leaving cancels the pending popup, closes the MQTT client for the current client id,
        // navigates to the home route and resets the request link before the normal back handling.
        mPopTask?.cancel()
        val clientId = Utils.getClientId()
        MqttController.get().close(clientId)
        ARouter.getInstance().build("/home/module/main").navigation()
        Utils.setRequestLink(0)
        super.onBackPressed()
    }


    //------------------------    其他   -----------------------//
    private fun doClickOperation(needJudge: Boolean = true,function: (()->Unit)?){
        // Runs function directly when needJudge is false. Otherwise it runs only if the client for
        // the current device id exists, is connected and is not reconnecting, and shows a
        // connect-failed toast if not. Exceptions from the check or the action are printed and
        // swallowed.
        try {
            if (!needJudge) {
                function?.invoke()
            } else {
                val mqttClient = MqttController.get()
                    .getClient(MqttRequestManager.get().deviceId)
                if (mqttClient == null || mqttClient.isReConnecting || !mqttClient.isConnected()) {
                    val reConnecting = mqttClient?.isReConnecting
                    val deviceId = MqttRequestManager.get().deviceId
                    XLog.d("mqttClient isReConnecting : $reConnecting DeviceId: $deviceId")
                    TToast.showToastWarning(R.string.common_connect_device_failed)
                } else {
                    function?.invoke()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //切换旅行wifi
    private fun switchTravelWiFi(enable: Boolean, position: Int) {
        // A second tap while a switch is pending is ignored. Without a loaded WiFi config the
        // failure toast shows at once and nothing is sent.
        if(isTravelWiFiSwitching){
            return
        }
        val wiFiInfo = mWiFiInfo
        if(wiFiInfo == null){
            TToast.showToastWarning(if(enable) R.string.tw_wifi_open_fail else R.string.tw_wifi_close_fail)
            return
        }
        isTravelWiFiSwitching = true
        travelWifiSwitchEnable = enable
        travelWifiSwitchPosition = position
        // Every band is copied with enable set to 1 or 0, and the whole config is sent as
        // WiFiConfig(0, ...).
        val wifiList: List<WiFiInfo> = wiFiInfo.wifi_info.map { it.copy(enable = if(enable) 1 else 0) }
        val newWiFiBasic =  wiFiInfo.copy(wifi_info = wifiList.toMutableList())
        val wifiConfig = WiFiConfig(0, newWiFiBasic)
        mViewModel.setWiFiConfig(wifiConfig)
    }



    //NFC开关未打开时，弹框提示
    private fun showNFCNotEnabledDialog() {
        val title = getString(R.string.em_home_dev_move_pop_title)
        val content = getString(R.string.manage_function_nfc_open_tips)
        // The enable button opens this app's details page in the system settings.
        DialogUtil.buildNormalDialog(title, content, getString(R.string.common_cancel), getString(R.string.novatr069_on), false, false, {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        },{

        }).show()
    }


    //根据WiFiInfo生成二维码信息
    private fun generateWifiQrCodeInfo(wiFiInfo: WiFiInfo): String {
        // Builds the common WIFI: QR payload. ssid, passwd and security must be non-null, and
        // addTrans is applied to SSID and password. For example, WPA2-PSK with hide 0 gives
        // "WIFI:T:WPA2;S:<ssid>;P:<pwd>;H:false;;".
        val tran_ssid = Utils.addTrans(wiFiInfo.ssid!!)
        val tran_passwd = Utils.addTrans(wiFiInfo.passwd!!)
        val security = wiFiInfo.security!!
        val hide = wiFiInfo.hide == 1
        return "WIFI:T:${getWifiInfoSecurity(security)};S:${tran_ssid};P:${tran_passwd};H:${hide};;"
    }


    //根据WiFi的加密类型返回WiFi二维码加密类型
    private fun getWifiInfoSecurity(security: String): String {
        // Case-insensitive mapping. Any security type not listed falls back to WPA.
        return when (security.uppercase()) {
            "NONE"->"nopass"
            "WPA/WPA2-PSK","WPA2-PSK" -> "WPA2"
            "WPA3-SAE/WPA2-PSK" -> "SAE"
            else -> "WPA"
        }
    }


    private fun showWifiQrCodeDialog(codeInfo: String) {
        DialogUtil.showWifiQrCodeDialog(codeInfo = codeInfo).show()
    }


    /**
     * [str]需要查找的字符串
     *
     * return：返回中文“：”或英文“:”的位置,若都没有则返回-1
     */
    private fun findColonIndex(str: String): Int {
        // With a full-width colon at index 0, the ASCII colon's index is returned instead. For
        // example, "Step：done" returns 4 and "：a:b" returns 2.
        return when {
            //中文“：”位于开头
            str.indexOf(FULL_NAME) == 0-> {
                str.indexOf(TRANSFORM_NAME)
            }
            // 存在中文“：”时优先使用
            str.indexOf(FULL_NAME) > 0 -> {
                str.indexOf(FULL_NAME)
            }

            else->{
                str.indexOf(TRANSFORM_NAME)
            }
        }
    }


    // Mesh 模式情况 弹框
    private fun showMeshModeStatusDialog() {
        // Builds the dialog text from five resource strings. In the two detail lines the part
        // before the colon is bold, and the button calls setMeshModeStatus.
        val spanText = SpannableStringBuilder()
        spanText.append(getString(R.string.tw_mesh_mode_failed_tips_1))
        spanText.append("\n\n")
        spanText.append(getString(R.string.tw_mesh_mode_failed_tips_2))
        spanText.append("\n")
        //添加第一个细节文案
        var stringTips = getString(R.string.tw_mesh_mode_detail_tips_1)
        var tipIndex = findColonIndex(stringTips)
        // Bold only when a colon is found after index 0. For example, "Wired：check cable" bolds
        // "Wired", and the colon stays in the plain tail.
        if (tipIndex > 0) {
            val headerString = stringTips.substring(0, tipIndex)
            val tailerString = stringTips.substring(tipIndex)
            val startIndex = spanText.length
            spanText.append(headerString)
            spanText.append(tailerString)
            spanText.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + headerString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spanText.append(stringTips)
        }
        spanText.append("\n")
        //添加第二个细节文案
        stringTips = getString(R.string.tw_mesh_mode_detail_tips_2)
        tipIndex = findColonIndex(stringTips)
        if (tipIndex > 0) {
            val headerString = stringTips.substring(0, tipIndex)
            val tailerString = stringTips.substring(tipIndex)
            val startIndex = spanText.length
            spanText.append(headerString)
            spanText.append(tailerString)
            spanText.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + headerString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spanText.append(stringTips)
        }
        spanText.append("\n")
        spanText.append("\n")
        //第三段文案
        spanText.append(getString(R.string.tw_mesh_mode_detail_tips_3))

        DialogUtil.buildSingleHtmlDialog(getString(R.string.tw_mesh_mode_failed_title),
            spanText,
            getString(R.string.tw_ai_assistant_guide_know),
            false, {
                mViewModel.setMeshModeStatus()
            }).show()
    }
}
