/*
 * Edits the online-time settings of a parental control profile. There are two lists: time slots in
 * parentInfo.allowDateList, and daily duration rules, which are kept in a local durationRules
 * copy. Rows are edited through picker dialogs. Delete buttons appear on long-press and are
 * cleared again by dispatchTouchEvent. Changes stay in memory until one of two actions. When
 * adding (isAdd), Next copies the duration rules into parentInfo and forwards it. When editing,
 * Save copies them and sends the whole profile through the view model.
 */
package com.obrelor.router.parenttravel

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.ParentAllowedDateInfo
import com.obrelor.base.bean.router.mqtt.ParentControlInfo
import com.obrelor.base.bean.router.mqtt.ParentControlSet
import com.obrelor.base.bean.router.mqtt.ParentDateInfo
import com.obrelor.base.bean.router.mqtt.ParentSetData
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityParentTravelTimeBinding
import com.obrelor.router.databinding.ItemParentOnlineTimeBinding
import com.obrelor.router.databinding.ItemParentTravelDurationBinding
import com.obrelor.router.parent.ParentEditViewModel

class ParentTravelTimeActivity : BaseVMActivity<ActivityParentTravelTimeBinding, ParentEditViewModel>() {
    /**
     * Read from the "parent_control_is_add" extra; it decides default rows and whether Save or
     * Next is shown.
     */
    private var isAdd = false
    /**
     * Set when a gesture starts on a delete button or triggers a long-press, so the following
     * ACTION_UP does not hide the revealed delete button.
     */
    private var isListOperate = false
    /**
     * Only when true is the duration section shown and do slot switches follow the master switch.
     */
    private var supportsDuration = false
    private var parentInfo = ParentControlInfo()
    /**
     * Working copy of parentInfo.allowedDateList; it is written back only by syncDurationRules.
     */
    private val durationRules = arrayListOf<ParentDurationRule>()
    /**
     * Row whose delete button is shown in the time-slot list; -1 means none.
     */
    private var deletePosition = -1
    /**
     * Same as deletePosition, for the duration list.
     */
    private var deleteDurationPosition = -1

    override fun viewModelClass() = ParentEditViewModel::class.java

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initValues(savedInstanceState: Bundle?) {
        // Must run first: the duration copy below reads the parentInfo taken from the intent.
        getIntentValue()
        supportsDuration = Utils.getCurrentManageDevice()?.productType == 4
        parentInfo.allowedDateList.forEach { durationRules.add(ParentDurationRule(it.allowedDate, it.allowedTime)) }
        // A new profile on a supporting device starts with one duration rule of 6 * 60 = 360
        // minutes for the pattern "1111100".
        if (isAdd && supportsDuration && durationRules.isEmpty()) {
            durationRules.add(ParentDurationRule("1111100", 6 * 60))
        }
        initView()
    }

    private fun getIntentValue() {
        intent?.let {
            // API 33 and later use the typed lookup; a null result falls back to the default
            // ParentControlInfo through the elvis.
            parentInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(
                    "parent_control_info",
                    ParentControlInfo::class.java
                )
            } else {
                it.getSerializableExtra("parent_control_info") as ParentControlInfo
            } ?: parentInfo
            isAdd = it.getBooleanExtra("parent_control_is_add", false)
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun initView() {
        mBinding.pageTitle.apply {
            textTitle.text = getString(R.string.parent_ctrl_online_time)
            btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            titleMenu.apply {
                text = getString(R.string.common_save)
                // Saving is only offered when editing; the add flow continues through btnNext
                // instead.
                visible(!isAdd)
                setOnClickListener { saveData() }
            }
        }
        mBinding.btnSwitch.apply {
            isChecked = parentInfo.timeEn == 1
            setOnClickListener {
                // The switch has already toggled when the click fires, so isChecked is the new
                // state.
                parentInfo.timeEn = if (mBinding.btnSwitch.isChecked) 1 else 0
                if (supportsDuration) {
                    // On duration-capable devices every slot's own switch follows the master
                    // switch, and the list is redrawn to show it.
                    parentInfo.allowDateList.forEach { it.accessEn = parentInfo.timeEn }
                    mBinding.rvOnlineTimeList.adapter?.notifyDataSetChanged()
                }
                mBinding.clTimeLimit.visible(mBinding.btnSwitch.isChecked)
                mBinding.clDurationLimit.visible(supportsDuration && mBinding.btnSwitch.isChecked)
            }
        }
        // Sets the first visibility to match the value loaded from parentInfo.timeEn.
        mBinding.clTimeLimit.visible(mBinding.btnSwitch.isChecked)
        mBinding.clDurationLimit.visible(supportsDuration && mBinding.btnSwitch.isChecked)

        //在线时间段
        if (isAdd) parentInfo.allowDateList.add(ParentDateInfo("1111111", "06:00-22:00", 1))
        mBinding.rvOnlineTimeList.linear().setup {
            addType<ParentDateInfo>(com.obrelor.router.R.layout.item_parent_online_time)
            onBind {
                val dto = getModel<ParentDateInfo>()
                val binding = ItemParentOnlineTimeBinding.bind(itemView)
                binding.tvTimeSlot.text = dto.accessTime
                binding.tvDays.text = getWeekRange(dto.accessDate)
                binding.btnSwitchTime.apply {
                    isChecked = dto.accessEn == 1
                    setOnClickListener {
                        // Toggling a slot recomputes the master switch: it turns on if any slot is
                        // enabled and off if none is.
                        dto.accessEn = if (dto.accessEn == 1) 0 else 1
                        updateParentInfo()
                        notifyItemChanged(modelPosition)
                    }
                }

                //删除按钮点击事件
                binding.clDelete.setOnTouchListener { v, event ->
                    event?.let {
                        // Only ACTION_DOWN is recorded; returning false lets the click still reach
                        // the delete listener.
                        if (it.actionMasked == MotionEvent.ACTION_DOWN) {
                            isListOperate = true
                        }
                    }
                    false
                }
                binding.clDelete.visible(deletePosition == modelPosition)
                binding.clDelete.setOnClickListener {
                    deleteTimeRule(modelPosition)
                    deletePosition = -1
                    // Every row is rebound so that all delete buttons hide once the position is
                    // reset.
                    notifyItemRangeChanged(0, modelCount)
                }
                binding.root.setOnLongClickListener {
                    //只有一个时段时不显示删除
                    if (models!!.size <= 1) return@setOnLongClickListener true
                    isListOperate = true
                    deletePosition = modelPosition
                    // All rows are rebound so that a delete button shown earlier on another row
                    // hides.
                    notifyItemRangeChanged(0, modelCount)
                    true
                }

                binding.root.setOnClickListener {
                    // Tapping a row reopens the picker filled from that slot, and the result
                    // replaces the slot at this position.
                    parseRule(modelPosition, dto.accessTime, dto.accessDate)
                }
            }
        }.setModels(parentInfo.allowDateList)

        mBinding.rvDurationList.linear().setup {
            addType<ParentDurationRule>(com.obrelor.router.R.layout.item_parent_travel_duration)
            onBind {
                val dto = getModel<ParentDurationRule>()
                val binding = ItemParentTravelDurationBinding.bind(itemView)
                binding.tvDuration.text = getDurationText(dto.allowedTime)
                binding.tvDays.text = getWeekRange(dto.allowedDate)
                binding.clDelete.setOnTouchListener { v, event ->
                    event?.let {
                        if (it.actionMasked == MotionEvent.ACTION_DOWN) {
                            isListOperate = true
                        }
                    }
                    false
                }
                binding.clDelete.visible(deleteDurationPosition == modelPosition)
                binding.clDelete.setOnClickListener {
                    // Unlike the time slots, duration rules can be deleted down to an empty list.
                    durationRules.removeAt(modelPosition)
                    deleteDurationPosition = -1
                    mBinding.rvDurationList.setModels(durationRules)
                }
                binding.root.setOnLongClickListener {
                    isListOperate = true
                    deleteDurationPosition = modelPosition
                    notifyItemRangeChanged(0, modelCount)
                    true
                }
                binding.root.setOnClickListener {
                    showDurationChoiceDialog(modelPosition, dto.allowedTime, ParentTravelWeek.choices(dto.allowedDate))
                }
            }
        }.setModels(durationRules)

        //添加在线时间
        mBinding.clAddOnlineTime.setOnClickListener {
            // Adding is refused at 10 slots; editing an existing slot is not limited.
            if (parentInfo.allowDateList.size >= 10) {
                TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.em_parent_max_time_count, 10))
                return@setOnClickListener
            }
            showTimeChoiceDialog()
        }

        //添加时长
        mBinding.clAddDuration.setOnClickListener {
            showDurationChoiceDialog()
        }

        //下一步
        mBinding.btnNext.apply {
            visible(isAdd)
            setOnClickListener {
                // durationRules must be copied into parentInfo before it is serialized into the
                // bundle.
                syncDurationRules()
                val bundle = Bundle().apply {
                    putSerializable("parent_control_info", parentInfo)
                    putBoolean("parent_control_is_add", true)
                }
                toNextActivity(ParentTravelWebsiteActivity::class.java, bundle)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            // At the end of every gesture, a delete button left showing is hidden unless this
            // gesture used a delete button or long-pressed. The flag is then reset for the next
            // gesture. This runs before super passes the ACTION_UP to the views, so a tap on a
            // delete button still finds its position intact.
            if (it.actionMasked == MotionEvent.ACTION_UP) {
                if (!isListOperate) {
                    if (deletePosition >= 0) {
                        deletePosition = -1
                        mBinding.rvOnlineTimeList.adapter?.notifyDataSetChanged()
                    }
                    if (deleteDurationPosition >= 0) {
                        deleteDurationPosition = -1
                        mBinding.rvDurationList.adapter?.notifyDataSetChanged()
                    }
                }
                isListOperate = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The master switch is on if any slot has accessEn == 1. The return leaves at the first such
     * slot, so the off branch runs only when none is enabled, including an empty list.
     */
    private fun updateParentInfo() {
        parentInfo.allowDateList.forEach {
            if (it.accessEn == 1) {
                parentInfo.timeEn = 1
                mBinding.btnSwitch.isChecked = true
                return
            }
        }
        parentInfo.timeEn = 0
        mBinding.btnSwitch.isChecked = false
    }

    private fun deleteTimeRule(position: Int) {
        parentInfo.allowDateList.removeAt(position)
        updateParentInfo()
        mBinding.rvOnlineTimeList.setModels(parentInfo.allowDateList)
    }

    /**
     * Expects accessTime in the "HH:MM-HH:MM" form. For "06:00-22:00", the first regex takes
     * "06:00" before the hyphen and the second takes "22:00" after it. The dialog gets [6, 0, 22,
     * 0], the same order as the default timeChoice.
     */
    private fun parseRule(position: Int, time: String, date: String) {
        val hour = "\\d{2}:\\d{2}(?=-)".toRegex().find(time)?.value.orEmpty().split(":")
        val endTimeHour = hour[0].toInt()
        val endTimeMin = hour[1].toInt()

        val times = "(?<=-)\\d{2}:\\d{2}".toRegex().find(time)?.value.orEmpty().split(":")
        val startTimeHour = times[0].toInt()
        val startTimeMin = times[1].toInt()
        showTimeChoiceDialog(position, arrayListOf(endTimeHour, endTimeMin, startTimeHour, startTimeMin), ParentTravelWeek.choices(date))
    }

    private fun showTimeChoiceDialog(
        position: Int = -1,
        timeChoice: List<Int> = mutableListOf(6, 0, 22, 0),
        weekChoice: List<Int> = mutableListOf(1, 1, 1, 1, 1, 1, 1)
    ) {
        // The anonymous fun is used so that each plain return below leaves only the callback,
        // which drops the change.
        DialogUtil.showRulePickerDialog(getString(R.string.parent_ctrl_online_time_setting), timeChoice, getWeeks(), weekChoice.toMutableList(), fun(time, repeat) {
            if (time.isNotBlank()) {
                val temp = time.split("-")
                // Rejects a range whose two ends match, such as "08:00-08:00".
                if (temp.size == 2 && temp[0] == temp[1]) {
                    TToast.showToastWarning(getString(R.string.power_time_same_start_end_tip))
                    return
                }
            }
            val date = ParentTravelWeek.encode(repeat)
            XLog.i("----->time:${time} repeat:${repeat} date:${date}")

            if (position == -1) {
                // A new slot is rejected if one with the same day pattern and time already exists;
                // edits skip this check.
                if (parentInfo.allowDateList.isNotEmpty()) {
                    parentInfo.allowDateList.forEachIndexed { _, item ->
                        if (item.accessDate == date && item.accessTime == time) {
                            TToast.showToastWarning(getString(R.string.tw_parent_control_time_exist))
                            return
                        }
                    }
                }
                parentInfo.allowDateList.add(ParentDateInfo(date, time, 1))
            } else {
                // An edited slot keeps its on or off state; a new slot starts enabled.
                parentInfo.allowDateList[position] = ParentDateInfo(date, time, parentInfo.allowDateList[position].accessEn)
            }
            mBinding.rvOnlineTimeList.setModels(parentInfo.allowDateList)
        }).show()
    }

    private fun showDurationChoiceDialog(
        position: Int = -1,
        durationMinutes: Int = 60,
        weekChoice: List<Int> = mutableListOf(1, 1, 1, 1, 1, 1, 1)
    ) {
        DialogUtil.showDurationRulePickerDialog(
            getString(R.string.parent_ctrl_duration_setting),
            durationMinutes,
            getWeeks(),
            weekChoice.toMutableList(),
            fun(minutes, repeat): Boolean {
                // A zero duration is rejected with false; other values are applied and true is
                // returned.
                if (minutes == 0) {
                    TToast.showToastWarning(getString(R.string.parent_ctrl_duration_error))
                    return false
                }
                val date = ParentTravelWeek.encode(repeat)
                // position -1 marks a new rule; any other value is the index of the row being
                // edited.
                ParentDurationRuleEditor.apply(durationRules, date, minutes, position)
                mBinding.rvDurationList.setModels(durationRules)
                return true
            }
        ).show()
    }

    /**
     * The order matters: getWeekRange maps index 0 of the encoded pattern to Monday and index 6 to
     * Sunday.
     */
    private fun getWeeks(): List<String> = mutableListOf(
        getString(R.string.common_week_mon),
        getString(R.string.common_week_tues),
        getString(R.string.common_week_wed),
        getString(R.string.common_week_thur),
        getString(R.string.common_week_fri),
        getString(R.string.common_week_sat),
        getString(R.string.common_week_sun),
    )

    /**
     * For 90 it gives hours 1 and mins 30, so the hour-and-minute format is used. 45 uses the
     * minute format, and 120 uses the hour format. 0 gives the minute format with 0.
     */
    private fun getDurationText(minutes: Int): String {
        val hours = minutes / 60
        val mins = minutes % 60
        return when {
            hours == 0 -> getStringWithArabicNumbers(this, R.string.common_format_min, mins)
            mins == 0 -> getStringWithArabicNumbers(this, R.string.guest_wifi_time_hour, hours)
            else -> getStringWithArabicNumbers(this, R.string.parent_ctrl_duration_hour_min, hours, mins)
        }
    }

    private fun saveData() {
        // When no slot is enabled, the master switch is turned off before saving.
        if (parentInfo.allowDateList.none { it.accessEn == 1 }) {
            parentInfo.timeEn = 0
            mBinding.btnSwitch.isChecked = false
        }
        syncDurationRules()
        // Sends the whole profile as a single-element list with the "set" action.
        mViewModel.setParentControl(ParentControlSet(ParentSetData("set", mutableListOf(parentInfo))), onSuccess = {
            TToast.showToastSuccess(R.string.common_save_success)
            XLog.i("setParentControlSuccess!!!")
            lifecycleScope.timeFlow(1500) {
                // The screen closes only after the 1500 value given to timeFlow, so the success
                // toast can be seen.
                finish()
            }
        }, onFailed = {
            TToast.showToastWarning(getString(R.string.common_save_failed))
        })
    }

    private fun syncDurationRules() {
        // Replaces the profile's list with a new ArrayList built from durationRules, so later
        // edits to durationRules do not change it.
        parentInfo.allowedDateList = ArrayList(durationRules.map { ParentAllowedDateInfo(it.allowedDate, it.allowedTime) })
    }

    private fun getWeekRange(rule: String): String {
        val build = StringBuilder()
        val chars = ParentTravelWeek.encode(rule).toCharArray()
        val weeks = getWeeks()
        //判断是否每天都要
        var count = 0
        chars.forEach {
            if (it == '1') count++
        }
        // When all seven days are set, one "every day" label is shown instead of listing the days.
        if (count >= 7) return getString(R.string.common_everyday)
        chars.forEachIndexed { index, char ->
            if (char == '1') {
                val week = weeks[index]
                // Day names are joined with "、", for example Monday and Wednesday become "Mon、Wed"
                // when the labels are those abbreviations.
                build.append((if (build.isNotEmpty()) "、" else "") + week)
            }
        }
        return build.toString()
    }
}
