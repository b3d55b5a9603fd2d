/*
 * Shows one mesh node handed over in the launching Intent: its name, online state, LED state,
 * main-node tag and the terminals attached to it. It also lets the user reboot the node, remove it
 * or switch its LED. initValues reads the extras, passes sn and mac to NodeDetailViewModel,
 * renders the node, configures the terminal list adapter, then wires clicks and LiveData
 * observers. The observers feed results back: node updates re-run showNodeInfo, host lists refill
 * the adapter, and delete, reboot and LED results close progress dialogs and show toasts. Fields
 * such as isOnline, isMPP and mTerminalList are shared state that every render method reads, so
 * showNodeInfo sets isOnline before the LED and terminal views are drawn.
 */
package com.obrelor.router.node

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.LedSet
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.router.R
import com.obrelor.router.databinding.ActivityNodeDetailBinding
import com.obrelor.router.databinding.ItemNodeTerminalBinding
import com.obrelor.router.moreinfo.DeviceMoreInfoActivity
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.terminal.TerminalDetailActivity
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

class NodeDetailActivity : BaseVMActivity<ActivityNodeDetailBinding, NodeDetailViewModel>() {
    /**
     * Assigned in initValues only when the Intent carries extras, and later replaced only by a
     * non-blank sn from node updates; reading it before assignment throws.
     */
    private lateinit var mSn: String
    /**
     * Takes the "mac" extra, falling back to the node's own mac when that extra is blank; it is
     * sent with mSn when deleting the node.
     */
    private var mMac = ""
    private lateinit var mNodeData: MeshTopo
    /**
     * Captured once when the activity is constructed; terminal rows whose ip equals it get the
     * primary label.
     */
    private var mPrimaryIP = NetworkUtil.getIpAddressByWifi()
    /**
     * Set by the bind-list observer; when true, removal goes through the bind warning dialog
     * instead of the normal one.
     */
    private var hasWirelessAccessBind =false
    /**
     * Refreshed on every host list, so all offline rows of one list measure their offline time
     * against the same reference instant.
     */
    private var mCurrTimestamp:Long=System.currentTimeMillis()

    private var mTerminalList: List<TerminalInfo> = mutableListOf()

    /**
     * Derived from connectStatus != 0 in showNodeInfo; it gates the LED, reboot and remove rows
     * and the terminal list state.
     */
    private var isOnline = false
    /**
     * Read from the "work_mode" extra, which is 0 when absent; it only selects the text of the
     * primary label.
     */
    var mWorkMode = 0

    /**
     * True for a controller node or for a node matching the managed device's sn or the router's
     * mac; a true value hides the remove row.
     */
    private var isMPP = false
    /**
     * Starts from ledEn == 1 on each node render and is flipped locally on click before the
     * request is sent.
     */
    private var isLedEn = false

    /**
     * Lets content draw under the status bar with light-mode bar styling, then pads the title bar
     * down by the status bar height so it is not covered.
     */
    override fun setBarColor() {
        UltimateBarX.statusBarOnly(this)
            .fitWindow(false)
            .light(true)
            .apply()
        UltimateBarX.addStatusBarTopPadding(mBinding.pageTitle.root)
    }

    override fun viewModelClass(): Class<NodeDetailViewModel> {
        return NodeDetailViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        val bundle = intent.extras
        if(bundle!=null){
            // The "node_list" extra must be a serialized MeshTopo; any other type fails this cast.
            mNodeData = bundle.getSerializable("node_list") as MeshTopo
            mSn = mNodeData.sn
            // orEmpty turns a missing extra into an empty string, so the blank check below also
            // covers the null case.
            mMac = bundle.getString("mac").orEmpty()
            if(mMac.isBlank()){
                mMac = mNodeData.mac
            }
            mWorkMode = bundle.getInt("work_mode")
        }
        // Runs before any view-model request so that later delete, reboot and LED calls know which
        // node they target.
        mViewModel.setNodeIdentity(mSn,mMac)
        showNodeInfo()
        mBinding.listTerminal.linear().setup {
            addType<TerminalInfo>(R.layout.item_node_terminal)
            // Clicking a row opens the terminal detail page with that row's TerminalInfo as the
            // "terminal" extra.
            onClick(R.id.item_terminal_root) {
                val bundle = Bundle()
                bundle.putSerializable("terminal", getModel())
                toNextActivity(TerminalDetailActivity::class.java, bundle)
            }
            onBind {
                val model = getModel<TerminalInfo>()
                // online == 0 is the only offline case; any other value is treated as online.
                val offline = model.online==0
                val binding = ItemNodeTerminalBinding.bind(itemView)
                binding.textDeviceName.apply {
                    text = model.host_name
                    // Only wifiGen 7 adds the end drawable; passing 0 clears it, which matters
                    // because recycled rows keep their previous drawables.
                    setCompoundDrawablesWithIntrinsicBounds(0,0,if(model.wifiGen==7) com.obrelor.resource.R.mipmap.ic_wifi7 else 0,0)
                }
                // The icon depends on manufacturer, on whether access_type is 0 (passed as the
                // wired flag) and on whether the terminal is online.
                binding.imageDevice.setImageResource(
                    Utils.getPhoneRes(
                    model.manufactory_desc, model.access_type == 0, model.online != 0
                )
                )
                binding.textLabelPrimary.visible(model.ip == mPrimaryIP)
                binding.textNetUp.text = DisplayUtil.formatSpeedKB(model.curr_up_rate.toString())
                binding.textNetDown.text = DisplayUtil.formatSpeedKB(model.curr_down_rate.toString())
                binding.textRunTime.apply {
                    text = if(offline){
                        // Offline rows subtract online_time scaled by 1000 from the reference
                        // instant, e.g. 5,000,000 ms minus 3,000 × 1000 gives 2,000,000 ms handed
                        // to getOfflineTime; online rows pass online_time unchanged.
                        StrUtil.getOfflineTime(mCurrTimestamp - model.online_time*1000)
                    }else{
                        StrUtil.getOnlineTime(model.online_time)
                    }
                }
                // Offline overrides every access type. Otherwise codes 1/3, 2/4 and 5/6 map to the
                // 24g, 5g and 6g strings, 8/9 append "-IoT", 10/11 append "-IPTV", and any other
                // code, including 7, falls through to the combined 24g/5g text.
                binding.textAccessLabel.apply {
                    val textStr:String
                    val colorId:Int
                    val bgId: Int
                    if(offline){
                        textStr = getString(com.obrelor.resource.R.string.home_page_device_status_offline)
                        colorId = com.obrelor.resource.R.color.gray_99a2ad
                        bgId = com.obrelor.base.R.drawable.shape_terminal_offline
                    }else{
                        if(model.access_type ==0){
                            textStr = getString(com.obrelor.resource.R.string.nodelist_node_access_wired)
                            colorId = com.obrelor.resource.R.color.blue_009bff
                            bgId = com.obrelor.base.R.drawable.shape_device_wired
                        }else if(model.access_type ==1 || model.access_type == 3){
                            textStr = getString(com.obrelor.resource.R.string.common_access_24g)
                            colorId = com.obrelor.resource.R.color.green_0de097
                            bgId = com.obrelor.base.R.drawable.shape_device_online
                        } else if(model.access_type ==2 || model.access_type == 4){
                            textStr = getString(com.obrelor.resource.R.string.common_access_5g)
                            colorId = com.obrelor.resource.R.color.green_0de097
                            bgId = com.obrelor.base.R.drawable.shape_device_online
                        }else if(model.access_type ==5 || model.access_type == 6){
                            textStr = getString(com.obrelor.resource.R.string.common_access_6g)
                            colorId = com.obrelor.resource.R.color.green_0de097
                            bgId = com.obrelor.base.R.drawable.shape_device_online
                        }else if(model.access_type ==8){
                            textStr = getString(com.obrelor.resource.R.string.common_access_24g)+"-IoT"
                            colorId = com.obrelor.resource.R.color.green_0de097
                            bgId = com.obrelor.base.R.drawable.shape_device_online
                        } else if(model.access_type ==9){
                            textStr = getString(com.obrelor.resource.R.string.common_access_5g)+"-IoT"
                            colorId = com.obrelor.resource.R.color.green_0de097
                            bgId = com.obrelor.base.R.drawable.shape_device_online
                        }else if(model.access_type ==10){
                            textStr = getString(com.obrelor.resource.R.string.common_access_24g)+"-IPTV"
                            colorId = com.obrelor.resource.R.color.green_0de097
                            bgId = com.obrelor.base.R.drawable.shape_device_online
                        }else if(model.access_type ==11){
                            textStr = getString(com.obrelor.resource.R.string.common_access_5g)+"-IPTV"
                            colorId = com.obrelor.resource.R.color.green_0de097
                            bgId = com.obrelor.base.R.drawable.shape_device_online
                        }
                        else{
                            textStr = getString(com.obrelor.resource.R.string.common_access_24g)+"/"+getString(com.obrelor.resource.R.string.common_access_5g)
                            colorId = com.obrelor.resource.R.color.green_0de097
                            bgId = com.obrelor.base.R.drawable.shape_device_online
                        }
                    }
                    text = textStr
                    setTextColor(resources.getColor(colorId))
                    setBackgroundResource(bgId)
                }
                // The rate row shows only when the stored router basic exists with workmode
                // "router" and the access type is neither 10 nor 11; a null router basic hides it.
                binding.layoutRate.visible(Utils.getRouterBasic()?.workmode =="router" &&
                        model.access_type !=10 && model.access_type != 11 )

            }
        }
        // The adapter is configured before the observers are registered, so host lists passed to
        // setModels land in an already set-up adapter.
        setPageViewAction()
        setDataObserver()
    }

    /**
     * Runs at start and again on every node update from the view model; each run recomputes
     * isOnline, isMPP and isLedEn from mNodeData before redrawing.
     */
    private fun showNodeInfo() {
        isOnline = mNodeData.connectStatus != 0
        // Because && binds tighter than ||, a non-controller node counts as main when its sn
        // matches the managed device's sn or its mac matches the router's mac, both ignoring case;
        // a blank value never matches.
        isMPP = if(!mNodeData.nodeType.equals("controller",true)){
            !mNodeData.sn.isNullOrBlank() && mNodeData.sn.equals(Utils.getCurrentManageDevice()?.sn,true) ||
                    !mNodeData.mac.isNullOrBlank() && mNodeData.mac.equals(Utils.getRouterBasic()?.mac,true)
        }else{
            true
        }
        mViewModel.setIsMpp(isMPP)
        // When this function is supported, a non-main node can only be removed while offline.
        val isSupportWholeReboot = Utils.judgeSupportFunction("/net/Topology/get")

        val tendaDevice = Utils.getCurrentManageDevice()
        // A missing managed device or productType defaults to 3; only 4 sets isNova.
        val currentProductType = tendaDevice?.productType?:3
        val isNova = currentProductType==4
        mBinding.apply {
            pageTitle.titleMenu.setImageResource(com.obrelor.resource.R.mipmap.ic_menu_more)
            pageTitle.textTitle.text = mNodeData.nodeName

            textDeviceStatus.setText(if(isOnline) com.obrelor.resource.R.string.home_page_device_status_online
                else com.obrelor.resource.R.string.node_manage_node_offline)

            layoutLed.apply {
                // The LED row is clickable only online, and not at all for a main node when
                // isNova; dimming depends only on isNova and isMPP, so an offline non-isNova node
                // stays at full alpha yet disabled.
                isEnabled = isOnline && (!isNova || !isMPP)
                alpha = if(isNova && isMPP) 0.4f else 1.0f
            }

            layoutNodeRemove.visible(!isMPP)
            // Example: with support present, a non-main online node gets a disabled remove row at
            // 0.4 alpha, and an offline one gets an enabled row at 1.0. Otherwise the row stays
            // enabled, and easymeshOnly online nodes are only dimmed; the click handler blocks
            // them.
            if(!isMPP && isSupportWholeReboot){
                layoutNodeRemove.isEnabled = !isOnline
                layoutNodeRemove.alpha = if(!isOnline) 1.0f else 0.4f
            }else{
                layoutNodeRemove.isEnabled = true
                layoutNodeRemove.alpha = if(mNodeData.easymeshOnly ==1 && isOnline) 0.4f else 1.0f
            }

            layoutLed.visible(mNodeData.easymeshOnly == 0)
            layoutReboot.visible(isOnline && mNodeData.easymeshOnly == 0)
            //主路由或主扩展器
            textPrimaryLabel.visible(isMPP)
            // Work mode 0 always shows the gateway name. Mode 1 shows it unless the managed type
            // is "extender" without ex_router_support 1. Every other mode shows the main node tag.
            textPrimaryLabel.text = getString(when(mWorkMode){
                0 -> com.obrelor.resource.R.string.nova_defalut_gateway_node_name
                1 -> if(Utils.getMageDevType()!="extender" || Utils.getRouterBasic()?.ex_router_support ==1){
                    com.obrelor.resource.R.string.nova_defalut_gateway_node_name
                }else {
                    com.obrelor.resource.R.string.node_manage_main_node_tag
                }
                else -> com.obrelor.resource.R.string.node_manage_main_node_tag
            })
            imageIcon.setImageResource(if(mNodeData.easymeshOnly ==1){
                com.obrelor.resource.R.mipmap.ic_device_horizontal_default
            }else{
                Utils.getDeviceIcon(mNodeData.manufacturer, mNodeData.devModel, mNodeData.sn)
            })
            // isLedEn is reset from node data here, so a local toggle is overwritten whenever new
            // node data arrives.
            isLedEn = mNodeData.ledEn==1
            showLedStatus(isLedEn)
        }
        // Redrawn here because isOnline may have changed, which switches the list between error
        // and content states.
        showTerminalView()
    }

    private fun setDataObserver() {
        mViewModel.mHostList.observe(this) {
            // The timestamp is taken before the models are set, so the bind callbacks for this
            // list use the arrival time.
            mCurrTimestamp = System.currentTimeMillis()
            mTerminalList = it
            mBinding.listTerminal.setModels(mTerminalList)
            showTerminalView()
        }

        // mac and sn are overwritten only when non-blank, so an update with blank identity keeps
        // the values used for delete and reboot.
        mViewModel.mNodeData.observe(this) {
            mNodeData = it
            it.mac.let { mac ->
                if (!mac.isNullOrBlank()) mMac = mac
            }
            it.sn.let { sn ->
                if (!sn.isNullOrBlank()) mSn = sn
            }
            showNodeInfo()
        }

        // hideDialog closes the progress dialog opened when removal was confirmed; on success the
        // page leaves through onDelayBackPressed.
        mViewModel.mDelStatus.observe(this) {
            hideDialog()
            if (!it) {
                TToast.showToastError(com.obrelor.resource.R.string.common_delete_failed)
                return@observe
            }
            TToast.showToastSuccess(com.obrelor.resource.R.string.node_manage_remove_success)
            onDelayBackPressed()
        }
        mViewModel.mNodeReboot.observe(this) {
            if (it) {
                TToast.showToastSuccess(com.obrelor.resource.R.string.node_reboot_success)
            } else {
                TToast.showToastError(com.obrelor.resource.R.string.node_reboot_failed)
            }
        }

        // Values other than 0 and 1 only close the dialog; the LED row itself redraws only when
        // showNodeInfo runs again.
        mViewModel.mLedSet.observe(this){
            hideDialog()
            when(it){
                0 -> TToast.showToastSuccess(com.obrelor.resource.R.string.topology_led_closed)
                1 ->TToast.showToastSuccess(com.obrelor.resource.R.string.topology_led_open)
            }
        }

        // The match uses mNodeData.mac at the moment the list arrives, ignoring case.
        mViewModel.mBindList.observe(this) {
            hasWirelessAccessBind = it.any { item ->
                item.bindNode.equals(mNodeData.mac, ignoreCase = true)
            }
        }

    }

    private fun setPageViewAction() {
        // One click handler serves all five views and dispatches on the view id.
        arrayOf<View>(
            mBinding.pageTitle.btnBack,
            mBinding.pageTitle.titleMenu,
            mBinding.layoutReboot,
            mBinding.layoutLed,
            mBinding.layoutNodeRemove
        ).setOnClick {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> onBackPressed()
                com.obrelor.base.R.id.title_menu -> {
                    val bundle = Bundle()
                    bundle.putBoolean("isNode",true)
                    bundle.putBoolean("node_online",isOnline)
                    bundle.putSerializable("node",mNodeData)
                    // Opened for result; launchActivityResult finishes this page when the
                    // more-info page asks to return to the topology.
                    toNextActivityForResult(DeviceMoreInfoActivity::class.java,bundle)
                }
                R.id.layout_reboot -> {
                    showRebootDialog()
                }
                R.id.layout_node_remove -> {
                    // While the topology function is supported and the node is online the click
                    // does nothing, matching the disabled state set in showNodeInfo.
                    if((Utils.judgeSupportFunction("/net/Topology/get")) && isOnline){
                        return@setOnClick
                    }else if(mNodeData.easymeshOnly==1 && isOnline){
                        TToast.showToastWarning(com.obrelor.resource.R.string.tw_node_manage_cannot_remove)
                        return@setOnClick
                    }else{
                        showRemoveDialog()
                    }
                }
                R.id.layout_led ->{
                    // The flag is flipped first so the request carries the new state, e.g. an LED
                    // that is on sends LedSet with value 0.
                    isLedEn = !isLedEn
                    showMsgDialog(getString(com.obrelor.resource.R.string.common_saving_configs))
                    mViewModel.setNodeLed(LedSet(mSn,mNodeData.mac,if(isLedEn) 1 else 0))
                }
            }
        }
    }



    /**
     * Online nodes show the label with the on/off state and a state colour; offline nodes show
     * only the label in gray with the icon at half alpha.
     */
    private fun showLedStatus(isOpen: Boolean) {

        val ledTxt = getString(
            when (isOpen) {
                true -> com.obrelor.resource.R.string.topology_led_status_on
                false -> com.obrelor.resource.R.string.topology_led_status_off
            }
        )
        mBinding.apply {
            textLed.apply {
                val textStr = if (isOnline) {
                    "${getString(com.obrelor.resource.R.string.manage_function_led)}:${ledTxt}"
                }else{
                    getString(com.obrelor.resource.R.string.manage_function_led)
                }
                text = textStr
                val textColor = if(isOnline) {
                    when(isOpen){
                        true -> com.obrelor.resource.R.color.red_ff6905
                        false -> com.obrelor.resource.R.color.black_636970
                    }
                }else {
                    com.obrelor.resource.R.color.gray_99a2ad
                }
                setTextColor(ContextCompat.getColor(this@NodeDetailActivity,textColor))
            }
            imageLed.apply {
                alpha = if(isOnline) 1f else 0.5f
                setImageResource(
                    when(isOpen){
                        true -> com.obrelor.resource.R.mipmap.ic_led_on
                        false -> com.obrelor.resource.R.mipmap.ic_led_off
                    }
                )

            }
        }

    }
    
    private fun showTerminalView() {
        val isListEmpty = mTerminalList.isEmpty()
        // Offline takes priority over an empty list, so an offline node always shows the
        // disconnected error view with its own image and tip.
        if(!isOnline){
            mBinding.listState.onError {
                findViewById<AppCompatImageView>(R.id.image_no_data).setImageResource(com.obrelor.resource.R.mipmap.ic_wifi_disconnected)
                findViewById<AppCompatTextView>(R.id.text_tip).text = getString(com.obrelor.resource.R.string.manage_dev_status_offline)
            }
            mBinding.listState.showError()
        }else if( isListEmpty){
            mBinding.listState.showEmpty()
        }else{
            mBinding.listState.showContent()
        }

        val linearParams = mBinding.layoutState.layoutParams
        linearParams.apply {
            width = LinearLayoutCompat.LayoutParams.MATCH_PARENT
            // The height is 0 when the list is empty or holds more than four terminals, otherwise
            // wrap content; e.g. 3 terminals wrap while 5 get 0.
            height = if(isListEmpty || mTerminalList.size>4) 0 else LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        }
        mBinding.layoutState.layoutParams = linearParams
        mBinding.textTerminalNum.text = getString(com.obrelor.resource.R.string.node_manage_terminal_count_format,mTerminalList.size.toString())
    }

    /**
     * A node bound for wireless access gets the bind warning dialog; otherwise the plain removal
     * confirmation is shown.
     */
    private fun showRemoveDialog() {
        if (hasWirelessAccessBind) {
            showWirelessAccessBindTipDialog()
            return
        }
        DialogUtil.buildNormalDialog(
            getString(com.obrelor.resource.R.string.node_manage_remove_pop_title),
            getString(com.obrelor.resource.R.string.node_manage_remove_pop_text),
            getString(com.obrelor.resource.R.string.common_cancel),
            getString(com.obrelor.resource.R.string.node_opetation_remove),
            false, false, {
                // Order on confirm: show progress, record the sn in NetWorkUtils' removal list,
                // post the sn on the main-list refresh bus, then request the delete; mDelStatus
                // closes the progress dialog.
                showMsgDialog()
                NetWorkUtils.getInstence().addRemoveSnList(mSn)
                LiveEventBus.get<String>("REMOVE_LOCAL_NODE_REFRESH_MAIN_LIST").post(mSn)
                mViewModel.doDelNode(mSn, mMac)
            }
        ).show()
    }

    private fun showWirelessAccessBindTipDialog() {
        DialogUtil.buildNormalDialog(
            getString(com.obrelor.resource.R.string.node_manage_remove_pop_title),
            getString(com.obrelor.resource.R.string.tw_node_delete_bind_tip),
            getString(com.obrelor.resource.R.string.common_cancel),
            getString(com.obrelor.resource.R.string.common_ok),
            false, false, {
                // Performs the same removal steps as the normal dialog once the bind warning is
                // accepted.
                showMsgDialog()
                NetWorkUtils.getInstence().addRemoveSnList(mSn)
                LiveEventBus.get<String>("REMOVE_LOCAL_NODE_REFRESH_MAIN_LIST").post(mSn)
                mViewModel.doDelNode(mSn, mMac)
            }, {}
        ).show()
    }

    /**
     * The reboot request sends mNodeData.mac rather than mMac; the result arrives through the
     * mNodeReboot observer.
     */
    private fun showRebootDialog() {
        DialogUtil.buildNormalDialog(
            getString(com.obrelor.resource.R.string.node_opetation_reboot),
            getString(com.obrelor.resource.R.string.topology_whole_network_restart_pop_text),
            getString(com.obrelor.resource.R.string.common_cancel),
            getString(com.obrelor.resource.R.string.node_opetation_reboot),
            false, false, {
                mViewModel.doRebootDevice(mSn, mNodeData.mac)
            }
        ).show()
    }

    /**
     * Finishes only when the result carries back_to_node_topology set to true; null data or a
     * missing extra leaves the page open.
     */
    override fun launchActivityResult(code: Int, data: Intent?) {
        data?.getBooleanExtra("back_to_node_topology",false)?.let {
            if(it){
                finish()
            }
        }
    }
}
