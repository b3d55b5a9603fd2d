/*
 * Shows one device's binding to a mesh node and to a Wi-Fi band, and lets the user create, change
 * or delete it. The binding comes from a passed terminal when adding, or from an existing bind
 * record when editing. After the extras are read, the view model is asked for data, and its
 * LiveData observers fill two single-choice lists. Each list starts with a "not bound"
 * placeholder: the node list uses NO_BIND_MAC and the SSID list uses type -1. The MLO check
 * (setMloShow) hides the wireless section and lets the node list show every node instead of only
 * the first three. Save sends an "add" set and delete sends a "del" set. One observer reports
 * either result, posts a bus event and closes the screen.
 */
package com.obrelor.router.wirelessaccessbind

import android.content.Intent
import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.invisible
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.safeToInt
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.bean.router.mqtt.WiFiInfo
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindData
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindDataSet
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityWirelessAccessBindDetailBinding
import com.obrelor.router.databinding.ItemWirelessAccessBindRouterBinding
import com.obrelor.router.databinding.ItemWirelessAccessBindWirelessBinding
import java.util.Locale
import kotlin.comparisons.compareBy

class WirelessAccessBindDetailActivity: BaseVMActivity<ActivityWirelessAccessBindDetailBinding,
        WirelessAccessBindDetailViewModel>() {

    /**
     * Holds the passed terminal in add mode. In edit mode the online-list observer replaces it
     * with the online terminal whose MAC matches the bound device, or with null if there is no
     * match.
     */
    private var mTerminalInfo: TerminalInfo? = null

    /**
     * Read from the "is_add" extra, defaulting to true. It selects whether mTerminalInfo or
     * mBindItem is the data source throughout, and most branches dereference the chosen one with
     * !!.
     */
    private var isAdd: Boolean = true

    /**
     * Set only in edit mode from the "wireless_bind" extra.
     */
    private var mBindItem: WirelessAccessBindData? = null

    /**
     * After the node observer runs, this holds the NO_BIND_MAC placeholder followed by the nodes.
     * The select-router screen can replace the whole list (see launchActivityResult).
     */
    private var mAllRouterData = arrayListOf<MeshTopo>()

    /**
     * The first entry is the placeholder with type -1. The other entries are SSIDs whose type 0 or
     * 1 is shown as 2.4G or 5G.
     */
    private var mWirelessListData = arrayListOf<WiFiInfo>()

    /**
     * True when the device is connected by, or bound to, MLO (access_type 7 or bind band "7"). It
     * hides the wireless section and the "more routers" entry, and the full node list is shown
     * instead of three rows.
     */
    private var isMloAccessOrBind: Boolean = false

    /**
     * Set only in edit mode when the online terminal is on MLO. Save then resends the existing
     * bind band instead of "7".
     */
    private var isEditAccessMlo: Boolean = false

    /**
     * Lets the shared result observer pick delete or save toast texts.
     */
    private var isDelete: Boolean = false

    override fun viewModelClass(): Class<WirelessAccessBindDetailViewModel> {
        return WirelessAccessBindDetailViewModel::class.java
    }

    /**
     * Precondition: the caller passes a serializable "terminal" when is_add is true, and a
     * "wireless_bind" otherwise. The extras must be read before doGetRequest and initDevInfo,
     * because both depend on isAdd and the object it selects.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_dev_bind)
        mBinding.pageTitle.titleMenu.invisible()

        intent.extras?.let {
            isAdd = it.getBoolean("is_add", true)
            if (isAdd) {
                mTerminalInfo = it.getSerializable("terminal") as TerminalInfo
            } else {
                mBindItem = it.getSerializable("wireless_bind") as WirelessAccessBindData
            }
        }

        mBinding.btnDelete.visible(!isAdd)
        mViewModel.doGetRequest(isAdd)
        initDevInfo()
        initList()
        setPageViewAction()
        setDataObserver()
    }

    /**
     * In edit mode setMloShow is not called here. It waits for the online-list observer, which
     * first looks up the live terminal.
     */
    private fun initDevInfo() {
        if (isAdd) {
            mBinding.imageDevice.setImageResource(Utils.getPhoneRes(mTerminalInfo!!.manufactory_desc, mTerminalInfo!!.access_type == 0, mTerminalInfo!!.online != 0))
            mBinding.textDeviceName.text = mTerminalInfo!!.host_name
            mBinding.textDeviceMac.text = String.format(Locale.US, "%s: %s", getString(R.string.manage_details_mac), mTerminalInfo!!.mac.uppercase())
        } else {
            mBinding.imageDevice.setImageResource(Utils.getPhoneRes(mBindItem!!.devVendor))
            mBinding.textDeviceName.text = mBindItem!!.devName
            mBinding.textDeviceMac.text = String.format(Locale.US, "%s: %s", getString(R.string.manage_details_mac), mBindItem!!.devMac.uppercase())
        }
        if (isAdd) {
            setMloShow()
        }
    }

    private fun initList() {
        mBinding.listRouter.linear().setup {
            addType<MeshTopo>(com.obrelor.router.R.layout.item_wireless_access_bind_router)

            onClick(com.obrelor.router.R.id.item_root) {
                val item = getModel<MeshTopo>()
                // The placeholder row (position 0) is always selectable. Any other node needs
                // devBindCap 1 and a non-zero connectStatus, the same test that dims rows to 0.4
                // alpha below. Checks are cleared across all of mAllRouterData, including rows
                // beyond the three shown, so exactly one node stays checked.
                if (modelPosition == 0 || item.devBindCap == 1 && item.connectStatus != 0) {
                    for (datum in mAllRouterData) {
                        datum.checked = false
                    }
                    item.checked = true
                    notifyDataSetChanged()

                    setSaveBtnEnabled()
                } else {
                    TToast.showToastWarning(R.string.tw_dev_bind_detail_router_not_support)
                }
            }

            onBind {
                val item = getModel<MeshTopo>()
                val deviceBinding = ItemWirelessAccessBindRouterBinding.bind(itemView)
                deviceBinding.tvDevName.text = item.nodeName
                if (modelPosition == 0) {
                    deviceBinding.tvConnect.visible(false)
                    deviceBinding.ivDev.setImageResource(R.mipmap.item_wireless_access_unbind_router)
                    deviceBinding.tvMac.text = getString(R.string.tw_dev_bind_detail_node_not_bind_info)
                } else {
                    // Marks the node named by the binding's bindNode, matched by MAC ignoring
                    // case. When both flags hold, the tag shows "current bind" rather than
                    // "current".
                    val isBind = mBindItem != null && item.mac.equals(mBindItem!!.bindNode, true)
                    // Marks the node the terminal is associated with, but only while it is online
                    // and its assoc_sn matches the node's sn.
                    val isAccess = mTerminalInfo != null && mTerminalInfo!!.online != 0 && item.sn.equals(mTerminalInfo!!.assoc_sn, true)
                    deviceBinding.tvConnect.visible(isBind || isAccess)
                    deviceBinding.tvConnect.text = getString(if (isBind) R.string.tw_dev_bind_detail_current_bind else R.string.tw_dev_bind_detail_current)
                    deviceBinding.ivDev.setImageResource(Utils.getDeviceIcon(item.manufacturer, item.devModel, item.sn))
                    deviceBinding.tvMac.text = String.format(Locale.US, "%s: %s", getString(R.string.manage_details_mac), item.mac.uppercase())
                }
                deviceBinding.itemSelect.setImageResource(if (item.checked) R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect)
                deviceBinding.itemRoot.alpha = if (modelPosition != 0 && !(item.devBindCap == 1 && item.connectStatus != 0)) 0.4f else 1f
            }
        }
        mBinding.listWireless.linear().setup {
            addType<WiFiInfo>(com.obrelor.router.R.layout.item_wireless_access_bind_wireless)

            onClick(com.obrelor.router.R.id.item_root) {
                val item = getModel<WiFiInfo>()
                // Rows whose clickAble was cleared (the bound band when bindStatus is 2) ignore
                // taps. The selection then stays as set by the config observer.
                if (item.clickAble) {
                    for (datum in mWirelessListData) {
                        datum.checked = false
                    }
                    item.checked = true
                    notifyDataSetChanged()

                    setSaveBtnEnabled()
                }
            }

            onBind {
                val item = getModel<WiFiInfo>()
                val deviceBinding = ItemWirelessAccessBindWirelessBinding.bind(itemView)
                deviceBinding.tvWirelessName.text = item.ssid
                if (modelPosition == 0) {
                    deviceBinding.textBand.gone()
                } else {
                    deviceBinding.textBand.visible()
                    // Type 0 shows 2.4G and type 1 shows 5G, and any other type falls back to the
                    // 2.4G label. Row 0 is the placeholder and shows no band.
                    deviceBinding.textBand.text = when (item.type) {
                        0 -> getString(R.string.common_access_24g)
                        1 -> getString(R.string.common_access_5g)
                        else -> getString(R.string.common_access_24g)
                    }
                }
                // Bind band codes "2" and "5" correspond to SSID types 0 and 1. In the same way,
                // access_type 1 and 2 correspond to types 0 and 1 in the next check.
                val isBind = when {
                    mBindItem != null && mBindItem!!.bindBand.safeToInt(0) == 2 && item.type == 0 -> true
                    mBindItem != null && mBindItem!!.bindBand.safeToInt(0) == 5 && item.type == 1 -> true
                    else -> false
                }
                val isAccess = when {
                    mTerminalInfo?.access_type == 1 && item.type == 0 -> true
                    mTerminalInfo?.access_type == 2 && item.type == 1 -> true
                    else -> false
                }
                deviceBinding.textConnect.visible(isBind || isAccess)
                deviceBinding.textConnect.text = getString(if (isBind) R.string.tw_dev_bind_detail_current_bind else R.string.tw_dev_bind_detail_current)
                deviceBinding.itemSelect.setImageResource(if (item.checked) R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect)
            }
        }
    }

    /**
     * Enables save when either list holds a real choice. For the router part, if no node is
     * checked, null differs from NO_BIND_MAC, so the result is true. For the wireless part, the
     * section must be visible: a checked placeholder (type -1) gives false, and no checked SSID
     * gives true. For example, placeholder node plus checked 5G SSID gives false || true, so save
     * is enabled.
     */
    private fun setSaveBtnEnabled() {
        val routerChecked = if (mAllRouterData.isNotEmpty()) {
            val node = mAllRouterData.firstOrNull { it.checked }
            node?.mac != NO_BIND_MAC
        } else false
        val wireChecked: Boolean
        if (mBinding.layoutWireless.isVisible() && mWirelessListData.isNotEmpty()) {
            val wireless = mWirelessListData.firstOrNull { it.checked }
            wireChecked = wireless == null || wireless.type != -1
        } else {
            wireChecked = false
        }
        mBinding.btnSave.isEnabled = routerChecked || wireChecked
    }

    private fun setDataObserver() {
        // Rebuilds the list on every emission, so the placeholder is never duplicated. Add mode
        // checks the placeholder. Edit mode checks the node whose MAC equals bindNode, ignoring
        // case; if no node matches, nothing is checked.
        mViewModel.mNodeList.observe(this) {
            mAllRouterData.clear()
            mAllRouterData.add(MeshTopo(nodeName = getString(R.string.tw_dev_bind_detail_node_not_bind_title), mac = NO_BIND_MAC))
            mAllRouterData.addAll(it)

            if (isAdd) {
                mAllRouterData[0].checked = true
            } else {
                if (mBindItem!!.bindNode != NO_BIND_MAC) {
                    val node = mAllRouterData.firstOrNull { item -> item.mac.equals(mBindItem!!.bindNode, true) }
                    node?.checked = true
                } else {
                    mAllRouterData[0].checked = true
                }
            }
            mAllRouterData.sortWith(mNodeComparator)
            // take(3) is a new list but holds the same MeshTopo objects, so clicks on shown rows
            // still update mAllRouterData.
            mBinding.listRouter.models = if (isMloAccessOrBind) mAllRouterData else mAllRouterData.take(3)

            setSaveBtnEnabled()
        }
        mViewModel.mOnlineList.observe(this) {
            // Reads mBindItem!!, so this observer relies on edit mode. It then requests the node
            // list and Wi-Fi config, and recomputes the MLO flags using the live terminal.
            mTerminalInfo = it.firstOrNull { item -> item.mac.equals(mBindItem!!.devMac, true) }
            mViewModel.getNodeList(mBindItem)
            mViewModel.getWiFiConfig()
            setMloShow()
        }
        mViewModel.mWiFiConfig.observe(this) { data ->
            data?.apply {
                // With double_band 1, SSIDs of both bands are listed, 2.4G first. Otherwise only
                // one band is offered. In add mode it follows the terminal's access_type, and any
                // type other than 1 or 2 leaves only the placeholder. In edit mode it follows the
                // bound band; for "0" it falls back to access_type and then to 2.4G, and other
                // codes such as "7" add nothing.
                val oneSsid = wifi_basic.double_band == 1

                mWirelessListData.clear()
                mWirelessListData.add(WiFiInfo(type = -1, ssid = getString(R.string.tw_dev_bind_detail_ssid_not_bind_title)))
                if (oneSsid) {
                    mWirelessListData.addAll(wifi_basic.wifi_info.filter { item -> item.type == 0 })
                    mWirelessListData.addAll(wifi_basic.wifi_info.filter { item -> item.type == 1 })
                } else if (isAdd) {
                    when (mTerminalInfo!!.access_type) {
                        1 -> mWirelessListData.addAll(wifi_basic.wifi_info.filter { item -> item.type == 0 })
                        2 -> mWirelessListData.addAll(wifi_basic.wifi_info.filter { item -> item.type == 1 })
                    }
                } else {
                    when (mBindItem!!.bindBand.safeToInt(0)) {
                        2 -> mWirelessListData.addAll(wifi_basic.wifi_info.filter { item -> item.type == 0 })
                        5 -> mWirelessListData.addAll(wifi_basic.wifi_info.filter { item -> item.type == 1 })
                        0 -> {
                            when {
                                mTerminalInfo?.access_type == 1 -> {
                                    mWirelessListData.addAll(wifi_basic.wifi_info.filter { item -> item.type == 0 })
                                }
                                mTerminalInfo?.access_type == 2 -> {
                                    mWirelessListData.addAll(wifi_basic.wifi_info.filter { item -> item.type == 1 })
                                }
                                else -> {
                                    mWirelessListData.addAll(wifi_basic.wifi_info.filter { item -> item.type == 0 })
                                }
                            }
                        }
                    }
                }
                // Add mode checks the placeholder. Edit mode checks the first SSID of the bound
                // band, and locks it when bindStatus is 2. Band "0" checks the placeholder, and
                // any other code leaves nothing checked.
                if (isAdd) {
                    mWirelessListData[0].checked = true
                } else {
                    when (mBindItem!!.bindBand.safeToInt(0)) {
                        2 -> {
                            mWirelessListData.firstOrNull { item -> item.type == 0 }?.checked = true
                            if (mBindItem!!.bindStatus == 2) {
                                mWirelessListData.firstOrNull { item -> item.type == 0 }?.clickAble = false
                            }
                        }
                        5 -> {
                            mWirelessListData.firstOrNull { item -> item.type == 1 }?.checked = true
                            if (mBindItem!!.bindStatus == 2) {
                                mWirelessListData.firstOrNull { item -> item.type == 1 }?.clickAble = false
                            }
                        }
                        0 -> mWirelessListData[0].checked = true
                    }
                }
                mBinding.listWireless.models = mWirelessListData

                setSaveBtnEnabled()
            }
        }
        // On success it posts a null payload under "router_wireless_access_bind_operate" so that
        // observers of that key are notified, then leaves after a delay. On failure the screen
        // stays open for another try.
        mViewModel.mBindListSet.observe(this) {
            if (it) {
                TToast.showToastSuccess(if (isDelete) R.string.common_delete_successfully else R.string.common_save_success)
                LiveEventBus.get<Any>("router_wireless_access_bind_operate").post(null)
                onDelayBackPressed()
            } else {
                TToast.showToastError(if (isDelete) R.string.message_delete_failure else R.string.common_save_failed)
            }
        }
    }

    /**
     * Add mode tests the terminal's access_type. Edit mode first tests the live terminal (online
     * and access_type 7), which also sets isEditAccessMlo. If that fails, it falls back to the
     * stored bind band "7".
     */
    private fun setMloShow() {
        isMloAccessOrBind = if (isAdd) {
            mTerminalInfo!!.access_type == 7
        } else {
            if (mTerminalInfo != null && mTerminalInfo!!.online != 0 && mTerminalInfo!!.access_type == 7) {
                isEditAccessMlo = true
                true
            } else {
                mBindItem!!.bindBand.safeToInt(0) == 7
            }
        }
        mBinding.layoutWireless.visible(!isMloAccessOrBind)
        mBinding.tvMoreRouter.visible(!isMloAccessOrBind)
    }

    /**
     * All six views share one click handler, which dispatches on the view id.
     */
    private fun setPageViewAction() {
        mBinding.apply {
            setOnClick(*arrayOf(
                pageTitle.btnBack,
                btnSave,
                tvMoreRouter,
                tvSelectRouter,
                tvSelectWireless,
                btnDelete,
            )) {
                when (it.id) {
                    com.obrelor.base.R.id.btn_back -> onBackPressed()
                    com.obrelor.router.R.id.btn_save -> {
                        isDelete = false
                        val wirelessData = mWirelessListData.firstOrNull { item -> item.checked }
                        // The band code comes either from the MLO state or from the checked SSID
                        // type: 0 gives "2", 1 gives "5", and the placeholder or nothing checked
                        // gives "0". For example, in edit mode with the 5G SSID and node X
                        // checked, "add" is sent with bindBand "5" and bindNode set to X's MAC.
                        val bind_band = when {
                            isMloAccessOrBind -> {
                                if (isEditAccessMlo) mBindItem!!.bindBand else "7"
                            }
                            else -> {
                                when (wirelessData?.type) {
                                    0 -> "2"
                                    1 -> "5"
                                    else -> "0"
                                }
                            }
                        }
                        val data = WirelessAccessBindData(
                            devMac = if (isAdd) mTerminalInfo!!.mac else mBindItem!!.devMac,
                            devName = if (isAdd) mTerminalInfo!!.host_name else mBindItem!!.devName,
                            bindNode = mAllRouterData.firstOrNull { node -> node.checked }?.mac ?: NO_BIND_MAC,
                            bindBand = bind_band,
                        )
                        // Save always uses the "add" action, in edit mode too, with a fresh record
                        // built from the current selections.
                        mViewModel.setDeviceBindInfo(WirelessAccessBindDataSet("add", mutableListOf(data)))
                    }
                    com.obrelor.router.R.id.tv_more_router -> {
                        // Passes the full, untruncated node list and both source objects. The
                        // chosen list comes back through launchActivityResult.
                        toNextActivityForResult(WirelessAccessSelectRouterActivity::class.java, Bundle().apply {
                            putSerializable("node_list", mAllRouterData)
                            putSerializable("terminal", mTerminalInfo)
                            putSerializable("wireless_bind", mBindItem)
                        })
                    }
                    com.obrelor.router.R.id.tv_select_router -> {
                        showSelectRouterTipDialog()
                    }
                    com.obrelor.router.R.id.tv_select_wireless -> {
                        showSelectWirelessDialog()
                    }
                    com.obrelor.router.R.id.btn_delete -> {
                        isDelete = true
                        // Deletes by sending the original bind record unchanged.
                        mViewModel.setDeviceBindInfo(WirelessAccessBindDataSet("del", mutableListOf(mBindItem!!)))
                    }
                }
            }
        }
    }

    /**
     * Ignores requestCode. It replaces the node list with the returned "node_list", then re-sorts
     * it and shows it again under the same MLO/three-row rule. Null data keeps the current list.
     */
    override fun launchActivityResult(requestCode: Int, data: Intent?) {
        data?.apply {
            mAllRouterData = getSerializableExtra("node_list") as ArrayList<MeshTopo>
            mAllRouterData.sortWith(mNodeComparator)
            mBinding.listRouter.models = if (isMloAccessOrBind) mAllRouterData else mAllRouterData.take(3)

            setSaveBtnEnabled()
        }
    }

    private fun showSelectRouterTipDialog() {
        val tip = getString(R.string.tw_dev_bind_detail_router_select_tip)
        val content = getString(R.string.tw_dev_bind_detail_router_select_detail)
        val confirm = getString(R.string.common_knowned)
        // The dialog is informational, and its confirm callback does nothing.
        DialogUtil.buildSingleDialog(tip, content, confirm, false) {

        }.show()
    }

    private fun showSelectWirelessDialog() {
        val tip = getString(R.string.tw_dev_bind_detail_ssid_select_tip)
        val content = getString(R.string.tw_dev_bind_detail_ssid_select_detail)
        val confirm = getString(R.string.common_knowned)
        DialogUtil.buildSingleDialog(tip, content, confirm, false) {

        }.show()
    }


    // Unbound entry first, then checked, bound, associated and bind-capable nodes, then by name
    private val mNodeComparator by lazy(LazyThreadSafetyMode.NONE) {
        // compareBy sorts false before true, so each negated key moves matching nodes up, and
        // later keys only break ties. The lambdas read mBindItem and mTerminalInfo at sort time,
        // so sorts run after the online list arrives use the live terminal.
        compareBy<MeshTopo>(
            { it.mac != NO_BIND_MAC },
            { !it.checked },
            { mBindItem != null && !it.mac.equals(mBindItem!!.bindNode, true) },
            { !(mTerminalInfo?.assoc_sn ?: "").equals(it.sn, true) },
            { it.devBindCap == 0 },
            { it.nodeName },
        )
    }

    companion object {

        /**
         * Marks the "not bound" placeholder node. It is compared with bindNode to detect an
         * unbound device, and it is sent as bindNode when no node is checked.
         */
        const val NO_BIND_MAC: String = "00:00:00:00:00:00"

    }

}
