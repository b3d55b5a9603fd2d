/*
 * Shows one share in one of two modes, chosen by the "manage_type" extra and the type of
 * "manage_data". For a member, it lists that account's devices with a switch each and offers
 * removing the account after a confirmation. For a received device, it lists that one device and
 * offers leaving the share at once. Every saved change shows a toast. closeOnChange decides
 * whether the screen then closes, so a switch flip leaves it open while removing or leaving closes
 * it.
 */
package com.obrelor.home.share

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.AcceptList
import com.obrelor.base.bean.router.DevList
import com.obrelor.base.bean.router.SharedList
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityShareManageBinding
import com.obrelor.home.databinding.ItemShareDeviceBinding
import com.obrelor.resource.R

/**
 * One share. manage_type 2: an account this one shares with (a SharedList): its devices, each
 * switched on or off for it, and removing the account. manage_type 1: a device shared with this
 * account (an AcceptList): leaving the owner's share.
 */
class ShareManageActivity : BaseVMActivity<ActivityShareManageBinding, ShareAcceptListViewModel>() {

    /** Set when the share is removed or left: the screen closes once that is saved. */
    private var closeOnChange = false

    override fun viewModelClass() = ShareAcceptListViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        // Without the extra, the screen assumes member mode.
        val isMember = intent.getIntExtra("manage_type", 2) == 2
        val data = intent.getSerializableExtra("manage_data")
        mBinding.pageTitle.textTitle.setText(R.string.account_share_manage_title)
        // If the data matches neither mode, no list and no button action is set up.
        if (isMember && data is SharedList) showMember(data) else if (data is AcceptList) showReceived(data)
        // One observer serves every change. closeOnChange, set just before each request, tells a
        // switch flip from a remove or leave.
        mViewModel.mChanged.observe(this) {
            TToast.showToastSuccess(R.string.common_set_success)
            if (closeOnChange) finish()
        }
        setOnClick(mBinding.pageTitle.btnBack) { onBackPressed() }
    }

    private fun showMember(member: SharedList) {
        // An empty name falls back to the account id.
        mBinding.textNick.text = member.share_name.ifEmpty { member.share_id }
        // The pending-acceptance note shows only when the caller passed true.
        mBinding.textWaitReceive.visible(intent.getBooleanExtra("share_need_receive", false))
        mBinding.listShareDevice.linear().setup {
            addType<DevList>(com.obrelor.home.R.layout.item_share_device)
            onBind {
                val device = getModel<DevList>()
                ItemShareDeviceBinding.bind(itemView).apply {
                    textNick.text = device.mark.ifEmpty { device.sn }
                    imageIcon.setImageResource(Utils.getDeviceIcon(device.dev_type, device.product, device.sn, device.is_old))
                    // State 2 means shared and anything else means not shared.
                    ivSwitch.setImageResource(if (device.state == 2) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
                    ivSwitch.setOnClickListener {
                        // Cleared so a flip never closes the screen, even after an earlier remove
                        // request failed.
                        closeOnChange = false
                        // The state and icon flip before the cloud answers. For example, 0 becomes
                        // 2 and the request is sent with shared true.
                        device.state = if (device.state == 2) 0 else 2
                        ivSwitch.setImageResource(if (device.state == 2) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
                        mViewModel.setDevicePermission(member.share_uuid, device.sn, device.state == 2)
                    }
                }
            }
        }.models = member.dev_list ?: listOf()
        mBinding.btnRemove.setText(R.string.account_share_invite_member_withdraw)
        mBinding.btnRemove.setOnClickListener {
            // Removal goes through a confirmation dialog; only its confirm button sets
            // closeOnChange and sends the request.
            DialogUtil.buildNormalDialog(
                getString(R.string.account_share_invite_member_withdraw_long),
                getString(R.string.account_share_invite_member_withdraw_detail, mBinding.textNick.text),
                getString(R.string.common_cancel),
                getString(R.string.account_share_invite_member_withdraw),
                confirmClick = {
                    closeOnChange = true
                    mViewModel.removeMember(member.share_uuid)
                }
            ).show()
        }
    }

    private fun showReceived(device: AcceptList) {
        // The title shows the owner's account, not the device name.
        mBinding.textNick.text = device.account
        mBinding.listShareDevice.linear().setup {
            addType<AcceptList>(com.obrelor.home.R.layout.item_share_device)
            onBind {
                val model = getModel<AcceptList>()
                ItemShareDeviceBinding.bind(itemView).apply {
                    textNick.text = model.alias.ifEmpty { model.sn }
                    imageIcon.setImageResource(Utils.getDeviceIcon("router", "", model.sn))
                    // A received device cannot be switched, so its switch is hidden.
                    ivSwitch.visible(false)
                }
            }
        }.models = listOf(device)
        mBinding.btnRemove.setText(R.string.account_share_quit)
        mBinding.btnRemove.setOnClickListener {
            // Leaving needs no confirmation; the screen closes once the cloud confirms it.
            closeOnChange = true
            // The owner's account from the row serves as the main account of the leave request.
            mViewModel.quitShare(device.account)
        }
    }
}
