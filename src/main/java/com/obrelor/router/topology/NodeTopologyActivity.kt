/*
 * Shows the network topology of the managed router, along with its internet status, LED state,
 * reboot and optimize actions. initValues reads the work mode and the net flag from the intent,
 * then registers click handlers and LiveData observers. After that, every onResume asks the view
 * model for a fresh status, and the answers arrive through those observers. The two topology views
 * share one screen slot, and whichever of mNodeData or mNetTopologyData emitted last decides which
 * view is visible. LED toggling and the confirmation dialogs show a progress dialog that the
 * matching result observer closes.
 */
package com.obrelor.router.topology

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.LedSet
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.NetTopology
import com.obrelor.base.bean.router.mqtt.toMeshTopo
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.NetTopologyView
import com.obrelor.base.widget.NodeTopologyView
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.addnode.AddNodeActivity
import com.obrelor.router.databinding.ActivityNodeTopologyBinding
import com.obrelor.router.moreinfo.DeviceNetworkDetailActivity
import com.obrelor.router.node.NodeDetailActivity
import com.obrelor.router.node.NodeListActivity
import com.obrelor.router.optimize.WiFiOptimizeActivity

class NodeTopologyActivity : BaseVMActivity<ActivityNodeTopologyBinding, NodeTopologyViewModel>() {
    // 1 = bridge (expander) mode
    var mWorkMode = 0
    /**
     * Cached LED state. It picks the target value when the LED button is tapped, and it is
     * overwritten by topology data and by LED save results.
     */
    private var isLedOn = true
    private var mSn = ""
    /**
     * True from an LED tap until mLedSet answers. While it is true, showLedStatus does nothing, so
     * a topology refresh arriving mid-save cannot redraw the button from older ledEn data.
     */
    private var isSetLedNow = false
    private var currentFailCount = 0

    /**
     * Read from the intent with a default of true. It is only consulted when cpe_dev is 1, where
     * it replaces the live internet status.
     */
    private var isNetNormal = true
    override fun viewModelClass(): Class<NodeTopologyViewModel> = NodeTopologyViewModel::class.java
    override fun initValues(savedInstanceState: Bundle?) {
        intent?.extras?.let {
            // Missing extras fall back to 0, the non-bridge mode, and to true.
            mWorkMode = it.getInt("work_mode", 0)
            isNetNormal = it.getBoolean("is_net_normal",true)
        }
        mBinding.pageTitle.textTitle.setText(R.string.topology_title)
        mBinding.pageTitle.titleMenu.setImageResource(R.mipmap.ic_menu_plus)
        // The add-node menu is hidden only for productType 4. A null device compares unequal to 4,
        // so the menu stays visible.
        mBinding.pageTitle.titleMenu.visible(Utils.getCurrentManageDevice()?.productType!=4)
        // Only cpe_dev equal to 1 hides the optimize button; null basic info leaves it shown.
        mBinding.btnOptimize.visible(Utils.getRouterBasic()?.cpe_dev!=1)
        setPageViewAction()
        setDataObserver()
    }

    override fun onResume() {
        super.onResume()
        // The fetch repeats on every resume, so returning from the node, add or detail screens
        // refreshes the page. Mode 1 queries expander status and all other modes query WAN status.
        if(mWorkMode== 1){
            mViewModel.getExpanderStatus()
        }else{
            mViewModel.getWanStatus()
        }
    }

    private fun setDataObserver() {
        // Reboot and optimize results are booleans. Each result closes the progress dialog opened
        // from its confirmation dialog.
        mViewModel.mRebootSet.observe(this) {
            hideDialog()
            if (it)
                TToast.showToastSuccess(R.string.node_reboot_success)
            else
                TToast.showToastError(R.string.node_reboot_failed)
        }
        mViewModel.mOptimizeSet.observe(this) {
            hideDialog()
            if (it)
                TToast.showToastSuccess(R.string.node_optimize_success)
            else
                TToast.showToastError(R.string.node_optimize_failed)
        }
        // A null result closes the dialog and clears the pending flag, but it leaves isLedOn, the
        // button and the toast untouched. For example, sched_led_type 1 means on and 0 means off.
        mViewModel.mLedSet.observe(this) {
            hideDialog()
            // The flag must be cleared before showLedStatus runs, or the button would not repaint.
            isSetLedNow = false
            it?.let {
                isLedOn = it.sched_led_type==1
                TToast.showToastSuccess(if (isLedOn) R.string.topology_led_open else R.string.topology_led_closed)
                showLedStatus(isLedOn)
            }
        }

        mViewModel.mConnectStatus.observe(this){
            // With cpe_dev 1 the emitted value is ignored and the intent's flag decides the icon
            // and text.
            if(Utils.getRouterBasic()?.cpe_dev==1){
                mBinding.imageNet.setImageResource(if(isNetNormal)R.mipmap.ic_internet_earth_green else R.mipmap.ic_internet_earth)
                mBinding.textNetStatus.setText(getString(if(isNetNormal)R.string.topology_internet_connected_title else R.string.topology_internet_disconnected_title))
            }else{
                // Any value other than 1 shows disconnected. For example, both -1 and 0 give the
                // grey earth icon and the disconnected title.
                if(it==-1){
                    mBinding.imageNet.setImageResource(R.mipmap.ic_internet_earth)
                    mBinding.textNetStatus.setText(getString(R.string.topology_internet_disconnected_title))
                }else{
                    mBinding.imageNet.setImageResource(if(it==1)R.mipmap.ic_internet_earth_green else R.mipmap.ic_internet_earth)
                    mBinding.textNetStatus.setText(getString(if(it==1)R.string.topology_internet_connected_title else R.string.topology_internet_disconnected_title))
                }
            }
        }

        // This handler and the next both reveal the status row, show their own topology view and
        // hide the other. Both read ledEn == 1 as LED on.
        mViewModel.mNodeData.observe(this) {
            mBinding.layoutNetStatus.visible(true)
            mBinding.viewTopology.visible(true)
            mBinding.viewNetTopology.visible(false)
            mBinding.viewTopology.setTopologyValues(it)
            isLedOn = it.ledEn==1
            mSn = it.sn
            showLedStatus(isLedOn)
            // The upstream row is shown only in bridge mode.
            mBinding.layoutNetUp.visible(mWorkMode== 1)
        }
        mViewModel.mNetTopologyData.observe(this){
            mBinding.layoutNetStatus.visible(true)
            mBinding.viewTopology.visible(false)
            mBinding.viewNetTopology.visible(true)
            mBinding.viewNetTopology.setTopologyValues(it)
            isLedOn = it.ledEn==1
            mSn = it.sn
            showLedStatus(isLedOn)
            mBinding.layoutNetUp.visible(mWorkMode== 1)
        }

        // A null expander info, or isInternet other than 1, shows disconnected.
        mViewModel.mExpanderInfo.observe(this){
            if(Utils.getRouterBasic()?.cpe_dev==1){
                mBinding.imageNet.setImageResource(if(isNetNormal)R.mipmap.ic_internet_earth_green else R.mipmap.ic_internet_earth)
                mBinding.textNetStatus.setText(getString(if(isNetNormal)R.string.topology_internet_connected_title else R.string.topology_internet_disconnected_title))
            }else{
               if(it!=null){
                   mBinding.imageNet.setImageResource(if(it.isInternet==1)R.mipmap.ic_internet_earth_green else R.mipmap.ic_internet_earth)
                   mBinding.textNetStatus.setText(getString(if(it.isInternet==1)R.string.topology_internet_connected_title else R.string.topology_internet_disconnected_title))
               }else{
                   mBinding.imageNet.setImageResource(R.mipmap.ic_internet_earth)
                   mBinding.textNetStatus.setText(getString(R.string.topology_internet_disconnected_title))
               }
            }
        }
    }

    private fun setPageViewAction() {
        mBinding.viewTopology.setItemClickListener(object : NodeTopologyView.ItemClickListener {
            // isMore routes to the node list and otherwise to node detail. Both receive the node
            // under "node_list", plus its mac and the work mode.
            override fun onItemClick(view: View, isMore: Boolean, node: MeshTopo) {
                val bundle = Bundle().apply {
                    putSerializable("node_list", node)
                    putString("mac", node.mac)
                    putInt("work_mode", mWorkMode)
                }
                toNextActivity(if (isMore) NodeListActivity::class.java else NodeDetailActivity::class.java, bundle)
            }
        })
        mBinding.viewNetTopology.setItemClickListener(object :NetTopologyView.ItemClickListener{
            override fun onItemClick(view: View, node: NetTopology) {
                // The node is converted to MeshTopo so that NodeDetailActivity gets the same type
                // under "node_list" as it does from the mesh view.
                var meshNode = node.toMeshTopo()
                val bundle = Bundle().apply {
                    putSerializable("node_list", meshNode)
                    putString("mac", node.mac)
                    putInt("work_mode", mWorkMode)
                }
                toNextActivity(NodeDetailActivity::class.java, bundle)
            }

        })
        setOnClick(mBinding.pageTitle.btnBack, mBinding.pageTitle.titleMenu,
            mBinding.btnReboot,
            mBinding.btnOptimize, mBinding.btnLed,mBinding.imageNet) {
            when (it.id) {
                // Title bar ids are taken from the base module's R, and page button ids from the
                // router module's R.
                com.obrelor.base.R.id.btn_back -> {
                    onBackPressed()
                }
                com.obrelor.base.R.id.title_menu -> {
                    toNextActivity(AddNodeActivity::class.java)
                }
                com.obrelor.router.R.id.btn_reboot -> {
                    showRebootDialog()
                }
                com.obrelor.router.R.id.btn_optimize -> {
                    // productType 4 opens the Wi-Fi optimize screen instead of asking for
                    // confirmation.
                    if(Utils.getCurrentManageDevice()?.productType==4){
                        toNextActivity(WiFiOptimizeActivity::class.java)
                    }else{
                        showOptimizeDialog()
                    }
                }
                com.obrelor.router.R.id.btn_led -> {
                    // The flag is set before the request goes out. The request asks for the
                    // opposite of the cached state: if the LED is on it sends 0, and if it is off
                    // it sends 1.
                    isSetLedNow = true
                    showMsgDialog(getString(R.string.common_saving_configs))
                    mViewModel.setNodeAllLed(LedSet(null, sched_led_type = if (!isLedOn) 1 else 0))
                }
                com.obrelor.router.R.id.image_net ->{
                    // Tapping the earth icon does nothing in bridge mode. Otherwise it opens the
                    // network detail screen only for productType 4.
                    if(mWorkMode== 1) return@setOnClick
                    if(Utils.getCurrentManageDevice()?.productType==4){
                        toNextActivity(DeviceNetworkDetailActivity::class.java)
                    }
                }
            }
        }
    }

    private fun showLedStatus(isOpen: Boolean) {
        // The label stays frozen while an LED save is pending.
        if (isSetLedNow) return
        val res = if (isOpen) R.string.topology_led_status_on else R.string.topology_led_status_off
        val title = getString(res)
        mBinding.btnLed.let {
            it.text = getString(R.string.manage_function_led) + ":" + title
            // The on state uses the orange text and the LED-on top drawable, and the off state
            // uses grey text and the LED-off drawable.
            it.setTextColor(it.resources.getColor(if (isOpen) R.color.red_ff6905 else R.color.black_636970))
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (isOpen) R.mipmap.ic_led_on else R.mipmap.ic_led_off, 0, 0)
        }
    }

    private fun showRebootDialog() {
        DialogUtil.buildNormalDialog(
            getString(R.string.topology_whole_network_restart),
            getString(R.string.topology_whole_network_restart_pop_text),
            getString(R.string.common_cancel),
            getString(R.string.node_opetation_reboot),
            false, false, {
                // The progress dialog appears at once. The reboot request is run through timeFlow
                // with 1500 ms on this activity's lifecycleScope. The dialog closes when
                // mRebootSet emits.
                showMsgDialog(getString(R.string.topology_whole_network_restarting))
                lifecycleScope.timeFlow(1500L) {
                    mViewModel.doRebootAll()
                }
            }).show()
    }

    private fun showOptimizeDialog() {
        DialogUtil.buildNormalDialog(
            getString(R.string.diagnosis_optimized),
            getString(R.string.topology_optimization_pop_text),
            getString(R.string.common_cancel),
            getString(R.string.topology_optimization_pop_comfirm),
            false, false, {
                // The progress dialog stays up until mOptimizeSet reports success or failure.
                showMsgDialog(getString(R.string.diagnosis_optimizing))
                mViewModel.doNodeOptimize()
            }).show()
    }

}
