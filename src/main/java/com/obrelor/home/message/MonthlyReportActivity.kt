/*
 * Shows one device's monthly network report and lets the user switch months through a year/month
 * picker. initValues reads the intent extras, asks the view model for a report and for the dates
 * that have reports, then registers observers. The report observer fills the statistics and
 * top-three rows, caches the daily and hourly traffic lists, and calls getRatioAndCeil.
 * getRatioAndCeil posts an axis scale to mDayData or mHourData, whose observers turn the cached
 * lists into per-day or per-hour arrays for the charts. Traffic values are treated as 8*1024 units
 * per MB throughout.
 */
package com.obrelor.home.message

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.InternetTime
import com.obrelor.base.bean.router.MonthlyReportReq
import com.obrelor.base.bean.router.TrafficList
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.home.databinding.ActivityMonthlyReportBinding
import com.obrelor.resource.R
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 年月报告页面
 */
class MonthlyReportActivity : BaseVMActivity<ActivityMonthlyReportBinding, MonthlyReportViewModel>() {

    /**
     * Year labels (digits plus the localized year suffix), sorted by parseDate and passed to the
     * month picker.
     */
    private var mYearList: MutableList<String> = mutableListOf()
    /**
     * Maps each year label in mYearList to its sorted month labels, for the picker's second
     * column.
     */
    private val mMonthArray = ArrayMap<String, MutableList<String>>()
    private var mDeviceSn = ""

    /**
     * Holds only the most recent getRatioAndCeil coroutine, which onDestroy cancels.
     */
    private var mJob: Job? = null

    /**
     * Stays null until report dates arrive; while it is null, the month menu does nothing.
     */
    private var mDateArray: Array<String>? = null
    private var mDefaultDate = ""
    /**
     * Two-character month taken from the end of the report's month, for example "03" from
     * "2024-03"; the day observer matches traffic dates with it.
     */
    private var month = ""

    /**
     * Cached from the latest report so that the chart observers can read them after the axis scale
     * is posted.
     */
    private var internetTime: List<InternetTime>? = null
    private var trafficList: List<TrafficList>? = null

    override fun viewModelClass() = MonthlyReportViewModel::class.java
    override fun setBarColor() {
        UltimateBarX.statusBarOnly(this)
            .fitWindow(false)
            .light(true)
            .apply()

        UltimateBarX.addStatusBarTopPadding(mBinding.clTitle)
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.tvReport.text = getString(R.string.manage_function_month_report)

        // If a JSON monthly_report extra and an sn extra are both present, both branches run, and
        // mDeviceSn ends up as the sn extra.
        val monthLyReport = intent.getStringExtra("monthly_report") //{\"sn\":xxx,\"month\":\"xxxx-xx\"}
        val deviceSn = intent.getStringExtra("sn")
        val deviceName = intent.getStringExtra("mark")
        val deviceMonth = intent.getStringExtra("month")

        if (!monthLyReport.isNullOrEmpty()) {
            val gson = Gson()
            val data = gson.fromJson(monthLyReport, MonthlyReportReq::class.java)
            SPUtil.get().deviceId
            mDeviceSn = data.sn
            // Requests the report for the month named in the payload, plus the list of report
            // dates for the picker.
            mViewModel.getMonthlyReport(data.sn, data.month)
            mViewModel.getDeviceReportDate(data.sn)
        }

        if (!deviceSn.isNullOrEmpty()) {
            mDeviceSn = deviceSn
            if (!deviceMonth.isNullOrEmpty()) {
                mViewModel.getMonthlyReport(deviceSn, deviceMonth)
                mViewModel.getDeviceReportDate(deviceSn)
            } else {
                //获取设备有检测报告的日期
                mViewModel.getDeviceReportDate(deviceSn, true)
            }
        }

        if (!deviceName.isNullOrEmpty()) {
            mBinding.tvDeviceName.text = deviceName
        } else {
            // When the device name comes from neither extra, it is looked up from the serial
            // number, with "--" as the fallback.
            mBinding.tvDeviceName.text = Utils.getMarkBySn(mDeviceSn) ?: "--"
        }

        setPageViewAction()

        // Observers are added after the requests are made, but LiveData delivers a value that is
        // already set once the lifecycle is active.
        setDataObserve()
    }

    /**
     * Hides the data group and the month menu, so the picker cannot be opened on this state.
     */
    private fun showEmpty() {
        mBinding.groupData.gone()
        mBinding.tvMenu.gone()
        mBinding.layoutEmpty.llEmpty.visible()
        mBinding.layoutEmpty.tvTips.text = getString(R.string.message_center_no_month_report)
    }

    /**
     * 解析日期数据，填充年月列表和对应月份数据
     *
     * 将日期字符串数组解析为按年份组织的月份选择器数据结构，
     * 用于在月度报告页面提供年月选择功能。
     *
     * @param array 日期字符串数组，格式为 yyyy-MM-dd 或 yyyy-MM
     *              例如：["2023-01-15", "2023-02-20", "2024-01-10"]
     */
    private fun parseDate(array: Array<String>) {
        // Each string must contain at least two '-' separated parts, or the indexing below throws.
        // The lists are not cleared, so each call adds to the earlier entries.
        if (array.isEmpty()) return
        // 遍历所有日期字符串
        array.forEach {
            // 按连字符分割日期：2023-01-15 -> [2023, 01, 15]
            val temp = it.split("-")
            val year = "${temp[0]}${getString(R.string.common_year)}"  // 获取年份部分
            val month = "${temp[1]}${getString(R.string.common_month)}"  // 获取月份部分

            // 检查当前年份是否已经添加到列表中
            if (!mYearList.contains(year)) {
                mYearList.add(year)
                // 为这个年份创建一个新的月份列表，并添加当前月份
                mMonthArray[year] = mutableListOf(month)
            } else {
                // 年份已存在，向现有月份列表添加当前月份
                mMonthArray[year]?.add(month)
            }
        }

        // This is a plain string sort, so zero-padded months such as "01" to "12" come out in
        // calendar order.
        mYearList.sort()
        mYearList.forEach {
            mMonthArray[it]?.sort()
        }
    }

    private fun setDataObserve() {
        mViewModel.mEmpty.observe(this) {
            showEmpty()
        }

        mViewModel.mReportDate.observe(this) {
            mDateArray = it

            // The non-null assertion throws if the view model posts a null date array.
            parseDate(it!!)
        }

        mViewModel.mReportDetail.observe(this) {
            mBinding.tvMenu.text = it.month
            mDefaultDate = it.month
            mBinding.tvMonth.text = it.month

            // Durations under one day show as 1 day; otherwise they are rounded, so 200000 s
            // becomes 2.31 and then "2".
            val onlineTime = if (it.online_duration < 86400f) "1" else (it.online_duration / 86400f).roundToInt().toString()

            mBinding.tvDayStatistics.text = "${onlineTime}${getString(R.string.em_report_online_time_format)}"
            mBinding.tvFlowStatistics.text = formatTraffic(it.all_traffic)
            mBinding.tvPeakStatistics.text = it.busiest_time
            mBinding.tvSpeedStatistics.text = getStringWithArabicNumbers(
                this@MonthlyReportActivity,
                R.string.em_report_speed_format,
                it.speed_test_times
            )

            // 8 * 1048576 units is 1 GB under the formatTraffic scale, so totals below 1 GB count
            // as 1 GB.
            val total = if (it.all_traffic < 8 * 1048576)  // 按GB(1024*1024*8)计算, 最小按1GB计算
                (8 * 1048576).toFloat()
            else
                it.all_traffic

            // 换算为GB后取整
            val ratio = ceil(total / (8 * 1048576) * 10)
            val number = ratio.toInt() / 10

            mBinding.tvFlowReportTips.text = changeStringColor(number)

            // trafficList is stored before getRatioAndCeil, whose posted result reads it.
            trafficList = it.traffic_list
            // 获取最大的流量值 作为月的最高峰值
            it.traffic_list?.maxOfOrNull { list -> list.all_traffic }?.let { max ->
                getRatioAndCeil(max)
            }
            // 获取当前的月份
            month = it.month.substring(it.month.length - 2, it.month.length)

            // For each of the top three entries, the row is visible only when the entry exists;
            // missing rows still get placeholder text. A null rank list leaves the rows unchanged.
            it.traffic_rank?.let { rank ->
                val rank0 = rank.getOrNull(0)
                mBinding.vmRank1.visible(rank0 != null)
                mBinding.tvRank1Name.visible(rank0 != null)
                mBinding.tvRank1Value.visible(rank0 != null)
                if (null == rank0) {
                    setTextViewData(mBinding.tvRank1Name, mBinding.tvRank1Value)
                } else {
                    setTextViewData(mBinding.tvRank1Name, mBinding.tvRank1Value, rank0.name, formatTraffic(rank0.all_traffic))
                }

                val rank1 = rank.getOrNull(1)
                mBinding.vmRank2.visible(rank1 != null)
                mBinding.tvRank2Name.visible(rank1 != null)
                mBinding.tvRank2Value.visible(rank1 != null)
                if (null == rank1) {
                    setTextViewData(mBinding.tvRank2Name, mBinding.tvRank2Value)
                } else {
                    setTextViewData(mBinding.tvRank2Name, mBinding.tvRank2Value, rank1.name, formatTraffic(rank1.all_traffic))
                }

                val rank2 = rank.getOrNull(2)
                mBinding.vmRank3.visible(rank2 != null)
                mBinding.tvRank3Name.visible(rank2 != null)
                mBinding.tvRank3Value.visible(rank2 != null)
                if (null == rank2) {
                    setTextViewData(mBinding.tvRank3Name, mBinding.tvRank3Value)
                } else {
                    setTextViewData(mBinding.tvRank3Name, mBinding.tvRank3Value, rank2.name, formatTraffic(rank2.all_traffic))
                }
            }

            mBinding.tvInternetTimeMax.text = getString(R.string.tw_report_net_peak_format, it.busiest_time)

            internetTime = it.internet_time

            // The hourly peak chooses the hourly axis scale, which is posted to mHourData.
            it.internet_time?.maxOfOrNull { list -> list.all_traffic }?.let { max -> getRatioAndCeil(max, false) }

            // Same three-row pattern as traffic_rank, but the values are online durations
            // formatted by calculateTime.
            it.terminals_rank?.let { rank ->
                val rank0 = rank.getOrNull(0)
                mBinding.vmOnlineRank1.visible(rank0 != null)
                mBinding.tvOnlineRank1Name.visible(rank0 != null)
                mBinding.tvOnlineRank1Value.visible(rank0 != null)
                if (null == rank0) {
                    setTextViewData(mBinding.tvOnlineRank1Name, mBinding.tvOnlineRank1Value)
                } else {
                    setTextViewData(mBinding.tvOnlineRank1Name, mBinding.tvOnlineRank1Value, rank0.name, calculateTime(rank0.online_duration))
                }

                val rank1 = rank.getOrNull(1)
                mBinding.vmOnlineRank2.visible(rank1 != null)
                mBinding.tvOnlineRank2Name.visible(rank1 != null)
                mBinding.tvOnlineRank2Value.visible(rank1 != null)
                if (null == rank1) {
                    setTextViewData(mBinding.tvOnlineRank2Name, mBinding.tvOnlineRank2Value)
                } else {
                    setTextViewData(
                        mBinding.tvOnlineRank2Name,
                        mBinding.tvOnlineRank2Value,
                        rank1.name,
                        calculateTime(rank1.online_duration)
                    )
                }

                val rank2 = rank.getOrNull(2)
                mBinding.vmOnlineRank3.visible(rank2 != null)
                mBinding.tvOnlineRank3Name.visible(rank2 != null)
                mBinding.tvOnlineRank3Value.visible(rank2 != null)
                if (null == rank2) {
                    setTextViewData(mBinding.tvOnlineRank3Name, mBinding.tvOnlineRank3Value)
                } else {
                    setTextViewData(
                        mBinding.tvOnlineRank3Name,
                        mBinding.tvOnlineRank3Value,
                        rank2.name,
                        calculateTime(rank2.online_duration)
                    )
                }
            }

            // Speeds are divided by 1024 and rounded before the Mbps unit is appended.
            mBinding.tvUpSpeedStatistics.text = "${formatNetSpeed(it.speed_test_max_upload_speed)}${getString(R.string.novaInternetInfo_mbps)}"
            mBinding.tvDownSpeedStatistics.text = "${formatNetSpeed(it.speed_test_max_download_speed)}${getString(R.string.novaInternetInfo_mbps)}"
        }

        // 更新日统计数据(按小时)
        mHourData.observe(this) { pair ->
            internetTime?.let {
                // Parsing errors are swallowed here, so a malformed hour string leaves the chart
                // unchanged.
                try {
                    val hourTraffic = arrayListOf<Float>()
                    for (i in 0 until 24) {
                        // An hour matches when its first two characters parse to the index. Hours
                        // with no record plot as 0, giving exactly 24 points.
                        val hourRecord = internetTime?.find { time -> time.hour.substring(0, 2).toInt() == i }
                        if (null == hourRecord)
                            hourTraffic.add(0f)
                        else
                            hourTraffic.add(hourRecord.all_traffic)
                    }

                    mBinding.internetTimeChartView.setHourData(hourTraffic, pair.first)
                } catch (e: Exception) {
                    // 小时格式异常时不更新图表
                }
            }
        }

        // 获取月流量记录, 然后把对应的流量记录按照天显示
        mDayData.observe(this) {
            // Always builds 31 slots; days with no record plot as 0.
            trafficList?.let { list ->
                var day = 0
                var average = 0f
                val total = arrayListOf<Float>()
                // 逐天处理，每个迭代代表一个月中的一天
                for (i in 1..31) {
                    // 格式化日期字符串，确保个位数日期补零（如"06-01"而不是"06-1"）
                    val dayRecord = list.find { item -> item.date.contains("$month-${if (i < 10) "0$i" else i.toString()}") }
                    if (null == dayRecord) {
                        total.add(0f)
                    } else {
                        // average first holds the sum; it is divided only by the number of days
                        // that have records.
                        average += dayRecord.all_traffic
                        total.add(dayRecord.all_traffic)
                        day++
                    }
                }

                // Passes the daily values, the month, the mean over the matched days, the axis
                // maximum and the axis labels.
                mBinding.flowChartView.setMonthData(total, month, average / day, it.first, it.second)  // 更新流量图表视图
            }
        }
    }

    /**
     * Parameters that are left out default to the "——" placeholder.
     */
    private fun setTextViewData(view1: AppCompatTextView, view2: AppCompatTextView, text1: String = "——", text2: String = "——") {
        view1.text = text1
        view2.text = text2
    }

    /**
     * The first value is the axis maximum in raw traffic units; the second holds the five labels
     * from "0M" upward.
     */
    private val mDayData = MutableLiveData<Pair<Float, List<String>>>()
    private val mHourData = MutableLiveData<Pair<Float, List<String>>>()
    /**
     * 根据最大值计算图表的刻度上限和刻度标签
     *
     * 计算结果通过 mDayData 或 mHourData 发送。
     *
     * @param max 需要处理的最大值，用于确定计算规则
     * @param isDay 是否是按天统计(否则按小时统计)
     */
    private fun getRatioAndCeil(max: Float, isDay: Boolean = true) {
        // Runs on the IO dispatcher, so results go out through postValue rather than setValue.
        mJob = lifecycleScope.launch(Dispatchers.IO) {
            val list = arrayListOf<String>()
            list.add("0M")

            // 根据最大值确定处理规则和比例
            val useParams = if (max < 3276800f) {  // 400MB
                list.add("100M")
                list.add("200M")
                list.add("300M")
                list.add("400M")

                3276800f
            } else if (max < 6553600f) {  // 800MB
                list.add("200M")
                list.add("400M")
                list.add("600M")
                list.add("800M")

                6553600f
            } else {
                var count = 1
                // 以4GB的倍数作为刻度上限
                for (i in 1..10000) {
                    if (i * 4f * 8 * 1024 * 1024 > max) {
                        count = i
                        break
                    }
                }
                if (isDay) {
                    XLog.d("月份 max = $max, $count , ${count * 4f * 8 * 1024 * 1024}")
                } else {
                    XLog.d("天数 max = $max, $count , ${count * 4f * 8 * 1024 * 1024}")
                }
                list.add("${count}G")
                list.add("${count * 2}G")
                list.add("${count * 3}G")
                list.add("${count * 4}G")

                // The upper limit is count × 4 GB in raw units, which matches the last label.
                8 * 1024 * 1024 * (count * 4f)
            }

            if (isDay) {
                mDayData.postValue(Pair(useParams, list))
            } else {
                mHourData.postValue(Pair(useParams, list))
            }
        }
    }

    /**
     * 格式化网络速度
     * @param trafficSize 流量大小Number
     * @return 流量大小String
     */
    private fun formatNetSpeed(trafficSize: Float) = (trafficSize / 1024).roundToInt().toString()

    /**
     * 格式化流量大小
     * @param trafficSize 流量大小Number
     * @return 流量大小String
     */
    private fun formatTraffic(trafficSize: Float): String {
        // 转为MB格式，不足1MB按1MB显示
        val traffic = trafficSize / (8 * 1024)
        // Anything under 8192 units shows as "1MB", including zero.
        if (traffic < 1) {
            return "1MB"
        }

        // 不足1GB按MB显示
        val trafficGb = trafficSize / (8 * 1024 * 1024)
        if (trafficGb < 1) {
            // For example, 819200 units is 100 MB, shown as "100MB". The format uses the default
            // locale.
            val formattedTraffic = String.format("%.0f", traffic)
            return "${formattedTraffic}MB"
        }

        // 转为GB格式
        val formattedTraffic = String.format("%.2f", trafficGb)
        return "${formattedTraffic}GB"
    }

    /**
     * 计算天、时、分
     * @param time 某个时间秒
     */
    private fun calculateTime(time: Long): String {
        val builder = StringBuilder()
        // 计算天数
        val days = time / (24 * 60 * 60)
        if (days > 0) {
            builder.append("$days${getString(R.string.em_report_online_time_format)}")
        }

        // 计算小时
        val hour = (time - days * (24 * 60 * 60)) / (60 * 60)
        if (hour > 0) {
            builder.append("$hour${getString(R.string.common_hour)}")
        }

        // 计算分钟
        val minute = (time - days * (24 * 60 * 60) - hour * (60 * 60)) / 60
        if (minute > 0) {
            builder.append("$minute${getString(R.string.common_minute)}")
        }

        return builder.toString()
    }

    private fun setPageViewAction() {
        setOnClick(mBinding.tvMenu, mBinding.btnBack) {
            when (it) {
                mBinding.tvMenu -> {
                    // The picker opens only after the report dates have arrived and a report has
                    // set mDefaultDate, which is the picker's initial selection.
                    if (null == mDateArray || mDefaultDate.isEmpty()) return@setOnClick

                    DialogUtil.showDateTimePickerDialog(
                        getString(R.string.systime_month_choose),
                        mYearList,
                        mMonthArray,
                        mDefaultDate,
                        { selectedDate: String ->
                            if (selectedDate.isNotEmpty() && mDeviceSn.isNotEmpty()) {
                                // A new request updates mReportDetail, which refreshes every
                                // field, the caches and both charts.
                                mViewModel.getMonthlyReport(mDeviceSn, selectedDate)
                            }
                        },
                    ).show()
                }

                mBinding.btnBack -> onBackPressed()
            }
        }
    }

    private fun changeStringColor(number: Int): SpannableString {
        val string = getStringWithArabicNumbers(this, R.string.em_report_total_traffic, number)
        val spannable = SpannableString(string)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FF6905"))

        // Colors the first occurrence of the number's digits within the formatted text.
        val start = string.indexOf(number.toString())
        val end = start + number.toString().length
        spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        return spannable
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the latest launched job is cancelled; each report launches two jobs, one for the
        // days and one for the hours.
        mJob?.cancel()
    }

    companion object {
        /**
         * Same scale as the formatTraffic divisors: 8*1024 units per MB and 8*1024*1024 units per
         * GB.
         */
        const val MB = 1024 * 8
        const val GB = 1024 * 8 * 1024
    }
}
