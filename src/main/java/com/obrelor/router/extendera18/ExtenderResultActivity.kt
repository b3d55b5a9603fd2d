/*
 * Shows the result of a Wi-Fi extender setup: a success or failure state, the new network names,
 * password and admin value, and a timed reboot tip whose wording depends on the device, the work
 * mode and whether a separate upper 5G network was passed in. initValues reads the intent extras
 * and builds the screen, then setPageAction wires the buttons and setDataObserve listens to the
 * view model. Tapping btnGo checks the phone's current SSID and starts a local device search. A
 * found device leads to an MQTT connection, and a successful connection posts the
 * extend_finish_success event, closes this page and opens the router main page. The statistics
 * timing started in onResume is ended in onPause under the same event name, because isExtendSuc is
 * only set once, from initValues.
 */
package com.obrelor.router.extendera18

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.TextUtils
import com.blankj.utilcode.util.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.CircleBackgroundSpan
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.WifiUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityExtenderResultBinding
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData

/**
 * 中继完成结果页，显示成功或失败状态
 */
class ExtenderResultActivity : BaseVMActivity<ActivityExtenderResultBinding, ExtenderResultViewModel>() {

    /**
     * Read from PAGE_KEY_SAME_UPPER; only consulted in the merged 2.4G/5G layout to choose the
     * unchanged-name reboot tip.
     */
    private var isSameUpper = false

    /**
     * Default 2 when the extra is missing; code below branches on 0 (reboot tip variant) and 1 (no
     * band indicator), and A33 devices use the longer wait whenever it is not 0.
     */
    private var mWorkMode = 2

    /**
     * Band code as used in setMWiFiRadio: 0 for 2.4G, 1 for 5G, 10 for both.
     */
    private var mWiFiRadio = 1

    /**
     * Starts true, so a missing state extra falls back to the success layout and the success
     * statistics event.
     */
    private var isExtendSuc = true

    private var mSsid = ""

    private var mSsid5G = ""

    private var mPasswd = ""

    private var mAdmin = ""

    /**
     * Always holds mSsid first, even when it is empty, plus mSsid5G when that is non-empty; btnGo
     * accepts the phone's current SSID if it is in this list and searches using element 0.
     */
    private val ssidList = ArrayList<String>()

    /**
     * Non-empty switches the page to the separate-network layout with the homonymic result area
     * and the roaming reboot tip.
     */
    private var mUpperResult5G = ""

    private var mUpperPwd5G = ""

    /**
     * Picks the statistics event name from isExtendSuc, which onPause must match so each start
     * call is paired with an end call for the same event.
     */
    override fun onResume() {
        super.onResume()
        if (isExtendSuc) {
            StatisticUtil.statisticMqttEventStart(
                "page_statistics",
                "extendor_wifi_success_rp",
                this.javaClass.name
            )
        }else {
            StatisticUtil.statisticMqttEventStart(
                "page_statistics",
                "extendor_wifi_failed", this.javaClass.name
            )
        }

    }

    override fun onPause() {
        super.onPause()
        if (isExtendSuc) {
            StatisticUtil.statisticMqttEventEnd(
                "page_statistics", "extendor_wifi_success_rp",
                this.javaClass.name
            )
        }else {
            StatisticUtil.statisticMqttEventEnd(
                "page_statistics", "extendor_wifi_failed",
                this.javaClass.name
            )
        }
    }

    /**
     * Configures the upper-network band indicator; mWorkMode must already be set because mode 1
     * hides the indicator and the upper layout and returns before anything else. For example, 0
     * gives offset 0.27, the single-band tip, a visible indicator, an orange 2.4G label and a gray
     * 5G label. A value of 1 hides the indicator and the 2.4G label, so only the 5G label is
     * restyled. Any other value is treated like 10, with offset 0.33, the double-band tip and both
     * labels orange.
     */
    private fun setMWiFiRadio(wiFiRadio: Int) {
        this.mWiFiRadio = wiFiRadio
        with(mBinding) {
            if (mWorkMode == 1) {
                layoutIndicator.gone()
                viewLineExtender.setBackgroundResource(com.obrelor.router.R.drawable.shape_line_orange)
                layoutUpper.visible(false)
                return
            }
            layoutIndicator.setIndicatorOffset(
                when (wiFiRadio) {
                    0 -> 0.27f//2.4G
                    1 -> 0.39f//5G
                    10 -> 0.33f//同时
                    else -> 0.33f
                }
            )
            textRadioTip.text =
                getString(if (wiFiRadio == 10) R.string.extender_wifi_success_double else R.string.extender_wifi_success_single)
            if (wiFiRadio == 1) {
                layoutIndicator.gone()
                textUpperRadio.gone()
                lineExtender.gone()
            }else {
                layoutIndicator.visible()
                textUpperRadio.visible()
                lineExtender.visible()
            }
            when (wiFiRadio) {
                0 -> {//2.4G
                    textUpperRadio.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.orange_ffa458))
                        setCompoundDrawablesWithIntrinsicBounds(
                            0, R.mipmap.ic_extend_upper_ok, 0, 0
                        )
                    }
                    textUpperRadio5.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.gray_c0c0c0))
                        setCompoundDrawablesWithIntrinsicBounds(
                            0, R.mipmap.ic_extend_upper_failed, 0, 0
                        )
                    }
                }
                1 -> {//5G
                    textUpperRadio5.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.orange_ffa458))
                        setCompoundDrawablesWithIntrinsicBounds(
                            0, R.mipmap.ic_extend_upper_ok, 0, 0
                        )
                    }
                }
                else -> {//同时
                    textUpperRadio.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.orange_ffa458))
                        setCompoundDrawablesWithIntrinsicBounds(
                            0, R.mipmap.ic_extend_upper_ok, 0, 0
                        )
                    }
                    textUpperRadio5.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.orange_ffa458))
                        setCompoundDrawablesWithIntrinsicBounds(
                            0, R.mipmap.ic_extend_upper_ok, 0, 0
                        )
                    }
                }
            }
        }
    }

    /**
     * The failure text is built even for a success, then the layouts are toggled so only the
     * matching state's views are shown. The failure text gets the online-service line only when
     * the stored customer service config exists and its onlineCustomerStatus is 2. Otherwise it
     * gets the support-only line with every "3." replaced by "·". DialogUtil receives the email
     * and online-service label so it can treat them separately within the text.
     */
    private fun setExtendSuc(isExtendSuc: Boolean) {
        this.isExtendSuc = isExtendSuc
        val email = BusinessUtil.getDefaultEmail()
        //设置中继ui
        var failedReason = getString(R.string.extender_wifi_failed_reason)
        val onlineServiceConf = SPUtil.get().getCustomerServiceConf()
        failedReason += if(onlineServiceConf != null && onlineServiceConf.onlineCustomerStatus == 2){
            "\n" + getString(R.string.tw_contact_online_service_or_support, email)
        }else{
            "\n" + getString(R.string.tw_contact_support_only, email).replace("3.", "·")
        }

        DialogUtil.setEmailAndOnlineSupport(mBinding.extenderWifiFailedReasonView, failedReason, email, getString(R.string.tw_help_online_service))

        with(mBinding) {
            imageState.setImageResource(
                if (isExtendSuc) R.mipmap.ic_state_success else R.mipmap.ic_state_error
            )
            textState.text =
                getString(if (isExtendSuc) R.string.extender_wifi_success else R.string.manage_relay_extend_faild)
            textReboot.visible(isExtendSuc)
            layoutFailed.visible(!isExtendSuc)
            layoutSuccess.visible(isExtendSuc)
            layoutBottom.visible(isExtendSuc)
        }
    }

    /**
     * observeForever is not tied to the lifecycle, so onDestroy removes the same finishObserver
     * instance.
     */
    override fun initLiveEventBus() {
        LiveEventBus.get("extend_finish_success", String::class.java)
            .observeForever(finishObserver)
    }

    /**
     * Closes this page when another screen, or this one, posts extend_finish_success; the check
     * skips finish() when the activity is already closing.
     */
    private val finishObserver = Observer<String> {
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get("extend_finish_success", String::class.java)
            .removeObserver(finishObserver)
    }

    /**
     * mWorkMode is read before setMWiFiRadio because that method branches on it. When extras are
     * null, all fields keep their defaults and only setMWiFiRadio and setExtendSuc are skipped.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.let {
            mWorkMode = it.getInt("work_mode", 2)
            setMWiFiRadio(it.getInt("upper_radio_type", 10))
            setExtendSuc(it.getBoolean(PAGE_KEY_STATE))
            mSsid = it.getString("ssid", "")
            mSsid5G = it.getString("ssid5g", "")
            mPasswd = it.getString("passwd", "")
            mAdmin = it.getString("admin", "")
            mUpperResult5G = it.getString("key_upper_wifi_info", "")
            mUpperPwd5G = it.getString("key_upper_pwd_info", "")
            //相同则不显示确定后，修改wifi的提示
            isSameUpper = it.getBoolean(PAGE_KEY_SAME_UPPER)
        }
        // The 2.4G name is added unconditionally, so ssidList is never empty and ssidList.get(0)
        // in btnGo cannot fail.
        ssidList.add(mSsid)
        if (!TextUtils.isEmpty(mSsid5G)) {
            ssidList.add(mSsid5G)
        }
        with(mBinding) {
            //设置ui显示
            textReboot.text = getString(R.string.extender_wifi_reboot_tip, if (Utils.judgeA23ProcessA18()) 50 else 20)
            titleBar.textTitle.text = getString(R.string.repeater_extendor_state_finished)
            titleBar.btnBack.setOnClickListener {
                ARouter.getInstance().build("/home/module/main").navigation()
            }
            textWifiLabel.text = "${getString(R.string.quick_wifi_name)}:"
            textWifi.text = mSsid
            if(!TextUtils.isEmpty(mSsid5G)){
                textWifi5gLayout.visible()
                textWifi5g.text = mSsid5G
            }else{
                textWifi5gLayout.gone()
            }
            textPassLabel.text = "${getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword)}:"
            textPass.text = mPasswd.ifBlank {
                getString(R.string.em_guide_done_no_password)
            }
            textAdminLabel.text = "${getString(R.string.quick_wifi_manage)}:"
            textAdmin.text = mAdmin

            //根据设备类型和工作模式确定重启时间
            var rebootTime = if(Utils.judgeA23ProcessA18()) 35 else 20
            rebootTime = if(Utils.isA33() && mWorkMode != 0)  35 else rebootTime
            // No upper 5G info means one merged result: the homonymic area is hidden and the
            // title's start margin is cleared so it is not indented.
            if(TextUtils.isEmpty(mUpperResult5G)){
                //2.4和5G合并显示，不显示同名结果区域
                mBinding.homonymicResultLayout.gone()
                mBinding.homonymicNumber2View.gone()
                val params = mBinding.textInfoTitle.layoutParams as? ConstraintLayout.LayoutParams
                if(params != null){
                    params.marginStart = 0
                    mBinding.textInfoTitle.layoutParams = params
                }
                mBinding.suggestTitleLabel.text = getString(R.string.tw_quick_success_use_5g)
                // Mode 0 always uses the no-5G new-wifi tip. Other modes use the unchanged-name
                // tip when isSameUpper is set, and otherwise choose by textWifi5gLayout
                // visibility, which was set above from whether mSsid5G is empty.
                if(mWorkMode == 0){
                    mBinding.textReboot.text = getString(R.string.tw_extender_wifi_reboot_tip_new_wifi_no_5g, rebootTime.toString())
                }else{
                    if(isSameUpper){
                        //2.4和5G合并显示，未修改wifi名称
                        mBinding.textReboot.text = getString(R.string.tw_extender_wifi_reboot_tip_same, rebootTime.toString())
                    }else{
                        if(mBinding.textWifi5gLayout.isVisible()){
                            //2.4和5G合并显示，修改了wifi名称，支持5G
                            mBinding.textReboot.text = getString(R.string.tw_extender_wifi_reboot_tip_new_wifi, rebootTime.toString())
                        }else{
                            //2.4和5G合并显示，修改了wifi名称，不支持5G
                            mBinding.textReboot.text = getString(R.string.tw_extender_wifi_reboot_tip_new_wifi_no_5g, rebootTime.toString())
                        }
                    }
                }
                mBinding.bottomTipsView.text = "✱${getString(R.string.extender_wifi_screenshot_info)}"
                // The 5G suggestion title appears only when a 5G network name exists.
                mBinding.suggestTitleLabel.visible(mBinding.textWifi5gLayout.isVisible())
            }else{
                mBinding.bottomTipsView.text = "✱${getString(R.string.tw_extender_wifi_wifi6_phone_tip)}\n✱${getString(R.string.extender_wifi_screenshot_info)}"
                //2.4和5G分别显示，显示同名结果区域
                mBinding.homonymicResultLayout.visible()
                mBinding.homonymicWifi.text = mUpperResult5G
                mBinding.homonymicPass.text = mUpperPwd5G
                // Both roaming strings need a '①' character: indexOf returns -1 otherwise, and
                // setSpan rejects a negative start.
                var rebootTip = getString(R.string.tw_extender_wifi_reboot_tip_roaming, rebootTime.toString())
                if(!mBinding.textWifi5gLayout.isVisible()){
                    rebootTip =  getString(R.string.tw_extender_wifi_reboot_tip_roaming_no_5g, rebootTime.toString())
                }

                val ssb = SpannableStringBuilder(rebootTip)
                val index = rebootTip.indexOf('①')
                // 8 dp converted to pixels, for example 24 px at density 3.0; the span covers only
                // the single '①' character.
                val size = 8 * (resources.displayMetrics.density)

                ssb.setSpan(CircleBackgroundSpan(
                    Color.parseColor("#FF6905"),
                    Color.WHITE,
                    34f, size, size, "1"),
                    index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                //更改 textview 内容
                mBinding.textReboot.text = ssb
            }

            // Value text is right-aligned in RTL locales.
            if(BusinessUtil.isRtl()){
                textWifi.gravity = Gravity.RIGHT
                textWifi5g.gravity = Gravity.RIGHT
                homonymicWifi.gravity = Gravity.RIGHT
                homonymicPass.gravity = Gravity.RIGHT
                textAdmin.gravity = Gravity.RIGHT
            }

        }
        // The click handlers and view model observers are attached only after the views and fields
        // above are filled.
        setPageAction()
        setDataObserve()
    }

    override fun viewModelClass(): Class<ExtenderResultViewModel> {
        return ExtenderResultViewModel::class.java
    }

    /**
     * Both observers pair with autoConnectExtenderA23Wifi. The search result clears the
     * socket-recreate flag that the search set. A null result means no device was found, so the
     * progress dialog is closed and the failure dialog shown. A non-null result keeps the dialog
     * open until mMqttCnt reports back.
     */
    private fun setDataObserve() {
        mViewModel.mSearchDeviceSuccess.observe(
            this,
            Observer { action ->
                NetWorkUtils.getInstence().getNetworkObserver().setNeedRecreateSocket(false)//恢复
                if (action != null) {
                    connectMqttClient(action)
                } else {
                    //失败，重连未扫描设备
                    hideDialog()
                    showConnectExtenderFailedDialog()
                }
            })

        // On success the finish event is posted before finish(), so other pages observing it close
        // too; this page's own observer skips a second finish() once isFinishing is true.
        mViewModel.mMqttCnt.observe(this, Observer { action ->
            hideDialog()
            if (action) {
                LiveEventBus.get<Any>("extend_finish_success").post(null)
                finish()
                ARouter.getInstance().build("/new/router/main").navigation()
            } else {
                showConnectExtenderFailedDialog()
            }
        })
    }

    /**
     * Stores the found device's sn, MQTT device type and mesh in Utils, then connects MQTT to the
     * device's IP with the shared client id. routerData.addr must be non-null; the !! throws a
     * NullPointerException otherwise.
     */
    private fun connectMqttClient(routerData: RouterData) {
        //设置mqtt链接为本地
        Utils.setRequestLink(0)
        var manageSn = routerData.sn
        Utils.setManageSn(manageSn)
        var mageDevType = routerData.mqttDevType
        Utils.setMageDevType(mageDevType)
        Utils.setMeshId(routerData.mesh)

        val clientId = Utils.getClientId()

        val config = MqttConfig()
        config.mContext = this
        config.clientId = clientId
        config.ipAddr = routerData.addr!!.ip
        mViewModel.doConnectMqtt(config)
    }

    private fun setPageAction() {
        mBinding.apply {
            // btnGo's state is kept in its label text. While it shows the open-wifi text, a tap
            // unregisters the network callback, relabels the button and opens system Wi-Fi
            // settings, so the next tap takes the search path. That path stops with
            // showDiffWifiDialog when the phone reports a non-blank SSID that is neither the
            // extender's Wi-Fi nor in ssidList; a blank SSID passes through.
            setOnClick(btnRetry, btnGo, textCopy, homonymicCopyView) {
                when (it) {
                    btnRetry -> {//重连
                        toNextActivity(WiFiListChoiceActivity::class.java)
                    }
                    btnGo -> {//去连接中继的wifi
                        if (btnGo.text.toString() == getString(R.string.add_device_repeater_wifi_goto_open_wifi)) {
                            //连接wifi超时，跳转到手机设置页面
                            WifiUtil.getInstance().unregisterNetWork()
                            btnGo.text = getString(R.string.add_device_repeater_wifi_connected)
                            NetworkUtil.openWirelessSettings()
                        } else {
                            //检查手机是否连接上路由器的wifi
                            val currSsid = WifiUtil.getInstance().wifiSSID
                            if (!StringUtils.isTrimEmpty(currSsid) && currSsid != BusinessUtil.getExtenderWifi() && !ssidList.contains(currSsid)) {
                                showDiffWifiDialog()
                                return@setOnClick
                            }
                            autoConnectExtenderA23Wifi(
                                "none",
                                ssidList.get(0)
                            )
                        }
                    }
                    textCopy -> {
                        val text1 = textWifiLabel.text
                        val text2 = textPassLabel.text
                        val text3 = textAdminLabel.text
                        // Copies the raw fields, so an empty password is copied as an empty line
                        // even though the screen shows the no-password text.
                        Utils.copyTextClipboard("$text1\n$mSsid\n$text2\n$mPasswd\n$text3\n$mAdmin")
                        TToast.showToastSuccess(R.string.quick_wifi_success_info_copy_tip)
                    }
                    homonymicCopyView -> {
                        val text1 = homonymicWifi.text
                        val text2 = homonymicPass.text
                        // Copies whatever the homonymic views show, which are the upper 5G name
                        // and password set in initValues.
                        Utils.copyTextClipboard("$text1\n$text2")
                        TToast.showToastSuccess(R.string.quick_wifi_success_info_copy_tip)
                    }
                }
            }
        }

    }

    /**
     *  自动连接a23的中继
     **/
    private fun autoConnectExtenderA23Wifi(sn: String, wifiSsid: String) {
        // The 30000 ms dialog covers the search, and the recreate-socket flag set here stays on
        // until the mSearchDeviceSuccess observer clears it. The search is started with sn "none"
        // and the first name from ssidList.
        val message = getString(R.string.add_device_repeater_tips_connecting)
        showMsgDialog(message, 30000)
        NetWorkUtils.getInstence().getNetworkObserver().setNeedRecreateSocket(true)
        mViewModel.doSearchLocal(sn, wifiSsid)
    }

    /**
     * The first callback opens system wireless settings so the user can switch networks; the
     * second does nothing.
     */
    private fun showDiffWifiDialog() {
        val title = getString(R.string.em_home_dev_move_pop_title)
        val content = getString(R.string.add_device_repeater_wifi_reconnect_info)
        val btn1 = getString(R.string.common_cancel)
        val btn2 = getString(R.string.common_ok)
        DialogUtil.buildNormalDialog(
            title,
            content,
            btn1,
            btn2,
            false,
            false,
            {
                NetworkUtil.openWirelessSettings()
            },
            {

            }
        ).show()
    }

    /**
     * The retry-labelled button's callback is empty, so nothing restarts the search from this
     * dialog.
     */
    private fun showConnectExtenderFailedDialog() {
        val title = getString(R.string.em_home_dev_move_pop_title)
        val content = getString(R.string.add_device_repeater_connect_failed)
        val btn = getString(R.string.add_device_admin_btn_retry)
        DialogUtil.buildSingleDialog(title, content, btn, false, {

        }).show()
    }

    /**
     * Extra keys shared with callers; the other extras in initValues use literal keys.
     */
    companion object{
        const val PAGE_KEY_STATE = "state_result"
        //相同则不显示确定后，修改wifi的提示
        const val PAGE_KEY_SAME_UPPER = "state_same_upper"
    }
}
