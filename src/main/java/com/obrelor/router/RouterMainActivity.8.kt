package com.obrelor.router

import android.os.Bundle
import android.view.View
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FastClickListener
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.PageDeviceInfo
import com.obrelor.base.bean.router.mqtt.PageWiFi
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.router.databinding.ActivityRouterMainBinding
import com.obrelor.router.diagnose.AiDiagnoseActivity
import com.obrelor.router.diagnose.DiagnoseActivity
import com.obrelor.router.extendera18.WiFiListChoiceActivity
import com.obrelor.router.extendera18.afresh.ExtenderAfreshActivity
import com.obrelor.router.morefunc.MoreFunctionActivity
import com.obrelor.router.moreinfo.DeviceMoreInfoActivity
import com.obrelor.router.moreinfo.DeviceNetworkDetailActivity
import com.obrelor.router.network.NetworkTypeActivity
import com.obrelor.router.terminal.TerminalListActivity
import com.obrelor.router.timewifi.TimeWiFiActivity
import com.obrelor.router.topology.NodeTopologyActivity
import com.obrelor.router.upgrade.upgradeActivityClass
import com.obrelor.router.wifi.WiFiSettingActivity

class RouterMainActivity : BaseVMActivity<ActivityRouterMainBinding, RouterMainViewModel>() {
    companion object

    private var mWiFiInfo: WiFiBasic? = null
    private var pageWifi: PageWiFi? = null
    private var mDeviceInfo: PageDeviceInfo? = null
    private var mOfflineInfo: TendaDevice? = null
    private var mWorkMode: Int = 0
    private var isRepeater = false
    private var isExpander = false
    private var isExtenderOk = false
    private var deviceVer: String? = null
    /**
     * Starts at -1, which matches neither 0 nor 1, so both radio labels ignore taps until a link
     * type is assigned.
     */
    private var mLinkType: Int = -1

    private fun setPageViewAction() {
        mBinding.textUpperRadio.setOnClickListener(object : FastClickListener() {
            override fun onFastClick(v: View) {
                doClickOperation {
                    // Opens the list with radio_type 0 only when mWorkMode is not 3 and mLinkType
                    // is 1. In any other state the tap does nothing.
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
                    // The pairing is crossed relative to the label above: mLinkType 0 opens
                    // radio_type 1.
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
                    // Unlike the two radio labels, this always opens radio_type 1, with no mode or
                    // link check.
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
                    // Mode 3 reopens the same list with page_in false. Every other mode goes to
                    // the re-extend flow instead.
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
        // Back, the net-error layout and the QR icons skip doClickOperation. Every other view here
        // goes through it.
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
                    // isOnline is both the argument to doClickOperation and the node_online extra,
                    // so both read the same flag.
                    doClickOperation(isOnline) {
                        toNextActivity(DeviceMoreInfoActivity::class.java, Bundle().apply {
                            putBoolean("node_online", isOnline)
                            putBoolean("repeater", isRepeater)
                            // Either payload may be null. The receiving screen then reads a null
                            // for that key.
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
                        // The AI diagnosis screen is used only when the device lists /aicheck/get
                        // as supported.
                        if (Utils.judgeSupportFunction("/aicheck/get")) {
                            toNextActivity(AiDiagnoseActivity::class.java)
                        } else toNextActivity(DiagnoseActivity::class.java)
                    }
                }

                R.id.text_setting -> {
                    doClickOperation {
                        // While pageWifi is null, the tap does nothing. A positive time routes to
                        // the timed Wi-Fi screen instead of the settings screen.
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

                        // The decision compares the label's displayed text with the same resource
                        // string. Setting any other text on the label disables the dialog.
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
                        // This reads textExpanderType, not textExpanderStatus, the same check as
                        // the type label.
                        if (mBinding.textExpanderType.text == getString(com.obrelor.resource.R.string.manage_relay_extend_faild)) {
                            showExpanderDialog()
                        }
                    }
                }

                R.id.btn_refresh -> {
                    doClickOperation {
                        showSafeLoading()
                        mViewModel.getRouterBasic()
                    }
                }

                R.id.iv_net_error -> {
                    doClickOperation {
                        // Re-handles the last connect status only while the error group is on
                        // screen.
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
                    // Delegates to text_go_set so both views share that branch's handling.
                    mBinding.textGoSet.performClick()
                }

                R.id.iv_24g_qr_code -> {
                    mWiFiInfo?.let {
                        // Index 0 belongs to the 2.4G icon, 1 to 5G and 2 to 6G. The !! throws if
                        // no entry exists for that index. A null mWiFiInfo makes the tap a no-op.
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

    /**
     * Defaults to true, so the menu action is enabled before any status is known.
     */
    private var isOnline: Boolean = true

    /**
     * Worked outcomes: relay-extend-failed is the title only when isExtenderOk is false and either
     * isExpander is false, or isExpander is true on a non-A33 product that is neither A18-process
     * nor A23V2. On A33 with mWorkMode 4, both title and content are replaced by the mesh-mode
     * texts. Every other case keeps internet_pppoe_fail with the extend-failed detail.
     */
    private fun showExpanderDialog() {
        var title = getString(com.obrelor.resource.R.string.internet_pppoe_fail)
        var content = getString(com.obrelor.resource.R.string.manage_extend_faild_pop_detail)
        if (!isExpander) {
            if (isExtenderOk) {
                title = getString(com.obrelor.resource.R.string.internet_pppoe_fail)
            } else {
                title = getString(com.obrelor.resource.R.string.manage_relay_extend_faild)
            }
        }
        // This branch runs after the isExpander check above, so on A33 it can override the title
        // already chosen there.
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
                // A18-process and A23V2 products always end with internet_pppoe_fail here,
                // whatever isExtenderOk holds.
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
        // Without validated internet access, no upgrade dialog is shown at all.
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

}
