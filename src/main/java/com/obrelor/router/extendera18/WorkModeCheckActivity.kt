/*
 * Waiting screen of the extender setup flow that picks the next page from the device's replies.
 * initValues reads the signal_spread bundle; when it asks for an MQTT connect and carries a
 * device, the view model connects and a 15000 timer may show a failure dialog, otherwise onResume
 * hands getSmartCheck to timeFlow with 3000. The needMqttConnect flag ties these together: the
 * observers clear it once a result arrives, which suppresses the dialog and lets later resumes
 * start the check. A WAN-line result or an apclient mode check opens the next screen, and leaving
 * with back closes the MQTT client.
 */
package com.obrelor.router.extendera18

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityWorkModeCheckBinding

class WorkModeCheckActivity : BaseVMActivity<ActivityWorkModeCheckBinding, WorkModeCheckViewModel>() {
    private var mDevice: TendaDevice? = null
    private var mqttConnectFailedDialog: CustomDialog? = null
    /**
     * Set from the launching bundle and cleared by either data observer.
     */
    private var needMqttConnect = false
    /**
     * Stays "none" when the bundle or its sn key is missing.
     */
    private var mSn = "none"

    override fun viewModelClass() = WorkModeCheckViewModel::class.java

    override fun onResume() {
        super.onResume()
        // Start and end events use the same keys and class name, so each visible period pairs with
        // the end event in onPause.
        StatisticUtil.statisticMqttEventStart("page_statistics", "quick_set_net_type_check", javaClass.name)
        // While a connect is pending the check is skipped; once an observer has cleared the flag,
        // coming back to this page starts it.
        if (!needMqttConnect) {
            timeFlow(lifecycleScope, 3000) {
                mViewModel.getSmartCheck()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "quick_set_net_type_check", javaClass.name)
    }

    override fun initLiveEventBus() {
        // The page finishes when any sender posts extend_finish_success, also while it is stopped.
        LiveEventBus.get("extend_finish_success", String::class.java).observe(this) {
            finish()
        }
    }

    override fun initValues(savedInstanceState: Bundle?) {
        intent.getBundleExtra("signal_spread")?.apply {
            mSn = getString("sn", "none")
            needMqttConnect = getBoolean("need_mqtt_connect", false)
            if (needMqttConnect) {
                // Read only when a connect is requested; a missing device reads as null.
                mDevice = getSerializable("manage_device") as TendaDevice?
            }
        }
        mBinding.apply {
            viewLottie.playAnimation()
            // The title back button goes through onBackPressed, so it also closes the MQTT client.
            pageTitle.btnBack.setOnClickListener {
                onBackPressed()
            }
        }
        if (needMqttConnect && mDevice != null) {
            mViewModel.doConnectMqtt(mDevice!!)
            // After 15000 through timeFlow the connection-failed dialog is shown if the connection is still pending.
            timeFlow(lifecycleScope, 15000) {
                if (needMqttConnect) {
                    showMqttConnectFailedDialog()
                }
            }
        }
        setDataObserve()
    }

    private fun setDataObserve() {
        mViewModel.mWanLine.observe(this) { isConnect ->
            needMqttConnect = false
            if (isConnect) {
                // A live WAN line opens ExtenderConfigActivity with work_mode 1 and wifi_signal 1;
                // no line opens the wired-WAN page. Unlike the apclient branch, this page is not
                // finished here.
                val bundle = Bundle()
                bundle.putInt("work_mode", 1)
                bundle.putInt("wifi_signal", 1)
                toNextActivity(ExtenderConfigActivity::class.java, bundle)
            } else {
                toNextActivity(ExtenderWiredWanActivity::class.java)
            }
        }
        //MQTT模式获取relay方式
        mViewModel.mModeCheck.observe(this) {
            // Only the exact value apclient reacts; any other mode leaves the page waiting.
            if ("apclient" == it) {
                needMqttConnect = false
                toNextActivity(WiFiListChoiceActivity::class.java)
                finish()
            }
        }
    }

    private fun showMqttConnectFailedDialog() {
        // Dismisses any earlier dialog so only one is held in mqttConnectFailedDialog.
        mqttConnectFailedDialog?.dismiss()
        val title = getString(R.string.em_home_dev_move_pop_title)
        val message = getString(R.string.mqtt_connect_fail_info)
        val knew = getString(R.string.common_knowned)
        // The button callback is empty, so the user stays on this page afterwards.
        mqttConnectFailedDialog = DialogUtil.buildSingleDialog(title, message, knew, false) {
        }.show()
    }

    override fun onBackPressed() {
        //引导过程中返回，需要把MQTT关掉
        MqttController.get().close(Utils.getClientId())
        super.onBackPressed()
    }
}
