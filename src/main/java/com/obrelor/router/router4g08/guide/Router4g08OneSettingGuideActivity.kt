/*
 * Drives the quick-setup step where the user enters an APN profile for one SIM slot before moving
 * on to Wi-Fi setup. initValues reads the SimInterInfo passed in the intent and pre-fills the form
 * from its first profile. It then wires view-model observers and click handlers. On Next,
 * setSimInter checks the name and APN, adds a new profile to mSimInterInfo, shows a progress
 * dialog and hands it to the view model. A successful save re-queries after 3000 ms, and the
 * SIM-info observer then hides the dialog and opens either the network-check screen or the Wi-Fi
 * screen. On dual-card devices, three more observers keep selectSimIndex and mWan in step with the
 * SIM info panel.
 */
package com.obrelor.router.router4g08.guide

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.CpeWanInfo
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.bean.router.mqtt.SimInterProfileInfo
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.mASCIIFilter
import com.obrelor.base.utils.SpannableText
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity4g08OneSettingGuideBinding

class Router4g08OneSettingGuideActivity :
    BaseVMActivity<Activity4g08OneSettingGuideBinding, Router4g08OneSettingGuideViewModel>() {

    /**
     * Assigned only in initValues from the intent extra, so initProfileInfo and setSimInter must
     * not run before it. setSimInter overwrites its slot, profile_index and profile and then sends
     * it to the view model.
     */
    private lateinit var mSimInterInfo: SimInterInfo
    /**
     * Parallel to mPdpArray: the code at index i belongs to the label at index i, and the auth
     * pair works the same way. getMatchData and both bottom menus depend on equal lengths and
     * matching order.
     */
    private lateinit var mPdpList: List<Int>
    private lateinit var mPdpArray: List<String>
    private lateinit var mAuthList: List<Int>
    private lateinit var mAuthArray: List<String>

    /**
     * Starts at 1, the first PDP code. It is replaced by the stored profile's pdp_type or by a
     * menu choice.
     */
    private var pdpType = 1
    /**
     * Starts at 0, the first auth code. setSimInter still sends 0 whenever both user name and
     * password are blank.
     */
    private var authType = 0
    private var isDoubleCardDevice = false
    /**
     * Expected to be 1 or 2. updateSimInfoDisplay treats every value other than 1 as the second
     * slot.
     */
    private var selectSimIndex = 1
    /**
     * Stays null until mWanBasic posts. Until then the SIM info panel shows only the slot suffix
     * and empty texts.
     */
    private var mWan: CpeWanInfo? = null

    override fun onResume() {
        super.onResume()
        // Paired with the end event in onPause, so statistics cover only the time the page is in
        // the foreground.
        StatisticUtil.statisticMqttEventStart(
            "page_statistics",
            "lte_sim_card_set",
            javaClass.name
        )
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd(
            "page_statistics",
            "lte_sim_card_set",
            javaClass.name
        )
    }

    override fun viewModelClass(): Class<Router4g08OneSettingGuideViewModel> {
        return Router4g08OneSettingGuideViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.quick_setup)
        mBinding.pageTitle.titleMenu.text = getString(R.string.internet_pppoe_fail_atten_skip)
        // API 33 and above uses the typed overload, older versions use a cast. Either way the !!
        // throws if the extra is missing.
        mSimInterInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("sim_inter_info", SimInterInfo::class.java)!!
        } else {
            intent.getSerializableExtra("sim_inter_info")!! as SimInterInfo
        }
        
        // SIM slot to configure, 1 by default
        selectSimIndex = intent.getIntExtra("KEY_SIM_CURRENT_SLOT", 1)
        
        // initPopArray must run first, because initProfileInfo maps the stored codes to labels
        // through these lists.
        initPopArray()
        initProfileInfo()
        setDataObserve()
        setPageViewAction()
    }

    private fun initPopArray() {
        mPdpList = mutableListOf(1, 2, 3)
        mPdpArray = mutableListOf(
            getString(R.string.pdf_type_ipv4),
            getString(R.string.mesh_setting_ipv6),
            getString(R.string.pdf_type_ipv46)
        )
        mAuthList = mutableListOf(0, 1, 2, 3)
        mAuthArray = mutableListOf(
            getString(R.string.auth_type_none),
            getString(R.string.auth_type_pap),
            getString(R.string.auth_type_chap),
            getString(R.string.auth_type_pap_chap)
        )
    }

    private fun setDataObserve() {
        // Receives the result of the delayed query started after a successful save. It always
        // dismisses the dialog before deciding where to go.
        mViewModel.mSimInterInfo.observe(this){
            //这里消掉加载动画
            hideDialog()
            it ?: return@observe
            // Slot 2 reads its status from sim2_apn. If sim2_apn is null the status is null, which
            // is not 1, so the flow goes to the network check.
            val status = if (it.slot == 2) {
                it.sim2_apn?.status
            } else {
                it.status
            }
            if (status != 1) {
                //没有配置过网络, 配网
                val bundle = Bundle()
                bundle.putSerializable("sim_inter_info", it)
                bundle.putBoolean("is_jump_new", false)
                toNextActivity(Router4g08NetCheckActivity::class.java, bundle)
            }else{
                //配置过，跳过配网
                toNextActivity(Router4g08WifiSettingGuideActivity::class.java)
            }
        }

        mViewModel.mSetSimInter.observe(this){
            // On success the progress dialog stays open until the query 3000 ms later returns
            // through the mSimInterInfo observer.
            if (it){
                //延迟查询拨号结果
                timeFlow(lifecycleScope, 3000) {
                    mViewModel.getSimInter()
                }
            }else{
                //其他情况就隐藏
                hideDialog()
                TToast.showToastWarning(R.string.common_save_failed)
            }
        }
        
        mViewModel.mIsDoubleCardDevice.observe(this){
            isDoubleCardDevice = it
            mBinding.layoutSimInfo.visible(it)
            updateSimInfoDisplay()
        }
        
        // Values that arrive while the device is not known to be dual-card are dropped, so
        // selectSimIndex then keeps the intent value.
        mViewModel.mCurrentWorkingSim.observe(this){
            if (isDoubleCardDevice) {
                selectSimIndex = it
                updateSimInfoDisplay()
            }
        }
        
        mViewModel.mWanBasic.observe(this){
            mWan = it
            updateSimInfoDisplay()
        }
    }
    
    private fun updateSimInfoDisplay() {
        if (!isDoubleCardDevice) return
        
        // Example: with selectSimIndex 2 and operator2 null, the title becomes "(②)".
        val simSuffix = if (selectSimIndex == 1) "(①)" else "(②)"
        val baseTitle = if (selectSimIndex == 1) mWan?.operator else mWan?.operator2
        val title = "${baseTitle ?: ""}$simSuffix"
        mBinding.textSimCard.text = title
        
        val carrier = if (selectSimIndex == 1) mWan?.operator else mWan?.operator2
        mBinding.textCarrierInfo.text = carrier ?: ""
        
        val iccid = if (selectSimIndex == 1) mWan?.iccid else mWan?.iccid2
        mBinding.textSimCardId.text = iccid ?: ""
    }

    private fun initProfileInfo(){
        // Only the first profile is pre-filled. A null or empty list leaves the fields blank and
        // keeps the default codes.
        val pList = mSimInterInfo.profile_info?: return
        if(pList.size==0) return
        pList[0].apply {
            mBinding.editConfName.setText(name)
            mBinding.editApn.setText(apn)
            mBinding.editUserName.setText(user_name)
            mBinding.editUserPassword.setText(password)
            pdpType = pdp_type
            authType = auth_type
            mBinding.textPdpType.text =  getMatchData(mPdpList, mPdpArray, pdpType)
            mBinding.textAuthType.text = getMatchData(mAuthList, mAuthArray, authType)
        }
        setBtnEnabled()
    }

    /**
     * Unknown codes give an empty label. For example, pdp_type 5 gives an indexOf of -1 and
     * returns "".
     */
    private fun getMatchData(matchList: List<Int>, matchArray: List<String>, matchVal: Int): String {
        val mIndex = matchList.indexOf(matchVal)
        if (mIndex == -1) return ""
        return matchArray[mIndex]
    }

    private fun setPageViewAction() {
        // Each field chains its character filters with a ByteLenFilter cap: 32 for the name, 62
        // for the APN and 50 for the user name and password.
        mBinding.editConfName.filters =
            arrayOf(Utils.cpeChatNameFilter()!!, ByteLenFilter(32))
        mBinding.editApn.filters =
            arrayOf(
                mASCIIFilter,
                Utils.cpeChatApnFilter()!!,
                ByteLenFilter(62)
            )
        mBinding.editUserName.filters =
            arrayOf(
                mASCIIFilter,
                Utils.cpeChatUserFilter()!!,
                ByteLenFilter(50)
            )
        mBinding.editUserPassword.filters =
            arrayOf(
                mASCIIFilter,
                Utils.cpeChatUserFilter()!!,
                ByteLenFilter(50)
            )
        //隐私条款
        SpannableText(this, false, R.color.red_ff6905).setClickParam(getString(R.string.tw_mr_quick_set_apn_cloud_privacy), getString(R.string.tw_mr_quick_set_apn_cloud_privacy_short)).setTextView(mBinding.textReadApn)
            .setClickListener(object : SpannableText.ITextListener{
                override fun onClickText(position: Int) {
                    toNextActivity(Router4g08ApnHelpActivity::class.java)
                }
            })

        mBinding.apply {
            // Editing any of the four fields re-checks whether Next can be enabled.
            addAfterTextChanged(editConfName, editApn, editUserName, editUserPassword) {
                setBtnEnabled()
            }
            setOnClick(
                pageTitle.btnBack,
                pageTitle.titleMenu,
                layoutPdpType,
                layoutAuthType,
                btnNext
            ) { view ->
                when(view.id){
                    com.obrelor.base.R.id.btn_back -> onBackPressed()
                    com.obrelor.base.R.id.title_menu -> toNextActivity(Router4g08WifiSettingGuideActivity::class.java)
                    com.obrelor.router.R.id.layout_pdp_type -> showPdpSelectDialog()
                    com.obrelor.router.R.id.layout_auth_type -> showAuthSelectDialog()
                    com.obrelor.router.R.id.btn_next ->{
                        // Without the agreement tick, the dialog asks first. Confirming it ticks
                        // the box, so the profile is sent with an agreement flag of 1.
                        if (boxAgree.isChecked){
                            setSimInter()
                        }else{
                            showApnDialog {
                                boxAgree.isChecked = true
                                setSimInter()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setBtnEnabled() {
        mBinding.apply {
            // Only the profile name and APN are required, and the user name and password may stay
            // empty.
            btnNext.isEnabled = editConfName.text!!.isNotEmpty() && editApn.text!!.isNotEmpty()
        }
    }

    private fun setSimInter() {
        mBinding.apply {
            val profileName = editConfName.text.toString()
            // Rejects names with a leading or trailing space, for example " home".
            if (profileName.startsWith(" ") || profileName.endsWith(" ")) {
                TToast.showToastWarning(R.string.internet_set_profile_name_space)
                return
            }
            val apn = editApn.text.toString()
            // Rejects an APN whose first character is '.', '#' or '-'.
            if (apn.startsWith(".") || apn.startsWith("#") || apn.startsWith("-")) {
                TToast.showToastWarning(R.string.internet_set_profile_apn)
                return
            }
            
            // 使用当前选中的SIM卡索引
            mSimInterInfo.slot = selectSimIndex
            
            // The new index is one above the largest existing id. For example, ids 1 and 3 give 4,
            // and a null or empty list gives 1.
            val mIndex = mSimInterInfo.profile_info?.run {
                if (size == 0) return@run 1
                return@run maxByOrNull { it.id }!!.id + 1
            } ?: 1
            mSimInterInfo.profile_index = mIndex
            val userName = editUserName.text.toString()
            val password = editUserPassword.text.toString()
            mSimInterInfo.profile = SimInterProfileInfo(
                mIndex,
                editConfName.text.toString(),
                apn,
                userName,
                password,
                pdpType,
                if (userName.isBlank() && password.isBlank()) 0 else authType,
                0,
                2,
                if (boxAgree.isChecked) 1 else 0
            )
            // The dialog is shown before the request and is hidden by either the failure branch or
            // the SIM-info observer.
            showMsgDialog()
            mViewModel.setSimInter(mSimInterInfo)
        }
    }

    private fun showPdpSelectDialog(){
        // The current selection is found by label text. An empty label gives -1.
        val selection = mPdpArray.indexOf(mBinding.textPdpType.text.toString())
        BottomMenu(this).setTitle(getString(R.string.sim_set_pdf))
            .setSelection(selection)
            .setMenu(mPdpArray)
            .setSingleClick(object : BottomMenu.SingleItemClick{
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // The tapped position indexes both parallel lists, keeping the code and the
                    // label in step.
                    pdpType = mPdpList[position]
                    mBinding.textPdpType.text = mPdpArray[position]
                }
            }).showMenu()
    }

    private fun showAuthSelectDialog(){
        LogUtils.e(
            "Router4g08MulSettingGuideActivity",
            "showSettingSelectDialog: $mAuthArray",
            mBinding.textAuthType.text.toString()
        )
        // The selection is found by matching the shown label, as in the PDP menu.
        val selection = mAuthArray.indexOf(mBinding.textAuthType.text.toString())
        BottomMenu(this).setTitle(getString(R.string.sim_set_auth))
            .setSelection(selection)
            .setMenu(mAuthArray)
            .setSingleClick(object : BottomMenu.SingleItemClick{
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    authType = mAuthList[position]
                    mBinding.textAuthType.text = mAuthArray[position]
                }
            }).showMenu()
    }

    /**
     * command may be null. The first callback opens the APN help page, the second runs command,
     * and the third does nothing.
     */
    private fun showApnDialog(command: (()-> Unit)?){
        DialogUtil.buildContentClickNormalDialog(this,
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.tw_mr_quick_set_apn_cloud_privacy_tip),
            getString(R.string.tw_mr_quick_set_apn_cloud_privacy_short),
            getString(R.string.common_cancel),
            getString(R.string.tw_mr_quick_set_privacy_readed),
            false,
            true,
            {
                toNextActivity(Router4g08ApnHelpActivity::class.java)
            },
            {
                command?.invoke()
            },
            {}
        )
            .show()
    }
}
