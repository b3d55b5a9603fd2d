package com.obrelor.router

import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.PageDeviceInfo
import com.obrelor.base.bean.router.mqtt.PageWiFi
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.UsualFunction
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.router.databinding.ActivityRouterMainBinding
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import kotlinx.coroutines.Job
import razerdp.basepopup.BasePopupWindow

class RouterMainActivity : BaseVMActivity<ActivityRouterMainBinding, RouterMainViewModel>() {
    private var mDeviceName: String = ""
    private var mDevType: String = "router"
    private var deviceVer: String? = null
    private var mDeviceWiFi: String = ""

    private var mWiFiInfo: WiFiBasic? = null
    private var mDeviceInfo: PageDeviceInfo? = null
    private var mOfflineInfo: TendaDevice? = null
    private var pageWifi: PageWiFi? = null

    // Travel router mode flag
    private var isTravel: Boolean = false
    private var isExpander: Boolean = false
    private var isRepeater: Boolean = false
    private var isA18Dev: Boolean = false
    private var isExtenderOk: Boolean = false
    private var isNewVersion: Boolean = false
    private var isWiFiClose: Boolean = false

    private var isInternet: Int = 0

    private var mRssi: Int = 0
    private var mUpRate: Int = 0
    private var mDownRate: Int = 0
    private var mWorkMode: Int = 0
    private var mLinkType: Int = -1
    private val mUsualFuncList = mutableListOf<UsualFunction>()
    private val mRepeatFuncList = mutableListOf<UsualFunction>()

    private var mExTerminalList = mutableListOf<TerminalInfo>()
    private var isTravelWiFiEnabled: Boolean = true
    // Travel WiFi switch state
    private var isTravelWiFiSwitching: Boolean = false
    private var travelWifiSwitchEnable: Boolean = false
    /**
     * Stays -1 until a switch position is recorded.
     */
    private var travelWifiSwitchPosition: Int = -1
    // Network normal flag
    private var isNetNormal: Boolean = true
    private var isOnline: Boolean = true

    /**
     * Init states start at NOT_INIT (-1) and move to ALREADY_INIT (1); compare against these
     * constants, not raw numbers.
     */
    private var hostListInit = NOT_INIT

    // WiFi dashboard data initialization state
    private var wifiConfigInit = NOT_INIT

    // Page data initialization state
    private var pageDataInit = NOT_INIT

    private var mPopSafe: BasePopupWindow? = null
    private var mPopTask: Job? = null
    private var mulFindDialog: CustomDialog? = null
    private var singleFindDialog: CustomDialog? = null

    private var isBatchUpgradeInProgress: Boolean = false
    private var batchUpgradeAvailableDialogShown: Boolean = false
    private var batchUpgradeCompletionDialogShown: Boolean = false
    private var batchUpgradeCompletionDialogId: String = ""

    companion object {
        const val ALREADY_INIT = 1
        const val NOT_INIT = -1
    }


    /**
     * Get upgrade title based on whether the device is a travel router
     */
    private fun getUpgradeTitle(): String {
        // Travel routers get their own upgrade title; every other mode shares the generic one.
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
        return if (isTravel) {
            getString(com.obrelor.resource.R.string.gateway_diagnosis_title)
        } else {
            getString(com.obrelor.resource.R.string.manage_function_net_check)
        }
    }

    override fun onDestroy() {
        // Logged before super.onDestroy() so the quit event is sent while the activity is still
        // alive; the class name tells which page was left.
        StatisticUtil.statisticMqttSaveEvent(
            "function_statistics",
            "app_manage_device_quit",
            this::class.java.getName()
        )
        super.onDestroy()

    }

    override fun setBarColor() {
        // Only the status bar is styled; light(true) asks for dark status-bar icons on a light
        // background.
        UltimateBarX.statusBarOnly(this)
            .fitWindow(false)
            .light(true)
            .apply()
        // fitWindow(false) lets content draw under the status bar, so the title bar gets top
        // padding of the status bar height to stay clear of it.
        UltimateBarX.addStatusBarTopPadding(mBinding.pageTitle.root)
    }

    /**
     * Must match the RouterMainViewModel type argument given to BaseVMActivity.
     */
    override fun viewModelClass() = RouterMainViewModel::class.java

}
