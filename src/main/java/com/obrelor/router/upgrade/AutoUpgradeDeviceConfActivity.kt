/*
 * Lets the user turn automatic device upgrade on or off and pick a daily start and end time, then
 * saves the choice. A loaded config fills the switch and both time texts through parseTime.
 * parseTime also stores [hour, minute] lists that preset the time picker. On save, the displayed
 * texts are what gets used: they are compared, checked in minutes and sent along with the switch
 * as 1 or 0. The time layout is visible only while the switch is on.
 */
package com.obrelor.router.upgrade

import android.os.Bundle
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.AutoUpgrade
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityAutoUpgradeDeviceConfBinding

class AutoUpgradeDeviceConfActivity: BaseVMActivity<ActivityAutoUpgradeDeviceConfBinding, AutoUpgradeConfViewModel>() {

    /**
     * Current start time as [hour, minute], passed to the picker as its initial choice. It stays
     * empty until a time has been parsed.
     */
    private var mStartTimeChoice: List<Int> = arrayListOf()
    private var mEndTimeChoice: List<Int> = arrayListOf()
    override fun viewModelClass(): Class<AutoUpgradeConfViewModel> = AutoUpgradeConfViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(R.string.manage_dev_auto_upgrade_setting)
        setPageViewAction()
        setDataObserve()
    }

    private fun setPageViewAction() {
        mBinding.btnAutoSwitch.setOnCheckedChangeListener { _, isChecked ->
            mBinding.layoutTime.visible(isChecked)
        }

        setOnClick(mBinding.pageTitle.btnBack,mBinding.pageTitle.titleMenu,
                    mBinding.textStartTime, mBinding.textEndTime) {
            when(it) {
                mBinding.pageTitle.btnBack -> {
                    onBackPressed()
                }
                mBinding.pageTitle.titleMenu -> {
                    // The checks run in order. Identical texts are rejected first, so the minute
                    // comparison only sees distinct texts. For example, "02:00" to "05:00" passes,
                    // while "05:00" to "02:00" fails the second check.
                    if (mBinding.textStartTime.text.toString() == mBinding.textEndTime.text.toString()) {
                        TToast.showToastWarning(R.string.power_time_same_start_end_tip)
                    } else if (!isStartTimeBeforeEndTime(mBinding.textStartTime.text.toString(), mBinding.textEndTime.text.toString())) {
                        TToast.showToastWarning(R.string.manage_dev_start_bigger_than_end)
                    } else {
                        // The save observer closes this dialog and shows a success or failure
                        // toast. Unlike the TWT page, this page stays open after saving.
                        showMsgDialog()
                        mViewModel.setAutoUpgradeConf(AutoUpgrade(if (mBinding.btnAutoSwitch.isChecked) 1 else 0,
                            mBinding.textStartTime.text.toString(), mBinding.textEndTime.text.toString()))
                    }
                }
                mBinding.textStartTime -> {
                    showTimeDialog(true)
                }
                mBinding.textEndTime -> {
                    showTimeDialog(false)
                }
            }
        }
    }

    private fun setDataObserve() {
        mViewModel.let {
            it.mGetAutoUpgradeConf.observe(this) {
                mBinding.btnAutoSwitch.isChecked = it.autoUpgradeEnabled == 1
                mBinding.layoutTime.visible(it.autoUpgradeEnabled == 1)
                // A null or blank time falls back to 02:00 for the start and 05:00 for the end.
                // This way both texts and both picker presets are filled after any successful
                // load.
                var start = it.autoUpgradeStartTime
                if (start.isNullOrBlank()) {
                    start = "02:00"
                }
                parseTime(true, start)

                var end = it.autoUpgradeEndTime
                if (end.isNullOrBlank()) {
                    end = "05:00"
                }
                parseTime(false, end)
            }

            it.mSetAutoUpgradeConf.observe(this) {
                hideDialog()
                if (it) {
                    TToast.showToastSuccess(R.string.common_save_success)
                } else {
                    TToast.showToastWarning(R.string.common_save_failed)
                }
            }
        }
    }



    private fun showTimeDialog(isStart: Boolean) {
        val title = getString(if (isStart) R.string.systime_start_time else R.string.systime_end_time)
        val time = if (isStart) mStartTimeChoice else mEndTimeChoice
        // The picked time string goes through parseTime, which updates both the text and the
        // preset used the next time the picker opens.
        DialogUtil.showTimePickerDialog(title, time, { time ->
            parseTime(isStart, time)
        }, null, true).show()
    }

    /**
     * Expects text like "02:00": splitting on ':' gives ["02","00"], which is stored as [2, 0] and
     * shown unchanged.
     */
    private fun parseTime(isStart: Boolean, time: String) {
        val list = time.split(":")
        val hour = list[0].toInt()
        val minute = list[1].toInt()
        if (isStart) {
            mStartTimeChoice = mutableListOf(hour, minute)
            mBinding.textStartTime.setText(time)
        } else {
            mEndTimeChoice = mutableListOf(hour, minute)
            mBinding.textEndTime.setText(time)
        }
    }

    /**
     * Compares times as minutes since midnight: "02:00" is 120 and "05:30" is 330, so the result
     * is true. Equal minutes also return true, though the caller has already rejected identical
     * texts.
     */
    private fun isStartTimeBeforeEndTime(startTime: String, endTime: String): Boolean {
        val startTimeList = startTime.split(":").map { it.toInt() }
        val endTimeList = endTime.split(":").map { it.toInt() }

        val startMinutes = startTimeList[0] * 60 + startTimeList[1]
        val endMinutes = endTimeList[0] * 60 + endTimeList[1]

        return startMinutes <= endMinutes
    }
}
