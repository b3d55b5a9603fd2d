/*
 * Screen that builds a new cellular data profile (name, APN, credentials, PDP type, auth type),
 * appends it to the SimInterInfo passed in through the intent, and hands that whole object to the
 * view model to save. initValues reads the intent extra, fills the option lists, registers the
 * result observer and wires the views, in that order. On save, setSimInter checks the text,
 * derives the next id, adds the profile to the shared mSimInterInfo and shows a progress dialog.
 * The mSetSimInter observer then either returns the updated info to the caller or removes the
 * added profile again.
 */
package com.obrelor.router.router4g08.manage

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.bean.router.mqtt.SimInterProfileInfo
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.mASCIIFilter
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity4g08FileCreateBinding
import com.obrelor.router.router4g08.guide.Router4g08ApnHelpActivity

class Router4g08FileCreateActivity : BaseVMActivity<Activity4g08FileCreateBinding, Router4g08FileCreateViewModel>() {

    /**
     * Mutated in place by setSimInter and read back by the save observer; lateinit, assigned in
     * initValues before any other use.
     */
    private lateinit var mSimInterInfo:SimInterInfo

    /**
     * mPdpList and mPdpArray are parallel lists: menu position i shows mPdpArray[i] and stores
     * code mPdpList[i]; pdpType starts at 1, the first entry.
     */
    private lateinit var mPdpList:MutableList<Int>
    private lateinit var mPdpArray:MutableList<String>
    private var pdpType = 1

    /**
     * Same parallel scheme for authentication; authType starts at 0, the first entry.
     */
    private lateinit var mAuthList:MutableList<Int>
    private lateinit var mAuthArray:MutableList<String>
    private var authType = 0

    /**
     * Profile added by the latest save attempt, kept so a failed save can take exactly that object
     * back out of profile_info.
     */
    private var saveProfile:SimInterProfileInfo? = null

    override fun viewModelClass(): Class<Router4g08FileCreateViewModel> {
        return Router4g08FileCreateViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.profile_create)
        mBinding.pageTitle.titleMenu.text = getString(R.string.common_save)
        // Save starts disabled; the text watcher in setPageViewAction enables it.
        mBinding.pageTitle.titleMenu.isEnabled = false

        // API 33 and later use the typed getSerializableExtra overload, older versions the untyped
        // call plus cast; in both branches a missing extra throws here.
        mSimInterInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("sim_inter_info", SimInterInfo::class.java)!!
        } else{
            intent.getSerializableExtra("sim_inter_info") as SimInterInfo
        }

        // The option lists must exist before the dialogs read them, and the observer is registered
        // before any save can start.
        initPopArray()
        setDataObserve()
        setPageViewAction()

    }

    private fun initPopArray(){

        mPdpList = mutableListOf(1, 2, 3);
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

    private fun setDataObserve(){
        // Receives the save result from the view model; the progress dialog is hidden in both
        // branches.
        mViewModel.mSetSimInter.observe(this){
            hideDialog()
            if(it){
                TToast.showToastSuccess(R.string.common_save_success)
                val intent = Intent()
                // The returned info already contains the new profile in profile_info.
                intent.putExtra("file_setting_create", mSimInterInfo)
                setResult(RESULT_OK, intent)
                finish()
            }else{
                // Without this removal the failed profile would stay in the list and a retry would
                // append a second copy.
                saveProfile?.let { profile -> mSimInterInfo.profile_info?.remove(profile) }
                TToast.showToastWarning(R.string.common_save_failed)
            }
        }
    }

    private fun setPageViewAction(){
        mBinding?.run {
            editConfName.filters = arrayOf(Utils.cpeChatNameFilter()!!, ByteLenFilter(32))
            editApn.filters = arrayOf(mASCIIFilter, Utils.cpeChatApnFilter()!!, ByteLenFilter(62))
            editUserName.filters = arrayOf(mASCIIFilter, Utils.cpeChatUserFilter()!!, ByteLenFilter(50))
            editUserPassword.filters = arrayOf(mASCIIFilter, Utils.cpeChatUserFilter()!!, ByteLenFilter(50))

            // Makes the short privacy phrase inside textReadApn clickable, opening the APN help
            // screen.
            SpannableText(this@Router4g08FileCreateActivity,false, R.color.red_ff6905)
                .setClickParam(getString(R.string.tw_mr_quick_set_apn_cloud_privacy), getString(R.string.tw_mr_quick_set_apn_cloud_privacy_short))
                .setTextView(textReadApn)
                .setClickListener(object : SpannableText.ITextListener{
                    override fun onClickText(position: Int) {
                        toNextActivity(Router4g08ApnHelpActivity::class.java)
                    }
                })

            addAfterTextChanged(*arrayOf(editConfName, editApn, editUserName, editUserPassword)){
                // Runs after any of the four fields changes, so clearing the name or APN disables
                // save again.
                pageTitle.titleMenu.isEnabled = editConfName.text!!.isNotEmpty() && editApn.text!!.isNotEmpty()//用户名与密码可为空
            }

            setOnClick(arrayOf(pageTitle.btnBack, pageTitle.titleMenu, layoutPdpType, layoutAuthType)){
                when(it.id){
                    com.obrelor.base.R.id.btn_back-> onBackPressed()
                    com.obrelor.base.R.id.title_menu->{
                        // Only profiles with is_sys other than 1 count; with 8 of them the save is
                        // refused before any text checks.
                        if(getUserCreateFileCount() >= MAX_CREATE_FILE_COUNT){
                            TToast.showToastWarning(getStringWithArabicNumbers(this@Router4g08FileCreateActivity, R.string.tw_mr_internet_settings_profile_max, MAX_CREATE_FILE_COUNT))
                            return@setOnClick
                        }

                        // With the box unchecked, confirming the dialog ticks it and saves;
                        // cancelling saves nothing.
                        if(boxAgree.isChecked){
                            setSimInter()
                        }else{
                            showApnDialog {
                                boxAgree.isChecked = true
                                setSimInter()
                            }
                        }
                    }
                    com.obrelor.router.R.id.layout_pdp_type-> showPdpSelectDialog()
                    com.obrelor.router.R.id.layout_auth_type-> showAuthSelectDialog()
                }
            }
        }
    }

    /**
     * A null profile_info counts as 0 user profiles.
     */
    private fun getUserCreateFileCount():Int{
        return mSimInterInfo.profile_info?.count {
            it.`is_sys` != 1
        } ?: 0
    }

    private fun setSimInter(){
        // A name with a leading or trailing space is rejected, for example " home" or "home ".
        if(mBinding.editConfName.text.toString().startsWith(" ") || mBinding.editConfName.text.toString().endsWith(" ")){
            TToast.showToastWarning(R.string.internet_set_profile_name_space)
            return
        }
        val apn = mBinding.editApn.text.toString()
        // An APN beginning with ".", "#" or "-" is rejected; other characters are left to the
        // input filters.
        if(apn.startsWith(".") || apn.startsWith("#") || apn.startsWith("-")){
            TToast.showToastWarning(R.string.internet_set_profile_apn)
            return
        }

        // 新文件id为当前最大id加1
        val profileId = if(mSimInterInfo.profile_info?.size == 0){
            // The empty check avoids maxBy, which throws on an empty list. Example: ids 1, 3 and 5
            // give 6; an empty list gives 1; a null list skips this branch and also ends at 1
            // through the ?: 0 fallback.
            1
        }else{
            (mSimInterInfo.profile_info?.maxBy { profile -> profile.`id` }?.`id` ?: 0) + 1
        }

        // profile_index points at the new id.
        mSimInterInfo.profile_index = profileId

        // is_sys 0 makes this profile count toward MAX_CREATE_FILE_COUNT on later saves.
        saveProfile = SimInterProfileInfo(
            `id` = profileId,
            `name` = mBinding.editConfName.text.toString(),
            `apn` = apn,
            `user_name` = mBinding.editUserName.text.toString(),
            `password` = mBinding.editUserPassword.text.toString(),
            `pdp_type` = pdpType,
            //如果用户名和密码都为空, 则认证类型为none。
            `auth_type` = if(mBinding.editUserName.text.toString().isBlank() && mBinding.editUserPassword.text.toString().isBlank()) 0 else authType,
            `is_sys` = 0,//创建的配置文件为0
            `is_default` = 2,
            //apn协议隐私协议勾选状态
            apn_cloud = if(mBinding.boxAgree.isChecked) 1 else 0
        )

        // The new entry is set as profile and also appended to profile_info, so the sent object
        // carries it in both places.
        mSimInterInfo.profile = saveProfile

        mSimInterInfo.profile_info?.add(mSimInterInfo.profile!!)

        mSimInterInfo.check_flag = 1

        // The dialog is closed by hideDialog in the observer; 60000 ms is passed as its time.
        showMsgDialog(time = 60000L)
        mViewModel.setSimInter(mSimInterInfo)
    }

    private fun showPdpSelectDialog(){
        // Preselects the entry whose text matches the label shown; indexOf gives -1 when nothing
        // matches.
        val selection = mPdpArray.indexOf(mBinding.textPdpType.text.toString())
        BottomMenu(this).setTitle(getString(R.string.sim_set_pdf))
            .setSelection(selection)
            .setMenu(mPdpArray)
            .setSingleClick(object : BottomMenu.SingleItemClick{
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // Maps the tapped position to its code through the parallel list and shows the
                    // matching label.
                    pdpType = mPdpList[position]
                    mBinding.textPdpType.text = mPdpArray[position]
                }
            })
            .showMenu()
    }

    private fun showAuthSelectDialog(){
        val selection = mAuthArray.indexOf(mBinding.textAuthType.text.toString())
        BottomMenu(this).setTitle(getString(R.string.sim_set_auth))
            .setSelection(selection)
            .setMenu(mAuthArray)
            .setSingleClick(object : BottomMenu.SingleItemClick{
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // Same mapping for auth; setSimInter may still override this with 0 when user
                    // name and password are both blank.
                    authType = mAuthList[position]
                    mBinding.textAuthType.text = mAuthArray[position]
                }
            }).showMenu()
    }


    /**
     * Tapping the content opens the APN help screen, confirm runs command, and cancel does
     * nothing.
     */
    private fun showApnDialog(command: (() -> Unit)?) {
        DialogUtil.buildContentClickNormalDialog(
            this,
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.tw_mr_quick_set_apn_cloud_privacy),
            getString(R.string.tw_mr_quick_set_apn_cloud_privacy_short),
            cancelStr = getString(R.string.common_cancel),
            confirmStr = getString(R.string.tw_mr_quick_set_privacy_readed),
            false,
            contentClick = {
                toNextActivity(Router4g08ApnHelpActivity::class.java)
            },
            confirmClick = {
                command?.invoke()
            },
            cancelClick = {
            }
        ).show()

    }

    companion object{
        /**
         * Limit on user-created profiles, checked against getUserCreateFileCount when save is
         * tapped.
         */
        const val MAX_CREATE_FILE_COUNT = 8
    }
}
