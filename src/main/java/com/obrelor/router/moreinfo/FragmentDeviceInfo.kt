/*
 * Shows the information page for a managed router or mesh node inside DeviceMoreInfoActivity. The
 * page covers name, location, access type and time, and the port layout, and offers rename,
 * unbind, reset and the WAN/LAN adaptive switch. lazyInit reads the node, online and repeater
 * flags from the host activity and fills the cached serial, MAC, model, nickname and location from
 * mesh data, cached router basics or offline data. It then sets up the port grid, the click
 * handlers and the LiveData observers. User actions send requests through the activity's view
 * model, and the matching observers update fields and views when results arrive.
 */
package com.obrelor.router.moreinfo

import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.FastClickListener
import com.obrelor.base.base.gone
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.BindMqttDev
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.NodeNick
import com.obrelor.base.bean.router.mqtt.PortDetail
import com.obrelor.base.bean.router.mqtt.SnBody
import com.obrelor.base.bean.router.mqtt.WanLanAdaptive
import com.obrelor.base.bean.router.mqtt.WanLanAdaptiveEn
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.PopupEditDialog
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentDeviceInfoBinding
import com.obrelor.router.databinding.ItemWanPortBinding
import com.obrelor.router.router4g08.manage.Router4g08DeviceDetailActivity
import razerdp.basepopup.BasePopupWindow

/**
 * Every use of activity casts it to DeviceMoreInfoActivity, so this fragment must be hosted by
 * that activity or those casts throw ClassCastException.
 */
class FragmentDeviceInfo : BaseFragment<FragmentDeviceInfoBinding>() {

    /**
     * Only set for mesh nodes; while it stays blank, findNode matches the topology by serial
     * instead of by MAC.
     */
    private var mMac = ""
    /**
     * Serial used by rename and reset for nodes, by unbind in every case, and by the serial-based
     * node lookup.
     */
    private var mSn = ""
    /**
     * Filled from Utils.getMageDevType in lazyInit and only used in the unbind request.
     */
    private var devType = ""
    /**
     * Model taken from mesh data, router basics or offline data, and sent with the unbind request.
     */
    private var mProduct = ""
    private var mNick = ""
    /**
     * Replaced wholesale on each port list emission; its size also sets the grid span.
     */
    private var mListPort: List<PortDetail> = ArrayList()
    private var mLocation: String = ""
    /**
     * Set when a non-blank location arrives, so that the next topology update reporting a
     * different location is skipped once instead of overwriting the value just set.
     */
    private var isClickSetLocation: Boolean = false
    /**
     * Last switch state reported by the device, 1 meaning on; a click always requests the inverse,
     * so before any report arrives a click asks to turn the switch on.
     */
    private var wanLanAdaptiveEn = 0
    /**
     * Echoed back unchanged in every switch request; while it is 1, turning the switch on is
     * refused with a dialog.
     */
    private var mPisoWiFiEnable = 0
    /**
     * Byte limit for the rename input, replaced by the rule_len of the "alias_string" support item
     * when the router basics provide one.
     */
    private var lengthLimit = 60

    /**
     * These three flags are read once from the host activity in lazyInit and never change
     * afterwards.
     */
    private var isOnline = false
    private var isNode = false
    private var isRepeater = false
    // 是否支持IPTV WiFi功能
    private var isSupportWirelessIPTV: Boolean = false

    // 缓存IPTV配置信息
    private var mIPTVConfig: IPTVConfig? = null

    /**
     * Labels for ports 1 and 2 when a port reports port_spec 2.
     */
    companion object {
        const val WAN1_DESC = "1/2.5GE"
        const val WAN2_DESC = "2/2.5GE"
    }

    /**
     * Views and cached identity are filled before setDataObserver runs at the end, because
     * LiveData hands an already held value to a new observer at once, and findNode and the
     * bindings need mMac, mSn and mBinding by then.
     */
    override fun lazyInit() {
        // 先檢查IPTV WiFi支援度
        checkWirelessIPTVSupport()

        mBinding!!.pageTitle.textTitle.setText(R.string.manage_information)
        isNode = (activity as DeviceMoreInfoActivity).getInfoType()
        isOnline = (activity as DeviceMoreInfoActivity).isOnlineStatus()
        isRepeater = (activity as DeviceMoreInfoActivity).getRepeater()
        devType = Utils.getMageDevType()
        Utils.getRouterBasic()?.let {
            if (it.support_item_rule!=null){
                // Example: a rule list holding item "alias_string" with rule_len 32 gives a limit
                // of 32; with no such item, or a null rule_len, the limit stays 60.
                lengthLimit = it.support_item_rule!!.firstOrNull { supportItem ->
                    supportItem.item=="alias_string"
                }?.rule_len?:60
            }
        }


        // The place row depends only on "/sys/location/set" support here; a mesh node whose
        // location is null hides it again further down.
        mBinding!!.layoutPlace.visibility =
            if (Utils.judgeSupportFunction("/sys/location/set")) View.VISIBLE else View.GONE

        // When online, access rows need node list support and a non-repeater, and the port row
        // appears only for the main router (neither node nor repeater) with port info support.
        if (isOnline) {
            mBinding!!.layoutAccessType.visible(!isRepeater && Utils.judgeSupportFunction("/node/list/get"))
            mBinding!!.layoutAccessTime.visible(!isRepeater && Utils.judgeSupportFunction("/node/list/get"))
            mBinding!!.textDetail.visible(!isRepeater)
            mBinding!!.btnReset.visible()

            mBinding!!.layoutPort.visible(!isNode && !isRepeater && Utils.judgeSupportFunction("/sys/port_info/get"))
            mBinding!!.layoutUnbind.visible(!isNode && !isRepeater)
            // Nodes and repeaters get the child detail link; the unbind texts show only while the
            // current device has bindstatus 1.
            mBinding!!.textChildDetail.visible(isNode || isRepeater)
            mBinding!!.textChildUnbind.visible(isRepeater && Utils.getCurrentManageDevice()?.bindstatus==1)
            mBinding!!.textUnbind.visible(Utils.getCurrentManageDevice()?.bindstatus==1)
        } else {
            mBinding!!.layoutAccessType.gone()
            mBinding!!.layoutAccessTime.gone()
            mBinding!!.textDetail.gone()
            mBinding!!.textChildUnbind.visible(!Utils.isMqttLocal())
            mBinding!!.btnReset.gone()

            mBinding!!.layoutPort.gone()
            mBinding!!.layoutUnbind.gone()
        }
        // WAN/LAN自适应开关入口
        mBinding!!.layoutNetPort.visible(Utils.judgeSupportFunction("/wan/wanLanAdaptive/get"))
        // Name and location can be tapped only when online, and the right arrow drawable is shown
        // only then as a cue.
        mBinding!!.textDeviceName.isEnabled = isOnline
        mBinding!!.textDeviceName.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (isOnline) R.mipmap.ic_arrow_right else 0,
            0
        )
        mBinding!!.textPlaceSetting.isEnabled = isOnline
        mBinding!!.textPlaceSetting.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (isOnline) R.mipmap.ic_arrow_right else 0,
            0
        )

        // For a node, identity comes from the activity's mesh data; the !! means this path
        // requires that data to be present.
        if (isNode) {
            (activity as DeviceMoreInfoActivity).getMeshData()!!.let { data ->
                mSn = data.sn
                mMac = data.mac
                mProduct = data.devModel
                // A null location hides the place row, while any non-null value, even empty, keeps
                // it and is shown.
                if (data.location == null) {
                    mBinding!!.layoutPlace.gone()
                } else {
                    mLocation = data.location ?: ""
                }
                mBinding!!.apply {
                    textDeviceName.text = BusinessUtil.getDeviceDisPlayName(data.nodeName)
                    textAccessTime.text = StrUtil.getOnlineTime(getTimeLong(data.connectTime))
                    textAccessType.text = getAccessType(data.connectType)
                    textPlaceSetting.text = BusinessUtil.getDevLocationShow(mLocation)
                    textChildUnbind.visible(!isOnline && data.nodeType == "controller")
                    // Reset stays visible only if it was already shown (online) and the node
                    // reports easymeshOnly 0.
                    if (btnReset.isVisible()){
                        btnReset.visible(data.easymeshOnly==0)
                    }
                }
            }
        } else {
            // For the main router, online reads cached router basics and offline reads the
            // activity's offline record; both use !!, so the chosen source must exist.
            if (isOnline) {
                Utils.getRouterBasic()!!.let { data ->
                    mSn = data.sn
                    mProduct = data.model
                    mNick = data.alias
                    mLocation = data.location
                }
            } else {
                (activity as DeviceMoreInfoActivity).getOfflineData()!!.let { data ->
                    mSn = data.sn
                    mProduct = data.product
                    mNick = data.mark
                    mLocation = data.location
                }
            }
            mBinding!!.apply {
                textDeviceName.text = BusinessUtil.getDeviceDisPlayName(mNick)
                textPlaceSetting.text = BusinessUtil.getDevLocationShow(mLocation)
            }
        }

        // The grid starts with a span of 4; the port list observer later resets the span to the
        // real port count.
        mBinding!!.listWan.grid(4).setup {
            addType<PortDetail> { com.obrelor.router.R.layout.item_wan_port }
            onBind {
                val item = getModel<PortDetail>()
                val itemBinding = ItemWanPortBinding.bind(itemView)
                // With port_spec 2, ports 1 and 2 get the WAN1_DESC and WAN2_DESC labels and other
                // ports show their index, e.g. index 3 shows "3"; otherwise every port shows its
                // index.
                if (item.port_spec==2){
                    itemBinding.textPort.text = when(item.index){
                        1-> WAN1_DESC
                        2-> WAN2_DESC
                        else -> item.index.toString()
                    }
                }else{
                    itemBinding.textPort.text = item.index.toString()
                }
                // 端口类型：1 WAN，2 IPTV，3 LAN；状态 0 为未连接
                itemBinding.imagePort.setImageResource(
                    when (item.type) {
                        2 -> {
                            if (item.status == 0) {
                                R.mipmap.ic_iptv_unconnect
                            } else {
                                R.mipmap.ic_iptv_connected
                            }
                        }
                        3 -> {
                            if (item.status == 0) {
                                R.mipmap.ic_lan_unconnect
                            } else {
                                R.mipmap.ic_lan_connected
                            }
                        }
                        // A WAN port with status 0 shares the LAN unconnected icon, and so does
                        // any unknown type.
                        1 -> {
                            if (item.status == 0) {
                                R.mipmap.ic_lan_unconnect
                            } else {
                                R.mipmap.ic_wan_connected
                            }
                        }
                        else -> R.mipmap.ic_lan_unconnect
                    }
                )
            }
        }

        // In right-to-left layouts the location text is pinned to the left and centred vertically.
        if (BusinessUtil.isRtl()) {
            mBinding?.textPlaceSetting?.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }

        setPageViewAction()
        setDataObserver()
    }

    private fun setPageViewAction() {
        mBinding!!.textChildUnbind.setOnClickListener(object :FastClickListener(){
            override fun onFastClick(v: View) {
                unbindDialog()
            }
        })
        mBinding!!.textUnbind.setOnClickListener(object :FastClickListener(){
            override fun onFastClick(v: View) {
                unbindDialog()
            }
        })
        // WAN/LAN自适应开关
        mBinding?.btnNetPortSwitch?.setOnClickListener(object : FastClickListener() {
            override fun onFastClick(v: View) {
                checkWanLanAdaptiveConfigMethod()
            }
        })

        // One handler serves all these views and dispatches on view id; location opens the
        // activity's second page with true, detail with false.
        mBinding!!.run {
            arrayOf<View>(
                pageTitle.btnBack, textDeviceName, textPlaceSetting, textDetail, imageDetail,textChildDetail,btnReset
            ).setOnClick {
                when (it.id) {
                    com.obrelor.base.R.id.btn_back -> {
                        (activity as DeviceMoreInfoActivity).onBackPressed()
                    }
                    com.obrelor.router.R.id.text_device_name -> {
                        editDeviceNameDialog(textDeviceName.text.toString())
                    }
                    com.obrelor.router.R.id.text_place_setting -> {
                        (activity as DeviceMoreInfoActivity).toSecondPage(true)
                    }
                    com.obrelor.router.R.id.text_detail,com.obrelor.router.R.id.text_child_detail ->{
                        val basicData = Utils.getRouterBasic()
                        // A main router whose cached basics report cpe_dev 1 opens
                        // Router4g08DeviceDetailActivity instead of the second page; nodes always
                        // use the second page.
                        if (!isNode && basicData != null && basicData.cpe_dev==1){
                            toNextActivity(Router4g08DeviceDetailActivity::class.java)
                        }else{
                            (activity as DeviceMoreInfoActivity).toSecondPage(false)
                        }
                    }
                    com.obrelor.router.R.id.image_detail->{
                        showPortDialog().show()
                    }
                    com.obrelor.router.R.id.btn_reset->{
                        resetDeviceDialog()
                    }
                }
            }
        }
    }

    /**
     * 檢查局域網或外網端口切換狀態
     */
    private fun checkWanLanAdaptiveConfigMethod() {
        // The target is the inverse of the last known state. Turning on is refused with the Piso
        // dialog when mPisoWiFiEnable is 1, and otherwise sent at once. Turning off with wireless
        // IPTV supported and IPTV bound to port "1" shows the IPTV dialog and sends nothing, when
        // either the global switch is 1 with wifiIptvEn 0, or the global switch is null with stbEn
        // 1. Any other off request goes through a confirmation dialog. Example: state 1,
        // iptvGlobalEnable 1, portBind "1", wifiIptvEn 0 shows the IPTV dialog. A null cached
        // config skips these checks.
        XLog.v("checkWanLanAdaptiveConfigMethod ")
        val localWanLanAdaptiveEn = if (wanLanAdaptiveEn == 1) 0 else 1
        // 开启时，若Piso WiFi已开启，则显示弹窗提示
        if (localWanLanAdaptiveEn == 1) {
            if (mPisoWiFiEnable == 1) {
                shoPisoWifiDialog()
                return
            }
        } else {
            // 关闭时，根据IPTV配置给出提示
            if (isSupportWirelessIPTV) {

                // 检查IPTV是否开启
                mIPTVConfig?.let { mIPTVConfig ->
                    if (mIPTVConfig.iptvGlobalEnable == 1 && mIPTVConfig.portBind == "1") {
                        if (mIPTVConfig.wifiIptvEn == 0) {
                            showIPTVWanPortCloseDialog()
                            return
                        }
                    }
                    if (mIPTVConfig.iptvGlobalEnable == null && mIPTVConfig.portBind =="1"
                        && mIPTVConfig.stbEn == 1 ){
                        showIPTVWanPortCloseDialog()
                        return
                    }
                }
            }
        }
        if (localWanLanAdaptiveEn==1){
            setWanLanAdaptiveConfigMethod()
        }else{
            showWanPortCloseDialog()
        }
    }

    /**
     * 设置外网端口开关状态
     */
    private fun setWanLanAdaptiveConfigMethod() {
        // The target is recomputed from the field instead of being passed in, so it matches the
        // check only while no new state arrives between the check and the confirm. The loading
        // dialog is closed by the mSetWanLanAdaptive observer.
        val localEnValue = if (wanLanAdaptiveEn == 1) 0 else 1
        (activity as DeviceMoreInfoActivity).showLoadingDialog()
        // This local value shadows the field of the same name; only the request object is built
        // from it.
        val wanLanAdaptiveEn = WanLanAdaptiveEn(localEnValue, mPisoWiFiEnable)
        val wanLanAdaptive = WanLanAdaptive(wanLanAdaptiveEn)
        (activity as DeviceMoreInfoActivity).mViewModel.setWanLanAdaptiveConfig(wanLanAdaptive)
    }

    /**
     * 检查当前设备是否支持IPTV WiFi功能
     */
    private fun checkWirelessIPTVSupport() {
        // 获取设备型号
        val deviceModel = Utils.getRouterBasic()?.model ?: ""
        // Support depends only on "/iptv/get" being listed; the device model is merely logged.
        isSupportWirelessIPTV = Utils.judgeSupportFunction("/iptv/get")
        // 调试日志，帮助确认设备支持情况
        XLog.d("设备型号：$deviceModel")
    }

    private fun setDataObserver() {
        (activity as DeviceMoreInfoActivity).let { act ->
            act.mViewModel.mPortList.observe(act) {
                mListPort = it.port_info_list
                // The span equals the port count, so all ports sit on one row (e.g. 5 ports give 5
                // columns); an empty list falls back to 4.
                mBinding!!.listWan.grid(mListPort.size.let { size -> if (size == 0) 4 else size })
                mBinding!!.listWan.models = mListPort
            }
            // Only the main router shows system uptime as its access time; a node keeps the
            // connect time from its topology entry.
            if (!isNode) {
                act.mViewModel.mAdvance.observe(act) {
                    mBinding!!.textAccessTime.text = StrUtil.getOnlineTime(it.uptime.toLong())
                }
            }
            act.mViewModel.mLocation.observe(act) {
                // Blank locations are ignored, so an empty emission never clears the shown value
                // or sets the skip flag.
                if (it.isBlank()) return@observe
                isClickSetLocation = true
                mLocation = it
                mBinding!!.textPlaceSetting.text = BusinessUtil.getDevLocationShow(mLocation)
                // For the main router the new location is written into the cached basics, so later
                // reads of Utils.getRouterBasic see it.
                if (!isNode) {
                    Utils.getRouterBasic().let { basicData ->
                        basicData?.location = it
                        Utils.setRouterBasic(basicData)
                    }
                }
            }
            act.mViewModel.mAlias.observe(act) {
                // Blank aliases are ignored; a real one closes the dialog opened by the rename
                // flow and shows a success toast.
                if (it.isBlank()) return@observe
                act.hideDialog()
                TToast.showToastSuccess(R.string.common_save_success)
                mBinding!!.textDeviceName.text = BusinessUtil.getDeviceDisPlayName(it)
                mNick = it
                if (!isNode) {
                    Utils.getRouterBasic().let { basicData ->
                        basicData?.alias = it
                        Utils.setRouterBasic(basicData)
                    }
                }
            }

            // 添加WAN_LAN_ADAPTIVE操作的观察者
            act.mViewModel.mWanLanAdaptive.observe(act) { config ->
                config?.let {
                    // 保存当前设置状态
                    wanLanAdaptiveEn = it.wanLanAdaptive.wanLanAdaptiveEn
                    // A missing Piso WiFi value counts as 0, i.e. not blocking the switch.
                    mPisoWiFiEnable = it.wanLanAdaptive.pisoWiFiEnable ?: 0
                    // 根据当前状态更新UI显示
                    mBinding!!.btnNetPortSwitch.setImageResource(
                        if (wanLanAdaptiveEn == 1) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
                }
            }
            // 观察WAN_LAN_ADAPTIVE_SET操作的结果，确保在操作完成后隐藏加载弹窗
            act.mViewModel.mSetWanLanAdaptive.observe(act) {
                // The dialog is hidden for every result; -1 returns early and leaves the stored
                // state and the switch icon unchanged.
                act.hideDialog()
                if (it != null && it==-1){
                    return@observe
                }
                // 设置完成后，更新本地状态
                wanLanAdaptiveEn = it
                mBinding!!.btnNetPortSwitch.setImageResource(
                    if (wanLanAdaptiveEn == 1) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
                // The toast follows the new value: 1 gives the on message, anything else the off
                // message.
                if (it!=null&& it==1){
                    TToast.showToastSuccess(R.string.net_terminal_child_on)
                }else{
                    TToast.showToastSuccess(R.string.net_terminal_child_off)
                }
            }

            // Basic info applies only to the main router: it refreshes nickname and location and
            // replaces the cached basics.
            act.mViewModel.mBasicInfo.observe(act) {
                if (isNode) return@observe
                mNick = it.alias
                mLocation = it.location
                Utils.setRouterBasic(it)

                if (!isNode){
                    mBinding!!.textDeviceName.text = BusinessUtil.getDeviceDisPlayName(mNick)
                }
                mBinding!!.textPlaceSetting.text = BusinessUtil.getDevLocationShow(mLocation)

            }

            // The emission is the topology root. For the main router, access time is taken from
            // the root's own connect time. If this device is not found in the tree, system advance
            // info is requested instead; its uptime observer exists only for the main router.
            act.mViewModel.mNodeData.observe(act) {
                val data = findNode(it)
                if (!isNode) {
                    // 仅在登录节点更新连接时间
                    mBinding!!.textAccessTime.text = StrUtil.getOnlineTime(getTimeLong(it.connectTime))
                }
                if (data == null) {
                    act.mViewModel.getSysAdvance()
                    return@observe
                }
                mBinding!!.textAccessType.text = getAccessType(data.connectType)
                // For the main router, only the access type is taken from the topology; name and
                // location stay with the basic info.
                if (!isNode) return@observe

                // After a local location change, the first topology reporting a different location
                // is skipped and the flag is cleared; a matching location keeps the flag set and
                // is applied.
                if (isClickSetLocation) {
                    if (mLocation != data.location) {
                        isClickSetLocation = false
                        return@observe
                    }
                }
                if (isNode) {
                    mBinding!!.textDeviceName.text = BusinessUtil.getDeviceDisPlayName(data.nodeName)
                }
                mLocation = data.location ?: ""
                mBinding!!.textPlaceSetting.text = BusinessUtil.getDevLocationShow(mLocation)

            }
            // 观察IPTV配置信息，确保在设置无线机顶盒功能时能够获取最新的IPTV设置
            act.mViewModel.mIPTVConfig.observe(act) { config ->
                mIPTVConfig = config
            }
        }
    }

    /**
     * Maps connectType 0 to 5 to display labels; 4 joins the 2.4G and 5G labels with a slash, and
     * unknown values give an empty string.
     */
    private fun getAccessType(connectType: Int): String {
        return when (connectType) {
            0 -> getString(R.string.nodelist_node_access_wired)
            1 -> getString(R.string.common_access_24g)
            2 -> getString(R.string.common_access_5g)
            3 -> getString(R.string.common_access_6g)
            4 -> getString(R.string.common_access_24g) + "/" + getString(R.string.common_access_5g)
            5 -> getString(R.string.mobile_set_title)
            else -> ""
        }
    }

    /**
     * Decimal strings are truncated, e.g. "12.7" becomes 12; empty or unparsable text yields 0
     * instead of throwing.
     */
    private fun getTimeLong(time: String): Long {
        var connectTime = 0L
        try {
            connectTime = if (time.contains(".")) {
                time.toFloat().toLong()
            } else {
                time.toLong()
            }
        } catch (e: Exception) {

        }
        return connectTime
    }

    /**
     * Depth-first, parent before children; the first node whose serial equals targetSn is
     * returned, or null when none matches.
     */
    private fun findNodeBySn(node: MeshTopo, targetSn: String):MeshTopo?{
        if (node.sn == targetSn)return node
        node.childNode?.forEach {
            val found = findNodeBySn(it,targetSn)
            if (found!=null){
                return found
            }
        }
        return null
    }

    /**
     * With no MAC known, the whole search is handed to the serial search from this node. Otherwise
     * MACs are compared case-insensitively, depth-first, so "AA:BB" matches "aa:bb".
     */
    private fun findNode(node: MeshTopo): MeshTopo? {
        if (mMac.isBlank()) return  findNodeBySn(node,mSn)

        if (node.mac.equals(mMac, true)) return node
        node.childNode?.let {

            for (sub in it) {
                findNode(sub)?.let { data ->
                    return data
                }
            }
        }
        return null
    }

    /**
     * 端口信息弹窗
     */
    private fun showPortDialog(): CustomDialog {
        // Builds a cancelable, bottom-aligned dialog over a translucent black mask; onBind is
        // empty, so the content is whatever the layout itself holds.
        return CustomDialog.build()
            .setCancelable(true)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(Color.argb(66, 0, 0, 0))
            .setCustomView(object :OnBindView<CustomDialog>(com.obrelor.router.R.layout.dialog_wan_port){
                override fun onBind(dialog: CustomDialog, v: View) {
                }
            })
    }

    /**
     * 修改设备昵称弹窗
     */
    private fun editDeviceNameDialog(name: String) {
        // Input is capped at lengthLimit bytes. On save, a node sends its own serial and MAC, and
        // the main router sends the cached basics' values or empty strings. The result comes back
        // through the mAlias observer.
        PopupEditDialog(requireContext())
            .setTitle(
                getString(R.string.manage_modify_device_name),
                getString(R.string.common_cancel),
                getString(R.string.common_save),
                getString(R.string.internet_internet_vlan_tip),
                content = name
            )
            .setInputFilter(ByteLenFilter(lengthLimit))
            .setEditListener(object : PopupEditDialog.EditListener {
                override fun showContent(dialog: BasePopupWindow, content: String) {
                    dialog.dismiss()
                    val sn: String = if (isNode) mSn else (Utils.getRouterBasic()?.sn?:"")
                    val mac = if (isNode) mMac else Utils.getRouterBasic().let { it?.mac?:"" }
                    NodeNick(sn, content,mac).let {
                        (activity as DeviceMoreInfoActivity).let { dev ->
                            dev.showMsgDialog()
                            dev.mViewModel.setNodeNick(it)
                        }
                    }
                }
            }).showPopupWindow()
    }

    /**
     * 解绑设备弹窗
     */
    private fun unbindDialog() {
        // On confirm, a loading dialog is shown and an unbind request is sent with the user id,
        // mSn, mesh id, devType and mProduct; nothing in this fragment handles its result.
        DialogUtil.buildNormalDialog(
            title = getString(R.string.manage_info_title_unbind),
            content = getString(R.string.manage_unbind_tips),
            cancelStr = getString(R.string.common_cancel),
            confirmStr = getString(R.string.common_unbind),
            confirmClick = {
                (activity as DeviceMoreInfoActivity).let {
                    it.showLoadingDialog()
                    BindMqttDev(Utils.getUid(), mSn, Utils.getMeshId(), devType, mProduct).let { dev ->
                        it.mViewModel.doUnbindDevice(dev)
                    }
                }
            }
        ).show()
    }

    /**
     * 重置设备弹窗
     */
    private fun resetDeviceDialog() {
        // A node sends its own serial and MAC; the main router sends an empty serial and null MAC.
        DialogUtil.buildNormalDialog(

            title = getString(R.string.em_node_option_reset),
            content = getString(R.string.manage_reset_pop_text),
            cancelStr = getString(R.string.common_cancel),
            confirmStr = getString(R.string.manage_reset_pop_confirm),
            confirmClick = {
                (activity as DeviceMoreInfoActivity).showMsgDialog(R.string.node_manage_reset_ing)
                (activity as DeviceMoreInfoActivity).mViewModel.setNodeReset(SnBody(if (isNode) mSn else "", if (isNode) mMac else null))
            }
        ).show()
    }

    /**
     * 显示IPTV WAN口关闭弹窗
     */
    private fun showIPTVWanPortCloseDialog() {
        // Only informs the user: confirming does nothing, and the switch request is never sent.
        DialogUtil.buildSingleNewDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.tw_iptv_first_tips),
            "",
            getString(R.string.common_ok),
            true,
            confirmClick = {}
        ).show()
    }

    /**
     * wan关闭弹窗
     */
    private fun showWanPortCloseDialog() {
        // Only the confirm button sends the off request; cancel leaves the switch as it was.
        val content = getString(R.string.manage_info_wan_auto_close_tips)
        DialogUtil.buildNormalDialog(
            title = getString(R.string.em_home_dev_move_pop_title),
            content = content,
            cancelStr = getString(R.string.common_cancel),
            confirmStr = getString(R.string.common_ok),
            cancelClick = {},
            confirmClick = {
                setWanLanAdaptiveConfigMethod()
            }
        ).show()
    }

    /**
     * Only informs the user that the switch cannot be turned on while Piso WiFi is enabled;
     * confirming does nothing.
     */
    private fun shoPisoWifiDialog() {
        DialogUtil.buildSingleDialog(
            title = getString(R.string.em_home_dev_move_pop_title),
            content =  getString(R.string.tw_piso_wifi_tips_wan_auto),
            confirmStr = getString(R.string.common_ok),
            confirmClick = {}
        ).show()
    }
}
