/*
 * Shows and edits one child's time rules, taken from a ChildRule passed in the intent extras and
 * matched to others by its ip. The custom_time entries are listed with BRV, and two switches set
 * the noon and sleep bits of timeset.type. Picker and confirm dialogs add, edit, enable and delete
 * entries. Each change writes mChildRule into mRuleList and sends the whole list through
 * setChildControl. The mRuleSet observer reports success or rolls back a failed mode toggle, and
 * mChildInfo replaces the list and finds this ip's rule again.
 */
package com.obrelor.router.child

import android.os.Bundle
import androidx.lifecycle.Observer
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.ChildOnlineInfo
import com.obrelor.base.bean.router.mqtt.ChildRule
import com.obrelor.base.bean.router.mqtt.ChildTime
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityChildTimeBinding
import com.obrelor.router.databinding.ItemChildTimeBinding

class ChildTimeActivity : BaseVMActivity<ActivityChildTimeBinding, ChildPageViewModel>() {

    // 儿童策略
    private lateinit var mChildRule: ChildRule
    // ip
    private var ipaddr: String = ""
    // 索引
    private var mIndex: Int = -1

    // 列表
    private var mRuleList: MutableList<ChildRule> = ArrayList()

    // 列表
    private lateinit var mTimeRules: MutableList<ChildTime>

    /**
     * Records whether the pending request is a save or a delete, so the mRuleSet observer can
     * choose the matching success toast; it goes back to -1 after a success.
     */
    private var mOperateAction: Int = -1

    /**
     * The add button checks this before opening the picker, so a rule can hold at most 10 time
     * entries.
     */
    private val TIME_RULE_MAX = 10

    private val OPTION_SAVED = 0

    private val OPTION_DELETE = 1

    /**
     * Row whose delete mask is shown, or -1 for none. A long press sets it; tapping the mask or
     * confirming a delete clears it.
     */
    private var mRemovePosition: Int = -1

    /**
     * These two flags mirror timeset.type: 0 is neither mode, 1 is noon only, 2 is sleep only, 3
     * is both.
     */
    private var sleepMode: Boolean = false
    private var noonMode: Boolean = false
    /**
     * Holds timeset.type from before a mode toggle so that a failed response can restore it; -1
     * means no toggle is pending.
     */
    private var mTogglePrevType: Int = -1

    override fun viewModelClass(): Class<ChildPageViewModel> {
        return ChildPageViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.child_time_list)
        mBinding.btnTimeAdd.text = "+ " + getString(R.string.child_time_list_add)

        // 设备信息
        val bundle = intent.extras
        if (bundle != null) {
            // The rest of initValues needs this extra, because showTimeRule reads mChildRule,
            // which is only assigned here or by mChildInfo.
            val rule = bundle.getSerializable("child_rule") as ChildRule
            mChildRule = rule
            ipaddr = rule.ip
        }

        mBinding.listTime.linear().setup {

            addType<ChildTime>(com.obrelor.router.R.layout.item_child_time)

            onClick(com.obrelor.router.R.id.image_status) {
                if (mIndex < 0) return@onClick
                // The model is changed in place and stored back at its position. mTimeRules is the
                // list taken from timeset.custom_time, so writing it back keeps the rule and the
                // list together.
                val status = !(getModel() as ChildTime).enable
                mTimeRules[modelPosition] = getModel<ChildTime>().apply {
                    enable = status
                }
                mChildRule.run {
                    val timeset = this.timeset
                    timeset.custom_time = mTimeRules
                    this.timeset = timeset
                }
                // Every change writes mChildRule back at mIndex and sends the whole rule list.
                // mIndex is set only after mChildInfo has delivered a list that contains this ip;
                // until then the switches do nothing.
                mRuleList[mIndex] = mChildRule
                mViewModel.setChildControl(ChildOnlineInfo(1, mRuleList))
            }

            onClick(com.obrelor.router.R.id.layout_time_rule) {
                parseRule(
                    modelPosition,
                    getModel<ChildTime>().starttime,
                    getModel<ChildTime>().endtime,
                    getModel<ChildTime>().weekday
                )
            }

            // Every row is rebound so that onBind hides the mask wherever it was shown.
            onClick(com.obrelor.router.R.id.layout_mask) {
                mRemovePosition = -1
                notifyItemRangeChanged(0, modelCount)
            }

            onClick(com.obrelor.router.R.id.image_delete) {
                showTimeDeleteDialog(modelPosition)
            }

            // The whole range is refreshed rather than one row, so a mask shown earlier on another
            // row is hidden at the same time.
            onLongClick(com.obrelor.router.R.id.layout_time_rule) {
                mRemovePosition = modelPosition
                notifyItemRangeChanged(0, modelCount)
            }

            onBind {
                with(ItemChildTimeBinding.bind(itemView)) {
                    imageStatus.setImageResource(
                        if (getModel<ChildTime>().enable)
                            R.mipmap.ic_switch_on
                        else
                            R.mipmap.ic_switch_off
                    )
                    // Start and end are shown as stored, for example "22:00-06:00".
                    textTimeRange.text = "${getModel<ChildTime>().starttime}-${getModel<ChildTime>().endtime}"
                    textWeek.text = getWeekRange(getModel<ChildTime>().weekday)
                    layoutMask.visible(mRemovePosition == modelPosition)
                }
            }
        }

        showTimeRule()

        setPageViewAction()

        setDataObserve()
    }

    /**
     * Redraws the page from mChildRule. It runs at start-up, after mChildInfo delivers a list, and
     * after a failed toggle has been rolled back.
     */
    private fun showTimeRule() {
        mTimeRules = mChildRule.timeset.custom_time
        val ruleType = mChildRule.timeset.type
        // Type 3 sets both flags, type 1 only noonMode, type 2 only sleepMode; any other value
        // leaves both off.
        noonMode = ruleType == 1 || ruleType == 3
        sleepMode = ruleType == 2 || ruleType == 3
        mBinding.imageNoonChoice.setImageResource(
            if (noonMode)
                R.mipmap.ic_switch_on
            else
                R.mipmap.ic_switch_off
        )
        mBinding.imageSleepChoice.setImageResource(
            if (sleepMode)
                R.mipmap.ic_switch_on
            else
                R.mipmap.ic_switch_off
        )
        // The list is hidden when there are no entries.
        mBinding.listTime.visible(mTimeRules.isNotEmpty())
        mBinding.listTime.models = mTimeRules
    }

    private fun setPageViewAction() {
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.btnTimeAdd,
            mBinding.imageNoonChoice,
            mBinding.imageSleepChoice,
        ) {
            when (it.id) {
                // 返回处理
                com.obrelor.base.R.id.btn_back -> onBackPressed()
                // 添加时间策略
                com.obrelor.router.R.id.btn_time_add -> {
                    // With 10 entries already present, the size check blocks an 11th and shows a
                    // warning with the limit instead.
                    if (mTimeRules.size >= TIME_RULE_MAX) {
                        TToast.showToastWarning(getStringWithArabicNumbers(this@ChildTimeActivity, R.string.em_parent_max_time_count, TIME_RULE_MAX))
                        return@setOnClick
                    }
                    showTimeChoiceDialog()
                }
                // 午间模式
                com.obrelor.router.R.id.image_noon_choice -> {
                    if (mIndex < 0) return@setOnClick
                    // The old type is saved before the flag flips, so the observer can undo the
                    // change if the request fails.
                    mTogglePrevType = mChildRule.timeset.type
                    noonMode = !noonMode
                    // For example, with noon off and sleep on, turning noon on gives type 3;
                    // turning it off again gives 2.
                    val type: Int = if (noonMode && sleepMode)
                        3
                    else if (noonMode)
                        1
                    else if (sleepMode)
                        2
                    else
                        0
                    mChildRule.run {
                        val timeset = this.timeset
                        timeset.type = type
                        this.timeset = timeset
                    }
                    mRuleList[mIndex] = mChildRule
                    mViewModel.setChildControl(ChildOnlineInfo(1, mRuleList))
                }
                // 睡眠模式
                com.obrelor.router.R.id.image_sleep_choice -> {
                    if (mIndex < 0) return@setOnClick
                    // Works like the noon switch, but flips sleepMode and keeps noonMode as it is.
                    mTogglePrevType = mChildRule.timeset.type
                    sleepMode = !sleepMode
                    val type: Int = if (noonMode && sleepMode)
                        3
                    else if (noonMode)
                        1
                    else if (sleepMode)
                        2
                    else
                        0
                    mChildRule.run {
                        val timeset = this.timeset
                        timeset.type = type
                        this.timeset = timeset
                    }
                    mRuleList[mIndex] = mChildRule
                    mViewModel.setChildControl(ChildOnlineInfo(1, mRuleList))
                }
            }
        }
    }

    private fun setDataObserve() {

        // A true result shows the toast for the pending action. A false result after a mode toggle
        // restores the old type and redraws the switches.
        mViewModel.mRuleSet.observe(this, Observer {
            if (it) {
                when (mOperateAction) {
                    OPTION_SAVED ->
                        TToast.showToastSuccess(R.string.common_save_success)
                    OPTION_DELETE ->
                        TToast.showToastSuccess(R.string.common_delete_successfully)
                }
                mOperateAction = -1
            } else if (mTogglePrevType >= 0) {
                // Only the type is restored; showTimeRule then works out noonMode and sleepMode
                // again from it.
                mChildRule.timeset.type = mTogglePrevType
                showTimeRule()
            }
            // Cleared after every response, so a later save or delete result cannot roll back a
            // toggle.
            mTogglePrevType = -1
        })

        mViewModel.mChildInfo.observe(this, Observer {
            if (it != null) {
                // The received list replaces mRuleList, so later writes at mIndex go into it.
                mRuleList = it.child_list
                var rule: ChildRule
                // The first rule whose ip matches this page's ip is taken. If none matches, mIndex
                // is -1 and mChildRule keeps its earlier value.
                mIndex = -1
                for (i in 0 until mRuleList.size) {
                    rule = mRuleList[i]
                    if (rule.ip == ipaddr) {
                        mIndex = i
                        mChildRule = rule
                        break
                    }
                }
                // The page is redrawn even when no rule matched, using whatever mChildRule held
                // before.
                showTimeRule()
            }
        })
    }

    /**
     * On confirm, the entry at position is removed, the mask is cleared and the shortened list is
     * sent.
     */
    private fun showTimeDeleteDialog(position: Int) {
        DialogUtil.buildNormalDialog(
            getString(R.string.child_time_delete),
            getString(R.string.child_time_delete_tip),
            getString(R.string.common_cancel),
            getString(R.string.common_delete),
            confirmClick = {
                mOperateAction = OPTION_DELETE
                mRemovePosition = -1
                mTimeRules.removeAt(position)
                mChildRule.run {
                    val timeset = this.timeset
                    timeset.custom_time = mTimeRules
                    this.timeset = timeset
                }
                mRuleList[mIndex] = mChildRule
                mViewModel.setChildControl(ChildOnlineInfo(1, mRuleList))
            }
        ).show()
    }

    /**
     * When called with no arguments, this adds a new entry with defaults of 22:00 to 06:00, Monday
     * to Friday. The week flags run from Monday at index 0 to Sunday at index 6.
     */
    private fun showTimeChoiceDialog(
        position: Int = -1,
        timeChoice: MutableList<Int> = mutableListOf(22, 0, 6, 0),
        weekChoice: MutableList<Int> = mutableListOf(1, 1, 1, 1, 1, 0, 0)
    ) {
        val list = mutableListOf(
            getString(R.string.common_week_mon),
            getString(R.string.common_week_tues),
            getString(R.string.common_week_wed),
            getString(R.string.common_week_thur),
            getString(R.string.common_week_fri),
            getString(R.string.common_week_sat),
            getString(R.string.common_week_sun),
        )
        // The callback gets a time range and a comma-separated flag string. Removing the commas
        // lets parseTimeChoice read one digit per day.
        DialogUtil.showRulePickerDialog(
            getString(R.string.child_time_list),
            timeChoice,
            list,
            weekChoice,
            { timeRange, weekRange ->
                parseTimeChoice(position, timeRange, weekRange.replace(",", ""))
            }
        ).show()
    }

    /**
     * Turns a stored entry back into picker lists. For example, start "22:30", end "06:00" and
     * repeat "1#3" give [22, 30, 6, 0] and [1, 0, 1, 0, 0, 0, 0].
     */
    private fun parseRule(
        position: Int,
        start: String,
        end: String,
        repeat: String
    ) {
        val timeChoice: MutableList<Int> = mutableListOf()
        val weekChoice: MutableList<Int> = mutableListOf(0, 0, 0, 0, 0, 0, 0)
        val times = start.split(":")
        timeChoice.add(Integer.parseInt(times[0]))
        timeChoice.add(Integer.parseInt(times[1]))
        val times1 = end.split(":")
        timeChoice.add(Integer.parseInt(times1[0]))
        timeChoice.add(Integer.parseInt(times1[1]))
        val repeats = repeat.split("#")
        for (day in repeats) {
            // Day numbers 1–7 map to flag indices 0–6.
            weekChoice[day.toInt() - 1] = 1
        }
        showTimeChoiceDialog(position, timeChoice, weekChoice)
    }

    /**
     * The range is split on "-" into a start and an end. For example, the flags "1010000" build
     * "1#3#", which is trimmed to "1#3".
     */
    private fun parseTimeChoice(position: Int, timeRange: String, weekRange: String) {
        val times = timeRange.split("-")
        val repeats = StringBuffer()
        // 选中的星期按 1~7 的序号拼接
        for ((index, day) in weekRange.toCharArray().withIndex()) {
            if (day.digitToInt() == 1)
                repeats.append(index + 1).append("#")
        }
        // A position of 0 or more edits that entry in place; -1 appends a new entry that starts
        // enabled.
        if (position >= 0) {
            val timeRule = mTimeRules[position]
            timeRule.starttime = times[0]
            timeRule.endtime = times[1]
            timeRule.weekday = repeats.substring(0, repeats.length - 1)
        } else {
            mTimeRules.add(
                ChildTime(
                    true,
                    times[0],
                    times[1],
                    repeats.substring(0, repeats.length - 1)
                )
            )
        }
        // Marks the request as a save so that the observer shows the save toast.
        mOperateAction = OPTION_SAVED
        mChildRule.run {
            val timeset = this.timeset
            timeset.custom_time = mTimeRules
            this.timeset = timeset
        }
        mRuleList[mIndex] = mChildRule
        mViewModel.setChildControl(ChildOnlineInfo(1, mRuleList))
    }

    /**
     * Turns stored day numbers into names, for example "1#3" into Monday and Wednesday joined by
     * "、". Any token other than 1–6 is shown as Sunday.
     */
    private fun getWeekRange(rule: String): String {
        val sort = rule.run {
            split("#")
        }
        val result = StringBuffer()
        for (i in sort) {
            val day = when (i) {
                "1" -> getString(R.string.common_week_mon)
                "2" -> getString(R.string.common_week_tues)
                "3" -> getString(R.string.common_week_wed)
                "4" -> getString(R.string.common_week_thur)
                "5" -> getString(R.string.common_week_fri)
                "6" -> getString(R.string.common_week_sat)
                else -> getString(R.string.common_week_sun)
            }
            result.append(day).append("、")
        }
        // Drops the trailing "、".
        return result.substring(0, result.length - 1)
    }


}
