/*
 * Keeps one process-wide list of live activities, in the order they were added, and locks on that
 * list object for every read or change except the count. Callers register and unregister
 * activities themselves; the other methods fetch the newest entries, look one up by class name,
 * finish them all, or end the whole process.
 */
package com.obrelor.router.network.net;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityStackManager {

    /**
     * All callers share this list, and most methods lock on it, so the field must keep pointing at
     * the same list object.
     */
    private static ArrayList<Activity> sActivityList = new ArrayList();

    public static void remove(Activity activity) {
        synchronized (sActivityList) {
            sActivityList.remove(activity);
        }
    }

    public static void add(Activity activity) {
        synchronized (sActivityList) {
            sActivityList.add(activity);
        }
    }

    public static int getActivityCount() {
        return sActivityList.size();
    }

    /**
     * Returns the most recently added activity, or null when the list is empty, because size 0
     * gives index -1.
     */
    public static Activity getTheLastActvity() {
        synchronized (sActivityList) {
            int index = sActivityList.size() - 1;
            if (index > -1) {
                return sActivityList.get(index);
            }
        }
        return null;
    }

    /**
     * Counts back from the end: lastIndex 1 gives the newest entry and 2 the one before it. With 3
     * entries and lastIndex 4, the index is -1 and the method returns null.
     */
    public static Activity getTheLastActvity(int lastIndex) {
        synchronized (sActivityList) {
            int index = sActivityList.size() - lastIndex;
            if (index > -1) {
                return sActivityList.get(index);
            }
        }
        return null;
    }

    public static void clean() {
        synchronized (sActivityList) {
            for (Activity activity : sActivityList) {
                activity.finish();
            }
        }
    }

    public static void finish(){

        // Does nothing while no activity is registered; otherwise it finishes every activity and
        // then kills its own process.
        if(getTheLastActvity()!=null){
            synchronized (sActivityList) {
                for (Activity activity : sActivityList) {
                    activity.finish();
                }
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    public static void forceFinish() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static boolean isContain(String name) {
        synchronized (sActivityList) {
            for (Activity activity : sActivityList) {
                // Compares the fully qualified class name, so a simple class name never matches.
                if (activity.getClass().getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
