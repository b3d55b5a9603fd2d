/*
 * Shows the invite-member screen: a QR code for the current account, an account field with an
 * invite button, and a list of temporary shared accounts, each with a revoke action. Invite and
 * revoke go to ShareInviteViewModel, and its LiveData results drive toasts, dialogs and list
 * reloads. listShareUit starts as the intent extra and is replaced by the view model's shareUids
 * on each list load. The invite button checks it against a limit of five.
 */
package com.obrelor.home.share

import android.os.Bundle
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.gone
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.SharedList
import com.obrelor.base.qrcode.QRCodeProduceUtils
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityShareInviteBinding
import com.obrelor.home.databinding.ItemInviteBinding
import com.obrelor.resource.R

class ShareInviteActivity : BaseVMActivity<ActivityShareInviteBinding, ShareInviteViewModel>() {

    /**
     * Share list passed in by the caller and replaced when the list below reloads; the
     * five-account limit is checked against this.
     */
    private var listShareUit: ArrayList<String>? = null


    override fun viewModelClass(): Class<ShareInviteViewModel> {
        return ShareInviteViewModel::class.java
    }

    /**
     * Binds the list adapter, draws the first QR code, wires the clicks and attaches the
     * view-model observers.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(R.string.account_share_invite_member)
        //获取共享账号信息
        listShareUit = intent.getStringArrayListExtra("share_count")
        // Items are laid out vertically with a 12dp gap, and each SharedList model inflates
        // item_invite.
        mBinding.listInvite.linear().divider {
            setDivider(DisplayUtil.dpTopx(this@ShareInviteActivity, 12f))
        }.setup {
            addType<SharedList>(com.obrelor.home.R.layout.item_invite)
            onBind {
                ItemInviteBinding.bind(itemView).apply {
                    val user = getModel<SharedList>()
                    // An empty share_name falls back to StrUtil.parsePhone on share_id, and the
                    // same text is shown in the revoke dialog.
                    val nickName = user.share_name.ifEmpty { StrUtil.parsePhone(user.share_id) }
                    tvNickname.text = nickName
                    tvCancel.setOnClickListener {
                        // Revoking is keyed by share_uuid, not share_id, and the request starts
                        // only when the dialog is confirmed.
                        showRevokeDialog(nickName, user.share_uuid)
                    }
                }
            }
        }
        setQrCode()
        setPageViewAction()
        setDataObserve()
    }

    private fun showRevokeDialog(nickname: String, shareId: String) {
        DialogUtil.buildNormalDialog(
            title = getString(R.string.account_share_invite_member_withdraw_long),
            content = getString(R.string.account_share_invite_member_withdraw_detail, nickname),
            cancelStr = getString(R.string.common_cancel),
            confirmStr = getString(R.string.account_share_invite_member_withdraw),
            confirmClick = {
                //撤回成员请求
                mViewModel.revoke(shareId)
            }).show()
    }

    private fun setDataObserve() {
        mViewModel.apply {
            //撤回是否成功
            mRevoke.observe(this@ShareInviteActivity) {
                // Both outcomes reach the list reload below; response codes the view model does
                // not post reach neither branch.
                if (it) {
                    TToast.showToastSuccess(R.string.account_share_invite_withdraw_success_tip)
                } else {
                    TToast.showToastWarning(R.string.account_share_invite_withdraw_reject)
                }
                //刷新共享账号列表
                getMyShareAccountList()
            }
            //发送邀请是否成功
            mAccountInvite.observe(this@ShareInviteActivity) {
                // Only a successful invite reloads the list; a failure just shows the
                // single-button dialog.
                if (it) {
                    showInviteDialog(
                        getString(R.string.account_share_invite_member_send_ok),
                        getString(R.string.account_share_invite_member_send_ok_detail)
                    )
                    //刷新共享账号列表
                    getMyShareAccountList()
                } else {
                    showInviteDialog(
                        getString(R.string.account_share_invite_member_send_fail),
                        getString(R.string.account_share_invite_member_send_fail_detail)
                    )
                }
            }
            //共享账号列表
            mSharedList.observe(this@ShareInviteActivity) {
                // An empty list hides the pending-invite section but is still set on the list,
                // which clears the old rows.
                if (it.isEmpty()) {
                    gone(mBinding.layoutWaiteInvite)
                } else {
                    visible(mBinding.layoutWaiteInvite)
                }
                mBinding.listInvite.setModels(it)
                // From here on, the limit check counts every loaded share_uuid, temporary or not,
                // instead of the intent extra.
                listShareUit = shareUids
            }
        }
    }

    private fun showInviteDialog(title: String, content: String) {
        DialogUtil.buildSingleDialog(
            title = title,
            content = content,
            confirmStr = getString(R.string.common_knowned)
        ).show()
    }

    private fun setPageViewAction() {

        mBinding.run {
            addAfterTextChanged(editAccount) {
                // The invite button is enabled only while the field holds non-whitespace text.
                btnInvite.isEnabled = editAccount.text!!.toString().isNotBlank()
            }

            setOnClick(
                pageTitle.btnBack,
                btnInvite,
                btnRefresh,
                textQrRefresh
            ) {
                when (it) {
                    pageTitle.btnBack -> {
                        onBackPressed()
                    }

                    btnInvite -> {
                        val account = editAccount.text.toString()
                        // The format check runs before the limit check, so a malformed account
                        // gets the format warning even when the limit is reached.
                        if (!Utils.checkAccountFormat(account)) {
                            TToast.showToastWarning(R.string.account_share_invite_account_error_tip)
                            return@setOnClick
                        }
                        // 账号数量达到5个，则不允许继续添加分享账号
                        if (listShareUit?.size ?: 0 >= 5) {
                            // A null listShareUit counts as zero; five loaded share_uuids block
                            // the invite and no request is sent.
                            TToast.showToastWarning(getStringWithArabicNumbers(R.string.account_share_invite_count_max_tip, 5))
                            return@setOnClick
                        }
                        //邀请共享账号
                        mViewModel.accountInvite(account)
                    }

                    // Both refresh controls redraw the code with a new timestamp.
                    btnRefresh, textQrRefresh -> {
                        // 刷新二维码
                        setQrCode()
                    }
                }
            }

        }
    }

    private fun setQrCode() {
        // Seconds since the epoch: 12345678 ms gives 12345, so refreshes within the same second
        // produce the same URL.
        val time = System.currentTimeMillis() / 1000
        val accountId = SPUtil.get().accountId

        // 生成二维码
        val builder = QRCodeProduceUtils.newBuilder(BusinessUtil.getServerUrl() + "?main_uuid=$accountId&time_stamp=$time")
            .setDataDotScale(0.9F)
        // The bitmap is rebuilt on every call and replaces the shown image.
        val bitmap = builder.build()
        mBinding.imageQr.setImageBitmap(bitmap)
    }
}
