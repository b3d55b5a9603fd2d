/*
 * Receives a child rule and its website filter as serializable extras, lists the filter's
 * addresses, and rebuilds the filter on each add or delete through save. save writes the new
 * filter into the child rule and merges that rule by ip into the rule list last delivered by
 * mChildInfo. It then shows a wait dialog and sends the whole list through setChildControl; the
 * dialog is hidden when mRuleSet emits.
 */
package com.obrelor.router.child

import android.os.Bundle
import android.view.View
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.bean.router.mqtt.ChildOnlineInfo
import com.obrelor.base.bean.router.mqtt.ChildRule
import com.obrelor.base.bean.router.mqtt.WebsiteFilter
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityChildWebsiteBinding
import com.obrelor.router.databinding.ItemParentWebsiteBinding

/**
 * The websites one child device may not open. Adding a valid, new address or deleting one saves
 * the rule; the filter is on while the list holds any address.
 */
class ChildWebsiteActivity : BaseVMActivity<ActivityChildWebsiteBinding, ChildPageViewModel>() {
    private lateinit var mChildRule: ChildRule
    private lateinit var mWebsite: WebsiteFilter
    /**
     * Replaced as a whole by each mChildInfo update; while it is still empty, a save sends a list
     * holding only this child's rule.
     */
    private var mRuleList: MutableList<ChildRule> = mutableListOf()
    private var websiteDialog: CustomDialog? = null

    override fun viewModelClass(): Class<ChildPageViewModel> = ChildPageViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        // Both extras are required: absent extras throw on the !!, and a missing or differently
        // typed key throws on the cast.
        intent.extras!!.let {
            mChildRule = it.getSerializable("child_rule") as ChildRule
            mWebsite = it.getSerializable("apply_info") as WebsiteFilter
        }
        mBinding.pageTitle.textTitle.text = getString(R.string.em_parent_url_limit)
        mBinding.pageTitle.titleMenu.visibility = View.INVISIBLE
        mBinding.pageTitle.btnBack.setOnClickListener { onBackPressed() }
        mBinding.listWebsite.linear().setup {
            addType<String>(com.obrelor.router.R.layout.item_parent_website)
            onBind {
                val vb = ItemParentWebsiteBinding.bind(itemView)
                vb.tvWebName.text = getModel<String>()
                // Builds a new list without the tapped address for save; minus drops only the
                // first entry equal to it.
                vb.ivDelete.setOnClickListener { save(mWebsite.forbidlist - getModel<String>()) }
            }
        }.models = mWebsite.forbidlist
        mBinding.btnAdd.setOnClickListener { showAddDialog() }

        mViewModel.mChildInfo.observe(this) { info -> mRuleList = info.child_list }
        mViewModel.mRuleSet.observe(this) { hideDialog() }
    }

    private fun showAddDialog() {
        websiteDialog = DialogUtil.showNormalEditDialog(
            getString(R.string.em_parent_add_url),
            getString(R.string.internet_internet_vlan_tip),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            { name ->
                when {
                    // Validity is checked before duplication, so an invalid name that is already
                    // listed gets the invalid warning.
                    !RegexUtil.isValidWebsite(name) -> TToast.showToastWarning(R.string.router_devlist_family_url_invalid_tip)
                    name in mWebsite.forbidlist -> TToast.showToastWarning(R.string.em_parent_url_exist)
                    else -> {
                        // The dialog is closed here only after both checks pass.
                        websiteDialog?.dismiss()
                        save(mWebsite.forbidlist + name)
                    }
                }
            },
            clickConfirmDismiss = false
        )
        websiteDialog?.show()
    }

    private fun save(list: List<String>) {
        // The enabled flag follows the list: deleting the last address gives WebsiteFilter(false,
        // empty list).
        mWebsite = WebsiteFilter(list.isNotEmpty(), list)
        mBinding.listWebsite.models = list
        mChildRule.applyfilter.website_blacklist = mWebsite
        // The rule is matched by ip: an existing entry is overwritten in place, otherwise the rule
        // is appended.
        val index = mRuleList.indexOfFirst { it.ip == mChildRule.ip }
        if (index >= 0) {
            mRuleList[index] = mChildRule
        } else {
            mRuleList.add(mChildRule)
        }
        showMsgDialog()
        mViewModel.setChildControl(ChildOnlineInfo(1, mRuleList))
    }
}
