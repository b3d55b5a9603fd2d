/*
 * Drives the personal ("me") tab: it builds the header, badges and menu rows from the view model's
 * LiveData and stored preferences, and routes each row tap to a screen, a dialog or the login
 * route. lazyInit runs once to restore the AI switch, wire click handlers and register observers,
 * while onResume refreshes the parts that can change while the tab is away: language, cache size,
 * login header and customer-service row. The user-info observer and showLoginOrLogout both write
 * the same header views. The notify-count and unread-message observers share one badge view, so
 * whichever emits last decides what it shows.
 */
package com.obrelor.home.ui.personal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseVMFragment
import com.obrelor.base.base.LanguageUtil
import com.obrelor.base.base.gone
import com.obrelor.base.base.imageToRTL
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.UserInfoResp
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.CacheUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.aboutus.AboutUsActivity
import com.obrelor.home.center.PersonalCenterActivity
import com.obrelor.home.databinding.FragmentPersonalBinding
import com.obrelor.home.help.HelpActivity
import com.obrelor.home.helpandfeedback.FeedbackActivity
import com.obrelor.home.helpandfeedback.HelpAndFeedbackActivity
import com.obrelor.home.language.LanguageActivity
import com.obrelor.home.message.MessageCenterActivity
import com.obrelor.home.onlinestore.OnlineStoreActivity
import com.obrelor.home.otherplatform.OtherPlatformActivity
import com.obrelor.home.permission.PermissionActivity
import com.obrelor.home.share.ShareMainActivity
import com.obrelor.home.web.JsBridgeWebViewActivity
import com.obrelor.home.web.OnlineQiNiuActivity
import com.obrelor.resource.R
import com.obrelor.router.upgrade.BatchUpgradeDeviceActivity

class PersonalFragment : BaseVMFragment<FragmentPersonalBinding, PersonalViewModel>() {

    /**
     * Last login state applied to the header. It starts false, so a first resume while logged out
     * skips the header reset, and a first resume while logged in performs it.
     */
    private var beforeLoginStatus = false
    /**
     * Latest user info from the view model, kept so a tap on the user row can pass it on. It stays
     * null until the observer first emits.
     */
    private var mUserInfo: UserInfoResp? = null

    override fun viewModelClass(): Class<PersonalViewModel> = PersonalViewModel::class.java

    override fun lazyInit() {
        // The default shop icon is set here and may be swapped by setCustomerServiceShow on every
        // resume.
        mBinding!!.ivShop.setImageResource(R.mipmap.img_me_shop)
        mBinding!!.ivShop.imageToRTL()
        mBinding!!.ivCallCenter.imageToRTL()
        mBinding!!.layoutAi.visible(SPUtil.get().getRandomShowAi() == true)
        // The stored AI state is applied before setPageViewAction attaches the change listener, so
        // restoring it neither saves again nor pops the close-tip dialog.
        mBinding!!.btnAiSwitch.setChecked(SPUtil.get().getAiSwitch())
        setPageViewAction()
        setDataObserve()
    }

    override fun onResume() {
        super.onResume()
        // The binding may be null at this point, and each safe call is then skipped.
        mBinding?.btnHelp?.visible(false)
        setLanguage()
        setCacheSize()
        showLoginOrLogout()
        setCustomerServiceShow()
    }

    // 设置客服图标与功能显示
    private fun setCustomerServiceShow() {
        mBinding?.let { binding ->
            val customerConf = SPUtil.get().getCustomerServiceConf()
            // Only status 2 shows the call-center row and the alternate shop icon. A missing
            // config or any other status hides the row and restores the default icon. The icon is
            // re-mirrored after each change so it keeps matching right-to-left layouts.
            if (customerConf != null && customerConf.onlineCustomerStatus == 2) {
                binding.layoutCallCenter.visible(true)
                binding.ivShop.setImageResource(R.mipmap.ic_net_shop)
                binding.ivShop.imageToRTL()
            } else {
                binding.layoutCallCenter.visible(false)
                binding.ivShop.setImageResource(R.mipmap.img_me_shop)
                binding.ivShop.imageToRTL()
            }
        }
    }

    /**
     * Recomputes and shows the cache size. It runs on resume and again after clearing, and does
     * nothing while detached from a context.
     */
    private fun setCacheSize() {
        context?.let { ct ->
            mBinding?.let { binding ->
                binding.layoutClear?.setContent(CacheUtil.getCacheSize(ct))
            }
        }
    }

    private fun setDataObserve() {
        //用户信息
        mViewModel.mUserInfo.observe(this) { userInfo ->
            mUserInfo = userInfo
            userInfo?.let {
                mBinding?.let { binding ->
                    mBinding?.layoutThird?.visible(!PhoneUtil.isInlandByCountryCode(SPUtil.get().getLoginCountryCode()))
                    // A non-blank phone wins over email, and with neither present the line is
                    // empty. The value is formatted by StrUtil before display.
                    val info = if (!StringUtils.isTrimEmpty(it.phone)) {
                        StrUtil.parsePhone(it.phone!!)
                    } else if (!StringUtils.isTrimEmpty(it.email)) {
                        StrUtil.parseEmail(it.email!!)
                    } else ""
                    binding.textPhone.text = info
                    // A blank nickname leaves the current text in place, which showLoginOrLogout
                    // blanks whenever the login state flips.
                    if (!StringUtils.isTrimEmpty(it.nickname)) {
                        binding.textNick.text = it.nickname
                    }
                    binding.textUnlogin.gone()
                    binding.textNick.visible()
                    binding.textPhone.visible()

                    val avatar = it.avatar
                    val imageView: ImageView = binding.imageUser
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val request = ImageRequest.Builder(imageView.context)
                        .data(avatar)
                        .target(imageView)
                        .transformations(RoundedCornersTransformation(DisplayUtil.dpTopx(requireContext(), 8f).toFloat()))
                        .placeholder(R.mipmap.ic_header_default)
                        .error(R.mipmap.ic_header_default)
                        .build()
                    imageLoader.enqueue(request)
                }
            }
        }

        //是否注销账号
        mViewModel.mLoginOut.observe(this) {
            // True hides both third-platform views. False shows only the button and leaves the
            // row's visibility to the user-info observer.
            if (it) {
                mBinding?.layoutThird?.visible(false)
                mBinding?.btnThird?.visible(false)
            } else {
                mBinding?.btnThird?.visible(true)
            }
        }
        // 通知个数
        mViewModel.mNotifyNum.observe(this) {
            mBinding?.let { binding ->
                binding.textNotifyNum.visible(it > 0)
                // A count of zero hides the badge, but its text is still set to "0".
                binding.textNotifyNum.text = it.toString()
            }
        }

        // 设备升级图标
        mViewModel.mDevUpgrade.observe(this) { isDevUpgrade ->
            mBinding?.layoutUpgrade?.setVisibleContent(isDevUpgrade)
        }

        // 消息中心未读消息数
        mViewModel.mUnreadMessage.observe(this) { count ->
            mBinding?.let { binding ->
                if (count != null && count == 0) {
                    binding.textNotifyNum.text = ""
                    binding.textNotifyNum.gone()
                } else {
                    // Counts up to 98 show as digits, and 99 and above show "99+". For example,
                    // 150 reads "99+".
                    binding.textNotifyNum.text = if (count < 99) count.toString() else "99+"
                    binding.textNotifyNum.visible()
                }
            }
        }
        // 在线客服配置刷新
        mViewModel.mOnlineCustomerServiceRefresh.observe(this) {
            // Re-applies the customer-service visibility and shop icon when the view model signals
            // a config change, not only on resume.
            setCustomerServiceShow()
        }
    }

    private fun setPageViewAction() {
        mBinding?.let { binding ->
            binding.btnAiSwitch.setOnCheckedChangeListener { _, isChecked ->
                SPUtil.get().saveAiSwitch(isChecked)
                // Turning the switch off saves first, then shows a one-button notice. Turning it
                // on only saves.
                if (!isChecked) {
                    showCloseAiTipDialog()
                }
            }
            // All listed views share one handler that dispatches on the clicked view.
            setOnClick(
                binding.imageNotify, binding.layoutUser, binding.layoutHelp, binding.layoutCallCenter,
                binding.layoutShop, binding.btnShare, binding.layoutUpgrade, binding.layoutThird,
                binding.layoutLanguage, binding.btnPrivacy, binding.layoutAbout, binding.layoutClear,
                binding.btnStar, binding.btnHelp
            ) {
                when (it) {
                    binding.imageNotify -> {
                        // Notify, share, upgrade and third-platform entries, plus the user row,
                        // need a login. Without one, they all navigate to the login route instead.
                        if (SPUtil.get().isLogin()) {
                            toNextActivity(MessageCenterActivity::class.java)
                        } else {
                            ARouter.getInstance().build("/login/module/main").navigation()
                        }
                    }

                    binding.layoutUser -> {
                        if (SPUtil.get().isLogin()) {
                            // Passes the cached user info, which may still be null, to the
                            // personal center screen.
                            val bundle = Bundle().apply { putSerializable("user_info", mUserInfo) }
                            toNextActivity(PersonalCenterActivity::class.java, bundle)
                        } else {
                            ARouter.getInstance().build("/login/module/main").navigation()
                        }
                    }

                    binding.layoutHelp -> {
                        toNextActivity(HelpAndFeedbackActivity::class.java)
                    }

                    binding.layoutCallCenter -> {
                        // The page visit is recorded before the config is read.
                        StatisticUtil.statisticMqttCommonSaveEvent("page_statistics", "online_service_page", binding.javaClass.name)
                        val onlineCustomerConf = SPUtil.get().getCustomerServiceConf()!!
                        // An onlineCustomer value of 1 opens the first web chat with the local
                        // chat id appended as the user parameter. Any other value opens the second
                        // chat page, which has no user id. Both receive the same title.
                        if (onlineCustomerConf.onlineCustomer == 1) {
                            val bundle = Bundle()
                            bundle.putString("title", getString(R.string.tw_help_online_service))
                            bundle.putString(
                                "url", "https://qiyu-tenant.example/client?k=" +
                                        "YOUR_QIYU_APP_KEY&wp=1&robotShuntSwitch=1&robotId=" +
                                        "6614766&gid=582861888&language=zh-cn&templateId=8128037&qtype=5514014" +
                                        "&u=" + Utils.getOnlineChatId()
                            )
                            toNextActivity(OnlineQiNiuActivity::class.java, bundle)
                        } else {
                            val bundle = Bundle()
                            bundle.putString("title", getString(R.string.tw_help_online_service))
                            bundle.putString(
                                "url",
                                "https://chat.quickcep.com/native-with-user.html?platform=others&accessId=YOUR_QUICKCEP_ACCESS_ID"
                            )
                            toNextActivity(JsBridgeWebViewActivity::class.java, bundle)
                        }
                    }

                    binding.layoutShop -> {
                        toNextActivity(OnlineStoreActivity::class.java)
                    }

                    binding.btnShare -> {
                        if (SPUtil.get().isLogin()) {
                            toNextActivity(ShareMainActivity::class.java)
                        } else {
                            ARouter.getInstance().build("/login/module/main").navigation()
                        }
                    }

                    binding.layoutUpgrade -> {
                        if (SPUtil.get().isLogin()) {
                            toNextActivity(BatchUpgradeDeviceActivity::class.java)
                        } else {
                            ARouter.getInstance().build("/login/module/main").navigation()
                        }
                    }

                    binding.layoutThird -> {
                        if (SPUtil.get().isLogin()) {
                            toNextActivity(OtherPlatformActivity::class.java)
                        } else {
                            ARouter.getInstance().build("/login/module/main").navigation()
                        }
                    }

                    binding.layoutLanguage -> {
                        toNextActivity(LanguageActivity::class.java)
                    }

                    binding.btnPrivacy -> {
                        toNextActivity(PermissionActivity::class.java)
                    }

                    binding.layoutAbout -> {
                        toNextActivity(AboutUsActivity::class.java)
                    }

                    binding.layoutClear -> {
                        showClearDialog()
                    }

                    binding.btnStar -> {
                        showScoreDialog()
                    }

                    binding.btnHelp -> {
                        toNextActivity(HelpActivity::class.java)
                    }
                }
            }
        }
    }

    private fun showScoreDialog() {
        if (!SPUtil.get().isLogin()) {
            // When logged out, the view model switches cluster by the system region, lowercased,
            // with "CN" used for a blank region. For example, an empty region yields "cn".
            mViewModel.switchCluster((BusinessUtil.getSystemRegion().ifBlank { "CN" }).lowercase())
        }
        // The first action opens the store, and the second opens feedback only when the network is
        // connected, showing a warning toast otherwise.
        DialogUtil.showScoreDialog(getString(R.string.tw_score),
            getString(R.string.tw_score_detail),
            getString(R.string.tw_feedback_button_title),
            getString(R.string.mine_functionname_score),
            { gotoMarket() }, {
                //去反馈页面
                if (!NetworkUtil.isNetWorkIsConnected()) {
                    TToast.showToastWarning(R.string.common_network_tips)
                } else {
                    StatisticUtil.statisticMqttCommonSaveEvent("function_statistics", "go_feedback", javaClass.name)
                    toNextActivity(FeedbackActivity::class.java)
                }
            }).show()
    }

    //为设置五星点击进入商店下载的事件
    private fun gotoMarket() {
        StatisticUtil.statisticMqttCommonSaveEvent("function_statistics", "go_score", javaClass.name)
        context?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            // Tries the app-store scheme first. If no activity resolves it, the same intent is
            // retried with the web store address, and if that also fails to resolve, nothing
            // happens.
            intent.data = Uri.parse("market://details?id=${it.packageName}")
            // The new-task flag lets the intent start from the application context as well as from
            // an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (intent.resolveActivity(it.packageManager) != null) it.startActivity(intent)
            else {
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${it.packageName}")
                if (intent.resolveActivity(it.packageManager) != null) it.startActivity(intent)
            }
        }
    }

    private fun showClearDialog() {
        DialogUtil.buildNormalDialog(getString(R.string.mine_functionname_clear_cache),
            getString(R.string.mine_functionname_clear_content),
            getString(R.string.common_cancel),
            getString(R.string.mine_functionname_clear_btn),
            confirmClick = {
                context?.let {
                    // The cache is cleared before setCacheSize runs, so the row shows the size
                    // measured after clearing.
                    CacheUtil.clearCache(it)
                    StatisticUtil.statisticMqttCommonSaveEvent("function_statistics", "clear_cache", javaClass.name)
                    setCacheSize()
                    TToast.showToastSuccess(R.string.mine_functionname_clear_success)
                }
            }).show()
    }

    private fun setLanguage() {
        // Shows the name of the locale currently in use, refreshed on each resume so a change made
        // in LanguageActivity appears on return.
        mBinding!!.layoutLanguage.setContent(LanguageUtil.getUseLanguageLocaleByLanguage()!!.name!!)
    }

    private fun showLoginOrLogout() {
        val isLogin = SPUtil.get().isLogin()
        XLog.d("isLogin == $isLogin , beforeLoginStatus ==  $beforeLoginStatus")
        // The header resets only when the login state differs from the last applied one. Each
        // change clears the nickname, restores the default avatar and sets the visibility of the
        // logged-in and logged-out views.
        if (beforeLoginStatus != isLogin) {
            val account = SPUtil.get().getLoginAccount()
            mBinding?.let { binding ->
                binding.textNick.setText("")
                binding.imageUser.setImageResource(R.mipmap.ic_header_default)

                if (isLogin) {
                    binding.textUnlogin.gone()
                    binding.textNick.visible()
                    binding.textPhone.visible()
                } else {
                    binding.textUnlogin.visible()
                    binding.textNotifyNum.gone()
                    binding.textNick.gone()
                    binding.textPhone.gone()
                }
                // The stored account fills the phone line, formatted as a phone if it matches the
                // phone pattern and otherwise as an email. This runs on logout too, while the line
                // is hidden.
                binding.textPhone.text = if (RegexUtil.isPhoneNum(account)) {
                    StrUtil.parsePhone(account)
                } else {
                    StrUtil.parseEmail(account)
                }
            }
            beforeLoginStatus = isLogin
        }
        // The about row's marker follows the stored update flag on every resume, whether or not
        // the login state changed.
        mBinding?.layoutAbout?.setVisibleContent(SPUtil.get().getIsNeedUpdate())
    }

    private fun showCloseAiTipDialog() {
        // A single-button notice whose confirm does nothing, since the switch state was already
        // saved before it opened.
        DialogUtil.buildSingleDialog(
            getString(R.string.em_home_dev_move_pop_title),
            getString(R.string.tw_ai_assistant_closed_tip),
            getString(R.string.common_knowned),
            confirmClick = {}).show()
    }
}
