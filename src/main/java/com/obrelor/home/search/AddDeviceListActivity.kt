/*
 * Shows the devices found by a local search, passed in through the intent extras, as a list, or an
 * empty state with search-again, help, exit and customer-service actions when the list is empty.
 * Tapping a row's button picks one of three connection paths: old devices connect by socket
 * through the view model, quick-setup devices go straight to a setup guide, and all others connect
 * over MQTT. The view model reports each outcome through observable values watched in
 * setDataObserve. On success a handler closes other activities except the main screen and this
 * one, opens the next screen, then finishes. The chosen device's serial, type, product and
 * compatibility version are stored before the MQTT connect starts, because the MQTT result handler
 * reads them to pick its route.
 */
package com.obrelor.home.search

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.TendaMainActivity
import com.obrelor.home.bind.BindRouterActivity
import com.obrelor.home.databinding.ActivityAddDeviceListBinding
import com.obrelor.home.databinding.ItemAddManualDeviceListBinding
import com.obrelor.home.manual.WizardSelectActivity
import com.obrelor.home.web.JsBridgeWebViewActivity
import com.obrelor.home.web.OnlineQiNiuActivity
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity
import com.obrelor.old.router.Anew.Main.MainActivity
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity
import com.obrelor.resource.R
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult
import com.obrelor.router.network.net.constants.Constants
import com.obrelor.router.network.net.data.RouterData

class AddDeviceListActivity: BaseVMActivity<ActivityAddDeviceListBinding, AddDeviceListViewModel>() {
    /**
     * Set from the tapped device before the MQTT connect and sent as "sn" to the extender route;
     * "none" stays only if no non-old device was chosen.
     */
    private var mSn = "none"
    /**
     * Chooses the MQTT success route; a type other than the four handled values hides the dialog
     * but navigates nowhere.
     */
    private var mDeviceType = "router"
    /**
     * Together with integrateVer, decides whether an extender goes to the mode-check route or the
     * signal route.
     */
    private var product = ""
    private var integrateVer = ""
    private var deviceList = mutableListOf<TendaDevice>()

    override fun viewModelClass(): Class<AddDeviceListViewModel> {
        return AddDeviceListViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.home_page_add_device)
        mBinding.pageTitle.titleMenu.setImageResource(R.mipmap.ic_customer_service_orange)

        val bundle = intent.extras
        if (bundle != null) {
            deviceList = bundle.getSerializable("add_manual_local_search_data") as MutableList<TendaDevice>
        }

        // An empty list shows the empty layout, where the customer-service icon appears only when
        // the stored config has onlineCustomerStatus 2; a null config hides it.
        if (deviceList.size == 0) {
            val conf = SPUtil.get().getCustomerServiceConf()
            mBinding.pageTitle.titleMenu.visible(conf?.onlineCustomerStatus == 2)
            mBinding.layoutEmpty.visible(true)
            mBinding.layoutContent.visible(false)
        } else {
            mBinding.pageTitle.titleMenu.visible(false)
            mBinding.layoutEmpty.visible(false)
            mBinding.layoutContent.visible(true)

            // The count is formatted with Arabic numerals through the shared helper, so three
            // devices give a count text built from the number 3.
            mBinding.tvDeviceCount.text = getStringWithArabicNumbers(this, R.string.add_node_list_count_format, deviceList.size)
            // Rows are bound from deviceList, and each button hands its own row's device to
            // dispatchDeviceToMain.
            mBinding.listDevice.linear().setup {
                addType<TendaDevice>(com.obrelor.home.R.layout.item_add_manual_device_list)
                onClick(com.obrelor.home.R.id.btn_operate) {
                    dispatchDeviceToMain(getModel())
                }
                onBind {
                    val data = getModel<TendaDevice>()
                    ItemAddManualDeviceListBinding.bind(itemView).run {
                        imageIcon.setImageResource(
                            Utils.getDeviceIcon(
                                data.dev_type, data.product, data.sn, data.is_old, data.model_compatible_ver
                            )
                        )
                        textNick.text = BusinessUtil.getDeviceDisPlayName(data)
                        // 根据快速设置词条用于控制页面判断
                        btnOperate.text = getString(if (data.isQuickSet) R.string.common_setup_rightnow else R.string.cloud_list_local_manage_now)
                    }
                }
            }.models = deviceList
        }

        // Click handlers and observers are attached after the views have been set up for either
        // state.
        setPageViewAction()
        setDataObserve()
    }

    private fun setDataObserve() {
        // Codes 0 to 3 each open a different device main screen. Code -2 shows the generic failure
        // toast. Any other code shows connect-failed on a local link; otherwise 9028 reports that
        // another account is managing the device, and anything else reports a cloud error.
        mViewModel.mConnectOld.observe(this) {
            hideDialog()
            when (it) {
                0 -> {
                    finishOtherActivity()
                    toNextActivity(MainActivity::class.java)
                    finish()
                }
                1 -> // mesh
                {
                    finishOtherActivity()
                    toNextActivity(MeshMainActivity::class.java)
                    finish()
                }
                2 -> {
                    finishOtherActivity()
                    toNextActivity(G0MainActivity::class.java)
                    finish()
                }
                3 -> {
                    finishOtherActivity()
                    toNextActivity(EasyMeshMainActivity::class.java)
                    finish()
                }
                -2 -> {
                    TToast.showToastWarning(R.string.common_connect_device_failed)
                }
                else -> TToast.showToastWarning(
                    if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) R.string.common_connect_device_failed
                    else if (it == 9028) R.string.mesh_offline_other_account_managing else R.string.device_connect_cloud_error
                )
            }
        }

        //mqtt
        mViewModel.mMqttCnt.observe(this) {
            // Closes the 30-second waiting dialog first; a null result means the MQTT connection
            // failed.
            hideDialog()
            if (it != null) {
                when (mDeviceType) {
                    "router" -> {
                        finishOtherActivity()
                        ARouter.getInstance().build("/wizard/module/start").navigation()
                        finish()
                    }
                    "extender" -> {
                        finishOtherActivity()
                        // For example, integrateVer "v1" sends an extender to the mode-check route
                        // whatever its product; otherwise the product check alone decides.
                        val is2M = Utils.judgeProcessA18(product) || integrateVer == "v1"
                        val arouter = ARouter.getInstance().build(if (is2M) "/extender/module/check_mode" else "/wizard/module/expander/signal")
                        val bundle = Bundle()
                        bundle.putBoolean("show_search", true)
                        bundle.putBoolean("is_expander", true)
                        bundle.putString("sn", mSn)
                        arouter.withBundle("signal_spread", bundle)
                        arouter.navigation()
                        finish()
                    }
                    "mesh" -> {
                        finishOtherActivity()
                        ARouter.getInstance().build("/wizard/module/start").navigation()
                        finish()
                    }
                    "travel" -> {
                        finishOtherActivity()
                        ARouter.getInstance().build("/wizard/module/start").navigation()
                        finish()
                    }
                }
            } else {
                // The failure text depends on whether MQTT runs locally: device-connect failure
                // when it does, general connect failure when it does not.
                val failure = if (Utils.isMqttLocal()) R.string.common_connect_device_failed else R.string.common_connect_failed
                TToast.showToastWarning(failure)
            }
        }

        // A non-null login result opens the 4G main screen for productType 3 and the general
        // router main screen for every other type; a null result only hides the dialog.
        mViewModel.mDeviceLogin.observe(this) {
            hideDialog()
            if (it != null) {
                finishOtherActivity()
                if (it.productType == 3) {
                    ARouter.getInstance().build("/new/router4g08/device/main").navigation()
                } else {
                    ARouter.getInstance().build("/new/router/main").navigation()
                }
                finish()
            }
        }

        // 托管
        mViewModel.mActionManage.observe(this) {
            // The boolean is inverted into "bind_device", so true opens the bind screen with
            // binding off.
            hideDialog()
            finishOtherActivity()
            val bundle = Bundle()
            bundle.putBoolean("bind_device", !it)
            toNextActivity(BindRouterActivity::class.java, bundle)
            finish()
        }

        // Same as the manage handler, but also flags the bind screen to ask for a password.
        mViewModel.mSetPasswd.observe(this) {
            hideDialog()
            finishOtherActivity()
            val bundle = Bundle()
            bundle.putBoolean("bind_device", !it)
            bundle.putBoolean("bind_device_set_pwd", true)
            toNextActivity(BindRouterActivity::class.java, bundle)
            finish()
        }

        // A same-serial notice only hides the dialog and shows the connect-failed toast, leaving
        // the user on this list.
        mViewModel.mSnSameTip.observe(this) {
            hideDialog()
            TToast.showToastWarning(R.string.common_connect_device_failed)
        }
    }

    private fun setPageViewAction() {
        mBinding.run {
            setOnClick(
                pageTitle.btnBack,
                pageTitle.titleMenu,
                tvManage,
                btnResearch,
                tvResearch,
                tvExit
            ) { v ->
                when (v) {
                    // Search-again and its text link both restart the Wi-Fi auto-connect screen
                    // and close this one. Exit opens the home main route without finishing this
                    // activity.
                    pageTitle.btnBack -> onBackPressed()
                    pageTitle.titleMenu -> {
                        val conf = SPUtil.get().getCustomerServiceConf()
                        // onlineCustomer 1 opens one chat page in the dedicated online-service
                        // screen with the user's chat id appended as a query value; any other
                        // value opens a fixed chat page in the JS-bridge web view.
                        if (conf!!.onlineCustomer == 1) {
                            val bundle = Bundle()
                            bundle.putString("title", getString(R.string.tw_help_online_service))
                            bundle.putString(
                                "url",
                                "https://service.qiyukf.example/client?k=QIYU_APP_KEY&wp=1&robotShuntSwitch=1&robotId=ROBOT_ID&gid=GROUP_ID&language=zh-cn&templateId=TEMPLATE_ID&qtype=QTYPE_ID&u=${Utils.getOnlineChatId()}"
                            )
                            toNextActivity(OnlineQiNiuActivity::class.java, bundle)
                        } else {
                            val bundle = Bundle()
                            bundle.putString("title", getString(R.string.tw_help_online_service))
                            bundle.putString(
                                "url",
                                "https://chat.quickcep.com/native-with-user.html?platform=others&accessId=QUICKCEP_ACCESS_ID"
                            )
                            toNextActivity(JsBridgeWebViewActivity::class.java, bundle)
                        }
                    }
                    tvManage -> {
                        toNextActivity(AddHelpActivity::class.java)
                    }
                    btnResearch -> {
                        toNextActivity(AutoConnectRouterWifiActivity::class.java)
                        finish()
                    }
                    tvResearch -> {
                        toNextActivity(AutoConnectRouterWifiActivity::class.java)
                        finish()
                    }
                    tvExit -> {
                        ARouter.getInstance().build("/home/module/main").navigation()
                    }
                }
            }
        }
    }

    /**
     * Clears the stored router basics and records the device as the one being managed before any
     * path starts, so later screens read this device.
     */
    private fun dispatchDeviceToMain(device: TendaDevice) {
        Utils.setRouterBasic(null)
        Utils.setCurrentManageDevice(device)
        if (device.is_old) {
            // Old devices wait up to 30 seconds while the view model connects by socket; the
            // mConnectOld handler hides the dialog.
            showMsgDialog(time = 30 * 1000L)
            mViewModel.socketConnectRouter(device)
        } else {
            mSn = device.sn
            // The quick path needs isQuickSet plus a router or mesh type, or productType 4. For
            // example, a quick-set device of another type with productType 4 still takes it, while
            // a quick-set extender with productType 2 goes to MQTT.
            if (device.isQuickSet && (device.dev_type == "router" || device.dev_type == "mesh" || device.productType == 4)) {           // 快速设置
                val data = RouterData()
                data.sn = device.sn
                data.mesh = device.mesh_id
                data.firm = device.product
                data.productType = device.productType
                data.setMqttSupport(1) // 都是快速设置设备
                data.setQuickSet(1) // 快速设置标志
                val ip = device.devserver_ip
                val port = device.devserver_port
                val iPort = port!!.toInt()
                // The guide screens receive the device server address in the node data so they can
                // reach the device directly.
                data.addr = CmdWhereRouteAResult(ip, iPort)
                // Other screens are closed before navigating, and this one finishes after either
                // guide opens.
                finishOtherActivity()
                // productType 3 devices go to the 4G guide route; every other type goes to the
                // wizard selection screen.
                if (device.productType == 3) {
                    data.productType = 3
                    ARouter.getInstance().build("/new/router4g08/guide/main")
                        .withSerializable("node", data)
                        .navigation()
                } else {
                    val bundle = Bundle()
                    bundle.putSerializable("node", data)
                    toNextActivity(WizardSelectActivity::class.java, bundle)
                }
                finish()
            } else {
                showMsgDialog(time = 30 * 1000L)
                // These must be stored before doConnectMqtt, because the MQTT result handler reads
                // them to choose a route.
                mDeviceType = device.dev_type
                product = device.product
                // A null home version becomes empty, so is2M then depends on the product check
                // alone.
                integrateVer = device.home_compatible_ver ?: ""
                mViewModel.doConnectMqtt(device)
            }
        }
    }

    /**
     * Closes every open activity except the main screen and this one; callers then finish this
     * activity themselves after starting the next screen.
     */
    private fun finishOtherActivity() {
        for (activity in ActivityUtils.getActivityList()) {
            if (activity !is TendaMainActivity && activity !is AddDeviceListActivity) {
                ActivityUtils.finishActivity(activity)
            }
        }
    }
}
