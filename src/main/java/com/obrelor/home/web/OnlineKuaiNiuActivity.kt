/*
 * Shows a customer-service chat page in a WebView and uses this device's Android ID as the chat
 * visitor id. initValues sets the title and back button, then configures the WebView, then loads
 * the chat URL. The bridge and client must be installed before loading so the first page sees
 * them. After each page finishes loading, the client pushes the visitor id into the page's script,
 * and the bridge lets the page trigger its own onLoginInfoRecorded hook. Navigation is limited to
 * https on the chat host, and onDestroy tears the WebView down.
 */
package com.obrelor.home.web

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obrelor.analysis.getAndroidId
import com.obrelor.base.R
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.databinding.ActivityWebBinding

/**
 * 快牛客服聊天 WebView 页面
 *
 * 通过 visitor_id 及 JS 注入访客信息。
 */
class OnlineKuaiNiuActivity : BaseActivity<ActivityWebBinding>() {

    // Per-device visitor id, so each device gets its own chat session.
    private val visitorId: String by lazy { getAndroidId(this) }

    /**
     * 供 H5 页面调用的 JS 接口
     * 在 js 侧调用 window.AndroidBridge.getLoginInfo() 后，回调页面的 onLoginInfoRecorded()
     */
    inner class JsBridge
    {
        @JavascriptInterface
        fun getLoginInfo()
        {
            // JavascriptInterface methods run on a background thread, while WebView calls must run
            // on the UI thread, so the call is posted.
            mBinding.webView.post {
                mBinding.webView.evaluateJavascript("if (window.onLoginInfoRecorded) { onLoginInfoRecorded(); }", null)
            }
        }
    }

    override fun initValues(savedInstanceState: Bundle?)
    {
        // run yields its last expression, so only the "title" extra becomes the result; with no
        // extras the title is "".
        val title = intent.extras?.run {
            getString("url", "")
            getString("title", "")
        } ?: ""
        mBinding.pageTitle.textTitle.text = title

        setPageViewAction()

        configureWebView()

        loadKefuPage()
    }

    /**
     * 配置 WebView
     * - 启用 JavaScript
     * - 启用 DOM Storage
     * - 注入 JsBridge 接口
     */
    private fun configureWebView()
    {
        mBinding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }

            // 注册 JS 桥接
            addJavascriptInterface(JsBridge(), "AndroidBridge")

            // 页面加载完成后注入用户信息
            webViewClient = CustomWebViewClient()
            webChromeClient = WebChromeClient()
        }
    }

    /**
     * 加载客服页面
     */
    private fun loadKefuPage()
    {
        val kefuUrl = "https://kefu.kuainiu.com/chat?visitor_id=$visitorId"
        mBinding.webView.loadUrl(kefuUrl)
    }

    /**
     * 页面加载回调
     * 在页面加载完成后通过 JS 注入访客信息
     */
    private inner class CustomWebViewClient : WebViewClient()
    {
        override fun onPageFinished(view: WebView?, url: String?)
        {
            super.onPageFinished(view, url)
            // This runs on every finished page, including redirects. The page-side existence check
            // makes it a no-op until KN_SetVisitorInfo is defined.
            injectVisitorInfo()
        }


        /**
         * 通过 KN_SetVisitorInfo 注入访客编号
         */
        private fun injectVisitorInfo()
        {
            val jsCode = """
                if (window.KN_SetVisitorInfo) {
                    KN_SetVisitorInfo({ id: '$visitorId' });
                }
            """.trimIndent()
            mBinding.webView.post {
                mBinding.webView.evaluateJavascript(jsCode, null)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean
        {
            // 允许快牛客服域名的跳转，其余跳转拦截
            val uri = request?.url
            val url = uri?.toString()
            // Returning true cancels the navigation. For example, https on the chat host goes to
            // super and loads, while http on that host or any other host is blocked. A null or
            // empty URL also falls through to super.
            if (!url.isNullOrEmpty() && !(uri?.scheme == "https" && uri.host == "kefu.kuainiu.com"))
                return true
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun setPageViewAction()
    {
        setOnClick(mBinding.pageTitle.btnBack) {
            when (it.id) {
                R.id.btn_back -> {
                    onBackPressed()
                }
            }
        }
    }

    override fun onDestroy()
    {
        // 清理 WebView 资源
        mBinding.webView.apply {
            // The page is blanked and its history dropped before destroy(), because the WebView
            // must not be touched after destroy().
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            destroy()
        }
        super.onDestroy()
    }
}
