/*
 * Lets the user edit a router's internet settings: wired WAN mode (dynamic, static or PPPoE), DNS,
 * the backup failover switch, VLAN, and the SIM's mobile data options. LiveData observers copy the
 * view model's WAN config, SIM interface info, failover config and SIM status into fields and fill
 * the views; showContentLayout reveals the content only after the WAN, SIM and failover values
 * have all arrived. Saving first validates the form, then sends three requests in a chain, each
 * started by the previous one's success observer. When main_wan is 2 the order is WAN basic,
 * failover, SIM interface; otherwise it is SIM interface, WAN basic, failover. Any failure shows a
 * warning and closes the progress dialog.
 */
package com.obrelor.router.router4g08.manage

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.LogUtils
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.CpeFailover
import com.obrelor.base.bean.router.mqtt.CpeSimBandRes
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.bean.router.mqtt.SimInterProfileInfo
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.bean.router.mqtt.SimStatusEnum
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.mASCIIFilter
import com.obrelor.base.utils.RouterUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity4g08NetworkSettingBinding

class Router4g08NetworkSettingActivity : BaseVMActivity<Activity4g08NetworkSettingBinding, Router4g08NetworkSettingViewModel>() {

    private var netType = 0 // 0-> dynamic, 1->static, 2->pppoe.
    /**
     * WAN type codes that line up by position with mNetTypeArray: PPPoE is 2, dynamic is 0 and
     * static is 1, so bottom-menu position 0 maps to netType 2.
     */
    private lateinit var mNetTypeList: MutableList<Int>
    private var mCpeFailover: CpeFailover? = null
    private var mWanCfg: WanBasicCfg? = null
    private var mSimInterInfo: SimInterInfo? = null
    private var mSimStatus: SimStatus? = null
    private var isNetNormal = true
    /**
     * Mobile network type codes that line up by position with the labels in mMobileArray. Every
     * code needs a case in initMobileArray, or the two lists fall out of step.
     */
    private var mMobileList: MutableList<Int> = mutableListOf()
    private val mMobileArray: MutableList<String> = mutableListOf()
    /**
     * Filled only by getSettingFileName: profile labels, with all manual profiles before all
     * default profiles, and the profiles themselves in that same order.
     */
    private val mSettingArray: MutableList<String> = mutableListOf()
    private val mSettingSortData: MutableList<SimInterProfileInfo> = mutableListOf()

    private lateinit var mNetTypeArray: MutableList<String>
    private lateinit var mDnsMode: MutableList<String>

    /**
     * Mobile network type code sent as internet_type on save. It is replaced by the SIM info's
     * internet_type and by choices in the mobile type menu.
     */
    private var mobileType = 5
    private var bandMode = 1 //1-auto
    /**
     * 1 means DNS is automatic and 0 means manual. Menu position 0 (automatic) sets 1 and any
     * other position sets 0.
     */
    private var dnsAuto = 1
    /**
     * VLAN id range from the failover config, written as "start-end". saveConf parses it, and
     * 1..4094 is used when it has no dash.
     */
    private var vlanRange = ""
    private lateinit var settingActivityLaunch: ActivityResultLauncher<Intent>
    private lateinit var bandActivityLaunch: ActivityResultLauncher<Intent>
    private var mCpeSimBandRes: CpeSimBandRes? = null
    /**
     * Cleared while the backup switch is set from loaded data, so the failover warning toast
     * appears only for user taps.
     */
    private var isBackupUserSet = true

    /**
     * Runs when the screen is set up. The extras must be read before initView, which shows the
     * status icon from isNetNormal, and the pick lists must be built before the observers index
     * into them.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_net_set)
        mBinding.pageTitle.titleMenu.text = getString(R.string.common_save)
        mBinding.textNetStatusLabel.text = getString(R.string.internet_status) + ":"
        intent.extras?.let {
            // A missing extra counts as a normal connection.
            isNetNormal = it.getBoolean("is_net_normal", true)
        }

        initView()
        initPopArray()
        setDataObserve()
        setPageViewAction()
    }

    private fun initView() {
        // These sections stay hidden until the mobile data switch or the backup switch is checked.
        visible(mBinding.layoutSwitchRoam, false)
        visible(mBinding.layoutMobileType, false)
        visible(mBinding.layoutBandType, false)
        visible(mBinding.layoutSettingType, false)
        visible(mBinding.layoutBackup, false)

        if (isNetNormal) {
            mBinding.textNetStatusLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_net_ok, 0, 0, 0)
            mBinding.textNetStatus.text = getString(R.string.manage_network_normal)
        } else {
            mBinding.textNetStatusLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_net_error, 0, 0, 0)
            mBinding.textNetStatus.text = getString(R.string.manage_net_abnormal_title)
        }

        // PPPoE account and password accept only characters that pass mASCIIFilter and at most 128
        // bytes.
        mBinding.editPppoeAccount.addFilter(mASCIIFilter, ByteLenFilter(128))
        mBinding.editPppoePwd.addFilter(mASCIIFilter, ByteLenFilter(128))
    }

    /**
     * Builds the default pick lists. The mobile list is replaced later by the dual-card list or by
     * the SIM's own support_type, whichever observer runs last.
     */
    private fun initPopArray() {
        mMobileList = mutableListOf(5, 2, 3)
        initMobileArray()

        mNetTypeList = mutableListOf(2, 0, 1)
        mNetTypeArray = mutableListOf(
            getString(R.string.internet_pppoe),
            getString(R.string.internet_dynamic_ip),
            getString(R.string.internet_static))
        mDnsMode = mutableListOf(getString(R.string.internet_advance_dns_automi),
            getString(R.string.internet_advance_dns_manual))
    }

    /**
     * Dual-card devices offer type codes 5, 1 and 2 instead of 5, 2 and 3. The list is cleared in
     * place, so the field keeps the same list object.
     */
    private fun initDoubleCardMobileArray() {
        mMobileList.clear()
        mMobileList.addAll(mutableListOf(5, 1, 2))
        initMobileArray()
    }

    private fun setDataObserve() {
        mViewModel.mWanBasic.observe(this) {
            this.mWanCfg = it
            // showNetLayout runs before dnsAuto is updated, so the visibility it gives layoutDns
            // is corrected on the line below the text assignment, which uses the new value.
            it?.let { cfg ->
                showNetLayout(cfg.wanBasicCfg.wanType)
                // Static WAN (type 1) always gets dnsAuto 0 here. On save, setWanBasicRequest
                // sends wanDnsAuto 0 for static no matter what this holds.
                dnsAuto = if (cfg.wanBasicCfg.wanType == 1) 0 else cfg.wanBasicCfg.wanDnsAuto
                mBinding.textDnsSetting.text =
                    if (dnsAuto == 1) getString(R.string.internet_advance_dns_automi) else getString(R.string.internet_advance_dns_manual)
                visible(mBinding.layoutDns, dnsAuto != 1)
                mBinding.editDnsPrimary.setText(cfg.wanBasicCfg.wanDns1)
                mBinding.editDnsSub.setText(cfg.wanBasicCfg.wanDns2)
            }

            showContentLayout()
        }

        mViewModel.mIsDoubleCardDevice.observe(this) {
           it?.let { if(it) initDoubleCardMobileArray() }
        }

        mViewModel.mCurrentWorkingSim.observe(this) {
            // Elvis binds tighter than ==, so this reads (it ?: 1) == 1: a null slot is shown as
            // SIM ①.
            mBinding.textWorkSim.text = if(it ?: 1 == 1) getString(R.string.pin_set_sim) + "  (①)" else getString(R.string.pin_set_sim) + " (②)"
        }

        mViewModel.mMobileDataSwitch.observe(this) {
            mBinding.btnSwitchMobileSwitch.isChecked = it == true
        }

        mViewModel.mSimInterInfo.observe(this) {
            this.mSimInterInfo = it
            it?.let { simInter ->
                mBinding.btnSwitchMobile.isChecked = simInter.mobile_data_sta == 1
                mBinding.btnSwitchRoam.isChecked = simInter.data_roaming_sta == 1
                if(!simInter.operators_name.isNullOrBlank()){
                    // A null slot is treated as slot 1, as it is for the working SIM observer.
                    mBinding.textWorkSim.text = if(simInter.slot ?: 1 == 1)
                        simInter.operators_name + "(①)"
                    else
                        simInter.operators_name + "(②)"
                }else {
                    mBinding.textWorkSim.text = getString(R.string.pin_set_sim) + if(simInter.slot ?: 1 == 1)"(①)" else "(②)"
                }

                mobileType = simInter.internet_type
                // A non-empty support_type from the device replaces whatever mobile list was built
                // before. A null or empty list keeps the current one.
                simInter.support_type?.let { list ->
                    if(list.isNotEmpty()) {
                        mMobileList.clear()
                        mMobileList.addAll(list)
                        initMobileArray()
                    }
                }
                mBinding.textMobileType.text = getMatchData(mMobileList, mMobileArray, mobileType)
                setLayoutBandVisible()

                // Slot 2's profiles come from sim2_apn only when sim2_apn exists. Otherwise the
                // top-level profile list is used even for slot 2.
                val profiles = if(simInter.sim2_apn != null && simInter.slot == 2) simInter.sim2_apn?.profile_info else simInter.profile_info
                val index = if(simInter.sim2_apn != null && simInter.slot == 2) simInter.sim2_apn?.profile_index else simInter.profile_index
                // The index is matched against each profile's id, not its list position. For
                // example, profile_index 3 picks the profile whose id is 3, and the text is empty
                // if none matches.
                mBinding.textSettingType.text = getSelectProfile(profiles ?: emptyList(), index ?: 0)?.name ?: ""

                visible(mBinding.textMobileDataCloseTip, !mBinding.btnSwitchMobile.isChecked && !Utils.isMqttLocal())
            }

            showContentLayout()
        }

        mViewModel.mCpeFailoverGet.observe(this) {
            mCpeFailover = it
            it?.let { fo ->
                setBtnSwitchBackup(fo.failover == 1)
                mBinding.btnSwitchVlan.isChecked = fo.vlan.vlan_switch == 1
                // A vlan_id of 0 leaves the field empty, so the range hint shows through.
                if(fo.vlan.vlan_id == 0) mBinding.editVlanId.setText("") else mBinding.editVlanId.setText(fo.vlan.vlan_id.toString())
                mBinding.editVlanId.hint = fo.vlan.vlan_range
                vlanRange = fo.vlan.vlan_range
            }

            showContentLayout()
        }

        mViewModel.mCpeSimBandRes.observe(this) {
            mCpeSimBandRes = it
            it?.let {
                bandMode = it.band_mode
                // Band mode 1 is automatic and shows the automatic label; any other mode shows the
                // current band string.
                mBinding.textBandType.text = if(it.band_mode == 1) getString(R.string.internet_advance_dns_automi) else it.band_current
            }
        }

        // Ends the chain when main_wan is 2, since the SIM request is the last step there;
        // otherwise it goes on to the WAN basic request. mCpeFailover must already be loaded.
        mViewModel.mSetSimInter.observe(this) { isOk ->
            if(isOk){
                if (mCpeFailover!!.main_wan == 2)
                { TToast.showToastSuccess(R.string.common_save_success); hideDialog()}
                else setWanBasicRequest()
            }else {TToast.showToastWarning(R.string.common_save_failed); hideDialog()}
        }

        // WAN basic success always leads to the failover request, in both orders.
        mViewModel.mWanBasicSet.observe(this) { isOk ->
            if(isOk) setCpeFailoverRequest() else {TToast.showToastWarning(R.string.common_save_failed); hideDialog()}
        }

        // With main_wan 2 the failover step is followed by the SIM request; otherwise it is the
        // last step and reports success.
        mViewModel.mCpeFailoverSet.observe(this) { isOk ->
            if(isOk) {
                if (mCpeFailover!!.main_wan == 2) {
                setSimInterRequest()
            }else {
                TToast.showToastSuccess(R.string.common_save_success)
                hideDialog()
            } }
            else {TToast.showToastWarning(R.string.common_save_failed); hideDialog()}
        }

        mViewModel.mSimStatus.observe(this){
            // Marks the SIM as unusable when it is missing or locked (plain, PIN or PUK); this
            // disables and dims the mobile controls.
            it?.let { status ->
                setSimErrorStatus(status == SimStatusEnum.TD_SIM_NO_INSERT.value || status == SimStatusEnum.TD_SIM_LOCK.value
                        || status == SimStatusEnum.TD_SIM_LOCK_PIN.value || status == SimStatusEnum.TD_SIM_LOCK_PUK.value)
            }
        }

        mViewModel.mSimAllStatus.observe(this){
            this.mSimStatus = it
            it?.let { detail ->
                LogUtils.e(detail, detail.slot, detail.sim_status, detail.sim2_status)
                val errors = listOf(SimStatusEnum.TD_SIM_NO_INSERT.value,
                    SimStatusEnum.TD_SIM_LOCK.value, SimStatusEnum.TD_SIM_LOCK_PIN.value, SimStatusEnum.TD_SIM_LOCK_PUK.value)
                // With slot 1 the controls are disabled only when both SIMs are missing or locked.
                // Otherwise only sim2_status counts. For example, slot 1 with SIM 1 locked and SIM
                // 2 present leaves them enabled.
                if(detail.slot == 1){
                    setSimErrorStatus(errors.contains(detail.sim_status) && errors.contains(detail.sim2_status))
                }else{
                    setSimErrorStatus(errors.contains(detail.sim2_status))
                }
            }
            // The slot from this status decides whether the working SIM row is shown.
            showContentLayout()
        }
    }

    /**
     * Rebuilds the labels from mMobileList in the same order. A code with no case here, such as 4,
     * adds no label.
     */
    private fun initMobileArray() {
        mMobileArray.clear()
        mMobileList.forEach {
            when (it) {
                -4 -> mMobileArray.add(getString(R.string.internet_set_optios4))
                1 -> mMobileArray.add(getString(R.string.internet_set_optios5))
                2 -> mMobileArray.add(getString(R.string.internet_set_optios2))
                3 -> mMobileArray.add(getString(R.string.internet_set_optios3))
                5 -> mMobileArray.add(getString(R.string.internet_set_optios1))
                6 -> mMobileArray.add(getString(R.string.internet_set_optios6))
                7 -> mMobileArray.add(getString(R.string.internet_set_optios7))
            }
        }
    }

    /**
     * Sorts the profiles into manual (is_default 2) then default (is_default 1) and builds
     * numbered labels for both. It returns the label of the selected profile, or "" if none
     * matches.
     */
    private fun getSettingFileName(): String {
        mSettingSortData.clear()
        mSettingArray.clear()
        // Only the top-level profile_info is sorted here, even when the selected profile is read
        // from sim2_apn below.
        val listManual = mSimInterInfo!!.profile_info?.filter { it.is_default == 2 }
        val listDefault = mSimInterInfo!!.profile_info?.filter { it.is_default == 1 }
        listManual?.let { mSettingSortData.addAll(it) }
        listDefault?.let { mSettingSortData.addAll(it) }

        mSettingArray.addAll(listManual?.mapIndexed{index,item -> buildSettingNameIndex(item, index)} ?: emptyList())
        mSettingArray.addAll(listDefault?.mapIndexed{index, item -> buildSettingNameIndex(item, index)} ?: emptyList())

        val select = getSelectProfile((if(mSimInterInfo?.sim2_apn != null && mSimInterInfo?.slot == 2) mSimInterInfo?.sim2_apn?.profile_info else mSimInterInfo?.profile_info) ?: emptyList(), (if(mSimInterInfo?.sim2_apn != null && mSimInterInfo?.slot == 2) mSimInterInfo?.sim2_apn?.profile_index else mSimInterInfo?.profile_index) ?: 0)
        select?.let { return buildSettingNameIndex(it, getSettingFileIndex(it)) }
        return ""
    }

    /**
     * Gives the profile's zero-based position among profiles in mSettingSortData with the same
     * is_default. If it is absent, indexOf gives -1 and the label number becomes 0.
     */
    private fun getSettingFileIndex(select: SimInterProfileInfo): Int{
        val profiles = mutableListOf<SimInterProfileInfo>()
        mSettingSortData.forEach {
            if(it.is_default == select.is_default) profiles.add(it)
        }

        return profiles.indexOf(select)
    }

    /**
     * Example: a manual profile named APN at index 0 becomes "APN(Manual:1)". Any is_default other
     * than 2 is labelled Default.
     */
    private fun buildSettingNameIndex(item: SimInterProfileInfo, index: Int): String{
        val lab = if(item.is_default == 2) "Manual" else "Default"
        return item.name + "(" + lab + ":" + (index+1) + ")"
    }

    /**
     * The band row is shown only when mobile data is on, MQTT is local and the mobile type is not
     * 3. It is called after each of these inputs changes.
     */
    private fun setLayoutBandVisible(){
        visible(mBinding.layoutBandType,
            mBinding.btnSwitchMobile.isChecked && Utils.isMqttLocal() && mobileType != 3)
    }

    /**
     * A true value dims the mobile controls to 40% opacity and disables them; false restores full
     * opacity and enables them.
     */
    private fun setSimErrorStatus(noInsert: Boolean) {
        mBinding.btnSwitchMobile.alpha = if(noInsert) 0.4f else 1f
        mBinding.btnSwitchRoam.alpha = if(noInsert) 0.4f else 1f
        mBinding.textMobileType.alpha = if(noInsert) 0.4f else 1f
        mBinding.textBandType.alpha = if(noInsert) 0.4f else 1f
        mBinding.textSettingType.alpha = if(!noInsert) 1f else 0.4f

        mBinding.btnSwitchMobile.isEnabled = !noInsert
        mBinding.btnSwitchRoam.isEnabled = !noInsert
        mBinding.layoutMobileType.isEnabled = !noInsert
        mBinding.layoutBandType.isEnabled = !noInsert
        mBinding.layoutSettingType.isEnabled = !noInsert
    }

    /**
     * Called from several observers. It does nothing until the WAN, SIM and failover data have all
     * arrived, so the progress dialog stays up until then.
     */
    private fun showContentLayout() {
        if (mWanCfg == null || mSimInterInfo == null || mCpeFailover == null) return
        visible(mBinding.layoutContent, true)
        // Without a slot in the SIM status the working SIM row is hidden. main_wan 1 hides it too.
        mSimStatus?.slot?.let {
            if(mCpeFailover?.main_wan == 1){
                gone(mBinding.layoutWorkSim)
            }else if(mSimStatus?.sim_status == null && (mSimStatus?.sim2_status ?: -1) == SimStatusEnum.TD_SIM_NO_INSERT.value){
                gone(mBinding.layoutWorkSim)
            }else if(mSimStatus?.sim_status != null && mSimStatus?.sim_status != SimStatusEnum.TD_SIM_NO_INSERT.value){
                visible(mBinding.layoutWorkSim)
            }else if(mSimStatus?.sim2_status == SimStatusEnum.TD_SIM_NO_INSERT.value){
                gone(mBinding.layoutWorkSim)
            }else {
                visible(mBinding.layoutWorkSim)
            }
        } ?: gone(mBinding.layoutWorkSim)
        hideDialog()
    }

    /**
     * The listener fires synchronously inside the isChecked assignment, which is why clearing the
     * flag around it is enough to keep the warning from showing.
     */
    private fun setBtnSwitchBackup(isFailOver: Boolean) {
        isBackupUserSet = false
        mBinding.btnSwitchBackup.isChecked = isFailOver
        isBackupUserSet = true
    }

    /**
     * Matches on profile id, not position; returns null when nothing matches or the list is empty.
     */
    private fun getSelectProfile(profileList: List<SimInterProfileInfo>, index: Int) =
        profileList.firstOrNull { it.id == index }

    /**
     * Returns the label at the code's position, or "" when the code is not in the list.
     */
    private fun getMatchData(matchList: List<Int>, matchArray: List<String>, matchVal: Int): String {
        val index = matchList.indexOf(matchVal)
        if (index == -1) return ""
        return matchArray[index]
    }

    private fun setPageViewAction() {
        // registerForActivityResult must run before the activity starts. A successful result
        // replaces mSimInterInfo with the returned copy and shows the newly selected profile's
        // name.
        settingActivityLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if(it.data != null && it.resultCode == RESULT_OK){
                it.data?.let {data->
                    mSimInterInfo = (if(Build.VERSION.SDK_INT >= 33) {if(data.getSerializableExtra("sim_inter_info") != null)data.getSerializableExtra("sim_inter_info", SimInterInfo::class.java) else null} else {if(data.getSerializableExtra("sim_inter_info") != null)(data.getSerializableExtra("sim_inter_info") as SimInterInfo) else null})
                    val profiles = if(mSimInterInfo?.sim2_apn != null && mSimInterInfo?.slot == 2) mSimInterInfo?.sim2_apn?.profile_info else mSimInterInfo?.profile_info
                    val index = if(mSimInterInfo?.sim2_apn != null && mSimInterInfo?.slot == 2) mSimInterInfo?.sim2_apn?.profile_index else mSimInterInfo?.profile_index
                    mBinding.textSettingType.text = getSelectProfile(profiles ?: emptyList(), index ?: 0)?.name ?: ""
                }
            }
        }

        bandActivityLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if(it.data != null && it.resultCode == RESULT_OK){
                it.data?.let { data->
                    mCpeSimBandRes = if(Build.VERSION.SDK_INT >= 33) data.getSerializableExtra("sim_band_info", CpeSimBandRes::class.java)!! else (data.getSerializableExtra("sim_band_info") as CpeSimBandRes)
                }
            }
        }

        // Only shows or hides sections here; the switch state is read again when the SIM request
        // is built.
        mBinding.btnSwitchMobile.setOnCheckedChangeListener { _, isChecked ->
            visible(mBinding.layoutSwitchRoam, isChecked)
            visible(mBinding.layoutMobileType, isChecked)
            setLayoutBandVisible()
            visible(mBinding.layoutSettingType, isChecked)
            visible(mBinding.textMobileDataCloseTip, !isChecked && !Utils.isMqttLocal())
        }

        // Sends the change to the view model at once, outside the save chain. It also fires when
        // the observer sets the switch from loaded data and the state changes.
        mBinding.btnSwitchMobileSwitch.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.setMobileDataSwitch(isChecked)
        }

        // Checking the backup switch reveals its section. The warning appears only for user
        // changes, not when setBtnSwitchBackup applies loaded data.
        mBinding.btnSwitchBackup.setOnCheckedChangeListener { _, isChecked ->
            if (isBackupUserSet && isChecked)
                TToast.showToastWarning(R.string.tw_mr_internet_settings_failover_tip)
            visible(mBinding.layoutBackup, isChecked)
        }

        mBinding.btnSwitchVlan.setOnCheckedChangeListener { _, isChecked ->
            visible(mBinding.textVlanIdLabel, isChecked)
            visible(mBinding.editVlanId, isChecked)
            setBtnSaveEnabled()
        }

        mBinding.apply {
            // Any text change in these fields re-checks whether the form can be saved. The
            // secondary DNS field is not watched because it may be empty.
            addAfterTextChanged(editPppoeAccount,editPppoePwd,editStaticIp, editStaticMask, editStaticGateway, editDnsPrimary,editVlanId){
                setBtnSaveEnabled()
            }
        }

        setOnClick(mBinding.pageTitle.btnBack,mBinding.pageTitle.titleMenu, mBinding.layoutMobileType, mBinding.layoutBandType, mBinding.layoutSettingType, mBinding.layoutNetType, mBinding.layoutDnsSetting){
            when(it.id){
                // View ids from two resource packages are matched here, so each id must come from
                // the module that defines the view.
                com.obrelor.base.R.id.btn_back -> onBackPressed()
                com.obrelor.base.R.id.title_menu -> saveConf()
                com.obrelor.router.R.id.layout_mobile_type -> showMobileSelectDialog()
                // Nothing opens until the SIM info has loaded. The sub-screen gets the whole SIM
                // object and returns an edited copy.
                com.obrelor.router.R.id.layout_setting_type -> mSimInterInfo?.let { simInter->
                    val bundle = Bundle().also {
                        it.putSerializable("sim_inter_info", simInter)
                    }
                    val intent = Intent(this, Router4g08FileSettingActivity::class.java)
                    intent.putExtras(bundle)
                    settingActivityLaunch.launch(intent)
                }
                com.obrelor.router.R.id.layout_band_type -> mCpeSimBandRes?.let { band ->
                    val bundle = Bundle().also {
                        it.putSerializable("sim_band_info", band)
                    }
                    val intent = Intent(this, Router4g08BandActivity::class.java)
                    intent.putExtras(bundle)
                    bandActivityLaunch.launch(intent)
                }
                com.obrelor.router.R.id.layout_net_type -> showNetTypeSelectDialog()
                com.obrelor.router.R.id.layout_dns_setting -> showSelectDnsModeDialog()
            }
        }
    }

    /**
     * Save stays enabled unless a required field for the current mode is empty. For example, PPPoE
     * with an empty password, or static with no gateway, disables it. Static mode always needs a
     * primary DNS, and a checked VLAN needs an id.
     */
    private fun setBtnSaveEnabled() {
        mBinding.pageTitle.titleMenu.isEnabled =
            when {
                netType == 2 && (mBinding.editPppoeAccount.text.toString().isEmpty() || mBinding.editPppoePwd.text.toString().isEmpty()) -> false
                netType == 1 && (mBinding.editStaticIp.text.toString().isEmpty() || mBinding.editStaticMask.text.toString().isEmpty() || mBinding.editStaticGateway.text.toString().isEmpty()) -> false
                (dnsAuto == 0 || netType == 1) && mBinding.editDnsPrimary.text.toString().isEmpty() -> false
                mBinding.btnSwitchVlan.isChecked && mBinding.editVlanId.text.toString().isBlank() -> false
                else -> true
            }
    }

    /**
     * Validates in this order: PPPoE credentials, static addressing, manual DNS, then the VLAN
     * range. The first failure returns before any request is sent.
     */
    private fun saveConf() {
        if(netType == 2){
            val userName = mBinding.editPppoeAccount.text!!.toString()
            val pwd = mBinding.editPppoePwd.text!!.toString()
            if (!RouterUtil.verifyPPPOE(userName)) {
                TToast.showToastWarning(R.string.tw_ipv6_invalid_pppoe_user)
                return
            }
            if (!RouterUtil.verifyPPPOE(pwd)) {
                TToast.showToastWarning(R.string.tw_ipv6_invalid_pppoe_spwd)
                return
            }
        }

        if(netType == 1){
            val wanIp = mBinding.editStaticIp.text!!.toString()
            val subMask = mBinding.editStaticMask.text!!.toString()
            val wanGw = mBinding.editStaticGateway.text!!.toString()
            val dns1 = mBinding.editDnsPrimary.text!!.toString()
            val dns2 = mBinding.editDnsSub.text!!.toString()

            // verifyWanIP gives no toast here, so any message must come from RouterUtil.
            if (!RouterUtil.verifyWanIP(wanIp, subMask, wanGw, dns1, dns2)) return
        }

        if((dnsAuto == 0 || netType == 1) && !RouterUtil.verifyDns(mBinding.editDnsPrimary.text.toString(), mBinding.editDnsSub.text.toString()))
            return

        // Example: a vlanRange of "2-4000" with id 1 gives a warning naming 2 and 4000. With no
        // dash the limits are 1 and 4094.
        if (mBinding.btnSwitchVlan.isChecked) {
            var start = 1
            var end = 4094
            if (vlanRange.contains("-")) {
                start = vlanRange.split("-")[0].toInt()
                end = vlanRange.split("-")[1].toInt()
            }

            val id= mBinding.editVlanId.text.toString()
            if (id.isBlank() || id.toInt() < start || id.toInt() > end) {
                TToast.showToastWarning(
                    getStringWithArabicNumbers(
                        this,
                        R.string.wanError_malausia_id_error,
                        start,
                        end
                    )
                )
                return
            }
        }

        showMsgDialog()
        // Starts the chain described by the success observers; the dialog is closed by whichever
        // step ends it.
        if (mCpeFailover!!.main_wan == 2) setWanBasicRequest() else setSimInterRequest()
    }

    /**
     * Writes the switch states, the mobile type and the selected profile into the stored SIM info
     * object in place, then sends it.
     */
    private fun setSimInterRequest() {
        mSimInterInfo?.let {
            it.mobile_data_sta = if(mBinding.btnSwitchMobile.isChecked) 1 else 0
            it.data_roaming_sta = if(mBinding.btnSwitchRoam.isChecked) 1 else 0
            it.internet_type = mobileType
            val profiles = if(it.sim2_apn != null && it.slot == 2) it.sim2_apn?.profile_info else it.profile_info
            val index = if(it.sim2_apn != null && it.slot == 2) it.sim2_apn?.profile_index else it.profile_index
            // profile keeps its previous value when the active slot has no profiles.
            if(!profiles.isNullOrEmpty()) it.profile = getSelectProfile(profiles, index ?: 0)

            mViewModel.setSimInter(it)
        }
    }

    /**
     * Copies the form into the stored WAN config in place. Dynamic mode changes only the type, and
     * fields for other modes keep their loaded values.
     */
    private fun setWanBasicRequest() {
        mWanCfg?.let {
            it.wanBasicCfg.wanType = netType
            when (netType) {
                0 -> {/*dynamic nothing fill*/}
                1 -> {//static
                    it.wanBasicCfg.wanIP = mBinding.editStaticIp.text.toString()
                    it.wanBasicCfg.wanMask = mBinding.editStaticMask.text.toString()
                    it.wanBasicCfg.wanGateway = mBinding.editStaticGateway.text.toString()
                }
                2 -> {
                    it.wanBasicCfg.wanPPPoEUser = mBinding.editPppoeAccount.text.toString()
                    it.wanBasicCfg.wanPPPoEPwd = mBinding.editPppoePwd.text.toString()
                }
            }

            it.wanBasicCfg.wanDnsAuto = if (netType == 1) 0 else dnsAuto
            // Both DNS fields are always sent, even in automatic mode.
            it.wanBasicCfg.wanDns1 = mBinding.editDnsPrimary.text.toString()
            it.wanBasicCfg.wanDns2 = mBinding.editDnsSub.text.toString()
            mViewModel.setWanBasic(it)
        }
    }

    private fun setCpeFailoverRequest() {
        mCpeFailover?.let {
            it.failover = if (mBinding.btnSwitchBackup.isChecked) 1 else 0
            it.vlan.vlan_switch = if (mBinding.btnSwitchVlan.isChecked) 1 else 0
            // A blank id keeps the previously loaded vlan_id.
            if(!mBinding.editVlanId.text.toString().isBlank()) it.vlan.vlan_id = mBinding.editVlanId.text.toString().toInt()
            mViewModel.setCpeFailover(it)
        }
    }

    private fun showMobileSelectDialog() {
        // The menu pre-selects the entry whose label matches the current text, or -1 when none
        // does.
        val pos = mMobileArray.indexOf(mBinding.textMobileType.text.toString())
        BottomMenu(this).setTitle(getString(R.string.internet_set_optios))
            .setSelection(pos)
            .setMenu(mMobileArray)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, isSelect: Boolean) {
                    mBinding.textMobileType.text = mMobileArray[position]
                    // position indexes both lists, so the label and the code always change
                    // together.
                    mobileType = mMobileList[position]
                    setLayoutBandVisible()
                }
            }).showMenu()
    }

    private fun showNetTypeSelectDialog() {
        val pos = mNetTypeArray.indexOf(mBinding.textNetType.text.toString())
        BottomMenu(this).setTitle(getString(R.string.mesh_internet_type_ios))
            .setSelection(pos)
            .setMenu(mNetTypeArray)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, isSelect: Boolean) {
                    mBinding.textNetType.text = mNetTypeArray[position]
                    // Example: position 0 is the PPPoE label, and mNetTypeList[0] is 2.
                    // showNetLayout then refills that mode's fields from the loaded WAN config,
                    // replacing unsaved input.
                    netType = mNetTypeList[position]
                    showNetLayout(netType)
                    setBtnSaveEnabled()
                }
            }).showMenu()
    }

    private fun showSelectDnsModeDialog() {
        val pos = mDnsMode.indexOf(mBinding.textDnsSetting.text.toString())
        BottomMenu(this).setMenu(mDnsMode)
            .setTitle(getString(R.string.mesh_setting_dns))
            .setSelection(pos)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, isSelect: Boolean) {
                    // Position 0 is the automatic entry, so it sets dnsAuto to 1 and hides the
                    // manual DNS fields.
                    dnsAuto = if (position == 0) 1 else 0
                    mBinding.textDnsSetting.text = mDnsMode[position]
                    visible(mBinding.layoutDns, dnsAuto != 1)
                    setBtnSaveEnabled()
                }
            }).showMenu()
    }

    /**
     * netType is stored even for a code with no case, which leaves the mode layouts as they were.
     */
    private fun showNetLayout(type: Int) {
        netType = type
        when (type) {
            0 -> showDynamic()
            1 -> showStatic()
            2 -> showPppoe()
        }
    }

    /**
     * Manual DNS fields show only when dnsAuto is 0; setting them after this call must redo the
     * visibility.
     */
    private fun showDynamic() {
        mBinding.textNetType.text = getString(R.string.internet_dynamic_ip)
        visible(mBinding.layoutPppoe, false)
        visible(mBinding.layoutStatic, false)
        visible(mBinding.layoutDnsSetting, true)
        visible(mBinding.layoutDns, dnsAuto == 0)
    }

    private fun showPppoe() {
        mBinding.textNetType.text = getString(R.string.internet_pppoe)
        visible(mBinding.layoutPppoe, true)
        visible(mBinding.layoutStatic, false)
        visible(mBinding.layoutDnsSetting, true)
        visible(mBinding.layoutDns, dnsAuto == 0)
        // Needs mWanCfg to be loaded, so this only runs after the WAN observer has stored it.
        mBinding.editPppoeAccount.setText(mWanCfg!!.wanBasicCfg.wanPPPoEUser)
        mBinding.editPppoePwd.setText(mWanCfg!!.wanBasicCfg.wanPPPoEPwd)
    }

    private fun showStatic() {
        mBinding.textNetType.text = getString(R.string.internet_static)
        visible(mBinding.layoutPppoe, false)
        visible(mBinding.layoutStatic, true)
        // Static mode hides the DNS mode picker and always shows the DNS fields, because static
        // addressing always uses manual DNS.
        visible(mBinding.layoutDnsSetting, false)
        visible(mBinding.layoutDns, true)
        mBinding.editStaticIp.setText(mWanCfg!!.wanBasicCfg.wanIP)
        mBinding.editStaticMask.setText(mWanCfg!!.wanBasicCfg.wanMask)
        mBinding.editStaticGateway.setText(mWanCfg!!.wanBasicCfg.wanGateway)
    }

    override fun viewModelClass(): Class<Router4g08NetworkSettingViewModel>  = Router4g08NetworkSettingViewModel::class.java
}
