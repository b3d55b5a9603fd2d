package com.obrelor.home.aboutus

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.AppVersion
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.UpdateUtils
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityAboutUsBinding
import com.obrelor.home.update.UpdateActivity
import com.obrelor.home.web.WebViewActivity
import com.obrelor.resource.R

/**
 * @Description : 关于我们
 */
class AboutUsActivity : BaseVMActivity<ActivityAboutUsBinding, AboutUsViewModel>() {

    /**
     * Formatted once, on first access, so the year stays fixed for the life of the activity.
     */
    private val mYear by lazy {
        StrUtil.parseSystemTime(System.currentTimeMillis(), "yyyy")
    }
    /**
     * Set only by the observer on a non-null result, and read by the update clicks; it stays null
     * until a fetch succeeds.
     */
    private var mAppVersion: AppVersion? = null

    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttCommonSaveEvent(
            "page_statistics",
            "about_me_page",
            this.javaClass.name
        )
    }

    override fun viewModelClass(): Class<AboutUsViewModel> = AboutUsViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.apply {
            pageTitle.textTitle.text = getString(R.string.mine_functionname_about)
            tvAppName.text =  "Tenda WiFi"
            textCopyright.text = getString(R.string.tw_aboutus_copyright,mYear)
            // A logged-in user sees the record link only when the stored country code,
            // upper-cased, is "CN"; otherwise PhoneUtil.isInland decides.
            if (SPUtil.get().isLogin) {
                tvRecord.run {
                    visible(SPUtil.get().loginCountryCode.uppercase() == "CN")
                }
            } else {
                tvRecord.run {
                    visible(PhoneUtil.isInland())
                }
            }
            // Html.fromHtml turns the u tag into an underline, so the record text looks like a
            // link.
            tvRecord.text = Html.fromHtml("<u>粤ICP备05011718号-7A</u>")

            setPageViewAction()
            setDataObserve()
        }
    }

    private fun setDataObserve(){
        mViewModel.mAppVersion.observe(this){ appVersion ->
            if (appVersion != null) {
                // UpdateUtils compares the fixed number 222 with the server's version string; the
                // result sets both labels and the saved flag.
                val isNeedUpdate = UpdateUtils.judgeNeedUpdate(
                    222,
                    appVersion.software_version
                )
                mBinding.apply {
                    if (isNeedUpdate) {
                        //有新版本
                        tvVersionInfo.gone()
                        tvCheckNew.visible()
                    } else {
                        // Cuts a parenthesised suffix, so "V4.7.8(222)" becomes "V4.7.8"; a string
                        // with no "(" is used whole.
                        var version =
                            if (appVersion.software_version.contains("(")) {
                                appVersion.software_version.substring(
                                    0,
                                    appVersion.software_version.indexOf("(")
                                )
                            } else {
                                appVersion.software_version
                            }
                        // A server version that starts with "(" trims to an empty string, so the
                        // built-in version is shown instead.
                        if (version.isEmpty()) version = getLocalVersion()

                        //是最新版本
                        tvVersionInfo.apply {
                            text = getString(R.string.tw_aboutus_version_current,
                                version)
                            visible()
                        }
                        tvCheckNew.gone()
                    }
                }
                // The flag is written onto the object before it is kept, so UpdateActivity gets it
                // in the bundle.
                appVersion.isNeedUpdate = isNeedUpdate
                SPUtil.get().saveIsNeedUpdate(isNeedUpdate)
                mAppVersion = appVersion
            } else {
                // Failure shows the whole built-in string, including its parenthesised part,
                // unlike the trimmed text in the success branch.
                mBinding.tvVersionInfo.apply {
                    text = getString(
                        R.string.tw_aboutus_version_current,
                        "V4.7.8(222)"
                    )
                    visible()
                }
                mBinding.tvCheckNew.gone()
                SPUtil.get().saveIsNeedUpdate(false)
            }
        }
    }

    /**
     * Applies the same trimming as the observer to the built-in string, returning "V4.7.8".
     */
    private fun getLocalVersion(): String{
        var version = "V4.7.8(222)"
        if (version.contains("(")){
            version = version.substring(0,version.indexOf("("))
        }
        return version
    }

    private fun setPageViewAction() {
        mBinding.apply {
            setOnClick(
                pageTitle.btnBack,
                tvCheckUpdate,
                tvVersionInfo,
                tvCheckNew,
                tvContactUs,
                tvUserAgreement,
                tvPrivacyPolicy,
                tvRecord
            ) {
                when (it) {
                    tvCheckUpdate, tvVersionInfo, tvCheckNew -> {
                        // Until a fetch succeeds, all three update entries show a warning toast
                        // instead of opening the update screen.
                        if (mAppVersion == null) {
                            TToast.showToastWarning(R.string.device_upgrade_already_ver)
                            return@setOnClick
                        }
                        val bundle = Bundle()
                        // Passed under "key", the same value as JUMP_TYPE.
                        bundle.putSerializable("key", mAppVersion)
                        toNextActivity(UpdateActivity::class.java, bundle)
                    }
                    tvContactUs -> toNextActivity(ContactUsActivity::class.java, null)
                    tvUserAgreement -> toWebActivity(USER_AGREEMENT)
                    tvPrivacyPolicy -> toWebActivity(PRIVACY_POLICY)
                    pageTitle.btnBack -> onBackPressed()
                    // Opens the record site in whatever app handles an implicit ACTION_VIEW
                    // intent.
                    tvRecord -> openUrlInBrowser(this@AboutUsActivity,"https://beian.miit.gov.cn")
                }
            }
        }
    }

    /**
     * Wraps the page flag, USER_AGREEMENT or PRIVACY_POLICY, in a bundle under JUMP_TYPE.
     */
    private fun toWebActivity(flag: Int) {
        val bundle = Bundle()
        bundle.putInt(JUMP_TYPE, flag)
        toNextActivity(WebViewActivity::class.java, bundle)
    }

    private fun openUrlInBrowser(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }

    companion object {
        /**
         * Same string as the key used for the AppVersion bundle.
         */
        const val JUMP_TYPE = "key"
        const val USER_AGREEMENT = 1 // 用户协议页面
        const val PRIVACY_POLICY = 2 // 隐私政策
    }
}
