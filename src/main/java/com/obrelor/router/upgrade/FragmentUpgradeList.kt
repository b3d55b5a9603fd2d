/*
 * Shows each device's firmware state in a list, with one bottom button that either re-checks for
 * firmware or starts an upgrade, depending on the state code in mOption. The host must be
 * UpgradeDeviceActivity: it supplies the work mode and view model, onResume asks it to query
 * firmware, and results come back through setFirmwareData. setNeedUpdate, setOption and setHandle
 * let the host move the state between queries. For every sn with a new version, mVersionMap keeps
 * the software_version seen at detection, and after an upgrade each device's current_version is
 * checked against it to judge success or failure. In the A33 mesh Tenda-up mode the list is
 * hidden, and setOption and setFirmwareData do nothing.
 */
package com.obrelor.router.upgrade

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.gone
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.DeviceFirmware
import com.obrelor.base.bean.router.mqtt.SnBody
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentUpgradeListBinding
import com.obrelor.router.databinding.ItemRouterUpgradeBinding

class FragmentUpgradeList : BaseFragment<FragmentUpgradeListBinding>() {
    /**
     * Copied from the host in lazyInit; modes 0 and 1 decide which primary-node tag a controller
     * row shows.
     */
    private var mWorkMode = 0

    //是否是扩展器
    private var isExpander = false
    /**
     * Set only when a stored auto-upgrade record is resumed in lazyInit; together with the next
     * flag it makes the first list in state 2 render before versions are checked.
     */
    private var isUpgradeAuto = false
    /**
     * Cleared by the first setFirmwareData call in state 2 while resuming an auto upgrade, so
     * later calls take the check-only path.
     */
    private var isUpgradingInitListFirst = true

    //合法的sn
    private val mSnList = ArrayList<String>()

    //检测到新版本的sn、软件版本号（升级前）
    private var mVersionMap : ArrayMap<String,String> = ArrayMap()

    //是否用户主动触发获取接口数据
    private var isHandle = false

    ////获取数据后需重新更新列表数据
    private var isNeedUpdate = false

    //当前操作状态：-1未知，0无新版本，1可升级，2升级中，3升级成功，4升级失败
    private var mOption = -1

    /**
     * With ex_router_support 0, this changes the upgrade button text in setUpgradeText.
     */
    private var isRepeater = false

    override fun lazyInit() {
        isExpander = Utils.getMageDevType() == "extender"
        mWorkMode = (activity as UpgradeDeviceActivity).mWorkMode
        isRepeater = (activity as UpgradeDeviceActivity).isRepeater
        mBinding?.pageTitle!!.textTitle.setText(R.string.mine_functionname_device_upgrade)
        mBinding?.pageTitle!!.titleMenu.setImageResource(R.mipmap.ic_setting)
        mBinding?.pageTitle!!.titleMenu.invisible()
        // In this mode no list adapter is set up and only the back button is wired.
        if (Utils.isA33MeshTendaUpWorkMode()) {
            mBinding?.let {
                it.pageTitle.textTitle.setText(R.string.mine_functionname_device_upgrade)
                it.listDevice.gone()
                it.layoutBottom.gone()
                it.layoutA33MeshUpgradeTip.visible()
            }
            setPageViewActionForA33MeshMode()
        } else {
            mBinding?.listDevice!!.linear().setup {
                addType<DeviceFirmware>(com.obrelor.router.R.layout.item_router_upgrade)
                onClick(com.obrelor.router.R.id.layout_root) {
                    (activity as UpgradeDeviceActivity).goToDetail(getModel<DeviceFirmware>())
                }
                onBind {
                    val item = getModel<DeviceFirmware>()
                    val itemBind = ItemRouterUpgradeBinding.bind(itemView)
                    itemBind.imageIcon.setImageResource(
                        Utils.getDeviceIcon(
                            item.dev_type,
                            item.model,
                            item.sn,
                            item.is_old_dev,
                            item.model_compatible_ver
                        )
                    )
                    // Falls back to the model name when the node has no name of its own.
                    val nodeName =
                        if (item.node_name.isNotEmpty())
                            item.node_name
                        else
                            item.model
                    itemBind.textNodeName.text = BusinessUtil.getDeviceDisPlayName(nodeName)
                    // The tag appears only on the controller row, and only in mode 0, on a
                    // non-extender, or in mode 1 with ex_router_support 1; an extender in mode 2
                    // shows no tag.
                    itemBind.textPrimary.visible(
                        (mWorkMode == 0 || !isExpander || (mWorkMode == 1 && Utils.getRouterBasic()?.ex_router_support == 1))
                                && item.node_type == "controller"
                    )
                    // Mode 0 gives the gateway label, mode 1 gives it unless an extender lacks
                    // ex_router_support, and any other mode gives the main-node label.
                    itemBind.textPrimary.text = getString(
                        when (mWorkMode) {
                            1 -> {
                                if (isExpander) {
                                    if (Utils.getRouterBasic()?.ex_router_support == 1) {
                                        R.string.nova_defalut_gateway_node_name
                                    } else {
                                        R.string.node_manage_main_node_tag
                                    }
                                } else {
                                    R.string.nova_defalut_gateway_node_name
                                }
                            }
                            0 -> {
                                R.string.nova_defalut_gateway_node_name
                            }
                            else -> {
                                R.string.node_manage_main_node_tag
                            }
                        }
                    )

                    // 版本号
                    itemBind.textNewVersion.text =  getString(R.string.device_upgrade_found,item.software_version)
                    itemBind.textNewVersion.visible(item.is_new)
                    // Failure wins over everything; a device with a new version shows no status
                    // text, and any other shows the up-to-date text.
                    itemBind.textIndict.text =  if (item.is_failed) getString(R.string.device_upgrade_faild) else if (item.is_new) "" else getString(R.string.device_upgrade_already)
                    itemBind.textIndict.setTextColor(ContextCompat.getColor(requireContext(),if(item.is_failed) R.color.red_ff6905 else R.color.black_636970))
                    // The error icon appears only on failed rows, and the trailing arrow is always
                    // drawn.
                    itemBind.textIndict.setCompoundDrawablesRelativeWithIntrinsicBounds(if(item.is_failed) R.mipmap.ic_diagnose_error else 0, 0, R.mipmap.ic_arrow_right, 0)
                    itemBind.textVersion.text = getString(R.string.mesh_setting_upgrade_current_version_ios,item.current_version)
                }
            }
            setPageViewAction()

            // If the router reports an upgrade in progress and a stored record for its sn is a
            // list upgrade, the stored version map is restored and the state jumps to upgrading,
            // which shows the progress dialog and disables the button.
            if (Utils.getRouterBasic()!!.is_upgrade == 1){
                val authAuto = SPUtil.get().getMqttFirmwareAuto(Utils.getRouterBasic()!!.sn)
                authAuto?.let {
                    if (authAuto.isList){
                        isUpgradeAuto = true
                        setUpgradeAuto(ArrayMap<String, String>().apply { putAll(authAuto.versionMap) })
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (Utils.isA33MeshTendaUpWorkMode()) {
            return
        }

        // Runs on every resume, so returning from detail or settings pages refreshes the list.
        if (Utils.isA33MeshOtherWorkMode()) {
            (activity as UpgradeDeviceActivity).mViewModel.queryMeshDeviceFirmware()
        }else{
            (activity as UpgradeDeviceActivity).mViewModel.queryDeviceFirmware()
        }
        if (isNeedUpdate){
            isNeedUpdate = false
        }
        // The settings menu and the auto-upgrade config request appear only when the device
        // supports this path.
        if (Utils.judgeSupportFunction("/sys/auto_upgrade/get")) {
            mBinding?.let {
                it.pageTitle?.let {
                    it.titleMenu?.visible()
                }
            }
            activity?.let {
                val viewModel = (activity as UpgradeDeviceActivity).mViewModel
                viewModel.getAutoUpgradeConf()
            }
        }
    }

    /**
     * Resetting to -1 makes the next setFirmwareData recapture mVersionMap and the idle/upgradable
     * state from scratch.
     */
    fun setNeedUpdate(isNeed:Boolean){
        mOption = -1
        isNeedUpdate = isNeed
    }

    /**
     * Only option 2 has a side effect here (progress dialog, button disabled); other values are
     * just stored for the next setFirmwareData.
     */
    fun setOption(option:Int,isAuto:Boolean = false){
        if (Utils.isA33MeshTendaUpWorkMode()) {
            return
        }
        mOption = option
        if (option == 2){
            (activity as UpgradeDeviceActivity).showProcessDialog(isAuto)
            mBinding?.btnOperate!!.isEnabled = false
        }
    }

    fun setHandle(isHandle: Boolean) {
        this.isHandle = isHandle
    }

    /**
     * mSnList is rebuilt on every call from the rows flagged is_new, even when the state later
     * ignores the list.
     */
    fun setFirmwareData(firmwareList: List<DeviceFirmware>) {

        if (Utils.isA33MeshTendaUpWorkMode()) {
            return
        }

        mSnList.clear()
        firmwareList.forEach {
            if (it.is_new) {
                mSnList.add(it.sn)
            }
        }
        if (mOption != -1){
            when(mOption){
                2 -> {
                    // A device counts as not done while its current_version differs from the
                    // recorded version; with map {A:"2.0"}, A reporting "1.0" keeps the state at 2
                    // and A reporting "2.0" moves it to 3 and calls upgradeFinish. This path does
                    // not refresh the list.
                    if (!(isUpgradeAuto && isUpgradingInitListFirst)){
                        var succeed = true
                        firmwareList.forEach{
                            val key = it.sn
                            val versionBefore = mVersionMap.get(key)
                            if (!versionBefore.isNullOrBlank() && mVersionMap.get(key)!=it.current_version){
                                succeed = false
                            }
                        }
                        if (succeed){
                            mOption = 3
                            (activity as UpgradeDeviceActivity).upgradeFinish()
                        }
                    }else {
                        // First list after resuming an auto upgrade: the list and button are drawn
                        // once, then the same version check runs.
                        isUpgradingInitListFirst = false
                        mBinding?.let {
                            setLayoutBottomVisible()
                            it.btnOperate.text = getString(if (mSnList.isNotEmpty()) R.string.device_upgrade_once else R.string.device_upgrade_detect)
                            it.btnOperate.isEnabled = true
                            it.listDevice.setModels(firmwareList)
                            if (mSnList.isNotEmpty()){
                                setUpgradeText()
                            }
                        }
                        var succeed = true
                        firmwareList.forEach{
                            val key = it.sn
                            val versionBefore = mVersionMap.get(key)
                            if (!versionBefore.isNullOrBlank() && mVersionMap.get(key)!=it.current_version){
                                succeed = false
                            }
                        }
                        if (succeed){
                            mOption = 3
                            (activity as UpgradeDeviceActivity).upgradeFinish()
                        }
                    }
                    return
                }
                // State 3 falls through to the normal rendering below, where the success toast is
                // shown and the state is reset.
                3 -> {
                }
                4 -> {
                    // The state returns to upgradable and only the mismatched devices stay listed,
                    // marked failed.
                    mOption = 1
                    val dataList = java.util.ArrayList<DeviceFirmware>()
                    firmwareList.forEach {
                        val key = it.sn
                        val versionBefore = mVersionMap.get(key)
                        if (!versionBefore.isNullOrBlank() && mVersionMap.get(key)!=it.current_version){
                            it.is_failed = true
                            dataList.add(it)
                        }
                    }
                    XLog.d("Device upgrade FragmentUpgradeList failed firmwareList: ${GsonUtils.toJson(firmwareList)}")
                    XLog.d("Device upgrade FragmentUpgradeList failed dataList: ${GsonUtils.toJson(dataList)}")
                    mBinding?.let {
                        it.listDevice.setModels(dataList)
                        it.btnOperate.isEnabled = true
                        setUpgradeText()
                    }
                    when {
                        dataList.size == 0 -> TToast.showToastSuccess(R.string.device_upgrade_success)
                        dataList.size < mVersionMap.size -> TToast.showToastError(R.string.device_upgrade_faild_part)
                        else -> TToast.showToastError(R.string.device_upgrade_faild_tip)
                    }
                    // The stored auto-upgrade record is cleared so the next lazyInit does not
                    // resume it.
                    SPUtil.get().saveMqttFirmwareAuto(Utils.getRouterBasic()!!.sn,null)
                    return
                }
                else -> return
            }
        }
        val hasNew = mSnList.isNotEmpty()
        // States 0 and 1 return above, so new lists are ignored until something resets mOption to
        // -1.
        var next = if (hasNew) 1 else 0

        // Only a fresh state captures versions; the "already latest" toast appears only when the
        // user started the check and nothing is new.
        if (mOption == -1){
            mOption = next
            mVersionMap.clear()
            firmwareList.forEach {
                if (it.is_new) {
                    mVersionMap.put(it.sn,it.software_version)
                }
            }
            XLog.d("Device upgrade FragmentUpgradeList mVersionMap: ${GsonUtils.toJson(mVersionMap)}")
            if (!hasNew){
                if (isHandle){
                    isHandle = false
                    TToast.showToastSuccess(R.string.device_upgrade_already_ver)
                }
            }
        }

        mBinding?.let {
            setLayoutBottomVisible()

            it.btnOperate.text = getString(if (hasNew) R.string.device_upgrade_once else R.string.device_upgrade_detect)
            it.btnOperate.isEnabled = true

            if (hasNew){
                setUpgradeText()
            }

            it.listDevice.setModels(firmwareList)
            // After success the toast is shown, the state drops to 0 or 1 for the new list, and
            // the stored auto record is cleared.
            if (mOption == 3){
                mOption = next
                TToast.showToastSuccess(R.string.device_upgrade_success)
                val routerBasic = Utils.getRouterBasic()
                routerBasic?.let {
                    SPUtil.get().saveMqttFirmwareAuto(routerBasic.sn,null)
                }
            }
        }
    }

    private fun setUpgradeText() {
        mBinding?.let {
            // A repeater whose router lacks ex_router_support gets the detail-update label;
            // everyone else gets upgrade-now.
            if (isRepeater && (Utils.getRouterBasic()?.ex_router_support ?: 0) == 0){
                it.btnOperate.text = getString(R.string.device_upgrade_detail_update)
            }else{
                it.btnOperate.text = getString(R.string.device_upgrade_once)
            }
        }
    }

    /**
     * 设置顶部点击事件
     */
    private fun setPageViewAction(){
        mBinding?.let { binding ->
            setOnClick(binding.pageTitle.btnBack,binding.pageTitle.titleMenu,binding.btnOperate) {
                when(it){
                    binding.pageTitle.btnBack->{
                        (activity as UpgradeDeviceActivity).onBackPressed()
                    }
                    binding.pageTitle.titleMenu -> {
                        toNextActivity(AutoUpgradeDeviceConfActivity::class.java)
                    }
                    binding.btnOperate -> {
                        // In state 0 the press marks the check as user-started, resets to -1 so
                        // the result is recaptured, shows a dialog for 30000 ms and forces a
                        // query. In state 1 it opens the upgrade dialog for every sn with a new
                        // version. Other states ignore the press.
                        when (mOption) {
                            0 -> {
                                isHandle = true
                                mOption = -1
                                (activity as UpgradeDeviceActivity).apply {
                                    showMsgDialog(getString(R.string.device_upgrade_detecting),30 * 1000L)
                                    mViewModel.queryDeviceFirmware(true)
                                }
                            }
                            1 -> {
                                (activity as UpgradeDeviceActivity).apply {
                                    showUpgradeDialog(true,
                                        mSnList.map { SnBody(it) } as MutableList<SnBody>,
                                        mVersionMap
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Only the back button is wired here, since the list and bottom layout stay hidden.
     */
    private fun setPageViewActionForA33MeshMode(){
        mBinding?.let { binding ->
            setOnClick(binding.pageTitle.btnBack){
                when(it){
                    binding.pageTitle.btnBack->{
                        (activity as UpgradeDeviceActivity).onBackPressed()
                    }
                }
            }
        }
    }

    private fun setLayoutBottomVisible() {
        mBinding?.let {
            it.layoutBottom?.let {
                it.visible()
            }
        }
    }

    private fun setUpgradeAuto(versionMap:ArrayMap<String,String>){
        // The map passed in replaces the field, so the later success and failure checks compare
        // against the stored versions.
        mVersionMap = versionMap
        setOption(2,true)
    }

    /**
     * Only reveals the bottom layout; the config data is not used here.
     */
    fun setAutoUpgradeConf() {
        setLayoutBottomVisible()
    }

}
