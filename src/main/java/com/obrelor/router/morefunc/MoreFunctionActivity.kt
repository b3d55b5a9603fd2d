/*
 * Shows a "more functions" screen as two four-column grids, a common list and an advanced list,
 * each holding only the entries the managed device reports it supports. initValues reads the
 * serial number, repeater flag, work mode, extender status and Wi-Fi config from the launching
 * intent, builds both lists from those values plus Utils capability checks, then binds each list
 * to its grid. A tap is routed by comparing the tile's displayed title with the strings used to
 * build it, so the build code and the click code must produce identical titles. Later, view-model
 * LiveData toggles a badge on the upgrade tile and can append a SIM PIN tile once both the SIM
 * status and the PIN lock status have arrived.
 */
package com.obrelor.router.morefunc

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.route.PATH_HOME_FEEDBACK
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.bean.router.mqtt.SimStatusEnum
import com.obrelor.base.bean.router.mqtt.SimStatusSetRes
import com.obrelor.base.bean.router.mqtt.UsualFunction
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.accountauthorize.AccountAuthorizeActivity
import com.obrelor.router.admin.AdminPasswdActivity
import com.obrelor.router.blackwhitelist.BlackWhiteListActivity
import com.obrelor.router.databinding.ActivityMoreFunctionBinding
import com.obrelor.router.databinding.ItemAdvanceFunctionBinding
import com.obrelor.router.gamebooster.GameBoosterActivity
import com.obrelor.router.guest.GuestWiFiActivity
import com.obrelor.router.inner.InnerNetworkActivity
import com.obrelor.router.iptv.GatewayIPTVActivity
import com.obrelor.router.iptv.IPTVActivity
import com.obrelor.router.ipv6.IPV6Activity
import com.obrelor.router.mesh.MeshActivity
import com.obrelor.router.network.NetworkTypeActivity
import com.obrelor.router.power.PowerSaveActivity
import com.obrelor.router.remotenetworking.RemoteNetworkingActivity
import com.obrelor.router.router5g06.manage.Router5g06SimPinActivity
import com.obrelor.router.rubnet.RubNetActivity
import com.obrelor.router.system.SystemTimeActivity
import com.obrelor.router.timereboot.TimeRebootActivity
import com.obrelor.router.upgrade.upgradeActivityClass
import com.obrelor.router.vpn.VpnManageActivity
import com.obrelor.router.wifi.IotWiFiSettingActivity
import com.obrelor.router.wirelessaccessbind.WirelessAccessBindListActivity
import com.obrelor.router.workmode.WorkModeActivity
import com.obrelor.router.wps.WPSActivity

/**
 * Activity that owns both function lists and their click routing; the view model only supplies the
 * firmware flag and the SIM data through LiveData.
 */
class MoreFunctionActivity : BaseVMActivity<ActivityMoreFunctionBinding, MoreFunctionViewModel>() {
    /**
     * Last value pushed by the view model's firmware LiveData; the badge needs this and
     * canShowUpgradeBadge to both be true.
     */
    private var hasNewFirmware: Boolean = false
    /**
     * Recomputed on every onStart, so a change in connectivity while the screen is in the
     * background takes effect when it returns.
     */
    private var canShowUpgradeBadge = true

    override fun onStart() {
        super.onStart()
        // With no current managed device this stays true; otherwise it is false only for
        // productType 4 without a validated internet connection. Example: productType 4 and no
        // validated connection gives false, so even a pending firmware update shows no badge.
        canShowUpgradeBadge = Utils.getCurrentManageDevice()?.let { currentManageDevice ->
            currentManageDevice.productType != 4 || NetworkUtil.hasValidatedInternetConnection()
        } ?: true
        // Reapplies the badge with the new flag; if the common list has no upgrade tile yet,
        // refreshFirmwareBadge just returns.
        refreshFirmwareBadge()
    }

    /**
     * Work mode passed in the intent extras, defaulting to 0; buildUsualList, buildAdvanceList and
     * several click branches choose their path by this number.
     */
    private var mWorkMode: Int = 0

    /**
     * Latest PIN lock result from the view model; handleShowSimPin needs it together with
     * mSimStatus before it decides anything.
     */
    var mPinLockStatus: SimStatusSetRes? = null
    /**
     * Latest SIM status from the view model; null until the first observation arrives.
     */
    private var mSimStatus: SimStatus? = null

    /**
     * Wi-Fi config taken from the extras and handed on only to the IPTV page opened from the
     * advanced grid.
     */
    private var mWiFiInfo: WiFiBasic? = null
    /**
     * Extender status from the extras, forwarded to the inner network page from either grid.
     */
    private var isExtendOk = false

    /**
     * Device looked up by the serial number from the extras; its mark is passed to the monthly
     * report route.
     */
    private var device: TendaDevice? = null

    /**
     * Chooses between the router branches and the repeater branches when both lists are built.
     */
    private var isRepeater: Boolean = false

    /**
     * True when Utils reports the managed device type as "extender"; it switches the help-text
     * host and hides account sharing in the generic repeater list.
     */
    private var isExpander = false


    private var isSimPin = false  //是否有sim pin码

    /**
     * Backing list for the common grid; entry order is display order, and handleShowSimPin may
     * append to it after the first bind.
     */
    private val mUsualList: MutableList<UsualFunction> = mutableListOf()
    /**
     * Backing list for the advanced grid; when it is empty, updateAdvanceListView hides the whole
     * advanced section.
     */
    private val mAdvanceList: MutableList<UsualFunction> = mutableListOf()

    override fun viewModelClass(): Class<MoreFunctionViewModel> {
        return MoreFunctionViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(R.string.manage_function_more)
        // Must run before buildUsualList, whose final branch reads isExpander.
        isExpander = Utils.getMageDevType() == "extender"
        // Stays empty when the intent has no extras, so the device lookup and the report route
        // then receive an empty serial.
        var sn = ""
        intent.extras?.let { bundle ->
            sn = bundle.getString("sn", "")
            isRepeater = bundle.getBoolean("is_repeater", false)
            mWorkMode = bundle.getInt("work_mode", 0)
            isExtendOk = bundle.getBoolean("extender_status")
            mWiFiInfo = bundle.getSerializable("wifi_config") as WiFiBasic
        }
        // The lists must be built after the extras are read, because every branch depends on
        // isRepeater and mWorkMode.
        device = Utils.getDevice(sn)

        buildUsualList()
        buildAdvanceList()

        // Four columns, each tile using the shared item layout; the grid is bound once here, and
        // later changes reassign its models.
        mBinding.listUsual.grid(4).setup {
            addType<UsualFunction> { com.obrelor.router.R.layout.item_advance_function }
            // The click target is the tile's root layout, and the first when branch whose string
            // equals the shown title wins, so titles that are the same string go to the first
            // matching branch.
            onClick(com.obrelor.router.R.id.layout_func) {
                getBinding<ItemAdvanceFunctionBinding>().apply {
                    when (textFuncName.text) {
                        getString(R.string.manage_function_visitor) -> {
                            toNextActivity(GuestWiFiActivity::class.java)
                        }
                        getString(R.string.manage_function_rubb) -> {
                            toNextActivity(RubNetActivity::class.java)
                        }
                        getString(R.string.em_white_black_list) -> {
                            toNextActivity(BlackWhiteListActivity::class.java)
                        }
                        // The power-saving page gets the repeater flag and the work mode so it can
                        // adapt to the device's role.
                        getString(R.string.manage_function_power_sav) -> {
                            val bundle = Bundle()
                            bundle.putBoolean("is_repeater", isRepeater)
                            bundle.putInt("work_mode", mWorkMode)
                            toNextActivity(PowerSaveActivity::class.java, bundle)
                        }
                        // The monthly report opens through an ARouter path rather than an Activity
                        // class, passing the serial and the device mark, or an empty mark when no
                        // device was found.
                        getString(R.string.manage_function_month_report) -> {
                            ARouter.getInstance().build("/home/module/report").withString("sn", sn).withString("mark", device?.mark ?: "").navigation()
                        }
                        getString(R.string.manage_function_intr_config) -> {
                            val bundle = Bundle()
                            bundle.putBoolean("extender_status", isExtendOk)
                            bundle.putInt("work_mode", mWorkMode)
                            toNextActivity(InnerNetworkActivity::class.java, bundle)
                        }
                        getString(R.string.manage_function_work_mode) -> {
                            toNextActivity(WorkModeActivity::class.java)
                        }
                        getString(R.string.mesh_setting_ipv6) -> {
                            toNextActivity(IPV6Activity::class.java)
                        }
                        getString(R.string.mesh_iptv_title) -> {
                            openIPTVPage()
                        }
                        getString(R.string.manage_function_mesh) -> {
                            toNextActivity(MeshActivity::class.java)
                        }
                        getString(R.string.em_menu_wps) -> {
                            toNextActivity(WPSActivity::class.java)
                        }
                        getString(R.string.manage_function_dev_bind) -> {//无线接入绑定
                            toNextActivity(WirelessAccessBindListActivity::class.java)
                        }
                        // Matched by a fixed literal rather than a localized string, because
                        // handleShowSimPin builds this tile with the same constant.
                        SHOW_TEXT_ADV_SIM_PIN ->{
                            toNextActivity(Router5g06SimPinActivity::class.java)
                        }
                        getIotWifiTitle() -> {
                            toNextActivity(IotWiFiSettingActivity::class.java)
                        }
                        getString(R.string.quick_wifi_manage) -> toNextActivity(AdminPasswdActivity::class.java)
                        getString(R.string.manage_function_net_set) -> toNextActivity(NetworkTypeActivity::class.java)
                        getString(R.string.manage_function_reboot) -> {
                            toNextActivity(TimeRebootActivity::class.java)
                        }
                        getString(R.string.manage_function_time) -> {
                            toNextActivity(SystemTimeActivity::class.java)
                        }
                        // The title comes from getUpgradeTitle, which varies with productType, so
                        // a match needs the same title that buildUsualList used.
                        getUpgradeTitle() -> {
                            // The upgrade page reads the repeater flag under the key "repeater",
                            // unlike the "is_repeater" key used elsewhere in this file.
                            val bundle = Bundle()
                            bundle.putBoolean("repeater", isRepeater)
                            bundle.putInt("work_mode", mWorkMode)
                            toNextActivity(upgradeActivityClass(), bundle)
                        }
                        getIotWifiTitle() -> {
                            toNextActivity(IotWiFiSettingActivity::class.java)
                        }
                        getString(R.string.mesh_setting_share_accounts) -> {
                            toNextActivity(AccountAuthorizeActivity::class.java)
                        }
                        getString(R.string.manage_dev_vpn_title) -> toNextActivity(VpnManageActivity::class.java)
                    }
                }
            }
            // Only the common grid shows the new-label badge; its visibility follows the model's
            // isNewLabel, which refreshFirmwareBadge sets.
            onBind {
                getModel<UsualFunction>().apply {
                    getBinding<ItemAdvanceFunctionBinding>().apply {
                        imageFunction.setImageResource(resId)
                        textFuncName.text = funcName
                        textNewLabel.visible(isNewLabel)
                    }
                }
            }
        }.models = mUsualList
        // The advanced grid is bound by a separate method because handleShowSimPin rebinds it
        // after appending a tile.
        updateAdvanceListView()
        //更多功能帮助,适配无线中继
        mBinding.tvMoreFunctionHelp.text =
            getString(R.string.manage_function_more_help_web, if (isExpander) "extender.example" else "router.example")
        setPageViewAction()
        setDataObserve()
    }

    /**
     * Sets up the advanced grid with its own click routing and points it at mAdvanceList; each
     * call repeats the whole setup, so it can be used again after the list changes.
     */
    private fun updateAdvanceListView() {
        // Hides the advanced section whenever the list is empty, which is always the case on A33
        // until a SIM PIN tile is added.
        mBinding.layoutAdvance.visible(mAdvanceList.isNotEmpty())
        mBinding.listAdvance.grid(4).setup {
            addType<UsualFunction> { com.obrelor.router.R.layout.item_advance_function }
            onClick(com.obrelor.router.R.id.layout_func) {
                getBinding<ItemAdvanceFunctionBinding>().apply {
                    when (textFuncName.text) {
                        getString(R.string.manage_function_intr_config) -> {
                            val bundle = Bundle()
                            bundle.putBoolean("extender_status", isExtendOk)
                            bundle.putInt("work_mode", mWorkMode)
                            toNextActivity(InnerNetworkActivity::class.java, bundle)
                        }
                        getString(R.string.manage_function_work_mode) -> {
                            toNextActivity(WorkModeActivity::class.java)
                        }
                        FUNC_ADV_WAN -> {
                            // no action for this entry
                        }
                        getString(R.string.mesh_setting_ipv6) -> {
                            toNextActivity(IPV6Activity::class.java)
                        }
                        // Unlike the common grid, this IPTV entry passes the work mode and the
                        // Wi-Fi config to the page that opens.
                        getString(R.string.mesh_iptv_title) -> {
                            val bundle = Bundle()
                            bundle.putInt("work_mode", mWorkMode)
                            bundle.putSerializable("wifi_config", mWiFiInfo)
                            openIPTVPage(bundle)
                        }
                        getString(R.string.manage_function_mesh) -> {
                            toNextActivity(MeshActivity::class.java)
                        }
                        getString(R.string.em_menu_wps) -> {
                            toNextActivity(WPSActivity::class.java)
                        }
                        getString(R.string.manage_function_dev_bind) -> {//无线接入绑定
                            toNextActivity(WirelessAccessBindListActivity::class.java)
                        }
                        SHOW_TEXT_ADV_SIM_PIN ->{
                            toNextActivity(Router5g06SimPinActivity::class.java)
                        }
                        getString(R.string.manage_function_net_set) -> toNextActivity(NetworkTypeActivity::class.java)

                        getString(R.string.tw_manage_function_game_booster)->{
                            toNextActivity(GameBoosterActivity::class.java)
                        }
                        // Remote networking opens only when the current managed device reports
                        // isLocal; over the cloud the user gets a warning toast instead.
                        getString(R.string.tw_remote_networking_title)->{//远程联网
                            if(Utils.getCurrentManageDevice()?.isLocal!! ){
                                toNextActivity(RemoteNetworkingActivity::class.java)
                            }else{
                                TToast.showToastWarning(R.string.common_not_support_when_cloud)
                            }
                        }
                    }
                }
            }
            // The advanced tiles bind only the icon and the name; isNewLabel is never shown here.
            onBind {
                getModel<UsualFunction>().apply {
                    getBinding<ItemAdvanceFunctionBinding>().apply {
                        imageFunction.setImageResource(resId)
                        textFuncName.text = funcName
                    }
                }
            }
        }.models = mAdvanceList
    }

    /**
     * Subscribes to the view model's LiveData bound to this activity's lifecycle, so the callbacks
     * run on the main thread while the activity is started.
     */
    private fun setDataObserve() {
        mViewModel.mFirmwareData.observe(this) { show ->
            hasNewFirmware = show
            refreshFirmwareBadge()
        }
        // The PIN lock and SIM status streams arrive independently, and both call
        // handleShowSimPin, which acts only once both values are cached.
        mViewModel.mPinLockStatus.observe(this) {
            mPinLockStatus = it
            handleShowSimPin()
        }
        mViewModel.mSimStatus.observe(this) {
            mSimStatus = it
            handleShowSimPin()
        }
    }

    /**
     * Finds the upgrade tile by its title; branches of buildUsualList that never add that tile
     * make this a no-op.
     */
    private fun refreshFirmwareBadge() {
        val item = mUsualList.firstOrNull { it.funcName == getUpgradeTitle() } ?: return
        val shouldShowBadge = hasNewFirmware && canShowUpgradeBadge
        // The models are reassigned only when the badge state actually flips, so repeated
        // identical LiveData values do not refresh the grid.
        if (item.isNewLabel != shouldShowBadge) {
            item.isNewLabel = shouldShowBadge
            // The same list is reassigned to the adapter so that it redraws with the changed
            // isNewLabel.
            mBinding.listUsual.models = mUsualList
        }
    }

    /**
     * Decides whether the device has a SIM PIN to manage and, if so, adds a SIM PIN tile to the
     * grid that suits the device type.
     */
    private fun handleShowSimPin() {
        // Without a SIM status there is nothing to decide yet; the next observation calls this
        // again.
        val mSimStatus = this.mSimStatus ?: return
        // Stops when no SIM is usable: either only the second slot is reported and it is empty, or
        // both slots report TD_SIM_NO_INSERT.
        if ((mSimStatus.sim_status == null
                    && mSimStatus.sim2_status == SimStatusEnum.TD_SIM_NO_INSERT.value)
            || (mSimStatus.sim_status == SimStatusEnum.TD_SIM_NO_INSERT.value
                    && mSimStatus.sim2_status == SimStatusEnum.TD_SIM_NO_INSERT.value)) {
            return
        }
        // The PIN lock status is also required; whichever of the two values arrives second lets
        // the check proceed.
        val mPinLockStatus = this.mPinLockStatus ?: return

        // Both physical slots empty gives false. Otherwise, both pin_lock fields null gives false;
        // else the result is true only when sim2_pin is present. Example: pin_lock set but
        // sim2_pin null gives false; sim2_pin present with pin_lock set gives true.
        isSimPin = if(mPinLockStatus.sim_phy_status == SimStatusEnum.TD_SIM_NO_INSERT.value
            && ((mPinLockStatus.sim2_pin != null)
                    && (mPinLockStatus.sim2_pin?.sim2_phy_status == SimStatusEnum.TD_SIM_NO_INSERT.value))
        ) {
            false
        }else{
            if((mPinLockStatus.pin_lock == null) && (mPinLockStatus.sim2_pin?.pin_lock == null)) {
                false
            }else{
                mPinLockStatus.sim2_pin != null
            }
        }

        // The tile also needs the "/cpe/sim/inter/get" capability; on A33 it goes into the common
        // grid, because the advanced list is empty there.
        if(Utils.judgeSupportFunction("/cpe/sim/inter/get") && isSimPin) {
            if (Utils.isA33()) {
                mUsualList.add(UsualFunction(R.mipmap.icn_advanced_borrow_48, SHOW_TEXT_ADV_SIM_PIN))
                mBinding.listUsual.models = mUsualList
            } else {
                // The advanced grid is set up again so that the section becomes visible and shows
                // the new tile.
                mAdvanceList.add(UsualFunction(R.mipmap.icn_advanced_borrow_48, SHOW_TEXT_ADV_SIM_PIN))
                updateAdvanceListView()
            }
        }
    }

    private fun setPageViewAction() {
        // Makes the "other functions" phrase inside the feedback tip clickable in the given color;
        // the listener opens the feedback page.
        val text = SpannableText(this, false, R.color.red_ff6905).setClickParam(getString(R.string.manage_function_other),
            getString(R.string.manage_function_other_tip)).setTextView(mBinding.textFuncFeedback).setClickListener(PageViewActionListener())

        // Only the title bar's back button is registered, so the when has a single branch.
        setOnClick(mBinding.pageTitle.btnBack) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> onBackPressed()
            }
        }
    }

    /**
     * Fills the common list by device role: router or repeater, then A33 with a specific work
     * mode, each branch adding only the functions whose capability path Utils.judgeSupportFunction
     * accepts.
     */
    private fun buildUsualList() {
        val mUsualList = this.mUsualList
        // Non-repeater devices: A33 in work mode 0 gets a reduced set, and every other router gets
        // the full set, including the upgrade tile.
        if (!isRepeater) {
            if(Utils.isA33() && mWorkMode == 0) {
                // Only the A33 branches clear the list first; the other branches append to
                // whatever the list already holds.
                mUsualList.clear()

                if (Utils.judgeSupportFunction("/dev/blackWhiteList/get")) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_black_white, getString(R.string.em_white_black_list)))
                }

                // Power saving appears if any one of the LED, Wi-Fi or signal smart-manage
                // capabilities is supported.
                if (Utils.judgeSupportFunction("/smart_manage/led/get") ||
                        Utils.judgeSupportFunction("/smart_manage/wifi/get") ||
                        Utils.judgeSupportFunction("/smart_manage/signal/get")
                ) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_func_power, getString(R.string.manage_function_power_sav)))
                }
                if (Utils.judgeSupportFunction("/sys/auto_maintenance/get")) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_func_time_reboot, getString(R.string.manage_function_reboot)))
                }
                if (Utils.judgeSupportFunction("/wifi/iot/get")) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_func_iot, getIotWifiTitle()))
                }
                if (shouldShowAccountAuthorize()) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_account_authorize, getString(R.string.mesh_setting_share_accounts)))
                }

                if (Utils.judgeSupportFunction("/lan/dhcp_server/get")) {
                    XLog.d(" manage_function_intr_config 1")
                    mUsualList.add(UsualFunction(R.mipmap.ic_func_inner, getString(R.string.manage_function_intr_config)))
                }

                if (Utils.judgeSupportFunction("/wan/ipv6/get")) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_func_ipv6, getString(R.string.mesh_setting_ipv6)))
                }
                if (Utils.judgeSupportFunction("/dev/deviceBindInfo/get")) {//无线接入绑定
                    mUsualList.add(UsualFunction(R.mipmap.ic_func_wireless_access_bind, getString(R.string.manage_function_dev_bind)))
                }
            }else {
                if (Utils.judgeSupportFunction("/wifi/guest/get")) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_func_visitors, getString(R.string.manage_function_visitor)))
                }

                if (Utils.judgeSupportFunction("/dev/rub_net/get")) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_func_borrow, getString(R.string.manage_function_rubb)))
                }

                if (Utils.judgeSupportFunction("/dev/blackWhiteList/get")) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_black_white, getString(R.string.em_white_black_list)))
                }

                if (Utils.judgeSupportFunction("/smart_manage/led/get") ||
                        Utils.judgeSupportFunction("/smart_manage/wifi/get") ||
                        Utils.judgeSupportFunction("/smart_manage/signal/get")
                ) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_func_power, getString(R.string.manage_function_power_sav)))
                }

                device?.isShard
                Utils.getRouterBasic()?.let {
                    // The monthly report needs the router basic info to flag
                    // monthly_report_support as 1; when the info is missing, the tile is left out.
                    if (it.monthly_report_support == 1) {
                        mUsualList.add(UsualFunction(R.mipmap.ic_func_report, getString(R.string.manage_function_month_report)))
                    }
                }

                if (Utils.judgeSupportFunction("/login/pwd/set")) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_func_passwd, getString(R.string.quick_wifi_manage)))
                }

                if (Utils.judgeSupportFunction("/sys/auto_maintenance/get")) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_func_time_reboot, getString(R.string.manage_function_reboot)))
                }

                if (Utils.judgeSupportFunction("/sys/time/get")) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_func_sys_time, getString(R.string.manage_function_time)))
                }

                mUsualList.add(UsualFunction(R.mipmap.ic_func_update, getUpgradeTitle()))

                if (Utils.judgeSupportFunction("/wifi/iot/get")) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_func_iot, getIotWifiTitle()))
                }
                if (shouldShowAccountAuthorize()) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_account_authorize, getString(R.string.mesh_setting_share_accounts)))
                }
                if (Utils.judgeSupportFunction("/vpn/vpnClientList/set")) {
                    mUsualList.add(UsualFunction(R.mipmap.ic_func_vpn, getString(R.string.manage_dev_vpn_title)))
                }
            }
        } else if (Utils.isA33() && mWorkMode == 4) {
            mUsualList.clear()

            if (Utils.judgeSupportFunction("/sys/auto_maintenance/get")) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_time_reboot, getString(R.string.manage_function_reboot)))
            }

            if (shouldShowAccountAuthorize()) {
                mUsualList.add(UsualFunction(R.mipmap.ic_account_authorize, getString(R.string.mesh_setting_share_accounts)))
            }

        } else if(Utils.isA33() && mWorkMode == 3){
            mUsualList.clear()
            if (Utils.judgeSupportFunction("/dev/blackWhiteList/get")) {
                mUsualList.add(UsualFunction(R.mipmap.ic_black_white, getString(R.string.em_white_black_list)))
            }
            if (Utils.judgeSupportFunction("/smart_manage/led/get") ||
                Utils.judgeSupportFunction("/smart_manage/wifi/get") ||
                Utils.judgeSupportFunction("/smart_manage/signal/get")
            ) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_power, getString(R.string.manage_function_power_sav)))
            }
            if (Utils.judgeSupportFunction("/sys/auto_maintenance/get")) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_time_reboot, getString(R.string.manage_function_reboot)))
            }
            if (shouldShowAccountAuthorize()) {
                mUsualList.add(UsualFunction(R.mipmap.ic_account_authorize, getString(R.string.mesh_setting_share_accounts)))
            }

            if (Utils.judgeSupportFunction("/wifi/iot/get")) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_iot, getIotWifiTitle()))
            }

            if (Utils.judgeSupportFunction("/lan/dhcp_server/get")) {
                XLog.d(" manage_function_intr_config 2")
                mUsualList.add(UsualFunction(R.mipmap.ic_func_inner, getString(R.string.manage_function_intr_config)))
            }
        } else if(Utils.isA33() && mWorkMode == 1){
            mUsualList.clear()
            if (Utils.judgeSupportFunction("/dev/blackWhiteList/get")) {
                mUsualList.add(UsualFunction(R.mipmap.ic_black_white, getString(R.string.em_white_black_list)))
            }
            if (Utils.judgeSupportFunction("/smart_manage/led/get") ||
                Utils.judgeSupportFunction("/smart_manage/wifi/get") ||
                Utils.judgeSupportFunction("/smart_manage/signal/get")
            ) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_power, getString(R.string.manage_function_power_sav)))
            }
            if (Utils.judgeSupportFunction("/sys/auto_maintenance/get")) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_time_reboot, getString(R.string.manage_function_reboot)))
            }
            if (shouldShowAccountAuthorize()) {
                mUsualList.add(UsualFunction(R.mipmap.ic_account_authorize, getString(R.string.mesh_setting_share_accounts)))
            }

            if (Utils.judgeSupportFunction("/wifi/iot/get") ) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_iot, getIotWifiTitle()))
            }

            if (Utils.judgeSupportFunction("/lan/dhcp_server/get") ) {
                XLog.d(" manage_function_intr_config 3")
                mUsualList.add(UsualFunction(R.mipmap.ic_func_inner, getString(R.string.manage_function_intr_config)))
            }

            if (Utils.judgeSupportFunction("/dev/deviceBindInfo/get")) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_wireless_access_bind, getString(R.string.manage_function_dev_bind)))
            }

        }else if(Utils.isA33() && mWorkMode == 2){
            mUsualList.clear()
            if (Utils.judgeSupportFunction("/dev/blackWhiteList/get")) {
                mUsualList.add(UsualFunction(R.mipmap.ic_black_white, getString(R.string.em_white_black_list)))
            }
            if (Utils.judgeSupportFunction("/smart_manage/led/get") ||
                Utils.judgeSupportFunction("/smart_manage/wifi/get") ||
                Utils.judgeSupportFunction("/smart_manage/signal/get")
            ) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_power, getString(R.string.manage_function_power_sav)))
            }
            if (Utils.judgeSupportFunction("/sys/auto_maintenance/get")) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_time_reboot, getString(R.string.manage_function_reboot)))
            }
            if (shouldShowAccountAuthorize()) {
                mUsualList.add(UsualFunction(R.mipmap.ic_account_authorize, getString(R.string.mesh_setting_share_accounts)))
            }

            if (Utils.judgeSupportFunction("/wifi/iot/get") ) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_iot, getIotWifiTitle()))
            }

            if (Utils.judgeSupportFunction("/lan/dhcp_server/get") ) {
                XLog.d(" manage_function_intr_config 4")
                mUsualList.add(UsualFunction(R.mipmap.ic_func_inner, getString(R.string.manage_function_intr_config)))
            }

        } else {

            if (Utils.judgeSupportFunction("/dev/blackWhiteList/get")) {
                mUsualList.add(UsualFunction(R.mipmap.ic_black_white, getString(R.string.em_white_black_list)))
            }
            if (Utils.judgeSupportFunction("/smart_manage/led/get") ||
                Utils.judgeSupportFunction("/smart_manage/wifi/get") ||
                Utils.judgeSupportFunction("/smart_manage/signal/get")
            ) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_power, getString(R.string.manage_function_power_sav)))
            }
            if (Utils.judgeSupportFunction("/login/pwd/set")) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_passwd, getString(R.string.quick_wifi_manage)))
            }
            if (Utils.judgeSupportFunction("/sys/time/get")) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_sys_time, getString(R.string.manage_function_time)))
            }
            mUsualList.add(UsualFunction(R.mipmap.ic_func_update, getUpgradeTitle()))
            if (Utils.judgeSupportFunction("/wifi/iot/get")) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_iot, getIotWifiTitle()))
            }
            // Account sharing is withheld from extenders even when shouldShowAccountAuthorize
            // allows it.
            if (shouldShowAccountAuthorize() && !isExpander) {
                mUsualList.add(UsualFunction(R.mipmap.ic_account_authorize, getString(R.string.mesh_setting_share_accounts)))
            }
            // VPN needs both the capability and router basic info whose workmode is "wisp";
            // missing info makes the comparison false.
            if (Utils.judgeSupportFunction("/vpn/vpnClientList/set") && Utils.getRouterBasic()
                    ?.let { routerBasic -> "wisp" == routerBasic.workmode } == true) {
                mUsualList.add(UsualFunction(R.mipmap.ic_func_vpn, getString(R.string.manage_dev_vpn_title)))
            }
        }
    }

    /**
     * Fills the advanced list; A33 devices get none, and the others get router or repeater entries
     * by capability.
     */
    private fun buildAdvanceList() {
        val mAdvanceList = this.mAdvanceList
        // On A33 the list is emptied and left empty here; handleShowSimPin puts its tile in the
        // common grid on A33, so this list stays empty.
        if (Utils.isA33()) {
            mAdvanceList.clear()
            return
        }
        if (!isRepeater) {
            if (Utils.judgeSupportFunction("/lan/dhcp_server/get")) {
                XLog.d(" manage_function_intr_config 5")
                mAdvanceList.add(UsualFunction(R.mipmap.ic_func_inner, getString(R.string.manage_function_intr_config)))
            }
            if (Utils.judgeSupportFunction("/sys/workmode/get")) {
                mAdvanceList.add(UsualFunction(R.mipmap.ic_func_work, getString(R.string.manage_function_work_mode)))
            }
            if (Utils.judgeSupportFunction("/wan/ipv6/get")) {
                // 更多功能中俄罗斯不显示IPv6设置入口
                val ispType = Utils.getRouterWanBasic()?.wanBasicCfg?.ispType
                var notSupportIpv6 = false
                if (!TextUtils.isEmpty(ispType)) {
                    when {
                        ispType!!.contains("russia") -> {
                            notSupportIpv6 = true
                        }
                    }
                }
                if (!notSupportIpv6) {
                    mAdvanceList.add(UsualFunction(R.mipmap.ic_func_ipv6, getString(R.string.mesh_setting_ipv6)))
                }
            }
            // IPTV appears if either IPTV capability path is supported.
            if (Utils.judgeSupportFunction("/iptv/get") || Utils.judgeSupportFunction("/ac_iptv/get")) {
                mAdvanceList.add(UsualFunction(R.mipmap.ic_func_iptv, getString(R.string.mesh_iptv_title)))
            }
            if (Utils.judgeSupportFunction("/mesh/button/get")) {
                mAdvanceList.add(UsualFunction(R.mipmap.ic_func_mesh, getString(R.string.manage_function_mesh)))
            }
            if (Utils.judgeSupportFunction("/wps/get")) {
                mAdvanceList.add(UsualFunction(R.mipmap.ic_func_wps, getString(R.string.em_menu_wps)))
            }

            if (Utils.judgeSupportFunction("/dev/deviceBindInfo/get")) {//无线接入绑定
                // Wireless access binding is listed only in work modes 0 and 1, even when the
                // capability is present.
                if (mWorkMode == 0 || mWorkMode == 1) {
                    mAdvanceList.add(UsualFunction(R.mipmap.ic_func_wireless_access_bind, getString(R.string.manage_function_dev_bind)))
                }
            }

            // Game booster and remote networking depend on flags equal to 1 in the router basic
            // info, not on capability paths.
            Utils.getRouterBasic()?.let {
                if (it.support_uu_game_acceler == 1) {
                    mAdvanceList.add(UsualFunction(R.mipmap.ic_func_advanced_game, getString(R.string.tw_manage_function_game_booster)))
                }
            }

            Utils.getRouterBasic()?.let {
                if (it.support_node_baby == 1) {
                    mAdvanceList.add(UsualFunction(R.mipmap.icn_advanced_borrow, getString(R.string.tw_remote_networking_title)))
                }
            }

        } else {
            if (Utils.judgeSupportFunction("/lan/dhcp_server/get")) {
                XLog.d(" manage_function_intr_config 6")
                mAdvanceList.add(UsualFunction(R.mipmap.ic_func_inner, getString(R.string.manage_function_intr_config)))
            }
            if (Utils.judgeSupportFunction("/wps/get")) {
                mAdvanceList.add(UsualFunction(R.mipmap.ic_func_wps, getString(R.string.em_menu_wps)))
            }

            if (Utils.judgeSupportFunction("/dev/deviceBindInfo/get")) {//无线接入绑定
                if (mWorkMode == 0 || mWorkMode == 1) {
                    mAdvanceList.add(UsualFunction(R.mipmap.ic_func_wireless_access_bind, getString(R.string.manage_function_dev_bind)))
                }
            }
        }
    }

    /**
     * productType 4 always opens the gateway IPTV page; otherwise IPTVActivity opens only if
     * "/iptv/get" is supported, and a null bundle starts the page without extras.
     */
    private fun openIPTVPage(bundle: Bundle? = null) {
        val dev = Utils.getCurrentManageDevice()
        if (dev != null && dev.productType == 4) {
            toNextActivity(GatewayIPTVActivity::class.java, bundle)
            return
        }
        if (Utils.judgeSupportFunction("/iptv/get")) {
            toNextActivity(IPTVActivity::class.java, bundle)
        }
    }

    /**
     * Chooses the upgrade title by productType; both list building and click matching call this,
     * so both see the same string while the managed device stays the same.
     */
    private fun getUpgradeTitle(): String {
        val dev = Utils.getCurrentManageDevice()
        return getString(
                if (dev != null && dev.productType == 4) R.string.device_upgrade_title
                else R.string.mine_functionname_device_upgrade
        )
    }

    /**
     * Chooses the IoT Wi-Fi title by productType, the same way as getUpgradeTitle, and is used
     * both to build and to match tiles.
     */
    private fun getIotWifiTitle(): String {
        val dev = Utils.getCurrentManageDevice()
        return if (dev != null && dev.productType == 4) {
            getString(R.string.gateway_dev_iot_wifi_title)
        } else {
            getString(R.string.manage_dev_iot_wifi_title)
        }
    }

    /**
     * Account sharing is hidden when there is no managed device, the router reports cpe_dev 1, the
     * device is shared, the MQTT connection is local, or productType is 4.
     */
    private fun shouldShowAccountAuthorize(): Boolean {
        val tendaDevice = Utils.getCurrentManageDevice() ?: return false
        val isCpe = Utils.getRouterBasic()?.cpe_dev == 1
        return !isCpe && !tendaDevice.isShard && !Utils.isMqttLocal() && tendaDevice.productType != 4
    }

    /** The link in the "other functions" tip opens the feedback page. */
    private inner class PageViewActionListener : SpannableText.ITextListener {
        /**
         * The position argument is ignored, so any clickable span opens the feedback route through
         * ARouter.
         */
        override fun onClickText(position: Int) {
            ARouter.getInstance().build(PATH_HOME_FEEDBACK).navigation()
        }
    }

    companion object {
        /**
         * A fixed, unlocalized title shared by the tile builder and both click routers, which
         * keeps the equality match working in every language.
         */
        private const val SHOW_TEXT_ADV_SIM_PIN = "SIM PIN"
        /**
         * Has a matching branch in the advanced click router, though no list built in this
         * activity adds a tile with this title.
         */
        private const val FUNC_ADV_WAN = "FUNC_ADV_WAN"
    }

}
