package com.obrelor.router

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.drake.brv.utils.setModels
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.PageDeviceInfo
import com.obrelor.base.bean.router.mqtt.PageWiFi
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.UsualFunction
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.utils.BatchUpgradeSessionStore
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityRouterMainBinding
import com.obrelor.router.led.LedActivity
import com.obrelor.router.upgrade.BatchUpgradeDeviceActivity
import com.obrelor.router.upgrade.upgradeActivityClass
import kotlinx.coroutines.Job
import razerdp.basepopup.BasePopupWindow

/**
 * Main router screen. It renders device, WiFi, terminal and extender state from the view model's
 * LiveData and handles the upgrade, reboot and mesh prompts.
 */
class RouterMainActivity : BaseVMActivity<ActivityRouterMainBinding, RouterMainViewModel>() {

    companion object

    private var deviceVer: String? = null
    private var isNetNormal = true
    private var isWiFiClose = false// 路由器WiFi是否关闭
    private var pageWifi: PageWiFi? = null
    private var mWorkMode = 0//当前的工作模式
    private var isA18Dev = false//判断当前设备是否是A18设备
    private var mExTerminalList: MutableList<TerminalInfo> = ArrayList()
    private val mUsualFuncList: MutableList<UsualFunction> = ArrayList()
    private val mRepeatFuncList: MutableList<UsualFunction> = ArrayList()//路由器是中继模式下的功能
    private var mDeviceInfo: PageDeviceInfo? = null
    private var mWiFiInfo: WiFiBasic? = null
    private var mDeviceName = ""

    private var isExtenderOk = false// 延长器是否连接成功
    private var isNewVersion = false
    private var isExpander = false// 是否是延长器类型设备
    private var isTravel = false // 是否是旅显
    private var isTravelWiFiEnabled = true
    private var isTravelWiFiSwitching = false
    private var travelWifiSwitchEnable = false
    private var travelWifiSwitchPosition = -1
    private var mLinkType = -1 //延长器连接上级的link_type
    private var isInternet = 0 // 公网情况判断 1：正常
    private var wifiConfigInit = -1 // WiFi配置数据是否初始化完成
    private var hostListInit = -1// 客户端列表数据是否初始化完成
    private var pageDataInit = -1// 状态栏数据是否初始化完成
    private var mPopTask: Job? = null      //倒计时任务
    private var mPopSafe: BasePopupWindow? = null //超时提示框
    private var isRepeater = false // 当前设备是否是mesh中继
    private var mUpRate = 0
    private var mDownRate = 0
    private var mRssi = 0
    private var batchUpgradeAvailableDialogShown = false
    private var isBatchUpgradeInProgress = false
    private var batchUpgradeCompletionDialogShown = false
    private var batchUpgradeCompletionDialogId: String = ""

    @SuppressLint("NotifyDataSetChanged")
    private fun setDataObserver() {
        mViewModel.mBasicInfo.observe(this) {
            // A null basic info is treated as a timeout: pending popups and loading are closed and
            // the timeout layout is shown.
            if (it == null) {
                mPopSafe?.dismiss()
                hideDialog()
                mBinding.layoutTimeout.visible()
            } else {
                // Goes to the upgrade page only when the device reports is_upgrade 1 and an
                // auto-firmware record is stored for this serial; otherwise the record is cleared.
                if (it.is_upgrade() == 1) {
                    val obj = SPUtil.get().getMqttFirmwareAuto(it.sn)
                    if (obj != null) {
                        val bundle = Bundle()
                        bundle.putBoolean("repeater", isRepeater)
                        bundle.putInt("work_mode", mWorkMode)
                        toNextActivity(upgradeActivityClass(), bundle)
                    } else SPUtil.get().saveMqttFirmwareAuto(it.sn, null)
                } else SPUtil.get().saveMqttFirmwareAuto(it.sn, null)
                showInitData()
                setFunctionPanel()
                // Cancels the countdown so the timeout popup cannot appear after data has arrived.
                mPopTask?.cancel()
                mBinding.layoutTimeout.gone()
            }
        }
        // Reboot availability follows the batch upgrade state on every change.
        mViewModel.mBatchUpgradeInProgress.observe(this) {
            isBatchUpgradeInProgress = it
            applyRebootFunctionEnabled()
        }
        mViewModel.mBatchUpgradeCompletion.observe(this) { notice ->
            val snapshot = BatchUpgradeSessionStore.snapshot(notice.sn)
            // The completion prompt is skipped while the session is still active, when the stored
            // session belongs to a different upgradeId, when this upgradeId was already shown, or
            // when the activity is going away; at most one completion prompt is shown per
            // upgradeId.
            if (snapshot.active
                || snapshot.upgradeId != notice.upgradeId
                || batchUpgradeCompletionDialogId == notice.upgradeId
                || isFinishing
                || isDestroyed
            ) {
                return@observe
            }
            // Setting this flag also blocks the "new gateway firmware" prompt below, so the
            // available prompt is never shown after a completion prompt.
            batchUpgradeCompletionDialogShown = true
            batchUpgradeCompletionDialogId = notice.upgradeId
            DialogUtil.buildNormalDialog(
                upgradeTitle, getString(R.string.device_upgrade_all_finished_tip),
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
            // No prompt while a batch session is active for the current router; with no router
            // basic info the snapshot is looked up under an empty serial number.
            if (BatchUpgradeSessionStore.snapshot(Utils.getRouterBasic()?.sn.orEmpty()).active) return@observe
            if (!available || batchUpgradeCompletionDialogShown || batchUpgradeAvailableDialogShown || isFinishing || isDestroyed) return@observe
            // The flag is set before show() so repeated true emissions cannot stack dialogs; the
            // available prompt appears at most once per activity instance.
            batchUpgradeAvailableDialogShown = true
            DialogUtil.buildNormalDialog(
                upgradeTitle, getString(R.string.device_upgrade_check_new_gateway),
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
        // Every emission opens the LED page with that config.
        mViewModel.mLedStatus.observe(this) {
            val bundle = Bundle()
            bundle.putSerializable("led_config", it)
            toNextActivity(LedActivity::class.java, bundle)
        }
        mViewModel.mExpanderInfo.observe(this) {
            it?.apply {
                mBinding.imageExpanderStatus.visible()
                mBinding.textExpanderStatus.gone()
                mBinding.imageExpanderStatus.setImageDrawable(null)
                // isInternet is written only here and read by the page data observer, so page
                // rendering uses whichever value the last expander emission left behind.
                isInternet = isInternet()
                val isShowSSIDName =
                    (mWorkMode == 3 || mWorkMode == 2) && isConnected() == 1

                mBinding.textUpSsid2.apply {
                    isVisible = isShowSSIDName && !it.getExtend_ssid_2g().isNullOrEmpty()
                    text = it.getExtend_ssid_2g() ?: ""
                }
                mBinding.textUpSsid5.apply {
                    isVisible = isShowSSIDName && !it.getExtend_ssid_5g().isNullOrEmpty()
                    text = it.getExtend_ssid_5g() ?: ""
                }

                // 0 shows the loading icon and hides the access-type rows, 1 marks the extender
                // connected, and any other value shows the error icon and text.
                when (isConnected()) {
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

                    // The image was cleared above and is not set here, so a connected extender
                    // shows no image.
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
            // Reset on every emission so a null list clears the flag; the "new" labels below are
            // only set when a new version is found.
            isNewVersion = false
            it?.let { list ->
                isNewVersion = list.any { firmware ->
                    firmware.is_new()
                }
                if (isNewVersion) {
                    val firmware =
                        list.first { firmware -> firmware.is_new() }
                    // The preference key is serial plus version, e.g. sn "123" and version
                    // "V2.0.1" give "123_V2.0.1", so each new firmware version can prompt again
                    // once.
                    deviceVer = "${firmware.sn}_${firmware.software_version}"
                    if (!SPUtil.get().getBoolValue(this.deviceVer!!)) {
                        showNewFirmwareDialog()
                    }
                    // The upgrade entry is labelled in both function lists because either may be
                    // on screen depending on the device.
                    mRepeatFuncList.find { it1 -> it1.funcName == upgradeTitle }?.apply {
                        isNewLabel = isNewVersion
                    }
                    mUsualFuncList.find { it1 -> it1.funcName == upgradeTitle }?.apply {
                        isNewLabel = isNewVersion
                    }
                }
            }
        }
        mViewModel.mPageData.observe(this) {
            // Marks page data as received; set before the fields below are read.
            pageDataInit = 1
            pageWifi = it.wifi
            mDeviceInfo = it.device_info
            // 网络状态为3时表示获取成功
            isNetNormal = it.network.net_status == 3
            mRssi = it.network.rssi
            mUpRate = it.network.upload_speed
            mDownRate = it.network.download_speed
            isWiFiClose = it.wifi.status == 0
            if (isTravel) {
                // The function item is rebuilt only when the on/off state changes. Its title names
                // the next action, so when WiFi is closed it reads "open"; both titles are matched
                // because either may be current.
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
                    // The item's position is not tracked here, so the whole list is refreshed.
                    mBinding.listFunction.adapter?.notifyDataSetChanged()
                }
            }
            mDeviceName = it.device_info.device_name
            mWorkMode = it.workmode
            // Hands the mode to the view model before any rendering.
            mViewModel.setWorkMode(mWorkMode)
            // Link type only counts in modes 2 and 3; -1 makes every mLinkType check below fall
            // through to its default branch.
            mLinkType = if (mWorkMode == 2 || mWorkMode == 3) it.link_type else -1

            // A33 in mode 1 or 4 hides the signal percentage and the upper link group.
            val isOldMeshDev = Utils.isA33() && (mWorkMode == 4 || mWorkMode == 1)

            mBinding.apply {
                // A18 re-extend entry: removed in modes 1 and 4, otherwise inserted at the front
                // once; the null check prevents duplicates on repeated emissions.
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
                layoutExtendA18.visible(isA18Dev)
                textExtendState.text =
                    if (isInternet == 1) getString(R.string.manage_network_normal)
                    else getString(R.string.internet_pppoe_fail)
                groupUpper.visible(isExtenderOk && mWorkMode != 1 && !isOldMeshDev)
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
                // This assignment runs after the when above and overrides it: the 2.4G row is
                // hidden only when mWorkMode is 3 and mLinkType is 1, and is visible in every
                // other case.
                textUpperRadio.visibility =
                    if (mWorkMode != 3 || mLinkType != 1) View.VISIBLE else View.GONE
                var radius = ""
                var textUpper24G = getString(R.string.novaDevInfo_title_24G)
                // The percentage is appended only when above 0 and not an old mesh device; e.g.
                // rssi_percent 76 adds " 76%".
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
                // Same rule as the 2.4G row: the 5G row is hidden only when mWorkMode is 3 and
                // mLinkType is 0.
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
                // Line style: for an expander, modes 2, 3 and 4 get a dashed line; otherwise only
                // modes 2 and 3 do. Without internet, non-expanders always get the gray dashed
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

                // The warning icon shows when isInternet is not 1. Example: an expander in mode 2
                // with internet and a connected extender gives !(!false && true) = false, so it is
                // hidden; if either is missing it shows. A33 in mode 3 then overrides this with
                // !isExtenderOk alone.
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

                textTimeOpen.text =
                    getString(R.string.manage_wifi_open_format, StrUtil.getOnlineTimeNew(it.wifi.time, true))
                textApTimeOpen.text =
                    getString(R.string.manage_wifi_open_format, StrUtil.getOnlineTimeNew(it.wifi.time, true))

                val textWiFiCount =
                    getStringWithArabicNumbers(
                        this@RouterMainActivity, R.string.manage_wifi_set_format, it.wifi.counts
                    )

                val textNetStatus =
                    if (isNetNormal) getString(R.string.manage_network_normal)
                    else getString(R.string.manage_net_abnormal_title)

                // 获取子网分享设备数量
                val textChildNetTitle = getString(R.string.manage_function_child_net)
                val textChildNet =
                    if (it.child_online != null && it.child_online!!.counts > 0) getStringWithArabicNumbers(
                        this@RouterMainActivity,
                        R.string.manage_child_net_format, it.child_online!!.counts
                    )
                    else ""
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
                // Mode 1 is cable, 3 is WISP, 4 is mesh on A33 and wireless relay otherwise; any
                // other mode is shown as wireless relay.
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
                val ledTip = getString(
                    if (it.led == 0) R.string.topology_led_status_off
                    else R.string.topology_led_status_on
                )
                setRepeatFuncTip(ledTitle, ledTip)

                // An A33 in mode 0 also shows its work mode and LED state in the usual function
                // list.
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
                // Called last, after all fields and tips for this emission are set.
                tologyShow()
                showPageByData()
                showContent()
            }
        }

        mViewModel.mHostList.observe(this) {
            // Marked as received before processing, even if the list turns out empty.
            hostListInit = 1
            val hostList = it.hosts_list as ArrayList

            // A new list is made on each emission, so the previously bound model list is not
            // changed in place.
            mExTerminalList = arrayListOf()

            val isAPModel =
                Utils.getRouterBasic()?.workmode.let { itMode -> itMode == "ap" || itMode == "apclient" }

            val isDipperDev = Utils.getCurrentManageDevice()?.productType == 4
            var onlineTerminalCount = 0
            hostList.forEach { host ->
                if (mWorkMode == 4) {
                    // In mode 4, only hosts associated with this router's serial number are
                    // counted.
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
            // Only a true result opens the reboot dialog.
            if (it) {
                showRebootDialog()
            }
        }
        mViewModel.mWiFiConfig.observe(this) {
            // Marked as received even when the config is null.
            wifiConfigInit = 1
            if (it == null) {
                mBinding.layoutWifiSettingInfo.visible(false)
            } else {
                mBinding.layoutWifiSettingInfo.visible(true)
                mWiFiInfo = it.wifi_basic
                // A missing band flag counts as false.
                val isDoubleBand =
                    if (mWiFiInfo!!.getDouble_band() != null) {
                        mWiFiInfo!!.getDouble_band() == 1
                    } else {
                        false
                    }
                val isTripleBand =
                    if (mWiFiInfo!!.getTriple_band() != null) {
                        mWiFiInfo!!.getTriple_band() == 1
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

                    // The 2.4G entry (index 0) is assumed to exist; a null here throws.
                    val wifi24 = getWiFiInfo(mWiFiInfo!!, 0)!!
                    text24gName.text = wifi24.ssid
                    if (wifi24.security == "NONE") {
                        text24gPwd.setShowContentNoSwitch(false)
                        text24gPwd.text = getString(R.string.tw_wifi_security_none)
                    } else {
                        text24gPwd.setShow(true)
                        text24gPwd.text = wifi24.passwd
                    }

                    // Both extra bands are hidden first and only re-shown when their entries exist
                    // and are enabled.
                    layout5g.visible(false)
                    layout6g.visible(false)
                    // Double or triple band uses one combined name label and never shows the 5G
                    // block; 6G is shown only for double band.
                    if (isDoubleBand || isTripleBand) {
                        text24gNameLabel.text =
                            getString(R.string.wifi_name_ios) + ":"

                        // A null enable value counts as enabled.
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
                    // Depends on the upstream SSID views set by the expander observer, so the
                    // result reflects whichever of the two emitted last.
                    textDownSsid2.apply {
                        visibility =
                            if ((textUpSsid2.visibility == View.VISIBLE || textUpSsid5.visibility == View.VISIBLE) && (isExtenderOk && (mWorkMode == 2 || mWorkMode == 3)))
                                View.VISIBLE
                            else View.GONE
                        text = text24gName.text
                    }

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
            // Only results that follow a travel WiFi toggle are handled; the flag is cleared first
            // so a second result for the same request is ignored.
            if (!isTravelWiFiSwitching) {
                return@observe
            }
            isTravelWiFiSwitching = false
            val targetWifiEnabled = travelWifiSwitchEnable
            val targetWifiPosition = travelWifiSwitchPosition
            if (it) {
                isTravelWiFiEnabled = targetWifiEnabled
                // The position was captured when the toggle started; getOrNull skips the update if
                // the list no longer has that index.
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
            // A single node gets its own dialog; any other size, including empty, goes to the
            // multi-node dialog.
            if (it.size == 1) {
                showFindSingleMeshRouterDialog(it)
            } else {
                showFindMulMeshRouterDialog(it)
            }
        }
        mViewModel.mNodeData.observe(this) {
            // 统计拓扑中的节点数量
            val nodeList = arrayListOf<MeshTopo>()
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
                // The prompt appears only when both syncStatus and isNeedTip are 1.
                if (it.syncStatus == 1 && it.isNeedTip == 1) {
                    showMeshModeStatusDialog()
                }
            }
        }
    }

}
