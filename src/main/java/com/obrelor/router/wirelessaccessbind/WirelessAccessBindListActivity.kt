/*
 * Shows the user's wireless access bindings as a list that can be filtered by mesh node, and lets
 * the user open, add or delete bindings. Data arrives in a fixed chain: a reload request fills
 * mBindList, its observer stores every binding and asks for the node list, and the mNodeList
 * observer rebuilds the node menu and applies the current filter through showBindData. The
 * adapter's onBind reads mWifi7MacList, so a Wi-Fi 7 MAC update re-sets the shown models. Every
 * delete, whether from a single row or the bulk delete action, goes through setDeviceBindInfo, and
 * a successful result starts the chain again.
 */
package com.obrelor.router.wirelessaccessbind

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.invisible
import com.obrelor.base.base.safeToInt
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindData
import com.obrelor.base.bean.router.mqtt.WirelessAccessBindDataSet
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.base.R as BaseR
import com.obrelor.router.R as RouterR
import com.obrelor.router.databinding.ActivityWirelessAccessBindListBinding
import com.obrelor.router.databinding.ItemWirelessAccessBindBinding

class WirelessAccessBindListActivity : BaseVMActivity<ActivityWirelessAccessBindListBinding, WirelessAccessBindListViewModel>() {
    /**
     * Node menu labels: index 0 is the "all" entry, then one entry per node from mNodeList, then
     * an optional "other" entry when hasOther is set.
     */
    private var mNodeNameList = mutableListOf<String>()
    /**
     * Runs parallel to mNodeNameList so that a menu position maps to a node MAC. Positions 0 and
     * "other" hold label text only to keep the indices aligned, and both cases are handled before
     * any MAC comparison.
     */
    private var mNodeMacList = mutableListOf<String>()
    /**
     * Position of the current filter in mNodeNameList. It is kept across reloads and reset to 0
     * when the rebuilt menu no longer reaches it.
     */
    private var selectNodeIndex = 0
    /**
     * Set when some binding has a nonzero band and a bound node equal to the all-zero MAC. It must
     * be set before the node list arrives, because that observer appends the "other" entry based
     * on it.
     */
    private var hasOther = false
    /**
     * Menu positions, already shifted by one for the leading "all" entry, whose node reports
     * connectStatus 0. For nodes A (status 0) and B (status 1) this is [1].
     */
    private var mShowLabelArray = mutableListOf<Int>()
    /**
     * Every binding from the last mBindList result, regardless of filter. The add limit and the
     * empty-page state are judged on this list.
     */
    private var mAllBindData = mutableListOf<WirelessAccessBindData>()
    /**
     * The currently filtered subset that is handed to the adapter.
     */
    private var mShowBindData = mutableListOf<WirelessAccessBindData>()
    /**
     * Bindings in the shown subset with bindStatus 2 or 3. The bulk delete action removes only
     * these, so it acts on the current node filter.
     */
    private var mInvalidBindData = mutableListOf<WirelessAccessBindData>()
    private var mWifi7MacList: List<String> = mutableListOf()

    /**
     * Reports a page-view statistic on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttSaveEvent(
            "page_statistics",
            "terminal_bind_page",
            javaClass.name
        )
    }

    override fun viewModelClass(): Class<WirelessAccessBindListViewModel> = WirelessAccessBindListViewModel::class.java

    override fun initLiveEventBus() {
        // Any String posted on this key triggers a full reload. The payload is ignored.
        LiveEventBus.get("router_wireless_access_bind_operate", String::class.java)
            .observe(this) { mViewModel.getDeviceBindInfo() }
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_dev_bind)
        mBinding.pageTitle.titleMenu.setImageResource(R.mipmap.ic_add_white)
        // Stays hidden until showBindData finds at least one binding.
        mBinding.pageTitle.titleMenu.invisible()
        mBinding.btnAdd.text = "+ ${getString(R.string.manage_function_dev_bind_add)}"

        mBinding.listAccount
            .divider {
                // Spacing of 12dp between rows, converted to pixels for the current display
                // density.
                setDivider(ConvertUtils.dp2px(12f))
                orientation = DividerOrientation.HORIZONTAL
                includeVisible = true
            }.linear().setup {
                addType<WirelessAccessBindData>(RouterR.layout.item_wireless_access_bind)
                RouterR.id.item_root.onClick {
                    val bundle = Bundle().apply {
                        putBoolean("is_add", false)
                        // The row model is passed to the detail screen as a Serializable extra,
                        // with is_add false to mark an edit.
                        putSerializable("wireless_bind", getModel<WirelessAccessBindData>())
                    }
                    toNextActivity(WirelessAccessBindDetailActivity::class.java, bundle)
                }
                RouterR.id.item_root.onLongClick {
                    // The model is read when the row is pressed, so a reload or a recycled holder
                    // before the user confirms still sends only the binding pressed for deletion.
                    val item = getModel<WirelessAccessBindData>()
                    DialogUtil.showDeleteConfirmDialog(
                        getString(R.string.tw_dev_bind_list_item_delete_tip),
                        getString(R.string.common_cancel),
                        getString(R.string.common_ok),
                        {
                            mViewModel.setDeviceBindInfo(
                                WirelessAccessBindDataSet(
                                    "del",
                                    mutableListOf(item)
                                )
                            )
                        }).show()
                }
                // Runs for each row as it is bound, so flags read here, such as the Wi-Fi 7 MAC
                // list, only take effect after setModels rebinds the rows.
                onBind {
                    val item = getModel<WirelessAccessBindData>()
                    val binding = ItemWirelessAccessBindBinding.bind(itemView)
                    binding.imageDevice.setImageResource(Utils.getPhoneRes(item.devVendor))
                    binding.textName.text = item.devName
                    // The MAC comparison ignores case. A match puts the Wi-Fi 7 icon at the end of
                    // the name.
                    val wifi7Res = mWifi7MacList.any { it.equals(item.devMac, true) }
                    binding.textName.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (wifi7Res) R.mipmap.ic_wifi7 else 0, 0)
                    binding.textNodeName.text = item.bindNodeName

                    var isQuest = false
                    // Statuses other than 2 and 3, including values outside 0 to 3, render as
                    // normal. Statuses 2 and 3 dim three fields to 40% alpha and show the status
                    // label.
                    when (item.bindStatus) {
                        1, 0 -> Unit
                        // Invalid bindings are shown dimmed with a status label
                        2, 3 -> isQuest = true
                    }
                    binding.textLabelStatus.visible(isQuest)
                    binding.textName.alpha = if (isQuest) 0.4f else 1f
                    binding.textNodeName.alpha = if (isQuest) 0.4f else 1f
                    binding.textAccessLabel.alpha = if (isQuest) 0.4f else 1f
                    binding.textAccessLabel.apply {
                        // bindBand is converted with safeToInt and matched against the companion
                        // constants. For example, "5" selects the 5G label and "7" the combined
                        // 2.4G/5G label.
                        when (item.bindBand.safeToInt()) {
                            BAND_BIND_24G -> {
                                text = getString(R.string.common_access_24g)
                                setTextColor(resources.getColor(R.color.green_0de097))
                                setBackgroundResource(BaseR.drawable.shape_device_online)
                            }

                            BAND_BIND_5G -> {
                                text = getString(R.string.common_access_5g)
                                setTextColor(resources.getColor(R.color.green_0de097))
                                setBackgroundResource(BaseR.drawable.shape_device_online)
                            }

                            BAND_BIND_6G -> {
                                text = getString(R.string.common_access_6g)
                                setTextColor(resources.getColor(R.color.green_0de097))
                                setBackgroundResource(BaseR.drawable.shape_device_online)
                            }

                            BAND_BIND_MLO -> {
                                text = "${getString(R.string.common_access_24g)}/${getString(R.string.common_access_5g)}"
                                setTextColor(resources.getColor(R.color.green_0de097))
                                setBackgroundResource(BaseR.drawable.shape_device_online)
                            }

                            else -> {
                                // Any other band value, including 0, is shown in grey with the
                                // not-bound text.
                                text = getString(R.string.home_page_device_status_not_bind)
                                setTextColor(resources.getColor(R.color.black_636970))
                                setBackgroundResource(BaseR.drawable.shape_terminal_offline)
                            }
                        }
                    }
                }
            }
        setPageViewAction()
        setDataObserver()
        // mAllBindData is still empty at this point, so the page starts in its no-binding state
        // until the first list arrives.
        showBindData(mAllBindData)
    }

    private fun setDataObserver() {
        mViewModel.mNodeList.observe(this) {
            mBinding.layoutRoot.visible()
            mNodeNameList.clear()
            mNodeMacList.clear()
            mShowLabelArray.clear()
            val nodeNameList = it.map { it.nodeName }
            val nodeMacList = it.map { it.mac }
            mNodeNameList.add(getString(R.string.mesh_connected_dev_filter_all))
            mNodeNameList.addAll(nodeNameList)
            mNodeMacList.add(getString(R.string.mesh_connected_dev_filter_all))
            mNodeMacList.addAll(nodeMacList)
            // Adding 1 to the index accounts for the "all" entry that precedes the nodes in the
            // menu.
            it.forEachIndexed { index, nodeTopoInfo ->
                if (nodeTopoInfo.connectStatus == 0) {
                    mShowLabelArray.add(index + 1)
                }
            }
            if (hasOther) {
                mNodeNameList.add(getString(R.string.tw_dev_bind_list_node_other))
                mNodeMacList.add(getString(R.string.tw_dev_bind_list_node_other))
            }

            // Restores the previous filter on the rebuilt menu. For example, if "other" was at
            // index 3 with two nodes and the reload has no "other" entry, the size is 3, 3 > 2,
            // and the filter falls back to "all".
            if (selectNodeIndex == 0 || selectNodeIndex > (mNodeNameList.size - 1)) {
                selectNodeIndex = 0
                showBindData(mAllBindData)
            } else if (hasOther && selectNodeIndex == (mNodeNameList.size - 1)) {
                showBindData(mAllBindData.filter { it.bindBand.safeToInt() != 0 && it.bindNode.equals("00:00:00:00:00:00", true) })
            } else {
                showBindData(mAllBindData.filter { it.bindNode.equals(mNodeMacList[selectNodeIndex], true) }.toMutableList())
            }
            mBinding.tvSelectNode.text = mNodeNameList[selectNodeIndex]
        }
        mViewModel.mBindList.observe(this) {
            mAllBindData.clear()
            mAllBindData.addAll(it)
            // This is computed before getNodeList is called, because the mNodeList observer reads
            // it to build the menu.
            hasOther = mAllBindData.any { it.bindBand.safeToInt() != 0 && it.bindNode.equals("00:00:00:00:00:00", true) }
            //请求节点列表
            mViewModel.getNodeList()
        }
        mViewModel.mWifi7MacList.observe(this) {
            mWifi7MacList = it
            // Re-setting the models rebinds the rows so onBind applies the new Wi-Fi 7 list. When
            // nothing is shown, this step is skipped.
            if (mShowBindData.isNotEmpty()) {
                mBinding.listAccount.setModels(mShowBindData)
            }
        }
        mViewModel.mBindListSet.observe(this) {
            // This result covers both the single long-press delete and the bulk delete of invalid
            // bindings.
            if (it) {
                TToast.showToastSuccess(R.string.common_delete_successfully)
                //修改成功后重新获取设备绑定信息
                mViewModel.getDeviceBindInfo()
            } else {
                TToast.showToastWarning(R.string.message_delete_failure)
            }
        }
    }

    private fun setPageViewAction() {
        setOnClick(
            *arrayOf<View>(
                mBinding.pageTitle.btnBack,
                mBinding.pageTitle.titleMenu,
                mBinding.btnAdd,
                mBinding.tvDelete,
                mBinding.layoutSelectNode
            )
        ) {
            when (it.id) {
                BaseR.id.btn_back -> onBackPressed()
                BaseR.id.title_menu -> {
                    // The limit is checked against all bindings, not only the filtered subset.
                    if (mAllBindData.size >= MAX_MEMBER_LIMIT) {
                        showBindMaxDialog()
                        return@setOnClick
                    }
                    toNextActivity(WirelessAccessDevListActivity::class.java)
                }
                // showBindData shows this button only when there are no bindings, so it opens the
                // device list without checking the limit.
                RouterR.id.btn_add -> toNextActivity(WirelessAccessDevListActivity::class.java)
                // Sends only the invalid bindings of the current filter, as collected at the end
                // of showBindData.
                RouterR.id.tv_delete -> mViewModel.setDeviceBindInfo(WirelessAccessBindDataSet("del", mInvalidBindData))
                // The node menu opens only after at least one binding has loaded.
                RouterR.id.layout_select_node -> if (mAllBindData.size > 0) {
                    showSelectNodeDialog()
                }
            }
        }
    }

    private fun showBindData(accountList: List<WirelessAccessBindData>) {
        // Which state to show depends on the full list, not on accountList. No bindings at all
        // gives the error/add state, while bindings that the filter excludes give the empty state.
        val listEmpty = mAllBindData.isEmpty()
        if (listEmpty) {
            mBinding.pageTitle.titleMenu.invisible()
            mBinding.layoutDelete.gone()
            mBinding.layoutSelectNode.gone()
            mBinding.btnAdd.visible()
            mBinding.layoutState.showError(null, true)
            // Returning here skips recomputing the invalid list, and the delete layout is hidden
            // just above.
            return
        } else {
            mBinding.pageTitle.titleMenu.visible()
            mBinding.layoutSelectNode.visible()
            mBinding.btnAdd.gone()
            mShowBindData.clear()
            mShowBindData.addAll(accountList)
            // An empty filter result shows the empty state without calling setModels, so the rows
            // keep their previous models.
            if (mShowBindData.isEmpty()) {
                mBinding.layoutState.showEmpty()
            } else {
                mBinding.layoutState.showContent()
                mBinding.listAccount.setModels(mShowBindData)
            }
        }
        mInvalidBindData.clear()
        // Invalid bindings are taken from the shown subset, so switching nodes changes both the
        // delete action's target and its visibility.
        mInvalidBindData.addAll(mShowBindData.filter { it.bindStatus == 2 || it.bindStatus == 3 })
        mBinding.layoutDelete.visible(mInvalidBindData.size > 0)
    }

    private fun showSelectNodeDialog() {
        // The menu is built from mNodeNameList as it stands. The current filter is highlighted,
        // and positions in mShowLabelArray are flagged.
        BottomMenu(this@WirelessAccessBindListActivity).setMenu(mNodeNameList).setTitle(getString(R.string.em_home_dev_select))
            .setSelection(selectNodeIndex)
            .setShowLabelArray(mShowLabelArray)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(v: View, pos: Int, selectState: Boolean) {
                    selectNodeIndex = pos
                    mBinding.tvSelectNode.text = mNodeNameList[selectNodeIndex]
                    // This branch order matches the mNodeList observer, so a manual pick and a
                    // reload apply the same filter for the same position.
                    if (pos == 0) {
                        showBindData(mAllBindData)
                    } else if (hasOther && pos == (mNodeNameList.size - 1)) {
                        showBindData(mAllBindData.filter { it.bindBand.safeToInt() != 0 && it.bindNode.equals("00:00:00:00:00:00", true) })
                    } else {
                        showBindData(mAllBindData.filter { it.bindNode.equals(mNodeMacList[selectNodeIndex], true) }.toMutableList())
                    }
                }
            }).showMenu()
    }

    private fun showBindMaxDialog() {
        DialogUtil.buildSingleDialog(
            getString(R.string.tw_dev_bind_detail_max_title),
            getString(R.string.tw_dev_bind_detail_max_tip, MAX_MEMBER_LIMIT),
            getString(R.string.common_ok), false, {}).show()
    }

    companion object {
        /**
         * bindBand codes, compared after safeToInt in onBind.
         */
        const val BAND_BIND_NO = 0
        const val BAND_BIND_24G = 2
        const val BAND_BIND_5G = 5
        const val BAND_BIND_6G = 6
        const val BAND_BIND_MLO = 7

        //最大绑定账号数量限制
        const val MAX_MEMBER_LIMIT = 32
    }
}
