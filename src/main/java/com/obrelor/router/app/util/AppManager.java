/*
 * Keeps a process-wide list of live screens, fed by activity lifecycle callbacks that register()
 * installs on the application. Each created activity is added and each destroyed one removed.
 * finishAll walks a snapshot of the list, finishes every screen not already finishing, then
 * empties the list. exit and exitApp do exactly what finishAll does.
 */
package com.obrelor.router.app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of the app, kept from the application's activity callbacks, so that a screen
 * can close them all (log out, unbind) or leave the app.
 */
public class AppManager {

    /**
     * Holds a reference to each activity from its creation until its destroy callback, or until
     * finishAll clears the list.
     */
    private static final List<Activity> activities = new ArrayList<>();
    private static boolean registered;

    /** Called once by the application at start. */
    public static void register(Application application) {
        // A later call returns here, so the callbacks are installed once and no activity is added
        // twice.
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static void finishAll() {
        // Walks a copy, so removals made by onActivityDestroyed cannot disturb this loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied at once; destroy callbacks that arrive later for these screens then remove
        // nothing.
        activities.clear();
    }

    public static void exit() {
        finishAll();
    }

    public static void exitApp() {
        finishAll();
    }
}
