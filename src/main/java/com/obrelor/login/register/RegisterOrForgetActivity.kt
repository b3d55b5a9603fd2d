/*
 * Runs the register, forgot-password, third-party-binding and set-password flows on a swipe-locked
 * pager. Intent extras choose the entry type, and the entry type picks the child fragments:
 * account, code and password pages, or a password page alone. Child fragments call the public
 * methods. Those methods start ViewModel requests and record the target page in mPosition. The
 * LiveData observers then move the pager, show toasts, or open dialogs. The flow runs in order: an
 * account check, a code request, code verification, and finally setPasswd, which sends the last
 * request for the entry type. A successful login routes to the main screen. A separate dialog
 * saves a bundled QR image, asking for storage permission when needed.
 */
package com.obrelor.login.register

import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.base.containList
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.LoginThird
import com.obrelor.base.bean.router.PageEntryPwd
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.CountryCodeBean
import com.obrelor.base.utils.CountryCodeUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.FileUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.login.databinding.ActivityRegisterOrForgetBinding
import com.obrelor.resource.R
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 *  注册/忘记密码
 */
class RegisterOrForgetActivity : BaseVMActivity<ActivityRegisterOrForgetBinding, RegisterOrForgetViewModel>() {
    /**
     * Entry types are compared with the "pwd_entry_type" extra. The PAGE_ values are indices into
     * the three-fragment list. The TYPE_ strings are the mode passed to doRegisterAccount.
     */
    companion object {
        const val ENTRY_TYPE_ACCOUNT_REGISTER = "account_register" //账号注册
        const val ENTRY_TYPE_THIRD_BIND_ACCOUNT = "third_bind_account" //第三方登录绑定账号
        const val ENTRY_TYPE_FORGET_PWD = "forget_pwd" //忘记密码
        const val ENTRY_TYPE_MERGE_PWD = "merge_pwd"
        const val ENTRY_TYPE_NEW_ACCOUNT_SET_PWD = "account_register_set_pwd" //新用户设置密码
        private const val PAGE_ACCOUNT = 0
        private const val PAGE_CODE = 1
        private const val PAGE_PASSWD = 2
        private const val TYPE_REGISTER = "register" //注册
        private const val TYPE_RESET_PWD = "reset_password" //重置密码
    }

    /**
     * Read from extras. Its account seeds mAccount, and its countryCodeBean is the country source
     * for the merge and new-account-set-password types.
     */
    private var entry:PageEntryPwd? = null
    /**
     * Holds the last account-check result. When true, a verified code skips the password page and
     * submits setPasswd("").
     */
    private var isBindAccountExist = false

    //是否按国内手机号注册
    var isRegisterByPhone = true
    /**
     * Set by doAccountCheck. When true, a negative account check still requests a code instead of
     * showing the register dialog.
     */
    private var isResend = false

    //入口申明类型
    var entryType = ENTRY_TYPE_ACCOUNT_REGISTER
        private set
    private lateinit var mPageAdapter: FragmentAdapter

    //标识用户点击返回操作
    private var mIsClickBack = false

    //标识用户点击获取验证码
    private var mIsGetCode = false
    /**
     * Page to show after the next successful request. It is set to 1 before a code request and to
     * 2 before a code check, and it is resynced to the visible page when a code request fails.
     * onBackPressed decrements it.
     */
    private var mPosition = 0
    private var mAccount = "" //账号
    private val mChildFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Kept as a field so the code-status observer can restart the countdown on the same instance
     * that sits in the pager list.
     */
    private val mVerifyCodeFragment = VerifyCodeFragment()
    private val mSaveImage = MutableLiveData<Boolean>()
    /**
     * Holds the job of the latest image save so onDestroy can cancel it.
     */
    private var mSaveImgIob: Job? = null
    /**
     * True from doCheckVerifyCode until a failed code request or the delayed page advance. While
     * it is true, getVerifyCode does nothing.
     */
    var isVerifyNow = false

    //第三方登录
    private var thirdLogin: LoginThird? = null

    //UI
    private val mQrCodeDialog: CustomDialog by lazy {
        // The dialog is built on first use and reused. Its save button saves at once if
        // write-storage permission is granted, otherwise it shows the explanation dialog first.
        DialogUtil.showFindDeviceDialog(
            R.drawable.ic_wechat_online_service,
            getString(R.string.tw_help_online_service),
            getString(R.string.common_cancel),
            getString(R.string.tw_aboutus_contact_save),
            {
                if (XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE))
                    saveQrCodeImage()
                else
                    showStorePermission()
            }
        ).setCancelable(true)
    }

    override fun setBarColor() {
        UltimateBarX.statusBarOnly(this)
            .fitWindow(false)
            .light(true)
            .apply()
    }

    override fun viewModelClass(): Class<RegisterOrForgetViewModel> {
        return RegisterOrForgetViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.let {
            entryType = it.getString("pwd_entry_type", ENTRY_TYPE_ACCOUNT_REGISTER)
            entry = it.getSerializable("pwd_entry_bean") as PageEntryPwd?
            thirdLogin = it.getSerializable("bind_account_third_login") as LoginThird?
            mAccount = if (StringUtils.isTrimEmpty(entry?.mAccount)) "" else entry?.mAccount!!
        }

        // Decides phone versus email. Most entry types use whether the default country code is
        // inland. Third-party binding instead asks judgeThirdLoginTypeInLand.
        isRegisterByPhone = if (entryType != ENTRY_TYPE_THIRD_BIND_ACCOUNT) {
            PhoneUtil.isInlandByCountryCode(BusinessUtil.getDefaultCountryCode())
        } else {
            judgeThirdLoginTypeInLand()
        }

        // These two types show only the password page. Index 0 is then a PasswdInputFragment,
        // which is why getSelectCountryCode reads the entry bean for them.
        if (entryType == ENTRY_TYPE_MERGE_PWD || entryType == ENTRY_TYPE_NEW_ACCOUNT_SET_PWD) {
            mChildFragments.add(PasswdInputFragment())
        } else {
            // A third-party bind started from the old-app auto login, whose SMS step already
            // passed, with an old-to-new third login, skips straight to a single password page.
            // Every other case gets account, code and password pages in that order.
            if (SPUtil.get().getOldAppAutoLogin()
                && entryType == ENTRY_TYPE_THIRD_BIND_ACCOUNT
                && SPUtil.get().getOldAutoLoginThirdSMSPass()
                && thirdLogin!!.is_old_to_new_third_login
            ) {
                mChildFragments.add(PasswdInputFragment())
            } else {
                mChildFragments.add(AccountInputFragment())
                mChildFragments.add(mVerifyCodeFragment)
                mChildFragments.add(PasswdInputFragment())
            }
        }

        mPageAdapter = FragmentAdapter(supportFragmentManager, lifecycle, mChildFragments)
        mBinding.pageRegister.let {
            it.adapter = mPageAdapter
            // Swiping is off, so pages change only through the currentItem assignments in
            // toNextPage and onBackPressed.
            it.isUserInputEnabled = false
        }

        setDataObserve()
    }

    private fun setDataObserve() {
        //检测账号是否存在
        mViewModel.mCheckAccountExist.observe(this) {
            isBindAccountExist = it
            // A missing account on a first request asks the user whether to register. An existing
            // account, or a resend, goes straight to requesting a code with the selected country.
            if (!it && !isResend) {
                showAccountExistDialog()
            } else {
                getVerifyCode(mAccount, getSelectCountryCode().phoneCode, getSelectCountryCode().countryCode)
            }
        }

        //获取验证码状态
        mViewModel.mCodeStatus.observe(this) {
            // On success the pager moves to mPosition, and if that is the code page the code
            // fragment's button state is reset. On failure isVerifyNow is cleared and mPosition is
            // resynced to the visible page. Either way mIsGetCode is cleared so another request
            // can start.
            if (it) {
                TToast.showToastSuccess(R.string.success_code_send)
                toNextPage()
                if (mPosition == PAGE_CODE) {
                    mVerifyCodeFragment.setCodeButtonStatus()
                }
            } else {
                isVerifyNow = false
                mPosition = mBinding.pageRegister.currentItem
            }
            mIsGetCode = false
        }

        //验证码校验状态
        mViewModel.mCheckStatus.observe(this) {
            // Only a successful check is handled here. Statistics are recorded for register and
            // forget flows only.
            if (it) {
                when (entryType) {
                    ENTRY_TYPE_ACCOUNT_REGISTER ->
                        StatisticUtil.statisticMqttCommonSaveEvent("function_statistics",
                            "register_code_correct",javaClass.name)
                    ENTRY_TYPE_FORGET_PWD ->
                        StatisticUtil.statisticMqttCommonSaveEvent("function_statistics",
                            "account_forget_code_correct",javaClass.name)
                }

                if (entryType != ENTRY_TYPE_THIRD_BIND_ACCOUNT) {
                    TToast.showToastSuccess(R.string.success_code_checked)
                }
                // An existing account submits immediately with an empty password. Otherwise, after
                // a 2000 ms delay, a third bind marks the SMS step as passed, and the pager
                // advances to page 2.
                if (isBindAccountExist) {
                    setPasswd("")
                } else {
                    timeFlow(lifecycleScope, 2000) {
                        if (entryType == ENTRY_TYPE_THIRD_BIND_ACCOUNT) {
                            SPUtil.get().saveOldAutoLoginThirdSMSPass(true)
                        }
                        toNextPage()
                        isVerifyNow = false
                    }
                }
            }
        }

        //登录状态
        mViewModel.mLoginStatus.observe(this) {
            // The success text depends on the entry type. Merge and account register both fall to
            // the register message. Every branch then routes to the main screen.
            val successId = when (entryType) {
                ENTRY_TYPE_NEW_ACCOUNT_SET_PWD -> R.string.personal_reset_passwd_first_success
                ENTRY_TYPE_FORGET_PWD -> R.string.personal_reset_passwd_success
                ENTRY_TYPE_THIRD_BIND_ACCOUNT -> R.string.add_device_admin_connect_success
                else -> R.string.account_register_success
            }
            TToast.showToastSuccess(successId)
            ARouter.getInstance().build("/home/module/main").navigation()
        }

        //检测第三方登录绑定的账号是否已被绑定
        mViewModel.mAccountAlreadyBind.observe(this) {
            if (it) {
                showAccountAlreadyBindDialog()
            }
        }

        mSaveImage.observe(this) {
            TToast.showToastSuccess(if (it) R.string.common_save_success else R.string.common_save_failed)
        }
    }

    /**
     * Stores the resend flag and account before the check, so the mCheckAccountExist observer can
     * use both.
     */
    fun doAccountCheck(isResend:Boolean, account: String) {
        this.isResend = isResend
        mAccount = account
        mViewModel.doAccountCheck(account, getSelectCountryCode())
    }

    fun getVerifyCode(account: String, phoneCode: String, countryCode: String) {
        // Ignores calls while a code request or a code check is pending, so repeated taps send
        // only one request. The two booleans tell the ViewModel whether this is a third bind and
        // whether it is a forgot-password request.
        if (!mIsGetCode && !isVerifyNow) {
            mAccount = account
            mPosition = 1
            mViewModel.getVerifyCode(entryType == ENTRY_TYPE_THIRD_BIND_ACCOUNT, entryType == ENTRY_TYPE_FORGET_PWD, account, phoneCode, countryCode)
            mIsGetCode = true
        }
    }

    fun getAccount() = mAccount

    fun getChildFragments() = mChildFragments

    fun doCheckVerifyCode(code: String) {
        // Setting mPosition to 2 makes the delayed advance in the check observer land on the
        // password page.
        isVerifyNow = true
        mPosition = 2
        mViewModel.doCheckCode(mAccount, code)
    }

    /**
     * Stores a back-click flag that is read back through getClickBack.
     */
    fun setClickBack(isClick: Boolean = true) {
        mIsClickBack = isClick
    }

    fun getClickBack() = mIsClickBack

    /**
     * Sends the final request for the entry type. Merge registers with the reset-password mode,
     * forget resets the password, third-party bind logs in with the filled-in thirdLogin, and all
     * other types register with the register mode.
     */
    fun setPasswd(passwd: String) {
        when (entryType) {
            ENTRY_TYPE_MERGE_PWD ->
                mViewModel.doRegisterAccount(
                    mAccount,
                    passwd,
                    getSelectCountryCode().countryCode,
                    getSelectCountryCode().phoneCode,
                    TYPE_RESET_PWD
                )

            ENTRY_TYPE_FORGET_PWD -> {
                StatisticUtil.statisticMqttCommonSaveEvent("function_statistics",
                    "account_forget_password",javaClass.name)
                mViewModel.doForgetPwd(
                    mAccount,
                    passwd,
                    getSelectCountryCode().countryCode,
                    getSelectCountryCode().phoneCode
                )
            }

            ENTRY_TYPE_THIRD_BIND_ACCOUNT -> {
                StatisticUtil.statisticMqttCommonSaveEvent("function_statistics",
                    "account_bind_third",javaClass.name)
                if (SPUtil.get().getOldAppAutoLogin()
                    && SPUtil.get().getOldAutoLoginThirdSMSPass()
                    && thirdLogin!!.is_old_to_new_third_login
                ) {
                    val oldCountryCode = SPUtil.get().getOldAutoLoginCountryCode()
                    // The stored code list is comma separated, and only its first entry is used.
                    // For "A,B" the result is "A", and a value without commas is used whole.
                    val firstIndexCountryCode = oldCountryCode.split(",")[0] //取第一个countryCode
                    val data = CountryCodeUtil.getCountryCodeByLanguage(firstIndexCountryCode)
                    thirdLogin!!.country_code = data.countryCode
                    thirdLogin!!.phone_code = data.phoneCode
                    // In this old-app path, the account comes from the stored old login rather
                    // than from user input.
                    mAccount = SPUtil.get().getOldAutoLoginAccount()
                } else {
                    thirdLogin!!.country_code = getSelectCountryCode().countryCode
                    thirdLogin!!.phone_code = getSelectCountryCode().phoneCode
                }

                thirdLogin!!.phone = null
                thirdLogin!!.email = null
                if (RegexUtil.isOnlyNumber(mAccount)) {
                    thirdLogin!!.phone = mAccount
                    thirdLogin!!.encrypt_mode = "ENCRYPT_PHONE"
                } else {
                    thirdLogin!!.email = mAccount
                    thirdLogin!!.encrypt_mode = "ENCRYPT_EMAIL"
                }

                // A blank password, as sent on the existing-account path, leaves thirdLogin's
                // password field untouched.
                if (!StringUtils.isTrimEmpty(passwd)) {
                    thirdLogin!!.password = Utils.encryptAccountPassword(mAccount, passwd)
                }
                mViewModel.doThirdLogin(thirdLogin!!)
            }

            else ->
                mViewModel.doRegisterAccount(
                    mAccount,
                    passwd,
                    getSelectCountryCode().countryCode,
                    getSelectCountryCode().phoneCode,
                    TYPE_REGISTER
                )
        }
    }

    private fun toNextPage() {
        mBinding.pageRegister.currentItem = mPosition
    }

    fun getSelectCountryCode(): CountryCodeBean {
        // For single-page types the country comes from the entry bean. Otherwise it comes from the
        // account fragment at index 0.
        return if (entryType == ENTRY_TYPE_MERGE_PWD || entryType == ENTRY_TYPE_NEW_ACCOUNT_SET_PWD) {
            entry?.countryCodeBean!!
        } else {
            (mChildFragments[PAGE_ACCOUNT] as AccountInputFragment).getSelectCountryCode()
        }
    }

    fun getThirdLogin() = thirdLogin

    fun judgeThirdLoginTypeInLand(): Boolean {
        // A Google, Facebook or Twitter login counts as not inland. Any other type, or a null
        // thirdLogin, counts as inland.
        return thirdLogin?.let {
            when(it.third_type) {
                "GOOGLE" -> false
                "FACEBOOK" -> false
                "TWITTER" -> false
                else -> true
            }
        } ?: let { true }
    }

    private fun showAccountExistDialog() {
        // The dialog shows the account prefixed by the phone or email label chosen from
        // isRegisterByPhone.
        val loginAccountType = if (isRegisterByPhone) {
            getString(R.string.personal_center_phone)
        } else {
            getString(R.string.account_email_title)
        }

        DialogUtil.buildNormalDialog(
            getString(R.string.account_login_go_register),
            String.format(getString(R.string.account_login_go_register_detail), "$loginAccountType$mAccount"),
            getString(com.obrelor.resource.R.string.common_cancel),
            getString(R.string.account_login_register_right_now),
            false,
            false,
            {
                // Confirming requests a code for the current account with the selected country.
                getVerifyCode(mAccount, getSelectCountryCode().phoneCode, getSelectCountryCode().countryCode)
            },
            {}
        ).show()
    }

    private fun showAccountAlreadyBindDialog() {
        // The result of containList for the old login account and these three markers picks the
        // message text. It is also passed on to the dialog builder.
        val tenRepair = containList(BusinessUtil.getOldLoginAccount(), mutableListOf("@wx", "@qq", "@wb"))
        val content = if (tenRepair) {
            getString(R.string.third_bind_account_content_cn, BusinessUtil.getShowEmail(thirdLogin!!.country_code!!))
        } else {
            getString(R.string.third_bind_account_content, BusinessUtil.getShowEmail(thirdLogin!!.country_code!!))
        }
        DialogUtil.buildSingleNewDialog(
            getString(R.string.third_bind_account_title),
            content,
            getString(R.string.tw_old_auto_login_online_service_title),
            getString(R.string.g0_btn_confirm),
            false,
            tenRepair,
            {
                // Guards against opening the QR dialog a second time while it is already showing.
                if (!mQrCodeDialog.isShow) {
                    mQrCodeDialog.show()
                }
            },
            {}
        ).show()
    }

    private fun showStorePermission() {
        DialogUtil.showPermissionDialog(
            R.mipmap.ic_permission_storage,
            getString(R.string.permission_store_title),
            getString(R.string.permission_store_content),
            getString(R.string.tw_app_version_later),
            getString(R.string.common_open),
            confirmClick = {
                requireStorePermission()
            }
        ).show()
    }

    private fun requireStorePermission() {
        //android13以上没有权限控制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            saveQrCodeImage()
            return
        }
        XXPermissions.with(this)
            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    saveQrCodeImage()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    // On a permanent denial, the permission settings screen for the denied
                    // permissions is opened.
                    if (doNotAskAgain)
                        XXPermissions.startPermissionActivity(this@RegisterOrForgetActivity, permissions)
                }
            })
    }

    private fun saveQrCodeImage() {
        // Decodes the bundled image and saves it inside lifecycleScope. postValue hands the result
        // to the mSaveImage observer, which shows a success or failure toast.
        mSaveImgIob = lifecycleScope.launch {
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_tenda_wechat_qr)
            val save = FileUtil.saveBitmap(this@RegisterOrForgetActivity, bitmap, "tenda_wechat_online_service_code.png")
            mSaveImage.postValue(save)
        }
    }

    override fun onBackPressed() {
        // In old-app auto-login third binding, back is swallowed on the account page for
        // old-to-new logins whose old account passes judgeThirdLoginAccountIsCN. It is also
        // swallowed when the SMS step has passed and only the single password page exists.
        if (SPUtil.get().getOldAppAutoLogin() && entryType == ENTRY_TYPE_THIRD_BIND_ACCOUNT) {
            if (mBinding.pageRegister.currentItem == PAGE_ACCOUNT) {
                if (thirdLogin!!.is_old_to_new_third_login
                    && BusinessUtil.judgeThirdLoginAccountIsCN(BusinessUtil.getOldLoginAccount())
                ) {
                    return
                }
            }
            if (SPUtil.get().getOldAutoLoginThirdSMSPass()) {
                if (thirdLogin!!.is_old_to_new_third_login && mChildFragments.size <= 1) {
                    return
                }
            }
        }

        PhoneUtil.hideSoftInput(this)
        // Otherwise back hides the keyboard and steps back one page. Only on page 0 does it fall
        // through to the default handling.
        if (mPosition != 0) {
            mPosition--
            mBinding.pageRegister.currentItem = mPosition
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any image save still running when the activity is destroyed.
        if (mSaveImgIob != null) {
            mSaveImgIob!!.cancel()
            mSaveImgIob = null
        }
    }
}
