/*
 * Lets the user set up a router node either as a new network or as an expander, then connects to
 * it over MQTT and opens the next wizard screen. initValues reads the RouterData from the "node"
 * extra, fills the header, and wires the clicks and the observer. btnNext stores the device in
 * Utils, starts the view model's connection and shows a waiting dialog. The mMqttCnt observer
 * hides that dialog and picks a route from isNet and the posted pair, or reports the failure.
 * Posting "router_guide_finish_success" on the bus closes the screen.
 */
package com.obrelor.home.manual

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityWizardSelectBinding
import com.obrelor.resource.R
import com.obrelor.router.network.net.data.RouterData

class WizardSelectActivity : BaseVMActivity<ActivityWizardSelectBinding, WizardSelectViewModel>() {

    private var mDeviceData: RouterData? = null
    /**
     * Selected mode, read by the mMqttCnt observer: true leads to the network wizard and false to
     * the expander screens. It starts true and stays true when productType 4 hides the expander
     * choice.
     */
    private var isNet = true

    private var mqttConnectFailedDialog: CustomDialog? = null
    /**
     * Set to true by the failure dialog's callback; after that, further connection failures show a
     * toast instead of the dialog.
     */
    private var isShowMqttConnectFailedDialog = false
    override fun onResume() {
        super.onResume()
        // Starts the page event that onPause ends, with the same category, page key and class
        // name.
        StatisticUtil.statisticMqttEventStart("page_statistics","quick_set_welcome",javaClass.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics","quick_set_welcome",javaClass.name)
    }

    override fun viewModelClass(): Class<WizardSelectViewModel> {
        return WizardSelectViewModel::class.java
    }

    override fun initLiveEventBus() {
        LiveEventBus.get("router_guide_finish_success", String::class.java).observe(this) { finish() }
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(R.string.router_set_title)
        // as? gives null for a missing extra or a value of another type, and in either case the
        // screen finishes before any view uses the device.
        mDeviceData = intent.extras?.getSerializable("node") as? RouterData
        if (mDeviceData == null) {
            finish()
            return
        }
        mBinding.imageIcon.setImageResource(Utils.getDeviceIcon(mDeviceData!!.mqttDevType, mDeviceData!!.firm, mDeviceData!!.sn))
        mBinding.textDeviceName.text = mDeviceData?.firm
        // For productType 4 the expander option and its checkbox are hidden and the network option
        // is preselected, which also enables btnNext.
        if (mDeviceData?.productType == 4) {
            mBinding.layoutNewExpand.gone()
            mBinding.boxExpand.gone()
            typeSelectAction(true)
        }
        setPageViewAction()
        setDataObserver()
    }

    private fun setPageViewAction() {
        mBinding.apply {
            setOnClick(pageTitle.btnBack, layoutNewNet, layoutNewExpand, btnNext) {
                when (it) {
                    pageTitle.btnBack -> onBackPressed()

                    layoutNewNet -> {
                        isNet = true
                        typeSelectAction(true)
                    }

                    layoutNewExpand -> {
                        isNet = false
                        typeSelectAction(false)
                    }

                    btnNext -> {
                        // These Utils settings record which device is being managed before
                        // connecting, and the MqttConfig below points the client at the device's
                        // own addr.ip.
                        Utils.setRequestLink(0)
                        Utils.setManageSn(mDeviceData!!.sn)
                        Utils.setLocalDev(true)
                        Utils.setMageDevType(mDeviceData!!.mqttDevType)
                        Utils.setMeshId(mDeviceData?.mesh)
                        val mqttConfig = MqttConfig().apply {
                            this.mContext = this@WizardSelectActivity
                            this.clientId = Utils.getClientId()
                            this.ipAddr = mDeviceData!!.addr.ip
                        }
                        mViewModel.doConnectMqtt(mqttConfig)
                        // 1 * 60 * 60 * 1000L is 3,600,000 ms, one hour; the observer's hideDialog
                        // call closes it as soon as any result arrives.
                        showMsgDialog(time = 1 * 60 * 60 * 1000L)
                    }
                }
            }
        }
    }

    private fun setDataObserver() {
        mViewModel.mMqttCnt.observe(this) {
            hideDialog()
            // A non-null first element, the serial number, means connecting and reading basic info
            // succeeded. The second element is true only when the mesh controller detect returned
            // 1, and it sends expander setup to sub node selection instead of the signal screen.
            if (it.first != null) {
                if (isNet) {
                    ARouter.getInstance().build("/wizard/module/start")
                        .navigation()
                } else {
                    if (it.second) {
                        ARouter.getInstance()
                            .build("/wizard/module/expander/work_mode_sub_node_select")
                            .navigation()
                    } else {
                        ARouter.getInstance().build("/wizard/module/expander/signal")
                            .navigation()
                    }
                }
            } else {
                if (isShowMqttConnectFailedDialog) {
                    TToast.showToastWarning(R.string.common_connect_device_failed)
                } else {
                    showMqttConnectFailedDialog()
                }
            }
        }
    }

    /**
     * The parameter shadows the field isNet, so this only restyles the options: the chosen one
     * gets the stroked background and a checked box, the other the plain background. It is the
     * only code here that enables btnNext.
     */
    private fun typeSelectAction(isNet: Boolean) {
        mBinding.apply {
            layoutNewNet.setBackgroundResource(
                if (isNet) {
                    com.obrelor.base.R.drawable.shape_bg_dialog_small_stroke
                } else {
                    com.obrelor.base.R.drawable.shape_bg_dialog_small
                }
            )

            layoutNewExpand.setBackgroundResource(
                if (isNet) {
                    com.obrelor.base.R.drawable.shape_bg_dialog_small
                } else {
                    com.obrelor.base.R.drawable.shape_bg_dialog_small_stroke
                }
            )
            boxExpand.isChecked = !isNet
            boxNet.isChecked = isNet
            btnNext.isEnabled = true
        }
    }

    private fun showMqttConnectFailedDialog() {
        // Dismisses an earlier failure dialog so that only one instance is kept in
        // mqttConnectFailedDialog.
        if (mqttConnectFailedDialog != null) {
            mqttConnectFailedDialog?.dismiss()
        }
        mqttConnectFailedDialog = DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.mqtt_connect_fail_info),
            getString(R.string.common_knowned),
            false
        ) {
            isShowMqttConnectFailedDialog = true
        }.show()
    }
}
