/*
 * Shows an error screen for an abnormal device state, with help text and two ways out. The help
 * text always makes the support email clickable, which copies it. It adds a clickable
 * online-service link only when the customer-service configuration for the current country has
 * onlineCustomerStatus 2. The back arrow and the acknowledge button both simply go back.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.old.router.Anew.base.BaseActivity
import com.obrelor.old.router.Anew.base.BasePresenter
import com.obrelor.old.router.databinding.EmActivityDeviceStatusAbnormalBinding
import com.obrelor.base.utils.SpannableText
import com.obrelor.resource.R
import com.obrelor.router.network.net.CustomToast
import com.obrelor.router.network.net.data.CustomerServiceConf
import com.obrelor.router.network.net.util.LocalDataUtils
import com.obrelor.router.network.net.util.Utils
import java.util.Locale

class DeviceStatusAbnormalActivity : BaseActivity<BasePresenter?>() {

    /**
     * Assigned in onCreate before initValues reads it, so it must not be used earlier.
     */
    private lateinit var binding: EmActivityDeviceStatusAbnormalBinding
    override fun initPresenter() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmActivityDeviceStatusAbnormalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initValues()
    }

    private fun initValues() {
        binding.header.tvTitleName.setText(R.string.em_topo_error_title)
        binding.header.ivGrayBack.visibility = View.VISIBLE
        binding.header.tvBarMenu.visibility = View.GONE

        // The same email fills the format string and is the clickable phrase, so the click target
        // matches the shown text.
        val email = Utils.getShowEmail()

        val customerServiceConf = getCustomerServiceConf()
        // The configuration is looked up once here to choose the text layout; jumpToOnlineService
        // looks it up again when clicked.
        if (customerServiceConf != null &&customerServiceConf.onlineCustomerStatus == 2) {
            val onLineText = this.getString(R.string.tw_help_online_service)

 SpannableText(this, false, R.color.red_ff6905).setClickParam(
                this.getString(R.string.tw_device_status_abnormal_help, email), email, onLineText
            ).setTextView(binding.textHelp).setClickListener(object :
                SpannableText.ITextListener {
                // The position is the index of the clicked phrase in the order passed to
                // setClickParam: 0 is the email, 1 is the online-service text.
                override fun onClickText(position: Int) {
                    when (position) {
                        0 -> copyEmail(email!!)
                        1 -> {
                            jumpToOnlineService()
                        }
                    }
                }

            })
        } else {

            SpannableText(this, false, R.color.red_ff6905).setClickParam(
                this.getString(R.string.tw_device_status_abnormal_help_email_only, email), email
            ).setTextView(binding.textHelp).setClickListener(object :
                SpannableText.ITextListener {
                override fun onClickText(position: Int) {
                    when (position) {
                        0 -> copyEmail(email!!)
                    }
                }

            })
        }

        // A single listener is shared by the back arrow and btnKnown, so both behave exactly like
        // the system back action.
        val listener = View.OnClickListener {
            onBackPressed()
        }
        binding.header.ivGrayBack.setOnClickListener(listener)

        binding.btnKnown.setOnClickListener(listener)
    }

    private fun copyEmail(email: String) {
        Utils.copyToClipboard(this, email)
        CustomToast.ShowCustomToast(R.string.tw_aboutus_contact_copy)
    }

    /**
     * Uses the login country code when logged in and the system region otherwise, lowercased with
     * Locale.ROOT so the result does not depend on the device language; for example, "CN" becomes
     * "cn".
     */
    private fun getCountryCode() : String {
        return if (LocalDataUtils.getLoginStatus()) {
            LocalDataUtils.getLoginCountryCode().lowercase(
                Locale.ROOT
            )
        } else {
            Utils.getSystemRegion().lowercase(
                Locale.ROOT
            )
        }
    }
    private fun getCustomerServiceConf() : CustomerServiceConf? {
        val countryCode = getCountryCode()
        return LocalDataUtils.getCustomerServiceConf(countryCode)

    }

    private fun jumpToOnlineService() {
        val customerServiceConf = getCustomerServiceConf()
        // Checks the status again at click time, so nothing opens if the stored configuration has
        // changed since the text was built.
        if(customerServiceConf!= null && customerServiceConf.onlineCustomerStatus == 2){
            // onlineCustomer 1 selects PATH_ONLINE and the first service URL with "&u=" plus the
            // phone id appended. Any other value selects the alternative path and its URL
            // unchanged.
            val onlinePath:String = if (customerServiceConf.onlineCustomer == 1) PATH_ONLINE else PATH_ONLINE_KUAINIU
            val onlineUrl:String = if (customerServiceConf.onlineCustomer == 1) {
                TENDA_ONLINE_SERVICE_URL + "&u=" + Utils.getPhoneId()
            } else {
                TENDA_ONLINE_SERVICE_KUAINIU_URL
            }
            // The target route reads the page title and address from the "title" and "url" extras.
            ARouter.getInstance()
                .build(onlinePath)
                .withString(KEY_TITLE, this.getString(R.string.tw_help_online_service))
                .withString(KEY_URL, onlineUrl)
                .navigation()
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_URL = "url"

        private const val TENDA_ONLINE_SERVICE_URL =
            "https://szsjxtdkjyxgs3.qiyukf.com/client?k=YOUR_QIYU_APP_KEY&wp=1&robotShuntSwitch=1&robotId=YOUR_ROBOT_ID&gid=YOUR_GROUP_ID&language=zh-cn&templateId=YOUR_TEMPLATE_ID&qtype=YOUR_QTYPE_ID"
        private const val PATH_ONLINE = "/home/module/online"


        private const val PATH_ONLINE_KUAINIU = "/home/module/online/kuainiu"
        private const val TENDA_ONLINE_SERVICE_KUAINIU_URL = "https://chat.quickcep.com/native-with-user.html?platform=others&accessId=YOUR_QUICKCEP_ACCESS_ID"
    }


}
