/*
 * Lets the user pick one of the router's Wi-Fi networks and write its credentials to an NFC tag,
 * with a side panel offering to buy tags. onCreate checks for NFC hardware, prepares the
 * foreground-dispatch objects and the list, then asks NFCPresenter for the networks, which come
 * back through getWiFiSuccess. Pressing the write button sets isReadyWrite, enables foreground
 * dispatch, shows a waiting dialog and starts a timeout. A tag then arrives in onNewIntent, and
 * writeToTag hands it to NfcUtils together with the selected network. The success and failure
 * dialogs, the cancel button, back, pause and destroy all clear the waiting state and turn
 * dispatch off, and onResume uses isReadyWrite to decide whether dispatch should be on.
 */
package com.obrelor.old.router.Anew.EasyMesh.NFC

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
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ConvertUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.utils.buildImageNormalDialog
import com.obrelor.base.utils.buildImageSingleDialog
import com.obrelor.base.utils.buildNormalDialog
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity
import com.obrelor.old.router.databinding.EmActivityNfcManageBinding
import com.obrelor.resource.R
import com.obrelor.router.network.databinding.ItemBottomMenuLayoutBinding
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.constants.Constants
import com.obrelor.router.network.net.data.WiFiItem
import com.obrelor.router.network.net.util.LocalDataUtils
import com.obrelor.router.network.net.util.LogUtil
import com.obrelor.router.network.net.util.Utils
import com.obrelor.router.network.net.util.gone
import com.obrelor.router.network.net.util.isVisible
import com.obrelor.router.network.net.util.setOnClick
import com.obrelor.router.network.net.util.timeFlow
import com.obrelor.router.network.net.util.visible
import com.obrelor.router.network.net.util.nfc.NfcUtils
import com.obrelor.router.network.net.util.nfc.WifiAuthType
import com.obrelor.router.network.net.util.nfc.WifiNetwork
import kotlinx.coroutines.Job
import com.obrelor.old.router.R as OldR
import com.obrelor.router.network.R as NetworkR

class NFCManageActivity: EasyMeshBaseActivity<NFCPresenter>(),NFCContract.IView {

    /**
     * Store package names used to open a link directly in the matching shopping app when that app
     * is installed.
     */
    companion object{
        const val BUY_PASTER_TM_URL = "https://detail.tmall.com/item.htm?id=909060563840&spm=a211lz.success.0.0.70b72b90WxmdL9&skuId=5772456881437"
        const val BUY_PASTER_JD_URL = "https://item.jd.com/100205363588.html"

        const val PACKAGE_TMALL = "com.tmall.wireless"
        const val PACKAGE_JD = "com.jingdong.app.mall"
    }

    private lateinit var mBinding : EmActivityNfcManageBinding
    //是否处于待写入NFC状态
    private var isReadyWrite = false
    //是否点击已有NFC标签，去写入
    private var isClickHasPaster = false

    //是否是局域网连接
    private var isLocal = false

    /**
     * Replaced wholesale in getWiFiSuccess; selectPos indexes into it, so both must change
     * together.
     */
    private var mWifiListData:MutableList<WiFiItem> = ArrayList()
    //选中要写入的wifi
    private var selectPos = 0

    //NFC前台派发相关对象
    private var nfcAdapter: NfcAdapter? = null
    /**
     * Reopens this same activity with SINGLE_TOP, so a scanned tag is delivered to onNewIntent of
     * the running instance instead of creating a new one.
     */
    private var pendingIntent: PendingIntent? = null

    private var intentFilters: Array<IntentFilter>? = null
    private var techLists: Array<Array<String>>? = null

    private var writeReadyDialog:CustomDialog?=null

    /**
     * Write timeout; cancelled on pause, destroy and back, and before each new write attempt so
     * timers never stack.
     */
    private var delayFailedJob:Job?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = EmActivityNfcManageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.pageTitle.tvBarMenu.gone()
        // For a local link the base activity's location permission request is made up front.
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK
        LogUtil.i("NFCManageActivity","页面创建：isLocal=${isLocal}")
        if (isLocal) {
            requestLocationPermissions()
        }

        mBinding.pageTitle.tvTitleName.text = getString(R.string.manage_function_nfc)

        // Only checks that NFC hardware exists; whether it is switched on is checked later, when
        // the write button is pressed.
        val isSupportNfc = judgePhoneNFCSupport()
        mBinding.layoutNfcNotSupport.visible(!isSupportNfc)
        if(isSupportNfc){
            // The country code comes from the login when logged in, otherwise from the system
            // region, and decides whether the buy-tag panel is shown.
            val serverCountryCode = if(LocalDataUtils.getLoginStatus()){
                LocalDataUtils.getLoginCountryCode()
            }else{
                Utils.getSystemRegion()
            }
            val isInland = Utils.isInlandByCountryCode(serverCountryCode)
            mBinding.layoutNfcPasterBuy.layoutRoot.visible(isInland)
            mBinding.layoutNfcPasterBuy.imageNfcDesc.setImageResource(if(Utils.isInland()) R.mipmap.ic_nfc_desc else R.mipmap.ic_nfc_desc_en)
        }
        registerNFC()
        setPageViewAction()
        initTimeWifiList()
        // Runs after initTimeWifiList so the list adapter exists before getWiFiSuccess assigns its
        // models.
        presenter.getWiFi()

    }

    private fun registerNFC(){
        // Null on devices without NFC, which is why every use below goes through a safe call.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // FLAG_MUTABLE lets the system fill the tag extras into this intent at dispatch time.
        pendingIntent = PendingIntent.getActivity(this, 0,
            Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE)
        val filter = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        try {
            // Matches NDEF messages of any MIME type, and the tech list restricts technology
            // matches to Ndef tags.
            filter.addDataType("*/*")
            intentFilters = Array(1){filter}
            techLists = arrayOf(
                arrayOf(Ndef::class.java.name)
            )
        } catch (e: FormatException) {
            e.printStackTrace()
        }
    }

    private fun initTimeWifiList(){
        mBinding.listWifi.linear().divider {
            setDivider(ConvertUtils.dp2px(0.5f))
            setColor(resources.getColor(R.color.gray_e6e9eb))
        }.setup {
            addType<WiFiItem>(NetworkR.layout.item_bottom_menu_layout)
            // Only one network is selected at a time; a full redraw moves the highlight and the
            // check icon to the tapped row.
            onClick(NetworkR.id.layout_item) {
                selectPos = modelPosition
                notifyDataSetChanged()
            }
            onBind {
                val mData = getModel<WiFiItem>()
                ItemBottomMenuLayoutBinding.bind(itemView).apply {
                    textOption.text = mData.wifiName
                    textOption.setTextColor(ContextCompat.getColor(this@NFCManageActivity,if(modelPosition == selectPos) R.color.red_ff6905 else R.color.black_192029))
                    itemCheck.setImageResource(if(modelPosition == selectPos) R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect)
                }
            }
        }.models = mWifiListData
    }

    private fun setContentLayoutHeight(){
        val layoutLp = mBinding.layoutContent.layoutParams as LinearLayoutCompat.LayoutParams
        if(mWifiListData.size > 0){
            // An empty list lets the content fill the page so the empty state is shown full size.
            layoutLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }else{
            layoutLp.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        mBinding.layoutContent.layoutParams = layoutLp
    }
    /**
     * The platform only allows foreground dispatch while the activity is resumed, and onPause
     * turns it off. Re-enabling it here restores the waiting state after returning from settings
     * or another screen.
     */
    override fun onResume() {
        super.onResume()

        LogUtil.i("NFCManageActivity","页面显示：isReadyWrite=${isReadyWrite}")
        if (isReadyWrite) {
            nfcAdapter?.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists)
        }else{
            nfcAdapter?.disableForegroundDispatch(this)
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtil.i("NFCManageActivity","页面暂停：取消超时任务并关闭前台派发")
        delayFailedJob?.cancel()
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onDestroy() {
        LogUtil.i("NFCManageActivity","页面销毁：取消任务/关闭弹窗/关闭前台派发")
        delayFailedJob?.cancel()

        writeReadyDialog?.dismiss()
        isReadyWrite = false
        // Wrapped in a try/catch because the platform limits these dispatch calls to the resumed,
        // main-thread state, and any failure here would otherwise propagate.
        doOperationTryCatch { nfcAdapter?.disableForegroundDispatch(this@NFCManageActivity) }

        super.onDestroy()
    }

    override fun initPresenter() {
        presenter = NFCPresenter(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtil.i("NFCManageActivity","收到NFC标签：isReadyWrite=${isReadyWrite}，wifiListSize=${mWifiListData.size}")
        // A tag is ignored unless networks are loaded, the intent carries a tag, and the page is
        // waiting for a write.
        if(mWifiListData.size > 0){
            val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            if(tag!=null && isReadyWrite)
                writeToTag(tag)
        }

    }
    /**
     * 将选中的WiFi信息写入NFC标签
     */
    private fun writeToTag(tag: Tag){
        val mNickName = mWifiListData[selectPos].wifiName
        val mPsk = mWifiListData[selectPos].passwd
        val mSecurity = mWifiListData[selectPos].security
        LogUtil.i("NFCManageActivity","开始写入NFC：selectPos=${selectPos}，ssid=${mNickName}，type=${mWifiListData[selectPos].type}，security=${mSecurity}")
        // Type -1 entries derive security from the password: a null or blank password gives OPEN,
        // and one such as "abc12345" gives WPA2_PSK. Other entries use the security string, and
        // "NONE" also blanks the password.
        val wifi = if(mWifiListData[selectPos].type == -1){
           WifiNetwork(
                ssid = mNickName,
                pass = mPsk,
                type = if(mPsk.isNullOrBlank()) WifiAuthType.OPEN else WifiAuthType.WPA2_PSK,
                hidden = false
            )
        }else{
            WifiNetwork(
                ssid = mNickName,
                pass = if(mSecurity == "NONE")"" else mPsk,
                type = getWifiAuthType(mSecurity),
                hidden = false
            )
        }
        // Both result dialogs dismiss the waiting dialog and clear the waiting state, so the
        // outcome of a write ends the attempt either way.
        val success = NfcUtils.writeTag(wifi,tag)
        LogUtil.i("NFCManageActivity","写入NFC结果：success=${success}")
        if(success){
            showNFCWriteSuccessDialog()
        }else{
            showNFCWriteFailedDialog()
        }

    }

    /**
     * Every value except "NONE" maps to WPA2_PSK, including the mixed WPA3/WPA2 string and any
     * unknown text.
     */
    private fun getWifiAuthType(security: String) : WifiAuthType{
        return when(security){
            "NONE" -> WifiAuthType.OPEN
            "WPA2-PSK" -> WifiAuthType.WPA2_PSK
            "WPA3-SAE/WPA2-PSK" -> WifiAuthType.WPA2_PSK
            else -> WifiAuthType.WPA2_PSK
        }
    }
    /**
     * 页面点击事件
     */
    private fun setPageViewAction(){
        setOnClick(mBinding.pageTitle.ivGrayBack,
            mBinding.btnWrite,
            mBinding.tvFunDesc1,mBinding.tvFunDesc2,
            mBinding.layoutNfcNotSupport,
        mBinding.layoutNfcPasterBuy.layoutRoot,
        mBinding.layoutNfcPasterBuy.btnHasPaster,
        mBinding.layoutNfcPasterBuy.btnPasterTmBuy,
        mBinding.layoutNfcPasterBuy.btnPasterJdBuy){
            // A single click listener serves every view registered above and branches on the
            // clicked view's id.
            when(it.id){
                //返回
                OldR.id.iv_gray_back ->{
                    onBackPressed()
                }
                //功能说明1，2
                OldR.id.tv_fun_desc1,OldR.id.tv_fun_desc2 ->{
                    toNextActivity(NFCFunDescActivity::class.java)
                }
                //点击 写入NFC
                OldR.id.btn_write ->{
                    // If the adapter is missing or switched off, the page stays out of the waiting
                    // state and offers the NFC settings instead.
                    if(!judgePhoneNFCEnabled()){
                        showNFCNotEnabledDialog()
                        return@setOnClick
                    }
                    doOperationTryCatch {
                        LogUtil.i("NFCManageActivity","点击写入：开始进入待写入状态")
                        // The flag is set before dispatch is enabled, so a tag detected
                        // immediately already passes the check in onNewIntent.
                        isReadyWrite = true
                        nfcAdapter?.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists)
                        showNFCWriteReadyDialog()
                        delayFailedJob?.cancel()
                        delayFailedJob = timeFlow(lifecycleScope,30000){
                            // The flag is re-checked because a completed write, a cancel or back
                            // may have ended the attempt before this block runs. In that case no
                            // failure dialog appears.
                            if(isReadyWrite){
                                LogUtil.w("NFCManageActivity","等待写入超时：弹出写入失败弹窗")
                                showNFCWriteFailedDialog()
                            }
                        }
                    }

                }
                //布局点击，不处理
                OldR.id.layout_nfc_not_support,OldR.id.layout_root ->{

                }
                //点击 已有NFC标签
                OldR.id.btn_has_paster ->{
                    // Hides the buy panel and switches the title; onBackPressed undoes both while
                    // isClickHasPaster is set.
                    isClickHasPaster = true
                    mBinding.pageTitle.tvTitleName.text = getString(R.string.manage_function_nfc_write_title)
                    mBinding.layoutNfcPasterBuy.layoutRoot.gone()
                }
                //天猫购买
                OldR.id.btn_paster_tm_buy ->{
                    // If the shopping app is installed the link is sent to it; otherwise any app
                    // that can view the URL may open it.
                    if(Utils.checkPackage("com.tmall.wireless")){
                        jumpUrl(BUY_PASTER_TM_URL, PACKAGE_TMALL)
                    }else{
                        jumpUrl(BUY_PASTER_TM_URL)
                    }
                }
                //京东购买
                OldR.id.btn_paster_jd_buy ->{
                    if(Utils.checkPackage(PACKAGE_JD)){
                        jumpUrl(BUY_PASTER_JD_URL, PACKAGE_JD)
                    }else{
                        jumpUrl(BUY_PASTER_JD_URL)
                    }
                }
            }
        }
    }


    /**
     * 判断手机是否支持NFC功能
     */
    private fun judgePhoneNFCSupport():Boolean{
        return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
    }
    private fun judgePhoneNFCEnabled():Boolean{
        // Reads the adapter through NfcManager rather than the cached field, so it reflects
        // whether NFC is switched on at the time of the click.
        val nfcManager = getSystemService(NFC_SERVICE) as NfcManager
        val nfcAdapter = nfcManager.defaultAdapter
        return nfcAdapter != null && nfcAdapter.isEnabled
    }

    /**
     * 弹出未打开NFC功能弹窗
     */
    private fun showNFCNotEnabledDialog(){
        // The confirm action opens the system NFC settings page, and the other action does nothing
        // beyond closing the dialog.
        buildNormalDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.manage_function_nfc_open_tips),
            getString(R.string.common_cancel),
            getString(R.string.novatr069_on),
            false,
            false,
            { startActivity(Intent(Settings.ACTION_NFC_SETTINGS)) },
            {  }
        ).show()
    }

    /**
     * 弹出待写入弹窗
     */
    private fun showNFCWriteReadyDialog(){
        LogUtil.i("NFCManageActivity","弹出待写入弹窗")
        // Cancel leaves the timeout job running, but its block sees isReadyWrite false and shows
        // nothing.
        writeReadyDialog = buildImageSingleDialog(
            title = getString(R.string.manage_function_nfc_write_pre_title),
            content = getString(R.string.manage_function_nfc_write_pre_info),
            resId = R.mipmap.ic_nfc_write_ready,
            confirmStr = getString(R.string.common_cancel),
            confirmClick = {
                LogUtil.i("NFCManageActivity","取消写入：关闭待写入状态")
                isReadyWrite = false
                doOperationTryCatch { nfcAdapter?.disableForegroundDispatch(this@NFCManageActivity) }
            }
        ).show()

    }

    /**
     * 弹出写入标签成功提示
     */
    private fun showNFCWriteSuccessDialog(){
        LogUtil.i("NFCManageActivity","写入成功：弹出成功弹窗")
        // The waiting flag and dispatch are reset inside a timeFlow callback given 500, instead of
        // inline like the other reset paths.
        writeReadyDialog?.dismiss()
        timeFlow(lifecycleScope,500){
            isReadyWrite = false
            doOperationTryCatch { nfcAdapter?.disableForegroundDispatch(this@NFCManageActivity) }
        }
        buildImageNormalDialog(
            getString(R.string.manage_function_nfc_write_success_title),
            getString(R.string.manage_function_nfc_write_success_info),
            getString(R.string.common_knowned),
            getString(R.string.common_back_to_main),
            R.mipmap.ic_nfc_write_success,
            false,
            false,
            {
                // The second button leaves this page for the app's main screen.
                Utils.startToAppMain()
            },
            {

            }
        ).show()
    }

    /**
     * 弹出写入失败弹窗
     */
    private fun showNFCWriteFailedDialog(){
        LogUtil.i("NFCManageActivity","写入失败：弹出失败弹窗")
        writeReadyDialog?.dismiss()
        timeFlow(lifecycleScope,500){
            isReadyWrite = false
            doOperationTryCatch { nfcAdapter?.disableForegroundDispatch(this@NFCManageActivity) }
        }
        buildImageNormalDialog(
            getString(R.string.manage_function_nfc_write_failed_title),
            getString(R.string.manage_function_nfc_write_failed_info),
            getString(R.string.common_knowned),
            getString(R.string.internet_pppoe_fail_again),
            R.mipmap.ic_nfc_write_failed,
            false,
            false,
            {
                // Retry re-runs the write button's handler, which checks NFC again, re-enters the
                // waiting state and restarts the timeout.
                mBinding.btnWrite.performClick()
            },
            {

            }
        ).show()
    }



    /**
     * 操作函数捕获异常
     */
    private fun doOperationTryCatch(command: (() -> Unit)?){
        // Any exception is printed and swallowed, so callers continue as if the command had
        // completed.
        try {
            command?.invoke()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 跳转链接
     */
    private fun jumpUrl(url: String, pageName: String? = null) {
        // Setting the package restricts the VIEW intent to that app; if no activity can handle it,
        // the exception is caught and nothing opens.
        try {
            val intent = Intent().apply {
                action = "android.intent.action.VIEW"
                // NEW_TASK is set so the target app opens as a separate task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse(url)
                if(pageName != null) {
                    `package` = pageName
                }
            }
            startActivity(intent)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun toNextActivity(activity: Class<*>) {
        startActivity(Intent(this,activity))
    }

    override fun getWiFiSuccess(wifiList: MutableList<WiFiItem>?) {
        // A null list is treated as empty, and an empty list disables the write button and shows
        // the empty state.
        mWifiListData = wifiList?: ArrayList()
        mBinding.btnWrite.isEnabled = mWifiListData.size > 0
        if(mWifiListData.size == 0){
            mBinding.layoutState.onEmpty {

            }.showEmpty()
        }else{
            mBinding.layoutState.showContent()
            // The initial selection comes from the presenter, so it must be read before the list
            // is redrawn with the new models.
            selectPos = (presenter as NFCPresenter).selectPos
            mBinding.listWifi.models = mWifiListData
        }
        setContentLayoutHeight()
    }

    override fun getWiFiFailed(errCode: Int) {
    }



    override fun ErrorHandle(respcode: Int) {

    }


    /**
     * Back always ends any pending write attempt first. It then closes the page if the buy panel
     * is showing, restores the buy panel if the user had chosen an existing tag, and otherwise
     * closes the page.
     */
    override fun onBackPressed() {
        LogUtil.i("NFCManageActivity","点击返回：isReadyWrite=${isReadyWrite}，isClickHasPaster=${isClickHasPaster}，buyLayoutVisible=${mBinding.layoutNfcPasterBuy.layoutRoot.isVisible()}")
        delayFailedJob?.cancel()
        isReadyWrite = false
        doOperationTryCatch { nfcAdapter?.disableForegroundDispatch(this@NFCManageActivity) }
        //购买标签布局可见时直接返回
        if (mBinding.layoutNfcPasterBuy.layoutRoot.isVisible()) {
            super.onBackPressed()
        //已点击【已有NFC标签】，恢复购买标签布局
        } else if (isClickHasPaster){
            mBinding.pageTitle.tvTitleName.text = getString(R.string.manage_function_nfc)
            mBinding.layoutNfcPasterBuy.layoutRoot.visible()
        //其他情况直接返回
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Left empty; the presenter is created and assigned in initPresenter instead.
     */
    override fun setPresenter(persenter: NFCContract.IPresenter?) {
    }
}
