/*
 * Lets the user view, pick and edit the APN profiles of a router's SIM card, then save them or
 * create new ones. View-model LiveData deliver the SIM interface info, SIM status, working SIM and
 * WAN data; each arrival stores its value and calls initProfileInfo, which waits until both the
 * info and the status are present. It picks the profile list for SIM 1 (top level) or SIM 2
 * (sim2_apn), builds the sorted profile menu and fills the form. Saving writes the form back into
 * the selected profile inside the shared SimInterInfo and sends it to the view model. The create
 * screen's result replaces that object, and going back returns it as this screen's result.
 */
package com.obrelor.router.router4g08.manage

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.mqtt.CpeWanInfo
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.bean.router.mqtt.SimInterProfileInfo
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.bean.router.mqtt.SimStatusEnum
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.mASCIIFilter
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity4g08FileSettingBinding

class Router4g08FileSettingActivity : BaseVMActivity<Activity4g08FileSettingBinding,Router4g08FileSettingViewModel>() {
    /**
     * The label lists here are parallel to the code lists below by index: mPdpList[i] is the PDP
     * code shown as mPdpArray[i], and mAuthList[i] is the auth code shown as mAuthArray[i].
     */
    private lateinit var mAuthArray: MutableList<String>
    private lateinit var mPdpArray: MutableList<String>
    private lateinit var mPdpList: MutableList<Int>
    private lateinit var mAuthList: MutableList<Int>

    private val mSettingArray :MutableList<String> =ArrayList()
    /**
     * Kept in the same order as mSettingArray, so a position picked in the profile menu indexes
     * this list directly.
     */
    private val mSettingSortData :MutableList<SimInterProfileInfo> =ArrayList()
    private var mProfileInfoList:MutableList<SimInterProfileInfo> =ArrayList()
    /**
     * Holds a profile id, not a list position: getSelectProfile matches it against each profile's
     * id, and the profile menu stores the picked profile's id here.
     */
    private var profileIndex = 0
    private lateinit var selectProfile:SimInterProfileInfo
    /**
     * The menu label of the current profile, used to find its position in mSettingArray by string
     * equality when the menu opens.
     */
    private var selectProfileIndexName = ""
    /**
     * Working copies of the selected profile's PDP and auth codes; the dialogs change these, and
     * they are written into the profile only on save.
     */
    private var pdpType = 1
    private var authType = 0
    private var mWan:CpeWanInfo? = null
    private var mSimStatus:SimStatus? = null
    private var isDoubleCardDevice:Boolean = false
    /**
     * -1 means no SIM chosen yet; it is then filled from the SIM status slot, and the current
     * working SIM overrides it.
     */
    internal var selectSimIndex = -1

    internal  var mSimInterInfo:SimInterInfo?=null

    override fun viewModelClass() = Router4g08FileSettingViewModel::class.java
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.sim_set_profile)
        mBinding.pageTitle.titleMenu.text = getString(R.string.common_save)
        mBinding.btnCreateFile.text = "+ ${getString(R.string.profile_create)}"
        selectSimIndex = intent.getIntExtra("sim_select_index", -1)
        initPopArray()
        setDataObserve()
        setPageViewAction()

    }

    private fun initPopArray(){
        mPdpList = mutableListOf(
            1,
            2,
            3
        )
        mPdpArray = mutableListOf(
            getString(R.string.pdf_type_ipv4),
            getString(R.string.mesh_setting_ipv6),
            getString(R.string.pdf_type_ipv46)
        )

        mAuthList = mutableListOf(
            0,
            1,
            2,
            3,
        )
        mAuthArray = mutableListOf(
            getString(R.string.auth_type_none),
            getString(R.string.auth_type_pap),
            getString(R.string.auth_type_chap),
            getString(R.string.auth_type_pap_chap)
        )
    }

    private fun setDataObserve() {
        // Several observers call initProfileInfo because the data can arrive in any order; it does
        // nothing until both mSimStatus and mSimInterInfo are set.
        mViewModel.mSimInterInfo.observe(this) { it ->
            this.mSimInterInfo = it
            initProfileInfo()
        }
        mViewModel.mSetSimInter.observe(this) {
            hideDialog()
            if (it) {
                TToast.showToastSuccess(R.string.common_save_success)
            } else {
                TToast.showToastWarning(R.string.common_save_failed)
            }
        }
        mViewModel.mSimStatus.observe(this){
            if(it != null){
                // A slot passed in the intent is kept; otherwise the reported slot is used, and 1
                // when the slot is null.
                if(selectSimIndex == -1){
                    selectSimIndex = it.slot?:1
                }
                this.mSimStatus = it
                initProfileInfo()
            }
        }

        mViewModel.mIsDoubleCardDevice.observe(this){
            this.isDoubleCardDevice = it
            if(it){
                mBinding.layoutSimInfo.visibility = View.VISIBLE
            }else{
                mBinding.layoutSimInfo.visibility = View.GONE
            }
        }
        mViewModel.mCurrentWorkingSim.observe(this){
            selectSimIndex = it
            updateSimInfoDisplay()
            initProfileInfo()
        }
        mViewModel.mWanBasic.observe(this){
            this.mWan= it
            updateSimInfoDisplay()
        }
    }

    /**
     * Any index other than 1 shows the second SIM's operator and ICCID with the ② mark; on
     * single-card devices nothing is updated.
     */
    private fun updateSimInfoDisplay() {
        if(!isDoubleCardDevice){
            return
        }
        mBinding.textSimCard.text = if(selectSimIndex == 1)"${mWan?.operator ?: ""}(①)"else "${mWan?.operator2 ?: ""}(②)"
        mBinding.textCarrierInfo.text = (if(selectSimIndex == 1)mWan?.operator else mWan?.operator2) ?: ""
        mBinding.textSimCardId.text = (if(selectSimIndex == 1)mWan?.iccid else mWan?.iccid2) ?: ""
    }

    /**
     * With a non-null status slot, SIM 1 reads the top-level profile_info and any other index
     * reads sim2_apn; an empty chosen list returns before the menu is rebuilt. With a null slot,
     * the top-level list replaces the current one only when it is non-empty.
     */
    private fun initProfileInfo() {
        if(mSimStatus == null || mSimInterInfo == null) return
        if(mSimStatus?.slot != null){
            if(selectSimIndex == 1){
                mProfileInfoList.clear()
                mProfileInfoList.addAll(mSimInterInfo?.profile_info?: arrayListOf())
                profileIndex = mSimInterInfo?.profile_index?:0
                if(mSimInterInfo?.profile_info.isNullOrEmpty()){
                    return
                }
            }else{
                mProfileInfoList.clear()
                mProfileInfoList.addAll(mSimInterInfo?.sim2_apn?.profile_info?: arrayListOf())
                profileIndex = mSimInterInfo?.sim2_apn?.profile_index?:0
                if(mSimInterInfo?.sim2_apn?.profile_info.isNullOrEmpty()){
                    return
                }
            }
        }else{
            if((mSimInterInfo?.profile_info?.size ?: 0) > 0){
                mProfileInfoList.clear()
                mProfileInfoList.addAll(mSimInterInfo?.profile_info?: arrayListOf())
                profileIndex = mSimInterInfo?.profile_index?:0
            }
        }
        if(mProfileInfoList.isEmpty()){
            mProfileInfoList = arrayListOf()
            profileIndex = 0
        }
        buildSettingArray()
        // getSelectProfile throws on an empty list, so the form is only filled when there is at
        // least one profile.
        if(mProfileInfoList.isEmpty()) return
        switchProfileInfo(getSelectProfile(mProfileInfoList,profileIndex))

    }

    /**
     * Profiles with is_default 2 come first, then those with is_default 1, and numbering restarts
     * in each group. Example: [A default, B manual, C manual] gives B(Manual:1), C(Manual:2),
     * A(Default:1). Profiles with any other is_default value get no menu entry.
     */
    private fun buildSettingArray(){
        mSettingSortData.clear()
        mSettingArray.clear()
        val manualList = mProfileInfoList.filter { it.is_default == 2 }
        val defaultList = mProfileInfoList.filter { it.is_default == 1 }
        mSettingSortData.addAll(manualList)
        mSettingSortData.addAll(defaultList)
        mSettingArray.addAll(manualList.mapIndexed { index, item -> buildSettingNameIndex(item, index) })
        mSettingArray.addAll(defaultList.mapIndexed { index, item -> buildSettingNameIndex(item, index) })
    }

    /**
     * Returns the profile's position among profiles with the same is_default value in the sorted
     * data, or -1 when indexOf does not find it, which yields a label ending in ":0".
     */
    private fun getSettingFileIndex(simInterProfileInfo: SimInterProfileInfo):Int{
        return mSettingSortData.filter {
            it.is_default == simInterProfileInfo.is_default
        }.indexOf(simInterProfileInfo)
    }

    private fun buildSettingNameIndex(item:SimInterProfileInfo,index:Int):String{
        val isDefaultStr = if(item.is_default == 2) "Manual" else "Default"
        return "${item.name}($isDefaultStr:${index+1})"
    }

    /**
     * Falls back to the first profile when no id matches, so a stale profileIndex still selects
     * something.
     */
    private fun getSelectProfile(profileList: List<SimInterProfileInfo>,index:Int):SimInterProfileInfo{
        return profileList.firstOrNull{it.id == index} ?: profileList.firstOrNull()
            ?: throw IllegalArgumentException("No profile found with id: $index")
    }


    /**
     * Copies the profile's codes into pdpType and authType and fills the form. System profiles
     * (is_sys == 1) are shown dimmed and cannot be edited.
     */
    private fun switchProfileInfo(profileInfo: SimInterProfileInfo){
        selectProfile = profileInfo
        pdpType = selectProfile.pdp_type
        authType = selectProfile.auth_type
        selectProfileIndexName = buildSettingNameIndex(selectProfile,getSettingFileIndex(selectProfile))
        mBinding.textSettingType.text = selectProfile.name
        mBinding.editApn.setText(selectProfile.apn)
        mBinding.editUserName.setText(selectProfile.user_name)
        mBinding.editUserPassword.setText(selectProfile.password)
        mBinding.textPdpType.text = getMatchData(mPdpList,mPdpArray,selectProfile.pdp_type)
        mBinding.textAuthType.text = getMatchData(mAuthList,mAuthArray,selectProfile.auth_type)
        setEditEnabled(selectProfile.is_sys != 1)

    }
    /**
     * An unknown code gives empty text; the dialog then finds no matching label and opens with
     * selection -1.
     */
    private fun getMatchData(matchList:List<Int>,matchArray:List<String>,matchVal:Int):String{
        val index = matchList.indexOf(matchVal)
        return if(index == -1) "" else matchArray[index]
    }

    private fun setEditEnabled(enabled:Boolean){
        mBinding.textPdpType.alpha = if(enabled) 1f else 0.4f
        mBinding.editApn.alpha = if(enabled) 1f else 0.4f
        mBinding.editUserName.alpha = if(enabled) 1f else 0.4f
        mBinding.editUserPassword.alpha = if(enabled) 1f else 0.4f
        mBinding.textAuthType.alpha = if(enabled) 1f else 0.4f

        mBinding.layoutPdpType.isEnabled = enabled
        mBinding.editApn.isEnabled = enabled
        mBinding.editUserName.isEnabled = enabled
        mBinding.editUserPassword.isEnabled = enabled
        mBinding.layoutAuthType.isEnabled = enabled
    }

    /**
     * Each field applies its filters in order: ASCII only, then the character filter, then the
     * byte-length cap.
     */
    private fun setPageViewAction() {
        //过滤：APN 最多62字节
        mBinding.editApn.setFilters(
            arrayOf(
                mASCIIFilter,
                Utils.cpeChatApnFilter()!!,
                ByteLenFilter(62)
            )
        )
        //过滤：用户名 0-50
        mBinding.editUserName.setFilters(
            arrayOf(
                mASCIIFilter,
                Utils.cpeChatUserFilter()!!,
                ByteLenFilter(50)
            )
        )
        mBinding.editUserPassword.setFilters(
            arrayOf(
                mASCIIFilter,
                Utils.cpeChatUserFilter()!!,
                ByteLenFilter(50)
            )
        )

        setOnClick(mBinding.pageTitle.btnBack, mBinding.pageTitle.titleMenu, mBinding.layoutSimCard, mBinding.layoutSettingType,mBinding.layoutPdpType,mBinding.layoutAuthType,mBinding.btnCreateFile) {
             when (it.id) {
                 com.obrelor.base.R.id.btn_back -> onBackPressed()
                 com.obrelor.base.R.id.title_menu -> setSimInter(selectSimIndex)
                 // 点击 SIM 卡栏不做处理
                 com.obrelor.router.R.id.layout_sim_card -> {}
                 com.obrelor.router.R.id.layout_setting_type -> showSettingSelectDialog()
                 com.obrelor.router.R.id.layout_pdp_type -> showPdpSelectDialog()
                 com.obrelor.router.R.id.layout_auth_type -> showAuthSelectDialog()
                 // The limit of 8 counts only non-system profiles in the top-level profile_info
                 // list.
                 com.obrelor.router.R.id.btn_create_file -> {
                     if(mSimInterInfo ==null) return@setOnClick
                     if (getUserCreateFileCount() >= 8){
                         TToast.showToastWarning(getStringWithArabicNumbers(this,R.string.tw_mr_internet_settings_profile_max,8))
                         return@setOnClick
                     }
                     Bundle().apply {
                         // The slot is set on the shared info object before it is serialized, so
                         // the create screen receives the currently selected SIM.
                         mSimInterInfo?.slot = selectSimIndex
                         putSerializable("sim_inter_info", this@Router4g08FileSettingActivity.mSimInterInfo)
                         toNextActivityForResult(Router4g08FileCreateActivity::class.java,this)
                     }
                 }
             }
        }
    }

    private fun getUserCreateFileCount():Int{
        return mSimInterInfo!!.profile_info?.count { it.is_sys != 1 } ?: 0
    }


    /**
     * Rejects an APN starting with '.', '#' or '-'. It then edits the shared SimInterInfo and the
     * selected profile in place, so the object returned on back reflects the save even if the
     * request fails. The progress dialog is closed by the mSetSimInter observer.
     */
    private fun setSimInter(selectSimIndex:Int) {
        val simInterInfo = mSimInterInfo?:return
        val apn = mBinding.editApn.text.toString()
        if(apn.startsWith(".")||apn.startsWith("#")||apn.startsWith("-")){
            TToast.showToastWarning(R.string.internet_set_profile_apn)
            return
        }
        //设置卡卡槽
        simInterInfo.slot = selectSimIndex
        //重新赋值profile_index 和 各个参数
        simInterInfo.profile_index = profileIndex
        // With no profiles loaded selectProfile was never set; the request then carries only the
        // slot and index, and profile keeps whatever value it had.
        if(::selectProfile.isInitialized){
            selectProfile.apn = apn
            selectProfile.user_name = mBinding.editUserName.text.toString()
            selectProfile.password = mBinding.editUserPassword.text.toString()
            selectProfile.pdp_type = pdpType
            // When both user name and password are blank, the auth type is sent as 0 (none),
            // whatever the user picked.
            selectProfile.auth_type = if(mBinding.editUserName.text.toString().isBlank() && mBinding.editUserPassword.text.toString().isBlank()) 0 else authType
            simInterInfo.profile = selectProfile
        }
        showMsgDialog()
        simInterInfo.check_flag = 0
        XLog.i("Router4g08FileSettingActivity setSimInter| slot: ${simInterInfo.slot}, profile_index: ${simInterInfo.profile_index}, profile id: ${simInterInfo.profile?.id}, name: ${simInterInfo.profile?.name}, apn: ${simInterInfo.profile?.apn}, pdp_type: ${simInterInfo.profile?.pdp_type}, auth_type: ${simInterInfo.profile?.auth_type}")
        mViewModel.setSimInter(simInterInfo)
    }

    /**
     * The picked position indexes mSettingSortData because both lists were built in the same
     * order; the picked profile's id becomes profileIndex for the next save.
     */
    private fun showSettingSelectDialog(){
        val selectIndex = mSettingArray.indexOf(selectProfileIndexName)
        BottomMenu(this)
            .setTitle(getString(R.string.sim_set_profile))
            .setSelection(selectIndex)
            .setMenu(mSettingArray).setSingleClick(object : BottomMenu.SingleItemClick{
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    profileIndex = mSettingSortData[position].id
                    switchProfileInfo(mSettingSortData[position])
                }
            }).showMenu()
    }

    private fun showPdpSelectDialog() {
        // The current selection is found by matching the displayed label against the label list.
        val selectIndex = mPdpArray.indexOf(mBinding.textPdpType.text.toString())
        BottomMenu(this)
            .setTitle(getString(R.string.sim_set_pdf))
            .setSelection(selectIndex)
            .setMenu(mPdpArray).setSingleClick(object : BottomMenu.SingleItemClick{
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    pdpType = mPdpList[position]
                    mBinding.textPdpType.text = mPdpArray[position]
                }
            }).showMenu()
    }

    private fun showAuthSelectDialog() {
        val selectIndex = mAuthArray.indexOf(mBinding.textAuthType.text.toString())
        BottomMenu(this)
            .setTitle(getString(R.string.sim_set_auth))
            .setSelection(selectIndex)
            .setMenu(mAuthArray).setSingleClick(object : BottomMenu.SingleItemClick{
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    authType = mAuthList[position]
                    mBinding.textAuthType.text = mAuthArray[position]
                }
            }).showMenu()
    }



    /**
     * The create screen returns a whole SimInterInfo, which replaces the current one before the
     * profiles are rebuilt. On API 33 and above the typed lookup is used, and a missing extra
     * throws there.
     */
    override fun launchActivityResult(code: Int, data: Intent?) {
        if (data != null){
            mSimInterInfo = if (Build.VERSION.SDK_INT >= 33) {
                data.getSerializableExtra("file_setting_create", SimInterInfo::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                data.getSerializableExtra("file_setting_create") as SimInterInfo
            }
            initProfileInfo()
        }
    }

    /**
     * A SIM entry is disabled when its status is null or an error status. Picking the SIM already
     * selected, or one whose profile list is empty, does nothing; otherwise the view model is
     * asked to switch and selectSimIndex is updated at once.
     */
    private fun showSimCardSelectDialog() {
        val simList = listOf(1, 2)
        val simArray = simList.map { "SIM$it" }.toTypedArray()
        val selectIndex = simList.indexOf(selectSimIndex)

        val enableList = mutableListOf<Boolean>()
        // 安全调用处理null情况
        val simStatus1 = mSimStatus?.sim_status
        if (simStatus1 != null) {
            enableList.add(!judgeSimError(simStatus1))
        } else {
            enableList.add(false) // SIM 1无效或不存在
        }
        val simStatus2 = mSimStatus?.sim2_status
        if (simStatus2 != null) {
            enableList.add(!judgeSimError(simStatus2))
        } else {
            enableList.add(false) // SIM 2无效或不存在
        }

       BottomMenu(this, enableList = enableList)
           .setTitle(getString(R.string.tw_mr_sim_card_select))
           .setSelection(if(selectIndex< 0) 0 else selectIndex)
           .setMenu(simArray.toMutableList()).setSingleClick(object : BottomMenu.SingleItemClick{
               override fun onItemClick(view: View, position: Int, enable: Boolean) {
                   val selectSimCard = simList[position]
                   if(selectSimCard == selectSimIndex) return
                   if(selectSimCard == 1 && (mSimInterInfo?.profile_info.isNullOrEmpty())) return
                   if(selectSimCard == 2 && (mSimInterInfo?.sim2_apn?.profile_info.isNullOrEmpty())) return
                   mViewModel.switchSimCard(selectSimCard)
                   selectSimIndex = selectSimCard
               }
           }).showMenu()
    }

    /**
     * Treats a missing SIM and the locked, PIN-locked and PUK-locked states as unusable.
     */
    private fun judgeSimError(statusCode : Int) = statusCode == SimStatusEnum.TD_SIM_NO_INSERT.value ||
            statusCode == SimStatusEnum.TD_SIM_LOCK.value ||
            statusCode == SimStatusEnum.TD_SIM_LOCK_PIN.value ||
            statusCode == SimStatusEnum.TD_SIM_LOCK_PUK.value

    /**
     * Returns the current SimInterInfo, including any edits made in place by a save, as an OK
     * result.
     */
    override fun onBackPressed() {
        val intent = Intent().apply {
            putExtra("sim_inter_info",mSimInterInfo)
        }
        setResult(RESULT_OK,intent)
        finish()
    }
}
