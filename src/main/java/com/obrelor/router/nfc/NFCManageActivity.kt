/*
 * Lets the user pick one Wi-Fi network from a list supplied by the view model and write its
 * credentials to an NFC tag. initValues checks NFC hardware, shows the sticker purchase panel by
 * region, prepares foreground-dispatch parameters, click handlers, the list observer and the list
 * adapter. Pressing write arms isReadyWrite, enables foreground dispatch, shows a waiting dialog
 * and starts a timeout job. A tag then arrives through onNewIntent, and writeToTag turns the
 * selected WiFiItem into a WifiNetwork for NfcUtils.writeTag. The success and failure dialogs both
 * disarm, so isReadyWrite is the state shared by lifecycle callbacks, dialogs, timers and clicks.
 */
package com.obrelor.router.nfc

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.nfc.FormatException
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WiFiItem
import com.obrelor.base.databinding.ItemBottomMenuLayoutBinding
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityNfcManageBinding
import kotlinx.coroutines.Job
import com.obrelor.router.network.net.util.nfc.NfcUtils
import com.obrelor.router.network.net.util.nfc.WifiAuthType
import com.obrelor.router.network.net.util.nfc.WifiNetwork

class NFCManageActivity : BaseVMActivity<ActivityNfcManageBinding, NFCManageViewModel>() {

    companion object {
        /**
         * Store pages opened by the two purchase buttons; each is paired with the package name
         * below, used to open the page inside that app when it is installed.
         */
        const val BUY_PASTER_TM_URL =
            "https://detail.tmall.com/item.htm?id=909060563840&spm=a211lz.success.0.0.70b72b90WxmdL9&skuId=5772456881437"
        const val BUY_PASTER_JD_URL =
            "https://item.jd.com/100205363588.html"
        const val PACKAGE_TMALL = "com.tmall.wireless"
        const val PACKAGE_JD = "com.jingdong.app.mall"
    }

    /**
     * Armed flag: set by the write button, cleared by the cancel button or shortly after a success
     * or failure dialog; it gates both foreground dispatch in onResume and tag handling in
     * onNewIntent.
     */
    private var isReadyWrite = false
    private var nfcAdapter: NfcAdapter? = null
    private var pendingIntent: PendingIntent? = null
    private var intentFilters: Array<IntentFilter>? = null
    private var techLists: Array<Array<String>>? = null
    /**
     * Index into mWifiListData of the network to write; taken from the view model on each list
     * update and changed by tapping a row.
     */
    private var selectPos = 0
    private var mWifiListData: List<WiFiItem> = ArrayList()
    /**
     * Pending write timeout; cancelled and replaced on every write press so that only one timeout
     * is outstanding.
     */
    private var delayFailedJob: Job? = null
    /**
     * When true, a back press restores the purchase panel instead of leaving the page.
     */
    private var isClickHasPaster = false//查看是否点了已有贴纸的按钮

    /**
     * Kept so the success and failure dialogs can dismiss the waiting dialog.
     */
    private var writeReadyDialog: CustomDialog? = null

    override fun viewModelClass(): Class<NFCManageViewModel> {
        return NFCManageViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_nfc)
        val isNFCSupport = judgePhoneNFCSupport()
        mBinding.layoutNfcNotSupport.visible(isNFCSupport.not())
        if (isNFCSupport) {
            // Region comes from the login country code when logged in, otherwise from the system
            // region; the purchase panel appears only for an inland result.
            val isCN =
                PhoneUtil.isInlandByCountryCode(
                    if (SPUtil.get().isLogin) {
                        SPUtil.get().loginCountryCode
                    } else {
                        BusinessUtil.getSystemRegion()
                    }
                )
            mBinding.layoutNfcPasterBuy.layoutRoot.visible(isCN)
            // The description image uses PhoneUtil.isInland(), a separate check from isCN above.
            mBinding.layoutNfcPasterBuy.imageNfcDesc.setImageResource(if (PhoneUtil.isInland()) R.mipmap.ic_nfc_desc else R.mipmap.ic_nfc_desc_en)
        }
        // Runs even without NFC hardware; the adapter is then null, which is why every later
        // adapter call uses ?. or is wrapped.
        registerNFC()
        setPageViewAction()
        setDataObserver()
        initTimeWifiList()
    }

    /**
     * 注册NFC
     */
    private fun registerNFC() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // Points back at this same activity with SINGLE_TOP, so a scanned tag is delivered to
        // onNewIntent of the running instance; FLAG_MUTABLE lets the system add the tag extras to
        // the intent.
        pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                Intent(this, this::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_MUTABLE
            )
        // Accepts NDEF-discovered intents of any MIME type, and techLists limits dispatch to tags
        // exposing Ndef.
        val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        try {
            ndef.addDataType("*/*")
            intentFilters = arrayOf(ndef)
            techLists = arrayOf(arrayOf(Ndef::class.java.name))
        } catch (e: FormatException) {
            e.printStackTrace()
        }
    }

    private fun initTimeWifiList() {
        mBinding.listWifi
            .linear()
            .divider {
                setDivider(DisplayUtil.dpTopx(this@NFCManageActivity, 0.5f))
                setColor(resources.getColor(R.color.gray_e6e9eb))
            }
            .setup {
                addType<WiFiItem>(com.obrelor.base.R.layout.item_bottom_menu_layout)
                onClick(com.obrelor.router.R.id.layout_item) {
                    // Tapping a row moves the selection and redraws every row, so the previous row
                    // loses its highlight.
                    selectPos = modelPosition
                    notifyDataSetChanged()
                }
                onBind {
                    // Each row compares its position with selectPos to choose the highlight color
                    // and check icon.
                    val itemModel = getModel<WiFiItem>()
                    val item = ItemBottomMenuLayoutBinding.bind(itemView)
                    item.textOption.text = itemModel.wifiName
                    item.textOption.setTextColor(
                        ContextCompat.getColor(
                            this@NFCManageActivity,
                            if (modelPosition == selectPos) R.color.red_ff6905 else R.color.black_192029
                        )
                    )
                    item.itemCheck.setImageResource(
                        if (modelPosition == selectPos) R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect
                    )
                }
            }
            .setModels(mWifiListData)
    }

    private fun setDataObserver() {
        //WiFi列表获取
        mViewModel.mWifiList.observe(this) { wifiList ->
            this@NFCManageActivity.mWifiListData = wifiList
            // Writing is disabled while there is no network to write.
            mBinding.btnWrite.isEnabled = this@NFCManageActivity.mWifiListData.size > 0
            if (this@NFCManageActivity.mWifiListData.size == 0) {
                mBinding.layoutState.onEmpty {

                }.showEmpty()
            } else {
                mBinding.layoutState.showContent()
                // selectPos is copied from the view model before setModels, so the rows bind with
                // the right highlight.
                this@NFCManageActivity.selectPos = mViewModel.selectPos
                mBinding.listWifi.setModels(this@NFCManageActivity.mWifiListData)
            }
            // Runs after the state switch so the height matches whichever view is now shown.
            setContentLayoutHeight()
        }
    }

    /**
     * 内容可能是空的提示，可能是列表，所以需要动态调整内容的大小
     */
    private fun setContentLayoutHeight() {
        val layoutParams = mBinding.layoutContent.layoutParams
        val params = layoutParams as LinearLayoutCompat.LayoutParams
        // A non-empty list wraps its rows; an empty list gets MATCH_PARENT so the empty-state view
        // fills the remaining space.
        if (this@NFCManageActivity.mWifiListData.size > 0){
            params.height = LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        }else{
            params.height = LinearLayoutCompat.LayoutParams.MATCH_PARENT
        }
        mBinding.layoutContent.layoutParams = params
    }

    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttSaveEvent(
            "page_statistics",
            "nfc_page",
            javaClass.name
        )
        // Foreground dispatch is only valid while the activity is resumed, so onPause drops it and
        // it is restored here only if a write is still armed.
        if (isReadyWrite) {
            nfcAdapter?.apply {
                enableForegroundDispatch(
                    this@NFCManageActivity,
                    pendingIntent,
                    intentFilters,
                    techLists
                )
            }
        } else {
            nfcAdapter?.disableForegroundDispatch(this@NFCManageActivity)
        }
    }

    override fun onPause() {
        super.onPause()
        nfcAdapter?.disableForegroundDispatch(this@NFCManageActivity)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A tag is written only when the list is non-empty and the write button has armed the
        // page; any other tag intent is ignored.
        if (mWifiListData.size > 0) {
            val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            tag?.let {
                if (isReadyWrite) {
                    writeToTag(it)
                }
            }
        }
    }

    private fun writeToTag(tag: Tag) {
        // selectPos must be a valid index into the current list.
        val currentWifi = mWifiListData[selectPos]
        val wifiName = currentWifi.wifiName
        val wifiPSW = currentWifi.passwd
        val security = currentWifi.security
        // For type -1 the auth type follows the password: a null or blank password gives OPEN,
        // anything else gives WPA2_PSK.
        val nfcWifi = if (currentWifi.type == -1) {
            WifiNetwork(
                wifiName,
                wifiPSW,
                if (wifiPSW.isNullOrBlank()) WifiAuthType.OPEN else WifiAuthType.WPA2_PSK,
                false
            )
        } else {
            // Otherwise the router's security string decides; for "NONE" the password is replaced
            // by an empty string so an open network carries no key.
            WifiNetwork(
                wifiName,
                if (security == "NONE") "" else wifiPSW,
                getWifiAuthType(security),
                false
            )
        }
        // The boolean result alone chooses between the success and failure dialogs.
        val writeResult = NfcUtils.writeTag(nfcWifi, tag)
        if (writeResult) {
            showNFCWriteSuccessDialog()
        } else {
            showNFCWriteFailedDialog()
        }
    }

    /**
     * Only "NONE" maps to OPEN; "WPA2-PSK", "WPA3-SAE/WPA2-PSK" and any other string all give
     * WPA2_PSK.
     */
    private fun getWifiAuthType(security: String) = when (security) {
        "NONE" -> WifiAuthType.OPEN
        "WPA2-PSK" -> WifiAuthType.WPA2_PSK
        "WPA3-SAE/WPA2-PSK" -> WifiAuthType.WPA2_PSK
        else -> WifiAuthType.WPA2_PSK
    }

    private fun setPageViewAction() {
        // One handler serves every listed view and dispatches on the view id.
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.btnWrite,
            mBinding.tvFunDesc1,
            mBinding.tvFunDesc2,
            mBinding.layoutNfcNotSupport,
            mBinding.layoutNfcPasterBuy.layoutRoot,
            mBinding.layoutNfcPasterBuy.btnHasPaster,
            mBinding.layoutNfcPasterBuy.btnPasterTmBuy,
            mBinding.layoutNfcPasterBuy.btnPasterJdBuy
        ) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> {
                    onBackPressed()
                }

                com.obrelor.router.R.id.tv_fun_desc1 -> {
                    toNextActivity(NFCFunDescActivity::class.java)
                }

                com.obrelor.router.R.id.tv_fun_desc2 -> {
                    toNextActivity(NFCFunDescActivity::class.java)
                }

                com.obrelor.router.R.id.btn_write -> {
                    //验证时候是否需要写入手机功能未开启、验证时手机硬件是否支持
                    if (judgePhoneNFCEnabled()) {
                        //设置标志位，收到NFC标签后再写入
                        doOperationTryCatch {
                            // The flag is set before enabling dispatch, so a tag that arrives
                            // immediately passes the check in onNewIntent.
                            isReadyWrite = true
                            nfcAdapter?.apply {
                                enableForegroundDispatch(
                                    this@NFCManageActivity,
                                    pendingIntent,
                                    intentFilters,
                                    techLists
                                )
                            }
                            showNFCWriteReadyDialog()
                            delayFailedJob?.cancel()
                            // Timeout started through timeFlow with 30_000; its block shows the
                            // failure dialog only if the page is still armed, so after a success
                            // or cancel has cleared the flag it does nothing.
                            delayFailedJob = timeFlow(lifecycleScope, 30_000) {
                                if (isReadyWrite) {
                                    showNFCWriteFailedDialog()
                                }
                            }
                        }
                    } else {
                        showNFCNotEnabledDialog()
                    }
                }

                //NFC不支持的时候，不能执行任何操作
                com.obrelor.router.R.id.layout_nfc_not_support -> {}

                //贴纸购买的根布局不进行操作
                com.obrelor.router.R.id.layout_root -> {}

                // Hides the purchase panel to reveal the write UI under a different title;
                // onBackPressed reverses this.
                com.obrelor.router.R.id.btn_has_paster -> {
                    isClickHasPaster = true
                    mBinding.pageTitle.textTitle.text =
                        getString(R.string.manage_function_nfc_write_title)
                    mBinding.layoutNfcPasterBuy.layoutRoot.gone()
                }

                com.obrelor.router.R.id.btn_paster_tm_buy -> {
                    // With the app installed, the page opens inside it; otherwise any handler for
                    // the link is used.
                    if (Utils.checkPackage(PACKAGE_TMALL)) {
                        jumpUrl(BUY_PASTER_TM_URL, PACKAGE_TMALL)
                    } else {
                        jumpUrl(BUY_PASTER_TM_URL)
                    }
                }

                com.obrelor.router.R.id.btn_paster_jd_buy -> {
                    if (Utils.checkPackage(PACKAGE_JD)) {
                        jumpUrl(BUY_PASTER_JD_URL, PACKAGE_JD)
                    } else {
                        jumpUrl(BUY_PASTER_JD_URL)
                    }
                }
            }
        }
    }

    /**
     * 判断手机是否硬件支持NFC
     */
    private fun judgePhoneNFCSupport(): Boolean {
        // Reports hardware presence only; whether NFC is switched on is checked separately.
        return packageManager.hasSystemFeature(
            PackageManager.FEATURE_NFC
        )
    }

    /**
     * 判断NFC开关是否开启
     */
    private fun judgePhoneNFCEnabled(): Boolean {
        // Hardware may exist but be switched off; a null adapter also counts as not enabled.
        val manager: NfcManager = getSystemService(NFC_SERVICE) as NfcManager
        val adapter: NfcAdapter? = manager.defaultAdapter
        return adapter != null && adapter.isEnabled
    }

    /**
     * 没有开启NFC功能，需要引导开启
     */
    private fun showNFCNotEnabledDialog() {
        // The confirm button opens the system NFC settings screen; cancel does nothing.
        DialogUtil.buildNormalDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.manage_function_nfc_open_tips),
            getString(R.string.common_cancel),
            getString(R.string.novatr069_on),
            false,
            false,
            cancelClick = { },
            confirmClick = {
                startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
            }).show()
    }

    /**
     * 弹框，开始写入时等待NFC标签
     */
    private fun showNFCWriteReadyDialog() {
        // The dialog's only button is cancel, which disarms and stops dispatch; the reference is
        // kept so later results can dismiss it.
        writeReadyDialog = DialogUtil.buildImageSingleDialog(
            getString(R.string.manage_function_nfc_write_pre_title),
            getString(R.string.manage_function_nfc_write_pre_info),
            R.mipmap.ic_nfc_write_ready,
            getString(R.string.common_cancel),
            false,
            confirmClick = {
                isReadyWrite = false
                doOperationTryCatch {
                    nfcAdapter?.disableForegroundDispatch(this@NFCManageActivity)
                }
            })
        writeReadyDialog?.show()
    }

    /**
     * 弹框显示成功
     */
    private fun showNFCWriteSuccessDialog() {
        writeReadyDialog?.dismiss()
        // Disarming runs through timeFlow with 500L rather than at once; afterwards the pending
        // timeout finds the flag false and shows nothing.
        timeFlow(lifecycleScope, 500L) {
            //成功或者失败后都需要取消让NFC不处理系统请求
            isReadyWrite = false
            doOperationTryCatch {
                nfcAdapter?.disableForegroundDispatch(this@NFCManageActivity)
            }
        }
        // Confirming navigates to the main route through ARouter.
        DialogUtil.buildImageNormalDialog(
            getString(R.string.manage_function_nfc_write_success_title),
            getString(R.string.manage_function_nfc_write_success_info),
            getString(R.string.common_knowned),
            getString(R.string.common_back_to_main),
            R.mipmap.ic_nfc_write_success,
            false,
            false,
            cancelClick = { },
            confirmClick = {
                //回到主页
                ARouter.getInstance().build("/home/module/main").navigation()
            }
        ).show()
    }

    /**
     * 弹框显示失败
     */
    private fun showNFCWriteFailedDialog() {
        writeReadyDialog?.dismiss()
        // Same delayed disarm as on success, so a failure also stops this page from taking tags.
        timeFlow(lifecycleScope, 500L) {
            //成功或者失败后都需要取消让NFC不处理系统请求
            isReadyWrite = false
            doOperationTryCatch {
                nfcAdapter?.disableForegroundDispatch(this@NFCManageActivity)
            }
        }
        DialogUtil.buildImageNormalDialog(
            getString(R.string.manage_function_nfc_write_failed_title),
            getString(R.string.manage_function_nfc_write_failed_info),
            getString(R.string.common_knowned),
            getString(R.string.internet_pppoe_fail_again),
            R.mipmap.ic_nfc_write_failed,
            false,
            false,
            cancelClick = { },
            confirmClick = {
                //点击重试,执行写入事件
                mBinding.btnWrite.performClick()
            }
        ).show()
    }

    /**
     * Exceptions are printed and swallowed, for example disableForegroundDispatch throwing
     * IllegalStateException when the activity is not resumed.
     */
    private fun doOperationTryCatch(command: () -> Unit) {
        try {
            command()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With a package the intent targets only that app; without one, any app able to view the link
     * may open it. NEW_TASK is set, and failures such as no matching activity are printed.
     */
    private fun jumpUrl(url: String, packageAppName: String? = null) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = uri
            packageAppName?.let {
                intent.setPackage(it)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // If the purchase panel is showing, or was never hidden by btn_has_paster, back leaves the
        // page; if it was hidden by that button, back restores the panel and title instead.
        if (mBinding.layoutNfcPasterBuy.layoutRoot.isVisible()) {
            super.onBackPressed()
        } else {
            if (isClickHasPaster) {
                mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_nfc)
                mBinding.layoutNfcPasterBuy.layoutRoot.visible()
            } else {
                super.onBackPressed()
            }
        }
    }


}
