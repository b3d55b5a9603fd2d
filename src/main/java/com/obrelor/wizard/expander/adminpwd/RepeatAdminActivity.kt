/*
 * Lets the user set the administrator password during setup, then logs in to the device and opens
 * the main router page. Typing in either field enables confirm only when both fields are
 * non-empty, and updates a weak/medium/strong indicator; stricter admin rules apply when the
 * router reports login_strong_passwd_support as 1. Confirm validates the password, checks that
 * both entries match, hashes it (SHA-256 when encryptType is 1, otherwise upper-case MD5) and
 * sends it through setAdminPasswd. A true mAdminSet triggers doLoginDevice with the bind flag and
 * serial, and a true mDeviceLogin closes the page and navigates to "/new/router/main".
 */
package com.obrelor.wizard.expander.adminpwd

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseVMActivity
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
import com.obrelor.resource.R
import com.obrelor.router.network.net.util.SHA256Util
import com.obrelor.wizard.databinding.ActivityRepeatAdminNewBinding
import java.util.Locale

class RepeatAdminActivity :
    BaseVMActivity<ActivityRepeatAdminNewBinding, RepeatAdminViewModel>() {

    /**
     * Set from the stored router basic info; if that info is null, the flag stays false.
     */
    private var isEuStrong = false
    var isBind = false
    var mSn = ""

    override fun viewModelClass(): Class<RepeatAdminViewModel> {
        return RepeatAdminViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        val sysBasicInfo = Utils.getRouterBasic()
        isEuStrong = sysBasicInfo?.login_strong_passwd_support == 1
        isBind = intent.getBooleanExtra("bind_device",false)
        // The !! makes the page throw on start when the "extender_set_pwd" extra is absent.
        mSn = intent.getStringExtra("extender_set_pwd")!!
        mBinding.pageTitle.textTitle.text = getString(R.string.add_device_repeater_set_admin_tip)
        setPageViewAction()
        setDataObserver()
    }

    private fun setDataObserver() {
        // On false nothing happens, and the saving dialog shown on confirm is hidden only by the
        // mDeviceLogin observer below.
        mViewModel.mAdminSet.observe(this) {
            if (it) {
                mViewModel.doLoginDevice(isBind,mSn)
            }
        }

        mViewModel.mDeviceLogin.observe(this) {
            hideDialog()
            if (it) {
                finish()
                ARouter.getInstance().build("/new/router/main").navigation()
            }
        }
    }

    private fun setPageViewAction() {
        mBinding.apply {
            // checkNotNull throws if spaceFilter returns null.
            editPasswd.addFilter(checkNotNull(Utils.spaceFilter()))
            editConfirm.addFilter(checkNotNull(Utils.spaceFilter()))
            val edits = arrayOf(editPasswd, editConfirm)
            edits.addAfterTextChanged {
                val inputPwd = editPasswd.text.toString()
                val isOk =
                    inputPwd.isNotEmpty() && editConfirm.text.toString().isNotEmpty()
                btnConfirm.isEnabled = isOk
                // Strength is computed from the password field only. In strong mode, a password
                // that fails isAdminStrongPwd but passes isMiddlePasswd with 8 scores 1 and shows
                // the medium icon. The strong check takes no length argument in that mode, unlike
                // isStrongPasswd(…, 8) in the other mode.
                val strongStatus = if (isEuStrong) {
                    if (RegexUtil.isAdminStrongPwd(inputPwd)) {
                        2
                    } else if (RegexUtil.isMiddlePasswd(inputPwd, 8)) {
                        1
                    } else {
                        0
                    }
                } else {
                    if (RegexUtil.isStrongPasswd(inputPwd, 8)) {
                        2
                    } else if (RegexUtil.isMiddlePasswd(inputPwd, 8)) {
                        1
                    } else {
                        0
                    }
                }
                imageStrong.setImageResource(
                    when (strongStatus) {
                        2 -> {//强
                            R.mipmap.ic_passwd_strong
                        }

                        1 -> {//中
                            R.mipmap.ic_passwd_medium
                        }

                        else -> {
                            R.mipmap.ic_passwd_weak
                        }
                    }
                )
                // The indicator is hidden while the password field is empty, whatever the confirm
                // field holds.
                layoutStrong.visible(inputPwd.isNotEmpty())
            }

            val mTextContent = arrayOf(
                pageTitle.btnBack,
                btnConfirm,
            )
            mTextContent.setOnClick { view ->
                when (view) {
                    pageTitle.btnBack -> {
                        // Closes the MQTT connection for this client id before going back.
                        MqttController.get().close(Utils.getClientId())
                        onBackPressed()
                    }
                    btnConfirm -> {
                        val password = editPasswd.text.toString()
                        val confirmPwd = editConfirm.text.toString()
                        // A rule failure in strong mode shows a toast built with 8 and 32. In the
                        // other mode this code shows no message of its own and returns when
                        // verifyAdminPwd is false.
                        if (isEuStrong) {
                            if (!RegexUtil.isAdminStrongPwd(password)) {
                                TToast.showToastWarning(
                                    getStringWithArabicNumbers(
                                        this@RepeatAdminActivity,
                                        R.string.tw_mr_quick_set_admin_pwd_psti,
                                        8,
                                        32
                                    )
                                )
                                return@setOnClick
                            }
                        } else {
                            if (!RouterUtil.verifyAdminPwd(password)) {
                                return@setOnClick
                            }

                        }
                        // Runs only after the rule check passes, so a rule failure is reported
                        // before a mismatch.
                        if (password != confirmPwd) {
                            TToast.showToastWarning(R.string.em_password_confirm_not_same)
                            return@setOnClick
                        }
                        showMsgDialog(R.string.common_save_ing)
                        val routerInfo = Utils.getRouterBasic()
                        // Null router info, or any encryptType other than 1, falls back to MD5.
                        // Locale.ROOT keeps the upper-casing of the hex digest independent of the
                        // device language.
                        val encrPwd = if (routerInfo != null && routerInfo.encryptType == 1) {
                            SHA256Util.sha256(password)
                        } else {
                            EncryptUtil.md5Encrypt(password).uppercase(Locale.ROOT)
                        }
                        val adminPasswd =
                            AdminPasswd(encrPwd, "")
                        mViewModel.setAdminPasswd(adminPasswd)

                    }
                }
            }
        }
    }
}
