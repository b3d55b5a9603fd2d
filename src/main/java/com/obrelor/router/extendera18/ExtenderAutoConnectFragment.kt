/*
 * Screen that drives the extender auto-connect and reacts to the two results posted by
 * AutoConnectViewModel. lazyInit registers observers and then starts the search. A found device is
 * written into Utils and turned into an MqttConfig for doConnectMqtt. A true MQTT result clears
 * the local router list, navigates to the main router route and posts extend_finish_success.
 * Either failure shows a dialog whose retry restarts the search from the beginning.
 */
package com.obrelor.router.extendera18

import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMFragment
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentExtenderAutoConnectBinding
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData

class ExtenderAutoConnectFragment :
    BaseVMFragment<FragmentExtenderAutoConnectBinding, AutoConnectViewModel>() {

    override fun viewModelClass(): Class<AutoConnectViewModel> {
        return AutoConnectViewModel::class.java
    }

    override fun lazyInit() {
        mBinding!!.viewLottie.playAnimation()
        // The observers are registered before the search starts, so the first result is not
        // missed.
        setDataObserve()
        doSearchLocalAndConnect()
    }

    private fun setDataObserve() {
        mViewModel.mSearchDeviceSuccess.observe(this) {

            // Socket recreation is enabled only while searching and is turned off once the search
            // ends, whether a device was found or not.
            NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(false)
            if (it != null) {
                connectMqttClient(it)
            } else {
                showConnectExtenderFailedDialog()
            }
        }

        mViewModel.mMqttCnt.observe(this) {
            if (it) {
                // On success the cached routers are cleared and the all-local-router flag is
                // turned off before leaving the screen.
                NetWorkUtils.getInstence().clearRouters()
                NetWorkUtils.getInstence().setGetAllLocalRouter(false)
                ARouter.getInstance().build("/new/router/main").navigation()
                LiveEventBus.get<Any>("extend_finish_success").post(null)
            } else {
                // An MQTT failure also goes back to a full search on retry, not to another connect
                // attempt.
                showConnectExtenderFailedDialog()
            }
        }
    }

    private fun connectMqttClient(routerData: RouterData) {
        // The device's sn, type and mesh id are stored in Utils, while the config itself carries
        // only the context, client id and the device's IP.
        Utils.setRequestLink(0)
        Utils.setManageSn(routerData.sn)
        Utils.setMageDevType(routerData.mqttDevType)
        Utils.setMeshId(routerData.mesh)

        val clientId = Utils.getClientId()

        val mqttConfig = MqttConfig()
        mqttConfig.mContext = requireContext()
        mqttConfig.clientId = clientId

        mqttConfig.ipAddr = routerData.addr.ip
        mViewModel.doConnectMqtt(mqttConfig)
    }

    private fun doSearchLocalAndConnect() {
        // The observer is created on demand because the next line calls setNeedRecreateSocket on
        // it.
        if (NetWorkUtils.getInstence().networkObserver == null) {
            NetWorkUtils.getInstence().initNetWorkObserver()
        }
        NetWorkUtils.getInstence().networkObserver.setNeedRecreateSocket(true)
        // Passing true resets the round counter, so each retry from the dialog gets a fresh
        // MAX_SEARCH_COUNT rounds.
        mViewModel.doSearchLocal(true)
    }

    private fun showConnectExtenderFailedDialog() {
        DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.add_device_repeater_connect_failed),
            getString(R.string.add_device_admin_btn_retry),
            false
        ) { doSearchLocalAndConnect() }.show()
    }

}
