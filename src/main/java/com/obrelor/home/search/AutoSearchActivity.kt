/*
 * Runs the device discovery screen. A pager starts with the auto-search fragment, and each list of
 * found devices from the view model is queued in mFindList and released one device per main-looper
 * Handler message. On the auto page a device is passed straight to the fragment. On the manual
 * page it opens a find-device dialog, whose confirm action either prepares the legacy socket link,
 * connects over MQTT or opens the wizard. The isShowDialog flag is shared by the observer, the
 * handler and the dialog callbacks to decide when another message is posted, and the view model's
 * connect results close the loading dialog and choose the next screen.
 */
package com.obrelor.home.search

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityAutoSearchBinding
import com.obrelor.home.manual.WizardSelectActivity
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity
import com.obrelor.old.router.Anew.Main.MainActivity
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity
import com.obrelor.resource.R
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.constants.Constants
import com.obrelor.router.network.net.data.AccountBean
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer
import com.obrelor.router.network.net.socket.SocketManagerLocal
import com.obrelor.router.network.net.util.LocalDataUtils
import com.obrelor.router.network.net.util.SharedPreferencesUtils

class AutoSearchActivity : BaseVMActivity<ActivityAutoSearchBinding,AutoSearchViewModel>() {

    /**
     * These constants are adapter positions: 0 is the auto-search fragment and 1 is the manual
     * page that toNextPage adds.
     */
    private val PAGE_AUTO = 0
    private val PAGE_MANUAL = 1

    private var mPageIndex = PAGE_AUTO
    private lateinit var mAdapter:FragmentAdapter
    private lateinit var mChildFragment:ArrayList<Fragment>
    private var mFindHandle:Handler? = null
    private var mFindDialog:CustomDialog? = null
    /**
     * This is the single message code; the handler ignores any other value.
     */
    private val mMsgWhat = 0x01

    /**
     * This is set while a found device is being handled; while it is set, the observer does not
     * post a message for a new list.
     */
    private var isShowDialog = false
    /**
     * The model is set by toManualPage. Model 2 adds the extender light confirm page, and models 1
     * and 2 skip devices of productType 2 on the manual page.
     */
    private var mDeviceModel = 1
    /**
     * This is a FIFO queue: the observer replaces its contents and the handler removes from index
     * 0.
     */
    private var mFindList = mutableListOf<RouterData>()

    private var mPermissions = arrayListOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    override fun viewModelClass(): Class<AutoSearchViewModel> {
        return AutoSearchViewModel::class.java
    }

    override fun initLiveEventBus() {
        LiveEventBus.get("extender_guide_finish_success",String::class.java).observe(this){
            finish()
        }
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mChildFragment = arrayListOf(FragmentAutoSearch())
        mAdapter = FragmentAdapter(supportFragmentManager,lifecycle, mChildFragment)
        mBinding.pageControl.adapter = mAdapter
        // Swiping is disabled, so pages change only through toNextPage and onBackPressed.
        mBinding.pageControl.isUserInputEnabled = false

        setDataObserve()
    }

    private fun setDataObserve(){
        // onGranted has an empty body, so setup below goes on whether or not the user grants
        // location.
        if (!XXPermissions.isGranted(this,mPermissions)){
            XXPermissions.with(this)
                .permission(mPermissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    }
                })
        }

        mFindHandle = object : Handler(Looper.getMainLooper()){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Each message takes at most one device, and an empty queue makes a message a
                // no-op.
                if (msg.what == mMsgWhat && mFindList.isNotEmpty()){
                    val device = mFindList.removeAt(0)
                    showFindDevice(device)
                }
            }
        }
        mViewModel.mFindDevice.observe(this){
            // The queue is cleared before adding, so devices still waiting from an earlier list
            // are dropped.
            mFindList.clear()
            mFindList.addAll(it)
            // While a dialog is pending, the new list waits until a dialog callback or
            // dismissNewDialog starts the flow again.
            if (!isShowDialog){
                mFindHandle?.sendEmptyMessage(mMsgWhat)
            }
        }
        // A true value means the MQTT connection from connectMqttClient succeeded, so the app
        // opens the expander signal route with show_search and is_expander set. A false value only
        // hides the loading dialog.
        mViewModel.mMqttCnt.observe(this){
            hideDialog()
            if (it){
                ARouter.getInstance()
                    .build("/wizard/module/expander/signal")
                    .withBundle("signal_spread", Bundle().apply {
                        putBoolean("show_search", true)
                        putBoolean("is_expander", true)
                    })
                    .navigation()
            }
        }
        mViewModel.mConnectOld.observe(this){
            hideDialog()
            // The result codes 0 to 3 from socketConnectRouter choose the legacy main screen; any
            // other value shows a connect-failed toast.
            when(it){
                0 ->{
                    toNextActivity(MainActivity::class.java)
                }

                1 ->{
                    toNextActivity(MeshMainActivity::class.java)
                }

                2 ->{
                    toNextActivity(G0MainActivity::class.java)
                }

                3 ->{
                    toNextActivity(EasyMeshMainActivity::class.java)
                }

                else ->{
                    TToast.showToastWarning(R.string.common_connect_device_failed)
                }
            }
        }
    }

    fun getViewModel():AutoSearchViewModel{
        return mViewModel
    }

    fun toManualPage( model:Int){
        mDeviceModel = model
        mPageIndex = PAGE_MANUAL
        toNextPage()
    }

    /**
     * Model 2 adds a confirm page on every call without a count check, while other models add the
     * help page only when the adapter holds fewer than 2 pages. For example, with only the auto
     * page present, model 1 adds the help page and then shows item 1.
     */
    private fun toNextPage(){
        if (mPageIndex == PAGE_MANUAL){
            if (mDeviceModel == 2){
                mAdapter.addPage(FragmentExtenderLightConfirm.newInstance())
            }else{
                if (mAdapter.itemCount < 2){
                    mAdapter.addPage(FragmentManualHelp.newInstance(mDeviceModel))
                }
            }
            mBinding.pageControl.currentItem = mPageIndex
        }
    }

    fun doReSearchLocal(){
        // Clearing the flag lets the next device list from doResearch post a message.
        isShowDialog = false;
        mViewModel.doResearch()
    }

    /**
     * Closes any open dialog, clears the routers held by NetWorkUtils and the local queue, then
     * restarts the search.
     */
    fun dismissNewDialog(){
        if (mFindDialog != null && mFindDialog!!.isShow){
            mFindDialog!!.dismiss();
            mFindDialog = null
        }
        NetWorkUtils.getInstence().clearRouters();
        mFindList.clear()
        doReSearchLocal();

    }

    private fun showFindDevice(data: RouterData){
        isShowDialog = true
        // On the auto page the flag is reset at once and no further message is posted here, so
        // this message hands over one device only.
        if (mPageIndex == PAGE_AUTO){
            (mChildFragment[mPageIndex] as FragmentAutoSearch).setFindDevice(data)
            isShowDialog = false
        }else{
            if (mPageIndex == PAGE_MANUAL){
                // In manual mode with model 1 or 2, devices of productType 2 are dropped without a
                // dialog, and a message is posted for the next one.
                if (mDeviceModel == 1 && data.productType == 2
                    || mDeviceModel == 2 && data.productType == 2){
                    isShowDialog = false
                    mFindHandle?.sendEmptyMessage(mMsgWhat)
                    return
                }
            }
            var icon = Utils.getDeviceIcon(data.mqttDevType, data.firm, data.sn)
            var content = getString(R.string.home_page_find_router_mesh,BusinessUtil.getDeviceConfigDisPlayName(data.firm))
            var cancel = getString(R.string.common_setup_not)
            var confirm = getString(R.string.common_setup_rightnow)
            // The first lambda is the confirm action and the second is the cancel action; both
            // clear isShowDialog and record the device with setLocalDevice.
            mFindDialog= DialogUtil.showFindDeviceDialog(icon, content, cancel, confirm, {
                isShowDialog = false
                mViewModel.setLocalDevice(data)
                // Devices without MQTT take the legacy path. It sets the link type, stores account
                // credentials, resets the matching socket and fills the NetWorkUtils device state,
                // and all of this happens before socketConnectRouter runs.
                if (!data.isMqttSupport){
                    NetWorkUtils.setmLinkType(if (data.isLocal) Constants.LinkType.LOCAL_LINK else Constants.LinkType.CLOUD_DIRECT_LINK)
                    var cloudName = Utils.getUid()
                    var cloudPwd = SPUtil.get().accountPassword
                    //保存到本地
                    LocalDataUtils.saveLoginUser(AccountBean(SPUtil.get().accountId,
                        SPUtil.get().phone, SPUtil.get().email))
                    SharedPreferencesUtils.saveSharedPrefrences(
                        "cloud_login", "username", cloudName);
                    SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", cloudPwd);
                    NetWorkUtils.getInstence().setDeviceId(SPUtil.get().deviceId);
                    NetWorkUtils.getInstence().setLoginSuccess(SPUtil.get().isLogin);
                    if (data.isLocal){
                        // A local device resets the local socket by IP and tags it with this class
                        // name; otherwise the devices-server socket uses both IP and port.
                        SocketManagerLocal.getInstance().resetSocket(data.addr.ip,this::class.java.simpleName)
                    }else{
                        SocketManagerDevicesServer.getInstance().resetSocket(data.addr.ip, data.addr.port);
                    }
                    var models = SPUtil.get().deviceCommonModels
                    NetWorkUtils.getInstence().apply {
                        setProductMode(BusinessUtil.getDeviceDisPlayName(data))
                        setActualProductMode(data.firm)
                        setDeviceCommonModels(models.models)
                        setDeviceCommonModelsVert(models.models_vert)
                        setDeviceCommonModelsMesh(models.models_mesh)
                        setDeviceCommonModelsMeshVert(models.models_mesh_vert)
                        setShared(data.isShared)
                        setCurrentManageDevice(data)
                    }

                    // This loading dialog is closed by the mConnectOld observer when
                    // socketConnectRouter reports its result.
                    showMsgDialog(R.string.common_loading_wait)
                    mViewModel.socketConnectRouter(data.sn, data.mesh)
                }else{
                    // MQTT-capable devices with productType 2 connect directly. Other MQTT devices
                    // open the wizard with the device passed as the serializable "node" extra.
                    if (data.productType == 2){
                        connectMqttClient(data);
                    }else{
                        var bundle = Bundle().apply {
                            putSerializable("node", data)
                        }
                        toNextActivity(WizardSelectActivity::class.java,bundle)
                    }
                }
            },{
                isShowDialog = false
                mViewModel.setLocalDevice(data)
                // Posting here moves on to the next queued device after the user declines this
                // one.
                mFindHandle?.sendEmptyMessage(mMsgWhat)
            }).show()
        }
    }

    /**
     * Stores the managed device's sn, type and mesh in Utils and sets the request link to 0, then
     * builds a config that points at the device IP. The result arrives through mMqttCnt.
     */
    fun connectMqttClient(data: RouterData) {
        Utils.setRequestLink(0)
        Utils.setManageSn(data.getSn())
        Utils.setMageDevType(data.getMqttDevType())
        Utils.setMeshId(data.mesh)

        var mqttClientId = Utils.getClientId()
        var config = MqttConfig()
        config.mContext = this
        config.clientId = mqttClientId
        config.ipAddr = data.addr.ip
        mViewModel.doConnectMqtt(config)
        showMsgDialog(R.string.common_loading_wait)
    }

    override fun onBackPressed() {
        // From the manual page, Back turns auto search back on, removes the current page and
        // returns to page 0 rather than leaving the screen.
        if (mPageIndex != PAGE_AUTO){
            mViewModel.setAutoSearch(true)
            mPageIndex = PAGE_AUTO
            mAdapter.removeCurPage()
            mBinding.pageControl.currentItem = mPageIndex
        }else{
            super.onBackPressed()
        }
    }

    /**
     * For deviceType 2 this returns firm, or an empty string when firm is null. Otherwise it
     * returns the SSID, or a fixed default name when the SSID is blank or only whitespace.
     */
    private fun getDeviceDisPlayName(device: RouterData): String {
        return if (device.deviceType == 2) {
            device.firm ?: ""
        } else if (StringUtils.isTrimEmpty(device.ssid)) {
            "Tenda-WiFi"
        } else {
            device.ssid
        }
    }

}
