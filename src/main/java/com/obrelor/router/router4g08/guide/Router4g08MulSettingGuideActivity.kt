/*
 * Lets the user review and edit the cellular data profile (APN, user name, password, PDP type,
 * authentication) for a SIM during quick setup, then submits it and opens the next setup screen.
 * The SimInterInfo passed in the intent is read once in initValues. Its profiles, taken from
 * sim2_apn when slot is 2, are split into manual and default groups for a bottom-menu picker, and
 * the chosen profile fills the form. Next copies the form back into that profile and hands
 * SimInterInfo to the view model. After a successful save the state is fetched again, and its
 * status picks either the Wi-Fi setup screen or a network check screen.
 */
package com.obrelor.router.router4g08.guide

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.CpeWanInfo
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.bean.router.mqtt.SimInterProfileInfo
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.mASCIIFilter
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity4g08MulSettingGuideBinding

class Router4g08MulSettingGuideActivity : BaseVMActivity<Activity4g08MulSettingGuideBinding, Router4g08MulSettingGuideViewModel>() {
    /**
     * Intent payload, read once in initValues. setSimInter changes it in place and sends this same
     * object to the view model.
     */
    private lateinit var mSimInterInfo: SimInterInfo

    /**
     * mPdpList and mPdpArray are parallel: a code and its label share an index. getMatchData and
     * the PDP picker depend on that alignment.
     */
    private lateinit var mPdpList: MutableList<Int>
    private lateinit var mPdpArray: MutableList<String>
    /**
     * Parallel code/label lists for authentication types, kept aligned by index in the same way as
     * the PDP lists.
     */
    private lateinit var mAuthList: MutableList<Int>
    private lateinit var mAuthArray: MutableList<String>

    /**
     * Auth code from the profile or the picker. setSimInter sends 0 instead when both the user
     * name and password fields are blank.
     */
    private var authType = 0

    /**
     * Picker labels, in the same order as mSettingSortData, so a menu position indexes both lists.
     */
    private val mSettingArray by lazy { arrayListOf<String>() }

    /**
     * Profiles in picker order: every manual profile (is_default 2) first, then every default one
     * (is_default 1).
     */
    private val mSettingSortData by lazy { arrayListOf<SimInterProfileInfo>() }

    /**
     * Assigned only in switchProfileInfo. It holds the same object as the list entry, so
     * setSimInter's edits also change that entry.
     */
    private lateinit var selectProfile: SimInterProfileInfo
    /**
     * Label of the shown profile, built the same way as the mSettingArray entries so the picker
     * can find and preselect it.
     */
    private var selectProfileIndexName = ""

    //判断双卡设备
    private var isDoubleCardDevice = false
    /**
     * PDP code sent on save. It is set from the profile, and the picker then replaces it with 1, 2
     * or 3.
     */
    private var pdpType = 1
    private var profileIndex = 0
    /**
     * updateSimInfoDisplay treats 1 as the first SIM and any other value as the second.
     */
    private var selectSimIndex = 1  // 当前选中的SIM卡索引

    /**
     * Stays null until mWanBasic emits. Until then the SIM info fields show empty text.
     */
    private var mWan: CpeWanInfo? = null

    override fun viewModelClass(): Class<Router4g08MulSettingGuideViewModel> {
        return Router4g08MulSettingGuideViewModel::class.java
    }

    override fun onResume() {
        super.onResume()
        // Paired with the end event in onPause, so each visible period of the screen is timed.
        StatisticUtil.statisticMqttEventStart(
            "page_statistics",
            "lte_sim_card_provider_select",
            javaClass.name,
        )
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd(
            "page_statistics",
            "lte_sim_card_provider_select",
            javaClass.name,
        )
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.quick_setup)
        mBinding.pageTitle.titleMenu.invisible()

        // From API 33 the typed getSerializableExtra overload is used. In both branches a missing
        // extra fails here instead of yielding null.
        mSimInterInfo = if (Build.VERSION.SDK_INT >= 33)
            intent.getSerializableExtra("sim_inter_info", SimInterInfo::class.java)!!
        else
            (intent.getSerializableExtra("sim_inter_info") as SimInterInfo)

        // The order matters: switchProfileInfo, reached from initProfileInfo, reads the PDP and
        // auth lists that initPopArray fills.
        initPopArray()
        initProfileInfo()
        setDataObserve()
        setPageViewAction()
    }

    private fun initPopArray(){
        mPdpList = mutableListOf(1, 2, 3)
        mPdpArray = mutableListOf(
            getString(R.string.pdf_type_ipv4),
            getString(R.string.mesh_setting_ipv6),
            getString(R.string.pdf_type_ipv46),
        )

        mAuthList = mutableListOf(0, 1, 2, 3)
        mAuthArray = mutableListOf(
            getString(R.string.auth_type_none),
            getString(R.string.auth_type_pap),
            getString(R.string.auth_type_chap),
            getString(R.string.auth_type_pap_chap),
        )
    }

    private fun setDataObserve(){
        mViewModel.run {
            // Inside mViewModel.run this name resolves to the view model's observable, not to the
            // activity's field.
            mSimInterInfo.observe(this@Router4g08MulSettingGuideActivity){
                hideDialog()
                if (it != null) {
                    // Status comes from sim2_apn only when slot is 2. If slot is 2 and sim2_apn is
                    // null, simStatus is null and the net check branch runs.
                    val simStatus = if (it.slot != null) {
                        if (it.slot == 2) it.sim2_apn?.status else it.status
                    } else {
                        it.status
                    }
                    // Status 1 goes straight to Wi-Fi setup. Any other value, including null,
                    // passes the state to the net check screen.
                    if (simStatus == 1){
                        toNextActivity(Router4g08WifiSettingGuideActivity::class.java)
                    }else{
                        val bundle = Bundle()
                        bundle.putSerializable("sim_inter_info", it)
                        bundle.putBoolean("is_jump_new", false)
                        toNextActivity(Router4g08NetCheckActivity::class.java, bundle)
                    }
                }
            }

            mSetSimInter.observe(this@Router4g08MulSettingGuideActivity){ isSuccess ->
                if (isSuccess){
                    // The result is read back through getSimInter via timeFlow with 3000 ms. The
                    // progress dialog closes when mSimInterInfo emits.
                    timeFlow(lifecycleScope, 3000L){
                        mViewModel.getSimInter()
                    }
                }else{
                    hideDialog()
                    TToast.showToastWarning(R.string.common_save_failed)
                }
            }

            // Shows the SIM info block only for dual-card devices and stores the flag that later
            // observers and setSimInter check.
            mIsDoubleCardDevice.observe(this@Router4g08MulSettingGuideActivity){ isDouble ->
                isDoubleCardDevice = isDouble
                if (isDouble) {
                    mBinding.layoutSimInfo.visibility = View.VISIBLE
                } else {
                    mBinding.layoutSimInfo.visibility = View.GONE
                }
                updateSimInfoDisplay()
            }

            mCurrentWorkingSim.observe(this@Router4g08MulSettingGuideActivity){ simIndex ->
                if (isDoubleCardDevice) {
                    selectSimIndex = simIndex
                    updateSimInfoDisplay()
                }
            }

            mWanBasic.observe(this@Router4g08MulSettingGuideActivity){ wanBasic ->
                mWan = wanBasic
                updateSimInfoDisplay()
            }
        }
    }

    private fun initProfileInfo(){
        val simInfo = mSimInterInfo
        // This early return checks profile_info whatever the slot, so a null profile_info also
        // skips sim2_apn profiles.
        if (simInfo.profile_info == null) return
        
        // 根据slot选择数据源：slot=2 时使用 sim2_apn，否则使用 profile_info
        val useSim2Apn = simInfo.sim2_apn != null && simInfo.slot == 2
        val profileInfo = if (useSim2Apn) simInfo.sim2_apn?.profile_info else simInfo.profile_info
        val profileIdx = if (useSim2Apn) simInfo.sim2_apn?.profile_index else simInfo.profile_index
        
        // Next is enabled and a profile selected only when there is at least one profile. With
        // none, selectProfile stays unassigned.
        if ((profileInfo?.size ?: 0) > 0) {
            mBinding.btnNext.isEnabled = true
            buildSettingArray()
            // Selects the profile whose id equals the stored profile_index, or else the first
            // profile. Example: ids 3 and 5 with index 4 select id 3.
            getSelectProfile(profileInfo, profileIdx ?: 0)?.let {
                switchProfileInfo(it)
            }
        }
    }

    private fun buildSettingArray() {
        val simInfo = mSimInterInfo
        mSettingSortData.clear()
        mSettingArray.clear()
        
        // 根据slot选择数据源：slot=2 时使用 sim2_apn，否则使用 profile_info
        val useSim2Apn = simInfo.sim2_apn != null && simInfo.slot == 2
        val profileInfo = if (useSim2Apn) simInfo.sim2_apn?.profile_info else simInfo.profile_info
        
        // Only is_default values 2 and 1 are kept. A profile with any other value is absent from
        // the picker.
        val customProfileInfo = profileInfo?.filter {
            it.is_default == 2
        } ?: emptyList()
        val defaultProfileInfo = profileInfo?.filter {
            it.is_default == 1
        } ?: emptyList()

        mSettingSortData.addAll(customProfileInfo)
        mSettingSortData.addAll(defaultProfileInfo)

        // Numbering restarts in each group. Example: manual A and B plus default C give labels
        // A(Manual:1), B(Manual:2) and C(Default:1).
        mSettingArray.addAll(customProfileInfo.mapIndexed { index, simInterProfileInfo ->
            buildSettingNameIndex(simInterProfileInfo, index)
        })

        mSettingArray.addAll(defaultProfileInfo.mapIndexed { index, simInterProfileInfo ->
            buildSettingNameIndex(simInterProfileInfo, index)
        })
    }

    /**
     * Position of the profile within its own is_default group, using equality. It returns -1 when
     * the profile is not in the list, and the label then ends in :0.
     */
    private fun getSettingFileIndex(simInterProfileInfo: SimInterProfileInfo) =
        mSettingSortData.filter { it.is_default == simInterProfileInfo.is_default }.indexOf(simInterProfileInfo)

    /**
     * Produces name(Manual:n) for is_default 2 and name(Default:n) for every other value, with n
     * being index plus one.
     */
    private fun buildSettingNameIndex(simInterProfileInfo: SimInterProfileInfo, index: Int) =
        "${simInterProfileInfo.name}(${if (simInterProfileInfo.is_default == 2) "Manual" else "Default"}:${index + 1})"

    private fun getSelectProfile(profileInfo: List<SimInterProfileInfo>?, profileIndex: Int): SimInterProfileInfo? {
        // Matches on id, not on list position. It returns null only when the list is null or
        // empty.
        var simIndoProfile = profileInfo?.firstOrNull {
            it.id == profileIndex
        }
        if (simIndoProfile == null){
            simIndoProfile = profileInfo?.firstOrNull()
        }
        return simIndoProfile
    }

    /**
     * 切换网络设置类型
     */
    private fun switchProfileInfo(profileInfo: SimInterProfileInfo) {
        selectProfile = profileInfo
        mBinding.run {
            pdpType = selectProfile.pdp_type
            authType = selectProfile.auth_type
            // Needs buildSettingArray to have run already, or the group index is -1.
            selectProfileIndexName = buildSettingNameIndex(selectProfile, getSettingFileIndex(selectProfile))
            textSettingType.text = selectProfile.name
            editApn.setText(selectProfile.apn)
            editUserName.setText(selectProfile.user_name)
            editUserPassword.setText(selectProfile.password)
            // An unknown code shows an empty label. The pickers then find no match and open with
            // position -1.
            textPdpType.text = getMatchData(mPdpList, mPdpArray, selectProfile.pdp_type)
            textAuthType.text = getMatchData(mAuthList, mAuthArray, selectProfile.auth_type)

            // System profiles (is_sys 1) are shown dimmed and cannot be edited.
            setEditEnabled(selectProfile.is_sys != 1)
        }
    }

    private fun getMatchData(matchList: MutableList<Int>,
                                    matchArray: MutableList<String>,
                                    matchVal: Int): String {
        matchList.indexOf(matchVal).let {
            // indexOf gives -1 for a missing value, which is mapped to an empty string instead of
            // an out-of-range lookup.
            return if (it == -1)  "" else matchArray[it]
        }
    }

    private fun setEditEnabled(isEdit: Boolean){
        mBinding.run {
            // Alpha 0.4 dims the fields, and isEnabled blocks input. Both are driven by the same
            // flag.
            textPdpType.alpha = if (isEdit) 1f else 0.4f
            editApn.alpha = if (isEdit) 1f else 0.4f
            editUserName.alpha = if (isEdit) 1f else 0.4f
            editUserPassword.alpha = if (isEdit) 1f else 0.4f
            textAuthType.alpha = if (isEdit) 1f else 0.4f
            layoutPdpType.isEnabled = isEdit
            editApn.isEnabled = isEdit
            editUserName.isEnabled = isEdit
            editUserPassword.isEnabled = isEdit
            layoutAuthType.isEnabled = isEdit
        }
    }

    private fun setPageViewAction(){
        mBinding.run {
            // Each field gets an ASCII-only filter, a character filter from Utils, and a byte
            // length cap: 62 for the APN and 50 for the credentials.
            editApn.filters = arrayOf(
                mASCIIFilter,
                Utils.cpeChatApnFilter()!!,
                ByteLenFilter(62)
            )

            editUserName.filters = arrayOf(
                mASCIIFilter,
                Utils.cpeChatUserFilter()!!,
                ByteLenFilter(50)
            )

            editUserPassword.filters = arrayOf(
                mASCIIFilter,
                Utils.cpeChatUserFilter()!!,
                ByteLenFilter(50)
            )

            setOnClick(pageTitle.btnBack, pageTitle.titleMenu, layoutSettingType, layoutPdpType, layoutAuthType, btnNext){
                when(it.id){
                    // Back leaves the whole guide for the main route rather than popping to the
                    // previous screen.
                    com.obrelor.base.R.id.btn_back -> ARouter.getInstance().build("/home/module/main").navigation()
                    com.obrelor.base.R.id.title_menu -> toNextActivity(Router4g08WifiSettingGuideActivity::class.java)
                    com.obrelor.router.R.id.layout_setting_type ->showSettingSelectDialog()
                    com.obrelor.router.R.id.layout_pdp_type ->showPdpSelectDialog()
                    com.obrelor.router.R.id.layout_auth_type -> showAuthSelectDialog()
                    com.obrelor.router.R.id.btn_next -> {
                        // The dialog opens before validation, so every early return in setSimInter
                        // has to close it.
                        showMsgDialog()
                        setSimInter()
                    }
                }
            }
        }
    }

    private fun setSimInter() {
        val simInfo = mSimInterInfo
        val apn = mBinding.editApn.text.toString()
        // An APN starting with ".", "#" or "-" is rejected before anything is changed or sent.
        if (apn.startsWith(".") || apn.startsWith("#") || apn.startsWith("-")) {
            hideDialog()
            TToast.showToastWarning(R.string.internet_set_profile_apn)
            return
        }
        // The slot is overwritten only on dual-card devices. Otherwise the slot that came from the
        // intent is kept.
        if (isDoubleCardDevice){
            simInfo.slot = selectSimIndex
        }
        simInfo.apply {
            // profile_index is the id of the profile shown, whether kept from the start or picked
            // in the settings menu.
            this.profile_index = selectProfile.id
            selectProfile.apn = apn
            selectProfile.user_name = mBinding.editUserName.text.toString()
            selectProfile.password = mBinding.editUserPassword.text.toString()
            selectProfile.pdp_type = pdpType
            // Example: user name and password both blank with CHAP chosen sends auth 0. Any
            // non-blank field sends the picked code.
            selectProfile.auth_type = if (mBinding.editUserName.text.toString().isBlank() && mBinding.editUserPassword.text.toString().isBlank()) 0 else authType
            this.profile = selectProfile
            this.check_flag = 0

        }

        mViewModel.setSimInter(simInfo)
    }

    private fun showSettingSelectDialog(){
        LogUtils.e("Router4g08MulSettingGuideActivity", "showSettingSelectDialog: ${selectProfileIndexName}", mSettingArray)
        // -1 when the current label is not in the list.
        val find = mSettingArray.indexOf(selectProfileIndexName)
        BottomMenu(this)
            .setTitle(getString(R.string.sim_set_profile))
            .setSelection(find)
            .setMenu(mSettingArray)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // A menu position maps to the same entry in mSettingSortData because both
                    // lists are built in one order.
                    profileIndex = mSettingSortData[position].id
                    switchProfileInfo(mSettingSortData[position])
                }
            })
            .showMenu()
    }


    private fun showPdpSelectDialog(){
        // The current selection is found by comparing the shown label text.
        val find = mPdpArray.indexOf(mBinding.textPdpType.text.toString())
        BottomMenu(this)
            .setTitle(getString(R.string.sim_set_pdf))
            .setSelection(find)
            .setMenu(mPdpArray)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // The choice is kept in pdpType and applied to the profile only on save.
                    pdpType = (mPdpList[position])
                    mBinding.textPdpType.text = mPdpArray[position]
                }
            })
            .showMenu()
    }

    private fun showAuthSelectDialog(){
        val find = mAuthArray.indexOf(mBinding.textAuthType.text.toString())
        BottomMenu(this)
            .setTitle(getString(R.string.sim_set_auth))
            .setSelection(find)
            .setMenu(mAuthArray)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // Stored until save, where blank credentials still force 0.
                    authType = (mAuthList[position])
                    mBinding.textAuthType.text = mAuthArray[position]
                }
            })
            .showMenu()
    }

    /**
     * 更新SIM卡信息显示
     */
    private fun updateSimInfoDisplay() {
        // Single-card devices keep the SIM block hidden and never fill it.
        if (!isDoubleCardDevice) return
        
        // 显示SIM卡标识
        val simCardName = (if (selectSimIndex == 1) mWan?.operator else mWan?.operator2) ?: ""
        val simCardNum = if (selectSimIndex == 1) "(①)" else "(②)"
        mBinding.textSimCard.text = "$simCardName$simCardNum"
        
        // 更新运营商信息
        val carrierInfo = if (selectSimIndex == 1) mWan?.operator else mWan?.operator2
        mBinding.textCarrierInfo.text = carrierInfo ?: ""
        
        // 更新SIM卡ID
        val simCardId = if (selectSimIndex == 1) mWan?.iccid else mWan?.iccid2
        mBinding.textSimCardId.text = simCardId ?: ""
    }
}
