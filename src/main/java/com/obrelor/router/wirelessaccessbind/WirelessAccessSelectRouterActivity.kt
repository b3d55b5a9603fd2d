/*
 * Shows the mesh router nodes passed in the launching intent and lets the user check one node to
 * bind a wireless terminal to, then returns the whole list to the caller. Row 0 is always the "do
 * not bind" choice. Other rows can be picked only when devBindCap is 1 and connectStatus is
 * nonzero. The click handler and the row binder share mAllRouterData. The title menu sends the
 * list back with its checked flags, and back leaves without a result.
 */
package com.obrelor.router.wirelessaccessbind

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindData
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityWirelessAccessSelectRouterBinding
import com.obrelor.router.databinding.ItemWirelessAccessBindRouterBinding
import java.util.Locale

class WirelessAccessSelectRouterActivity :
    BaseVMActivity<ActivityWirelessAccessSelectRouterBinding, WirelessAccessSelectRouterViewModel>() {

    /**
     * Read from the "node_list" extra before the list is shown. The adapter displays these same
     * objects, so the checked flags set on click are what setResultData returns.
     */
    private lateinit var mAllRouterData: ArrayList<MeshTopo>
    /**
     * Used only to mark the row whose MAC matches bindNode as the current binding.
     */
    private var mBindItem: WirelessAccessBindData? = null
    /**
     * Used only to mark the row the terminal is currently associated with.
     */
    private var mTerminalInfo: TerminalInfo? = null

    override fun viewModelClass(): Class<WirelessAccessSelectRouterViewModel> {
        return WirelessAccessSelectRouterViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.tw_dev_bind_list_router_select_text)

        intent.extras?.apply {
            mAllRouterData = getSerializable("node_list") as ArrayList<MeshTopo>
            mTerminalInfo = getSerializable("terminal") as TerminalInfo?
            mBindItem = getSerializable("wireless_bind") as WirelessAccessBindData?
        }

        mBinding.listRouter.linear().setup {
            addType<MeshTopo>(com.obrelor.router.R.layout.item_wireless_access_bind_router)
            onClick(com.obrelor.router.R.id.item_root) {
                val model = getModel<MeshTopo>()
                // Same test as the alpha at the end of onBind. For example, a node with devBindCap
                // 1 but connectStatus 0 is dimmed and only shows the warning toast.
                if(modelPosition == 0 || (model.devBindCap == 1 && model.connectStatus != 0)){
                    // Clears every flag first so that at most one node stays checked, then redraws
                    // all rows.
                    mAllRouterData.forEach { it.checked = false }
                    model.checked = true
                    notifyDataSetChanged()
                }else{
                    TToast.showToastWarning(R.string.tw_dev_bind_detail_router_not_support)
                }
            }
            onBind {
                val model = getModel<MeshTopo>()
                val itemBind = ItemWirelessAccessBindRouterBinding.bind(itemView)
                itemBind.tvDevName.text = model.nodeName

                if (modelPosition == 0) {//设备不接入
                    itemBind.tvConnect.visible(false)
                    itemBind.ivDev.setImageResource(R.mipmap.item_wireless_access_unbind_router)
                    itemBind.tvMac.text = getString(R.string.tw_dev_bind_detail_node_not_bind_info)
                }else{
                    // Compares case-insensitively, so "aa:bb" matches "AA:BB"; a missing bind item
                    // gives false.
                    val isBind = mBindItem?.let { it -> model.mac.equals(it.bindNode, true) } ?: false
                    // Connected requires the terminal to be online and its assoc_sn to match this
                    // node's sn ignoring case.
                    val isConnect = mTerminalInfo?.let { it.online != 0 && model.sn.equals(it.assoc_sn, true) } ?: false
                    itemBind.tvConnect.visible( isBind || isConnect)
                    // When a row is both bound and connected, the bound label wins.
                    itemBind.tvConnect.setText(
                        if(isBind) R.string.tw_dev_bind_detail_current_bind else R.string.tw_dev_bind_detail_current
                    )

                    itemBind.ivDev.setImageResource(Utils.getDeviceIcon(model.manufacturer, model.devModel, model.sn))
                    // Locale.US keeps the "label: MAC" format the same under any device locale.
                    itemBind.tvMac.text = String.format(
                        Locale.US,
                        "%s: %s",
                        getString(R.string.manage_details_mac),
                        model.mac.uppercase()
                    )
                }
                itemBind.itemSelect.setImageResource(
                    if (model.checked) R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect
                )
                // Dims rows that cannot be selected to 40% opacity.
                itemBind.itemRoot.alpha =
                    if(modelPosition == 0 || (model.devBindCap == 1 && model.connectStatus != 0)) 1f else 0.4f
            }
        }

        setPageViewAction()
        showRouterList(mAllRouterData)
    }

    private fun setPageViewAction() {
        mBinding.pageTitle.apply {
            arrayOf<View>(btnBack, titleMenu).setOnClick {
                when (it.id) {
                    com.obrelor.base.R.id.btn_back -> onBackPressed()
                    com.obrelor.base.R.id.title_menu -> setResultData()
                }
            }
        }
    }

    private fun showRouterList(devList: ArrayList<MeshTopo>) {
        // With no nodes the empty state shows and no models are set on the list.
        if (devList.isEmpty()) {
            mBinding.layoutState.showEmpty()
        } else {
            mBinding.layoutState.showContent()
            mBinding.listRouter.models = devList
        }
    }

    /**
     * Returns the full list, not just the chosen node; the caller finds the selection through the
     * checked flags.
     */
    private fun setResultData() {
        Intent().apply {
            putExtra("node_list", mAllRouterData)
            setResult(Activity.RESULT_OK, this)
            this@WirelessAccessSelectRouterActivity.finish()
        }
    }
}
