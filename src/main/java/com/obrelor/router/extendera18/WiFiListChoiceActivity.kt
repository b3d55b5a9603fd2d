/*
 * Lists the upstream Wi-Fi networks the device has scanned and lets the user pick one, or type one
 * in through WiFiInputFragment, to extend. It then sends a repeat configuration through
 * WiFiChoiceViewModel and polls for the extend outcome. Scan results arrive on mWiFiInfo, are
 * de-duplicated, merged across bands, sorted and bound to the list. A pick goes through
 * setWorkModeInfo, and mModeResult starts polling. Each mExtendResult answer either schedules
 * another 2-second poll, counted in mCurTime and held in loopTask, or ends in a config screen,
 * reboot dialog or failure dialog. A bus event named "extend_finish_success" closes the page from
 * elsewhere.
 */
package com.obrelor.router.extendera18

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.ExtendResult
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.bean.router.mqtt.ScanInfo
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.R as RouterR
import com.obrelor.router.databinding.ActivityWifiListChoiceBinding
import com.obrelor.router.databinding.ItemUpperWifiLayoutBinding

import java.util.Collections

import kotlin.math.max

import kotlinx.coroutines.Job

class WiFiListChoiceActivity : BaseVMActivity<ActivityWifiListChoiceBinding, WiFiChoiceViewModel>() {
    /**
     * Read from KEY_PAGE_IN. When true, a successful extend sets the work mode or reboots instead
     * of opening ExtenderConfigActivity, and the work-mode title menu is hidden.
     */
    private var isModeSwitch = false
    /**
     * True only when the intent's radio_type differs from WIFI_RADIO_CUSTOM_DOUBLE. Then only scan
     * entries of mWiFiRadio's type are listed and no band merging happens.
     */
    private var isSingleRadio = false
    /**
     * Number of extend-result polls made in the current attempt. Every terminal outcome resets it
     * to 0, and it is compared against EXTEND_TIME_MAX.
     */
    private var mCurTime = 0
    /**
     * Defaults to 2 when the intent has no work_mode. The title, the menu visibility and the
     * mModeResult branch all depend on it.
     */
    private var mWorkMode = 2
    /**
     * Backing list for the RecyclerView. In single-radio mode it is never cleared, so entries from
     * earlier scans stay and are only replaced by stronger duplicates.
     */
    private val mScanWiFiList: MutableList<ScanInfo> = mutableListOf()
    private var isExtendSignal = false
    /**
     * The network the user tapped. It is set to null before manual input so the fragment opens
     * without a preselected network.
     */
    private var mScanInfo: ScanInfo? = null
    /**
     * The current input fragment. It is replaced on every show and is used by the failure dialog
     * to resubmit.
     */
    private var mFgtInput: WiFiInputFragment? = null
    private var mSelectIndex = 0
    /**
     * Radio being extended: 0, 1 or WIFI_RADIO_CUSTOM_DOUBLE. It comes from the intent in
     * single-radio mode and is overwritten by setWorkModeInfo. judgeExtendSuccess reads it.
     */
    private var mWiFiRadio = 1
    /**
     * "1" when the last extend result reported a non-empty 5G SSID, otherwise "0". It is forwarded
     * as upper_result.
     */
    private var isUpperResult5G = "0"
    /**
     * Configuration last passed to setWorkModeInfo. It is forwarded as repeat_config to
     * ExtenderConfigActivity.
     */
    private var mRepeatWiFi: RepeatWiFi? = null
    /**
     * Set from whether the reported work-mode list contains 0, and passed to the sub-node
     * work-mode dialog.
     */
    private var isRouterSupport = true
    /**
     * Job of the current 2-second poll. It is cancelled on every terminal outcome and in
     * onDestroy.
     */
    private var loopTask: Job? = null

    override fun viewModelClass(): Class<WiFiChoiceViewModel> {
        return WiFiChoiceViewModel::class.java
    }

    override fun onResume() {
        super.onResume()
        // Starts a page-duration statistic keyed by this class name. onPause ends the same key, so
        // the two calls must stay paired.
        StatisticUtil.statisticMqttEventStart(
            "page_statistics",
            "extendor_wifi_select",
            javaClass.name
        )
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd(
            "page_statistics",
            "extendor_wifi_select",
            javaClass.name
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-reads work_mode, falling back to 2 as initValues does.
        mWorkMode = intent?.getIntExtra("work_mode", 2)
            ?: 2
        // Runs the imageRefresh click handler: shows the search animation and requests a new scan.
        mBinding.imageRefresh.performClick()
        // Removes any open input fragment so the refreshed list is visible.
        showWiFiInputFragment(false)
    }

    override fun initLiveEventBus() {
        val name = "extend_finish_success"
        // observeForever is not bound to the lifecycle, which is why onDestroy removes
        // finishObserver explicitly.
        LiveEventBus.get(name, String::class.java).observeForever(finishObserver)
    }

    private val finishObserver = Observer<String> {
        // Avoids calling finish on a page that is already closing.
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }
    /**
     * Reads the launch options, then configures the title bar and list. setPageAction and
     * setDataObserve run last, so observers see the final mode flags.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        val bundle = intent.extras
        bundle?.let {
            isModeSwitch = bundle.getBoolean(KEY_PAGE_IN)
            mWorkMode = intent?.getIntExtra("work_mode", 2)
                ?: 2
            isExtendSignal = bundle.getBoolean(KEY_EXTEND_SIGNAL)
            // A missing radio_type means both bands. Any other value switches to single-radio mode
            // for that band.
            val radio = bundle.getInt("radio_type", WIFI_RADIO_CUSTOM_DOUBLE)
            if (radio != WIFI_RADIO_CUSTOM_DOUBLE) {
                isSingleRadio = true
                mWiFiRadio = radio
            }
        }
        mBinding.let {
            it.titleBar.btnBack.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            it.titleBar.textTitle.text = getString(
                if (mWorkMode == 2) {
                    R.string.manage_wireless_relay
                } else {
                    R.string.manage_workmode_wisp
                }
            )
            it.titleBar.titleMenu.run {
                // Work-mode switching is offered only on the plain extend flow, when the device
                // reports support for "/sys/workmode/get" and the mode is not 3.
                visible(!isModeSwitch && !isExtendSignal && Utils.judgeSupportFunction("/sys/workmode/get") && mWorkMode != 3)
                text = getString(R.string.manage_function_work_mode)
                setTextColor(ContextCompat.getColor(context, R.color.red_ff6905))
            }
            it.viewLottie.playAnimation()
            it.listWifi.linear().setup {
                addType<ScanInfo>(RouterR.layout.item_upper_wifi_layout)
                onClick(RouterR.id.layout_item_root) {
                    // A tap first warns about a weak signal. An open network is configured
                    // directly without a password. Any other network disables mesh mode "wisp" and
                    // opens the password input.
                    mScanInfo = getModel<ScanInfo>()
                    val signal_level = mScanInfo?.signal_level
                    if (signal_level == WIFI_SIGNAL_BAD) {
                        showWeakSignalDialog()
                    } else if (mScanInfo?.security == "NONE") {
                        setNoPwdInfo()
                    } else {
                        mViewModel.disableMeshMode("wisp")
                        showWiFiInputFragment()
                    }
                }
                onBind {
                    val data = getModel<ScanInfo>()
                    val itemBinding = ItemUpperWifiLayoutBinding.bind(itemView)
                    itemBinding.run {
                        textSsid.text = data.ssid
                        imageChoice.gone()
                        // Type 0 is 2.4G and 1 is 5G. WIFI_RADIO_CUSTOM_DOUBLE marks an entry
                        // merged from both bands and shows both labels. Any other value shows no
                        // label.
                        textSignalType.text = when (data.type) {
                            0 -> getString(R.string.novaDevInfo_title_24G)
                            1 -> getString(R.string.novaDevInfo_title_5G)
                            WIFI_RADIO_CUSTOM_DOUBLE -> getString(R.string.novaDevInfo_title_24G) + "/" + getString(R.string.novaDevInfo_title_5G)
                            else -> ""
                        }
                        imageLock.visible(data.security != "NONE")
                        // Any unrecognised signal level falls back to the good-signal icon.
                        imageSignal.setImageResource(
                            when (data.signal_level) {
                                WIFI_SIGNAL_GOOD -> R.mipmap.ic_wifi_signal_good
                                WIFI_SIGNAL_NORMAL -> R.mipmap.ic_wifi_signal_normal
                                WIFI_SIGNAL_BAD -> R.mipmap.ic_wifi_signal_bad
                                else -> R.mipmap.ic_wifi_signal_good
                            }
                        )
                    }
                }
            }
        }
        setPageAction()
        setDataObserve()
    }

    private fun setPageAction() {
        mBinding.let {
            setOnClick(
                arrayOf<View>(it.titleBar.titleMenu, it.textSuggest, it.imageRefresh, it.imageInput)
            ) { view ->
                when (view) {
                    it.titleBar.titleMenu -> showWorkModeDialog()
                    it.textSuggest -> showWiFiBandTip()
                    // The search layout and animation stay visible until the next mWiFiInfo result
                    // hides them.
                    it.imageRefresh -> {
                        it.layoutSearch.visible()
                        it.viewLottie.playAnimation()
                        mViewModel.getScanWiFi()
                    }
                    it.imageInput -> {
                        // Clearing the selection makes the fragment open for a manually entered
                        // network.
                        mScanInfo = null
                        showWiFiInputFragment()
                    }
                }
            }
        }
    }

    private fun setDataObserve() {
        mViewModel.mWiFiConfig.observe(this) {
            // In dual-band mode each disabled radio in the config raises its own warning toast, so
            // two disabled radios give two toasts.
            if (!isSingleRadio) {
                it?.run {
                    this.wifi_basic?.wifi_info?.forEach { info ->
                        if (info.enable == 0) {
                            TToast.showToastWarning(R.string.tw_main_wifi_closed_tips)
                        }
                    }
                }
            }
        }
        mViewModel.mWiFiInfo.observe(this) {
            // Keeps only entries of the chosen band and de-duplicates by SSID plus security,
            // keeping the stronger RSSI. The comparison converts the RSSI strings to Int, so "-40"
            // replaces an existing "-70".
            if (isSingleRadio) {
                it.forEach { info ->
                    if (info.type == mWiFiRadio) {
                        val filterScan =
                            mScanWiFiList.firstOrNull { scan -> scan.ssid == info.ssid && scan.security == info.security }
                        filterScan?.run {
                            val index = mScanWiFiList.indexOf(filterScan)
                            if (info.rssi?.toInt()!! > rssi?.toInt()!!) {
                                mScanWiFiList[index] = info
                            }
                        } ?: mScanWiFiList.add(info)
                    }
                }
            } else {
                // Dual-band mode builds fresh per-band lists from this scan only. Each list is
                // de-duplicated by SSID plus security, keeping the stronger RSSI.
                val _5GList = mutableListOf<ScanInfo>()
                val _2_4GList = mutableListOf<ScanInfo>()
                it.forEach { info ->
                    if (info.type == 1) {
                        val filterScan =
                            _5GList.firstOrNull { scan -> scan.ssid == info.ssid && scan.security == info.security }
                        filterScan?.run {
                            val index = _5GList.indexOf(filterScan)
                            if (info.rssi?.toInt()!! > rssi?.toInt()!!) {
                                _5GList[index] = info
                            }
                        } ?: _5GList.add(info)
                    } else {
                        val filterScan =
                            _2_4GList.firstOrNull { scan -> scan.ssid == info.ssid && scan.security == info.security }
                        filterScan?.run {
                            val index = _2_4GList.indexOf(filterScan)
                            if (info.rssi?.toInt()!! > rssi?.toInt()!!) {
                                _2_4GList[index] = info
                            }
                        } ?: _2_4GList.add(info)
                    }
                }
                // Folds matching networks into one entry. Each 2.4G entry with the same SSID and
                // security as a 5G entry is removed, and the 5G entry becomes
                // WIFI_RADIO_CUSTOM_DOUBLE with the larger RSSI. Example: 5G "Home" at "-60" and
                // 2.4G "Home" at "-45" become one entry of type 10 with rssi "-45".
                _5GList.forEach { info5G ->
                    _2_4GList.iterator().run {
                        while (hasNext()) {
                            val time = next()
                            if (info5G.ssid == time.ssid && info5G.security == time.security) {
                                info5G.type = WIFI_RADIO_CUSTOM_DOUBLE
                                info5G.rssi =
                                    max(
                                        info5G.rssi?.toInt()!!,
                                        time.rssi?.toInt()!!
                                    ).toString()
                                remove()
                            }
                        }
                    }
                }
                // The list is rebuilt from this scan, with merged and 5G entries followed by
                // unmatched 2.4G ones. The sort below sets the final order.
                mScanWiFiList.clear()
                mScanWiFiList.addAll(_5GList)
                mScanWiFiList.addAll(_2_4GList)
            }
            // The result orders merged entries (type 10) first, then 5G, then 2.4G, each
            // strongest-first.
            Collections.sort(mScanWiFiList, mSignalCompare)
            mBinding?.let { b ->
                b.viewLottie.pauseAnimation()
                b.layoutSearch.gone()
                if (!isSingleRadio) {
                    b.textChoiceTip.visible()
                }
                b.layoutChoice.visible()
                b.layoutState.run {
                    // An empty scan shows the empty-state view with its tip text, plus the
                    // Wi-Fi-closed warning toast.
                    if (mScanWiFiList.isEmpty()) {
                        b.listWifi.gone()
                        onEmpty {
                            findViewById<ConstraintLayout>(RouterR.id.ll_empty)?.visible()
                            findViewById<AppCompatTextView>(RouterR.id.text_tip)
                                .setText(R.string.add_device_repeater_wifi_list_empty)
                        }.showEmpty()
                        showWiFiNotFound()
                    } else {
                        findViewById<ConstraintLayout>(RouterR.id.ll_empty)?.gone()
                        b.listWifi.visible()
                        showContent()
                    }
                }
                // Models are rebound even when empty, so stale rows from a previous scan
                // disappear.
                b.listWifi.setModels(mScanWiFiList)
            }
        }
        mViewModel.mWanLine.observe(this) {
            // Hides the 20-second progress dialog shown when the wired option was chosen.
            hideDialog()
            // True opens ExtenderConfigActivity in work mode 1 with normal signal. False opens the
            // wired-WAN page and carries the mode-switch flag along.
            if (it) {
                val bundle = Bundle().apply {
                    putInt("work_mode", 1)
                    putInt("wifi_signal", WIFI_SIGNAL_NORMAL)
                }
                toNextActivity(ExtenderConfigActivity::class.java, bundle)
            } else {
                val bundle = Bundle().apply {
                    putBoolean(KEY_PAGE_IN, isModeSwitch)
                }
                toNextActivity(ExtenderWiredWanActivity::class.java, bundle)
            }
        }
        mViewModel.mModeResult.observe(this) {
            // A non-zero result only hides the progress dialog. The user stays on the list and no
            // polling starts.
            if (it != 0) {
                hideDialog()
            } else {
                // Mode 3 needs no polling. A mode switch reboots the device, otherwise the app
                // returns to the home screen with a success toast.
                if (mWorkMode == 3) {
                    hideDialog()
                    if (isModeSwitch) {
                        mViewModel.setDeviceReboot()
                        showRebootDialog()
                    } else {
                        TToast.showToastSuccess(getString(R.string.manage_relay_extend_success))
                        ARouter.getInstance().build("/home/module/main").navigation()
                        finish()
                    }
                } else if (!Utils.isMqttLocal() && isModeSwitch) {
                    hideDialog()
                    if (Utils.judgeA23ProcessA18()) {
                        mViewModel.setWorkMode(mWorkMode)
                    } else {
                        mViewModel.setDeviceReboot()
                    }
                    showRebootDialog()
                } else {
                    // Every other case waits 5 seconds before the first extend-result request.
                    // Later requests are scheduled from the mExtendResult observer.
                    lifecycleScope.timeFlow(5000) { getExtendResultRequest() }
                }
            }
        }
        mViewModel.mExtendResult.observe(this) {
            isUpperResult5G = if (it.ssid_5G.isEmpty()) "0" else "1"
            // Collapses the two band codes into one state. Success wins first. Any "3" or "4"
            // means still pending, then any "1" means a wrong password, then any "2" means
            // failure. Example: result_24G "1" with result_5G "3" gives "3" and polling continues,
            // because pending is checked before the password error.
            val state = when {
                judgeExtendSuccess(it) -> "0"
                it.result_5G == "3" || it.result_24G == "3"
                        || it.result_5G == "4" || it.result_24G == "4" -> "3"
                it.result_5G == "1" || it.result_24G == "1" -> "1"
                it.result_5G == "2" || it.result_24G == "2" -> "2"
                else -> "3"
            }
            when (state) {
                "0" -> {
                    hideDialog()
                    mCurTime = 0
                    loopTask?.cancel()
                    showExtendResult(it)
                }
                "1" -> {
                    hideDialog()
                    mCurTime = 0
                    loopTask?.cancel()
                    showWiFiPwdError()
                }
                "3" -> {
                    // Allows up to EXTEND_TIME_MAX (13) follow-up polls, 2 seconds apart. Each
                    // answer re-enters this observer, so the chain stops on the first terminal
                    // state or once mCurTime reaches 13.
                    if (mCurTime < EXTEND_TIME_MAX) {
                        loopTask = lifecycleScope.timeFlow(2000) {
                            mCurTime++
                            getExtendResultRequest()
                        }
                    } else {
                        hideDialog()
                        mCurTime = 0
                        loopTask?.cancel()
                        // On timeout the last answer is judged leniently. In mode 2 a "0" on
                        // either band counts as success even when it is not the band being
                        // extended.
                        when {
                            judgeExtendSuccess(it) -> showExtendResult(it)
                            it.result_5G == "1" || it.result_24G == "1" -> showWiFiPwdError()
                            mWorkMode == 2 && it.result_5G == "0" -> {
                                XLog.d("WORK_MODE_APCLIENT_INT result_5G OK")
                                showExtendResult(it)
                            }
                            mWorkMode == 2 && it.result_24G == "0" -> {
                                XLog.d("WORK_MODE_APCLIENT_INT result_2.4G OK")
                                showExtendResult(it)
                            }
                            else -> showExtenderFailed()
                        }
                    }
                }
                else -> {
                    // State "2" ends the attempt with the failure dialog.
                    hideDialog()
                    mCurTime = 0
                    loopTask?.cancel()
                    showExtenderFailed()
                }
            }
        }
        mViewModel.mModeInfo.observe(this) {
            it.workmode_list?.let { list ->
                isRouterSupport = list.contains(0)
            }
        }
    }

    /**
     * Picks the relay query or the extend-result query depending on the device checks in Utils.
     * setWorkModeInfo applies the same device split when sending the configuration.
     */
    private fun getExtendResultRequest() {
        if (Utils.judgeA23ProcessA18() || Utils.isA33()){
            mViewModel.getDevRelay()
        }else{
            mViewModel.getExtendResult()
        }
    }

    /**
     * Success means the band being extended reported "0"; for both bands, either one is enough.
     * Example: mWiFiRadio 0 with result_24G "0" and result_5G "2" returns true.
     */
    private fun judgeExtendSuccess(result: ExtendResult): Boolean {
        if (mWiFiRadio == 0 && result.result_24G == "0") return true
        if (mWiFiRadio == 1 && result.result_5G == "0") return true
        if (mWiFiRadio == WIFI_RADIO_CUSTOM_DOUBLE && (result.result_24G == "0" || result.result_5G == "0")) {
            return true
        }
        return false
    }

    private fun showExtendResult(result: ExtendResult) {
        // A mode switch never reaches the config screen. It applies the mode or reboots, then
        // shows the reboot dialog.
        if (isModeSwitch) {
            if (Utils.judgeA23ProcessA18()) {
                mViewModel.setWorkMode(mWorkMode)
            } else {
                mViewModel.setDeviceReboot()
            }
            showRebootDialog()
            return
        }
        // Single-radio callers receive control back by closing this page.
        if (isSingleRadio) {
            onBackPressedDispatcher.onBackPressed()
            return
        }
        val resultType: Int
        // radio_type names the bands that both succeeded and have an SSID, preferring 5G over 2.4G
        // when only one did. If neither band qualifies, the method returns without navigating.
        when {
            result.result_24G == "0" && result.ssid_24G.isNotEmpty()
                    && result.result_5G == "0" && result.ssid_5G.isNotEmpty() -> {
                resultType = WIFI_RADIO_CUSTOM_DOUBLE
            }
            result.result_5G == "0" && result.ssid_5G.isNotEmpty() -> {
                resultType = 1
            }
            result.result_24G == "0" && result.ssid_24G.isNotEmpty() -> {
                resultType = 0
            }
            else -> return
        }

        // Unlike resultType, this looks only at which upstream SSIDs were reported, whatever their
        // result codes.
        val extendResult = when {
            result.ssid_24G.isNotEmpty() && result.ssid_5G.isNotEmpty() -> {
                WIFI_RADIO_CUSTOM_DOUBLE
            }

            result.ssid_5G.isNotEmpty() -> {
                1
            }

            else -> {
                0
            }
        }
        val bundle = Bundle().apply {
            putInt("work_mode", mWorkMode)
            // A weak flag is sent in mode 1 or when the tapped network was rated bad. For manual
            // input mScanInfo is null, so only the mode decides.
            putInt("wifi_signal", if (mWorkMode == 1 || mScanInfo?.signal_level == WIFI_SIGNAL_BAD) {
                    WIFI_SIGNAL_WEAK
                }else{
                    WIFI_SIGNAL_GOOD
                }
            )
            putInt("upper_radio_type", extendResult)
            putInt("radio_type", resultType)
            // A band that did not succeed is passed as an empty SSID rather than left out.
            if (result.result_24G == "0" && result.ssid_24G.isNotEmpty()) {
                putString("upper_24", result.ssid_24G)
            } else {
                putString("upper_24", "")
            }
            if (result.result_5G == "0" && result.ssid_5G.isNotEmpty()) {
                putString("upper_5", result.ssid_5G)
            } else {
                putString("upper_5", "")
            }
            putString("upper_result", isUpperResult5G)
            putSerializable("repeat_config", mRepeatWiFi)
        }
        toNextActivity(ExtenderConfigActivity::class.java, bundle)
    }

    /**
     * The title depends on whether this is a mode switch. Confirming goes to the success page for
     * a remote mode switch, otherwise to the home screen.
     */
    private fun showRebootDialog() {
        DialogUtil.showNormalRebootDialog(
            if (isModeSwitch) {
                getString(R.string.tw_workmode_restart_cable_out)
            } else {
                getString(R.string.common_restart_title)
            }
        ) { _, isOK ->
            if (isOK) {
                if (!Utils.isMqttLocal() && isModeSwitch) {
                    toNextActivity(ExtenderSuccessActivity::class.java)
                } else {
                    ARouter.getInstance().build("/home/module/main").navigation()
                }
            }
        }.show()
    }

    /**
     * Showing always builds a new fragment from mScanInfo, the radio and the mode, replacing
     * whatever was in the container. Hiding can trigger a rescan through isRefresh.
     */
    fun showWiFiInputFragment(isShow: Boolean = true, isRefresh: Boolean = false) {
        mBinding.fragmentContent.visible(isShow)
        if (isShow) {
            mFgtInput = WiFiInputFragment.newIntent(
                mScanInfo,
                if (isSingleRadio) mWiFiRadio else WIFI_RADIO_CUSTOM_DOUBLE,
                mWorkMode
            )
            supportFragmentManager.beginTransaction()
                .replace(RouterR.id.fragment_content, mFgtInput!!).commitNow()
        } else {
            if (isRefresh) mBinding.imageRefresh.performClick()
            if (mFgtInput != null) {
                supportFragmentManager.beginTransaction().remove(mFgtInput!!).commitNow()
            }
        }
    }

    /**
     * Entry point once a network and password are known. The outcome returns through mModeResult,
     * which starts polling or hides the progress dialog shown here.
     */
    fun setWorkModeInfo(repeatInfo: RepeatWiFi?, radio: Int = WIFI_RADIO_CUSTOM_DOUBLE) {
        mRepeatWiFi = repeatInfo
        mWiFiRadio = radio
        // A 3,600,000 ms timeout keeps the progress dialog up across the whole polling sequence.
        // Terminal outcomes dismiss it.
        showMsgDialog(R.string.extender_wifi_check_upper, 3600000)
        // Mode 3 always uses setWorkMode. Otherwise the device checks choose between the relay
        // call and setWorkMode.
        if ((Utils.judgeA23ProcessA18() || Utils.isA33()) && mWorkMode != 3){
            mViewModel.setDevRelay(
                RepeatModeConfig(mWorkMode, repeatInfo?.let { mutableListOf(it) })
            )
        }else{
            mViewModel.setWorkMode(
                RepeatModeConfig(mWorkMode, repeatInfo?.let { mutableListOf(it) })
            )
        }
    }

    private fun showWorkModeDialog() {
        if (Utils.isA33FeatureDevice()){
            DialogUtil.showWorkModeSubNodeDialog(
                this,
                mSelectIndex,
                false,
                false,
                getString(R.string.extender_wifi_wireless_tip),
                getString(R.string.extender_wifi_wired_tip),
                isRouterSupport=isRouterSupport
            ) {
                // Option 0 keeps the wireless flow on this page in mode 2. Option 1 checks the WAN
                // line and routes through mWanLine. Options 4 and 5 leave for the wizard or mesh
                // guide after disabling mesh mode.
                when (it) {
                    0->{
                        mWorkMode = 2
                        mViewModel.disableMeshMode("apclient")
                    }
                    1->{
                        mViewModel.disableMeshMode("ap")
                        showMsgDialog(time = 20000)
                        mViewModel.getWanLine()
                    }
                    4->{
                        mViewModel.disableMeshMode("router")
                        ARouter.getInstance().build("/wizard/module/start")
                            .withBoolean("is_expander", true)
                            .withSerializable("repeat_config", RepeatModeConfig(0, null))
                            .navigation()
                    }
                    5->{
                        mViewModel.disableMeshMode("childNode")
                        ARouter.getInstance().build("/wizard/module/a33/mesh_guide")
                            .withBoolean("a33_mesh_guide_from_quick", true)
                            .navigation()
                    }
                }
            }.show()
        }else{
            DialogUtil.showWorkModeDialog(
                this,
                mSelectIndex,
                getString(R.string.extender_wifi_wireless_tip),
                getString(R.string.extender_wifi_wired_tip)
            ) {
                // The simpler dialog offers only wireless (stay, mode 2) or wired (check the WAN
                // line).
                if (it == 0) {
                    mWorkMode = 2
                } else {
                    showMsgDialog(time = 20000)
                    mViewModel.getWanLine()
                }
            }.show()
        }
    }

    private fun showWeakSignalDialog() {
        // Confirming continues with the tapped network by the same open-or-password rule as a
        // normal tap. Cancelling does nothing.
        DialogUtil.buildNormalDialog(
            getString(R.string.add_device_repeater_wifi_signal_weak_title),
            getString(R.string.extender_wifi_weak_tip),
            getString(R.string.add_device_repeater_button_go_on),
            getString(R.string.add_device_repeater_button_cancel),
            cancelClick = {}, confirmClick = {
                if (mScanInfo?.security == "NONE") {
                    setNoPwdInfo()
                } else {
                    showWiFiInputFragment()
                }
            }
        ).show()
    }

    /**
     * Builds a passwordless RepeatWiFi from the tapped network. It throws if mScanInfo is null. A
     * merged entry is sent as type 1, but the radio given to setWorkModeInfo stays
     * WIFI_RADIO_CUSTOM_DOUBLE, so either band counts as success.
     */
    private fun setNoPwdInfo() {
        val wifiType = if (mScanInfo!!.type == WIFI_RADIO_CUSTOM_DOUBLE) {
            1
        } else {
            mScanInfo!!.type
        }
        val repeatInfo = RepeatWiFi(
            wifiType, 0,
            mScanInfo!!.ssid,
            mScanInfo!!.mac, "",
            mScanInfo!!.security,
            mScanInfo!!.crypto
        )
        setWorkModeInfo(repeatInfo, mScanInfo!!.type)
    }

    private fun showWiFiBandTip() {
        // Bottom-aligned help dialog that explains the combined band label. The dialog closes only
        // by its button or by cancelling.
        CustomDialog.build().run {
            setCancelable(true)
            setAlign(CustomDialog.ALIGN.BOTTOM)
            setMaskColor(Color.argb(66, 0, 0, 0))
            setCustomView(object :
                OnBindView<CustomDialog>(RouterR.layout.dialog_wifi_band_help) {
                override fun onBind(dialog: CustomDialog?, v: View) {
                    v.findViewById<AppCompatTextView>(RouterR.id.text_mix).text =
                        getString(R.string.novaDevInfo_title_24G) + "&" +
                                getString(R.string.em_wifi_5ghz)
                    v.findViewById<AppCompatButton>(RouterR.id.btn_known).setOnClickListener {
                        dialog?.dismiss()
                    }
                }
            })
        }.show()
    }

    private fun showExtenderFailed() {
        // One button retries the same network: open networks go through setNoPwdInfo again, others
        // resubmit through the input fragment, which does nothing if there is none. The other
        // button closes the fragment and rescans.
        DialogUtil.buildNormalDialog(
            getString(R.string.manage_relay_extend_faild),
            getString(R.string.extender_wifi_failed_tip),
            getString(R.string.extender_wifi_choice_other_wifi),
            getString(R.string.tw_workmode_re_extend),
            cancelClick = {
                if (mScanInfo?.security == "NONE") {
                    setNoPwdInfo()
                } else {
                    mFgtInput?.clickBtnOk()
                }
            }, confirmClick = {
                showWiFiInputFragment(false, true)
            }
        ).show()
    }

    @Suppress("unused")
    private fun showExtenderSuccess(confirmClick: (() -> Unit)? = null) {
        DialogUtil.buildSingleDialog(
            getString(R.string.manage_relay_extend_success),
            getString(R.string.repeater_extendor_success_detail),
            getString(R.string.common_ok),
            true,
            confirmClick
        ).show()
    }

    /**
     * Shown when a band reports "1", after polling has been stopped.
     */
    private fun showWiFiPwdError() {
        DialogUtil.buildSingleDialog(
            getString(R.string.manage_relay_extend_faild),
            getString(R.string.extender_wifi_failed_passwd),
            getString(R.string.common_ok),
        ).show()
    }

    private fun showWiFiNotFound() {
        TToast.showToastWarning(R.string.tw_main_wifi_closed_tips)
    }

    /**
     * Orders by type descending, then by RSSI descending. Example: type 10 against type 1 gives 1
     * − 10 = −9, so the merged entry comes first. Rssi "-40" against "-70" gives −70 − (−40) =
     * −30, so the −40 entry comes first.
     */
    private val mSignalCompare =
        Comparator<ScanInfo> { info1, info2 ->
            if (info1.type == info2.type) {
                if (info1.rssi == info2.rssi) {
                    0
                } else {
                    info2.rssi?.toInt()!! - info1.rssi?.toInt()!!
                }
            } else {
                info2.type - info1.type
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending poll so it cannot fire after the page is gone.
        loopTask?.cancel()
        // Must match the bus name used in initLiveEventBus to detach the forever observer.
        LiveEventBus.get("extend_finish_success", String::class.java)
            .removeObserver(finishObserver)
    }

    companion object {
        const val KEY_PAGE_IN = "page_in"
        const val KEY_EXTEND_SIGNAL = "extend_signal"
        /**
         * Maximum follow-up polls per extend attempt, at 2 seconds each.
         */
        const val EXTEND_TIME_MAX = 13
        const val EXTEND_TIME_OUT_MAX = 3

        /**
         * Compared against ScanInfo.signal_level to choose icons and the weak-signal warning.
         */
        const val WIFI_SIGNAL_GOOD = 0
        const val WIFI_SIGNAL_NORMAL = 1
        const val WIFI_SIGNAL_BAD = 2
        /**
         * Sent as wifi_signal to the config screen in place of the scan levels.
         */
        const val WIFI_SIGNAL_WEAK = 10
        /**
         * Radio value meaning both bands. It is also stored as ScanInfo.type on entries merged
         * from 2.4G and 5G.
         */
        const val WIFI_RADIO_CUSTOM_DOUBLE = 10
    }
}
