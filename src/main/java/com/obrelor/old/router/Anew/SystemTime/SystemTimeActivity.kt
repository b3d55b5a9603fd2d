/*
 * Shows and edits a router's system time settings through a presenter that reads and writes an
 * EmSysTimeNew protobuf config. Every fetch result, success or failure, restarts a polling job
 * that fetches again, so the shown time keeps updating while the activity lives. Edits never
 * change the held config in place: a builder is merged from the last fetched config, the changed
 * fields are set, and the whole message is sent, after which a successful save triggers a fresh
 * fetch. Timezone names come from a bundled JSON file picked by app language and loaded once in
 * onCreate. The pickers and the summer-time link do nothing until a fetch delivers a non-null
 * parser.
 */
package com.obrelor.old.router.Anew.SystemTime

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.orhanobut.dialogplus.DialogPlus
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils
import com.obrelor.old.router.Anew.base.BaseActivity
import com.obrelor.old.router.databinding.ActivitySystemTimeWifi5Binding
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

class SystemTimeActivity : BaseActivity<SystemTimePresenter>(), SystemTimeContract.IView {

    private lateinit var mBinding: ActivitySystemTimeWifi5Binding

    /**
     * Last fetched result; null until the first successful fetch, and used as a gate by every
     * click handler.
     */
    private var mProtocal0122Parser: Protocal0122Parser? = null
    /**
     * Handle of the polling job, kept so loopSystemGet can cancel it before starting another.
     */
    private var mSysTask: Job? = null
    /**
     * Dialog handles passed back to DialogUtils.showSelectPop on each open and replaced by its
     * return value.
     */
    private var mTimeModePop: DialogPlus? = null
    private var mTimeZonePop: DialogPlus? = null

    private val mVHData = EMUtils.createSelectPopVHOK()

    // 美国夏令时与时区映射
    private val mAmericaTime = mutableListOf("7:00", "6:00", "5:00", "4:00", "3:00", "2:00")
    /**
     * The year is prefixed when the rule is built, so with year "2024" the start becomes
     * "2024-3-2-7 02:00".
     */
    private val mAmericaStart = "-3-2-7 02:00"
    private val mAmericaEnd = "-11-1-7 02:00"

    // 欧洲夏令时与时区映射
    private val mEuropeTime = mutableListOf("11:00", "12:00", "13:00", "14:00", "14:10", "15:00", "15:10")
    private val mEuropeStart = "-3-5-7 02:00"
    private val mEuropeEnd = "-10-5-7 03:00"

    /**
     * Index-aligned with the timezone picker list, so a picked row index selects the matching
     * SystemTimezone.
     */
    private val mTimezoneList = arrayListOf<SystemTimezone>()

    /**
     * Copies of the last fetched timezone and time type; the timezone picker overwrites mTimezone
     * before its save.
     */
    private var mTimezone = ""
    private var mTimeMode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySystemTimeWifi5Binding.inflate(layoutInflater)
        setContentView(mBinding.root)

        setPageViewAction()
        initTimezone()

        // No fetch starts here; onResume issues it, and its result hides this dialog.
        showLoadingDialog()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from SummerTimeActivity reloads the config it may
        // have changed.
        presenter.getEMSysTimeNew()
    }

    private fun setPageViewAction() {
        setOnClick(mBinding.ivBack, mBinding.layoutTimeMode, mBinding.layoutTimezone, mBinding.layoutSummer) {
            when {
                it === mBinding.ivBack -> onBackPressed()
                it === mBinding.layoutTimeMode -> {
                    mProtocal0122Parser?.let { showTimeModePop() }
                }
                it === mBinding.layoutTimezone -> {
                    // 只有同步时需要
                    mProtocal0122Parser?.let { showTimeZoneDialog() }
                }
                it === mBinding.layoutSummer -> {
                    mProtocal0122Parser?.let {
                        val bundle = Bundle().apply {
                            // Hands the latest config to the summer-time screen under
                            // KEY_SUMMER_CONFIG so it can start from current values.
                            putSerializable(KEY_SUMMER_CONFIG, it.sysTimeNew as Serializable)
                        }
                        toNextActivity(SummerTimeActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    override fun initPresenter() {
        presenter = SystemTimePresenter(this)
    }

    override fun toNextActivity(c: Class<*>?) {
    }

    /**
     * Starts the given activity, adding the extras only when a bundle is supplied.
     */
    fun toNextActivity(activity: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, activity)
        if (null != bundle) intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Refreshes every label from the fetched config, then restarts polling whether or not the
     * config was present.
     */
    override fun getSuccess(protocal0122Parser: Protocal0122Parser?) {
        hideLoadingDialog()
        // Skips view updates once the activity is closing; the loading dialog is still hidden
        // first.
        if (isFinishing) return

        mProtocal0122Parser = protocal0122Parser

        protocal0122Parser?.sysTimeNew?.let {
            mTimezone = it.timeZone
            mTimeMode = it.timeType

            mBinding.textSystemTime.text = it.time
            mBinding.textSync.text =
                getString(if (it.isSyncInternetTime == 1) R.string.systime_now_time else R.string.systime_now_time_not)
            mBinding.textTimeMode.text =
                getString(if (it.timeType == SYS_TIME_MODE_SYNC) R.string.systime_timing_method_web else R.string.systime_timing_method_local)

            mBinding.textTimezoneTitle.text =
                getString(if (it.timeType == SYS_TIME_MODE_SYNC) R.string.systime_timezone else R.string.systime_local_time)
            // Timezone editing is allowed only in sync mode; in manual mode the row is disabled
            // and its arrow hidden.
            mBinding.textTimezone.isEnabled = it.timeType == SYS_TIME_MODE_SYNC
            mBinding.layoutTimezone.isEnabled = it.timeType == SYS_TIME_MODE_SYNC
            mBinding.ivTimezoneRight.visible(it.timeType == SYS_TIME_MODE_SYNC)

            mBinding.textSummerEffective.text =
                getString(if (it.summerTimeStatus == SYS_SUMMER_ON) R.string.systime_daylight_effective else R.string.systime_daylight_effective_not)
            // In sync mode the row shows the matched country name; in manual mode it shows the
            // phone's current time instead.
            mBinding.textTimezone.text =
                if (mTimeMode == SYS_TIME_MODE_SYNC) getTimezone() else Utils.parseSystemTimeNew(System.currentTimeMillis())
            mBinding.textSummerSet.text =
                getString(if (it.summerTimeEn == 1) R.string.power_setted else R.string.personal_center_nick_holder)
            mBinding.textSummerSet.setTextColor(if (it.summerTimeEn == 1) resources.getColor(R.color.black_192029) else resources.getColor(R.color.gray_99a2ad))

            // The summer-time entry shows only in sync mode and only when Utils.judgeSummerHide
            // returns false.
            mBinding.layoutSummer.visible(!Utils.judgeSummerHide() && it.timeType == SYS_TIME_MODE_SYNC)
        }

        loopSystemGet()
    }

    override fun getFaild(errorCode: Int) {
        hideLoadingDialog()
        if (isFinishing) return

        // Polling continues after a failure, so one failed request does not stop later updates.
        loopSystemGet()

        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip)
    }

    override fun saveSuccess() {
        hideLoadingDialog()
        if (isFinishing) return

        // A fresh fetch shows the saved values, and its success restarts polling.
        presenter.getEMSysTimeNew()

        CustomToast.ShowCustomToast(R.string.common_save_success)
    }

    override fun saveFailed(code: Int) {
        hideLoadingDialog()
        if (isFinishing) return

        CustomToast.ShowCustomToast(R.string.common_save_failed)
    }

    private fun loopSystemGet() {
        // Each fetch result calls this again, so without the cancel every response would add
        // another 1000L loop.
        mSysTask?.cancel()
        mSysTask = timeFlow(lifecycleScope, 1000L) {
            presenter.getEMSysTimeNew()
        }
    }

    /**
     * Maps the device's timezone string to a display name, tolerating differently formatted hours
     * and minutes.
     */
    private fun getTimezone(): String {
        var timezone = mTimezoneList.find { it.timeZone == mTimezone }
        if (null == timezone) {
            // Normalising retries the lookup, e.g. " 08 : 0" splits to 8 and 0 and becomes "8:00".
            val timezoneStr = mTimezone.split(":")
            if (timezoneStr.size == 2) {
                val hour = timezoneStr[0].trim().toIntOrNull()
                val min = timezoneStr[1].trim().toIntOrNull()
                if (null != hour && null != min) {
                    val newTimezone = "$hour:${min.toString().padStart(2, '0')}"
                    timezone = mTimezoneList.find { it.timeZone == newTimezone }
                }
            }
        }
        // With no match the entry at index 33 is used, so the list must hold more than 33 entries.
        return (timezone ?: mTimezoneList[33]).country
    }

    private fun initTimezone() {
        getTimezoneList()?.let {
            mTimezoneList.addAll(it)
        }
    }

    /**
     * Reads timezone.json and returns the list for the current language, falling back to the en
     * list for unlisted languages.
     */
    private fun getTimezoneList(): List<SystemTimezone>? {
        val json = Utils.getJson("timezone.json", this)
        // The trailing !! throws if the JSON does not parse or the chosen language list is absent.
        return when (Utils.getCurrentUseLanguageLocale().language) {
            "br" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.br
            "cs" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.cz
            "de" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.de
            "es" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.es
            "fr" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.fr
            "hu" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.hu
            "in" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.id
            "it" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.it
            "ko" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.ko
            "pl" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.pl
            "pt" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.pt
            "ro" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.ro
            "ru" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.ru
            "tr" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.tr
            "tw" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.tw
            "uk" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.uk
            "zh" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.cn
            "vi" -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.vi
            else -> GsonUtils.fromJson(json, TimezoneConfig::class.java)?.en
        }!!
    }

    /**
     * Offers sync or manual timing; row 0 maps to SYS_TIME_MODE_SYNC and row 1 to
     * SYS_TIME_MODE_MANUAL.
     */
    private fun showTimeModePop() {
        val popList = mutableListOf(
            getString(R.string.systime_timing_method_web),
            getString(R.string.systime_timing_method_local)
        )
        // The preselected row comes from matching the shown label; an unmatched label gives -1.
        val default = popList.indexOf(mBinding.textTimeMode.text.toString())

        mTimeModePop = DialogUtils.showSelectPop(
            mTimeModePop,
            this,
            mVHData,
            R.string.systime_timing_method,
            popList,
            default
        ) {
            mTimeModePop?.dismiss()
            if (mProtocal0122Parser == null) return@showSelectPop

            // Sends the phone's current time in the protocol format along with the new mode.
            val newConfig = UcMSystem.EmSysTimeNew.newBuilder().mergeFrom(mProtocal0122Parser!!.sysTimeNew)
                .setTimeType(if (it == 0) SYS_TIME_MODE_SYNC else SYS_TIME_MODE_MANUAL)
                .setTime(Utils.parseSystemTime(System.currentTimeMillis(), SYS_TIME_PROTOCOL_FORMAT)).apply {
                    // Switching to manual clears the summer-time flag; staying in sync keeps the
                    // fetched flag.
                    if (it == 1) setSummerTimeEn(0)
                    else setSummerTimeEn(mProtocal0122Parser!!.sysTimeNew.summerTimeEn)
                }

            showLoadingDialog()
            presenter.setEMSysTimeNew(newConfig.build())
        }
    }

    /**
     * Lets the user pick a timezone by country name and saves it straight away.
     */
    private fun showTimeZoneDialog() {
        val list = mTimezoneList.map { it.country }.toMutableList()

        mTimeZonePop = DialogUtils.showSelectPop(
            mTimeZonePop,
            this,
            mVHData,
            R.string.systime_timezone_choose,
            list,
            list.indexOf(mBinding.textTimezone.text.toString())
        ) {
            mTimeZonePop?.dismiss()

            if (mProtocal0122Parser != null) {
                // The label is updated before the save completes; the next fetch will overwrite it
                // with the device value.
                mBinding.textTimezone.text = list[it]
                mTimezone = mTimezoneList[it].timeZone

                parseSummerInfo()
            }
        }
    }

    /**
     * Builds a config carrying the picked timezone and, for listed offsets, a matching summer-time
     * rule, then saves it.
     */
    private fun parseSummerInfo() {
        // 更新下夏令时信息
        val year = Utils.parseSystemTimeYear(System.currentTimeMillis())

        val newConfig = UcMSystem.EmSysTimeNew.newBuilder().mergeFrom(mProtocal0122Parser!!.sysTimeNew)
        // The two lists share no value, so at most one rule applies; for other timezones the start
        // and end keep their fetched values.
        if (mAmericaTime.contains(mTimezone)) {
            newConfig.apply {
                setStartSummerTime(year + mAmericaStart)
                setEndSummerTime(year + mAmericaEnd)
            }
        }
        if (mEuropeTime.contains(mTimezone)) {
            newConfig.apply {
                setStartSummerTime(year + mEuropeStart)
                setEndSummerTime(year + mEuropeEnd)
            }
        }
        newConfig.apply {
            setTimeZone(mTimezone)
        }

        showLoadingDialog()
        presenter.setEMSysTimeNew(newConfig.build())
    }

    override fun ErrorHandle(respcode: Int) {}

    override fun setPresenter(persenter: SystemTimeContract.IPresenter?) {}

    companion object {
        /**
         * Compared with the protobuf timeType string to decide sync or manual display and
         * behaviour.
         */
        const val SYS_TIME_MODE_MANUAL = "manual"
        const val SYS_TIME_MODE_SYNC = "sync"

        /**
         * Compared with the fetched summerTimeStatus to pick the effective or not-effective label.
         */
        const val SYS_SUMMER_ON = "on"
        const val SYS_SUMMER_OFF = "off"

        const val KEY_SUMMER_CONFIG = "summer_config"

        /**
         * Format used when sending the phone's time with a mode change, e.g. "2024-05-01
         * 09:30:00".
         */
        private const val SYS_TIME_PROTOCOL_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }

}
