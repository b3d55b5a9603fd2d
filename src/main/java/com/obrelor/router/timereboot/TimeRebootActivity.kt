/*
 * Edits the router's scheduled reboot: the enable flag, the reboot time, an optional delay switch
 * and, when the device reports them, the repeat weekdays. Config arrives through the view model's
 * maintenance LiveData and is parsed into mTimeChoice and mDateChoice. It is changed through a
 * time/weekday picker and written back into the same SysMaintenance object, which the title menu
 * sends. Device weekday strings put the flag of the last weekday label first, so the code rotates
 * them on read and on write.
 */
package com.obrelor.router.timereboot

import android.os.Bundle
import android.view.View
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.SysMaintenance
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityTimeRebootBinding

/**
 * @Desc    ：定时重启
 */
class TimeRebootActivity : BaseVMActivity<ActivityTimeRebootBinding, TimeRebootViewModel>() {

    /**
     * Hour and minute from the loaded time. This stays empty until config arrives, which keeps the
     * picker closed.
     */
    private var mTimeChoice: MutableList<Int> = mutableListOf()
    /**
     * One flag per weekday label, Monday first; all ones means every day.
     */
    private var mDateChoice: List<Int> = mutableListOf(1, 1, 1, 1, 1, 1, 1)
    private lateinit var mSystemConfig: SysMaintenance
    private var mSupportDate = false
    private var isTravel = false

    override fun viewModelClass(): Class<TimeRebootViewModel> =TimeRebootViewModel::class.java

    /**
     * 初始化数据
     */
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_reboot)
        // 产品类型为 4 时为旅行路由
        isTravel = Utils.getCurrentManageDevice()?.productType == 4
        if (isTravel) {
            mBinding.layoutDelay.visibility = View.GONE
        }

        // A33 Mesh 模式，页面仅显示提示
        if (Utils.isA33MeshTendaUpWorkMode()) {
            mBinding.layoutA33MeshTip.visibility = View.VISIBLE
            mBinding.layoutHeader.visibility = View.GONE
            mBinding.layoutRebootControl.visibility = View.GONE
            mBinding.layoutDelay.visibility = View.GONE
            mBinding.pageTitle.titleMenu.visibility = View.GONE
            // Only the back button is wired here, and no observers are set, so no config is loaded
            // or saved.
            setOnClick(mBinding.pageTitle.btnBack) {
                if (it.id == com.obrelor.base.R.id.btn_back) {
                    onBackPressed()
                }
            }
        } else {
            setPageViewAction()
            setDataObserver()
        }
    }


    private fun setDataObserver() {
        mViewModel.mMaintenanceConfig.observe(this) {
            mSystemConfig = it
            mSupportDate = mSystemConfig.date != null
            mBinding.btnReboot.isChecked = mSystemConfig.enable == 1
            mBinding.btnDelay.isChecked = mSystemConfig.delay == 1
            parseTime(mSystemConfig.time)
            parseDate(mSystemConfig.date)
            updateDateDisplay()
        }

        mViewModel.mMaintanceSet.observe(this) {
            hideDialog()
            if (it) {
                TToast.showToastSuccess(R.string.common_save_success)
            }
        }
    }

    private fun setPageViewAction() {
        mBinding.btnReboot.setOnCheckedChangeListener { _, isChecked ->
            mBinding.layoutRebootTime.visible(isChecked)
            if (!isTravel) {
                mBinding.layoutDelay.visible(isChecked)
            }
        }
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.pageTitle.titleMenu,
            mBinding.layoutRebootTimeValue
        ) {
            when (it) {
                mBinding.pageTitle.btnBack -> {
                    onBackPressed()
                }

                // Saving is ignored until a config has loaded. The edited fields are written into
                // that same object, with the date only when the device supports it.
                mBinding.pageTitle.titleMenu -> if (::mSystemConfig.isInitialized) {
                    mSystemConfig.enable = if (mBinding.btnReboot.isChecked) 1 else 0
                    mSystemConfig.delay = if (mBinding.btnDelay.isChecked) 1 else 0
                    mSystemConfig.time = mBinding.textRebootTime.text.toString()
                    if (mSupportDate) {
                        mSystemConfig.date = formatDateChoice()
                    }
                    mViewModel.setSysMaintenance(mSystemConfig)
                    showMsgDialog(R.string.common_save_ing)
                }

                mBinding.layoutRebootTimeValue -> {
                    showTimeDialog()
                }
            }
        }
    }

    /**
     * Expects "hours:minutes" with numeric parts, e.g. "03:30" gives [3, 30]; a string without a
     * colon or with non-digits throws.
     */
    private fun parseTime(time: String) {
        val parts = time.split(":")
        mTimeChoice = mutableListOf(parts[0].toInt(), parts[1].toInt())
        mBinding.textRebootTime.text = time
    }

    private fun parseDate(date: String?) {
        // A missing, wrong-length or non-binary string falls back to every day. A bad non-null
        // value is also written back into the config, while a null one stays null.
        val dateResult = date?.takeIf {
            it.length == DATE_LENGTH && it.all { c -> c == '0' || c == '1' }
        } ?: DEFAULT_DATE
        mDateChoice = parseRepeatRuleResult(dateResult)
        if (date != null) {
            mSystemConfig.date = dateResult
        }
    }

    private fun updateDateDisplay() {
        mBinding.textRebootDate.visibility = if (mSupportDate) View.VISIBLE else View.GONE
        if (!mSupportDate) return

        // Example: [1,1,1,1,1,0,0] lists Monday to Friday joined by '、'; all ones shows the
        // everyday label instead.
        mBinding.textRebootDate.text = if (mDateChoice.any { it != 1 }) {
            getWeekList().filterIndexed { index, _ ->
                mDateChoice.getOrNull(index) == 1
            }.joinToString("、")
        } else {
            getString(R.string.common_everyday)
        }
    }

    /**
     * Turns the flag list back into device order, e.g. Monday to Friday [1,1,1,1,1,0,0] becomes
     * "1111100" and then "0111110".
     */
    private fun formatDateChoice(): String {
        val validString = mDateChoice.fold("") { acc, value ->
            acc + if (value > 0) "1" else "0"
        }
        return getServerRepeatRule(validString)
    }

    /**
     * Server strings move their first character to the end so that index 0 is Monday: "0111110"
     * gives [1,1,1,1,1,0,0]. With isServer false the first character is put back at the front, so
     * the order is kept.
     */
    private fun parseRepeatRuleResult(mRule: String, isServer: Boolean = true): List<Int> {
        val result = mRule.mapIndexedNotNull { index, c ->
            if (index != 0) c.digitToInt() else null
        }.toMutableList()
        return if (isServer) {
            result.apply { add(mRule[0].digitToInt()) }
        } else {
            result.apply { add(0, mRule[0].digitToInt()) }
        }
    }

    /**
     * Inverse of the server parse: the last character moves to the front, so "1111100" becomes
     * "0111110".
     */
    private fun getServerRepeatRule(mRule: String): String {
        return mRule.mapIndexedNotNull { index, c ->
            if (index != mRule.length - 1) c.digitToInt() else null
        }.toMutableList().apply {
            add(0, mRule.last().digitToInt())
        }.joinToString("")
    }

    private fun getWeekList() = mutableListOf(
        getString(R.string.common_week_mon),
        getString(R.string.common_week_tues),
        getString(R.string.common_week_wed),
        getString(R.string.common_week_thur),
        getString(R.string.common_week_fri),
        getString(R.string.common_week_sat),
        getString(R.string.common_week_sun)
    )

    private fun showTimeDialog() {
        // Stops the picker from opening before parseTime has run, which also ensures mSystemConfig
        // is set when the callback writes to it.
        if (mTimeChoice.size < 2) return
        DialogUtil.showRebootTimePickerDialog(
            getString(R.string.reboot_time_set),
            mTimeChoice,
            getWeekList(),
            mDateChoice.toMutableList(),
            mSupportDate,
            { time, date ->
                parseTime(time)
                if (mSupportDate) {
                    // The picker returns weekdays Monday first, so they are stored as they are and
                    // rotated only for the config.
                    mDateChoice = parseRepeatRuleResult(date, isServer = false)
                    mSystemConfig.date = getServerRepeatRule(date)
                    updateDateDisplay()
                }
            }
        ).show()
    }

    companion object {
        private const val DEFAULT_DATE = "1111111"
        private const val DATE_LENGTH = 7
    }
}
