/*
 * Runs the SIM card check step of a 4G router setup flow and routes the user to the next setup
 * screen or to the unlock screen. With a "node" extra (guide mode) it shows a searching animation
 * and opens an MQTT link to the router's IP. The ViewModel's LiveData then drives the rest: a
 * connection result triggers getSimStatus, a non-null slot status shows a problem layout, and a
 * null status triggers getSimInter, whose result picks the next activity. Without the extra it
 * shows the status passed in the extras right away. Buttons act on whichever of these layouts is
 * visible.
 */
package com.obrelor.router.router4g08.guide

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.bean.router.mqtt.SimStatusEnum
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity4g08CheckingGuideBinding
import com.obrelor.router.network.net.data.RouterData

class Router4g08CheckingGuideActivity : BaseVMActivity<Activity4g08CheckingGuideBinding, Router4g08CheckingGuideViewModel>() {

    /**
     * Non-null only when opened with a "node" extra; its addr.ip is the MQTT host, and it is
     * forwarded to the unlock screen.
     */
    private var mDeviceData: RouterData? = null

    /**
     * Slot 1 and slot 2 status codes, first from the extras and then replaced by the ViewModel's
     * observers; Bundle.getInt yields 0 for a missing key.
     */
    private var simStatus: Int? = null
    private var sim2Status: Int? = null

    /**
     * Starts true but is reassigned in initValues; it controls the skip menu, the MQTT connection,
     * the retry button's visibility and the back behaviour.
     */
    private var isGuide = true
    private var mSimInterInfo: SimInterInfo? = null
    /**
     * Counts consecutive status-0 replies from getSimInter so polling stops after five retries.
     */
    private var mSiminterInfoCount = 0
    private var isGoUnlock = false
    /**
     * Set once a problem layout is shown, so onPause ends the "unnormal" statistics event only
     * after it has been started.
     */
    private var isShowError = false
    /**
     * Local copies of ViewModel LiveData, read synchronously by the show* methods when they set
     * text.
     */
    private var isDoubleCardDevice = false
    private var isAutoModel = true
    /**
     * Latest combined status; the title menu handler reads its sim_status to decide between
     * skipping and a slot selection.
     */
    private var mAllSimStatus: SimStatus? = null

    override fun viewModelClass() = Router4g08CheckingGuideViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {

        mBinding.pageTitle.textTitle.text = getString(R.string.sim_setting_title)
        mBinding.pageTitle.titleMenu.text = getString(R.string.internet_pppoe_fail_atten_skip)
        mBinding.textSearchTip.text = getString(R.string.detecting_card)

        intent.extras?.apply {
            if (getSerializable("node") != null) {
                mDeviceData = getSerializable("node") as RouterData
            }
            simStatus = getInt("sim_status")
            sim2Status = getInt("sim2_status")
            // The double-card flag goes to the ViewModel; the slot, defaulting to 1, and the auto
            // flag are passed only for double-card devices.
            mViewModel.setIsDoubleCardDevice(getBoolean("DEVICE_TYPE_DOUBLE", false))
            val currentSlot = getInt("CURRENT_SLOT", 1)
            if (getBoolean("DEVICE_TYPE_DOUBLE", false)) {
                val isAuto = getBoolean("IS_AUTO")
                mViewModel.setCurrentSlot(currentSlot, simStatus, sim2Status, isAuto)
            }
        }

        // Observers and click handlers are registered before isGuide is recomputed from
        // mDeviceData on the next line.
        setDataObserve()
        setPageViewAction()
        isGuide = mDeviceData != null

        // Guide mode searches live over MQTT; otherwise the status from the extras is rendered at
        // once, with no connection made.
        if (isGuide) {
            mBinding.pageTitle.titleMenu.visible()
            startChecking()
            doConnectMqtt()
        } else {
            mBinding.pageTitle.titleMenu.invisible()
            showSimStatusLayout()
        }
    }

    /** 连接MQTT **/
    private fun doConnectMqtt() {
        Utils.setRequestLink(0)
        val mMqttClientId = Utils.getClientId()
        val config = MqttConfig().apply {
            mContext = this@Router4g08CheckingGuideActivity
            clientId = mMqttClientId
            // The !! relies on this method being called only in guide mode, where mDeviceData is
            // non-null.
            ipAddr = mDeviceData!!.addr.ip
        }
        mViewModel.doConnectMqtt(config)
    }

    /**
     * Puts the page in its searching state; showSimStatusLayout reverses every visibility change
     * made here and pauses the animation.
     */
    private fun startChecking() {
        mBinding.apply {
            pageTitle.titleMenu.invisible()
            layoutSearch.visible(true)
            layoutCheck.visible(false)
            viewLottie.playAnimation()
        }
    }

    private fun setDataObserve() {
        // A non-null connection result starts the status request; null leaves for the main screen
        // with a failure toast, shown after the navigation because of run.
        mViewModel.mMqttCnt.observe(this) { if (it != null) mViewModel.getSimStatus() else backToMain().run { TToast.showToastWarning(R.string.common_connect_device_failed) } }

        // A non-null slot status is rendered as a card problem; null falls through to getSimInter
        // to read the mobile data settings.
        mViewModel.mSimStatus.observe(this) { status ->
            simStatus = status
            if (status != null) showSimStatusLayout() else mViewModel.getSimInter()
        }

        mViewModel.mSim2Status.observe(this) { status ->
            sim2Status = status
            if (status != null) showSimStatusLayout() else mViewModel.getSimInter()
        }

        // Any emission skips straight to Wi-Fi setup and closes this page.
        mViewModel.mGotoQuickly.observe(this) {
            toNextActivity(Router4g08WifiSettingGuideActivity::class.java).run {
                finish()
            }
        }

        mViewModel.mIsDoubleCardDevice.observe(this) {
            isDoubleCardDevice = it
        }

        mViewModel.mIsAutoModel.observe(this) {
            isAutoModel = it
        }

        // Slot 2 reads its profile list and status from sim2_apn; a null or other slot reads the
        // top-level fields, e.g. slot=2 with sim2_apn.status=1 goes to Wi-Fi setup.
        mViewModel.mSimInterInfo.observe(this) {
            LogUtils.e("mSimInterInfo","mSimInterInfo: $it")

            var profileInfo: List<*>? = null
            val slot: Int? = it?.slot
            // If slot is 2 but sim2_apn is null, profileInfo still takes the top-level list while
            // status below becomes null.
            if (it?.sim2_apn != null && slot != null && slot == 2){
                profileInfo = it.sim2_apn?.profile_info
            } else if (it != null) {
                profileInfo = it.profile_info
            }

            if (it != null){
                val status = if (it.slot == null) {
                    it.status
                } else {
                    if (it.slot == 2){
                        it.sim2_apn?.status
                    } else {
                        it.status
                    }
                }
                //2s后重新请求，最多5次
                if (status == 0 && mSiminterInfoCount != 5){
                    lifecycleScope.timeFlow(2000) {
                        mViewModel.getSimInter()
                    }
                    mSiminterInfoCount++
                    return@observe
                }
                // Any reply that is not retried resets the counter, so a later run of status-0
                // replies gets five retries again.
                mSiminterInfoCount = 0
                when (status) {
                    1 -> {
                        toNextActivity(Router4g08WifiSettingGuideActivity::class.java).run {
                            finish()
                        }
                    }

                    // Status 2 polls again every 2000 ms without touching the counter, so it is
                    // not limited to five tries.
                    2 -> {

                        lifecycleScope.timeFlow(2000) {
                            mViewModel.getSimInter()
                        }
                    }

                    else -> {
                        LogUtils.e("mSimInterInfo","mSimInterInfo: ${profileInfo?.size}")
                        // Routing by profile count: a null or empty list opens the single-profile
                        // setup, exactly one opens the network check, and two or more open the
                        // multi-profile setup; each gets the whole info as "sim_inter_info".
                        when (profileInfo?.size ?: 0) {
                            0 -> {
                                val params = Bundle()
                                params.putSerializable("sim_inter_info", it)
                                toNextActivity(Router4g08OneSettingGuideActivity::class.java, params).run {
                                    finish()
                                }
                            }

                            1 -> {
                                val params = Bundle()
                                params.putSerializable("sim_inter_info", it)
                                toNextActivity(Router4g08NetCheckActivity::class.java, params).run {
                                    finish()
                                }
                            }

                            else -> {
                                val params = Bundle()
                                params.putSerializable("sim_inter_info", it)
                                toNextActivity(Router4g08MulSettingGuideActivity::class.java, params).run {
                                    finish()
                                }
                            }
                        }
                    }
                }
            } else {
                // A null info is treated as a lost device: MQTT is closed, the main screen opens,
                // and in guide mode the skip menu is shown again.
                backToMain().run {
                    TToast.showToastWarning(R.string.common_connect_device_failed)
                }
                if (isGuide){
                    mBinding.pageTitle.titleMenu.visible()
                }

            }
        }

        mViewModel.mAllSimStatus.observe(this) {
            mAllSimStatus = it
            // mIsSim2 false selects the slot 1 title; true or not yet set selects the slot 2
            // title.
            if (isDoubleCardDevice) {
                if (mViewModel.mIsSim2.value == false) {
                    mBinding.pageTitle.textTitle.text = getString(R.string.sim_setting_title_1)
                } else {
                    mBinding.pageTitle.textTitle.text = getString(R.string.sim_setting_title_2)
                }
            }
        }
    }

    private fun showSimStatusLayout() {
        isShowError = true
        StatisticUtil.statisticMqttEventStart("page_statistics", "lte_sim_card_status_unnormal", javaClass.name)
        if (isGuide){
            mBinding.pageTitle.titleMenu.visible()
        }
        mBinding.viewLottie.pauseAnimation()
        mBinding.layoutSearch.visible(false)
        mBinding.layoutCheck.visible(true)

        // The shown slot is slot 2 only when mIsSim2 is true; null or false uses slot 1's status.
        val uiStatus: Int? = if (mViewModel.mIsSim2.value == null || mViewModel.mIsSim2.value == false) {
            simStatus
        } else {
            sim2Status
        }
        if (uiStatus != null) {
            LogUtils.e("showSimStatusLayout simStatus:$uiStatus")
            // A non-null status matching none of the four enum values leaves the result views as
            // they were.
            when {
                uiStatus == SimStatusEnum.TD_SIM_NO_INSERT.value -> {
                    showCheckNoSimCard()
                }

                uiStatus == SimStatusEnum.TD_SIM_LOCK.value -> {
                    showSimCardLocked()
                }

                uiStatus == SimStatusEnum.TD_SIM_LOCK_PIN.value -> {
                    showPinLock()
                }

                uiStatus == SimStatusEnum.TD_SIM_LOCK_PUK.value -> {
                    showPukLock()
                }
            }
        } else {
            showCheckNoSimCard()
        }
    }

    override fun onResume() {
        super.onResume()
        // Started on every resume and ended in onPause, so each visible period is recorded once.
        StatisticUtil.statisticMqttEventStart("page_statistics", "lte_detect_sim_status", javaClass.name)
        if (isGoUnlock){
            startChecking()
        }
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "lte_detect_sim_status", javaClass.name)
        if (isShowError){
            StatisticUtil.statisticMqttEventEnd("page_statistics", "lte_sim_card_status_unnormal", javaClass.name)
        }
    }

    private fun setPageViewAction() {

        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.pageTitle.titleMenu,
            mBinding.btnOperation
        ) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> onBackPressed()
                // The skip menu goes to Wi-Fi setup unless a combined status exists, mIsSim2 is
                // not false and the status is a lock state; in that case it stays here and hands
                // the status to setSelectSimStatus.
                com.obrelor.base.R.id.title_menu -> {
                    if (mAllSimStatus?.sim_status != null){
                        if (mViewModel.mIsSim2.value == false) {
                            toNextActivity(Router4g08WifiSettingGuideActivity::class.java).run {
                                finish()
                            }
                        } else {
                            when (mAllSimStatus?.sim_status) {
                                SimStatusEnum.TD_SIM_NO_INSERT.value -> {
                                    toNextActivity(Router4g08WifiSettingGuideActivity::class.java).run {
                                        finish()
                                    }
                                }
                                SimStatusEnum.TD_SIM_LOCK.value -> {
                                    mViewModel.setSelectSimStatus(mAllSimStatus?.sim_status ?: 1)
                                }
                                SimStatusEnum.TD_SIM_LOCK_PIN.value -> {
                                    mViewModel.setSelectSimStatus(mAllSimStatus?.sim_status ?: 1)
                                }
                                SimStatusEnum.TD_SIM_LOCK_PUK.value -> {
                                    mViewModel.setSelectSimStatus(mAllSimStatus?.sim_status ?: 1)
                                }
                                else -> {
                                    toNextActivity(Router4g08WifiSettingGuideActivity::class.java).run {
                                        finish()
                                    }
                                }
                            }
                        }
                    } else {
                        toNextActivity(Router4g08WifiSettingGuideActivity::class.java).run {
                            finish()
                        }
                    }
                }
                com.obrelor.router.R.id.btn_operation -> {
                    // The action is chosen by the button's current text, which the show* methods
                    // set, so these strings must match the ones used there.
                    val buttonText = mBinding.btnOperation.text.toString()
                    if (buttonText == getString(R.string.quick_setup_wan_again)) {
                        // A retry reuses the existing connection and only requests the status
                        // again; it does not reconnect MQTT.
                        startChecking()
                        mViewModel.getSimStatus()
                    } else if (buttonText == getString(R.string.tw_mr_quick_set_sim_unlock)) {
                        val params = Bundle()

                        // On double-card devices the slot is 2 when mIsSim2 is true and 1
                        // otherwise, and the PIN flag comes from that slot's status; a PUK-locked
                        // card gives false.
                        if (mViewModel.mIsDoubleCardDevice.value == true) {
                            params.putInt("KEY_SIM_CURRENT_SLOT", if (mViewModel.mIsSim2?.value == true) 2 else 1)
                            if (mViewModel.mIsSim2?.value == true) {
                                params.putBoolean("sim_is_pin_lock", sim2Status!! == SimStatusEnum.TD_SIM_LOCK_PIN.value)
                            } else {
                                params.putBoolean(
                                    "sim_is_pin_lock",
                                    simStatus!! == SimStatusEnum.TD_SIM_LOCK_PIN.value
                                )
                            }
                        } else {
                            params.putBoolean(
                                "sim_is_pin_lock",
                                simStatus!! == SimStatusEnum.TD_SIM_LOCK_PIN.value
                            )
                        }

                        // Guide mode and the device node are forwarded so the unlock screen can
                        // continue the same flow.
                        params.putBoolean(KEY_IS_GUIDE_IN, isGuide)
                        params.putSerializable("node", mDeviceData)
                        toNextActivity(Router4g08UnlockGuideActivity::class.java, params).run {
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the no-card result; the detail text depends on isAutoModel, and the retry button
     * appears only in guide mode.
     */
    private fun showCheckNoSimCard() {
        mBinding.apply {
            if (isDoubleCardDevice) {
                if (mViewModel.mIsSim2.value == false) {
                    textResultTitle.text = getString(R.string.tw_mr_quick_set_sim_no_tip)
                    mBinding.pageTitle.textTitle.text = getString(R.string.sim_setting_title_1)
                } else {
                    mBinding.pageTitle.textTitle.text = getString(R.string.sim_setting_title_2)
                }
            }

            ivResult.setImageResource(R.mipmap.ic_check_no_sim_card)
            textResultTitle.text = getString(R.string.tw_mr_quick_set_sim_no_tip)
            if (isAutoModel) {
                textResultContent.text = getString(R.string.tw_mr_quick_set_sim_no_detail)
            } else {
                textResultContent.text = getString(R.string.device_mode_sim2_only_check_insertion)
            }
            btnOperation.text = getString(R.string.quick_setup_wan_again)
            btnOperation.visible(isGuide)
        }
    }

    /**
     * PIN lock: the unlock button is shown in both modes, so unlocking is possible outside the
     * guide as well.
     */
    private fun showPinLock() {
        mBinding.apply {
            if (isDoubleCardDevice) {
                if (mViewModel.mIsSim2.value == false) {
                    textResultTitle.text = getString(R.string.tw_mr_quick_set_sim_no_tip)
                    mBinding.pageTitle.textTitle.text = getString(R.string.sim_setting_title_1)
                } else {
                    mBinding.pageTitle.textTitle.text = getString(R.string.sim_setting_title_2)
                }
            }

            ivResult.setImageResource(R.mipmap.ic_sim_locked)
            textResultTitle.text = getString(R.string.tw_mr_quick_set_pin_lock_tip)
            textResultContent.text = getString(R.string.sim_pin_lock1)
            btnOperation.text = getString(R.string.tw_mr_quick_set_sim_unlock)
            btnOperation.visible(true)
        }
    }

    /**
     * PUK lock uses the same unlock button text as the PIN case, so both reach the unlock branch
     * of the click handler.
     */
    private fun showPukLock() {
        mBinding.apply {
            if (isDoubleCardDevice) {
                if (mViewModel.mIsSim2.value == false) {
                    textResultTitle.text = getString(R.string.tw_mr_quick_set_sim_no_tip)
                    mBinding.pageTitle.textTitle.text = getString(R.string.sim_setting_title_1)
                } else {
                    mBinding.pageTitle.textTitle.text = getString(R.string.sim_setting_title_2)
                }
            }
            ivResult.setImageResource(R.mipmap.ic_sim_locked)
            textResultTitle.text = getString(R.string.tw_mr_quick_set_puk_lock_tip)
            textResultContent.text = getString(R.string.sim_puk_lock1)
            btnOperation.text = getString(R.string.tw_mr_quick_set_sim_unlock)
            btnOperation.visible(true)
        }
    }

    /**
     * A blocked card gets no button, so the page offers no action for it.
     */
    private fun showSimCardLocked() {
        mBinding.apply {
            if (isDoubleCardDevice) {
                if (mViewModel.mIsSim2.value == false) {
                    textResultTitle.text = getString(R.string.tw_mr_quick_set_sim_no_tip)
                    mBinding.pageTitle.textTitle.text = getString(R.string.sim_setting_title_1)
                } else {
                    mBinding.pageTitle.textTitle.text = getString(R.string.sim_setting_title_2)
                }
            }
            ivResult.setImageResource(R.mipmap.ic_sim_locked)
            textResultTitle.text = getString(R.string.tw_mr_quick_set_sim_lock_tip)
            textResultContent.text = getString(R.string.pin_set_blocked_tip)
            btnOperation.visible(false)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // In guide mode the MQTT client is closed and the main screen opened before the default
        // back handling runs.
        if (isGuide) backToMain()
        super.onBackPressed()
    }

    /**
     * Navigates by ARouter path and does not call finish itself; callers that need this page gone
     * must finish it or rely on back handling.
     */
    private fun backToMain() {
        // Closes the client opened with the same Utils.getClientId() in doConnectMqtt.
        MqttController.get().close(Utils.getClientId())
        ARouter.getInstance().build("/home/module/main").navigation()
    }

    companion object {
        /**
         * Extra key read by the unlock screen to know the guide flow is in progress.
         */
        const val KEY_IS_GUIDE_IN = "is_guide_in"
    }
}
