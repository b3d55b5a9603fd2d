/*
 * Hosts a web page in a WebView, taking its URL and title from intent extras, and connects the
 * page's file-upload requests to native pickers and the camera. When the page asks for files, the
 * chrome client stores the page's callback, picks image or video mode from the accept types, and
 * shows a bottom popup. The chosen option passes through a permission check and then launches a
 * picker or capture activity. onActivityResult turns the returned data into URIs for the stored
 * callback, and paths that produce nothing call cancelOperation to answer and clear it. Taps on
 * http/https links are reloaded inside the WebView with a Referer header, while other schemes and
 * downloads are sent to external apps.
 */
package com.obrelor.home.web

import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider

import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.orhanobut.dialogplus.DialogPlus
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.utils.DialogUtil
import com.obrelor.home.R
import com.obrelor.home.databinding.ActivityWebViewBinding
import com.obrelor.resource.R as Resource

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import razerdp.basepopup.BasePopupWindow
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig
import razerdp.widget.QuickPopup

class OnlineQiNiuActivity : BaseActivity<ActivityWebViewBinding>() {

    /**
     * The three request codes tell onActivityResult which launched activity is returning: a
     * gallery or video pick, a photo capture, or a video recording.
     */
    private val FILE_CHOOSER_RESULT_CODE = 10001

    private val CAMERA_REQUEST_CODE = 10002

    private var RECORD_VIDEO_REQUEST_CODE = 10003

    /**
     * True when the pending upload should pick or capture images, and false for video.
     * onShowFileChooser sets it, and the popup label, doOperation and openCamera read it.
     */
    private var isImage = true

    /**
     * Absolute path of the temp file the camera writes into. It is read back when
     * CAMERA_REQUEST_CODE returns.
     */
    private var pictureFilePath: String? = null

    /**
     * Records the last URL that reached shouldOverrideUrlLoading.
     */
    private var currentUrl:String? = null

    /**
     * Single-URI upload callback stored by the openFileChooser overloads. It is answered with one
     * URI or with null.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null

    /**
     * Multi-URI upload callback from onShowFileChooser. Wherever both callbacks are checked, this
     * one takes precedence.
     */
    private var uploadMessageAboveL: ValueCallback<Array<Uri?>>? = null

    private var dialog: DialogPlus? = null

    /**
     * Kept so the click handlers can dismiss the popup they belong to.
     */
    private var mPop:QuickPopup? = null

    /**
     * Set before dismissing for the picture and photo buttons, so the dismiss listener does not
     * cancel an upload that a picker or permission flow is about to answer. It is reset each time
     * the popup is shown.
     */
    private var popChoiceMade = false

    private var url:String = ""
    private var title:String = ""

    override fun initValues(savedInstanceState: Bundle?) {
        val mBinding = this.mBinding
        // If the intent has no extras, url and title keep their "" defaults.
        intent.extras?.let {
            url = it.getString("url","")
            title = it.getString("title","")
        }
        mBinding.pageTitle.textTitle.text = title
        mBinding.pageTitle.btnBack.setOnClickListener { onBackPressed() }
        val setting = mBinding.webView.settings
        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //适应分辨率
        setting.setSupportZoom(true)
        setting.loadsImagesAutomatically = true
        setting.domStorageEnabled = true
        setting.javaScriptCanOpenWindowsAutomatically = true
        setting.defaultTextEncodingName = "utf-8"//设置编码格式
        // Exposes JsIntentAndroid to page scripts under the name "android". It takes effect for
        // pages loaded after registration, which includes the loadUrl below.
        mBinding.webView.addJavascriptInterface(JsIntentAndroid(), "android")

        mBinding.webView.settings.javaScriptEnabled = true
        // File URLs may be loaded, but with the two FromFileURLs flags off, scripts in file pages
        // cannot read other files or other origins.
        mBinding.webView.settings.allowFileAccess = true
        mBinding.webView.settings.allowFileAccessFromFileURLs = false
        mBinding.webView.settings.allowUniversalAccessFromFileURLs = false

        mBinding.webView.loadUrl(url)
        mBinding.webView.clearHistory()

        mBinding.webView.webViewClient = object : WebViewClient() {


            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            // Tell the user about a certificate error; the load is cancelled either way
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                val builder = AlertDialog.Builder(this@OnlineQiNiuActivity)
                builder.setMessage("error ssl")
                builder.setPositiveButton("ok") { _, _ -> handler.cancel() }
                builder.setNegativeButton("cancel") { _, _ -> handler.cancel() }
                val dialog = builder.create()
                dialog.show()
            }

            // Returning true stops the WebView from navigating on its own. http/https URLs are
            // reloaded here with the Referer header so every in-page navigation carries it. Other
            // schemes, such as tel:, go to an external app through ACTION_VIEW. If startActivity
            // throws, for example because no app handles the scheme, returning false lets the
            // WebView try the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, s: String): Boolean {
                currentUrl = s
                return try {
                    LogUtils.e("urlurl", s)
                    if (s.startsWith("http://") || s.startsWith("https://")) {
                        val extraHeaders: MutableMap<String, String> = HashMap()
                        extraHeaders.put("Referer", "https://www.vendor.example/")
                        mBinding.webView.loadUrl(s, extraHeaders)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(s))
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        startActivity(intent)
                    }
                    true
                } catch (e: Exception) {
                    false
                }
            }

            // Only logs each resource request. The base implementation returns null, so the
            // WebView loads the resource normally.
            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                LogUtils.i("urlurl----->$url")
                return super.shouldInterceptRequest(view, url)
            }
        }
        // Downloads are not handled in the app. The URL is handed to whichever app answers
        // ACTION_VIEW, and this call has no exception guard.
        mBinding.webView.setDownloadListener { s: String?, _: String?, _: String?, _: String?, _: Long ->
            val uri = Uri.parse(s)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            startActivity(intent)
        }

        // show picker
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                mUploadMessage = uploadMsg
            }

            // Both openFileChooser overloads only store the callback; neither shows the popup.
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                mUploadMessage = uploadMsg
            }

            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri?>>,
                                           fileChooserParams: FileChooserParams?): Boolean {
                var acceptType: Array<String?>? = null
                fileChooserParams?.let {
                    acceptType =  it.acceptTypes
                }
                // Stored before the popup appears because the popup handlers, the permission
                // callbacks and onActivityResult all read this field.
                uploadMessageAboveL = filePathCallback
                isImage = true
                acceptType?.let {
                    for (value in it){
                        value!!.let { s ->
                            if (s.contains("image")) {
                                isImage = true
                            }else if (s.contains("video")){
                                isImage = false
                            }
                        }
                    }
                }
                showUserImagePop()
                return true
            }
        }
    }

    /**
     * Builds and shows the bottom sheet with three choices: gallery, camera or record, and cancel.
     * It must run while a callback is pending, since every choice either answers it or hands it on
     * to another flow.
     */
    private fun showUserImagePop() {
        popChoiceMade = false
        mPop = QuickPopupBuilder.with(this)
            .contentView(R.layout.pop_user_image_layout)
            .config(QuickPopupConfig()
                .gravity(Gravity.BOTTOM)
                .withShowAnimation(AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig().from(Direction.BOTTOM).to(Direction.IDLE))
                    .toShow())
                .withClick(R.id.btn_picture, { contentView: View? ->
                    popChoiceMade = true
                    mPop?.dismiss()
                    // On API 33 and above the storage permission is skipped, because the pickers
                    // launched from doOperation there are not gated by READ_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        && !XXPermissions.isGranted(
                            this,
                            Permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        showStorePermission()
                    } else {
                        doOperation()
                    }
                })
                .withClick(R.id.btn_photo, { contentView: View? ->
                    popChoiceMade = true
                    mPop?.dismiss()
                    if (!XXPermissions.isGranted(this, Permission.CAMERA)) {
                        showCameraPermission()
                    } else {
                        openCamera()
                    }
                })
                .withClick(R.id.btn_cancel, { contentView: View? ->
                    cancelOperation()
                    mPop?.dismiss()
                })
            )
            .show()
        // Registered after show. Any dismissal without a choice, such as a back press or an
        // outside tap, cancels the upload. The cancel button already calls cancelOperation before
        // dismiss, so the listener then finds no callback pending and does nothing more.
        mPop!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (!popChoiceMade) cancelOperation()
            }
        })
        // The second button reads as photo in image mode and as record in video mode.
        mPop!!.contentView.findViewById<AppCompatTextView>(R.id.btn_photo).text =
            getString(if (isImage) Resource.string.personal_center_photo else Resource.string.personal_center_record)
    }

    /**
     * Shows a rationale dialog first. The positive button requests the camera permission, and the
     * negative button cancels the pending upload.
     */
    private fun showCameraPermission() {
        DialogUtil.showPermissionDialog(
            Resource.mipmap.ic_permission_camera,
            getString(Resource.string.permission_camera_title),
            getString(Resource.string.permission_camera_content),
            getString(Resource.string.tw_app_version_later),
            getString(Resource.string.common_open),
            false, {
            requireCameraPermission()
        }, {
            cancelOperation()
        }).show()
    }

    private fun showStorePermission() {
        DialogUtil.showPermissionDialog(
            Resource.mipmap.ic_permission_image,
            getString(Resource.string.permission_photo_title),
            getString(Resource.string.permission_photo_content),
            getString(Resource.string.tw_app_version_later),
            getString(Resource.string.common_open),
            false, {
            requireStorePermission()
        }, {
            cancelOperation()
        }).show()

    }

    /**
     * When the permission is granted, the camera opens. On denial, the upload is cancelled first,
     * and if the denial is permanent (never), the app's permission settings page is opened so the
     * user can grant it by hand.
     */
    private fun requireCameraPermission() {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    openCamera()
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    cancelOperation()
                    if (never) {
                        XXPermissions.startPermissionActivity(
                            this@OnlineQiNiuActivity,
                            permissions
                        )
                    }
                }
            })
    }

    /**
     * On API 33 and above no request is made and the picker opens directly. Below that, both read
     * and write storage are requested, and denial follows the same cancel-then-settings path as
     * the camera.
     */
    private fun requireStorePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            doOperation()
        }else{
            XXPermissions.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {

                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        doOperation()
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        cancelOperation()
                        if (never) {
                            XXPermissions.startPermissionActivity(
                                this@OnlineQiNiuActivity,
                                permissions
                            )
                        }
                    }
                })
        }
    }

    private fun doOperation() {
        if (isImage) {
            openImageChooserActivity()
        } else {
            openVideoChooserActivity()
        }
    }

    /**
     * In image mode, a temp file is created and its content URI is passed as EXTRA_OUTPUT through
     * FileProvider. The authority packageName + ".fileprovider" must match a provider declared for
     * the app. In video mode no output is given, so the recorder returns its URI in the result
     * data.
     */
    private fun openCamera() {
        val takePictureIntent =
            if (isImage) Intent(MediaStore.ACTION_IMAGE_CAPTURE) else Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        if (isImage) {
            // Create the File where the photo should go
            var photoFile: File? = null
            photoFile = createImageFile()
            if (photoFile == null) {
                cancelOperation()
                return
            }
            pictureFilePath = photoFile?.absolutePath
            takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                    packageName + ".fileprovider", photoFile!!)
            )
            startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE)
        } else {
            startActivityForResult(takePictureIntent, RECORD_VIDEO_REQUEST_CODE)
        }
    }

    /**
     * Names the file "JPEG_" plus a yyyyMMdd_HHmmss stamp plus "_", and createTempFile appends a
     * unique suffix and ".jpg". It uses the internal files directory when external storage is
     * unavailable. It returns null on IOException, and openCamera then cancels the upload.
     */
    private fun createImageFile(): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val StorageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(
            filesDir, Environment.DIRECTORY_PICTURES)
        if (!StorageDir.exists()){
            StorageDir.mkdirs()
        }
        return try {
            val file = File.createTempFile(imageFileName, ".jpg", StorageDir)
            file
        } catch (e: IOException) {
            null
        }
    }

    /**
     * 打开 image 文件选择器
     */
    private fun openImageChooserActivity() {
        // On API 33 and above this uses the system photo picker; older versions use ACTION_PICK on
        // the MediaStore images collection.
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MediaStore.ACTION_PICK_IMAGES
        }else{
            Intent.ACTION_PICK
        }
        val i = Intent(action)
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(i, FILE_CHOOSER_RESULT_CODE)
    }

    /**
     * 打开 video 文件选择器
     */
    private fun openVideoChooserActivity() {
        // Video selection uses GET_CONTENT with a video MIME type. It shares
        // FILE_CHOOSER_RESULT_CODE with image picks, so both are handled the same way when they
        // return.
        val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*")
        startActivityForResult(pickIntent, FILE_CHOOSER_RESULT_CODE)
    }

    /**
     * Any result code other than RESULT_OK cancels the pending upload. For picks, the array
     * callback is preferred and filled by onActivityResultAboveL, while the single callback gets
     * data.data directly. A camera result yields a file URI of the saved path, and a recording
     * yields the URI from the result data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                if (!(mUploadMessage != null || uploadMessageAboveL != null)) {
                    return
                }
                var result: Uri? = null
                if (data != null && resultCode == RESULT_OK) {
                    result = data.data
                }
                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, data)
                } else if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(result)
                    mUploadMessage = null
                }
            } else if (requestCode == CAMERA_REQUEST_CODE) {
                // If the photo file is missing, the callback gets an empty array rather than null.
                var results = arrayOf<Uri?>()
                val file = pictureFilePath?.let { File(it) }
                if (file != null && file.exists()) {
                    results = arrayOf(Uri.fromFile(file))
                }
                uploadMessageAboveL?.onReceiveValue(results)
                uploadMessageAboveL = null
            } else if (requestCode == RECORD_VIDEO_REQUEST_CODE) {
                // When the recorder returns no data, the array holds a single null element.
                val results = arrayOf(data?.data)
                uploadMessageAboveL?.onReceiveValue(results)
                uploadMessageAboveL = null

            }
        } else { // RESULT_CANCEL
            // need to make sure both in null, else the next webView file upload dialog will be ignored.
            if (uploadMessageAboveL != null) {
                cancelOperation()
            } else if (mUploadMessage != null) {
                cancelOperation()
            }
        }
    }

    /**
     * When the pick returns clipData, there is one URI per item. A non-null dataString then
     * replaces that array with a single URI. For example, a three-item selection with no data
     * string gives three URIs, and a single pick gives one. If intent is null or the result is not
     * OK, the callback receives null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return
        var results: Array<Uri?>? = null
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    results = arrayOfNulls(clipData.itemCount)
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        results!![i] = item.uri
                    }
                }
                if (dataString != null)
                    results = arrayOf(Uri.parse(dataString))
            }
        }
        uploadMessageAboveL?.onReceiveValue(results)
        uploadMessageAboveL = null
    }

    /**
     * Answers the pending callback with null, which tells the WebView that no file was chosen,
     * then clears the field so the next request can be accepted. With nothing pending it does
     * nothing, so a second call has no further effect.
     */
    private fun cancelOperation(){
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL?.onReceiveValue(null)
            uploadMessageAboveL = null
        } else if (mUploadMessage != null) {
            mUploadMessage?.onReceiveValue(null)
            mUploadMessage = null
        }
    }

    /**
     * Tears the WebView down before super.onDestroy: it loads a blank page, clears history,
     * detaches the view from its parent and then destroys it.
     */
    override fun onDestroy() {
        val mBinding = this.mBinding
        mBinding.webView?.let {
            it.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            it.clearHistory()
            (it.parent as ViewGroup).removeView(it)
            it.destroy()
        }
        super.onDestroy()
    }

    // Object exposed to page scripts under the name "android"
    private inner class JsIntentAndroid {

    }
}
