/*
 * Shows the power-saving menu of a router. Each row shows the current state of one feature and
 * opens that feature's own screen. initValues reads the work mode from the intent, hides rows for
 * features the device does not report, wires the clicks and then subscribes to the PowerViewModel
 * streams. Each observer caches the latest bean in a field and rewrites its row's button text. The
 * click handler passes that cached bean to the next screen, so a row opens nothing until its data
 * has arrived.
 */
package com.obrelor.router.power

import android.os.Bundle
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.LedConfig
import com.obrelor.base.bean.router.mqtt.SignalConfig
import com.obrelor.base.bean.router.mqtt.WiFiTimeList
import com.obrelor.base.bean.router.mqtt.WifiFeatureCfgBean
import com.obrelor.base.bean.router.mqtt.WifiPowerList
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityPowerSaveBinding
import com.obrelor.router.led.LedActivity
import com.obrelor.router.signal.SignalActivity
import com.obrelor.router.timewifi.TimeWiFiActivity
import com.obrelor.router.twt.TWTActivity

class PowerSaveActivity: BaseVMActivity<ActivityPowerSaveBinding, PowerViewModel>() {

    override fun viewModelClass(): Class<PowerViewModel> {
        return PowerViewModel::class.java
    }

    /**
     * Read from the "work_mode" extra. Bundle.getInt yields 0 when the key is absent, and values 2
     * and 3 hide the Wi-Fi timer row.
     */
    private var mWorkMode: Int = 0
    private var isRepeater: Boolean = false

    /**
     * Latest beans from the view model observers. Each stays null until its response arrives, and
     * while it is null the matching row click does nothing.
     */
    private var mWiFiTimeList: WiFiTimeList? = null
    private var mLedConfig: LedConfig? = null
    private var mSignalConfig: SignalConfig? = null

    private var wifiFeatureCfgBean: WifiFeatureCfgBean? = null
    private var wifiPowerList: WifiPowerList? = null

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.run {
            pageTitle.textTitle.text = getString(R.string.manage_function_power_sav)
        }
        intent?.extras?.run {
            mWorkMode = this.getInt("work_mode")
            isRepeater = this.getBoolean("is_repeater")
        }
        // initView runs after the extras are read because it needs mWorkMode to decide whether the
        // Wi-Fi timer row is visible.
        initView()
        setPageViewAction()
        setDataObserver()
    }

    private fun initView() {
        mBinding.run {
            layoutWifi.visible(Utils.judgeSupportFunction("/smart_manage/wifi/get") //有Wi-Fi定时功能
                    && mWorkMode != 2 && mWorkMode != 3) // 工作模式 2 和 3 不显示Wi-Fi定时
            // The signal and TWT rows use the same feature paths that PowerViewModel checks before
            // sending those requests, so a hidden row also gets no data.
            layoutSignal.visible(Utils.judgeSupportFunction("/smart_manage/wifiPower/get"))
            layoutTwt.visible(Utils.judgeSupportFunction("/smart_manage/wifiFeature/get"))
        }
    }

    private fun setDataObserver() {
        mViewModel.run {
            mTimeWiFiList.observe(this@PowerSaveActivity) {
                mWiFiTimeList = it
                // A null list leaves the field null and keeps whatever text the button already
                // had.
                it?.run {
                    val isOn = this.wifiTimeEn == 1
                    mBinding.btnWifiTime.setText(if (isOn) getString(R.string.net_terminal_child_on) else getString(R.string.net_terminal_child_off))
                }
            }
            mLedStatus.observe(this@PowerSaveActivity) {
                mLedConfig = it
                // Only led_status 1 counts as on. Any other value shows the off string.
                val isOn = it.led_status == 1
                mBinding.btnLed.setText(if (isOn) getString(R.string.net_terminal_child_on) else getString(R.string.net_terminal_child_off))
            }
            mSignalMode.observe(this@PowerSaveActivity) {
                mSignalConfig = it
                val isEnergySaving = it.signal_info[0].signal_mode == 0
                mBinding.btnSignal.setText(
                    if (isEnergySaving) this@PowerSaveActivity.getString(R.string.power_signal_wall) else getString(
                        R.string.power_signal_energy
                    )
                )
            }

            mTwtConfigBean.observe(this@PowerSaveActivity){
                wifiFeatureCfgBean = it
                if (it != null) {
                    // As with the LED row, only wifiTwtEn 1 shows on, and a null bean leaves the
                    // button text unchanged.
                    val isOn = it.wifiFeatureCfg.wifiTwtEn == 1
                    if(isOn) mBinding.btnTwtSwitch.setText(getString(R.string.net_terminal_child_on))
                    else mBinding.btnTwtSwitch.setText(getString(R.string.net_terminal_child_off))

                }
            }

            // The view model posts null when this request fails. That clears wifiPowerList, so the
            // signal row stops opening its screen while the button keeps its old text.
            mWifiPowerConfig.observe(this@PowerSaveActivity){
                wifiPowerList = it
                if (it != null) {
                    //数据和页面刷新
                    if (it.wifiPower.size > 0) {
                        // Only the first wifiPower entry is read, and only levels 0, 1 and 2
                        // change the text. For example, level 1 shows the middle-mode string,
                        // while level 3 or an empty list leaves the previous text.
                        when (it.wifiPower[0].txPowerLevel) {
                            0 -> mBinding.btnSignal.setText(getString(R.string.power_signal_wall))
                            1 -> mBinding.btnSignal.setText(getString(R.string.router_toolbox_wifi_signal_middle_mode))
                            2 -> mBinding.btnSignal.setText(getString(R.string.power_signal_energy))
                        }

                    }
                }
            }
        }
    }

    private fun setPageViewAction() {
        mBinding.run {
            // One listener serves all five views and branches on the clicked view's id.
            setOnClick(
                pageTitle.btnBack, layoutWifi, layoutLed, layoutSignal, layoutTwt
            ) {
                when (it.id) {
                    com.obrelor.base.R.id.btn_back -> onBackPressed()
                    com.obrelor.router.R.id.layout_wifi -> {
                        mWiFiTimeList?.also {
                            val bundle = Bundle().apply {
                                putSerializable("wifi_time", it)
                                // Tells TimeWiFiActivity which response shape the bean came from,
                                // as recorded by the view model's latest Wi-Fi timer reply.
                                putBoolean("is_wifi_time_list", mViewModel.isWifiTimeList)
                            }
                            toNextActivity(TimeWiFiActivity::class.java, bundle)
                        }
                    }
                    com.obrelor.router.R.id.layout_led -> {
                        if (Utils.isA33MeshTendaUpWorkMode()) {
                            //A33 Tenda 上网模式下不进入LED设置，仅弹出提示
                            val title = getString(R.string.em_home_dev_move_pop_title)
                            val content = getString(R.string.tw_repeater_mesh_mode_led_tips)
                            val leftW = getString(R.string.common_knowned)
                            DialogUtil.buildSingleCenterDialog(
                                title, content, leftW, false, null
                            ).show()
                            // Returning from the lambda skips the navigation below, so the cached
                            // LED config is not sent.
                            return@setOnClick
                        }
                        mLedConfig?.also {
                            val bundle = Bundle().apply { putSerializable("led_config", it) }
                            toNextActivity(LedActivity::class.java, bundle)
                        }
                    }
                    com.obrelor.router.R.id.layout_signal -> {
                        // The signal screen receives the wifiPower list, not mSignalConfig, under
                        // the "signal_config" key.
                        wifiPowerList?.also {
                            val bundle =
                                Bundle().apply { putSerializable("signal_config", it) }
                            toNextActivity(SignalActivity::class.java, bundle)
                        }
                    }
                    com.obrelor.router.R.id.layout_twt -> {
                        wifiFeatureCfgBean?.also {
                            val bundle = Bundle().apply { putSerializable("feature_config", it) }
                            toNextActivity(TWTActivity::class.java, bundle)
                        }
                    }
                }
            }
        }
    }

}
