/*
 * Bridges React Native JavaScript to native language settings, string resources, toasts, a loading
 * dialog, PNG data-URI images, logging, the clipboard and response-code handling. Methods that
 * touch the UI first look up the top activity. If there is none, they resolve with null at once;
 * otherwise they post their work to that activity's UI thread and settle the promise there. String
 * lookups find a resource by name in the app's own package, where an id of 0 means not found.
 * Image methods decode a bitmap resource, re-encode it as PNG and Base64 it; the last three
 * methods take no promise and return nothing to JavaScript.
 */
package com.obrelor.base.base.rn

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.elvishew.xlog.XLog
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.utils.ErrorHandle
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import java.io.ByteArrayOutputStream

/**
 * RN共享模块
 * 提供RN方法
 */
class RNSharedModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {

        private const val TAG = "RNSharedModule"
    }

    override fun getName(): String {
        return "RNSharedModule"
    }

    /**
     * 获取当前APP语言
     */
    @ReactMethod
    fun getCurrentLanguage(promise: Promise) {
        try {
            val language = PhoneUtil.getLanguage()
            Log.d(TAG, "获取到系统语言: $language")
            promise.resolve(language)
        } catch (e: Exception) {
            Log.e(TAG, "获取语言失败", e)
            promise.reject("LANGUAGE_ERROR", "获取语言失败: ${e.message}", e)
        }
    }

    /**
     * 根据key获取字符串资源值
     * @param key 资源字符串的key
     * @param promise 回调Promise，返回对应的字符串值
     */
    @ReactMethod
    fun getString(key: String, promise: Promise) {
        try {
            val context = reactContext.applicationContext
            val resourceId = context.resources.getIdentifier(
                key,
                "string",
                context.packageName
            )
            
            // getIdentifier returns 0 when no string of that name exists. The method then resolves
            // "" instead of rejecting, so JavaScript cannot tell a missing key from a string whose
            // value is empty.
            if (resourceId != 0) {
                val stringValue = context.getString(resourceId)
                Log.d(TAG, "获取字符串成功: key=$key, value=$stringValue")
                promise.resolve(stringValue)
            } else {
                Log.w(TAG, "未找到字符串资源: key=$key")
                promise.resolve("")
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取字符串失败: key=$key", e)
            promise.reject("STRING_ERROR", "获取字符串失败: ${e.message}", e)
        }
    }

    /**
     * 显示Toast弹窗
     * @param key 消息内容或字符串资源的key
     * @param level 消息类型：0-正常，1-警告，2-错误
     * @param needLocalize 是否按key查找字符串资源
     * @param promise 回调
     */
    @ReactMethod
    fun showPopTip(key: String, level: Int, needLocalize: Boolean, promise: Promise) {
        // With no top activity the promise still resolves with null, so the JavaScript side never
        // waits forever, but nothing is shown.
        val activity = ActivityUtils.getTopActivity() ?: run { promise.resolve(null); return }
        // The try/catch sits inside the runnable because exceptions thrown on the UI thread would
        // not reach a catch placed around runOnUiThread.
        activity.runOnUiThread {
            try {
                var message = key
                // When needLocalize is false, key itself is the message text. When it is true, an
                // unknown key becomes "", and the empty check below then skips the toast.
                if(needLocalize){
                    val context = reactContext.applicationContext
                    val resourceId = context.resources.getIdentifier(
                        key,
                        "string",
                        context.packageName
                    )
                    message = if (resourceId != 0) {
                        context.getString(resourceId)
                    } else {
                        ""
                    }
                }
                if (message.isEmpty()) {
                    promise.resolve(null)
                    return@runOnUiThread
                }
                // A level outside 0 to 2 shows nothing, but the promise still resolves with null
                // below.
                when (level) {
                    0 -> {
                        TToast.showToastSuccess(message)
                    }

                    1 -> {
                        TToast.showToastWarning(message)
                    }

                    2 -> {
                        TToast.showToastError(message)
                    }

                    else -> {}
                }
                promise.resolve(null)
            } catch (e: Exception) {
                promise.reject("STRING_ERROR", "显示Toast弹窗: ${e.message}", e)
            }
        }
    }

    @ReactMethod
    fun showPopTipStringPlaceholder(key: String, placeholders: ReadableArray, level: Int, promise: Promise) {
        val activity = ActivityUtils.getTopActivity() ?: run { promise.resolve(null); return }
        activity.runOnUiThread {
            try {
                var message = ""
                val context = reactContext.applicationContext
                val resourceId = context.resources.getIdentifier(key, "string", context.packageName)
                if (resourceId != 0) {
                    // The JavaScript array is spread as format arguments, so for example a
                    // resource "%1$s items" with ["5"] yields "5 items". If the arguments do not
                    // fit the format specifiers, the formatter throws and the promise is rejected
                    // with STRING_ERROR.
                    message = context.getString(resourceId, *placeholders.toArrayList().toTypedArray())
                }
                // A missing key leaves message as "", so no toast is shown and the promise
                // resolves with null.
                if (message.isNullOrEmpty()) {
                    promise.resolve(null)
                    return@runOnUiThread
                }
                when (level) {
                    0 -> { TToast.showToastSuccess(message) }
                    1 -> { TToast.showToastWarning(message) }
                    2 -> { TToast.showToastError(message) }
                    else -> {}
                }
                promise.resolve(null)
            } catch (e: Exception) {
                promise.reject("STRING_ERROR", "显示Toast弹窗: ${e.message}", e)
            }
        }

    }

    /**
     * 显示加载弹窗
     * @param key 消息内容或字符串资源的key
     * @param needLocalize 是否按key查找字符串资源
     * @param promise 回调
     */
    @ReactMethod
    fun showLoading(key: String, needLocalize: Boolean, promise: Promise) {
        val activity = ActivityUtils.getTopActivity() ?: run { promise.resolve(null); return }
        activity.runOnUiThread {
            try {
                var message = key
                if(needLocalize){
                    val context = reactContext.applicationContext
                    val resourceId = context.resources.getIdentifier(
                        key,
                        "string",
                        context.packageName
                    )
                    message = if (resourceId != 0) {
                        context.getString(resourceId)
                    } else {
                        ""
                    }
                }
                // Unlike the toast methods, an empty message is still passed on here, so an
                // unknown key with needLocalize shows the dialog with no text. If mLoadingDialog
                // is null, nothing appears but the promise still resolves.
                BaseApplication.get().mLoadingDialog?.showLoading(message = message)
                promise.resolve(null)
            } catch (e: Exception) {
                promise.reject("showLoading", "显示加载弹窗: ${e.message}", e)
            }
        }
    }

    /**
     * 隐藏加载弹窗
     * @param promise 回调
     */
    @ReactMethod
    fun hideLoading(promise: Promise) {
        val activity = ActivityUtils.getTopActivity() ?: run { promise.resolve(null); return }
        activity.runOnUiThread {
            try {
                // A null mLoadingDialog is skipped silently and the promise resolves anyway.
                BaseApplication.get().mLoadingDialog?.hideDialog()
                promise.resolve(null)
            } catch (e: Exception) {
                promise.reject("hideLoading", "隐藏加载弹窗: ${e.message}", e)
            }
        }
    }

    @ReactMethod
    fun getResIdByName(name: String, promise: Promise){
        try {
            // Only the mipmap resource type is searched. A name that is not found resolves as 0,
            // which getImageByResId then fails to decode.
            val resId = this.reactApplicationContext.resources.getIdentifier(name, "mipmap", this.reactApplicationContext.packageName)
            promise.resolve(resId)
        } catch (e: Exception) {
            promise.reject("RES_ID_ERROR", e)
        }
    }

    @ReactMethod
    fun getImageByResId(resId: Int, promise: Promise) {
        try {
            // If decoding yields no bitmap, for example for id 0, the compress call throws and the
            // promise is rejected with IMAGE_ERROR.
            val drawable = BitmapFactory.decodeResource(reactApplicationContext.resources, resId)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            drawable.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            val base64String = Base64.encodeToString(byteArray, Base64.DEFAULT)
            // This resolves a bare string, while getProductImage and getTerminalImage wrap the
            // same kind of URI in a map under "uri".
            promise.resolve("data:image/png;base64,$base64String")
        } catch (e: Exception) {
            promise.reject("IMAGE_ERROR", e)
        }
    }

    /**
     * 根据sn获取图片
     * @param sn 设备sn
     * @param product 产品名称
     * @param devType 设备型号
     * @param isOld 是否为旧设备
     * @param promise 回调
     */
    @ReactMethod
    fun getProductImage(sn: String,product: String,devType: String,isOld: Boolean, promise: Promise) {
        try {
            // 获取设备图标资源ID
            val resId = Utils.getDeviceIcon(devType,product, sn, isOld)
            val drawable = BitmapFactory.decodeResource(reactApplicationContext.resources, resId)
            val byteArrayOutputStream = ByteArrayOutputStream()
            drawable.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            val base64String = Base64.encodeToString(byteArray, Base64.DEFAULT)
            val result = Arguments.createMap()
            result.putString("uri", "data:image/png;base64,$base64String")
            promise.resolve(result)
        } catch (e: Exception) {
            promise.reject("IMAGE_ERROR", e)
        }
    }

    /**
     * 根据终端厂商获取图片
     * @param manufactory 终端厂商
     * @param promise 回调
     */
    @ReactMethod
    fun getTerminalImage(manufactory: String, promise: Promise) {
        try {
            // The id chosen for the manufacturer goes through the same decode and encode steps. A
            // failed decode rejects with IMAGE_ERROR.
            val resId =  Utils.getPhoneRes(manufactory)
            val drawable = BitmapFactory.decodeResource(reactApplicationContext.resources, resId)
            val byteArrayOutputStream = ByteArrayOutputStream()
            drawable.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            val base64String = Base64.encodeToString(byteArray, Base64.DEFAULT)
            val result = Arguments.createMap()
            result.putString("uri", "data:image/png;base64,$base64String")
            promise.resolve(result)
        } catch (e: Exception) {
            promise.reject("IMAGE_ERROR", e)
        }
    }

    /**
     * 日志
     */
    @ReactMethod
    fun NativeLog(log:String){
        // There is no promise here, so JavaScript gets no confirmation. Each line is logged at
        // info level with a fixed prefix, which marks it as coming from the React Native side.
        XLog.i("Rn-NativeLog:${log}")
    }

    /**
     * 拷贝到剪贴板
     */
    @ReactMethod
    fun copyToClipboard(valueString: String?){
        // Null, empty or whitespace-only values return silently, with no copy and no toast.
        if(valueString.isNullOrBlank()){
            return
        }
        val activity = ActivityUtils.getTopActivity() ?: return
        activity.runOnUiThread {
            // The copy and the success toast both run on the UI thread. The toast text is a fixed
            // resource, whatever value was copied.
            com.obrelor.router.network.net.util.Utils.copyToClipboard(reactContext,valueString)
            TToast.showToastSuccess(BaseApplication.get().getString(R.string.tw_aboutus_contact_copy))
        }
    }

    /**
     * 处理公共响应码
     */
    @ReactMethod
    fun handleRespCode(code:Int){
        // With no top activity the code is dropped without handling. Otherwise ErrorHandle runs on
        // the UI thread, and no result is returned to JavaScript.
        val activity = ActivityUtils.getTopActivity() ?: return
        activity.runOnUiThread {
            ErrorHandle.handleErrorCode(code)
        }
    }
}
