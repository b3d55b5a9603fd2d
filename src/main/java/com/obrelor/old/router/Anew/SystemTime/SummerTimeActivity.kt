/*
 * Lets the user view and edit the daylight-saving part of an EmSysTimeNew config received in the
 * intent extras under "summer_config", then sends the edited config through SystemTimePresenter.
 * On create, showSummerLayout splits the stored start and end strings into numeric codes held in
 * the fields and puts readable labels in the views. Each picker dialog updates one code and its
 * label, using the is*Start flag that the click handler sets just before opening it. Save joins
 * the codes back into "year-month-weekNum-weekday time" strings and merges them into a copy of the
 * received config. The presenter then reports the result through saveSuccess or saveFailed.
 */
package com.obrelor.old.router.Anew.SystemTime

import android.content.Intent
import android.os.Bundle
import com.orhanobut.dialogplus.DialogPlus
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils
import com.obrelor.old.router.Anew.base.BaseActivity
import com.obrelor.old.router.databinding.ActivitySummerTimeWifi5Binding
import com.obrelor.old.router.util.DialogUtils
import com.obrelor.resource.R
import com.obrelor.router.network.net.CustomToast
import com.obrelor.router.network.net.data.protocal.body.Protocal0122Parser
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem.EmSysTimeNew
import com.obrelor.router.network.net.util.Utils
import com.obrelor.router.network.net.util.gone
import com.obrelor.router.network.net.util.setOnClick
import com.obrelor.router.network.net.util.visible

class SummerTimeActivity: BaseActivity<SystemTimePresenter>(), SystemTimeContract.IView{

    /**
     * Config as received; save copies it with mergeFrom, so fields this screen does not edit are
     * sent back unchanged.
     */
    private lateinit var mBinding: ActivitySummerTimeWifi5Binding
    /**
     * Only assigned when extras are present, and btnSave reads it, so the screen expects the
     * "summer_config" extra to be supplied.
     */
    private lateinit var mSysTimeNew: EmSysTimeNew
    /**
     * Each pop field is passed back into DialogUtils.showSelectPop, so the helper can receive the
     * dialog it returned the previous time.
     */
    private var selectMonthPop: DialogPlus? = null
    private var selectWeekPop: DialogPlus? = null
    private var selectSundayPop: DialogPlus? = null
    private var selectTimePop: DialogPlus? = null
    private val mVHData = EMUtils.createSelectPopVHOK()
    /**
     * Numeric codes as strings, 1-based for month, week number and weekday, and "HH:00" style for
     * times; btnSave joins them verbatim.
     */
    private var mYear = ""
    private var startMonth = ""
    private var endMonth = ""
    private var startWeekNum = ""
    private var endWeekNum = ""
    private var startWeek = ""
    private var endWeek = ""
    private var startTime = ""
    private var endTime = ""

    /**
     * Set by the click handler before a dialog opens; the dialog callback reads these flags, not
     * its isStart parameter, to decide which side to update.
     */
    private var isMonStart = true
    private var isWeekStart = true
    private var isSundayStart = true
    private var isTimeStart = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySummerTimeWifi5Binding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.header.headerTitle.text = getString(R.string.systime_daylight)
        // The header's save button is hidden because this page saves through its own btnSave.
        mBinding.header.tvSave.gone()
        val budle = intent.extras
        if (budle != null){
            mSysTimeNew = budle.getSerializable("summer_config") as EmSysTimeNew
            mBinding.btnSummer.isChecked = mSysTimeNew.summerTimeEn == 1
            // The switch and the detail layout start in step with summerTimeEn; afterwards the
            // checked listener keeps them in step.
            mBinding.layoutSummerTime.visible(mSysTimeNew.summerTimeEn == 1)

            showSummerLayout(true, mSysTimeNew.startSummerTime)
            // Start is parsed first and end second, so mYear ends up holding the year from the end
            // string.
            showSummerLayout(false, mSysTimeNew.endSummerTime)
        }
        mBinding.header.btnBack.visible()
        setPageViewAction()
    }

    override fun initPresenter() {
        presenter = SystemTimePresenter(this)
    }

    override fun toNextActivity(cls: Class<*>?) {
        startActivity(Intent(this, cls))
    }

    override fun ErrorHandle(respcode: Int) {}

    override fun getSuccess(parser: Protocal0122Parser?) {}

    override fun saveSuccess() {
        hideLoadingDialog()
        if (!isFinishing)
            CustomToast.ShowCustomToast(R.string.common_save_success)
    }

    override fun saveFailed(respcode: Int) {
        hideLoadingDialog()
        if (!isFinishing)
            CustomToast.ShowCustomToast(R.string.common_save_failed)
    }

    override fun getFaild(respcode: Int) {}

    override fun setPresenter(persenter: SystemTimeContract.IPresenter?) {}

    private fun setPageViewAction(){
        // Only toggles visibility; the switch state is read again at save time to produce
        // summerTimeEn 1 or 0.
        mBinding.btnSummer.setOnCheckedChangeListener { _, isChecked ->
            mBinding.layoutSummerTime.visible(isChecked)
        }
        mBinding.run {
            setOnClick(header.btnBack, layoutStartMonth, layoutEndMonth, layoutStartWeek,
            layoutEndWeek, layoutStartSunday, layoutEndSunday, layoutStartTime, layoutEndTime, btnSave){
                when(it){
                    header.btnBack -> this@SummerTimeActivity.onBackPressed()
                    layoutStartMonth -> {
                        isMonStart = true
                        showMonthDialog(true, mBinding.textStartMonth.text.toString())
                    }
                    layoutEndMonth -> {
                        isMonStart = false
                        showMonthDialog(false, mBinding.textEndMonth.text.toString())
                    }
                    layoutStartWeek -> {
                        isWeekStart = true
                        showWeekCountDialog(true, mBinding.textStartWeek.text.toString())
                    }
                    layoutEndWeek -> {
                        isWeekStart = false
                        showWeekCountDialog(false, mBinding.textEndWeek.text.toString())
                    }
                    layoutStartSunday -> {
                        isSundayStart = true
                        showWeekDialog(true, mBinding.textStartSunday.text.toString())
                    }
                    layoutEndSunday -> {
                        isSundayStart = false
                        showWeekDialog(false, mBinding.textEndSunday.text.toString())
                    }
                    layoutStartTime -> {
                        isTimeStart = true
                        showTimeDialog(true, mBinding.textStartTime.text.toString())
                    }
                    layoutEndTime -> {
                        isTimeStart = false
                        showTimeDialog(false, mBinding.textEndTime.text.toString())
                    }
                    btnSave -> {
                        // With mYear "Y", month 3, week 5, weekday 7 and time "02:00", this builds
                        // "Y-3-5-7 02:00", the same shape showSummerLayout parses.
                        val startSummerTime = "$mYear-$startMonth-$startWeekNum-$startWeek $startTime"
                        val endSummerTime = "$mYear-$endMonth-$endWeekNum-$endWeek $endTime"
                        // mergeFrom keeps every other field of the received config, while time is
                        // overwritten with the phone's current time.
                        val config = EmSysTimeNew.newBuilder().mergeFrom(mSysTimeNew)
                            .setTime(Utils.parseSystemTime(System.currentTimeMillis()))
                            .setSummerTimeEn(if (mBinding.btnSummer.isChecked) 1 else 0)
                            .setStartSummerTime(startSummerTime)
                            .setEndSummerTime(endSummerTime).build()

                        // The loading dialog is hidden again in saveSuccess or saveFailed,
                        // whichever the presenter calls.
                        showLoadingDialog()
                        presenter.setEMSysTimeNew(config)
                    }
                }
            }
        }
    }

    private fun showSummerLayout(isStart: Boolean, time: String) {
        val monList = arrayListOf(getString(R.string.common_jan), getString(R.string.common_feb),
            getString(R.string.common_mar), getString(R.string.common_apr),
            getString(R.string.common_may), getString(R.string.common_june),
            getString(R.string.common_july), getString(R.string.common_aug),
            getString(R.string.common_sept), getString(R.string.common_oct),
            getString(R.string.common_nov), getString(R.string.common_dec)
        )

        // Expects one space and at least four dash-separated date parts; a shorter string makes
        // the index reads below throw. Example "Y-03-5-7 02:00" gives time "02:00" and parts Y,
        // 03, 5, 7.
        val timeDate = time.split(" ")
        if (isStart) {
            startTime = timeDate[1]
            mBinding.textStartTime.text = timeDate[1]
        } else {
            endTime = timeDate[1]
            mBinding.textEndTime.text = timeDate[1]
        }

        val monDate = timeDate[0].split("-")
        mYear = monDate[0]

        if (isStart) {
            // An empty month or one below 1 becomes "1"; "03" is normalised to "3". A non-numeric
            // month makes toInt throw, and a month above 12 makes the monList lookup throw.
            startMonth = if (monDate[1].isNullOrEmpty() || monDate[1].toInt() < 1){
                "1"
            } else {
                monDate[1].toInt().toString()
            }
            mBinding.textStartMonth.text = monList[startMonth.toInt()- 1]
        } else {
            endMonth = if (monDate[1].isNullOrEmpty() || monDate[1].toInt() < 1){
                "1"
            } else {
                monDate[1].toInt().toString()
            }
            mBinding.textEndMonth.text = monList[endMonth.toInt()- 1]
        }

        // Codes 1 to 4 map to first to fourth; any other code, such as 5, shows the last-week
        // label.
        val week = when(monDate[2]){
            "1" -> getString(R.string.systime_week_choose_first)
            "2" -> getString(R.string.systime_week_choose_second)
            "3" -> getString(R.string.systime_week_choose_third)
            "4" -> getString(R.string.systime_week_choose_four)
            else -> getString(R.string.systime_week_choose_end)
        }

        if (isStart) {
            // The raw code is stored unchanged, so a value outside 1 to 5 shows the last-week
            // label but is still saved as it was.
            startWeekNum = monDate[2]
            mBinding.textStartWeek.text = week
        } else {
            endWeekNum = monDate[2]
            mBinding.textEndWeek.text = week
        }

        // Codes 1 to 6 map to Monday to Saturday; any other code, such as 7, shows Sunday.
        val weekDate = when(monDate[3]){
            "1" -> getString(R.string.systime_week_mon)
            "2" -> getString(R.string.systime_week_tues)
            "3" -> getString(R.string.systime_week_wed)
            "4" -> getString(R.string.systime_week_thur)
            "5" -> getString(R.string.systime_week_fri)
            "6" -> getString(R.string.systime_week_sat)
            else -> getString(R.string.systime_week_sun)
        }

        if (isStart) {
            startWeek = monDate[3]
            mBinding.textStartSunday.text = weekDate
        } else {
            endWeek = monDate[3]
            mBinding.textEndSunday.text = weekDate
        }

    }

    private fun showMonthDialog(isStart: Boolean = true, selectMonth: String){
        val monList = arrayListOf(getString(R.string.common_jan), getString(R.string.common_feb),
            getString(R.string.common_mar), getString(R.string.common_apr),
            getString(R.string.common_may), getString(R.string.common_june),
            getString(R.string.common_july), getString(R.string.common_aug),
            getString(R.string.common_sept), getString(R.string.common_oct),
            getString(R.string.common_nov), getString(R.string.common_dec)
        )
        // The current label is matched against the list; if the text matches no entry, indexOf
        // returns -1.
        val selPos = monList.indexOf(selectMonth)
        selectMonthPop = DialogUtils.showSelectPop(selectMonthPop, this, mVHData,
            R.string.systime_timing_method, monList, selPos){pos ->
            selectMonthPop?.dismiss()
            if (isMonStart){
                // Picking position 2 (March) stores "3", matching the 1-based codes from
                // showSummerLayout.
                startMonth = (pos + 1).toString()
                mBinding.textStartMonth.text = monList[pos]
            } else {
                endMonth = (pos + 1).toString()
                mBinding.textEndMonth.text = monList[pos]
            }
        }
    }

    private fun showWeekCountDialog(isStart: Boolean, weekCount: String){
        val weekCountList = arrayListOf(getString(R.string.systime_week_choose_first),
            getString(R.string.systime_week_choose_second),
            getString(R.string.systime_week_choose_third),
            getString(R.string.systime_week_choose_four),
            getString(R.string.systime_week_choose_end)
        )
        // The list order lines up with codes 1 to 5, so pos + 1 gives the same code that
        // showSummerLayout shows as that label.
        val selPos = weekCountList.indexOf(weekCount)
        selectWeekPop = DialogUtils.showSelectPop(selectWeekPop, this, mVHData,
            R.string.systime_timing_method, weekCountList, selPos){ pos ->
            selectWeekPop?.dismiss()
            if (isWeekStart){
                startWeekNum = (pos+ 1).toString()
                mBinding.textStartWeek.text = weekCountList[pos]
            } else {
                endWeekNum = (pos + 1).toString()
                mBinding.textEndWeek.text = weekCountList[pos]
            }
        }
    }

    private fun showWeekDialog(isStart: Boolean, week: String) {
        val weekList = arrayListOf(getString(R.string.systime_week_mon),
            getString(R.string.systime_week_tues), getString(R.string.systime_week_wed),
            getString(R.string.systime_week_thur), getString(R.string.systime_week_fri),
            getString(R.string.systime_week_sat), getString(R.string.systime_week_sun)
        )
        // Monday is position 0, so pos + 1 gives 1 for Monday up to 7 for Sunday, matching the
        // codes parsed from the config.
        val selPos = weekList.indexOf(week)
        selectSundayPop = DialogUtils.showSelectPop(selectSundayPop, this, mVHData,
            R.string.systime_timing_method, weekList, selPos){pos ->
            selectSundayPop?.dismiss()
            if (isSundayStart){
                startWeek = (pos+ 1).toString()
                mBinding.textStartSunday.text = weekList[pos]
            } else {
                endWeek = (pos + 1).toString()
                mBinding.textEndSunday.text = weekList[pos]
            }
        }
    }

    private fun showTimeDialog(isStart: Boolean, time: String) {
        val timeList = ArrayList<String>()
        // Builds 24 entries from "00:00" to "23:00", zero-padding hours below 10. A stored time
        // such as "02:30" or "2:00" then matches no entry and indexOf returns -1.
        for (index in 0 until 24){
            if (index < 10){
                timeList.add("0$index:00")
            } else {
                timeList.add("$index:00")
            }
        }
        val selPos = timeList.indexOf(time)
        selectTimePop = DialogUtils.showSelectPop(selectTimePop, this, mVHData,
            R.string.systime_timing_method, timeList, selPos){ pos ->
            selectTimePop?.dismiss()
            if (isTimeStart){
                // The time label itself is stored as the code, so the saved string always carries
                // a whole hour picked here.
                startTime = timeList[pos]
                mBinding.textStartTime.text = timeList[pos]
            } else {
                endTime = timeList[pos]
                mBinding.textEndTime.text = timeList[pos]
            }
        }
    }
}
