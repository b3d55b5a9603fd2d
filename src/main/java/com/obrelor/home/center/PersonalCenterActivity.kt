/*
 * Shows the signed-in account's profile and routes taps to the screens that edit it. The profile
 * starts from the "user_info" extra and is fetched again from the cloud on every resume. mUserInfo
 * is the single copy that showUserInfo renders, and both the nickname dialog and the
 * ContactEditActivity result patch it in place. Phone and e-mail edits come back through
 * launchActivityResult, while password reset and closing the account are plain launches. Logging
 * off clears the local session and opens the login screen in a fresh task.
 */
package com.obrelor.home.center

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.UserInfo
import com.obrelor.base.bean.router.UserInfoResp
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.ErrorHandle
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.PopupEditDialog
import com.obrelor.base.widget.TToast
import com.obrelor.home.closeaccount.CloseAccountActivity
import com.obrelor.home.contact.ContactEditActivity
import com.obrelor.home.databinding.ActivityPersonalCenterBinding
import com.obrelor.home.resetpwd.ResetPasswdActivity
import com.obrelor.resource.R
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

/**
 * Account centre: the account's profile (nickname, phone, e-mail, country), binding a phone or
 * e-mail, reset password, close account and log off. Opened from the personal page with the user info under "user_info".
 */
class PersonalCenterActivity : BaseActivity<ActivityPersonalCenterBinding>() {

    /**
     * Null until the extra or a cloud answer supplies one; every reader falls back to empty text.
     */
    private var mUserInfo: UserInfoResp? = null

    override fun initValues(savedInstanceState: Bundle?) {
        // The nullable cast allows a missing extra. The screen then stays blank until the request
        // in onResume fills it.
        mUserInfo = intent.getSerializableExtra("user_info") as UserInfoResp?
        mBinding.pageTitle.textTitle.setText(R.string.personal_center_record)
        showUserInfo()
        setPageViewAction()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen reads the profile again, so changes made on other screens show
        // up. A failed or empty answer keeps the data already shown.
        lifecycleScope.launch {
            val result = RouterRepository.getInstant().getUserInfo()
            if (result.code == 0 && result.data != null) {
                mUserInfo = result.data
                showUserInfo()
            }
        }
    }

    private fun showUserInfo() {
        val info = mUserInfo
        mBinding.apply {
            textNick.text = info?.nickname ?: ""
            // Blank fields show empty text and are not passed to the formatters. The !! is reached
            // only after isTrimEmpty has found a non-blank value.
            textPhone.text = if (StringUtils.isTrimEmpty(info?.phone)) "" else StrUtil.parsePhone(info?.phone!!)
            textEmail.text = if (StringUtils.isTrimEmpty(info?.email)) "" else StrUtil.parseEmail(info?.email!!)
            tvCountryName.text = if (StringUtils.isTrimEmpty(info?.country_code)) "" else BusinessUtil.getCountryCodeDesc(info?.country_code!!)
        }
    }

    private fun setPageViewAction() {
        mBinding.apply {
            setOnClick(
                pageTitle.btnBack, layoutNick, layoutPhone, layoutEmail, btnResetPasswd, layoutPassword,
                layoutCloseAccount, btnLoginOut
            ) {
                when (it) {
                    pageTitle.btnBack -> onBackPressed()
                    layoutNick -> showNickDialog()
                    layoutPhone, layoutEmail -> {
                        val bundle = Bundle().apply {
                            // bind_type 0 opens the phone flow and 1 the e-mail flow. Both current
                            // contacts go along so the next screen knows what is already bound.
                            putInt("bind_type", if (it == layoutPhone) 0 else 1)
                            putString("bind_phone", mUserInfo?.phone ?: "")
                            putString("bind_email", mUserInfo?.email ?: "")
                        }
                        // Started for a result, so the newly bound account comes back through
                        // launchActivityResult.
                        toNextActivityForResult(ContactEditActivity::class.java, bundle)
                    }
                    btnResetPasswd, layoutPassword -> {
                        val bundle = Bundle().apply {
                            putString("bind_phone", mUserInfo?.phone ?: "")
                            putString("bind_email", mUserInfo?.email ?: "")
                        }
                        toNextActivity(ResetPasswdActivity::class.java, bundle)
                    }
                    layoutCloseAccount -> {
                        // Missing contacts become empty strings, so the choice below only needs to
                        // test for blankness.
                        val phone = mUserInfo?.phone ?: ""
                        val email = mUserInfo?.email ?: ""
                        // 0 verifies by the phone, 1 by the e-mail, 2 by the password
                        val bindType = if (phone.isNotBlank()) 0 else if (email.isNotBlank()) 1 else 2
                        val bundle = Bundle().apply {
                            putInt("bind_type", bindType)
                            putString("account_phone", phone)
                            putString("account_email", email)
                        }
                        toNextActivity(CloseAccountActivity::class.java, bundle)
                    }
                    btnLoginOut -> logOff()
                }
            }
        }
    }

    private fun showNickDialog() {
        // The dialog opens with the current nickname, and ByteLenFilter(32) caps what can be
        // entered.
        PopupEditDialog(this).setTitle(
            getString(R.string.personal_center_nick_holder), getString(R.string.common_cancel),
            getString(R.string.common_ok), content = mUserInfo?.nickname
        ).setInputFilter(ByteLenFilter(32))
            .setEditListener(object : PopupEditDialog.EditListener {
                override fun showContent(dialog: BasePopupWindow, content: String) {
                    // The dialog closes before the request is sent, so a failure shows only as a
                    // toast.
                    dialog.dismiss()
                    lifecycleScope.launch {
                        val result = RouterRepository.getInstant().editUserInfo(UserInfo(nickname = content))
                        if (result.code == 0) {
                            // On success the local copy is patched, creating an empty profile if
                            // none was loaded. The new name shows without fetching the profile
                            // again.
                            mUserInfo = (mUserInfo ?: UserInfoResp()).apply { nickname = content }
                            showUserInfo()
                        } else if (!ErrorHandle.handleErrorCode(result.code)) {
                            TToast.showToastWarning(R.string.common_request_failed)
                        }
                    }
                }
            }).showPopupWindow()
    }

    /** The phone number or e-mail that ContactEditActivity bound. */
    override fun launchActivityResult(code: Int, data: Intent?) {
        // Only extras that came back overwrite a field. An absent extra leaves that field as it
        // was.
        val info = mUserInfo ?: UserInfoResp()
        data?.getStringExtra("account_phone")?.let { info.phone = it }
        data?.getStringExtra("account_email")?.let { info.email = it }
        mUserInfo = info
        showUserInfo()
    }

    private fun logOff() {
        lifecycleScope.launch {
            // The local log-off happens whatever the cloud answers.
            RouterRepository.getInstant().doLoginOut()
            // The stored login and the current uid are both cleared before the login screen
            // starts.
            SPUtil.get().loginOut()
            Utils.setUid("")
            // The new-task and clear-task flags remove every activity of the old session from the
            // back stack before the login screen opens.
            ARouter.getInstance().build("/login/module/main")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
            finish()
        }
    }
}
