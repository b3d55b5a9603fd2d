/*
 * Shows and edits a mesh router's system time settings: the current time, sync state, timing mode,
 * time zone and daylight-saving status. onCreate loads a localized time zone list from a bundled
 * JSON asset and shows a loading dialog, and each onResume asks the presenter for the current
 * settings. getSuccess caches the returned parser, renders it and restarts a timeFlow job that
 * requests the settings again. The mode and zone pickers copy the cached settings, change them and
 * send the result through the presenter. saveSuccess then fetches again so the screen shows what
 * the device stored.
 */
package com.obrelor.old.router.Anew.EasyMesh.SystemTime

import com.obrelor.old.router.Anew.SystemTime.SystemTimeContract
import com.obrelor.old.router.Anew.SystemTime.SystemTimePresenter
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.orhanobut.dialogplus.DialogPlus
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity
import com.obrelor.old.router.databinding.MeshActivitySystemTimeBinding
import com.obrelor.old.router.util.DialogUtils
import com.obrelor.resource.R
import com.obrelor.router.network.net.CustomToast
import com.obrelor.router.network.net.data.SystemTimezone
import com.obrelor.router.network.net.data.TimezoneConfig
import com.obrelor.router.network.net.data.protocal.body.Protocal0122Parser
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem
import com.obrelor.router.network.net.util.Utils
import com.obrelor.router.network.net.util.setOnClick
import com.obrelor.router.network.net.util.timeFlow
import com.obrelor.router.network.net.util.visible
import java.io.Serializable
import kotlinx.coroutines.Job

class EMSystemTimeActivity : EasyMeshBaseActivity<SystemTimePresenter>(), SystemTimeContract.IView {

    private lateinit var mBinding: MeshActivitySystemTimeBinding
    /**
     * Job from loopSystemGet; it is cancelled before each replacement so at most one request loop
     * runs.
     */
    private var mSysTask: Job? = null
    private var mTimeModePop: DialogPlus? = null
    private var mTimeZonePop: DialogPlus? = null
    /**
     * Latest successful response, null until the first getSuccess; it gates the pickers and is the
     * base that every edit merges from.
     */
    private var mProtocal0122Parser: Protocal0122Parser? = null
    private val mVHData = EMUtils.createSelectPopVHOK()

    //用于自动处理夏令时
    private val mAmericaTime = mutableListOf("7:00", "6:00", "5:00", "4:00", "3:00", "2:00")
    /**
     * Each period string is appended to the current year in parseSummerInfo to form the start or
     * end value sent to the device.
     */
    private val mAmericaStart = "-3-2-7 02:00"
    private val mAmericaEnd = "-11-1-7 02:00"
    /**
     * Time zone strings compared with mTimezone; a match makes parseSummerInfo write the Europe
     * period instead of leaving the existing one.
     */
    private val mEuropeTime = mutableListOf("11:00", "12:00", "13:00", "14:00", "14:10", "15:00", "15:10")
    private val mEuropeStart = "-3-5-7 02:00"
    private val mEuropeEnd = "-10-5-7 03:00"

    /**
     * Filled once in onCreate; its order matches the country list shown by the zone picker, so
     * picker positions index straight into it.
     */
    private val mTimezoneList = ArrayList<SystemTimezone>()
    /**
     * Raw zone and mode strings from the device; the zone picker overwrites mTimezone just before
     * saving.
     */
    private var mTimezone = ""
    private var mTimeMode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MeshActivitySystemTimeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setPageViewAction()
        initTimezone()
        // The dialog stays up until the first getSuccess or getFaild hides it.
        showLoadingDialog()
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume picks up changes made on the summer time screen.
        presenter.getEMSysTimeNew()
    }

    private fun setPageViewAction() {
        mBinding.apply {
            setOnClick(ivBack, layoutTimeMode, layoutTimezone, layoutSummer) {
                when (it) {
                    ivBack -> onBackPressed()
                    // Taps are ignored until data has arrived, because the pickers build on
                    // mProtocal0122Parser.
                    layoutTimeMode -> if (mProtocal0122Parser != null) showTimeModePop()
                    layoutTimezone -> if (mProtocal0122Parser != null) showTimeZoneDialog()
                    layoutSummer -> mProtocal0122Parser?.run {
                        val bundle = Bundle().apply {
                            // The whole sysTimeNew message is passed on under KEY_SUMMER_CONFIG.
                            putSerializable(KEY_SUMMER_CONFIG, sysTimeNew as Serializable)
                        }
                        toNextActivity(EMSummerTimeActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    override fun initPresenter() {
        presenter = SystemTimePresenter(this)
    }

    /**
     * Left empty; navigation here uses the two-argument overload below.
     */
    override fun toNextActivity(c: Class<*>) {

    }

    fun toNextActivity(activity: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, activity)
        bundle?.let {
            intent.putExtras(it)
        }
        startActivity(intent)
    }

    override fun getSuccess(protocal0122Parser: Protocal0122Parser?) {
        hideLoadingDialog()
        // Skips view work once the activity is closing, since responses can arrive late.
        if (!isFinishing) {
            mProtocal0122Parser = protocal0122Parser
            mProtocal0122Parser?.sysTimeNew?.let { time ->
                mTimezone = time.timeZone
                mTimeMode = time.timeType

                mBinding.apply {
                    textSystemTime.text = time.time
                    textSync.setText(if (time.isSyncInternetTime == 1) R.string.systime_now_time else R.string.systime_now_time_not)
                    textTimeMode.setText(if (time.timeType == SYS_TIME_MODE_SYNC) R.string.systime_timing_method_web else R.string.systime_timing_method_local)
                    textTimezoneTitle.setText(if (time.timeType == SYS_TIME_MODE_SYNC) R.string.systime_timezone else R.string.systime_local_time)
                    // In manual mode the zone row is disabled and its arrow hidden, and the row
                    // shows the phone's local time instead.
                    textTimezone.isEnabled = time.timeType == SYS_TIME_MODE_SYNC
                    layoutTimezone.isEnabled = time.timeType == SYS_TIME_MODE_SYNC
                    ivTimezoneRight.visible(time.timeType == SYS_TIME_MODE_SYNC)
                    textSummerEffective.setText(if (time.summerTimeStatus == SYS_SUMMER_ON) R.string.systime_daylight_effective else R.string.systime_daylight_effective_not)
                    textTimezone.text = if (mTimeMode == SYS_TIME_MODE_SYNC) getTimezone() else Utils.parseSystemTimeNew(System.currentTimeMillis())
                    textSummerSet.setText(if (time.summerTimeEn == 1) R.string.power_setted else R.string.personal_center_nick_holder)
                    textSummerSet.setTextColor(if (time.summerTimeEn == 1) resources.getColor(R.color.black_192029) else resources.getColor(R.color.gray_99a2ad))
                    // The summer time row is shown only in sync mode and only when
                    // Utils.judgeSummerHide returns false.
                    layoutSummer.visible(!Utils.judgeSummerHide() && time.timeType == SYS_TIME_MODE_SYNC)
                }
            }
            // Each success restarts the loop, and each response from the loop comes back here, so
            // requests keep going while the screen is open.
            loopSystemGet()
        }
    }

    override fun getFaild(errorCode: Int) {
        hideLoadingDialog()
        if (!isFinishing) {
            // A failed fetch still restarts the loop, so the toast can repeat on every failed
            // request.
            loopSystemGet()
            CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip)
        }
    }

    override fun saveSuccess() {
        hideLoadingDialog()
        if (!isFinishing) {
            // Refetches so the screen reflects what the device saved rather than what was sent.
            presenter.getEMSysTimeNew()
            CustomToast.ShowCustomToast(R.string.common_save_success)
        }

    }

    override fun saveFailed(code: Int) {
        hideLoadingDialog()
        if (!isFinishing) {
            CustomToast.ShowCustomToast(R.string.common_save_failed)
        }
    }

    private fun loopSystemGet() {
        mSysTask?.cancel()
        mSysTask = timeFlow(lifecycleScope, 1000) {
            presenter.getEMSysTimeNew()
        }
    }

    private fun getTimezone(): String {
        // An exact match is tried first; otherwise "h:m" is normalized by parsing both numbers and
        // padding the minutes, so "08:0" becomes "8:00". Anything else falls back to entry 33,
        // which throws if the list is shorter than that.
        var timezone: SystemTimezone? = mTimezoneList.find { it.timeZone == mTimezone } ?: run {
            val parts = mTimezone.split(":")
            if (parts.size == 2) {
                val hour = parts[0].trim().toIntOrNull()
                val minute = parts[1].trim().toIntOrNull()
                if (hour != null && minute != null) {
                    val minuteStr = minute.toString().padStart(2, '0')
                    val formattedTimezone = "$hour:$minuteStr"
                    mTimezoneList.find { it.timeZone == formattedTimezone }
                } else {
                    null
                }
            } else {
                null
            }
        }
        if (null == timezone) {
            timezone = mTimezoneList[33]
        }
        return timezone.country
    }

    private fun initTimezone() {
        mTimezoneList.addAll(getTimezoneList())
    }

    /**
     * 根据当前选择的语言获取对应的时区json
     */
    private fun getTimezoneList(): List<SystemTimezone> {
        // The app language code picks a list from the config, and unknown codes fall back to en;
        // the trailing !! throws if the config or the chosen list is null.
        val json = Utils.getJson("timezone.json", this)
        val config = GsonUtils.fromJson(json, TimezoneConfig::class.java)
        return when (Utils.getCurrentUseLanguageLocale().language) {
            "en" -> config?.en
            "br" -> config?.br
            "pt" -> config?.pt
            "cs" -> config?.cz
            "in" -> config?.id
            "de" -> config?.de
            "ko" -> config?.ko
            "fr" -> config?.fr
            "es" -> config?.es
            "ro" -> config?.ro
            "it" -> config?.it
            "hu" -> config?.hu
            "vi" -> config?.vi
            "tr" -> config?.tr
            "pl" -> config?.pl
            "ru" -> config?.ru
            "uk" -> config?.uk
            "tw" -> config?.tw
            "zh" -> config?.cn
            else -> config?.en
        }!!
    }

    private fun showTimeModePop() {
        //时钟选择
        val timeList = mutableListOf(
            getString(R.string.systime_timing_method_web),
            getString(R.string.systime_timing_method_local)
        )
        // Preselects the label currently shown; indexOf gives -1 when the text matches neither
        // option.
        val index = timeList.indexOf(mBinding.textTimeMode.text.toString())
        mTimeModePop = DialogUtils.showSelectPop(
            mTimeModePop,
            this,
            mVHData,
            R.string.systime_timing_method,
            timeList,
            index
        ) {
            mTimeModePop?.dismiss()
            if (mProtocal0122Parser == null) return@showSelectPop
            // Position 0 means sync and any other position means manual. The time is reset to the
            // phone's current time, and choosing manual also turns summer time off, while sync
            // keeps the device's existing setting.
            val estn = UcMSystem.EmSysTimeNew.newBuilder()
                .mergeFrom(mProtocal0122Parser!!.sysTimeNew)
                .setTimeType(if (it == 0) SYS_TIME_MODE_SYNC else SYS_TIME_MODE_MANUAL)
                .setTime(Utils.parseSystemTime(System.currentTimeMillis()))
                .setSummerTimeEn(if (it == 1) 0 else mProtocal0122Parser!!.sysTimeNew.summerTimeEn)
                .build()
            showLoadingDialog()
            presenter.setEMSysTimeNew(estn)
        }
    }

    private fun showTimeZoneDialog() {
        //时区列表
        val timezoneCountryList = mTimezoneList.map { it.country }.toMutableList()
        // Preselects by the displayed country name; for manual mode that text is a time, so
        // nothing is preselected.
        val zoneIndex = timezoneCountryList.indexOf(mBinding.textTimezone.text.toString())
        mTimeZonePop = DialogUtils.showSelectPop(
            mTimeZonePop,
            this,
            mVHData,
            R.string.systime_timezone_choose,
            timezoneCountryList,
            zoneIndex
        ) {
            mTimeZonePop?.dismiss()
            if (mProtocal0122Parser != null) {
                // Updates the label at once; the same position indexes mTimezoneList because the
                // country list was mapped from it in order.
                mBinding.textTimezone.text = timezoneCountryList[it]
                mTimezone = mTimezoneList[it].timeZone
                parseSummerInfo()
            }
        }
    }

    private fun parseSummerInfo() {

        // Used only as the prefix of the summer period strings.
        val year = Utils.parseSystemTimeYear(System.currentTimeMillis())
        //设置夏令时
        val builder = UcMSystem.EmSysTimeNew.newBuilder()
            .mergeFrom(mProtocal0122Parser!!.sysTimeNew)

        // The two checks are independent, and a zone in neither list keeps the start and end
        // already in the merged copy. For example, a zone of "5:00" gets the year followed by
        // mAmericaStart.
        if (mAmericaTime.contains(mTimezone)) {
            builder.setStartSummerTime(year + mAmericaStart)
            builder.setEndSummerTime(year + mAmericaEnd)
        }
        if (mEuropeTime.contains(mTimezone)) {
            builder.setStartSummerTime(year + mEuropeStart)
            builder.setEndSummerTime(year + mEuropeEnd)
        }

        // The zone is set after the periods and sent even when no period changed; the save result
        // arrives through saveSuccess or saveFailed.
        builder.setTimeZone(mTimezone)
        showLoadingDialog()
        presenter.setEMSysTimeNew(builder.build())
    }

    override fun ErrorHandle(respcode: Int) {}

    override fun setPresenter(persenter: SystemTimeContract.IPresenter?) {}

    companion object {
        /**
         * Values compared with the device's timeType and summerTimeStatus strings.
         */
        const val SYS_TIME_MODE_SYNC = "sync"
        const val SYS_TIME_MODE_MANUAL = "manual"
        const val SYS_SUMMER_ON = "on"
        const val SYS_SUMMER_OFF = "off"
        const val KEY_SUMMER_CONFIG = "summer_config"
    }
}
