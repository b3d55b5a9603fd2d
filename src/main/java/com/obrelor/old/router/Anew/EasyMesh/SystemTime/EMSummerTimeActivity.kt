/*
 * Edits the daylight-saving start and end rules of an EmSysTimeNew config passed in through the
 * intent, then sends the edited config to SystemTimePresenter. onCreate decodes each rule string
 * with showSummerLayout into paired start and end fields plus on-screen labels. Each label row
 * opens a picker dialog; its callback overwrites the matching field and label. Save joins those
 * fields back into two rule strings and merges them into a copy of the loaded config. The
 * presenter answers through saveSuccess or saveFailed, which close the loading dialog opened by
 * save.
 */
package com.obrelor.old.router.Anew.EasyMesh.SystemTime

import com.obrelor.old.router.Anew.SystemTime.SystemTimeContract
import com.obrelor.old.router.Anew.SystemTime.SystemTimePresenter
import android.content.Intent
import android.os.Bundle
import com.orhanobut.dialogplus.DialogPlus
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity
import com.obrelor.old.router.databinding.MeshActivitySummerTimeBinding
import com.obrelor.old.router.util.DialogUtils
import com.obrelor.resource.R
import com.obrelor.router.network.net.CustomToast
import com.obrelor.router.network.net.data.protocal.body.Protocal0122Parser
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem.EmSysTimeNew
import com.obrelor.router.network.net.util.Utils
import com.obrelor.router.network.net.util.setOnClick
import com.obrelor.router.network.net.util.visible

class EMSummerTimeActivity : EasyMeshBaseActivity<SystemTimePresenter>(),
    SystemTimeContract.IView {

    private lateinit var mBinding: MeshActivitySummerTimeBinding

    /**
     * The config loaded from the intent. Save merges from it, so it must be assigned first; this
     * happens only when the intent carries extras.
     */
    private lateinit var mSysTimeNew: EmSysTimeNew
    /**
     * Each pop field is passed back into DialogUtils.showSelectPop and replaced by its return
     * value, so repeated taps hand over the earlier dialog instead of starting from null.
     */
    private var selectMonthPop: DialogPlus? = null
    private var selectWeekPop: DialogPlus? = null
    private var selectSundayPop: DialogPlus? = null
    private var selectTimePop: DialogPlus? = null//时间
    /**
     * One view-holder config shared by all four pickers.
     */
    private val mVHData = EMUtils.createSelectPopVHOK()
    /**
     * A single year is kept for both rules, and save writes it into both strings. When both rules
     * are loaded, the end rule is decoded second, so its year wins.
     */
    private var mYear = ""
    /**
     * These fields hold protocol numbers as text, not labels. Month is 1-12, week ordinal is 1-5
     * (5 from the last picker entry), weekday is 1-7 from the picker, and time is "HH:00".
     */
    private var startMonth = ""
    private var endMonth = ""
    private var startWeekNum = ""
    private var endWeekNum = ""
    private var startWeek = ""
    private var endWeek = ""
    private var startTime = ""
    private var endTime = ""
    /**
     * Each picker type has one flag, set just before its dialog opens. The dialog callback reads
     * the flag, not its own parameter, to decide whether the start or the end field is written.
     */
    private var isMonStart = true
    private var isWeekStart = true
    private var isSundayStart = true
    private var isTimeStart = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MeshActivitySummerTimeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.header.headerTitle.text = getString(R.string.systime_daylight)
        // The config is read, and both rules decoded, only when extras are present. Both rule
        // strings must then match the format decoded in showSummerLayout.
        intent.extras?.let {
            mSysTimeNew = it.getSerializable("summer_config") as EmSysTimeNew
            mBinding.btnSummer.isChecked = mSysTimeNew.summerTimeEn == 1
            mBinding.layoutSummerTime.visible(mSysTimeNew.summerTimeEn == 1)
            // The start rule is decoded before the end rule. This order decides which year ends up
            // in mYear.
            showSummerLayout(true, mSysTimeNew.startSummerTime)
            showSummerLayout(false, mSysTimeNew.endSummerTime)
        }
        mBinding.header.btnBack.visible()
        setPageViewAction()
    }


    private fun setPageViewAction() {
        // Toggling only shows or hides the rule layout. The checked state is read again only at
        // save time, to set the enable flag.
        mBinding.btnSummer.setOnCheckedChangeListener { _, isChecked ->
            mBinding.layoutSummerTime.visible(isChecked)

        }

        mBinding.apply {
            setOnClick(
                header.btnBack, layoutStartMonth, layoutEndMonth,
                layoutStartWeek, layoutEndWeek, layoutStartSunday, layoutEndSunday,
                layoutStartTime, layoutEndTime, btnSave
            ) {
                // Each row passes its label's current text to the picker so that entry can be
                // preselected. The picker looks the text up by exact string match.
                when (it) {
                    header.btnBack -> onBackPressed()
                    layoutStartMonth -> {
                        isMonStart = true
                        showMonthDialog(isMonStart, mBinding.textStartMonth.text.toString())
                    }

                    layoutEndMonth -> {
                        isMonStart = false
                        showMonthDialog(isMonStart, mBinding.textEndMonth.text.toString())
                    }

                    layoutStartWeek -> {
                        isWeekStart = true
                        showWeekCountDialog(isWeekStart, mBinding.textStartWeek.text.toString())
                    }

                    layoutEndWeek -> {
                        isWeekStart = false
                        showWeekCountDialog(isWeekStart, mBinding.textEndWeek.text.toString())
                    }

                    layoutStartSunday -> {
                        isSundayStart = true
                        showWeekDialog(isSundayStart, mBinding.textStartSunday.text.toString())
                    }

                    layoutEndSunday -> {
                        isSundayStart = false
                        showWeekDialog(isSundayStart, mBinding.textEndSunday.text.toString())
                    }

                    layoutStartTime -> {
                        isTimeStart = true
                        showTimeDialog(isTimeStart, mBinding.textStartTime.text.toString())
                    }

                    layoutEndTime -> {
                        isTimeStart = false
                        showTimeDialog(isTimeStart, mBinding.textEndTime.text.toString())
                    }

                    btnSave -> {
                        // The rule format is year-month-ordinal-weekday, then a space, then the
                        // time. For example, year 2021 with March, ordinal 5, weekday 7 and 02:00
                        // gives "2021-3-5-7 02:00".
                        val startSummerTime = "$mYear-$startMonth-$startWeekNum-$startWeek $startTime"
                        val endSummerTime = "$mYear-$endMonth-$endWeekNum-$endWeek $endTime"
                        // mergeFrom keeps every other field of the loaded config. Only the current
                        // time, the enable flag and both rules are replaced.
                        val sysTimeNew = EmSysTimeNew.newBuilder()
                            .mergeFrom(mSysTimeNew)
                            .setTime(Utils.parseSystemTime(System.currentTimeMillis()))
                            .setSummerTimeEn(if (mBinding.btnSummer.isChecked) 1 else 0)
                            .setStartSummerTime(startSummerTime)
                            .setEndSummerTime(endSummerTime)
                            .build()
                        // The loading dialog is closed only by saveSuccess or saveFailed.
                        showLoadingDialog()
                        presenter!!.setEMSysTimeNew(sysTimeNew)
                    }
                }
            }
        }
    }

    /**
     * Decodes one rule string into the start or end fields and labels. It expects a space before
     * the time and at least four dash-separated date parts. A part that is not a number in the
     * month position throws from toInt.
     */
    private fun showSummerLayout(isStart: Boolean, summerTime: String) {
        val monList = mutableListOf(
            getString(R.string.common_jan),
            getString(R.string.common_feb),
            getString(R.string.common_mar),
            getString(R.string.common_apr),
            getString(R.string.common_may),
            getString(R.string.common_june),
            getString(R.string.common_july),
            getString(R.string.common_aug),
            getString(R.string.common_sept),
            getString(R.string.common_oct),
            getString(R.string.common_nov),
            getString(R.string.common_dec)
        )
        // summerList[1] is the time part. A string without a space has no such element and throws.
        val summerList = summerTime.split(" ")
        //2021-2-1-0 2:00
        if (isStart) {
            startTime = summerList[1]
            mBinding.textStartTime.text = summerList[1]
        } else {
            endTime = summerList[1]
            mBinding.textEndTime.text = summerList[1]
        }

        val endSummerDate = summerList[0].split("-")
        mYear = endSummerDate[0]
        if (isStart) {
            // An empty month or a number below 1 falls back to "1" (January). Values above 12 pass
            // through, so monList lookup then goes out of range. For example, "03" becomes "3" and
            // selects monList[2].
            startMonth =
                if (endSummerDate[1].isNotEmpty() && endSummerDate[1].toInt() >= 1) endSummerDate[1].toInt()
                    .toString() else "1"
            mBinding.textStartMonth.text = monList[startMonth.toInt() - 1]
        } else {
            endMonth =
                if (endSummerDate[1].isNotEmpty() && endSummerDate[1].toInt() >= 1) endSummerDate[1].toInt()
                    .toString() else "1"
            mBinding.textEndMonth.text = monList[endMonth.toInt() - 1]
        }

        // Ordinals "1" to "4" get their own labels. Any other value, including "5", shows the
        // last-week label, yet the raw text is stored unchanged in the field.
        val text_weekNum = when (endSummerDate[2]) {
            "1" -> getString(R.string.systime_week_choose_first)
            "2" -> getString(R.string.systime_week_choose_second)
            "3" -> getString(R.string.systime_week_choose_third)
            "4" -> getString(R.string.systime_week_choose_four)
            else -> getString(R.string.systime_week_choose_end)
        }
        if (isStart) {
            startWeekNum = endSummerDate[2]
            mBinding.textStartWeek.text = text_weekNum
        } else {
            endWeekNum = endSummerDate[2]
            mBinding.textEndWeek.text = text_weekNum
        }

        // Weekdays "1" to "6" map to Monday through Saturday, and any other value shows Sunday. A
        // loaded "0" displays as Sunday but stays "0" in startWeek or endWeek unless the user
        // picks again. Picking Sunday stores "7".
        val text_week = when (endSummerDate[3]) {
            "1" -> getString(R.string.systime_week_mon)
            "2" -> getString(R.string.systime_week_tues)
            "3" -> getString(R.string.systime_week_wed)
            "4" -> getString(R.string.systime_week_thur)
            "5" -> getString(R.string.systime_week_fri)
            "6" -> getString(R.string.systime_week_sat)
            else -> getString(R.string.systime_week_sun)
        }
        if (isStart) {
            startWeek = endSummerDate[3]
            mBinding.textStartSunday.text = text_week
        } else {
            endWeek = endSummerDate[3]
            mBinding.textEndSunday.text = text_week
        }
    }

    override fun initPresenter() {
        presenter = SystemTimePresenter(this)
    }

    override fun getSuccess(protocal0122Parser: Protocal0122Parser) {

    }

    override fun getFaild(errorCode: Int) {

    }

    override fun toNextActivity(activity: Class<*>) {
        startActivity(Intent(this, activity))
    }

    /**
     * hideLoadingDialog runs even when the activity is finishing; only the toast is skipped.
     */
    override fun saveSuccess() {
        hideLoadingDialog()
        if (!isFinishing) {
            CustomToast.ShowCustomToast(R.string.common_save_success)
        }
    }

    override fun saveFailed(errCode: Int) {
        hideLoadingDialog()
        if (!isFinishing) {
            CustomToast.ShowCustomToast(R.string.common_save_failed)
        }
    }

    override fun setPresenter(persenter: SystemTimeContract.IPresenter?) {

    }

    override fun ErrorHandle(respcode: Int) {

    }

    /**
     * The callback's it is the chosen index. Index 2 stores month "3" and shows monList[2].
     */
    private fun showMonthDialog(isMonStart: Boolean, selectMonth: String) {
        val monList = mutableListOf(
            getString(R.string.common_jan),
            getString(R.string.common_feb),
            getString(R.string.common_mar),
            getString(R.string.common_apr),
            getString(R.string.common_may),
            getString(R.string.common_june),
            getString(R.string.common_july),
            getString(R.string.common_aug),
            getString(R.string.common_sept),
            getString(R.string.common_oct),
            getString(R.string.common_nov),
            getString(R.string.common_dec)
        )
        // indexOf returns -1 when the label text is not in the list.
        val idx = monList.indexOf(selectMonth)
        selectMonthPop = DialogUtils.showSelectPop(
            selectMonthPop,
            this,
            mVHData,
            R.string.systime_timing_method,
            monList,
            idx
        ) {
            // The dialog is dismissed before the fields change. The start or end target comes from
            // the isMonStart field set by the click handler.
            selectMonthPop?.dismiss()
            if (this.isMonStart) {
                startMonth = (it + 1).toString()
                mBinding.textStartMonth.text = monList[it]
            } else {
                endMonth = (it + 1).toString()
                mBinding.textEndMonth.text = monList[it]
            }


        }
    }

    /**
     * Entries map to ordinals 1 to 5 by index plus one. The last entry is the last-week choice and
     * stores "5".
     */
    private fun showWeekCountDialog(isWeekStart: Boolean, weekCount: String) {
        //第几个周
        val weekCountList = mutableListOf(
            getString(R.string.systime_week_choose_first),
            getString(R.string.systime_week_choose_second),
            getString(R.string.systime_week_choose_third),
            getString(R.string.systime_week_choose_four),
            getString(R.string.systime_week_choose_end)
        )
        val idx = weekCountList.indexOf(weekCount)
        selectWeekPop = DialogUtils.showSelectPop(
            selectWeekPop,
            this,
            mVHData,
            R.string.systime_timing_method,
            weekCountList,
            idx
        ) {
            selectWeekPop?.dismiss()
            if (this.isWeekStart) {
                startWeekNum = (it + 1).toString()
                mBinding.textStartWeek.text = weekCountList[it]
            } else {
                endWeekNum = (it + 1).toString()
                mBinding.textEndWeek.text = weekCountList[it]
            }


        }
    }

    /**
     * Monday is index 0 and stores "1"; Sunday is index 6 and stores "7".
     */
    private fun showWeekDialog(isSundayStart: Boolean, week: String) {
        //周几
        val weekList = mutableListOf(
            getString(R.string.systime_week_mon),
            getString(R.string.systime_week_tues),
            getString(R.string.systime_week_wed),
            getString(R.string.systime_week_thur),
            getString(R.string.systime_week_fri),
            getString(R.string.systime_week_sat),
            getString(R.string.systime_week_sun)
        )
        val idx = weekList.indexOf(week)
        selectSundayPop = DialogUtils.showSelectPop(
            selectSundayPop,
            this,
            mVHData,
            R.string.systime_timing_method,
            weekList,
            idx
        ) {
            selectSundayPop?.dismiss()
            if (this.isSundayStart) {
                startWeek = (it + 1).toString()
                mBinding.textStartSunday.text = weekList[it]
            } else {
                endWeek = (it + 1).toString()
                mBinding.textEndSunday.text = weekList[it]
            }


        }
    }

    /**
     * Offers whole hours only, zero-padded: "00:00" through "23:00", 24 entries.
     */
    private fun showTimeDialog(isTimeStart: Boolean, time: String) {
        val timeList = arrayListOf<String>()
        for (i in 0..23) {
            if (i < 10) {
                timeList.add("0$i:00")
            } else {
                timeList.add("$i:00")
            }
        }
        // A loaded time that is not in this exact form, such as "2:00" or "02:30", is not found
        // and gives -1.
        val idx = timeList.indexOf(time)
        selectTimePop = DialogUtils.showSelectPop(
            selectTimePop,
            this,
            mVHData,
            R.string.systime_timing_method,
            timeList,
            idx
        ) {
            selectTimePop?.dismiss()
            // The time is stored as the list text itself, so save writes strings like "14:00".
            if (this.isTimeStart) {
                startTime = timeList[it]
                mBinding.textStartTime.text = timeList[it]
            } else {
                endTime = timeList[it]
                mBinding.textEndTime.text = timeList[it]
            }


        }
    }
}
