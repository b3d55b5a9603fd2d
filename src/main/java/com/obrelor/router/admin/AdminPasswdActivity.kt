/*
 * Lets the user change the router's admin password: two fields are checked as the user types, a
 * strength icon is updated, and on confirm the old and new passwords are hashed or encrypted and
 * passed to the view model. The strength and validity rules depend on adminPasswordSupport, which
 * initValues reads from the router basic info before setPageViewAction runs. The view model
 * reports the outcome through mAdminSet. setDataObserver turns that outcome into a toast, and on
 * success into a delayed return.
 */
package com.obrelor.router.admin

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.addFilter
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.AdminPasswd
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.RouterUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.utils.filterPwd
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityAdminPasswdBinding
import com.obrelor.router.network.net.util.SHA256Util
import java.util.Locale

/**
 * 功能　：　路由器管理员密码修改
 */
class AdminPasswdActivity : BaseVMActivity<ActivityAdminPasswdBinding, AdminPasswdViewModel>() {
    /**
     * Strong-password mode from the router basic info. A value of 1 or 2 selects the admin
     * strong-password rule. Any other value, including 0 when no basic info exists, selects the
     * generic 8-character rule.
     */
    private var adminPasswordSupport: Int = 0
    override fun viewModelClass() = AdminPasswdViewModel::class.java
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(R.string.quick_wifi_manage)
        val routerBasic = Utils.getRouterBasic()
        adminPasswordSupport = routerBasic?.login_strong_passwd_support ?: 0
        setPageViewAction()
        setDataObserver()
    }

    /**
     * 设置数据监听
     */
    private fun setDataObserver() {
        // Each result first hides the saving dialog opened on confirm. A false result is always
        // shown as a wrong old password.
        mViewModel.mAdminSet.observe(this) {
            hideDialog()
            if (it) {
                TToast.showToastSuccess(R.string.manage_pwd_set_success)
                onDelayBackPressed()
            } else {
                TToast.showToastError(R.string.manage_pwd_old_error)
            }
        }
    }

    private fun setPageViewAction() {
        // Both fields get the space filter, so spaces are blocked as they are typed.
        mBinding.editOld.addFilter(Utils.spaceFilter()!!)
        mBinding.editNew.addFilter(Utils.spaceFilter()!!)
        //如果都输入了信息设置按钮为可点击
        arrayOf<EditText>(mBinding.editOld, mBinding.editNew).addAfterTextChanged {
            // Runs after every edit in either field. Confirm is enabled only when both fields hold
            // non-blank text; for example, old "abc" with new "  " gives false.
            var enable =
                !(mBinding.editOld.text.toString().isBlank() || mBinding.editNew.text.toString()
                    .isBlank())
            val imageStrong = mBinding.imageStrong
            // Strength is judged on the filterPwd result, and the strength row stays hidden while
            // that result is empty.
            val filterPwd = mBinding.editNew.text!!.toString().filterPwd()
            mBinding.layoutStrong.visible(filterPwd.isNotEmpty())
            //密码强弱判断
            imageStrong.setImageResource(
                if (if (adminPasswordSupport == 1 || adminPasswordSupport == 2)
                        RegexUtil.isAdminStrongPwd(filterPwd)
                    else
                        RegexUtil.isStrongPasswd(filterPwd, 8))
                    R.mipmap.ic_passwd_strong
                else if ((RegexUtil.isMiddlePasswd(filterPwd, 8)))
                    R.mipmap.ic_passwd_medium
                else R.mipmap.ic_passwd_weak
            )
            mBinding.btnConfirm.isEnabled = enable
        }
        //按钮点击事件
        arrayOf<View>(mBinding.pageTitle.btnBack, mBinding.btnConfirm).setOnClick {
            when (it) {
                mBinding.pageTitle.btnBack -> onBackPressed()
                mBinding.btnConfirm -> {
                    // Both values go through the same filterPwd cleaning as the strength check, so
                    // the comparison and the hashing use the cleaned text.
                    val oldPwd = mBinding.editOld.text!!.toString().filterPwd()
                    val newPwd = mBinding.editNew.text!!.toString().filterPwd()
                    val adminPasswd: AdminPasswd
                    if (oldPwd == newPwd) {
                        TToast.showToastWarning(R.string.manage_pwd_new_is_same)
                        return@setOnClick
                    }
                    // Mode-specific validity check; if it fails, the method returns before the
                    // dialog is shown or anything is sent.
                    if (!RouterUtil.verifyAdminPwdBySupport(newPwd, adminPasswordSupport)) return@setOnClick
                    // The dialog is opened only once both checks pass, because only the mAdminSet
                    // observer closes it.
                    showMsgDialog(R.string.common_save_ing)
                    val currentDevice = Utils.getCurrentManageDevice()
                    // Devices with productType 4 get both passwords through
                    // gatewayEncryptPassword; all others are hashed according to encryptType.
                    if (currentDevice != null && currentDevice.productType == 4) {
                        val aesNewPwd = EncryptUtil.gatewayEncryptPassword(newPwd)
                        val aesOldPwd = EncryptUtil.gatewayEncryptPassword(oldPwd)
                        adminPasswd = AdminPasswd(aesNewPwd, aesOldPwd)
                    } else {

                    // encryptType 1 selects SHA-256 of each password. Any other value, or missing
                    // basic info, gives upper-case MD5, and Locale.ROOT keeps that case mapping
                    // independent of the device language.
                    adminPasswd = if (Utils.getRouterBasic()?.encryptType == 1) {
                        AdminPasswd(
                            SHA256Util.sha256(newPwd),
                            SHA256Util.sha256(oldPwd)
                        )
                    } else {
                        AdminPasswd(
                            EncryptUtil.md5Encrypt(newPwd).uppercase(Locale.ROOT),
                            EncryptUtil.md5Encrypt(oldPwd).uppercase(Locale.ROOT)
                        )
                    }
                    }
                    // AdminPasswd takes the new value first and the old value second.
                    mViewModel.setAdminPasswd(adminPasswd)
                }
            }
        }
    }
}
