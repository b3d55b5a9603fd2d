/*
 * Applies the app's display locale, chosen from stored preferences in the "language_dir" store. A
 * flag there forces simplified Chinese; otherwise the stored system language is used, with the
 * stored country added only for "zh". attachBaseContext returns a context built with that locale
 * and, through changeAppLanguage, also updates the application's resources. isNeedChangeLanguage
 * sets or clears the flag based on the router's software version.
 */
package com.obrelor.router.app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.Locale;

public class LanguageUtils {

    private static final String TAG = "LanguageUtils";
    private static final String VERSION_SUFFIX = "_cn";


    /**
     * Below API 17 the context is returned unchanged, because Configuration.setLocale and
     * createConfigurationContext start at that level.
     */
    public static Context attachBaseContext(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? updateResources(context) : context;
    }

    private static Context updateResources(Context context) {
        Resources resources = context.getResources();
        Locale locale = null;
        LogUtil.i(TAG, "Locale updateResources=" + TenApplication.getApplication().getResources().getConfiguration().locale + "---IS_ONLY_SHOW_CHINES=" + SharedPreferencesUtils.getBooleanSp("language_dir", "is_only_show_chines"));

        // Forcing Chinese also sets the JVM default locale, which isNeedChangeLanguage later
        // compares with zh_CN.
        if (SharedPreferencesUtils.getBooleanSp("language_dir", "is_only_show_chines")) {
            locale = Locale.SIMPLIFIED_CHINESE;
            Locale.setDefault(locale);
        } else {
            // Example: stored "zh" and "TW" give zh_TW, while "en" gives en with no country.
            String systemLanguage = SharedPreferencesUtils.getSharedPrefrences("language_dir", "system_language");
            if (systemLanguage.equals("zh")) {
                String systemCountry = SharedPreferencesUtils.getSharedPrefrences(
                        "language_dir", "system_country");
                locale = new Locale(systemLanguage, systemCountry);
            } else {
                locale = new Locale(systemLanguage);
            }
            LogUtil.i(TAG, "locale=" + locale + "systemLanguage=" + systemLanguage);
        }
        // The application's own resources are updated too, so strings loaded through the
        // application context match the returned context.
        changeAppLanguage();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        }
        context = context.createConfigurationContext(configuration);
        return context;
    }

    /**
     * 判断是否需要切换语言
     */
    public static boolean isNeedChangeLanguage(String routerSoftVersion) {
        LogUtil.i(TAG, "routerSoftVersion=" + routerSoftVersion + "Locale.getDefault()=" + Locale.getDefault() + "---.getConfiguration()=" + TenApplication.getApplication().getResources().getConfiguration().locale + "---IS_ONLY_SHOW_CHINES=" + SharedPreferencesUtils.getBooleanSp("language_dir", "is_only_show_chines"));
        // Example: version "V1.0_cn", flag off and both locales en_US: the flag is set and true is
        // returned.
        if (!TextUtils.isEmpty(routerSoftVersion) && routerSoftVersion.contains(VERSION_SUFFIX) && (!SharedPreferencesUtils.getBooleanSp("language_dir", "is_only_show_chines")) &&
                (!Locale.getDefault().toString().equalsIgnoreCase("zh_CN") && !TenApplication.getApplication().getResources().getConfiguration().locale.toString().equalsIgnoreCase("zh_CN"))) {
            SharedPreferencesUtils.saveBooleanSp("language_dir", "is_only_show_chines", true);
            LogUtil.i(TAG, " show chinese ---------------");
            return true;
        } else if (((!TextUtils.isEmpty(routerSoftVersion) && routerSoftVersion.contains(VERSION_SUFFIX)) || !SharedPreferencesUtils.getBooleanSp("language_dir", "is_only_show_chines"))
                || (!Locale.getDefault().toString().equalsIgnoreCase("zh_CN") && !TenApplication.getApplication().getResources().getConfiguration().locale.toString().equalsIgnoreCase("zh_CN"))) {
            LanguageUtils.changeAppLanguage();
            return false;
        } else {
            // Reached only when the version lacks the suffix, the flag is on and one locale is
            // zh_CN. The flag is cleared so the phone language returns.
            SharedPreferencesUtils.saveBooleanSp("language_dir", "is_only_show_chines", false);
            LogUtil.i(TAG, " show phone language ---------------");
            return true;
        }
    }

    /**
     * Makes the same locale choice as updateResources, but writes it into the application
     * Resources through updateConfiguration instead of creating a new context.
     */
    public static void changeAppLanguage() {
        Resources resources = TenApplication.getApplication().getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = null;
        if (SharedPreferencesUtils.getBooleanSp("language_dir", "is_only_show_chines")) {
            locale = Locale.SIMPLIFIED_CHINESE;
            Locale.setDefault(locale);
        } else {
            String systemLanguage = SharedPreferencesUtils.getSharedPrefrences("language_dir", "system_language");
            if (systemLanguage.equals("zh")) {
                String systemCountry = SharedPreferencesUtils.getSharedPrefrences(
                        "language_dir", "system_country");
                locale = new Locale(systemLanguage, systemCountry);
            } else {
                locale = new Locale(systemLanguage);
            }
        }
        LogUtil.i(TAG, "changeAppLanguage systemLanguage=" + locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
