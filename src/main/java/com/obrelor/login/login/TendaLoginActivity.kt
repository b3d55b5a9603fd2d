/*
 * Runs a login screen with password login and verification-code login as two pages of a ViewPager2
 * that cannot be swiped, plus third-party sign-in buttons split into a domestic row and a foreign
 * row chosen by the selected country code. Callers use the public do* methods, which forward to
 * TendaLoginViewModel. The activity observes the view model's LiveData to open the main route,
 * open the password or account-binding screen, or continue a third-party login. Each third-party
 * path builds a LoginThird record from the view model, from the Google result in onActivityResult,
 * or from a WeChat broadcast, and passes it to doThirdLogin. A popup marking the last used
 * third-party platform is laid over the content view at the position of that platform's button.
 */
package com.obrelor.login.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.twitter.Twitter
import cn.sharesdk.wechat.friends.Wechat

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.bindFragment
import com.obrelor.base.base.isVisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.LoginThird
import com.obrelor.base.bean.router.PageEntryPwd
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.CountryCodeBean
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.ForeignLoginUtil
import com.obrelor.base.utils.NotifyUtils
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.IndicatorConstraintLayout
import com.obrelor.base.widget.TToast
import com.obrelor.login.databinding.ActivityTendaLoginBinding
import com.obrelor.login.register.RegisterOrForgetActivity
import com.obrelor.resource.R
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

import java.util.ArrayList

import org.json.JSONObject

/**
 * Hosts the two login pages and holds the state they share: the selected country code, the
 * privacy-agreement flag and the account used by the merge-password flow.
 */
class TendaLoginActivity :
    BaseVMActivity<ActivityTendaLoginBinding, TendaLoginViewModel>() {
    /**
     * Read from the launch intent. When true, Back exits the whole app instead of only closing
     * this screen.
     */
    private var isCloseAccount: Boolean = false
    /**
     * Holds the account last submitted through code login. The merge-password observer reads it to
     * build PageEntryPwd. Only doCodeLogin sets it, so after a password login it still holds its
     * previous value, which starts empty.
     */
    var mAccount: String = ""
        get() = field
        set(value) {
            field = value
        }

    /**
     * Styles only the status bar, without fitting the window, so the layout draws under a light
     * status bar.
     */
    override fun setBarColor() {
        UltimateBarX.statusBarOnly(this)
            .fitWindow(false)
            .light(true)
            .apply()
    }

    override fun viewModelClass(): Class<TendaLoginViewModel> =
        TendaLoginViewModel::class.java

    private var mPageTitles: ArrayList<String>? = null
    /**
     * Page order matters. Index 0 is account login and index 1 is code login, matching
     * TYPE_LOGIN_ACCOUNT and TYPE_LOGIN_CODE, which the switch handler passes straight to
     * setCurrentItem.
     */
    private lateinit var mChildPages: ArrayList<Fragment>
    private var mPosition = 0
    /**
     * Set from the selected page position, so it holds 0 or 1 because the pager has exactly two
     * pages.
     */
    private var currentLoginMode = TYPE_LOGIN_ACCOUNT // TYPE_LOGIN_ACCOUNT，TYPE_LOGIN_CODE
    /**
     * Never set inside this class, so it stays false until code outside sets it. Every third-party
     * button except Facebook checks it through getPrivacy before starting a login.
     */
    var isPrivacyAgree: Boolean = false
    /**
     * Starts from the default country code. It decides which third-party row is shown and supplies
     * the country and phone codes to every third-party login.
     */
    var selectCountryCode: CountryCodeBean = BusinessUtil.getDefaultCountryCode()
    /**
     * Holds the most recent third-party login record, so the bind-account observer can update its
     * country fields and pass it to the binding screen.
     */
    private var thirdLogin: LoginThird? = null
    /**
     * Order matters. The fragments are bound to the pager before the third-party row is chosen,
     * click and page handlers are registered, and the observers are attached.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        isCloseAccount = intent.getBooleanExtra("isCloseAccount", false)
        mPageTitles = arrayListOf(
            getString(R.string.account_login_title),
            getString(R.string.account_login_verify_code)
        )
        mChildPages = arrayListOf(AccountLoginFragment(), VerifyCodeLoginFragment())
        mBinding.pageLoginType.bindFragment(
            supportFragmentManager,
            lifecycle,
            mChildPages
        )
        // Swiping is off, so the page changes only through the tvLoginSwitch handler.
        mBinding.pageLoginType.isUserInputEnabled = false
        switchThirdLoginByCountryCode(selectCountryCode)
        setPageViewAction()
        setDataObserve()
        showThirdLastLogin()
    }

    /**
     * Waits until the pager has been laid out before placing the popup, because
     * showLastThirdLoginPop reads the buttons' screen positions. The listener removes itself, so
     * each call places the popup at most once.
     */
    private fun showThirdLastLogin() {
        mBinding.pageLoginType.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            mBinding.pageLoginType.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val lastLoginType = SPUtil.get().getLastLoginType()
            // Shows nothing when no login type is stored or the last login used an account. Any
            // other stored value reaches the popup after timeFlow waits with the value 200.
            if (!lastLoginType.isNullOrEmpty() && "ACCOUNT" != lastLoginType) {
                timeFlow(lifecycleScope, 200) {
                    showLastThirdLoginPop(lastLoginType)
                }
            }
            }
        })
    }

    /**
     * Each observer reacts to any value it receives. The Boolean payloads of the first two
     * observers are ignored, so an emitted false still navigates.
     */
    private fun setDataObserve() {
        // 合并账号：跳转修改密码页面
        mViewModel.mMergeResetPwd.observe(this) { isResetPwd ->
            val bundle = Bundle()
            // Combines mAccount, which only code login sets, with the currently selected country
            // code.
            val pwdEntryBean = PageEntryPwd(mAccount, currentFragmentCountryCode)
            bundle.putString("pwd_entry_type", "merge_pwd")
            bundle.putSerializable("pwd_entry_bean", pwdEntryBean)
            toNextActivity(RegisterOrForgetActivity::class.java, bundle)
        }

        // 登录状态
        mViewModel.mLoginStatus.observe(this) { isLoginSuccess ->
            ARouter.getInstance().build("/home/module/main").navigation()
            // Closes the login screen after starting the main route.
            finish()
        }

        // 当前账号未绑定，需绑定账号
        mViewModel.mIsBindAccount.observe(this) {
            val bundle = Bundle()
            // Replaces the record's country fields with the current selection before passing it
            // on. When no third-party record exists, run is skipped and the bundle carries null.
            thirdLogin?.run {
                country_code = currentFragmentCountryCode.countryCode
                phone_code = currentFragmentCountryCode.phoneCode
            }
            bundle.putString("pwd_entry_type", "third_bind_account")
            bundle.putSerializable("bind_account_third_login", thirdLogin)
            toNextActivity(RegisterOrForgetActivity::class.java, bundle)
        }

        // Completes the QQ, Weibo and Twitter paths: the platform info from the view model is
        // stored and sent straight away as a third-party login.
        mViewModel.mThirdPartInfo.observe(this) {
            thirdLogin = it
            mViewModel.doThirdLogin(thirdLogin!!)
        }
    }


    /**
     * Gives callers outside this activity access to its view model.
     */
    fun getViewModel(): TendaLoginViewModel = mViewModel
    fun doCheckVerifyCode(account: String, code: String, countryCode: String) {
        mViewModel.doCheckCode(account, code, countryCode)
    }

    fun doAccountCheck(account: String, countryCode: String) {
        mViewModel.doAccountCheck(account, countryCode)
    }

    fun getVerifyCode(account: String, phoneCode: String, isAccountExist: Boolean) {
        mViewModel.getVerifyCode(account, phoneCode, isAccountExist)
    }

    fun doCodeLogin(account: String, verifyCode: String, countryCode: String, phoneCode: String) {
        // Records the account before forwarding, so a later merge-password emission can prefill
        // it.
        mAccount = account
        mViewModel.doCodeLogin(account, verifyCode, countryCode, phoneCode)
    }

    /**
     * Unlike doCodeLogin, this leaves mAccount unchanged.
     */
    fun doLoginAccount(account: String, passwd: String, countryCode: String, phoneCode: String) {
        mViewModel.doAccountLogin(account, passwd, countryCode, phoneCode)
    }

    fun doConfirmCountryCode(
        account: String,
        passwd: String,
        countryCode: String,
        phoneCode: String
    ) {
        mViewModel.doConfirmCountryCode(account, passwd, countryCode, phoneCode)
    }

    /**
     * Keeps the header title and the switch link in step with the page: the header names the
     * current mode and the link names the other mode.
     */
    private fun setPageViewAction() {
        mBinding.pageLoginType.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mPosition = position
                currentLoginMode = position
                // Position 0 means account login, and any other position means code login.
                if (mPosition == 0) {
                    mBinding.tvAccountLogin.text = getString(R.string.account_login_title)
                    mBinding.tvLoginSwitch.text = getString(R.string.account_login_verify_code)
                } else {
                    mBinding.tvAccountLogin.text =
                        getString(R.string.account_login_verify_code)
                    mBinding.tvLoginSwitch.text = getString(R.string.account_login_title)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })

        // A single click handler picks the action by comparing the clicked view with each binding
        // view.
        setOnClick(
            mBinding.tvLoginSwitch, mBinding.btnNotLogin, mBinding.btnWechat,
            mBinding.btnQq, mBinding.btnWeb, mBinding.btnGoogle,
            mBinding.btnFace, mBinding.btnTwitter
        ) {
            when (it) {
                mBinding.tvLoginSwitch -> {
                    // Toggles between the modes. From TYPE_LOGIN_ACCOUNT (0) it moves to page
                    // TYPE_LOGIN_CODE (1), and from 1 it moves back to 0.
                    val index = if (currentLoginMode == TYPE_LOGIN_ACCOUNT) TYPE_LOGIN_CODE else TYPE_LOGIN_ACCOUNT
                    mBinding.pageLoginType.setCurrentItem(index)
                }
                mBinding.btnNotLogin -> {
                    // Skipping login clears these flags and saves the temporary business URL as
                    // the business URL before opening the main route.
                    BusinessUtil.isClickAiToLogin = false
                    SPUtil.get().saveIsAlexaEnter(false)
                    SPUtil.get().saveBusinessUrl(SPUtil.get().getTempBusinessUrl())
                    ARouter.getInstance().build("/home/module/main").navigation()
                    finish()
                }
                // WeChat, QQ and Weibo follow the same steps: require privacy agreement, log a
                // statistics event, then confirm the client app is installed before starting the
                // login.
                mBinding.btnWechat -> {
                    if (getPrivacy()) {
                        StatisticUtil.statisticMqttCommonSaveEvent(
                            "function_statistics",
                            "account_login_third",
                            mBinding::class.java.getName()
                        )
                        checkAppInstall("com.tencent.mm", R.string.account_login_thirdparty_wechat, Wechat.NAME, "WECHAT")
                    } else {
                        showPrivacyTip("WECHAT")
                    }
                }
                mBinding.btnQq -> {
                    if (getPrivacy()) {
                        StatisticUtil.statisticMqttCommonSaveEvent(
                            "function_statistics",
                            "account_login_third",
                            mBinding::class.java.getName()
                        )
                        checkAppInstall("com.tencent.mobileqq", R.string.account_login_thirdparty_QQ, QQ.NAME, "QQ")
                    } else {
                        showPrivacyTip("QQ")
                    }
                }
                mBinding.btnWeb -> {
                    if (getPrivacy()) {
                        StatisticUtil.statisticMqttCommonSaveEvent(
                            "function_statistics",
                            "account_login_third",
                            mBinding::class.java.getName()
                        )
                        checkAppInstall("com.sina.weibo", R.string.account_login_thirdparty_weibo, SinaWeibo.NAME, "WEIBO")
                    } else {
                        showPrivacyTip("WEIBO")
                    }
                }
                mBinding.btnGoogle -> {
                    if (getPrivacy()) {
                        StatisticUtil.statisticMqttCommonSaveEvent(
                            "function_statistics",
                            "account_login_third",
                            mBinding::class.java.getName()
                        )
                        // Starts Google sign-in with request code 9, the value onActivityResult
                        // handles as the Google result.
                        ForeignLoginUtil.initGoogle(this, 9)
                    } else {
                        showPrivacyTip("GOOGLE")
                    }
                }
                mBinding.btnFace -> {
                    // Facebook never starts a login. It only shows a dialog and does not check the
                    // privacy flag.
                    showFacebookLoginErrorDialog()
                }
                mBinding.btnTwitter -> {
                    if (getPrivacy()) {
                        StatisticUtil.statisticMqttCommonSaveEvent(
                            "function_statistics",
                            "account_login_third",
                            mBinding::class.java.getName()
                        )
                        // Twitter skips the installed-app check and asks the view model for
                        // platform info directly. The reply arrives through mThirdPartInfo.
                        mViewModel.getThirdPartInfo(
                            Twitter.NAME,
                            "TWITTER",
                            currentFragmentCountryCode.countryCode,
                            currentFragmentCountryCode.phoneCode
                        )
                    } else {
                        showPrivacyTip("TWITTER")
                    }
                }
            }
        }
    }

    /**
     * The message includes an email address chosen from the current country code. The dialog has a
     * single acknowledge button.
     */
    private fun showFacebookLoginErrorDialog() {
        DialogUtil.buildSingleDialog(
            getString(R.string.common_important_tip),
            getString(
                R.string.account_login_facebook_error_info,
                BusinessUtil.getShowEmail(currentFragmentCountryCode.countryCode)
            ),
            getString(R.string.common_knowned),
            false
        )
            .show()
    }

    /**
     * When the client app is installed, WeChat starts its own SDK request through wxLogin and
     * every other platform asks the view model for platform info. When the package is missing, a
     * warning toast names the platform.
     */
    private fun checkAppInstall(
        packName: String,
        nameRes: Int,
        platform: String,
        type: String
    ) {
        if (Utils.checkPackage(packName)) {
            // platform is a non-null String, so only the inequality decides here, and only
            // Wechat.NAME takes the else branch.
            if (platform.isNullOrEmpty() || platform != Wechat.NAME) {
                mViewModel.getThirdPartInfo(
                    platform,
                    type,
                    currentFragmentCountryCode.countryCode,
                    currentFragmentCountryCode.phoneCode
                )
            }else{
                wxLogin()
            }
        } else {
            val thirdName = getString(nameRes)
            // On inland devices the platform name fills both template arguments. Elsewhere the
            // second argument is an empty string.
            val tip: String =
                getString(
                    R.string.warning_third_uninstalled,
                    thirdName,
                    if (PhoneUtil.isInland()) thirdName else ""
                )
            TToast.showToastWarning(tip)
        }
    }

    /**
     * Besides returning the flag, it initializes push through NotifyUtils on every call where the
     * flag is true. Push setup therefore happens only after agreement.
     */
    private fun getPrivacy(): Boolean {
        if (isPrivacyAgree) {
            NotifyUtils.initAliPush()
        }
        return isPrivacyAgree
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 9, the Google sign-in code, is handled.
        when (requestCode) {
            9 -> {
                if (resultCode == Activity.RESULT_OK) {
                    ForeignLoginUtil.onActivityResult(requestCode, data, requestCode) {account->
                        val pushToken=SPUtil.get().getPushToken() ?: ""
                        thirdLogin = LoginThird(
                            account.id!!, openId = account.id!!,
                            loginType = "GOOGLE",
                            imei = SPUtil.get().getDeviceId(),
                            push_token = pushToken,
                            lang = PhoneUtil.getLanguage(),
                            zone = PhoneUtil.getTimezone(), account = account.displayName,
                            headerurl = account.photoUrl?.toString(),
                            country_code = currentFragmentCountryCode.countryCode,
                            phone_code = currentFragmentCountryCode.phoneCode
                        )
                        mViewModel.doThirdLogin(thirdLogin!!)
                    }
                } else {
                    // For a result other than RESULT_OK, the warning tells missing Google services
                    // apart from a refused grant.
                    if (!ForeignLoginUtil.judgeGoogleServiceAvailable(this)) {
                        TToast.showToastWarning(R.string.google_service_not_available)
                    }else{
                        TToast.showToastWarning(R.string.third_plat_form_grant_failed)
                    }
                }
            }
        }
    }

    fun showPrivacyTip(third: String = "") {
        // Shows the same warning whatever platform is passed.
        TToast.showToastWarning(R.string.account_privacy_unchecked_tip)
    }

    /**
     * Every third-party path in this class reads the country from here, and it always returns
     * selectCountryCode.
     */
    val currentFragmentCountryCode: CountryCodeBean
        get() = selectCountryCode

    /**
     * 国内三方登录拉起切换
     */
    fun switchThirdLoginByCountryCode(countryCodeBean: CountryCodeBean) {
        // Exactly one row is visible: the domestic row for inland country codes and the foreign
        // row otherwise.
        val isInland = PhoneUtil.isInlandByCountryCode(countryCodeBean)
        mBinding.layoutChainThird.visible(isInland)
        mBinding.layoutForeignThird.visible(!isInland)
        // Places the popup again, because whether it shows depends on which row is visible.
        showThirdLastLogin()
    }

    //微信登录初始化
    private fun wxLogin() {
        // Asks the WeChat client for user-info authorization. The result comes back as a
        // broadcast, which is why the receiver is registered right after the request is sent.
        val req: SendAuth.Req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo"

        val iwxapi: IWXAPI? = BaseApplication.get().iwxapi
        // When the application has no IWXAPI, no request is sent, but the receiver is still
        // registered.
        iwxapi?.sendReq(req)
        registerBroadcast()
    }

    private fun registerBroadcast() {
        val filter = IntentFilter()
        filter.addAction("action.wechat.reg")
        // Registered as not exported, so it receives only broadcasts sent by this app.
        registerReceiver(
            mBroadcastReceiver,
            filter,
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * One-shot receiver for the WeChat authorization result. Its extra holds a JSON string with
     * the WeChat user fields.
     */
    var mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            //获取广播信息
            val action = intent.action
            if ("action.wechat.reg" == action) {
                val s = intent.getStringExtra("action.wechat.reg")
                // An empty or missing payload skips the login, but the receiver is still
                // unregistered at the end.
                if (!TextUtils.isEmpty(s)) {
                    val deviceId = SPUtil.get().getDeviceId()
                    val lang = PhoneUtil.getLanguage()
                    val zone = PhoneUtil.getTimezone()
                    val platform: Platform = ShareSDK.getPlatform(Wechat.NAME)
                    platform.removeAccount(true) //移除授权状态和本地缓存，下次授权会重新授权
                    platform.SSOSetting(false) //SSO授权，传false默认是客户端授权
                    var id = ""
                    var unionId = ""
                    var name = ""
                    var icon = ""
                    // A missing key stops the login with a grant-failed warning.
                    val json = JSONObject(s)
                    try {
                        id = json.getString("openid")
                        unionId = json.getString("unionid")
                        name = json.getString("nickname")
                        icon = json.getString("headimgurl")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        TToast.showToastWarning(R.string.third_plat_form_grant_failed)
                        unregisterReceiver(this)
                        return
                    }
                    // 传入微信相关信息
                    thirdLogin = LoginThird(
                        unionId,
                        openId = id,
                        loginType = "WECHAT",
                        imei = deviceId,
                        push_token = SPUtil.get().getPushToken()?:"",
                        lang = lang,
                        zone = zone,
                        account = name,
                        headerurl = icon,
                        country_code = currentFragmentCountryCode.countryCode,
                        phone_code = currentFragmentCountryCode.phoneCode,
                    )
                    // The record sent uses unionid as its first field and openid as openId, while
                    // the Google path uses the account id for both.
                    mViewModel.doThirdLogin(thirdLogin!!)
                }
            }
            // Runs after every delivery, so each registration handles at most one broadcast. The
            // grant-failure path unregisters on its own and returns before reaching this line.
            unregisterReceiver(this)
        }
    }

    /**
     * 显示上次成功登录的三方平台提示图
     */
    private fun showLastThirdLoginPop(lastThirdLoginType: String) {
        // Removes any view with id ll_third_login from the content view before deciding whether to
        // add a new popup.
        removeThirdView()
        // A stored Twitter login shows nothing, and any popup removed above is not replaced.
        when (lastThirdLoginType.uppercase()) {
            // 推特不显示
            "TWITTER" -> {
                return
            }
        }
        // The popup shows only when the platform belongs to the visible row: a CN platform with
        // the domestic row, and any other platform with the foreign row.
        if (mBinding.layoutChainThird.isVisible()
            && !BusinessUtil.judgeThirdLoginTypeIsCN(lastThirdLoginType)){
            return
        }
        if (mBinding.layoutForeignThird.isVisible()
            && BusinessUtil.judgeThirdLoginTypeIsCN(lastThirdLoginType)){
            return
        }
        // 上次登录三方平台视图
        val layoutView: View =
            LayoutInflater.from(this).inflate(com.obrelor.login.R.layout.pop_last_third_login, null)
        // 计算三方位置X坐标
        val viewLocation: View = when (lastThirdLoginType.uppercase()) {
            "WECHAT" -> {
                mBinding.btnWechat
            }
            "QQ" -> {
                mBinding.btnQq
            }
            "FACEBOOK" -> {
                mBinding.btnFace
            }
            "GOOGLE" -> {
                mBinding.btnGoogle
            }
            "TWITTER" -> {
                mBinding.btnTwitter
            }
            "WEIBO" -> {
                mBinding.btnWeb
            }
            else -> mBinding.btnTwitter
        }

        val viewLocations = IntArray(2)
        viewLocation.getLocationOnScreen(viewLocations)
        val viewX = viewLocations[0]//三方按钮坐标x
        val viewY = viewLocations[1]//三方按钮坐标y
        //开始计算边距
       layoutView.measure(0,0)
        val widthMax = layoutView.measuredWidth
        val defPadding = ConvertUtils.dp2px(64f)
        // Centers the popup over the button, taking 64dp as the button width. With viewX 100, a
        // popup width of 300 and 64dp equal to 168px, margX = 100 - (300 - 168) / 2 = 34.
        val margX: Int =
            viewX - (widthMax - defPadding) / 2 //后面的是三方图片宽度 然后获取上次展示视图的一半 最后计算视图X坐标
        // Sets the popup's top 54dp above the button's top edge.
        val margY: Int = viewY - ConvertUtils.dp2px(54f)
        addViewAtCoordinate(layoutView, margX, margY)
    }

    /**
     * Adds the view to the window's content view at wrap-content size, offset by left and top
     * margins equal to the given coordinates. If the content view is not found, nothing is added.
     */
    private fun addViewAtCoordinate(addView: View?, x: Int, y: Int) {
        val layout = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layout.leftMargin = x
        layout.topMargin = y
        val viewById =findViewById<ViewGroup>(android.R.id.content)
        viewById?.addView(addView, layout)
    }

    private fun removeThirdView() {
        // Looks for the popup by id ll_third_login inside the content view and removes it only
        // when it is found.
        val viewById = findViewById<ViewGroup>(android.R.id.content)
        val indicatorView =
            viewById!!.findViewById<IndicatorConstraintLayout>(com.obrelor.login.R.id.ll_third_login)
        if (indicatorView != null) {
            viewById.removeView(indicatorView)
        }
    }
    /**
     * The TYPE_* values also serve as ViewPager2 page indices.
     */
    companion object {
        const val TYPE_LOGIN_ACCOUNT: Int = 0
        const val TYPE_LOGIN_CODE: Int = 1
        val THIRD_LOGIN_LIST = mutableListOf(
            "WECHAT", "QQ", "WEIBO",
            "GOOGLE", "FACEBOOK", "TWITTER"
        )
    }

    override fun onBackPressed() {
        // When the screen was opened with isCloseAccount, Back exits the app through
        // AppUtils.exitApp instead of going back to a previous screen.
        if(isCloseAccount){
            AppUtils.exitApp()
        }else{
            super.onBackPressed()
        }
    }
}
