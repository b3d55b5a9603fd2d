package com.obrelor.router

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CloneUtils
import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.XLog
import com.google.gson.reflect.TypeToken
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.FreeNode
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.bean.router.mqtt.WiFiInfo
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.PopupSafeDialog
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.addnode.AddListActivity
import com.obrelor.router.databinding.ActivityRouterMainBinding
import kotlinx.coroutines.Job
import razerdp.basepopup.BasePopupWindow

class RouterMainActivity : BaseVMActivity<ActivityRouterMainBinding, RouterMainViewModel>() {

    companion object {

        //全角冒号与半角冒号
        private const val FULL_NAME = "\uff1a"
        private const val TRANSFORM_NAME = ":"
    }


    /**
     * 重启确认弹窗
     */
    private fun showRebootTip() {
        val title = getString(R.string.node_opetation_reboot)
        val content = getString(R.string.topology_whole_network_restart_pop_text)
        DialogUtil.buildNormalDialog(title, content, getString(R.string.common_cancel), getString(R.string.node_opetation_reboot), onConfirm = {
            mViewModel.doRebootDevice()
        }).show()
    }


    /**
     * 重启弹窗，重启成功时提示
     */
    private fun showRebootDialog() {
       DialogUtil.showNormalRebootDialog { _, isSuccess ->
            if (isSuccess) {
                TToast.showToastSuccess(R.string.node_reboot_success)
            }
        }.show()
    }

    private var mPopTask: Job? = null
    private var mPopSafe: BasePopupWindow? = null
    /**
     * 延时弹出安全提示弹窗
     */
    private fun showSafeLoading() {
        // The job is kept so onBackPressed can cancel the delayed popup. The popup is anchored to
        // the page title.
        mPopTask = timeFlow(lifecycleScope, 300) {
            val safeDialog = PopupSafeDialog(this)
            safeDialog.showPopupWindow(mBinding.pageTitle.root)
            mPopSafe = safeDialog
        }
    }


    /**
     * 设备外网连接状态异常对话框
     */
    private fun showWanStatusDialog(title:String, content:String){
        val dialog = DialogUtil.buildSingleDialog(
            title,
            content,
            getString(R.string.common_knowned),
            true
        )
        dialog.show()
    }

    /**
     * 设备外网连接状态异常对话框，带帮助指引
     */
    private fun showWanSupportDialog(title:String, content:String, vararg support:String){
        val dialog = DialogUtil.buildSingleSupportDialog(
            title,
            content,
            getString(R.string.common_knowned)!!,
            true,
            null,
            *support
        )
        dialog.show()
    }

    private var singleFindDialog: CustomDialog? = null
    /**
     * 发现待添加的单个mesh路由器
     */
    @SuppressLint("CheckResult")
    private fun showFindSingleMeshRouterDialog(nodeList: ArrayList<FreeNode>) {
        // Only one of the two discovery dialogs is shown at a time.
        if (singleFindDialog?.isShow == true
            || mulFindDialog?.isShow == true) {
            //两个弹窗已存在则不再显示
            return
        }
        // Works on a deep copy, so later changes by the caller to nodeList do not reach the dialog
        // callbacks or the bundle. nodeList must not be empty, since index 0 is read.
        val freeNodeList = CloneUtils.deepClone(nodeList, object : TypeToken<ArrayList<FreeNode>>() {}.type)
            ?: ArrayList()
        val node = freeNodeList[0]
        val stringList =
            arrayListOf(getString(R.string.common_mac) + ":" + node.mac)
        val title = getString(R.string.tw_add_node_new_title)
        val content = getString(R.string.tw_add_node_new_content)
        singleFindDialog = DialogUtil.buildMulSelectDialog(title, content, stringList,
            getString(R.string.tw_app_version_later),
            getString(R.string.qr_sn_join),
            false,
            false,
            {
                XLog.d("Device mesh RouterMainActivity single freeNodeList: ${GsonUtils.toJson(freeNodeList)}")
                val bundle = Bundle().apply {
                    putBoolean("is_from_main", true)
                    // The single-node dialog always passes 0 as the selected position.
                    putInt("select_pos", 0)
                    putSerializable("add_node_list", freeNodeList)
                }
                toNextActivity(AddListActivity::class.java, bundle)
            },
            {
                // The second callback records the node's sn through addFindMeshRouterSet.
                SPUtil.get().addFindMeshRouterSet(node.sn)
            }).show()

    }
    private var mulFindDialog: CustomDialog? = null
    private fun showFindMulMeshRouterDialog(nodeList: ArrayList<FreeNode>) {
        if (singleFindDialog?.isShow == true
            || mulFindDialog?.isShow == true) {
            //两个弹窗已存在则不再显示
            return
        }
        val freeNodeList = CloneUtils.deepClone(nodeList, object : TypeToken<ArrayList<FreeNode>>() {}.type)
            ?: ArrayList()
        val stringList: ArrayList<String> = ArrayList()
        for (i in freeNodeList) {
            stringList.add(getString(R.string.common_mac) + ":" + i.mac)
        }
        val title = getString(R.string.tw_add_node_new_title)
        val content = getString(R.string.tw_add_node_new_content)
        mulFindDialog = DialogUtil.buildMulSelectDialog(title, content, stringList,
            getString(R.string.tw_app_version_later),
            getString(R.string.qr_sn_join),
            false,
            false,
            { i ->
                XLog.d("Device mesh RouterMainActivity mul stringList: ${GsonUtils.toJson(stringList)}")
                XLog.d("Device mesh RouterMainActivity mul pos: $i |freeNodeList: ${GsonUtils.toJson(freeNodeList)}")
                val bundle = Bundle().apply {
                    putBoolean("is_from_main", true)
                    // The position of the tapped entry maps to freeNodeList, because stringList is
                    // built in the same order.
                    putInt("select_pos", i)
                    putSerializable("add_node_list", freeNodeList)
                }
                toNextActivity(AddListActivity::class.java, bundle)
            },
            {
                // Records the sn of every listed node, not only a selected one.
                for (i in freeNodeList){
                    SPUtil.get().addFindMeshRouterSet(i.sn)
                }
            }).show()
    }

    override fun onBackPressed() {
        // Cancels the pending safe popup first, so it cannot be shown after the activity is
        // leaving.
        mPopTask?.cancel()
        val clientId = Utils.getClientId()
        // Closes the MQTT client for this client id and resets the request link to 0 before going
        // back to the home route.
        MqttController.get().close(clientId)
        ARouter.getInstance().build("/home/module/main").navigation()
        Utils.setRequestLink(0)
        super.onBackPressed()
    }

    //------------------------    其他   -----------------------//
    private fun doClickOperation(needJudge: Boolean = true,function: (()->Unit)?){
        try {
            if (!needJudge) {
                function?.invoke()
            } else {
                val mqttClient = MqttController.get()
                    .getClient(MqttRequestManager.get().deviceId)
                // The action runs only when a client exists, is connected and is not reconnecting.
                // Otherwise a warning toast is shown.
                if (mqttClient == null || mqttClient.isReConnecting || !mqttClient.isConnected) {
                    val reConnecting = mqttClient?.isReConnecting
                    val deviceId = MqttRequestManager.get().deviceId
                    XLog.d("mqttClient isReConnecting : $reConnecting DeviceId: $deviceId")
                    TToast.showToastWarning(R.string.common_connect_device_failed)
                } else {
                    function?.invoke()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //旅行wifi开关：开启中
    private var isTravelWiFiSwitching = false
    //旅行wifi开关：需要切换的状态
    private var travelWifiSwitchEnable = false
    //旅行wifi开关：需要切换item
    private var travelWifiSwitchPosition = -1


    private var mWiFiInfo: WiFiBasic? = null
    //切换旅行wifi
    private fun switchTravelWiFi(enable: Boolean, position: Int) {
        // Drops a second toggle while one request is still marked as pending.
        if(isTravelWiFiSwitching){
            return
        }
        val wiFiInfo = mWiFiInfo
        if(wiFiInfo == null){
            TToast.showToastWarning(if(enable) R.string.tw_wifi_open_fail else R.string.tw_wifi_close_fail)
            return
        }
        // The target state and item are recorded before the request is sent.
        isTravelWiFiSwitching = true
        travelWifiSwitchEnable = enable
        travelWifiSwitchPosition = position
        // Every entry in wifi_info gets the same enable flag, so all bands switch together.
        // Entries are copied, so mWiFiInfo itself is left unchanged.
        val wifiList: List<WiFiInfo> = wiFiInfo.wifi_info.map { it.copy(enable = if(enable) 1 else 0) }
        val newWiFiBasic =  wiFiInfo.copy(wifi_info = wifiList.toMutableList())
        val wifiConfig = WiFiConfig(0, newWiFiBasic)
        mViewModel.setWiFiConfig(wifiConfig)
    }


    //NFC开关未打开时，弹框提示
    private fun showNFCNotEnabledDialog() {
        val title = getString(R.string.em_home_dev_move_pop_title)
        val content = getString(R.string.manage_function_nfc_open_tips)
        DialogUtil.buildNormalDialog(title, content, getString(R.string.common_cancel), getString(R.string.novatr069_on), false, false, {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Opens this app's details page in system settings through a "package:" URI.
            val uri = Uri.parse("package:$packageName")
            intent.data = uri
            startActivity(intent)
        },{

        }).show()
    }

    //根据WiFiInfo生成二维码信息
    private fun generateWifiQrCodeInfo(wiFiInfo: WiFiInfo): String {
        val tran_ssid = Utils.addTrans(wiFiInfo.ssid!!)
        val tran_passwd = Utils.addTrans(wiFiInfo.passwd!!)
        val security = wiFiInfo.security!!
        val hide = wiFiInfo.hide == 1
        return "WIFI:T:${getWifiInfoSecurity(security)};S:${tran_ssid};P:${tran_passwd};H:${hide};;"
    }

    //根据WiFi的加密类型返回WiFi二维码加密类型
    private fun getWifiInfoSecurity(security: String): String {
        // Matching is case-insensitive. Any value not listed, including "WPA-PSK", maps to "WPA".
        return when (security.uppercase()) {
            "NONE"->"nopass"
            "WPA/WPA2-PSK","WPA2-PSK" -> "WPA2"
            "WPA3-SAE/WPA2-PSK" -> "SAE"
            else -> "WPA"
        }
    }

    private fun showWifiQrCodeDialog(codeInfo: String) {
        DialogUtil.showWifiQrCodeDialog(codeInfo = codeInfo).show()
    }

    /**
     * [str]需要查找的字符串
     *
     * return：返回中文“：”或英文“:”的位置,若都没有则返回-1
     */
    private fun findColonIndex(str: String): Int {
        return when {
            //中文“：”位于开头
            str.indexOf(FULL_NAME) == 0-> {
                str.indexOf(TRANSFORM_NAME)
            }
            // 存在中文“：”时优先使用
            str.indexOf(FULL_NAME) > 0 -> {
                str.indexOf(FULL_NAME)
            }

            else->{
                str.indexOf(TRANSFORM_NAME)
            }
        }
    }

    // Mesh 模式情况 弹框
    private fun showMeshModeStatusDialog() {
        val spanText = SpannableStringBuilder()
        spanText.append(getString(R.string.tw_mesh_mode_failed_tips_1))
        spanText.append("\n\n")
        spanText.append(getString(R.string.tw_mesh_mode_failed_tips_2))
        spanText.append("\n")
        //添加第一个细节文案
        var stringTips = getString(R.string.tw_mesh_mode_detail_tips_1)
        var tipIndex = findColonIndex(stringTips)
        if (tipIndex > 0) {
            val headerString = stringTips.substring(0, tipIndex)
            val tailerString = stringTips.substring(tipIndex)
            // The start is taken before appending, so the bold span covers only the text before
            // the colon. For "Mode：x" with 10 chars already present, chars 10–14 are bolded and
            // the colon is not.
            val startIndex = spanText.length
            spanText.append(headerString)
            spanText.append(tailerString)
            spanText.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + headerString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spanText.append(stringTips)
        }
        spanText.append("\n")
        //添加第二个细节文案
        stringTips = getString(R.string.tw_mesh_mode_detail_tips_2)
        tipIndex = findColonIndex(stringTips)
        if (tipIndex > 0) {
            val headerString = stringTips.substring(0, tipIndex)
            val tailerString = stringTips.substring(tipIndex)
            val startIndex = spanText.length
            spanText.append(headerString)
            spanText.append(tailerString)
            spanText.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + headerString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spanText.append(stringTips)
        }
        spanText.append("\n")
        spanText.append("\n")
        //第三段文案
        spanText.append(getString(R.string.tw_mesh_mode_detail_tips_3))

        DialogUtil.buildSingleHtmlDialog(getString(R.string.tw_mesh_mode_failed_title),
            spanText,
            getString(R.string.tw_ai_assistant_guide_know),
            false, {
                // Called when the dialog's button is confirmed.
                mViewModel.setMeshModeStatus()
            }).show()
    }


}
