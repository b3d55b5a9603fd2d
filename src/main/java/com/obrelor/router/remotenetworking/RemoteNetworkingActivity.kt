/*
 * Shows a switch that turns NodeBaby on or off, a VIP-level row and a console button, and keeps
 * them in step with the view model. Config updates from the view model drive the UI through
 * updateNodeBabyState and updateVipLevel. A user toggle changes the UI at once and sends
 * setNodeBabyConfig; the mNodeBabySet result then either refetches the config or rolls the UI
 * back. Three shared fields hold the shown state, the last state the device accepted, and a flag
 * that hides programmatic switch changes from the listener.
 */
package com.obrelor.router.remotenetworking

import android.os.Bundle
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.invisible
import com.obrelor.base.base.jumpUrl
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.NodeBabyConfig
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityRemoteNetworkingBinding

/**
 * 远程组网
 */
class RemoteNetworkingActivity : BaseVMActivity<ActivityRemoteNetworkingBinding, RemoteNetworkingViewModel>() {

    /**
     * State currently shown; every updateNodeBabyState call sets it, including the optimistic one
     * made before the device answers.
     */
    private var isNodeBabyOpen = false
    private var isUpdatingSwitch = false
    /**
     * State to roll back to if a set request fails; captured before each user toggle and refreshed
     * after a confirmed set.
     */
    private var lastConfirmedNodeBabyOpen = false

    companion object {
        private const val VIP_LEVEL_NONE = 0
        private const val VIP_LEVEL_NORMAL = 1
        private const val VIP_LEVEL_PAY = 2
        private const val NODE_BABY_HELP_URL = "https://iepose.com/helpcenter_v3/docs/2.15-tenda.html"
        private const val NODE_BABY_PRICING_URL = "https://iepose.com/pricing"
    }

    override fun viewModelClass(): Class<RemoteNetworkingViewModel> = RemoteNetworkingViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(getString(R.string.tw_remote_networking_title))
        mBinding.pageTitle.titleMenu.invisible()

        initLearnText()
        setPageViewAction()
        setDataObserver()
    }

    private fun initLearnText() {
        SpannableText(this, color = R.color.red_ff6905)
            .setClickParam(
                getString(R.string.tw_node_baby_learn_title),
                getString(R.string.tw_node_baby_learn_clicked)
            )
            .setTextView(mBinding.textNodeBabyLearnTitle)
            .setClickListener(object : SpannableText.ITextListener {
                override fun onClickText(position: Int) {
                    this@RemoteNetworkingActivity.jumpUrl(NODE_BABY_HELP_URL)
                }
            })
    }

    private fun setDataObserver() {
        // A null config reads as off with no VIP level, so the switch is unchecked and the VIP row
        // hidden.
        mViewModel.mNodeBabyConfig.observe(this) { config ->
            updateNodeBabyState(config?.nodeBabyEn == 1, updateSwitch = true)
            updateVipLevel(config?.ndbyVipInfo ?: VIP_LEVEL_NONE)
        }

        mViewModel.mNodeBabySet.observe(this) { success ->
            if (success) {
                // The optimistic state becomes confirmed, and the refetch brings the VIP info in
                // line with the device.
                lastConfirmedNodeBabyOpen = isNodeBabyOpen
                mViewModel.getNodeBabyConfig()
                TToast.showToastSuccess(
                    if (isNodeBabyOpen) R.string.net_terminal_child_on else R.string.net_terminal_child_off
                )
            } else {
                // Restores the pre-toggle state; updateSwitch=true resets the checkbox without
                // sending another set request.
                updateNodeBabyState(lastConfirmedNodeBabyOpen, updateSwitch = true)
                TToast.showToastWarning(R.string.common_save_failed)
            }
        }
    }

    private fun setPageViewAction() {
        mBinding.btnNodeBabySwitch.setOnCheckedChangeListener { _, isChecked ->
            // Ignore changes made programmatically while syncing with the device state
            if (isUpdatingSwitch) return@setOnCheckedChangeListener

            // Must run before the next line overwrites isNodeBabyOpen; turning the switch on from
            // off stores false here.
            lastConfirmedNodeBabyOpen = isNodeBabyOpen
            // The switch already shows isChecked, so only the fields and dependent views are
            // updated.
            updateNodeBabyState(isChecked, updateSwitch = false)
            mViewModel.setNodeBabyConfig(if (isChecked) 1 else 0)
        }

        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.layoutNodeBabyVipDetail,
            mBinding.btnGoConsole
        ) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> onBackPressedDispatcher.onBackPressed()
                com.obrelor.router.R.id.layout_node_baby_vip_detail -> jumpUrl(NODE_BABY_PRICING_URL)
                // Built from the gateway IP at click time.
                com.obrelor.router.R.id.btn_go_console -> jumpUrl("http://${NetworkUtil.getGatewayIp()}:9118")
            }
        }
    }

    private fun updateNodeBabyState(isOpen: Boolean, updateSwitch: Boolean) {
        isNodeBabyOpen = isOpen
        if (updateSwitch) {
            // Setting isChecked fires the change listener, so this flag stops a device-state sync
            // from sending a set request back.
            isUpdatingSwitch = true
            mBinding.btnNodeBabySwitch.isChecked = isOpen
            isUpdatingSwitch = false
        }
        // The VIP section and console button are usable only while the feature is on.
        mBinding.layoutNodeBabyVip.visible(isOpen)
        mBinding.btnGoConsole.isEnabled = isOpen
    }

    private fun updateVipLevel(vipLevel: Int) {
        // Any level other than 1 or 2, including the default 0 for a null config, hides the level
        // row.
        when (vipLevel) {
            VIP_LEVEL_NORMAL -> {
                mBinding.layoutNodeBabyVipLevel.visible()
                mBinding.textNodeBabyVipLevel.setText(getString(R.string.tw_node_baby_vip_free))
            }
            VIP_LEVEL_PAY -> {
                mBinding.layoutNodeBabyVipLevel.visible()
                mBinding.textNodeBabyVipLevel.setText(getString(R.string.tw_node_baby_vip_pay))
            }
            else -> {
                mBinding.layoutNodeBabyVipLevel.visible(false)
            }
        }
    }
}
