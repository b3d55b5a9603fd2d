/*
 * Collects and checks a new admin password during repeater setup, then passes a hashed form to the
 * host activity's view model. lazyInit sets the title from the activity's workMode and shows or
 * hides controls using the cached router info. It then wires the views and finally sets the
 * default of the "same as Wi-Fi" switch. The switch copies the Wi-Fi password from the submitted
 * Wi-Fi config into the password field and hides the confirm field. Text watchers keep the confirm
 * button's enabled state and a strength icon in step with the input. The host must be
 * RepeatConfigActivity with submitWiFiConfig set, since the casts and !! fail otherwise.
 */
package com.obrelor.wizard.expander.config

import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.FastClickListener
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.AdminPasswd
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.RouterUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.WifiUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.network.net.util.SHA256Util
import com.obrelor.wizard.databinding.FragmentRepeatAdminPasswordBinding
import java.util.Locale

class RepeatAdminPasswordFragment:
    BaseFragment<FragmentRepeatAdminPasswordBinding>() {

    /**
     * Set when the router reports login_strong_passwd_support == 1. It selects the rule set used
     * for both the strength icon and the confirm check.
     */
    private var isEuStrong = false
    /**
     * Written only on confirm and readable from outside.
     */
    var password =""
        private set

    override fun onResume() {
        super.onResume()
        // Paired with the end event in onPause, so each visible period is tracked.
        StatisticUtil.statisticMqttEventStart("page_statistics", "extendor_wifi_admin_pwd_set_rp", this.javaClass.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "extendor_wifi_admin_pwd_set_rp", this.javaClass.name)
    }

    override fun lazyInit() {
        // workMode 2 gives the wireless-relay title; any other value gives the cable title.
        mBinding!!.pageTitle.textTitle.text = getString((activity as RepeatConfigActivity).workMode.let { if (it == 2) R.string.manage_wireless_relay else R.string.add_device_repeater_model_cable })
        val routerBasic = Utils.getRouterBasic()
        if (routerBasic != null) {
            isEuStrong = routerBasic.login_strong_passwd_support==1
            // With strong passwords required, the switch row and its divider are hidden, so the
            // password must be typed.
            mBinding!!.layoutAdminControl.visibility = if(routerBasic.login_strong_passwd_support==1) View.GONE else View.VISIBLE
            mBinding!!.line.visibility = if(routerBasic.login_strong_passwd_support==1) View.GONE else View.VISIBLE
        }
        // The same condition gates the setAutoUpgradeConf call on confirm.
        mBinding!!.layoutUpgrade.visibility = if (Utils.isA33() || Utils.judgeSupportFunction("/sys/auto_upgrade/get")) View.VISIBLE else View.GONE
        setPageViewAction()
        if (routerBasic != null) {
            // The switch is on only for country code "cn" without strong-password support. Because
            // the listener is already wired, a change here fills or clears the fields through it.
            mBinding!!.btnCloseSame.isChecked =routerBasic.country_code?.lowercase() == "cn" && routerBasic.login_strong_passwd_support!=1
        }
    }

    private fun setPageViewAction() {
        val mWiFiConfig = (activity as RepeatConfigActivity).submitWiFiConfig!!
        // This is empty when neither Wi-Fi entry has a password, and the switch then refuses to
        // turn on.
        val wifiPwd = getWifiPWd(mWiFiConfig) ?: ""


        mBinding?.apply {
            editPasswd.addFilter(Utils.spaceFilter()!!)
            editConfirm.addFilter(Utils.spaceFilter()!!)
            // This reruns on edits to either field. While the switch is on, the confirm field is
            // hidden, so only the password must be non-empty.
            arrayOf<EditText>(editPasswd, editConfirm).addAfterTextChanged {
                with(btnConfirm) {
                    isEnabled = if (btnCloseSame.isChecked) {
                        editPasswd.text.toString().isNotEmpty()
                    }else {
                        editPasswd.text.toString().isNotEmpty() && editConfirm.text.toString().isNotEmpty()
                    }
                }
                val pwd = editPasswd.text!!.toString()
                layoutStrong.visible(pwd.isNotEmpty())
                imageStrong.setImageResource(
                    with(pwd) {
                        // Branches are tried in order. For example, with isEuStrong false, a
                        // password failing isStrongPasswd but passing isMiddlePasswd with a
                        // minimum of 8 gets the medium icon.
                        when {
                            if (isEuStrong) {
                                RegexUtil.isAdminStrongPwd(pwd)
                            } else RegexUtil.isStrongPasswd(pwd, 8) -> R.mipmap.ic_passwd_strong
                            RegexUtil.isMiddlePasswd(pwd, 8) -> R.mipmap.ic_passwd_medium
                            else -> R.mipmap.ic_passwd_weak
                        }
                    }
                )
            }

            btnCloseSame.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    if (wifiPwd.isEmpty()) {
                        // Unchecking re-enters this listener with false, which clears both fields
                        // and shows the confirm field before this return.
                        btnCloseSame.isChecked = false
                        TToast.showToastWarning(R.string.quick_wifi_manage_password_empty)
                        return@setOnCheckedChangeListener
                    }
                }
                // Turning the switch on copies the Wi-Fi password; turning it off empties both
                // fields.
                editPasswd.setText(if (isChecked) wifiPwd else "")
                editConfirm.visible(!isChecked)

                if (isChecked) {
                    // Moves the cursor to the end of the copied text.
                    editPasswd.setSelection(editPasswd.text.toString().length)
                } else editConfirm.setText("")
            }
            btnConfirm.setOnClickListener(object : FastClickListener() {
                override fun onFastClick(v: View) {
                    // The value is stored before validation, so the property holds it even when a
                    // check rejects it.
                    password = editPasswd.text.toString()
                    val confirmPassword = editConfirm.text.toString()
                    if (isEuStrong) {
                        if (RegexUtil.isAdminStrongPwd(password).not()) {
                            TToast.showToastWarning(
                                this@RepeatAdminPasswordFragment.getStringWithArabicNumbers(R.string.tw_mr_quick_set_admin_pwd_psti, 8, 32)
                            )
                            return
                        }
                    } else {
                        // A false result returns without any toast from this method.
                        if (!RouterUtil.verifyAdminPwd(password)) {
                            return
                        }
                        //管理密码：不允许输入空格
                        if (RegexUtil.isNoSpaceStr(password).not()) {
                            TToast.showToastWarning(R.string.add_device_admin_pwd_not_empty)
                            return
                        }
                    }
                    // The match is checked only when the switch is off, because the confirm field
                    // is hidden and left empty while it is on.
                    if (!btnCloseSame.isChecked && password!=confirmPassword) {
                        TToast.showToastWarning(R.string.em_password_confirm_not_same)
                        return
                    }
                    if (Utils.isA33() || Utils.judgeSupportFunction("/sys/auto_upgrade/get")){
                        (activity as RepeatConfigActivity).mViewModel.setAutoUpgradeConf(btnUpgradeSwitch.isChecked)
                    }

                    (activity as RepeatConfigActivity).showMsgDialog(R.string.quick_wifi_manage_extending)
                    // encryptType 1 selects SHA-256; otherwise the MD5 result alone is uppercased,
                    // using Locale.ROOT so the device locale cannot change the letters.
                    val passswd =  AdminPasswd(
                        if (Utils.getRouterBasic() != null && Utils.getRouterBasic()!!.encryptType == 1)
                            SHA256Util.sha256(password)
                        else EncryptUtil.md5Encrypt(password)
                            .uppercase(Locale.ROOT),
                        ""
                    )
                    XLog.i(
                        "RepeatAdminPasswordFragment mViewModel.setAdminPasswd"
                    )
                    XLog.i(
                        "RepeatAdminPasswordFragment connect wifi: " + WifiUtil.getInstance()
                            .getWifiSSID()
                    )
                    (activity as RepeatConfigActivity).mViewModel.setAdminPasswd(passswd)
                }

            })

            // The back button is the only registered view, and it routes to the activity's back
            // handling.
            arrayOf<View>(pageTitle.btnBack).setOnClick {
                when(it){
                    pageTitle.btnBack -> (activity as RepeatConfigActivity).onBackPressed()
                }
            }
        }
    }

    private fun getWifiPWd(mWiFiConfig: WiFiConfig): String? {
        // Index 0 is used first; index 1 is read only when index 0 has a null or empty password. A
        // null result is turned into an empty string by the caller.
        var wifiPasswd = mWiFiConfig.wifi_basic.wifi_info[0]?.passwd
        if (!wifiPasswd.isNullOrEmpty()) return wifiPasswd
        return mWiFiConfig.wifi_basic.wifi_info[1]?.passwd

    }

}
