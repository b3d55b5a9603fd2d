/*
 * Tracks every activity lifecycle event in the application and passes each one to registered
 * listeners as an integer type code plus the activity. The singleton is created lazily and
 * registers itself with the Application taken from TendaStackManager, so an Application must be
 * added there before instance is first read. A counter of started activities is changed in
 * onActivityStarted and onActivityStopped. It produces app-wide foreground and background events,
 * and each of these is sent before the matching per-activity event.
 */
package com.obrelor.analysis.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

/**
 *<pre>
 *     desc   :  全局的生命周期监听
 *
 *</pre>
 */
class TendaGlobalLifeCycle(val context: Application) : Application.ActivityLifecycleCallbacks {
    /**
     * These are the type codes passed as the first argument to every listener. Codes 7 and 8 do
     * not come from the system; they are derived from the count of started activities.
     */
    companion object {
        const val onActivityCreated = 0
        const val onActivityStarted = 1
        const val onActivityResumed = 2
        const val onActivityPaused = 3
        const val onActivityStopped = 4
        const val onActivitySaveInstanceState = 5
        const val onActivityDestroyed = 6
        const val onApplicationGoBackground = 7
        const val onApplicationGoForeground = 8

        private lateinit var lifeCycle: TendaGlobalLifeCycle

        val instance: TendaGlobalLifeCycle
            get() {
                if (!::lifeCycle.isInitialized) {
                    synchronized(TendaGlobalLifeCycle::class.java){
                        if (!::lifeCycle.isInitialized) {
                            // This throws if TendaStackManager holds no Application yet, because
                            // of the !! on getThisApp().
                            lifeCycle = TendaGlobalLifeCycle(TendaStackManager.getThisApp()!!)
                        }
                    }
                }
                return lifeCycle
            }
    }

    /**
     * Counts the activities that are between start and stop. It goes from 0 to 1 when the app
     * enters the foreground and from 1 to 0 when it leaves.
     */
    private var activityReferences = 0
    /**
     * Taken from the last stopped activity, so a stop and restart caused by a configuration change
     * such as rotation fires neither app-level event.
     */
    private var isActivityChangingConfigurations = false
    private var onResumeName = ""
    private var onPauseName = ""

    init {
        context.registerActivityLifecycleCallbacks(this)
    }

    private val lifecycleCallbacks: MutableList<(type: Int, activity: Activity) -> Unit> = ArrayList()

    /**
     * Listeners are only added, never removed, and each one is called for every event. Adding the
     * same lambda twice makes it run twice.
     */
    fun addLifecycleCallBack(callback: (type: Int, activity: Activity) -> Unit) {
        lifecycleCallbacks.add(callback)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.i("-->onActivityCreated", activity.localClassName)
        for (function in lifecycleCallbacks) {
            function(onActivityCreated, activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        Log.i("-->onActivityStarted", activity.localClassName)
        // Example: the first activity starts, the count goes from 0 to 1 and the flag is false, so
        // listeners get 8 and then 1. After a rotation the stop left the flag true, so the restart
        // at count 1 sends only 1.
        activityReferences++
        if (activityReferences == 1 && !isActivityChangingConfigurations) {
            for (function in lifecycleCallbacks) {
                function(onApplicationGoForeground, activity)
            }
        }
        for (function in lifecycleCallbacks) {
            function(onActivityStarted, activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Log.i("-->onActivityresumed", activity.localClassName)
        onResumeName = activity.localClassName
        for (function in lifecycleCallbacks) {
            function(onActivityResumed, activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Log.i("-->onActivitypaused", activity.localClassName)
        onPauseName = activity.localClassName
        for (function in lifecycleCallbacks) {
            function(onActivityPaused, activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        Log.i("-->onActivityStopped", activity.localClassName)
        // This is stored before the count drops, so both the background check below and the next
        // onActivityStarted can see whether this stop is part of a configuration change.
        isActivityChangingConfigurations = activity.isChangingConfigurations
        val activityStatus = isActivityChangingConfigurations
        // Example: the last visible activity stops normally and the count goes from 1 to 0, so
        // listeners get 7 and then 4.
        activityReferences--
        if (activityReferences == 0 && !activityStatus) {
            for (function in lifecycleCallbacks) {
                function(onApplicationGoBackground, activity)
            }
        }
        for (function in lifecycleCallbacks) {
            function(onActivityStopped, activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.i("-->onActSaveInstanceSta", activity.localClassName)
        for (function in lifecycleCallbacks) {
            function(onActivitySaveInstanceState, activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.i("-->onActivityDestroyed", activity.localClassName)
        for (function in lifecycleCallbacks) {
            function(onActivityDestroyed, activity)
        }
    }

}
