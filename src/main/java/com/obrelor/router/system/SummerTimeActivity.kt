/*
 * Reads the SystemTime from the extras and splits each summer-time rule into a five-item list. The
 * menus edit items 1 to 4 of that list in place. On save, the lists are joined back and the whole
 * config is sent through SystemTimeViewModel.setSystemTime. The year in item 0 is never shown or
 * edited, so it goes back as it was read. A true mSystemTimeSet closes the page with RESULT_OK; a
 * false one only hides the progress dialog.
 */
package com.obrelor.router.system

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.SystemTime
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivitySummerTimeBinding

/**
 * 夏令时: the summer-time switch and its start and end rules of the "summer_config" the time page
 * passes. A rule reads "<year>-<month>-<week of month>-<weekday> <hh:mm>" (as SystemTimeActivity
 * writes "-3-2-7 02:00" after the year); each of its parts is picked from a menu, and the title
 * menu saves the whole config.
 */
class SummerTimeActivity : BaseVMActivity<ActivitySummerTimeBinding, SystemTimeViewModel>() {
    /**
     * The config from the extras; save writes into it and sends it whole, so fields this page does
     * not touch go back unchanged.
     */
    private lateinit var mConfig: SystemTime
    /**
     * Start rule as [year, month, week, weekday, time]; bindRule's menus change it in place.
     */
    private lateinit var mStart: MutableList<String>
    private lateinit var mEnd: MutableList<String>

    override fun viewModelClass() = SystemTimeViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        // The page must be started with summer_config; without extras the !! throws.
        mConfig = intent.extras!!.getSerializable("summer_config") as SystemTime
        mStart = parseRule(mConfig.startSummerTime)
        mEnd = parseRule(mConfig.endSummerTime)
        mBinding.pageTitle.textTitle.text = getString(R.string.systime_daylight)
        mBinding.pageTitle.btnBack.setOnClickListener { onBackPressed() }
        mBinding.pageTitle.titleMenu.text = getString(R.string.common_save)
        mBinding.pageTitle.titleMenu.setOnClickListener { save() }
        mBinding.btnSummer.isChecked = mConfig.summerTimeEn == 1
        // The switch only hides or shows the rule views. The rules are still written and sent when
        // it is off.
        mBinding.layoutSummerSet.visible(mBinding.btnSummer.isChecked)
        mBinding.btnSummer.setOnCheckedChangeListener { _, isChecked -> mBinding.layoutSummerSet.visible(isChecked) }
        bindRule(mStart, mBinding.textStartMonth, mBinding.textStartWeek, mBinding.textStartSunday, mBinding.textStartTime)
        bindRule(mEnd, mBinding.textEndMonth, mBinding.textEndWeek, mBinding.textEndSunday, mBinding.textEndTime)
        // On false the dialog closes and the page stays open, so the user can save again.
        mViewModel.mSystemTimeSet.observe(this) {
            hideDialog()
            if (it) {
                TToast.showToastSuccess(R.string.common_set_success)
                setResult(RESULT_OK)
                onDelayBackPressed()
            }
        }
    }

    /** [year, month, week, weekday, time]; a rule that does not parse starts this year at January, week 1, Sunday 02:00. */
    private fun parseRule(rule: String): MutableList<String> {
        // Splitting on both "-" and a space gives five parts for a well-formed rule, for example
        // "<year>-3-2-7 02:00" gives [<year>, 3, 2, 7, 02:00]. An empty or otherwise shaped string
        // gives a different count and falls to the default.
        val parts = rule.split("-", " ")
        return if (parts.size == 5) parts.toMutableList() else mutableListOf(StrUtil.parseSystemTime(System.currentTimeMillis(), "yyyy"), "1", "1", "7", "02:00")
    }

    /**
     * The views come in the order month, week, weekday, time, and view i edits rule[i + 1] with
     * choices[i] and titles[i].
     */
    private fun bindRule(rule: MutableList<String>, vararg views: AppCompatTextView) {
        // Times are whole hours only. A stored time such as 02:30 is not in the list, so indexOf
        // passes -1 as the selection.
        val choices = listOf(
            (1..12).map { it.toString() },
            (1..5).map { it.toString() },
            (1..7).map { it.toString() },
            (0..23).map { String.format("%02d:00", it) }
        )
        val titles = listOf(R.string.systime_month_choose, R.string.systime_week_choose_first, R.string.systime_week_choose_first, R.string.systime_start_time)
        views.forEachIndexed { i, view ->
            view.text = rule[i + 1]
            view.setOnClickListener {
                BottomMenu(this).setTitle(getString(titles[i])).setMenu(choices[i])
                    .setSelection(choices[i].indexOf(rule[i + 1]))
                    .setSingleClick(object : BottomMenu.SingleItemClick {
                        override fun onItemClick(view: View, position: Int, enable: Boolean) {
                            // Writes into the rule list itself (mStart or mEnd), so save picks up
                            // the choice without reading the views back.
                            rule[i + 1] = choices[i][position]
                            views[i].text = rule[i + 1]
                        }
                    }).showMenu()
            }
        }
    }

    private fun save() {
        mConfig.summerTimeEn = if (mBinding.btnSummer.isChecked) 1 else 0
        // Example: [Y, 3, 2, 7, 02:00] becomes "Y-3-2-7 02:00", the same shape parseRule expects.
        mConfig.startSummerTime = "${mStart[0]}-${mStart[1]}-${mStart[2]}-${mStart[3]} ${mStart[4]}"
        mConfig.endSummerTime = "${mEnd[0]}-${mEnd[1]}-${mEnd[2]}-${mEnd[3]} ${mEnd[4]}"
        showMsgDialog(R.string.common_save_ing)
        mViewModel.setSystemTime(mConfig)
    }
}
