/*
 * Shows and edits the accounts a device is shared with. initValues builds a linear BRV list with
 * two item types: an account String with a delete button, and an Int marker that renders the
 * member-limit hint. It then wires clicks and observes mAccountAuthorizeList. Each list result
 * enables or disables the add button against MAX_MEMBER_LIMIT. Adding and deleting go through
 * dialogs that call the view model.
 */
package com.obrelor.router.accountauthorize

import android.os.Bundle
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.bean.SharedAccountBean
import com.obrelor.router.databinding.ActivityAccountAuthorizeBinding
import com.obrelor.router.databinding.ItemAccountAuthorizeBinding
import com.obrelor.router.databinding.ItemAccountAuthorizeMaxLimitBinding

class AccountAuthorizeActivity :
    BaseVMActivity<ActivityAccountAuthorizeBinding, AccountAuthorizeViewModel>() {

    private var accountDialog: CustomDialog? = null

    override fun viewModelClass(): Class<AccountAuthorizeViewModel> {
        return AccountAuthorizeViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.apply {
            pageTitle.textTitle.text = getString(R.string.mesh_setting_share_accounts)
            btnAdd.text = "+ ${getString(R.string.em_share_account_add)}"
            listAccount.divider {
                setDivider(ConvertUtils.dp2px(12f))
                orientation = DividerOrientation.HORIZONTAL
                includeVisible = true
            }.linear().setup {
                // String items are accounts. The Int item is only the limit marker that
                // showDeviceList appends.
                addType<String>(com.obrelor.router.R.layout.item_account_authorize)
                addType<Int>(com.obrelor.router.R.layout.item_account_authorize_max_limit)
                onBind {
                    when (getModel<Any>()) {
                        is String -> {
                            val itemBinding = ItemAccountAuthorizeBinding.bind(itemView)
                            val account = (getModel<Any>() as String)
                            // An all-digit account is formatted as a phone number, and anything
                            // else as an email.
                            if (RegexUtil.isOnlyNumber(account)) {
                                itemBinding.tvAccount.text = StrUtil.parsePhone(account)
                            } else {
                                itemBinding.tvAccount.text = StrUtil.parseEmail(account)
                            }
                            itemBinding.ibDel.setOnClickListener {
                                showDelAccountDialog(account)
                            }
                        }

                        else -> {
                            val itemBinding = ItemAccountAuthorizeMaxLimitBinding.bind(itemView)
                            itemBinding.tvMaxLimit.text =
                                getString(R.string.tw_device_share_member_max_tips, MAX_MEMBER_LIMIT.toString())
                        }
                    }
                }
            }
        }
        setPageViewAction()

        setDataObserver()
    }

    private fun setDataObserver() {
        mViewModel.mAccountAuthorizeList.observe(this) { resultBean: SharedAccountBean? ->
            if (resultBean == null) {
                mBinding.btnAdd.isEnabled = false
                mBinding.layoutContent.setBackgroundResource(com.obrelor.base.R.drawable.shape_bg_dialog_small)
                mBinding.layoutState.showEmpty()
            } else {
                val accountList = resultBean.accounts
                showDeviceList(accountList)
            }
        }
    }

    private fun setPageViewAction() {
        mBinding.apply {
            setOnClick(pageTitle.btnBack, btnAdd) {
                when (it.id) {
                    com.obrelor.base.R.id.btn_back -> {
                        onBackPressed()
                    }

                    com.obrelor.router.R.id.btn_add -> {
                        showAddAccountDialog()
                    }
                }
            }
        }
    }

    private fun showDeviceList(accountList: List<String>?) {
        // A null or empty list shows the empty state but still allows adding.
        if (accountList.isNullOrEmpty()) {
            mBinding.btnAdd.isEnabled = true
            mBinding.layoutContent.setBackgroundResource(com.obrelor.base.R.drawable.shape_bg_dialog_small)
            mBinding.layoutState.showEmpty()
            return
        }
        // With the limit of 3, two accounts keep adding enabled. Three accounts disable it and
        // append the -1 marker, so the hint row follows the last account.
        mBinding.btnAdd.isEnabled = accountList.size < MAX_MEMBER_LIMIT
        mBinding.layoutContent.background = null
        val dataList = mutableListOf<Any>()
        dataList.addAll(accountList)
        // marker item that shows the member limit hint
        if (accountList.size >= MAX_MEMBER_LIMIT) dataList.add(-1)
        mBinding.layoutState.showContent()
        mBinding.listAccount.models = dataList
    }

    private fun showAddAccountDialog() {
        accountDialog = DialogUtil.showNormalEditDialog(
            getString(R.string.em_share_account_add),
            getString(R.string.internet_internet_vlan_tip),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            {
                // Blank input keeps the dialog open with a warning. Otherwise the dialog closes
                // and the account text is sent as typed.
                if (StringUtils.isTrimEmpty(it)) {
                    TToast.showToastWarning(R.string.cloudlogin_loginaccount_empty)
                    return@showNormalEditDialog
                }
                accountDialog?.dismiss()
                mViewModel.addSharedAccount(it)
            },
            {},
            "",
            "",
            false,
            false
        ).show()
    }

    private fun showDelAccountDialog(account: String) {
        DialogUtil.buildNormalDialog(
            getString(R.string.tw_device_share_delete_title),
            getString(R.string.tw_device_share_delete_detail),
            getString(R.string.common_cancel),
            getString(R.string.common_delete),
            false,
            false,
            {
                // Deletes the account bound to the row whose delete button was tapped.
                mViewModel.delSharedAccount(account)
            },
            {}
        ).show()
    }

    companion object {
        /**
         * Maximum number of shared members. It is also the number shown in the limit hint.
         */
        const val MAX_MEMBER_LIMIT = 3
    }
}
