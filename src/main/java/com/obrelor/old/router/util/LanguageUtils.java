/*
 * Chooses the app locale from a stored preference flag and applies it to the main resources and to
 * new contexts. The flag "is_only_show_chines" in "language_dir" forces simplified Chinese;
 * otherwise the locale already in the main context's configuration is kept. isNeedChangeLanguage
 * sets or clears that flag from the router software version, and updateResources and
 * changeAppLanguage read it back. The flag must therefore be updated before a context is rebuilt
 * for a change to show.
 */
package com.obrelor.old.router.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.Locale;

public class LanguageUtils {
    private static final String TAG = "LanguageUtils";
    /**
     * A router version containing this marker selects the Chinese-only mode.
     */
    private static final String VERSION_SUFFIX = "_cn";

    /**
     * Returns a context whose configuration carries the chosen locale, built by updateResources.
     */
    public static Context attachBaseContext(Context context) {
        return updateResources(context);
    }

    private static Context updateResources(Context context) {
        Resources resources = context.getResources();
        Locale locale = NetWorkUtils.getInstence().getMain().getResources().getConfiguration().locale;
        LogUtil.i(TAG, "Locale updateResources=" + locale 
                    + "---IS_ONLY_SHOW_CHINES="+SharedPreferencesUtils.getBooleanSp("language_dir", "is_only_show_chines"));
        // Forcing Chinese also sets the JVM default locale, so formatting based on
        // Locale.getDefault() follows it.
        if (SharedPreferencesUtils.getBooleanSp("language_dir", "is_only_show_chines")) {
            locale = Locale.SIMPLIFIED_CHINESE;
            Locale.setDefault(locale);
        } else {
           String SYSTEM_LANGUAGE = SharedPreferencesUtils.getSharedPrefrences("language_dir", "system_language");
            LogUtil.i(TAG, "locale="+locale+"systemLanguage="+SYSTEM_LANGUAGE);
        }
        // Also rewrites the main context's resources, so both the main context and the returned
        // context use the same locale.
        changeAppLanguage();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        // createConfigurationContext leaves the given context as it was; only the returned context
        // sees the new locale.
        return context.createConfigurationContext(configuration);
    }

    /**
     * Returns true only when the flag flips. Example: "V1.2_cn" with the flag off stores true and
     * returns true; a second call with the same version finds nothing to change, reapplies the
     * locale and returns false. A null or empty version counts as non-Chinese and clears a set
     * flag.
     */
    public static boolean isNeedChangeLanguage(String routerSoftVersion) {
        LogUtil.i(TAG, "routerSoftVersion=" + routerSoftVersion 
                    + "Locale.getDefault()=" + Locale.getDefault() 
                    + "---.getConfiguration()=" + NetWorkUtils.getInstence().getMain().getResources().getConfiguration().locale 
                    + "---IS_ONLY_SHOW_CHINES=" + SharedPreferencesUtils.getBooleanSp("language_dir", "is_only_show_chines"));
        if (!TextUtils.isEmpty(routerSoftVersion) && routerSoftVersion.contains(VERSION_SUFFIX) && !SharedPreferencesUtils.getBooleanSp("language_dir", "is_only_show_chines")) {
            SharedPreferencesUtils.saveBooleanSp("language_dir", "is_only_show_chines", true);
            LogUtil.i(TAG, " show chinese ---------------");
            return true;
        } else if ( (TextUtils.isEmpty(routerSoftVersion) || !routerSoftVersion.contains(VERSION_SUFFIX)) && SharedPreferencesUtils.getBooleanSp("language_dir", "is_only_show_chines")) {
            SharedPreferencesUtils.saveBooleanSp("language_dir", "is_only_show_chines", false);
            LogUtil.i(TAG, " show phone language ---------------");
            return true;
        } else {
            changeAppLanguage();
            return false;
        }
    }

    public static void changeAppLanguage() {
        Resources resources = NetWorkUtils.getInstence().getMain().getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.locale;
        String SYSTEM_LANGUAGE = "";
        // When the flag is off, locale remains the current configuration locale, so the update
        // below re-applies it unchanged.
        if (SharedPreferencesUtils.getBooleanSp("language_dir", "is_only_show_chines")) {
            locale = Locale.SIMPLIFIED_CHINESE;
            Locale.setDefault(locale);
        } else {
            SYSTEM_LANGUAGE = SharedPreferencesUtils.getSharedPrefrences("language_dir", "system_language");
        }
        LogUtil.i(TAG, "changeAppLanguage systemLanguage="+locale);
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

}
