/*
 * Edits the daylight-saving settings of a SysTimeNew message that arrives as the serializable
 * extra "summer_config". onCreate passes the message's start and end strings through
 * showSummerLayout, which splits them into per-field code strings and picker labels. Each row
 * click sets a start/end flag and opens a picker, which writes the chosen code and label back into
 * the same fields. Save joins the codes back into "year-month-weekNum-weekday time" strings and
 * copies them into the message. It then sends the message through presenter.setSysTimeNew, and
 * saveSuccess or saveFailed close the loading dialog.
 */
package com.obrelor.old.router.Anew.Mesh.SystemTime

import android.content.Intent
import android.os.Bundle
import com.orhanobut.dialogplus.DialogPlus
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity
import com.obrelor.old.router.databinding.MeshActivitySummerTimeBinding
import com.obrelor.old.router.util.DialogUtils
import com.obrelor.resource.R
import com.obrelor.router.network.net.CustomToast
import com.obrelor.router.network.net.data.protocal.body.Protocal1609Parser
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo.SysTimeNew
import com.obrelor.router.network.net.util.Utils
import com.obrelor.router.network.net.util.setOnClick
import com.obrelor.router.network.net.util.visible

/**
 * Works as the view for MeshSystemTimePresenter, which it creates itself in initPresenter.
 */
class MeshSummerTimeActivity : EasyMeshBaseActivity<MeshSystemTimePresenter>(),
    MeshSystemTimeContract.IView {

    private lateinit var mBinding: MeshActivitySummerTimeBinding
    /**
     * Both showSummerLayout calls set this, and the end string is parsed last, so its year is the
     * one written into both saved strings.
     */
    private var mYear: String? = ""
    private var mSysTimeNew: SysTimeNew? = null
    /**
     * Month, week-ordinal and weekday fields hold numeric codes as text (month 1-12, ordinal 1-5
     * with 5 meaning last, weekday 1-7 with 7 meaning Sunday); time fields hold the "HH:mm" text
     * as shown.
     */
    private var startMonth: String? = ""
    private var endMonth: String? = ""
    private var startWeekNum: String? = ""
    private var endWeekNum: String? = ""
    private var startWeek: String? = ""
    private var endWeek: String? = ""
    private var startTime: String? = ""
    private var endTime: String? = ""
    /**
     * These flags record which row opened a picker; the picker listeners read them instead of
     * their isStart argument, so each flag must be set before its dialog opens.
     */
    private var isMonStart = true
    private var isWeekStart = true
    private var isSundayStart = true
    private var isTimeStart = true
    private val mVHData = EMUtils.createSelectPopVHOK()

    /**
     * Each pop is passed back into DialogUtils.showSelectPop and replaced by its result, and the
     * listeners dismiss through these fields.
     */
    private var selectMonthPop: DialogPlus? = null
    private var selectWeekPop: DialogPlus? = null
    private var selectSundayPop: DialogPlus? = null
    private var selectTimePop: DialogPlus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MeshActivitySummerTimeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.header.headerTitle.text = getString(R.string.systime_daylight)

        // showSummerLayout needs both strings in the form year-month-ordinal-weekday time, and it
        // is called for start before end.
        intent.extras?.let {
            mSysTimeNew = it.getSerializable("summer_config") as SysTimeNew
            mBinding.btnSummer.isChecked = mSysTimeNew!!.summerTimeEn
            mBinding.layoutSummerTime.visible(mSysTimeNew!!.summerTimeEn)
            showSummerLayout(true, mSysTimeNew!!.startSummerTime)
            showSummerLayout(false, mSysTimeNew!!.endSummerTime)
        }
        mBinding.header.btnBack.visible()
        setPageViewAction()
    }

    private fun setPageViewAction() {
        // The switch only shows or hides the detail rows; its state is read again when Save is
        // pressed.
        mBinding.btnSummer.setOnCheckedChangeListener { _, isChecked ->
            mBinding.layoutSummerTime.visible(isChecked)
        }
        setOnClick(
            mBinding.header.btnBack,
            mBinding.layoutStartMonth,
            mBinding.layoutEndMonth,
            mBinding.layoutStartWeek,
            mBinding.layoutEndWeek,
            mBinding.layoutStartSunday,
            mBinding.layoutEndSunday,
            mBinding.layoutStartTime,
            mBinding.layoutEndTime,
            mBinding.btnSave,
        ) {
            // Each row passes its current label text so the picker can preselect the matching
            // entry.
            when (it) {
                mBinding.header.btnBack -> onBackPressed()
                mBinding.layoutStartMonth -> {
                    isMonStart = true
                    showMonthDialog(true,
                        mBinding.textStartMonth.text.toString())
                }
                mBinding.layoutEndMonth -> {
                    isMonStart = false
                    showMonthDialog(false,
                        mBinding.textEndMonth.text.toString())
                }
                mBinding.layoutStartWeek -> {
                    isWeekStart = true
                    showWeekCountDialog(true,
                        mBinding.textStartWeek.text.toString())
                }
                mBinding.layoutEndWeek -> {
                    isWeekStart = false
                    showWeekCountDialog(false,
                        mBinding.textEndWeek.text.toString())
                }
                mBinding.layoutStartSunday -> {
                    isSundayStart = true
                    showWeekDialog(true,
                        mBinding.textStartSunday.text.toString())
                }
                mBinding.layoutEndSunday -> {
                    isSundayStart = false
                    showWeekDialog(false,
                        mBinding.textEndSunday.text.toString())
                }
                mBinding.layoutStartTime -> {
                    isTimeStart = true
                    showTimeDialog(true,
                        mBinding.textStartTime.text.toString())
                }
                mBinding.layoutEndTime -> {
                    isTimeStart = false
                    showTimeDialog(false,
                        mBinding.textEndTime.text.toString())
                }
                mBinding.btnSave -> {
                    // For example, year Y, month 3, ordinal 5, weekday 7 and time 02:00 give
                    // "Y-3-5-7 02:00"; months carry no leading zero because parsing normalises
                    // them.
                    val startSummerTime = "$mYear-$startMonth-$startWeekNum-$startWeek $startTime"
                    val endtSummerTime = "$mYear-$endMonth-$endWeekNum-$endWeek $endTime"
                    // mergeFrom keeps every other field of the received config, then the clock is
                    // set to now and the switch state and both strings are replaced.
                    val sysTimeNew = SysTimeNew.newBuilder()
                        .mergeFrom(mSysTimeNew!!)
                        .setTime(Utils.parseSystemTime(System.currentTimeMillis()))
                        .setSummerTimeEn(mBinding.btnSummer.isChecked)
                        .setStartSummerTime(startSummerTime)
                        .setEndSummerTime(endtSummerTime)
                        .build()
                    // The loading dialog stays up until saveSuccess or saveFailed hides it.
                    showLoadingDialog()
                    presenter.setSysTimeNew(sysTimeNew)
                }
            }
        }
    }

    private fun showSummerLayout(isStart: Boolean, summerTime: String) {
        val months = mutableListOf(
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
        // Index 1 is the time of day, so a string without a space throws
        // IndexOutOfBoundsException.
        val summerTimes = summerTime.split(" ")
        if (isStart) {
            startTime = summerTimes[1]
            mBinding.textStartTime.text = summerTimes[1]
        } else {
            endTime = summerTimes[1]
            mBinding.textEndTime.text = summerTimes[1]
        }
        // The date part splits into year, month, week ordinal and weekday, in that order, and all
        // four indexes are read below.
        val tmp = summerTimes[0].split("-")
        mYear = tmp[0]
        if (isStart) {
            // An empty month or one below 1 falls back to "1"; otherwise "03" becomes "3". Text
            // that is not a number throws, and the value must not exceed 12 to index the month
            // list.
            startMonth = if (!(tmp[1].isNotEmpty() && tmp[1].toInt() >= 1)) {
                "1"
            } else {
                tmp[1].toInt().toString()
            }
            mBinding.textStartMonth.text = months[startMonth!!.toInt() - 1]
        } else {
            endMonth = if (!(tmp[1].isNotEmpty() && tmp[1].toInt() >= 1)) {
                "1"
            } else {
                tmp[1].toInt().toString()
            }
            mBinding.textEndMonth.text = months[endMonth!!.toInt() - 1]
        }

        // Codes "1" to "4" pick an ordinal label and any other code shows the last-week label, but
        // the raw code is what gets stored and saved.
        val summerWeekNum = when (tmp[2]) {
            "1" -> getString(R.string.systime_week_choose_first)
            "2" -> getString(R.string.systime_week_choose_second)
            "3" -> getString(R.string.systime_week_choose_third)
            "4" -> getString(R.string.systime_week_choose_four)
            else -> getString(R.string.systime_week_choose_end)
        }
        if (isStart) {
            startWeekNum = tmp[2]
            mBinding.textStartWeek.text = summerWeekNum
        } else {
            endWeekNum = tmp[2]
            mBinding.textEndWeek.text = summerWeekNum
        }

        // Codes "1" to "6" map Monday to Saturday and any other code shows Sunday, while the raw
        // code is kept as is.
        val summerWeek = when (tmp[3]) {
            "1" -> getString(R.string.systime_week_mon)
            "2" -> getString(R.string.systime_week_tues)
            "3" -> getString(R.string.systime_week_wed)
            "4" -> getString(R.string.systime_week_thur)
            "5" -> getString(R.string.systime_week_fri)
            "6" -> getString(R.string.systime_week_sat)
            else -> getString(R.string.systime_week_sun)
        }
        if (isStart) {
            startWeek = tmp[3]
            mBinding.textStartSunday.text = summerWeek
        } else {
            endWeek = tmp[3]
            mBinding.textEndSunday.text = summerWeek
        }
    }

    /**
     * Left empty because initPresenter assigns the presenter directly.
     */
    override fun setPresenter(persenter: MeshSystemTimeContract.IPresenter?) {
    }

    override fun initPresenter() {
        presenter = MeshSystemTimePresenter(this)
    }

    override fun toNextActivity(activity: Class<*>?) {
        startActivity(Intent(this, activity))
    }

    /**
     * The toast is skipped when the activity is already finishing.
     */
    override fun saveSuccess() {
        hideLoadingDialog()
        if (!isFinishing)
            CustomToast.ShowCustomToast(R.string.common_save_success)
    }

    /**
     * The error code is not used; every failure shows the same message.
     */
    override fun saveFailed(code: Int) {
        hideLoadingDialog()
        if (!isFinishing)
            CustomToast.ShowCustomToast(R.string.common_save_failed)
    }

    /**
     * These contract callbacks do nothing on this screen.
     */
    override fun ErrorHandle(respcode: Int) {
    }

    override fun getFaild(errorCode: Int) {
    }

    override fun getSuccess(protocal1609Parser: Protocal1609Parser?) {
    }

    /**
     * 显示月份对话框
     * @param isStart 是否是开始月份
     * @param selectMonth 当前选择的月份
     */

    private fun showMonthDialog(isStart: Boolean = true, selectMonth: String) {
        val months = mutableListOf(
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
        // indexOf returns -1 when the label matches no month, such as a default layout text, and
        // that value is passed on unchanged.
        val currentIndex = months.indexOf(selectMonth)
        // All four pickers share this title resource and mVHData.
        selectMonthPop = DialogUtils.showSelectPop(selectMonthPop, this, mVHData,
            R.string.systime_timing_method, months, currentIndex,
            object : DialogUtils.IPopSelectListener {
                // The list position is zero-based, so position 2 stores month "3".
                override fun onSelect(position: Int) {
                    selectMonthPop?.dismiss()
                    if (isMonStart) {
                        startMonth = (position + 1).toString()
                        mBinding.textStartMonth.text = months[position]
                    } else {
                        endMonth = (position + 1).toString()
                        mBinding.textEndMonth.text = months[position]
                    }

                }
            })
    }

    /**
     * 显示周次数
     * @param isStart 是否是开始
     * @param weekCount 周次数
     */

    private fun showWeekCountDialog(isStart: Boolean, weekCount: String) {
        val weekCountArray = mutableListOf(
            getString(R.string.systime_week_choose_first),
            getString(R.string.systime_week_choose_second),
            getString(R.string.systime_week_choose_third),
            getString(R.string.systime_week_choose_four),
            getString(R.string.systime_week_choose_end)
        )
        // Same lookup as for months; a label outside the five ordinals gives -1.
        val currentIndex = weekCountArray.indexOf(weekCount)
        selectWeekPop = DialogUtils.showSelectPop(selectWeekPop, this, mVHData,
            R.string.systime_timing_method, weekCountArray, currentIndex,
            object : DialogUtils.IPopSelectListener {
                override fun onSelect(position: Int) {
                    selectWeekPop?.dismiss()
                    if (isWeekStart) {
                        // position 4, the last-week entry, stores "5", which showSummerLayout maps
                        // back to the last-week label.
                        startWeekNum = (position + 1).toString()
                        mBinding.textStartWeek.text = weekCountArray[position]
                    } else {
                        endWeekNum = (position + 1).toString()
                        mBinding.textEndWeek.text = weekCountArray[position]
                    }
                }
            })
    }

    /**
     * 显示星期几
     * @param isStart 是否是开始
     * @param week 星期几
     */

    private fun showWeekDialog(isStart: Boolean, week: String) {
        val weekArray = mutableListOf(
            getString(R.string.systime_week_mon),
            getString(R.string.systime_week_tues),
            getString(R.string.systime_week_wed),
            getString(R.string.systime_week_thur),
            getString(R.string.systime_week_fri),
            getString(R.string.systime_week_sat),
            getString(R.string.systime_week_sun)
        )
        // The list runs Monday to Sunday to match the codes showSummerLayout parses.
        val currentIndex = weekArray.indexOf(week)
        selectSundayPop = DialogUtils.showSelectPop(selectSundayPop, this, mVHData,
            R.string.systime_timing_method, weekArray, currentIndex,
            object : DialogUtils.IPopSelectListener {
                override fun onSelect(position: Int) {
                    selectSundayPop?.dismiss()
                    if (isSundayStart) {
                        // position 6 (Sunday) stores "7"; parsing treats any code other than 1-6
                        // as Sunday.
                        startWeek = (position + 1).toString()
                        mBinding.textStartSunday.text = weekArray[position]
                    } else {
                        endWeek = (position + 1).toString()
                        mBinding.textEndSunday.text = weekArray[position]
                    }
                }
            })
    }

    /**
     * 显示当日时间
     * @param isStart 是否是开始时间
     * @param time 当日时间
     */

    private fun showTimeDialog(isStart: Boolean, time: String) {
        // Builds the 24 whole-hour labels "00:00" to "23:00"; a configured time with minutes, such
        // as "02:30", is not in the list and gives index -1.
        val times = mutableListOf<String>()
        for (i in 0..23) {
            if (i < 10) {
                times.add("0$i:00")
            } else {
                times.add("$i:00")
            }
        }
        val currentIndex = times.indexOf(time)
        selectTimePop = DialogUtils.showSelectPop(selectTimePop, this, mVHData,
            R.string.systime_timing_method, times, currentIndex,
            object : DialogUtils.IPopSelectListener {
                override fun onSelect(position: Int) {
                    selectTimePop?.dismiss()
                    if (isTimeStart) {
                        // The label text itself is stored, so the saved time always has the
                        // two-digit hour form built above.
                        startTime = times[position]
                        mBinding.textStartTime.text = times[position]
                    } else {
                        endTime = times[position]
                        mBinding.textEndTime.text = times[position]
                    }
                }
            })
    }

}
