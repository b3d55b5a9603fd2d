package com.obrelor.base.base

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.kongzue.dialogx.DialogX
import com.obrelor.base.route.RouteTable
import com.obrelor.base.utils.LanguageUtilTest
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV

/**
 * The app: sets up at start what the screens expect (storage, logging, dialogs, ARouter and its
 * routes, the activity lifecycle helpers, the WeChat API).
 */
open class BaseApplication : Application() {

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun get(): BaseApplication = instance
    }

    /** The loading dialog of the screen in front, for callers that have no screen at hand. */
    var mLoadingDialog: AppLoadingDialog? = null

    /** WeChat API, for WeChat sign-in (TendaLoginActivity, WXEntryActivity). */
    var iwxapi: IWXAPI? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        Utils.init(this)
        XLog.init(LogLevel.ALL)
        CrashHandler.getInstance().init(this)
        DialogX.init(this)
        LanguageUtilTest.getInstance().initAppLifeCycle(this)
        RouteTable.init(this)
        // Registered before the first screen, so foreground/background changes are all seen.
        GlobalLifeCycle.getInstance()
        mLoadingDialog = AppLoadingDialog()
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).apply {
            registerApp("YOUR_WECHAT_APP_ID")
        }
    }
}
