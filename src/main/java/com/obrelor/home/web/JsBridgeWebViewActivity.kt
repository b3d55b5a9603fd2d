/*
 * Hosts a bridge-enabled WebView that loads the URL from the launching intent's extras and shows
 * the passed title in the page header. initValues sets up JavaScript and storage, then connects
 * the page to native code for SSL errors, downloads, file uploads and the getLoginInfo bridge
 * call. A file upload stores the page's callback in mFilePathCallback and starts a chooser.
 * onActivityResult later returns the picked URIs, or null, and clears that callback. onDestroy
 * tears the WebView down before the activity itself is destroyed.
 */
package com.obrelor.home.web

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.home.databinding.ActivityJsbridgewebViewBinding

import java.io.Serializable

class JsBridgeWebViewActivity : BaseActivity<ActivityJsbridgewebViewBinding>() {
    /**
     * Holds the page's pending upload callback. intentFile sets it, and it is cleared after a
     * result is delivered. A newer chooser request overwrites an older one.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    private var url: String? = ""
    private var title: String? = ""
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.run {
            intent.extras?.run {
                url = getString("url", "")
                title = getString("title", "")
            }
            pageTitle.textTitle.text = title
            pageTitle.btnBack.setOnClickListener {
                onBackPressed()
            }
            LogUtils.i("web_url"+url)
            val webSettings: WebSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webSettings.setSupportZoom(true)
            webSettings.loadsImagesAutomatically = true
            webSettings.domStorageEnabled = true
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.defaultTextEncodingName = "utf-8"
            webView.addJavascriptInterface(JsIntentAndroid(), "android")
            webView.loadUrl(url!!)

            webView.clearHistory()
            // BridgeWebViewClient routes the page's bridge messages to the handlers registered
            // below. Overriding only the SSL callback keeps that routing in place.
            webView.webViewClient = object : BridgeWebViewClient(webView) {
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {

                    // Both buttons cancel the handler, so a page whose certificate fails is never
                    // loaded. The dialog only tells the user why.
                    val builder = AlertDialog.Builder(this@JsBridgeWebViewActivity)
                    builder.setMessage("error ssl")
                    builder.setPositiveButton("ok") { dialog, which -> handler?.cancel() }
                    builder.setNegativeButton("cancel") { dialog, which -> handler?.cancel() }
                    builder.create().show()

                }
            }
            // Any download the page starts is handed to another app by opening its URL with
            // ACTION_VIEW. The user agent, content disposition, MIME type and length are ignored.
            webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                startActivity(intent)

            }
            webView.webChromeClient = object : WebChromeClient() {
                // Returning true tells WebView that the app owns filePathCallback and will answer
                // it later through onActivityResult.
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    intentFile(filePathCallback, fileChooserParams)
                    return true
                }
            }
            // The page calls this bridge handler by name. The data it sends is only logged, and
            // the reply is the JSON string built by getLoginInfo.
            webView.registerHandler("getLoginInfo") { data, function ->
                LogUtils.i("JsBridgeWebViewActivity", "getLoginInfo：" + data)
                function.onCallBack(getLoginInfo())
            }
        }
    }

    /**
     * Builds the chooser intent from the page's own parameters, such as accept types and multiple
     * selection, and keeps the callback for onActivityResult. fileChooserParams must be non-null
     * here.
     */
    private fun intentFile(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        val i = fileChooserParams!!.createIntent()
        startActivityForResult(i, INPUT_FILE_REQUEST_CODE)
        mFilePathCallback = filePathCallback
    }

    /**
     * A successful result goes to onActivityResultAboveL, which also checks the request code. Any
     * other result answers a pending upload with null, so the page's file input is not left
     * waiting.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            onActivityResultAboveL(requestCode, resultCode, data)
        } else if (mFilePathCallback != null) {
            mFilePathCallback?.onReceiveValue(null)
            mFilePathCallback = null
        }
    }

    /**
     * Collects every URI from clipData for a multi-select, then replaces them with the single
     * dataString URI when the intent has one. For example, 3 clip items plus a data URI yield 1
     * result, and 3 clip items alone yield 3. With neither, or a null intent, null is sent,
     * meaning no file.
     */
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != INPUT_FILE_REQUEST_CODE || mFilePathCallback == null) {
            return
        }
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString: String? = intent.dataString
                val clipData: ClipData? = intent.clipData
                if (clipData != null) {
                    results = arrayOf(
                        *Array(clipData.getItemCount()) { i ->
                            val uri: Uri = clipData.getItemAt(i).uri
                            uri
                        }
                    )
                }
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
        }
        mFilePathCallback?.onReceiveValue(results)
        mFilePathCallback = null
    }

    /**
     * Returns the uid when the login flag is set and the uid is not blank. Otherwise it returns
     * the stored device id.
     */
    private fun getOnlineUserId(): String {
        if (SPUtil.get().isLogin && !Utils.getUid().isBlank()) {
            return Utils.getUid()
        }
        return SPUtil.get().deviceId
    }

    /**
     * Makes the same id choice as getOnlineUserId and wraps it in a LoginInfo whose code stays 1,
     * then serializes it with Gson. For example, a logged-in user gives data.ID equal to the uid.
     * phone and email are never filled here.
     */
    private fun getLoginInfo(): String {
        val loginInfo = LoginInfo()
        val userInfo = LoginInfo.UserInfo()
        loginInfo.data = userInfo

        if (SPUtil.get().isLogin && !Utils.getUid().isBlank()) {
            userInfo.ID = Utils.getUid()
        } else {
            userInfo.ID = SPUtil.get().deviceId
        }
        val data = GsonUtils.toJson(loginInfo)
        LogUtils.i("getLoginInfo", "" + data)
        return data
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    /**
     * The WebView is blanked and its history cleared, then it is detached from its parent and only
     * then destroyed. All of this happens before super.onDestroy.
     */
    override fun onDestroy() {
        mBinding.run {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.clearHistory()
            (webView?.parent as ViewGroup).removeView(webView)
            webView.destroy()
        }
        super.onDestroy()
    }
    private class JsIntentAndroid

    /**
     * Defines the JSON shape returned to the page by the getLoginInfo bridge handler.
     */
    class LoginInfo : Serializable {
        var code = 1
        var data: UserInfo? = null

        class UserInfo : Serializable{
            var ID: String? = null  // 用户Id（手机号、邮箱地址、随机字符串）
            var phone: String? = null//区号-手机号，此字段仅当前登录方式为手机时存在
            var email: String? = null//邮箱地址，此字段仅当前登录方式为邮箱时存在
        }
    }
    companion object {
        /**
         * This request code links onActivityResult back to the chooser started in intentFile.
         */
        const val INPUT_FILE_REQUEST_CODE = 1004
    }
}
