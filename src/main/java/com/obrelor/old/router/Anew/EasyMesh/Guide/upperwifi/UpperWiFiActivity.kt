/*
 * Lets the user pick the upstream Wi-Fi network for the work mode passed in the intent, where mode
 * 2 gets the relay title and any other mode the WISP title. A scan is requested through
 * mRequestService, the results are sorted by signal strength and shown in a BRV list, and a manual
 * entry screen is reachable from the same page. Tapping an open network builds a WifiConfig at
 * once, while a secured one first asks for its password in a bottom dialog. Either way the config
 * lands in mWiFiCfg and is then either handed to GuideWiFiActivity when isGuide is set, or saved
 * directly through setWorkMode.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.upperwifi

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideWiFiActivity
import com.obrelor.old.router.Anew.EasyMesh.OperationMode.OperationModeActivity
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils
import com.obrelor.old.router.Anew.base.BasePresenter
import com.obrelor.old.router.databinding.ActivityUpperWifiBinding
import com.obrelor.old.router.databinding.ItemWifiSingalLayoutBinding
import com.obrelor.old.router.view.CleanableEditText
import com.obrelor.resource.R
import com.obrelor.router.network.net.CustomToast
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.ICompletionListener
import com.obrelor.router.network.net.data.protocal.BaseResult
import com.obrelor.router.network.net.data.protocal.body.Protocal2352Parser
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance
import com.obrelor.router.network.net.util.LogUtil
import com.obrelor.router.network.net.util.Utils
import com.obrelor.router.network.net.util.timeFlow
import com.obrelor.router.network.net.util.visible
import java.io.Serializable

class UpperWiFiActivity : EasyMeshBaseActivity<BasePresenter>() {

    // 传入的设备数据
    private var mWorkMode = 0
    /**
     * When true, a chosen network is forwarded to GuideWiFiActivity instead of being saved here;
     * it also travels on to InputWiFiActivity.
     */
    private var isGuide = false
    /**
     * Replaced only when a scan succeeds, so after a failed scan the previous list (or the initial
     * empty list) is shown again.
     */
    private var mWiFiInfos: MutableList<Advance.ScanInfo> = mutableListOf()
    /**
     * Assigned in the list click handler or the password dialog right before it is read, which is
     * why lateinit never fails on the paths shown.
     */
    private lateinit var mWiFiCfg: Advance.WifiConfig

    // 页面组件
    private val mBinding by lazy { ActivityUpperWifiBinding.inflate(layoutInflater) }

    /* --------------------- 生命周期方法 --------------------- */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        // 获取传递的参数
        intent.extras?.run {
            // Missing extras fall back to mode 0 and a non-guide flow, which gives the WISP title
            // and saves directly on selection.
            mWorkMode = getInt("key_work_mode", 0)
            isGuide = getBoolean("isGuide", false)
        }
        LogUtil.i("UpperWiFiActivity", "页面创建：workMode=$mWorkMode，isGuide=$isGuide")

        // 标题设置
        mBinding.header.tvTitleName.text =
            if (mWorkMode == 2) getString(R.string.manage_wireless_relay) else getString(R.string.manage_workmode_wisp)
        // 右上角菜单
        with(mBinding.header.tvBarMenu) {
            // The menu is hidden, but it is still given text and a back action, so making it
            // visible needs no further wiring.
            visibility = View.GONE
            text = getString(R.string.manage_function_work_mode)
            setTextColor(ContextCompat.getColor(context, com.obrelor.old.router.R.color.em_color))
            setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        // 返回
        mBinding.header.ivGrayBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // 自动扫描一次
        mBinding.animView.start()
        // The first scan starts on creation through timeFlow bound to lifecycleScope, while the
        // search animation is already running.
        lifecycleScope.timeFlow(3000) { scanWiFiInfo() }

        initView()
    }

    /* --------------------- 自定义方法 --------------------- */
    // 匹配无密码加密方式（支持空值和常见无密码标识）
    private fun isNoPasswordSecurity(security: String?): Boolean {
        // A null security becomes an empty string, so null, blank, " none " or "NONE" all count as
        // open; "WPA2-PSK" does not.
        val cleanSecurity = security?.trim() ?: ""
        return cleanSecurity.isEmpty()
                || cleanSecurity.equals("none", ignoreCase = true)
                || cleanSecurity.equals("NONE", ignoreCase = true)
    }

    private fun initView() {
        // A manual rescan restores the searching layout and hides the list and its header until
        // showScanResult swaps them back.
        mBinding.imageRefresh.setOnClickListener {
            mBinding.layoutSearch.visibility = View.VISIBLE
            mBinding.animView.start()
            mBinding.layoutState.visibility = View.GONE
            mBinding.layoutHeader.visibility = View.GONE
            lifecycleScope.timeFlow(3000) { scanWiFiInfo() }
        }
        // 手动链接
        mBinding.textHandle.setOnClickListener {
            val intent = Intent(this, InputWiFiActivity::class.java)
            intent.putExtra("key_work_mode", mWorkMode)
            intent.putExtra("isGuide", isGuide)
            startActivity(intent)
        }
        mBinding.listWifi.linear().setup {
            addType<Advance.ScanInfo>(com.obrelor.old.router.R.layout.item_wifi_singal_layout)
            // Each click reads its row's ScanInfo, so the dialog or config always uses the tapped
            // network and not a stored selection.
            onClick(com.obrelor.old.router.R.id.layout_item_root) {
                val data = getModel<Advance.ScanInfo>()
                val isNoPwd = isNoPasswordSecurity(data.security)
                LogUtil.i(
                    "UpperWiFiActivity",
                    "点击Wi-Fi：ssid=${data.ssid}，security=${data.security}，判定免密码=$isNoPwd"
                )
                if (isNoPwd) {// 免密码的Wi-Fi
                    // Open networks are saved with an empty password and handset 0, copying the
                    // other fields straight from the scan entry.
                    mWiFiCfg = Advance.WifiConfig.newBuilder()
                        .setSsid(data.ssid)
                        .setSecurity(data.security)
                        .setMac(data.mac)
                        .setType(data.type)
                        .setCrypto(data.crypto)
                        .setHandset(0) // handset默认0
                        .setPasswd("") // 无密码，设为空字符串（避免null）
                        .build()
                    if (isGuide) {
                        val intent = Intent(this@UpperWiFiActivity, GuideWiFiActivity::class.java)
                        intent.putExtra("key_work_mode", mWorkMode)
                        intent.putExtra("key_wifi_cfg", mWiFiCfg as Serializable)
                        startActivity(intent)
                    } else setWorkMode(mWiFiCfg)
                } else {// 有密码的Wi-Fi
                    showWiFiPasswdDialog(data)
                }
            }
            onBind {
                val data = getModel<Advance.ScanInfo>()
                ItemWifiSingalLayoutBinding.bind(itemView).apply {
                    // Wi-Fi名称
                    textSsid.text = data.ssid
                    // Wi-Fi频率
                    textSignalType.text = when (data.type) {
                        // Only type 0 (2.4G) and type 1 (5G) get a band label; any other type
                        // shows an empty string.
                        0 -> getString(R.string.novaDevInfo_title_24G)
                        1 -> getString(R.string.novaDevInfo_title_5G)
                        else -> ""
                    }
                    // WI-Fi加锁标志
                    imageLock.visible(!isNoPasswordSecurity(data.security))
                    imageSignal.setImageResource(
                        when {
                            // Checks run from strongest to weakest, so -60 maps to good, -70 to
                            // normal and -80 to bad.
                            data.rssi.toInt() >= -65 -> R.mipmap.ic_wifi_signal_good
                            data.rssi.toInt() >= -75 -> R.mipmap.ic_wifi_signal_normal
                            else -> R.mipmap.ic_wifi_signal_bad
                        }
                    )
                }
            }
        }
    }

    // 显示扫描WIFI结果
    private fun showScanResult() {
        // The result layouts are shown and the searching state is stopped whether the scan
        // succeeded or failed, so the spinner never stays on.
        mBinding.layoutState.visibility = View.VISIBLE
        mBinding.layoutHeader.visibility = View.VISIBLE
        mBinding.layoutSearch.visibility = View.GONE
        mBinding.animView.stop()
        mBinding.listWifi.models = mWiFiInfos
        // An empty list, including one left over after a failure, switches the state layout to its
        // empty view.
        if (mWiFiInfos.isEmpty()) {
            mBinding.layoutState.showEmpty()
        } else {
            mBinding.layoutState.showContent()
        }
    }

    // 发送扫描WIFI请求
    private fun scanWiFiInfo() {
        mRequestService.getWiFiScan(object : ICompletionListener {
            override fun onSuccess(result: BaseResult) {
                // The result is cast to Protocal2352Parser, so this assumes the scan response
                // always arrives as that parser type.
                mWiFiInfos = (result as Protocal2352Parser).wifiScan.wifiScanList.toMutableList()
                    .apply {
                        // 按signal信号强度降序排序
                        sortByDescending { it.rssi.toInt() } // 强信号在前
                    }
                val totalCount = mWiFiInfos.size
                val noPwdCount = mWiFiInfos.count { isNoPasswordSecurity(it.security) }
                LogUtil.i(
                    "UpperWiFiActivity",
                    "扫描Wi-Fi完成：总数=$totalCount，免密码数量=$noPwdCount"
                )
                showScanResult()
            }

            override fun onFailure(responseCode: Int) {
                LogUtil.w("UpperWiFiActivity", "扫描Wi-Fi失败：responseCode=$responseCode")
                showScanResult()
            }
        })
    }

    /**
     * Sends a WorkMode carrying this activity's mode, a single-entry Wi-Fi list and the current
     * time, while a saving popup blocks the screen until the reply.
     */
    private fun setWorkMode(wifiCfg: Advance.WifiConfig) {
        PopUtils.showSavePop(mContext, R.string.em_common_saving)
        val workMode = Advance.WorkMode.newBuilder()
            .setMode(mWorkMode)
            .addAllWifiInfo(mutableListOf(wifiCfg))
            .setTimestamp(System.currentTimeMillis())
            .build()
        mRequestService.em_SetOperationMode(workMode, object : ICompletionListener {
            override fun onSuccess(result: BaseResult?) {
                // The local network state is updated only after the router accepts the mode; any
                // non-zero mode is stored as bridged, e.g. 2 gives bridge true and 0 gives false.
                NetWorkUtils.getInstence().setWorkMode(mWorkMode)
                NetWorkUtils.getInstence().setBridge(mWorkMode != 0)
                PopUtils.hideSavePop(true, R.string.common_save_success)
                // The saving popup shows success first, and the operation mode screen opens only
                // after the 1500 delay.
                EMUtils.saveDelay(1500) { startActivity(Intent(mContext, OperationModeActivity::class.java)) }
            }

            override fun onFailure(responseCode: Int) {
                // On failure the popup is simply hidden, with no error text and no retry, so the
                // user stays on the list.
                PopUtils.hideSavePop()
            }
        })
    }

    // 展示输入Wi-Fi密码弹窗
    private fun showWiFiPasswdDialog(data: Advance.ScanInfo) {
        val contentView = layoutInflater.inflate(com.obrelor.old.router.R.layout.pwd_input_dialog_layout, null)
        // The dialog is built fresh for each tap, so its input starts empty and no old password
        // carries over.
        val builder = Dialog(this, com.obrelor.old.router.R.style.MyDialog)
        contentView.findViewById<TextView>(com.obrelor.old.router.R.id.tv_title).text = data.ssid
        val editContent = contentView.findViewById<CleanableEditText>(com.obrelor.old.router.R.id.edit_content)
        val tvCancel = contentView.findViewById<AppCompatTextView>(com.obrelor.old.router.R.id.tv_cancel)
        tvCancel.setText(R.string.common_cancel)
        tvCancel.setOnClickListener { builder.dismiss() }
        val tvConfirm = contentView.findViewById<AppCompatTextView>(com.obrelor.old.router.R.id.tv_confirm)
        tvConfirm.setText(R.string.common_save)
        tvConfirm.setOnClickListener {
            val tempPassword = editContent.text.toString()
            val mLength = tempPassword.length
            // The accepted length runs from 8 to 63 characters inclusive: 7 or 64 characters show
            // the error toast and keep the dialog open.
            if (mLength in 8..63) {
                // The secured config matches the open-network one except that it carries the typed
                // password.
                mWiFiCfg = Advance.WifiConfig.newBuilder()
                    .setSsid(data.ssid)
                    .setSecurity(data.security)
                    .setMac(data.mac)
                    .setType(data.type)
                    .setCrypto(data.crypto)
                    .setHandset(0)
                    .setPasswd(tempPassword)
                    .build()
                if (isGuide) {
                    val intent = Intent(this, GuideWiFiActivity::class.java)
                    intent.putExtra("key_work_mode", mWorkMode)
                    intent.putExtra("key_wifi_cfg", mWiFiCfg as Serializable)
                    startActivity(intent)
                } else setWorkMode(mWiFiCfg)
                // The dialog closes only after a valid password has been forwarded or sent for
                // saving.
                builder.dismiss()
            } else {
                // The error message is filled in with the same bounds, 8 and 63, that the length
                // check uses.
                CustomToast.ShowCustomToast(
                    Utils.getStringWithArabicNumbers(
                        tvConfirm.context,
                        R.string.error_wifi_pwd,
                        8,
                        63
                    )
                )
            }
        }

        // 密码显示/隐藏点击事件
        val imgPwdDisplay = contentView.findViewById<ImageView>(com.obrelor.old.router.R.id.image_pwd)
        imgPwdDisplay.setOnClickListener {
            // The current transformation decides the toggle: a masked field becomes plain text and
            // shows the "off" icon, and anything else is masked again with the "on" icon.
            val transformationMethod = if (editContent.transformationMethod is PasswordTransformationMethod) {
                imgPwdDisplay.setImageResource(com.obrelor.old.router.R.mipmap.em_ic_edit_display_off)
                // 明文显示密码
                HideReturnsTransformationMethod.getInstance()
            } else {
                imgPwdDisplay.setImageResource(com.obrelor.old.router.R.mipmap.em_ic_edit_display_on)
                // 去掉密码明文显示
                PasswordTransformationMethod.getInstance()
            }
            editContent.transformationMethod = transformationMethod
        }
        builder.setContentView(contentView)
        builder.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        builder.window?.setGravity(Gravity.BOTTOM) // 底部弹出
        // Because the dialog is not cancelable, back presses and outside taps do not close it, so
        // the cancel button is the only way out without saving.
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * This activity uses no presenter and talks to mRequestService directly.
     */
    override fun initPresenter() {}
}
