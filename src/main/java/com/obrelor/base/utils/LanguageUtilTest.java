/*
 * Keeps the app's chosen language applied across Activities. applyAppLanguage updates the
 * resources of the application and of the given Activity, then stores the locale as
 * "language&country" through SPUtil and LocalDataUtils. initAppLifeCycle re-applies the stored
 * value whenever an Activity is created, and attachBaseContext builds a context configured with
 * it. Stored strings are mapped back to locales through LanguageUtil's switch list, with English
 * as the fallback. getAppliedLocales builds a LocaleList that puts the current language first.
 */
package com.obrelor.base.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.obrelor.base.base.LanguageUtil;
import com.obrelor.base.base.LocaleBean;
import com.obrelor.router.network.net.util.LocalDataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageUtilTest {
    public static final String TAG ="LanguageUtilTest";

    private static LanguageUtilTest instance;

    private LanguageUtilTest() {
        // 私有构造函数，单例
    }

    /**
     * The instance is created lazily, and the null check is repeated inside the class lock so two
     * racing callers do not each create one.
     */
    public static LanguageUtilTest getInstance() {
        if (instance == null) {
            synchronized (LanguageUtilTest.class) {
                if (instance == null) {
                    instance = new LanguageUtilTest();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化生命周期监听
     *
     * @param application
     */
    public void initAppLifeCycle(final Application application) {
        // Each call registers a new callback, so calling this twice applies the language twice per
        // Activity; only onActivityCreated does any work.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.i(TAG,"activity "+activity.getComponentName()+ " call onActivityCreated");
                applyLanguage(activity);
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

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 动态设置app语言，无需重启
     */
    public void applyAppLanguage(Activity activity,Locale languageLocale) {
        // A null locale leaves both the resources and the saved value unchanged.
        if (languageLocale == null) {
            return;
        }
        // The application and the Activity each hold their own Resources, so both must be updated
        // for the new language to show everywhere.
        updateConfiguration(Utils.getApp(), languageLocale);
        updateConfiguration(activity, languageLocale);
        // 保存语言
        SPUtil.Companion.get().saveApplyLanguage(locale2String(languageLocale));
        LocalDataUtils.saveAppApplyLanguageCountry(locale2String(languageLocale));
    }


    /**
     * Language and country must both match, ignoring case; a pair missing from the switch list,
     * such as "xx&YY", yields Locale.ENGLISH, so the result is never null.
     */
    private Locale getLocaleByLanguage(String language, String country) {
        List<LocaleBean> localeList = LanguageUtil.INSTANCE.getSwitchLanguages();
        for (LocaleBean localeBean : localeList) {
            if (localeBean.getLanguageLocale().getLanguage().equalsIgnoreCase(language) && localeBean.getLanguageLocale().getCountry().equalsIgnoreCase(country)) {
                return localeBean.getLanguageLocale();
            }
        }
        //没有对应的语言，设置英文为默认语言
        return Locale.ENGLISH;
    }


    private Locale getLocal(final Configuration configuration) {
        return configuration.getLocales().get(0);
    }


    private void setLocal(final Configuration configuration, final Locale target) {
        // set default display language
        Locale.setDefault(target);
        configuration.setLocale(target);
    }


    public void updateConfiguration(final Context context, final Locale destLocal) {
        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();

        setLocal(configuration, destLocal);
        // This mutates the existing Resources in place, so contexts that already exist pick up the
        // language without being recreated.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }


    /**
     * 应用已保存的语言
     */
    private void applyLanguage(final Activity activity) {
        String appliedLanguageCountry = SPUtil.Companion.get().getApplyLanguage();//存储了选中语言、国家，使用&间隔
        if (!StringUtils.isTrimEmpty(appliedLanguageCountry)) {
            // The value must contain "&". A limit of -1 keeps trailing empty strings, so "en&"
            // splits into ["en",""] and split[1] still exists.
            String[] split = appliedLanguageCountry.split("&", -1);
            Locale locale = getLocaleByLanguage(split[0], split[1]);
            if (locale != null) {
                updateConfiguration(activity, locale);
                updateConfiguration(Utils.getApp(), locale);
            }
        }
    }


    /**
     * 获取已经应用的语言
     *
     * @return 未保存语言时为null
     */
    public Locale getAppliedLanguage() {
        String appliedLanguageCountry = SPUtil.Companion.get().getApplyLanguage();//存储了选中语言、国家，使用&间隔
        if (StringUtils.isTrimEmpty(appliedLanguageCountry)) {
            // When nothing is saved this returns null, and attachBaseContext then leaves the
            // context's locale as it is.
            return null;
        }
        String[] split = appliedLanguageCountry.split("&", -1);
        Locale locale = getLocaleByLanguage(split[0], split[1]);
        return locale;
    }

    private String locale2String(Locale locale) {
        return locale.getLanguage() + "&" + locale.getCountry();
    }


    // 格式化语言获取
    public Context attachBaseContext(final Context context) {
        Locale appliedLanguage = getAppliedLanguage();
        Configuration configuration = context.getResources().getConfiguration();
        // 设置字体不会随用户设置变大
        configuration.fontScale = 1.0f;
        if (appliedLanguage == null) {
            return context;
        }
        setLocal(configuration, appliedLanguage);
        // createConfigurationContext returns a new context rather than changing the given one,
        // which suits a method whose result is used as a base context.
        return context.createConfigurationContext(configuration);
    }


    public static LocaleList getAppliedLocales() {
        // A fixed list of 20 locales; the current language is placed ahead of all of them below.
        List<Locale> localeList = new ArrayList<>(Arrays.asList(
                new Locale("zh", "CN"),
                new Locale("en", "US"),
                new Locale("zh", "TW"),
                new Locale("ru", "RU"),
                new Locale("uk", "UA"),
                new Locale("ro", "RO"),
                new Locale("es", "ES"),
                new Locale("it", "IT"),
                new Locale("ko", "KR"),
                new Locale("in", "ID"),
                new Locale("tr", "TR"),
                new Locale("pt", "BR"),
                new Locale("pl", "PL"),
                new Locale("de", "DE"),
                new Locale("fr", "FR"),
                new Locale("hu", "HU"),
                new Locale("cs", "CZ"),
                new Locale("vi", "VN"),
                new Locale("th", "TH"),
                new Locale("ar", "AR")
        ));
        Locale currentLanguageLocale = BusinessUtil.getCurrentUseLanguageLocale();
        String language = currentLanguageLocale.getLanguage();
        String country = currentLanguageLocale.getCountry();
        List<Locale> locales=new ArrayList<>();
        // Example: if the current locale is en_US, the list starts en_US, zh_CN, zh_TW and so on,
        // with the list's own en_US skipped; a current locale not in the list gives 21 entries.
        locales.add(currentLanguageLocale);
        localeList.forEach(locale -> {
            // Filtering out the entry equal to the current locale is required, because the
            // LocaleList constructor throws IllegalArgumentException on duplicate locales.
            if (!locale.getLanguage().equalsIgnoreCase(language) || !locale.getCountry().equalsIgnoreCase(country)){
                locales.add(locale);
            }
        });
        Locale[] array = new Locale[locales.size()];
        locales.toArray(array);
        return new LocaleList(array);
    }
}
