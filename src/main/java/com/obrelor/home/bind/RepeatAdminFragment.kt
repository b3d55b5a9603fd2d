/*
 * Collects a new admin password for the device being bound, shows a live strength icon, checks the
 * entry against rules for the device type, then hashes it and passes it to the hosting
 * BindRouterActivity. lazyInit reads the router's strong-password flag before wiring the
 * listeners, so the strength icon and the confirm checks both use it. On confirm, whether the
 * device is a gateway decides both the validator and the hash. Back closes the MQTT client before
 * leaving.
 */
package com.obrelor.home.bind

import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.AdminPasswd
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.RouterUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.FragmentRepeatAdminBinding
import com.obrelor.resource.R
import com.obrelor.router.network.net.util.SHA256Util

class RepeatAdminFragment : BaseFragment<FragmentRepeatAdminBinding>() {

    /**
     * Set to true only when router basic info reports login_strong_passwd_support == 1. It stays
     * false when that info is null. When true, it swaps the strong test to isAdminStrongPwd and
     * makes that test mandatory on confirm for non-gateway devices.
     */
    private var isEuStrong = false

    override fun lazyInit() {
        mBinding!!.pageTitle.textTitle.setText(R.string.add_device_repeater_set_admin_tip)
        Utils.getRouterBasic()?.let {
            isEuStrong = (it.login_strong_passwd_support == 1)
        }
        setPageViewAction()
    }

    private fun setPageViewAction() {
        mBinding?.apply {
            editPasswd.addFilter(Utils.spaceFilter()!!)
            editConfirm.addFilter(Utils.spaceFilter()!!)
            // Runs when either field changes. Confirm is enabled as soon as both fields are
            // non-empty, even if they differ. Matching is checked only on click.
            addAfterTextChanged(editPasswd, editConfirm) {
                val strPwd1 = editPasswd.text.toString()
                val strPwd2 = editConfirm.text.toString()
                btnConfirm.isEnabled = strPwd1.isNotEmpty() && strPwd2.isNotEmpty()
                //设置密码强度
                val pwd = editPasswd.text!!.toString()
                layoutStrong.visible(pwd.isNotEmpty())
                // Medium is tested first, so a password that passes isMiddlePasswd shows the
                // medium icon without reaching the strong test. Otherwise the strong test picked
                // by isEuStrong decides between strong and weak.
                imageStrong.setImageResource(
                    if (RegexUtil.isMiddlePasswd(pwd, 8)) {
                        R.mipmap.ic_passwd_medium
                    } else if (if (isEuStrong) {
                            RegexUtil.isAdminStrongPwd(pwd)
                        } else {
                            RegexUtil.isStrongPasswd(pwd, 8)
                        }
                    ) {
                        R.mipmap.ic_passwd_strong
                    } else {
                        R.mipmap.ic_passwd_weak
                    }
                )
            }
            setOnClick(pageTitle.btnBack, btnConfirm) {
                when (it) {
                    pageTitle.btnBack -> {
                        // Closes the MQTT connection for this client id before handing the back
                        // action to the activity.
                        MqttController.get().close(Utils.getClientId())
                        (activity as BindRouterActivity).onBackPressed()
                    }

                    btnConfirm -> {
                        val pwd1 = editPasswd.text.toString()
                        val pwd2 = editConfirm.text.toString()
                        // product type 4 is a gateway device
                        val isGateway = Utils.getCurrentManageDevice()?.productType == 4
                        // Gateways are checked with isGatewayAdminPwd and warned with an 8–63
                        // range. Other devices go through RouterUtil.verifyAdminPwd, and a failure
                        // returns without any toast from this method.
                        if (isGateway) {
                            if (!RegexUtil.isGatewayAdminPwd(pwd1)) {
                                TToast.showToastWarning(
                                    getStringWithArabicNumbers(
                                        this@RepeatAdminFragment,
                                        R.string.tw_mr_quick_set_admin_pwd_gateway_psti,
                                        8,
                                        63
                                    )
                                )
                                return@setOnClick
                            }
                        } else {
                            if (!RouterUtil.verifyAdminPwd(pwd1)) {
                                return@setOnClick
                            }
                        }
                        // Mismatch is checked after the format check, so a format warning takes
                        // precedence over a mismatch warning.
                        if (pwd1 != pwd2) {
                            TToast.showToastWarning(R.string.em_password_confirm_not_same)
                            return@setOnClick
                        }
                        if (isEuStrong) {
                            // Gateways skip this rule. pwd2 is known to equal pwd1 here, and the
                            // warning uses an 8–32 range.
                            if (!isGateway && !RegexUtil.isAdminStrongPwd(pwd2)) {
                                TToast.showToastWarning(
                                    getStringWithArabicNumbers(
                                        this@RepeatAdminFragment,
                                        R.string.tw_mr_quick_set_admin_pwd_psti,
                                        8,
                                        32
                                    )
                                )
                                return@setOnClick
                            }
                        }
                        (activity as BindRouterActivity).showMsgDialog(R.string.common_save_ing)
                        // A gateway uses gatewayEncryptPassword. A router with encryptType 1 uses
                        // SHA-256. Any other encryptType, or missing router info, falls through to
                        // uppercase MD5.
                        val pwd = if (isGateway) {
                            EncryptUtil.gatewayEncryptPassword(pwd1)
                        } else {
                            if (Utils.getRouterBasic()?.encryptType == 1) {
                                SHA256Util.sha256(pwd1)
                            } else {
                                EncryptUtil.md5Encrypt(pwd1).uppercase()
                            }
                        }
                        // The hashed value is the first field and the second is empty. The
                        // activity then takes over saving, after the saving dialog was shown
                        // above.
                        val passwd = AdminPasswd(pwd!!, "")
                        (activity as BindRouterActivity).setAdminPasswd(passwd)
                    }
                }
            }
        }
    }
}
