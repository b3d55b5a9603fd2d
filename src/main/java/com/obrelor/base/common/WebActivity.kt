/*
 * Shows a web page whose url and title come from intent extras, both defaulting to an empty
 * string. Before loading, the WebView's cache and history are cleared and its settings enable
 * JavaScript, DOM storage, zoom and a wide viewport while turning caching off; every link is then
 * loaded inside the same WebView. onDestroy blanks the page and destroys the WebView before the
 * activity's own teardown.
 */
package com.obrelor.base.common

import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obrelor.base.R
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.databinding.ActivityWebBinding

class WebActivity : BaseActivity<ActivityWebBinding>() {
    override fun initValues(savedInstanceState: Bundle?) {
        var url = ""
        var title = ""
        intent.extras?.run {
            url = getString("url", "")
            title = getString("title", "")
        }
        mBinding.pageTitle.textTitle.text = title
        // Clearing here together with LOAD_NO_CACHE below makes each opening fetch the page fresh;
        // true also removes cached disk files.
        mBinding.webView.clearCache(true)
        mBinding.webView.clearHistory()
        mBinding.webView.webViewClient = object : WebViewClient() {
            // Loading the request's URL in this view and returning true keeps link navigation
            // inside this activity rather than handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl(request?.url.toString())
                return true
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }
        }

        val webSettings: WebSettings = mBinding.webView.settings
        webSettings.allowUniversalAccessFromFileURLs = true
        // With loadWithOverviewMode, the wide viewport zooms the page out so its width fits the
        // screen.
        webSettings.useWideViewPort = true
        //页面宽度和网页宽度一致
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true
        // Pinch zoom stays available through builtInZoomControls while the on-screen zoom buttons
        // are hidden.
        webSettings.displayZoomControls = false
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.allowFileAccess = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webSettings.mediaPlaybackRequiresUserGesture = false

        //设置是否支持js脚本
        webSettings.javaScriptEnabled = true
        //设置会自适应屏幕大小的调整图片
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.setSupportZoom(true)
        webSettings.domStorageEnabled = true
        //加载图片
        webSettings.loadsImagesAutomatically = true
        //设置js可以自动打开窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"
        // Loads only after the client and all settings are set, so the first page already uses
        // them.
        mBinding.webView.loadUrl(url)
        setPageViewAction()
    }

    private fun setPageViewAction() {
        setOnClick(mBinding.pageTitle.btnBack) {
            when (it.id) {
                R.id.btn_back -> {
                    onBackPressed()
                }
            }
        }
    }

    override fun onDestroy() {
        // Loading an empty page first stops the current content, then history is cleared and the
        // WebView destroyed before super.onDestroy runs.
        mBinding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mBinding.webView.clearHistory()
        mBinding.webView.destroy()
        super.onDestroy()
    }
}
