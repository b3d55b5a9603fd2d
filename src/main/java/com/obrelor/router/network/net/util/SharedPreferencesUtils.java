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
}
