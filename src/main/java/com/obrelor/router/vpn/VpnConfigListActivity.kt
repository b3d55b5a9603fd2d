/*
 * Shows the router's VPN client configurations as a checkable list, lets the user enable one of
 * them and saves that choice through VpnViewModel. Data arrives from the EXTRA_VPN_CLIENT intent
 * extra or from the view model's mVpnClient; renderVpnClient stores the config, keeps a
 * deep-cloned snapshot of its items, fills the list and rebuilds the add-type menu. The WAN type
 * loaded by getWanType feeds isCanChoose, which decides whether l2tp and pptp rows can be ticked.
 * On confirm, the edited list is compared with the snapshot to pick one item to submit, and a
 * successful save closes the screen after a delay.
 */
package com.obrelor.router.vpn

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.CloneUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.gson.reflect.TypeToken
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.VPNClient
import com.obrelor.base.bean.router.mqtt.VPNClientItem
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityVpnConfigListBinding
import com.obrelor.router.databinding.ItemVpnConfigBinding

class VpnConfigListActivity : BaseVMActivity<ActivityVpnConfigListBinding, VpnViewModel>() {
    override fun viewModelClass() = VpnViewModel::class.java

    /**
     * The whole config is passed to EditVPNActivity together with the tapped row index.
     */
    private var mVpnConfig: VPNClient? = null
    private val mVpnTypeMenu = mutableListOf<String>()

    /**
     * This is a deep copy, so ticking rows in vpnDataList, which holds the same item objects as
     * vpnClient.list, leaves these items unchanged; confirm uses it to see which protocol was
     * enabled before any edits.
     */
    private var mOrginalDataList: List<VPNClientItem> = mutableListOf()

    /**
     * This list backs the adapter and is refilled in place on every render.
     */
    private var vpnDataList = mutableListOf<VPNClientItem>()

    //互联网连接类型，用于限制l2pt和pptp需要单开
    private var mWanType = ""

    override fun initValues(savedInstanceState: Bundle?) {
        mViewModel.setNeedLoop(false)

        mBinding.pageTitle.textTitle.text = getString(R.string.tw_vpn_config)

        mBinding.pageTitle.titleMenu.setImageResource(R.mipmap.ic_title_add)

        mBinding.listVpn.linear().setup {
            addType<VPNClientItem>(com.obrelor.router.R.layout.item_vpn_config)

            // Rows that cannot be chosen ignore taps; otherwise every other row is cleared before
            // this one toggles. Example: A enabled, B not; tapping B gives A=0, B=1, and tapping B
            // again leaves no row enabled.
            onClick(com.obrelor.router.R.id.layout_root) {
                val item = getModel<VPNClientItem>()
                if (!isCanChoose(item.vpnType)) return@onClick
                vpnDataList.forEach {
                    if (it != item) it.enable = 0
                }
                item.enable = if (item.enable == 1) 0 else 1
                notifyDataSetChanged()
            }

            onClick(com.obrelor.router.R.id.iv_edit) {
                val bundle = Bundle().apply {
                    // The row position matches the index in vpnClient.list because vpnDataList
                    // keeps that list's order.
                    putInt("config_index", modelPosition)
                    putSerializable("vpn_config", mVpnConfig)
                }
                toNextActivity(EditVPNActivity::class.java, bundle)
            }

            // The checkbox has three states: selected, unselected, or the disabled icon when
            // isCanChoose rejects the row's type.
            onBind {
                val item = getModel<VPNClientItem>()
                val itemBinding = ItemVpnConfigBinding.bind(itemView)
                itemBinding.itemCheck.setImageResource(
                    if (isCanChoose(item.vpnType)) {
                        if (item.enable == 1) R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect
                    } else {
                        //仅在是l2tp和pptp模式冲突情况下使用
                        R.mipmap.ic_box_dis_select
                    }
                )
                itemBinding.textVpnName.text = item.vpn_desc
                itemBinding.textVpnType.text = getShowVpnType(item.vpnType)
                itemBinding.textVpnService.text = item.serverIP
            }
        }.models = arrayListOf()

        setPageViewAction()

        setDataObserver()

        // The extra lets the list render at once, before the view model delivers anything; rows
        // are rebound later when the WAN type arrives.
        intent?.getSerializableExtra(EXTRA_VPN_CLIENT)?.run {
            if (this is VPNClient) {
                renderVpnClient(this)
            }
        }

        mViewModel.getWanType()
    }

    private fun getShowVpnType(vpnType: String): String {
        val readType = when (vpnType) {
            VPN_TYPE_WIRE_GUARD -> getString(R.string.tw_vpn_type_wire_guard)
            VPN_TYPE_OPEN_VPN -> getString(R.string.tw_vpn_type_open_vpn)
            VPN_TYPE_L2TP -> getString(R.string.internet_type_l2tp)
            VPN_TYPE_PPTP -> getString(R.string.tw_vpn_type_pptp)
            else -> ""
        }
        return readType

    }

    /**
     * 不能同时开启协议为l2pt和pptp
     * 但是在交换机模式下，是允许的
     */
    private fun isCanChoose(vpnType: String): Boolean {
        // The result is false only when the WAN type is l2tp or pptp, the row is l2tp or pptp, and
        // the router work mode is "router". Example: WAN "pptp", row l2tp, workmode "router" gives
        // false; in any other work mode, or with no router basic info, it gives true.
        var canChoose = true
        if ((mWanType == "l2tp" || mWanType == "pptp") &&
            (vpnType == VPN_TYPE_L2TP || vpnType == VPN_TYPE_PPTP)
        ) {
            val routerBasic = Utils.getRouterBasic()
            if (routerBasic?.workmode == "router") {
                canChoose = false
            }
        }
        return canChoose
    }

    //region 数据观察
    private fun setDataObserver() {
        mViewModel.apply {
            netType.observe(this@VpnConfigListActivity) {
                mWanType = it
                // isCanChoose reads mWanType during binding, so every row must be rebound once it
                // changes.
                mBinding.listVpn.adapter?.notifyDataSetChanged()
            }

            mVpnClient.observe(this@VpnConfigListActivity) {
                renderVpnClient(it)
            }

            setVpnConfig.observe(this@VpnConfigListActivity) {
                // The saving dialog closes whatever the result; only success shows a toast and
                // finishes after 2000 ms.
                hideDialog()
                if (it) {
                    TToast.showToastSuccess(R.string.common_save_success)
                    timeFlow(lifecycleScope, 2000) {
                        finish()
                    }
                }
            }
        }
    }

    private fun renderVpnClient(vpnClient: VPNClient) {
        mVpnConfig = vpnClient
        // If cloning returns null, the snapshot falls back to an empty list.
        mOrginalDataList = CloneUtils.deepClone(
            vpnClient.list,
            object : TypeToken<List<VPNClientItem>>() {}.type
        ) ?: mutableListOf()
        vpnDataList.run {
            clear()
            addAll(vpnClient.list)
        }
        mBinding.listVpn.models = vpnDataList
        getVpnTypeMenu()
        mBinding.apply {
            // Confirm is hidden and disabled for an empty list, which matters because the confirm
            // path can read mOrginalDataList[0].
            btnConfirm.isVisible = vpnDataList.isNotEmpty()
            btnConfirm.isEnabled = vpnDataList.isNotEmpty()
        }
        if (vpnDataList.isEmpty()) {
            mBinding.layoutVpn.onEmpty {
                findViewById<AppCompatTextView>(com.obrelor.router.R.id.text_tip).text =
                    getString(R.string.tw_vpn_config_none)
            }.showEmpty()
        } else {
            mBinding.layoutVpn.showContent()
        }
    }
    //endregion

    //region 控件事件响应
    private fun setPageViewAction() {
        mBinding.apply {
            setOnClick(pageTitle.btnBack, pageTitle.titleMenu, btnConfirm) { view ->
                when (view) {
                    pageTitle.btnBack -> {
                        onBackPressedDispatcher.onBackPressed()
                    }

                    pageTitle.titleMenu -> {
                        showSelectVpnTypeDialog()
                    }

                    btnConfirm -> {
                        showMsgDialog(getString(R.string.common_saving))

                        //优先提交当前使能的协议;否则关闭原使能协议,都没有则提交第一个
                        var selectProtocol = mOrginalDataList.find { it.enable == 1 }
                        // Three cases. If the user enabled B, B is submitted. If A was enabled
                        // originally and now nothing is, A's snapshot copy is submitted with
                        // enable set to 0, which turns it off. If nothing was ever enabled, the
                        // first snapshot item is submitted unchanged.
                        val enableProtocol =
                            vpnDataList.find { it.enable == 1 }
                        if (enableProtocol == null) {
                            if (selectProtocol == null) {
                                selectProtocol = mOrginalDataList[0]
                            } else selectProtocol.enable = 0
                        } else selectProtocol = enableProtocol
                        // Whichever object was picked, whether a live list item or a snapshot
                        // copy, is tagged and sent as a single item.
                        selectProtocol.operateType = "set"
                        mViewModel.setVpnConfig(selectProtocol)
                    }

                    else -> {}
                }
            }
        }
    }
    //endregion

    private fun getVpnTypeMenu() {
        mVpnTypeMenu.clear()
        // WireGuard and OpenVPN are offered only when is_overseas is 1, and every type is offered
        // only while no item of that type exists, so each type appears at most once in the list.
        if (mVpnConfig?.is_overseas == 1 && vpnDataList.none { it.vpnType == VPN_TYPE_WIRE_GUARD }) {
            mVpnTypeMenu.add(getString(R.string.tw_vpn_type_wire_guard))
        }
        if (mVpnConfig?.is_overseas == 1 && vpnDataList.none { it.vpnType == VPN_TYPE_OPEN_VPN }) {
            mVpnTypeMenu.add(getString(R.string.tw_vpn_type_open_vpn))
        }
        if (vpnDataList.none { it.vpnType == VPN_TYPE_L2TP }) {
            mVpnTypeMenu.add(getString(R.string.internet_type_l2tp))
        }
        if (vpnDataList.none { it.vpnType == VPN_TYPE_PPTP }) {
            mVpnTypeMenu.add(getString(R.string.tw_vpn_type_pptp))
        }
        // When nothing is left to add, the add button is dimmed and disabled.
        mBinding.pageTitle.titleMenu.alpha = if (mVpnTypeMenu.isEmpty()) 0.4f else 1.0f
        mBinding.pageTitle.titleMenu.isEnabled = mVpnTypeMenu.isNotEmpty()
    }

    private fun showSelectVpnTypeDialog() {
        BottomMenu(this).setMenu(mVpnTypeMenu)
            .setTitle(getString(R.string.tw_vpn_config_select)).setSelection(-1)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    val selectVpnType = mVpnTypeMenu[position]
                    // The chosen label is mapped back to a type code by comparing it with the same
                    // localized strings that built the menu.
                    val vpnType = when (selectVpnType) {
                        getString(R.string.tw_vpn_type_wire_guard) -> {
                            VPN_TYPE_WIRE_GUARD
                        }

                        getString(R.string.tw_vpn_type_open_vpn) -> {
                            VPN_TYPE_OPEN_VPN
                        }

                        getString(R.string.tw_vpn_type_pptp) -> {
                            VPN_TYPE_PPTP
                        }

                        getString(R.string.internet_type_l2tp) -> {
                            VPN_TYPE_L2TP
                        }

                        else -> ""
                    }
                    val bundle = Bundle().apply {
                        putString("vpn_type", vpnType)
                        // An index of -1 marks a new entry; unlike the edit path, no vpn_config is
                        // sent.
                        putInt("config_index", -1)
                    }
                    toNextActivity(EditVPNActivity::class.java, bundle)
                }
            }).showMenu()
    }

    companion object {
        /**
         * The key for the VPNClient extra that is read in initValues.
         */
        const val EXTRA_VPN_CLIENT = "extra_vpn_client"

        //VPN 配置的类型
        const val VPN_TYPE_L2TP = "l2tp"
        const val VPN_TYPE_PPTP = "pptp"
        const val VPN_TYPE_WIRE_GUARD = "wireguard"
        const val VPN_TYPE_OPEN_VPN = "openvpn"
    }
}
