/*
 * Edits the website filter of one parent-control rule. It reads the rule and an add/edit flag from
 * the intent, lets the user turn URL filtering on or off, pick banned or allowed mode, and add or
 * remove up to ten sites, then sends the whole rule to the view model. Every handler changes the
 * shared parentInfo in place, and the list is redrawn from it after each change. In add mode the
 * Next button saves and opens the rule list; in edit mode the title's save item saves and closes.
 */
package com.obrelor.router.parent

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

class ParentWebsiteActivity : BaseVMActivity<ActivityParentWebsiteBinding, ParentEditViewModel>() {

    /**
     * Picks the "add" or "set" operation, which save control is shown, the toast texts and where
     * the screen goes after a save.
     */
    private var isAdd: Boolean = false
    private var websiteDialog: CustomDialog? = null
    /**
     * Stays an empty default when the intent carries no rule or a value of another type.
     */
    private var parentInfo = ParentControlInfo()

    override fun viewModelClass() = ParentEditViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        getIntentValue()
        initView()
    }

    private fun getIntentValue() {
        intent?.let {
            // From API 33 the typed overload is used; below it, the safe cast turns a wrong type
            // into null, so the default rule is kept.
            val serializableExtra = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializableExtra("parent_control_info", ParentControlInfo::class.java)
            } else {
                it.getSerializableExtra("parent_control_info") as? ParentControlInfo
            }
            serializableExtra?.let { info -> parentInfo = info }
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

            // urlEn holds 1 for on and 0 for off.
            btnSwitch.isChecked = parentInfo.urlEn == 1
            btnSwitch.setOnClickListener {
                parentInfo.urlEn = if (btnSwitch.isChecked) 1 else 0
                // Turning filtering on with an empty list seeds one entry, so the list is never
                // empty while enabled; turning it off keeps the list as it is.
                if (btnSwitch.isChecked && parentInfo.urlList.isEmpty()) {
                    parentInfo.urlList.add("example.com")
                    rvWebList.setModels(parentInfo.urlList)
                    clAddWeb.visible(parentInfo.urlList.size < 10)
                }
                clWebList.visible(btnSwitch.isChecked)
                clFilterMode.visible(btnSwitch.isChecked)
            }
            // The add row is hidden once the list holds 10 entries, for example 9 shown and 10
            // hidden.
            clAddWeb.visible(parentInfo.urlList.size < 10)
            clWebList.visible(btnSwitch.isChecked)
            clFilterMode.visible(btnSwitch.isChecked)
            changeUrlMode(parentInfo.urlFilterMode)
            setOnClick(clFilterBanned, cbBannedCheck) { changeUrlMode(MODE_BANNED) }
            setOnClick(clFilterAllowed, cbAllowedCheck) { changeUrlMode(MODE_ALLOWED) }
            rvWebList.linear().setup {
                addType<String>(com.obrelor.router.R.layout.item_parent_website)
                onBind {
                    ItemParentWebsiteBinding.bind(itemView).run {
                        tvWebName.text = getModel<String>()
                        // The delete icon shows only when more than one entry exists, so the last
                        // entry cannot be removed from the list.
                        ivDelete.visible(models!!.size > 1)
                        ivDelete.setOnClickListener {
                            // Removes from the shared list by position, then resets the models so
                            // every row is bound again and the delete icons and add row are
                            // updated.
                            parentInfo.urlList.removeAt(modelPosition)
                            rvWebList.setModels(parentInfo.urlList)
                            clAddWeb.visible(parentInfo.urlList.size < 10)
                        }
                    }
                }
            }.setModels(parentInfo.urlList)
            clAddWeb.setOnClickListener {
                // Checks the 10-entry limit again in case the click comes before the row is
                // hidden.
                if (parentInfo.urlList.size < 10) {
                    showEditDialog()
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

    /**
     * forbid：黑名单，permit：白名单
     */
    private fun changeUrlMode(mode: String) {
        // Any mode other than the two constants leaves both boxes unchecked and shows the allowed
        // tip, yet it is still stored in the rule.
        mBinding.run {
            tvBannedMode.setTextColor(ContextCompat.getColor(this@ParentWebsiteActivity,
                if (mode == MODE_BANNED) R.color.red_ff6905 else R.color.black_454a52))
            cbBannedCheck.isChecked = mode == MODE_BANNED
            tvAllowedMode.setTextColor(ContextCompat.getColor(this@ParentWebsiteActivity,
                if (mode == MODE_ALLOWED) R.color.red_ff6905 else R.color.black_454a52))
            cbAllowedCheck.isChecked = mode == MODE_ALLOWED
            tvWebTip.text = getString(if(mode == MODE_BANNED) R.string.parent_ctrl_banned_website else R.string.parent_ctrl_allowed_website)
            parentInfo.urlFilterMode = mode
        }
    }

    private fun saveData() {
        showMsgDialog()
        // The rule is sent as a one-element list, wrapped with the operation name.
        mViewModel.setParentControl(ParentControlSet(ParentSetData(if (isAdd) "add" else "set",
            mutableListOf(parentInfo))), {
            if (!isAdd) {
                //set
                TToast.showToastSuccess(R.string.common_save_success)
            } else {
                //add
                TToast.showToastSuccess(R.string.add_node_success_title)
            }
            XLog.i("setParentControlSuccess!!!")
            // Waits 1500 ms so the success toast stays visible before the dialog closes and the
            // screen moves on.
            lifecycleScope.timeFlow(1500){
                hideDialog()
                if (isAdd) {
                    toNextActivity(ParentListActivity::class.java)
                } else {
                    finish()
                }
            }
        }, {
            hideDialog()
            // Error code -2 reports the group limit, taken from the router's basic info or 10 when
            // that is missing.
            if (it == -2) {
                TToast.showToastWarning(getStringWithArabicNumbers(this,
                    R.string.parent_ctrl_group_max, "${Utils.getRouterBasic()?.parent_control_rules_max_num ?: 10}"))
            } else {
                if (!isAdd) {
                    TToast.showToastWarning(R.string.common_save_failed)
                } else {
                    TToast.showToastWarning(R.string.add_node_failed_title)
                }
            }
        })

    }

    private fun showEditDialog() {
        // The dialog is kept in a field so the confirm callback can dismiss it only after the
        // checks pass; an invalid or duplicate entry returns early and leaves it open.
        websiteDialog = DialogUtil.showNormalEditDialog(
            getString(R.string.em_parent_add_url), getString(R.string.internet_internet_vlan_tip),
            getString(R.string.common_cancel),getString(R.string.common_ok),
            { addUrl ->
                if(!RegexUtil.isValidWebsite(addUrl)){
                    TToast.showToastWarning(R.string.router_devlist_family_url_invalid_tip)
                    return@showNormalEditDialog
                }
                // Duplicates are found by exact string match, so entries that differ only in
                // letter case are both accepted.
                parentInfo.urlList.forEach {
                    if (it == addUrl) {
                        TToast.showToastWarning(R.string.em_parent_url_exist)
                        return@showNormalEditDialog
                    }
                }
                parentInfo.urlList.add(addUrl)
                mBinding.rvWebList.setModels(parentInfo.urlList)
                mBinding.clAddWeb.visible(parentInfo.urlList.size < 10)
                websiteDialog?.dismiss()
            }, {
                //取消點擊
            }, "", getString(R.string.parent_ctrl_url_add_example), false, false
        )?.show()
    }

    companion object {
        /**
         * These are the strings stored in urlFilterMode and sent to the router.
         */
        const val MODE_BANNED = "forbid"
        const val MODE_ALLOWED = "permit"
    }
}
