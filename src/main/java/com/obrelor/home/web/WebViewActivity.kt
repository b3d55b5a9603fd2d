/*
 * Shows one of a fixed set of web pages inside a WebView under a custom title bar, and answers the
 * page's file inputs with an image picker. The page is chosen by an int extra. initValues applies
 * the language, sets the title and the WebView settings and clients, then loads the URL. A file
 * request from the page stores its callback in mUploadMessageForAndroid5. It then goes straight to
 * openFileChooserImplForAndroid5, or first through showStorePermission and requireStorePermission.
 * Each ending (picked image, cancel, denied permission) answers that callback once and clears the
 * field, so the page can ask again.
 */
package com.obrelor.home.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.LanguageUtilTest
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.home.databinding.ActivityWebViewBinding
import com.obrelor.resource.R

class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    companion object {
        /**
         * Request code that ties the picker started in openFileChooserImplForAndroid5 to the
         * matching branch in onActivityResult.
         */
        private const val FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 200
    }


    /**
     * Callback of the file request in progress; null when none is pending, and reset to null after
     * each answer.
     */
    private var mUploadMessageForAndroid5: ValueCallback<Array<Uri?>>? = null

    override fun initValues(savedInstanceState: Bundle?) {
        // The saved locale is applied only when the language was set in the app and applyLanguage
        // is not blank, and before any string is read below, so the title comes out in that
        // language.
        if (SPUtil.get().appSetLanguage && !StringUtils.isTrimEmpty(SPUtil.get().applyLanguage)) {
            LanguageUtilTest.getInstance().updateConfiguration(this, BusinessUtil.getCurrentUseLanguageLocale())
        }

        val textTitle = mBinding.pageTitle.textTitle

        var title = ""
        var url = ""
        // Key 1 gives the user protocol page, 2 the privacy page and 3 the online service chat
        // page; a missing extra reads as -1, matches no branch and leaves both title and url
        // empty.
        when (intent.getIntExtra("key", -1)) {
            1 -> {
                url = Utils.getUserProtocolUrl()
                title = getString(R.string.tw_aboutus_user_protocol)
            }

            2 -> {
                url = Utils.getPrivacyUrl()
                title = getString(R.string.tw_aboutus_privacy)
            }

            3 -> {
                url = "https://chat8.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID&s=1"
                title = getString(R.string.tw_help_online_service)
            }
        }
        textTitle.text = title

        val webView = mBinding.webView
        // Cache and history are cleared on each open; with LOAD_NO_CACHE below, every page is
        // fetched fresh.
        webView.clearCache(true)
        webView.clearHistory()

        val webSettings = webView.settings
        webSettings.allowUniversalAccessFromFileURLs = true
        // 设置此属性，可任意比例缩放
        webSettings.useWideViewPort = true
        // 缩放至屏幕的大小
        webSettings.loadWithOverviewMode = true
        // 说明支持webview缩放
        webSettings.builtInZoomControls = true
        // 不显示webview缩放按钮
        webSettings.displayZoomControls = false
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.allowFileAccess = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.setSupportZoom(true)

        webSettings.setDomStorageEnabled(true)
        webSettings.setLoadsImagesAutomatically(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.defaultTextEncodingName = "utf-8"
        // A fixed 100 percent keeps page text at its own size whatever font scale the system uses.
        webSettings.textZoom = 100

        XLog.d("loadUrl: $url")

        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                XLog.e("onReceivedSslError: $error")
                // The default handling cancels the load, so a page with a certificate error is
                // only logged, not shown.
                super.onReceivedSslError(view, handler, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Every link the page follows is loaded in this same WebView instead of being
                // handed to another app.
                view?.loadUrl(request?.url.toString())
                return true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
                // Alerts are confirmed at once without a dialog, so scripts blocked on alert()
                // continue straight away.
                result.confirm()
                return true
            }

            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri?>>, fileChooserParams: FileChooserParams?): Boolean {
                mUploadMessageForAndroid5 = filePathCallback
                // From API 33 on, the READ_EXTERNAL_STORAGE check is skipped and the picker opens
                // directly; below that, without the grant, the user first sees the permission
                // dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || XXPermissions.isGranted(
                        this@WebViewActivity,
                        Permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    openFileChooserImplForAndroid5()
                } else {
                    showStorePermission()
                }
                // Returning true tells the WebView that this code will answer filePathCallback
                // itself.
                return true
            }
        }
        webView.loadUrl(url)

        mBinding.pageTitle.btnBack.setOnClickListener { onBackPressed() }
    }


    //For Android > =5.0 support <input type=file>
    private fun openFileChooserImplForAndroid5() {
        // API 34 and later use the system photo picker; older versions use a generic pick action
        // limited to images by the type set below.
        val chooserIntent: Intent = if (Build.VERSION.SDK_INT >= 34) {
            Intent(MediaStore.ACTION_PICK_IMAGES)
        } else {
            Intent(Intent.ACTION_PICK)
        }
        chooserIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null != mUploadMessageForAndroid5) {
                var result: Uri? = null
                // Only a RESULT_OK return with an intent yields a URI; if the user backs out,
                // resultCode is RESULT_CANCELED, result stays null and the page gets an empty
                // array.
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.data
                }
                if (result != null) {
                    mUploadMessageForAndroid5?.onReceiveValue(arrayOf(result))
                } else {
                    mUploadMessageForAndroid5?.onReceiveValue(arrayOf())
                }
                // After clearing, a later result with the same request code finds null and does
                // nothing.
                mUploadMessageForAndroid5 = null
            }
        }
    }

    private fun showStorePermission() {
        // Confirming leads to the permission request; declining answers the page with an empty
        // array so the pending file request ends.
        DialogUtil.showPermissionDialog(
            R.mipmap.ic_permission_storage, getString(R.string.permission_photo_title), getString(R.string.permission_photo_content),
            getString(R.string.tw_app_version_later), getString(R.string.common_open),
            confirmClick = {
                requireStorePermission()
            },
            cancelClick = {
                mUploadMessageForAndroid5?.onReceiveValue(arrayOf())
                mUploadMessageForAndroid5 = null
            }
        ).show()
    }

    private fun requireStorePermission() {
        // No runtime permission is requested from API 33 on, matching the check in
        // onShowFileChooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openFileChooserImplForAndroid5()
            return
        }
        XXPermissions.with(this) // 申请单个权限
            .permission(Permission.READ_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    openFileChooserImplForAndroid5()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    // Denial answers the page first, so the request ends even when the user is
                    // then sent to settings.
                    mUploadMessageForAndroid5?.onReceiveValue(arrayOf())
                    mUploadMessageForAndroid5 = null
                    if (doNotAskAgain) {
                        // With "don't ask again" set, no system prompt can be shown any more, so
                        // the app's permission settings screen is opened instead.
                        XXPermissions.startPermissionActivity(this@WebViewActivity, permissions)
                    }
                }
            })
    }
}
