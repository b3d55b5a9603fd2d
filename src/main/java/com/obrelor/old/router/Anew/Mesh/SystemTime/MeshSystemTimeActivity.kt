/*
 * Shows and edits a mesh router's system time settings: time source, timezone and summer time.
 * onCreate loads a locale-specific timezone list from a bundled JSON asset and shows a loading
 * dialog. Each onResume asks the presenter for the current config, and the IView callbacks fill
 * the screen from the reply and restart a one-second timer that asks again. Popup choices build a
 * SysTimeNew protobuf from the last reply, change one or two fields and send it through
 * presenter.setSysTimeNew. A successful save triggers a fresh fetch. mProtocal1609Parser holds the
 * last reply, and the tap handlers do nothing while it is null.
 */
package com.obrelor.old.router.Anew.Mesh.SystemTime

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
import com.obrelor.router.network.net.data.protocal.body.Protocal1609Parser
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo
import com.obrelor.router.network.net.util.Utils
import com.obrelor.router.network.net.util.setOnClick
import com.obrelor.router.network.net.util.timeFlow
import com.obrelor.router.network.net.util.visible
import java.io.Serializable
import kotlinx.coroutines.Job

class MeshSystemTimeActivity : EasyMeshBaseActivity<MeshSystemTimePresenter>(),
    MeshSystemTimeContract.IView {
    /**
     * These strings are compared against the device's timeType and summerTimeStatus values;
     * KEY_SUMMER_CONFIG is the Bundle key under which the summer time screen receives the config.
     */
    companion object {
        const val SYS_TIME_MODE_SYNC = "sync" //网络
        const val SYS_TIME_MODE_MANUAL = "manual" //本地
        const val KEY_SUMMER_CONFIG = "summer_config"
        const val SYS_SUMMER_ON = "on"
        const val SYS_SUMMER_OFF = "off"
    }

    private lateinit var mBinding: MeshActivitySystemTimeBinding
    /**
     * Holds the last reply passed to getSuccess; it stays null until the first reply, and the tap
     * handlers check it.
     */
    private var mProtocal1609Parser: Protocal1609Parser? = null

    /**
     * Timer job started by loopSystemGet; it is cancelled before each replacement so that this
     * activity keeps only one such job.
     */
    private var mSysTask: Job? = null
    private var mTimeModePop: DialogPlus? = null
    private var mTimeZonePop: DialogPlus? = null

    // 气泡公共
    private val mVHData = EMUtils.createSelectPopVHOK()

    // 夏令时逻辑
    //北京时间预设
    // 美东时间
    private val mAmericaTime = mutableListOf(
        "7:00",
        "6:00",
        "5:00",
        "4:00",
        "3:00",
        "2:00"
    )
    private val mAmericaStart = "-3-2-7 02:00"
    private val mAmericaEnd = "-11-1-7 02:00"

    // 欧洲中部标准时间
    private val mEuropeTime = mutableListOf(
        "11:00",
        "12:00",
        "13:00",
        "14:00",
        "15:00"
    )
    private val mEuropeStart = "-3-5-7 02:00"
    private val mEuropeEnd = "-10-5-7 03:00"

    /**
     * Filled once in onCreate; its order matches the names shown in the timezone popup, so a
     * selected index maps straight to an entry.
     */
    private val mTimezoneList = ArrayList<SystemTimezone>()
    /**
     * The device's timezone string, overwritten by every getSuccess and by a timezone picked in
     * the popup.
     */
    private var mTimezone = ""
    private var mTimeMode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MeshActivitySystemTimeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setPageViewAction()
        initTimezone()
        // The loading dialog is hidden by whichever callback (getSuccess, getFaild, saveSuccess,
        // saveFailed) comes back first.
        showLoadingDialog()
    }

    override fun onResume() {
        super.onResume()
        presenter.getSysTimeNew()
    }

    private fun setPageViewAction() = mBinding.run {
        setOnClick(
            ivBack,
            layoutTimeMode,
            layoutTimezone,
            layoutSummer
        ) {
            // Each row opens its popup or screen only after a reply has been stored.
            when (it) {
                ivBack -> onBackPressed()
                layoutTimeMode -> {
                    mProtocal1609Parser?.let {
                      showTimeModePop()
                    }
                }
                layoutTimezone -> {
                    mProtocal1609Parser?.let {
                        showTimeZoneDialog()
                    }
                }
                layoutSummer -> {
                    mProtocal1609Parser?.let {
                        val bundle = Bundle()
                        // The summer time screen gets the whole current SysTimeNew, not just the
                        // summer fields.
                        bundle.putSerializable(KEY_SUMMER_CONFIG, it.sysTimeNew as Serializable)
                        toNextActivity(MeshSummerTimeActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    override fun initPresenter() {
        presenter = MeshSystemTimePresenter(this)
    }

    override fun toNextActivity(c: Class<*>?) {

    }

    /**
     * Starts the target activity and copies the bundle's extras into the intent when a bundle is
     * given.
     */
    fun toNextActivity(activity: Class<*>,bundle: Bundle?){
        val intent = Intent(this, activity)
        bundle?.let {
            intent.putExtras(it)
        }
        startActivity(intent)
    }

    override fun ErrorHandle(respcode: Int) {

    }

    override fun setPresenter(persenter: MeshSystemTimeContract.IPresenter?) {

    }

    override fun getSuccess(protocal1609Parser: Protocal1609Parser?) {
        // The dialog is hidden before the isFinishing check, so it is dismissed even when the
        // screen is closing.
        hideLoadingDialog()
        if (isFinishing) return
        mBinding.run {
            mProtocal1609Parser = protocal1609Parser
            protocal1609Parser?.let {
                val sysTimeNew = it.sysTimeNew
                sysTimeNew?.let {
                    mTimezone = it.timeZone
                    mTimeMode = it.timeType
                    // 当前系统时间
                    textSystemTime.text = it.time
                    // 是否同步国际时间
                    textSync.setText(if (it.isSyncInternetTime) R.string.systime_now_time else R.string.systime_now_time_not)
                    // 选择时间模式
                    textTimeMode.setText(
                        if (it.timeType == SYS_TIME_MODE_SYNC)
                            R.string.systime_timing_method_web
                        else
                            R.string.systime_timing_method_local
                    )
                    // 时区或本地
                    textTimezoneTitle.setText(
                        if (it.timeType == SYS_TIME_MODE_SYNC)
                            R.string.systime_timezone
                        else
                            R.string.systime_local_time
                    )
                    // The timezone can be changed only in sync mode. For "manual", the row is
                    // disabled, its arrow is hidden and it shows the phone's current time instead
                    // of a country.
                    textTimezone.isEnabled = it.timeType == SYS_TIME_MODE_SYNC
                    ivTimezoneRight.visible(it.timeType == SYS_TIME_MODE_SYNC)
                    layoutTimezone.isEnabled = it.timeType == SYS_TIME_MODE_SYNC
                    // 夏令时是否生效
                    textSummerEffective.setText(
                        if (it.summerTimeStatus == SYS_SUMMER_ON)
                            R.string.systime_daylight_effective
                        else
                            R.string.systime_daylight_effective_not
                    )
                    // 时区数据
                    textTimezone.text =
                        if (mTimeMode == SYS_TIME_MODE_SYNC) getTimezone() else Utils.parseSystemTimeNew(
                            System.currentTimeMillis()
                        )
                    // 夏令时设置数据
                    textSummerSet.setText(if (it.summerTimeEn) R.string.power_setted else R.string.personal_center_nick_holder)
                    textSummerSet.setTextColor(if (it.summerTimeEn) resources.getColor(R.color.black_192029) else resources.getColor(
                        R.color.gray_99a2ad
                    ))
                    // 夏令时单选是否隐藏
                    layoutSummer.visible(!Utils.judgeSummerHide() && it.timeType == SYS_TIME_MODE_SYNC)
                }
            }
        }
        // Every reply restarts the timer. Because the timer's own requests lead back here, the
        // cancel in loopSystemGet keeps these restarts from piling up jobs.
        loopSystemGet()
    }

    override fun getFaild(errorCode: Int) {
        hideLoadingDialog()
        if (isFinishing) return
        // A failed read also restarts the timer, so the screen keeps retrying while the toast is
        // shown.
        loopSystemGet()
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip)
    }

    override fun saveSuccess() {
        hideLoadingDialog()
        if (isFinishing) return
        // Fetches again after a save, so the screen shows what the device now reports.
        presenter.getSysTimeNew()
        CustomToast.ShowCustomToast(R.string.common_save_success)
    }

    override fun saveFailed(code: Int) {
        hideLoadingDialog()
        if (isFinishing) return
        CustomToast.ShowCustomToast(R.string.common_save_failed)
    }

    private fun loopSystemGet() {
        mSysTask?.cancel()
        // Runs presenter.getSysTimeNew on a 1000 ms timeFlow tied to lifecycleScope, so the job
        // ends with the activity's lifecycle.
        mSysTask = timeFlow(lifecycleScope, 1000L) {
            presenter.getSysTimeNew()
        }
    }

    private fun getTimezone(): String {
        // Tries an exact match first, then the same string without a leading hour zero. For
        // example, "08:00" fails the first test and then matches "8:00". If neither matches, entry
        // 33 is used.
        val data = mTimezoneList.firstOrNull {
            it.timeZone == mTimezone
        } ?: mTimezoneList.firstOrNull {
            it.timeZone == formatTimeSubHourZero(mTimezone)
        } ?: mTimezoneList[33]
        return data.country
    }

    private fun formatTimeAddHourZero(timeStr: String): String {
        val list = timeStr.split(":")
        if (list.size != 2) return timeStr
        var hourStr = list[0]
        val mintuStr = list[1]
        if (hourStr.length == 1) {
            hourStr = hourStr.padStart(2, '0')
        }
        return "$hourStr:$mintuStr"
    }

    /**
     * Strings that do not split into exactly two parts on ":" come back unchanged. Otherwise
     * "00:30" becomes "0:30", "08:00" becomes "8:00", and "10:00" stays as it is.
     */
    private fun formatTimeSubHourZero(timeStr: String): String {
        val list = timeStr.split(":")
        if (list.size != 2) return timeStr
        var hourStr = list[0]
        val mintuStr = list[1]
        if (hourStr == "00" || hourStr == "0") {
            hourStr = "0"
        } else if (hourStr.startsWith("0") && hourStr.length > 1) {
            hourStr = hourStr.substring(1)
        }
        return "$hourStr:$mintuStr"
    }

    private fun initTimezone() {
        mTimezoneList.addAll(getTimezoneList())
    }

    private fun getTimezoneList(): List<SystemTimezone> {
        // The JSON is parsed once into TimezoneConfig, which holds one list per language.
        val str = Utils.getJson("timezone.json", this)
        val allList =GsonUtils.fromJson(str, TimezoneConfig::class.java)
        val language = Utils.getCurrentUseLanguageLocale().language
        // The locale language code picks the list. Some codes differ from the field names ("cs"
        // gives cz, "in" gives id, "zh" gives cn). Any other language gets en, and a null list
        // becomes empty.
        return when (language) {
            "br" -> allList.br
            "cs" -> allList.cz
            "de" -> allList.de
            "es" -> allList.es
            "fr" -> allList.fr
            "hu" -> allList.hu
            "in" -> allList.id
            "it" -> allList.it
            "ko" -> allList.ko
            "pl" -> allList.pl
            "pt" -> allList.pt
            "ro" -> allList.ro
            "ru" -> allList.ru
            "tr" -> allList.tr
            "tw" -> allList.tw
            "uk" -> allList.uk
            "vi" -> allList.vi
            "zh" -> allList.cn
            else -> allList.en
        } ?: emptyList()
    }

    // 显示时间选择结果逻辑
    private fun showTimeModePop() {
        // The order matters: the callback treats index 0 as sync and any other index as manual.
        val list = mutableListOf(
            getString(R.string.systime_timing_method_web),
            getString(R.string.systime_timing_method_local)
        )
        // The preselected item is found by matching the label currently on screen; with no match
        // indexOf gives -1.
        val defIndex = list.indexOf(mBinding.textTimeMode.text.toString())
        mTimeModePop = DialogUtils.showSelectPop(
            mTimeModePop,
            this,
            mVHData,
            R.string.systime_timing_method,
            list,
            defIndex
        ) {
            mTimeModePop?.dismiss()
            if (mProtocal1609Parser == null) return@showSelectPop
            // The new config starts from a copy of the last reply, then sets the mode and the
            // phone's current time. Choosing manual (index 1) also turns summer time off; choosing
            // sync keeps the device's summer setting.
            val sysTimeNew = BasicInfo.SysTimeNew.newBuilder().mergeFrom(
                mProtocal1609Parser!!.sysTimeNew
            )
                .setTimeType(if (it == 0) SYS_TIME_MODE_SYNC else SYS_TIME_MODE_MANUAL)
                .setTime(Utils.parseSystemTime(System.currentTimeMillis()))
                .setSummerTimeEn(if (it == 1) false else mProtocal1609Parser!!.sysTimeNew.summerTimeEn)
                .build()
            showLoadingDialog()
            presenter.setSysTimeNew(sysTimeNew)
        }
    }

    private fun showTimeZoneDialog() {
        val list = mTimezoneList.map {
            it.country
        }.toMutableList()
        val defIndex = list.indexOf(mBinding.textTimezone.text.toString())
        mTimeZonePop = DialogUtils.showSelectPop(
            mTimeZonePop,
            this,
            mVHData,
            R.string.systime_timezone_choose,
            list,
            defIndex
        ) {
            mTimeZonePop?.dismiss()
            if (mProtocal1609Parser == null) return@showSelectPop
            // The chosen name is shown right away, before the save reply arrives.
            mBinding.textTimezone.text = list[it]
            // 变更时区配置
            mTimezone = mTimezoneList[it].timeZone
            parseSummerInfo()
        }
    }

    private fun parseSummerInfo() {
        Utils.parseSystemTimeYear(System.currentTimeMillis())
        // Only timeZone changes from the last reply. The !! relies on the null check the popup
        // callback makes before calling this method.
        val sysTimeNew = BasicInfo.SysTimeNew.newBuilder()
            .mergeFrom(mProtocal1609Parser!!.sysTimeNew)
            .setTimeZone(mTimezone)
        showLoadingDialog()
        presenter.setSysTimeNew(sysTimeNew.build())
    }
}
