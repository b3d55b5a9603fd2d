/*
 * Runs the home screen: on first lazy init it builds the device pager and its tab indicator,
 * greets the user by the hour, and routes taps on the add, login and AI entries to other screens.
 * Devices found on the local network come from HomeViewModel's mFindDevice into mFindList, and a
 * main-looper Handler takes them off one at a time into a bind-or-setup dialog. While a dialog is
 * in play, the isShowDialog flag stops a new list from replacing the queue. The dialog's choices
 * call into the view model, and its LiveData results (MQTT connect, socket connect, login, unbind,
 * passwords) are observed here and turned into navigation or toasts, most of them after hiding the
 * host activity's progress dialog. Many paths cast activity straight to TendaMainActivity, so this
 * fragment relies on that host.
 */
package com.obrelor.home.ui.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMFragment
import com.obrelor.base.base.FastClickListener
import com.obrelor.base.base.bindFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.ErrorHandle
import com.obrelor.base.utils.IndicatorAdapter
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.StopUpdateNotice
import com.obrelor.home.StopUpdatePhase
import com.obrelor.home.TendaMainActivity
import com.obrelor.home.aiassistant.AiMainActivity
import com.obrelor.home.bind.BindRouterActivity
import com.obrelor.home.databinding.FragmentHomeBinding
import com.obrelor.home.help.SearchDeviceActivity
import com.obrelor.home.manual.WizardSelectActivity
import com.obrelor.home.scan.ScanAddActivity
import com.obrelor.home.search.AddDeviceEntranceActivity
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity
import com.obrelor.old.router.Anew.Main.MainActivity
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity
import com.obrelor.resource.R
import com.obrelor.router.network.net.ActivityStackManager
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult
import com.obrelor.router.network.net.constants.Constants
import com.obrelor.router.network.net.data.RouterData
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig
import razerdp.widget.QuickPopup

/**
 * Pairs FragmentHomeBinding with HomeViewModel; lazyInit must run before the find queue, observers
 * or pager callbacks do anything.
 */
class HomeFragment : BaseVMFragment<FragmentHomeBinding, HomeViewModel>() {
    /**
     * Child pages in pager order, filled in lazyInit; gotoBind picks the page at mPosition from
     * this list.
     */
    private var mChildPage: ArrayList<Fragment>? = null
    /**
     * Index of the selected pager page, kept current by onPageSelected.
     */
    private var mPosition = 0
    /**
     * The add-device popup from showTopPop, held so its own click handlers can dismiss it.
     */
    private var mPop: QuickPopup? = null
    /**
     * Main-looper handler that drains mFindList; it is created in setDataObserve, so it is null
     * until lazyInit has run.
     */
    private var mFindHandle: Handler? = null
    /**
     * Message code meaning "show the next found device"; the handler ignores any other code.
     */
    private val mMsgWhat = 1
    /**
     * Queue of found devices waiting for a dialog. The handler removes the head for each message,
     * a new list replaces the whole queue, and a Wi-Fi change clears it.
     */
    private val mFindList: MutableList<TendaDevice> = ArrayList()
    /**
     * Set when a find dialog opens and cleared by either dialog button or by a Wi-Fi change
     * dismissal; while it is true, new lists from mFindDevice are ignored.
     */
    private var isShowDialog = false
    private var isWiFiCnted = false
    /**
     * True between onResume and onPause; a new found list only starts the handler while this is
     * true.
     */
    private var isUserVisible = false
    /**
     * Device type of the connect in progress. The mMqttCnt observer picks a route for "router",
     * "extender", "mesh" and "travel", and any other value leads to no navigation.
     */
    private var mDeviceType = "router"
    /**
     * Last find dialog shown; it is checked so dialogs don't stack and dismissed when the Wi-Fi
     * network changes.
     */
    private var mFindDialog: CustomDialog? = null
    /**
     * Time in ms when showFindDevice last opened a dialog; a Wi-Fi change dismisses that dialog
     * only after 1500 ms have passed.
     */
    private var lastShowBindDialogTime: Long = 0
    /**
     * SSID seen at the previous mNetLink update, used to detect a network change.
     */
    private var mLinkWiFi = ""

    companion object {
        const val PAGE_ALL = "all"
        const val PAGE_ROUTER = "router"
        const val PAGE_EXTENDER = "extender"
        const val PAGE_SMART = "smart"
        const val PAGE_SECURITY = "security"
        const val BIND_BIND = 1
        const val BIND_UNBIND = 0
        const val BIND_UNKNOWN = -1
    }

    override fun viewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * Three page keys are listed but only one title, and the loop runs over the titles, so exactly
     * one page is built. The pager is bound before the navigator because IndicatorAdapter takes
     * pageControl, and the observers are registered after the pages exist.
     */
    override fun lazyInit() {
        mChildPage = ArrayList()
        val pageList: MutableList<String> = ArrayList(
            listOf(
                PAGE_ALL,
                PAGE_ROUTER, PAGE_SECURITY,
            )
        )
        val pageName: MutableList<String> = ArrayList(
            listOf(
                getString(R.string.home_page_all_device_tips)
            )
        )
        // With one title the loop runs once, at position 0, and creates
        // DeviceFragment.newInstance("all").
        for (position in pageName.indices) {
            mChildPage!!.add(DeviceFragment.newInstance(pageList[position]))
        }
        mBinding?.pageControl?.bindFragment(childFragmentManager, lifecycle, mChildPage!!)
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = IndicatorAdapter(pageName, mBinding!!.pageControl)
        mBinding?.pageTab?.navigator = commonNavigator
        setPageViewAction()
        setDataObserve()
        // Wires the notice card's close and details buttons once; both forward to the host
        // activity.
        setupStopUpdateNotice()
        (activity as? TendaMainActivity)?.refreshStopUpdatePresentation()
    }

    fun getViewModel(): HomeViewModel {
        return mViewModel
    }

    /**
     * Returns quietly if the view is gone. A null notice hides the card; otherwise the close
     * button shows only in the BEFORE phase and the summary text is set.
     */
    fun renderStopUpdateNotice(notice: StopUpdateNotice?, summary: String = "") {
        val rootView = mBinding?.root ?: return
        val card = rootView.findViewById<View>(com.obrelor.home.R.id.card_stop_update_notice)
        card.visible(notice != null)
        if (notice == null) return
        rootView.findViewById<View>(com.obrelor.home.R.id.button_close_stop_update_notice)
            .visible(notice.phase == StopUpdatePhase.BEFORE)
        rootView.findViewById<AppCompatTextView>(com.obrelor.home.R.id.text_stop_update_summary).text = summary
    }

    private fun setupStopUpdateNotice() {
        val root = mBinding?.root ?: return
        root.findViewById<View>(com.obrelor.home.R.id.button_close_stop_update_notice).setOnClickListener {
            (activity as? TendaMainActivity)?.dismissStopUpdateBeforeNotice()
        }
        root.findViewById<View>(com.obrelor.home.R.id.text_stop_update_details).setOnClickListener {
            (activity as? TendaMainActivity)?.showCurrentStopUpdateDetails()
        }
    }

    /**
     * The AI entry shows as the static image when aiSwitch is off and as the draggable view when
     * it is on, and both stay hidden unless randomShowAi is true. notifySn is cleared after it is
     * used, so a later resume doesn't select the same device or open the message dialog again.
     */
    override fun onResume() {
        super.onResume()
        mBinding?.imageAi?.visible(!SPUtil.get().aiSwitch && SPUtil.get().randomShowAi == true)
        mBinding?.draggableView?.visible(SPUtil.get().aiSwitch && SPUtil.get().randomShowAi == true)
        showGreetTip()
        isUserVisible = true
        (activity as? TendaMainActivity)?.onHomePageEntered()
        val notifySn = (activity as TendaMainActivity).notifySn
        if (notifySn.isNotEmpty()) {
            mViewModel.notifySelect(sn = notifySn)
            (activity as TendaMainActivity).showMsgDialog()
            (activity as TendaMainActivity).notifySn = ""
        }
    }

    /**
     * Once the fragment is off screen, found lists are only stored, not shown.
     */
    override fun onPause() {
        super.onPause()
        isUserVisible = false
    }

    private fun setPageViewAction() {
        // Outside release builds, a long press on the greeting shows a test toast.
        if (!com.obrelor.router.network.net.util.SPUtil.get().isReleaseFlag()) {
            mBinding?.textGreet?.setOnLongClickListener {
                TToast.showToastWarning("test")
                true
            }
        }

        // Forwards every pager callback to the tab indicator so it follows swipes as well as taps.
        mBinding?.pageControl?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mPosition = position
                mBinding?.pageTab?.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                mBinding?.pageTab?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                mBinding?.pageTab?.onPageScrollStateChanged(state)
            }
        })
        // Any non-zero rotation, in either direction because of absoluteValue, shows the big AI
        // image; zero shows the beta image.
        mBinding?.draggableView?.setRotationListener { rotation ->
            mBinding?.imgAi?.apply {
                if (rotation.absoluteValue > 0) {
                    setImageResource(R.mipmap.ic_home_ai_big)
                } else {
                    setImageResource(R.mipmap.ic_home_beta_ai)
                }
            }
        }
        // One handler serves all four views and branches on the view id.
        setOnClick(mBinding?.btnAdd, mBinding?.btnLogin, mBinding?.imageAi, mBinding?.draggableView) {
            when (it.id) {
                // Both permission callbacks open the same screen, so adding a device goes ahead
                // whether location is granted or denied.
                com.obrelor.home.R.id.btn_add -> {
                    (activity as TendaMainActivity).requestLocationPermission({
                        toNextActivity(
                            AddDeviceEntranceActivity::class.java
                        )
                    }, {
                        toNextActivity(
                            AddDeviceEntranceActivity::class.java
                        )
                    })
                }

                com.obrelor.home.R.id.btn_login -> {
                    ARouter.getInstance().build("/login/module/main").navigation()
                }

                com.obrelor.home.R.id.image_ai, com.obrelor.home.R.id.draggable_view -> {
                    // A tap on the draggable view calls sideAi(2) and then simulates a tap on
                    // imageAi, so both entries share the same statistics and login check.
                    if (it.id == com.obrelor.home.R.id.draggable_view){
                        mBinding?.draggableView?.sideAi(2)
                        mBinding?.imageAi?.performClick()
                    }else {
                        StatisticUtil.statisticMqttCommonSaveEvent(
                            "function_statistics", "ai_entrance_click", javaClass.name
                        )
                        if (SPUtil.get().isLogin){
                            toNextActivity(AiMainActivity::class.java)
                        }else{
                            showAiLoginTipDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the greeting by the hour of day, with half-open ranges: 6–7 morning, 8–11 forenoon,
     * 12–13 noon, 14–17 afternoon, 18–22 night. The else branch covers 23 and 0–5, so at 13:00
     * noon is shown and at 02:00 the after-night text is shown.
     */
    private fun showGreetTip() {
        val c = Calendar.getInstance()
        val hour = c[Calendar.HOUR_OF_DAY]
        if (6 <= hour && hour < 8) {
            mBinding?.textGreet?.setText(R.string.home_page_greetings_morning)
            mBinding?.textCloud?.setText(R.string.home_page_greetings_morning_detail)
        } else if (8 <= hour && hour < 12) {
            mBinding?.textGreet?.setText(R.string.home_page_greetings_forenoon)
            mBinding?.textCloud?.setText(R.string.home_page_greetings_forenoon_detail)
        } else if (12 <= hour && hour < 14) {
            mBinding?.textGreet?.setText(R.string.home_page_greetings_noon)
            mBinding?.textCloud?.setText(R.string.home_page_greetings_noon_detail)
        } else if (14 <= hour && hour < 18) {
            mBinding?.textGreet?.setText(R.string.home_page_greetings_afternoon)
            mBinding?.textCloud?.setText(R.string.home_page_greetings_afternoon_detail)
        } else if (18 <= hour && hour < 23) {
            mBinding?.textGreet?.setText(R.string.home_page_greetings_night)
            mBinding?.textCloud?.setText(R.string.home_page_greetings_night_detail)
        } else {
            mBinding?.textGreet?.setText(R.string.home_page_greetings_afternight)
            mBinding?.textCloud?.setText(R.string.home_page_greetings_afternight_detail)
        }
    }

    private fun setDataObserve() {
        // Each message removes the head of the queue and hands its display to timeFlow(1000) on a
        // new main-thread scope. A weak reference lets the block skip a fragment that has been
        // collected. The device is shown only when no dialog exists or the last one is no longer
        // showing. Only the dialog's cancel button sends the next message, so the queue stops
        // after the user chooses to bind or set up.
        mFindHandle = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == mMsgWhat && mFindList.isNotEmpty()) {
                    val device: TendaDevice = mFindList.removeAt(0)
                    val reference: WeakReference<HomeFragment> =
                        WeakReference<HomeFragment>(this@HomeFragment)
                    CoroutineScope(Dispatchers.Main + Job()).timeFlow(1000) {
                        val homeFragment: HomeFragment = reference.get() ?: return@timeFlow
                        if (homeFragment.mFindDialog != null && !homeFragment.mFindDialog!!.isShow) {
                            homeFragment.showFindDevice(device)
                        } else if (homeFragment.mFindDialog == null) {
                            homeFragment.showFindDevice(device)
                        }
                    }
                }
            }
        }
        // A Wi-Fi change dismisses the open find dialog and empties the queue only if the SSID
        // differs, the dialog is showing and more than 1500 ms have passed since it opened.
        // mLinkWiFi is updated anyway, so a change at 1000 ms is absorbed and won't dismiss the
        // dialog later.
        mViewModel.mNetLink.observe(this) { aBoolean: Boolean? ->
            mBinding?.textNetTip?.visible(!aBoolean!!)
            val currentLinkWiFi = NetworkUtil.getWiFiSsid()
            //link wifi changed
            if (currentLinkWiFi != mLinkWiFi && mFindDialog != null && mFindDialog!!.isShow && System.currentTimeMillis() - lastShowBindDialogTime > 1500) {
                isShowDialog = false
                mFindList.clear()
                mFindDialog?.dismiss()
            }
            mLinkWiFi = currentLinkWiFi
        }
        // Empty lists, and lists that arrive while a dialog is in play, are dropped. If the
        // fragment isn't visible, the list is stored but no message is sent until a later emission
        // or a cancel.
        mViewModel.mFindDevice.observe(this) { list ->
            if (!isShowDialog && list.isNotEmpty()) {
                mFindList.clear()
                mFindList.addAll(list)
                if (isUserVisible) {
                    mFindHandle?.sendEmptyMessage(mMsgWhat)
                }
            }
        }
        // A null device means the connect failed, and the toast wording depends on whether MQTT is
        // local. Router, mesh and travel all open the same wizard; extender goes to
        // gotoExtenderGuide with needMqttConnect set.
        mViewModel.mMqttCnt.observe(this) { device: TendaDevice? ->
            (activity as TendaMainActivity).hideDialog()
            if (device != null) {
                when (mDeviceType) {
                    "router" -> {
                        ARouter.getInstance().build("/wizard/module/start").navigation()
                    }
                    "extender" -> {
                        gotoExtenderGuide(device, true)
                    }

                    "mesh" -> {
                        ARouter.getInstance().build("/wizard/module/start").navigation()
                    }
                    "travel" -> {
                        ARouter.getInstance().build("/wizard/module/start").navigation()
                    }
                }
            } else TToast.showToastWarning(if (Utils.isMqttLocal()) R.string.common_connect_device_failed else R.string.common_connect_failed)
        }
        // bind_device is the inverse of the emitted flag, so true emitted means false passed.
        mViewModel.mActionManage.observe(this) { set ->
            (activity as TendaMainActivity).hideDialog()
            val bundle = Bundle()
            bundle.putBoolean("bind_device", !set)
            toNextActivity(BindRouterActivity::class.java, bundle)
        }
        // Same inverse bind flag as above, plus a marker that the set-password step led here.
        mViewModel.mSetPasswd.observe(this, { set: Boolean ->
            (activity as TendaMainActivity).hideDialog()
            val bundle = Bundle()
            bundle.putBoolean("bind_device", !set)
            bundle.putBoolean("bind_device_set_pwd", true)
            toNextActivity(BindRouterActivity::class.java, bundle)
        })
        mViewModel.mDeviceLogin.observe(this) { device: TendaDevice? ->
            (activity as TendaMainActivity).hideDialog()
            // A null device only hides the progress dialog. dev_attribute 1 or productType 3
            // selects the 4g08 main route; anything else opens the general router main.
            if (device != null) {
                if (device.dev_attribute == 1 || device.productType == 3) {
                    ARouter.getInstance().build("/new/router4g08/device/main").navigation()
                } else ARouter.getInstance().build("/new/router/main").navigation()
            }
        }

        // Result of the socket connect for older devices: 0 opens MainActivity, 1
        // MeshMainActivity, 2 G0MainActivity, 3 EasyMeshMainActivity, and -2 shows the
        // device-connect failure. Null or any other value shows the device failure on a local
        // link; otherwise 9028 shows that another account is managing the device, and the rest
        // show the cloud error.
        mViewModel.mConnectOld.observe(this) { result: Int? ->
            (activity as TendaMainActivity).hideDialog()
            if (result == null || result != 0) {
                if (result == null || result != 1) {
                    if (result == null || result != 2) {
                        if (result == null || result != 3) {
                            if (result == null || result != -2) {
                                TToast.showToastWarning(if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) R.string.common_connect_device_failed else if (result == 9028) R.string.mesh_offline_other_account_managing else R.string.device_connect_cloud_error)
                            } else {
                                TToast.showToastWarning(R.string.common_connect_device_failed)
                            }
                        } else {
                            toNextActivity(EasyMeshMainActivity::class.java)
                        }
                    } else {
                        toNextActivity(G0MainActivity::class.java)
                    }
                } else {
                    toNextActivity(MeshMainActivity::class.java)
                }
            } else {
                toNextActivity(MainActivity::class.java)
            }
        }
        // A blank sn means the unbind failed; on success the sn is also removed from local
        // storage.
        mViewModel.mUnbind.observe(this) { sn: String ->
            (activity as TendaMainActivity).hideDialog()
            if (sn.isNotBlank()) {
                TToast.showToastSuccess(R.string.cloud_list_unbind_sucess_ios)
                Utils.deleteLocalSN(sn)
            } else TToast.showToastWarning(R.string.personal_third_unbind_faild)
        }
        mViewModel.modifyDeviceName.observe(this) { TToast.showToastSuccess(R.string.common_save_success) }
        // first is passed as extender_set_pwd, and second is inverted into bind_device.
        mViewModel.mSetExtendPwd.observe(this) { pair: Pair<String, Boolean> ->
            (activity as TendaMainActivity).hideDialog()
            ARouter.getInstance().build("/wizard/module/expander/admin")
                .withBoolean("bind_device", !pair.second).withString("extender_set_pwd", pair.first)
                .navigation()
        }
        mViewModel.mSnSameTip.observe(this) { _ ->
            (activity as TendaMainActivity).hideDialog()
            TToast.showToastWarning(R.string.common_connect_device_failed)
        }
    }

    /**
     * Chooses the check-mode route when judgeProcessA18 accepts the product or home_compatible_ver
     * is "v1", and the signal route otherwise. The device is packed whole, with its sn, into a
     * bundle under "signal_spread".
     */
    fun gotoExtenderGuide(device: TendaDevice, needMqttConnect: Boolean = false) {
        var productComp = Utils.judgeProcessA18(device.product)
        if (device.home_compatible_ver == "v1") {
            productComp = true
        }
        val pair = ARouter.getInstance().build(
            if (productComp) {
                "/extender/module/check_mode"
            } else "/wizard/module/expander/signal"
        )
        val bundle = Bundle()
        bundle.putBoolean("show_search", true)
        bundle.putBoolean("is_expander", true)
        bundle.putBoolean("need_mqtt_connect", needMqttConnect)
        bundle.putString("sn", device.sn)
        bundle.putSerializable("manage_device", device)
        pair.withBundle("signal_spread", bundle).navigation()
    }

    /**
     * device connect
     *
     * @param data device
     */
    private fun showFindDevice(data: TendaDevice) {
        // Guards run in order: no activity, exit dialog showing, host activity not on top,
        // location dialog showing, view model reports the user not visible, or an old device
        // without quick set. The device has already been taken off the queue, so a rejected device
        // is dropped.
        if (activity == null) return
        if (ErrorHandle.mExitDialog?.isShow == true) return
        if (ActivityUtils.getTopActivity() is TendaMainActivity) {
            if ((activity as? TendaMainActivity)?.locationPermissionDialog != null && ((activity as? TendaMainActivity)?.locationPermissionDialog?.isShow == true)) return
            if (!mViewModel.isVisibleUser()) return
            val isSetup = data.isQuickSet
            if (data.is_old && !isSetup) return
            // Extender when dev_type is "extender"; mesh when dev_type is "mesh" or the lowercased
            // product starts with "mx", "mw" or "mesh", so "MX12" becomes mesh; router otherwise.
            val type =
                if (data.dev_type == "extender") getString(R.string.home_page_extender_device_type) else if (data.dev_type == "mesh" || data.product.lowercase()
                        .startsWith("mx") || data.product.lowercase()
                        .startsWith("mw") || data.product.lowercase()
                        .startsWith("mesh")
                ) getString(R.string.home_page_mesh_device_type) else getString(R.string.home_page_router_device_type)
            // The timestamp and the flag are set before the dialog is built, so the Wi-Fi check
            // and the list observer already see a dialog in play.
            lastShowBindDialogTime = System.currentTimeMillis()
            isShowDialog = true
            val iconRes =
                Utils.getDeviceIcon(
                    data.dev_type,
                    data.product,
                    data.sn,
                    data.is_old,
                    data.model_compatible_ver
                )
            var tip = getString(R.string.home_page_find_not_bind_router_mesh, type)
            var cancel = getString(R.string.common_bind_not)
            var ok = getString(R.string.common_bind_rightnow)
            // For quick-set devices the tip and both buttons use setup wording instead of bind
            // wording.
            if (isSetup) {
                tip = getString(R.string.home_page_find_router_mesh, type)
                cancel = getString(R.string.common_setup_not)
                ok = getString(R.string.common_setup_rightnow)
            }
            mFindDialog =
                DialogUtil.showFindDeviceDialog(iconRes, tip, cancel, ok, {
                    // Old devices connect over a socket, and the result arrives in mConnectOld.
                    // New router, mesh or productType 4 devices in setup go to a wizard with a
                    // RouterData built from the device; setup extenders go to the extender guide.
                    // Every other new device connects over MQTT with the retry count reset, and
                    // mMqttCnt then routes by the mDeviceType set here.
                    isShowDialog = false
                    mViewModel.setLocalDevice(data)
                    if (data.is_old) {
                        (activity as TendaMainActivity).showMsgDialog()
                        mViewModel.socketConnectRouter(data)
                    } else {
                        Utils.setCurrentManageDevice(data)
                        mDeviceType = data.dev_type
                        if (isSetup && (data.dev_type == "router" || data.dev_type == "mesh" || data.productType == 4)
                        ) {
                            val routerData = RouterData()
                            routerData.sn = data.sn
                            routerData.mesh = data.mesh_id
                            routerData.firm = data.product
                            routerData.productType = data.productType
                            routerData.setMqttSupport(1)
                            routerData.setQuickSet(1)
                            // A null devserver_port becomes port 0.
                            val prot = data.devserver_port?.toInt() ?: 0
                            routerData.addr = CmdWhereRouteAResult(
                                data.devserver_ip, prot
                            )
                            // productType 3 uses the 4g08 guide; every other type gets the wizard
                            // selection screen.
                            if (data.productType == 3) {
                                routerData.productType = 3
                                ARouter.getInstance().build("/new/router4g08/guide/main")
                                    .withSerializable("node", routerData).navigation()
                            } else {
                                val bundle = Bundle()
                                bundle.putSerializable("node", routerData)
                                toNextActivity(WizardSelectActivity::class.java, bundle)
                            }
                        } else if (isSetup && data.dev_type == "extender") {
                            gotoExtenderGuide(data, true)
                        } else {
                            (activity as TendaMainActivity).showMsgDialog()
                            mViewModel.tryConnectNewDeviceCount = 0
                            mViewModel.doConnectMqtt(data, false)
                        }
                    }
                }, {
                    // Declining still records the device locally, then asks the handler for the
                    // next queued device.
                    isShowDialog = false
                    mViewModel.setLocalDevice(data)
                    mFindHandle?.sendEmptyMessage(mMsgWhat)
                })
            mFindDialog?.show()
        }
    }

    /**
     * confirmClick opens the system wireless settings; the trailing handler opens the add-device
     * entrance anyway.
     */
    private fun showNoWiFiDialog() {
        DialogUtil.buildNormalDialog(
            getString(R.string.home_page_no_connect_wifi_title),
            getString(R.string.home_page_no_connect_wifi_detail),
            getString(R.string.tw_app_version_later),
            getString(R.string.common_to_connect), false, confirmClick = {
                NetworkUtil.openWirelessSettings()
            }) {
                toNextActivity(AddDeviceEntranceActivity::class.java)
            }!!.show()
    }

    /** Binds a device of the list that no account holds: connects to it as to bind it, not to manage it. */
    fun gotoBind(device: TendaDevice) {
        (mChildPage?.getOrNull(mPosition) as? DeviceFragment)?.dispatchDeviceToMain(device, false)
    }

    /** The empty list's "can't find the device" link: the search for a device bound to another account. */
    fun gotoFindDevice() {
        toNextActivity(SearchDeviceActivity::class.java)
    }

    /**
     * The security page's check. lazyInit builds the all-devices page only, and the security
     * page hides the button that calls this; no security check screen is in the tree.
     */
    fun gotoSecurity() {
    }

    /**
     * Sets the type that the mMqttCnt observer routes by once the connect result comes back.
     */
    fun setCurrentType(type: String) {
        mDeviceType = type
    }

    /**
     * With Wi-Fi connected the add-device entrance opens directly; otherwise the user first gets
     * the no-Wi-Fi dialog.
     */
    fun doEmptyAddAction() {
        if (NetworkUtil.isWifiConnected()) {
            toNextActivity(AddDeviceEntranceActivity::class.java)
            return
        }
        showNoWiFiDialog()
    }

    /**
     * The login card stays hidden once the user is logged in, or when the caller reports an empty
     * list.
     */
    fun showLoginGuide(isEmpty: Boolean) {
        mBinding?.layoutLogin?.visibility =
            if (SPUtil.get().isLogin || isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Shows the progress dialog with a 10000 ms time; the mUnbind observer hides it when the
     * result arrives.
     */
    fun unbindDevice(device: TendaDevice) {
        (activity as TendaMainActivity).showMsgDialog(time = 10000L)
        mViewModel.doUnbindDevice(device)
    }

    fun modifyDeviceName(device: TendaDevice, deviceName: String) {
        mViewModel.modifyDeviceName(device, deviceName)
    }

    /**
     * Popup anchored to btnAdd and sliding in from the top. Scan needs a login and the camera
     * permission; add follows the same Wi-Fi check as doEmptyAddAction.
     */
    private fun showTopPop() {
        mPop = QuickPopupBuilder.with(this).contentView(com.obrelor.home.R.layout.pop_add_device_layout)
            .config(QuickPopupConfig().gravity(Gravity.BOTTOM)
                .withShowAnimation(
                    AnimationHelper.asAnimation().withTranslation(
                        TranslationConfig().from(Direction.TOP).to(
                            Direction.IDLE
                        )
                    ).toShow()
                )
                .withClick(com.obrelor.home.R.id.btn_scan, object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        mPop?.dismiss()
                        if (SPUtil.get().isLogin) {
                            if (!XXPermissions.isGranted(
                                    requireActivity(), Permission.CAMERA
                                )
                            ) {
                                showCameraPermission()
                            } else toNextActivity(ScanAddActivity::class.java)
                        } else {
                            TToast.showToastWarning(R.string.common_account_not_login)
                        }
                    }
                }).withClick(com.obrelor.home.R.id.btn_add, object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        mPop?.dismiss()
                        if (NetworkUtil.isWifiConnected()) {
                            toNextActivity(AddDeviceEntranceActivity::class.java)
                            return
                        }
                        showNoWiFiDialog()
                    }
                })).show(mBinding?.btnAdd)
    }

    /**
     * The confirm button starts the camera permission request; the trailing handler calls
     * ActivityStackManager.finish().
     */
    private fun showCameraPermission() {
        DialogUtil.showPermissionDialog(
            R.mipmap.ic_permission_camera,
            getString(R.string.permission_camera_title),
            getString(R.string.permission_camera_content),
            getString(R.string.tw_app_version_later),
            getString(R.string.common_open),
            confirmClick = {
                requirePermission()
            }) {
                ActivityStackManager.finish()
            }!!.show()
    }

    /**
     * Granting opens the scanner. A permanent denial sends the user to the permission settings
     * page, and a plain denial does nothing more.
     */
    private fun requirePermission() {
        XXPermissions.with(this).permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    toNextActivity(ScanAddActivity::class.java)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(this@HomeFragment, permissions)
                    }
                }
            })
    }

    /**
     * Forwards the call type to the draggable AI view.
     */
    fun sideAi(callType: Int) {
        mBinding?.draggableView?.sideAi(callType)
    }

    /**
     * isClickAiToLogin is set before navigating to login, so the login flow can tell it came from
     * the AI entry.
     */
    private fun showAiLoginTipDialog(){
        DialogUtil.buildNormalDialog(getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.tw_ai_assistant_not_login),
            cancelStr = getString(R.string.tw_app_version_later),
            confirmStr = getString(R.string.home_goto_login),
            cancelAble = false,
            confirmClick = {
                BusinessUtil.isClickAiToLogin = true
                ARouter.getInstance().build("/login/module/main").navigation()
            }, cancelClick = {}).show()
    }
}
