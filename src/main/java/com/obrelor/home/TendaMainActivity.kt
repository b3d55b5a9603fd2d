/*
 * Hosts the app's main screen: a two-page pager (home and personal) switched only from the bottom
 * navigation bar, with several flows layered on top of it. The location flow first checks that
 * location service is on, then asks for the runtime permission. While service is off, the request
 * is parked and resumed from onResume or from a provider-change broadcast, and that receiver is
 * registered only between onResume and onPause. LiveData from TendaMainViewModel drives the update
 * dialog, the stop-update notice, the marketing consent card and the login refresh, so observers
 * must be attached in initValues after the pages exist. The activity also sets up the legacy
 * router module, a multicast lock, shake detection and old-app auto-login.
 */
package com.obrelor.home

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.google.android.material.navigation.NavigationBarView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.obrelor.base.alipush.AliPushMsgHandler
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.GlobalLifeCycle
import com.obrelor.base.base.bindFragment
import com.obrelor.base.base.containList
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.timeFlowInterval
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.AliPushBean
import com.obrelor.base.bean.router.AppVersion
import com.obrelor.base.database.TendaDatabase
import com.obrelor.base.mqtt.WorkModeManager
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.APPDownloader
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.LiveEventBusManager
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.NotifyUtils
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.ShakeDetector
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.UpdateUtils
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.WifiUtil
import com.obrelor.base.utils.hasPermissions
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityTendaMainBinding
import com.obrelor.home.otherplatform.AssociatedAccountActivity
import com.obrelor.home.ui.home.HomeFragment
import com.obrelor.home.ui.personal.PersonalFragment
import com.obrelor.old.router.service.SocketTaskScheduler
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.constants.Constants
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer
import com.obrelor.router.network.net.util.SharedPreferencesUtils
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements the shake listener so that a shake opens the server switch dialog; view model and
 * binding come from BaseVMActivity.
 */
class TendaMainActivity : BaseVMActivity<ActivityTendaMainBinding, TendaMainViewModel>(), ShakeDetector.OnShakeListener {
    /**
     * Page order matters: index 0 must stay HomeFragment, because several methods cast
     * mChildPage[0] to HomeFragment to reach it.
     */
    private lateinit var mChildPage: ArrayList<Fragment>
    /**
     * Kept so onShake can skip opening a second server switch dialog while one is showing.
     */
    private var mSwitchDialog: CustomDialog? = null
    /**
     * Read once from the launch extras and reset after initValues has switched to the personal
     * tab.
     */
    private var isSwitchLanguage = false
    /**
     * Built once by createUpdateDialog and reused. The three view fields below are filled only
     * when its view binds, so the download observers reach them with safe calls.
     */
    private var mUpdateDialog: CustomDialog? = null
    private var progressBar: ProgressBar? = null
    private var btnCancel: AppCompatButton? = null
    private var btnConfirm: AppCompatButton? = null
    /**
     * Mirrors the selected tab, 0 for home and 1 for personal. Both the marketing card and the
     * stop-update notice are shown only when it is 0.
     */
    private var mPosition = 0
    private var mShakeDetector: ShakeDetector? = null
    /**
     * Held from initValues until onDestroy. allowMulticast and releaseMulticast are its only
     * writers.
     */
    private var multicastLock: WifiManager.MulticastLock? = null
    /**
     * The stop-update dialog on screen, plus the event key and phase it was built for.
     * renderStopUpdateNotice compares these with a fresh notice to drop a stale dialog.
     */
    private var stopUpdateDialog: CustomDialog? = null
    private var stopUpdateDialogPhase: StopUpdatePhase? = null
    private var stopUpdateDialogEventKey = ""
    /**
     * Device serial taken from the "sn" extra on launch and on each new intent.
     */
    private var mSn = ""
    /**
     * Captured when the user taps a marketing button, so the result observer records the decision
     * and statistics for the account that made the request. Cleared once the result arrives.
     */
    private var marketingRequestAccountId = ""
    private var marketingRequestEventAttributes: HashMap<String, Any>? = null
    /**
     * Coarse and fine location, checked and requested together everywhere in this class.
     */
    val mPermissions = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Public read/write view of mSn.
     */
    var notifySn: String
        get() = mSn
        set(value) {
            mSn = value
        }

    /**
     * Draws content under the status bar and uses a light status bar style.
     */
    override fun setBarColor() {
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply()
    }

    override fun viewModelClass(): Class<TendaMainViewModel> {
        return TendaMainViewModel::class.java
    }

    var locationPermissionDialog: CustomDialog? = null

    /**
     * Set only when location service is off. The request is replayed through
     * continuePendingLocationRequestIfEnabled once service is turned on.
     */
    private var pendingLocationCommand: (() -> Unit)? = null
    private var pendingLocationCancel: (() -> Unit)? = null
    private var locationServiceDialog: CustomDialog? = null
    /**
     * Keeps registerReceiver and unregisterReceiver paired. onResume and onPause can each run many
     * times, so the flag stops a double register or an unregister of a receiver that was never
     * registered.
     */
    private var isLocationReceiverRegistered = false

    /**
     * 请求定位权限，定位服务未开启时先引导开启定位服务
     */
    fun requestLocationPermission(command: (() -> Unit)?, cancelClick: (() -> Unit)? = null) {
        // Stage one: with location service off, the permission prompt would be of no use, so the
        // user is sent to the system location settings first.
        if (!isLocationServiceEnabled()) {
            // Stored before the dialog opens. When the user comes back from settings, onResume or
            // the provider broadcast can continue with the same command and cancel callbacks.
            pendingLocationCommand = command
            pendingLocationCancel = cancelClick
            // Confirm opens the settings screen and leaves the pending request in place. Cancel
            // drops it and forwards to the caller's cancel callback.
            locationServiceDialog = DialogUtil.showPermissionDialog(
                com.obrelor.resource.R.mipmap.ic_permission_location,
                getString(com.obrelor.resource.R.string.permission_location_service_title),
                getString(com.obrelor.resource.R.string.permission_location_service_spec),
                getString(com.obrelor.resource.R.string.tw_app_version_later),
                getString(com.obrelor.resource.R.string.common_to_set),
                confirmClick = {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                },
                cancelClick = {
                    clearPendingLocationRequest()
                    cancelClick?.invoke()
                }
            ).show()
            return
        }
        // Service is on at this point, so any parked request and the service dialog are stale and
        // are removed.
        clearPendingLocationRequest()
        // If both permissions are already granted, the command runs at once and no dialog is
        // shown.
        if (XXPermissions.isGranted(this, mPermissions)) {
            command?.invoke()
            return
        }
        // Rationale dialog shown before the system prompt. Confirm shows the layoutLocation
        // overlay and records that an active request was made, then asks for both permissions.
        locationPermissionDialog = DialogUtil.showPermissionDialog(
            com.obrelor.resource.R.mipmap.ic_permission_location, getString(com.obrelor.resource.R.string.permission_location_title),
            getString(com.obrelor.resource.R.string.permission_location_content),
            getString(com.obrelor.resource.R.string.tw_app_version_later),
            getString(com.obrelor.resource.R.string.common_open), confirmClick = {
                mBinding.layoutLocation.visible(true)
                SPUtil.get().encode("KEY_DONOTASKAGAIN_REQUESTED_LOCATION", true)
                XXPermissions.with(this).permission(mPermissions).request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: List<String?>,
                        allGranted: Boolean
                    ) {
                        // Records whether every permission was granted. The command still runs
                        // when only part of the set was granted.
                        SPUtil.get().saveActiveRequestLocationPermission(allGranted)
                        // Turns Wi-Fi on if it is off, and only after a grant.
                        if (NetworkUtil.getWifiEnabled() == false) {
                            LogUtils.e("requestLocationPermission xx2")
                            NetworkUtil.setWifiEnabled(true)
                        }
                        mBinding.layoutLocation.visible(false)
                        command?.invoke()
                    }

                    // Hides the overlay whatever the outcome.
                    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                        mBinding.layoutLocation.visible(false)
                        super.onDenied(permissions, doNotAskAgain)
                        // Stores 1 when the user chose not to be asked again and opens the app's
                        // permission settings page, since no system prompt can appear any more.
                        // Otherwise it stores 2.
                        if (doNotAskAgain) {
                            SPUtil.get().encode("active_doNotAskAgain_location_permission", 1)
                            XXPermissions.startPermissionActivity(this@TendaMainActivity, mPermissions)
                        } else {
                            SPUtil.get().encode("active_doNotAskAgain_location_permission", 2)
                        }
                    }
                })
            },
            cancelClick = {
                cancelClick?.invoke()
            }
        ).show()
    }

    /**
     * Counts location as on if any one of four signals says so. Each probe is wrapped in
     * runCatching, so a throwing probe counts as off rather than crashing. Example: GPS off and
     * network on gives providers=[network] and network=true, so the result is true.
     */
    private fun isLocationServiceEnabled(): Boolean {
        val rawManager = getSystemService(Context.LOCATION_SERVICE)
        val manager = rawManager as? LocationManager
        // Without a LocationManager the service is treated as off, so requestLocationPermission
        // goes down the settings path.
        if (manager == null) {
            LogUtils.e("isLocationServiceEnabled manager=null")
            return false
        }
        // LocationManager.isLocationEnabled exists only from Android P. On older versions this
        // signal is false and the provider checks decide alone.
        val enabledByApi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            runCatching { manager.isLocationEnabled }.getOrDefault(false)
        } else {
            false
        }
        val providerList = runCatching {
            // The passive provider is filtered out so that it cannot, on its own, make the
            // enabled-provider list non-empty.
            manager.getProviders(true).filter { it != LocationManager.PASSIVE_PROVIDER }
        }.getOrNull()
        val gpsEnabled = runCatching {
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }.getOrDefault(false)
        val networkEnabled = runCatching {
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }.getOrDefault(false)
        val result = enabledByApi || !providerList.isNullOrEmpty() || gpsEnabled || networkEnabled
        LogUtils.e(
            "isLocationServiceEnabled sdk=${Build.VERSION.SDK_INT}" +
                    " locationEnabled=$enabledByApi providers=$providerList gps=$gpsEnabled network=$networkEnabled => $result"
        )
        return result
    }

    /**
     * Forgets the parked request and closes the service dialog, if any. It is called both on
     * cancel and once service is found on.
     */
    private fun clearPendingLocationRequest() {
        pendingLocationCommand = null
        pendingLocationCancel = null
        locationServiceDialog?.dismiss()
        locationServiceDialog = null
    }

    /**
     * Does nothing when no request is parked or service is still off. In that case the request
     * stays parked for the next broadcast or resume. Otherwise it re-enters
     * requestLocationPermission, which now takes the permission branch.
     */
    private fun continuePendingLocationRequestIfEnabled() {
        val command = pendingLocationCommand ?: return
        if (!isLocationServiceEnabled()) return
        val cancel = pendingLocationCancel
        // Cleared before the re-entry, so a second broadcast arriving meanwhile cannot replay the
        // same command twice.
        clearPendingLocationRequest()
        requestLocationPermission(command, cancel)
    }

    private fun registerLocationProviderReceiver() {
        if (isLocationReceiverRegistered) return
        // Listens for location provider changes, so turning location on from the quick settings
        // panel also resumes a parked request.
        registerReceiver(locationProviderChangedReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        isLocationReceiverRegistered = true
    }

    private fun unregisterLocationProviderReceiver() {
        if (!isLocationReceiverRegistered) return
        // runCatching keeps an unregister failure from escaping onPause. The flag is reset either
        // way.
        runCatching { unregisterReceiver(locationProviderChangedReceiver) }
        isLocationReceiverRegistered = false
    }

    /**
     * Reacts only to PROVIDERS_CHANGED_ACTION and hands off to the same resume path that onResume
     * uses.
     */
    private val locationProviderChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.e("locationProviderChangedReceiver ${intent?.action}")
            if (intent?.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                continuePendingLocationRequestIfEnabled()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        isPaddingNavigation = false
        super.onCreate(savedInstanceState)
    }

    /**
     * Ignores the shake while a switch dialog is visible. Otherwise it opens one, passing the
     * release flag from the router module's own SPUtil, which is a different class from the base
     * SPUtil used elsewhere here.
     */
    override fun onShake() {
        if (mSwitchDialog?.isShow == true) {
            return
        }

        mSwitchDialog = DialogUtil.showServerSwitchDialog(
            this,
            com.obrelor.router.network.net.util.SPUtil.get().isReleaseFlag()
        ).show()
    }

    override fun onShakeFinished() {

    }

    /**
     * Runs the main setup in order. Extras are read first, then the pages are bound, and only then
     * are the observers and the flows that depend on the pages started.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        intent?.extras?.apply {
            isSwitchLanguage = getBoolean("switch_language", false)
        }
        // The multicast lock is taken once here and released in onDestroy.
        allowMulticast()
        APPDownloader.get().init(this)
        intent.extras?.apply {
            mSn = getString("sn", "")
        }
        mChildPage = ArrayList()
        mChildPage.add(HomeFragment())
        mChildPage.add(PersonalFragment())
        // Binds the pager to the two fragments through the activity's lifecycle.
        mBinding.pageContainer.bindFragment(supportFragmentManager, lifecycle, mChildPage)
        // Swiping is disabled, so the page changes only through the bottom navigation listener,
        // which also keeps mPosition in sync.
        mBinding.pageContainer.setUserInputEnabled(false)
        initOldModuleInfo()
        setPageViewAction()
        setDataObserve()
        showMarketingPromptIfNeeded()
        systemNotify()
        getTempServerUrlTask()
        // After a language switch, the activity reopens on the personal tab and clears the saved
        // current operation.
        if (isSwitchLanguage) {
            mBinding.bottomNavigationView.selectedItemId = R.id.navigation_dashboard
            isSwitchLanguage = false
            SPUtil.get().saveUserCurrentOperation("")
        }
        appOldToNewFirstUpgrade()
        // The detector is unregistered in onDestroy.
        mShakeDetector = ShakeDetector(this, this)
        //无定位权限跳转去获取定位权限
        if (!hasPermissions(this, mPermissions)) {
            if ("other".lowercase() == "huawei") {
                if (SPUtil.get().getBoolValue("KEY_DONOTASKAGAIN_REQUESTED_LOCATION")) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        5000
                    )
                } else {
                    requestLocationPermission(null)
                }
            } else {
                LogUtils.e("requestLocationPermission false")
                // With no command, a grant only triggers the side effects inside
                // requestLocationPermission, such as saving the grant state and turning Wi-Fi on.
                requestLocationPermission(null)
            }
        } else {
            if ("other".lowercase() == "huawei") {
                if (NetworkUtil.getWifiEnabled() == false) {
                    NetworkUtil.setWifiEnabled(true)
                }
            }
            // Permission is already held, so the active-request state is recorded as granted.
            SPUtil.get().saveActiveRequestLocationPermission(true)
        }
    }

    /**
     * Runs when the activity is brought back with a new intent. A non-empty "sn" extra switches to
     * the home tab by clicking radioHome.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.extras?.apply {
            mSn = getString("sn", "")
            if (mSn.isNotEmpty()) mBinding.radioHome.performClick()
        }

        //获取隐私权限、基础信息
        mViewModel.getUserPrivacy()
        // Refreshes privacy settings, basic user info and the account-cancel notice, then re-runs
        // auto-login and the marketing check for the possibly changed state.
        mViewModel.getUserBasic()
        mViewModel.getCancelNotice()
        appOldToNewFirstUpgrade()
        showMarketingPromptIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Cleared before refreshStopUpdatePresentation, so an automatic stop-update dialog may
        // appear again once the screen is in front.
        IS_MAIN_PAUSE = false
        refreshStopUpdatePresentation()
        if (!SPUtil.get().getInitPushSDK()) {
            // Push setup is retried on each resume until the stored init flag is true.
            initPushSdk()
        }
        // Unregisters the network listener kept by WifiUtil. WorkModeManager detection and its
        // observers under "wizard_work_mode_check" are also stopped here.
        WifiUtil.getInstance().unregisterNetWork()
        StatisticUtil.statisticMqttCommonSaveEvent(
            "function_statistics",
            "home_page",
            TendaMainActivity::class.java.name
        )
        WorkModeManager.getInstance().stopDetect("wizard_work_mode_check")
        LiveEventBusManager.removeAllObservers("wizard_work_mode_check")
        // The receiver is registered before the pending check. If location was turned on while
        // paused, the missed broadcast is covered by the direct check, and later changes arrive
        // through the receiver.
        registerLocationProviderReceiver()
        continuePendingLocationRequestIfEnabled()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        var havePer = false
        if ("other".lowercase() == "huawei") {
            if (requestCode == 5000) {
                for (permis in grantResults) {
                    if (permis != 0) {
                        //有未授权的
                        havePer = true
                    }
                }
                if (!havePer) {
                    if ("other".lowercase() == "huawei") {
                        if (NetworkUtil.getWifiEnabled() == false) {
                            NetworkUtil.setWifiEnabled(true)
                        }
                    }
                }
            }
        }
        // Passes every result on to the base class after logging.
        LogUtils.e("requestLocationPermission requestCode: $requestCode permis: $grantResults ")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPause() {
        super.onPause()
        // Stops the automatic stop-update dialog while paused. The provider receiver is only
        // active while resumed.
        IS_MAIN_PAUSE = true
        unregisterLocationProviderReceiver()
    }

    private fun setDataObserve() {
        // Each version reported by the server gets one row in the local database, holding how many
        // times the user chose "later" for it.
        mViewModel.mAppVersion.observe(this) {
            val needUpdate = UpdateUtils.judgeNeedUpdate(222, it.software_version)
            val appVersion =
                TendaDatabase.getInstance(this).appVersionDao.getVersion(it.software_version)
            // A first-seen version is stored with a count of 0. The appVersion read before the
            // insert is still null, so remindCount falls back to 0 below.
            if (appVersion == null) {
                val mAppVersion = com.obrelor.base.database.bean.AppVersion()
                mAppVersion.versionName = it.software_version
                mAppVersion.remindCount = 0
                TendaDatabase.getInstance(this).appVersionDao.insert(mAppVersion)
            }
            SPUtil.get().saveIsNeedUpdate(needUpdate)
            val remindCount = appVersion?.remindCount ?: 0
            // Shows the dialog while fewer than 3 "later" taps have been recorded, or always when
            // force_upgrade is 1. Example: remindCount 2 shows it; a further "later" makes it 3,
            // and the dialog stops appearing unless the upgrade is forced.
            if ((needUpdate && remindCount < 3) || it.force_upgrade == 1) {
                createUpdateDialog(it)
            }
        }
        mViewModel.mCancelTime.observe(this) {
            // The server time is in seconds and is multiplied by 1000 to get milliseconds before
            // formatting.
            val time = StrUtil.parseSystemTime(it * 1000)
            DialogUtil.buildSingleDialog(
                getString(com.obrelor.resource.R.string.close_account_stopped),
                getString(com.obrelor.resource.R.string.close_account_stopped_detail, time),
                getString(com.obrelor.resource.R.string.common_knowned),
                false
            ).show()
        }

        // false means the download could not start. true shows the progress bar and disables
        // confirm, so a second download cannot be started.
        mViewModel.mIsDownload.observe(this) {
            if (!it) TToast.showToastWarning(com.obrelor.resource.R.string.tw_aboutus_version_update_fail)
            else {
                progressBar?.visible()
                btnConfirm?.isEnabled = false
            }
        }

        // The confirm label shows the percentage, and cancel switches to the back-download label
        // that the cancel click tests for.
        mViewModel.mDownLoadProgress.observe(this) {
            progressBar?.progress = it
            btnConfirm?.text = getStringWithArabicNumbers(this, com.obrelor.resource.R.string.software_update_downloading, it)
            btnCancel?.text = getString(com.obrelor.resource.R.string.tw_aboutus_version_update_back_download_btn)
        }

        // Resets the dialog controls to their idle state. On success the dialog closes only when
        // the upgrade is not forced, so a forced update keeps blocking the screen.
        mViewModel.mDownLoadResult.observe(this) {
            progressBar?.progress = 0
            btnConfirm?.isEnabled = true
            btnConfirm?.text = getString(com.obrelor.resource.R.string.tw_app_version_update)
            btnCancel?.text = getString(com.obrelor.resource.R.string.tw_app_version_later)
            if (!it) TToast.showToastWarning(com.obrelor.resource.R.string.tw_aboutus_version_update_fail)
            else if (!APPDownloader.isForce) mUpdateDialog?.dismiss()
        }
        mViewModel.alexaEnter.observe(this) {
            toNextActivity(AssociatedAccountActivity::class.java)
        }
        mViewModel.mStopUpdate.observe(this) { notice ->
            renderStopUpdateNotice(notice)
            notice?.let { maybeAutoShowStopUpdateDialog(it) }
        }
        mViewModel.marketingSwitchResult.observe(this) {
            // A result of -1 re-enables the buttons and saves nothing, so the card stays. Any
            // other value records the decision for the captured account and re-runs the check,
            // which now hides the card.
            setMarketingPromptButtonsEnabled(true)
            if (it != -1) {
                SPUtil.get().saveMarketingPromptDecision(marketingRequestAccountId)
                showMarketingPromptIfNeeded()
                // 0 is a refusal and logs a refusal event plus a toast. Other values log an
                // agreement with the attributes captured at tap time.
                if (it == 0) {
                    StatisticUtil.statisticMqttCommonSaveEvent(
                        "function_statistics",
                        "marketing_card_refuse",
                        mViewModel::class.java.name
                    )
                    showMarketingRejectSuccessTip()
                } else {
                    marketingRequestEventAttributes?.let { attributes ->
                        StatisticUtil.statisticMqttCommonSaveEventWithAttributes(
                            "function_statistics",
                            "marketing_card_agree",
                            mViewModel::class.java.name,
                            attributes
                        )
                    }
                }
            }
            // Cleared on every result so a later result cannot reuse these captured values.
            marketingRequestAccountId = ""
            marketingRequestEventAttributes = null
        }
        // After a login change, the stop-update notice, the home fragment's cloud list and the
        // marketing card are all refreshed.
        mViewModel.mLoginStatus.observe(this) {
            mViewModel.getStopUpdate()
            (mChildPage[0] as? HomeFragment)?.getViewModel()?.getCloudList()
            showMarketingPromptIfNeeded()
        }
    }

    override fun onDestroy() {
        // Releases the multicast lock and drops any pending domain retry, so the handler cannot
        // call back into a destroyed activity.
        releaseMulticast()
        getTempServerUrlHandler.removeCallbacksAndMessages(null)
        SocketTaskScheduler.getInstance().cleanupService()
        mShakeDetector?.unregister()
        super.onDestroy()
    }

    private fun setPageViewAction() {
        // Selected before the listener is attached, so the listener does not run for this initial
        // selection.
        mBinding.bottomNavigationView.selectedItemId =
            R.id.navigation_home // 默认选中“首页”
        mBinding.bottomNavigationView.itemIconTintList = null
        mBinding.bottomNavigationView.clearAnimation()
        mBinding.bottomNavigationView.labelVisibilityMode =
            NavigationBarView.LABEL_VISIBILITY_LABELED
        // Returning true lets the bar mark the item as selected, and false rejects it. Only the
        // two known items switch pages and refresh the notice and card, which both hide when
        // mPosition is 1.
        mBinding.bottomNavigationView.setOnNavigationItemSelectedListener { menuItem ->
            val shouldShowMarketingPrompt = when (menuItem.itemId) {
                R.id.navigation_home -> {
                    mPosition = 0
                    mBinding.pageContainer.currentItem = mPosition
                    true
                }

                R.id.navigation_dashboard -> {
                    mPosition = 1
                    mBinding.pageContainer.currentItem = mPosition
                    StatisticUtil.statisticMqttCommonSaveEvent(
                        "page_statistics",
                        "mine_main_page",
                        TendaMainActivity::class.java.name
                    )
                    true
                }

                else -> false
            }
            if (shouldShowMarketingPrompt) {
                refreshStopUpdatePresentation()
                showMarketingPromptIfNeeded()
            }
            shouldShowMarketingPrompt
        }
        // Both buttons go through updateMarketingSwitch, with 0 for reject and 1 for agree.
        mBinding.btnMarketingReject.setOnClickListener {
            updateMarketingSwitch(0)
        }
        mBinding.btnMarketingAgree.setOnClickListener {
            updateMarketingSwitch(1)
        }
    }

    private val getTempServerUrlHandler = Handler(Looper.getMainLooper())

    /**
     * Polls every 6 seconds, asking the view model for the domain each time, until a non-blank
     * temporary business URL is stored. It then stops.
     */
    private fun getTempServerUrlTask() {
        //获取完整域名
        if (StringUtils.isTrimEmpty(SPUtil.get().getTempBusinessUrl())) {
            mViewModel.getDomainByCountryCode()
            getTempServerUrlHandler.postDelayed({
                getTempServerUrlTask()
            }, 6000)
        } else {
            // Clears the queued retry once the URL exists. onDestroy also clears it.
            getTempServerUrlHandler.removeCallbacksAndMessages(null)
        }
    }

    private fun allowMulticast() {
        // Created only once. Being non-reference-counted, a single release in releaseMulticast
        // frees it however many acquires happened.
        if (multicastLock == null) {
            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            multicastLock = wifiManager.createMulticastLock("multicast.test")
            multicastLock?.setReferenceCounted(false)
            multicastLock?.acquire()
        }
    }

    private fun releaseMulticast() {
        multicastLock?.release()
        multicastLock = null
    }

    private fun createUpdateDialog(appVersion: AppVersion) {
        // The network state picks the tip text and its color: the red_ff6905 color when not on
        // Wi-Fi, black_636970 when on Wi-Fi.
        val isWifi = NetworkUtil.isWifiConnected()
        XLog.d("是否为wifi = ${isWifi}")
        createUpdateDialog(
            appVersion.dev_log,
            getString(if (isWifi) com.obrelor.resource.R.string.tw_app_version_wifi else com.obrelor.resource.R.string.tw_app_version_wifi_not),
            resources.getColor(if (!isWifi) com.obrelor.resource.R.color.red_ff6905 else com.obrelor.resource.R.color.black_636970),
            appVersion
        )
    }

    private fun initPushSdk() {
        // Push is wired up only after privacy consent and login. A stored token is sent directly.
        // Otherwise the push SDK is initialised and its device id is sent when the success
        // callback fires.
        val isAgree = SPUtil.get().getPrivacyAgree()
        XLog.d("是否同意  isAgree = $isAgree")
        if (isAgree == true) {
            if (SPUtil.get().isLogin()) {
                val pushToken = SPUtil.get().getPushToken()
                if (!pushToken.isNullOrEmpty()) {
                    mViewModel.updatePushToken(pushToken)
                } else {
                    NotifyUtils.initAliPush()
                    NotifyUtils.setInitListener(object : NotifyUtils.InitListener {
                        override fun success(deviceId: String) {
                            mViewModel.updatePushToken(deviceId)
                        }
                    })
                }
            }
        }
    }

    /**
     * 收到阿里云推送通知时调用
     */
    private fun systemNotify() {
        // Reads the push payload from the launch intent and forwards it only when the user is
        // logged in.
        val notifyParams = intent.getSerializableExtra("ali_push")
        val isLogin = SPUtil.get().isLogin()
        if (notifyParams != null && isLogin!!) {
            AliPushMsgHandler.handJump(notifyParams as AliPushBean)
        }
    }

    private fun createUpdateDialog(content: String?, netWorkTips: String, netWorkTipsColor: Int, appVersion: AppVersion) {
        // The dialog is built only once. Later calls just show it again, so the content, tips and
        // version bound by the first call stay in place.
        if (mUpdateDialog == null) {
            mUpdateDialog = CustomDialog.build().setCancelable(false).setAlign(CustomDialog.ALIGN.CENTER)
                .setMaskColor(Color.argb(66, 0, 0, 0))
                .setCustomView(object : OnBindView<CustomDialog>(com.obrelor.base.R.layout.dialog_version_update) {
                    override fun onBind(dialog: CustomDialog?, mViewHolder: View) {
                        val appUpdateDetailText =
                            mViewHolder.findViewById<AppCompatTextView>(com.obrelor.base.R.id.text_update_detail)
                        appUpdateDetailText.movementMethod = ScrollingMovementMethod.getInstance()
                        val networkTipsText =
                            mViewHolder.findViewById<AppCompatTextView>(com.obrelor.base.R.id.text_network_tips)
                        btnCancel = mViewHolder.findViewById(com.obrelor.base.R.id.btn_cancel)
                        btnConfirm = mViewHolder.findViewById(com.obrelor.base.R.id.btn_confirm)
                        progressBar = mViewHolder.findViewById(com.obrelor.base.R.id.progress_bar)
                        appUpdateDetailText.text = content
                        networkTipsText.text = netWorkTips
                        networkTipsText.setTextColor(netWorkTipsColor)
                        // The forced flag is set when the view binds. The download result observer
                        // reads it to decide whether to close the dialog.
                        APPDownloader.isForce = appVersion.force_upgrade == 1
                        btnCancel?.apply {
                            visible(!APPDownloader.isForce)
                            setOnClickListener {
                                dialog?.dismiss()
                                // With the back-download label showing, the download keeps running
                                // and a toast confirms it. Otherwise the tap counts as "later",
                                // and a row for this version is inserted with remindCount + 1.
                                if (btnCancel?.text == getString(com.obrelor.resource.R.string.tw_aboutus_version_update_back_download_btn)) {
                                    TToast.showToastSuccess(com.obrelor.resource.R.string.tw_aboutus_version_update_back_download)
                                } else {
                                    val mAppVersion = TendaDatabase.getInstance(this@TendaMainActivity).appVersionDao.getVersion(appVersion.software_version)
                                    mAppVersion?.let { version ->
                                        val appVersionInner = com.obrelor.base.database.bean.AppVersion()
                                        appVersionInner.versionName = version.versionName
                                        appVersionInner.remindCount = version.remindCount + 1
                                        TendaDatabase.getInstance(this@TendaMainActivity).appVersionDao.insert(appVersionInner)
                                    }
                                }
                            }
                        }

                        // Starts the APK download. Progress and the result come back through the
                        // mIsDownload, mDownLoadProgress and mDownLoadResult observers.
                        btnConfirm?.setOnClickListener {
                            mViewModel.downloadApk(appVersion.software_version, appVersion.file_url)
                        }
                    }
                }).show()
        } else {
            mUpdateDialog?.show()
        }

    }

    private fun showMarketingPromptIfNeeded() {
        val spUtil = SPUtil.get()
        // The card is shown only on the home tab, for a logged-in user with a non-blank account id
        // who has not yet decided.
        val shouldShow =
            mPosition == 0 &&
                spUtil.isLogin() &&
                spUtil.getAccountId().isNotBlank() &&
                !spUtil.hasMarketingPromptDecision()
        // The appearance event is logged only when the card goes from hidden to visible, so
        // repeated calls do not count it again.
        val wasHidden = mBinding.layoutMarketingPrompt.visibility != View.VISIBLE
        mBinding.layoutMarketingPrompt.visible(shouldShow)
        if (shouldShow && wasHidden) {
            StatisticUtil.statisticMqttCommonSaveEvent(
                "function_statistics",
                "marketing_card_appear",
                TendaMainActivity::class.java.name
            )
        }
    }

    private fun updateMarketingSwitch(marketingSwitch: Int) {
        // Captures the account and attributes before the async call, and disables the buttons
        // until marketingSwitchResult re-enables them.
        marketingRequestAccountId = SPUtil.get().getAccountId()
        marketingRequestEventAttributes = StatisticUtil.getAccountEventAttributes()
        setMarketingPromptButtonsEnabled(false)
        mViewModel.setMarketingSwitch(marketingSwitch)
    }

    private fun setMarketingPromptButtonsEnabled(enabled: Boolean) {
        mBinding.btnMarketingReject.isEnabled = enabled
        mBinding.btnMarketingAgree.isEnabled = enabled
    }

    private fun showMarketingRejectSuccessTip() {
        // Shows the refusal tip with a custom layout at the top of the screen, 200 down from the
        // top edge.
        Toaster.setView(R.layout.layout_toast_marketing_reject)
        Toaster.setGravity(Gravity.TOP, 0, 200)
        Toaster.show(getString(com.obrelor.resource.R.string.tw_market_message_close_success_tips))
    }

    /**
     * Re-applies the last notice held by the view model. Tab changes and onResume call it, because
     * visibility depends on mPosition and IS_MAIN_PAUSE.
     */
    fun refreshStopUpdatePresentation() {
        val currentNotice = mViewModel.mStopUpdate.value
        renderStopUpdateNotice(currentNotice)
        currentNotice?.let { maybeAutoShowStopUpdateDialog(it) }
    }

    fun onHomePageEntered() {
        // Asks for fresh data and redraws the cached notice at once. The fresh result arrives
        // later through the mStopUpdate observer.
        mViewModel.getStopUpdate(true)
        refreshStopUpdatePresentation()
    }

    private fun renderStopUpdateNotice(notice: StopUpdateNotice?) {
        // A null notice closes any dialog. A shown dialog whose event key or phase differs from
        // the new notice is closed as stale.
        if (notice == null) {
            stopUpdateDialog?.dismiss()
            clearStopUpdateDialogReference()
        } else if (stopUpdateDialog?.isShow == true &&
            (stopUpdateDialogEventKey != notice.eventKey || stopUpdateDialogPhase != notice.phase)
        ) {
            stopUpdateDialog?.dismiss()
            clearStopUpdateDialogReference()
        }

        // Off the home tab, null is passed, so the fragment hides its notice. The summary is empty
        // in that case.
        val shownNotice = if (mPosition == 0) notice else null
        (mChildPage.getOrNull(0) as? HomeFragment)?.renderStopUpdateNotice(
            shownNotice,
            shownNotice?.let(::formatStopUpdateSummary).orEmpty()
        )
    }

    fun dismissStopUpdateBeforeNotice() {
        // Forwards the dismissal of the before-phase notice to the view model.
        mViewModel.dismissStopUpdateBefore()
    }

    fun showCurrentStopUpdateDetails() {
        // Shows the details dialog for the current notice, or does nothing when there is none.
        mViewModel.mStopUpdate.value?.let(::showStopUpdateDialog)
    }

    private fun maybeAutoShowStopUpdateDialog(notice: StopUpdateNotice) {
        // Auto-show needs all of these: the activity is resumed, the home tab is selected and the
        // notice is in the DURING phase. The final yes or no comes from the view model.
        if (IS_MAIN_PAUSE || mPosition != 0 || notice.phase != StopUpdatePhase.DURING) {
            return
        }
        if (stopUpdateDialog?.isShow == true) {
            return
        }
        if (mViewModel.shouldAutoShowStopUpdateDuring(notice)) {
            showStopUpdateDialog(notice)
        }
    }

    /**
     * Returns early when a dialog is already visible or the activity is finishing, so no dialog is
     * attached to a dying window.
     */
    private fun showStopUpdateDialog(notice: StopUpdateNotice) {
        if (stopUpdateDialog?.isShow == true) {
            return
        }
        if (isFinishing || isDestroyed) {
            return
        }
        stopUpdateDialog = CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(102, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_stop_update) {
                override fun onBind(dialog: CustomDialog?, contentView: View) {
                    val detailTextView =
                        contentView.findViewById<AppCompatTextView>(R.id.text_stop_update_dialog_content)
                    // Uses the server text when it is not blank, and otherwise the locally
                    // formatted fallback.
                    detailTextView.text = notice.content.ifBlank {
                        formatStopUpdateFallbackDetail(notice)
                    }
                    contentView.findViewById<AppCompatButton>(R.id.button_stop_update_confirm)
                        .setOnClickListener {
                            // Only a DURING notice is acknowledged to the view model on confirm. A
                            // before-phase dialog just closes.
                            if (notice.phase == StopUpdatePhase.DURING) {
                                mViewModel.acknowledgeStopUpdateDuring(notice.eventKey)
                            }
                            dialog?.dismiss()
                            clearStopUpdateDialogReference()
                        }
                }
            })
        stopUpdateDialog?.show()
        // Recorded after show. renderStopUpdateNotice compares these values to spot a dialog that
        // no longer matches the notice.
        stopUpdateDialogEventKey = notice.eventKey
        stopUpdateDialogPhase = notice.phase
    }

    private fun clearStopUpdateDialogReference() {
        stopUpdateDialog = null
        stopUpdateDialogEventKey = ""
        stopUpdateDialogPhase = null
    }

    /**
     * The BEFORE phase shows a start–end range, and the end time drops its date when both fall on
     * the same day. The result is "MM-dd HH:mm–HH:mm" on one day and "MM-dd HH:mm–MM-dd HH:mm"
     * across midnight. Other phases show only the end.
     */
    private fun formatStopUpdateSummary(notice: StopUpdateNotice): String {
        val locale = currentLocale()
        if (notice.phase == StopUpdatePhase.BEFORE) {
            val sameDay =
                formatTime(notice.startTimeMillis, "yyyyMMdd", locale) ==
                    formatTime(notice.endTimeMillis, "yyyyMMdd", locale)
            val start = formatTime(notice.startTimeMillis, "MM-dd HH:mm", locale)
            val end = formatTime(
                notice.endTimeMillis,
                if (sameDay) "HH:mm" else "MM-dd HH:mm",
                locale
            )
            return getString(
                com.obrelor.resource.R.string.stop_update_before_summary,
                "$start–$end"
            )
        }
        return getString(
            com.obrelor.resource.R.string.stop_update_during_summary,
            formatTime(notice.endTimeMillis, "MM-dd HH:mm", locale)
        )
    }

    /**
     * Both ends always carry the date here. BEFORE fills a range into its template, and other
     * phases fill only the end time.
     */
    private fun formatStopUpdateFallbackDetail(notice: StopUpdateNotice): String {
        val locale = currentLocale()
        val start = formatTime(notice.startTimeMillis, "MM-dd HH:mm", locale)
        val end = formatTime(notice.endTimeMillis, "MM-dd HH:mm", locale)
        return if (notice.phase == StopUpdatePhase.BEFORE) {
            getString(
                com.obrelor.resource.R.string.stop_update_before_fallback_detail,
                "$start–$end"
            )
        } else {
            getString(
                com.obrelor.resource.R.string.stop_update_during_fallback_detail,
                end
            )
        }
    }

    private fun currentLocale(): Locale {
        // The first locale in the resource configuration, so formatting follows the app's current
        // language.
        return resources.configuration.locales[0]
    }

    private fun formatTime(timeMillis: Long, pattern: String, locale: Locale): String {
        // A new formatter is built per call, so no SimpleDateFormat instance is shared between
        // callers.
        return SimpleDateFormat(pattern, locale).format(Date(timeMillis))
    }

    private fun initOldModuleInfo() {
        // Binds the legacy router network module to the application and creates the socket
        // scheduler singleton. onDestroy cleans that scheduler up.
        NetWorkUtils.getInstence().bindApplication(Utils.getApp()).setDebugMode(false)
        SocketTaskScheduler.getInstance()
        // Realm is initialised on the IO dispatcher, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            Realm.init(this@TendaMainActivity)
        }
        mViewModel.updatePukKey()
        GlobalLifeCycle.getInstance().addLifecycleCallBack { type, _ ->
            if (type == 8) {
                if (NetWorkUtils.getmLinkType() == Constants.LinkType.CLOUD_DIRECT_LINK) {
                    if (ActivityUtils.getTopActivity() is com.obrelor.old.router.Anew.base.BaseActivity<*>) {
                    }
                }
                // The key is refreshed at startup and again whenever the global lifecycle callback
                // reports type 8.
                mViewModel.updatePukKey()
            }
        }

        // Every 6 seconds while the lifecycle scope lives, in cloud direct-link mode, a
        // disconnected device socket is reset and closed. This happens only when the top activity
        // is a legacy module BaseActivity.
        timeFlowInterval(
            lifecycleScope, 6L * 1000
        ) {
            if (NetWorkUtils.getmLinkType() == Constants.LinkType.CLOUD_DIRECT_LINK) {
                if (!SocketManagerDevicesServer.getInstance().isConnect) {
                    val activity: Activity = ActivityUtils.getTopActivity()
                    if (activity is com.obrelor.old.router.Anew.base.BaseActivity<*>) {
                        SocketManagerDevicesServer.getInstance().resetSocket()
                        SocketManagerDevicesServer.getInstance().closeSocket()
                    }
                }
            }
        }
    }

    /**
     * 旧版本升级后，使用旧的登录信息自动登录
     */
    private fun appOldToNewFirstUpgrade() {
        // Runs only while the old-app auto-login flag is true. It needs both the old account and
        // the value stored under "password" in cloud_login, and returns silently when either is
        // empty.
        if (SPUtil.get().getOldAppAutoLogin() == true) {
            val old_loginAccount = BusinessUtil.getOldLoginAccount()
            val auto_login_type = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "password")
            if (old_loginAccount.isNullOrEmpty() || auto_login_type.isNullOrEmpty()) {
                //无旧的登录信息，不处理
            } else {
                // A value of "1" plus one of the listed suffixes in the account marks a
                // third-party account. Anything else falls through to phone or email login.
                if (auto_login_type == "1" && containList(
                        old_loginAccount, mutableListOf("@wx", "@qq", "@wb", "@gg", "@fb", "@tt")
                    )
                ) {
                    //调三方登录接口
                    val old_countryCode = SPUtil.get().getOldAutoLoginCountryCode()
                    // Without a stored country code, the user is sent to the country confirm page
                    // for the third-party entry.
                    if (old_countryCode.isNullOrEmpty()) {
                        val navigation = ARouter.getInstance().build("/login/module/confirm_country_code").withString(
                            "confirm_country_code_entry_type", "confirm_country_code_entry_type_third"
                        ).navigation()
                    } else {
                        // A mainland third-party account also needs a stored email, and without
                        // one the method stops after navigating.
                        if (BusinessUtil.judgeThirdLoginAccountIsCN(old_loginAccount)) {
                            val old_email = SPUtil.get().getOldAutoLoginAccount()
                            if (old_email.isNullOrEmpty()) {
                                val navigation = ARouter.getInstance().build("/login/module/confirm_country_code").withString(
                                    "confirm_country_code_entry_type", "confirm_country_code_entry_type_third"
                                ).navigation()
                                return
                            }
                        }
                        // With a stored password, the saved "countryCode,phoneCode" pair is split
                        // on the comma and the third-party login runs. Example: "X,Y" gives
                        // countryCode X and phoneCode Y.
                        val old_pwd = SPUtil.get().getOldAutoLoginPassword()
                        if (!old_pwd.isNullOrEmpty()) {
                            val email = SPUtil.get().getOldAutoLoginAccount()
                            val countryCode = old_countryCode.split(",")[0]
                            val phoneCode = old_countryCode.split(",")[1]
                            mViewModel.doThirdLoginTask(
                                old_loginAccount, email, countryCode, phoneCode, SPUtil.get().getOldAutoLoginPassword()
                            )
                        } else {
                            //取登录方式，若是第三方登录，则提示继续登录
                            if (!BusinessUtil.judgeThirdLoginAccountIsCN(old_loginAccount)) {
                                // Without a password, the continue-login dialog is shown. A
                                // mainland account gets it only when an email is stored.
                                showOldContinueLoginDialog()
                            } else { //中国区第三方登录，若无邮箱，则不能自动登录
                                val old_email = SPUtil.get().getOldAutoLoginAccount()
                                if (!old_email.isNullOrEmpty()) {
                                    showOldContinueLoginDialog()
                                }
                            }
                        }
                    }
                } else { //---------------------------普通登录---------------------------------
                    //手机号登录
                    if (RegexUtil.isOnlyNumber(old_loginAccount)) {
                        // An all-digit account is taken as a phone number and logged in with the
                        // inland country and phone codes. The value read from cloud_login is
                        // passed as the password argument.
                        val old_pwd = auto_login_type
                        mViewModel.doAccountLoginAutoTask(
                            old_loginAccount, old_pwd, BusinessUtil.getCountryCodeInLand().countryCode, BusinessUtil.getCountryCodeInLand().phoneCode
                        )
                    } else if (RegexUtil.isEmailAddress(old_loginAccount)) { //邮箱登录
                        // An email account needs the stored country pair. Otherwise the confirm
                        // page opens with the mail entry type.
                        val old_countryCode = SPUtil.get().getOldAutoLoginCountryCode()
                        if (old_countryCode.isNullOrEmpty()) {
                            val navigation = ARouter.getInstance().build("/login/module/confirm_country_code").withString(
                                "confirm_country_code_entry_type", "confirm_country_code_entry_type_mail"
                            ).navigation()
                        } else {
                            val countryCode = old_countryCode.split(",")[0]
                            val phoneCode = old_countryCode.split(",")[1]
                            val old_pwd = auto_login_type
                            mViewModel.doAccountLoginAutoTask(
                                old_loginAccount, old_pwd, countryCode, phoneCode
                            )
                        }
                    }
                }
            }
        }
    }

    private fun shoNoAskRequestDialog() {
        DialogUtil.buildNormalDialog(
            getString(com.obrelor.resource.R.string.em_home_dev_move_pop_title),
            getString(com.obrelor.resource.R.string.tv_permission_location_noask),
            getString(com.obrelor.resource.R.string.common_cancel),
            getString(com.obrelor.resource.R.string.common_to_set),
            confirmClick = {
                //刷新主页设备列表
                LiveEventBus.get<Any?>("force_refresh_main_list").post(null)
                //去设置权限
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }).show()
    }

    private fun showOldContinueLoginDialog() {
        DialogUtil.buildNormalDialog(
            getString(com.obrelor.resource.R.string.em_home_dev_move_pop_title),
            getString(com.obrelor.resource.R.string.old_auto_login_continue_tip),
            getString(com.obrelor.resource.R.string.account_sign_again),
            getString(com.obrelor.resource.R.string.tw_old_auto_login_continue),
            false,
            false,
            {
                //去登录界面，输入真实账号
                val navigation = ARouter.getInstance().build("/login/module/confirm_country_code").withString(
                    "confirm_country_code_entry_type", "confirm_country_code_entry_type_third"
                ).navigation()
            },
            {
                /*
                 * 删除自动登录参数
                 */
                SPUtil.get().removeKey("old_app_auto_login_country_code")
                // Together with the key removed just above, this clears every stored old
                // auto-login value before the confirm page opens, so the old login is not reused.
                // The other button navigates without clearing.
                SPUtil.get().removeKey("old_app_auto_login_account")
                SPUtil.get().removeKey("old_app_auto_login_pwd")
                SPUtil.get().removeKey("old_app_third_sms_pass")
                val navigation = ARouter.getInstance().build("/login/module/confirm_country_code").withString(
                    "confirm_country_code_entry_type", "confirm_country_code_entry_type_third"
                ).navigation()
            }).show()
    }

    companion object {
        /**
         * Static and shared by every instance. It is set in onResume and onPause and read by
         * maybeAutoShowStopUpdateDialog.
         */
        var IS_MAIN_PAUSE = false
        private const val PAGE_HOME = 0
        private const val PAGE_ME = 1
    }
}
