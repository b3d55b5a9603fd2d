/*
 * Shows and edits a router's clock settings. A view model delivers the current SystemTime, its
 * fields fill the rows, and the two bottom-sheet pickers edit that same object and send it back
 * through the view model. The timezone list is loaded once from a bundled JSON asset before the
 * observers are attached. mSystemConfig is null until the first config arrives, and every save
 * path checks it first. mTimezone and timeZoneIndex carry the timezone picker's choice into
 * parseSummerInfo.
 */
package com.obrelor.router.system

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.SystemTime
import com.obrelor.base.bean.router.mqtt.SystemTimezone
import com.obrelor.base.bean.router.mqtt.TimezoneConfig
import com.obrelor.base.bean.router.mqtt.TravelTimezone
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivitySystemTimeBinding
import java.util.Locale
import java.util.TimeZone

class SystemTimeActivity : BaseVMActivity<ActivitySystemTimeBinding,SystemTimeViewModel>(){

    /**
     * Timezone values whose selection makes parseSummerInfo write the America start and end
     * strings; this list and the European one share no value, so at most one pair applies.
     */
    private val mAmericaTime = mutableListOf("7:00","6:00","5:00","4:00","3:00","2:00")
    /**
     * Appended to the year string from parseSystemTime, so with year Y the start becomes Y
     * followed by -3-2-7 02:00.
     */
    private val mAmericaStart = "-3-2-7 02:00"
    private val mAmericaEnd = "-11-1-7 02:00"
    /**
     * European counterpart of mAmericaTime, checked second in parseSummerInfo.
     */
    private val mEuropeTime = mutableListOf("11:00","12:00","13:00","14:00","14:10","15:00","15:10")
    private val mEuropeStart = "-3-5-7 02:00"
    private val mEuropeEnd = "-10-5-7 03:00"
    private var isSummerHide = false

    private var mSystemConfig: SystemTime? = null
    /**
     * Set by the timezone picker or by the index match for productType 4 devices, and written into
     * the config on each timezone save.
     */
    private var timeZoneIndex : Int ?= null
    /**
     * The picker lists entries in this order, so a menu position indexes both this list and the
     * picker's label list.
     */
    private val mTimezoneList =  ArrayList<SystemTimezone>()
    private var mTimezone = ""//当前选择的时区
    private var mTimeMode = ""//当前选择的校准模式，区分当前配置前的时区
    override fun viewModelClass() = SystemTimeViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getText(R.string.manage_function_time)
        Utils.getRouterBasic()
        // Runs before setDataObserver so the list is already filled when the first config arrives
        // and getTimezone or the index match search it.
        initTimezone()
        setPageViewAction()
        setDataObserver()
    }

    //判断是否隐藏夏令时设置项
    private fun judgeSummerHide(): Boolean{
        // Returns true for network country CN, TW or HK in any letter case. With no network
        // country it checks whether the default zone id contains Asia/Shanghai, so an empty ISO
        // with Europe/Paris gives false.
        val manager = BaseApplication.get().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCode = manager.networkCountryIso
        val defaultZone = TimeZone.getDefault()
        val zoneId = defaultZone.id
        if(countryCode.isEmpty()){
            return zoneId.contains("Asia/Shanghai")
        }
        return when{
            countryCode.uppercase(Locale.ROOT) == "CN" || countryCode.uppercase(Locale.ROOT) == "TW" || countryCode.uppercase(Locale.ROOT) == "HK" -> true
            else -> false
        }
    }

    private fun setDataObserver(){
        // Fires after each setSystemTime; the saving dialog is hidden whatever the outcome, but
        // only a true result shows the success toast.
        mViewModel.mSystemTimeSet.observe(this){
            hideDialog()
            if (it){
                TToast.showToastSuccess(R.string.common_set_success)
            }
        }
        mViewModel.mSystemConfig.observe(this){
            // Each new config rebuilds every row and replaces the local mSystemConfig, mTimezone
            // and mTimeMode.
            visible(mBinding.layoutContent,true)
            mSystemConfig = it
            mTimezone = it.timeZone
            mTimeMode = mSystemConfig!!.timeType
            mBinding.textSystemTime.text = it.time
            mBinding.textSync.text = getString(if (it.isSyncInternetTime == 1) R.string.systime_now_time else R.string.systime_now_time_not)
            mBinding.textTimeMode.text = getString(if (it.timeType == "sync") R.string.systime_timing_method_web else R.string.systime_timing_method_local)
            // Only in sync mode is the timezone row tappable with an arrow; in manual mode it
            // shows the phone's current time from parseSystemTimeNew instead of a zone name.
            mBinding.textTimezone.isEnabled = it.timeType == "sync"
            mBinding.textTimezone.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,
                if (it.timeType == "sync") R.mipmap.ic_arrow_right else 0,0)
            mBinding.textTimezone.text = if(mTimeMode == "sync")
                getTimezone() else StrUtil.parseSystemTimeNew(System.currentTimeMillis())
            mBinding.textTimeLabel.text = getString(if (it.timeType == "sync") R.string.systime_timezone else R.string.systime_local_time)
            // 产品类型为4的设备按时区序号匹配时区
            val currentManageDevice = Utils.getCurrentManageDevice()
            // For these devices the match is by index rather than by zone value, and it overrides
            // mTimezone from above; if no entry has the index, the earlier values stay.
            if(currentManageDevice != null && currentManageDevice.productType == 4){
                mTimezoneList.find { zone -> zone.timeZoneIndex == mSystemConfig!!.timeZoneIndex }?.let { zone ->
                    mTimezone = zone.timeZone
                    timeZoneIndex = zone.timeZoneIndex
                    if (mTimeMode == "sync")
                        mBinding.textTimezone.text = zone.country
                }
            }
            mBinding.textSummerEffective.text = getString(
                if (it.summerTimeStatus == "on")
                    R.string.systime_daylight_effective
                else R.string.systime_daylight_effective_not)
            mBinding.textSummerSet.text = getString(if (it.summerTimeEn == 1) R.string.power_setted else R.string.personal_center_nick_holder)
            mBinding.textSummerSet.setTextColor(if (it.summerTimeEn == 1) resources.getColor(R.color.black_192029) else resources.getColor(R.color.gray_99a2ad))
            val countryTime = judgeSummerHide()
            // The summer row appears only in sync mode and only when judgeSummerHide returns
            // false.
            visible(mBinding.layoutSummer,!countryTime && mSystemConfig!!.timeType == "sync")

        }
    }

    private fun setPageViewAction() {
        setOnClick(mBinding.pageTitle.btnBack,mBinding.textTimeMode,mBinding.textTimezone,mBinding.textSummerSet){
            when(it.id){
                com.obrelor.base.R.id.btn_back -> onBackPressed()
                com.obrelor.router.R.id.text_time_mode -> showTimeModeDialog()
                com.obrelor.router.R.id.text_timezone -> showTimeZoneDialog()
                // The summer page receives the current config serialized in the bundle; before any
                // config has arrived, a warning is shown instead.
                com.obrelor.router.R.id.text_summer_set -> run {
                    if (mSystemConfig != null){
                        val bundle = Bundle()
                        bundle.putSerializable("summer_config",mSystemConfig)
                        toNextActivityForResult(SummerTimeActivity::class.java,bundle)
                    }else{
                        TToast.showToastWarning(R.string.common_network_disable)
                    }
                }
            }
        }
    }


    // Once the summer page has saved, reads the router's config again: the rows show it and later saves send it.
    override fun launchActivityResult(code: Int, data: Intent?) {
        if (code == RESULT_OK) mViewModel.getSystemTime()
    }

    // 当前时区对应的显示名称，未匹配时取第33项
    private fun getTimezone() : String{
        // When no entry's timeZone equals mTimezone, index 33 is used, which needs at least 34
        // entries or throws.
        return mTimezone.let { it ->
            mTimezoneList.find { it1 -> it1.timeZone == it }
        }?.country ?: mTimezoneList[33].country
    }

    private fun initTimezone() {
        val mList = getTimezoneList()
        if (mList != null) {
            mTimezoneList.addAll(mList)
        }
    }

    private fun getTimezoneList(): List<SystemTimezone>? {
        val curDevice = Utils.getCurrentManageDevice()
        // 产品类型为4的设备使用单独的时区列表
        if (curDevice == null || curDevice.productType != 4) {
            val list: List<SystemTimezone>?
            val json = Utils.getJson("timezone.json", this)
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter = moshi.adapter(TimezoneConfig::class.java)
            val timezoneList = adapter.fromJson(json)
            when(BusinessUtil.getCountryLanguageStr()){
                "br" -> list = timezoneList?.br
                "tr" -> list = timezoneList?.tr
                "cs" -> list = timezoneList?.cz
                "de" -> list = timezoneList?.de
                "es" -> list = timezoneList?.es
                "fr" -> list = timezoneList?.fr
                "tw" -> list = timezoneList?.tw
                "hu" -> list = timezoneList?.hu
                "in" -> list = timezoneList?.id
                "it" -> list = timezoneList?.it
                "ko" -> list = timezoneList?.ko
                "pl" -> list = timezoneList?.pl
                "pt" -> list = timezoneList?.pt
                "ro" -> list = timezoneList?.ro
                "ru" -> list = timezoneList?.ru
                "uk" -> list = timezoneList?.uk
                "vi" -> list = timezoneList?.vi
                "zh" -> list = timezoneList?.cn
                else -> list = timezoneList?.en
            }
            // Throws if the JSON parses to null or the chosen list is absent, so this branch never
            // returns null.
            return list!!
        }else{
            return getTravelTimezoneList()
        }
    }

    private fun getTravelTimezoneList(): List<SystemTimezone>? {
        val json = Utils.getJson("timezone_travel.json", this)
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // The travel asset is a bare JSON array, so the adapter needs a parameterized List type;
        // each item is passed to SystemTimezone as label, zone and value in that order.
        val type = Types.newParameterizedType(List::class.java, TravelTimezone::class.java)
        val adapter = moshi.adapter<List<TravelTimezone>>(type)
        // A null parse returns null, and initTimezone then leaves the list empty.
        val travelTimezoneList = adapter.fromJson(json) ?: return null
        return travelTimezoneList.map {
            SystemTimezone(it.label, it.timeZone, it.value)
        }
    }

    /**
     * 时间设置方式
     */
    private fun showTimeModeDialog() {
        val mTimeModeStrList = mutableListOf<String>(getString(R.string.systime_timing_method_web), getString(R.string.systime_timing_method_local))
        // Preselects the entry whose text matches the mode row; indexOf gives -1 if neither
        // matches.
        val modeIndex = mTimeModeStrList.indexOf(mBinding.textTimeMode.text.toString())
        BottomMenu(this).setMenu(mTimeModeStrList).setSelection(modeIndex)
            .setTitle(getString(R.string.systime_timing_method))
            .setSingleClick(object : BottomMenu.SingleItemClick{
                override fun onItemClick(view: View, position: Int, isChecked: Boolean) {
                    if (mSystemConfig != null){
                        showMsgDialog(R.string.common_save_ing)
                        // Position 0 means sync and any other means manual; the clock is stamped
                        // with the phone's current time, and choosing manual also clears
                        // summerTimeEn to 0.
                        mSystemConfig!!.timeType = if(position == 0) "sync" else "manual"
                        mSystemConfig!!.time = StrUtil.parseSystemTime(System.currentTimeMillis())
                        mSystemConfig!!.summerTimeEn = if (position == 1) 0 else mSystemConfig!!.summerTimeEn
                        mViewModel.setSystemTime(mSystemConfig!!)
                    }else{
                        TToast.showToastWarning(R.string.common_network_disable)
                    }
                }
            }).showMenu()
    }

    private fun showTimeZoneDialog() {
        // Built in mTimezoneList order, so the clicked position picks the matching zone value and
        // index.
        val zoneList = arrayListOf<String>()
        mTimezoneList.forEach {
            zoneList.add(it.country)
        }
        // Preselects by the displayed name, which in sync mode came from getTimezone or the
        // productType 4 match.
        val modeIndex = zoneList.indexOf(mBinding.textTimezone.text.toString())
        BottomMenu(this)
            .setTitle(getString(R.string.systime_timezone_choose))
            .setSelection(modeIndex).setMenu(zoneList)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(
                    view: View,
                    position: Int,
                    isChecked: Boolean
                ) {
                    if (mSystemConfig != null) {
                        showMsgDialog(R.string.common_save_ing)
                        mBinding.textTimezone.text = zoneList[position]
                        mTimezone = mTimezoneList[position].timeZone
                        timeZoneIndex = mTimezoneList[position].timeZoneIndex
                        parseSummerInfo()
                    } else {
                        TToast.showToastWarning(R.string.common_network_disable)
                    }
                }
            }).showMenu()
    }

    // 按时区匹配美国/欧洲夏令时规则，并保存时区设置
    private fun parseSummerInfo() {
        // Zones in neither list keep the config's existing start and end strings; timeZone and
        // timeZoneIndex are overwritten on every call before the save.
        val curYear = StrUtil.parseSystemTime(System.currentTimeMillis(),"yyyy")
        // With mTimezone 5:00 only the America check matches, so only the America pair is set.
        if (mAmericaTime.contains(mTimezone)){
            mSystemConfig!!.startSummerTime = curYear + mAmericaStart
            mSystemConfig!!.endSummerTime = curYear + mAmericaEnd
        }
        if (mEuropeTime.contains(mTimezone)){
            mSystemConfig!!.startSummerTime = curYear + mEuropeStart
            mSystemConfig!!.endSummerTime = curYear+ mEuropeEnd
        }
        mSystemConfig!!.timeZone = mTimezone
        mSystemConfig!!.timeZoneIndex = timeZoneIndex
        mViewModel.setSystemTime(mSystemConfig!!)
    }
}
