/*
 * Drives the add-device auto-search screen, which shows a scanning animation, an empty "nothing
 * found" state, or a panel for a device that was found. The host must be AutoSearchActivity,
 * because every call into the activity and its view model is cast to that type. The view model's
 * mNoDevice and mWiFiCnnt LiveData drive the empty state and reset the panel. setFindDevice stores
 * the found device in mLocalData, and the btnSet handler then uses it, so setFindDevice must run
 * before btnSet is tapped or the !! dereferences throw. Non-MQTT devices get shared NetWorkUtils
 * state and a socket reset before the view model connects, while MQTT devices either connect an
 * MQTT client or open the setup wizard.
 */
package com.obrelor.home.search

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.StringUtils
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.gone
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.RouterTypeSupport
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.WifiUtil
import com.obrelor.home.databinding.FragmentAutoSearchBinding
import com.obrelor.home.manual.WizardSelectActivity
import com.obrelor.resource.R
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.constants.Constants
import com.obrelor.router.network.net.data.AccountBean
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer
import com.obrelor.router.network.net.socket.SocketManagerLocal
import com.obrelor.router.network.net.util.LocalDataUtils
import com.obrelor.router.network.net.util.SharedPreferencesUtils

class FragmentAutoSearch : BaseFragment<FragmentAutoSearchBinding>() {

    /**
     * Device from the most recent setFindDevice call; it stays null until the activity reports a
     * device.
     */
    private var mLocalData:RouterData? = null

    /**
     * True only for MQTT-capable devices whose productType is 2, and it decides whether btnSet
     * connects over MQTT or opens the wizard.
     */
    private var isExpander = false
    /**
     * Baseline SSID that later Wi-Fi events are compared against to detect a network switch.
     */
    private var mLinkWiFi = ""

    /**
     * Views and click handlers are set up first, then the observers, and only then does the search
     * start.
     */
    override fun lazyInit() {

        mBinding!!.pageTitle.textTitle.setText(R.string.home_page_add_device)

        mBinding!!.pageTitle.titleMenu.setImageResource(R.mipmap.ic_menu_question)

        mBinding!!.textRouter.text = "${getString(R.string.home_page_router_device_type)}/${getString(R.string.home_page_mesh_device_type)}"

        // Records the network the search starts on.
        mLinkWiFi = WifiUtil.getInstance().getWifiSSID()

        setPageViewAction()

        setDataObserve()

        (activity as AutoSearchActivity).mViewModel.doResearch()
    }

    private fun setDataObserve() {
        (activity as AutoSearchActivity).mViewModel.apply {

            // Only a true value switches to the empty state; false leaves the current views
            // untouched.
            this.mNoDevice.observe(this@FragmentAutoSearch) {
                if (it) {
                    mBinding!!.apply {
                        layoutFindNew.gone()
                        btnSearch.visible()
                        imageNothing.visible()
                        textSearchTip.setText(R.string.add_device_not_find_text_short)
                        imageAnime.invisible()
                        imageAnime.pauseAnimation()
                    }
                }
            }

            // Counts as a change when connected to a non-empty SSID that differs from the
            // baseline, or whenever disconnected. For example, with baseline "A", connecting to
            // "B" resets the panel, while a connected event with an empty SSID does not.
            this.mWiFiCnnt.observe(this@FragmentAutoSearch) {
                var changeed = false
                val name = WifiUtil.getInstance().getWifiSSID()
                if (it) {
                    if (name!!.isNotEmpty() && mLinkWiFi != name) {
                        changeed = true
                    }
                } else {
                    changeed = true
                }
                // Reset the found-device panel when the connected Wi-Fi changes or drops
                if (changeed) {
                    // Moves the baseline so repeated events for the same network do not reset the
                    // panel again.
                    mLinkWiFi = name
                    (activity as AutoSearchActivity).dismissNewDialog()
                    mBinding!!.layoutFindNew.gone()
                }
            }
        }
    }

    private fun setPageViewAction() {
        mBinding!!.apply {
            // One listener serves all eight views, and the when block dispatches on the clicked
            // view.
            setOnClick(pageTitle.btnBack, pageTitle.titleMenu,
                btnSearch, btnResearch, btnSet, layoutManualRouter,
                layoutManualExpand, layoutManualSecurity) {

                when (it) {
                    pageTitle.btnBack -> {
                        (activity as AutoSearchActivity).onBackPressed()
                    }

                    pageTitle.titleMenu -> {
                        toNextActivity(AddHelpActivity::class.java)
                    }

                    // Both buttons restart the scan: they hide the panel, show the animation, and
                    // then ask the activity for a local search through
                    // lifecycleScope.timeFlow(1500).
                    btnSearch, btnResearch -> {

                        layoutFindNew.gone()
                        textSearchTip.setText(R.string.add_device_scanning)
                        btnSearch.gone()
                        imageNothing.gone()
                        imageAnime.visible()
                        imageAnime.playAnimation()

                        lifecycleScope.timeFlow(1500) {
                            (activity as AutoSearchActivity).doReSearchLocal()
                        }
                    }

                    btnSet -> {

                        // Non-MQTT path: copies the link type, account credentials and device data
                        // into NetWorkUtils and preferences before connecting. A local device uses
                        // LOCAL_LINK and any other uses CLOUD_DIRECT_LINK.
                        if (!mLocalData!!.isMqttSupport){
                            NetWorkUtils.setmLinkType(if (mLocalData!!.isLocal) Constants.LinkType.LOCAL_LINK else Constants.LinkType.CLOUD_DIRECT_LINK)
                            var username: String = Utils.getUid()
                            val password = SPUtil.get().accountPassword
                            LocalDataUtils.saveLoginUser(AccountBean(SPUtil.get().accountId, SPUtil.get().phone, SPUtil.get().email))
                            SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", username)
                            SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", password)
                            NetWorkUtils.getInstence().setDeviceId(SPUtil.get().deviceId)
                            NetWorkUtils.getInstence().setLoginSuccess(SPUtil.get().isLogin)


                            // Local devices reset the socket by IP, tagged with this class name,
                            // while remote ones use IP and port on the devices server.
                            if (mLocalData!!.isLocal) {
                                SocketManagerLocal.getInstance().resetSocket(mLocalData!!.addr.ip, this@FragmentAutoSearch::class.java.getSimpleName())
                            } else {
                                SocketManagerDevicesServer.getInstance().resetSocket(mLocalData!!.addr.ip, mLocalData!!.addr.port)
                            }

                            // Copies the four saved model lists (models, vert, mesh, mesh vert)
                            // from SPUtil into NetWorkUtils.
                            val modelBean: RouterTypeSupport = SPUtil.get().deviceCommonModels
                            val instence = NetWorkUtils.getInstence()
                            instence.setProductMode(BusinessUtil.getDeviceDisPlayName(mLocalData!!))
                            instence.setActualProductMode(mLocalData!!.firm)
                            instence.setDeviceCommonModels(modelBean.models)
                            instence.setDeviceCommonModelsVert(modelBean.models_vert)
                            instence.setDeviceCommonModelsMesh(modelBean.models_mesh)
                            instence.setDeviceCommonModelsMeshVert(modelBean.models_mesh_vert)
                            instence.setShared(mLocalData!!.isShared)
                            instence.setCurrentManageDevice(mLocalData!!)

                            val activity = activity as AutoSearchActivity
                            // Shows the loading dialog before the view model starts connecting by
                            // serial number and mesh flag.
                            activity.showMsgDialog(R.string.common_loading_wait)
                            activity.mViewModel.socketConnectRouter(mLocalData!!.sn,mLocalData!!.mesh)

                        }else {

                            // MQTT path: a device that passes the productType 2 check connects
                            // directly, and any other device goes to the wizard.
                            if (isExpander) {
                                val activity = activity as AutoSearchActivity
                                activity.showMsgDialog(R.string.common_loading_wait)
                                activity.connectMqttClient(mLocalData!!)
                            } else {
                                val bundle = Bundle()
                                // Passes the whole device to the wizard under the "node" key.
                                bundle.putSerializable("node", mLocalData)
                                toNextActivity(WizardSelectActivity::class.java, bundle)
                            }
                        }

                    }

                    // Opens the manual page with index 1 for router, and the next branch opens it
                    // with 2 for expand.
                    layoutManualRouter -> {
                        (activity as AutoSearchActivity).toManualPage(1)
                    }

                    layoutManualExpand -> {
                        (activity as AutoSearchActivity).toManualPage(2)
                    }

                    layoutManualSecurity -> {

                    }
                }
            }
        }
    }

    fun setFindDevice(data: RouterData) {

        mLocalData = data

        // For example, isMqttSupport true with productType 2 gives true, and productType 1 gives
        // false.
        isExpander = data.isMqttSupport && data.productType == 2

        mBinding!!.apply {

            imageLogo.setImageResource(Utils.getDeviceIcon(data.mqttDevType,data.firm,data.sn))

            layoutFindNew.visible()
            textDeviceName.text = data.deviceName
            // Here the product mode comes from this class's getDeviceDisPlayName, whereas btnSet
            // later overwrites it with BusinessUtil.getDeviceDisPlayName.
            NetWorkUtils.getInstence().setProductMode(getDeviceDisPlayName(data))
                .setCurrentManageDevice(data)
                .setShared(data.isShared)
        }
    }

    /**
     * deviceType 2 returns firm, or an empty string when firm is null. Other devices return ssid,
     * except that an empty or whitespace-only ssid such as "  " returns a fixed default name.
     */
    private fun getDeviceDisPlayName(device: RouterData): String {
        if (device.deviceType == 2) {
            return device.firm?.let { it } ?: ""
        }
        if (StringUtils.isTrimEmpty(device.ssid)) {
            return "Tenda-WiFi"
        }
        return device.ssid
    }
}
