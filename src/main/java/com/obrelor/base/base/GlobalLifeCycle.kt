/*
 * Passes every activity lifecycle event of the application to registered listeners, with an
 * integer code from the companion constants and the activity. The object registers itself with the
 * Application when it is built, and the companion lazily hands out one instance built from
 * BaseApplication. It also counts started minus stopped activities and checks the process
 * importance reported by ActivityManager. From these it sends one go-foreground or go-background
 * code per transition, and a flag suppresses repeats. A separate call subscribes to a work-mode
 * check event that shows one confirm dialog on the top activity.
 */
package com.obrelor.base.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.mqtt.WorkModeManager
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.LiveEventBusManager
import com.obrelor.resource.R

/**
 * The first argument is one of the companion codes 0 to 8; the second is the activity the event
 * concerns.
 */
typealias LifecycleCallback = (lifecycleType: Int, activity: Activity)->Unit

class GlobalLifeCycle(val context: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * Listeners run in the order they were added, and none can be removed; a lambda added twice
     * runs twice.
     */
    private val lifecycleCallbacks: ArrayList<LifecycleCallback> =
        ArrayList<LifecycleCallback>()
    /**
     * Starts false, so the first activity start reports no foreground transition; only a start
     * after a background report does.
     */
    private var isInBackGround = false

    /**
     * Counts started minus stopped activities, e.g. A started (1), B started (2), A stopped (1).
     */
    private var liveActivityCount = 0

    init {
        context.registerActivityLifecycleCallbacks(this)
    }

    fun addLifecycleCallBack(callback: LifecycleCallback) {
        lifecycleCallbacks.add(callback)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.i("LanguageUtilTest", "GlobalLifeCycle activity ${activity.componentName} call onActivityCreated")
        for (cb in lifecycleCallbacks) {
            cb.invoke(onActivityCreated, activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        for (cb in lifecycleCallbacks) {
            cb.invoke(onActivityStarted, activity)
        }
        // The count is raised after the listeners run. Foreground is reported when this is the
        // only live activity or the process has foreground importance, and only if background was
        // reported before.
        liveActivityCount++
        if (liveActivityCount == 1 || !isBackground(context)) {
            //进入前台
            if (isInBackGround) {
                for (cb in lifecycleCallbacks) {
                    cb.invoke(onApplicationGoForeground, activity)
                }
                Log.i("GlobalLifeCycle", "go to foreground")
                isInBackGround = false
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        for (cb in lifecycleCallbacks) {
            cb.invoke(onActivityResumed, activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        for (cb in lifecycleCallbacks) {
            cb.invoke(onActivityPaused, activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        for (cb in lifecycleCallbacks) {
            cb.invoke(onActivityStopped, activity)
        }
        // Background is reported when the count reaches zero or the process importance is not
        // foreground. The flag keeps it to one report until the next foreground transition.
        liveActivityCount--
        if (liveActivityCount == 0  || isBackground(context)) {
            //进入后台
            if (!isInBackGround) {
                Log.i("GlobalLifeCycle", "go to background")
                for (cb in lifecycleCallbacks) {
                    cb.invoke(onApplicationGoBackground, activity)
                }
                isInBackGround = true
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        for (cb in lifecycleCallbacks) {
            cb.invoke(onActivitySaveInstanceState, activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        for (cb in lifecycleCallbacks) {
            cb.invoke(onActivityDestroyed, activity)
        }
    }

    /**
     * Matches the flag to the current process importance and notifies listeners only when the
     * value changes.
     */
    private fun checkIsBackground(activity: Activity) {
        val back = isBackground(context)
        if (isInBackGround != back){
            isInBackGround = back
            for (cb in lifecycleCallbacks) {
                cb.invoke(
                    if (isInBackGround) onApplicationGoBackground else onApplicationGoForeground,
                    activity
                )
            }
        }
    }

    /**
     * A null context counts as background. Otherwise the process whose name equals the package
     * name is looked up, and any importance other than IMPORTANCE_FOREGROUND means background. A
     * missing list or missing entry returns false, which counts as foreground.
     */
    private fun isBackground(context: Context?): Boolean {
        if(context == null) {
            // 异常情况默认当前后台
            return true
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = am.runningAppProcesses
        if (info != null) {
            val app = info.firstOrNull{ it.processName == context.packageName }
             app?.let {
                 Log.e("SystemKill","it.importance: ${it.importance}")
                 return it.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
        return false
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var lifeCycle: GlobalLifeCycle? = null
        /**
         * Codes 0 to 6 match the activity callbacks; 7 and 8 are app-wide transitions.
         */
        const val onActivityCreated = 0
        const val onActivityStarted = 1
        const val onActivityResumed = 2
        const val onActivityPaused = 3
        const val onActivityStopped = 4
        const val onActivitySaveInstanceState = 5
        const val onActivityDestroyed = 6
        const val onApplicationGoBackground = 7 //应用进入后台
        const val onApplicationGoForeground = 8//应用进入前台
        /**
         * Double-checked creation under the class lock; BaseApplication.get() must already return
         * the application when this first runs.
         */
        fun getInstance(): GlobalLifeCycle {
            if (lifeCycle == null) {
                synchronized(GlobalLifeCycle::class.java) {
                    if (lifeCycle == null) {
                        lifeCycle = GlobalLifeCycle(BaseApplication.get())
                    }
                }
            }
            return lifeCycle!!
        }
    }

    /**
     * Observes the event forever with no lifecycle owner, then starts detection under the same
     * key. The WorkModeManager dialog flag keeps only one dialog open. Confirming clears the flag,
     * stops detection, drops all observers for the key, routes to the main screen, and finishes
     * the top activity unless its class is TendaMainActivity.
     */
    fun checkMeshModeEventBus(){
        LiveEventBusManager.observeForever("wizard_work_mode_check") {
            XLog.d("LiveEventBusManager WIZARD_WORK_MODE_CHECK 3")
            if (!WorkModeManager.getInstance().isWorkModeDialogShow) {
                WorkModeManager.getInstance().isWorkModeDialogShow = true
                ActivityUtils.getTopActivity()?.run {
                    val confirmDialog = DialogUtil.buildSingleDialog(getString(com.obrelor.resource.R.string.em_home_dev_move_pop_title), getString(com.obrelor.resource.R.string.tw_mesh_networking_tips), getString(com.obrelor.resource.R.string.common_ok), false) {
                        WorkModeManager.getInstance().isWorkModeDialogShow = false
                        WorkModeManager.getInstance()
                            .stopDetect("wizard_work_mode_check")
                        LiveEventBusManager.removeAllObservers("wizard_work_mode_check")
                        ARouter.getInstance().build("/home/module/main").navigation()
                        //弹框确认后finish当前Activity
                        if (javaClass.simpleName != "TendaMainActivity"){
                            finish()
                        }
                    }
                    confirmDialog.show()
                }

            }
        }
        WorkModeManager.getInstance()
            .startDetect("wizard_work_mode_check", 1000L) {}
    }
}
