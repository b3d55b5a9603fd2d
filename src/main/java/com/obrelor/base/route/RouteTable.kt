package com.obrelor.base.route

import android.app.Application
import android.util.Log
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`

/**
 * The screens behind the ARouter paths of RoutePath.kt. No route class is generated for this app
 * (no annotation processor runs), and ARouter's own search for generated route classes finds
 * nothing outside an APK, so init registers the routes itself: ARouter's own group (its
 * interceptor service, which every navigation needs) before ARouter.init, then the app's screens,
 * one route group per first path segment, as the generated groups would.
 * A screen whose class is not in the build is left out (and logged), so its path finds no route.
 */
object RouteTable {
    private const val TAG = "RouteTable"

    /** path -> screen class name */
    val routes: Map<String, String> = linkedMapOf(
        PATH_LOGIN_MAIN to "com.obrelor.login.login.TendaLoginActivity",
        PATH_LOGIN_CONFIRM_COUNTRY_CODE to "com.obrelor.login.register.ConfirmCountryCodeActivity",
        PATH_HOME_MAIN to "com.obrelor.home.TendaMainActivity",
        PATH_HOME_MESSAGE_LIST to "com.obrelor.home.message.MessageListActivity",
        PATH_HOME_FEEDBACK to "com.obrelor.home.helpandfeedback.HelpAndFeedbackActivity",
        PATH_HOME_REPORT to "com.obrelor.home.message.MonthlyReportActivity",
        PATH_HOME_SHARE to "com.obrelor.home.share.ShareMainActivity",
        PATH_WIZARD_MAIN to "com.obrelor.wizard.check.SetupWizardActivity",
        PATH_A33_MESH_GUIDE to "com.obrelor.wizard.A33MeshGuideActivity",
        PATH_DEVICE_MAIN to "com.obrelor.router.RouterMainActivity",
        PATH_DEVICE_WIZARD_SELECT to "com.obrelor.home.manual.WizardSelectActivity",
        PATH_EXPANDER_SIGNAL to "com.obrelor.wizard.expander.upersignal.RepeatWizardActivity",
        PATH_EXPANDER_ADMIN to "com.obrelor.wizard.expander.adminpwd.RepeatAdminActivity",
        PATH_AI_MAIN to "com.obrelor.home.aiassistant.AiMainActivity",
        PATH_ONLINE to "com.obrelor.home.web.OnlineQiNiuActivity",
        PATH_ONLINE_KUAINIU to "com.obrelor.home.web.OnlineKuaiNiuActivity",
        PATH_4G08_DEVICE_MAIN to "com.obrelor.router.router4g08.manage.Router4g08MainActivity",
        PATH_4G08_GUIDE_MAIN to "com.obrelor.router.router4g08.guide.Router4g08CheckingGuideActivity",
        PATH_EXTENDER_MODE_CHECK to "com.obrelor.router.extendera18.WorkModeCheckActivity",
        RN_PATH_WORK_MODE_SUB_NODE_SELECT to "com.obrelor.wizard.expander.subnode.WorkModeSubNodeSelectActivity",
    )

    /** Starts ARouter with its routes; BaseApplication calls this at start. */
    fun init(app: Application) {
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        ARouter.init(app)
        register()
    }

    /** Registers every path whose screen is in the build. */
    private fun register() {
        val found = routes.mapNotNull { (path, className) ->
            try {
                path to Class.forName(className)
            } catch (e: ClassNotFoundException) {
                Log.w(TAG, "no screen for $path: $className is not in the build")
                null
            }
        }
        // ARouter's group of a path is its first segment ("/home/module/main" is in "home").
        found.groupBy { it.first.split("/")[1] }.forEach { (group, list) ->
            ARouter.getInstance().addRouteGroup { atlas ->
                for ((path, cls) in list) {
                    atlas[path] = RouteMeta.build(RouteType.ACTIVITY, cls, path, group, null, -1, Int.MIN_VALUE)
                }
            }
        }
    }
}
