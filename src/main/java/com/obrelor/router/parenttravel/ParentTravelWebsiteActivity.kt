/*
 * Edits the website filter of one parental-control rule. The user turns the filter on or off,
 * picks block or allow mode, and keeps a list of at most ten sites, and the whole rule is then
 * sent through the view model. parentInfo is filled from the intent before initView runs, and it
 * is the shared state that every listener changes and that saveData sends. isAdd picks which save
 * control is visible, whether the request action is "add" or "set", and where the screen goes
 * after a successful save.
 */
package com.obrelor.router.parenttravel

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FastClickListener
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.ParentControlInfo
import com.obrelor.base.bean.router.mqtt.ParentControlSet
import com.obrelor.base.bean.router.mqtt.ParentSetData
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityParentWebsiteBinding
import com.obrelor.router.databinding.ItemParentWebsiteBinding
import com.obrelor.router.parent.ParentEditViewModel

class ParentTravelWebsiteActivity :
    BaseVMActivity<ActivityParentWebsiteBinding, ParentEditViewModel>() {


    /**
     * These are the only values changeUrlMode recognises, and the chosen one is written into
     * parentInfo.urlFilterMode.
     */
    companion object {
        const val MODE_BANNED = "forbid"
        const val MODE_ALLOWED = "permit"
    }

    /**
     * Read from the "parent_control_is_add" extra and false when it is absent.
     */
    private var isAdd: Boolean = false
    override fun viewModelClass(): Class<ParentEditViewModel> {
        return ParentEditViewModel::class.java
    }

    private var websiteDialog: CustomDialog? = null
    /**
     * Keeps this default instance when the extra is missing or is not a ParentControlInfo.
     */
    private var parentInfo = ParentControlInfo()
    /**
     * getIntentValue must run first, because initView reads parentInfo and isAdd to set the
     * initial switch, list and button states.
     */
    override fun initValues(bundle: Bundle?) {
        getIntentValue()
        initView()
    }

    private fun getIntentValue() {
        intent?.let {
            // API 33 and later use the typed overload, and older versions use the untyped call
            // with a safe cast, so an extra of the wrong type yields null.
            val control: ParentControlInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(
                    "parent_control_info",
                    ParentControlInfo::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("parent_control_info") as? ParentControlInfo
            }
            control?.let { parentInfo = it }

            isAdd = it.getBooleanExtra("parent_control_is_add", false)
        }
    }

    private fun initView() {

        with(mBinding) {
            pageTitle.textTitle.text = getString(R.string.em_parent_url_limit)
            pageTitle.btnBack.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            pageTitle.titleMenu.apply {
                text = getString(R.string.common_save)
                visible(!isAdd)
                setOnClickListener(object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        saveData()
                    }
                })
            }
            // Only urlEn == 1 shows the switch as on, and any other value shows it off.
            btnSwitch.isChecked = parentInfo.urlEn == 1
            btnSwitch.setOnClickListener {
                parentInfo.urlEn = if (btnSwitch.isChecked) 1 else 0
                // Turning the filter on with an empty list seeds one entry. Because the delete
                // icon is hidden while a single entry remains, the list cannot be emptied from
                // this screen.
                if (btnSwitch.isChecked && parentInfo.urlList.isEmpty()){
                    parentInfo.urlList.add("example.com")
                    rvWebList.setModels(parentInfo.urlList)
                    // The add row shows only below ten entries: nine keeps it visible and ten
                    // hides it.
                    clAddWeb.visible(parentInfo.urlList.size<10)
                }
                clWebList.visible(btnSwitch.isChecked)
                clFilterMode.visible(btnSwitch.isChecked)
            }
            clAddWeb.visible(parentInfo.urlList.size<10)
            clWebList.visible(btnSwitch.isChecked)
            clFilterMode.visible(btnSwitch.isChecked)
            // A stored mode that matches neither constant leaves both boxes unchecked, shows the
            // allowed tip and is written back unchanged.
            changeUrlMode(parentInfo.urlFilterMode)
            setOnClick(
                clFilterBanned,
                cbBannedCheck
            ) {
                changeUrlMode(MODE_BANNED)
            }
            setOnClick(
                clFilterAllowed,
                cbAllowedCheck
            ) {
                changeUrlMode(MODE_ALLOWED)
            }
            
            rvWebList.linear().setup {
                addType<String> { com.obrelor.router.R.layout.item_parent_website }

                onBind {
                    val vb = ItemParentWebsiteBinding.bind(itemView)
                    vb.tvWebName.text = getModel<String>()
                    // The delete icon appears only when the adapter holds more than one model.
                    vb.ivDelete.visible(models?.size!!>1)
                    vb.ivDelete.setOnClickListener {
                        // Removes the entry at this row's model position from parentInfo.urlList,
                        // then re-sets the adapter models and the add-row visibility from that
                        // list.
                        parentInfo.urlList.removeAt(modelPosition)
                        rvWebList.setModels(parentInfo.urlList)
                        clAddWeb.visible(parentInfo.urlList.size<10)
                    }
                }
            }.models = parentInfo.urlList
            clAddWeb.setOnClickListener {
                // The size check also guards the tap itself, not only the row's visibility.
                if (parentInfo.urlList.size<10){
                    this@ParentTravelWebsiteActivity.showEditDialog()
                }
            }
            btnNext.visible(isAdd)
            btnNext.setOnClickListener(object : FastClickListener() {
                override fun onFastClick(v: View) {
                    saveData()
                }
            })
        }
    }

    private fun changeUrlMode(mode: String) {

        with(mBinding) {
            tvBannedMode.setTextColor(
                ContextCompat.getColor(
                    this@ParentTravelWebsiteActivity,
                    if (mode == MODE_BANNED) R.color.red_ff6905 else R.color.black_454a52
                )
            )
            cbBannedCheck.isChecked = mode == MODE_BANNED
            tvAllowedMode.setTextColor(
                ContextCompat.getColor(
                    this@ParentTravelWebsiteActivity,
                    if (mode == MODE_ALLOWED) R.color.red_ff6905 else R.color.black_454a52
                )
            )
            cbAllowedCheck.isChecked = mode == MODE_ALLOWED
            tvWebTip.text =
                getString(if (mode == MODE_BANNED) R.string.parent_ctrl_banned_website else R.string.parent_ctrl_allowed_website)
        }
        // Stored last, so a later saveData sends whichever mode was chosen most recently.
        parentInfo.urlFilterMode = mode
    }

    /**
     * Shows the loading dialog and sends parentInfo as the only element of the rule list, with the
     * action "add" or "set". The first lambda handles success and the second receives an error
     * code.
     */
    private fun saveData(){
        showMsgDialog()
        mViewModel.setParentControl(ParentControlSet(ParentSetData(if (isAdd) "add" else "set",
            mutableListOf(parentInfo))),{
            if (!isAdd) {
                TToast.showToastSuccess(R.string.common_save_success)
            } else {
                TToast.showToastSuccess(R.string.add_node_success_title)
            }
            XLog.i("setParentControlSuccess!!!")
            // The loading dialog stays up until timeFlow's 1500 delay ends. After that an add
            // continues to ParentTravelListActivity, and an edit closes this screen.
            lifecycleScope.timeFlow(1500){
                hideDialog()
                if (isAdd) {
                    toNextActivity(ParentTravelListActivity::class.java)
                } else {
                    finish()
                }
            }
        },{
            // The loading dialog is hidden before any warning is shown.
            hideDialog()
            // The limit shown comes from the router's parent_control_rules_max_num, and falls back
            // to 10 when the basic info or that field is null. Every other code gets the generic
            // failure toast for save or add.
            if (it == -2) {
                // 超出最大组
                TToast.showToastWarning(
                    getStringWithArabicNumbers(
                        this, R.string.parent_ctrl_group_max,
                        "${Utils.getRouterBasic()?.parent_control_rules_max_num ?: 10}"
                    )
                )
            } else {
                if (!isAdd) {
                    TToast.showToastWarning(R.string.common_save_failed)
                } else {
                    TToast.showToastWarning(R.string.add_node_failed_title)
                }
            }
        })
    }


    /**
     * The confirm lambda rejects invalid sites and exact duplicates with a warning and leaves the
     * dialog open. Otherwise it appends the site, refreshes the list and the add row, and
     * dismisses the dialog. The duplicate check is a case-sensitive string compare, so with
     * "a.com" listed, "a.com" is refused and "A.com" is accepted.
     */
    private fun showEditDialog() {
        websiteDialog = DialogUtil.showNormalEditDialog(
            getString(R.string.em_parent_add_url),
            getString(R.string.internet_internet_vlan_tip),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            { name ->
                if (!RegexUtil.isValidWebsite(name)) {
                    TToast.showToastWarning(R.string.router_devlist_family_url_invalid_tip)
                } else {
                    //判断网址是否重复
                    for (url in parentInfo.urlList) {
                        if (url == name) {
                            TToast.showToastWarning(R.string.em_parent_url_exist)
                            // Returns only from the confirm lambda, so the dialog stays open for
                            // another try.
                            return@showNormalEditDialog
                        }
                    }
                    parentInfo.urlList.add(name)
                    mBinding.rvWebList.setModels(parentInfo.urlList)
                    mBinding.clAddWeb.visible(parentInfo.urlList.size < 10)
                    websiteDialog?.dismiss()
                }
            },
            { },
            "",
            getString(R.string.parent_ctrl_url_add_example),
            false, false, 2
        )
        // websiteDialog is assigned before it is shown, which lets the confirm lambda dismiss this
        // same instance.
        websiteDialog?.show()
    }
}
