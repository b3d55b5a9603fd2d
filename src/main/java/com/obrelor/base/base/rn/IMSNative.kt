/*
 * Exposes native app values and actions to React Native as the "IMSNative" module. getConstants
 * supplies the app name, a build number and the business host, and pushPage, goBack and
 * handleBusinessError act on their own. Every other method is a gate: it forwards to the current
 * activity only when that activity's local class name equals AI_MAIN_PAGE and it implements
 * IAudioRecorder. Otherwise the call is silently dropped and any callback passed in is never
 * invoked, so JavaScript must not wait on it.
 */
package com.obrelor.base.base.rn

import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.obrelor.base.R
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.utils.ErrorHandle
import com.obrelor.base.utils.SPUtil

class IMSNative(private var reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val AI_MAIN_PAGE = "com.obrelor.home.aiassistant.AiMainActivity"

        /**
         * Key names for the constants map; the values are looked up in getConstants.
         */
        private const val appName = "APP_NAME"
        private const val appBuildVer = "APP_BUILD_VERSION"
        private const val appVersion = "APP_VERSION"
        private const val appHost = "APP_HOST"

    }

    /**
     * Maps page names used by JavaScript to router paths. A name missing from this map makes
     * pushPage do nothing.
     */
    private var mActivityMap = hashMapOf(
        "AiMainPage" to "/home/module/ai/main"
    )

    override fun getName(): String {
        return "IMSNative"
    }

    /**
     * 获取一些App的公共变量
     * 项目请求Host前缀： SPUtil.get().getBusinessUrl()
    */

    override fun getConstants(): MutableMap<String, Any> {

        // This local shadows the companion key of the same name, which is why the key is written
        // as Companion.appName below.
        val  appName = BaseApplication.get().getString(R.string.app_name)
        // APP_BUILD_VERSION is always reported as 0.
        val buildVer =  0

        val constants: MutableMap<String, Any> = HashMap()
        constants[Companion.appName] = appName
        constants[appBuildVer] = buildVer
        // The host is read from SPUtil at the moment constants are built, so it is a snapshot of
        // the stored value at that time.
        constants[appHost] = SPUtil.get().getBusinessUrl()
        return constants
    }

    @ReactMethod
    fun pushPage(namePath: String, params: ReadableMap? = null) {
        // For example, "AiMainPage" resolves to "/home/module/ai/main", while any other name
        // yields null and skips navigation.
        val nativePath = mActivityMap[namePath]
        if (!nativePath.isNullOrBlank()) {
            val postCard = ARouter.getInstance().build(nativePath)
            // The JavaScript params are converted to a Bundle and attached under the key
            // "bundle_ai" for the target page to read.
            val bundleData = Arguments.toBundle(params)
            postCard.withBundle("bundle_ai", bundleData)
            postCard.navigation()
        }
    }

    @ReactMethod
    fun goBack(callback: Callback) {
        // The callback below receives true even when there is no activity to finish.
        currentActivity?.run {
            finish()
        }
        callback.invoke(true)
    }

    @ReactMethod
    fun handleBusinessError(respCode: Int) {
        ErrorHandle.handleErrorCode(respCode)
    }

    @ReactMethod
    fun startRecording(callback: Callback) {
        // This local string shadows the currentActivity property, so the activity itself must be
        // reached through this.currentActivity.
        val currentActivity = currentActivity?.localClassName ?: ""
        // Both checks must hold: the name check alone does not make the cast below possible, and
        // the interface check alone would accept other activities that implement IAudioRecorder.
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            recorder.startRecording(callback)
        }
    }

    @ReactMethod
    fun stopRecording(callback: Callback) {
        val currentActivity = currentActivity?.localClassName ?: ""
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            recorder.stopRecording(callback)
        }
    }

    @ReactMethod
    fun cancelRecording(callback: Callback) {
        val currentActivity = currentActivity?.localClassName ?: ""
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            // IAudioRecorder.cancelRecording takes no callback, so the bridge replies here, with
            // no arguments, only after a successful forward.
            recorder.cancelRecording()
            callback.invoke()
        }
    }

    @ReactMethod
    fun getUnBindListRn(callback: Callback) {
        val currentActivity = currentActivity?.localClassName ?: ""
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            recorder.getUnBindListRn(callback)
        }
    }

    @ReactMethod
    fun getCloudSNList(callback: Callback) {
        val currentActivity = currentActivity?.localClassName ?: ""
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            recorder.getCloudSNList(callback)
        }
    }

    @ReactMethod
    fun getCloudDeviceByName(deviceName: String?, location: String?, callback: Callback) {
        val currentActivity = currentActivity?.localClassName ?: ""
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            recorder.getCloudDeviceByName(deviceName, location, callback)
        }
    }

    @ReactMethod
    fun getCloudDeviceBySN(sn: String?, callback: Callback) {
        val currentActivity = currentActivity?.localClassName ?: ""
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            recorder.getCloudDeviceBySN(sn, callback)
        }
    }

    @ReactMethod
    fun customeBandInput(bandValue: Int, callback: Callback) {
        val currentActivity = currentActivity?.localClassName ?: ""
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            recorder.customeBandInput(bandValue, callback)
        }
    }

    @ReactMethod
    fun customParentControlGroupNameInput(groupNames: String, defaultVal: String, callback: Callback) {
        val currentActivity = currentActivity?.localClassName ?: ""
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            recorder.customParentControlGroupNameInput(groupNames, defaultVal, callback)
        }
    }

    @ReactMethod
    fun guestWiFiCheck(guestSSID2G: String?, guestSSID5G: String?,exist6G: Boolean, guestSSID6G: String?, guestPwd: String, sameSSID: Boolean, callback: Callback) {
        val currentActivity = currentActivity?.localClassName ?: ""
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            recorder.guestWiFiCheck(guestSSID2G, guestSSID5G, exist6G, guestSSID6G, guestPwd, sameSSID, callback)
        }
    }

    @ReactMethod
    fun goOnlineServicePage() {
        val currentActivity = currentActivity?.localClassName ?: ""
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            recorder.goOnlineServicePage()
        }
    }

    @ReactMethod
    fun getOnlineService(callback: Callback) {
        val currentActivity = currentActivity?.localClassName ?: ""
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            recorder.getOnlineService(callback)
        }
    }

    @ReactMethod
    fun customSelectTime(time: String, callback: Callback) {
        val currentActivity = currentActivity?.localClassName ?: ""
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            recorder.customSelectTime(time, callback)
        }
    }

    @ReactMethod
    fun customParentControlDurationInput(allowedTime: Int, allowedDate: String, callback: Callback) {
        val currentActivity = currentActivity?.localClassName ?: ""
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            recorder.customParentControlDurationInput(allowedTime, allowedDate, callback)
        }
    }

    @ReactMethod
    fun statisticEvent(eventId: String, eventSecond: String, eventDes: String) {
        val currentActivity = currentActivity?.localClassName ?: ""
        if (currentActivity == AI_MAIN_PAGE && this.currentActivity is IAudioRecorder) {
            val recorder = this.currentActivity as IAudioRecorder
            recorder.statisticEvent(eventId, eventSecond, eventDes)
        }
    }

}
