package com.obrelor.router.network.net.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrelor.router.network.net.NetWorkUtils;

/**
 * Values kept in the app's SharedPreferences files; the first argument names the file. Missing
 * strings read as "".
 */
public class SharedPreferencesUtils {

    private static SharedPreferences sp(String name) {
        return NetWorkUtils.getInstence().getMain().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void saveSharedPrefrences(String name, String key, String value) {
        sp(name).edit().putString(key, value).apply();
    }

    public static String getSharedPrefrences(String name, String key) {
        return sp(name).getString(key, "");
    }

    public static void saveBooleanSp(String name, String key, boolean value) {
        sp(name).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanSp(String name, String key) {
        return sp(name).getBoolean(key, false);
    }

    /** The router the app last managed (its sn and mesh id), which the next start connects to first. */
    public static void saveLastRouter(com.obrelor.router.network.net.data.RouterData router) {
        if (router == null) return;
        saveSharedPrefrences("last_router", "sn", router.getSn() == null ? "" : router.getSn());
        saveSharedPrefrences("last_router", "mesh", router.getMesh() == null ? "" : router.getMesh());
    }

    /** Keeps the phone's MAC address, read once, for the pages that compare clients with the phone. */
    public static void initMacSharedPreference() {
        String mac = getSharedPrefrences("mac", "phone_mac");
        if (mac == null || mac.isEmpty()) {
            saveSharedPrefrences("mac", "phone_mac", Utils.getMacAddress());
        }
    }
}
