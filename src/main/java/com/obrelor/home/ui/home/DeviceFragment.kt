/*
 * Shows the devices from the parent HomeFragment's view model as a two-column grid of cards, and
 * chooses each card's badges, location text and bind/unbind controls from the device's online
 * state, bind status, login state, local flag and quick-set flag. Device list updates come in
 * through an observer, are deduplicated by serial number into mAllDevice, and are then pushed to
 * the adapter. showDeviceList then picks the error, loading, empty or content state. Tapping a
 * card runs dispatchDeviceToMain, which routes old TCP devices and MQTT devices to an offline
 * page, a setup guide or a connection attempt. The unbind popup and its confirm dialog share the
 * device's unBindNow flag to block repeated taps. Every parent call casts parentFragment to
 * HomeFragment, so this fragment must be hosted inside one.
 */
package com.obrelor.home.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.FastClickListener
import com.obrelor.base.base.visible
import com.obrelor.base.base.gone
import com.obrelor.base.bean.router.LocalManage
import com.obrelor.base.bean.router.MqttLocalManage
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.RefreshHeaderView
import com.obrelor.base.widget.TToast
import com.obrelor.home.R
import com.obrelor.home.TendaMainActivity
import com.obrelor.home.UnbindOldActivity
import com.obrelor.home.databinding.FragmentDeviceBinding
import com.obrelor.home.databinding.ItemHomeDeviceLayoutBinding
import com.obrelor.home.manual.WizardSelectActivity
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.router.network.net.util.KeyLoggerWrapper

import razerdp.basepopup.BasePopupWindow
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig
import razerdp.widget.QuickPopup

/**
 * Device grid page for one tab of the home screen. The page_name argument decides whether list
 * updates reach the grid and how the empty state looks.
 */
class DeviceFragment : BaseFragment<FragmentDeviceBinding>() {

    /**
     * Unbind popup that was last shown. The list observer checks whether it is showing and skips
     * refreshing the grid while it is open.
     */
    private var mPop: QuickPopup? = null
    private var modifyDeviceNameDialog: CustomDialog? = null
    private var unbindDeviceConfirmDialog: CustomDialog? = null
    /**
     * Deduplicated device list. It is created in lazyInit and rebuilt on every view-model
     * emission; showDeviceList reads it to choose the page state.
     */
    private lateinit var mAllDevice: MutableList<TendaDevice>
    /**
     * Only "router" and "all" let the observer update the grid, and "security" changes what the
     * empty layout shows.
     */
    private var mPageName: String = "all"
    /**
     * Hides the add-device block on the empty page during the first showDeviceList call only; that
     * call sets it to false when it ends.
     */
    private var isFirstLoad: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A bundle without page_name gives an empty name, which matches none of the observer's
            // cases, so the grid is then never filled.
            mPageName = it.getString("page_name", "")
        }
    }

    /**
     * Builds the grid, pull-to-refresh and scroll handling, then registers the observer last,
     * because the observer writes mAllDevice, which is created on the first line here.
     */
    override fun lazyInit() {
        mAllDevice = ArrayList()
        // Spacing is 12 dp between grid cells and, with includeVisible, around the outer edges
        // too.
        mBinding?.listHomeDevice?.divider {
            setDivider(DisplayUtil.dpTopx(requireContext(), 12f))
            orientation = DividerOrientation.GRID
            includeVisible = true
        }?.grid(2)?.setup {
            addType<TendaDevice>(R.layout.item_home_device_layout)
            onBind {
                val model = getModel<TendaDevice>()
                // A state of 0 means offline, and any other value counts as online. Offline cards
                // have the icon, nick and location dimmed to half alpha.
                val isOnline = model.state != 0
                val isShard = model.isShard
                val binding: ItemHomeDeviceLayoutBinding? = ItemHomeDeviceLayoutBinding.bind(itemView)
                // True when the device is unbound (bindstatus 0) and the user is logged in. It
                // shows the bind link and the top badge, and hides the status chip and the
                // location.
                val showLogin = model.bindstatus == 0 && SPUtil.get().isLogin
                binding?.rootDevice?.setOnClickListener(object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        // The model is read again at click time instead of using the model
                        // captured at bind time, because the holder may have been rebound to
                        // another position.
                        val dev = getModel<TendaDevice>()
                        StatisticUtil.statisticMqttCommonSaveEvent("function_statistics",
                                "app_manage_device_event", this@DeviceFragment.javaClass.name)
                        Utils.setShared(dev.isShard)
                        dispatchDeviceToMain(dev)
                    }
                })
                binding?.textBind?.setOnClickListener(object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        val dev = getModel<TendaDevice>()
                        (parentFragment as HomeFragment).gotoBind(dev)
                    }
                })
                //deviceIcon
                binding?.imageIcon?.alpha = if (isOnline) 1f else 0.5f
                binding?.imageIcon?.setImageResource(
                    Utils.getDeviceIcon(
                        model.dev_type,
                        model.product,
                        model.sn,
                        model.is_old,
                        model.model_compatible_ver
                    )
                )

                //device_nick
                binding?.textNick?.text = BusinessUtil.getDeviceDisPlayName(model)
                binding?.textNick?.alpha = if (isOnline) 1f else 0.5f
                //device_status
                binding?.textStatus?.visibility =
                    if (!model.isLocal && !showLogin) View.VISIBLE else View.GONE
                binding?.textStatus?.setBackgroundResource(if (isOnline) com.obrelor.base.R.drawable.shape_device_online else R.drawable.shape_device_offline)
                binding?.textStatus?.setTextColor(binding.textStatus?.resources!!.getColor(if (isOnline) com.obrelor.resource.R.color.green_0de097 else com.obrelor.resource.R.color.yellow_ffb01f))
                binding?.textStatus?.text =
                    getString(if (isOnline) com.obrelor.resource.R.string.home_page_device_status_online else com.obrelor.resource.R.string.home_page_device_status_offline)
                //设备位置

                binding?.textPlace?.visibility =
                    if (BusinessUtil.getDevLocationShow(model.location)
                            .isNotBlank() && !showLogin && !model.is_old && !model.isQuickSet
                    ) View.VISIBLE else View.GONE
                binding?.textPlace?.text = BusinessUtil.getDevLocationShow(model.location)
                binding?.textPlace?.alpha = if (isOnline) 1f else 0.5f

                binding?.textBind?.visibility =
                    if (showLogin && !model.is_old && !model.isQuickSet) View.VISIBLE else View.GONE
                binding?.textBind?.text =
                    getString(com.obrelor.resource.R.string.personal_bind_first_set) + ">>"
                //状态
                binding?.textTop?.visibility =
                    if (showLogin || model.isQuickSet) View.VISIBLE else View.GONE
                // Quick-set takes priority over not-bound. For example, isQuickSet true with
                // bindstatus 0 shows "not setup". The badge is visible exactly when one of the
                // first two branches runs, because showLogin implies bindstatus 0; the empty
                // string is therefore never shown.
                val topStatusHint = if (model.isQuickSet) {
                    binding?.textTop?.setBackgroundResource(R.drawable.shape_device_right_top_warning)
                    binding?.textTop?.setTextColor(binding.textTop?.resources!!.getColor(com.obrelor.resource.R.color.yellow_ffb01f))
                    getString(com.obrelor.resource.R.string.home_page_device_status_not_setup)
                } else if (model.bindstatus == 0) {
                    binding?.textTop?.setBackgroundResource(R.drawable.shape_device_right_top_warning)
                    binding?.textTop?.setTextColor(binding.textTop?.resources!!.getColor(com.obrelor.resource.R.color.yellow_ffb01f))
                    getString(com.obrelor.resource.R.string.home_page_device_status_not_bind)
                } else {
                    ""
                }
                binding?.textTop?.text = topStatusHint
                //共享
                binding?.textShare?.visibility =
                    if (isShard && isOnline && !model.isLocal) View.VISIBLE else View.GONE

                //路由器解绑
                binding?.flUnbind?.visibility =
                    if (model.is_old && !showLogin && !model.isQuickSet && model.bindstatus == 1 && !model.isLocal)
                        View.VISIBLE
                    else
                        View.GONE

                binding?.flUnbind?.setOnClickListener {
                    // unBindNow stops a second popup from opening while one is active. It is
                    // cleared by the popup's dismiss listener unless unbind was chosen, by the
                    // confirm dialog's cancel button, or by the not-logged-in branch.
                    if (!model.unBindNow) {
                        model.unBindNow = true
                        showUnbindPop(it, model)
                    }
                }

            }
        }

        mBinding?.layoutState?.setRefreshHeader(RefreshHeaderView(requireContext()))
        // Pulling down asks the parent for sideAi(1) and ends the refresh animation after a fixed
        // 2000 ms, without waiting for any result.
        mBinding?.layoutState?.setOnRefreshListener {
            (parentFragment as HomeFragment).sideAi(1)
            mBinding?.layoutState?.finishRefresh(2000)
        }
        //滑动监听器
        mBinding?.listHomeDevice?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> System.out.println("滑动停止") // 滑动停止0
                    RecyclerView.SCROLL_STATE_SETTLING -> System.out.println("惯性滑动中") // 飞滑2
                    // Only the dragging state calls the parent. The idle and settling states just
                    // print to stdout.
                    RecyclerView.SCROLL_STATE_DRAGGING -> { // 拖动中1
                        (parentFragment as HomeFragment).sideAi(1)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        })

        setDataObserve()

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the page state is recomputed even when no new list has arrived.
        showDeviceList()

    }

    private fun showDeviceList() {

        // No network link shows the error state, whatever mAllDevice holds.
        if (!(parentFragment as HomeFragment).getViewModel().netLinkStatus) {
            mBinding?.layoutState?.showError(refresh = true)
        } else {
            if (mAllDevice.isEmpty()) {
                if (!SPUtil.get().isLogin) { //未登录
                    // The not-logged-in empty case uses the loading layout, which holds btn_login.
                    // Its handler records a statistic event.
                    mBinding?.layoutState?.onLoading { _ -> val view: View = this
                        view.findViewById<AppCompatButton>(R.id.btn_login)
                            .setOnClickListener(object :
                                FastClickListener() {
                                override fun onFastClick(v: View) {
                                    StatisticUtil.statisticMqttCommonSaveEvent(
                                        "function_statistics",
                                        "home_page_device_list_login", javaClass.name
                                    )
                                }

                            })
                    }?.showLoading()
                } else { //没有设备

                    // Empty list while logged in: the add-device block stays hidden on the first
                    // load, and the add button is hidden on the security page.
                    mBinding?.layoutState?.onEmpty { _ -> val view: View = this

                        view.findViewById<ConstraintLayout>(R.id.cl_add_device).visible(!isFirstLoad)

                        view.findViewById<AppCompatButton>(R.id.btn_add).apply {
                            visible(mPageName != "security")
                            setOnClickListener(object :
                                FastClickListener() {
                                override fun onFastClick(v: View) {
                                    StatisticUtil.statisticMqttCommonSaveEvent(
                                        "function_statistics",
                                        "home_page_device_list_add_device", javaClass.name
                                    )
                                    (parentFragment as HomeFragment).doEmptyAddAction()
                                }

                            })
                        }

                        view.findViewById<AppCompatTextView>(R.id.tv_find_no_dev)
                            .setOnClickListener(object : FastClickListener() {
                                override fun onFastClick(v: View) {
                                    (parentFragment as HomeFragment).gotoFindDevice()
                                }

                            })
                    }?.showEmpty()

                    // Applies the same isFirstLoad visibility again, directly on the state layout,
                    // after showEmpty.
                    mBinding?.layoutState?.findViewById<ConstraintLayout>(R.id.cl_add_device)?.visible(!isFirstLoad)

                }
            } else { // 有设备
                // On the security page, a non-empty list still shows the empty layout with the add
                // button gone, not the grid.
                if (mPageName == "security") {
                    mBinding?.layoutState?.onEmpty { _ -> val view: View = this
                        view.findViewById<ConstraintLayout>(R.id.cl_add_device).visible(!isFirstLoad)
                        view.findViewById<AppCompatButton>(R.id.btn_add).apply {
                            gone()
                            setOnClickListener(object :
                                FastClickListener() {
                                override fun onFastClick(v: View) {
                                    StatisticUtil.statisticMqttCommonSaveEvent(
                                        "function_statistics",
                                        "home_page_device_list_security_inspection", javaClass.name
                                    )
                                    (parentFragment as HomeFragment).gotoSecurity()
                                }

                            })
                        }
                    }?.showEmpty()
                } else {
                    mBinding?.layoutState?.showContent()
                }
            }
        }

        // Cleared after the first pass, so later calls with an empty list reveal the add-device
        // block.
        isFirstLoad = false
    }

    //设备状态回调
    private fun setDataObserve() {
        (parentFragment as HomeFragment).getViewModel().mDeviceList.observe(this, Observer {
            StatisticUtil.statisticMqttCommonSaveEvent(
                "function_statistics",
                "home_page_device_list", javaClass.name
            )
            // Rebuilds the list, keeping the first device for each sn. For example, [A(sn1),
            // B(sn2), C(sn1)] becomes [A, B]. return@forEach only ends the current inner
            // iteration, which leaves the result unchanged.
            mAllDevice.clear()
            it!!.forEach { d ->
                var has = false
                mAllDevice.forEach { tendaDevice ->
                    if (tendaDevice.sn == d.sn) {
                        has = true
                        return@forEach
                    }
                }
                if (!has) {
                    mAllDevice.add(d)
                }
            }
            // The grid is not replaced while the unbind popup or the unbind confirm dialog is
            // open, so the card being acted on stays put. showDeviceList runs only when resumed;
            // otherwise onResume runs it later.
            when (mPageName) {
                "router", "all" -> {
                    if (!(mPop?.isShowing == true)
                        && !(unbindDeviceConfirmDialog?.isShow == true)
                    ) {
                        mBinding?.listHomeDevice?.setModels(mAllDevice)
                        if (isResumed) {
                            showDeviceList()
                        }
                    }
                }

            }
            (parentFragment as HomeFragment).showLoginGuide(it.isEmpty())

        })
    }

    /**
     * Clears the router basic info, makes this the current managed device and resets both
     * connect-retry counters before any branch. isManage reaches only the MQTT connect call.
     */
    fun dispatchDeviceToMain(device: TendaDevice, isManage: Boolean = true) {
        Utils.setRouterBasic(null)
        Utils.setCurrentManageDevice(device)
        (parentFragment as HomeFragment).getViewModel().tryConnectOldDeviceCount = 0
        (parentFragment as HomeFragment).getViewModel().tryConnectNewDeviceCount = 0
        XLog.d("$DEVICE_MANAGE_TAG|DeviceFragment->dispatchDeviceToMain: ${GsonUtils.toJson(device)}")
        // Old TCP devices: if offline, the failure is logged and UnbindOldActivity opens with the
        // device under "node"; if online, a message dialog (30000L) opens and a socket connection
        // starts.
        if (device.is_old) {

            if (device.state == 0) {
                val keyLogData = LocalManage(
                    SPUtil.get().loginAccount,
                    BusinessUtil.getDeviceServerIp(device),
                    BusinessUtil.getDeviceServerPort(device),
                    device
                )
                keyLogData.keyword = ("TCP设备云管失败")
                keyLogData.desc = ("设备离线")
                KeyLoggerWrapper.e("ManageDeviceError|" + GsonUtils.toJson(keyLogData))
                val bundle = Bundle()
                bundle.putSerializable("node", device)
                toNextActivity(UnbindOldActivity::class.java, bundle)
                return
            }

            (activity as TendaMainActivity).showMsgDialog(
                "", 30000L,
                false
            )


            (parentFragment as HomeFragment).getViewModel().socketConnectRouter(device)
        } else {


            // MQTT device that is offline: it is logged with an empty server and port 0, the link
            // type is set to 1, and it navigates to the offline router page. productType 3 picks
            // the router4g08 route.
            if (device.state == 0) {
                val keyLogData = MqttLocalManage(
                    SPUtil.get().loginAccount,
                    "", "",
                    0, device
                )
                keyLogData.keyword = ("MQTT设备云管失败")
                keyLogData.desc = ("设备离线")
                KeyLoggerWrapper.e("ManageDeviceError|" + GsonUtils.toJson(keyLogData))
                Utils.setMageDevType(device.dev_type)
                Utils.setRequestLink(1)
                Utils.setRouterBasic(null)

                ARouter.getInstance()
                    .build(if (device.productType == 3) "/new/router4g08/device/main" else "/new/router/main") //路由
                    .withBoolean("node_online", false)
                    .withSerializable("offline_data", device)
                    .navigation()
                return
            } else if (device.isQuickSet && (device.dev_type == "router" || device.dev_type == "mesh" || device.productType == 4)) {
                val data = RouterData().apply {
                    sn = device.sn
                    mesh = device.mesh_id
                    setFirm(device.product)
                    productType = device.productType
                    setMqttSupport(1)
                    setQuickSet(1)
                    addr = CmdWhereRouteAResult(
                        device.devserver_ip,
                        device.devserver_port?.toInt() ?: 0
                    )
                }
                // productType 3 goes to its own guide route, and every other type goes to
                // WizardSelectActivity.
                if (device.productType == 3) {
                    data.productType = 3
                    ARouter.getInstance().build("/new/router4g08/guide/main")
                        .withSerializable("node", data).navigation()
                    return
                }
                val bundle = Bundle()
                bundle.putSerializable("node", data)
                toNextActivity(WizardSelectActivity::class.java, bundle)

                return
            } else if (device.isQuickSet && device.dev_type == "extender") {
                (parentFragment as HomeFragment).gotoExtenderGuide(device, true)
                // Quick-set extenders are handed to the parent's extender guide, and no connection
                // is started.
                return
            }

            (activity as TendaMainActivity).showMsgDialog("", 30000L, false, 1000L)

            (parentFragment as HomeFragment).apply {
                // Records the device type, resets the new-device retry counter again, then starts
                // the MQTT connection.
                setCurrentType(device.dev_type)
                getViewModel().tryConnectNewDeviceCount = 0
                getViewModel().doConnectMqtt(device, isManage)
            }
        }

    }

    private fun showUnbindPop(view: View, device: TendaDevice) {
        // Set only when unbind is picked while logged in, so the dismiss listener keeps unBindNow
        // true while the confirm dialog is open.
        var unbindChosen = false
        mPop = QuickPopupBuilder.with(this@DeviceFragment)
            .contentView(R.layout.pop_unbind_device_layout)
            .config(
                QuickPopupConfig()
                    .gravity(Gravity.BOTTOM)
                    .offsetX(ConvertUtils.dp2px(-80f))
                    .offsetY(ConvertUtils.dp2px(-20f))
                    .backgroundColor(Color.parseColor("#00000000"))
                    .withClick(R.id.btn_unbind, object : FastClickListener() {
                        override fun onFastClick(v: View) {
                            // Assigned before dismiss, because dismiss fires the listener that
                            // reads this value.
                            unbindChosen = SPUtil.get().isLogin
                            mPop?.dismiss()
                            if (SPUtil.get().isLogin) {
                                showUnbindDeviceConfirmDialog(device)
                            } else {
                                device.unBindNow = false
                                TToast.showToastWarning(com.obrelor.resource.R.string.common_account_not_login)//未登录
                            }
                        }
                    })
                    .withClick(R.id.btn_modify_device_name, object : FastClickListener() {
                        override fun onFastClick(v: View) {
                            // Renaming leaves unbindChosen false, so this dismiss clears
                            // unBindNow.
                            mPop?.dismiss()
                            if (SPUtil.get().isLogin) {
                                showModifyDeviceNameDialog(device)
                            }
                        }
                    })
                    .dismissListener(object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            if (!unbindChosen) {
                                device.unBindNow = false
                            }
                        }
                    })

            )
            .show(view)
        // Shared devices cannot be renamed, so the option is hidden once the popup is shown.
        mPop?.contentView?.findViewById<AppCompatTextView>(R.id.btn_modify_device_name)
            ?.visible(!device.isShard)

    }

    private fun showUnbindDeviceConfirmDialog(device: TendaDevice) {
        val title = getString(com.obrelor.resource.R.string.em_home_dev_move_pop_title)
        val hint = getString(com.obrelor.resource.R.string.manage_unbind_tips)
        val leftStr = getString(com.obrelor.resource.R.string.common_cancel)
        val rightStr = getString(com.obrelor.resource.R.string.common_ok)
        // OK asks the parent to unbind and leaves unBindNow set. Cancel clears it, so the unbind
        // button works again.
        unbindDeviceConfirmDialog = DialogUtil.buildNormalDialog(title, hint, leftStr, rightStr, false, false,
            {//ok
                (parentFragment as HomeFragment).unbindDevice(device)
            },
            {//cancel
                device.unBindNow = false
            }).show()
    }

    private fun showModifyDeviceNameDialog(device: TendaDevice) {
        val title = getString(com.obrelor.resource.R.string.router_devlist_modify_alias)
        val hint = getString(com.obrelor.resource.R.string.em_static_ip_device_name_hint)
        val leftStr = getString(com.obrelor.resource.R.string.common_cancel)
        val rightStr = getString(com.obrelor.resource.R.string.common_ok)
        // The edit field is pre-filled with the current display name, or with an empty string if
        // that name is null.
        val editStr = BusinessUtil.getDeviceDisPlayName(device) ?: ""
        modifyDeviceNameDialog = DialogUtil.showModifyDeviceNameEditDialog(title, hint, leftStr, rightStr,
            {//ok
                // A blank or whitespace-only name shows a warning and keeps the dialog open.
                // Otherwise the dialog closes and the parent renames the device.
                if (StringUtils.isTrimEmpty(it)) {
                    TToast.showToastWarning(com.obrelor.resource.R.string.em_static_ip_device_name_hint)
                    return@showModifyDeviceNameEditDialog
                }
                modifyDeviceNameDialog?.dismiss()
                (parentFragment as HomeFragment).modifyDeviceName(device, it)
            },
            {//cancel

            }, editStr).show()
    }

    companion object {
        const val DEVICE_MANAGE_TAG = "DeviceManage"

        /**
         * param1 becomes page_name, which onCreate reads into mPageName.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            DeviceFragment().apply {
                arguments = Bundle().apply {
                    putString("page_name", param1)
                }
            }
    }

}
