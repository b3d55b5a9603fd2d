package com.obrelor.base.base

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.shell.MainReactPackage
import com.obrelor.base.base.rn.AndPackage
import com.kongzue.dialogx.DialogX
import com.obrelor.analysis.TendaAnalysis
import com.obrelor.base.route.RouteTable
import com.obrelor.base.utils.LanguageUtilTest
import com.obrelor.base.utils.SPUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import kotlin.random.Random

/**
 * The app: sets up at start what the screens expect (storage, logging, dialogs, ARouter and its
 * routes, the activity lifecycle helpers, the analysis module, the WeChat API), and hosts the React
 * Native pages (AiMainActivity, MyReactActivity) with the app's native modules (AndPackage).
 */
open class BaseApplication : Application(), ReactApplication {

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun get(): BaseApplication = instance
    }

    /** The loading dialog of the screen in front, for callers that have no screen at hand. */
    var mLoadingDialog: AppLoadingDialog? = null

    /** WeChat API, for WeChat sign-in (TendaLoginActivity, WXEntryActivity); made on first use. */
    val iwxapi: IWXAPI? by lazy {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).apply {
            registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    override val reactNativeHost: ReactNativeHost by lazy {
        object : DefaultReactNativeHost(this) {
            override fun getUseDeveloperSupport(): Boolean = false

            override fun getPackages(): List<ReactPackage> = listOf(MainReactPackage(), AndPackage())

            override fun getJSMainModuleName(): String = "index"
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        Utils.init(this)
        com.obrelor.base.utils.Utils.init(this)
        XLog.init(LogLevel.ALL)
        // the image pipeline whose caches the previous version's pages measure and clear
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this)
        CrashHandler.getInstance().init(this)
        DialogX.init(this)
        LanguageUtilTest.getInstance().initAppLifeCycle(this)
        // the app's language: the one the user set, else the phone's (saved for the pages that read it)
        LanguageUtil.initLanguage()
        RouteTable.init(this)
        // Registered before the first screen, so foreground/background changes are all seen.
        GlobalLifeCycle.getInstance()
        // events are kept from here on and uploaded to the business server on the first foreground
        TendaAnalysis.initUmeng(this, "YOUR_UMENG_APP_KEY", com.obrelor.base.utils.Utils.getUmengChannel(),
            com.obrelor.base.utils.Utils.getUmengAppName(), SPUtil.get().getAccountId(), SPUtil.get().getBusinessUrl())
        // whether the AI assistant's entrances show (home, the personal tab): decided once, at random
        if (SPUtil.get().getRandomShowAi() == null) SPUtil.get().saveRandomShowAi(Random.nextBoolean())
        mLoadingDialog = AppLoadingDialog()
    }
}
