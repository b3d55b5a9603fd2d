/*
 * Shows the online-service help page in a web view, but only after checking that the cloud domain
 * answers. onCreate inflates the layout, applies a chosen app language if one is set, tints the
 * status bar and starts the check. judgeNetAvailable shows the shared loading dialog and probes
 * the domain in a coroutine. showPageByNet then either reveals the network-error panel or asks the
 * SDK for the page URL and loads it. Each outcome hides the loading dialog, and the refresh button
 * restarts the check.
 */
package com.obrelor.home.web

import android.os.Bundle
import android.webkit.WebSettings

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.sdk.xmwebviewsdk.interf.HttpResponseCallBack
import com.sdk.xmwebviewsdk.ui.XMWebViewActivity
import com.sdk.xmwebviewsdk.utils.CommonUtils
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.constants.router.CLOUD_URL
import com.obrelor.base.constants.router.CODE_TIMEOUT
import com.obrelor.base.http.HttpsCertReqBean
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.LanguageUtilTest
import com.obrelor.base.utils.SPUtil
import com.obrelor.home.databinding.ActivityOnlineBinding
import com.obrelor.resource.R
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

import kotlinx.coroutines.launch

class OnlineActivity : XMWebViewActivity() {
    /**
     * Assigned in onCreate before any other method reads it.
     */
    private lateinit var viewBinding : ActivityOnlineBinding
    /**
     * Written by the probe result and by a failed SDK call. showPageByNet reads it to choose
     * between the page and the error panel.
     */
    private var isNetAvailable = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityOnlineBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The saved locale is applied only when the app-level language flag is on and a non-blank
        // applied language is stored.
        if (SPUtil.get().getAppSetLanguage() && !StringUtils.isTrimEmpty(SPUtil.get().getApplyLanguage())) {
            LanguageUtilTest.getInstance().updateConfiguration(this, BusinessUtil.getCurrentUseLanguageLocale())
        }
        setBarColor()
        setPageViewAction()
    }

    private fun setBarColor() {
        UltimateBarX.statusBarOnly(this)
            .fitWindow(true)
            .color(resources.getColor(R.color.gray_f2f5f7))
            .light(true)
            .apply()
    }

    private fun setPageViewAction(){
        judgeNetAvailable()
        viewBinding.run {
            pageTitle.textTitle.text = getString(R.string.tw_help_online_service)
            llNetError.llNetworkError.setBackgroundColor(ContextCompat.getColor(this@OnlineActivity,R.color.white))
            // One listener serves both views. Refresh hides the error panel and reruns the probe,
            // which shows the loading dialog again.
            setOnClick(pageTitle.btnBack,llNetError.tvRefresh){
                when(it){
                    pageTitle.btnBack -> onBackPressed()
                    llNetError.tvRefresh -> {
                        visible(llNetError.llNetworkError,false)
                        judgeNetAvailable()
                    }
                }
            }
        }
    }

    private fun judgeNetAvailable(){
        BaseApplication.get().mLoadingDialog?.showLoading()
        // The request pairs CLOUD_URL with the MD5 digest of the certificate string that
        // BusinessUtil returns for that domain.
        val bean = HttpsCertReqBean(CLOUD_URL, EncryptUtil.md5Encrypt(BusinessUtil.getRequestDomainCert(CLOUD_URL)))

        lifecycleScope.launch {
            // Runs in lifecycleScope, so the probe is cancelled along with the activity. Any
            // result code other than CODE_TIMEOUT, error codes included, counts as reachable.
            val result = RouterRepository.getInstant().getDomainPubKey(bean)
            // CODE_TIMEOUT: the cloud domain could not be reached
            isNetAvailable = result.code != CODE_TIMEOUT
            showPageByNet()
        }
    }

    fun showPageByNet(){
        viewBinding.run {
            visible(llNetError.llNetworkError,!isNetAvailable)
            if (isNetAvailable){
                setXmWebView(onlineWebView)
                // Blocks HTTP sub-resources inside HTTPS pages in the SDK's web view.
                onlineWebView?.settings?.mixedContentMode =WebSettings.MIXED_CONTENT_NEVER_ALLOW
                // Both callbacks switch to the UI thread before touching views or the dialog. On
                // success, the returned URL is loaded only if it is non-null.
                CommonUtils.initCloudUrl(0, "YOUR_UID", "YOUR_TOKEN", null,object : HttpResponseCallBack<String>{
                    override fun onSuccess(urlWebview: String?) {
                        runOnUiThread {
                            LogUtils.e(urlWebview)
                            BaseApplication.get().mLoadingDialog?.hideDialog()
                            urlWebview?.let { viewBinding.onlineWebView?.loadUrl(it) }
                        }
                    }

                    override fun onFailUre(error: String?) {
                        runOnUiThread {
                            BaseApplication.get().mLoadingDialog?.hideDialog()
                            // Marking the network unavailable and calling showPageByNet again
                            // reveals the error panel. That second call takes the else branch, so
                            // it does not recurse further.
                            isNetAvailable = false
                            showPageByNet()
                        }
                    }

                })

            }else{
                BaseApplication.get().mLoadingDialog?.hideDialog()
            }
        }
    }

}
