package com.obrelor.router

import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.bean.router.mqtt.UsualFunction
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.bean.router.mqtt.WiFiInfo
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.router.databinding.ActivityRouterMainBinding
import razerdp.basepopup.BasePopupWindow

class RouterMainActivity : BaseVMActivity<ActivityRouterMainBinding, RouterMainViewModel>() {

    private var mPopSafe: BasePopupWindow? = null

    private val mUsualFuncList: MutableList<UsualFunction> = ArrayList()

    private val mRepeatFuncList: MutableList<UsualFunction> = ArrayList()

    private var isOnline = true

    /**
     * -1 means not loaded and 1 means loaded, as checked in showContent.
     */
    private var wifiConfigInit = -1

    private var hostListInit = -1

    private var pageDataInit = -1

    /** 批量设备升级进行中 */
    private var isBatchUpgradeInProgress = false

    /**
     * Depth-first and parent before children. A root with children A and B, where A has child C,
     * gives [root, A, C, B]. A null node adds nothing.
     */
    private fun getNodeList(node: MeshTopo?, list: ArrayList<MeshTopo>) {
        node?.let {
            list.add(it)
            it.childNode?.forEach { child ->
                getNodeList(child, list)
            }
        }
    }

    private fun showContent() {
        // The content appears only after all three load flags equal 1. They start at -1, so one
        // load that never finishes keeps the content hidden and the dialog showing.
        if (pageDataInit == 1 && hostListInit == 1 && wifiConfigInit == 1) {
            hideDialog()
            mPopSafe?.dismiss()
            getMBinding().layoutContent.visible(isOnline)
        }
    }

    /**
     * A null status falls to the else branch. Codes 6 and 10 share one dialog.
     */
    private fun handleConnectStatus(it: Int?) {
        when (it) {
            6, 10 -> { //上级WAN未连接
            showWanStatusDialog(getString(com.obrelor.resource.R.string.initernet_disconnected),getString(com.obrelor.resource.R.string.tw_internet_error_detail))
            }
            9 -> { //当前绑定的服务器名称错误
            showWanStatusDialog(getString(com.obrelor.resource.R.string.internet_pppoe_fail_service_tip),getString(com.obrelor.resource.R.string.internet_pppoe_fail_service))
            }
            2 -> { //未连接网线
            showWanStatusDialog(getString(com.obrelor.resource.R.string.internet_pppoe_fail_wan_tip),getString(com.obrelor.resource.R.string.internet_pppoe_fail_wan))
            }
            8 -> { //用户名或密码错误
            showWanStatusDialog(getString(com.obrelor.resource.R.string.internet_pppoe_fail_pwd_tip),getString(com.obrelor.resource.R.string.internet_pppoe_fail_pwd))
            }
            else -> {//其他状态：提示联系客服
                var showTip = getString(com.obrelor.resource.R.string.internet_pppoe_fail_connect_tip)
                val customerServiceConf = SPUtil.get().getCustomerServiceConf()
                if (customerServiceConf != null&&customerServiceConf.onlineCustomerStatus==2){
                    showTip += "3"+getString(com.obrelor.resource.R.string.tw_contact_online_service_or_support,BusinessUtil.getShowEmail())
                }else{
                    showTip += getString(com.obrelor.resource.R.string.tw_contact_support_only,BusinessUtil.getShowEmail())
                }
                showWanSupportDialog(getString(com.obrelor.resource.R.string.internet_pppoe_wan_error),showTip,BusinessUtil.getShowEmail(),getString(com.obrelor.resource.R.string.tw_help_online_service))
            }
        }
    }

    /**
     * Returns the first entry of that type, or null if none match.
     */
    private fun getWiFiInfo(wiFiBasic: WiFiBasic, type: Int): WiFiInfo? {
        wiFiBasic.wifi_info.forEach {
            if (it.type == type) {
                return it
            }
        }
        return null
    }

    private fun setUsualFuncTip(funcName: String, tip: String) {
        // Only the first item with a matching name is updated. An unknown name does nothing.
        mUsualFuncList.firstOrNull { it.funcName == funcName }?.run {
            funcTip = tip
        }
    }

    private fun getUsualFunc(funcName: String): UsualFunction? = mUsualFuncList.firstOrNull { it.funcName == funcName }

    /**
     * The reboot item is matched by its localized title, so its funcName must equal that string.
     * The whole list redraws even when the item is absent.
     */
    private fun applyRebootFunctionEnabled() {
        val rebootTitle = getString(com.obrelor.resource.R.string.node_opetation_reboot)
        val allow = !isBatchUpgradeInProgress
        mUsualFuncList.firstOrNull { it.funcName == rebootTitle }?.enabled = allow
        getMBinding().listFunction.adapter?.notifyDataSetChanged()
    }

    private fun setRepeatFuncTip(funcName: String, tip: String) {
        mRepeatFuncList.firstOrNull { it.funcName == funcName }?.run {
            funcTip = tip
        }
    }

    private fun getRepeatFun(funcName: String): UsualFunction? = mRepeatFuncList.firstOrNull { it.funcName == funcName }
}
