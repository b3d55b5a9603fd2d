/*
 * Runs the SIM unlock step for one slot. The user enters a PIN, or a PUK plus a new PIN typed
 * twice, and the view model sends it as a SimStatusSet. The reply arrives on mSimStatusSetRes and
 * leads to a failure toast, the locked screen, a switch to PUK mode, or success. On success
 * outside the guide it opens the device main route. Inside the guide it schedules getSimInter
 * through timeFlow with 2000, and the mSimInterInfo observer then routes to the Wi-Fi or APN setup
 * screens. mSiminterInfoCount is shared by every polling path and limits retries to 5 or 10.
 */
package com.obrelor.router.router4g08.guide

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.bean.router.mqtt.SimStatusEnum
import com.obrelor.base.bean.router.mqtt.SimStatusSet
import com.obrelor.base.bean.router.mqtt.SimStatusSetRes
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity4g08UnlockGuideBinding
import com.obrelor.router.network.net.data.RouterData

class Router4g08UnlockGuideActivity :
    BaseVMActivity<Activity4g08UnlockGuideBinding, Router4g08UnlockGuideViewModel>() {


    /**
     * Besides picking the visible input layout, this flag picks the statistics page name, the
     * submit payload, and whether a failure reports PIN or PUK attempts.
     */
    private var isPinLocked: Boolean = true//true:pin false:puk
    private var isGuide: Boolean = true
    /**
     * Chooses which reply fields are read: 0 reads the top-level sim_status, 1 the top-level
     * sim_phy_status, 2 the sim2 fields. It stays null only when the intent carries no extras.
     */
    private var mCurrentSlot: Int? = null
    /**
     * Counts poll attempts across every getSimInter retry path. It is reset to 0 when a limit is
     * hit or when the info reply leads to navigation.
     */
    private var mSiminterInfoCount = 0
    /**
     * Holds the latest unlock reply; the observer assigns it before any of its !! reads.
     */
    private var simStatusSet: SimStatusSetRes? = null
    /**
     * Latest non-null SimStatus from the view model. It is read only by handleUnlockSuccessGuide,
     * which polls instead while it is null.
     */
    private var mSimStatus: SimStatus? = null

    /**
     * Forwarded only to the guide main route when slot 2 unlocks while the other status is still
     * locked.
     */
    private var mDeviceData: RouterData? = null

    override fun onResume() {
        super.onResume()
        // Start and end events both derive their name from isPinLocked, which changes only in
        // initValues, so each pause closes the same page label that resume opened.
        StatisticUtil.statisticMqttEventStart(
            "page_statistics",
            if (isPinLocked) "lte_sim_card_unlock_pin" else "lte_sim_card_unlock_puk",
            javaClass.name
        )
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd(
            "page_statistics",
            if (isPinLocked) "lte_sim_card_unlock_pin" else "lte_sim_card_unlock_puk",
            javaClass.name
        )
    }

    /**
     * Must name the same view model type given to BaseVMActivity, because mViewModel is typed as
     * Router4g08UnlockGuideViewModel.
     */
    override fun viewModelClass() = Router4g08UnlockGuideViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.tw_mr_quick_set_sim_unlock)
        mBinding.pageTitle.titleMenu.text = getString(R.string.common_ok)
        // Stays disabled until the text watchers in setPageViewAction see every required field
        // filled.
        mBinding.pageTitle.titleMenu.isEnabled = false
        intent.extras?.let {
            isPinLocked = it.getBoolean("sim_is_pin_lock", true)
            isGuide = it.getBoolean("is_guide_in", true)
            // The default of 0 sends a caller that gives no slot down the top-level sim_status
            // path.
            mCurrentSlot = it.getInt("KEY_SIM_CURRENT_SLOT", 0)
            if (null != it.getSerializable("node")) {
                mDeviceData = it.getSerializable("node") as RouterData
            }
        }
        // initView and setPageViewAction both branch on isPinLocked, so they must run after the
        // extras are read.
        initView()
        setDataObserve()
        setPageViewAction()
    }


    private fun initView() {
        mBinding.layoutPinLock.visible(isPinLocked)
        mBinding.layoutPukLock.visible(!isPinLocked)
    }

    private fun setDataObserve() {
        mViewModel.mSimStatusSetRes.observe(this) {
            simStatusSet = it
            // Slot 0: result is read from the top-level SIM status (a reply without one unlocks nothing)
            if (mCurrentSlot == 0) {
                // A reply without sim_status is treated as a failure and falls into the when
                // below, where it matches only the else branch.
                val status = simStatusSet!!.sim_status
                if (status != null && isUnlockSuccess(status)) {
                    if (isGuide) {
                        // On a guide success for slot 0, polling stops silently once the counter
                        // reaches 10, with no navigation.
                        if (mSiminterInfoCount == 10) {
                            hideDialog()
                            mSiminterInfoCount = 0
                            return@observe
                        }
                        // Slot 0 polls directly and skips handleUnlockSuccessGuide, so the slot-2
                        // check on the cached status never applies here.
                        timeFlow(lifecycleScope, 2000) {
                            mViewModel.getSimInter()
                        }
                        mSiminterInfoCount++
                    } else {
                        hideDialog()
                        ARouter.getInstance().build("/new/router4g08/device/main").navigation()
                    }
                } else {
                    hideDialog()
                    when (simStatusSet!!.sim_status) {
                        SimStatusEnum.TD_SIM_NO_INSERT.value -> {
                            TToast.showToastWarning(getString(R.string.pin_set_state_5))
                        }

                        SimStatusEnum.TD_SIM_LOCK.value -> {
                            showLockContent()
                        }

                        else -> {
                            if (isPinLocked) {
                                // A rejected PIN that now needs the PUK reopens this screen in PUK
                                // mode with the same guide flag and slot. No node extra is passed,
                                // so the new instance has a null mDeviceData.
                                if (simStatusSet!!.sim_status == SimStatusEnum.TD_SIM_LOCK_PUK.value) {
                                    val bundle = Bundle().apply {
                                        putBoolean("sim_is_pin_lock", false)
                                        putBoolean("is_guide_in", isGuide)
                                        putInt("KEY_SIM_CURRENT_SLOT", mCurrentSlot ?: 0)
                                    }
                                    toNextActivity(
                                        Router4g08UnlockGuideActivity::class.java,
                                        bundle
                                    )
                                } else if (simStatusSet!!.pin_num == 0) {
                                    // With no PIN attempts left, a generic failure toast is shown
                                    // instead of an attempts count.
                                    TToast.showToastWarning(getString(R.string.router_usb_operation_failed_tip))
                                } else {
                                    TToast.showToastWarning(
                                        getStringWithArabicNumbers(
                                            this,
                                            R.string.tw_mr_quick_set_pin_unlock_fail,
                                            simStatusSet!!.pin_num
                                        )
                                    )
                                }
                            } else {
                                if (simStatusSet!!.puk_num == 0) {
                                    TToast.showToastWarning(R.string.router_usb_operation_failed_tip)
                                } else {
                                    TToast.showToastWarning(
                                        getStringWithArabicNumbers(
                                            this,
                                            R.string.tw_mr_quick_set_puk_unlock_fail,
                                            simStatusSet!!.puk_num
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // Slot 1 reads the top-level sim_phy_status. Every other case reads sim2_pin's
                // status. A missing value becomes 0.
                val sim_status = if (mCurrentSlot == 1) {
                    // A missing value becomes 0, and isUnlockSuccess treats 0 as success unless 0
                    // is one of the four rejected enum values.
                    simStatusSet?.sim_phy_status ?: 0
                } else {
                    simStatusSet?.sim2_pin?.sim2_phy_status ?: 0
                }
                LogUtils.e(
                    "Router4g08UnlockGuideActivity", "simStatusSet: $sim_status",
                    simStatusSet, "mCurrentSlot:$mCurrentSlot"
                )
                if (isUnlockSuccess(sim_status)) {
                    if (isGuide) {
                        handleUnlockSuccessGuide()
                    } else {
                        hideDialog()
                        ARouter.getInstance().build("/new/router4g08/device/main").navigation()
                    }
                } else {
                    hideDialog()
                    // On failure, slot 1 reads the top-level counters; any other slot reads the
                    // counters nested in sim2_pin.
                    if (mCurrentSlot != null && mCurrentSlot == 1) {
                        handleUnlockFail(
                            simStatusSet?.sim_phy_status,
                            simStatusSet?.pin_num,
                            simStatusSet?.puk_num
                        )
                    } else {
                        handleUnlockFail(
                            simStatusSet?.sim2_pin?.sim2_phy_status,
                            simStatusSet?.sim2_pin?.pin_num,
                            simStatusSet?.sim2_pin?.puk_num
                        )
                    }
                }
            }
        }
        mViewModel.mSimInterInfo.observe(this) {
            if (null != it) {
                // Slot 2 reads the status inside sim2_apn; any other slot, or no slot, reads the
                // top-level status. A missing sim2_apn gives null, which matches none of 0, 1 or
                // 2.
                val status = if (it.slot != null) {
                    if (it.slot == 2) {
                        it.sim2_apn?.status
                    } else {
                        it.status
                    }
                } else {
                    it.status
                }
                // A status of 0 keeps polling only while the counter is below 5. Once the counter
                // reaches 5, status 0 falls through to the final branch and routes by APN count.
                if (status == 0 && mSiminterInfoCount < 5) {
                    timeFlow(lifecycleScope, 2000) {
                        mViewModel.getSimInter()
                    }
                    mSiminterInfoCount++
                } else if (status == 1) {
                    // Status 1 ends polling and moves straight to Wi-Fi setup.
                    mSiminterInfoCount = 0
                    hideDialog()
                    toNextActivity(Router4g08WifiSettingGuideActivity::class.java)
                } else if (status == 2) {
                    // Status 2 keeps polling until the shared counter reaches 10, then closes the
                    // dialog without navigating.
                    if (mSiminterInfoCount == 10) {
                        hideDialog()
                        mSiminterInfoCount = 0
                        return@observe
                    }
                    timeFlow(lifecycleScope, 2000) {
                        mViewModel.getSimInter()
                    }
                    mSiminterInfoCount++
                } else {
                    // Reached for status 0 once the counter is 5 or more, for a null status, and
                    // for any value other than 0, 1 or 2.
                    hideDialog()
                    mSiminterInfoCount = 0
                    var profile_info = it.profile_info
                    if (null != mCurrentSlot) {
                        // Overwrites the slot on the object passed to the next screen, so that
                        // screen sees the slot this page unlocked.
                        it.slot = mCurrentSlot
                        profile_info = if (mCurrentSlot == 2) {
                            it.sim2_apn?.profile_info
                        } else {
                            it.profile_info
                        }
                    }
                    // A null profile list has a null size, which matches neither 0 nor 1, so it
                    // goes to the multiple-APN screen.
                    when (profile_info?.size) {
                        0 -> {//没有APN
                            val bundle = Bundle().apply {
                                putSerializable("sim_inter_info", it)
                            }
                            toNextActivity(
                                Router4g08OneSettingGuideActivity::class.java,
                                bundle
                            )
                        }

                        1 -> {//单一APN
                            val bundle = Bundle().apply {
                                putSerializable("sim_inter_info", it)
                            }
                            toNextActivity(Router4g08NetCheckActivity::class.java, bundle)
                        }

                        else -> {//多个APN
                            val bundle = Bundle().apply {
                                putSerializable("sim_inter_info", it)
                            }
                            toNextActivity(Router4g08MulSettingGuideActivity::class.java, bundle)
                        }
                    }
                }
            } else {
                // Null info keeps polling until the counter reaches 5.
                if (mSiminterInfoCount >= 5) {
                    hideDialog()
                    mSiminterInfoCount = 0
                    return@observe
                }
                timeFlow(lifecycleScope, 2000) {
                    mViewModel.getSimInter()
                }
                mSiminterInfoCount++
            }
        }
        mViewModel.mSimStatus.observe(this) {
            if (mCurrentSlot == 1) {
                // Only slots 1 and 2 get a numbered title; slot 0 keeps the title set in
                // initValues.
                mBinding.pageTitle.textTitle.text =
                    getString(R.string.tw_mr_quick_set_sim_unlock_1)
            } else if (mCurrentSlot == 2) {
                mBinding.pageTitle.textTitle.text =
                    getString(R.string.tw_mr_quick_set_sim_unlock_2)
            }
            if (null != it) {
                mSimStatus = it
            } else {
                // A null status triggers another request, with no retry limit.
                mViewModel.getSimStatus()
            }
        }
    }

    /**
     * Shared failure handler for slots other than 0. The physical status is checked first, then
     * the mode decides between attempt toasts and switching to PUK entry.
     */
    private fun handleUnlockFail(sim_phy_status: Int?, pin_num: Int?, puk_num: Int?) {
        if (sim_phy_status != null) {
            if (sim_phy_status == SimStatusEnum.TD_SIM_NO_INSERT.value) {
                TToast.showToastWarning(getString(R.string.pin_set_state_5))
                return
            } else if (sim_phy_status == SimStatusEnum.TD_SIM_LOCK.value) {
                showLockContent()
                return
            }
        }
        if (isPinLocked && (sim_phy_status != SimStatusEnum.TD_SIM_LOCK_PUK.value)) {
            // A null pin_num is not equal to 0, so it shows the attempts message formatted with 0
            // rather than the generic toast.
            if (pin_num == 0) {
                TToast.showToastWarning(getString(R.string.router_usb_operation_failed_tip))
            } else {
                TToast.showToastWarning(
                    getStringWithArabicNumbers(
                        this,
                        R.string.tw_mr_quick_set_pin_unlock_fail,
                        pin_num ?: 0
                    )
                )
            }
        } else if (isPinLocked) {
            // The PIN was rejected and the SIM now needs the PUK, so the screen reopens in PUK
            // mode for the same slot.
            val bundle = Bundle().apply {
                putBoolean("sim_is_pin_lock", false)
                putBoolean("is_guide_in", isGuide)
                putInt("KEY_SIM_CURRENT_SLOT", mCurrentSlot ?: 0)
            }
            toNextActivity(Router4g08UnlockGuideActivity::class.java, bundle)
        } else {
            // As with the PIN, a null puk_num shows the attempts message with 0.
            if (puk_num == 0) {
                TToast.showToastWarning(R.string.router_usb_operation_failed_tip)
            } else {
                TToast.showToastWarning(
                    getStringWithArabicNumbers(
                        this,
                        R.string.tw_mr_quick_set_puk_unlock_fail,
                        puk_num ?: 0
                    )
                )
            }
        }
    }

    private fun isUnlockSuccess(simStatus: Int): Boolean {
        // This is a blacklist, not a whitelist. Any value outside the four locked or absent states
        // counts as unlocked, including codes this page does not otherwise know.
        return simStatus != SimStatusEnum.TD_SIM_NO_INSERT.value && simStatus != SimStatusEnum.TD_SIM_LOCK.value && simStatus != SimStatusEnum.TD_SIM_LOCK_PIN.value && simStatus != SimStatusEnum.TD_SIM_LOCK_PUK.value
    }

    private fun showLockContent() {
        mBinding.layoutPinLock.visible(false)
        mBinding.layoutPukLock.visible(false)
        mBinding.layoutLocked.visible(true)
        // The new title-menu text also acts as a mode flag: the click handler compares against
        // this string to turn the button into a skip to Wi-Fi setup.
        mBinding.pageTitle.titleMenu.text = getString(R.string.internet_pppoe_fail_atten_skip)
        // Resource id 0 removes the button background, leaving only the text.
        mBinding.pageTitle.titleMenu.setBackgroundResource(0)
        mBinding.pageTitle.titleMenu.setTextColor(ContextCompat.getColor(this, R.color.black_454a52))

    }

    private fun setPageViewAction() {
        mBinding.apply {
            if (isPinLocked) {
                // PIN mode enables the button once the PIN field is non-empty; PUK mode needs all
                // three fields non-empty. Length rules are checked only on click.
                addAfterTextChanged(editPin) {
                    pageTitle.titleMenu.isEnabled = editPin.text.toString().isNotEmpty()
                }
            } else {
                addAfterTextChanged(editPuk, editNewPin, editNewPinAgain) {
                    pageTitle.titleMenu.isEnabled =
                        editPuk.text.toString().isNotEmpty() && editNewPin.text.toString().isNotEmpty() && editNewPinAgain.text.toString().isNotEmpty()
                }
            }
            setOnClick(pageTitle.btnBack, pageTitle.titleMenu) {
                when (it.id) {
                    com.obrelor.base.R.id.btn_back -> {
                        onBackPressed()
                    }

                    com.obrelor.base.R.id.title_menu -> {
                        // Matches only after showLockContent has swapped in the skip text.
                        if (pageTitle.titleMenu.text.toString() == getString(R.string.internet_pppoe_fail_atten_skip)) {
                            toNextActivity(Router4g08WifiSettingGuideActivity::class.java)
                        } else {
                            if (isPinLocked) {
                                val pin = editPin.text.toString()
                                // The inclusive range is 4 to 8 characters. For example, "123" and
                                // "123456789" are rejected, and "1234" is accepted.
                                if (pin.length > 8 || pin.length < 4) {
                                    TToast.showToastWarning(R.string.pin_set_invalid_pin)
                                    return@setOnClick
                                }
                                // This dialog stays open until an observer path calls hideDialog.
                                showMsgDialog("", -1)
                                // PIN mode sends 1 with the PIN and no PUK; PUK mode below sends 3
                                // with the new PIN and the PUK.
                                mViewModel.setSimStatus(SimStatusSet(1, pin, null, mCurrentSlot))
                            } else {
                                val puk = editPuk.text.toString()
                                val newPin = editNewPin.text.toString()
                                val newPinAgain = editNewPinAgain.text.toString()
                                // The PUK must be exactly 8 characters, and the new PIN follows
                                // the same 4 to 8 rule as PIN mode.
                                if (puk.length != 8) {
                                    TToast.showToastWarning(R.string.pin_set_invalid_puk)
                                    return@setOnClick
                                }
                                if (newPin.length > 8 || newPin.length < 4) {
                                    TToast.showToastWarning(R.string.pin_set_invalid_pin)
                                    return@setOnClick
                                }
                                // The match check runs only after the length check, so a short PIN
                                // is reported as invalid even when both fields match.
                                if (newPin != newPinAgain) {
                                    TToast.showToastWarning(R.string.pin_set_pin_not_same)
                                    return@setOnClick
                                }
                                showMsgDialog("", -1)
                                mViewModel.setSimStatus(SimStatusSet(3, newPin, puk, mCurrentSlot))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a guide success for slots other than 0. If slot 2 unlocked while the cached status
     * still reports a lock, it jumps to the guide main route; otherwise it keeps polling.
     */
    private fun handleUnlockSuccessGuide() {
        if (mSimStatus == null) {
            delayAndGetSimInter()
            return
        }
        // run fires only when sim_status is null, because both inner branches end in calls that
        // return Unit.
        mSimStatus?.sim_status?.let { _ ->
            if (isUnlockingSlot2() && isSim1InErrorState()) {
                hideDialog()
                ARouter.getInstance().build("/new/router4g08/guide/main")
                    .withSerializable("node", mDeviceData)
                    .navigation()
                // Finishes this page so back navigation does not return to the unlock screen.
                finish()
            } else {
                delayAndGetSimInter()
            }
        } ?: run {
            delayAndGetSimInter()
        }
    }

    private fun isUnlockingSlot2() = mCurrentSlot == 2
    /**
     * A missing SIM (TD_SIM_NO_INSERT) does not count as an error here, so that case keeps
     * polling.
     */
    private fun isSim1InErrorState() =
        mSimStatus?.sim_status?.let {
            it == SimStatusEnum.TD_SIM_LOCK.value
                    || it == SimStatusEnum.TD_SIM_LOCK_PIN.value
                    || it == SimStatusEnum.TD_SIM_LOCK_PUK.value
        } ?: false

    private fun delayAndGetSimInter() {
        // Checks for exactly 10 and resets, matching the limit used by the inline retry blocks in
        // the observers.
        if (mSiminterInfoCount == 10) {
            hideDialog()
            mSiminterInfoCount = 0
            return
        }
        timeFlow(lifecycleScope, 2000) {
            mViewModel.getSimInter()
        }
        mSiminterInfoCount++
    }


}
